/**
 * Runs the panel shown during a match at a pause, at half time, and at the end, with the score,
 * team names and per-team statistics. Show silences the commentator, labels the exit button OK or
 * Quit from m_bMatchEnd, disables Continue after the end, and fills the fields through ShowInfo.
 * In demo mode it drives the match on without displaying the panel. Clicks go to quit, which asks
 * for confirmation unless the match has ended, or to restart, which always asks. Other buttons are
 * forwarded to the game module cached in OnInit. This class reads m_bMatchEnd and m_bMatchHalfTime
 * but never assigns them.
 */
public class MenuInGame extends SoccerUserInterface {

	MenuYesNoDialog		m_cYesNo=null;
	boolean m_bMatchEnd=false;
	boolean m_bMatchHalfTime=false;

	UIStatic			m_cResult=null;
	UIStatic			m_cTeam1=null;
	UIStatic			m_cTeam2=null;
	UIStatic			m_cTeam1Info=null;
	UIStatic			m_cTeam2Info=null;
	UIStatic			m_cHalf=null;

	UIButton 			m_cExit=null;


	SoccerModule 		m_cGameModule=null;
	
	/**
	 * These values reach m_cGameModule.HandleUIClick, Continue (1) through the default branch,
	 * just as unmatched ids (-1) do.
	 */
	static final int ID_QUIT		=0;
	static final int ID_CONTINUE	=1;
	static final int ID_RE_MATCH	=2;

	/**
	 * Dialog ids passed to YesNoDialog, which come back in OnYesFromDlg to choose the action.
	 */
	static final int YESNO_QUIT=0;
	static final int YESNO_RESTART=1;

	MenuInGame() {
		m_sFiles=new String[] {
				"data/menu/scr/InGame640.scr",
				"data/menu/scr/InGame.scr",
				"data/menu/scr/InGame1024.scr",
				};
	}

	void OnUICommand(UIWindow cSender, int nCommand) {
		super.OnUICommand(cSender,nCommand);
		// 0: click
		if (nCommand == 0) {
			int nID=-1;
			if(cSender.m_sId.equals("ID_QUIT"))			nID=ID_QUIT;
			if(cSender.m_sId.equals("ID_CONTINUE"))		nID=ID_CONTINUE;
			if(cSender.m_sId.equals("ID_RE_MATCH"))		nID=ID_RE_MATCH;
			// Until OnInit has cached the game module, every click is ignored.
			if(m_cGameModule!=null) {
				switch(nID) {
					case ID_QUIT: OnQuit(); break;
					case ID_RE_MATCH: OnRestarMatch(); break;
					default:
						m_cGameModule.HandleUIClick( nID );
				}
			}
		}
	}

	void OnQuit() {
		// When the match is already over, no confirmation is needed, so quitting is immediate.
		if( ! m_bMatchEnd ) {
			YesNoDialog(YESNO_QUIT
					,Text.Get("&InGameYNQuitTitle&")
					,Text.Get("&InGameYNQuitQuestion&")
					,null,null);
		} else {
			Quit();
		}
	}
	void OnRestarMatch() {
		YesNoDialog(YESNO_RESTART
				,Text.Get("&InGameYNRestartTitle&")
				,Text.Get("&InGameYNRestartQuestion&")
				,null,null);
	}

	
	void OnYesFromDlg(int nID) {
		super.OnYesFromDlg(nID);
		switch(nID) {
			case YESNO_QUIT: Quit(); break;
			case YESNO_RESTART: m_cGameModule.OnMenuRestartMatch(); 	break;
		}
	}

	// calbacki, ktorych nie ruszamy:
	public void OnInit() {
		// Cached before super.OnInit, so the module is already set by the time the base setup
		// runs.
		m_cGameModule=SoccerGame.activeLevelModule;

		super.OnInit();
		m_cResult=(UIStatic)GetElem("ID_RESULT");
		m_cTeam1=(UIStatic)GetElem("ID_TEAM_1");
		m_cTeam2=(UIStatic)GetElem("ID_TEAM_2");

		m_cTeam1Info=(UIStatic)GetElem("ID_INFO_VALUES_1");
		m_cTeam2Info=(UIStatic)GetElem("ID_INFO_VALUES_2");
		m_cHalf=(UIStatic)GetElem("ID_HALF");
		m_cExit=(UIButton)GetElem("ID_QUIT");

		// Staggered slide-in delays of 0, 0.075 and 0.15 make the three buttons arrive one after
		// another.
		AddToSlideIn(GetElem("ID_CONTINUE")	,0.0f );
		AddToSlideIn(GetElem("ID_RE_MATCH")	,0.15f/2 );
		AddToSlideIn(GetElem("ID_QUIT")		,0.15f );
	}

	/**
	 * Hides the replay sign, deactivates this menu's module, sets the timer speed to 1 and
	 * restarts the timer, and only then leaves to the menu.
	 */
	void Quit() {
		// wycisz sygnal zwolnionego czasu i powieksz ratio.
		SoccerGame.GetCommModule().HideReplaySign();
		GetModule().Deactivate();
		m_cGameModule.TimerSetSpeedUp(1);
		m_cGameModule.TimerStart();

		// The match data survives only for a championship or multiplayer match that has ended. For
		// example, quitting a championship match midway clears it, and so does any single match.
		if( (!CoreLogic.m_bChampionships) && (!CoreLogic.m_bMultiplayer) ) {
			Match.m_cMatchData=null;
		} else {
			if( ! m_bMatchEnd ) {
				Match.m_cMatchData=null;
			}
		}

		SoccerGame.game.ExitToMenu();
	}

