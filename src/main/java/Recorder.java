/**
 * Records the recent motion of one ball or footballer into a fixed ring buffer of ReplayData
 * slots, then plays it back as an instant replay. Callers call SetRecorded first, because it sizes
 * the buffer, picks the sample rate and creates the clock that all recorders share. After that,
 * Record resets the timeline, and SnapShot, SnapShotFX or SnapShotWithAnim fill slots chosen by
 * elapsed clock time, interpolating any slots that were skipped. Replay freezes the shared clock
 * and disables physics, PlaySnapShot is then called repeatedly to step through the stored slots
 * until it returns false, and ReplayStop restores the object. The static playing count lets the
 * first recorder to start, and the last to stop, handle the HUD, replay sign and clocks.
 */
class Recorder 
{
    /**
     * Number of recorders currently in playback, shared by all instances; Replay raises it and
     * ReplayStop lowers it, never below 0.
     */
    static int m_nRecordersPlaying	= 0;
    static int m_nRecordersCount	= 0;

    /**
     * Seconds of history kept; slot count is this times _RECORD_FREQ.
     */
    int 		_RECORD_TIME   = 7;	    
    /**
     * Snapshots per second, set by SetRecorded to 200 for a ball and 30 otherwise.
     */
    int 		_RECORD_FREQ   = 0;	    
    /**
     * Ring size, e.g. 7 × 200 = 1400 slots for a ball; stays 0 until SetRecorded runs.
     */
    int         _RECORD_COUNT  = 0;

    MeshObject  m_cRecordedObject = null;
    Clock       m_cModuleClockRef = null;

    /**
     * One clock shared by every recorder, so resetting, stopping or speeding it affects them all.
     */
    static Clock m_cClock         = null;
    /**
     * Ring buffer of slots; for a ball, the vDir and vSpeed fields hold the two teams' super wall
     * positions instead of a direction and speed.
     */
    ReplayData[] m_tReplayData	  = null;
	
	/**
	 * Absolute index of the newest recorded slot; it keeps growing past the ring size and GetData
	 * wraps it.
	 */
	int			m_nCurSnapShot		= 0;
    int         m_nPlaySnapShot = 0;
	/**
	 * Start of playback on the recording timeline, set by Replay to the clock time minus
	 * _RECORD_TIME, but not earlier than the recording start.
	 */
	float         m_fPlayingStartTime     = 0.0f;	
    /**
     * Object time at the moment Replay ran; PlaySnapShot measures elapsed playback from it.
     */
    float         m_fPlayingStartTimeReal = 0.0f;
	float         m_fRecordingStartTime = 0.0f;
	boolean       m_bPlaying			= false;
	
	/**
	 * Profiler ids, registered lazily on the first SnapShot; 0 means not yet registered.
	 */
	static int PROFILE_SnapShot = 0;
	static int PROFILE_SnapBall	= 0;
	static int PROFILE_SnapFB	= 0;
	
	ReplayData GetData(int nSnapShot)
	{
        // Wraps an absolute index into the ring, e.g. index 1450 with 1400 slots reads slot 50;
        // before SetRecorded the count is 0 and the integer modulo throws ArithmeticException.
        int nRealIndex = (nSnapShot) % _RECORD_COUNT; 
		return m_tReplayData[nRealIndex];
	}

