/**
 * Runs one soccer match as a state machine whose current state and "started" flag are static
 * fields shared by every instance. Each frame, Update refreshes team, player and referee
 * parameters, then handles any restart in progress: it waits until both teams and the referee
 * finish their stabilization (walking to set positions), calls ActionAfterStabilization once to
 * start the state, and only then dispatches to UpdateGame, UpdateIntro or UpdateSpecialBall.
 * Events such as OnGoal, OnOut, OnCorner, RestartHalf and Restart set a new state (which clears
 * the started flag) and call SetStabilizationNew, so each restart repeats the same cycle of set
 * state, stabilize, start. Special-ball restarts (corner, out, goalkeeper out, kick-off) pick a
 * taker and, for kick-off, a receiver, walk them to the ball, and at kick-off end with a whistle
 * and a pass 1.5 s later.
 */
public class AIMatch extends Match {
	// stany gry
	static int m_nMatchState	=-1;
	/**
	 * Cleared by every SetMatchState and set by SetStateStarted once the state's start action has
	 * run; Update dispatches the per-state update only while it is true.
	 */
	static boolean m_bStateStarted =false;

	static final int STATE_GAME			= 0;
	static final int STATE_INTRO		= 1;
	
	static final int STATE_END			= 3;
	/**
	 * Corner, out, goalkeeper out and kick-off all run through UpdateSpecialBall once started;
	 * they differ only in where the ball is placed and where the taker aims.
	 */
	static final int STATE_CORNER		= 4;
	static final int STATE_OUT			= 5;
	static final int STATE_OUT_GK		= 6;
	static final int STATE_START_GAME	= 7;
	
	
    /**
     * Z offset applied to the kick-off taker's target: team 0 aims at ball z + 50, team 1 at ball
     * z - 50.
     */
    static final int START_GAME_POS_OFF = 50;
		    
	/**
	 * Assigned in SetParams together with m_cStrategy; every event request in this class goes
	 * through it.
	 */
	AISystem m_cAISystem= null;
	
	boolean m_bFirstPass= false;

	//	eventy w trakcie wznawiania gry, wymuszaj¹ca ustawienie na pozycjach, eventy normalne nie na to czekaj¹
	boolean m_bIsStabilization 	= false;
	/**
	 * Set by SetWaiting and cleared by ResetWaiting. While true with the state not yet started,
	 * Update calls ActionAfterStabilization once stabilization is off; in STATE_GAME it also
	 * suspends UpdateGame, as after a goal.
	 */
	boolean m_bWaiting			= false;
	/**
	 * True from SetSpecialBallStab until ResetSpecialBallStab or ResetMatchParams, which also
	 * cancel the pending BreakSpecialBallStab call.
	 */
	boolean m_bSpecialBallStab	= false;
	//	daj¹ce pozycje startowe przy outach
	float m_fZofOut				= 0;
//	true - powtórka z bramki
	boolean m_bIsGoalReplay		= false;
//	czy za chwilê nast¹pi out po strzale?
	boolean m_bLastOutIsShoot	= false;
//	po restarcie ( end )
	boolean m_bRestartAfterEnd	= false;
	/**
	 * Set once in STATE_END when every player and the referee is outside or off-screen;
	 * ActionAfterStabilization then opens the end menu directly instead of through a sync call.
	 */
	boolean m_bEndBreak			= false;
	
	/**
	 * Turns true at the first change of possession that happens in STATE_GAME; Restart clears it.
	 */
	boolean m_bBallPossesToCount=false;

	/**
	 * Player taking the current special ball; chosen in StartSpecialBall, or by
	 * RestoreSpecialBallPositions for outs and corners.
	 */
	AIFootBaller m_cSpecialFB	= null;
	
	/**
	 * UpdateGame sends no outside event to this player while it stands off the field and clears
	 * the reference once it is back inside.
	 */
	AIFootBaller m_cLastSpecialFB= null;
	/**
	 * Kick-off receiver, chosen only in STATE_START_GAME; ChangePossesor drops it when it gains
	 * the ball during play.
	 */
	AIFootBaller m_cSpecialDestFB= null;

	//	dla active loss of ball
	AIFootBaller m_cActiveLossFB= null;

	//	dla intra
	AIFootBaller m_cSpecialFBRight	= null;	
	/**
	 * The two players StartIntro sends to the lottery position; UpdateIntro turns them toward the
	 * referee.
	 */
	AIFootBaller m_cSpecialFBLeft	= null;	

	/**
	 * Copy of the last chosen taker; UpdateSpecialBall falls back to it when m_cSpecialFB is null
	 * and logs the case to the crash log.
	 */
	AIFootBaller m_test_cLatestSpecialFB= null;	
	
	//	special ball
	boolean m_bGoneToSpecialBall		= false;
	/**
	 * Set once the kick-off receiver has no pending special goal, mirroring m_bGoneToSpecialBall
	 * for the taker.
	 */
	boolean m_bDestGoneToSpecialBall	= false;
	
	/**
	 * Set when the taker has finished its SPECIAL_BALL goal; kick-off then waits for this before
	 * the whistle.
	 */
	boolean m_bSpecialBallDone			= false;
	/**
	 * Gate for UpdateSpecialBall: cleared by RestartSpecialBall, set by StartSpecialBall after
	 * stabilization ends.
	 */
	boolean m_bSpecialBallStarted		= false;
	/**
	 * Keeps the kick-off whistle and the delayed pass from being issued again on later frames.
	 */
	boolean m_bStartGameWhistleDone		= false;
	
	//	restarting
	boolean m_bJustRestart	= false;
	
	//	intro
	boolean m_bTeamsGoneToLoterry	= false;
	/**
	 * The intro advances through m_bTeamsGoneToLoterry, then m_bRefereeTossing, then
	 * m_bRefereeDecision, then m_bIntroFinished; StartIntro clears all four.
	 */
	boolean m_bRefereeTossing		= false;
	boolean m_bRefereeDecision		= false;
	boolean m_bIntroFinished		= false;
	
	/**
	 * True between RestartHalf and RestartHalfRaw; it makes ActionAfterStabilization in STATE_END
	 * open the in-game menu instead of ending the match.
	 */
	boolean m_bHalfChanging			= false;
	boolean m_bMatchEnding			= false;
	boolean m_bWasHalfMenu			= false;
	/**
	 * While false, a space press must not count; SetSpaceActive(true) also clears
	 * m_bWasSpacePressed.
	 */
	boolean m_bSpaceCanBePressed	= false;
	boolean m_bWasSpacePressed		= false;
	/**
	 * Set in OnGoal while the goal reaction plays; Restart and RestartGameRaw clear it.
	 */
	boolean m_bGoalReact			= false;

	/**
	 * Lets RestartHalfRaw skip a second swap when sides have already been changed for this break;
	 * RestartHalf clears it.
	 */
	boolean m_bTeamChangedSides		= false;
	/**
	 * True when the ball left over the end line in a way that gives a goalkeeper out rather than a
	 * corner; see OnCorner.
	 */
	boolean m_bGKOut				= false;
	boolean m_bGameStarted			= false;

//	po której stronie boiska nast¹pi³ ostatni event
	int m_nSpecialGoalSide= -1;
	
//	kogo z zespo³ów wybraliœmy ?
	SelectionDest cSpecialBallSel		= null;
	/**
	 * Index of the team that takes the next restart; OnOut and OnCorner give it to the team that
	 * did not touch the ball last.
	 */
	int m_nTeamToStart			= -1;
//	który zespó³ zaczyna³ mecz ?
	int m_nTeamStartedFirstHalf	= -1;
	
	/**
	 * Draws a random time with twice m_nHalfTime as the bound; UpdateGame fires each one-time
	 * comment once the match clock passes its drawn time.
	 */
	float TossCommentTime() {
		float fRnd = GameObject.RandomFloat( m_nHalfTime * 2);
		return fRnd;
	}

	/**
	 * Each comment pair below is a done flag plus its trigger time, redrawn by Restart through
	 * TossCommentTime.
	 */
	boolean m_bTeamFirstCommented	=false;
	float m_fTeamFirstCommentTime	=0;
	boolean m_bTeamSecCommented		=false;
	float m_fTeamSecCommentTime		=0;

	/**
	 * A general comment, fired once per match at its random time.
	 */
	boolean m_bAnythigCommented		=false;
	float m_fAnythigCommentTime		=0;
	/**
	 * A weather comment, fired once per match; the file comes from ChooseWeatherComment.
	 */
	boolean m_bWeatherCommented		=false;
	float m_fWeatherCommentTime		=0;

	/**
	 * Starts true, so UpdateGame comments on a super action only while this is false and sets it
	 * back to true after commenting.
	 */
	boolean m_bWasSuperCommeneted	= true;
	//	od tado czy by³ AI czy zawodnik
	boolean m_bSuperCommentWithBaller	= false;

	/**
	 * Debug trace of the last special-ball step reached, dumped by WrtiteStateAsCrashLog.
	 */
	String m_sDB_SpecialBallPoint=" none ";
	/**
	 * Alternates 0, 1, 0, ... in Update; teams are updated only on frames where it is 0, so every
	 * other frame.
	 */
	int m_nTeamToUpdate=0;
	/**
	 * Written each UpdateGame with the module time.
	 */
	float m_fDistUpdateLastTime=0;
	int m_nUpdateInc=0;

	AIFootBaller m_cSuperSpeedSoundFB	= null;
	AIFootBaller m_cSuperFeintSoundFB	= null;
		
	/**
	 * Profiler ids; 0 means not yet registered, so Update and UpdateGame register them on their
	 * first call.
	 */
	static int PROFILE_UpdateMatch	= 0;
	static int PROFILE_UpdateTeam0	= 0;
	static int PROFILE_UpdateTeam1	= 0;
	static int PROFILE_UpdateParams	= 0;
	static int PROFILE_UpdateGame	= 0;

	void  UpdateEndGame(){
	}

	/**
	 * Stops the super-shot, super-wall, super-speed and super-feint sounds. Speed and feint sound
	 * ids are also reset to -1 so a second call does not detach them again; the shot and wall ids
	 * are kept, which lets PlaySuperSounds start them once more.
	 */
	void  ClearSuperSounds(){
		if( GameField.m_cBall.IsSuperShot() ) {
			if( GameField.m_cBall.m_nSuperShotSound != -1 )
				GameField.m_cBall.DetachSound( GameField.m_cBall.m_nSuperShotSound );
		}

		//	dzwiêk supera obroñcy ..
		AITeam cTeamLeft		= (AITeam) GetTeam(0);
		AITeam cTeamRight		= (AITeam) GetTeam(1);

		if( cTeamLeft.IsSuperWall() ) {
			if( cTeamLeft.m_cSuperWall.m_nSuperDefenceSound != -1 )
				cTeamLeft.m_cSuperWall.StopSound( cTeamLeft.m_cSuperWall.m_nSuperDefenceSound );
		}
		if( cTeamRight.IsSuperWall() ) {
			if( cTeamRight.m_cSuperWall.m_nSuperDefenceSound != -1 )
				cTeamRight.m_cSuperWall.StopSound( cTeamRight.m_cSuperWall.m_nSuperDefenceSound );
		}
		
		//	dzwiêk supera szybkoœci via ai_fballer
		if( cTeamLeft.m_bSuperSpeed ) {
			if( cTeamLeft.m_cSuperFB.m_nSuperSpeedSound != -1 ) {
				cTeamLeft.m_cSuperFB.DetachSound( cTeamLeft.m_cSuperFB.m_nSuperSpeedSound );
				cTeamLeft.m_cSuperFB.m_nSuperSpeedSound = -1;
			}
		}
		//	dzwiêk supera zwodu via ai_fballer
		if( cTeamLeft.m_bSuperFeint ) {
			if( cTeamLeft.m_cSuperFB.m_nSuperFeintSound != -1 ) {
				cTeamLeft.m_cSuperFB.DetachSound( cTeamLeft.m_cSuperFB.m_nSuperFeintSound );
				cTeamLeft.m_cSuperFB.m_nSuperFeintSound = -1;
			}
		}
		if( cTeamRight.m_bSuperSpeed ) {
			if( cTeamRight.m_cSuperFB.m_nSuperSpeedSound != -1 ) {
				cTeamRight.m_cSuperFB.DetachSound( cTeamRight.m_cSuperFB.m_nSuperSpeedSound );
				cTeamRight.m_cSuperFB.m_nSuperSpeedSound = -1;
			}
		}
		if( cTeamRight.m_bSuperFeint ) {
			if( cTeamRight.m_cSuperFB.m_nSuperFeintSound != -1 ) {
				cTeamRight.m_cSuperFB.DetachSound( cTeamRight.m_cSuperFB.m_nSuperFeintSound );
				cTeamRight.m_cSuperFB.m_nSuperFeintSound = -1;
			}
		}
	}
	
