/**
 * Coordinates one soccer match: it holds both teams, the referee, the clock, the score and the
 * weather, and moves them through start, replay and per-frame time checks. StartMatch resets each
 * team's super state, starts the clock and calls GoLive on every footballer and the referee, then
 * casts itself to AIMatch and calls Restart. Update turns the clock into whole seconds each frame
 * and, once a half's limit is reached in open play, ends the half, enters golden goal or ends the
 * match. Replay and ReplayStop flip the static m_bPlaying flag and switch the ball and footballers
 * between playback and live play. MakeWeatherEvents fills a scripted event list with weather
 * periods placed end to end across both halves. SetModule, SetReferee and SetTeam for both sides
 * must run before the methods that dereference the clock, module, referee or teams.
 */
public class Match
{	
		
	/**
	 * Static, so it survives across Match instances; Restart resets it when present and creates it
	 * only outside championships.
	 */
	static MatchData m_cMatchData = null;
	boolean m_bCommentaryDone = false;
	
	/**
	 * Marks plain weather; TossWeatherType returns it and it is passed as a weather kind like the
	 * other type indices.
	 */
	static final int WEATHER_NORMAL = -1;
	
	/**
	 * Shortest weather period TossWeatherTime will return, except on level 19.
	 */
	static final float MIN_WEATHER_TIME = 40.0f;
	/**
	 * Index 0 is the left team and 1 the right; SetTeam copies the index into the team's m_nSide.
	 */
	Team m_teams[] = new Team[2];
	Team m_cBallPossesor = null;
	
	/**
	 * Length of one half in clock seconds, read from the player in the constructor; the full match
	 * ends at twice this value.
	 */
	int m_nHalfTime = 0;
	/**
	 * Even values count as the first half in IsFirstHalf.
	 */
	int m_nHalfNo = 0;
	/**
	 * Once set, Update no longer ends halves or plays the closing beeps.
	 */
	boolean m_bGoldGoal = false;
	
	boolean m_bAIActive = true;
	
	int m_nPlayer1Team = 0;
	int m_nPlayer2Team = 1;
	
	Strategy m_cStrategy = null;
	
	static SoccerModule m_cModule = null;
	
	Weather m_Weather = new Weather();
	ScriptedEventList	m_Events =  null;
	
	boolean m_bInited = false;

	Clock m_cClockRef = null;

	int m_nScoreLeft = 0;
	int m_nScoreRight = 0;
	
	boolean m_bStabilizationState = true;
	
	/**
	 * With a 90 second half, the beep sounds from second 87 onward.
	 */
	int m_nBeepLastSeconds = 3;
	
	boolean m_bJustMatchStarted = false;
	
	AIReferee m_cReferee = null;
	
	
	void  StartGame( int nTeam )
	{
	}
	
		
	void EndHalf()
	{
	}
	
	/**
	 * Leaves replay mode by clearing the shared flag, re-enabling every footballer's AI and
	 * restarting the music; both teams must be set.
	 */
	void OnReplayStop()
	{
		m_bPlaying = false;
		m_bInited = true;
		Team cTeam = null;
		FootBaller fb = null;
		int i,j;
		for( i=0; i<2; ++i ){
			cTeam = GetTeam(i);
			for(j=0; j<cTeam.GetFootBallerCount(); ++j) {
				fb = cTeam.GetFootBaller(j);
				((AIFootBaller) fb).SetActiveAI(true);
			}
		}

		m_cModule.PlayMusic();
		
		
	}
	
		/**
		 * Draws a float in a range of nTypeCount*10+10 and splits it into bands of 10: the first
		 * band gives normal weather, each later band a type index. For nTypeCount 2 the range is
		 * 30, so 7 gives normal, 17 gives 0 and 25 gives 1.
		 */
		int TossWeatherType( int nTypeCount,  float fTimePoint )
		{

			final float MAX_TYPES = (nTypeCount * 10 + 10);
			float fRnd = GameObject.RandomFloat(MAX_TYPES);
			
			// the lowest 10 of the range, and the very start of the match, keep normal weather
			if ( (fRnd < 10.0f ) || ( fTimePoint == 0.0f ) ) return WEATHER_NORMAL;
			
			// Removing the normal band makes the first weather band start at index 0.
			fRnd -= 10.0f;
			int nResult = (int)(fRnd / 10.0f);
			
			return nResult;

		}
		