	void ShowInfo() {
		AIMatch cMatch=SoccerModule.m_cMatch;
		SoccerModule mod = m_cGameModule;
		String sResult= new String( SoccerModule.m_cMatch.m_nScoreLeft+" : "+ SoccerModule.m_cMatch.m_nScoreRight );
		m_cResult.SetText(sResult);
		
		if (CoreLogic.m_cTeamDataLeft != null)
			m_cTeam1.SetText(CoreLogic.m_cTeamDataLeft.m_sName);
		else m_cTeam1.SetText("zesp\u00f3\u0142 downa");

		if (CoreLogic.m_cTeamDataRight != null)
			m_cTeam2.SetText(CoreLogic.m_cTeamDataRight.m_sName);
		else m_cTeam2.SetText("team deathmatch");

		
		int nPlayer1Team=0;
		int nPlayer2Team=1;

		//Teamy sa zmieniaja co polowe!
		if( (cMatch.m_nHalfNo==0) || (SoccerModule.m_cMatch.m_bGoldGoal) ) {
			nPlayer1Team=0;
			nPlayer2Team=1;
		} else {
			nPlayer1Team=1;
			nPlayer2Team=0;
		}

		int nBallPossesion=(int)SoccerModule.m_cMatch.GetEntirePossesion(nPlayer1Team);
		int nSuperCount = SoccerModule.m_cMatch.GetSuperCount(nPlayer1Team);
		int nShootCount = SoccerModule.m_cMatch.GetShootCount(nPlayer1Team);
		m_cTeam1Info.SetText(nShootCount + "\n" + nBallPossesion+"% " +"\n" + nSuperCount+ " \n");

		// The right side's possession is the remainder of the left's, so 62 becomes 38. It is 0
		// when m_bBallPossesToCount is false.
		if ( ! SoccerModule.m_cMatch.m_bBallPossesToCount ) nBallPossesion = 0;
		else                nBallPossesion=100-nBallPossesion;
		nSuperCount = SoccerModule.m_cMatch.GetSuperCount(nPlayer2Team);
		nShootCount = SoccerModule.m_cMatch.GetShootCount(nPlayer2Team);
		m_cTeam2Info.SetText(nShootCount + "\n" + nBallPossesion+"% " +"\n" + nSuperCount+ " \n");

		// The label follows a priority order: golden goal, then half time, then match end, then
		// the current half number.
		if(SoccerModule.m_cMatch.m_bGoldGoal) {
			m_cHalf.SetText(Text.Get("&InGameGoldenShot&")); 
		} else if(m_bMatchHalfTime) {
			m_cHalf.SetText(Text.Get("&InGameAfterHalfOne&"));
		} else if(m_bMatchEnd) {
			m_cHalf.SetText(Text.Get("&InGameAfterMatchEnd&"));
		} else {
			if(cMatch.m_nHalfNo==0) {
				m_cHalf.SetText(Text.Get("&InGameHalfOne&"));
			} else {
				m_cHalf.SetText(Text.Get("&InGameHalfTwo&"));
			}
		}
	}
	public void Show() {
		Commentator comm=SoccerGame.game.GetCommentator();
		comm.ClearCurrComment();
		comm.StopTalking();

		if(m_bMatchEnd) {
			m_cExit.SetText(Text.Get("&InGameOk&"));
		} else {
			m_cExit.SetText(Text.Get("&InGameQuit&"));
		}

		// halftime: commentator says something from set 2
		if( m_bMatchHalfTime ) {
			comm.SayRandom(2);
		}

		// disable continue jak match sie skonczyl.
		((UIButton)GetElem("ID_CONTINUE")).SetDisabled( m_bMatchEnd );

		ShowInfo();
		CenterCursor();
		
		// In demo mode the panel is never displayed. Half time continues the match, and the end
		// quits and has the main menu schedule StartDemo with 20. A plain pause quits.
		if(!CoreLogic.m_bDemo) {
			super.Show();
		} else {
			if( !m_bMatchEnd && m_bMatchHalfTime ) {
				m_cGameModule.HandleUIClick(ID_CONTINUE);
			}
			if( m_bMatchEnd ) {
				Quit();
				((MenuMain)SoccerGame.firstMenuModule.GetUI(SoccerMainMenuModule._UI_MAIN)).CallMethodIn("StartDemo",20);
			}
			if( !m_bMatchEnd && !m_bMatchHalfTime ) {
				Quit();
			}
		}
	}
	public void OnCreate() {
		// The in-game counter is incremented before the base creation runs.
		SoccerGame.IncInGame();
		super.OnCreate();
	}
	
	public void OnDestroy() {
		// Drops the cached module and widget references so they are not held after the menu is
		// destroyed.
		m_cGameModule = null;

		m_cResult = null;
		m_cTeam1 = null;
		m_cTeam2 = null;
		m_cTeam1Info = null;
		m_cTeam2Info = null;
		m_cHalf = null;

		m_cExit = null;

		m_cYesNoDlg = null;
	}
}