	/**
	 * Per-frame driver: profiling, base update, parameter refresh, restart handling, state
	 * dispatch, team and referee updates.
	 */
	public void Update() {
		// The first call registers four profiler sections; UpdateGame registers its own the same
		// way.
		if( PROFILE_UpdateMatch == 0 ) {
			PROFILE_UpdateMatch	= m_cModule.ProfileAdd("Soccer", "UpdateMatch");
			PROFILE_UpdateParams= m_cModule.ProfileAdd("Soccer", "UpdateParams");
			PROFILE_UpdateTeam0	= m_cModule.ProfileAdd("Soccer", "UpdateTeam0");
			PROFILE_UpdateTeam1	= m_cModule.ProfileAdd("Soccer", "UpdateTeam1");
		}

		m_cModule.ProfileBegin(PROFILE_UpdateMatch);

		// The base update runs even before the match is initialised; everything after the
		// m_bInited check needs teams and referee set up.
		super.Update();		
	
		String sBug= new StringBuffer().append( " state ").append( m_nMatchState ).append(" waiting ").append(m_bWaiting).append(" started ").append(m_bStateStarted).toString();
		
		if( !m_bInited ) return;

		// Parameters of both teams, the referee and every player are refreshed each frame before
		// any decision code reads them.
		m_cModule.ProfileBegin(PROFILE_UpdateParams);
		((AITeam)m_teams[0]).UpdateParams();
		((AITeam)m_teams[1]).UpdateParams();
		m_cReferee.UpdateParams();	
		for( int i=0; i<2; i++ )
			for( int j=0; j<m_teams[i].m_vFootBallers.size(); j++ )	{
				AIFootBaller cFBaller=(AIFootBaller)m_teams[i].m_vFootBallers.elementAt( j);
				cFBaller.UpdateParams();
			}
		m_cModule.ProfileEnd( PROFILE_UpdateParams );

	//*****************************************
	//	MacthState-global AI restarting game
	//
		if( IsStabilizationNew() ) {	
			// juz ustawilismy graczy ( po replayu ) wiec na nich czekamy
			if( !((AITeam)m_teams[0]).IsStabilization() && !((AITeam)m_teams[1]).IsStabilization() && !m_cReferee.IsStabilization() ) {
				// Stabilization ends only when both teams and the referee report it finished;
				// ClearAI(false) in ResetStabilizationNew keeps supers.
				ResetStabilizationNew();
			}
			else {
				// During the end-of-half or end-of-match walk-off, once everyone is outside or
				// off-screen the end handling is triggered once, guarded by m_bEndBreak.
				if( IsMatchState( STATE_END ) && EveryoneOutsideOrNotFrustum() && !m_bEndBreak )  {
					m_bEndBreak=true;
					m_cModule.CallSyncMethod("CallEndGameRaw");
				}
			}

		}
		else if(IsWaiting() && !IsStateStarted() ) {
			// Being an else-if, this never runs in the frame that ends stabilization, so the
			// state's start action runs on the next frame.
			ActionAfterStabilization();
		}
		
		
		// Example: after OnOut the state is STATE_OUT with started false, so nothing is dispatched
		// until ActionAfterStabilization calls ResetSpecialBallStab, which sets started.
		if( !IsStabilizationNew() && IsStateStarted() ){
			switch( GetMatchState() ){
				// In play, UpdateGame is skipped while waiting, for example between a goal and its
				// delayed OnGoal call.
				case STATE_GAME			: if(!IsWaiting()) UpdateGame(); 
											break;
				case STATE_INTRO		: UpdateIntro();				break;
				case STATE_END			: UpdateEndGame();				break;
				case STATE_CORNER		:
				case STATE_OUT			:
				case STATE_OUT_GK		:
				case STATE_START_GAME	: UpdateSpecialBall();			break;
			}
		}

		// Teams update at half the frame rate: frames 0, 2, 4 update both teams, frames 1, 3, 5
		// skip them; the referee still updates every frame.
		if( m_nTeamToUpdate==0 ) {  
			if( m_teams[0] != null ) {
				m_cModule.ProfileBegin(PROFILE_UpdateTeam0);
				((AITeam)m_teams[0]).Update();
				m_cModule.ProfileEnd(PROFILE_UpdateTeam0);
			} 
			if( m_teams[1] != null ) {
				m_cModule.ProfileBegin(PROFILE_UpdateTeam1);
				((AITeam)m_teams[1]).Update();
				m_cModule.ProfileEnd(PROFILE_UpdateTeam1);
			}
		}
		m_nTeamToUpdate=(m_nTeamToUpdate+1) % 2;
		
		m_cReferee.Update();
		m_cModule.ProfileEnd(PROFILE_UpdateMatch);
	}

	/**
	 * Returns true only if no player and not the referee is both inside the field and in the
	 * camera frustum. The break leaves only the inner loop; the outer loop continues but the
	 * result is already false.
	 */
	boolean EveryoneOutsideOrNotFrustum() {
		boolean bAllOutside=true;
		for( int t=0; t<2; t++ )
			for( int f=0; f<m_teams[t].m_vFootBallers.size(); f++ ) {
				AIFootBaller cFBaller=(AIFootBaller)m_teams[t].m_vFootBallers.elementAt(f);
				if( !cFBaller.IsOutside() && cFBaller.IsInFrustum() ) {
					bAllOutside=false;
					break;
				}
			}
		if( !m_cReferee.IsOutside() && m_cReferee.IsInFrustum() )
			bAllOutside=false;

		return bAllOutside;
	}
		
	/**
	 * Resets the intro phase flags, takes the player each team's FindNearest returns and sends
	 * both to their lottery positions with a special goal.
	 */
	void StartIntro() {
		m_bTeamsGoneToLoterry	= false;
		m_bRefereeTossing		= false;
		m_bRefereeDecision		= false;
		m_bIntroFinished		= false;

		AITeam cTeamLeft		= (AITeam) m_teams[ 0 ];
		AITeam cTeamRight		= (AITeam) m_teams[ 1 ];

		m_cSpecialFBLeft=cTeamLeft.FindNearest();
		m_cSpecialFBRight=cTeamRight.FindNearest();
		
		// Referee collision stays off for the whole intro and is restored in UpdateIntro when the
		// referee's decision animation ends.
		m_cReferee.SetIgnoreCollision();
		
		// A team with no player found sends nobody; UpdateIntro checks the same fields for null.
		if( m_cSpecialFBLeft != null ) {
			m_cSpecialFBLeft.SetSpecialGoal();
			Vector vLeft = m_cStrategy.GetLotteryPosition(m_cSpecialFBLeft);
			m_cAISystem.RequestEvent(m_cSpecialFBLeft, Event.EVENT_POS_TO_REACHED, vLeft );
		}

		if( m_cSpecialFBRight!=null ){
			m_cSpecialFBRight.SetSpecialGoal();
			Vector vRight = m_cStrategy.GetLotteryPosition(m_cSpecialFBRight);
			m_cAISystem.RequestEvent(m_cSpecialFBRight, Event.EVENT_POS_TO_REACHED, vRight );
		}
	}
	


//	////////////////////////////////////////////////////////////////////
//	//	restart gry
//	////////////////////////////////////////////////////////////////////
	public void Restart() {	
		// Makes OnReplayStop return early, since the ReplayStop below would otherwise queue a
		// break of stabilization during the restart.
		m_bJustRestart=true;

		ReplayStop();
		SoccerModule.ShowHud();	
		Match.m_cModule.GetSoccerCamera().ClearReplayCamera();

		super.Restart();

		// Ball mass is 100 on level 18 and 200 on every other level.
		float mass=200;
		if (SoccerGame.GetSoccerModule().m_nLevelID  == 18) {
			mass=100;
		}
		else
		{
			mass=200;
		}
			
		GameField.m_cBall.SetMass(mass);
				
	//	eventy na call method "przed czasem " 
		m_cModule.DisableCallMethod("CallBreakStab");
		m_cModule.DisableCallMethod("CallBreakPauseAfterGoal");
		m_cModule.DisableCallMethod("BreakSpecialBallStab");
		// Pending delayed calls from the previous match are cancelled so they cannot fire into the
		// new one.
		m_cModule.DisableCallMethod("OnGoal");

		m_nUpdateInc=0;
		
		if( CoreLogic.m_bDemo ) {
			m_cStrategy.FixDifficultyLevel( 4 );}	// w demie zawsze poziom 4
		else
			m_cStrategy.FixDifficultyLevel( CoreLogic.GetDiffLevel() );
			
		// Restarting during the second half without golden goal swaps the teams back; this must
		// come before m_nHalfNo is reset to 0 below.
		if( m_nHalfNo==1 && (!m_bGoldGoal) ) {
			ChangeTeamSides();
		}
				
		((AITeam)GetTeam(0)).ResetTeamFunction();
		((AITeam)GetTeam(1)).ResetTeamFunction();

		//	specials, etc. DestFB
		if( m_cSpecialFB != null ) 
			m_cSpecialFB.SetLocalDest( Vector.Zero );

		// Every per-match flag is cleared so no end, half or goal handling carries over.
		m_bRestartAfterEnd		= false;
		m_bEndBreak				= false;
		m_bGameStarted			= false;
		m_bHalfChanging			= false;
		m_bMatchEnding			= false;
		m_bGoalReact			= false;

		m_bBallPossesToCount	= false;
		m_bGoldGoal				= false;

		SetSpaceActive( true );
		
		m_cSpecialDestFB		= null;
		
		// The match clock is stopped and reset; StartGameDirectly or a later restart starts it
		// again.
		m_cClockRef.Stop();
		m_cClockRef.Reset();
		
		// Half 0 is needed before FixControledTeamSide, whose multiplayer branch assigns player
		// sides from the half number.
		m_nHalfNo = 0;
		
		// Each one-time comment gets a fresh random trigger time for the new match.
		m_bTeamFirstCommented	=false;
		m_fTeamFirstCommentTime	=TossCommentTime();
		m_bTeamSecCommented		=false;
		m_fTeamSecCommentTime	=TossCommentTime();

		m_bAnythigCommented		=false;
		m_fAnythigCommentTime	=TossCommentTime();
		m_bWeatherCommented		=false;
		m_fWeatherCommentTime	=TossCommentTime();
		
		ResetMatchParams();
		RestartControllers();

		// Any stabilization still in progress is cancelled before the new one is started at the
		// end of this method.
		if( IsStabilizationNew() ) 
			ResetStabilizationRaw();
	
		FixControledTeamSide();
			
		// The destination selector is hidden until FixSelectionDestSystem activates it again.
		cSpecialBallSel.SetActive(false);

		MakeWeatherEvents( SoccerGame.GetSoccerModule().m_nLevelID );

		ResetSupers();

		// Scores and statistics reset after ResetSupers, so super counters start from zero.
		m_nScoreRight=0;
		m_nScoreLeft=0;

		ResetStatistics();
				
		// Players go to their start spawn points, then their AI and supers are cleared.
		RestoreStartPositions( true );
		
		ClearAI( true );
		
		// The intro begins as a stabilization: players walk to position, then
		// ActionAfterStabilization calls StartIntro.
		SetMatchState( STATE_INTRO );

		Match.m_cModule.GetSoccerCamera().ClearEndHalfCamera();
		Match.m_cModule.GetSoccerCamera().SetEndHalfCamera();
		SetStabilizationNew( false );

		// From here OnReplayStop reacts to replays again.
		m_bJustRestart=false;
	}
	
	/**
	 * Must run before any method that uses m_cAISystem or m_cStrategy.
	 */
	void SetParams( AISystem cAI ) {
		m_cAISystem= cAI;
		m_cStrategy= cAI.m_cStrategy;
	}

// ustawia na pozycji sztramowej zawodników - po bramce, aoucie, whatever
	void RestartGame ( int nSide ){
		((AITeam)GetTeam(0)).ResetTeamFunction();
		((AITeam)GetTeam(1)).ResetTeamFunction();

		// The kick-off receiver from an earlier restart is forgotten; StartSpecialBall picks a new
		// one.
		m_cSpecialDestFB	=null;
		m_bEndBreak			= false;

		// Space cannot skip anything while players walk back for kick-off.
		SetSpaceActive( false );

		RestoreGamePositions( false );
		
		// The side passed in becomes the kick-off team once ResetSpecialBallStab calls
		// StartSpecialBall.
		m_nTeamToStart=nSide;
		
		if( IsStabilizationNew() ) 
			ResetStabilizationRaw();
	
		RestartControllers();

		// Kick-off uses RestartSpecialBall, which in STATE_START_GAME starts no timed break and
		// only begins stabilization.
		SetMatchState( STATE_START_GAME );

		// With replays on, the recorder clock restarts for the new play.
		if( CoreLogic.GetPlayer().m_bReplaysOn )
			Recorder.StartClock();

		RestartSpecialBall();
		SoccerModule.GetHud().ShowInfo();
	}

	void UpdateOrder() {
		((AITeam)m_teams[0]).UpdateOrder();
		((AITeam)m_teams[1]).UpdateOrder();
	}

