public class AIFootBaller extends FootBaller 
{
    /**
     * A value of -1 means no animal type is set; InitActivityGraph logs the animal name only for
     * any other value.
     */
    int m_nAnimalType = -1;

    /**
     * Receive kinds; ChooseReceiveType returns 0, which is RECEIVE_DOWN, on every call.
     */
    static final int RECEIVE_DOWN = 0;
    static final int RECEIVE_BRUST = 1;
    static final int RECEIVE_HEAD = 2;

    /**
     * Modes for AttachBall: _ATTACH_FREE picks up a loose ball, and any other value, such as
     * _ATTACH_ATTACK, takes it from a previous owner with ball interaction briefly switched on.
     */
    static  final int       _ATTACH_FREE                = 0x0;
    static  final int       _ATTACH_ATTACK              = 0x1;
 
    /**
     * Active feint. While it is non-null, IsDoingFeint and Busy report true; UpdateParams drops it
     * once the current goal is neither GO_TO_FEINT nor FEINT.
     */
    Feint                           m_cFeint = null;
    /**
     * Opponent in a fight. A non-null value makes IsFight and Busy true, which blocks ball
     * reception and collision events until UpdateParams or ResetFight clears it.
     */
    AIFootBaller                    m_cFightOpp = null;

    /**
     * Shot planned by the strategy. Shot() asks for one only when this is null, so ShotAction
     * clears it first to force a fresh plan, and DefenceRequest clears it after the keeper has
     * been warned.
     */
    Shot                            m_cShot = null;
    /**
     * Kick waiting to be executed. The kick methods fill it and raise EVENT_KICK, and RealKick
     * reads the destination and the lob, shoot and defence flags from it.
     */
    Kick                            m_cKick = null;
    /**
     * Flight returned by the ball's KickTo or KickToLob. On a shooter, DefenceRequest passes it to
     * the opposing keeper. On a keeper, a non-null value makes IsDefence true and feeds
     * BumpDefenceBall.
     */
    Shot                            m_cDefence = null;   // dla bramkarza
    
    /**
     * Set once the keeper has deflected the ball, so each approach is deflected only once;
     * OnPhysicsUpdate clears it when the ball moves away or stays loose too long.
     */
    boolean                         m_bBumped = false;

    boolean                         m_bSuperFeint = false;
    boolean                         m_bSuperSpeed = false;
    boolean                         m_bSuperShotMovement = false;
    boolean                         m_bSuperShotReaction = false;

    /**
     * Handles from AttachSound, with -1 meaning no sound is attached. OnPhysicsUpdate attaches at
     * most one of each and detaches it when its condition ends.
     */
    int                             m_nSuperSpeedSound = -1;
    int                             m_nSuperFeintSound = -1;

    boolean                         m_bDefenceNone = false;

    /**
     * Scratch object reused by GetSituation, so each call overwrites the previous values;
     * CalculateSituation allocates a new object for results that must be kept.
     */
    Situation                       m_cTempSituation = new Situation();
    /**
     * Remaining super wall time for a goalkeeper. SetSuperWallForTeam sets it from
     * m_fSuperDefenceTime, and OnFrame lowers it by the match clock delta.
     */
    float                           m_fSuperWallTimeLeft = 0.0f;
    float                           m_fFreeTimeLong = 1.0f;
    boolean                         m_bWasCommentAfterBallTaken = false;

    boolean                         m_bEmptyReact = false;
    boolean                         m_bIsFalling = false;
    boolean                         m_bJumping = false;
    boolean                         m_bHeadShot = false;
    boolean                         m_bBallTakenSucces = false;
    boolean                         m_bAttackKick = false;

    /**
     * Marks this player as the receiver of a pass. It widens the upward reception reach in
     * OnPhysicsUpdate, and UpdateParams clears it as soon as anybody owns the ball.
     */
    boolean                         m_bPassDest = false;

    boolean                         m_bTakingBallFromKey = false;

    boolean                         m_bHasToInteria = false;

    boolean                         m_bActiveAI = true;
       
    /**
     * Spawn position relative to the team's order centre, computed once in FixValidPos; only the
     * centre's z is subtracted.
     */
    Vector                          m_vValidPosOff = null;
    /**
     * Random offsets produced by CalcValidPosDeviation; for a type 0 player of the possessing
     * team, the z sign can be forced toward the attack.
     */
    float                           m_fDevX = 0.0f;
    float                           m_fDevZ = 0.0f;
    /**
     * Position the player is expected to keep. Update raises EVENT_VALID_POS when the player
     * strays too far from it, so it must be set before m_bInited turns true, as FixValidPos does.
     */
    Vector                          m_vValidPos = null;
    Vector                          m_vStabilizationPos = null;

    AISystem                        m_cAISystem = null;
    
    boolean                         m_bSpecialGoal = false;
    boolean                         m_bSpecialGoalDone = false;
    /**
     * Receiver chosen by DoSpecialBall and read later by PassSpecialBall. When it is null, the
     * special pass falls back to the user's marker or to the field centre.
     */
    AIFootBaller                    m_bSpecialFBDest = null;

    float                           m_fAttackInteria = 0.8f;
    float                           m_fFreeBallInteria = 0.8f;
    
    /**
     * Turned on by FixValidPos. Update and collision handling do nothing before it is set, and the
     * boundary check in UpdateParams also waits for it.
     */
    boolean                         m_bInited = false;
      
    boolean                           m_bDecisionProcess = false;
    boolean                           m_bSituationFixed = false;
 
    //Aktualnie wykorzystywana decyzja
    DecisionContext                 m_cDecContext = null;
    String                            m_sParams = null;
    
    /**
     * Diagnostic notes about the last kick and the special pass target; they are written only to
     * the crash log.
     */
    Vector                          m_test_vLastKickBallPos = null;
    String                          m_test_sDestFB = null;
    Vector                          m_test_vDestPos = null;
    String                          m_test_sDestFindWay = null;
    
    /**
     * True between StartIdle and StopIdle; Busy reports true while it is set.
     */
    boolean								m_bIdle = false;
    /**
     * While true, Update returns at once; UpdateParams clears it on every call.
     */
    boolean                 		m_bHasSingleUpdate = false;
    /**
     * Object of the last reported collision, kept so the same object does not raise
     * EVENT_COLLISION again; UpdateParams clears it once the object leaves active distance.
     */
    ControlObject                    m_cCollObject = null;
    boolean                             m_bIgnoreCollision = false;
    boolean                             m_bIsToStabilization = false;
    boolean                             m_bWaitingForDelayStab = false;

    Vector m_vRight = null;
    Vector m_vRightSlant = null;
    Vector m_vForward = null;
    Vector	m_vLeft = null;
    Vector	m_vLeftSlant = null;
    Vector	m_vBack = null;

    /**
     * Supporting position proposed by the strategy for a player without the ball, together with
     * its situation value, or -1 when there is none; CalculateParams refreshes both.
     */
    Vector m_vPassPosition = null;
    float m_fPassPositionSituation = -1.0f;
    
    /**
     * Set when OnPhysicsUpdate requests EVENT_BALL_TO_RECEIVE.
     */
    boolean m_nBallAttachedAfterCol = false;
    
    /**
     * Kick mark set by SetKickMark, with the game time stored in m_fKickMarkTime; KickedExpired
     * treats the mark as stale 1.5 later.
     */
    boolean m_bKick = false;
    float m_fKickMarkTime = 0;
    
    /**
     * Cleared by UpdateParams when another player owns the ball. While it is false,
     * OnPhysicsUpdate drops the kicked flag as soon as the ball is out of reception range.
     */
    boolean m_bLastBallTouched = false;

    /**
     * Profiler id shared by all players and registered on the first ball reception; 0 means it is
     * not registered yet.
     */
    static int PROFILE_BallReceive = 0;

    float m_fMinPassLobDistance = 500.0f;
    /**
     * Kind of kick and whether the player was idle, both recorded by RequestKickShowing when it
     * raises EVENT_KICK.
     */
    String m_sKickType = null;
    boolean m_sIdleBeforeKick = false;
    boolean m_bOutside = false;
    /**
     * Match time seen on the previous OnFrame; 0 marks the first frame, on which the delta is
     * zero.
     */
    float fPrevTime = 0.0f;
    
    /**
     * Feint against m_cOpponent, with destination and feint positions; delete only drops the
     * references.
     */
    static class Feint
    {
        AIFootBaller                    m_cOpponent = null;
        Vector                          m_vDestPos = null;
        Vector                          m_vFeintPos = null;
        boolean                         m_bSucces = false;
        
        boolean IsSucces()
        {
        	return m_bSucces;
        }
        
		void delete()
		{
			m_cOpponent = null;
			m_vDestPos = null;
			m_vFeintPos = null;
		}
    };

    /**
     * Pairs a receiver with a pass destination; delete drops both references.
     */
    static class Pass
    {
        AIFootBaller                    m_cDestFB = null;
        Vector                          m_vDestPos = null;
        
        Pass(AIFootBaller cDestFB, Vector vDestPos)
        {
            m_cDestFB = cDestFB;
            m_vDestPos = vDestPos;
        }
        
		void delete()
		{
			m_cDestFB = null;
			m_vDestPos = null;
		}
    };

    /**
     * Planned ball flight from m_vStartPos to m_vDest, with direction and speed. GoalKeeperNotice
     * divides the length of m_vDest minus m_vStartPos by fSpeed to get the ball's travel time.
     */
    static class Shot
    {
      Vector                          m_vStartPos = null;
      Vector                          m_vDest = null;
      Vector                          m_vDir = null;
      FootBaller.DirAction                           m_cDirAction = null;
        
      float                           m_fAngle = 0;
      float                           fSpeed;
      
      boolean                         m_bSucces = false;

      int                             m_nReactType = -1;

      /**
       * Copies the three vectors into new Vector objects, plus speed and angle; the target's
       * m_cDirAction, m_bSucces and m_nReactType keep their values.
       */
      void CopyTo(Shot cShot)
      {
          cShot.m_vStartPos = new Vector(m_vStartPos);
          cShot.m_vDest = new Vector(m_vDest);
          cShot.m_vDir = new Vector(m_vDir);
          cShot.fSpeed = fSpeed;
          cShot.m_fAngle = m_fAngle;
      }
      
		void delete()
		{
			m_vStartPos = null;
			m_vDest = null;
			m_vDir = null;
			
			// The direction action is deleted before its reference is dropped.
			if (m_cDirAction != null)
			{
				m_cDirAction.delete();
			}
			
			m_cDirAction = null;
		}
    };

    /**
     * Non-static inner class, so each kick belongs to the player that created it. In RealKick,
     * m_bLob chooses KickToLob over KickTo, and a set m_cPassDestFB is made the active player
     * after the kick.
     */
    class Kick
    {
        Vector                          m_vDestPos = null;
        boolean                         m_bLob = false;
        boolean                         m_bShoot = false;
        boolean                         m_bDefence = false;
        
        AIFootBaller                    m_cPassDestFB = null;
        
		void delete()
		{
			m_vDestPos = null;
			m_cPassDestFB = null;
		}
    };
    
	    /**
	     * Clears m_cShot, whatever shot is passed in.
	     */
	    void ResetShot(Shot cShot)
	    {
	    	m_cShot = null;
	    }

    void ResetDefence()
    {
        m_cDefence = null;
    }

    /**
     * Schedules the opposing keeper's reaction to the flight in m_cDefence, and returns at once if
     * there is none. The keeper's time is its x distance to the landing point divided by
     * m_fSpeedThrowGK. The ball's time is the flight length divided by the flight speed. Their
     * difference, clamped at zero, is the slack before DefenceRequest must run.
     */
    void GoalKeeperNotice()
    {
        if(m_cDefence == null)
            return;

        AITeam cTeam = GetOppTeam();
        AIFootBaller cGK = (AIFootBaller)cTeam.GetGoalKeeper();
        float fGKSpeed = m_cStrategy.m_fSpeedThrowGK;
        float fGKDist = Math.abs(m_cDefence.m_vDest.fX - cGK.GetPosition().fX);

        // A landing point close to the keeper and below m_fUpScope needs no dive: this player's
        // valid position becomes the landing point at the keeper's height, and no DefenceRequest
        // is scheduled. m_vValidPos shares its vector with m_cDefence.m_vDest, so the height
        // written here also changes the flight's destination.
        if(fGKDist < m_cStrategy.m_fThrowDefence && m_cDefence.m_vDest.fX < m_cStrategy.m_fUpScope)
        {
            m_vValidPos = m_cDefence.m_vDest;
            m_vValidPos.fY = cGK.GetPosition().fY;
            SetDefence(m_cDefence);
            return;
        }

        // A close landing point higher than m_fUpDefence uses its height, instead of the x gap, as
        // the distance the keeper must cover.
        if(fGKDist < m_cStrategy.m_fThrowDefence && m_cDefence.m_vDest.fY > m_cStrategy.m_fUpDefence)
            fGKDist = m_cDefence.m_vDest.fY;


        float fGKTimeReach = fGKDist / fGKSpeed;

        Vector vBallDist = new Vector(m_cDefence.m_vDest);
        vBallDist.Sub(m_cDefence.m_vStartPos);
        float fGKBallTimeReach = vBallDist.Len() / m_cDefence.fSpeed;
        // Example: a keeper gap of 300 at speed 600 gives 0.5, and a flight of 1200 at speed 2000
        // gives 0.6, so the slack is 0.1. A negative slack becomes 0, so the request is never
        // scheduled in the past.
        float fDefenceTime = fGKBallTimeReach - fGKTimeReach;

        if(fDefenceTime < 0)
            fDefenceTime = 0;
    
        float fDelay = 0;
        // Shots by a user-controlled team in single player add m_fGKNoticeTime before the keeper
        // reacts; in multiplayer the delay stays 0.
        if(IsUserControled() && !CoreLogic.m_bMultiplayer)
            fDelay = m_cStrategy.m_fGKNoticeTime;

        // Flights longer than 400 wait for the slack plus half the delay, for example 0.1 + 0.4 /
        // 2 = 0.3. Shorter flights wait the full delay, or call DefenceRequest at once when there
        // is no delay.
        if(vBallDist.Len() > 400)
        {        
            CallMethodIn("DefenceRequest",  (fDefenceTime + fDelay / 2));
        }
        else
        {
            if(fDelay > 0)
                CallMethodIn("DefenceRequest",  fDelay);
            else
            {
                DefenceRequest();
            }
        }
    }
    
