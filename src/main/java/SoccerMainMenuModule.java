/**
 * Runs the game's front-end menu. Screens are created lazily into a table indexed by the _UI_
 * constants, and ShowUI switches between them: it loads the screen if needed, hides every loaded
 * screen, records the previous and current index in static fields, then shows the chosen one.
 * ShowUI also toggles the 3D menu objects and the background to suit the screen. A match is left
 * through ShowLoadingScreen, which sets m_nPrevUI to the screen to return to; a later OnActivate
 * calls HideLoadingScreen, which shows that screen again. Menu music loops by PlayMusicLoop
 * rescheduling itself after each wave's duration. One shared yes/no dialog is lent to a single
 * owner at a time.
 */
public class SoccerMainMenuModule extends SoccerMenuModule
{
	/**
	 * Gates creation of the menu screen mesh, the ball and the decor objects in OnCreate.
	 */
	boolean	bShowObjects=true;

	/**
	 * Indices into m_tUIs. _UI_LAST is both the array length and the loop bound, so a new screen
	 * must take an index below it and get a case in LoadUI.
	 */
	static	final int _UI_MAIN							= 0;
	static	final int _UI_CHOOSE_PLAYER					= 1;
	static	final int _UI_CHOOSE_TEAM					= 2;
	static	final int _UI_CHOOSE_COLORS					= 3;
	static	final int _UI_LOADING_SCREEN				= 4;
	static	final int _UI_OPTIONS						= 5;
	static	final int _UI_OPTIONS_AV					= 6;
	static	final int _UI_OPTIONS_CONTROLS				= 7;
	static	final int _UI_OPTIONS_MATCH					= 8;
	static	final int _UI_PRE_MATCH						= 9;
	static	final int _UI_TEST							= 10;
	static	final int _UI_CHAMPIONSHIPS					= 11;
	static	final int _UI_CHAMPIONSHIPS_2				= 12;
	static	final int _UI_CHAMPIONSHIPS_CUP				= 13;
	static	final int _UI_CHAMPIONSHIPS_PRE_CUP			= 14;
	static	final int _UI_EXTRA							= 15;
	static	final int _UI_MULTIPLAYER					= 16;
	static	final int _UI_MULTIPLAYER_LEAGUE			= 17;
	static	final int _UI_LAST							= 18;

	MenuBackground				m_cBackground			= null;
	private MenuYesNoDialog				m_cYesNoDlg				= null;

	MenuEditorApp				m_cEditorApp;
	
	/**
	 * Static, so shared by all instances. -1 means no screen has been shown yet, and LoadUI then
	 * centres the cursor instead of copying it.
	 */
	static	int			m_nCurUI = -1;
	static	int			m_nPrevUI = -1;

	/**
	 * Filled on demand by LoadUI; a null slot means that screen has not been created.
	 */
	SoccerUserInterface[]				m_tUIs					= new SoccerUserInterface[_UI_LAST];
	MenuBall					m_cMenuBall				= null;
	MeshObject					m_cMenuScreen           = null;
	MenuObjects					m_cMenuObjects			= null;
	MenuOptionsObjects			m_cMenuOptionsObjects	= null;

	static boolean		bMenuEditor = false;

	Vector				m_FogColor = null;

	static	boolean		bBallVisible = true;
	static	boolean		bBkgVisible = true;

	/**
	 * The first OnActivate skips HideLoadingScreen, because no loading screen was shown before it.
	 */
	static	boolean		bFirstActivation = true;

	/**
	 * 0 means no loop is playing; StopMusicLoop and SetLoopVolume test for it.
	 */
	int		m_iLoopMusicID = 0;
	String	m_sLoopMusicName = null;
	float	m_fMusicVolume = 0.f;

	void SetTitle( String sTitle )
	{
		m_cBackground.SetTitle(sTitle);
	}

