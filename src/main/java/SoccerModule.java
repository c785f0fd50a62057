/**
 * Runs one soccer match level: it builds the field, match, AI parameters, camera, HUD, in-game
 * menu and a full-screen black fade sprite, then drives them every frame from OnFrame. Game flow
 * changes (kickoff, goal pause, replay, half time, restart, match end) go through CallSyncMethod,
 * which cancels other pending transitions, fades to black and schedules the named Call* method to
 * run after m_fFadeTime; most of those methods then start the fade back in. The match, AI system,
 * field and HUD sit in static fields so other classes can reach them, and OnDestroy nulls them
 * again. Setup order is OnCreate (clock, camera, AI system), then InitModule (field, views, HUD,
 * menu, sounds), then StartMatch, which is scheduled with zero delay.
 */
class SoccerModule extends Module {
	/**
	 * Counts created modules; only OnCreate changes it, by adding one.
	 */
	static int m_nMapCount=0;
	/**
	 * Map chunk IDs handled in OnLoadChunk; the first creates the LineLoader that the other two
	 * add data to.
	 */
	static final int CHK_RACE_CHECKPOINT    = 10030;
    static final int CHK_RACE_CHECKPOINT2    = 10031;
    static final int CHK_RACE_CHECKPOINT3    = 10032;
	static boolean m_bRenderTreesAndGrass  = true;
    static boolean m_bRenderPublic = true;
    static boolean m_bFBLighting        = true;
    /**
     * Team index 0 or 1 of the last scorer, -1 before any goal; CallBreakPauseAfterGoal gives the
     * kickoff to the other team, so -1 also gives it to team 1.
     */
    int m_nTeamLastScored               = -1;
    boolean m_bStartMatch               = false;
	
	

	/**
	 * Values of m_nFadeMode; OnFrame only steps the fade while this is not _FADE_NONE.
	 */
	static final int _FADE_NONE=0;
	static final int _FADE_OUT=1;
	static final int _FADE_IN=2;
	
	boolean m_b1=true;

	int		m_nFadeMode=_FADE_NONE;
	/**
	 * Overlay alpha: 0.9 is fully faded out, 0.0 fully faded in.
	 */
	float	m_FadeCurrentAlpha=0.9f;
	/**
	 * Seconds per fade. Fade speed is 1/m_fFadeTime per second, so 0.5 gives 2.0 per second and a
	 * 0.0 to 0.9 fade-out takes 0.45 s, just inside the 0.5 s delay CallSyncMethod waits.
	 */
	float	m_fFadeTime=0.5f;
	Sprite	m_Fade =null;
	/**
	 * Set by StartFadeIn and cleared by StartFadeOut, so a second StartFadeIn before the next
	 * fade-out does nothing.
	 */
	boolean m_bFading = false;
	static GameField cField=null;					// physical template of the football field
	/**
	 * Only slot 0 is created and used, as the soccer camera; m_CamsIDs[0] holds its view ID from
	 * AddView.
	 */
	public Camera[] m_Cams = new Camera[2];
	public static int[] m_CamsIDs = new int[2];
	/**
	 * Frame timing: frame time is now minus the previous frame's time; OnCreate seeds the previous
	 * time so the first frame does not see the whole time since zero.
	 */
	float  	m_fNowTime=0;
	float 	m_fFrameTime=0;
	float	m_fLastUpdateTime=0;
	static SoccerModule m_Mod=null;

	int m_nLevelID=-1;
	Clock m_Clock=null;
	
	static PetSoccerHud m_cHud=null;	

	static String[] MAPTEXNAMES = {};	//textures used by soccer module
	
	
	static  AIMatch m_cMatch=null;  //global match obj accessible by all other classes
	static AISystem m_cAISystem=null;
	
	
	SoccerInGameMenuModule m_cMenuInGameModule=null;
	
	boolean m_bMenuVisible=false;
    	
    Vector vFogColor; 
    float fFogNear;
    float fFogFar; 
    boolean m_bMatchEnd = false;
    boolean m_bMatchHalfTime = false;
	int m_nTimerSmoothing        = 10;

