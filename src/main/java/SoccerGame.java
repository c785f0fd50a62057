/*
 * Top-level game controller that boots the program, switches between the intro movies, the main
 * menu and the soccer level modules, and keeps shared static state for all of them.
 * OnPreInitialize runs first: it loads the texts, sets the static game reference, reads
 * debugconf.scr and then the launch parameters. OnInitialize then loads saved settings and creates
 * the Cheat, MovieModule and ObjectManager objects. When the movies end, EndIntroMovies builds the
 * menu and commentator. RunModule and EndModule then move control between the menu and a loaded
 * level, with activeMenu recording which one is current. The static Inc/Dec helpers adjust
 * ObjectManager counters, and the GetRandom overloads share one Random.
 */
import java.util.Random;

public class SoccerGame extends Game {

	Cheat m_cCheat = null;
	
	/**
	 * Level number used for a new game or demo; a FirstLevel entry in debugconf.scr can replace
	 * the default of 14.
	 */
	int nFirstLevel = 14;

	static boolean m_bMenuON = true;
	static boolean m_bMenuEditor = false;
	static boolean m_bShowFPS = false;
	static boolean m_bDebug = false;
	static boolean m_bRecordingEnabled = false;
	static int m_nDifficulty = 2;
	static boolean m_bForceMultiplayer = false;
	static boolean m_bForceDemo = false;

	static final boolean _NOCD = true;

	static SoccerModule activeLevelModule = null;
	static SoccerGame game = null;
	static ObjectManager m_cObjectManager = null;

  static MovieModule movieModule = null;
  static LoadingScreen m_cLoadingScreen = null;
  /**
   * Read and cleared by EndModule, so each module that ends starts the next one with the flag
   * false.
   */
  static boolean m_bEscPressed = false;

	static GameSerializeSettings m_cSettings = new GameSerializeSettings();

	static SoccerMainMenuModule firstMenuModule = null;
	static CommentatorModule m_cCommentatorModule = null;

	// activeMenu values
	static final int _ACTIVE_LOGO = 0;
	static final int _ACTIVE_MENU = 1;
	static final int _ACTIVE_GAME_MODULE = 2;
	static final int _ACTIVE_INTRO = 3;
	static final int _ACTIVE_OUTRO = 4;

	/**
	 * Holds one of the _ACTIVE_ constants; it starts at the logo and is set to menu or game module
	 * as control moves.
	 */
	int activeMenu = _ACTIVE_LOGO;

	static Random m_Random = new Random();

	public boolean m_bExitDirectToMainMenu = false;

	/**
	 * Characters gathered from released keys in OnInputKey; it is reset to empty once it grows
	 * past 10 characters.
	 */
	String m_CheatString = new String("");

	public void LoadFirstGameModule() {
		movieModule.Deactivate();
	}

	/**
	 * Same as LoadFirstModule except that CoreLogic.m_bDemo is set to true before the first level
	 * runs.
	 */
	public void LoadDemoModule() {
		CoreLogic log = GetCoreLogic();
		CoreLogic.m_bDemo = true;
		log.SetNextLevel(nFirstLevel);
		RunModule();
	}

	public void DestroyMovieModule() {
		if (movieModule != null) {
			movieModule.delete();
			movieModule = null;
		}
	}

	static CommentatorModule GetCommModule() {
		return m_cCommentatorModule;
	}

	/**
	 * Returns from a level to the menu: the level is deactivated, and its deletion is handed to
	 * the menu's DeleteLevelModule through CallMethodIn with zero delay rather than done here.
	 */
	public void EndModule() {
		CoreLogic log = GetCoreLogic();

		boolean bEscape = m_bEscPressed;

		m_bEscPressed = false;

		activeMenu = _ACTIVE_MENU;

		// With no level loaded, this only switches back to the menu.
		if (activeLevelModule != null) {
			activeLevelModule.Deactivate();
			firstMenuModule.CallMethodIn("DeleteLevelModule", 0.0f);
		}

		if (m_bExitDirectToMainMenu) {
		}

		m_bExitDirectToMainMenu = false;
		firstMenuModule.Activate();
	}