	/**
	 * Only the current owner can release the dialog. A call from any other interface just logs a
	 * warning and leaves the ownership unchanged.
	 */
	void ReleaseYesNoDlg( SoccerUserInterface cInterface )
	{
		if( cInterface != m_cYesNoDlg.GetOwner() )
		{
			Tools.CrashLogWarning( 
				new StringBuffer().append(cInterface).append(" probuje zwolnic m_cYesNoDlg, a jest on zajety przez ").append( 
					m_cYesNoDlg.GetOwner() ).toString() );
		}
		else
		{
			m_cYesNoDlg.SetOwner( null );
		}
	}

	/**
	 * Returns null while another interface owns the dialog, so callers must check the result and
	 * later hand it back through ReleaseYesNoDlg.
	 */
	MenuYesNoDialog GetYesNoDlg( SoccerUserInterface cInterface )
	{
		MenuYesNoDialog ret = null;

		if( m_cYesNoDlg.GetOwner() != null ) 
		{
			Tools.CrashLogWarning( 
				new StringBuffer().append("obiekt MenuYesNoDialog jest juz zajety przez ").append(
					m_cYesNoDlg.GetOwner()).toString() );
		}
		else
		{
			// put it on top
			m_cYesNoDlg.MoveTop();

			m_cYesNoDlg.SetOwner( cInterface );
			ret = m_cYesNoDlg;
		}
		return ret;
	}

	void ShowMenuObjects()
	{
		if( m_cMenuObjects != null ) m_cMenuObjects.EnableRendering( true );
	}

	void SetOptionsObjectsFocus( int nID )
	{
		if( m_cMenuOptionsObjects != null ) m_cMenuOptionsObjects.SetFocus( nID );
	}

	/**
	 * Order matters here. For example, ShowUI(_UI_OPTIONS) from the main menu hides the menu
	 * objects, shows the options objects, hides all screens, sets prev to 0 and cur to 5, then
	 * shows screen 5.
	 */
	void ShowUI( final int nUI )
	{
		//
		//	if this UI isn't put to list of interfaces, then 
		//	lad it now
		//
		if( m_tUIs[ nUI ] == null ) LoadUI( nUI );

					
		//
		//	if show main menu, turn on rendering of level objects
		//
		if( nUI == _UI_MAIN )
		{
			// Returning to the main menu clears the multiplayer, next-level and demo state of the
			// last session.
			CoreLogic.m_bMultiplayer = false;
			CoreLogic.m_nNextLevel = -1;
			CoreLogic.m_bDemo = false;

			//	clear the demo info
			MenuBackground.SetPlayerType(0);
			
			//
			//	show objects
			//
			ShowMenuObjects();
		}
		else
		{
			//
			//	hide objects
			//
			HideMenuObjects();
		}


		//
		//	if turning on the options, show models
		//
		if( nUI == _UI_OPTIONS )
		{
			ShowMenuOptionsObjects();
		}
		else
		{
			HideMenuOptionsObjects();
		}
					

		// The pre-match screen overrides the player type after the main-menu branch has run.
		if( nUI == _UI_PRE_MATCH )
			MenuBackground.SetPlayerType(-1);

		
		// Needs m_cBackground to exist, which is why OnCreate creates the background before its
		// first ShowUI.
		m_cBackground.Update();
		HideAllUIs();


		//
		//	change interface
		//
		m_nPrevUI = m_nCurUI;
		m_nCurUI = nUI;
	
		SoccerUserInterface cUI = GetUI(m_nCurUI);

		// Other screens are shown through a scheduled call with zero delay. The loading screen is
		// shown directly, so it is already visible for the ForceRender in ShowLoadingScreen.
		if( m_nCurUI != _UI_LOADING_SCREEN )
			cUI.CallMethodIn( "Show" , 0.f );
		else
			cUI.Show( );

	
	}

	public void StopMusic()
	{
		StopMusicLoop();
	}