	int nFadeTex			=0;
    int nFocusTeam          = 0;
    boolean bPaused           = false;
    LineLoader cLineLoader  = null;
	/**
	 * Per frame: step any active fade, advance the clock, fire due match events and weather, then
	 * update the match.
	 */
	public void 	OnFrame()
	{
		m_fNowTime=GetTime();
		m_fFrameTime=m_fNowTime-m_fLastUpdateTime;
		switch (m_nFadeMode)
		{
		case _FADE_OUT: 
			Fade(0.9f, 1.0f / m_fFadeTime, m_fFrameTime);
			break;
		case _FADE_IN:
			Fade(0.0f, -1.0f / m_fFadeTime, m_fFrameTime);
			break;
		}
		// Must be stored every frame, or the next frame's delta would grow across frames.
		m_fLastUpdateTime = m_fNowTime;
  		m_Clock.Update();
    	
    	
	    // Events and weather are skipped when no time has passed, for example on a repeated
	    // timestamp.
	    if(m_fFrameTime>0)
            {	
            // activate all match events that are due
            if(m_cMatch.m_Events!=null)
      		{	while(m_cMatch.m_Events.CheckAndActivate(m_Clock.GetMatchTimeF()));
      		}
            // Weather is driven by match clock time, not by wall time.
            float fTime=m_Clock.GetMatchTimeF();
            m_cMatch.UpdateWeather(fTime);
            	           	    	
	        }	
		if (m_cMatch!=null)
		{
			m_cMatch.Update();
		}
		
	}
	/**
	 * Cancels every pending scheduled transition so only sName fires, turns off the space key and
	 * fades out; the named method runs m_fFadeTime seconds later, when the screen is black.
	 */
	void CallSyncMethod(String sMethodName)
	{
		DisableCallMethod("CallRestartMatch");
		DisableCallMethod("CallGameRaw");
        DisableCallMethod("CallEndGameRaw");
        DisableCallMethod("CallStartHalfRaw"); 
        DisableCallMethod("CallBreakPauseAfterGoal");
        DisableCallMethod("CallBreakStab");
		DisableCallMethod("CallMenuInGame");
		DisableCallMethod("CallMenuEnd");
		DisableCallMethod("CallMenuInGameContinue");
		DisableCallMethod("CallReplay");
		DisableCallMethod("CallReplayBreak");
		
		// Space stays off until a later step such as CallReplay or CallMenuInGameContinue turns it
		// back on.
		m_cMatch.SetSpaceActive(false);
		
		StartFadeOut();
		
		
		// Resets timer speed to normal so the fade delay is not shortened by any speed-up.
		TimerSetSpeedUp(1.0f);
		
		// run the method once the fade-out has finished
		CallMethodIn(sMethodName,m_fFadeTime);
	}
	/**
	 * Undoes OnActivate's camera input registration and stops the level music and match clock.
	 */
	void OnDeactivate()
	{
		StopMusicLoop();
    	m_Clock.Stop();
	
		m_Cams[0].UnregisterKeyRequest();
		m_Cams[0].UnregisterMouseAxisRequest();
		m_Cams[0].UnregisterJoyAxisRequest();
		m_Cams[0].UnregisterJoyButtonRequest();
		
	}
	/**
	 * Picks a referee type that fits both teams' animal types, builds that class by name,
	 * registers it and starts its AI at the three referee spawn points with team -1.
	 */
	AIReferee AddReferee(int nLeftAnimalType, int nRightAnimalType, String sName)
	{
		if(cField==null)
			GameObject.CrashLog("nie ma pola gry w soccermodule");
		
		AIReferee cAI=null;
		
		int nAnimalType=EAnimals.SelectReferee(nLeftAnimalType,nRightAnimalType );
		GameObject.LogLine(" wybralem "+nAnimalType);
		// SelectReferee returns -1 when no referee type fits the pair.
		if(nAnimalType==-1)
			GameObject.CrashLog(" I can not find the class of referee ");
		String sClassName=EAnimals.GetRefereeClassName(nAnimalType);
		
		GameObject.LogLine(" wybralem klase "+sClassName);
		
		// The object is registered with the module before Init positions it at the spawn points.
		cAI=(AIReferee)this.CreateObject(sClassName);
		cAI.SetAnimalType(nAnimalType,0);
		this.AddControlObject(cAI);
		
		cAI.Init(GameField.m_cRefereeSpawnPoint, GameField.m_cRefereeSpawnPointStart, GameField.m_cRefereeSpawnPointPresentation,-1);
		cAI.SetIndividualName(sName);
		cAI.SetParams(m_cAISystem);
		cAI.InitActivityGraph();
		return cAI;
	}
	void StopMusicLoop()
	{
		SoccerGame.GetCommModule().StopMusicLoop();
	}
	/**
	 * The HUD gets names and logos only when data for both teams has been loaded.
	 */
	void InitTeams()
	{
		if(CoreLogic.m_cTeamDataLeft!=null && CoreLogic.m_cTeamDataRight!=null)
		m_cHud.SetTeamsInfo(CoreLogic.m_cTeamDataLeft.m_sName,CoreLogic.m_cTeamDataLeft.m_cLogo,CoreLogic.m_cTeamDataRight.m_sName,CoreLogic.m_cTeamDataRight.m_cLogo);
	}
	void OnMenuContinue()
	{
		HideMenu();
	}
    /**
     * Ends the special-ball pause: if replays are on and the last out came from a shot, a
     * RandomFloat(100.0f) draw above 30 shows a non-goal replay, otherwise play resumes via
     * CallBreakStab, each after the fade delay.
     */
    public void BreakSpecialBallStab()
    {
        m_cMatch.m_sDB_SpecialBallPoint = " BreakSpecialBallStab "; 
		StartFadeOut();
		if (CoreLogic.GetPlayer().m_bReplaysOn && m_cMatch.m_bLastOutIsShoot && (GameObject.RandomFloat(100.0f) > 30))
        {
           m_cMatch.m_bIsGoalReplay=false;
           CallMethodIn("CallReplay",m_fFadeTime);
        }
        else 
        	CallMethodIn("CallBreakStab",m_fFadeTime);
         
    }
	/**
	 * Debug only: on key 207 during play the clock jumps to the end of the current half; with
	 * m_nHalfTime 45 that is 45 in the first half (m_nHalfNo 0) and 90 in the second.
	 */
	void OnInputKeyDebug(int nKeyCode,boolean bKeyState,char nKeyAscii)
	{	
		if(!bKeyState) return;
	    switch(nKeyCode)
	    {	
	        case 207: // [END]
	        	if(AIMatch.IsMatchState(AIMatch.STATE_GAME)) 
		            if(m_cMatch.m_nHalfNo==0)
		            {
	                    m_Clock.m_fTime=m_cMatch.m_nHalfTime;
		            }
		            else	m_Clock.m_fTime=m_cMatch.m_nHalfTime*2;		
	        	}
		
	}
	