    void SnapShot()
    {
    	if (PROFILE_SnapShot == 0)
    	{
    		PROFILE_SnapShot 	= SoccerGame.GetSoccerModule().ProfileAdd("Soccer","Snapshot");
    		PROFILE_SnapBall	= SoccerGame.GetSoccerModule().ProfileAdd("Soccer","Snap(Ball)");
    		PROFILE_SnapFB		= SoccerGame.GetSoccerModule().ProfileAdd("Soccer","Snap(FB)");
    	}
    	
    	SoccerGame.GetSoccerModule().ProfileBegin(PROFILE_SnapShot);
    	// Elapsed time since Record, turned into an absolute slot index; several calls within one
    	// slot period land on the same index.
    	float fDeltaTime = m_cClock.GetMatchTimeF() - m_fRecordingStartTime;
    	
    	int nPrevSnap
			= m_nCurSnapShot;
        m_nCurSnapShot = GetCurSnapshotFromTime(fDeltaTime);   
        
        // Ball snapshots store the ball position plus both super wall positions in the same slot.
        if (m_cRecordedObject instanceof Ball)
        {
           	SoccerGame.GetSoccerModule().ProfileBegin(PROFILE_SnapBall);
	        
        	Ball b = ((Ball)m_cRecordedObject);
        	boolean bOwner
				= b.HasOwner();
        	
        	
        	Vector vPos
				= null;
        	
        	Vector vPosWall1 	= null;
        	Vector vPosWall2	= null;
        	
        	SuperWall cWall1	= null;
        	SuperWall cWall2	= null;

			vPos = m_cRecordedObject.GetPositionVectorVolatile();	
    		
            cWall1 = ((AITeam) SoccerModule.m_cMatch.GetTeam(0)).m_cSuperWall;
			cWall2 = ((AITeam) SoccerModule.m_cMatch.GetTeam(1)).m_cSuperWall;

	    	vPosWall1 = cWall1.GetPositionVectorVolatile();
	    	vPosWall2 = cWall2.GetPositionVectorVolatile();
        	

        	ReplayData rPrev = null;
        	
        	
        	rPrev = GetData(nPrevSnap);
        	
        	if (m_nCurSnapShot > 0)
        	{
            	// When time advanced more than one slot since the last call, the empty slots in
            	// between are filled by linear steps, e.g. prev 10 and current 13 give nNum 3, so
            	// slot 11 is one third and slot 12 two thirds of the way to the new position.
            	int nNum = m_nCurSnapShot - nPrevSnap;
            	
            	if (nNum > 1) {

		 		Vector vDelta = vPos.Sub2(rPrev.vPos);
		 		Vector vDeltaWall1		= null;
		 		Vector vDeltaWall2		= null;
		 		// Wall deltas are built only when the previous slot holds wall positions, and the
		 		// intermediate slots get a wall position only when such a delta exists.
		 		if (rPrev.vDir 	!= null && vPosWall1 	!= null)
		 		{
			 		vDeltaWall1 = vPosWall1.Sub2(rPrev.vDir);
			 		vDeltaWall1.Mul(1.0f/(float)nNum);
		 		}
		 		if (rPrev.vSpeed != null&& vPosWall2 != null)
				{
			 		vDeltaWall2 = vPosWall2.Sub2(rPrev.vSpeed);
			 		vDeltaWall2.Mul(1.0f/(float)nNum);
				}
            	
		        vDelta.Mul(1.0f/(float)nNum);
		
		        // Each intermediate slot adds one delta to the slot before it, so the steps
		        // accumulate from nPrevSnap up toward the current position.
		        for (int i = nPrevSnap + 1; i < m_nCurSnapShot; i++)
		        {
		        	//set interpolated snap shots
		        	ReplayData cPrev = GetData(i - 1);
		        	
		 		 	Vector vPosInterpolated = cPrev.vPos.Add2(vDelta);
		 		 	Vector vPosIntWall1 =  null;
		 		 	Vector vPosIntWall2 = null;
		 		 	if (vDeltaWall1 != null)
		 		 		vPosIntWall1 = cPrev.vDir.Add2(vDeltaWall1);
		 		 	if (vDeltaWall2 != null)
		 		 		vPosIntWall2 = cPrev.vSpeed.Add2(vDeltaWall2);
		 		 	
		 		 	SetData(i, vPosInterpolated, vPosIntWall1, vPosIntWall2, null);
		        }
            	}
			 		
        	}
	 		//add fx name
	 		String sFX = "";
	 		// A repeat snapshot into the same non-zero slot keeps the FX name already stored
	 		// there, so a name set by SnapShotFX survives until time moves to the next slot; a new
	 		// slot gets an empty name.
	 		if (m_nCurSnapShot == nPrevSnap)
	 		{
	 			if (m_nCurSnapShot == 0)
	 				sFX = "";
	 			else
					sFX = GetData(m_nCurSnapShot).sFxName;
	 		}
	 		
        	SetData(m_nCurSnapShot, vPos, vPosWall1, vPosWall2, sFX);
        	
            SoccerGame.GetSoccerModule().ProfileEnd(PROFILE_SnapBall);

        } // if ball
        
        // Footballer snapshots store position and facing; intermediate slots reuse the current
        // facing and carry no anim or FX.
        if (m_cRecordedObject instanceof FootBaller) 
        {
           	SoccerGame.GetSoccerModule().ProfileBegin(PROFILE_SnapFB);
        	ReplayData r = GetData(nPrevSnap);
            Vector vPos = m_cRecordedObject.GetPositionVectorVolatile();
        	
        	Vector vDir	= m_cRecordedObject.GetForwardVectorVolatile();

        	if (m_nCurSnapShot > 0)
        	{
            	int nNum = m_nCurSnapShot - nPrevSnap;
            	
            	if (nNum > 1) {

		 		Vector vDelta = vPos.Sub2(r.vPos);
		 		
		        vDelta.Mul(1.0f/(float)nNum);
		
		        for (int i = nPrevSnap + 1; i < m_nCurSnapShot; i++)
		        {
		        	 Vector vPosInterpolated = GetData(i - 1).vPos.Add2(vDelta);
		        	 {
		        	 	SetData(i,vPosInterpolated, vDir, null, "", 0, null);		        	 	
		        	 }

		        }
            	}
			 		
        	}
        	
        	// Repeating the same non-zero slot rewrites it only if it already has an anim,
        	// carrying over its anim, repetition and FX; a slot without an anim keeps its earlier
        	// position.
        	if (m_nCurSnapShot == nPrevSnap && m_nCurSnapShot != 0)
        	{
	    		ReplayData rNow = GetData(m_nCurSnapShot);
        		
	    		String sFx = rNow.sFxName;
        		
        		if (rNow.sAnimName.length() != 0)
        		{
        			SetData(m_nCurSnapShot,vPos, vDir, null, rNow.sAnimName, rNow.nAnimRep, sFx);
        		}
        		if (sFx.length() > 0)
        		{
        			GetData(m_nCurSnapShot).SetFxName(sFx);
        		}
        	}
        	else
        	{
        		// A new slot, or slot 0, is overwritten with no anim and no FX.
        		SetData(m_nCurSnapShot,vPos, vDir, null, "", 0, null);
        	}
        	
            SoccerGame.GetSoccerModule().ProfileEnd(PROFILE_SnapFB);
        } // if footballer
        
        SoccerGame.GetSoccerModule().ProfileEnd(PROFILE_SnapShot);
    }