	/**
	 * Swaps the halves: players are paired by index, the right team is indexed with the left
	 * team's count, and each pair exchanges spawn points and patrol paths over the left player's
	 * patrol array length. Their team numbers are relabelled, then the two m_teams entries are
	 * swapped.
	 */
	void ChangeTeamSides() {
		AITeam cTeamLeft		= (AITeam) m_teams[ 0 ];
		AITeam cTeamRight		= (AITeam) m_teams[ 1 ];
		AIFootBaller cFBallerLeft, cFBallerRight;

		SpawnPoint cSpawnPoint_left=null;
		SpawnPoint cSpawnPointStart_left=null;
		SpawnPoint cSpawnPointPresentation_left=null;

		SpawnPoint cSpawnPoint_right=null;
		SpawnPoint cSpawnPointStart_right=null;
		SpawnPoint cSpawnPointPresentation_right=null;

		PatrolNode cPatrolPath_left_0=null;
		PatrolNode cPatrolPath_left_1=null;
		PatrolNode cPatrolPath_left_2=null;
		PatrolNode cPatrolPath_left_3=null;

		PatrolNode cPatrolPath_right_0=null;
		PatrolNode cPatrolPath_right_1=null;
		PatrolNode cPatrolPath_right_2=null;
		PatrolNode cPatrolPath_right_3=null;

		int nFBCount=cTeamLeft.m_vFootBallers.size();
		
		for( int i = 0; i < nFBCount; i++ ) {
			cFBallerLeft=(AIFootBaller)cTeamLeft.m_vFootBallers.elementAt(i);
			cFBallerRight=(AIFootBaller)cTeamRight.m_vFootBallers.elementAt(i);

			// Team numbers are swapped with the slots, so after the exchange m_nTeam matches the
			// player's new index in m_teams.
			cFBallerLeft.m_nTeam=1;
			cFBallerRight.m_nTeam=0;
			
			int nPatrolCount;

			cSpawnPoint_left=cFBallerLeft.cSpawnPoint;
			cSpawnPointStart_left=cFBallerLeft.cSpawnPointStart;
			cSpawnPointPresentation_left=cFBallerLeft.cSpawnPointPresentation;

			cSpawnPoint_right=cFBallerRight.cSpawnPoint;
			cSpawnPointStart_right=cFBallerRight.cSpawnPointStart;
			cSpawnPointPresentation_right=cFBallerRight.cSpawnPointPresentation;

			cFBallerLeft.cSpawnPoint=cSpawnPoint_right;
			cFBallerLeft.cSpawnPointStart=cSpawnPointStart_right;
			cFBallerLeft.cSpawnPointPresentation=cSpawnPointPresentation_right;

			cFBallerRight.cSpawnPoint=cSpawnPoint_left;
			cFBallerRight.cSpawnPointStart=cSpawnPointStart_left;
			cFBallerRight.cSpawnPointPresentation=cSpawnPointPresentation_left;

			nPatrolCount=cFBallerLeft.aPatrolPath.length;
			for( int p=0; p<nPatrolCount; p++ ) {
				PatrolNode cLeftPatrol=cFBallerLeft.aPatrolPath[p];
				cFBallerLeft.aPatrolPath[p]=cFBallerRight.aPatrolPath[p];
				cFBallerRight.aPatrolPath[p]=cLeftPatrol;
			}
		}
		
		// Swapping the entries keeps index 0 as the side whose spawn points the team now holds.
		cTeamLeft=(AITeam)m_teams[ 0 ];
		m_teams[ 0 ] = m_teams[ 1 ];
		m_teams[ 1 ] = cTeamLeft;
		
		((AITeam)m_teams[ 0 ]).m_nSide	= 0;
		((AITeam)m_teams[ 1 ]).m_nSide	= 1;

		((AITeam)m_teams[ 0 ]).FixOrder();
		((AITeam)m_teams[ 1 ]).FixOrder();
		// Player-to-team mapping and camera follow the swap; supers are reset so none carry into
		// the new half.
		FixControledTeamSide();

		ResetSupers();
		// Tells RestartHalfRaw the swap for this break is done.
		m_bTeamChangedSides		= true;
	}
	
	/**
	 * Runs the start action of the current state once stabilization has ended, then marks the
	 * state started unless it has to wait for the half-time menu.
	 */
	void ActionAfterStabilization() {
		m_sDB_SpecialBallPoint= new StringBuffer().append(" ActionAfterStabilization ").append( GetMatchState() ).toString();

		// Only the half-time branch of STATE_END leaves the state unstarted.
		boolean bStateStarted=true;
	
		switch( GetMatchState() ) {

			case STATE_INTRO: 
				// The end-half camera is cleared and the camera follows the ball before the intro
				// begins.
				ClearSendHalfCamera();
				StartIntro(); 
				break;
				
			case STATE_END : 
				m_cModule.DisableCallMethod("CallEndGameRaw");
				Match.m_cModule.GetSoccerCamera().ClearEndHalfCamera();
				// zerujemy kinematyke pilki
				GameField.m_cBall.ResetPhysics();

				// At half time the state stays unstarted and the in-game menu opens.
				if( m_bHalfChanging ) {
					bStateStarted=false;
					m_cModule.CallMenuInGame();
				}
				else {
					// Match end: results are stored, the restart flag is set, and the end menu
					// opens directly if the walk-off has already finished (m_bEndBreak), otherwise
					// through a sync call.
					AfterMatch();
					
					m_bRestartAfterEnd=true;
					if( m_bEndBreak )
						m_cModule.CallMenuEnd();
					else
						m_cModule.CallSyncMethod( "CallMenuEnd" );
				}
				
				break;

			case STATE_CORNER	: 
			case STATE_OUT		: 
			case STATE_OUT_GK	: 
			// Every special-ball state starts the same way; ResetSpecialBallStab chooses between
			// kick-off delay and an immediate special ball.
			case STATE_START_GAME : ResetSpecialBallStab(); break;
		}
					
		if( bStateStarted )
			SetStateStarted();
	}

	/**
	 * Sends nEvent about cSecFB only if cFBaller faces cSecFB's position, holds a role that may
	 * contest (active, goalkeeper, help attacker or feinting), and its current goal can be broken.
	 */
	void SendDistanceRequest(AIFootBaller cFBaller, AIFootBaller cSecFB, int nEvent ){
		if( cFBaller.m_cStrategy.IsForwardToPos( cFBaller, cSecFB.GetPosition() ) ) {
			if( cFBaller.IsActive() || cFBaller.IsGoalKeeper() || cFBaller.IsHelpAttacker() || cFBaller.IsDoingFeint() ) {
				if( cFBaller.CanGoalBreak() )
					m_cAISystem.RequestEvent( cFBaller, nEvent, cSecFB );
			}
		}
	}

	/**
	 * For each user-controlled team, unblocks control when the focus player is farther from
	 * vDestPos than m_fMinDistToChangeFocus or there is no focus player; if it is within that
	 * distance the block state is left as it is.
	 */
	void UnblockControlForFocus( Vector vDestPos ) {
		for( int t=0; t<2; t++ ) {
			AITeam cTeam=(AITeam)m_teams[ t ];
			if( cTeam.m_bUserControled ) {
				FootBaller cFocusFB=cTeam.m_cFocusFBaller;

				if( cFocusFB != null ) {
					float fDist =cFocusFB.GetPosition().Distance( vDestPos );
					if( fDist > m_cStrategy.m_fMinDistToChangeFocus )
						cTeam.BlockControl(false);
				}
				else
					cTeam.BlockControl(false);	
			}
		}
	}

	SelectionDest GetSelectionDest() {
		return cSpecialBallSel;
	}


	///////////////////////////////////////////////////
	// statistics
	///////////////////////////////////////////////////
	int GetShootCount(int nTeam){
		return m_teams[nTeam].GetShootCount();
	}

	void ResetStateStarted(){
		m_bStateStarted=false;
	}

	/**
	 * Clears AI without supers, so an active super survives the end of stabilization.
	 */
	void ResetStabilizationNew(){
		ClearAI( false ); // bez supera
		m_bIsStabilization 	= false;
	}

	////////////////////////////////////////////////////
	//	SPEC
	////////////////////////////////////////////////////
	void SetAllDirToBall( ){
		// Players holding the user's focus are skipped so their facing stays as the user left it.
		for( int i=0; i<2; i++ ) 
			for( int j=0; j<m_teams[i].m_vFootBallers.size(); j++ ) {
				AIFootBaller cFBaller=( AIFootBaller )m_teams[i].m_vFootBallers.elementAt(j);
				if( cFBaller.HasFocus() ) continue;
				cFBaller.m_cStrategy.SetDirToBall( cFBaller );
			}
	}

	/**
	 * Drives a special-ball restart each frame: walk the taker (and at kick-off the receiver) to
	 * the ball, then once the taker has the ball aim it at a state-specific point, and at kick-off
	 * whistle and schedule the pass.
	 */
	void UpdateSpecialBall() {	
		// Nothing runs between RestartSpecialBall and StartSpecialBall.
		if( !m_bSpecialBallStarted ) return;
		
		// Fallback when the taker reference was lost: reuse the last taker chosen and log it to
		// the crash log.
		if( ( !m_bGoneToSpecialBall ) && ( m_cSpecialFB == null ) && ( m_test_cLatestSpecialFB != null ) ) {
			m_cSpecialFB=m_test_cLatestSpecialFB;
			m_cSpecialFB.SetSpecialGoal();
			GameObject.CrashLog( " ERROR  m_cSpecialFB == null in UpdateSpecialBall !!!! \n" );
		}


		// While the taker still has an unfinished special goal, its walk target is reissued each
		// frame; once the goal is done or gone, the walk phase is marked over for good.
		if( ( !m_bGoneToSpecialBall ) && m_cSpecialFB.HasSpecialGoal() && !m_cSpecialFB.IsSpecialGoalDone() ) {

			Vector vBallDestPos=GameField.m_cBall.GetPosition(); 
			//	dest przesuniêty o start game pos off
			if( IsMatchState( STATE_START_GAME ) ) {

				// Example: the ball is at z = 0 for kick-off, so a team 0 taker aims at z = 50 and
				// a team 1 taker at z = -50, the same offset StartSpecialBall used for its first
				// request.
				if( m_cSpecialFB.m_nTeam == 0 )
					vBallDestPos.fZ+=START_GAME_POS_OFF;
				else
					vBallDestPos.fZ-=START_GAME_POS_OFF;
			}
			
			m_cSpecialFB.CheckHotGoal( Event.EVENT_POS_TO_REACHED, Goal.GO_TO_SPECIAL_BALL, vBallDestPos, m_cSpecialFB.HasSpecialGoal() ); 
		}
		else
			m_bGoneToSpecialBall= true; 

		//	obsluga gracza docelowego
		if( IsMatchState( STATE_START_GAME ) ) {
			// m_cSpecialDestFB is set by StartSpecialBall whenever the state is STATE_START_GAME,
			// so it is not null here; unlike the taker, it aims at the ball itself.
			if( ( !m_bDestGoneToSpecialBall ) && m_cSpecialDestFB.HasSpecialGoal() && !m_cSpecialDestFB.IsSpecialGoalDone() )
				m_cSpecialDestFB.CheckHotGoal( Event.EVENT_POS_TO_REACHED, Goal.GO_TO_SPECIAL_BALL, GameField.m_cBall.GetPosition(), m_cSpecialDestFB.HasSpecialGoal() );
			else
				m_bDestGoneToSpecialBall=true;	
		}

		// The aiming phase needs the taker to hold the ball and to have finished walking.
		if( m_cSpecialFB != null && m_cSpecialFB.HasBall() ) {
			if( m_bGoneToSpecialBall ) {
				if( !m_bSpecialBallDone ) {
					Vector vDest=null;

					// Corner and out points use m_nSpecialGoalSide; kick-off aims at the field
					// centre; any other state keeps the taker's own position.
					switch( GetMatchState() ){
						case STATE_CORNER		: 
							vDest=m_cStrategy.GetCornerPoint( m_nSpecialGoalSide ); 
							break;

						case STATE_OUT			: 
							vDest=m_cStrategy.GetOutPoint	( m_nSpecialGoalSide );  
							break;
							
						case STATE_OUT_GK		: 
							vDest=m_cStrategy.GetGoalKeeperOutPos( m_nSpecialGoalSide ); 
							break;

						case STATE_START_GAME	: 
							vDest= GameField.cCenter.GetPosition() ; 
							break;
							
						default					: vDest=m_cSpecialFB.GetPosition(); break;
					}

					// Done once the taker has a SPECIAL_BALL goal whose special goal has finished
					// or been cleared; until then the goal is reissued with the chosen target.
					if( m_cSpecialFB.HasGoal(Goal.SPECIAL_BALL) && ( !m_cSpecialFB.HasSpecialGoal() || m_cSpecialFB.IsSpecialGoalDone() ) ) {
						m_bSpecialBallDone = true;
					}
					else
						m_cSpecialFB.CheckHotGoal(Event.EVENT_SPECIAL_BALL, Goal.SPECIAL_BALL, vDest, m_cSpecialFB.HasSpecialGoal() );
				}
			}
		}

		// Kick-off finishes only when the taker is done and the receiver has arrived; the whistle
		// sounds once and the pass is scheduled 1.5 s later.
		if( IsMatchState( STATE_START_GAME ) && m_bSpecialBallDone && m_bDestGoneToSpecialBall ) {
			if( !m_bStartGameWhistleDone ) {
				SignReferee();

				m_cSpecialFB.CallMethodIn("PassSpecialBall", 1.5f);
			
				m_bStartGameWhistleDone=true;
			}
		}
	}