	public void CallReplayBreak()
    {
        m_cMatch.ReplayStop();
    }
	
	static PetSoccerHud GetHud() { return m_cHud; }
		
	/**
	 * Runs after the fade that follows a goal: a golden goal stops the clock and opens the end
	 * menu; otherwise the team that conceded kicks off, so m_nTeamLastScored 1 means team 0
	 * restarts.
	 */
	public void CallBreakPauseAfterGoal()
	{
		ShowHud();
		GetSoccerCamera().ClearReplayCamera();
		if (m_cMatch.m_bGoldGoal)
		{
			m_Clock.Stop();
			m_cMatch.AfterMatch();
			// Cancels any OnGoal call still scheduled so the finished match does not react to a
			// goal.
			DisableCallMethod("OnGoal");
			CallMenuEnd();
		}
		else
		{
		StartFadeIn();
		if (m_nTeamLastScored == 1)
			m_cMatch.RestartGameRaw(0);
		else
			m_cMatch.RestartGameRaw(1);
		}
	}
	     
	/**
	 * Passes the commentator the goalkeeper of the team that conceded, not the scorer's.
	 */
	public void CallCommentGoal()
	{
		AIFootBaller cGK;
		if (m_nTeamLastScored == 0)
			cGK = (AIFootBaller)m_cMatch.GetTeam(1).m_cGoalKeeper;
		else
			cGK = (AIFootBaller)m_cMatch.GetTeam(0).m_cGoalKeeper;
		SoccerGame.game.GetCommentator().CommentGoal(cGK);		
	}
	        
	/**
	 * Hands the end and half-time flags to the menu, freezes the camera, silences super-move
	 * sounds and activates the menu module. The half-time flag is cleared here, so it only applies
	 * to the menu shown now.
	 */
	void ShowMenu() 
	{
		m_bMenuVisible=true;
	
		m_cMenuInGameModule.m_cMenuInGame.m_bMatchEnd = m_bMatchEnd;
		m_cMenuInGameModule.m_cMenuInGame.m_bMatchHalfTime = m_bMatchHalfTime;
		m_bMatchHalfTime = false;
		GetSoccerCamera().Freeze();
		m_cMatch.ClearSuperSounds();
        if (!m_bMatchEnd && !m_bMatchHalfTime) TimerStop();
		m_cMenuInGameModule.Activate();
	}
	/**
	 * Fakes a space key press (code 57) through the normal input path.
	 */
	void CallSpace() {
        OnInputKey(57, true, ' ');
    }
     
	/**
	 * Scheduled from InitModule; timer smoothing is set before the match starts.
	 */
	void StartMatch()
    {
        TimerSetSmoothing(m_nTimerSmoothing);
        m_cMatch.StartMatch();
    }
	/**
	 * A restart after the match has already ended runs at once with a fade-in; during play it goes
	 * through the fade-out first.
	 */
	void OnMenuRestartMatch()
	{
		m_bMatchEnd = false;
		HideMenu();
		if (m_cMatch.m_bRestartAfterEnd)
		{
			StartFadeIn();
			CallRestartMatch();
		}
		else
		{	
			CallSyncMethod("CallRestartMatch");
		}
	}
	
	public void CallRestartMatch()
	{
		GameObject.LogLine(" calling  Restart ");
		StartFadeIn();
		m_cMatch.Restart();
		
		
	}
	static void HideHud()   { m_cHud.Hide(); }
	/**
	 * Registers module input and the camera's mouse, key and joystick input, then starts this
	 * level's music.
	 */
	void   OnActivate()
	{
		RegisterKeyRequest();
		RegisterJoyAxisRequest();
		RegisterJoyButtonRequest();
		m_Cams[0].RegisterMouseAxisRequest();
		m_Cams[0].RegisterKeyRequest();
		m_Cams[0].RegisterJoyAxisRequest();
		m_Cams[0].RegisterJoyButtonRequest();
		PlayMusic(m_nLevelID, SoccerGame.GetMusicVolume());
	}
	void ShowMenuHalfTime()
	{
		m_bMatchHalfTime = true;
		ShowMenu();
	}	
	