    /**
     * Advances playback to the slot for the current replay time and applies it; returns true while
     * playback is behind the newest recorded slot and false once it has caught up.
     */
    boolean PlaySnapShot()
    {
    	// Replay time is the playback start plus how much object time has passed since Replay was
    	// called.
    	float fDeltaTime = m_fPlayingStartTime + m_cRecordedObject.GetTime() - m_fPlayingStartTimeReal;
    	
    	int nPrevSnap
			= m_nPlaySnapShot;
    	m_nPlaySnapShot = GetCurSnapshotFromTime(fDeltaTime);
   
    	// On the first call after Replay the previous index is 0, so playback starts from the
    	// oldest slot still in the ring, or from 0 if the ring has not yet filled.
    	if (nPrevSnap == 0)
    	{
            nPrevSnap = m_nCurSnapShot - _RECORD_COUNT;
            if (nPrevSnap < 0)
            	nPrevSnap = 0;
    	}   
    	// Within 1.5 seconds of the live end (300 slots for a ball, 45 for a footballer) the timer
    	// is slowed to 0.33.
    	if ((m_nCurSnapShot - m_nPlaySnapShot) <= _RECORD_FREQ*1.5f)
    	{
    		TimerSetSpeedUp(0.33f);
    	}
        if (m_nPlaySnapShot < m_nCurSnapShot)
        {
        	
        	
        	ReplayData r = GetData(m_nPlaySnapShot);
	        if (m_cRecordedObject instanceof Ball) 
	        {
	        	
	        	// If the playback index jumped, every slot passed over is applied in order, so
	        	// wall positions and FX in skipped slots are not lost.
	        	if (nPrevSnap != m_nPlaySnapShot)
	        	{
		        	for (int i = nPrevSnap + 1; i <= m_nPlaySnapShot; i++)
		        	{
			        	
			        	r = GetData(i);
			        	// A zero position is not applied to the ball.
			        	if (!r.vPos.IsEqual(Vector.Zero))
			        		m_cRecordedObject.SetPosition(r.vPos);
			        	SuperWall cWall1 = ((AITeam) SoccerModule.m_cMatch.GetTeam(0)).m_cSuperWall;
			    	    SuperWall cWall2 = ((AITeam) SoccerModule.m_cMatch.GetTeam(1)).m_cSuperWall;

			    	    cWall1.SetPosition(r.vDir);
			    	    cWall2.SetPosition(r.vSpeed);
			        	
			        	if (r.sFxName.length() > 0)
			        	{
			        		Vector vPos = m_cRecordedObject.GetPositionVectorVolatile();
			        		Vector vNormal = m_cRecordedObject.GetSpeedVectorVolatile();
			        		
			        		// The FX is placed at the bottom of the ball, with the ball's speed as
			        		// its normal or Vector.Forward when the ball is not moving.
			        		vPos.fZ -= ((Ball)m_cRecordedObject).fBallRadius;
			        		
			        		if (vNormal.Len() == 0)
			        		{
			        			vNormal = Vector.Forward;
			        		}
			        		m_cRecordedObject.ExecuteFX(r.sFxName,vPos,vNormal);
			        		
			        	}
				    	
		        	} //for - all snapshots
	        	}
	        	else
	        	{
	        		// interpolate
	        		
	        		Vector vNextPos = GetData(m_nPlaySnapShot + 1).vPos;
	        		
	        		Vector vDelta = vNextPos.Sub2(r.vPos);
	        		
	        		// Staying in one slot, the ball is placed between this slot and the next by
	        		// the fraction of a slot period elapsed, e.g. at 200 per second, slot 250 and
	        		// time 1.2525 give fTime 0.0025 and coefficient 0.5, halfway.
	        		float fTime = (fDeltaTime - ((float)m_nPlaySnapShot)/_RECORD_FREQ);

	        		float fCoeff = fTime/(1.0f/_RECORD_FREQ);

	        		vDelta.Mul(fCoeff);
	        		
	        		Vector vPosInterpolated = r.vPos.Add2(vDelta);

		        	if (!vPosInterpolated.IsEqual(Vector.Zero))
		        		m_cRecordedObject.SetPosition(vPosInterpolated);
		        	
			        
			        if (r.sFxName.length() > 0)
			        {
			        	Vector vPos = m_cRecordedObject.GetPositionVectorVolatile();
				       	Vector vNormal = m_cRecordedObject.GetSpeedVectorVolatile();
				       	
				       	vPos.fZ -= ((Ball)m_cRecordedObject).fBallRadius;
			        		
				       	if (vNormal.Len() == 0)
				       	{
				       		vNormal = Vector.Forward;
				        }
				        m_cRecordedObject.ExecuteFX(r.sFxName,vPos,vNormal);
			        }
	        	}
	        }
	        
	        if (m_cRecordedObject instanceof FootBaller) 
	        {
        		String sAnim	= "";	            
        		int nAnimRep	= 0;
        		String sFX		= "";
	            
        		// When the previous index is exactly the oldest slot, stepping back one lets the
        		// loop below include that slot.
        		if (nPrevSnap ==  m_nCurSnapShot - _RECORD_COUNT)
        		{
        			nPrevSnap--;
        		}

	                // Skipped slots are scanned only for their latest anim and FX, so at most one
	                // of each is played per call, and the current slot's own values override them.
	                for (int i = nPrevSnap + 1; i < m_nPlaySnapShot; i++)
	    			{
	    				r = GetData(i);
	    				if (r.sAnimName.length() > 0)
	    				{
	    					sAnim 	= r.sAnimName;
	    					nAnimRep 	= r.nAnimRep;
	    				}
	    				if (r.sFxName.length() > 0)
	    					sFX = r.sFxName;
	    			}
	                
	                r = GetData(m_nPlaySnapShot);

					((AIFootBaller) m_cRecordedObject).SetPositionWithY(r.vPos);
	    			m_cRecordedObject.SetDir(r.vDir);
	    			m_cRecordedObject.SetSpeed(r.vSpeed);
	    			
	    			if (r.sAnimName.length() > 0)
	    			{
	    				sAnim = r.sAnimName;
	    				nAnimRep = r.nAnimRep;
	    			}
	    			
	    			if (r.sFxName.length() > 0)
	    				sFX = r.sFxName;
	    			
	    			//play any requested animation
	    			{
	    				if (sAnim.length() > 0)
	    				{
	    					m_cRecordedObject.PlayAnim(sAnim,nAnimRep);
	    					sAnim += "(played)";
	    				}
	    				
	    				if (sFX.length() > 0)
	    				{
	    					// FX names are matched case-insensitively to the footballer's effect
	    					// methods; other names do nothing.
	    					if (sFX.equalsIgnoreCase("FXSuperSpeed"))
							{
	    						((AIFootBaller) m_cRecordedObject).PlaySuperSpeedFX();
							}
	    					if (sFX.equalsIgnoreCase("FXKick")) 
							{
	    						((AIFootBaller) m_cRecordedObject).PlayKickFX();
							}
	    					if (sFX.equalsIgnoreCase("FXHit")) 
	    					{
	    						((AIFootBaller) m_cRecordedObject).PlayHitBySuperBallFX();
	    						return true; 
	    					}
	    				}
	    			}
			} // if footballer
	        
	        return true;
    	} //if play snapshot 
        
        return false; //no more     	
    }
    