	/**
	 * Drops key registration for the ball and the module, hides the background and stops music
	 * before another module takes over.
	 */
	void OnDeactivate()
	{
		if( m_cMenuBall != null ) m_cMenuBall.UnregisterKeyRequest();

		m_cBackground.Hide();
		UnregisterKeyRequest();
		StopMusicLoop();

		if (MenuChooseTeam.m_cModuleShowFB != null)
			MenuChooseTeam.m_cModuleShowFB.Unload();
	}

	/**
	 * ShowUI has just stored the pre-loading screen in m_nPrevUI; it is then overwritten with the
	 * screen to return to after the match. For example, with championships on, prev becomes 11, so
	 * HideLoadingScreen reopens the championship table.
	 */
	void ShowLoadingScreen()
	{
		//	zatrzymaj muzyke i ukryj nazwe
		//	ekranu
		StopMusicLoop();
		m_cBackground.HideName();
		//	schowaj interfejsy z ekranu
		if( SoccerGame.m_bMenuEditor == false )
		{
			//	i ukryj wszystkie interfejsy jesli nie
			//	mamy level editora
			HideAllUIs();
		}

		// pokaz loading screen
		ShowUI( _UI_LOADING_SCREEN );
		
		//	ustaw prevUI na to z ktorego
		//	prychodzil
		if( CoreLogic.m_bChampionships == true )
			m_nPrevUI = _UI_CHAMPIONSHIPS;
		else
		{
			if( CoreLogic.m_bMultiplayer == true )
				m_nPrevUI = _UI_MULTIPLAYER_LEAGUE;
			else
				m_nPrevUI = _UI_MAIN;
		}
			

		ForceRender();


	}

	/**
	 * PlayMusic chooses its track from m_nCurUI as it stands when activation begins.
	 */
	void OnActivate()
	{
		PlayMusic();
		super.OnActivate();

		m_Camera.ForceUpdate();
		RegisterKeyRequest();
		if( m_cBackground != null ) m_cBackground.Show();
		else Tools.CrashLogWarning("m_cBackground = null");
		if( m_cMenuBall != null ) m_cMenuBall.Reset();
		
		ApplyAudioSettings();
		
		// On every activation after the first, the loading screen left up by ShowLoadingScreen is
		// replaced by m_nPrevUI.
		if( bFirstActivation == true ) bFirstActivation = false;
		else
		{
			//	ukryj loading screen i
			//	przywroc wyswietlanie backgrounda
			HideLoadingScreen();
		}

		
		if (MenuChooseTeam.m_cModuleShowFB != null)
			MenuChooseTeam.m_cModuleShowFB.Reload();
	}
	
	/**
	 * Also cancels the pending rescheduled PlayMusicLoop call; without that, the loop would
	 * restart the music after its duration ran out.
	 */
	void StopMusicLoop()
	{
		if( m_iLoopMusicID == 0 ) return;
		StopWave( m_iLoopMusicID );
		m_iLoopMusicID = 0;
		m_sLoopMusicName = null;
		DisableCallMethod("PlayMusicLoop");
	}



	/**
	 * Ignored while no loop is playing, so PlayMusic stores the volume itself before starting the
	 * loop.
	 */
	void SetLoopVolume( float fVolume )
	{
		if( m_iLoopMusicID != 0 )
		{
			m_fMusicVolume = fVolume;
			SetWaveVolume( m_iLoopMusicID , fVolume );
		}
	}

	void SetObjectFocus( int nID )
	{
		if( m_cMenuObjects != null ) m_cMenuObjects.SetFocus( nID );
	}
	