	/**
	 * Skips any team that is still null.
	 */
	void ShowContexts() {
		if( m_teams[0]!=null )
			((AITeam)m_teams[0]).ShowContexts();
		if( m_teams[1]!=null )
			((AITeam)m_teams[1]).ShowContexts();
	}
	
	/**
	 * Both teams lose their supers and the HUD ends both icons before switching super display on
	 * for the player 1 team.
	 */
	void ResetSupers() {
		GetTeam(0).ResetSuper();
		SoccerModule.GetHud().FlashSuperIconEnd( 0 );
		
		GetTeam(1).ResetSuper();
		SoccerModule.GetHud().FlashSuperIconEnd( 1 );
		
		SoccerModule.GetHud().SwitchSuperOn( m_nPlayer1Team );
	}
	
	boolean IsHalfChanging(){ 
		return m_bHalfChanging; 
	}

	/**
	 * Records which team now owns the ball and refreshes both teams' decision context; a null
	 * cFBallerOn means nobody owns it.
	 */
	void ChangePossesor( FootBaller cFBallerOff, FootBaller cFBallerOn ){
		//	zerujemy pomoc
		((AITeam)GetTeam(0)).m_cHelpAttacker=null;
		((AITeam)GetTeam(1)).m_cHelpAttacker=null;

		// Help attackers are cleared for both teams on every change, including the loss of the
		// ball.
		if( cFBallerOn != null ) {
			AIFootBaller cAIFBallerOn=( AIFootBaller )cFBallerOn;
		
			// In open play a player gaining the ball drops its special goal; if it was the
			// kick-off receiver, the match forgets it too.
			if( IsMatchState(STATE_GAME )  && cAIFBallerOn.HasSpecialGoal() ) {
				if( SoccerModule.m_cMatch.m_cSpecialDestFB==cAIFBallerOn )
					SoccerModule.m_cMatch.m_cSpecialDestFB=null;  

				cAIFBallerOn.ResetSpecialGoal();
			}
			
			// Possession starts counting at the first possession in STATE_GAME, so special-ball
			// handling does not count.
			if( !m_bBallPossesToCount ) {
				if( IsMatchState(STATE_GAME ) )
					m_bBallPossesToCount=true;
			}
			
			// Any gain of the ball clears the active-loss player.
			m_cActiveLossFB=null;
			// Ownership is stored per team, not per player.
			m_cBallPossesor =cFBallerOn.m_cTeam;
		
			// fokus na piŸkê dwa razy nie musia³ bêdzie ( np. w samym sztramie )
			if( cFBallerOn.m_cTeam.m_bUserControled ) 
				if( cFBallerOn.m_cTeam.m_cFocusFBaller!=cFBallerOn ) 
					if( !cAIFBallerOn.HasSpecialGoal() )
						cFBallerOn.m_cTeam.SetFocus( cFBallerOn, false );
		}
		else
			m_cBallPossesor=null;

		// The context is refreshed on every call, whether the ball was gained or lost.
		RefreshContext();
	}

	boolean IsBallPossesor(){
		if( SoccerModule.m_cMatch.m_cBallPossesor == null )	return false;
		return true;
	}

	void SetThink(){
		for( int t=0; t<2; t++ ) 
			((AITeam)m_teams[t]).SetThink();
	}

	Vector GetSelectionDestPos(){
		return	cSpecialBallSel.GetPosition();
	}
	
	/**
	 * Puts every player and the referee back at their last valid position facing the ball. For
	 * outs and corners it then places the restarting team's nearest player at the special-ball
	 * spot facing the field centre; any m_nTeamToStart other than 0 selects team 1.
	 */
	void RestoreSpecialBallPositions() {
		for( int i=0; i<2; i++ ) {
			Team team=m_teams[ i ];
			for( int j=0; j<team.GetFootBallerCount(); j++ )	{
				AIFootBaller fb=( AIFootBaller )team.GetFootBaller(j);
			
				 fb.SetPosition( fb.m_vValidPos );
				m_cStrategy.SetDirToBall( fb );
			}
		}
		
		//	sêdzia...
		m_cReferee.SetPosition( m_cReferee.m_vValidPos );
		m_cStrategy.SetDirToBall( m_cReferee );
		
		if( IsMatchState( STATE_OUT ) || IsMatchState( STATE_CORNER ) ) {
			AITeam cTeam;
			
			if( m_nTeamToStart == 0 )
				cTeam=(AITeam)m_teams[0];
			else
				cTeam=(AITeam)m_teams[1];

			m_cSpecialFB = cTeam.FindNearest();
			Vector vPos=m_cStrategy.GetSpecialBallFBPos( m_cSpecialFB, m_nSpecialGoalSide );
			m_cSpecialFB.SetPosition ( vPos ); 
		
			GameObject.LogLine(new StringBuffer().append(" special ball restore , pos: ").append(vPos).toString());

			// Direction from the taker to the centre, normalised before SetDir.
			Vector vDir=GameField.cCenter.GetPosition();
			vDir.Sub( m_cSpecialFB.GetPosition() );
			vDir.Normalize();
			m_cSpecialFB.SetDir( vDir );
		}
	}

	/**
	 * Shows the destination selector for cTeam, hides the plain destination mark and points the
	 * camera at the selector.
	 */
	void FixSelectionDestSystem( AITeam cTeam ){
		cSpecialBallSel.m_cTeam=cTeam;
		cSpecialBallSel.SetActive(true);
		GameField.m_cDestMark.Hide();
		m_cModule.GetSoccerCamera().SetObserved(cSpecialBallSel);
	}

	void SetWaiting(){
		m_bWaiting=true;
	}

	boolean IsWaiting(){
		return m_bWaiting;	
	}

	/**
	 * Single player: player 1 gets whichever team index is user-controlled, team 0 when the left
	 * team is, otherwise team 1. Multiplayer: player 1 is team 0 in half 0 and team 1 afterwards,
	 * following the side swap.
	 */
	void FixControledTeamSide(){
		AITeam cTeamLeft= (AITeam) m_teams[ 0 ];
		AITeam cTeamRight= (AITeam) m_teams[ 1 ];

		if(! CoreLogic.m_bMultiplayer ) {
			if(cTeamLeft.m_bUserControled) {
				m_nPlayer1Team=0;
				m_nPlayer2Team=1;
			}
			else {
				m_nPlayer1Team=1;
				m_nPlayer2Team=0;
			}
		}
		else {
			if( m_nHalfNo == 0 ){
				m_nPlayer1Team=0;
				m_nPlayer2Team=1;
			}
			else {
				m_nPlayer1Team=1;
				m_nPlayer2Team=0;
			}
		}

		// Re-entering the current camera mode applies the new side mapping.
		SoccerCamera cam = m_cModule.GetSoccerCamera(); 
		cam.ChangeMode( cam.m_nMode );
	}


	/**
	 * Enabling clears any earlier space press so it cannot count for the new prompt; disabling
	 * keeps the pressed flag.
	 */
	void SetSpaceActive(boolean bActive ){
		m_bSpaceCanBePressed=bActive;
		if( bActive )
			m_bWasSpacePressed=false;
	}

	boolean IsSpaceActive(){
		return m_bSpaceCanBePressed;
	}


	/**
	 * Restarts the super-shot and super-wall sounds whose ids are still set; speed and feint
	 * sounds are not replayed here.
	 */
	void PlaySuperSounds() {
		if( GameField.m_cBall.IsSuperShot() ) {
			if( GameField.m_cBall.m_nSuperShotSound != -1 )
				GameField.m_cBall.PlaySound( GameField.m_cBall.m_nSuperShotSound );
		}

		AITeam cTeamLeft		= (AITeam) GetTeam(0);
		AITeam cTeamRight		= (AITeam) GetTeam(1);

		//	dzwiêk supera obroñcy ..
		if( cTeamLeft.IsSuperWall() ) {
			if( cTeamLeft.m_cSuperWall.m_nSuperDefenceSound != -1 )
				cTeamLeft.m_cSuperWall.PlaySound( cTeamLeft.m_cSuperWall.m_nSuperDefenceSound );
		}
		if( cTeamRight.IsSuperWall() ) {
			if( cTeamRight.m_cSuperWall.m_nSuperDefenceSound != -1 )
				cTeamRight.m_cSuperWall.PlaySound( cTeamRight.m_cSuperWall.m_nSuperDefenceSound );
		}
	}

	/**
	 * Starts the second half: if sides were not yet swapped for this break it sets half 1 and
	 * swaps. The kick-off goes to the index that started the first half; after the swap that index
	 * holds the other team, so the opposing team kicks off. Any value other than 0, including -1,
	 * selects 1.
	 */
	void RestartHalfRaw() {
		if( !m_bTeamChangedSides ){
			m_nHalfNo = 1;
			ChangeTeamSides();
		}
			
		m_bHalfChanging=false;
		m_bMatchEnding=false;

		if( m_nTeamStartedFirstHalf == 0 )
			RestartGameRaw ( 0 );
		else
			RestartGameRaw(1);
	}

	/**
	 * The ball position becomes the destination, then each team makes its nearest player active.
	 */
	void PrepareTeams(){
		GameField.SetDestPos( GameField.m_cBall.GetPosition(), false ) ;
		
		AITeam cTeam=(AITeam)m_teams[0];		
		AIFootBaller cActive=cTeam.FindNearest();
		cTeam.SetActive(cActive);
		cTeam=(AITeam)m_teams[1];		
		cActive=cTeam.FindNearest();
		cTeam.SetActive(cActive);
	}
	
	/**
	 * Places the ball for the current special state, picks the taker (goalkeeper for a goalkeeper
	 * out, otherwise the nearest player) and at kick-off a receiver, gives them special goals and
	 * sends them to their targets.
	 */
	void StartSpecialBall(int nTeam){
		m_bSpecialBallStarted=true;
		
		// The ball is marked as a special ball and taken from any owner before it is moved.
		GameField.m_cBall.SetSpecialBall();
		GameField.m_cBall.TakeBallEasy();
		// Kick-off puts the ball at the centre, a goalkeeper out at the keeper's out position, and
		// corners and outs at the strategy's special-ball point for m_nSpecialGoalSide.
		if( IsMatchState( STATE_START_GAME ) ) {
			GameField.m_cBall.SetPosition( GameField.cCenter.GetPosition() );
		}
		else if( IsMatchState( STATE_OUT_GK ) ) {
			GameField.m_cBall.SetPosition( m_cStrategy.GetGoalKeeperOutPos( m_nSpecialGoalSide ) );
		}
		else {
			GameField.m_cBall.SetPosition( m_cStrategy.GetSpecialBallPos( m_nSpecialGoalSide ) );
		}
		
		// Physics are reset after placing so no earlier velocity moves the ball.
		GameField.m_cBall.ResetPhysics();

		// The field destination follows the new ball position so team ordering uses it.
		GameField.SetDestPos( GameField.m_cBall.GetPosition(), false ) ;
		
		m_cStrategy.SetDirToCenter( m_cReferee );
		AITeam cTeam;
		
		// With no team chosen yet (-1), team 0 restarts; any other nonzero value selects team 1.
		if( nTeam == -1 )nTeam = 0;

		if( nTeam == 0 )
			cTeam=(AITeam)m_teams[0];
		else
			cTeam=(AITeam)m_teams[1];

		if( IsMatchState( STATE_OUT_GK ) ) 
			m_cSpecialFB = (AIFootBaller)cTeam.m_cGoalKeeper; 
		else
			m_cSpecialFB = cTeam.FindNearest();

		GameObject.LogLine(new StringBuffer().append(" wybrany do special ball ").append(m_cSpecialFB).toString());
	
		// Kept as the fallback UpdateSpecialBall uses if m_cSpecialFB is later null.
		m_test_cLatestSpecialFB=m_cSpecialFB;
		
		//	dest -> do StartGame
		if( IsMatchState( STATE_START_GAME ) ) {
			// The receiver is the team's nearest player other than the taker.
			m_cSpecialDestFB = cTeam.FindNearestExclude( m_cSpecialFB);
		
			GameObject.LogLine(new StringBuffer().append(" wybrany jako dest special ball ").append(m_cSpecialDestFB).toString());
		}

		// AI is cleared without supers before the special goal is set.
		m_cSpecialFB.ClearAI( false );
		m_cSpecialFB.SetSpecialGoal();
		
		if( IsMatchState( STATE_START_GAME ) ) {
			m_cSpecialDestFB.ClearAI( false );
			m_cSpecialDestFB.SetSpecialGoal();
		}
		
		// Phase flags for UpdateSpecialBall start cleared for this restart.
		m_bGoneToSpecialBall= false;
		m_bDestGoneToSpecialBall= false;
		m_bSpecialBallDone= false;
		m_bStartGameWhistleDone=false;
		
		Vector vBallDestPos=GameField.m_cBall.GetPosition(); 
		//	dest przesuniêty o start game pos off
		if( IsMatchState( STATE_START_GAME ) ) {

			if( m_cSpecialFB.m_nTeam == 0 )
				vBallDestPos.fZ+=START_GAME_POS_OFF;
			else
				vBallDestPos.fZ-=START_GAME_POS_OFF;
		}

		// The taker's first walk request goes out with event 18, using the same offset target that
		// UpdateSpecialBall reissues.
		m_cAISystem.RequestEvent ( m_cSpecialFB, 18, vBallDestPos ); 

		// The kick-off receiver walks to the strategy's kick-off receive point, not to the ball.
		if( IsMatchState( STATE_START_GAME ) )
			m_cAISystem.RequestEvent ( m_cSpecialDestFB, 18,  m_cStrategy.GetStartGameDestPos(m_cSpecialDestFB) ); 
	}