    /**
     * Starts revealing the scene: alpha jumps to 0.9 and OnFrame lowers it to 0.0 at 1/m_fFadeTime
     * per second. During a corner, throw-in or goal kick with an active special-ball selector the
     * camera follows the selector, otherwise the ball.
     */
    public void StartFadeIn()
    {
		if (m_bFading)
			return;
		 if (((AIMatch.IsMatchState(AIMatch.STATE_CORNER)) ||
         		(AIMatch.IsMatchState(AIMatch.STATE_OUT)) ||
         		(AIMatch.IsMatchState(AIMatch.STATE_OUT_GK))) &&
        		(m_cMatch.cSpecialBallSel.IsActive()))
        {
                if (m_cMatch.cSpecialBallSel != null)
                	GetSoccerCamera().SetObserved(m_cMatch.cSpecialBallSel);
                else
                	GetSoccerCamera().SetObserved(GameField.m_cBall);
        }
        else 
        	GetSoccerCamera().SetObserved(GameField.m_cBall);
        
       	m_bFading					=true;
        m_FadeCurrentAlpha	=0.9f;
		m_Fade.SetAlpha(m_FadeCurrentAlpha);				
		m_Fade.Show();
		// The overlay is shown and rendered at full alpha before the mode is set, so the first
		// faded frame is black.
		ForceRender();
		m_Fade.MoveTop();
		m_nFadeMode=_FADE_IN;
		
    }

	/**
	 * Creates the black full-screen fade sprite once; later calls keep the existing one.
	 */
	void InitFadeWnd()
	{
	if(m_Fade==null)
		{
			m_Fade= (Sprite)CreateObject("Sprite");
			AddSprite(m_Fade);
			nFadeTex=m_Fade.AddTexture("Data/Textures/black.png",true,true);
			m_Fade.SetTexture(nFadeTex,new Rect(0.0f,0.0f,1.0f,1.0f));
			m_Fade.SetSize(new Vector(GameObject.GetScreenWidth(),GameObject.GetScreenHeight(),0.0f));
			m_Fade.SetPos(new Vector(0.0f,0.0f,0.0f));
			m_Fade.Show();
			}
	}
	
    /**
     * Resumes play after a special-ball pause: fades in, shows the HUD, clears the replay camera,
     * resets stabilization for both teams and puts the special-ball players back in place.
     */
    public void CallBreakStab()
    {

        m_cMatch.m_sDB_SpecialBallPoint = " CallBreakStab "; 
        StartFadeIn();
        
        ShowHud();
		GetSoccerCamera().ClearReplayCamera();
		m_cMatch.ResetStabilizationNew();
        
			
        ((AITeam)m_cMatch.GetTeam(0)).m_bIsToStabilization = false;		 
        ((AITeam)m_cMatch.GetTeam(1)).m_bIsToStabilization = false;      
        
        m_cMatch.RestoreSpecialBallPositions();
         
    }
    
	/**
	 * Leaves the intro: fades in, draws sides, then kicks off with the team stored as having
	 * started the first half.
	 */
	public void CallGameRaw()
	{
		StartFadeIn();
		m_cMatch.SideLottery();
		m_cMatch.RestartGameRaw(m_cMatch.m_nTeamStartedFirstHalf) ;
	}
	
	/**
	 * Builds a footballer of the class for the animal type, takes the team's next spawn point
	 * triple and adds the player to the team. Returns null when the field has no spawn point left
	 * for that team.
	 */
	AIFootBaller AddFootBaller(int nTeam, int nAnimalType, int nClothesId, String sName)
	{
		if(cField==null)
			GameObject.CrashLog("nie ma pola gry w soccermodule");
		
		AIFootBaller cAI=null;
		
		String sClassName=null;
		switch(nAnimalType)
		{
		case EAnimals._ANIMAL_BEAR: sClassName="AIBear"; break;
		case EAnimals._ANIMAL_BULL: sClassName="AIBull"; break;
		case EAnimals._ANIMAL_CHICKEN: sClassName="AIChicken";break;
		case EAnimals._ANIMAL_DINO: sClassName="AIDino"; break;
		case EAnimals._ANIMAL_FROG: sClassName="AIFrog"; break;
		case EAnimals._ANIMAL_GIRAFFE: sClassName="AIGiraffe"; break;
		case EAnimals._ANIMAL_GORILLA: sClassName="AIGorilla"; break;
		case EAnimals._ANIMAL_LION: sClassName="AILion"; break;
		case EAnimals._ANIMAL_PANTHER: sClassName="AIPanther";break;
		case EAnimals._ANIMAL_SHARK: sClassName="AIShark"; break;
		case EAnimals._ANIMAL_TURTLE: sClassName="AITurtle"; break;
		case EAnimals._ANIMAL_ROBO: sClassName="AIRobo"; break;
		case EAnimals._ANIMAL_: sClassName="AI_"; break;
		}
		cAI=(AIFootBaller)this.CreateObject(sClassName);
		cAI.SetAnimalType(nAnimalType,nClothesId);
		
	
		SpawnPoint []tPoints= new SpawnPoint[3];
		
		
		cField.GetNextSpawnPoint(nTeam,tPoints);
		
		if(tPoints[0]==null) return null;
		AddControlObject(cAI);
		
		cAI.m_nAnimalType=nAnimalType;
		cAI.Init(tPoints[0],tPoints[1],tPoints[2],nTeam);
		cAI.SetIndividualName(sName);
		
		// Shirt index is the team size before adding, so the first player gets 0.
		int nNo=m_cMatch.GetTeam(nTeam).m_vFootBallers.size();
		
		cAI.m_nNumberInTeam=nNo;
		
		m_cMatch.GetTeam(nTeam).AddFootBaller(cAI);
		
			
		// A spawn point of footballer type 2 makes this player the team's goalkeeper.
		if (tPoints[0].GetFootballerType()==2) cAI.m_cTeam.SetGoalKeeper(cAI);
		cAI.SetParams(m_cAISystem);
		cAI.InitActivityGraph();
		return cAI;
	}
	