	/**
	 * Maps the index to a created object. An unmatched index leaves cUI null and logs an error.
	 */
	void LoadUI( final int nUI )
	{
		SoccerUserInterface cUI = null;
		int nResolution = SoccerGame.GetResolution();

		switch( nUI )
		{
		
		case _UI_MAIN: 
			cUI = (MenuMain) CreateObject( "MenuMain" );
			break;

		case _UI_CHOOSE_PLAYER: 
			cUI = (SoccerUserInterface) CreateObject( "MenuChoosePlayer" );
			break;

		case _UI_CHOOSE_TEAM:						
			cUI = (MenuChooseTeam) CreateObject( "MenuChooseTeam" );
			break;

		case _UI_CHOOSE_COLORS:						
			cUI = (SoccerUserInterface) CreateObject( "MenuChooseTeamColors" );
			break;

		case _UI_LOADING_SCREEN:					
			cUI = (SoccerUserInterface) CreateObject( "LoadingScreen" );
			break;

		case _UI_OPTIONS:						
			cUI = (SoccerUserInterface) CreateObject( "MenuOptions" );
			break;

		case _UI_OPTIONS_AV:						
			cUI = (SoccerUserInterface) CreateObject( "MenuOptionsAV" );
			break;

		case _UI_OPTIONS_CONTROLS:					
			cUI = (SoccerUserInterface) CreateObject( "MenuOptionsControls" );
			break;

		case _UI_OPTIONS_MATCH:						
			cUI = (SoccerUserInterface) CreateObject( "MenuOptionsMatch" );
			break;

		case _UI_PRE_MATCH:
			cUI = (SoccerUserInterface) CreateObject( "MenuPreMatch" );
			break;

		case _UI_CHAMPIONSHIPS:
			cUI = (SoccerUserInterface) CreateObject( "MenuChampionships" );
			break;

		case _UI_CHAMPIONSHIPS_2:
			cUI = (SoccerUserInterface) CreateObject( "MenuChampionships2" );
			break;

		case _UI_CHAMPIONSHIPS_CUP:
			cUI = (SoccerUserInterface) CreateObject( "MenuChampionshipsCup" );
			break;
				
		case _UI_CHAMPIONSHIPS_PRE_CUP:				
			cUI = (SoccerUserInterface) CreateObject( "MenuChampionshipsPreCup" );
			break;
			
		case _UI_MULTIPLAYER:						
			cUI = (SoccerUserInterface) CreateObject( "MenuMultiplayer" );
			break;

		case _UI_MULTIPLAYER_LEAGUE:						
			cUI = (SoccerUserInterface) CreateObject( "MenuMultiplayerLeague" );
			break;
		
		case _UI_EXTRA: cUI = (SoccerUserInterface) CreateObject( "MenuExtra" );
			break;	
		}
				

		if( cUI == null ) Tools.CrashLogError( 
			new StringBuffer().append("Unable to create ui of id ").append(nUI).toString() );

		Vector vCursorPos = null;
		// Carries the cursor over from the current screen so it does not jump. With no current
		// screen it is centred, e.g. (400, 300, 0) on an 800x600 screen.
		if( m_nCurUI != -1 )
		{
				// Needs the current screen to be loaded already; OnCreate loads the main screen
				// before setting m_nCurUI to it.
				vCursorPos = m_tUIs[ m_nCurUI ].GetCursorPos();
				cUI.SetInitialCursorPos( vCursorPos );
		}
		else
		{
			cUI.SetInitialCursorPos(
				new Vector( GameObject.GetScreenWidth() / 2.0f , 
							GameObject.GetScreenHeight() / 2.0f, 0.0f) );
		}
		cUI.Load( this ,  nResolution );
		m_tUIs[ nUI ] = cUI;
		// A newly loaded screen is moved above those already present.
		cUI.MoveTop();
						
	}

	/**
	 * Returns null for an out-of-range index; a valid but missing screen is loaded on demand.
	 */
	SoccerUserInterface GetUI( final int nUI )
	{
		if( nUI < 0 || nUI >= m_tUIs.length ) return null;

		if( m_tUIs[ nUI ] == null ) LoadUI( nUI );
		return m_tUIs[ nUI ];
	}

