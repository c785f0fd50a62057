/**
 * Lets two players each pick the keyboard or a joystick and bind eight control keys, then writes
 * the choices into the two KbSettings objects and saves them. OnInit finds the combo boxes and key
 * edit controls in the layout. Each time the screen opens, Show copies the stored keys into the
 * controls and then applies the stored device with SetKeyboard or SetJoyStick. Combo changes go
 * through OnButton and key edits through OnKeyChanged, which clears a matching binding in either
 * set. In multiplayer the OK and Cancel buttons swap roles, so the button labelled as play is the
 * one that saves and starts the game.
 */
public class MenuOptionsControls extends SoccerUserInterface
{	
	/**
	 * These are local codes used only by the switch in OnUICommand; a sender id that matches none
	 * of them leaves -1, which is passed to HandleUIClick.
	 */
	static final int			ID_OK								= 0x258;
	static final int			ID_CANCEL							= 0x259;
	static final int			ID_BUTTON							= 0x25a;
	UIComboBox  		m_cController1 = null,
						m_cController2 = null;
	UIWindow    		m_cKeys1 = null,
						m_cKeys2 = null;
	UIStatic			m_cFrame1 = null, 
						m_cFrame2 = null,
						m_cOk = null,
						m_cCancel = null;
	/**
	 * Each player has eight slots in KbSettings.m_Keys order: 0 up, 1 down, 2 left, 3 right, 4
	 * pass, 5 shot, 6 head, 7 super, filled by InitKeyControls.
	 */
	UIEditSelKey[]		m_tKeys1 = new UIEditSelKey[8],
						m_tKeys2 = new UIEditSelKey[8];
	
	void OnButton(UIWindow cSender) {
		// The sender sits three levels below its combo box in the window tree, so the parent chain
		// is walked to reach the combo.
		UIComboBox cCombo = (UIComboBox)cSender.m_wndParent.m_wndParent.m_wndParent;
		UIComboBox cSecond = null;
		
		int nNewVal = cCombo.GetSelection();
		UIEditSelKey tSet[] = null, tSetSecond[] = null;
		if( cCombo == m_cController1 ){
			cSecond = m_cController2;
			tSet = m_tKeys1;
			tSetSecond = m_tKeys2;
		}
		if( cCombo == m_cController2 ){
			cSecond = m_cController1;
			tSet = m_tKeys2;
			tSetSecond = m_tKeys1;
		}
		// Selection 0 is the keyboard and selection n is joystick n-1. If the other player already
		// holds that joystick, the other player is moved back to the keyboard: player 1 choosing
		// item 2 while player 2 has item 2 sets player 2 to item 0.
		if( nNewVal > 0 ){
			// check if second is the same
			if( cSecond.GetSelection() == nNewVal ){
				cSecond.SetSelection(0);
				SetKeyboard(cSecond, tSetSecond);
			}
			SetJoyStick(cCombo, tSet, nNewVal-1);
		}else{
			SetKeyboard(cCombo, tSet);
		}
	}

	void OnOK(){
		// Both arrays have the same length, so one pass copies the key codes for both players.
		for( int i = 0; i < m_tKeys1.length; i++ ){
			if( m_tKeys1[i] != null ){
				GetKb0().m_Keys[i] = m_tKeys1[i].GetKey();
			}
			if( m_tKeys2[i] != null ){
				GetKb1().m_Keys[i] = m_tKeys2[i].GetKey();
			}
			
		}
		// device 0 = keyboard, 1 = joystick
		int nSel = m_cController1.GetSelection();
		// The combo index maps back to a device and joystick: index 0 stores the keyboard, and
		// index 3 stores a joystick with number 2. JoyNumber is left unchanged for the keyboard.
		if( nSel == 0 ){
			GetKb0().m_Device = 0;
		}else{
			GetKb0().m_Device = 1;
			GetKb0().m_JoyNumber = nSel - 1;
		}
		nSel = m_cController2.GetSelection();
		if( nSel == 0 ){
			GetKb1().m_Device = 0;
		}else{
			GetKb1().m_Device = 1;
			GetKb1().m_JoyNumber = nSel - 1;
		}

		SoccerGame.SaveAttrib();

		// In multiplayer this path is reached from the button labelled play, so it starts the
		// match instead of returning to the options menu.
		if( CoreLogic.m_bMultiplayer ){
			SoccerGame.game.RunModule();
		}else{
			((SoccerMainMenuModule)GetModule()).ShowUI(SoccerMainMenuModule._UI_OPTIONS);
		}
	}

