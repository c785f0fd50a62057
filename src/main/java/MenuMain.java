/**
 * Runs the main menu: clicks are mapped by TranslateIdToInt to match, championship, extra,
 * options, multiplayer or quit, and anything else goes to the module. An idle timer leads to an
 * automatic demo. Show, key presses and mouse moves each disable the pending StartDemo call and
 * schedule it again after m_fIdleTimeToDemo, and Hide disables it. StartDemo picks two teams at
 * random from those the player has, fills the CoreLogic match fields and runs the game module. A
 * championship already in progress triggers a yes/no dialog: yes continues it and no starts a new
 * one.
 */
public class MenuMain extends SoccerUserInterface {

	// Definicje komend menu
	static final int DLG_QUIT   =0;
	/**
	 * Dialog ids that OnYesFromDlg and OnNoFromDlg use to pick an action.
	 */
	static final int DLG_CONTINUE_CH   =1;

	static final String MENU_CLOSE   ="ID_QUIT" ;
	static final String MENU_MATCH   ="ID_MATCH" ;
	static final String MENU_LOADLEVEL_DEMO   ="ID_LOADLEVEL_DEMO" ;
	static final String MENU_CHAMPIONSHIPS  ="ID_CHAMPIONSHIPS" ;
	static final String MENU_EXTRA   ="ID_EXTRA" ;
	static final String MENU_OPTIONS   ="ID_OPTIONS" ;
	static final String MENU_MULTIPLAYER  ="ID_MULTIPLAYER" ;

	/**
	 * Integer forms of the widget ids above, with -1 meaning no match.
	 */
	static final int MENU_CLOSE_ID  =0;
	static final int MENU_CHAMPIONSHIPS_ID  =1;
	static final int MENU_MATCH_ID  =2;
	static final int MENU_LOADLEVEL_DEMO_ID  =3;
	static final int MENU_EXTRA_ID  =4;
	static final int MENU_OPTIONS_ID  =5;
	static final int MENU_MULTIPLAYER_ID  =6;

	/**
	 * Delay given to CallMethodIn before the demo starts, with no input in between.
	 */
	float			m_fIdleTimeToDemo=120.f;
	  UIMenu m_cMenu=null;

	  void OnMultiplayer() {
	    CoreLogic.m_bMultiplayer=true;
	    // The multiplayer flag and background player type are set before the multiplayer screen is
	    // reset and shown.
	    MenuBackground.SetPlayerType(-1);
	    ((SoccerMainMenuModule)GetModule()).GetUI(SoccerMainMenuModule._UI_MULTIPLAYER).Reset();
	    ((SoccerMainMenuModule)GetModule()).ShowUI(SoccerMainMenuModule._UI_MULTIPLAYER);
	  }
	  
	void OnNoFromDlg(int nID) {
		super.OnNoFromDlg(nID);
		switch(nID) {
			case DLG_CONTINUE_CH: OnStartNewChampionship(); break;
		}
	}

	// starts a demo match between teams 1 and 1
	String SB() {
		return Start(1,1);
	}

	// any key restarts the idle timer for the demo
	void OnKeyPressed(int nKey, char cAscii) {
	    // Disabling before rescheduling restarts the countdown from the full delay on each key
	    // instead of adding a second pending call.
	    DisableCallMethod("StartDemo"); 
	    CallMethodIn("StartDemo",m_fIdleTimeToDemo);
	}

	MenuMain() {
		m_sFiles=new String[] {
				"data\\menu\\scr\\main640.scr",
				"data\\menu\\scr\\main.scr",
				"data\\menu\\scr\\main1024.scr",
				};
	}

	void OnUICommand(UIWindow cSender, int nCommand) {
		super.OnUICommand(cSender,nCommand);
		// 1: double click
		if (nCommand == 1) {
			GameObject.LogLine("-i-- Double Click -----"+cSender.m_sId);
			
		}
		// 0: click
		if (nCommand == 0) {
			// Ids without a case, such as the demo id 3 or -1, fall through to the module's
			// HandleUIClick.
			int nID=TranslateIdToInt(cSender.m_sId);
			
			if(GetModule()!=null) {
					switch(nID) {
						case MENU_CLOSE_ID: OnClose(); break;

						case MENU_OPTIONS_ID: OnOptions(); break;
						case MENU_MATCH_ID: OnMatch(); break;
						case MENU_CHAMPIONSHIPS_ID: OnChampionships(); break;
						case MENU_EXTRA_ID:  OnExtra(); break;
						case MENU_MULTIPLAYER_ID:  OnMultiplayer(); break;
						default:

						((SoccerMenuModule)GetModule()).HandleUIClick( nID );
				}
				
			}
			GameObject.LogLine("-i--  Click -----"+cSender.m_sId);
		}
		// 5: selection
		if (nCommand == 5) {
			// Event 5 casts the sender to UIMenuButton, so it assumes the selection came from a
			// menu button.
			GameObject.LogLine("-i--  Sel -----"+cSender.m_sId+" z menu "+((UIMenuButton)cSender).GetMenu().m_sId);
		}
		// 6: double click on selection
		if (nCommand == 6) {
			GameObject.LogLine("-i--  Sel_dbClick -----"+cSender.m_sId+" z menu "+((UIMenuButton)cSender).GetMenu().m_sId);
		}
	}
	