		void  UpdateWeather( float fTime )
		{	
			m_Weather.UpdateWeather( fTime );
		}
		

		
		/**
		 * Only the clock is stopped, so Update sees no advancing seconds until ResumeMatch.
		 */
		void PauseMatch()
		{
			m_cClockRef.Stop();
		}
		
		void ResumeMatch()
		{
			m_cClockRef.Start();
		}
		
		void EndMatch()
		{

		}

		/**
		 * Order matters: the camera is forced to update before the fade-in starts, the clock
		 * starts before everyone goes live, and Restart comes last after m_bInited is set; the
		 * cast requires this object to be an AIMatch.
		 */
		void StartMatch()
		{
			GameObject.CrashLog("StartMatch");
			
			Team	cTeamLeft	= GetTeam( 0 );
			Team	cTeamRight	= GetTeam( 1 );
			
			GameObject.LogLine(" TL: " + cTeamLeft + " TR: " + cTeamRight);
			cTeamLeft.ResetSuper();
			cTeamRight.ResetSuper();
			
			m_cModule.GetSoccerCamera().ForceUpdate();
			
			m_cModule.StartFadeIn();
		
			m_cClockRef.Start();
			
			GoLive();

			m_bJustMatchStarted = true;
			
			m_bInited = true;
			
		
			((AIMatch) this).Restart();
		}
		
		void SetReferee( AIReferee cReferee)
		{
			m_cReferee = cReferee;
		}
		AIReferee GetReferee()
		{
			return m_cReferee;
		}
		/**
		 * Null teams are skipped, but the referee must already be set through SetReferee.
		 */
		void GoLive()
		{
			int i,f;
			for( i=0; i<2; ++i ){
				if( m_teams[i] != null )
					for( f=0; f<m_teams[i].m_vFootBallers.size(); ++f ){
						FootBaller cFBaller = ((FootBaller)m_teams[i].m_vFootBallers.elementAt( f ));
						cFBaller.GoLive();
					}
			}
			
			m_cReferee.GoLive();
		}	
		
		void ClearTeams( )
		{
			m_teams[0] = null;
			m_teams[1] = null;
		}
		
		/**
		 * nInd must be 0 or 1, the array size; the team also records which side it plays on.
		 */
		void SetTeam( int nInd, Team cTeam )
		{
			m_teams[ nInd ] = cTeam;
			cTeam.m_nSide = nInd;
		}
		
		/**
		 * Records a frame first, then prepares match data and the opening commentary.
		 */
		void Restart()
		{
			Record();
			
			m_bCommentaryDone = false;
			
			SoccerGame.game.GetCommentator().ClearCurrComment();
			
			// These stay -1 when championship mode has no match data, and -1 is then passed to the
			// commentator.
			int nTeamHost = -1, nTeamGuest = -1;
			
			
			// Existing data is kept and only its results are reset; team types are read from
			// CoreLogic either way.
			if ( m_cMatchData != null )
			{
				m_cMatchData.ResetResults();
				
				nTeamHost = CoreLogic.m_cTeamDataLeft.m_nAnimalType;
				nTeamGuest = CoreLogic.m_cTeamDataRight.m_nAnimalType;
			
				if ( SoccerGame.m_bDebug )
				{
					if ( CoreLogic.m_bChampionships )
					{
						GameObject.CrashLog( "Match.Restart " + m_cMatchData.toString() + " player team " + ETeams.GetTeamData( CoreLogic.GetPlayer().m_cChampionships.m_nPlayerTeam ).m_sName  );				   
					}
				
				}
			}

			else
			{
				// Outside championships missing data is built from the two team types; in
				// championships only an error is logged.
				if ( !CoreLogic.m_bChampionships )
				{
					nTeamHost = CoreLogic.m_cTeamDataLeft.m_nAnimalType;
					nTeamGuest = CoreLogic.m_cTeamDataRight.m_nAnimalType;
					m_cMatchData = new MatchData( nTeamHost, nTeamGuest );
				}
				
				else
				{
					Tools.CrashLogError( "Brak danych meczu w Match.Restart" );
				}
				
			}
			
			// The flag was cleared above, so this block runs on every Restart; the commentator is
			// hidden before the opening line starts.
			if ( !m_bCommentaryDone )
			{
				
				Commentator comm = SoccerGame.game.GetCommentator();
								
				comm.Hide();
				comm.StartTheMatch(CoreLogic.m_nNextLevel, nTeamHost, nTeamGuest);
				
				m_bCommentaryDone = true;
			}
		}
		
