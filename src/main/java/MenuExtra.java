/**
 * Shows the six extra levels (15 to 20) as a list with a preview picture, and starts a match on
 * the chosen level. Selecting an item runs OnListButton, which swaps the preview texture and
 * enables OK only if the current player has unlocked that level. OK, or a double click on the
 * list, then sets the next level and opens the team-choice screen. OnInit must run before Show,
 * because it looks up the list and screen widgets and fills the list that Show, UpdateList and
 * OnListButton use.
 */
public class MenuExtra extends SoccerUserInterface {

	// Definicje komend menu
	final static String BACK ="ID_BACK" ;
	final static String OK   ="ID_OK" ;
	final static String LISTBUTTON   ="ID_BUTTON" ;

	final static int ID_BACK  =1100;
	final static int ID_OK   =1101;
	final static int ID_LISTBUTTON   =1102;

	/**
	 * Preview images indexed by list position. FillList gives item i the level 15+i, so index 0
	 * belongs to level 15, and this order must match the list.
	 */
	String []   m_sExtraScreens =	{
										"data/menu/xtras/E1HighwayWarior.png",
										"data/menu/xtras/E2CutDownTrees.png",
										"data/menu/xtras/E3ParkMaze.png",
										"data/menu/xtras/E4TheRedPlanet.png",
										"data/menu/xtras/E5RainingCats&Dogs.png",
										"data/menu/xtras/E6ThreeASide.png"
									};

	UIListBox		m_cList=null;
	UIWindow		m_cScreen=null;
	/**
	 * Handle of the loaded preview texture, where 0 means none is loaded. Freeing is guarded by
	 * that 0 check.
	 */
	int				m_nScreenTex=0;

	/**
	 * Reads the selected item's Integer data as a level number and uses the item's position as the
	 * preview index. If nothing is selected (-1), the preview is cleared instead.
	 */
	void OnListButton() {
			int nIndex=m_cList.GetSelection();

			if(nIndex!=-1) {
				// ok, selection -> some button!
				Object cData=m_cList.GetItem(nIndex).GetData();
				int nLevel =((Integer)cData).intValue();
				// With no player loaded, the OK button keeps whatever disabled state it already
				// had.
				if(CoreLogic.GetPlayer()!=null) {
					// setup enabled:
					((UIButton)GetElem(OK)).SetDisabled( !CoreLogic.GetPlayer().IsExtraAvailable(nLevel) ) ;
				}
				// change screen-
				int nTex=m_nScreenTex;
				// The old handle is kept in nTex and freed only after the new texture is added.
				// For example, moving from item 0 to item 2 loads the third image, then frees the
				// first one.
				m_nScreenTex=m_cScreen.AddTexture(m_sExtraScreens[nIndex],true,true);
				if(nTex!=0) {
					m_cScreen.ReleaseTexture(nTex);
				}
				m_cScreen.SetTexture(m_nScreenTex,new Rect(0,0,1,1));

			} else {
				// no selection.
				if(m_nScreenTex!=0) {
					m_cScreen.ReleaseTexture(m_nScreenTex);
					// Resetting to 0 keeps a later selection or empty selection from releasing the
					// same handle a second time.
					m_nScreenTex=0;
					m_cScreen.SetNoTexture();
				}
			}

	}

	void OnOK() {
		int nIndex=m_cList.GetSelection();
		if(nIndex!=-1) {
			// ok, selection.
			Object cData=m_cList.GetItem(nIndex).GetData();
			int nLevel =((Integer)cData).intValue();
			// The item data holds the level number, and the next level is 15+nIndex. These agree
			// because FillList adds levels 15..20 in order. OK does nothing for locked levels or
			// when no player is loaded.
			if(CoreLogic.GetPlayer()!=null && CoreLogic.GetPlayer().IsExtraAvailable(nLevel)) {
				//przepusc gre.
				// extra levels start at level 15
				SoccerGame.GetCoreLogic().m_nNextLevel=15+nIndex;
				((SoccerMainMenuModule)GetModule()).GetUI(SoccerMainMenuModule._UI_CHOOSE_TEAM).Reset();
				((SoccerMainMenuModule)GetModule()).ShowUI(SoccerMainMenuModule._UI_CHOOSE_TEAM);
			}
		}
	}
	void OnBack() {
		((SoccerMainMenuModule)GetModule()).ShowUI(SoccerMainMenuModule._UI_MAIN);
	}