	/**
	 * Writes the current match state and waiting flag to the crash log.
	 */
	void WrtiteStateAsLog()
	{
		GameObject.CrashLog(" ");
		GameObject.CrashLog("");
		GameObject.CrashLog("AIMatch - state: "+	AIMatch.m_nMatchState +" is waiting: "+m_cMatch.IsWaiting());
	}
		
	/**
	 * Stops AI, then after the fade shows a goal replay if replays are on, otherwise goes straight
	 * to the post-goal restart.
	 */
	void OnGoal()
	{
		
		GameObject.LogLine("Module::OnGoal");
		m_cMatch.ClearAI(true);
		m_cMatch.SetThink();
		if (CoreLogic.GetPlayer().m_bReplaysOn)
		{
			m_cMatch.m_bIsGoalReplay=true;
			this.CallSyncMethod("CallReplay");
		}
		else
			this.CallSyncMethod("CallBreakPauseAfterGoal");
	  
	}
	/**
	 * Marks the match as ended before ShowMenu copies the flag, then saves attributes.
	 */
	void ShowMenuEnd()
	{
		m_bMatchEnd = true;
		ShowMenu();
		SoccerGame.SaveAttrib();
	}
	
	void Temp(int nKeyCode,boolean bKeyState,char nKeyAscii)
	{
		switch(nKeyCode)
		{
			case 57:  //spacja
			if(!m_cMatch.IsSpaceActive()) return;
			if (CoreLogic.GetPlayer().m_bReplaysOn && Match.m_bPlaying)
				CallSyncMethod("CallReplayBreak");
			else 
				if (m_cMatch.m_bGoalReact) 
					CallSyncMethod("CallBreakPauseAfterGoal");
				else 
				if (AIMatch.IsMatchState(AIMatch.STATE_INTRO))
				{
					SoccerGame.game.GetCommentator().ClearCurrComment();
					CallSyncMethod("CallGameRaw");
				}
				else
					if (m_cMatch.IsHalfChanging()&&m_cMatch.m_bWasHalfMenu)
						CallSyncMethod("CallStartHalfRaw");
					else if(m_cMatch.IsHalfChanging()&&!m_cMatch.m_bWasHalfMenu) 
					{
						m_cMatch.m_bEndBreak=true;
						CallSyncMethod("CallEndGameRaw");
					}
					else if (AIMatch.IsMatchState(AIMatch.STATE_END) )
					{
						m_cMatch.m_bEndBreak=true;
						CallSyncMethod("CallEndGameRaw");
					}
			break;
		}
	}
	/**
	 * Escape toggles the in-game menu, but is ignored while the ball is in a super shot.
	 */
	void OnEscape()
	{
		if (GameField.m_cBall.IsSuperShot()) return;
		if (m_bMenuVisible)
			HideMenu();
		else 
			ShowMenu();
	}
	/**
	 * Stops the recorder's clock so replay time does not run.
	 */
	public void CallStopTimForReplay()
	{
		Recorder.StopClock();
	}
	
	public void StartGameDelay()
	{
		m_cMatch.StartSpecialBall(m_cMatch.m_nTeamToStart);
	}

	
	
	void PlayMusic(int nLevel,float fVolume)
	{
		SoccerGame.GetCommModule().PlayMusic(nLevel,fVolume);
	}
	void PlayMusic()
	{
		PlayMusic(m_nLevelID, SoccerGame.GetMusicVolume());
	}
	static int GetMapsCnt()
	{
		return CoreLogic._LEVELS_COUNT;
	}
	
	void PlayReplayMusic()
	{
		SoccerGame.GetCommModule().PlayReplayMusic();
	}
	void CallEsc() {
        OnInputKey(1, true, ' ');
    }
	
	
	 /**
	  * Returns null for level numbers outside 0.._LEVELS_COUNT-1 instead of passing them on.
	  */
	 static String GetLevelFileName(int nLevel)
	{
		if(nLevel<0 || nLevel>=CoreLogic._LEVELS_COUNT)
			return null;
		return CoreLogic.GetLevelFileName(nLevel);
	
	}
	