	/**
	 * Restores one player's controls from the stored settings and drops any joystick tag. Show
	 * calls this before SetKeyboard or SetJoyStick, which then adjust the restored codes for the
	 * chosen device.
	 */
	void ResetKeys(int nSet ){
		UIEditSelKey tSet[] = null;
		KbSettings kb = null;
		if( nSet == 0 ){
			tSet = m_tKeys1;
			kb = GetKb0();
		}else{
			tSet = m_tKeys2;
			kb = GetKb1();
		}
		for( int i = 0; i < tSet.length; i++ ){
			if( tSet[i] != null ){
				tSet[i].SetKey(kb.m_Keys[i]);
				tSet[i].m_nJoy = -1;
			}
		}	
	}
	MenuOptionsControls()
	{
		m_sFiles = (new String[] {"data\\menu\\scr\\OptionsControls640.scr", "data\\menu\\scr\\OptionsControls.scr", "data\\menu\\scr\\OptionsControls1024.scr"});
	}
	
	void OnUICommand(UIWindow cSender, int nCommand)
	{
		super.OnUICommand(cSender, nCommand);
		if(nCommand == 1)
		{
			GameObject.LogLine((new StringBuffer()).append("-i-- Double Click -----").append(cSender.m_sId).toString());
		}
		// A key edit control sends command 3 after taking a new key; the cast assumes the sender
		// is a UIEditSelKey.
		if(nCommand == 3){
			OnKeyChanged((UIEditSelKey)cSender);
		}
		if(nCommand == 0)
		{ 
			int nID = -1;
			// In multiplayer the two buttons trade roles to match the labels set in Show: the OK
			// element reads as back and cancels, while the Cancel element reads as play and saves.
			if(cSender.m_sId.equals("ID_OK")){
				if( !CoreLogic.m_bMultiplayer ){
					nID = ID_OK;
				}else{
					nID = ID_CANCEL;
				}
			}
			if(cSender.m_sId.equals("ID_CANCEL")){
				if( !CoreLogic.m_bMultiplayer ){
					nID = ID_CANCEL;
				}else{
					nID = ID_OK;
				}
			}
			if(cSender.m_sId.equals("ID_BUTTON")){
				nID = ID_BUTTON;
			}
			
			switch(nID)
			{
			case ID_OK:
				OnOK();
				break;

			case ID_CANCEL:
				OnCancel();
				break;
			case ID_BUTTON:
				OnButton(cSender);
				break;

			default:
				((SoccerMenuModule)GetModule()).HandleUIClick(nID);
				break;
			}
			GameObject.LogLine((new StringBuffer()).append("-i--  Click -----").append(cSender.m_sId).toString());
		}
		if(nCommand == 5)
		{
			GameObject.LogLine((new StringBuffer()).append("-i--  Sel -----").append(cSender.m_sId).append(" z menu ").append(((UIMenuButton)cSender).GetMenu().m_sId).toString());
		}
		if(nCommand == 6)
			GameObject.LogLine((new StringBuffer()).append("-i--  Sel_dbClick -----").append(cSender.m_sId).append(" z menu ").append(((UIMenuButton)cSender).GetMenu().m_sId).toString());
	}

	/**
	 * Returns the index of the first other control in the set that holds the same code as key, or
	 * -1 if there is none; key itself is skipped, so it never matches itself.
	 */
	int FindKeyDuplicate(UIEditSelKey tSet[], UIEditSelKey key ){
		for( int i = 0; i < tSet.length; i++ ){
			if( tSet[i] != null ){
				if( key != tSet[i] && tSet[i].GetKey() == key.GetKey() )
					return i;
			}
		}
		return -1;
	}
	/**
	 * Disabling also sets the code to -1, the unassigned value; enabling leaves the code as it is.
	 */
	void ClearAndSetActive(UIEditSelKey key, boolean bActive ){
		if( !bActive ){
			key.SetKey(-1); 
			key.m_bCanWork=false;
		}else{
			key.m_bCanWork=true;
		}
	}
	KbSettings GetKb0(){
		return SoccerGame.GetKb0();
	}
	