	    /**
	     * Does nothing without the ball. It uses the cached m_cShot or asks the strategy for one.
	     * A target more than 70 above the terrain at the destination, or a header, makes the shot
	     * a lob. A header launches the ball here and notifies the keeper, while other shots are
	     * staged in m_cKick for RealKick. With no shot available, a user-controlled player falls
	     * back to KickStrongForward. Every call that has the ball ends by setting the kick mark.
	     */
	    void Shot()
	    {
	    	if(!HasBall())
	    		return;

	        if(m_cShot == null)
	        {
	            SetShot(m_cStrategy.GetShotDescription(this));
	        }
	        	
	        if(m_cShot != null)
	        {
	            Shot cShot = m_cShot;
	            m_cKick = new Kick();

	            m_cKick.m_vDestPos = cShot.m_vDest;
	            m_cKick.m_bShoot = true;
	            
	            m_cKick.m_bDefence = false;

	            if((cShot.m_vDest.fY - TerrainHeight(cShot.m_vDest.fX, cShot.m_vDest.fZ) > 70) || m_bHeadShot)
	            {
	                if(m_bHeadShot)
	                {
	                    SoccerGame.game.GetCommentator().CommentHead(true, false);
	                    
	                    // m_cDefence must hold the flight before GoalKeeperNotice runs, because
	                    // that method returns early when it is null.
	                    m_cDefence = GameField.m_cBall.KickToLob(cShot.m_vDest, true);
	                    PlayKickFX();
	                    
	                    GoalKeeperNotice();
	                }

	                m_cKick.m_bLob = true;
	                SoccerModule.m_cMatch.UnblockControlForFocus(cShot.m_vDest);
	            }
	            else
	            {
	                m_cKick.m_bLob = false;
	                
	                SoccerModule.m_cMatch.UnblockControlForFocus(cShot.m_vDest);
	            }

	            // A header has already launched the ball, so only other shots go through
	            // RequestKickShowing; m_cKick stays filled in both cases.
	            if(!m_bHeadShot)
	            {
	                SoccerGame.game.GetCommentator().CommentShot(this);
	                    
	                RequestKickShowing("Shot");
	            }
	            
	        }
	        else if(IsUserControled())
	        {
	        	KickStrongForward();
	        }
	        
	        SetKickMark();
	    }
    
    /**
     * Przesuwa zawodnika na pozycje strzalu przed brama przeciwnika
     */
    void SettleToShot()
    {
        // Team 0 attacks the right gate and team 1 the left. The new position lies 800 units from
        // that gate toward the field centre, and the overridden SetPosition places it on the
        // terrain.
        Vector vGatePos;
        if(m_nTeam == 0)
            vGatePos = GameField.cGateRight.GetPosition();
        else
            vGatePos = GameField.cGateLeft.GetPosition();

        // kierunek od bramki do srodka boiska
        Vector vDist = new Vector(GameField.cCenter.GetPosition());
        vDist.Sub(vGatePos);
        vDist.Normalize();

        vDist.Mul(800);

        Vector vNewPos = new Vector();
        vGatePos.Add(vDist, vNewPos);
        
        SetPosition(vNewPos);
    }
        
    void ShowOutside()
    {
        String sInfo = " active " + IsActive() + " fight " + m_cFightOpp + " idle " + m_bIdle + " singleUpdate " + m_bHasSingleUpdate;
        GameObject.LogLine(sInfo);
    }
    
    boolean IsOutside()
    {
        // A player is out of the field when GetZone reports a left or right out zone, or when the
        // vertical zone of its position is a top or bottom out zone.
        int nZone = GetZone();
        if(nZone == GameField._ZONE_OUT_LEFT || nZone == GameField._ZONE_OUT_RIGHT || (GameField.GetZoneForPointVertical(GetPosition()) == GameField._ZONE_OUT_BOTTOM) || (GameField.GetZoneForPointVertical(GetPosition()) == GameField._ZONE_OUT_TOP))
            return true;

        return false;
    }
    
    /**
     * Restores interaction in both directions between this player and every other player of both
     * teams, then clears the idle flag. With no match it returns before clearing the flag, so the
     * player stays idle.
     */
    public void StopIdle()
    {
        Team cTeam = null;
        FootBaller cFB = null;

        if(SoccerModule.m_cMatch == null)
            return;

        for(int i = 0; i < 2; ++i)
        {
            cTeam = SoccerModule.m_cMatch.GetTeam(i);

            for(int j = 0; j < cTeam.GetFootBallerCount(); ++j)
            {
                cFB = cTeam.GetFootBaller(j);

                if(cFB != this)
                {
                    cFB.SetInteraction(this, true);
                    SetInteraction(cFB, true);
                }
            }
        }

        m_bIdle = false;
    }

    /**
     * Mirror of StopIdle: an outfield player stops interacting with all others, while a goalkeeper
     * keeps its interactions and only gets the idle flag. An outfield player with no match returns
     * before the flag is set.
     */
    void StartIdle()
    {
        if(!IsGoalKeeper())
        {
            Team cTeam = null;
            FootBaller cFB = null;

            if(SoccerModule.m_cMatch == null)
                return;

            for(int i = 0; i < 2; ++i)
            {
                cTeam = SoccerModule.m_cMatch.GetTeam(i);

                for(int j = 0; j < cTeam.GetFootBallerCount(); ++j)
                {
                    cFB = cTeam.GetFootBaller(j);

                    if(cFB != this)
                    {
                        cFB.SetInteraction(this, false);
                        SetInteraction(cFB, false);
                    }
                }
            }
        }

        m_bIdle = true;
    }

    public boolean IsIdle()
    {
        return m_bIdle;      
    }

    boolean HasGoalFight()
    {
        if(m_cDecContext.m_cGoal != null && m_cDecContext.m_cGoal.IsFight())
            return true;

        return false;
    }
    
    /**
     * Raises EVENT_DISTANCE with the opponent returned by the strategy's GetFBDistance; when the
     * strategy returns null, nothing is raised.
     */
    void Feint()
    {
        AIFootBaller cOpp = m_cStrategy.GetFBDistance(this);

        if(cOpp == null)
            return;

        m_cAISystem.RequestEvent(this, Event.EVENT_DISTANCE, cOpp);
    }
    
    boolean HasEvent(int nEventInd)
    {
        if(m_cDecContext.m_cEvent != null && m_cDecContext.m_cEvent.m_nId == nEventInd)
            return true;

        return false;
    }
    
    boolean IsDoingFeint()
    {
        if(m_cFeint == null)
            return false;

        return true;
    }
    
    boolean IsDoingFeint(AIFootBaller cOpponent)
    {
        if(m_cFeint == null || m_cFeint.m_cOpponent != cOpponent)
            return false;

        return true;
    }
    
    /**
     * Team indices are 0 and 1, so the opponent has the other index; the cast expects both teams
     * to be AITeam.
     */
    AITeam GetOppTeam()
    {
        if(m_nTeam == 0)
            return (AITeam)SoccerModule.m_cMatch.m_teams[1];

        return (AITeam)SoccerModule.m_cMatch.m_teams[0];
    }
    
    void SetSuperFeint()
    {
        m_bSuperFeint = true;
    }

    boolean IsSuperFeint()
    {
        return m_bSuperFeint;
    }
    
    void SetSuperSpeed()
    {
        m_bSuperSpeed = true;
    }

    boolean IsSuperSpeed()
    {
        return m_bSuperSpeed;
    }
    
    /**
     * Makes this player the ball owner and parents the ball to it. Free mode clears a pending shot
     * flag and records no previous owner. Any other mode detaches the ball from the old owner and
     * keeps its world position, with interaction on during the switch. In both modes the ball
     * stops and interaction is switched off again. Always returns true.
     */
    boolean AttachBall(int nMode, int nReceiveType, AIFootBaller cPrevOwner)
    {
        Ball cBall = GameField.m_cBall;

        if(nMode == _ATTACH_FREE)
        {
            if(cBall.IsShooted())
            {
                cBall.ResetShooted();
            }
            
            GameField.m_cBall.SetNewOwner(null, this); 
        }
        else
        {
            SetBallInteraction();            
            cBall.BallDetachFromParentAndKeepWorldPos();            
            cBall.SetNewOwner(cPrevOwner, this);        
        }        
        cBall.SetSpeed(new Vector());
        cBall.BallAttachAsChildTo(this);
        ClearBallInteraction();
        
        // The ball rests one radius up and one ball radius plus fEllRadius in front of the player;
        // for example, radius 10 and fEllRadius 30 give (0, 10, 40).
        cBall.m_vPosAttached = new Vector(0.0f,  cBall.fBallRadius,  cBall.fBallRadius + fEllRadius);

        // A keeper catching in open play moves the destination marker to the centre, refreshes the
        // match order and clears the help roles of both teams.
        if(IsGoalKeeper() && AIMatch.IsMatchState(AIMatch.STATE_GAME))
        {
            GameField.SetDestPos(GameField.cCenter.GetPositionVectorVolatile(), false);
            SoccerModule.m_cMatch.UpdateOrder();
            ((AITeam)SoccerModule.m_cMatch.GetTeam(0)).ResetHelpAttacker();
            ((AITeam)SoccerModule.m_cMatch.GetTeam(0)).ResetHelpBallAttacker();
            ((AITeam)SoccerModule.m_cMatch.GetTeam(1)).ResetHelpAttacker();
            ((AITeam)SoccerModule.m_cMatch.GetTeam(1)).ResetHelpBallAttacker();
        }
        
        return true;
    }

    /**
     * Finds a receiver within fScope and a pass point for it. A trace-obstacle value under 1.0
     * makes the pass a lob; otherwise Pass decides between a ground pass and a lob. Returns the
     * receiver, or null when no pass is made.
     */
    AIFootBaller PassDirBall(boolean bLob, float fScope)
    {
        AIFootBaller cFBaller = (AIFootBaller)m_cStrategy.FindPassPlayer(this, fScope);

        if(cFBaller != null)
        {
                Vector vPassDest = m_cStrategy.ChosePassPosition(this, cFBaller);
                float fObstacle = m_cStrategy.CalculateTraceObstacles(this, GetPosition(), vPassDest, cFBaller);

                if(fObstacle < 1.0f)
                {
                    Pass(cFBaller, vPassDest, true);
                }
                else
                {
                    Pass(cFBaller, vPassDest, false);
                }
            }

        return cFBaller;
    }

    /**
     * Prepares a set-piece pass. An AI player picks the receiver, which is the best footballer
     * within scope, else any pass player, or the match's preset receiver at kick-off; it then
     * points the destination marker at the receiver and schedules PassSpecialBall 1.5 later. A
     * user player gets the selection marker system, and the pass is scheduled after
     * m_fAIforFocusTime. At kick-off neither branch schedules the pass.
     */
    void DoSpecialBall()
    {
        // Marks a first pass, which adds 50 to GetReceiveDistance for every player.
        SoccerModule.m_cMatch.m_bFirstPass = true;

        AIFootBaller cDestFB = null;
        m_bSpecialFBDest = null;
        m_test_sDestFB = null;
        m_test_vDestPos = null;
        m_test_sDestFindWay = null;
        
        m_test_sDestFindWay = " ";
        if(!IsUserControled())
        {
            
            m_test_sDestFindWay += "! isusercontroled ";
            if(!AIMatch.IsMatchState(AIMatch.STATE_START_GAME))
            {

                ((AITeam)m_cTeam).CalculateParamsForAll();

                float fScope = Strategy.m_fSpecialBallScope;
                if(IsGoalKeeper())
                    fScope = Strategy.m_fSpecialBallScopeGK;

                cDestFB = (AIFootBaller)m_cStrategy.FindBestFootBaller(this, fScope);
                m_test_sDestFB = " after findbest " + cDestFB;

                if(cDestFB == null)
                {
                    cDestFB = (AIFootBaller)m_cStrategy.FindPassPlayer(this, fScope);
                    m_test_sDestFindWay +=" findpassplayer " + cDestFB;
                }

            }
            else
            {
                m_test_sDestFindWay +=" start game: SoccerModule.m_cMatch.m_cSpecialDestFB " + SoccerModule.m_cMatch.m_cSpecialDestFB;
                cDestFB = SoccerModule.m_cMatch.m_cSpecialDestFB;
            }

            if(cDestFB != null)
            {
                m_bSpecialFBDest = cDestFB;               
                GameField.SetDestPos(cDestFB.GetPosition(), false);

                if(!AIMatch.IsMatchState(AIMatch.STATE_START_GAME))
                    SoccerModule.m_cMatch.UpdateOrder();
            }
            
            if(!AIMatch.IsMatchState(AIMatch.STATE_START_GAME))
                CallMethodIn("PassSpecialBall", 1.5f);
        
        }
        else
        {  
            SoccerModule.m_cMatch.FixSelectionDestSystem((AITeam)m_cTeam);
            if(!AIMatch.IsMatchState(AIMatch.STATE_START_GAME)) // without the pass key the ball goes to the marker after a while (PassSpecialBall cancels this)
                CallMethodIn("PassSpecialBall", m_cStrategy.m_fAIforFocusTime);
        }
    }
    