		/**
		 * Puts every footballer and the referee back at their spawn start positions, then frees
		 * the ball.
		 */
		void RestoreStartPositions( boolean bBallPos )
		{
			int i,j;
			for( i=0; i<2; ++i )
			{
				Team team = m_teams[ i ];
				for( j=0; j<team.GetFootBallerCount(); ++j )
				{
					AIFootBaller fb = (AIFootBaller)( team.GetFootBaller( j ) );
					fb.ResetSpawnStartPosition();
					
				}
			}
			
			m_cReferee.ResetSpawnStartPosition();
		
			Ball cBall = GameField.m_cBall;
			// The ball is always detached from its owner, even when bBallPos is false and the ball
			// keeps its place.
			if(cBall.GetCurOwner()!=null)
					((AIFootBaller)cBall.GetCurOwner()).DetachBall();
			
			if ( bBallPos ) GameField.m_cBall.ResetStartPosition();
		}
		
		
		/**
		 * Moves every footballer and the referee to their presentation positions; the ball is not
		 * touched here.
		 */
		void RestorePresentationPositions( boolean bBallPos )
		{
			int i,j;
			for( i=0; i<2; ++i )
			{
				Team team = m_teams[ i ];
				for( j=0; j<team.GetFootBallerCount(); ++j )
				{
					AIFootBaller fb = (AIFootBaller)team.GetFootBaller( j );
					fb.ResetPresentationPosition();
				}
			}
			
			m_cReferee.ResetPresentationPosition();
			
		}
		
		/**
		 * Footballers and referee are reset only when bFBallersPos is true, but the ball is always
		 * detached and returned to its start position.
		 */
		void RestoreGamePositions( boolean bFBallersPos )
		{
			if ( bFBallersPos )
			{
				int i,j;
				for( i=0; i<2; ++i )
				{
					Team team = m_teams[ i ];
					for( j=0; j<team.GetFootBallerCount(); ++j )
					{
						AIFootBaller fb = (AIFootBaller)team.GetFootBaller( j );
						fb.ResetSpawnPosition();
					}
				}
				
				m_cReferee.ResetSpawnPosition();
			}
		
			Ball cBall = GameField.m_cBall;
			if(cBall.GetCurOwner()!=null)
					((AIFootBaller)cBall.GetCurOwner()).DetachBall();

			GameField.m_cBall.ResetStartPosition();
			
		}
		
			/**
			 * Tells each watcher the scoring team's animal type, starts the happy sound and
			 * returns that same wave's duration.
			 */
			float PlayOnGoalReaction( int nTeamScored )
		{
			java.util.Vector vWatchers = GameField.GetWatchers();
			for( int i=0; i<vWatchers.size(); ++i )
			{
				int nAnimalScored = GetTeam( nTeamScored ).m_nAnimalType;
				((Watcher)vWatchers.elementAt(i)).CallOnGoalReaction( nAnimalScored );
			}
				
			m_cModule.GetSoccerCamera().PlaySound( "Happy.wav" );

			return m_cModule.GetSoccerCamera().GetWaveDuration( "Happy.wav" );
		}
		
			Team GetTeam( int nTeam )
			{
				return m_teams[nTeam];
			}
		