	/**
	 * Returns nTeam's share of total possession time as a percentage; example: 30 s left and 10 s
	 * right give 75 for team 0 and 25 for any other nTeam; with no possession time both return 0.
	 */
	float GetEntirePossesion(int nTeam){
	
		float fLeftTime= m_teams[0].GetEntirePossesion();
		float fRightTime= m_teams[1].GetEntirePossesion();
		float fEntireTime=fLeftTime + fRightTime;

		if( fEntireTime <= 0 )
			return 0;
			
		if(nTeam==0)
			return ( fLeftTime / fEntireTime ) * 100;
		else
			return ( fRightTime / fEntireTime ) * 100;
	}

	/**
	 * True if either player is fighting, feinting without a GO_TO_FEINT goal, or marked for a
	 * kick; such pairs get no distance events.
	 */
	boolean AreFight( AIFootBaller cFirstFB, AIFootBaller cSecFB ) {
		if( cFirstFB.IsFight() ) return true;
		if( cSecFB.IsFight() ) return true;
		if( cFirstFB.IsDoingFeint() && !cFirstFB.HasGoal( Goal.GO_TO_FEINT ) )  return true;
		if( cSecFB.IsDoingFeint() && !cSecFB.HasGoal( Goal.GO_TO_FEINT ) ) return true;
		if( cFirstFB.IsKickMark() || cSecFB.IsKickMark() ) return true;
		
		return false;
	}
	
	/**
	 * Dumps match flags, special-ball players, ball, selector, both teams, their players and the
	 * referee to the crash log.
	 */
	void WrtiteStateAsCrashLog() {
		GameObject.CrashLog( new StringBuffer().append( " Match:  \n" ).
		append( " - state " ).			append( this.GetMatchState()).append(" \n" ).
		append( " - m_bIsStabilization " ).		append( this.m_bIsStabilization ).		append( " \n" ).
		append( " - m_bWaiting " ).		append( this.m_bWaiting ).		append( " \n" ).
		append( " - m_bSpecialBallStab " ).		append( this.m_bSpecialBallStab ).		append( " \n" ).
		append( " - m_bIsGoalReplay " ).		append( this.m_bIsGoalReplay ).		append( " \n" ).
		append( " - m_bLastOutIsShoot " ).		append( this.m_bLastOutIsShoot ).		append( " \n" ).
		append( " - m_bRestartAfterEnd " ).		append( this.m_bRestartAfterEnd ).		append( " \n" ).
		append( " - m_bEndBreak " ).		append( this.m_bEndBreak ).		append( " \n" ).
		append( " - m_cSpecialFB " ).	append( this.m_cSpecialFB ).			append( " \n" ).
		append( " - m_test_cLatestSpecialFB " ).	append( this.m_test_cLatestSpecialFB ).			append( " \n" ).
		append( " - m_cSpecialDestFB " ).	append( this.m_cSpecialDestFB ).			append( " \n" ).

		append( " - m_cSpecialFBRight " ).	append( this.m_cSpecialFBRight ).			append( 
																											" - m_cSpecialFBLeft " ).
																											append( this.m_cSpecialFBLeft ).			append( 										   
		" - m_cActiveLossFB " ).	append( this.m_cActiveLossFB ).			append( " \n" ).
		append( " - m_bGoneToSpecialBall " ).		append( this.m_bGoneToSpecialBall ).		append( " \n" ).
		append( " - m_bDestGoneToSpecialBall " ).		append( this.m_bDestGoneToSpecialBall ).		append( " \n" ).
		append( " - m_bSpecialBallDone " ).		append( this.m_bSpecialBallDone ).		append( " \n" ).
		append( " - m_bSpecialBallStarted " ).		append( this.m_bSpecialBallStarted ).		append( " \n" ).
		append( " - m_bHalfChanging " ).		append( this.m_bHalfChanging ).		append( " \n" ).
		append( " - m_bWasHalfMenu " ).		append( this.m_bWasHalfMenu ).		append( " \n" ).
		append( " - m_bSpaceCanBePressed " ).		append( this.m_bSpaceCanBePressed ).		append( " \n" ).
		append( " - m_bWasSpacePressed " ).		append( this.m_bWasSpacePressed ).		append( " \n" ).
		append( " - m_bGoalReact " ).		append( this.m_bGoalReact ).		append( " \n" ).
		append( " - m_bTeamChangedSides " ).		append( this.m_bTeamChangedSides ).		append( " \n" ).
		append( " - m_bGKOut " ).		append( this.m_bGKOut ).		append( " \n" ).
		append( " - m_bGameStarted " ).		append( this.m_bGameStarted ).		append( " \n" ).
		append( " - m_nSpecialGoalSide " ).		append( this.m_nSpecialGoalSide ).		append( " \n" ).
		append( " - m_nTeamToStart " ).		append( this.m_nTeamToStart ).		append( " \n" ).
		append( " - m_nTeamStartedFirstHalf " ).		append( this.m_nTeamStartedFirstHalf ).		append( " \n" ).

		append( " - m_sDB_SpecialBallPoint " ).		append( this.m_sDB_SpecialBallPoint ).		append( " \n" ).
		append( " - BALL_pos " ).		append( GameField.m_cBall.GetPosition()	).		append( " \n" ).
		
		append( " - m_nHalfNo " ).		append( this.m_nHalfNo ).append( " - m_bGoldGoal " ).		
		append( this.m_bGoldGoal ).append( " camera -> " ).
		append( this.m_cModule.GetSoccerCamera().m_Observed ).		append( " \n" ).
		toString());

		GameField.m_cBall.WrtiteStateAsCrashLog();
		
		// The selector may not exist yet if InitSpecialBallSel has not run, so null is logged
		// instead.
		if( cSpecialBallSel != null ) 
			cSpecialBallSel.WrtiteStateAsCrashLog();
		else
			GameObject.CrashLog( "cSpecialBallSel == null \n" );

		GameObject.CrashLog( " TEAM LEFT \n" );
		((AITeam)GetTeam(0)).WrtiteStateAsCrashLog();
		GameObject.CrashLog( " TEAM RIGHT \n" );
		((AITeam)GetTeam(1)).WrtiteStateAsCrashLog();

		GameObject.CrashLog( " FBallers of  LEFT \n" );
		((AITeam)GetTeam(0)).WrtiteStateAsCrashLogFBallers();
		GameObject.CrashLog( " FBallers of  RIGHT \n" );
		((AITeam)GetTeam(1)).WrtiteStateAsCrashLogFBallers();

		m_cReferee.WrtiteStateAsCrashLog();
	}
	
	/**
	 * Places the ball 100 units from the referee's presentation spawn point along
	 * GameField._DIR_S, which is normalised first so the distance is exactly 100.
	 */
	void SetBallForReferee(){
		Vector vPos = m_cReferee.cSpawnPointPresentation.GetPosition();
		Vector vOff = new Vector( GameField._DIR_S );
		vOff.Normalize();
		vOff.Mul( 100 );
		Vector vNewPos = new Vector();
		// The sum of offset and spawn position is written into vNewPos.
		vOff.Add( vPos, vNewPos );

		GameField.m_cBall.SetPosition( vNewPos );
		
	}

	/**
	 * Picks the first-half kick-off team: a draw below 50 out of 100 gives team 0, anything else
	 * team 1.
	 */
	void SideLottery(){
		float fRnd = GameObject.RandomFloat(100);
		
		if( fRnd<50 )
			m_nTeamStartedFirstHalf=0;
		else
			m_nTeamStartedFirstHalf=1;
	}

	int GetSuperCount(int nTeam){
		return m_teams[nTeam].GetSuperCounter();
	}


	/**
	 * Full kick-off reset: clears match params and controllers, restores positions with true,
	 * clears all AI including supers and the goal reaction, then runs the normal RestartGame.
	 */
	void RestartGameRaw ( int nSide ){
		ResetMatchParams();
		RestartControllers();
		RestoreGamePositions ( true );
		ClearAI( true );
		m_bGoalReact	= false;
		RestartGame( nSide );
	}

	/**
	 * Cancels pending goal, kick-off delay and pass calls, hides the selector and destination
	 * mark, ends active super walls and drops pending super-defence requests.
	 */
	void ResetMatchParams(){
		ClearSelectionDestSystem();
		this.m_cModule.DisableCallMethod("OnGoal");	
		this.m_cModule.DisableCallMethod("StartGameDelay");	

		// A pass scheduled by a kick-off must not fire after the reset.
		if( m_cSpecialFB != null )
			m_cSpecialFB.DisableCallMethod("PassSpecialBall");
	
		AITeam cTeamLeft= (AITeam) m_teams[ 0 ];
		AITeam cTeamRight= (AITeam) m_teams[ 1 ];

		if( GameField.m_cDestMark.IsVisible() )
			GameField.m_cDestMark.Hide();

		if( cTeamLeft.IsSuperWall() ) 	cTeamLeft.ResetSuperWall();
		cTeamLeft.ResetRequestSuperDefence();
		
		if( cTeamRight.IsSuperWall() )	cTeamRight.ResetSuperWall();
		cTeamRight.ResetRequestSuperDefence();

		m_bSpecialBallStab	= false;
	}
	
	/// na podstawie katastrofy pogodowej lub poziomu, zwraca ³añcuch z komentarzem
	String ChooseWeatherComment(){
		// A weather disaster with nonzero kind takes priority over the level. Disaster kinds 1 to
		// 3 toss between two files, kind 4 and any other kind each give one file; without a
		// disaster, level 0 and levels 5 to 8 toss between two files, and every other level gets
		// one file.
		int nLevel	= this.m_cModule.m_nLevelID ;
		String sCommentWeather  = "";
		Commentator comm	= SoccerGame.game.GetCommentator();
		int nType;

		if( m_Weather.m_Disaster != null && m_Weather.m_Disaster.m_DisasterKind != 0 ){
			switch( m_Weather.m_Disaster.m_DisasterKind ) {
				case 0		:	break;
				case 1		:
				case 2		:
				case 3		:	nType = comm.Toss( 0, 1 );
								if( nType == 0 )
									sCommentWeather = "data/sounds/commentary/" + "287.wav";
								else
									sCommentWeather = "data/sounds/commentary/" + "288.wav";
								break;	
				case 4		:	sCommentWeather = "data/sounds/commentary/" + "284.wav"; break;
				default		:	sCommentWeather = "data/sounds/commentary/" + "286.wav" ;
								break;	
			}
		}
		else{
			switch( nLevel ){
				case 0		:	nType = comm.Toss( 0, 1 );
								if( nType == 0 )
									sCommentWeather = "data/sounds/commentary/" + "286.wav" ;
								else sCommentWeather = "data/sounds/commentary/" + "284.wav" ;
								break;	
				case 1		: 
				case 2		: 
				case 3		: 
				case 4		:
				case 9		:	
				case 10		:
				case 11		:
								sCommentWeather = "data/sounds/commentary/" + "286.wav" ;
								break;
														
				case 5		: 	case 6		: 
				case 7		:	case 8		: 
								nType = comm.Toss( 0, 1 );
								if( nType == 0 )
									sCommentWeather = "data/sounds/commentary/" + "285.wav" ;
								else sCommentWeather = "data/sounds/commentary/" + "284.wav";
								break;
																
				default : 		sCommentWeather = "data/sounds/commentary/" + "286.wav" ;
								break;	
			}
		}

		return sCommentWeather;
	}

	/**
	 * The whistle plays from the ball's position.
	 */
	void SignReferee() {
		GameField.m_cBall.PlaySound( "Whistle.wav" );
	}
	
	void ClearSendHalfCamera() {
		Match.m_cModule.GetSoccerCamera().ClearEndHalfCamera();
		Match.m_cModule.GetSoccerCamera().SetObserved( GameField.m_cBall );
	}

	/**
	 * Clears each team's active player, the focus of user-controlled teams, every player's AI and
	 * the referee's AI; bClearSupers is passed through to each.
	 */
	void ClearAI(boolean bClearSupers) {
	for( int t=0; t<2; t++ ){
		m_teams[t].SetActive( null );

		if( m_teams[t].m_bUserControled )
			m_teams[t].SetFocus( null, false );

		for( int i=0; i<m_teams[t].m_vFootBallers.size(); i++ ){
			AIFootBaller cFBaller=(AIFootBaller)m_teams[t].m_vFootBallers.elementAt( i );
			cFBaller.ClearAI( bClearSupers );
		}
	}
	m_cReferee.ClearAI( bClearSupers );
}

	
	/**
	 * Active supers end before the half restarts, so none carries over.
	 */
	void EndHalf() {
		//	zeby nie by³o aktywnych superów
		ResetActiveSupers();
		RestartHalf();
	}
	