	/**
	 * The cup screen selects winning music. The two championship screens select losing music when
	 * their result is a failure, but only while a player with a championship exists. Anything else
	 * plays normal music.
	 */
	void PlayMusic()
	{
		int nState = CoreLogic._MENU_MUSIC_NORMAL;

		if (m_nCurUI == _UI_CHAMPIONSHIPS_CUP)
			nState = CoreLogic._MENU_MUSIC_WIN;

		PlayerSave player = CoreLogic.GetPlayer();
		if (player != null)
		{
			Championships ch = player.m_cChampionships;
			if (ch != null)
			{
				if( m_nCurUI == _UI_CHAMPIONSHIPS )
				{
					if( ((MenuChampionships )GetUI(m_nCurUI)).m_nResult == Championships._RESULT_FAILURE )
						nState = CoreLogic._MENU_MUSIC_LOOSE;
				}

				if( m_nCurUI == _UI_CHAMPIONSHIPS_2 )
				{
					if( ((MenuChampionships2)GetUI(m_nCurUI)).m_nResult == Championships._RESULT_FAILURE )
						nState = CoreLogic._MENU_MUSIC_LOOSE;
				}
			}
		}

		PlayMusic( nState, SoccerGame.GetMusicVolume() );
	}

	/**
	 * After the base camera setup, marks this module's view as active for the listener.
	 */
	void ActivateMenuCamera()
	{
		super.ActivateMenuCamera();
		ListenerOnViewActive( m_View, true );
	}

	void HideLoadingScreen()
	{
		if( m_cBackground != null )
		{
			m_cBackground.ShowName();
		}

		// In menu-editor mode no screen switch happens, because only the pre-cup screen exists
		// there.
		if( SoccerGame.m_bMenuEditor == false )
		{
			ShowUI( m_nPrevUI );
		}
		ForceRender();
	}

	/**
	 * Stops any current loop and stores the volume first, so PlayMusicLoop can apply it through
	 * SetLoopVolume once a wave ID exists.
	 */
	void PlayMusic( int nState, float fVolume )
	{
		StopMusicLoop();
		m_fMusicVolume = fVolume;
		m_sLoopMusicName = CoreLogic.GetMenuMusicName(nState);
		GameObject.LogLine( 
			new StringBuffer().append("MenuModule::PlayMusic: ").append(m_fMusicVolume).toString() );
		PlayMusicLoop();
	}

	void OnInputKeyDebug( int nKeyCode, boolean bKeyState, char nKeyAscii )
	{
		// Debug keys act only on release. They toggle the background, ball, screen mesh and
		// pre-cup screen, or hide every screen.
		if( bKeyState == false )
		{

			switch (nKeyCode) {

				case 21 :
					
					GameObject.CrashLog(" YYYY ");
					break;
					
				case 63	:	
				{
					HideAllUIs();
				}
				break;
				
				case 64 :
					if( m_cBackground != null )
					{
						if( m_cBackground.IsActuallyVisible() == true )
						{
							m_cBackground.Hide();
						}
						else
						{
							m_cBackground.Show();
						}
					}
				break;

				case 65:
				{
					if( m_cMenuBall != null )
					{
						// The toggle flags are static, so they persist across module instances.
						bBallVisible = !bBallVisible;
						m_cMenuBall.EnableRendering( bBallVisible );
					}
				}
				break;

				case 66:
				{
					if( m_cMenuScreen != null )
					{
						bBkgVisible = !bBkgVisible;
						m_cMenuScreen.EnableRendering( bBkgVisible );
					}
				}
				break;

				case 67:
					// GetUI creates the pre-cup screen the first time this key is used.
					if( GetUI(_UI_CHAMPIONSHIPS_PRE_CUP).IsVisible() == false )
						ShowUI( _UI_CHAMPIONSHIPS_PRE_CUP );
					else
						HideAllUIs();
					break;
			}

			
		}
	}