    /**
     * Debug text showing the object, the playing flag, and the current and playback slots.
     */
    public String toStringState()
    {
    	ReplayData rPlay 	= GetData(m_nPlaySnapShot);
        ReplayData rCur 	= GetData(m_nCurSnapShot);

        return "Playing " + m_cRecordedObject + " " + m_bPlaying + "\n" +
    		   "   snap " + m_nCurSnapShot + " " + rCur + "\n" +
    		   "   play " + m_nPlaySnapShot + " " + rPlay + "\n";
    }
    
	/**
	 * Must run before any other method: sets the rate by object type, sizes the ring, creates the
	 * shared clock if needed and fills every slot with empty data.
	 */
	void SetRecorded(MeshObject cObject)
	{
		if (cObject instanceof Ball)
		{
	        _RECORD_FREQ   = 200; //per second 	    
		}
		else
		{
			_RECORD_FREQ   = 30; //per second
		}
		
        _RECORD_COUNT  = _RECORD_TIME * _RECORD_FREQ;
		
        m_tReplayData = new ReplayData[_RECORD_TIME * _RECORD_FREQ];
        if (m_cClock == null)
        {
        	m_cClock = new Clock();
        }
        
        m_nRecordersCount++;
        
        //***********************************************************
        //clock stuff
        
		m_cRecordedObject = cObject;
        m_cModuleClockRef = SoccerGame.activeLevelModule.m_Clock;
        for (int i = 0; i < _RECORD_COUNT; i++)
        {
        	// Footballer slots start with an empty anim name rather than null because the
        	// footballer code calls length() on it; ball slots never read the anim name.
        	if (m_cRecordedObject instanceof Ball)
        	{
        		m_tReplayData[i] = new ReplayData(new Vector(), new Vector(), new Vector(), null, 0, null);
        	}
        	if (m_cRecordedObject instanceof FootBaller)
        	{
        		m_tReplayData[i] = new ReplayData(new Vector(), new Vector(), new Vector(), new String(""), 0, null);
        	}
        }
	}
	