	/**
	 * After a replay, stabilization is broken: a goal replay breaks the post-goal pause, any other
	 * replay breaks the restart wait. If space was pressed it happens at once, otherwise through a
	 * sync call; nothing happens while Restart is running.
	 */
	void OnReplayStop() {
		super.OnReplayStop();
		
		if(m_bJustRestart) return;
		
		if( m_bIsGoalReplay ) {
			if( m_bWasSpacePressed )
				m_cModule.CallBreakPauseAfterGoal();
			else
				m_cModule.CallSyncMethod( "CallBreakPauseAfterGoal" );
		}
		else { // jeszcze inna powtórka
			if( m_bWasSpacePressed )
				m_cModule.CallBreakStab();
			else	
				m_cModule.CallSyncMethod( "CallBreakStab" );
		}
	}
	
	/**
	 * Writes the same match state as WrtiteStateAsCrashLog to the debug log, one line per field.
	 */
	void WrtiteStateAsLog() {	
		GameObject.LogD( " Match:  \n" );
		GameObject.LogD( new StringBuffer() .append( " - state " ).			append( this.GetMatchState()).append(" " ).			append( "\n" ).toString());
		GameObject.LogD( new StringBuffer() .append( " - m_bIsStabilization " ).		append( this.m_bIsStabilization ).		append( " \n" ).				toString());
		GameObject.LogD( new StringBuffer() .append( " - m_bWaiting " ).		append( this.m_bWaiting ).		append( " \n" ).				toString());
		GameObject.LogD( new StringBuffer() .append( " - m_bSpecialBallStab " ).		append( this.m_bSpecialBallStab ).		append( " \n" ).			toString());
		GameObject.LogD( new StringBuffer() .append( " - m_bIsGoalReplay " ).		append( this.m_bIsGoalReplay ).		append( " \n" ).				toString());
		GameObject.LogD( new StringBuffer() .append( " - m_bLastOutIsShoot " ).		append( this.m_bLastOutIsShoot ).		append( " \n" ).       toString());
		GameObject.LogD( new StringBuffer() .append( " - m_bRestartAfterEnd " ).		append( this.m_bRestartAfterEnd ).		append( " \n" ).		  toString());
		GameObject.LogD( new StringBuffer() .append( " - m_bEndBreak " ).		append( this.m_bEndBreak ).		append( " \n" ).				toString());
		GameObject.LogD( new StringBuffer() .append( " - m_cSpecialFB " ).	append( this.m_cSpecialFB ).			append( " \n" ).				toString());
		GameObject.LogD( new StringBuffer() .append( " - m_cSpecialDestFB " ).	append( this.m_cSpecialDestFB ).			append( " \n" ).		toString());
		GameObject.LogD( new StringBuffer() .append( " - m_cActiveLossFB " ).	append( this.m_cActiveLossFB ).			append( " \n" ).			toString());
		GameObject.LogD( new StringBuffer() .append( " - m_bGoneToSpecialBall " ).		append( this.m_bGoneToSpecialBall ).		append( " \n" ). toString());
		GameObject.LogD( new StringBuffer() .append( " - m_bDestGoneToSpecialBall " ).		append( this.m_bDestGoneToSpecialBall ).		append( " \n" ).		toString());
		GameObject.LogD( new StringBuffer() .append( " - m_bSpecialBallDone " ).		append( this.m_bSpecialBallDone ).		append( " \n" ).	toString());
		GameObject.LogD( new StringBuffer() .append( " - m_bSpecialBallStarted " ).		append( this.m_bSpecialBallStarted ).		append( " \n" ).	toString());
		GameObject.LogD( new StringBuffer() .append( " - m_bHalfChanging " ).		append( this.m_bHalfChanging ).		append( " \n" ).		toString());
		GameObject.LogD( new StringBuffer() .append( " - m_bWasHalfMenu " ).		append( this.m_bWasHalfMenu ).		append( " \n" ).		toString());
		GameObject.LogD( new StringBuffer() .append( " - m_bSpaceCanBePressed " ).		append( this.m_bSpaceCanBePressed ).		append( " \n" ). toString());
		GameObject.LogD( new StringBuffer() .append( " - m_bWasSpacePressed " ).		append( this.m_bWasSpacePressed ).		append( " \n" ).         toString());
		GameObject.LogD( new StringBuffer() .append( " - m_bGoalReact " ).		append( this.m_bGoalReact ).		append( " \n" ).						toString());
		GameObject.LogD( new StringBuffer() .append( " - m_bTeamChangedSides " ).		append( this.m_bTeamChangedSides ).		append( " \n" ).	toString());
		GameObject.LogD( new StringBuffer() .append( " - m_bGKOut " ).		append( this.m_bGKOut ).		append( " \n" ).         toString());
		GameObject.LogD( new StringBuffer() .append( " - m_bGameStarted " ).		append( this.m_bGameStarted ).		append( " \n" ).         toString());
		GameObject.LogD( new StringBuffer() .append( " - m_nSpecialGoalSide " ).		append( this.m_nSpecialGoalSide ).		append( " \n" ). toString());
		GameObject.LogD( new StringBuffer() .append( " - m_nTeamToStart " ).		append( this.m_nTeamToStart ).		append( " \n" ).	toString());
		GameObject.LogD( new StringBuffer() .append( " - m_nTeamStartedFirstHalf " ).		append( this.m_nTeamStartedFirstHalf ).		append( " \n" ).	toString());

		GameField.m_cBall.WrtiteStateAsLog();
		
		if( cSpecialBallSel != null ) 
			cSpecialBallSel.WrtiteStateAsLog();
		else
			GameObject.LogD( "cSpecialBallSel == null \n" );

		GameObject.LogD( " TEAM LEFT \n" );
		((AITeam)GetTeam(0)).	WrtiteStateAsLog();
		GameObject.LogD( " TEAM RIGHT \n" );
		((AITeam)GetTeam(1)).	WrtiteStateAsLog();

		GameObject.LogD( " FBallers of  LEFT \n" );
		((AITeam)GetTeam(0)).	WrtiteStateAsLogFBallers();
		GameObject.LogD( " FBallers of  RIGHT \n" );
		((AITeam)GetTeam(1)).	WrtiteStateAsLogFBallers();

		m_cReferee.WrtiteStateAsLog();
	}
	
	/**
	 * Arms the timed break of a special-ball stabilization after the strategy's
	 * m_fBreakSpecialBallTime; ResetSpecialBallStab and ResetMatchParams cancel it.
	 */
	void SetSpecialBallStab(){	// po czasie z strategii zerwij stabilizacjê
		m_sDB_SpecialBallPoint = " SetSpecialBallStab ";
		m_bSpecialBallStab = true;
		m_cModule.CallMethodIn("BreakSpecialBallStab", m_cStrategy.m_fBreakSpecialBallTime);
	}

	/**
	 * Scores the goal, freezes play and schedules the rest of the goal handling after the reaction
	 * animation.
	 */
	void OnGoal(int nTeam, boolean bSuperShot) {	
		GameObject.LogLine(" On Goal ----------------");
	
		// With && binding tighter than ||, the left score rises for team 0 in half 0, for team 1
		// in half 1 without golden goal, or for team 0 in golden goal; every other case scores
		// right. The second case matches the side swap, which moves the team that started on the
		// left to index 1.
		if( ( nTeam == 0 ) && ( m_nHalfNo == 0 ) || ( nTeam == 1 ) && ( m_nHalfNo == 1 ) && ( !m_bGoldGoal )  || ( nTeam == 0 ) && ( m_bGoldGoal ) ) 
			m_nScoreLeft	++;
		else
			m_nScoreRight	++;
		
		// Only goals without a super shot fill the scoring team's super meter.
		if(!bSuperShot)
			GetTeam(nTeam).IncreaseSuperFillCount();
		
		Match.m_cModule.m_nTeamLastScored = nTeam;
		
		Team cTeamLeft = GetTeam(0);
		Team cTeamRight = GetTeam(1);

		// zerujemy supery aktywne
		ResetActiveSupers();
		// Active players and focus are cleared so no input acts during the reaction.
		cTeamLeft.ClearActiveAndFocus() ;
		cTeamRight.ClearActiveAndFocus() ;

		SoccerModule.m_cHud.ShowEventInfo( 0 );
		
		// Goal commentary starts one second later.
		m_cModule.CallMethodIn("CallCommentGoal", 1f);
			
		SignReferee();

		m_cModule.m_Clock.Stop();
		m_bGoalReact	= true;	
		// Reaction length drives the delayed OnGoal call; a super shot scales it by
		// m_fSuperShotSpeedup. Example: 3 s with speedup 0.5 gives 1.5 s, so OnGoal fires after
		// 2.5 s.
		float fAnimTime = PlayOnGoalReaction(nTeam);

		if( bSuperShot )
			fAnimTime *= GameField.m_cBall.m_fSuperShotSpeedup;

		// Waiting suspends UpdateGame until the restart finishes.
		SetWaiting() ;

		if( CoreLogic.GetPlayer().m_bReplaysOn )
			m_cModule.CallMethodIn( "CallStopTimForReplay", 1f );

		m_cModule.CallMethodIn("OnGoal", fAnimTime + 1);
		// Space is enabled so the player can skip ahead; OnReplayStop reads the pressed flag.
		SetSpaceActive(true);
	
		SoccerModule.GetHud().ShowInfo();
	}
	
	/**
	 * Cancels the ball's super shot and both teams' active supers.
	 */
	void ResetActiveSupers(){
		if( GameField.m_cBall.IsSuperShot() ) 
			GameField.m_cBall.ResetSuperShot();
		
		((AITeam)GetTeam(0)).ResetActiveSupers();
		((AITeam)GetTeam(1)).ResetActiveSupers();
	}
	
	/**
	 * Like ClearAI but clears only the teams' thinking, leaving each player's AI state.
	 */
	void ClearThink() {
	for( int t=0; t<2; t++ ) {
		m_teams[t].SetActive( null );

		if( m_teams[t].m_bUserControled )
			m_teams[t].SetFocus( null, false );
			
		((AITeam)m_teams[t]).ClearThink();
	}
	}

	/**
	 * Enters play without stabilization: state set and marked started, waiting cleared, clock and
	 * recorder started.
	 */
	void StartGameDirectly(){
		SetMatchState( STATE_GAME );
		GameField.m_cBall.ResetEventFlags();
		SoccerModule.m_cMatch.ResetWaiting();
		SoccerModule.m_cMatch.SetStateStarted();	

		m_cModule.m_Clock.Start();

		if( CoreLogic.GetPlayer().m_bReplaysOn )
			Recorder.StartClock();
	}

	/**
	 * Hides the selector, points the camera back at the ball and detaches the selector from its
	 * team.
	 */
	void ClearSelectionDestSystem(){
		cSpecialBallSel.SetActive( false );
		m_cModule.GetSoccerCamera().SetObserved( GameField.m_cBall ); 
		cSpecialBallSel.m_cTeam= null;
	}
	
	void ResetWaiting(){
		m_bWaiting = false;
	}

	void CallRefreshContext(){
		RefreshContext();
	}

	/**
	 * Decides whether two nearby outfield players contest the ball. Pairs must not be fighting and
	 * must be breakable, and both must be active or helping, or either feinting. Within active
	 * distance, opponents with one holding the ball each get event 6; otherwise, under
	 * m_fMinDistFBallers, a ball carrier that is AI-controlled or super-feinting gets event 0
	 * about its opponent.
	 */
	void CheckDistance(AIFootBaller cFirstFB, AIFootBaller cSecFB, float fDistance ){
		if( !AreFight( cFirstFB, cSecFB ) && CanBreak(cFirstFB, cSecFB) ) 
		if( ( cFirstFB.IsActive() || cFirstFB.IsHelpAttacker()) && (cSecFB.IsActive() || cSecFB.IsHelpAttacker()) 
			|| cFirstFB.IsDoingFeint() || cSecFB.IsDoingFeint() ) {
			float fScope= Strategy.GetActiveDistance(cFirstFB,cSecFB);
			if( fDistance < fScope && cFirstFB.m_cTeam != cSecFB.m_cTeam && ( cFirstFB.HasBall() || cSecFB.HasBall() ) ) {
				// A user-controlled player is only sent event 6 while chasing an unreached feint,
				// or with auto-take on when both face each other and the other player holds the
				// ball.
				if( !cFirstFB.IsUserControled() || 					
					( cFirstFB.HasGoal( Goal.GO_TO_FEINT ) && cFirstFB.GoalUnreached() ) || 
					( Strategy.m_bAutoTakeBall && BothInFront(cFirstFB,cSecFB) && cSecFB.HasBall() )
					)  {
					cFirstFB.m_bTakingBallFromKey=false;
					SendDistanceRequest( cFirstFB, cSecFB, 6 );
				}

				if( !cSecFB.IsUserControled() || 					
					( cSecFB.HasGoal( Goal.GO_TO_FEINT ) && cSecFB.GoalUnreached() ) ||
					( Strategy.m_bAutoTakeBall && BothInFront(cSecFB,cFirstFB) && cFirstFB.HasBall() )
					) {
					cSecFB.m_bTakingBallFromKey=false;
					SendDistanceRequest( cSecFB, cFirstFB, 6 );
				}
			}
			else if( fDistance < m_cStrategy.m_fMinDistFBallers ) { 

				// The close-range check applies only to opponents.
				if( cFirstFB.m_cTeam != cSecFB.m_cTeam ) {
					if( cFirstFB.HasBall() ) { 
						//	potrzeba do przeciêcia finty
						if( !cFirstFB.IsUserControled() || cFirstFB.IsSuperFeint() ) 
							SendDistanceRequest( cFirstFB, cSecFB, 0 ); }

					if( cSecFB.HasBall() ) { 
						if( !cSecFB.IsUserControled() || cSecFB.IsSuperFeint() ) 
							SendDistanceRequest( cSecFB, cFirstFB, 0 );}
				}
			}
		}
	}