	/**
	 * Like every Inc/Dec helper here, this dereferences m_cObjectManager, so it must not run
	 * before OnInitialize has created it.
	 */
	static void DecModule() {
		--m_cObjectManager.ctModuleCounter;
	}

	static void DecInGame() {
		--m_cObjectManager.ctInGameCounter;
	}

	static CoreLogic GetCoreLogic() {
		return GameSerializeSettings.Logic;
	}

	static void SetDetails(int d) {
		m_cSettings.SetDetailLevel(d);
	}

	static void DecBall() {
		--m_cObjectManager.ctBallCounter;
	}

	static void IncAction() {
		++m_cObjectManager.ctActionCounter;
	}

	static void DecEvent() {
		--m_cObjectManager.ctEventCounter;
	}

	static int GetDetails() {
		return m_cSettings.m_Details;
	}

	static void IncTeam() {
		++m_cObjectManager.ctTeamCounter;
	}

	void PlayCS() {
		PlaySound("Data/Sounds/bonus.wav");
	}

public void SetDemo(boolean bDemo) {
	m_bForceDemo = bDemo;
}

	/**
	 * Runs before OnInitialize. A missing or corrupt texts file is only logged, and the game name
	 * is then read from whatever Text holds.
	 */
	public void OnPreInitialize(String[] aParams) {
		String sTexts = "data\\texts.scr";
		if (!Text.FromFile(sTexts)) {
			CrashLog("Missing or corrupt file: " + sTexts + "\n");
		}
		SetGameName(Text.Get("&GameName&"));
		game = this;

		// The debug config is read before the launch parameters are processed.
		LoadDebugConfig();

		if (aParams != null) {
			ReadExecuteParams(aParams);
		}

		// Safe mode forces 16-bit colour and textures, fullscreen and a fixed filtering value,
		// then applies and saves these video settings.
		if (_bSafeMode) {
			SetBPP(16);
			SetTextureBPP(16);
			SetTextureFiltering(128);
			SetFullscreen(true);
			ApplyVideoSettings();
			SaveVideoSettings(null);
		}

		bCanShowObjectNames = true;
		TimersDefaultFrozen(false);
	}

	public void OnInitialize() {
		// The base class initialisation, like the base key handler, runs only in debug or
		// recording mode.
		if (m_bDebug || m_bRecordingEnabled) {
			super.OnInitialize();
		}

		SetLoadingOnCreatePercentage(0.1f);
		RegisterKeyRequest();

		SetDefaultSoundRanges(1000.0f, 4000.0f);

		LoadSoundTemplates("Data/sounds.ini");

		CrashLog(" ************************Loading settings**************************** ");
		m_cSettings.Load();

		// On a first run the quality is chosen from measured CPU, video and memory times. Detail
		// level 0 then gives resolution 0, and any other level gives resolution 1.
		if (m_cSettings.m_bFirstTime) {
			if (m_bDebug) {
				CrashLog("Game has been run for the first time\n");
			}

			PerformanceSettings.SetQuality(GetCPUTime(), GetVideoTime(), GetMemTime());
			m_cSettings.SetDetailLevel(PerformanceSettings.m_iCurrQuality);

			if (m_cSettings.m_Details == 0)
				m_cSettings.m_Resolution = 0;
			else
				m_cSettings.m_Resolution = 1;
		}

		m_cSettings.SetCurrentSettings();

		m_cCheat = (Cheat) CreateObject("Cheat");

		// The movie module is activated here; EndIntroMovies later deactivates it and opens the
		// menu.
		movieModule = (MovieModule) CreateObject("MovieModule");
		activeMenu = _ACTIVE_LOGO;
		movieModule.Activate();

		m_cObjectManager = (ObjectManager) CreateObject("ObjectManager");
	}

	static void IncController() {
		++m_cObjectManager.ctControllerCounter;
	}

