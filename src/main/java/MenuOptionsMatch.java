/**
 * Edits the current player's match options through five checkboxes and three combo boxes. OnInit
 * fills the combos once, Show loads the player's current values into the controls, and OnOK writes
 * them back, saves and returns to the options menu. OnCancel returns without writing anything.
 * Combo selections are stored as plain indices, so the fill order must match the stored values.
 */
public class MenuOptionsMatch extends SoccerUserInterface
{
	/**
	 * These are local codes used only by the switch in OnUICommand.
	 */
	static final int			ID_OK								= 500;
	static final int			ID_CANCEL							= 501;
	UIComboBox        m_cHalfTime = null,
				   	  m_cDefCamera = null,
					  m_cDiffSetting = null;
	
	void OnOK(){
		CoreLogic.GetPlayer().m_bFieldMapOn = ((UIButton)GetElem("ID_FIELDMAP_CHECK")).GetCheck();
		CoreLogic.GetPlayer().m_bCommentatorOn = ((UIButton)GetElem("ID_COMMENTARY_CHECK")).GetCheck();
		CoreLogic.GetPlayer().m_bReplaysOn = ((UIButton)GetElem("ID_REPLAYS_CHECK")).GetCheck();
		CoreLogic.GetPlayer().m_bSupersOn = ((UIButton)GetElem("ID_SUPERS_CHECK")).GetCheck();
		
		// The audience flag is written both to the player and to SoccerModule.m_bRenderPublic.
		boolean bAudience = ((UIButton)GetElem("ID_AUDIENCE_CHECK")).GetCheck();
		CoreLogic.GetPlayer().m_bAudienceOn = bAudience;
		SoccerModule.m_bRenderPublic = bAudience;

		// Each combo is stored as its selected index; the half-time index points into
		// CoreLogic._HALF_TIMES through the order used by FillTimeCombo.
		CoreLogic.GetPlayer().m_nMatchHalfTimeIndex = m_cHalfTime.GetSelection();
		CoreLogic.GetPlayer().m_nDefCameraMode = m_cDefCamera.GetSelection();
		CoreLogic.GetPlayer().m_nDiffSetting = m_cDiffSetting.GetSelection();

		SoccerGame.SaveAttrib();

		((SoccerMainMenuModule)GetModule()).ShowUI(SoccerMainMenuModule._UI_OPTIONS);
	}
	MenuOptionsMatch()
	{
		m_sFiles = (new String[] {"data\\menu\\scr\\OptionsMatch640.scr", "data\\menu\\scr\\OptionsMatch.scr", "data\\menu\\scr\\OptionsMatch1024.scr"});
	}

	void OnUICommand(UIWindow cSender, int nCommand)
	{
		super.OnUICommand(cSender, nCommand);
		if(nCommand == 1)
		{
			GameObject.LogLine((new StringBuffer()).append("-i-- Double Click -----").append(cSender.m_sId).toString());
		}
		if(nCommand == 0)
		{ 
			int nID = -1;
			if(cSender.m_sId.equals("ID_OK")){
				 nID = ID_OK;
			}
			if(cSender.m_sId.equals("ID_CANCEL")){
				 nID = ID_CANCEL;
			}
			// Any other sender keeps -1 and is passed to the menu module's HandleUIClick.
			switch(nID)
			{
			case ID_OK:
				OnOK();
				break;

			case ID_CANCEL:
				OnCancel();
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

	public void FillTimeCombo(){
		// Adds one item per entry in array order, so item i shows CoreLogic._HALF_TIMES[i]
		// followed by a suffix text.
		for( int i = 0; i < CoreLogic._HALF_TIMES.length; i++ ){
			m_cHalfTime.AddItem(String.valueOf(CoreLogic._HALF_TIMES[i])+Text.Get("&MenuOptionsMatchTimeSuffix&"), null);
		}
	}
	public void OnInit()
	{
		super.OnInit();
		// Each combo is filled right after lookup and before Show, which selects stored indices
		// that need the items to be present.
		m_cHalfTime = (UIComboBox) GetElem("ID_COMBOBOX_TIME");
		FillTimeCombo();
		m_cDefCamera = (UIComboBox) GetElem("ID_COMBOBOX_CAM");
		FillCameraCombo();
		m_cDiffSetting = (UIComboBox) GetElem("ID_COMBOBOX_DIFF");
		FillDiffCombo();

		super.AddToSlideIn(GetElem("ID_OK"));
		super.AddToSlideIn(GetElem("ID_CANCEL"));
	}
	
	void OnCancel(){
		((SoccerMainMenuModule)GetModule()).ShowUI(SoccerMainMenuModule._UI_OPTIONS);
	}
	/**
	 * Adds four camera items, indices 0 to 3, as stored in m_nDefCameraMode.
	 */
	public void FillCameraCombo(){
		m_cDefCamera.AddItem(Text.Get("&MenuOptionsMatchCam0&"), null);
		m_cDefCamera.AddItem(Text.Get("&MenuOptionsMatchCam1&"), null);
		m_cDefCamera.AddItem(Text.Get("&MenuOptionsMatchCam2&"), null);
		m_cDefCamera.AddItem(Text.Get("&MenuOptionsMatchCam3&"), null);
	}
	public void Show(){
		((UIButton)GetElem("ID_FIELDMAP_CHECK")).SetCheck(CoreLogic.GetPlayer().m_bFieldMapOn);
		((UIButton)GetElem("ID_COMMENTARY_CHECK")).SetCheck(CoreLogic.GetPlayer().m_bCommentatorOn);
		((UIButton)GetElem("ID_REPLAYS_CHECK")).SetCheck(CoreLogic.GetPlayer().m_bReplaysOn);
		((UIButton)GetElem("ID_SUPERS_CHECK")).SetCheck(CoreLogic.GetPlayer().m_bSupersOn);
		((UIButton)GetElem("ID_AUDIENCE_CHECK")).SetCheck(CoreLogic.GetPlayer().m_bAudienceOn);
		// These selections restore the indices that OnOK saved.
		m_cHalfTime.SetSelection(CoreLogic.GetPlayer().m_nMatchHalfTimeIndex);
		m_cDefCamera.SetSelection(CoreLogic.GetPlayer().m_nDefCameraMode);
		m_cDiffSetting.SetSelection(CoreLogic.GetPlayer().m_nDiffSetting);
		super.Show();
	}
	public void OnCreate()
	{
		super.OnCreate();

	}

	/**
	 * Adds three difficulty items, indices 0 to 2, as stored in m_nDiffSetting.
	 */
	public void FillDiffCombo(){
		m_cDiffSetting.AddItem(Text.Get("&MenuOptionsMatchDiff0&"), null);
		m_cDiffSetting.AddItem(Text.Get("&MenuOptionsMatchDiff1&"), null);
		m_cDiffSetting.AddItem(Text.Get("&MenuOptionsMatchDiff2&"), null);
	}
}