	    /**
	     * Picks how long a weather period starting at fStartTime lasts. The scope is the match
	     * time left; each level and type draws up to half or all of it, and an unmatched level or
	     * type yields 0. For a 180 second half starting at 300, the scope is 60; level 0 normal
	     * weather draws up to 30, and a draw of 12 is raised to 40.
	     */
	    float TossWeatherTime( int nLevelId, int nType, float fStartTime )
		{
			
		    final float MATCH_TIME_SCOPE = (m_nHalfTime * 2) - fStartTime;
			float fRnd = 0.0f;
			
			switch ( nLevelId )
			{
				case 4:
				{
					if ( nType == WEATHER_NORMAL )	
					{
						fRnd = GameObject.RandomFloat( MATCH_TIME_SCOPE / 2 );
					}
					else if ( nType == 1 ) fRnd = GameObject.RandomFloat( MATCH_TIME_SCOPE / 2 );
					else if ( nType == 2 ) fRnd = GameObject.RandomFloat( MATCH_TIME_SCOPE );
				}
				break;
				case 0:
				{
					if ( nType == WEATHER_NORMAL ) fRnd = GameObject.RandomFloat( MATCH_TIME_SCOPE / 2 );
					else if ( nType == 4 ) fRnd = GameObject.RandomFloat( MATCH_TIME_SCOPE );
				}
				break;

				// random time
				case 1:
				case 2:
				{
					if ( nType == WEATHER_NORMAL ) fRnd = GameObject.RandomFloat( MATCH_TIME_SCOPE );
					else if ( nType == 1 ) fRnd = GameObject.RandomFloat( MATCH_TIME_SCOPE / 2 );
				}
				break;
				
				// random time
				case 3:
				{
					if ( nType == WEATHER_NORMAL ) fRnd = GameObject.RandomFloat( MATCH_TIME_SCOPE / 2 );
					else if ( nType == 1 ) fRnd = GameObject.RandomFloat( MATCH_TIME_SCOPE );
					else if ( nType == 3 ) fRnd = GameObject.RandomFloat( MATCH_TIME_SCOPE );
				}
				break;
				
				// Level 19 always uses a fixed 20 seconds, which the minimum below leaves
				// untouched.
				case 19:
				{
					fRnd = 20.0f;
				}
				break;
			}

			// A zero result skips clamping and tells MakeWeatherEvents to stop adding periods.
			if ( fRnd > 0.0f )
			{			
				if ( fRnd > MATCH_TIME_SCOPE ) fRnd = MATCH_TIME_SCOPE;
				else if ( ( fRnd < MIN_WEATHER_TIME ) && ( nLevelId != 19 ) )// dla ostatnich poziomow nie dbamy
				{
					fRnd = MIN_WEATHER_TIME;
					
				}
			}
			
			return fRnd;
				
		}

			
		
		
	/**
	 * Builds the weather script from time 0 to the end of the match, one period after another.
	 * Each level maps the band drawn by TossWeatherType to its own weather kinds, and
	 * TossWeatherTime sets each period's length. At time 0 TossWeatherType always returns normal,
	 * so on most levels the first period is plain weather.
	 */
	void MakeWeatherEvents( int nLevelId )
	{
		ClearWeatherEvents();
		m_Events = new ScriptedEventList();

		float fTimePoint = 0.0f;
		
		// Starts at -1 so the first level 19 draw is compared against normal.
		int nLastWeatherType = -1;
		
		int rnd;
		int nType = WEATHER_NORMAL;
		
		while( ( fTimePoint < ( m_nHalfTime * 2 ) )  )
		{
			float fTime = 0;
			{
				switch( nLevelId )
				{
				case 0:
					rnd = TossWeatherType( 1, fTimePoint );
					nType = WEATHER_NORMAL;
					
					if ( rnd == 0 )
					{
						nType = 4;
					}
					
					fTime = TossWeatherTime( nLevelId, nType, fTimePoint );
					
					
					
					AddWeather( nType,fTimePoint, fTime);
		
					break;
				case 1:				
				{
					rnd = TossWeatherType( 2, fTimePoint );
					nType = WEATHER_NORMAL;
					// On level 1 only band 1 gives weather type 1; band 0 stays normal.
					if ( rnd == 1 )	
					{
						nType = 1;
					}
						
					fTime = TossWeatherTime( nLevelId, nType, fTimePoint );
					
					AddWeather(nType, fTimePoint, fTime );
				}
				break;
				
				case 2:
				{
					rnd = TossWeatherType( 1, fTimePoint );
					nType = WEATHER_NORMAL;
					if ( rnd == 0 )	
					{
						nType = 1;
					}
						
					fTime = TossWeatherTime( nLevelId, nType, fTimePoint );
					
					AddWeather(nType, fTimePoint, fTime );
				}
				break;
				
				case 3:
				{
					rnd = TossWeatherType( 1, fTimePoint );
					nType = WEATHER_NORMAL;

					if ( rnd == 0 )
					{
						nType = 3;
					}
		
					fTime = TossWeatherTime( nLevelId, nType, fTimePoint );
					
					AddWeather(nType, fTimePoint, fTime );
				}
				break;
				
				case 4:
				{
					rnd = TossWeatherType( 2, fTimePoint );
					nType = WEATHER_NORMAL;
					if ( rnd == 0 )	
					{
						nType = 1;
					}
					
					if ( rnd == 1 )
					{
						nType = 2;
					}
				
					fTime = TossWeatherTime( nLevelId, nType, fTimePoint );
					
					
					AddWeather( nType,fTimePoint, fTime);
					
					
				}
				break;
				
				case 19:
				{
					// Level 19 draws among six bands and uses the band index directly as the type.
					rnd = TossWeatherType( 6, fTimePoint );
					
					nType = rnd;

					// avoid repeating the previous weather or staying normal
					if ( nType == nLastWeatherType || nType == WEATHER_NORMAL )
					{
						// Java keeps the sign of a negative remainder, so normal (-1) plus 0 stays
						// -1 and is turned into 0 below. For example, a repeated 3 shifted by 2
						// becomes 5.
						nType = ( nType + GameObject.RandomInt( 5 ) ) % 7;
						if ( nType == WEATHER_NORMAL ) nType = 0;
					}
					
					// Type 6 cannot stay; it is folded into 5.
					if ( nType == 6 ) nType = 5;
					
					// Type 0 is replaced by a random type above 0, so level 19 only schedules
					// non-zero types.
					if ( nType == 0 )
					{
						nType += ( 1 + GameObject.RandomInt( 4 ) );
					}
					
					fTime = TossWeatherTime( nLevelId, nType, fTimePoint );
					
					
					AddWeather( nType,fTimePoint, fTime);
					nLastWeatherType = nType;

					GameObject.LogLine("Make: WYNIK typ " + nType + " time " + fTime + " od " + fTimePoint);
					
				}
				break;
				
				}
				
				// A positive length moves the next start forward; within 5 seconds of the end it
				// snaps to the end, so no short trailing period is made. With a 180 second half,
				// 318 plus 40 gives 358, which is at least 355, so it becomes 360.
				if ( fTime > 0 ) 
					{
						fTimePoint+=fTime;
						
						if ( fTimePoint >= (m_nHalfTime*2) - 5 ) fTimePoint = m_nHalfTime*2;
					}
				else
					fTimePoint = m_nHalfTime*2;
				
				
			}
			
		}
	}