	/**
	 * Hides only screens that have already been loaded.
	 */
	void HideAllUIs()
	{
		for( int i = 0 ; i < _UI_LAST ; i++ )
		{
			if( m_tUIs[ i ] != null ) m_tUIs[ i ].Hide();
		}
	}

	/**
	 * Restarts the wave, applies the stored volume, then reschedules itself after the wave's
	 * duration, which forms the loop. A null name or a failed PlayWave returns early with no
	 * reschedule, so silence lasts until the next PlayMusic.
	 */
	public void PlayMusicLoop()
	{
		if( m_sLoopMusicName == null )
		{
			GameObject.LogLine( "Nazwa muzyki == null" );
			return;
		}
		if( m_iLoopMusicID != 0 )
		{
			StopWave( m_iLoopMusicID );
			m_iLoopMusicID = 0;
		}
		m_iLoopMusicID = PlayWave( m_sLoopMusicName );
		if( m_iLoopMusicID == 0 )
		{
			GameObject.LogLine(
				new StringBuffer().append("Nie udalo sie odpalic dzwieku:").append(m_sLoopMusicName).toString() );
			return;
		}
		SetLoopVolume( m_fMusicVolume );
		GameObject.LogLine(
			new StringBuffer().append("MenuModule::m_fMusicVolume: ").append(m_fMusicVolume).toString() );
		float fMusicDuration = GetWaveDuration(m_iLoopMusicID);
		CallMethodIn( "PlayMusicLoop", fMusicDuration );
	}

	void HideMenuObjects()
	{
		if( m_cMenuObjects != null ) m_cMenuObjects.EnableRendering( false );
	}

	/**
	 * No cases, so every button ID is ignored here.
	 */
	void HandleUIClick( final int nBtnID )
	{
		switch( nBtnID )
		{

			default:
				break;
		}
	}


	void ShowMenuOptionsObjects()
	{
		if( m_cMenuOptionsObjects != null ) m_cMenuOptionsObjects.EnableRendering( true );
		
	}

	void HideMenuOptionsObjects()
	{
		if( m_cMenuOptionsObjects != null ) m_cMenuOptionsObjects.EnableRendering( false );
	}

	/**
	 * Editor mode loads a sample player, the pre-cup screen and the background, then starts the
	 * editor app. Normal mode loads the dialog, the main and loading screens, and, when the menu
	 * is on, the player and team screens.
	 */
	public void OnCreate()
	{
		
		super.OnCreate();

		m_FogColor = FogGetColor();
		int nResolution = SoccerGame.GetResolution();

		if( SoccerGame.m_bMenuEditor == true )
		{
			//	załadowanie przykladowego playera
			CoreLogic.SetPlayer( GameSerializeSettings.Logic.GetPlayer(0) );
			//	ladowanie UIsa
			SoccerUserInterface cUI = (SoccerUserInterface) CreateObject( "MenuChampionshipsPreCup" );
			cUI.Load( this ,  nResolution );
			m_tUIs[ _UI_CHAMPIONSHIPS_PRE_CUP ] = cUI;
		 	//	załadowanie backgrounda
			m_cBackground = (MenuBackground) CreateObject( "MenuBackground" );
			m_cBackground.Load( this ,  nResolution );
			
			m_cEditorApp = new MenuEditorApp();
			m_cEditorApp.Run();
			m_cEditorApp.SetModule( this );
			
		}
		else
		{
			SoccerUserInterface cUI;
			m_cYesNoDlg = (MenuYesNoDialog) CreateObject( "MenuYesNoDialog" );
			m_cYesNoDlg.Load( this ,  nResolution );

			// Load user interface
			LoadUI( _UI_MAIN );
			LoadUI( _UI_LOADING_SCREEN );
			// Starting screen; the branches below may replace it.
			m_nCurUI = _UI_MAIN;
			
			if( SoccerGame.m_bMenuON == true )
			{
				LoadUI( _UI_CHOOSE_PLAYER );
				LoadUI( _UI_CHOOSE_TEAM );
				m_nCurUI = _UI_CHOOSE_PLAYER;
			}
			
			// Created before ShowUI, because ShowUI calls m_cBackground.Update.
			m_cBackground = (MenuBackground) CreateObject( "MenuBackground" );
			m_cBackground.Load( this ,  nResolution );
			if( SoccerGame.m_bDebug == false && SoccerGame.m_bMenuON == true ) m_nCurUI = _UI_CHOOSE_PLAYER;
			ShowUI( m_nCurUI );
			
		}

		// Initial Menu camera
		m_Camera.InitObject();


		//	jesli mamy pokazywac obiekty
		if( bShowObjects == true )
		{
			//
			//	create object for models
			//
			if( true )
			{
				m_cMenuScreen = (MeshObject) CreateObject( "MeshObject" );
				m_cMenuScreen.LoadMesh( "data/menu/ekran.3da" );
				
				AddControlObject( m_cMenuScreen );
				m_cMenuScreen.SetFacingTowardsObserver( true );

			
				m_cMenuBall = (MenuBall) CreateObject( "MenuBall" );
				AddControlObject( m_cMenuBall );

				// The camera follows the menu screen mesh.
				m_Camera.SetObserved( m_cMenuScreen );
			}
			/* create modele */
			
			if( SoccerGame.m_bMenuEditor == false && bShowObjects == true )
			{
				// Only in normal mode, which is why the Show/Hide helpers check these fields for
				// null.
				m_cMenuObjects = (MenuObjects) CreateObject( "MenuObjects" );
				m_cMenuOptionsObjects = (MenuOptionsObjects) CreateObject( "MenuOptionsObjects" );
				AddControlObject( m_cMenuObjects );
				AddControlObject( m_cMenuOptionsObjects );
			}

		 
		}
		
		GameObject.CrashLog("SoccerMainMenuModule.OnCreate()\n");
		
	}