	static void IncHud() {
		++m_cObjectManager.ctHudCounter;
	}

	void CheckCheatString() {
		GetCoreLogic();
		if (m_CheatString == null)
			return;
		if (m_CheatString.length() > 10)
			m_CheatString = new String("");

		m_CheatString = new String("");
	}

	static void DecFBallers() {
		--m_cObjectManager.ctFBallersCounter;
	}

	void OnLoadingProgress(float fProgress) {
		if (m_cLoadingScreen != null)
			m_cLoadingScreen.OnLoadingProgress(fProgress);
	}

	static float GetRandom() {
		return m_Random.nextFloat();
	}

	/**
	 * Floor of a float in [0,1) times the bound, giving 0 to bound-1; for example, a bound of 6
	 * yields 0 to 5.
	 */
	static int GetRandom(int iExcludedMaxInt) {
		return (int) Math.floor((double) GetRandom() * iExcludedMaxInt);
	}

	/**
	 * Both bounds are inclusive: for min 3 and max 5 the range passed on is 3, so the result is 3
	 * plus 0 to 2, giving 3 to 5.
	 */
	static int GetRandom(int iMin, int iMax) {
		return iMin + GetRandom(iMax - iMin + 1);
	}

	/**
	 * Linear interpolation with t in [0,1), so the result can equal left but not right.
	 */
	static float GetRandom(float left, float right) {
		float t = m_Random.nextFloat();
		return left + t * (right - left);
	}

	static float GetRandom(float fMax) {
		return fMax * m_Random.nextFloat();
	}

	static void DecHud() {
		--m_cObjectManager.ctHudCounter;
	}

	static void SaveAttrib() {
		m_cSettings.Save();
	}

	/**
	 * Order matters: the menu shows its loading screen before the level loads, and the menu is
	 * deactivated only after LoadLevel. The level ID is then set again from the next-level number,
	 * and the level is activated last.
	 */
	public void RunModule() {
		CoreLogic log = GetCoreLogic();

		activeMenu = _ACTIVE_GAME_MODULE;

		firstMenuModule.ShowLoadingScreen();
		LoadLevel(log.GetNextLevel());
		firstMenuModule.Deactivate();

		activeLevelModule.m_nLevelID = log.GetNextLevel();
		activeLevelModule.Activate();
	}

	static float GetMusicVolume() {
		return m_cSettings.m_MusicVolume;
	}

	/**
	 * A null module is logged, but null is still returned to the caller.
	 */
	static SoccerModule GetSoccerModule() {
		if (activeLevelModule == null)
			CrashLog("activeLevelModule == NULL!!!");
		return activeLevelModule;
	}

	static KbSettings GetKb0() {
		return CoreLogic.GetPlayer().m_Kb0;
	}

	static void SetCommentaryVolume(float fVolume) {
		m_cSettings.m_fCommentaryVolume = fVolume;

		// Requires the commentator module, which EndIntroMovies does not create in menu editor
		// mode.
		GetCommModule().GetCommentator().SetCommVolumeNow(fVolume);
	}

	static void SetFXVolume(float v) {
		m_cSettings.SetFXVolume(v);
	}

	/**
	 * Builds the menu, plus the commentator unless in menu editor mode. When MenuOn is off and the
	 * menu editor is not in use, the game skips the menu and goes straight to the first level.
	 */
	void EndIntroMovies() {
		if (movieModule != null) {
			movieModule.SplashScreen();
			movieModule.Deactivate();
		}

		LoadMenuLevel();

		if (!m_bMenuEditor) {
			CreateCommentatorModule();
		}

		activeMenu = _ACTIVE_MENU;
		firstMenuModule.Activate();

		if (!SoccerMainMenuModule.bMenuEditor && !m_bMenuON) {
			LoadFirstModule();
		}

	}

	static void IncMatch() {
		++m_cObjectManager.ctMatchCounter;
	}

	Commentator GetCommentator() {
		return GetCommModule().GetCommentator();
	}