	/**
	 * At most one check can match because the id strings all differ. An unknown id returns -1.
	 */
	int TranslateIdToInt(final String sId) {
		int nID=-1;
		if(sId.equals(MENU_CLOSE))			nID=MENU_CLOSE_ID;
		if(sId.equals(MENU_MATCH))			nID=MENU_MATCH_ID;
		if(sId.equals(MENU_LOADLEVEL_DEMO))	nID=MENU_LOADLEVEL_DEMO_ID;
		if(sId.equals(MENU_OPTIONS))		nID=MENU_OPTIONS_ID;
		if(sId.equals(MENU_CHAMPIONSHIPS))	nID=MENU_CHAMPIONSHIPS_ID;
		if(sId.equals(MENU_MULTIPLAYER))	nID=MENU_MULTIPLAYER_ID;
		if(sId.equals(MENU_EXTRA))			nID=MENU_EXTRA_ID;
		return nID;
	}

	void OnUINotify(UIWindow cSender, int nEvent) {
		if (cSender instanceof UIMenuButtonFlying ) {
			GameObject.LogLine("OnUINotify "+cSender+" event "+nEvent);
		}
		// m_cMenu is set in OnInit, so notifications before then would throw NullPointerException.
		int nFocus=m_cMenu.FindFocus();
		
		if(nFocus!=-1) {
			UIWindow cFocused=(UIWindow)GetMember(nFocus);
			if(cFocused instanceof UIMenuButtonFlying) {
				GameObject.LogLine("Focused button "+cFocused);
			}
		}
		if (cSender instanceof UIMenuButtonFlying ) {
			int nID=TranslateIdToInt(cSender.m_sId);
			if(nID!=-1) {
				// For a known flying button, event 0 gives the module focus on that item, and any
				// other event clears the focus to -1.
				if( nEvent==0 ) {
					((SoccerMainMenuModule)GetModule()).SetObjectFocus(nID);
				} else {
					((SoccerMainMenuModule)GetModule()).SetObjectFocus(-1);
				}
			}
		}
	}

	void OnMatch() {
		CoreLogic.m_bMultiplayer=false;
		MenuBackground.SetPlayerType(0);
		((SoccerMainMenuModule)GetModule()).GetUI(SoccerMainMenuModule._UI_CHOOSE_TEAM).Reset();
		((SoccerMainMenuModule)GetModule()).ShowUI(SoccerMainMenuModule._UI_CHOOSE_TEAM);
	}

	void OnYesFromDlg(int nID) {
		super.OnYesFromDlg(nID);

		switch(nID) {
			// The player's attributes are saved before the game exits.
			case DLG_QUIT: SoccerGame.SaveAttrib(); GameObject.ExitGame(); break;
			case DLG_CONTINUE_CH: OnContinueChampionship(); break;
		}

	}

	/**
	 * Resets both the championship and team-choice screens, then opens the pre-cup screen instead
	 * of the championship table.
	 */
	void OnStartNewChampionship() {
		CoreLogic.m_bMultiplayer=false;
		CoreLogic.m_bChampionships=true;
		MenuBackground.SetPlayerType(0);
		((SoccerMainMenuModule)GetModule()).GetUI(SoccerMainMenuModule._UI_CHAMPIONSHIPS).Reset();
		((SoccerMainMenuModule)GetModule()).GetUI(SoccerMainMenuModule._UI_CHOOSE_TEAM).Reset();
		((SoccerMainMenuModule)GetModule()).ShowUI(SoccerMainMenuModule._UI_CHAMPIONSHIPS_PRE_CUP);
	}


	void OnClose() {
		YesNoDialog(DLG_QUIT
			,Text.Get("&MenuMainDlgQuitTitle&")
			,Text.Get("&MenuMainDlgQuitQuestion&")
			,null,null);
	}

	// calbacki, ktorych nie ruszamy:
	public void OnInit() {
		super.OnInit();

		// Slide-in delays rise in steps: 0, 0.075, 0.15 and 0.225.
		AddToSlideIn((UIButton)GetElem(MENU_MATCH),0.0f );
		AddToSlideIn((UIButton)GetElem(MENU_CHAMPIONSHIPS),0.075f );
		AddToSlideIn((UIButton)GetElem(MENU_EXTRA),0.15f );
		AddToSlideIn((UIButton)GetElem(MENU_MULTIPLAYER),0.15f*1.5f );

		m_cMenu=(UIMenu)GetElem("ID_MENU");
	}