    /**
     * Runs once per set piece. It cancels any scheduled call of itself, so a key press and the
     * timer cannot both kick. It records this player as m_cActiveLossFB, which stops the kicker
     * from receiving its own ball in OnPhysicsUpdate. It then stages a lob, or a ground pass at
     * kick-off, toward the chosen receiver, the user's marker or the field centre.
     */
    public void PassSpecialBall()
    {
        DisableCallMethod("PassSpecialBall");
        GameObject.LogLine(this + " PASS special BALL");
        SoccerModule.m_cMatch.m_cActiveLossFB = this;
        m_cKick = new Kick();

        m_cKick.m_bShoot = false;
        m_cKick.m_bDefence = false;

        if(AIMatch.IsMatchState(AIMatch.STATE_START_GAME))
            m_cKick.m_bLob = false;
        else
            m_cKick.m_bLob = true;

        if(m_bSpecialFBDest != null)
        {
            m_test_sDestFindWay += " m_bSpecialFBDest = " + m_bSpecialFBDest;
            Vector vPassDest = m_cStrategy.ChosePassPosition(this, m_bSpecialFBDest);

            m_test_vDestPos = vPassDest;
            m_test_sDestFindWay += " vPassDest "+vPassDest;

            if(vPassDest != null)
            {
                // odsuniecie celu od linii boiska
                Vector vLogPos = GameField.WorldToField(vPassDest);

                // Depth is tested in field coordinates and width in world x. A destination within
                // 200 of a line moves 200 inward; for example, a field z of fLineEnd - 150 makes
                // the world z 200 smaller.
                if(vLogPos.fZ > GameField.fLineEnd - 200)
                    vPassDest.fZ -= 200;

                if(vLogPos.fZ < 200)                
                    vPassDest.fZ += 200;

                if(vPassDest.fX > GameField.fLineOutTop - 200)
                    vPassDest.fX -= 200;

                if(vPassDest.fX < -200)                
                    vPassDest.fX += 200;

                m_cKick.m_vDestPos = vPassDest;

            }
            else
            {
                m_cKick.m_vDestPos = GameField.cCenter.GetPosition();
                m_test_sDestFindWay += " center pos ";
            }
        }
        else if(IsUserControled())
        {
        	Vector vDest = null;
        	
            // At kick-off the receiver is the match's preset special player, and the destination
            // marker follows it; otherwise the pass goes to the user's selection marker.
            if(AIMatch.IsMatchState(AIMatch.STATE_START_GAME))
            {
                vDest = SoccerModule.m_cMatch.m_cSpecialDestFB.GetPosition();
                GameField.SetDestPos(SoccerModule.m_cMatch.m_cSpecialDestFB.GetPosition(), false);
            }
            else
            {
                vDest = SoccerModule.m_cMatch.cSpecialBallSel.GetPosition();
            }

            m_cKick.m_vDestPos = vDest;
 
            SoccerModule.m_cMatch.ClearSelectionDestSystem();
        }
        else
        {
            m_cKick.m_vDestPos = GameField.cCenter.GetPosition();
            m_test_sDestFindWay += " center pos ";
        }

        SoccerModule.m_cMatch.UnblockControlForFocus(m_cKick.m_vDestPos);
        RequestKickShowing("PassSpecialBall");
        SetKickMark();

        ResetSpecialGoal();

        // The special role passes to m_cLastSpecialFB, which UpdateParams excludes from the
        // boundary check.
        if(SoccerModule.m_cMatch.m_cSpecialFB == this)
        {
            SoccerModule.m_cMatch.m_cLastSpecialFB = this;
            SoccerModule.m_cMatch.m_cSpecialFB = null;
        }
    }
    
    /**
     * Moves in the direction the strategy's GetBackDir returns, with physics on and physics type
     * 5, as the strafe methods also do.
     */
    void GoBack(Vector vDest)
    {
        ChangeActivity("cofanie");
        SetPhysicsActive(true);
        SetPhysicsType(5);

        Vector v = m_cStrategy.GetBackDir(this, vDest);
        SetSpeed(v);
    }
    
    void ShowContext()
    {
        GameObject.LogLine("AIFootBaller: " + m_sIndividualName);
        GameObject.LogLine(" - T: " + m_cDecContext.m_nAIFootBallerType);
        GameObject.LogLine(" - A: " + m_cDecContext.m_bActive);
        GameObject.LogLine(" - P: " + m_cDecContext.m_nBallPossesor);
        GameObject.LogLine(" - G: " + m_cDecContext.m_cGoal);
        GameObject.LogLine(" - E: " + m_cDecContext.m_cEvent);
    }
    
    /**
     * Makes the receiver its team's active player, flags it as the pass destination and raises
     * EVENT_BALL_TO_CATCH for it with the field's current destination point.
     */
    void SetPassActive(AIFootBaller cFBaller)
    {
        AITeam cTeam = (AITeam)m_cTeam;

        cTeam.SetActive(cFBaller);
        cFBaller.SetPassDest();

        m_cAISystem.RequestEvent(cFBaller, Event.EVENT_BALL_TO_CATCH, GameField.GetDestPos());
    }
    
    void SetReactType(String sType)
    {
        // The same context key is read by GetReactType, IsReactType and the goalkeeper branches of
        // SetLocalSpeed.
        m_currContext.SetValue("Typ_reakcji", sType, m_advSpace);
        ChangeContext();
    }
    
    void SetFreeTimeType(String sType)
    {
        m_currContext.SetValue("Wolny_czas", sType, m_advSpace);
        ChangeContext();   
    }
    
    boolean IsReactType(String sType)
    {
        return m_currContext.IsValue("Typ_reakcji", sType, m_advSpace);
    }
    
    boolean IsSuperWall()
    {
        return ((AITeam)m_cTeam).IsSuperWall();
    }
    
    ControlObject GetCollObject()
    {
        return m_cCollObject;
    }
      
    void ResetFight()
    {
        m_cFightOpp = null;
    }
    
    void ResetCollObject()
    {
        m_cCollObject = null;
    }
    
    void SetIgnoreCollision()
    {
        m_bIgnoreCollision = true;
    }
    
    /**
     * Dumps the decision context, the kick and many flags to the crash log. It reads m_cDecContext
     * and m_currAnim.m_sName, so both must be non-null when it is called.
     */
    void WrtiteStateAsCrashLog()
    {   
        GameObject.CrashLog(this + " ---------");
        GameObject.CrashLog(" - m_cGoal " + m_cDecContext.m_cGoal + "\n");
        if(m_cDecContext.m_cGoal != null)
            GameObject.CrashLog(" - m_cGoal.m_bReached " + m_cDecContext.m_cGoal.m_bReached + "\n");

        if(m_cDecContext.m_cGoal instanceof GoalReact)
            GameObject.CrashLog(" - m_cGoal.m_bFirstPartDone " + ((GoalReact)m_cDecContext.m_cGoal).m_bFirstPartDone + "\n");

        GameObject.CrashLog(" - m_cEvent " + m_cDecContext.m_cEvent + "\n" + 
        		" - Position " + GetPosition() + "\n" +
        		" - m_cFeint " + m_cFeint + "\n");
        		
        if(m_cFeint != null)
        {
            GameObject.CrashLog(" - Feint opp: " + m_cFeint.m_cOpponent);
        }
        
        
        GameObject.CrashLog(" - m_cFightOpp " + m_cFightOpp + "\n" + 
        		" - m_cShot " + m_cShot + "\n" +
        		" - m_cKick " + m_cKick + "\n" +
        		" - m_sKickType " + m_sKickType + "\n" + 
        		" - m_sIdleBeforeKick " + m_sIdleBeforeKick + "\n" + 
        		" - m_cDefence " + m_cDefence + "\n" + 
        		" - m_bBumped " + m_bBumped + "\n" + 
        		" - m_bSuperFeint " + m_bSuperFeint + "\n" + 
        		" - m_bSuperSpeed " + m_bSuperSpeed + "\n" + 
        		" - m_bSuperShotMovement " + m_bSuperShotMovement + "\n" + 
        		" - m_bSuperShotReaction " + m_bSuperShotReaction + "\n" + 
        		" - m_nSuperSpeedSound " + m_nSuperSpeedSound + "\n" + 
        		" - m_nSuperFeintSound " + m_nSuperFeintSound + "\n" + 
        		" - m_bDefenceNone " + m_bDefenceNone + "\n" + 
        		" - m_bEmptyReact " + m_bEmptyReact + "\n" + 
        		" - m_bIsFalling " + m_bIsFalling + "\n" + 
        		" - m_bJumping " + m_bJumping + "\n" + 
        		" - m_bHeadShot " + m_bHeadShot + "\n" + 
        		" - m_bBallTakenSucces " + m_bBallTakenSucces + "\n" + 
        		" - m_bAttackKick " + m_bAttackKick + "\n" + 
        		" - m_bPassDest " + m_bPassDest + "\n" + 
        		" - m_bHasToInteria " + m_bHasToInteria + "\n" + 
        		" - m_bActiveAI " + m_bActiveAI + "\n" + 
        		" - m_vValidPos " + m_vValidPos + "\n" + 
        		" - m_vStabilizationPos " + m_vStabilizationPos + "\n" + 
        		" - m_bSpecialGoal " + m_bSpecialGoal + "\n" + 
        		" -  IsSelDestTracker() " + IsSelDestTracker() + "\n" +
        		" -  IsHelpAttacker()  " + IsHelpAttacker() + "\n" +
        		" -  IsHelpBallAttacker()  " + IsHelpBallAttacker() + "\n" +
        		" -  IsActive()  " + IsActive() + "\n" +
        		" -  HasFocus()  " + HasFocus() + "\n" +
        		" - m_bSpecialGoalDone " + m_bSpecialGoalDone + "\n" + 
        		" - m_bSpecialFBDest " + m_bSpecialFBDest + "\n" + 
        		" - m_bDecisionProcess " + m_bDecisionProcess + "\n" + 
        		" - m_bSituationFixed " + m_bSituationFixed + "\n" + 
        		" - m_bIdle " + m_bIdle + "\n" + 
        		" - m_bHasSingleUpdate " + m_bHasSingleUpdate + "\n" + 
        		" - m_cCollObject " + m_cCollObject + "\n" + 
        		" - m_bIgnoreCollision " + m_bIgnoreCollision + "\n" + 
        		" - m_bIsToStabilization " + m_bIsToStabilization + "\n" + 
        		" - Activity  " + GetActivity() + "\n" + 
        		" m_currAnim.m_sName " + m_currAnim.m_sName + " \n" + 
        		" - m_bKick " + m_bKick + "\n" + 
        		" - m_test_sDestFB " + m_test_sDestFB + "\n" + 
        		" - m_test_vDestPos " + m_test_vDestPos + "\n" +
        		" - m_test_sDestFindWay " + m_test_sDestFindWay + "\n" +
        		" -  m_test_vLastKickBallPos " + m_test_vLastKickBallPos + "\n" + 
			    " - bBallKicked " + bBallKicked + "\n");

    }

    void Init(SpawnPoint cPoint, SpawnPoint cPointStart, SpawnPoint cPointPresentation, int nTeam)
    {
        super.Init(cPoint, cPointStart, cPointPresentation, nTeam);

        // After base initialisation, copies the player type into the decision context.
        RefreshContext();
    }
    
    void Init(SpawnPoint cPoint, int nTeam)
    {
        Init(cPoint, null,null, nTeam);
    }
    
    void ResetSuperFeint()
    {
        m_bSuperFeint = false;
    }
    
    void PassDestPosition(AIFootBaller cFBaller, Vector vDestPos, boolean bLob)
    {
        Pass(cFBaller, vDestPos, bLob);
    }
    
    /**
     * Enables interaction in both directions between player and ball, except during a super shot.
     */
    void SetBallInteraction()
    {
        if(GameField.m_cBall.IsSuperShot())
            return;

        SetInteraction(GameField.m_cBall, true);
        GameField.m_cBall.SetInteraction(this, true);
    }

    
    /**
     * Passes only while holding the ball, to a receiver found within half the field distance.
     */
    void PassAction()
    {
        if(HasBall())
        {
            PassDirBall(false, m_cStrategy.GetHalfFieldDistance());
        }
    }
    
    /**
     * Draws random x and z offsets scaled by m_fValidPosDeviation, each with a coin-flip sign; the
     * z sign starts from the x sign and may flip again.
     */
    void CalcValidPosDeviation()
    {
       m_fDevX = GameObject.RandomFloat(m_cStrategy.m_fValidPosDeviation);
       m_fDevZ = GameObject.RandomFloat(m_cStrategy.m_fValidPosDeviation);
       
       float fSign = 1;
       
       if(GameObject.RandomFloat(100) > 50)
           fSign *= -1;
       
       m_fDevX *= fSign;
       
       if(GameObject.RandomFloat(100) > 50)
           fSign *= -1;
       
       
       // Outside the defence zone, a type 0 player of the possessing team always deviates toward
       // +z for team 0 and toward -z for team 1.
       int nZone = GetZone();
       
       if(nZone != GameField._ZONE_DEFENSE && m_nType == 0 && m_cTeam.IsPossesor())
       {
           if(m_nTeam == 0)
               fSign = 1;
           else
               fSign = -1;
       }
       
       m_fDevZ *= fSign;
    }