	/**
	 * A missing debugconf.scr leaves every default in place. For most keywords, a first parameter
	 * of 1 means true and any other value means false. Multiplayer and Demo turn on whenever the
	 * keyword is present, whatever its parameter. Debug also copies its value into _bDbg.
	 */
	void LoadDebugConfig() {
		ParseKeyword key;
		ParseKeyword root;

		root = ParseFile("debugconf.scr");

		if (root == null) {
			return;
		}

		LogLine("Parser zaladowany");

		for (key = root; key != null; key = key.GetNext()) {
			if (key.Equals("MenuOn")) {
				m_bMenuON = key.GetIParam(0) == 1;
			}
			if (key.Equals("FirstLevel")) {
				nFirstLevel = key.GetIParam(0);
			}

			if (key.Equals("RenderPublic")) {
				SoccerModule.m_bRenderPublic = key.GetIParam(0) == 1;
			}
			if (key.Equals("RenderTreesAndGrass")) {
				SoccerModule.m_bRenderTreesAndGrass = key.GetIParam(0) == 1;
			}
			if (key.Equals("FBLighting")) {
				SoccerModule.m_bFBLighting = key.GetIParam(0) == 1;
			}

			if (key.Equals("MenuEditor")) {
				m_bMenuEditor = key.GetIParam(0) == 1;
			}
			if (key.Equals("ShowFPS")) {
				m_bShowFPS = key.GetIParam(0) == 1;
			}

			if (key.Equals("Debug")) {
				m_bDebug = key.GetIParam(0) == 1;
				_bDbg = m_bDebug;
			}

			if (key.Equals("Difficulty")) {
				m_nDifficulty = key.GetIParam(0);
			}

			if (key.Equals("Multiplayer")) {
				m_bForceMultiplayer = true;
			}

			if (key.Equals("Demo")) {
				m_bForceDemo = true;
			}

			if (key.Equals("RecordingEnabled")) {
				m_bRecordingEnabled = key.GetIParam(0) == 1;
			}
		}
	}

	/**
	 * Runs a garbage collection before logging, so the ObjectManager counters are printed after
	 * collectable objects have had a chance to be reclaimed.
	 */
	void ShowCt() {
		System.gc();
		CrashLog(m_cObjectManager.toString());
	}

	static void SetResolution(int r) {
		m_cSettings.m_Resolution = r;
	}

	static void DecAction() {
		--m_cObjectManager.ctActionCounter;
	}

	static void IncSituation() {
		++m_cObjectManager.ctSituationCounter;
	}

	static void IncFO() {
		++m_cObjectManager.ctFOCounter;
	}

	static void DecTeam() {
		--m_cObjectManager.ctTeamCounter;
	}

	static int GetResolution() {
		return m_cSettings.m_Resolution;
	}

	static void DecSituation() {
		--m_cObjectManager.ctSituationCounter;
	}

	static void DecController() {
		--m_cObjectManager.ctControllerCounter;
	}