	MenuExtra() {
		m_sFiles=new String[] {
				"data/menu/scr/Extra640.scr",
				"data/menu/scr/Extra.scr",
				"data/menu/scr/Extra1024.scr",
				};
	}


	/**
	 * The command codes are 0 for a click, 1 for a double click and 6 for a double click on a
	 * selection. Both double-click codes go through OnOK, which repeats the unlock check. Unknown
	 * sender ids stay -1 and go to the module's HandleUIClick.
	 */
	void OnUICommand(UIWindow cSender, int nCommand) {
		super.OnUICommand(cSender,nCommand);

		// 1: double click
		if (nCommand == 1) {
			/*
			 * jesli kto podwojnie klikneie LISTBOX to odpala gre, jesli OK
			 */
			if(cSender.m_sId.equals(LISTBUTTON)) {
				OnOK();
			}
		}
		
		// 0: click
		if (nCommand == 0) {
			int nID=-1;
			if(cSender.m_sId.equals(BACK))			nID=ID_BACK;
			if(cSender.m_sId.equals(OK))			nID=ID_OK;
			if(cSender.m_sId.equals(LISTBUTTON))	nID=ID_LISTBUTTON;
			
			if(GetModule()!=null) {
				switch(nID) {
					case ID_BACK: OnBack(); break;
					case ID_OK: OnOK(); break;
					case ID_LISTBUTTON: OnListButton(); break;
					default:
						((SoccerMenuModule)GetModule()).HandleUIClick( nID );
				}
			}
			GameObject.LogLine("-i--  Click -----"+cSender.m_sId);
		}
		// 6: double click on selection
		if (nCommand == 6) {
			if(cSender.m_sId.equals(LISTBUTTON)) {
				OnOK();
			}
		}
	}


	void 		Info(String sText) {
		DisplayText(sText);
	}

	String		GetScreenTexName(int nExtra) {
		// Maps a level number to its preview, so level 17 gives index 2. Values outside 15..20
		// throw ArrayIndexOutOfBoundsException.
		return m_sExtraScreens[nExtra-15];
	}

	/**
	 * Relabels every item: the level name if it is unlocked, otherwise the unavailable text. With
	 * no player loaded, the labels stay as they are.
	 */
	void UpdateList() {
		UIButton btn;
		for(int i=0;i<m_cList.GetItemCount();++i) {
			btn=m_cList.GetItem(i);
			int nLevel=((Integer)btn.GetData()).intValue();

			if(CoreLogic.GetPlayer()!=null) {
				if(CoreLogic.GetPlayer().IsExtraAvailable(nLevel)) {
					btn.SetText(Text.Get(CoreLogic.GetLevelName(nLevel)));
				} else {
					btn.SetText(Text.Get("&LevelExtraUnavail&"));
				}
			}
		}
	}
	void FillList() {
		// extra levels 15..20
		for(int i=15;i<21;++i) {
			// The Integer stored with each item is the level number that OnListButton, OnOK and
			// UpdateList read back.
			m_cList.AddItem(Text.Get("&LevelExtraUnavail&"),new Integer(i));
		}
	}

	void Reset() {
	}

	// calbacki, ktorych nie ruszamy:
	public void OnInit() {
		super.OnInit();
		Reset();

		AddToSlideIn((UIButton)GetElem(BACK));
		AddToSlideIn((UIButton)GetElem(OK));

		m_cList=(UIListBox)GetElem("ID_LISTBOX");
		m_cScreen=(UIWindow)GetElem("ID_SCREEN");
		FillList();
	}


	public void Hide() {
		super.Hide();
	}
	public void Show() {
		// Selecting item 0, relabelling, and then running OnListButton makes the preview and the
		// OK state match the first item before the screen appears.
		m_cList.SetSelection(0);
		UpdateList();
		OnListButton();
		
		super.Show();
	}

	public void OnCreate() {
		super.OnCreate();
	}
}