    void WrtiteStateAsLog()
    {
        GameObject.LogD(this + " ---------" + "\n");
        
        GameObject.LogD(" - m_cGoal " + m_cDecContext.m_cGoal + "\n");
        
        if(m_cDecContext.m_cGoal != null)
            GameObject.LogD(" - m_cGoal.m_bReached " + m_cDecContext.m_cGoal.m_bReached + "\n");

        GameObject.LogD(" - m_cEvent " + m_cDecContext.m_cEvent + "\n");
        
        GameObject.LogD(" - m_cFeint " + m_cFeint + "\n");
 
        GameObject.LogD(" - m_cFightOpp " + m_cFightOpp + "\n");
 
        GameObject.LogD(" - m_cShot " + m_cShot + "\n");
 
        GameObject.LogD(" - m_cKick " + m_cKick + "\n");
        
        GameObject.LogD(" - m_cDefence " + m_cDefence + "\n");
        
        GameObject.LogD(" - m_bBumped " + m_bBumped + "\n");
        
        GameObject.LogD(" - m_bSuperFeint " + m_bSuperFeint + "\n");
        
        GameObject.LogD(" - m_bSuperSpeed " + m_bSuperSpeed + "\n");
 
        GameObject.LogD(" - m_bSuperShotMovement " + m_bSuperShotMovement + "\n");
       
        GameObject.LogD(" - m_bSuperShotReaction " + m_bSuperShotReaction + "\n");
 
        GameObject.LogD(" - m_nSuperSpeedSound " + m_nSuperSpeedSound + "\n");
 
        GameObject.LogD(" - m_nSuperFeintSound " + m_nSuperFeintSound + "\n");
        
        GameObject.LogD(" - m_bDefenceNone " + m_bDefenceNone + "\n");
        
        GameObject.LogD(" - m_bEmptyReact " + m_bEmptyReact + "\n");
        
        GameObject.LogD(" - m_bIsFalling " + m_bIsFalling + "\n");
        
        GameObject.LogD(" - m_bJumping " + m_bJumping + "\n");
        
        GameObject.LogD(" - m_bHeadShot " + m_bHeadShot + "\n");
        
        GameObject.LogD(" - m_bBallTakenSucces " + m_bBallTakenSucces + "\n");
        
        GameObject.LogD(" - m_bAttackKick " + m_bAttackKick + "\n");
        
        GameObject.LogD(" - m_bPassDest " + m_bPassDest + "\n");
        
        GameObject.LogD(" - m_bHasToInteria " + m_bHasToInteria + "\n");
        
        GameObject.LogD(" - m_bActiveAI " + m_bActiveAI + "\n");
       
        GameObject.LogD(" - m_vValidPos " + m_vValidPos + "\n");
       
        GameObject.LogD(" - m_vStabilizationPos " + m_vStabilizationPos + "\n");
        
        GameObject.LogD(" - m_bSpecialGoal " + m_bSpecialGoal + "\n");
        
        GameObject.LogD(" - m_bSpecialGoalDone " + m_bSpecialGoalDone + "\n");
       
        GameObject.LogD(" - m_bSpecialFBDest " + m_bSpecialFBDest + "\n");
        
        GameObject.LogD(" - m_bDecisionProcess " + m_bDecisionProcess + "\n");
        
        GameObject.LogD(" - m_bIdle " + m_bIdle + "\n");
        
        GameObject.LogD(" - m_bHasSingleUpdate " + m_bHasSingleUpdate + "\n");
        
        GameObject.LogD(" - m_cCollObject " + m_cCollObject + "\n");
       
        GameObject.LogD(" - m_bIgnoreCollision " + m_bIgnoreCollision + "\n");
        
        GameObject.LogD(" - m_bIsToStabilization " + m_bIsToStabilization + "\n");
       
       GameObject.LogD(" - m_bKick " + m_bKick + "\n");
       
       GameObject.LogD(" - bBallKicked " + bBallKicked + "\n");
    }
    
    public void SetPosition(Vector vPos)
    {
        // Keeps x and z and replaces y with the terrain height at that point; SetPositionWithY
        // skips this step.
        Vector vNewPos = new Vector(vPos.fX, TerrainHeight(vPos.fX, vPos.fZ), vPos.fZ);
        super.SetPosition(vNewPos);
    }
    
    /**
     * The vSpeed argument is not the speed that gets set. Forward speed is rebuilt from the
     * current animation, so UpdateSpeed and ResetSuperSpeed call this only to reapply modifiers. A
     * diving goalkeeper moves sideways, and a keeper in a high catch only jumps.
     */
    public void SetLocalSpeed(Vector vSpeed)
    {   
        if(IsGoalKeeper())
        {
            if(IsActivity("Reakcja_z_upadkiem"))
            {
                // Dives follow the right vector at animation speed. For a left dive team 1
                // reverses the vector, and for a right dive team 0 does, so the same context value
                // gives mirrored motion for the two teams.
                if(IsContext("Typ_reakcji", "rzut_lewo"))
                {
                    Vector vDefenceSpeed = GetRightVector();
                    
                    if(m_nTeam == 1)
                        vDefenceSpeed.Mul(-1);
                    
                    vDefenceSpeed.Normalize();
                    vDefenceSpeed.Mul(m_currAnim.m_fSpeed);
                    
                    super.SetLocalSpeed(vDefenceSpeed);

                    if(m_bJumping)
                        Jump(new Vector(0, m_cStrategy.m_fJumpSpeed, 0));
                   
                    return;
                }
                
                if(IsContext("Typ_reakcji", "rzut_prawo"))
                {
                    Vector vDefenceSpeed = GetRightVector();
                    
                    if(m_nTeam == 0)
                        vDefenceSpeed.Mul(-1);
                    
                    vDefenceSpeed.Normalize();
                    vDefenceSpeed.Mul(m_currAnim.m_fSpeed);
                    
                    super.SetLocalSpeed(vDefenceSpeed);

                    if(m_bJumping)
                        Jump(new Vector(0, m_cStrategy.m_fJumpSpeed, 0));

                    return;                   
                }
                 
            }
  
            // A high catch leaves the speed unchanged and only adds the jump when m_bJumping is
            // set.
            if(IsActivity("Reakcja") && IsContext("Typ_reakcji", "chwyt_gora"))
            {
                if(m_bJumping)
                    Jump(new Vector(0, m_cStrategy.m_fJumpSpeed, 0.0f));

                return;
            }
        }
        
        boolean bSpeedFixed = false;

        if(m_currAnim != null && m_currAnim.m_sName != null)
        {
            // Running uses the first condition that matches: super speed takes m_fSuperSpeed, key
            // speed ×1.5, fall speed ×1.15, rest ×0.7, and carrying the ball without a super feint
            // takes m_fSpeedWithBall. Animation frequency is scaled by the same factor. Example:
            // an animation speed of 200 gives 300 with key speed and 140 at rest.
            if(m_currAnim.m_sName.equals("bieganie"))
            {
                if(IsSuperSpeed())
                {           
                    if(m_currAnim.m_fFrequency > 0)
                        SetAnimFreq(m_currAnim.GetName(), m_currAnim.m_fFrequency);

                    super.SetLocalSpeed(new Vector(0.0f, 0.0f, m_cStrategy.m_fSuperSpeed));
                    bSpeedFixed = true;
                }
                else if(IsKeySpeed())
                {
                    if(m_currAnim.m_fFrequency > 0)
                        SetAnimFreq(m_currAnim.GetName(), m_currAnim.m_fFrequency * 1.5f);

                    super.SetLocalSpeed(new Vector(0.0f, 0.0f, m_currAnim.m_fSpeed * 1.5f));
                    bSpeedFixed = true;
                }
                else if(IsKeyFallSpeed())
                {
                    if(m_currAnim.m_fFrequency > 0)
                        SetAnimFreq(m_currAnim.GetName(), m_currAnim.m_fFrequency * 1.15f);

                    super.SetLocalSpeed(new Vector(0.0f, 0.0f, m_currAnim.m_fSpeed * 1.15f));
                    bSpeedFixed = true;
                }
                else if(m_bKeyRest)
                {
                    if(m_currAnim.m_fFrequency > 0)
                        SetAnimFreq(m_currAnim.GetName(), m_currAnim.m_fFrequency * 0.7f);

                    super.SetLocalSpeed(new Vector(0.0f, 0.0f, m_currAnim.m_fSpeed * 0.7f));
                    bSpeedFixed = true;
                }
                else if(HasBall() && !IsSuperFeint())
                {
                    if(m_currAnim.m_fFrequency > 0)
                        SetAnimFreq(m_currAnim.GetName(), m_currAnim.m_fFrequency);
                    
                    super.SetLocalSpeed(new Vector(0.0f, 0.0f, m_cStrategy.m_fSpeedWithBall));
                    bSpeedFixed = true;
                }
            }
            
            // Any other animation, or running with no modifier, uses the plain animation speed;
            // with no current animation, no speed is set at all.
            if(!bSpeedFixed)
            {
                if(m_currAnim.m_fFrequency > 0)
                    SetAnimFreq(m_currAnim.GetName(), m_currAnim.m_fFrequency);

                super.SetLocalSpeed(new Vector(0.0f, 0.0f, m_currAnim.m_fSpeed));
            }
        }
    }
    
    Goal GetGoal()
    {
        return m_cDecContext.m_cGoal;        
    }
    
    void ResetGoal()
    {
        m_cDecContext.m_cGoal = null;
    }

    void ResetSpecialGoal()
    {
        m_bSpecialGoal = false;
    }
    
    void FixValidPos()
    {
        // Only the z of the team's order centre is used, so the offset keeps the spawn's x and y;
        // for example, spawn (100, 0, 1500) with centre z 1000 gives (100, 0, 500). Setting
        // m_bInited enables Update, collision handling and the boundary check.
        Vector vCenter = null;
        
        if(m_nTeam == 0)
            vCenter = new Vector(0.0f, 0.0f, GameField.cOrderCenterLeft.GetPosition().fZ);
        else
            vCenter = new Vector(0.0f, 0.0f, GameField.cOrderCenterRight.GetPosition().fZ);
        
        Vector vPos = new Vector(cSpawnPoint.GetPosition());
        m_vValidPosOff = new Vector(vPos);
        m_vValidPosOff.Sub(vCenter);
        
        m_vValidPos = new Vector(cSpawnPoint.GetPosition());
        
        m_bInited = true;
    }
        
    void SetValidPos(Vector vValidPos)
    {
        // Keeps the caller's vector itself and writes the terrain height into its y, so the caller
        // sees the change.
        m_vValidPos = vValidPos;
        m_vValidPos.fY = TerrainHeight(m_vValidPos.fX, m_vValidPos.fZ);
    }
    
    /**
     * Filters contacts before raising EVENT_COLLISION. Only living, initialised players without
     * focus that are not goalkeepers react, only to objects ahead of them, and not while busy,
     * feinting or already handling the same object.
     */
    public void OnCollisionFullInfoMove(ControlObject obj, Vector vPoint, Vector vNormal, Vector vMove)
    {
    	if(obj instanceof Ball)
    		GameObject.LogLine(this + " OnColl with ball ");
    		
        
        if(!m_bInited || !m_bLiving)
        {
            return;
        }

        if(HasFocus() || IsGoalKeeper() || m_bIgnoreCollision)
        {
            return;
        }

        // Outside the game state a ball carrier ignores collisions, while players without the ball
        // still react.
        if(!(AIMatch.IsMatchState(AIMatch.STATE_GAME) || !HasBall() ))
        {
            return;
        }

        if(!m_cStrategy.IsForwardToPos(this, obj.GetPosition()))
        {
            return;
        }
        
        if(!Busy() && !IsDoingFeint() && GetCollObject() != obj)
        {
            if(IsReferee() && (AIMatch.IsMatchState(AIMatch.STATE_START_GAME) || AIMatch.IsMatchState(AIMatch.STATE_OUT)))
                return;
            
            if(obj instanceof SelectionDest)
                return;
            
            if(obj instanceof AIFootBaller)
            {
                AIFootBaller cObstacle = (AIFootBaller) obj;              

                // If the other player is already handling a collision with this one, only that
                // side reacts; a ball carrier also ignores contact with a keeper.
                if(cObstacle.GetCollObject() == this)
                    return;
                
                if(HasBall() && cObstacle.IsGoalKeeper())
                    return;
            }
            else if(obj instanceof Ball)
            {
                // The ball counts only while the match is waiting, for the referee, or for the
                // active-loss player. During waiting, a player with a special goal ignores it
                // outside the intro.
                if(!SoccerModule.m_cMatch.IsWaiting() && !IsReferee() && !IsActiveLoss())
                    return;
                
                if(SoccerModule.m_cMatch.IsWaiting() && HasSpecialGoal() && !AIMatch.IsMatchState(AIMatch.STATE_INTRO))
                    return;
            }
                    
            // nadajemy nowy obiekt kolizji        
            SetCollObject(obj);
            if(AISystem.Condition(this))
            {
                String sInfo = this + " colission with " + obj;
                GameObject.LogLine(sInfo);
            }

            // The object is recorded before the event is raised, so later contacts with it are
            // filtered by the GetCollObject check until UpdateParams clears it.
            m_cAISystem.RequestEvent(this, Event.EVENT_COLLISION, null);

        }
    }