	/**
	 * The level file name comes from the level number. If the loaded module is not a SoccerModule,
	 * the cast failure is caught and logged, and this call does not assign activeLevelModule.
	 */
	void LoadLevel(int nLevel) {
		String sLevelName = SoccerModule.GetLevelFileName(nLevel);

		try {
			CrashLog("Loading level " + sLevelName);

			Runtime rt = Runtime.getRuntime();

			rt.runFinalization();

			CrashLog(" free: " + rt.freeMemory() + " total: " + rt.totalMemory() + " \n");

			activeLevelModule = (SoccerModule) LoadModule(sLevelName);
			activeLevelModule.m_nLevelID = nLevel;
			activeLevelModule.InitModule();
		} catch (ClassCastException e) {
			CrashLog("Unable to load " + sLevelName);
		}
	}
	
/**
 * Levels 12 to 14 are skipped and the number wraps around. For example, 11 becomes 12 and then 15,
 * and 20 becomes 21 and then 0. The old left team moves to the right side, and the left team
 * becomes the next animal type modulo the animal count. The current level is then removed and
 * RunModule loads the next one.
 */
void NextLevel() {
	++CoreLogic.m_nNextLevel;

	if (CoreLogic.m_nNextLevel > 11 && CoreLogic.m_nNextLevel < 15)
		CoreLogic.m_nNextLevel = 15;

	if (CoreLogic.m_nNextLevel == 21)
		CoreLogic.m_nNextLevel = 0;

	if (CoreLogic.m_nNextLevel < 0)
		CoreLogic.m_nNextLevel = 20;
	
	CoreLogic.m_cTeamDataRight = CoreLogic.m_cTeamDataLeft;
	CoreLogic.m_cTeamDataLeft = ETeams.GetTeamData((CoreLogic.m_cTeamDataLeft.m_nAnimalType + 1) % EAnimals._ANIMALS_COUNT);

	activeLevelModule.Deactivate();
	activeLevelModule.delete();
	RunModule();
}

/**
 * Applies the same clamping and team rotation as NextLevel, after decrementing; a number that
 * drops below 0 becomes 20.
 */
void PreviousLevel() {
	--CoreLogic.m_nNextLevel;

	if (CoreLogic.m_nNextLevel > 11 && CoreLogic.m_nNextLevel < 15)
		CoreLogic.m_nNextLevel = 15;

	if (CoreLogic.m_nNextLevel == 21)
		CoreLogic.m_nNextLevel = 0;

	if (CoreLogic.m_nNextLevel < 0)
		CoreLogic.m_nNextLevel = 20;
		
	CoreLogic.m_cTeamDataRight = CoreLogic.m_cTeamDataLeft;
	CoreLogic.m_cTeamDataLeft = ETeams.GetTeamData((CoreLogic.m_cTeamDataLeft.m_nAnimalType + 1) % EAnimals._ANIMALS_COUNT);

	activeLevelModule.Deactivate();
	activeLevelModule.delete();
	RunModule();
}	


	void LoadMenuLevel() {
		firstMenuModule = (SoccerMainMenuModule) CreateObject("SoccerMainMenuModule");
		firstMenuModule.InitModule();
	}

	public void SetDebug(boolean bDebug) {
		m_bDebug = bDebug;
	}

	static void IncGoal() {
		++m_cObjectManager.ctGoalCouner;
	}

	static void DecMatch() {
		--m_cObjectManager.ctMatchCounter;
	}

	static KbSettings GetKb1() {
		return CoreLogic.GetPlayer().m_Kb1;
	}

	static void IncCtx() {
		++m_cObjectManager.ctDecCtxCounter;
	}

	void CreateCommentatorModule() {
		m_cCommentatorModule = (CommentatorModule) CreateObject("CommentatorModule");
		m_cCommentatorModule.InitModule();
		m_cCommentatorModule.Activate();
	}

	static void IncModule() {
		++m_cObjectManager.ctModuleCounter;
	}

	static void DecCtx() {
		--m_cObjectManager.ctDecCtxCounter;
	}

	static float GetCommentaryVolume() {
		return m_cSettings.m_fCommentaryVolume;
	}

	static float GetFXVolume() {
		return m_cSettings.m_FXVolume;
	}

	public void SetMultiplayer(boolean bMulti) {
		m_bForceMultiplayer = bMulti;
	}

	static void IncInGame() {
		++m_cObjectManager.ctInGameCounter;
	}

	static void DecFO() {
		--m_cObjectManager.ctFOCounter;
	}

	static void IncBall() {
		++m_cObjectManager.ctBallCounter;
	}

	static void IncDecProc() {
		++m_cObjectManager.ctDecProcCounter;
	}

	static void IncEvent() {
		++m_cObjectManager.ctEventCounter;
	}

	/**
	 * With a level loaded, the menu is activated before the level's deletion is requested through
	 * DeleteLevelModule.
	 */
	void ExitToMenu() {
		activeMenu = _ACTIVE_MENU;

		if (activeLevelModule != null) {
			activeLevelModule.Deactivate();
			firstMenuModule.Activate();
			firstMenuModule.CallMethodIn("DeleteLevelModule", 0.0f);
		} else {
			firstMenuModule.Activate();
		}
	}