	/**
	 * A goalkeeper reacts only to an opponent holding the ball within active distance and sends
	 * event 6 about that player; the keeper's own ball is ignored here.
	 */
	void CheckDistance_GK(AIFootBaller cGK, AIFootBaller cFBaller, float fDistance ){

		if( !AreFight( cGK, cFBaller ) && CanBreak(cGK, cFBaller) ) 
		{   
			float fScope= Strategy.GetActiveDistance(cGK,cFBaller);
		
			//	bramkarz i przeciwnik z pi³k¹
			if( fDistance < fScope && cGK.m_cTeam != cFBaller.m_cTeam && ( cFBaller.HasBall() ) ) {
				cGK.m_bTakingBallFromKey=false;
				SendDistanceRequest( cGK, cFBaller, 6 );
			}
		}
	}

	/**
	 * Static, so the state is shared; every change clears the started flag, forcing a new start
	 * action.
	 */
	static void SetMatchState (int nState) { 	
		m_nMatchState=nState;
		m_bStateStarted=false;
		GameObject.LogLine( new StringBuffer() .append( " set macth state " ).	append( nState ).toString());
	}
	
	static boolean IsMatchState (int nState ) { 	
		if( m_nMatchState != nState ) return false;
		else return true;
	}
	
	/**
	 * Must run before Restart or any other method that uses cSpecialBallSel; the selector is
	 * created as a control object and initialised with the module.
	 */
	void InitSpecialBallSel() {
		cSpecialBallSel=(SelectionDest)this.m_cModule.CreateObject( "SelectionDest" );
		this.m_cModule.AddControlObject( cSpecialBallSel );
		cSpecialBallSel.Init( this.m_cModule );
}
	
	/**
	 * Possession, super and shot counters are reset for each team that exists.
	 */
	void ResetStatistics(){
		if( m_teams[0] != null ){
			m_teams[0].ResetEntirePossesion();
			m_teams[0].ResetSuperCounter();
			m_teams[0].ResetShootCounter();
		}
		if( m_teams[1] != null ){
			m_teams[1].ResetEntirePossesion();
			m_teams[1].ResetSuperCounter();
			m_teams[1].ResetShootCounter();
		}	
		
	}
	
	/**
	 * Ends the match: whistle, clock stop, inputs and supers cleared, waiting set. OnMatchEnd runs
	 * 3 s later when scores differ and at once on a draw.
	 */
	void EndGame(){
		ResetMatchParams();
		SignReferee();
		m_cModule.m_Clock.Stop();

		Team cTeamLeft = GetTeam(0);
		Team cTeamRight = GetTeam(1);

		cTeamLeft.ClearActiveAndFocus() ;
		cTeamRight.ClearActiveAndFocus() ;

		m_bHalfChanging=false;
		m_bMatchEnding=true;
		GameObject.LogLine(" !!!!!!!!END_GAME!!!11111! ");
		ResetActiveSupers();
		SetWaiting() ;
		
		if( m_nScoreLeft != m_nScoreRight ) 
			m_cModule.CallMethodIn("OnMatchEnd", 3 );
		else
			m_cModule.OnMatchEnd();
		
		GameField.m_cBall.TakeBallEasy();
		SetSpaceActive( true );
	}
	
	/**
	 * In-play update: one-time commentary, ball destination tracking, outside detection for every
	 * player, and pairwise distance checks that trigger contests.
	 */
	void UpdateGame() { 
		if( PROFILE_UpdateGame == 0 ) {
			PROFILE_UpdateGame	= m_cModule.ProfileAdd("Soccer", "UpdateGame");
		}

		m_cModule.ProfileBegin(PROFILE_UpdateGame);

		Vector vBallPos;

	//komentarz
		Commentator cComm = SoccerGame.game.GetCommentator();
		
		// Each one-time comment fires once after its random time has passed and only while the
		// commentator is silent; otherwise it is retried next frame.
		if( !m_bTeamFirstCommented && m_cModule.m_Clock.GetMatchTimeF() > m_fTeamFirstCommentTime && !cComm.IsTalking() ) {
			cComm.CommentTeam( this.GetTeam( this.m_nPlayer1Team ).m_nAnimalType );
			m_bTeamFirstCommented=true;
		}
		
		if( !m_bTeamSecCommented && m_cModule.m_Clock.GetMatchTimeF() > m_fTeamSecCommentTime && !cComm.IsTalking() ) {
			cComm.CommentTeam( this.GetTeam( this.m_nPlayer2Team ).m_nAnimalType );
			m_bTeamSecCommented=true;
		}
		if( !m_bAnythigCommented && m_cModule.m_Clock.GetMatchTimeF() > m_fAnythigCommentTime && !cComm.IsTalking() ) {
			cComm.CommentFun();
			m_bAnythigCommented=true;
		}
		if( !m_bWeatherCommented && m_cModule.m_Clock.GetMatchTimeF() > m_fWeatherCommentTime && !cComm.IsTalking() ) {
			cComm.CommentWeather(  ChooseWeatherComment() );
			m_bWeatherCommented=true;
		}

		// A super action is commented once while either team has a super running, waiting for
		// silence.
		if( ( GetTeam(0).m_bSuperDoing || GetTeam(1).m_bSuperDoing ) && !m_bWasSuperCommeneted  ) {
			if( !cComm.IsTalking() ) { 
				cComm.CommentSuperAction( m_bSuperCommentWithBaller );
				m_bWasSuperCommeneted=true; 
			}
		}

		if( !GameField.m_cBall.IsDestReached() )
			GameField.m_cBall.CheckDestReached();
	
		if( GameField.m_cDestMark.IsVisible() ) {
			if( GameField.m_cBall.IsDestReached() )
				GameField.m_cDestMark.Hide();
		}

		
	// dest ball update
		vBallPos = GameField.m_cBall.GetPosition();
		GameField.m_cBall.SetFlag(8);
	
	//	dest pi³ki *******	
		if( GameField.m_cBall.GetOwner() == null  || !GameField.m_cBall.GetOwner().IsGoalKeeper() ) {
	
		// A ball that has stopped inside the field, away from the destination, with the
		// destination reached becomes the new destination.
		if( !GameField.m_cBall.IsMoving() && !vBallPos.IsEqual( GameField.GetDestPos() ) ) 
			{
			if( ( GameField.GetZoneForPointVertical(vBallPos) != GameField._ZONE_OUT_BOTTOM ) &&
				( GameField.GetZoneForPointVertical(vBallPos) != GameField._ZONE_OUT_TOP ) &&
				( GameField.GetZoneForPoint(vBallPos, 0)!=GameField._ZONE_OUT_LEFT ) &&
				( GameField.GetZoneForPoint(vBallPos, 0)!=GameField._ZONE_OUT_RIGHT ) )
					if( GameField.m_cBall.IsDestReached() )
						GameField.SetDestPos( vBallPos, false ) ;
			}

		// A moving ball that is owned, or whose destination was reached, drags the destination
		// along and reorders both teams.
		if(  GameField.m_cBall.IsMoving() && ( GameField.m_cBall.m_bHasOwner || GameField.m_cBall.IsDestReached()  ) ) {
			GameField.SetDestPos( vBallPos, false );
			UpdateOrder();
		}
		}


		// Checked again because the destination may have just moved onto the ball.
		if( GameField.m_cDestMark.IsVisible() ) {
			if( GameField.m_cBall.IsDestReached() )
				GameField.m_cDestMark.Hide();
		}

	// ********************************************************************************	
		
		m_fDistUpdateLastTime= SoccerGame.GetSoccerModule().GetTime();
		
	
		// Marks each player outside when its zone lies past any of the four field edges and asks
		// it to return.
		for( int i=0; i<2; i++ ) 
			for( int j=0; j<m_teams[i].m_vFootBallers.size(); j++ ) {
					AIFootBaller cFBaller=(AIFootBaller)m_teams[i].m_vFootBallers.elementAt( j );

						int nZone=cFBaller.GetZone();
						int nZoneVertical = GameField.GetZoneForPointVertical( cFBaller.GetPositionVectorVolatile() );

						if( ( nZone == GameField._ZONE_OUT_LEFT ) || ( nZone == GameField._ZONE_OUT_RIGHT ) || ( nZoneVertical == GameField._ZONE_OUT_BOTTOM ) || ( nZoneVertical == GameField._ZONE_OUT_TOP ) ) {
							cFBaller.m_bOutside 			= true;
					
							// Stabilizing players and the last special taker get no outside event.
							if( cFBaller.IsStabilization() || cFBaller == m_cLastSpecialFB ) {}
							else 
								m_cAISystem.RequestEvent(cFBaller, Event.EVENT_OUTSIDE, cFBaller.GetPosition() );
						}
						else { 
							cFBaller.m_bOutside = false;

							if( cFBaller == m_cLastSpecialFB ) {
								m_cLastSpecialFB = null;
							}
						}
		}
        
	// sprawdzanie odleg³oœci miêdzy parami zawodników
	int nCountLeft = m_teams[0].m_vFootBallers.size();
	int nCountRight = m_teams[0].m_vFootBallers.size();
	// Every unordered pair is visited once as (j, j + i) with gap i; for 4 players: i = 1 gives
	// (0,1),(1,2),(2,3), i = 2 gives (0,2),(1,3), i = 3 gives (0,3).
	int nEntireCount = nCountLeft + nCountRight;

	for( int i = 1; i < nEntireCount; i++ )
        for( int j = 0; j < nEntireCount; j++ )
		{
			int nFB1 = j;
			int nFB2 = j + i;

			if( nFB2 < nEntireCount ) 
			{
				//pierwszy
				AIFootBaller cFB1;
				// Combined indices at or past nCountLeft map to the right team; example with
				// nCountLeft 5, index 7 is right player 2.
				if( nFB1 >= nCountLeft )
				{
					int nRight = nFB1 - nCountLeft;
					cFB1 = ( AIFootBaller )m_teams[1].m_vFootBallers.elementAt( nRight );
				}
				else
				{
					cFB1 = ( AIFootBaller )m_teams[0].m_vFootBallers.elementAt( nFB1 );
				}
				
				AIFootBaller cFB2;
				if( nFB2 >= nCountLeft )
				{
					int nRight = nFB2 - nCountLeft;
					cFB2 = ( AIFootBaller )m_teams[1].m_vFootBallers.elementAt( nRight );
				}
				else
				{
					cFB2 = ( AIFootBaller )m_teams[0].m_vFootBallers.elementAt( nFB2 );
				}
				
			    float zFB1 = cFB1.GetPositionVectorVolatile().fZ;
				float zFB2 = cFB2.GetPositionVectorVolatile().fZ;
				float fAbsoluteDistZ = Math.abs( zFB1 - zFB2 );
				// Cheap Z-only prefilter: only pairs closer than m_fMinDistFBallers + 50 along Z
				// get a full distance check.
				if( fAbsoluteDistZ  < m_cStrategy.m_fMinDistFBallers + 50 )
				{
					float fDistance =cFB1.GetDistanceTo( cFB2 );
					
					// If either player is a goalkeeper the keeper check is used, and when both
					// are, the first one is treated as the keeper.
					if( cFB1.IsGoalKeeper() )	CheckDistance_GK(cFB1, cFB2, fDistance );
					else 
					if( cFB2.IsGoalKeeper() )	CheckDistance_GK(cFB2, cFB1, fDistance );
					else 
					{
						CheckDistance(cFB1 ,cFB2, fDistance);
					}
				}
			}
		}

		m_cModule.ProfileEnd(PROFILE_UpdateGame);
	}
	