    int ChooseReceiveType()
    {
        return 0;
    }
    
    String GetReactType()
    {
        return m_currContext.GetValue("Typ_reakcji", m_advSpace);
    }

    boolean CanBeActive()
    {
        return true;  
    }

  
    /**
     * Stages a ground kick 150 units along the facing direction and raises EVENT_KICK; the ball
     * moves only when RealKick runs.
     */
    void KickForward()
    {
        m_cKick = new Kick();
        m_cKick.m_bShoot = false;
        m_cKick.m_bDefence = false;
        m_cKick.m_bLob = false;      
        
        Vector vShot = new Vector();
        
        Vector m_vStrong = new Vector(GetForwardVector());
        m_vStrong.Normalize();
        m_vStrong.Mul(150);
        
        GetPosition().Add(m_vStrong, vShot);

        m_cKick.m_vDestPos = vShot;
        RequestKickShowing("KickForward");
        SetKickMark();
    }
    

    void SetShot(Shot cShot)
    {
        m_cShot = cShot; 
    }

    void SetActiveAI(boolean bActive)
    {
        m_bActiveAI = bActive;
    }

    /**
     * Stages a lob to the field centre.
     */
    void KickFarBall()
    {
        m_cKick = new Kick();
        m_cKick.m_bShoot = false;
        m_cKick.m_bDefence = false;
        m_cKick.m_bLob = true;

        m_cKick.m_vDestPos = GameField.cCenter.GetPosition();
        RequestKickShowing("KickFarBall");
        SetKickMark();
    }
    
    // odbicie pilki przez bramkarza - kierunek strzalu odbity wzgledem osi boiska
    void BumpDefenceBall()
    {        
        // Reflects the reversed incoming direction about the keeper's attack axis, east for team 0
        // and west for team 1. The projection onto the axis plus twice the gap from it gives
        // 2·proj − dir. Example: axis (1,0,0) and reversed direction (0.6,0,0.8) give
        // (0.6,0,−0.8).
        if(m_cDefence != null)
        {
            // The keeper becomes the current owner for this kick and is recorded as previous owner
            // afterwards.
            GameField.m_cBall.m_cCurOwner = this;
            
            Vector vForward;
            if(m_nTeam == 0)
                vForward = new Vector(GameField._DIR_E);
            else
                vForward = new Vector(GameField._DIR_W);
            
            vForward.Normalize();
            
            Vector vShotDir = new Vector(m_cDefence.m_vDir);
            vShotDir.Normalize();
            vShotDir.Mul(-1);
            
            float fCos = vShotDir.Dot(vForward);
            
            Vector vMap = new Vector(vForward);
            vMap.Mul(fCos);
            
            Vector vDist = new Vector(vMap);
            vDist.Sub(vShotDir);
            
            float fDist = vDist.Len();
            vDist.Normalize();
            vDist.Mul(fDist * 2);
                    
            Vector vDefenceDir = new Vector();
            vShotDir.Add(vDist,  vDefenceDir);
            
            // The rebound length is a third of the incoming direction vector's length; for
            // example, 900 puts the bounce point 300 from the keeper.
            vDefenceDir.Mul(m_cDefence.m_vDir.Len() / 3);
            
            Vector vDest = new Vector();
            GetPosition().Add(vDefenceDir, vDest);
            
            GameField.m_fDistToDest = vDest.Distance(GetPositionVectorVolatile());

            GameField.m_cBall.KickTo(vDest, false, true);
            
            GameField.m_cBall.m_cPrevOwner = this;
            
            SoccerModule.m_cMatch.UnblockControlForFocus(vDest);
        
            GameField.m_cBall.PlayBounceSound(0);

            // Blocks further deflections until OnPhysicsUpdate resets the flag.
            m_bBumped = true;
        }

    }
    
        public void ClearReact()
        {
            StopIdle();
            ResetFight();
        }

        public void NextAnim2()
        {
            PlayAnim("rozgrzewka_przysiady", 1);
        }
            
        /**
         * Raises EVENT_ACTIVE_DISTANCE with the opponent the strategy returns, which may be null,
         * and marks the attempt as coming from a key.
         */
        void TakeBall()
        {
            AIFootBaller cOpp = m_cStrategy.GetFBActiveDistance(this);

            m_bTakingBallFromKey = true;
                
            m_cAISystem.RequestEvent(this, Event.EVENT_ACTIVE_DISTANCE, cOpp);    
        }
    
     /**
      * Also clears the header flag, so Shot and Pass treat the next kick as a foot kick.
      */
     void ResetKickMark()
     {
        m_bKick = false;
        m_bHeadShot = false;
     }
     
     /**
      * Lobs the ball at once to m_fKickForwardByHead units ahead, without staging m_cKick or
      * raising EVENT_KICK.
      */
     void ForwardKickByHead()
     {
         Vector vShot = new Vector();
         Vector m_vStrong = new Vector(GetForwardVector());
         m_vStrong.Normalize();
         m_vStrong.Mul(m_cStrategy.m_fKickForwardByHead);
         
         GetPosition().Add(m_vStrong, vShot);
        
        GameField.m_fDistToDest = vShot.Distance(GetPositionVectorVolatile());
        GameField.m_cBall.KickToLob(vShot, false);
        
        SoccerModule.m_cMatch.UnblockControlForFocus(vShot);
        
        SoccerGame.game.GetCommentator().CommentHead(false, false);
        
     }
        
        void SetType(int nType)
        {
           m_nType = nType;
           
           RefreshContext();
        }
        
        /**
         * Referees are never active; for anyone else, the team's active player pointer decides.
         */
        boolean IsActive()
        {
            if(IsReferee())
                return false;
            
            
            if(m_cTeam.m_cActiveFootBaller != this)
                return false;
            
            return true;
        }
        
        /**
         * Creates the decision context and empty direction vectors. m_cAISystem and m_cStrategy
         * stay null until SetParams, which must run before any method that uses them.
         */
        AIFootBaller()
        {
            m_cDecContext = new DecisionContext();
            m_sParams = "";
            
            m_vRight = new Vector();
            m_vRightSlant = new Vector();
            m_vForward = new Vector();
            m_vLeft = new Vector();
            m_vLeftSlant = new Vector();
            m_vBack = new Vector();

        }
        
         /**
          * Registers the super feint with the team and reapplies the animation-based speed.
          */
         void DoSuperFeint()
         {
             m_cTeam.SetSuperFeint(this);
             UpdateSpeed();
         }
         
         void ResetFeint()
         {
             m_cFeint = null;
         }
        
         boolean IsSpecialGoalDone()
         {
             return m_bSpecialGoalDone;
         }

    /**
     * The two strafe methods differ only in the activity name; the direction comes from the
     * strategy for vDest.
     */
    void StrafeLeft_start(Vector vDest)
    {
        ChangeActivity("chodzenie_bokiem_lewo");
        SetPhysicsActive(true);
        SetPhysicsType(5);

        Vector v = m_cStrategy.GetStrafeDir(this, vDest);
        SetSpeed(v);
    }
       
    void StrafeRight_start(Vector vDest)
    {
        ChangeActivity("chodzenie_bokiem_prawo");
        SetPhysicsActive(true);
        SetPhysicsType(5);
        
        Vector v = m_cStrategy.GetStrafeDir(this, vDest);
        SetSpeed(v);
    }

    /**
     * Type 2 uses the species named m_sSpecNameGK and its script file, and other types use
     * m_sSpecName. An already registered species is reused; otherwise it is loaded from the file.
     * If neither works, the species stays unchanged.
     */
    public void InitActivityGraph()
    {
    	if(m_nAnimalType != -1)
    		GameObject.LogLine(EAnimals.GetAnimalName(m_nAnimalType, false) + " : InitAcitvityGraph \n");
    	
        String sSpecName = null;
        String sSpecFileName = null;
        
        if(m_nType == 2)
        {
            sSpecFileName = EAnimals.GetAnimalScrFile(true);
            sSpecName = EAnimals.m_sSpecNameGK;
        }
        else
        {
        	sSpecFileName = EAnimals.GetAnimalScrFile(false);
        	sSpecName = EAnimals.m_sSpecName;
        }

        Species cSpecies = GetSpecies(sSpecName);

        if(cSpecies == null)
            cSpecies = AddSpecies(sSpecFileName);

        if(cSpecies != null)
            SetSpecies(cSpecies);
    }
    
    void Idle(float fTime)
    {
    	// A player that is already idle keeps its current timer. Otherwise idling starts, and any
    	// pending StopIdle is cancelled before a new one is scheduled fTime later, so only one
    	// stop call is ever pending.
    	if(m_bIdle)
    		return;
    		
        StartIdle();
        DisableCallMethod("StopIdle");
        CallMethodIn("StopIdle", fTime);
    }
    
    void DoSuperShot()
    {
        GameField.m_cBall.DoSuperShot(this);  
       
        m_cTeam.IncreaseShootCounter();
    }

    /**
     * Ends the super wall on the base class, the HUD icon and the team, and zeroes the keeper's
     * countdown.
     */
    public void ResetSuperWallForTeam()
    {
        super.ResetSuperWallForTeam();
        SoccerModule.GetHud().FlashSuperIconEnd(m_nTeam);
        ((AITeam)m_cTeam).ResetSuperWall();
        m_fSuperWallTimeLeft = 0.0f;
    }

    /**
     * Executes the staged m_cKick and does nothing without one. At kick-off the destination is
     * replaced by the preset receiver's position. The distance to the destination is stored in
     * GameField.m_fDistToDest before the ball call, and the flight returned by the kick goes into
     * m_cDefence.
     */
    void RealKick()
    {
        if(m_cKick != null)
        {
            if(AIMatch.IsMatchState(AIMatch.STATE_START_GAME))
                m_cKick.m_vDestPos = SoccerModule.m_cMatch.m_cSpecialDestFB.GetPosition();

            GameField.m_fDistToDest = m_cKick.m_vDestPos.Distance(GetPositionVectorVolatile());

            if(m_cKick.m_bLob)
                m_cDefence = GameField.m_cBall.KickToLob(m_cKick.m_vDestPos, m_cKick.m_bShoot);
            else
                m_cDefence = GameField.m_cBall.KickTo(m_cKick.m_vDestPos, m_cKick.m_bShoot, m_cKick.m_bDefence);

            m_test_vLastKickBallPos = new Vector(m_cKick.m_vDestPos);

            if(m_cKick.m_cPassDestFB != null)
                SetPassActive(m_cKick.m_cPassDestFB);

            // Shots also play the kick effect and warn the keeper; GoalKeeperNotice needs the
            // m_cDefence set just above.
            if(m_cKick.m_bShoot)
            {
                PlayKickFX();
                GoalKeeperNotice();
            }
        }
    }

    void KickToOut()
    {
        // Kicks toward a point 1000 along z and 300 along x from corner 1.
        Vector vCornerPos = GameField.cCornersTab[1].GetPosition();
        vCornerPos.fZ += 1000;
        vCornerPos.fX += 300;
        GameField.m_cBall.KickTo(vCornerPos, false, false);
    }

    boolean HasGoal(int nGoalInd)
    {
        if(m_cDecContext.m_cGoal != null && m_cDecContext.m_cGoal.m_nId == nGoalInd)
            return true;

        return false;
    }

    public void NextAnim()
    {
        PlayAnim("stoi_i_sapie", 1);
    }

    boolean HasSpecialGoal()
    {
        return m_bSpecialGoal;
    }

    // ponawia zdarzenie, gdy cel nie jest ustawiony albo nie ma juz szans go osiagnac
    void CheckHotGoal(int nEventId, int nGoalId, Object cObject, boolean bCondition)
    {
        // Because && binds tighter than ||, the event is raised when bCondition holds and either
        // no goal with that id is set, or it is set but has no chance to be reached.
        if(bCondition && (!HasGoal(nGoalId) || HasGoal(nGoalId) && !GetGoal().IsChanceToReach(this)))
        {
            if(AISystem.Condition(this))
                GameObject.LogLine(this + " Ponawiam ponownie dla " + GetGoal());

            m_cAISystem.RequestEvent(this, nEventId, cObject);
        }
    }

    /**
     * Works like StopIdle, but the loop does not skip this player and the idle flag is left alone;
     * DisableCollisions is the reverse.
     */
    void EnableCollisions()
    {
        Team cTeam = null;
        FootBaller cFB = null;

        if(SoccerModule.m_cMatch == null)
            return;

        for(int i = 0; i < 2; ++i)
        {
            cTeam = SoccerModule.m_cMatch.GetTeam(i);

            for(int j = 0; j < cTeam.GetFootBallerCount(); ++j)
            {
                cFB = cTeam.GetFootBaller(j);
                cFB.SetInteraction(this, true);
                SetInteraction(cFB, true);
            }
        }
    }

    float GetReceiveDistance()
    {
        float fSupport = 0;
        if(SoccerModule.m_cMatch.m_bFirstPass)
            fSupport = 50;

        // The sum of the strategy radius, the ball radius and fEllRadius, plus 50 on a first pass;
        // for example, 40 + 10 + 30 = 80, or 130 on a first pass.
        return m_cStrategy.m_fReceiveRadius + GameField.m_cBall.fBallRadius + fEllRadius + fSupport;
    }

    void SetDefence(Shot cDefence)
    {
        m_cDefence = cDefence;
    }