    /**
     * Ends playback for this recorder and restores the object's flags and physics to their state
     * before Replay.
     */
    void ReplayStop()
    {
    	((SoccerModule)m_cRecordedObject.GetModule()).DisableCallMethod("CallReplayBreak");
	    ((SoccerModule)m_cRecordedObject.GetModule()).CallMethodIn("CallReplayBreak",1.0f);

	    m_nRecordersPlaying--;
	    if (m_nRecordersPlaying < 0)
	    {
	    	m_nRecordersPlaying = 0;
	    }
	    
	    ReplayData r = GetData(m_nCurSnapShot); //current replay data
	    
	    if (m_cRecordedObject instanceof Ball)
	    {
			// Undoes Replay for the ball: the flag set, the collision flag cleared, physics type 6
			// and physics active again, and both walls set to the newest slot.
			m_cRecordedObject.SetFlag(1<<5);
			m_cRecordedObject.ClearCollFlags(1<<13);
			m_cRecordedObject.SetPhysicsType(6);
			m_cRecordedObject.SetPhysicsActive(true);

			ReplayData rData = GetData(m_nCurSnapShot);
			
	        SuperWall cWall1 = ((AITeam) SoccerModule.m_cMatch.GetTeam(0)).m_cSuperWall;
    	    cWall1.SetPosition(r.vDir);
    	    SuperWall cWall2 = ((AITeam) SoccerModule.m_cMatch.GetTeam(1)).m_cSuperWall;
    	    cWall2.SetPosition(r.vSpeed);
	    }
	    if (m_cRecordedObject instanceof FootBaller)
	    {
			m_cRecordedObject.SetFlag(1 << 0);
	    	m_cRecordedObject.SetFlag(1 << 5);
			m_cRecordedObject.ClearCollFlags(1<<13);
	    }
	    
	    m_bPlaying = false;

	    // The last recorder to stop restarts the shared clock, cancels the pending break call,
	    // hides the replay sign, notifies the match and restores normal speed.
	    if (m_nRecordersPlaying == 0)
	    {
	    	//all recorders have been stopped already,
	    	//so restart the clock
	    	((SoccerModule)m_cRecordedObject.GetModule()).DisableCallMethod("CallReplayBreak");

	    	m_cClock.Start();
	    	SoccerGame.GetCommModule().HideReplaySign();
	    	SoccerModule.m_cMatch.OnReplayStop();
	    	
	    	TimerSetSpeedUp(1.0f);
	    }
    }