	/**
	 * Half-time step: second half (m_nHalfNo 1), teams swap sides, players return to start, the
	 * half-time menu opens and space is re-enabled 0.2 s later.
	 */
	public void CallMenuInGame()
	{
		StartFadeIn();
		m_cMatch.m_nHalfNo = 1;
		m_cMatch.ChangeTeamSides();
		m_cMatch.RestoreStartPositions(false);
		m_cMatch.ClearAI(true);
		if (m_cMatch.m_nTeamStartedFirstHalf == 0)
			m_cMatch.RestartGame(0);
		else 
			m_cMatch.RestartGame(1);
		ShowMenuHalfTime();
		CallMethodIn("CallMenuInGameContinue",0.2f);
		m_cMatch.m_bWasHalfMenu = true;
		m_cMatch.m_bEndBreak = false;
	}	
	
	
	/**
	 * If the level has MultiSoundDummy objects they are initialized and nothing else is added;
	 * otherwise one bird-sound object is placed at the field center.
	 */
	void InitSounds() {
        GameObject multisounds[] = GameObject.GetObjectsFromClass("MultiSoundDummy");
        if (multisounds != null) {
            for (int i = 0; i < multisounds.length; i++) {
                ((MultiSoundDummy) multisounds[i]).InitSound();
            }
            return;
        }
        MultiSoundBirds birds = (MultiSoundBirds) CreateObject("MultiSoundBirds");
        AddControlObject(birds);
        birds.SetPosition(GameField.cCenter.GetPosition());
        birds.InitSound();
    }
    /**
     * Logs a crash message when the clock is missing but still returns it.
     */
    Clock GetClock() {
        if (m_Clock == null) {
            GameObject.CrashLog("m_Clock == null");
        }
        return m_Clock;
    }
    public void CallEndGameRaw() {
        m_cMatch.RestoreStartPositions(true);
    }
    public void CallStartHalfRaw() {
        StartFadeIn();
        m_cMatch.RestartHalfRaw();
    }
	/**
	 * Returns camera slot 0 cast to SoccerCamera; a missing camera is logged, not stopped.
	 */
	SoccerCamera GetSoccerCamera() 
	{
			if (m_Cams[0] == null)
			{
				GameObject.CrashLog("m_Camera == null");
			}
			return (SoccerCamera)m_Cams[0];
	}
	
	/**
	 * At match end the menu's quit path handles closing; otherwise the menu closes, the camera
	 * thaws and the timer resumes.
	 */
	void HideMenu()
	{
		m_cMatch.PlaySuperSounds();
		if (m_bMatchEnd)
		{
			m_cMenuInGameModule.m_cMenuInGame.OnQuit();
		}
		else
		{
			m_bMenuVisible=false;
			m_cMenuInGameModule.Deactivate();
			GetSoccerCamera().UnFreeze();
			TimerStart();
		}
		
		
	}
	
	/**
	 * Needs m_cAISystem from OnCreate, since the new match takes its parameters right after the
	 * field is built; the camera starts on the ball.
	 */
	void InitField()
	{
		GameObject.CrashLog("Initializing GameField");
		cField = new GameField();
		cField.Init(this);
		m_cMatch=new AIMatch();
		m_cMatch.SetParams(m_cAISystem);
		m_cMatch.SetModule(this);
		m_cMatch.InitSpecialBallSel();
			
		GameObject.LogLine(" MAtch created as Game Object");
		
		GetSoccerCamera().SetObserved(GameField.m_cBall);
	}
	void SetRot(float x, float y,float z, float t) {
    }
	
	
	/**
	 * Initializes every Watcher object found in the level.
	 */
	void InitPublic()
	{
        GameObject watchers[] = GameObject.GetObjectsFromClass("Watcher");
        if (watchers != null) {
            for (int i = 0; i < watchers.length; i++) 
            	((Watcher) watchers[i]).Init();
            return;
        }
    
		
	}
	
//	m_FadeCurrentAlpha	out----0.9 / in---0.0
    public void StartFadeOut()
    {
    	// Fading out: the camera stops following anything, m_bFading clears so the next
    	// StartFadeIn can run, and alpha rises from 0.0 to 0.9.
    	GetSoccerCamera().SetObserved(null);
       	m_bFading			=false;
        m_Fade.MoveTop();
        m_FadeCurrentAlpha=0.0f;
		m_Fade.SetAlpha(m_FadeCurrentAlpha);				
		m_Fade.Show();
		ForceRender();
		m_nFadeMode=_FADE_OUT;
    }	
	/**
	 * Scheduled 0.2 s after the half-time menu opens; turns the space key back on.
	 */
	public void CallMenuInGameContinue()
	{
		m_cMatch.SetSpaceActive(true);
	}
	public void CallMenuEnd()
	{
		ShowMenuEnd();
	}
	static void ShowHud() { m_cHud.Show();}
	
	/**
	 * Loads AI tuning values from data/ai_params.scr into a new shared AISystem.
	 */
	void InitAISystem()
	{
		m_cAISystem=new AISystem();
		m_cAISystem.SetFileName("data/ai_params.scr");
		m_cAISystem.Load();
		m_cAISystem.ShowParams();
	}
	