    boolean IsDefence()
    {
        // Only a goalkeeper with a pending flight counts as defending.
        return m_cDefence != null && IsGoalKeeper();
    }

    boolean IsHelpAttacker()
    {
        if(m_cTeam != null)
        {
            if(this != ((AITeam)m_cTeam).m_cHelpAttacker)
                return false;

            return true;
        }

        return false;
    }

    boolean IsSelDestTracker()
    {
        if(m_cTeam != null)
        {
            if(this != ((AITeam)m_cTeam).m_cSelDestTracker)
                return false;

            return true;
        }

        return false;
    }

    public void OnCreate()
    {
        // Increments the SoccerGame counters before base creation.
        SoccerGame.IncFBallers();
        SoccerGame.IncCtx();
        super.OnCreate();
    }

    /**
     * Debug shortcuts that run only when SoccerGame.m_bDebug is set, and only on key release,
     * because pressed states return early. Most cases act only on the user-controlled player.
     */
    void OnInputKey(int nKeyCode, boolean bKeyState, char nKeyAscii)
    {
        super.OnInputKey(nKeyCode, bKeyState, nKeyAscii);

        if(!SoccerGame.m_bDebug)
            return;

        if(bKeyState)
            return;

        switch(nKeyCode)
        {
        case 2:
            if(IsUserControled())
                PlayAnim("stoi_rozglada_sie", -1);
            break;
        case 3:
            if(IsUserControled())
            {
                SetFreeTimeType("pech");
                ChangeActivity("Czekaj_aktywnie");
            }
            break;
        case 4:
            if(IsUserControled())
            {
                SetFreeTimeType("rozgladanie");
                ChangeActivity("Czekaj_aktywnie");
            }
            break;
        case 5:
            if(IsUserControled())
            {
                SetFreeTimeType("rozgrzewka_pajacyk");
                ChangeActivity("Czekaj_aktywnie");
            }
            break;
        case 6:
            if(IsUserControled())
            {
                SetFreeTimeType("rozgrzewka_przysiady");
                ChangeActivity("Czekaj_aktywnie");
            }
            break;
        case 7:
            if(IsUserControled())
            {
                SetFreeTimeType("rozgrzewka_sklony_boki");
                ChangeActivity("Czekaj_aktywnie");
            }
            break;
        case 11:
            if(IsUserControled())
                PlayAnim("stoi_i_sapie", -1);
            break;
        case 16:
            if(AISystem.Condition(this))
            {
                GameObject.LogLine(this + " fight : " + m_cFightOpp + " defence " + m_cDefence + " goal " + GetGoal() + " reached " + !GoalUnreached() + " activity " + GetActivity());
                GameObject.CrashLog(this + " fight : " + m_cFightOpp + " defence " + m_cDefence + " goal " + GetGoal() + " reached " + !GoalUnreached() + " activity " + GetActivity() + " \n");
                GameObject.LogLine(this + " bBallKicked " + bBallKicked + " single up: " + m_bHasSingleUpdate);
                GameObject.CrashLog(this + " bBallKicked " + bBallKicked + " single up: " + m_bHasSingleUpdate + " \n");
                GameObject.LogLine(this + " is active " + IsActive());
            }
            break;
        case 17:
            if(Condition())
                GameObject.LogLine("START ------------->");
            break;
        case 20:
            if(IsUserControled())
            {
                PlayAnim("stoi_i_sapie", 1);
                float fAnimTime = GetAnimLength("stoi_i_sapie");
                SetAnimMorphTime(0.2f);
                CallMethodIn("NextAnim", fAnimTime - 0.2f);
            }
            break;
        case 38:
            if(HasBall())
                SettleToShot();
            break;
        case 45:
            if(IsActive())
            {
                AITeam cTeam = (AITeam)m_cTeam;
                GameObject.LogLine(" wall pos " + cTeam.m_cSuperWall.GetPosition());
                cTeam.m_cSuperWall.Show();
            }
            break;
        case 47:
            if(!m_bTestKey)
                m_bTestKey = true;
            else
                m_bTestKey = false;
            break;
        default:
            break;
        }
    }

    /**
     * Computes the match clock delta since the last frame and, outside replays, counts down super
     * timers. The feint and speed counters live on the team, so every player of the team with the
     * flag set subtracts the delta from them. The wall timer belongs to the keeper. A counter that
     * reaches 0 is clamped and its power reset.
     */
    public void OnFrame()
    {
        if(fPrevTime == 0)
            fPrevTime = SoccerGame.GetSoccerModule().m_Clock.GetMatchTimeF();

        float fTimeDelta = SoccerGame.GetSoccerModule().m_Clock.GetMatchTimeF() - fPrevTime;
        fPrevTime = SoccerGame.GetSoccerModule().m_Clock.GetMatchTimeF();

        super.OnFrame();

        String sSuper1 = null;
        String sSuper2 = null;
        String sSuper3 = null;

        if(!IsReplaying())
        {
            if(IsSuperFeint())
            {
                m_cTeam.m_fSuperFeintTimeLeft -= fTimeDelta;
                if(m_cTeam.m_fSuperFeintTimeLeft <= 0)
                {
                    m_cTeam.m_fSuperFeintTimeLeft = 0;
                    m_cTeam.ResetSuperFeint();
                }
                sSuper1 = "Feint " + m_cTeam.m_fSuperFeintTimeLeft;
            }

            if(IsSuperSpeed())
            {
                m_cTeam.m_fSuperSpeedTimeLeft -= fTimeDelta;
                if(m_cTeam.m_fSuperSpeedTimeLeft <= 0)
                {
                    m_cTeam.m_fSuperSpeedTimeLeft = 0;
                    m_cTeam.ResetSuperSpeed();
                }
                sSuper2 = " Speed " + m_cTeam.m_fSuperSpeedTimeLeft;
            }

            if(m_cTeam != null && ((AITeam)m_cTeam).IsSuperWall() && IsGoalKeeper())
            {
                m_fSuperWallTimeLeft -= fTimeDelta;
                if(m_fSuperWallTimeLeft <= 0)
                {
                    m_fSuperWallTimeLeft = 0;
                    ResetSuperWallForTeam();
                }
                sSuper3 = " Wall " + m_fSuperWallTimeLeft;
            }
        }
    }

    /**
     * Deletes the owned shot, kick, defence and decision context objects and drops references
     * before the base class is destroyed.
     */
    public void OnDestroy()
    {
        m_cFeint = null;
        m_cFightOpp = null;

        if(m_cShot != null)
            m_cShot.delete();
        m_cShot = null;

        if(m_cKick != null)
            m_cKick.delete();
        m_cKick = null;

        if(m_cDefence != null)
            m_cDefence.delete();
        m_cDefence = null;

        m_cTempSituation = null;
        m_cAISystem = null;
        m_bSpecialFBDest = null;

        if(m_cDecContext != null)
            m_cDecContext.delete();
        m_cDecContext = null;

        m_cCollObject = null;
        m_vValidPosOff = null;
        m_vValidPos = null;
        m_vStabilizationPos = null;
        m_test_vDestPos = null;
        m_vPassPosition = null;
        m_test_vLastKickBallPos = null;

        super.OnDestroy();
    }

    /**
     * Runs on the shooter. It raises event 13 for the opposing keeper with the flight, unless that
     * keeper's team has a super wall active or about to be called. In every case the shot is
     * cleared and the team's shot counter grows.
     */
    void DefenceRequest()
    {
        GameObject.LogLine("defence request ");

        AITeam cTeam = GetOppTeam();
        AIFootBaller cGK = (AIFootBaller)cTeam.GetGoalKeeper();

        if(cGK != null && !cGK.IsSuperWall() && !((AITeam)cGK.m_cTeam).m_bSuperWallToCall)
            m_cAISystem.RequestEvent((AIFootBaller)cTeam.GetGoalKeeper(), 13, m_cDefence);

        m_cShot = null;
        m_cTeam.IncreaseShootCounter();
    }

    void SetPassDest()
    {
        m_bPassDest = true;
    }

    boolean IsPassDest()
    {
        return m_bPassDest;
    }

    /**
     * Does nothing before initialisation, for a dead player, or while a single update is pending.
     * It raises EVENT_VALID_POS when the player is further from m_vValidPos than the strategy
     * limit, with a separate limit for keepers. This happens only while the ball is in play or in
     * the out and corner states, and never for help attackers or the selection tracker.
     */
    public void Update()
    {
        if(!m_bInited || !m_bLiving)
            return;

        if(m_bHasSingleUpdate)
            return;

        float fValidPosDist = GetDistanceTo(m_vValidPos);

        if((!GameField.m_cBall.IsOutside() || AIMatch.IsMatchState(AIMatch.STATE_OUT) || AIMatch.IsMatchState(AIMatch.STATE_CORNER))
                && !IsHelpAttacker() && !IsHelpBallAttacker() && !IsSelDestTracker())
        {
            if(IsGoalKeeper())
            {
                if(fValidPosDist > m_cStrategy.m_fMaxValidPosDistGK)
                    m_cAISystem.RequestEvent(this, Event.EVENT_VALID_POS, m_vValidPos);
            }
            else if(fValidPosDist > m_cStrategy.m_fMaxValidPosDist)
            {
                m_cAISystem.RequestEvent(this, Event.EVENT_VALID_POS, m_vValidPos);
            }
        }
    }

    /**
     * Must run before most other methods, since they read m_cStrategy and m_cAISystem.
     */
    void SetParams(AISystem cAI)
    {
        m_cAISystem = cAI;
        m_cStrategy = cAI.m_cStrategy;
    }

    boolean HasFocus()
    {
        if(IsReferee())
            return false;

        if(m_cTeam.m_cFocusFBaller != this)
            return false;

        return true;
    }

    Object GetObject()
    {
        return m_cDecContext.m_cObject;
    }

    void ResetPassDest()
    {
        m_bPassDest = false;
    }

    /**
     * Cancels a delayed SetStabilization, clears both stabilization flags and drops the current
     * goal if it is a stabilization goal.
     */
    void ResetStabilization()
    {
        DisableCallMethod("SetStabilization");
        m_bWaitingForDelayStab = false;
        m_bIsToStabilization = false;

        if(HasGoal(Goal.STABILIZATION))
            m_cDecContext.m_cGoal = null;
    }

    void SetCollObject(ControlObject cObj)
    {
        m_cCollObject = cObj;
    }

    boolean Condition()
    {
        return AISystem.Condition(this);
    }

    boolean CanGoalBreak()
    {
        // False only when a goal is set, cannot be broken and is not yet reached.
        if(m_cDecContext.m_cGoal != null && !m_cDecContext.m_cGoal.CanBeBreak() && !m_cDecContext.m_cGoal.m_bReached)
            return false;

        return true;
    }

    void SetFight(AIFootBaller cFB)
    {
        m_cFightOpp = cFB;
    }

    boolean IsFight()
    {
        if(m_cFightOpp == null)
            return false;

        return true;
    }

    void DisableCollisions()
    {
        Team cTeam = null;
        FootBaller cFB = null;

        if(SoccerModule.m_cMatch == null)
            return;

        for(int i = 0; i < 2; ++i)
        {
            cTeam = SoccerModule.m_cMatch.GetTeam(i);

            for(int j = 0; j < cTeam.GetFootBallerCount(); ++j)
            {
                cFB = cTeam.GetFootBaller(j);
                cFB.SetInteraction(this, false);
                SetInteraction(cFB, false);
            }
        }
    }

    /**
     * Kicks the ball along the ground at once, m_fAttackKickStength along the facing direction;
     * m_fDistToDest is set to 300 whatever the real distance.
     */
    void AttackKick()
    {
        Vector vShotDir = GetForwardVector();
        vShotDir.Normalize();
        vShotDir.Mul(m_cStrategy.m_fAttackKickStength);

        Vector vDest = new Vector(0.0f, 0.0f, 0.0f);
        GetPosition().Add(vShotDir, vDest);

        GameField.m_fDistToDest = 300;
        GameField.m_cBall.KickTo(vDest, false, false);
        GameField.m_cBall.m_cPrevOwner = this;
        SoccerModule.m_cMatch.UnblockControlForFocus(vDest);
    }

    /**
     * Sets the reaction type, then switches to the activity that SetLocalSpeed checks for
     * goalkeeper dives.
     */
    void Defence(String sType)
    {
        SetContext("Typ_reakcji", sType);
        ChangeActivity("Reakcja_z_upadkiem");
    }

    boolean KickedExpired()
    {
        // True only for a mark older than 1.5; for example, a mark set at 10.0 expires after 11.5.
        if(IsKickMark())
        {
            if(m_fKickMarkTime + 1.5 < GetTime())
                return true;

            return false;
        }

        return false;
    }

    /**
     * Used in log lines; "(A)" marks an active decision context.
     */
    public String toString()
    {
        String sActive = "";
        if(m_cDecContext.m_bActive)
            sActive = sActive + "(A)";

        return ">" + m_sIndividualName + ":" + m_cTeam + " " + sActive + ">";
    }

    boolean IsUserControled()
    {
        if(m_cTeam != null)
        {
            if(!m_cTeam.m_bUserControled)
                return false;

            return true;
        }

        return false;
    }