	/**
	 * Stops any running disaster and drops the event list; MakeWeatherEvents calls this before
	 * building a new list.
	 */
	void ClearWeatherEvents()
	{
		m_Weather.KillDisaster();
		
		if ( m_Events != null )
		{
			m_Events = null;
		}
	}

	/**
	 * Stores the flag and applies it to every footballer of each team that is set.
	 */
	void ActivateAIs( boolean bActivate )
	{
		m_bAIActive = bActivate;
		int i,f;
		for( i=0; i<2; ++i )
		{
			if ( m_teams[i] != null )
				for( f=0; f<m_teams[i].m_vFootBallers.size(); ++f )
				{
					AIFootBaller cFBaller = ((AIFootBaller)m_teams[i].m_vFootBallers.elementAt( f ));
						cFBaller.SetActiveAI(bActivate);
				}
		}
	}

	/**
	 * m_Events must exist; MakeWeatherEvents creates it before adding periods.
	 */
	void AddWeather( int kind, float starttime, float maxTime )
	{
		m_Events.NewEvent( kind, starttime, maxTime );
	}

	Weather GetWeather()
	{
		return m_Weather;
	}
	
	/**
	 * The player from CoreLogic must already exist, since the half length is read here.
	 */
	Match(){
		m_teams[0]=null;
		m_teams[1]=null;
		m_nHalfTime = CoreLogic.GetPlayer().GetHalfTime();
		
	}

	/**
	 * The module is static, so the last call wins for every Match; the clock reference is cached
	 * for Update, pause and resume.
	 */
	void SetModule( SoccerModule module )
	{
		m_cModule = module;
		m_cClockRef = m_cModule.m_Clock;
	}

	/**
	 * Records one frame for the ball and then every footballer; both teams must be set.
	 */
	void Record()
	{
		GameField.m_cBall.Record();
		Team	cTeam = null;
		FootBaller fb = null;
		int  j;
		
		for( int i=0; i<2; ++i ){
			cTeam = GetTeam(i);
			for(j=0; j<cTeam.GetFootBallerCount(); ++j){
				fb = cTeam.GetFootBaller(j);
				fb.Record();
			}
		}
	}