	/**
	 * Joystick mode clears and disables the four direction slots and tags all eight slots with
	 * nJoy; the action slots 4 to 7 keep their codes.
	 */
	void SetJoyStick(UIComboBox cCombo, UIEditSelKey tSet[], int nJoy ){
		ClearAndSetActive(tSet[0], false);
		ClearAndSetActive(tSet[1], false);
		ClearAndSetActive(tSet[2], false);
		ClearAndSetActive(tSet[3], false);
		for( int i = 0; i < tSet.length; i++ ){
			tSet[i].m_nJoy = nJoy;
		}
	}
	public void OnInit()
	{
		super.OnInit();
		m_cController1 = (UIComboBox) GetElem("ID_COMBOBOX_CONTROLLER1");
		FillCombo(m_cController1);
		m_cController2 = (UIComboBox) GetElem("ID_COMBOBOX_CONTROLLER2");
		FillCombo(m_cController2);
		m_cKeys1 = GetElem("ID_KEYS1");
		m_cKeys2 = GetElem("ID_KEYS2");
		// This must follow the GetElem calls for the key windows, because InitKeyControls reads
		// m_cKeys1 and m_cKeys2.
		InitKeyControls(0);
		InitKeyControls(1);
		
		m_cFrame1=(UIStatic) GetElem("ID_FRAME_PLAYER1");
		m_cFrame2=(UIStatic) GetElem("ID_FRAME_PLAYER2");
		m_cCancel=(UIStatic) GetElem("ID_CANCEL");
		m_cOk=(UIStatic) GetElem("ID_OK");

		super.AddToSlideIn(GetElem("ID_OK"));
		super.AddToSlideIn(GetElem("ID_CANCEL"));
	}
	
	/**
	 * Returns false as soon as any present control in either set holds -1, the unassigned code.
	 */
	boolean AllAssigned(){
		for( int i = 0; i < m_tKeys1.length; i++ ){
			if( m_tKeys1[i] != null && m_tKeys1[i].GetKey()==-1 ) return false;
			if( m_tKeys2[i] != null && m_tKeys2[i].GetKey()==-1 ) return false;
		}
		return true;
	}
	void OnCancel(){
		if( CoreLogic.m_bMultiplayer ){
			((SoccerMainMenuModule)GetModule()).ShowUI(SoccerMainMenuModule._UI_PRE_MATCH);
		}else{
			((SoccerMainMenuModule)GetModule()).ShowUI(SoccerMainMenuModule._UI_OPTIONS);
		}
	}
	void InitKeyControls(int nSet){
		UIWindow wndKeys = null;
		UIEditSelKey[] tSet = null;
		if( nSet == 0 ){
			wndKeys = m_cKeys1;
			tSet = m_tKeys1;
		}else{
			wndKeys = m_cKeys2;
			tSet = m_tKeys2;
		}

		// Pass fills slot 4 and shot slot 5, and head fills slot 6 before super in slot 7; these
		// slots must line up with KbSettings.m_Keys.
		tSet[0] = ((UIEditSelKey) wndKeys.GetElem("ID_EDIT_KEY_UP"));
		tSet[1] = ((UIEditSelKey) wndKeys.GetElem("ID_EDIT_KEY_DOWN"));
		tSet[2] = ((UIEditSelKey) wndKeys.GetElem("ID_EDIT_KEY_LEFT"));
		tSet[3] = ((UIEditSelKey) wndKeys.GetElem("ID_EDIT_KEY_RIGHT"));
		tSet[5] = ((UIEditSelKey) wndKeys.GetElem("ID_EDIT_KEY_SHOT"));
		tSet[4] = ((UIEditSelKey) wndKeys.GetElem("ID_EDIT_KEY_PASS"));
		tSet[7] = ((UIEditSelKey) wndKeys.GetElem("ID_EDIT_KEY_SUPER"));
		tSet[6] = ((UIEditSelKey) wndKeys.GetElem("ID_EDIT_KEY_HEAD"));

	}
	KbSettings GetKb1(){
		return SoccerGame.GetKb1();
	}
	