	void OnContinueChampionship() {
		((SoccerMainMenuModule)GetModule()).GetUI(SoccerMainMenuModule._UI_CHAMPIONSHIPS).Reset();
		((SoccerMainMenuModule)GetModule()).ShowUI(SoccerMainMenuModule._UI_CHAMPIONSHIPS);
	}
	
	void OnExtra() {
		((SoccerMainMenuModule)GetModule()).ShowUI(SoccerMainMenuModule._UI_EXTRA);
	}

	public void Hide() {
		DisableCallMethod("StartDemo");
		super.Hide();
	}

	void StartDemo() {
		PlayerSave player=CoreLogic.GetPlayer();
		int nTeam;
		int nOpponent;
		
		// collect the teams available to the player
		int nLastAvailable=-1;
		// Available team numbers are packed at the front, and nLastAvailable is the last filled
		// index.
		int []nAvailableTeams=new int[EAnimals._ANIMALS_COUNT];
		for(int i=0;i<EAnimals._ANIMALS_COUNT;++i) {
			if(player.IsTeamAvailable(i)) {
				++nLastAvailable;
				nAvailableTeams[nLastAvailable]=i;
			}
		}
		int nTeamId=SoccerGame.GetRandom(0,nLastAvailable);
		nTeam=nAvailableTeams[nTeamId];
		int nOpponentId=SoccerGame.GetRandom(0,nLastAvailable);
		// On a clash the opponent moves to the next packed entry, wrapping to the start. With four
		// teams (nLastAvailable 3), two draws of 3 give the opponent (3+1)%4, which is 0. With a
		// single team both sides are the same.
		if(nOpponentId==nTeamId) {
			nOpponentId=(nTeamId+1)%(nLastAvailable+1);
		}
		nOpponent=nAvailableTeams[nOpponentId];
		// MenuInGame.Show reads this flag to auto-continue or quit instead of showing its panel.
		CoreLogic.m_bDemo=true;
		
		// The match is played on the left team's home field.
		CoreLogic.m_nNextLevel=ETeams.GetHomeField(nTeam);
		CoreLogic.m_cTeamDataLeft=ETeams.GetTeamData(nTeam);
		CoreLogic.m_cTeamDataRight=ETeams.GetTeamData(nOpponent);
		SoccerGame.game.GetCommentator().HideNow();

		SoccerGame.game.RunModule();	
	}

	void OnOptions() {
		((SoccerMainMenuModule)GetModule()).ShowUI(SoccerMainMenuModule._UI_OPTIONS);
	}
	
	public void Show() {
		DisableCallMethod("StartDemo");
		CallMethodIn("StartDemo",m_fIdleTimeToDemo);
		// Clearing the mode flags here means each path from the menu sets only the flags it needs.
		CoreLogic.m_bChampionships=false;
		CoreLogic.m_bDemo=false;
		CoreLogic.m_bMultiplayer=false;
		super.Show();
	}

	public void OnCreate() {
		super.OnCreate();
	}



	void OnChampionships() {
		Championships ch = GetChampionships();
		if(ch.IsChampionshipInProgress()) {
		// jesli trwaja juz mistrzostwa to jakies pytania.
			YesNoDialog(DLG_CONTINUE_CH
				,Text.Get("&MenuMainContinueChTitle&")
				,Text.Get("&MenuMainContinueChQuestion&")
				,null,null);
		} else {
		// jesli nie trwaja, to przepusc od razu.
			OnStartNewChampionship();
		}
	}

	Championships GetChampionships() {
		// Requires a loaded player, because a null player throws here.
		return CoreLogic.GetPlayer().m_cChampionships;
	}

	void OnMouseMove(float fMouseX, float fMouseY, int iButtonsFlags) {
		super.OnMouseMove(fMouseX,fMouseY,iButtonsFlags);

		DisableCallMethod("StartDemo");
		CallMethodIn("StartDemo",m_fIdleTimeToDemo);
	
	}	
	
	/**
	 * Same setup as StartDemo but with fixed teams. The returned text names both teams'
	 * abbreviations and is built after RunModule returns.
	 */
	String  Start(int nAnimal1, int nAnimal2) {
		CoreLogic.m_bDemo=true;
		
		CoreLogic.m_nNextLevel=ETeams.GetHomeField(nAnimal1);
		CoreLogic.m_cTeamDataLeft=ETeams.GetTeamData(nAnimal1);
		CoreLogic.m_cTeamDataRight=ETeams.GetTeamData(nAnimal2);
		SoccerGame.game.GetCommentator().HideNow();
		
		SoccerGame.game.RunModule();
		return "<Graja "+CoreLogic.m_cTeamDataLeft.m_sNameAbr+" z "+CoreLogic.m_cTeamDataRight.m_sNameAbr+">";
	}
}