	/**
	 * The two later chunk IDs add to the LineLoader made by CHK_RACE_CHECKPOINT, so that chunk
	 * must be read first.
	 */
	public void OnLoadChunk(int nChkID, int nDataSize, MapInputStream cMapStream)
	{
	   if (nChkID == CHK_RACE_CHECKPOINT)
       {
		   if(SoccerGame.m_bDebug) GameObject.CrashLog("loading race checkpoints\n");
		   cLineLoader=new LineLoader();
		   cLineLoader.Load(cMapStream);
       }
	   if (nChkID == CHK_RACE_CHECKPOINT2)
       {
		   cLineLoader.LoadBools(cMapStream);
       }
	   if (nChkID == CHK_RACE_CHECKPOINT3)
       {
		   cLineLoader.LoadAddLayers(cMapStream);
       }
		
	}
	/**
	 * Menu button 1 continues, 2 restarts; other IDs are ignored.
	 */
	void HandleUIClick(int nID)
	{
		switch(nID)
		{
		case 1: //// gracz kliknal kontynuuj
			OnMenuContinue();
			break;
			
		case 2: //// gracz kliknal restart
			OnMenuRestartMatch(); 
			break;
		}
	}
	
	 /**
	  * Fades in, plays the replay and lets space skip it.
	  */
	 public void CallReplay()
     {
        m_cMatch.m_sDB_SpecialBallPoint = " CallReplay "; 
        StartFadeIn();
        m_cMatch.Replay();
        m_cMatch.SetSpaceActive(true);
     }
     
   
	void EndMatch()
	{
		m_cMatch.EndMatch();
	}
	
	/**
	 * The clock exists before super.OnCreate runs. The camera is created without init; InitModule
	 * initializes it once the field exists.
	 */
	void OnCreate()
	{
		
		m_nMapCount++;
		SoccerGame.activeLevelModule=this;
		
		m_Clock=new Clock();
    	super.OnCreate();
    	
    			
        vFogColor = FogGetColor();
        fFogNear = FogGetNear();
        fFogFar = FogGetFar();
	    Vector vLevelExtents=GetTerrainSize();
	    
	    // Raises the level height by 100000 so a high ball stays inside the extents.
	    vLevelExtents.fY+=100000.0f; // despite that ball can go higher
	    SetExtents(vLevelExtents);        
		BaseCamera.SetModule(this);
		
		SoccerCamera camera=null;
		camera=(SoccerCamera)CreateObjectNoInit("SoccerCamera");
		m_Cams[0]=camera;
		InitFXSystem();	
		m_fLastUpdateTime=GetTime();
		
		m_Mod=this;
		InitAISystem();
		
		SoccerGame.IncModule();
		
	}	
	/**
	 * Debug keys see every event, releases included; other handling only runs on presses.
	 */
	void  OnInputKey(int nKeyCode,boolean bKeyState,char nKeyAscii)
	{	
		if (SoccerGame.m_bDebug)
			OnInputKeyDebug(nKeyCode,bKeyState,nKeyAscii);
		if(!bKeyState) return;
		switch(nKeyCode)
		{
			case 1:  //escape
				OnEscape();
			break;
			case 57:  //spacja
				if(!m_cMatch.IsSpaceActive()) return;
				// During a corner, throw-in or goal kick space is ignored unless a replay is
				// playing.
				if ((!(AIMatch.IsMatchState(AIMatch.STATE_CORNER)|| AIMatch.IsMatchState(AIMatch.STATE_OUT) || AIMatch.IsMatchState(AIMatch.STATE_OUT_GK))) || Match.m_bPlaying)
				{
					m_cMatch.m_bWasSpacePressed=true;
					if (CoreLogic.GetPlayer().m_bReplaysOn && Match.m_bPlaying)
						CallSyncMethod("CallReplayBreak");
					else 
						if (m_cMatch.m_bGoalReact) 
							CallSyncMethod("CallBreakPauseAfterGoal");
					else 
						if (AIMatch.IsMatchState(AIMatch.STATE_INTRO))
						{	
							m_cMatch.ClearSendHalfCamera();
							SoccerGame.game.GetCommentator().ClearCurrComment();
							CallSyncMethod("CallGameRaw");
						}
						else
							if (m_cMatch.IsHalfChanging()&&m_cMatch.m_bWasHalfMenu)
									CallSyncMethod("CallStartHalfRaw");
							else if(m_cMatch.IsHalfChanging()&&!m_cMatch.m_bWasHalfMenu)
							{
									m_cMatch.m_bEndBreak = true;
									CallSyncMethod("CallEndGameRaw");
							}
							else if (m_cMatch.m_bMatchEnding || AIMatch.IsMatchState(AIMatch.STATE_END))
									{
										// If the match is ending but END is not yet set,
										// OnMatchEnd runs now and its scheduled call is cancelled
										// so it does not run twice.
										if (!AIMatch.IsMatchState(AIMatch.STATE_END))
										{
											DisableCallMethod("OnMatchEnd");
											OnMatchEnd();
										}
										m_cMatch.m_bEndBreak = true;
										CallSyncMethod("CallEndGameRaw");
									}
				}
				else	return;
			break;
			case 68:
				// Key 68 refills both teams' super moves, only for players flagged as cheaters.
				if (!CoreLogic.GetPlayer().IsCheater()) return;
                m_cMatch.ResetSupers();
                m_cMatch.GetTeam(0).GiveSuper();
                m_cMatch.GetTeam(1).GiveSuper();
				break;
		}

	}
	