	/**
	 * Repeated calls do nothing while no replay is running; AI reactivation and music are left to
	 * OnReplayStop.
	 */
	void ReplayStop()
	{
		if ( !m_bPlaying ) return;
		
		m_bPlaying = false;
		m_bInited = true;

		GameField.m_cBall.ReplayStop();
		Team	cTeam = null;
		FootBaller fb = null;
		int  j;
		
		for( int i=0; i<2; ++i )
		{
			cTeam = GetTeam(i);
			for(j=0; j<cTeam.GetFootBallerCount(); ++j)
			{
				fb = cTeam.GetFootBaller(j);			
				fb.ReplayStop();
			}					
		}
		
	}
	
	/**
	 * Static, so every Match instance shares the replay state.
	 */
	static boolean m_bPlaying = false;
	

	/**
	 * Chooses a replay camera from the ball's zone, then puts the ball and every footballer into
	 * playback with AI off and focus marks cleared.
	 */
	void Replay()
	{
		
		if ( m_bPlaying ) return;
		
		m_cModule.PlayReplayMusic();
		
		m_bPlaying = true;
		m_bInited = false;
		
		// Wybierz odpowiednia kamere
		{	
			int nZone = GameField.GetZoneForPoint( GameField.m_cBall.GetPositionVectorVolatile(), 0 );
			CameraDummy cam = null;
			
			switch(	nZone )
			{
				case GameField._ZONE_DEFENSE:
				case GameField._ZONE_OUT_LEFT:
				{
					cam = SoccerModule.cField.GetRandomStaticReplayCamera( 0 );
				}
				break;
				case GameField._ZONE_ATTACK:
				case GameField._ZONE_OUT_RIGHT:
				{	
					cam = SoccerModule.cField.GetRandomStaticReplayCamera( 1 );
				}
				break;				
				// Any other zone gets a new camera 500 units above the field centre.
				default:// z gory
				{  
					cam = (CameraDummyRight) m_cModule.CreateObject("CameraDummyRight");
					
					Vector vPos = GameField.cCenter.GetPosition();
					
					vPos.fY += 500.0f;
									
					cam.SetPosition( vPos );

					// In debug mode the new camera is dropped, so the current replay camera stays.
					if ( SoccerGame.m_bDebug ) cam = null;
				
				}
				break;
			}
			
			if (cam != null)
			{
				m_cModule.GetSoccerCamera().SetReplayCamera(cam);
			}
		
		}	

		GameField.m_cBall.Replay();
		m_cModule.GetSoccerCamera().SetObserved( GameField.m_cBall);
		
		Team	cTeam = null;
		FootBaller fb = null;
		int  j;
		
		for( int i=0; i<2; ++i )
		{
			cTeam = GetTeam(i);
			for(j=0; j<cTeam.GetFootBallerCount(); ++j)
			{
				fb = cTeam.GetFootBaller(j);			
				fb.Replay();
				
				
				((AIFootBaller)fb).SetActiveAI( false );	
				((AIFootBaller)fb).ResetFocusMark();
			}
		}
	}

