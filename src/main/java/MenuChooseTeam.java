/**
 * Team selection screen: the player steps through an array of teams with previous and next, sees
 * each team's name, info text, logo, three skill bars and a 3D footballer, and confirms with OK.
 * The screen is used in turns. m_nPlayer is 0 for the first pick and becomes 1 for a second human
 * in multiplayer, or 2 for the computer's team, once NextPlayer runs. OnOK writes the pick into
 * CoreLogic's left or right team data and passes it to the MenuChooseTeamColors screen, which
 * calls NextPlayer after the first player's colours are confirmed. The static footballer module
 * created in OnCreate is shared with that colours screen.
 */
public class MenuChooseTeam
extends SoccerUserInterface
{

	static final String CHOOSE_TEAM_BACK = "ID_BACK";
	static final String CHOOSE_TEAM_OK = "ID_OK";
	static final String CHOOSE_TEAM_PREV = "ID_PREV";
	static final String CHOOSE_TEAM_NEXT = "ID_NEXT";

	static final int CHOOSE_TEAM_BACK_ID = 100;
	static final int CHOOSE_TEAM_OK_ID = 101;
	static final int CHOOSE_TEAM_NEXT_ID = 102;
	static final int CHOOSE_TEAM_PREV_ID = 103;

	static final int MENU_EXTRA_ID = 4;
	static final int MENU_LOADLEVEL_ID = 2;
	static final int MENU_LOADLEVEL_CHOOSE_TEAM_ID = 3;

	/**
	 * Slots 0-5 hold the teams from Championships.m_nAvailableTeams and slots 6-11 the final
	 * opponents (see OnCreate); OnNext and OnPrev skip any slot left null.
	 */
	TeamData tTeams[] = new TeamData[EAnimals._ANIMALS_COUNT];

	/**
	 * Static so that MenuChooseTeamColors.OnInit can reuse the same footballer display; it stays
	 * null in the menu editor, which is why most uses check it.
	 */
	static SoccerMenuShowObjectModule m_cModuleShowFB;

	int m_nChosen;
	/**
	 * Index the first player confirmed; later picks cannot confirm it, because ShowInfo disables
	 * OK, and OnBack restores it.
	 */
	int m_nChosenPlayer1;
	/**
	 * 0 while the first player picks, 1 for a second human in multiplayer, 2 for the computer's
	 * team.
	 */
	int m_nPlayer;
	/**
	 * Delay passed to CallMethodIn before the commentator speaks about the team on display.
	 */
	float m_fCommentDelay = 2;

	UIStatic cTeamName;
	UIStatic cTeamInfo;
	UIWindow cTeamLogo;
	UIProgressSkills cPrgStrength;
	UIProgressSkills cPrgAccuracy;
	UIProgressSkills cPrgTurning;
	UIStatic m_cToWinText;
	
	/*
		Wybor pilkarza
	*/
	void OnOK()
	{
		// Cancels a comment still scheduled by ShowInfo so that it does not fire once another
		// screen is shown.
		DisableCallMethod("CommentOnTeam");

		// Only the first player's choice is remembered; later picks are compared against it.
		if (m_nPlayer == 0) m_nChosenPlayer1 = m_nChosen;
		
		// The next level is saved before the switch because the first player's pick overwrites
		// CoreLogic.m_nNextLevel; if the saved level is an extra level it is put back after the
		// switch, so choosing teams keeps the extra level.
		int nLevel = CoreLogic.m_nNextLevel;
		
		//ustaw typ pilkarza w logice gry
		switch (tTeams[m_nChosen].m_nAnimalType) {
			// Each case maps animal type N to ETeams.GetTeamData(N). The first player's pick goes
			// to the left side and sets the next level to N; any other player's pick goes to the
			// right side. A type outside 0-11 matches no case and leaves both sides unchanged.
			case 0 : {
				if (m_nPlayer == 0) {
					CoreLogic.m_cTeamDataLeft = ETeams.GetTeamData(0);
					CoreLogic.m_nNextLevel = 0;
				}else{
					CoreLogic.m_cTeamDataRight = ETeams.GetTeamData(0);
				}
				break; }
			case 1 : {
				if (m_nPlayer == 0) {
					CoreLogic.m_nNextLevel = 1;
					CoreLogic.m_cTeamDataLeft = ETeams.GetTeamData(1);
				}else{
					CoreLogic.m_cTeamDataRight = ETeams.GetTeamData(1);
					
				}
			  	break; }
			case 2 : {
				if (m_nPlayer == 0) {
					CoreLogic.m_cTeamDataLeft = ETeams.GetTeamData(2);
					CoreLogic.m_nNextLevel = 2;
				}else{
					CoreLogic.m_cTeamDataRight = ETeams.GetTeamData(2);
				}
			  	break; }
			case 3 : {
				if (m_nPlayer == 0) {
					CoreLogic.m_cTeamDataLeft = ETeams.GetTeamData(3);
					CoreLogic.m_nNextLevel = 3;
				}else{
					CoreLogic.m_cTeamDataRight = ETeams.GetTeamData(3);
					
				}
			  	break; }
			case 4 : {
				if (m_nPlayer == 0) {
					CoreLogic.m_cTeamDataLeft = ETeams.GetTeamData(4);
					CoreLogic.m_nNextLevel = 4;
				}else{
					CoreLogic.m_cTeamDataRight = ETeams.GetTeamData(4);
				}
			  	break; }
			case 5 : {
				if (m_nPlayer == 0) {
					CoreLogic.m_cTeamDataLeft = ETeams.GetTeamData(5);
					CoreLogic.m_nNextLevel = 5;
				}else{
					CoreLogic.m_cTeamDataRight = ETeams.GetTeamData(5);
				}
				break; }
			case 6 : {
				if (m_nPlayer == 0) {
					CoreLogic.m_cTeamDataLeft = ETeams.GetTeamData(6);
					CoreLogic.m_nNextLevel = 6;
				}else{
					CoreLogic.m_cTeamDataRight = ETeams.GetTeamData(6);
					
				}
			  	break; }
			case 7 : {
				if (m_nPlayer == 0) {
					CoreLogic.m_cTeamDataLeft = ETeams.GetTeamData(7);
					CoreLogic.m_nNextLevel = 7;
				}else{
					CoreLogic.m_cTeamDataRight = ETeams.GetTeamData(7);
					
				}
			  	break; }
			case 8 : {
				if (m_nPlayer == 0) {
					CoreLogic.m_cTeamDataLeft = ETeams.GetTeamData(8);
					CoreLogic.m_nNextLevel = 8;
				}else{
					CoreLogic.m_cTeamDataRight = ETeams.GetTeamData(8);
					
				}
			  	break; }
			case 9 : {
				if (m_nPlayer == 0) {
					CoreLogic.m_cTeamDataLeft = ETeams.GetTeamData(9);
					CoreLogic.m_nNextLevel = 9;
				}else{
					CoreLogic.m_cTeamDataRight = ETeams.GetTeamData(9);
				}
				break; }
			case 10 : {
				if (m_nPlayer == 0) {
					CoreLogic.m_cTeamDataLeft = ETeams.GetTeamData(10);
					CoreLogic.m_nNextLevel = 10;
				}else{
					CoreLogic.m_cTeamDataRight = ETeams.GetTeamData(10);
				}
				break; }
			case 11 : {
				if (m_nPlayer == 0) {
					CoreLogic.m_cTeamDataLeft = ETeams.GetTeamData(11);
					CoreLogic.m_nNextLevel = 11;
				}else{
					CoreLogic.m_cTeamDataRight = ETeams.GetTeamData(11);
				}
				break; }
		};
		
		
		//w trakcie wybierania roznych drużyn dla zastan w pierwszym poziomie extra
		//nie moze zostac nadpisany !!!
		if (CoreLogic.IsExtraLevel(nLevel)) CoreLogic.m_nNextLevel = nLevel;

		//wyswietl kolory druzyny
		{
			// The colours screen receives the side that was just set, so its clothes choice is
			// stored in that same TeamData; then the screen with id MENU_LOADLEVEL_CHOOSE_TEAM_ID
			// is shown.
			MenuChooseTeamColors cMenu = (MenuChooseTeamColors)((SoccerMainMenuModule)GetModule()).GetUI(SoccerMainMenuModule._UI_CHOOSE_COLORS);
			//ustaw zespol dla ktorego zostana wybrane kolory
			if (m_nPlayer == 0)	cMenu.SetInfo(CoreLogic.m_cTeamDataLeft, m_nPlayer);
			else cMenu.SetInfo(CoreLogic.m_cTeamDataRight, m_nPlayer);

			((SoccerMainMenuModule)GetModule()).ShowUI(MENU_LOADLEVEL_CHOOSE_TEAM_ID);
		}
	}

	/*
		Powrot
	*/
	void OnBack()
	{
		// Stops any comment already playing and cancels one still pending.
		Commentator comm = GetCommentator();
		comm.StopTalking();

		DisableCallMethod("CommentOnTeam");
		
		// Going back from the second or computer pick returns to the first player. The index and
		// background are restored and the colours screen is reopened for the left team, instead of
		// leaving the menu.
		if (m_nPlayer != 0) {

			m_nPlayer = 0;

			//wybor tla
			MenuBackground.SetPlayerType(m_nPlayer);

			//przywroc druzyne pierwszego gracza
			m_nChosen = m_nChosenPlayer1;
			MenuChooseTeamColors cMenu = (MenuChooseTeamColors)((SoccerMainMenuModule)GetModule()).GetUI(SoccerMainMenuModule._UI_CHOOSE_COLORS);
			cMenu.SetInfo(CoreLogic.m_cTeamDataLeft, 0);
			
			((SoccerMainMenuModule)GetModule()).ShowUI(MENU_LOADLEVEL_CHOOSE_TEAM_ID);
			
		}else if (CoreLogic.IsExtraLevel(CoreLogic.m_nNextLevel)) {
			// From the first pick, back leads to the extra menu when the next level is an extra
			// level, and to the main menu otherwise.
			SoccerMainMenuModule cMod = (SoccerMainMenuModule)GetModule();
			cMod.ShowUI(SoccerMainMenuModule._UI_EXTRA);
		}else{
			((SoccerMainMenuModule)GetModule()).ShowUI(SoccerMainMenuModule._UI_MAIN);
		}
	}

	/*
		Komentarz po wyborze danej druzyny
	*/
	void CommentOnTeam()
	{
		// Runs through CallMethodIn after m_fCommentDelay, so it reads whichever team is on
		// display at that moment; earlier talk is stopped first so comments do not overlap.
		int nChosenAnimal = tTeams[m_nChosen].m_nAnimalType;

		Commentator comm = GetCommentator();
		comm.StopTalking();
		comm.CommentWhileChoosingTeam(nChosenAnimal);
	}

	/*
		Konstruktor
	*/
	MenuChooseTeam()
	{
		m_sFiles = new String[]
		{
			"data\\menu\\scr\\ChooseTeam640.scr",
			"data\\menu\\scr\\ChooseTeam.scr",
			"data\\menu\\scr\\ChooseTeam1024.scr",
		};
	}

	/*
		Click na przycisk
	*/
	void OnUICommand(UIWindow cSender, int nCommand)
	{
		super.OnUICommand( cSender, nCommand );
		// Command 0 is a click and is dispatched; commands 1, 5 and 6 are only logged.
		if ( nCommand == 1 )
			GameObject.LogLine("-i-- Double Click -----" + cSender.m_sId );

		if ( nCommand == 0 )
		{

			// Sender ids are mapped to the local command ids; an id that is not listed stays -1.
			int nID = -1;
			if ( cSender.m_sId.equals(  CHOOSE_TEAM_BACK ) )
				nID = CHOOSE_TEAM_BACK_ID;
			if ( cSender.m_sId.equals( CHOOSE_TEAM_OK ) )
				nID = CHOOSE_TEAM_OK_ID;
			if ( cSender.m_sId.equals(  CHOOSE_TEAM_PREV ) )
				nID = CHOOSE_TEAM_PREV_ID;
			if ( cSender.m_sId.equals( CHOOSE_TEAM_NEXT ) )
				nID = CHOOSE_TEAM_NEXT_ID;

			// Without a module nothing is dispatched, but the click is still logged; -1 and any
			// other unmapped value go to the module's HandleUIClick.
			if ( GetModule() != null )
				switch ( nID )
				{
				case CHOOSE_TEAM_BACK_ID:
					OnBack();
					break;
				case CHOOSE_TEAM_OK_ID:
					OnOK();
					break;
				case CHOOSE_TEAM_NEXT_ID:
					OnNext();
					break;
				case CHOOSE_TEAM_PREV_ID:
					OnPrev();
					break;
				default:
					((SoccerMenuModule)GetModule()).HandleUIClick( nID );
				}
			GameObject.LogLine( "-i--  Click -----" + cSender.m_sId );
		}

		if ( nCommand == 5 )
			GameObject.LogLine( "-i--  Sel -----" + cSender.m_sId + " z menu " + ((UIMenuButton)cSender).GetMenu().m_sId );
		if ( nCommand == 6 )
			GameObject.LogLine( "-i--  Sel_dbClick -----" + cSender.m_sId + " z menu " + ((UIMenuButton)cSender).GetMenu().m_sId );
	}

	/*
		Wyswietlanie informacji
	*/
	void Info(String sText)
	{
		DisplayText(sText);
	}

	/*
		Odswiezenie modeli animal'sow dla wszystkich druzyn
	*/
	void RefreshAvailableTeams()
	{
		//odswiez info o mozliwych druzynach
		for (int i=0; i < tTeams.length; i++) {
			// Reloads the mesh for each team's animal type through the shared footballer module;
			// Show calls this first.
			m_cModuleShowFB.ReloadAnimalMesh(tTeams[i].m_nAnimalType);
		}
	}

	/*
		Reset pozycjonowania wyboru gracza
	*/
	void Reset()
	{
		// Returns to the first player on index 0, clears the remembered first pick and resets the
		// footballer scene.
		m_nChosen = m_nChosenPlayer1 = m_nPlayer = 0;
		m_cModuleShowFB.ResetScene();
	}

	public void OnInit()
	{
		super.OnInit();

		// The footballer module does not exist in the menu editor, so it is initialised only when
		// present.
		if (m_cModuleShowFB != null)  m_cModuleShowFB.InitModule();

		UIStatic info = (UIStatic)GetElem("ID_INFO_FRAME");
		if (info != null) info.SetTextPosFlags(ESpriteText.HORIZ_MIDDLE | ESpriteText.VERT_TOP);

		cTeamName = (UIStatic)GetElem("ID_TEAM_NAME");
		cTeamInfo = (UIStatic)GetElem("ID_TEAM_INFO");
		cTeamLogo = GetElem("ID_LOGO_TEAM");

		//logo do druzyn
		for (int i=0; i < tTeams.length; i++) {
			// Each non-null team's logo is added once as a texture of the shared logo window; the
			// window and the returned id are stored in the team's logo so that ShowInfo can switch
			// to it with SetTexture.
			if (tTeams[i] != null) {
				tTeams[i].m_cLogo.m_cWindow = cTeamLogo;
				tTeams[i].m_cLogo.m_nId = cTeamLogo.AddTexture(tTeams[i].m_cLogo.m_sFileName);
			}
		}

		cPrgStrength = (UIProgressSkills)GetElem("ID_PROGRESS_STRENGTH");
		cPrgAccuracy = (UIProgressSkills)GetElem("ID_PROGRESS_ACCURACY");
		cPrgTurning = (UIProgressSkills)GetElem("ID_PROGRESS_TURNING");
		
		m_cToWinText = (UIStatic)GetElem("ID_MENU_CHOOSE");
	}

	/**
		Ukrywa menu oraz rosterka
	*/
	public void Hide()
	{
		super.Hide();
		if (m_cModuleShowFB != null ) m_cModuleShowFB.Deactivate();
	}

	/**
		Nastepny pilkarz
	*/
	void NextPlayer()
	{
		//resetuj index pilkarzy
		m_nChosen = 0;

		// The next pick starts at index 0 but steps past it when the first player took team 0.
		// OnNext runs ShowInfo here while m_nPlayer is still 0.
		if (m_nChosen == m_nChosenPlayer1) {
			OnNext();
		}

		// Valid only right after the first pick; otherwise it logs a warning and keeps the current
		// player.
		if (m_nPlayer != 0) {
			Tools.CrashLogWarning("MenuChooseTeam: niedozwolona proba zmiany gracza na nastepnego");
		}else{

			//multiplayer, drużyna dla 2 gracza
			if (CoreLogic.m_bMultiplayer) {
				// Multiplayer gives the next pick to player 1, and single player makes it the
				// computer's (2); the background follows the new player type.
				m_nPlayer = 1;
			//singleplayer, drużyna dla komputera
			}else
				m_nPlayer = 2;
			//wybór tla
			MenuBackground.SetPlayerType(m_nPlayer);
		}
	}

	void ShowInfo(int nTeam)
	{
		Commentator comm = GetCommentator();
		comm.StopTalking();

		// Cancels any pending comment for the previous team and schedules a new one only for an
		// available team.
		DisableCallMethod("CommentOnTeam");
		if (tTeams[nTeam].IsAvailable()) CallMethodIn("CommentOnTeam", m_fCommentDelay);
		
		cTeamName.SetText(tTeams[nTeam].m_sName.toLowerCase());
		
		// If the info box has no size yet, its font is set again and it is laid out again before
		// the text goes in.
		if (cTeamInfo.GetSize().Len() == 0) {
			//brak rozmiaru - ustaw raz jeszcze
			cTeamInfo.SetFont(cTeamInfo.m_sFontId);
			cTeamInfo.OnSizeAndPos();
		}
		
		String sText = null;
		sText = tTeams[nTeam].m_sInfo;
		cTeamInfo.SetText(sText);

		//skille
		cPrgStrength.SetValue(5 - ((100 - tTeams[nTeam].m_nSkillStrength) / 5));
		cPrgAccuracy.SetValue(5 - ((100 - tTeams[nTeam].m_nSkillAccuracy) / 5));
		cPrgTurning.SetValue(5 - ((100 - tTeams[nTeam].m_nSkillTurning) / 5));

		//ustaw zawodnika
		if (m_cModuleShowFB != null)
			m_cModuleShowFB.SetFootballer(tTeams[nTeam].m_nAnimalType, tTeams[nTeam].m_nAnimalClothes);

		//ustaw logo druzyny
		cTeamLogo.SetTexture(tTeams[nTeam].m_cLogo);

		//zablokuj przycisk jezeli team niedostepny lub juz wybrany przez pierwszego gracza
		if (!tTeams[nTeam].IsAvailable() || (m_nPlayer != 0 && nTeam == m_nChosenPlayer1)) {
			((UIButton)GetElem(CHOOSE_TEAM_OK)).SetDisabled(true);
		}else{
			((UIButton)GetElem(CHOOSE_TEAM_OK)).SetDisabled(false);
		}
		
		// An unavailable team shows the text for the key &&MenuChooseTeamToWin&&; an available
		// team clears it.
		if (!tTeams[nTeam].IsAvailable()) {
			m_cToWinText.SetText("&&MenuChooseTeamToWin&&");
		}else{
			m_cToWinText.SetText("");
		}
		
	}

	/*
		Wyswietl menu oraz inicjalizuj zmienne
	*/
	public void Show()
	{
		DisableCallMethod("CommentOnTeam");
		//aby sprawdzic która drużyna ma jakie id otwarte
		RefreshAvailableTeams();

		GetCommentator().StopTalking();
		
		// BACK and OK take part in the slide-in only for the first pick; for later picks they are
		// removed from it.
		if (m_nPlayer == 0) {
			AddToSlideIn((UIButton)GetElem(CHOOSE_TEAM_BACK));
			AddToSlideIn((UIButton)GetElem(CHOOSE_TEAM_OK));
		} else {
			RemoveFromSlideIn((UIButton)GetElem(CHOOSE_TEAM_BACK));
			RemoveFromSlideIn((UIButton)GetElem(CHOOSE_TEAM_OK));
		}

		// Shows the team at the current index, which NextPlayer or OnBack may have set, and
		// applies the OK rule for the current player.
		ShowInfo(m_nChosen);

		if (m_cModuleShowFB != null) m_cModuleShowFB.Activate();

		m_sTitle = Text.Get("&MenuTitleChooseTeam&");
		super.Show();
	}

	/**
		Tworzenie menu.
		Wypelnia tablice druzyn oraz, poza edytorem menu, tworzy
		modul pokazujacy pilkarza.
	*/
	public void OnCreate()
	{
		super.OnCreate();

		// Each slot is looked up through ETeams.GetTeamData from the championship id lists.
		tTeams[0] = ETeams.GetTeamData(Championships.m_nAvailableTeams[0]);
		tTeams[1] = ETeams.GetTeamData(Championships.m_nAvailableTeams[1]);
		tTeams[2] = ETeams.GetTeamData(Championships.m_nAvailableTeams[2]);
		tTeams[3] = ETeams.GetTeamData(Championships.m_nAvailableTeams[3]);
		tTeams[4] = ETeams.GetTeamData(Championships.m_nAvailableTeams[4]);
		tTeams[5] = ETeams.GetTeamData(Championships.m_nAvailableTeams[5]);

		tTeams[6] = ETeams.GetTeamData(Championships.m_nFinalOpponents[0]);
		tTeams[7] = ETeams.GetTeamData(Championships.m_nFinalOpponents[1]);
		tTeams[8] = ETeams.GetTeamData(Championships.m_nFinalOpponents[2]);
		tTeams[9] = ETeams.GetTeamData(Championships.m_nFinalOpponents[3]);
		tTeams[10] = ETeams.GetTeamData(Championships.m_nFinalOpponents[4]);
		tTeams[11] = ETeams.GetTeamData(Championships.m_nFinalOpponents[5]);

		// In the menu editor no footballer module is created, so the static field stays null.
		if (!SoccerGame.m_bMenuEditor)
			m_cModuleShowFB = (SoccerMenuShowObjectModule)CreateObject("SoccerMenuShowObjectModule");
	}

	/*
		Pobranie poprzedniej druzyny
	*/
	void OnPrev()
	{
		m_nChosen--;
		
		// Stepping back from 0 wraps to the last slot: 0 becomes -1 and then tTeams.length - 1.
		if (m_nChosen < 0) m_nChosen = tTeams.length - 1;

		//pomin puste
		if (tTeams[m_nChosen] == null) {
			// A null slot is skipped by calling OnPrev again, which moves one more step back.
			OnPrev();
			return;
		}

		ShowInfo(m_nChosen);
	}

	/*
		Zwraca tablice z dostepnymi druzynami
	*/
	TeamData[] GetTeams()
	{
		return tTeams;
	}
	
	/*
		Nastepna druzyna
	*/
	void OnNext()
	{
		m_nChosen++;
		// Wraps forward: with length N, index N - 1 becomes N, and N % N is 0.
		m_nChosen %= tTeams.length;

		//pomin puste
		if (tTeams[m_nChosen] == null) {
			// Null slots are skipped recursively in the same direction, so only a non-null slot
			// reaches ShowInfo.
			OnNext();
			return;
		}

		ShowInfo(m_nChosen);
	}

}