	/**
	 * Switches the match to END: clears any pending stabilization, returns the ball to start after
	 * a golden goal, sets the end camera and starts a new stabilization.
	 */
	public void OnMatchEnd()
    {
        GameObject.LogLine(" ON_MATCH_END ");
        if (m_cMatch.IsStabilizationNew())
        	m_cMatch.ResetStabilizationRaw();
        
        if (m_cMatch.m_bGoldGoal)
       	 	GameField.m_cBall.ResetStartPosition();
        
        GetSoccerCamera().SetEndHalfCamera();
        
        AIMatch.SetMatchState(AIMatch.STATE_END);
        m_cMatch.SetStabilizationNew(true);
    }

	
	/**
	 * Moves alpha by speed*dtime and clamps it at dest; on reaching it the fade mode returns to
	 * none and true is returned. From 0.8 at speed 2.0 and dtime 0.1, alpha would be 1.0, so it is
	 * clamped to 0.9.
	 */
	boolean Fade(float dest,float speed,float dtime)
	{

		boolean ret=false;
		
		m_FadeCurrentAlpha+=speed*dtime;
		if(speed>=0)
		{
			if(m_FadeCurrentAlpha>=dest)
			{
				m_FadeCurrentAlpha=dest;
				ret=true;
				m_nFadeMode=_FADE_NONE;
			}
		}else 
		{
			if(m_FadeCurrentAlpha<=dest) 
			{	
				m_FadeCurrentAlpha=dest;
				ret=true;
				m_nFadeMode=_FADE_NONE;
			}
		}
		m_Fade.SetAlpha(m_FadeCurrentAlpha);
		return ret;
	}
	
	

	/**
	 * Builds the field, applies quality-based tree and object ranges, creates the fullscreen view,
	 * HUD, menu and sounds, and schedules StartMatch.
	 */
	public void InitModule() 
	{
		SoccerGame.GetCoreLogic();
		InitField();
		SetTreesLODSelectionFactor(PerformanceSettings._TREES_LOD[PerformanceSettings.m_iCurrQuality]);
		SetTreesVisibilityRange(PerformanceSettings._TREES_CLIP[PerformanceSettings.m_iCurrQuality]);
        // Objects start to fade at 80% of the quality's clip distance.
        SetObjectsVisibilityRange(0.800000012f*PerformanceSettings._OBJECTS_CLIP[PerformanceSettings.m_iCurrQuality], PerformanceSettings._OBJECTS_CLIP[PerformanceSettings.m_iCurrQuality]);
		m_Cams[0].InitObject();
		m_CamsIDs[0] = AddView(m_Cams[0], 0.0f, 0.0f, 1.0f, 1.0f); // fullscreen
		ListenerOnViewActive(m_CamsIDs[0],true);
		String sLoop=CoreLogic.GetLevelLoopSoundName(m_nLevelID);
		if(sLoop!=null)
			((SoccerCamera)m_Cams[0]).AttachSound(sLoop);
		
		if(SoccerGame.m_bRecordingEnabled)
			SoccerGame.game.SetScreenshotView(this,m_CamsIDs[0]);
		ViewRenderTrees(m_CamsIDs[0], m_bRenderTreesAndGrass);
		TreesBlockMove(m_bRenderTreesAndGrass);
		ViewRenderGrass(m_CamsIDs[0], m_bRenderTreesAndGrass);
		InitFadeWnd();
		
		int nResolution=SoccerGame.GetResolution();
		
		m_cMenuInGameModule=(SoccerInGameMenuModule)CreateObject("SoccerInGameMenuModule");			
		m_cMenuInGameModule.InitModule();
		m_cHud=(PetSoccerHud)CreateObject("PetSoccerHud");
		m_cHud.Load(this,nResolution);
		m_cHud.Show();
		
		InitSounds();
		if (m_bRenderPublic) 
			InitPublic();
		
	    ActivateView(m_CamsIDs[0]);
	    
	    GetSoccerCamera().ChangeMode(CoreLogic.GetPlayer().m_nDefCameraMode);   
	    
	    CallMethodIn("StartMatch", 0.0f);
	    
	}

	


	/**
	 * Releases HUD, match, AI system, fade sprite, field and camera, and clears the static fields
	 * so the next module starts without this match's objects.
	 */
	public void OnDestroy()
	{
		
		m_cHud.Remove();
		RemoveSprite(m_cHud);
		m_cHud.delete();
		m_cHud=null;
		m_cMenuInGameModule=null;
	
		m_cMatch.delete();
		m_cMatch=null;
		m_cAISystem.delete();
		m_cAISystem=null;
		m_Clock=null;
		
		m_Fade.delete();
		m_Fade=null;
		
		cField.Reset();
		cField=null;
		
		SoccerGame.activeLevelModule=null;

		m_Mod=null;
		m_Cams[0].delete();
		m_Cams[0] = null;
		m_Cams = null;
        if (cLineLoader != null) cLineLoader.delete();
	}	

	

	
}