	void Update()
	{
		Vector vTime = m_cClockRef.GetMatchTime();
		
		// fX holds minutes and fY seconds, so 1:30 becomes 90.
		int nSeconds = (int)( vTime.fX * 60.0f + vTime.fY );
		
		boolean bEnding = false;
		
		// The clock runs across both halves, so the second half ends at twice the half length.
		int nSecondsScope;
		if (  IsFirstHalf() )
		{	nSecondsScope = m_nHalfTime;
		}
		else
			nSecondsScope = m_nHalfTime*2;
		
				
		// Acts when a new second is reached, or again each frame while sitting exactly at the
		// limit, so end checks retry until the ball allows them.
		if ( 	m_nPrevTimeInSeconds < nSeconds
			|| ( m_nPrevTimeInSeconds == nSeconds && nSeconds == nSecondsScope	) )
		{				
			if ( ( nSeconds >= nSecondsScope ) && !m_bGoldGoal )
			{
				// An overshoot rewinds the clock to the limit: with a 90 second half, 91 is reset
				// to 90.
				if ( nSeconds > nSecondsScope )
				{
					nSeconds = nSecondsScope;	// WAZNE
					m_cClockRef.Reset( nSeconds );
					vTime = m_cClockRef.GetMatchTime();
				}
				
	
				if ( nSeconds == nSecondsScope )
				{
					SoccerModule.m_cHud.UpdateClock( vTime, bEnding );
				}
				
				// Each ending needs game state, no waiting, a ball that is still or owned, and no
				// pending out, corner or goal. A tied second half in a championship phase above 0
				// turns into golden goal instead of ending the match.
				if (m_bGoldGoal==false){
					if ( IsFirstHalf() )
					{
						if ( AIMatch.IsMatchState(AIMatch.STATE_GAME) )
						{
													
							if ( !SoccerModule.m_cMatch.IsWaiting() 
							&& (!GameField.m_cBall.IsMoving() || GameField.m_cBall.HasOwner() ) )
							{
								
								if ( 	!GameField.m_cBall.m_bWasOut	
									&&	!GameField.m_cBall.m_bWasCorner
									&&	!GameField.m_cBall.m_bWasGoal )
								{
										
									 
									EndHalf();
								}
							}
						}
					}
					else if( CoreLogic.m_bChampionships
							&&  CoreLogic.GetPlayer().m_cChampionships.m_nPhase > 0
							&& m_nScoreLeft == m_nScoreRight )
					{
						
						if ( AIMatch.IsMatchState(AIMatch.STATE_GAME) )
						{
													
							if ( !SoccerModule.m_cMatch.IsWaiting() 
							&& (!GameField.m_cBall.IsMoving() || GameField.m_cBall.HasOwner() ) )
							{
								
								if ( 	!GameField.m_cBall.m_bWasOut	
									&&	!GameField.m_cBall.m_bWasCorner
									&&	!GameField.m_cBall.m_bWasGoal )
								{
									m_bGoldGoal=true;
									EndHalf();
								}
							}
						}
					}
					else
					{
						if ( AIMatch.IsMatchState(AIMatch.STATE_GAME) )
						{											
							if ( !SoccerModule.m_cMatch.IsWaiting() 
							&& (!GameField.m_cBall.IsMoving() || GameField.m_cBall.HasOwner() ) )
							{								
								if ( 	!GameField.m_cBall.m_bWasOut	
									&&	!GameField.m_cBall.m_bWasCorner
									&&	!GameField.m_cBall.m_bWasGoal )
								{										 										 
									EndMatch();
								}								 
							}
						}
					}
				}	
				// The early return skips the beep and the periodic info for this frame.
				m_nPrevTimeInSeconds = nSeconds;
				SoccerModule.m_cHud.UpdateScore( m_nScoreLeft, m_nScoreRight );
				return;

			}
			// Beeps once per newly reached second in the closing seconds; with a 90 second half
			// and 3 beep seconds, seconds 87 to 89 beep, and 90 is handled above.
			if ( ( nSeconds >= m_nHalfTime - m_nBeepLastSeconds && IsFirstHalf() )
			|| ( nSeconds >= m_nHalfTime*2 - m_nBeepLastSeconds && !IsFirstHalf() ) )
			{
				if (m_bGoldGoal==false){
					m_cModule.PlaySound( "beep.wav" );
					bEnding = true;
				}
			}

			if ( nSeconds % HudInfo.m_nShowPeriod == 0 )
			{
				SoccerModule.GetHud().ShowInfo();

			}	
			
		}
		// Runs every frame that does not return early, even when the second has not changed.
		m_nPrevTimeInSeconds = nSeconds;
		SoccerModule.m_cHud.UpdateClock( vTime, bEnding );
		SoccerModule.m_cHud.UpdateScore( m_nScoreLeft, m_nScoreRight );
		
		
	}

	/**
	 * Last whole second seen by Update, used to detect a newly reached second.
	 */
	int m_nPrevTimeInSeconds = 0;
	
	/**
	 * Releases teams, strategy and events through their delete methods and drops all other
	 * references; the static module is cleared for every instance.
	 */
	void delete(){
		m_cBallPossesor = null;
		if(m_teams[0]!=null) m_teams[0].delete();
		m_teams[0]  = null;
		if(m_teams[1]!=null) m_teams[1].delete();
		m_teams[1]  = null;
		m_teams     = null;
		if( m_cStrategy!= null ) m_cStrategy.delete();
		m_cStrategy = null;

		m_cModule	= null; 

		m_Weather	= null;
		if ( m_Events != null ) m_Events.delete();
		m_Events= null;
		
		m_cClockRef = null;
		
		m_cReferee	= null;
		
	}

	// -----------------------------------------------------------------------------
	// Purpose:  true jesli nie ma takiej danej ze jest kolejna polowa
	// -----------------------------------------------------------------------------
	boolean IsFirstHalf(){
		// Half numbers 0 and 2 count as first halves, 1 and 3 as second halves.
		if ( m_nHalfNo % 2 != 0 ) return false;
		return true;
	}
	
};