	/**
	 * Handles the ball leaving over an end line. Team 1 over _CORNER_LEFT or team 0 over
	 * _CORNER_RIGHT gives a goalkeeper out; otherwise a corner. The team that did not touch last
	 * restarts.
	 */
	void OnCorner( FootBaller cFB, int nSide ) {	
		SignReferee();
		
		m_cModule.m_Clock.Stop();
		m_bGKOut=false;

		if(  nSide==Ball._CORNER_LEFT  && cFB.m_nTeam==1 ) 	m_bGKOut=true;
		if(  nSide==Ball._CORNER_RIGHT && cFB.m_nTeam==0  ) 	m_bGKOut=true;

		m_bLastOutIsShoot=false;
		if( m_bGKOut ) {	// aut
			SoccerModule.m_cHud.ShowEventInfo( 1 );
			
			// A missed shot requests a replay stop when replays are on, and the commentator picks
			// a missed-shot comment through TossHalf(70), otherwise a plain out comment.
			if( GameField.m_cBall.IsShooted() ) {
				m_bLastOutIsShoot=true;

				if( CoreLogic.GetPlayer().m_bReplaysOn )
					m_cModule.CallMethodIn( "CallStopTimForReplay", 1f );
				
				if( SoccerGame.game.GetCommentator().TossHalf( 70 ) )
					SoccerGame.game.GetCommentator().CommentMissedShot( cFB.m_nAnimalType );
				else
					SoccerGame.game.GetCommentator().CommentOut();
			}
			else
				SoccerGame.game.GetCommentator().CommentOut();
		}
		else {
			SoccerModule.m_cHud.ShowEventInfo( 2 );
			SoccerGame.game.GetCommentator().CommentCorner();
		}
		
		if( m_bGKOut ) 
			SetMatchState( STATE_OUT_GK );
		else 
			SetMatchState( STATE_CORNER );
	
		// The side is kept for the special-ball position lookups.
		m_nSpecialGoalSide = nSide;

		if( cFB.m_nTeam == 0 )
			m_nTeamToStart = 1;
		else
			m_nTeamToStart = 0;
		
		RestartSpecialBall();
	}

	/**
	 * True only when each player is forward toward the other's position, which CheckDistance uses
	 * for auto-taking the ball.
	 */
	boolean BothInFront( AIFootBaller cFirstFB, AIFootBaller cSecFB ){
		return (cFirstFB.m_cStrategy.IsForwardToPos( cSecFB, cFirstFB.GetPosition() ) && cFirstFB.m_cStrategy.IsForwardToPos( cFirstFB, cSecFB.GetPosition() )) ;
	}
	
	/**
	 * Cancels stabilization on both teams and the referee and clears waiting, without clearing AI.
	 */
	void ResetStabilizationRaw(){
		((AITeam)m_teams[0]).ResetStabilizationRaw();
		((AITeam)m_teams[1]).ResetStabilizationRaw();
		m_cReferee.ResetStabilization();
		m_bIsStabilization = false;
		ResetWaiting();
	}
	
	/**
	 * Begins a special-ball restart: stops the running special ball, replaces any stabilization,
	 * and for every state except kick-off arms the timed break.
	 */
	void RestartSpecialBall(){
		m_sDB_SpecialBallPoint = " RestartSpecialBall ";
		m_bSpecialBallStarted = false;

		if( IsStabilizationNew() )
			ResetStabilizationRaw();
		
		if( !IsMatchState(STATE_START_GAME ) ) {
			SetSpecialBallStab();
		}
			
		// Players walk to their places without delay; ActionAfterStabilization continues once they
		// arrive.
		SetStabilizationNew( false );
	}
	
	/**
	 * Starts a restart walk: sets waiting and the stabilization flag, takes the ball from its
	 * current owner and stabilizes both teams and the referee; bWithDelay is passed to both teams.
	 */
	void SetStabilizationNew(boolean bWithDelay){
		SetWaiting();

		m_bIsStabilization=true;
		
		Ball cBall			= GameField.m_cBall;

		if( cBall.GetCurOwner() != null )
			((AIFootBaller) cBall.GetCurOwner()).DetachBall();

		((AITeam)m_teams[0]).SetStabilization( bWithDelay );
		((AITeam)m_teams[1]).SetStabilization( bWithDelay );
		m_cReferee.SetStabilization() ;
	}
	
	AIMatch(){
		super();
		// Each construction is counted by SoccerGame.
		SoccerGame.IncMatch();
	}

	/**
	 * Returns false when one player's goal cannot be broken and the other is not feinting.
	 * Example: the first player cannot break and the second is not feinting gives false, even if
	 * the second can break. Logging happens only when either player's Condition holds.
	 */
	boolean CanBreak( AIFootBaller cFirstFB, AIFootBaller cSecFB ){
			if( ( !cFirstFB.CanGoalBreak() && !cSecFB.IsDoingFeint() ) || ( !cSecFB.CanGoalBreak() && !cFirstFB.IsDoingFeint() ) ) {
				if( cFirstFB.Condition() || cSecFB.Condition() ) {
					if( !cFirstFB.CanGoalBreak() ) 
						GameObject.LogLine(new StringBuffer() .append( cFirstFB ).append( " no can break (match)" ).append( cFirstFB.GetGoal() ).toString());

					if( !cSecFB.CanGoalBreak() ) 
						GameObject.LogLine(new StringBuffer() .append( cSecFB ).append( " no can break (match)" ).append( cSecFB.GetGoal() ).toString());
					}
					return false;
			}

			return true;
	}
	
	boolean IsStabilizationNew(){
		return m_bIsStabilization;
	}


	void SetStateStarted(){
		m_bStateStarted=true;
	}

	boolean IsStateStarted(){
		return m_bStateStarted;
	}
	
	
	/**
	 * Ends a special-ball stabilization: cancels the break and replay timers, restores HUD and
	 * camera except at kick-off, fades in, then starts StartGameDelay after 1.5 s at kick-off or
	 * starts the special ball at once.
	 */
	void ResetSpecialBallStab() {
		m_cModule.DisableCallMethod("BreakSpecialBallStab");
		m_cModule.DisableCallMethod("CallBreakStab");
		m_cModule.DisableCallMethod("CallReplay");

		if( !IsMatchState(STATE_START_GAME ) ) {
			SoccerModule.ShowHud();	
			Match.m_cModule.GetSoccerCamera().ClearReplayCamera();
		}
	
		m_cModule.StartFadeIn();
		m_bSpecialBallStab 	= false;

		if( IsMatchState(STATE_START_GAME ) ) 
			m_cModule.CallMethodIn( "StartGameDelay", 1.5f );
		else
			StartSpecialBall( m_nTeamToStart );
		
		// Marks the state started so Update begins dispatching UpdateSpecialBall.
		SetStateStarted();
	}
	
	/**
	 * Begins half time: whistle, clock stop, ball taken, resets, then STATE_END with delayed
	 * stabilization. m_bHalfChanging makes ActionAfterStabilization open the in-game menu instead
	 * of ending the match.
	 */
	void RestartHalf() {
		m_bGameStarted=false;	
	//	sign referee
		SignReferee();

		m_cModule.m_Clock.Stop();
		
		GameField.m_cBall.TakeBallEasy();

		ResetMatchParams();
		RestartControllers();

		if( IsStabilizationNew() )
			ResetStabilizationRaw();
			
		cSpecialBallSel.SetActive(false);

		m_bHalfChanging=true;
		m_bMatchEnding=false;
		m_bWasHalfMenu=false;
		// Cleared so RestartHalfRaw performs the side swap for this break.
		m_bTeamChangedSides = false;
		
		SetMatchState( STATE_END );
		SetStabilizationNew( true );

		Match.m_cModule.GetSoccerCamera().SetEndHalfCamera();
		SetSpaceActive( true );
	}

	/**
	 * Handles a ball over a side line: whistle, comment, clock stop, STATE_OUT, and the restart
	 * goes to the team that did not touch last.
	 */
	void OnOut(FootBaller cFB, int nSide, float fZofOut ) {
		SignReferee();
		SoccerGame.game.GetCommentator().CommentOut();
		m_cModule.m_Clock.Stop();

		SoccerModule.m_cHud.ShowEventInfo( 1 );
		SetMatchState( STATE_OUT );
		m_nSpecialGoalSide = nSide;
		m_bLastOutIsShoot= false;
		
		if( cFB.m_nTeam==0 ) 
			m_nTeamToStart=1;
		else 
			m_nTeamToStart=0;
	
		// Stored Z of where the ball went out, kept for the out restart.
		m_fZofOut = fZofOut;
		RestartSpecialBall();
	}
	
	void SetSelectionDestPos( Vector vPos ){
		cSpecialBallSel.SetPosition(vPos);
	}

	/**
	 * Builds one context and, for each team, sets possession as nobody, my team or opponent team
	 * relative to that team before passing it on.
	 */
	void RefreshContext() {		
		DecisionContext cDecContext = new DecisionContext();
		SoccerGame.IncCtx();
		
		for( int i=0; i<2; i++ ) {
			if( m_cBallPossesor == null )
				cDecContext.m_nBallPossesor=DecisionContext.NOBODY;
			else if( ( m_teams[ i ] == m_cBallPossesor ) )
				cDecContext.m_nBallPossesor=DecisionContext.MY_TEAM;
			else 
				cDecContext.m_nBallPossesor=DecisionContext.OPPONENT_TEAM;
			
			((AITeam)m_teams[i]).RefreshMatchContext( cDecContext );
		}
	}
	
	void EndMatch(){
		EndGame();
	}
	
	/**
	 * Stores the final score in the match data, clears weather events and, outside demo mode,
	 * schedules the end-of-match comment after 0.5 s.
	 */
	void AfterMatch() {
		m_cMatchData.m_nGoalsHost = m_nScoreLeft;
		m_cMatchData.m_nGoalsGuest = m_nScoreRight;

		ClearWeatherEvents();

		Commentator cComm = SoccerGame.game.GetCommentator();

		if( !CoreLogic.m_bDemo )
			cComm.CallMethodIn( "CommentMatchEnd", 0.5f ); 
	}
	
	static int GetMatchState () {
		return m_nMatchState;
	}
	
	/**
	 * Clears the input controller of each user-controlled team so no buffered input carries into
	 * the restart.
	 */
	void RestartControllers() {
		AITeam cTeamLeft = (AITeam) m_teams[ 0 ];
		AITeam cTeamRight = (AITeam) m_teams[ 1 ];

		if( cTeamLeft.m_bUserControled ) 
			cTeamLeft.GetTeamController().Clear();

		if( cTeamRight.m_bUserControled ) 
			cTeamRight.GetTeamController().Clear();
	}
	
	/**
	 * Drops every player and selector reference held here before the base class deletes the match.
	 */
	public void delete(){
		m_cSpecialFB = null;
		m_cLastSpecialFB = null;
		m_cSpecialDestFB = null;
		m_cActiveLossFB = null;

		m_cSpecialFBRight = null;
		m_cSpecialFBLeft = null;

		m_test_cLatestSpecialFB = null;	

		cSpecialBallSel = null;
		m_cSuperSpeedSoundFB = null;
		m_cSuperFeintSoundFB = null;

		super.delete();
	}
	
	/**
	 * Steps the intro each frame: wait for both teams' special goals, turn the lottery players to
	 * the referee, play the toss reaction, then the signal reaction, then draw the kick-off team
	 * and restart.
	 */
	void UpdateIntro() {
		if( m_bIntroFinished ) return;

		AITeam cTeamLeft		= (AITeam) m_teams[ 0 ];
		AITeam cTeamRight		= (AITeam) m_teams[ 1 ];

		if( !m_bTeamsGoneToLoterry ) {
			// Until every player of both teams has finished its special goal, the lottery players
			// keep being sent to their positions.
			if( cTeamLeft.EveryOneSpecialGoalDone() && cTeamRight.EveryOneSpecialGoalDone() ) {
				if( m_cSpecialFBLeft != null ) 
					m_cSpecialFBLeft.ChangeDirectionLogic( m_cStrategy.GetActionDirToDest( m_cSpecialFBLeft, m_cReferee.GetPosition(), false ) );

				if( m_cSpecialFBRight != null ) 
					m_cSpecialFBRight.ChangeDirectionLogic( m_cStrategy.GetActionDirToDest( m_cSpecialFBRight, m_cReferee.GetPosition(), false ) );
			
				m_bTeamsGoneToLoterry = true;

				m_cReferee.SetReactType( "sedzia_losuje" );
				m_cReferee.SetNoDone();
				m_cReferee.ChangeActivity( "Reakcja" );

				m_bRefereeTossing = true;
			}
			else {
				if( m_cSpecialFBLeft != null ) {
					Vector vLeft = m_cStrategy.GetLotteryPosition(m_cSpecialFBLeft);
					cTeamLeft.CheckHotSpecialGoals( 18, 22, vLeft);
				}

				if( m_cSpecialFBRight != null ) {
					Vector vRight = m_cStrategy.GetLotteryPosition(m_cSpecialFBRight);
					cTeamRight.CheckHotSpecialGoals( 18, 22, vRight);
				}
			}
		}

		// Once the toss reaction is done the referee stands, then plays the signal reaction.
		if( m_bRefereeTossing && m_cReferee.Done() ) {
			m_cReferee.ChangeActivity( "Stanie" );

			m_cReferee.SetReactType( "sedzia_daje_znak" );
			m_cReferee.SetNoDone();
			m_cReferee.ChangeActivity( "Reakcja" );

			m_bRefereeDecision = true;
			m_bRefereeTossing = false;
		}

		// After the signal the intro ends for good, referee collision returns, and the drawn team
		// kicks off.
		if( m_bRefereeDecision && m_cReferee.Done() ) {
			m_bIntroFinished = true;
			m_cReferee.ResetIgnoreCollision();
			SideLottery();
			RestartGame( m_nTeamStartedFirstHalf );
		}
	}

	/**
	 * Ignores a team index whose slot is null.
	 */
	void SetActive( int nTeam, FootBaller cFBaller ) {
		if( m_teams[ nTeam ] != null )
			((AITeam) m_teams[ nTeam ]).SetActive( cFBaller );
	}
}