	public void FillCombo(UIComboBox cComboBox)
	{
		// Only the keyboard item is added here and Show appends the joystick items later, so the
		// keyboard is always index 0.
		cComboBox.AddItem(KbSettings.GetDeviceName(0), null);
	}

	/**
	 * Re-enables the direction slots, which stay at -1 if joystick mode had cleared them. It then
	 * drops action codes of 1000 or more, so a code of 1003 becomes -1, and clears the joystick
	 * tag.
	 */
	void SetKeyboard(UIComboBox cCombo, UIEditSelKey[] tSet ){
		ClearAndSetActive(tSet[0], true);
		ClearAndSetActive(tSet[1], true);
		ClearAndSetActive(tSet[2], true);
		ClearAndSetActive(tSet[3], true);
		
		// codes from 1000 up are joystick buttons
		if( tSet[6].GetKey()>= 1000 ) tSet[6].SetKey(-1); 
		if( tSet[7].GetKey()>= 1000 ) tSet[7].SetKey(-1); 
		if( tSet[4].GetKey()>= 1000 ) tSet[4].SetKey(-1); 
		if( tSet[5].GetKey()>= 1000 ) tSet[5].SetKey(-1); 

		for( int i = 0; i < tSet.length; i++ ){
			tSet[i].m_nJoy = -1;
		}
	}
	public void Show(){
		if( CoreLogic.m_bMultiplayer ){
			m_cFrame1.SetText( CoreLogic.m_cTeamDataLeft.m_sName.toLowerCase() );
			m_cFrame2.SetText( CoreLogic.m_cTeamDataRight.m_sName.toLowerCase() );
			m_cCancel.SetText( Text.Get("&MenuPreMatchPlay&") );
			m_cOk.SetText( Text.Get("&MenuBack&") );
		}else{
			m_cFrame1.SetText(Text.Get("&MenuOptionsControlsFrame1&")); 
			m_cFrame2.SetText(Text.Get("&MenuOptionsControlsFrame2&"));
			m_cCancel.SetText( Text.Get("&MenuCancel&") );
			m_cOk.SetText( Text.Get("&MenuOK&") );
		}
		
		ResetKeys(0);
		ResetKeys(1);
		// A count of 1 means only the keyboard item exists, so the joystick items are added once,
		// numbered from 0 to match JoyNumber.
		if( m_cController1.GetItemCount() == 1 ){
			if( SoccerGame.m_bDebug )
				GameObject.CrashLog("Liczba joyow "+GetJoysticksCount());
			String sJoy = Text.Get("&MenuControlsJoystick&");
			for( int i = 0; i < GetJoysticksCount(); i++ ){
				m_cController1.AddItem(sJoy + i, null);
				m_cController2.AddItem(sJoy + i, null);
			}
		}
		// A stored joystick number n selects item n+1 in the combo.
		if( GetKb0().m_Device == 0 ){
			m_cController1.SetSelection(0);
			SetKeyboard(m_cController1, m_tKeys1);
		}else{
			m_cController1.SetSelection(GetKb0().m_JoyNumber+1);
			SetJoyStick(m_cController1, m_tKeys1, GetKb0().m_JoyNumber);
		}
		if( GetKb1().m_Device == 0 ){
			m_cController2.SetSelection(0);
			SetKeyboard(m_cController2, m_tKeys2);
		}else{
			m_cController2.SetSelection(GetKb1().m_JoyNumber+1);
			SetJoyStick(m_cController2, m_tKeys2, GetKb1().m_JoyNumber);
		}
		super.Show();
	}
	public void OnCreate()
	{
		super.OnCreate();

	}
	/**
	 * A new key clears the first other control holding the same code in each player's set,
	 * including the other player's set.
	 */
	void OnKeyChanged(UIEditSelKey cKey){
		int n1 = FindKeyDuplicate(m_tKeys1, cKey);
		if( n1 != -1 && m_tKeys1[n1] != cKey ){
			m_tKeys1[n1].SetKey(-1); 
		}
		int n2 = FindKeyDuplicate(m_tKeys2, cKey);
		if( n2 != -1 && m_tKeys2[n2] != cKey ){
			m_tKeys2[n2].SetKey(-1); 
		}
	}
}