	/**
	 * Starting a recording only resets the shared clock and this recorder's indices.
	 */
	void Record()
	{
		Reset();
	}
	void RecordStop()
	{
	}
    
    /**
     * Turns seconds into a slot index as whole seconds × rate plus floor(fraction × rate), e.g.
     * 1.25 s at 200 per second gives 200 + 50 = 250, up to float rounding.
     */
    int GetCurSnapshotFromTime(float fDeltaTime)
    {
        int nSec = (int)Math.floor(fDeltaTime);
    	float fT = (fDeltaTime - nSec);
    	fT        /= 1.0f / _RECORD_FREQ;
        int nInSec  = (int)Math.floor(fT);
        return (nSec * _RECORD_FREQ + nInSec);
    }

    /**
     * Debug listing of every slot still held, oldest first, each labelled as the index divided by
     * 50 and the remainder.
     */
    public String toStringData()
    {
    	String s = new String("");
    	  	
    	int n = m_nCurSnapShot - _RECORD_COUNT;
    	if (n < 0)
    		n = 0;
    		
    	for (int i = n; i < m_nCurSnapShot; i++)
    	{
    		s = s + i/50 + "." + (i - (i/50)*50) + " " + GetData(i) + "\n";
    		
    	}
    	return s;
    }
    
    /**
     * Resets and starts the shared clock, so every recorder's timeline is affected, and records
     * the new start time.
     */
    void Reset()
    {	
    	m_cClock.Reset();
    	m_cClock.Start();
    	m_fRecordingStartTime = m_cClock.GetMatchTimeF();
    	
		m_bPlaying	= false;
		m_nCurSnapShot	= 0;
		m_nPlaySnapShot = 0;
    }
	