	/**
	 * The debug handler sees both press and release. Normal handling returns on press, and its
	 * switch has no cases.
	 */
	void OnInputKey( int nKeyCode, boolean bKeyState, char nKeyAscii )
	{
		
		// Do debug
		if( SoccerGame.m_bDebug )
		{
			OnInputKeyDebug( nKeyCode, bKeyState, nKeyAscii );
		}

		// Exclude button events
		if( bKeyState == true )
			return;

		switch (nKeyCode)
		{

		}
	}

	public void InitModule()
	{
		
		super.InitModule();
		
	}


	

	/**
	 * Reloads each sprite-based element at the new resolution by removing it, dropping its sprite
	 * and loading it again, then returns to the main menu. m_cYesNoDlg, m_cBackground and
	 * MenuChooseTeam.m_cModuleShowFB are used without null checks, so all three must already
	 * exist.
	 */
	void OnChangeResolution()
	{
		SoccerGame.GetCommModule().OnChangeResolution();					// komunikacja
		MenuChooseTeam.m_cModuleShowFB.OnChangeResolution();		// 3d team

		int nResolution = SoccerGame.GetResolution();
		// The switch holds only a default case, so every resolution takes the same path.
		switch( nResolution )
		{
		
			default:
				
				super.OnChangeResolution();

				// yes no dialog
				m_cYesNoDlg.Remove();
				RemoveSprite(m_cYesNoDlg);
				m_cYesNoDlg.Load( this ,  nResolution );

				SoccerUserInterface cUI = null;
				for( int i = 0 ; i < _UI_LAST ; i++ )
				{
					cUI = m_tUIs[ i ];
					if( cUI != null )
					{
						cUI.Remove();
						RemoveSprite(cUI);
						cUI.Load( this ,  nResolution );
					}
				}
				
				m_cBackground.Remove();
				RemoveSprite(m_cBackground);
				m_cBackground.Load( this ,  nResolution );
				m_cBackground.Show();
				m_cBackground.ShowName();

				ShowUI( _UI_MAIN );
				break;
		}
	}
}