    /**
     * Stages a lob 1700 units ahead of the player.
     */
    void KickStrongForward()
    {
        m_cKick = new Kick();
        m_cKick.m_bShoot = false;
        m_cKick.m_bDefence = false;
        m_cKick.m_bLob = true;

        Vector vShot = new Vector();

        Vector m_vStrong = GetForwardVector();
        m_vStrong.Normalize();
        float fStrong = 1700;
        m_vStrong.Mul(fStrong);

        GetPosition().Add(m_vStrong, vShot);

        m_cKick.m_vDestPos = vShot;
        RequestKickShowing("KickStrongForward");
        SetKickMark();
    }

    // wybicie bramkarza w polowe drogi do srodka boiska
    void KickGoalKeeperForward()
    {
        // The target is the midpoint between the keeper and the field centre; for example, a
        // keeper 3000 from the centre kicks to a point 1500 ahead.
        Vector vDest = GameField.cCenter.GetPosition();
        vDest.Sub(GetPosition());
        float fDist = vDest.Len();
        vDest.Normalize();
        vDest.Mul(fDist / 2);

        Vector vResult = new Vector();
        vDest.Add(GetPosition(), vResult);

        m_cKick = new Kick();
        m_cKick.m_bShoot = false;
        m_cKick.m_bDefence = false;
        m_cKick.m_bLob = true;
        m_cKick.m_vDestPos = vResult;
        RequestKickShowing("KickGoalKeeperForward");
        SetKickMark();
    }

    /**
     * Clamps a positive y in the direction to 0, while zero and negative values pass unchanged;
     * the caller's vector is modified.
     */
    public void SetDir(Vector vDir)
    {
        if(vDir.fY > 0)
            vDir.fY = 0;

        super.SetDir(vDir);
    }

    boolean IsHelpBallAttacker()
    {
        if(m_cTeam != null)
        {
            if(this != ((AITeam)m_cTeam).m_cHelpBallAttacker)
                return false;

            return true;
        }

        return false;
    }

    /**
     * Places the effect on the line from the player to a point one ball radius below the ball
     * centre, one radius short of that point. For example, if that point is 100 away and the
     * radius is 10, the effect sits 90 from the player.
     */
    void PlayKickFX()
    {
        Vector vFXPos = GetPosition();
        Vector vBallDir = GameField.m_cBall.GetPosition();
        vBallDir.fY -= GameField.m_cBall.fBallRadius;

        float fBallDistance = vBallDir.Distance(vFXPos);

        vBallDir.Sub(GetPosition());
        vBallDir.Normalize();
        vBallDir.Mul(fBallDistance - GameField.m_cBall.fBallRadius);

        vFXPos.Add(vBallDir);
        ExecuteFX("FXKick", vFXPos);
    }

    /**
     * Interaction is restored only if the ball was not kicked. The ball keeps its world position
     * and is left without an owner, with this player as previous owner.
     */
    void DetachBall()
    {
        Ball cBall = GameField.m_cBall;

        if(!bBallKicked)
            SetBallInteraction();

        cBall.BallDetachFromParentAndKeepWorldPos();
        cBall.SetNewOwner(this, null);
    }

    void ReceiveAction()
    {
    }

    /**
     * Uses the same scoring as CalculateSituation, but in the shared m_cTempSituation, and returns
     * only the value. Outside the field every component is 0 and the situation is -1.
     */
    float GetSituation(Vector vPos)
    {
        int nZoneVertical = GameField.GetZoneForPointVertical(vPos);
        int nZoneForPoint = GameField.GetZoneForPoint(vPos, m_nTeam);

        if(nZoneVertical != GameField._ZONE_OUT_BOTTOM && nZoneVertical != GameField._ZONE_OUT_TOP && nZoneForPoint != GameField._ZONE_OUT_LEFT && nZoneForPoint != GameField._ZONE_OUT_RIGHT)
        {
            m_cTempSituation.m_fFreedom = m_cStrategy.CalculateFreedom(this, vPos);
            m_cStrategy.CalculateOpportunityParams(this, vPos, m_cTempSituation);
            m_cTempSituation.Calculate(this);
            return m_cTempSituation.GetValue();
        }

        m_cTempSituation.m_fFreedom = 0;
        m_cTempSituation.m_fOpportunity = 0;
        m_cTempSituation.m_fAccess = 0;
        m_cTempSituation.m_fSituation = -1;
        return m_cTempSituation.GetValue();
    }

    /**
     * With the ball, it discards the cached shot so Shot asks the strategy again; without the
     * ball, it tries to take it once the ball has reached its destination.
     */
    void ShotAction()
    {
        if(HasBall())
        {
            SetShot(null);
            Shot();
        }
        else if(GameField.m_cBall.IsDestReached())
        {
            TakeBall();
        }
    }

    void UpdateSpeed()
    {
        // SetLocalSpeed recomputes the speed from the animation, so this call reapplies the
        // current modifiers.
        if(m_currAnim != null)
            SetLocalSpeed(new Vector(0.0f, 0.0f, m_currAnim.m_fSpeed));
    }

    public void ResetSuperSpeed()
    {
        m_bSuperSpeed = false;
        SetLocalSpeed(GetLocalSpeed());
    }

    void SetSpecialGoal()
    {
        m_bSpecialGoal = true;
    }

    boolean IsActiveLoss()
    {
        if(SoccerModule.m_cMatch.m_cActiveLossFB != this)
            return false;

        return true;
    }

    void SetKickMark()
    {
        m_bKick = true;
        m_fKickMarkTime = GetTime();
    }

    boolean IsKickMark()
    {
        return m_bKick;
    }

    void ResetIgnoreCollision()
    {
        m_bIgnoreCollision = false;
    }

    /**
     * Returns the player to a neutral state. It resets the decision context and the shot, fight,
     * feint, kick, defence, pass and special flags, optionally removes the super powers, ends
     * stabilization and switches to "Stanie". StopIdle here also restores interactions.
     */
    void ClearAI(boolean bResetSupers)
    {
        m_cDecContext.m_nBallPossesor = DecisionContext.NOBODY;
        m_cDecContext.m_cObject = null;
        m_cDecContext.m_cGoal = null;
        m_cDecContext.m_cEvent = null;

        m_bSuperShotMovement = false;
        m_cShot = null;

        ResetFight();
        ResetFeint();
        StopIdle();
        SetFlag(32);
        ResetKickMark();
        ResetDefence();
        ResetPassDest();
        ResetSpecialGoal();
        ResetIgnoreCollision();

        m_bKeySpeed = false;
        m_bKeyFallSpeed = false;
        m_bKeyRest = false;
        ClearSensKeys();

        if(bResetSupers)
        {
            ResetSuperFeint();
            ResetSuperSpeed();
        }

        m_bSituationFixed = false;
        ResetBallKicked();

        if(IsStabilization())
            ResetStabilization();

        ChangeActivity("Stanie");
    }

    void PlaySuperSpeedFX()
    {
        // The effect point lies 50 units behind the player and 35 up.
        Vector vBack = GetForwardVector();
        vBack.Normalize();
        vBack.Mul(-100);

        Vector vFXPos = new Vector();
        Vector vOff = new Vector(vBack);
        vOff.Mul(0.5f);
        GetPosition().Add(vOff, vFXPos);
        vFXPos.fY += 35;

        ExecuteFX("FXSuperSpeed", vFXPos);
    }

    public void ChangeActivity(String sName)
    {
        super.ChangeActivity(sName);
    }

    void SetFeint(Feint cFeint)
    {
        m_cFeint = cFeint;
    }

    /**
     * Starts the super wall on the base class, the HUD and the team, and starts the keeper's
     * countdown.
     */
    public void SetSuperWallForTeam()
    {
        super.SetSuperWallForTeam();
        SoccerModule.GetHud().FlashSuperIcon(m_nTeam);
        ((AITeam)m_cTeam).SetSuperWall();
        m_fSuperWallTimeLeft = m_cStrategy.m_fSuperDefenceTime;
    }

    /**
     * Both flags are set at once, so IsStabilization is already true during the wait.
     * SetStabilization, called after a random delay between 1 and m_fStabilizationWithDelay, only
     * clears the waiting flag. Any earlier pending call is cancelled first.
     */
    void SetStabilizationWithDelay()
    {
        DisableCallMethod("SetStabilization");
        m_bWaitingForDelayStab = true;
        m_bIsToStabilization = true;

        float fRnd = GameObject.RandomFloat(1.0f, m_cStrategy.m_fStabilizationWithDelay);
        CallMethodIn("SetStabilization", fRnd);
    }

    void ChangeDirectionLogic(FootBaller.DirAction cDirAction)
    {
        super.ChangeDirectionLogic(cDirAction);
    }

    /**
     * Per-tick physics work. The player faces the ball when not holding it, keeps the super-power
     * sounds in step with the state and updates the HUD. It then checks whether a keeper deflects
     * the ball or a player receives it, and clears stale kicked and bumped flags.
     */
    void OnPhysicsUpdate(float fAbsoulteTime, float fSimInterval)
    {
        if(!HasBall())
            LookTowards(GameField.m_cBall);
        else
            LookTowards(null);

        if(AIMatch.IsMatchState(AIMatch.STATE_GAME))
        {
            if(IsSuperSpeed() && IsActivity("Bieganie"))
            {
                PlaySuperSpeedFX();

                // Sounds are attached only in the game state and while the menu is hidden, and
                // only if not already attached; any other state detaches them.
                if(m_nSuperSpeedSound == -1 && !SoccerGame.GetSoccerModule().m_bMenuVisible)
                    m_nSuperSpeedSound = AttachSound("data/sounds/superspeed.wav");
            }
            else if(m_nSuperSpeedSound != -1)
            {
                DetachSound(m_nSuperSpeedSound);
                m_nSuperSpeedSound = -1;
            }

            if(IsSuperFeint() && HasBall())
            {
                if(m_nSuperFeintSound == -1 && !SoccerGame.GetSoccerModule().m_bMenuVisible)
                    m_nSuperFeintSound = AttachSound("data/sounds/superzwod.wav");
            }
            else if(m_nSuperFeintSound != -1)
            {
                DetachSound(m_nSuperFeintSound);
                m_nSuperFeintSound = -1;
            }
        }
        else
        {
            if(m_nSuperSpeedSound != -1)
            {
                DetachSound(m_nSuperSpeedSound);
                m_nSuperSpeedSound = -1;
            }

            if(m_nSuperFeintSound != -1)
            {
                DetachSound(m_nSuperFeintSound);
                m_nSuperFeintSound = -1;
            }
        }

        if(!IsReferee())
            SoccerModule.GetHud().UpdateFBPosition(this);

        Ball ball = GameField.m_cBall;
        Vector vBallPos = ball.GetPosition();
        Vector vPos = GetPosition();
        fFlatBallDistance = ball.GetPositionLog().Distance(GetPositionLog());

        // Because && binds first, the checks run when not stabilizing in the game state, or
        // whenever a special goal is set; the intro and match ending stop them.
        if(!IsStabilization() && AIMatch.IsMatchState(AIMatch.STATE_GAME) || HasSpecialGoal())
        {
            if(!AIMatch.IsMatchState(AIMatch.STATE_INTRO) && !SoccerModule.m_cMatch.m_bMatchEnding)
            {
                float fScopeUp = 20;

                // obrona bramkarza - odbicie pilki
                if(IsGoalKeeper() && fFlatBallDistance <= fCanAttachBallDistance && !ball.HasOwner()
                        && vBallPos.fY > vPos.fY - ball.fBallRadius * 2
                        && vBallPos.fY <= vPos.fY + fHeight + ball.fBallRadius * 2 + fScopeUp && IsDefence()
                        && !m_bBumped)
                {
                    // A deflection needs the ball within attach distance and without an owner. The
                    // ball must be between two radii below the keeper's feet and fHeight plus two
                    // radii plus 20 above them. The keeper needs a pending defence and no earlier
                    // deflection. The return skips the receive check this tick.
                    BumpDefenceBall();
                    SoccerGame.game.GetCommentator().CommentDefence(this);
                    return;
                }

                // Pass receivers get m_fRecieveScopeUp of extra upward reach unless the last touch
                // was a header.
                fScopeUp = 0;
                if(m_bPassDest && !GameField.m_cBall.m_bLastWasHead)
                    fScopeUp = m_cStrategy.m_fRecieveScopeUp;

                boolean bTest1 = fFlatBallDistance <= GetReceiveDistance();
                boolean bTest2 = vBallPos.fY <= vPos.fY + fHeight + ball.fBallRadius * 2 + fScopeUp;

                // Reception needs the ball within flat range and no higher than the head plus two
                // radii; for example, height 180 and radius 10 give 200 above the feet, plus any
                // extra reach.
                if(fFlatBallDistance <= GetReceiveDistance()
                        && vBallPos.fY <= vPos.fY + fHeight + ball.fBallRadius * 2 + fScopeUp)
                {
                    // A player does not receive a ball it kicked, a ball that has an owner, or any
                    // ball while it is the active-loss player or busy.
                    if(!bBallKicked && !ball.IsKicked(this) && !ball.HasOwner() && !IsActiveLoss() && !Busy())
                    {
                        if(PROFILE_BallReceive == 0)
                            PROFILE_BallReceive = ProfileAdd("Soccer", "Ball receive");

                        ProfileBegin(PROFILE_BallReceive);
                        m_nBallAttachedAfterCol = true;
                        m_cAISystem.RequestEvent(this, Event.EVENT_BALL_TO_RECEIVE, null);
                        ProfileEnd(PROFILE_BallReceive);
                    }
                }
                else if((bBallKicked || m_bBumped) && (fFlatBallDistance > GetReceiveDistance() * 1.5f
                        || !m_bLastBallTouched || ball.GetLossTime() > 2))
                {
                    // Out of range, the kicked and bumped flags reset once the ball is beyond 1.5
                    // times the receive distance, this player is not the last toucher, or the ball
                    // has been loose for over 2. For example, a receive distance of 80 resets
                    // beyond 120.
                    ResetBallKicked();
                    m_bBumped = false;
                }

                // A ball loose for over 2 also clears the kicked flag while it is still within
                // range.
                if(bBallKicked && ball.GetLossTime() > 2)
                    ResetBallKicked();
            }
        }
    }