    /**
     * The FX name goes onto the slot SnapShot just wrote; later snapshots into the same slot keep
     * it.
     */
    void SnapShotFX(String sFx)
    {
        SnapShot();
        
        GetData(m_nCurSnapShot).SetFxName(sFx);
    }
    
    /**
     * Same slot selection and gap interpolation as the footballer path of SnapShot, but it also
     * stores speed and the given anim and repetition, and has no profiling.
     */
    void SnapShotWithAnim(String sAnim, int nRepetition)
    {
    	//same as normal snapshot, but set anim
       	float fDeltaTime = m_cClock.GetMatchTimeF() - m_fRecordingStartTime;
    	
    	int nPrevSnap
			= m_nCurSnapShot;
        m_nCurSnapShot = GetCurSnapshotFromTime(fDeltaTime);   
           
        Vector vPos = m_cRecordedObject.GetPositionVectorVolatile();
        Vector vDir	= m_cRecordedObject.GetForwardVectorVolatile();
		Vector vSpeed = m_cRecordedObject.GetSpeedVectorVolatile();
		
		ReplayData rPrev = null;
		
		rPrev = GetData(nPrevSnap);


 		//add fx name
 		String sFX = "";
 		// The FX name is carried over only when this call lands in the same slot as the previous
 		// one.
 		if (nPrevSnap == m_nCurSnapShot)
 			sFX = rPrev.sFxName;
 		
    	if (m_nCurSnapShot > 0)
    	{
        	int nNum = m_nCurSnapShot - nPrevSnap;
        	
        	if (nNum > 1) {

		 		Vector vDelta = vPos.Sub2(rPrev.vPos);
		 		
		        vDelta.Mul(1.0f/(float)nNum);
		
		        for (int i = nPrevSnap + 1; i < m_nCurSnapShot; i++)
		        {
		
		 		 	Vector vPosInterpolated = GetData(i - 1).vPos.Add2(vDelta);
		        	 {
		        	 	SetData(i,vPosInterpolated, vDir, vSpeed, "", 0, null);
		        	 }

		        }
        	}
		 		
    	}
    	
        SetData(m_nCurSnapShot,vPos, vDir, vSpeed, sAnim, nRepetition, sFX);
    }

    /**
     * Static, so stopping or starting the clock affects every recorder.
     */
    static void StopClock() 
    {
    	m_cClock.Stop();
	}

    static void StartClock()
    {
    	m_cClock.Start();
	}

    /**
     * Applies the same speed factor to the object's module timer and to the shared recorder clock.
     */
    void TimerSetSpeedUp(float a_fSU)
	{
    	m_cRecordedObject.GetModule().TimerSetSpeedUp(a_fSU);
    	
        m_cClock.SetSpeedUp(a_fSU);
	}
    