	static void DecDecProc() {
		--m_cObjectManager.ctDecProcCounter;
	}

	static void DecGoal() {
		--m_cObjectManager.ctGoalCouner;
	}

	static void IncWatcher() {
		++m_cObjectManager.ctWatcherCounter;
	}

	static void DecWatcher() {
		--m_cObjectManager.ctWatcherCounter;
	}

	static void IncFBallers() {
		++m_cObjectManager.ctFBallersCounter;
	}

	/**
	 * Cheat and debug keys are handled only after the menu exists and only on key release. A
	 * string longer than 10 characters is cleared before the new key is added, so it holds at most
	 * 11.
	 */
	void OnInputKey(int nKeyCode, boolean bKeyState, char nKeyAscii) {
		CoreLogic log = GetCoreLogic();

		if (m_bDebug || m_bRecordingEnabled) {
			super.OnInputKey(nKeyCode, bKeyState, nKeyAscii);
		}

		if (firstMenuModule != null) {
			if (!bKeyState) {
				if (m_CheatString == null)
					return;
				if (m_CheatString.length() > 10)
					m_CheatString = new String("");
				// raw key codes collected into the cheat string on key release
				switch (nKeyCode) {
				// This key calls CheckCheatString, which clears the collected string.
				case 42:
					CheckCheatString();
					break;
				case 2:
					m_CheatString = m_CheatString.concat("1");
					break;
				case 3:
					m_CheatString = m_CheatString.concat("2");
					break;
				case 4:
					m_CheatString = m_CheatString.concat("3");
					break;
				case 5:
					m_CheatString = m_CheatString.concat("4");
					break;
				case 6:
					m_CheatString = m_CheatString.concat("5");
					break;
				case 7:
					m_CheatString = m_CheatString.concat("6");
					break;
				case 8:
					m_CheatString = m_CheatString.concat("7");
					break;
				case 9:
					m_CheatString = m_CheatString.concat("8");
					break;
				case 10:
					m_CheatString = m_CheatString.concat("9");
					break;
				case 11:
					m_CheatString = m_CheatString.concat("0");
					break;
				case 19:
					m_CheatString = m_CheatString.concat("R");
					break;
				case 20:
					m_CheatString = m_CheatString.concat("T");
					break;
				case 33:
					m_CheatString = m_CheatString.concat("F");
					break;
				// Unlike the others, this key replaces the whole string with "L" instead of
				// appending.
				case 38:
					m_CheatString = new String("L");
					break;
				case 48:
					m_CheatString = m_CheatString.concat("B");
					break;
				case 49:
					m_CheatString = m_CheatString.concat("N");
					break;
				// Level stepping keys work only when Debug is on.
				case 26:
					if (m_bDebug) {
						PreviousLevel();
					}
					break;
					
				case 27:
					if (m_bDebug) {
						NextLevel();
					}
					break;
					
				case 47:
					System.gc();
					break;
				}
			}
		}

		if (nKeyCode == 1 && !bKeyState) {
			switch (activeMenu) {
			}
		}
	}

	static void IncSel() {
		++m_cObjectManager.ctSelCounter;
	}

	static void DecSel() {
		--m_cObjectManager.ctSelCounter;
	}

	/**
	 * Same as LoadDemoModule except that demo mode is switched off.
	 */
	void LoadFirstModule() {
		CoreLogic log = GetCoreLogic();

		CoreLogic.m_bDemo = false;
		log.SetNextLevel(nFirstLevel);
		RunModule();
	}

	/**
	 * Requires the menu module to exist, since the new volume is also applied to its loop right
	 * away.
	 */
	static void SetMusicVolume(float v) {
		m_cSettings.m_MusicVolume = v;
		firstMenuModule.SetLoopVolume(v);
	}

}