    void PlayHitBySuperBallFX()
    {
        ExecuteFX("FXHit", GetPosition());
    }

    boolean GoalUnreached()
    {
        if(m_cDecContext.m_cGoal != null && !m_cDecContext.m_cGoal.m_bReached)
            return true;

        return false;
    }

    /**
     * Per-update bookkeeping, run in a fixed order. It applies key speed and clears stale pass,
     * collision, kick, defence, fight and feint state. It then marks reached goals, runs the
     * boundary look-ahead, and raises free-time or shot-chance events.
     */
    public void UpdateParams()
    {
        if(AIMatch.IsMatchState(AIMatch.STATE_GAME))
        {
            // An AI active player running while anybody owns the ball, outside its defence zone,
            // gets key speed when CanKeySpeed allows.
            if(!IsUserControled() && IsActive() && GameField.m_cBall.HasOwner() && IsActivity("Bieganie")
                    && CanKeySpeed() && GetZone() != GameField._ZONE_DEFENSE)
                SetKeySpeed();

            CheckKeySpeed();
        }

        // In debug mode, clears the local destination once no goal is pending.
        if(SoccerGame.m_bDebug && !GoalUnreached())
            SetLocalDest(Vector.Zero);

        m_bHasSingleUpdate = false;
        SetFlag(8);

        if(IsPassDest() && GameField.m_cBall.HasOwner())
            ResetPassDest();

        if(m_cCollObject != null && !m_cStrategy.InActiveDistance(this, m_cCollObject.GetPosition()))
            ResetCollObject();

        // The kick mark drops when someone else kicked last, when the ball has left active
        // distance, or when the ball has an owner and this player is not busy.
        if(IsKickMark() && (GameField.m_cBall.m_cPrevOwner != this
                || !m_cStrategy.InActiveDistance(this, GameField.m_cBall.GetPosition())
                || GameField.m_cBall.m_cCurOwner != null && !Busy()))
            ResetKickMark();

        if(KickedExpired())
            ResetKickMark();

        if(m_bLastBallTouched && GameField.m_cBall.HasOwner() && GameField.m_cBall.GetOwner() != this)
            m_bLastBallTouched = false;

        // A goal that passes its test is marked reached; its follow-up action runs only for a
        // player without focus.
        if(m_cDecContext.m_cGoal != null && !m_cDecContext.m_cGoal.m_bReached && m_cDecContext.m_cGoal.GoalTest(this))
        {
            m_cDecContext.m_cGoal.m_bReached = true;

            if(!HasFocus())
                m_cDecContext.m_cGoal.ActionAfterReached(this);
        }

        if(IsDefence() && GameField.m_cBall.IsDestReached() && !HasBall() && (!HasGoal(Goal.DEFENCE) || !GoalUnreached()))
            ResetDefence();

        // A fight ends once its goal is gone or reached, and either the opponent is out of fight
        // distance or a feint goal has taken over.
        if(IsFight() && (!HasGoalFight() || !GoalUnreached())
                && (!m_cStrategy.IsFightActiveDistance(this) || HasGoal(Goal.FEINT)))
            ResetFight();

        if(m_cFeint != null && !HasGoal(Goal.GO_TO_FEINT) && !HasGoal(Goal.FEINT))
            ResetFeint();

        // sprawdzenie czy zawodnik nie wybiegnie poza dozwolony obszar
        if(!IsReferee() && !IsGoalKeeper() && !IsHelpBallAttacker() && !IsHelpAttacker() && (!IsActive() || HasBall())
                && !IsOutside() && !HasSpecialGoal() && !IsStabilization() && m_bInited && m_bLiving && !HasFocus()
                && !SoccerModule.m_cMatch.IsWaiting() && this != SoccerModule.m_cMatch.m_cLastSpecialFB)
        {
            // Probes m_fNewPosDist ahead, or 1.5 times that with super speed.
            Vector vForward = GetForwardVector();
            vForward.Normalize();

            if(IsSuperSpeed())
                vForward.Mul(m_cStrategy.m_fNewPosDist * 1.5f);
            else
                vForward.Mul(m_cStrategy.m_fNewPosDist);

            Vector vForwardPos = new Vector();
            vForward.Add(GetPositionVectorVolatile(), vForwardPos);

            // The probe fails when it lies outside the allowed area, or when a super-speed player
            // in the attack zone would leave that zone. A carrier then raises EVENT_GET_BALL. A
            // player that is not busy stops, unless an unreached AVOID_COLLISION or GO_TO_BEST
            // goal is set; that goal is marked reached and its follow-up runs instead.
            if(!m_cStrategy.IsForwardInside(this, vForwardPos)
                    || IsSuperSpeed() && GameField.GetZoneForPoint(vForwardPos, m_nTeam) != GameField._ZONE_ATTACK && GetZone() == GameField._ZONE_ATTACK)
            {
                if(HasBall())
                {
                    m_cAISystem.RequestEvent(this, Event.EVENT_GET_BALL, null);
                }
                else if(!Busy())
                {
                    if(!HasGoal(Goal.AVOID_COLLISION) && !HasGoal(Goal.GO_TO_BEST) || !GoalUnreached())
                    {
                        ChangeActivity("Stanie");
                    }
                    else
                    {
                        GetGoal().m_bReached = true;
                        GetGoal().ActionAfterReached(this);
                    }
                }
            }
        }

        // Free time is requested outside open play, while the match waits, or for the referee in
        // play. It also needs no pending goal, stabilization, special role or focus, and a
        // finished animation. A referee is excluded during the intro.
        if((!AIMatch.IsMatchState(AIMatch.STATE_GAME) || SoccerModule.m_cMatch.IsWaiting() || AIMatch.IsMatchState(AIMatch.STATE_GAME) && IsReferee())
                && !IsStabilization() && !GoalUnreached() && !HasSpecialGoal()
                && SoccerModule.m_cMatch.m_cSpecialFB != this && !HasFocus() && m_bAnimationFinished
                && (!IsReferee() || !AIMatch.IsMatchState(AIMatch.STATE_INTRO)))
            m_cAISystem.RequestEvent(this, Event.EVENT_FREE_TIME, null);

        // An AI carrier in the attack zone raises EVENT_SHOT_CHANCE while the opposing keeper is
        // busy.
        if(!IsUserControled() && AIMatch.IsMatchState(AIMatch.STATE_GAME) && HasBall() && GetZone() == GameField._ZONE_ATTACK)
        {
            AIFootBaller cGK;
            if(m_nTeam == 0)
                cGK = (AIFootBaller)SoccerModule.m_cMatch.GetTeam(1).m_cGoalKeeper;
            else
                cGK = (AIFootBaller)SoccerModule.m_cMatch.GetTeam(0).m_cGoalKeeper;

            if(cGK.Busy())
                m_cAISystem.RequestEvent(this, Event.EVENT_SHOT_CHANCE, null);
        }
    }

    /**
     * Scores the current position, forcing the situation to 2 under super speed or super feint. A
     * player without the ball that is not active also scores a supporting pass position, or -1
     * when there is none. Marks the situation as fixed.
     */
    void CalculateParams()
    {
        m_cDecContext.m_cSituation = CalculateSituation(GetPosition());

        if(IsSuperSpeed() || IsSuperFeint())
            m_cDecContext.m_cSituation.m_fSituation = 2;

        if(!HasBall() && !IsActive())
        {
            m_vPassPosition = m_cStrategy.CalculatePassPosition(this);

            if(m_vPassPosition != null)
                m_fPassPositionSituation = CalculateSituation(m_vPassPosition).GetValue();
            else
                m_fPassPositionSituation = -1;
        }
        else
        {
            m_vPassPosition = null;
            m_fPassPositionSituation = -1;
        }

        m_bSituationFixed = true;
    }

    boolean Busy()
    {
        // A fight, a feint or idling each makes the player busy; OnPhysicsUpdate and collision
        // handling check this.
        return IsFight() || IsDoingFeint() || IsIdle();
    }

    void ClearBallInteraction()
    {
        SetInteraction(GameField.m_cBall, false);
        GameField.m_cBall.SetInteraction(this, false);
    }

    /**
     * Scores a position with a new Situation object. Points out of the field get zeros and a
     * situation of -1, which ranks them below any scored point.
     */
    Situation CalculateSituation(Vector vPos)
    {
        Situation cSituation = new Situation();

        if(GameField.GetZoneForPointVertical(vPos) != GameField._ZONE_OUT_BOTTOM && GameField.GetZoneForPointVertical(vPos) != GameField._ZONE_OUT_TOP
                && GameField.GetZoneForPoint(vPos, m_nTeam) != GameField._ZONE_OUT_LEFT && GameField.GetZoneForPoint(vPos, m_nTeam) != GameField._ZONE_OUT_RIGHT)
        {
            cSituation.m_fFreedom = m_cStrategy.CalculateFreedom(this, vPos);
            m_cStrategy.CalculateOpportunityParams(this, vPos, cSituation);
            cSituation.Calculate(this);
            return cSituation;
        }

        cSituation.m_fFreedom = 0;
        cSituation.m_fOpportunity = 0;
        cSituation.m_fAccess = 0;
        cSituation.m_fSituation = -1;
        return cSituation;
    }

    void SetStabilization()
    {
        m_bWaitingForDelayStab = false;
        m_bIsToStabilization = true;
    }

    boolean IsStabilization()
    {
        return m_bIsToStabilization;
    }

    void DoSuperSpeed()
    {
        m_cTeam.SetSuperSpeed(this);
        UpdateSpeed();
    }

    public void SetPositionWithY(Vector vPos)
    {
        // Sets the position as given, without snapping y to the terrain.
        super.SetPosition(vPos);
    }

    public void MoveSuperWallToInfinity()
    {
        // Clears the special goal unless this player holds the match's special role, then lets the
        // team reset its super actions.
        if(SoccerModule.m_cMatch.m_cSpecialFB != this)
            ResetSpecialGoal();

        if(m_cTeam != null)
            m_cTeam.ResetSuperDoing();
    }

    /**
     * Records the kick kind and whether the player was idle at request time, then raises
     * EVENT_KICK.
     */
    void RequestKickShowing(String sKickType)
    {
        m_sKickType = sKickType;
        m_sIdleBeforeKick = IsIdle();
        m_cAISystem.RequestEvent(this, Event.EVENT_KICK, null);
    }

    void RefreshContext()
    {
        m_cDecContext.m_nAIFootBallerType = m_nType;
    }

    String GetTextToShow()
    {
        // A missing goal is appended as the text "null".
        String sResult = toString() + " i: " + m_bIdle;

        if(GetGoal() != null)
            sResult = sResult + " g: " + GetGoal();
        else
            sResult = sResult + " g: " + (String)null;

        return sResult;
    }

    /**
     * Launches the ball at once, unlike the staged kicks, and does nothing for a null receiver. It
     * sets the receiver active, releases focus control toward the destination, and, unless this is
     * a header, enters the "Strzal" activity with a kick mark.
     */
    void Pass(AIFootBaller cFBaller, Vector vPassDest, boolean bLob)
    {
        if(cFBaller == null)
            return;

        GetPosition().Distance(cFBaller.GetPosition());
        GameField.m_fDistToDest = vPassDest.Distance(GetPositionVectorVolatile());

        // A ground pass needs accessibility above m_fMinPassAcces, no forced head lob, no lob
        // request, and the game or corner state; any other case lobs.
        if(m_cStrategy.PassAccessibility(this, cFBaller, cFBaller.GetPosition()) > m_cStrategy.m_fMinPassAcces
                && !HasToHeadLob() && !bLob && (AIMatch.IsMatchState(AIMatch.STATE_GAME) || AIMatch.IsMatchState(AIMatch.STATE_CORNER)))
        {
            GameObject.LogLine(this + " pass to " + cFBaller + " dest " + vPassDest);
            GameField.m_cBall.KickTo(vPassDest, false, false);

            // Commentary is added only when TossHalf(75.0f) succeeds, the receiver is more than
            // 500 away (600 for lobs), and the current event is not a pass chance.
            if(SoccerGame.game.GetCommentator().TossHalf(75.0f)
                    && GetPosition().Distance(cFBaller.GetPosition()) > 500 && !HasEvent(Event.EVENT_PASS_CHANCE))
                SoccerGame.game.GetCommentator().CommentPass(this, cFBaller);
        }
        else
        {
            GameField.m_cBall.KickToLob(vPassDest, false);

            if(SoccerGame.game.GetCommentator().TossHalf(75.0f)
                    && GetPosition().Distance(cFBaller.GetPosition()) > 600 && !HasEvent(Event.EVENT_PASS_CHANCE))
                SoccerGame.game.GetCommentator().CommentLobPass(this, cFBaller);
        }

        SetPassActive(cFBaller);
        SoccerModule.m_cMatch.UnblockControlForFocus(vPassDest);

        // After a header the player keeps its current activity and no kick mark is set.
        if(!m_bHeadShot)
        {
            SetNoDone();
            ChangeActivity("Strzal");
            SetKickMark();
        }
    }
}