    /**
     * Once the ring has wrapped, before overwriting a footballer slot, an anim with repetition -1
     * is copied into the next slot if that slot has none, so the oldest slot left still carries
     * it.
     */
    void SetData(int nSnapShot, Vector vPos, Vector vDir, Vector vSpeed, String sAnim, int nAnimRep, String sFx)
    {
    	ReplayData rData 	= null;
    	
    	rData = GetData(nSnapShot);
    	    	
    	if (m_cRecordedObject instanceof FootBaller && nSnapShot >= _RECORD_COUNT)
    	{
    		ReplayData rDataNext = GetData(nSnapShot + 1);
    		
    		if (rData.nAnimRep == -1 && rData.sAnimName.length() > 0 && rDataNext.sAnimName.length() == 0)
    		{
    			rDataNext.sAnimName = new String(rData.sAnimName);
    			rDataNext.nAnimRep = rData.nAnimRep;
    		}
    	}
    	
    	rData.Set(vPos, vDir, vSpeed, sAnim,nAnimRep, sFx);
    }

    /**
     * Ball variant: the vDir and vSpeed arguments carry the two wall positions.
     */
    void SetData(int nSnapShot, Vector vPos, Vector vDir, Vector vSpeed, String sFx)
    {
    	GetData(nSnapShot).Set(vPos, vDir, vSpeed, sFx);
    }

    /**
     * Starts playback from up to _RECORD_TIME seconds before now; the first recorder to start also
     * stops the module clock, hides the HUD and shows the replay sign.
     */
    void Replay()
    {
    	if (m_nRecordersPlaying == 0)
	   	{
			m_cModuleClockRef.Stop();
			SoccerModule.HideHud();
	    	SoccerGame.GetCommModule().ShowReplaySign();
	    }
	    	
    	m_nPlaySnapShot		= 0;
    	m_nRecordersPlaying++;
    	m_bPlaying 		= true;
    	// Stopping the shared clock freezes recording time, so the newest slot index stays fixed
    	// while PlaySnapShot catches up to it.
    	StopClock();
    	m_fPlayingStartTime = m_cClock.GetMatchTimeF() - _RECORD_TIME;
    	
    	if (m_fPlayingStartTime < m_fRecordingStartTime)
    	{
    		m_fPlayingStartTime = m_fRecordingStartTime;
    	}
    	m_fPlayingStartTimeReal	= m_cRecordedObject.GetTime();
    	
		// During playback the ball is moved directly, so its physics is turned off and its flags
		// changed until ReplayStop reverses them.
		if (m_cRecordedObject instanceof Ball)
		{
			m_cRecordedObject.ClearFlag(1<<5);
			m_cRecordedObject.SetCollFlags(1<<13);
			m_cRecordedObject.SetPhysicsType(0);
			m_cRecordedObject.SetPhysicsActive(false);
		}

		
		// A footballer holding the ball releases it before replaying.
		if (m_cRecordedObject instanceof FootBaller)
		{
			if (((AIFootBaller)m_cRecordedObject).HasBall())
				((AIFootBaller)m_cRecordedObject).DetachBall();
			 
			m_cRecordedObject.ClearFlag(1<<0);
			m_cRecordedObject.ClearFlag(1 << 5);
	    	m_cRecordedObject.SetCollFlags(1<<13);
		}
		
    }
	
	/**
	 * Clears references and the ring; m_cClock is static, so clearing it removes the clock for
	 * every recorder until SetRecorded creates one again.
	 */
	void delete() 
	{
		m_cRecordedObject = null;
		m_cModuleClockRef = null;
		m_cClock = null;

		for (int i = 0; i < m_tReplayData.length; i++)
		{
			m_tReplayData[i].delete();
			m_tReplayData[i] = null;
		}
		m_tReplayData = null;
	}
}
