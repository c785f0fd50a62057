 /**
  * Models the match ball: it records which footballer owns it and who had it before, turns kick
  * requests into a horizontal speed plus a vertical fall speed, and on each physics update checks
  * for goals, outs and corners, keeps the ball above the terrain, applies ground friction, rolls
  * the mesh and drives the dribble motion in front of the owner. A super shot turns off collisions
  * with every footballer, slows the module timer near its target, spawns smoke through
  * self-rescheduling calls and ends through a scheduled ResetSuperShot. When replays are on, a
  * Recorder snapshots the ball each frame and plays the snapshots back, and many state-changing
  * methods return early while replaying. The goal, out and corner flags latch, so each event is
  * reported once until ResetEventFlags clears them.
  */
 public class Ball  extends FieldObject {
	          
/**
 * Created in OnCreate only when replays are enabled; every use checks for null, and IsReplaying
 * reads its m_bPlaying flag.
 */
Recorder m_cRecorder = null;
	
/**
 * PlayKickSound picks one of these at random for passes; PlayBounceSound does the same for grass
 * bounces.
 */
static String[] m_sSoundsPassBall = { "Kick01_1.wav", "Kick01_2.wav", "Kick01_3.wav", "Kick01_4.wav", "Kick01_5.wav" };
static String[] m_sSoundsBounceOnGrass = { "Bounce02_1.wav", "Bounce02_2.wav", "Bounce02_3.wav" };static String[] m_sSoundsShotBall = { "Kick02.wav" };
	
	/**
	 * Side codes passed to the match by CheckGoal: the out codes go to OnOut and the corner codes
	 * go to OnCorner.
	 */
	static final int _OUT_TOP = 0;
	static final int _OUT_BOTTOM = 1;
	static final int _CORNER_LEFT = 2;
	static final int _CORNER_RIGHT = 3;
	
	/**
	 * SetSuperShot attaches one of these as a looping sound chosen by RandomInt(100) modulo the
	 * array length, and ResetSuperShot detaches it.
	 */
	static final String[] m_sSuperShotSounds = ( new String[] {
			"data/sounds/superpilka.wav",
			"data/sounds/superpilka2.wav",
			"data/sounds/superpilka3.wav"
		});
	
	/**
	 * Handle returned by AttachSound; -1 means no super-shot sound is attached.
	 */
	int m_nSuperShotSound = -1;
	
	boolean m_bSuperShot = false;
	/**
	 * Set by DoSuperShot to the target gate position; UpdateSpeed measures the ball's distance to
	 * it to decide when to slow the timer.
	 */
	Vector m_vSuperShotDest = new Vector();
	/**
	 * Timer factor applied near the super-shot target; it also scales the delayed ResetSlomo call
	 * (1.5 * 0.25 = 0.375) and the smoke interval during slow motion.
	 */
	float m_fSuperShotSpeedup = 0.25f;
	float fSuperShotPowerMul = 1.2f;
	/**
	 * -1 means unset; the first UpdateSpeed call replaces it with 1000.
	 */
	float m_fSuperShotSlowDownDistance = -1f;
	
	/**
	 * Footballer that started the super shot; ResetSuperShot uses it to end that team's HUD flash
	 * and reset the team's super state.
	 */
	AIFootBaller m_cSuperShotFB = null;		
	
	/**
	 * Set by SetShooted when a kick is a shot and cleared by ResetShooted whenever the ball
	 * touches a footballer.
	 */
	boolean	m_bShooted = false;
	/**
	 * True after a KickToLob pass and false after a KickTo pass; shots leave it unchanged.
	 */
	boolean m_bLastLobbed = false;
	
	AIFootBaller m_cPrevOwner = null;
	AIFootBaller m_cCurOwner = null;
		
	/**
	 * Times written by SetNewOwner; GetPossesTime and GetLossTime return the time elapsed since
	 * them.
	 */
	float m_fAttachTime = 0f;
	float m_fLossTime = 0f;
	boolean m_bLastWasHead = false;
	
	/**
	 * Speed lost per second of simulation while rolling on the ground, e.g. 600 over a 0.05
	 * interval becomes 575.
	 */
	float fFrictionDeceleration = 500f;
	/**
	 * Stays -1 until OnCreate sets it to half the mesh height.
	 */
	float fBallRadius = -1f;
	
	float fMinKickSpeed = 600f;
	/**
	 * Used as the shot speed in KickTo, and in KickToLob as the bounce threshold 2000 / 2 / 2 =
	 * 500.
	 */
	float fMaxKickSpeed = 2000f;
	
	/**
	 * While m_nBounces is below m_nMaxBounces, each ground hit halves the speed and counts one
	 * bounce.
	 */
	int m_nMaxBounces = 0;
	int m_nBounces = 0;
	
	/**
	 * Ground friction in UpdateSpeed applies only once this is true; SetDestUnreached clears it at
	 * each kick and ClearDestReached sets it.
	 */
	boolean m_bReachedDestination = false;
	/**
	 * Straight-line distance from the kick point to the target; CheckDestReached marks the
	 * destination reached once the ball is 100 farther than this from m_vStartPos.
	 */
	float m_fReachPathLen = -1.0f;
	Vector m_vStartPos = null;
	
	/**
	 * Written by SetNewOwner; HasOwner reads this flag, not m_cCurOwner.
	 */
	boolean m_bHasOwner = false;

	/**
	 * Latches checked by CheckGoal: while any one is set, no further out, corner or goal is
	 * detected.
	 */
	boolean m_bWasCorner = false;
	boolean m_bWasOut = false;
	boolean m_bWasGoal = false;
	/**
	 * 1 when the ball crosses the z < 0 end line into the goal, 0 for the far end line.
	 */
	int m_nTeamGoal = -1;
	
	/**
	 * Bounce kinds understood by PlayBounceSound.
	 */
	static final int _BOUNCE_FOOTBALLER = 0;
	static final int _BOUNCE_GRASS = 1;
	static final int _BOUNCE_OBJECT = 2;
	static final int _BOUNCE_NET = 3;
	static final int _BOUNCE_WOOD = 4;
	static final int _BOUNCE_BUSH = 5;
	static final int _BOUNCE_WATCHER = 6;
	
	float m_fMinSpeedToBounce = 400.0f;
	
	/**
	 * Start time of the last sound played through PlaySound; used with m_sPrevSound to avoid
	 * restarting a sound that is still playing.
	 */
	float m_fPrevSoundStart = 0f;
	
	float GetPossesTime()
	{
		return GetTime() - m_fAttachTime;
	}
	
	/**
	 * Maps a bounce kind to a sound; the grass kind picks randomly from its array, and an unknown
	 * kind plays nothing.
	 */
	void PlayBounceSound( int nType)
	{
		switch( nType)
		{
		case _BOUNCE_FOOTBALLER:
			PlaySound( "Bounce04.wav");
			break;
		case _BOUNCE_GRASS:
			Tools.PlayRandomSound( this, m_sSoundsBounceOnGrass);
			break;
		case _BOUNCE_OBJECT:
			PlaySound( "bounce01.wav");
			break;
		case _BOUNCE_NET:
			PlaySound( "net.wav");
			break;
		case _BOUNCE_WOOD:
			PlaySound( "pien.wav");
			break;
		case _BOUNCE_BUSH:
			PlaySound( "krzak.wav");
			break;
		case _BOUNCE_WATCHER:
			PlaySound( "catch03.wav");
			break;
		}
	}
	
	/**
	 * Position at the last UpdateRotation call that counted as movement; it is not updated for
	 * smaller steps, so slow motion accumulates until it passes the threshold.
	 */
	Vector vPrevPos = null;
	boolean bMoving = false;
	/**
	 * Scales the revolution count into the angle passed to RotateLocal: travelling one
	 * circumference gives -1 * 180.
	 */
	float fRotationCoeff = 360f / 2f;
	
	/**
	 * Last factor passed to TimerSetSpeedUp.
	 */
	float m_fSpeedup = 1f;
	
	/**
	 * Owner position at the last dribble step; SetNewOwner sets it to null, which makes
	 * UpdateFeetDance restart in receive mode.
	 */
	Vector vOwnerPrevPos = null;
	float fPrevTime = 0f;
	float fLocalSpeedForward = 130.0f;
	float fLocalSpeedBackward = 75.0f;
	float fLocalPosForward = -10.0f;
	float fLocalPosBackward = 20.0f;		 
	/**
	 * Dribble direction: true pushes the ball ahead of the owner, false pulls it back.
	 */
	boolean bLocalForward = true;
	/**
	 * While true, the ball moves backwards at the owner's own speed instead of
	 * fLocalSpeedBackward.
	 */
	boolean bReceiveBall =  false;
	
	/**
	 * How far past m_vPosAttached.fZ the ball may run before it is turned back, e.g. 60 + 30 = 90
	 * in the owner's local z.
	 */
	float fAmplituda = 30;
	
	// keeps the ball bouncing in front of the owner's feet while dribbling
	void UpdateFeetDance()
	{
		// No dribble motion during replay or for a loose ball, and none once the owner has kicked.
		if( HasOwner() == false || IsReplaying() == true)
			return;
		
		if( GetOwner().bBallKicked == true)
			return;
		
		GetTime();
		
		Vector vOwnerPos = m_cCurOwner.GetPositionVectorVolatile();
		
		// First step after an owner change: record the owner position and start by pulling the
		// ball back toward the owner.
		if( vOwnerPrevPos == null)
		{
			fPrevTime = GetTime();
			vOwnerPrevPos = new Vector( vOwnerPos);
			bLocalForward = false;
			bReceiveBall = true;
		}
		
		float fPosDelta = vOwnerPos.Distance( vOwnerPrevPos);
		
		// Owner has moved less than 0.1 since the last recorded step, so the horizontal speed is
		// zeroed through the base SetSpeed, which leaves the fall speed alone; vOwnerPrevPos is
		// not updated, so small moves add up.
		if( fPosDelta < 0.1)
		{
			if( AIMatch.IsMatchState( AIMatch.STATE_GAME))
				SetPhysicsActive( true);
			
			super.SetSpeed( Vector.Zero);
			return;
		}
		
		vOwnerPrevPos.Set( vOwnerPos);
		
		// Ball position in the owner's local frame, where z runs forward; the closest allowed
		// distance is the attach offset plus the owner's dribble distance.
		Vector vCurPos = m_cCurOwner.PointWorldToLocal( GetPositionVectorVolatile());
		float fMinDribbleDistance = m_vPosAttached.fZ + m_cCurOwner.m_fBallDribbleDistance;
		
		// The ball has come back to the feet: push it forward again, end receive mode, and snap it
		// onto the owner's centre line if it has drifted more than 1 sideways.
		if( vCurPos.fZ <= fMinDribbleDistance)
		{
			bLocalForward = true;
			bReceiveBall = false;
			
			if( Math.abs( vCurPos.fX) > 1f)
			{
				vCurPos.fX = 0;
				// The local vector is treated as owner-local by SetPosition only while m_bAttached
				// is set.
				SetPosition( vCurPos);
			}
		}
		
		if( vCurPos.fZ >= m_vPosAttached.fZ + fAmplituda)
			bLocalForward = false;
		
		Vector vOwnerForward = m_cCurOwner.GetForwardVectorVolatile();
		
		// The owner's forward vector is expected to be horizontal; any vertical part over 0.01 is
		// logged.
		if( vOwnerForward.fY < -0.01 || vOwnerForward.fY > 0.01)
			Tools.CrashLogWarning( "!!Ownerforward.fY == " + vOwnerForward.fY);
		
		if( bLocalForward == true)
		{
			// Forward push at 130 along the owner's facing.
			vOwnerForward.Mul( fLocalSpeedForward);
			SetSpeed( vOwnerForward);
		}
		else
		{
			// Backward pull opposite to the facing, at 75, or at the owner's current speed while
			// receiving.
			vOwnerForward.Negate();
			
			if( bReceiveBall == false)
				vOwnerForward.Mul( fLocalSpeedBackward);
			else
				vOwnerForward.Mul( m_cCurOwner.GetSpeedValue());
			
			SetSpeed( vOwnerForward);
		}
	}
	
 /**
  * While not replaying, stores one snapshot per frame; during replay, plays the next snapshot,
  * stops the replay when none remains, and updates the rolling so it follows the replayed
  * positions.
  */
 public void OnFrame()
{
	if( m_cRecorder != null)
	{
		if( IsReplaying() == false)
		{
			m_cRecorder.SnapShot();
		}
		else
		if( IsReplaying() == true)
		{
			if( m_cRecorder.PlaySnapShot() == false)
				ReplayStop();
			else
				UpdateRotation( 0);
				
		}
	}
}
	
	float GetLossTime()
	{
		return GetTime() - m_fLossTime;
	}
	
 /**
  * Releases the recorder, drops all footballer and vector references and clears the static
  * GameField.m_cBall reference.
  */
 public void OnDestroy()
{
	if( m_cRecorder != null)
		m_cRecorder.delete();
	m_cRecorder = null;
	
	m_cCurOwner = null;
	m_cPrevOwner = null;
	m_cSuperShotFB = null;
	
	GameField.m_cBall = null;

	m_vSuperShotDest = null;
	m_vStartPos = null;
}
	
	/**
	 * The flag must be set before UpdateFXs, because UpdateFXs starts the smoke only while
	 * IsSuperShot is true.
	 */
	void SetSuperShot()
	{
		m_bSuperShot = true;
		DisableCollisions();
		UpdateFXs();
		
		int nRnd = RandomInt( 100);
		nRnd %= m_sSuperShotSounds.length;
		
		m_nSuperShotSound = AttachSound( m_sSuperShotSounds[ nRnd]);
	}
	
	boolean IsSuperShot()
	{
		return m_bSuperShot;
	}
	
 /**
  * Ignored while replaying; m_bAttached tells SetPosition and CheckTerrain to treat positions as
  * local to the owner.
  */
 public void BallAttachAsChildTo( ControlObject cParent)
{
	if( IsReplaying() == true)
		return;
	
	super.AttachAsChildTo( cParent);
	m_bAttached = true;
}
	
	/**
	 * The ball counts as inside only when it is within the gate bounds and in the centre vertical
	 * zone.
	 */
	boolean IsOutside()
	{
		Vector vPos = GetPositionVectorVolatile();
		
		if( GameField.IsPointOutsideGates( vPos) == false &&
				GameField.GetZoneForPointVertical( vPos) == GameField._ZONE_CENTER)
			return false;
				
		return true;
	}
	
 /**
  * Called at every kick: stores the start point and the target distance and turns friction off
  * until the destination is marked reached.
  */
 void SetDestUnreached( Vector vDest)
{
	m_vStartPos = GetPosition();
	
	m_fReachPathLen = vDest.Distance( m_vStartPos);
	
	m_bReachedDestination = false;
}
	


	/**
	 * The sound depends on what was hit: a gate after a goal gives the net sound; otherwise a gate
	 * sounds only while the ball is within the gate bounds, and other non-obstacle field objects
	 * give the object sound.
	 */
	void OnHitObject( ControlObject obj, Vector vPoint, Vector vNormal)
	{
		if( obj instanceof FieldGate)
		{
			if( m_bWasGoal )
				PlayBounceSound( _BOUNCE_NET);
			else
			if( GameField.IsPointOutsideGates( GetPositionVectorVolatile()) == false)
				PlayBounceSound( _BOUNCE_OBJECT);
		}
		else
		if( !( obj instanceof FieldObstacle) && obj instanceof FieldObject)
		{
			PlayBounceSound( _BOUNCE_OBJECT);
		}
		
		// A hit after one ground bounce allows a second bounce.
		if( m_nBounces == 1)
			m_nMaxBounces = 2;
		
		float fSpeed = GetSpeedValue();
		
		// After a goal the ball keeps 1/6 of its speed; obstacles depend on the level; other
		// objects keep 1/3, e.g. 1200 becomes 400.
		if( m_bWasGoal )
			fSpeed *= 1f / 6f;
		else
		if( obj instanceof FieldObstacle)
		{
			// On level 16 an obstacle keeps three quarters of the speed; on level 17 a normal ball
			// keeps 15% and a super shot keeps three quarters; obstacles on other levels leave the
			// speed unchanged.
			if( SoccerGame.GetSoccerModule().m_nLevelID == 16)
			{
				fSpeed *= 3f / 4f;
				
				if( HasOwner() == false)
					PlayBounceSound( _BOUNCE_WOOD);
			}
			if( SoccerGame.GetSoccerModule().m_nLevelID == 17)
			{
				if( IsSuperShot() == false)
					fSpeed *= 0.15f;
				else
					fSpeed *= 3f / 4f;				
				
				if( HasOwner() == false)
					PlayBounceSound( _BOUNCE_BUSH);
			}		
		}
		else
		{
			fSpeed *= 1f / 3f;
			
			if( obj instanceof Watcher)
				PlayBounceSound( _BOUNCE_WATCHER);
		}
		
		// The reduced speed is applied only to a loose ball.
		if( HasOwner() == false)
			SetSpeedValue( fSpeed);
		
	}

	/**
	 * Rolls the mesh by the distance travelled since vPrevPos: a move of 0.3 or less counts as not
	 * moving, and at 0.1 or less physics is switched off once the centre is within two radii of
	 * the terrain.
	 */
	void UpdateRotation( float fTime)
	{
		Vector vPos = GetPositionVectorVolatile();
		
		if( vPrevPos == null)
			vPrevPos = new Vector( vPos);
		
		Vector vSpeed = vPos.Sub2( vPrevPos);
		float fRoute = GetDistanceTo( vPrevPos);

		if( fRoute <= 0.3f)
		{
			bMoving = false;

		if( fRoute <= 0.1f)
		{
			// stopped
			float fTerrainHeight = TerrainHeight( vPos.fX, vPos.fZ);
			// Physics is switched off only when the ball centre is less than two radii above the
			// terrain.
			if( fTerrainHeight > vPos.fY - fBallRadius * 2f)
				SetPhysicsActive( false);
		}
			return;
		}
		
		bMoving = true;
		
		vPrevPos.Set( vPos);
		
		vSpeed.fY = 0;
		vSpeed.Normalize();
		
		// Vertical-only motion normalizes to a zero vector after fY is cleared, so no roll is
		// applied.
		if( vSpeed.Len() == 0)
			return;
		
		// The roll axis is perpendicular to the horizontal motion and to up, converted into the
		// ball's local frame.
		Vector vAxis = Vector.Cross( vSpeed, Vector.Up);			
		vAxis = VectorWorldToLocal( vAxis);

		// Revolutions travelled: distance over circumference, e.g. radius 10 and a distance of
		// 31.4 give -0.5, or -90 after scaling.
		float fRotation = -fRoute / ( 2f * fBallRadius * 3.1415927f);
		
		float fRotationAngle = fRotation * fRotationCoeff;
		RotateLocal( vAxis, fRotationAngle);
	}
	
	/**
	 * Records each effect name while not replaying, so a replay can reproduce the effect.
	 */
	public int ExecuteFX( String sFXName, Vector pos, Vector normal)
	{
		if( m_cRecorder != null)
			if( IsReplaying() == false)
				m_cRecorder.SnapShotFX( sFXName);
		
		return super.ExecuteFX( sFXName, pos, normal);
	}
	
	void PlayKickSound( boolean bShot)
	{
		if( bShot == true)
			Tools.PlayRandomSound( this, m_sSoundsShotBall);
		else
			Tools.PlayRandomSound( this, m_sSoundsPassBall);
	}
	
 /**
  * The name comparison ignores case; a sound is skipped when the same name started less than its
  * wave duration ago, e.g. a 1 s sound requested again after 0.4 s.
  */
 public void PlaySound( String sSound)
{
	// don't restart the same sound while it is still playing
	if( m_sPrevSound.equalsIgnoreCase( sSound))
	{
		float fSoundLen = GetWaveDuration( sSound);
		
		if( GetTime() - m_fPrevSoundStart < fSoundLen)
			return;
	}
	
	super.PlaySound( sSound);
	
	m_sPrevSound = sSound;
	m_fPrevSoundStart = GetTime();
}
	
	/**
	 * If the centre has sunk below terrain plus one radius, it is lifted to one radius plus 1
	 * above the terrain; while attached, the point is converted to the owner's frame because
	 * SetPosition expects local coordinates then.
	 */
	void CheckTerrain()
	{
		Vector vPos = GetPositionVectorVolatile();
		
		float fTerrainH = TerrainHeight( vPos.fX, vPos.fZ);		
		if( fTerrainH > vPos.fY - fBallRadius)
		{
			vPos.fY = fTerrainH + fBallRadius + 1.0f;
			
			if( m_bAttached == true && m_bHasOwner == true)
				vPos = m_cCurOwner.PointWorldToLocal( vPos);
			
			SetPosition( vPos);
		}
	}


 public void SetFallSpeed(Vector v)
{
	// Physics is switched on first so that a new vertical speed also moves a ball that had come to
	// rest.
	SetPhysicsActive( true);
	super.SetFallSpeed( v);
	if( m_cRecorder != null)
		if( IsReplaying() == false)
			if( HasOwner() ==  false)
		;
}


	/**
	 * Any touched footballer becomes the previous owner and the shot flag is cleared, even if the
	 * ball is not moving.
	 */
	void OnHitFootballer( FootBaller cFB, Vector vNormal)
	{
		m_cPrevOwner = (AIFootBaller)cFB;
		
		ResetShooted();

		if( IsMoving() == false)
			return;

		AIFootBaller cFBaller = (AIFootBaller)cFB;
		
		if( m_cCurOwner == null)
		{
			if( cFBaller.m_bBumped == false && IsSuperShot() == false)
			{
				// A loose normal ball hitting an unbumped footballer keeps 1/6 of its speed: e.g.
				// speed 1200 and normal (0.6, 0.8, 0) give (120, 160, 0), and with y cleared the
				// new speed is 120; only the magnitude is applied.
				float fSpeed = GetSpeedValue();
				Vector vFallSpeed = GetFallSpeed();
				float fFallSpeed = vFallSpeed.Len();
				
				fSpeed *= 1f/6f;
				fFallSpeed *= 1f/6f;
				
				vNormal.Mul( fSpeed);
				vNormal.fY = 0f;
				
				vFallSpeed.Normalize();
				vFallSpeed.Mul( fFallSpeed);
				
				if( HasOwner() == false)
				{
					SetSpeedValue( vNormal.Len());
					SetFallSpeed( vFallSpeed);
				}
			}
			
			
			if( cFBaller.IsGoalKeeper() == false ||
					cFBaller.IsDefence() == false)
			{
				// m_bBumped makes the bounce sound play once per footballer until the flag is
				// reset.
				if( cFBaller.m_bBumped == false)
				{
					if( AIMatch.IsMatchState( AIMatch.STATE_GAME))
						PlayBounceSound( _BOUNCE_FOOTBALLER);
					cFBaller.m_bBumped = true;
				}
				
			}
		}
			
		// A super shot hitting a footballer spawns the hit effect on that footballer.
		if( IsSuperShot() == true)
			cFB.ExecuteFX( "FXHit", GetPositionVectorVolatile());
	}
	
	/**
	 * Turns off collisions both ways between the ball and every footballer of both teams; does
	 * nothing when there is no match.
	 */
	void DisableCollisions()
	{
		Team cTeam = null;
		FootBaller cFB = null;
		
		if( SoccerModule.m_cMatch == null)
			return;
		
		for( int i = 0; i < 2; i++)
		{
			cTeam = SoccerModule.m_cMatch.GetTeam( i);
			for( int j = 0; j < cTeam.GetFootBallerCount(); j++)
			{
				cFB = cTeam.GetFootBaller( j);
				
				cFB.SetInteraction( this, false);
				
				this.SetInteraction( cFB, false);
			}
		}
	}
	
	/**
	 * True once more than one second has passed since the previous owner's kick, e.g. a kick at
	 * 10.0 expires after 11.0; OnPhysicsUpdate then resets the kick.
	 */
	boolean KickedExpired()
	{
		if( m_cPrevOwner == null ||
				m_cPrevOwner.bBallKicked == false)
			return false;

		if( m_cPrevOwner.m_fKickTime + 1.0f < GetTime())
			return true;
		
		return false;
	}
	
	/**
	 * Stops a ball that is outside the pitch, no more than 50 above the terrain and farther from
	 * the centre than half the diagonal plus 200, e.g. 3200 for a 6000 diagonal.
	 */
	void CheckOutSide()
	{
		Vector vPos = GetPositionVectorVolatile();
		
		if( IsOutside() ==  true)
		{
			if( vPos.fY < TerrainHeight( vPos.fX, vPos.fZ) + 50f)
			{
				float fDist = GameField.cCenter.GetDistanceTo( vPos);
				
				if( fDist > GameField.GetDiagonalLength() / 2.0f + 200f)
				{
					SetSpeed( Vector.Zero );
				}
			}
		}
	}
	
	/**
	 * Keeps the speed horizontal by writing 0 into the caller's vector; a zero speed also zeroes
	 * the fall speed, so stopping the ball stops its vertical motion too.
	 */
	public void SetSpeed(Vector v)
	{
		v.fY = 0;
		SetPhysicsActive( true);
		
		if( v.Len() == 0)
			SetFallSpeed( Vector.Zero );
		
		super.SetSpeed( v);
		
		if( m_cRecorder != null)
			if( IsReplaying() == false)
			if( HasOwner() ==  false)
			;
	}

	

	
	void ResetPhysics()
	{
		SetSpeed( Vector.Zero);
		SetFallSpeed( Vector.Zero);
		SetPhysicsActive( false);
	}
	
	/**
	 * Compares teams: true when the previous owner belongs to cTeam.
	 */
	boolean IsPrevOwner( Team cTeam)
	{
		if( m_cPrevOwner != null)
		{
			if( m_cPrevOwner.m_cTeam != cTeam)
				return false;
			else
				return true;
		}
		return false;
	}
	
	/**
	 * Scheduled by ResetSuperShot after a goal, so slow motion lasts a little longer.
	 */
	public void ResetSlomo()
	{
		TimerSetSpeedUp( 1.0f);
	}
	
	/**
	 * Cancels any pending reset calls before acting, so a stale scheduled call cannot fire later.
	 * It also runs when no super shot is active, such as from ResetStartPosition; the flag- and
	 * null-dependent steps are then skipped.
	 */
	public void ResetSuperShot()
	{
		DisableCallMethod( "ResetSuperShot");
		DisableCallMethod( "ResetSlomo");
		
		if( m_bSuperShot == true && m_cPrevOwner != null)
			SoccerModule.GetHud().FlashSuperIconEnd( m_cPrevOwner.m_nTeam);
		
		EnableCollisions();
		
		m_bSuperShot = false;
		
		// Without a goal, normal time comes back at once; after a goal it comes back after 1.5 *
		// m_fSuperShotSpeedup seconds.
		if( m_bWasGoal == false)
			TimerSetSpeedUp( 1.0f);
		else
			CallMethodIn( "ResetSlomo", 1.5f * m_fSuperShotSpeedup);
		
		if( m_cSuperShotFB != null)
		{
			SoccerModule.GetHud().FlashSuperIconEnd( m_cSuperShotFB.m_nTeam);
			if( m_cSuperShotFB.m_cTeam != null)
				m_cSuperShotFB.m_cTeam.ResetSuperDoing();	
		}
		m_cSuperShotFB = null;
		
		if( m_nSuperShotSound != -1)
		{
			this.DetachSound( m_nSuperShotSound);
			m_nSuperShotSound = -1;
		}
	}
	
	/**
	 * Marks the destination reached when the global ball has stopped or is owned and is not in a
	 * kicked state, or when it has travelled 100 past the target distance, e.g. 900 from the start
	 * for an 800 target.
	 */
	void CheckDestReached()
	{
		if( GameField.m_cBall.IsMoving() == false ||
				HasOwner() == true)
		{
			if( IsKicked( null ) == false )
				GameField.m_cBall.ClearDestReached();
		}
		
		if( m_vStartPos != null)
			if( GetDistanceTo( m_vStartPos) > m_fReachPathLen + 100f)
			{
				ClearDestReached();
			}
	}

	
	boolean IsDestReached()
	{
		return m_bReachedDestination;
	}

	
	/**
	 * True whenever the last timer factor was below 1; UpdateSpeed does not apply the slowdown
	 * again while it is set.
	 */
	boolean m_bSloMo = false;
	/**
	 * While set, CheckGoal raises no events and only checks whether to clear the state.
	 */
	boolean m_SpecialBallState = false;
	
	/**
	 * Passes the factor to the module timer and records it.
	 */
	public void TimerSetSpeedUp( float f)
	{
		m_fSpeedup = f;
		GetModule().TimerSetSpeedUp( f);
		
		if( f < 1.0f)
			m_bSloMo = true;
		else
			m_bSloMo = false;
	}
	
	/**
	 * Detaches the ball from any owner and stops it, then clears the previous owner's kick state
	 * and the event latches.
	 */
	void TakeBallEasy()
	{
		GameObject.LogLine( " TAKE BALL EASY");
		
		if( m_cCurOwner != null)
		{
			m_cCurOwner.DetachBall();
	
			SetSpeed( new Vector( 0, 0, 0));
		}
		
		if( m_cPrevOwner != null)
			m_cPrevOwner.ResetBallKicked();
		
		ResetEventFlags();
	}
	
	/**
	 * During replay only new-owner requests are ignored; releasing the ball still goes through. A
	 * null previous owner keeps the stored one.
	 */
	void SetNewOwner( AIFootBaller cPrevOwner, AIFootBaller cNewOwner)
	{
		if( IsReplaying() == true)
			if( cNewOwner != null)
			return;
		
		if( cPrevOwner != null)
			m_cPrevOwner = cPrevOwner;
		m_cCurOwner = cNewOwner;
		
		// Losing the ball clears the owner flag, reports the loss to the match with the previous
		// owner, and stamps the loss time.
		if( cNewOwner == null)
		{
			m_bHasOwner = false;

			SoccerModule.m_cMatch.ChangePossesor( m_cPrevOwner, null);
			
			m_fLossTime = GetTime();
		}
		else
		{
			// new owner
			m_fAttachTime = GetTime();
			
			m_bHasOwner = true;
			
			// A new owner stamps the attach time and turns the ball to the owner's facing before
			// reporting the change.
			SetDir( cNewOwner.GetForwardVectorVolatile());
		
			SoccerModule.m_cMatch.ChangePossesor( m_cPrevOwner, m_cCurOwner);
			
		}
		
		// Forces UpdateFeetDance to restart in receive mode.
		vOwnerPrevPos =  null;
	}
	
	FootBaller GetOwner()
	{
		return m_cCurOwner;
	}
	
	/**
	 * Returns the previous owner's team, not the footballer.
	 */
	Team GetPrevOwner()
	{
		if( m_cPrevOwner == null)
			return null;
		return  m_cPrevOwner.m_cTeam;
	}
	
	/**
	 * Detaching comes first so SetPosition treats the centre-spot position as world coordinates;
	 * the ball is then placed one radius above the centre, stopped, and all event and super-shot
	 * state is cleared.
	 */
	void ResetStartPosition()
	{
		DetachFromParentAndKeepWorldPos();
		
		if( m_cCurOwner != null)
			m_cCurOwner.DetachBall();
		
		m_cPrevOwner = null;
		m_cCurOwner = null;
		
		Vector vStartPos = GameField.cCenter.GetPositionVectorVolatile(); 
		
		vStartPos.fY += fBallRadius;
		SetPosition( vStartPos);
		SetSpeed( new Vector());
		SetFallSpeed( new Vector());
		
		ResetEventFlags();
		
		ResetSuperShot();
		
		// The destination marker is updated only when a match exists.
		if( SoccerModule.m_cMatch != null)
			GameField.SetDestPos( GameField.m_cBall.GetPosition(), false);
	}
	
	void SetSpecialBall()
	{
		m_SpecialBallState = true;
	}
	
	boolean IsSpecialBall()
	{
		return m_SpecialBallState;
	}
	
	void WrtiteStateAsCrashLog()
	{
		CrashLog( 
				" BALL -------------------------------\n" +
				" - m_nSuperShotSound "  + m_nSuperShotSound +	"\n" +
				" - m_bSuperShot "+m_bSuperShot + 	"\n" +
				" - m_fSuperShotSpeedup "+m_fSuperShotSpeedup + 	"\n" +
				" - m_cSuperShotFB "+m_cSuperShotFB + 	"\n" +
				" - m_bShooted "+m_bShooted + 	"\n" +
				" - m_bLastLobbed "+m_bLastLobbed + 	"\n" +
				" - m_cPrevOwner "+m_cPrevOwner + 	"\n" +
				" - m_cCurOwner "+m_cCurOwner + 	"\n" +
				" - m_fAttachTime "+m_fAttachTime + 	"\n" +
				" - m_fLossTime "+m_fLossTime + 	"\n" +
				" - m_bReachedDestination "+m_bReachedDestination + 	"\n" +
				" - m_vStartPos "+m_vStartPos + 	"\n" +
				" - m_bHasOwner "+m_bHasOwner + 	"\n" +
				" - m_bWasCorner "+m_bWasCorner + 	"\n" +
				" - m_bWasOut "+m_bWasOut + 	"\n" +
				" - m_bWasGoal "+m_bWasGoal + 	"\n" +				
				" - m_nTeamGoal "+m_nTeamGoal + 	"\n" +
				
				" - m_vPosAttached "+m_vPosAttached + 	"\n" +
				
				" - m_bSloMo "+m_bSloMo + 	"\n" +
				
				" - m_SpecialBallState "+m_SpecialBallState + 	"\n" +
				
				" - GameField.m_vDestPosition "+GameField.m_vDestPosition + 	"\n" 
				);
	}

	/**
	 * Only movement change 1 is handled, as a ground hit.
	 */
	public void OnChangeMovement( int nMod)
	{
		switch( nMod)
		{
			case 1:
				OnHitGround();
				break;
		}
	}
	
	/**
	 * Wraps the scalar into a vertical vector for the base limit.
	 */
	void SetMaxFallSpeed( float fSpeed)
	{
		SetMaxFallSpeed( new Vector( 0, fSpeed, 0));
	}
	
	/**
	 * Only during play, for a loose ball and outside replay: each allowed bounce halves the speed,
	 * e.g. with one allowed bounce, 1000 becomes 500, and the next ground hit resets the counters
	 * and keeps the speed.
	 */
	void OnHitGround()
	{
		if( IsReplaying() == true)
			return;
		
		if( AIMatch.IsMatchState( AIMatch.STATE_GAME) == false)
			return;
		
		if( m_cCurOwner != null)
			return;
		
		float fSpeed = GetSpeedValue();
		
		PlayBounceSound( _BOUNCE_GRASS);
		
		
		if( m_nBounces < m_nMaxBounces)
		{
			SetSpeedValue( GetSpeedValue() / 2f);
			m_nBounces++;
		}
		else
		{
			m_nBounces = 0;
			m_nMaxBounces = 0;
		}
	}
	
	/**
	 * First starts slow motion once a super shot is within the slowdown distance of its target,
	 * then applies friction only to a loose, non-super ball.
	 */
	void UpdateSpeed( float fSimInterval)
	{	
		if( m_fSuperShotSlowDownDistance == -1f)
		{
			m_fSuperShotSlowDownDistance = 1000f;
		}
				
		if( m_bSloMo == false)
			if( 	IsSuperShot() == true &&				
					GetDistanceTo( m_vSuperShotDest) < m_fSuperShotSlowDownDistance)
			{
				TimerSetSpeedUp( m_fSuperShotSpeedup);
			}

		
		
		if( HasOwner() == true)
			return;
		
		if( IsSuperShot() == true)
			return;
		

		Vector vPos = GetPositionVectorVolatile();
		
		float fSpeed = GetSpeedValue();
		float fGroundHeight = -1f;
		float fEpsilon = 10f;
		
		if( fSpeed > 0)
		{
			fGroundHeight = TerrainHeight( vPos.fX, vPos.fZ);
			
			// Friction applies only within 10 of resting height (terrain plus radius) and after
			// the destination is marked reached, and the speed never goes below 0.
			if( Math.abs( fGroundHeight + fBallRadius - vPos.fY) < fEpsilon &&	// is on ground
					m_bReachedDestination == true)
			{
				float fNewSpeed = fSpeed - fSimInterval * fFrictionDeceleration;
				if( fNewSpeed < 0)
					fNewSpeed = 0;
			
				SetSpeedValue( fNewSpeed);
			}
		}
	}

/**
 * A null argument asks whether anyone has kicked the ball; otherwise only the previous owner
 * counts.
 */
public boolean IsKicked( FootBaller cFB)
	{
		if( m_cPrevOwner == null ||
				m_cPrevOwner.bBallKicked == false)
			return false;
		
		if( m_cPrevOwner != cFB &&
				cFB != null)
			return false;
		
		return true;
	}
	
	/**
	 * Runs only during play while the match is not waiting. The side lines (x) are checked before
	 * the end lines (z), so one event at most is raised per call.
	 */
	void CheckGoal()
	{
		if( AIMatch.IsMatchState( AIMatch.STATE_GAME) == false ||
				SoccerModule.m_cMatch.IsWaiting() == true)
			return;
		
		Vector vPos = GetPositionLogVolatile();
	
		GetGameField();

		if( m_bWasOut == false &&
				m_bWasCorner == false &&
				m_bWasGoal == false)
		{
			// A special ball raises no events; its state is cleared once it is back inside all
			// four lines or its destination is reached.
			if( IsSpecialBall() == true)
			{
				if( !( vPos.fX > GameField.GetLineOutTopPos() ||
					vPos.fX < GameField.GetLineOutBottomPos() ||
					
					vPos.fZ < 0 ||
					vPos.fZ > GameField.GetEndLinePos()) ||
					IsDestReached() == true)
				{
					ResetSpecialBall();
				}
			}
			else
			{
			
				if( vPos.fX > GameField.GetLineOutTopPos())
				{	// OUT TOP
					
					// Any owner is detached before the match is told, with the previous owner and
					// the ball's position along the line.
					if( m_cCurOwner != null)
					{
						m_cCurOwner.DetachBall();
					}
					
					SoccerModule.m_cMatch.OnOut( m_cPrevOwner, _OUT_TOP, GetPositionVectorVolatile().fZ);
					m_bWasOut = true;
				}
				else
				if( vPos.fX < GameField.GetLineOutBottomPos())
				{	// OUT BOTTOM
					
					if( m_cCurOwner != null)
					{
						m_cCurOwner.DetachBall();
					}					
					
					SoccerModule.m_cMatch.OnOut( m_cPrevOwner, _OUT_BOTTOM, GetPositionVectorVolatile().fZ);
					m_bWasOut = true;
				}
				else
				if( vPos.fZ < 0 )
				{	// GOAL 1
					// Past the z < 0 end line, a trace toward the left gate that hits nothing
					// counts as a goal for team 1; a hit means a corner.
					Collision col = TraceObjectsWithFlagsExclude(
							GetPositionVectorVolatile(),
							GameField.cGateLeft.GetPositionVectorVolatile(),
							this,
							4 );
					
					if( col == null)
					{					
						m_bWasGoal = true;
						
						// The super-shot state is read before ResetSuperShot clears it; m_bWasGoal
						// is already set, so ResetSuperShot delays the return to normal time.
						boolean bIsSuperShot = IsSuperShot();
						
						ResetSuperShot();
						
						m_nTeamGoal = 1;
						SoccerModule.m_cMatch.OnGoal( 1, bIsSuperShot);
					}
					else
					{	// corner
						m_bWasCorner = true;
						
						if( m_cCurOwner != null)
						{
							m_cCurOwner.DetachBall();
						}						
						
						SoccerModule.m_cMatch.OnCorner( m_cPrevOwner, _CORNER_LEFT);
					}
				}
				else
				if( vPos.fZ > GameField.GetEndLinePos())
				{	// GOAL 0
					// The same test at the far end line, against the right gate, scores for team
					// 0.
					Collision col = TraceObjectsWithFlagsExclude(
							GetPositionVectorVolatile(),
							GameField.cGateRight.GetPositionVectorVolatile(),
							this,
							4);
					
					if( col == null)
					{	
						m_bWasGoal = true;
					
						boolean bIsSuperShot = IsSuperShot();
						
						ResetSuperShot();
						
						DisableCallMethod( "ResetSuperShot");
						m_nTeamGoal = 0;
						SoccerModule.m_cMatch.OnGoal( 0, bIsSuperShot);
					}
					else
					{	// corner
						m_bWasCorner = true;
						
						if( m_cCurOwner != null)
						{
							m_cCurOwner.DetachBall();
						}
						
						SoccerModule.m_cMatch.OnCorner( m_cPrevOwner, _CORNER_RIGHT);
					}
				}
			}
		}			
	}
	
	/**
	 * m_bAttached is set when the ball becomes a child of its owner; m_vPosAttached is the local
	 * attach offset (0, radius, 60) set in OnCreate.
	 */
	boolean m_bAttached = false;
	Vector  m_vPosAttached = null;
	
 /**
  * Keeps the ball above the terrain: when attached, the local point is converted to world, lifted
  * to radius plus 1 if below terrain plus radius, and converted back; otherwise the point is
  * lifted if it is below terrain plus radius plus 1, e.g. terrain 0, radius 11, y 5 becomes 12.
  */
 public void SetPosition( Vector vPos)
{
	float fTerrainH = 0;
	float fBallOnTerrainH = 0;
	
	if( m_bAttached == true && HasOwner() == true)
	{
		// vPos is local to the owner here
		Vector vPosG = m_cCurOwner.PointLocalToWorld( vPos );
		
		fTerrainH = TerrainHeight( vPosG.fX, vPosG.fZ);
	
		fBallOnTerrainH = fTerrainH + fBallRadius;
		if( vPosG.fY < fBallOnTerrainH)
		{
			vPosG.fY = fBallOnTerrainH + 1f;
			
			vPos = m_cCurOwner.PointWorldToLocal( vPosG);
		}
		
	}
	else
	{
		fTerrainH = TerrainHeight( vPos.fX, vPos.fZ);

		fBallOnTerrainH = fTerrainH + fBallRadius + 1f;
		if( vPos.fY < fBallOnTerrainH)
		{
			vPos.fY = fBallOnTerrainH;
		}
	
	}
	

	super.SetPosition( vPos);
	if( m_cRecorder != null)
		if( IsReplaying() == false)
			if( HasOwner() ==  false)
			;
}
	
	/**
	 * Kicks the ball in an arc, with a horizontal speed plus a fall speed, and returns a copy of
	 * the owner's shot for shots; passes also move the destination marker and reorder the match.
	 */
	AIFootBaller.Shot KickToLob( Vector vNewPos, boolean bShoot)
	{
		if( vNewPos == null)
		{
			CrashLog( "WARNING: KickTo(null) ");
			return null;
		}
		
		PlayKickSound( bShoot);
		
		boolean bHeadLob = false;
		boolean bHeadShot = false;
		
		if( m_cCurOwner != null && m_cCurOwner.m_bHeadShot == true)
			bHeadShot = true;
		
		// A user-controlled owner who has to head-lob clears its head-shot flag and gets extra
		// lift.
		if( m_cCurOwner != null && 
				m_cCurOwner.IsUserControled() == true &&
				m_cCurOwner.HasToHeadLob() )
		{
			m_cCurOwner.m_bHeadShot = false;
			bHeadLob = true;
		}
		
		if( m_cCurOwner != null && m_cCurOwner.m_bHeadShot == true)
			m_bLastWasHead = true;
		else
			m_bLastWasHead = false;
		
		SetDestUnreached( vNewPos);
		if( m_cCurOwner != null)
			m_cCurOwner.m_bLastBallTouched = true;
		
		boolean bLight = (!bShoot) && ( m_cCurOwner == null || m_cCurOwner.m_cTeam.m_bUserControled == true);
		
		if( bShoot == false)
		{
			m_bLastLobbed = true;
			
			GameField.SetDestPos( vNewPos, bLight);
			SoccerModule.m_cMatch.UpdateOrder();
		}
		
		SetDestinationPos( vNewPos);
		
		Vector vPos = GetPosition();
		Vector vDir = new Vector( vNewPos);
		vDir.Sub( vPos);
		float fDistance = vDir.Len();

		vDir.Normalize();

		// Without an owner the destination is set but no speed is applied.
		if( m_cCurOwner == null)
			return null;
		
		AIFootBaller.Shot cShot = null;
		if( m_cCurOwner != null &&
				m_cCurOwner.m_cShot != null)
		{
			cShot = m_cCurOwner.m_cShot;
		}
		Vector vUp = m_cCurOwner.GetUpVector();
		

		m_cCurOwner.SetBallKicked();
		
		m_cCurOwner.SetDir( new Vector( vDir.fX, 0, vDir.fZ));
		
		m_cCurOwner.DetachBall();
		
		float fPowerCoeff = 2f;
		float fPower = 0;
		float fPowerUp = 0;
		
		if( bShoot == true)
		{
			if( cShot != null)
			{
				SetShooted();
				// Shot: the target's height above the terrain is scaled by a coefficient based on
				// distance and height (plus 1 on level 18 or for a head shot) to give the peak
				// height.
				float fSh = cShot.m_vDest.fY - TerrainHeight( cShot.m_vDest.fX, cShot.m_vDest.fZ);
				float fMulCoef;
				
				if( fDistance < 1000f)
				{
					if( fSh > 70f)
						fMulCoef = 1.15f;
					else
						fMulCoef = 1.5f;
				}
				else if( fDistance < 2000f)
				{
					if( fSh > 100f)
						fMulCoef = 1.5f;
					else
						fMulCoef = 2f;
				}
				else
					fMulCoef = 2f;

				if( SoccerGame.GetSoccerModule().m_nLevelID == 18 ||
						bHeadShot == true)
					fMulCoef += 1f;
				
				fSh *= fMulCoef;

				// lift needed to reach the peak height, then time up and down to the target
				fPowerUp = (float)Math.sqrt(fSh * 20.0f * GetMass());
				float fMaxTime = fPowerUp / (10.0f * GetMass());
				float fMaxToGateDist = fSh - fSh / fMulCoef;
				float fMaxToGateTime = (float)Math.sqrt(2.0f * fMaxToGateDist / (10.0f * GetMass()));
				float fShotTime = fMaxTime + fMaxToGateTime;
				fPower = fDistance / fShotTime;
			}
			else
				CrashLog( "ERROR:  KickToLob: cShot == null");
		}
		else
		{
			// Pass: the speed comes from the destination distance (reduced by 1.5 on level 18);
			// lift is 10 * mass * flight time / 2 plus any extra head lift.
			float fBallSpeed = 0f;
			if( SoccerGame.GetSoccerModule().m_nLevelID == 18)
				fBallSpeed = Strategy.CalcSpeed( GameField.m_fDistToDest) / 1.5f; 
			else
				fBallSpeed = Strategy.CalcSpeed( GameField.m_fDistToDest);
			
			float fHeadChance = 0f;
			// Head lobs and corners get extra lift of 70 plus the owner's height, 50 less for
			// long-pass speed and 50 more for short-pass speed, halved on level 18.
			if( bHeadLob == true || 
					AIMatch.IsMatchState( AIMatch.STATE_CORNER))
			{
				if( m_cCurOwner != null)
					fHeadChance = 70f + m_cCurOwner.fHeight;
				else
					fHeadChance = 70f + 60f; 

				if( fBallSpeed == Strategy.m_fLongPassSpeed)
					fHeadChance -= 50f; 
				if( fBallSpeed == Strategy.m_fShortPassSpeed)
					fHeadChance += 50f;
				
				if( SoccerGame.GetSoccerModule().m_nLevelID == 18)
					fHeadChance /= 2;
				
			}
			
			fPower = fBallSpeed;
			float fTime = fDistance / fBallSpeed;
			fPowerUp = (10.0f * GetMass() * fTime / 2.0f) + fHeadChance;
		}	

		vDir.Mul( fPower);
		vUp.Mul( fPowerUp );
		
		m_nBounces = 0;
		
		// Faster kicks, above 500 here, may bounce once on the ground.
		if( fPower > fMaxKickSpeed / fPowerCoeff / 2f)
			m_nMaxBounces = 1;
		else
			m_nMaxBounces = 0;
			
		AIFootBaller.Shot cDefence = null;
		
		// The returned shot copies the owner's shot with its own target vector and the computed
		// speed.
		if( bShoot == true &&
				cShot != null)
		{
			cDefence = new AIFootBaller.Shot();
			
			cShot.CopyTo( cDefence);
			cDefence.m_vDest = new Vector( cShot.m_vDest);
			
			cDefence.fSpeed = fPower;
		}

		// The fall speed is set before SetSpeed; a non-zero horizontal speed leaves it in place.
		SetFallSpeed( vUp);
		SetDir( vDir);
		SetSpeed( vDir);
		
		return cDefence;
	}
	
	/**
	 * Looks up a footballer by team index and footballer index through the current match.
	 */
	FootBaller GetFootBaller(
			int nTeam,
			int nFootBaller)
	{
		SoccerModule module = (SoccerModule)GetModule();
		Team team = SoccerModule.m_cMatch.GetTeam( nTeam);
		
		return team.GetFootBaller( nFootBaller);
	}	
	
	void WrtiteStateAsLog()
	{
		LogD( " BALL -------------------------------\n" );
		
		LogD( 
		" - m_nSuperShotSound "  + m_nSuperShotSound +	"\n" );
		
		LogD( " - m_bSuperShot "+m_bSuperShot + 	"\n" );
		LogD( " - GetPhysicsActive() "+ GetPhysicsActive() + 	"\n" );
		
		LogD(  " - m_fSuperShotSpeedup "+m_fSuperShotSpeedup + 	"\n" );
		
		LogD(  " - m_cSuperShotFB "+m_cSuperShotFB + 	"\n" );
		
		LogD(  " - m_bShooted "+m_bShooted + 	"\n" );
		
		LogD(  " - m_bLastLobbed "+m_bLastLobbed + 	"\n" );
		
		LogD(  " - m_cPrevOwner "+m_cPrevOwner + 	"\n" );
		
		LogD(  " - m_cCurOwner "+m_cCurOwner + 	"\n" );
		
		LogD(  " - m_fAttachTime "+m_fAttachTime + 	"\n" );
		
		LogD(  " - m_fLossTime "+m_fLossTime + 	"\n" );
		
		LogD(  " - m_bReachedDestination "+m_bReachedDestination + 	"\n" );
		
		LogD(  " - m_vStartPos "+m_vStartPos + 	"\n" );
		
		LogD(  " - m_bHasOwner "+m_bHasOwner + 	"\n" );
		
		LogD(  " - m_bWasCorner "+m_bWasCorner + 	"\n" );
		
		LogD(  " - m_bWasOut "+m_bWasOut + 	"\n" );
		
		LogD(  " - m_bWasGoal "+m_bWasGoal + 	"\n" );
		
		LogD(  " - m_nTeamGoal "+m_nTeamGoal + 	"\n" );
		
		LogD(  " - m_vPosAttached "+m_vPosAttached + 	"\n" );
		
		LogD(  " - m_bSloMo "+m_bSloMo + 	"\n" );
		
		LogD(  " - m_SpecialBallState "+m_SpecialBallState + 	"\n" );
		
		LogD(  " - GameField.m_vDestPosition "+GameField.m_vDestPosition + 	"\n" );
	}
	
	String m_sPrevSound = "";
	
	Vector m_vNormal = null;
	
	boolean bMoveByKeys = false;
	
	/**
	 * Speed used by the debug keys in OnInputKey.
	 */
	float fS = 700f;
	float fFs = 1100f;
	
	void SetShooted()
	{
		m_bShooted = true;
	}
	
	/**
	 * Kicks the ball flat: it sets no fall speed and applies a horizontal speed even without an
	 * owner. Passes take their speed from the destination distance; shots return a copy of the
	 * owner's shot aimed 10 above the terrain under the target.
	 */
	AIFootBaller.Shot KickTo( Vector vNewPos, boolean bShoot, boolean bDefence)
	{
		if( vNewPos == null)
		{
			CrashLog( "WARNING: KickTo(null) ");
			return null;
		}
		
		PlayKickSound( bShoot);
		
		SetDestUnreached( vNewPos);
		
		if( m_cCurOwner != null)
			m_cCurOwner.m_bLastBallTouched = true;
		
		m_bLastWasHead = false;
		
		// Unlike KickToLob, defence kicks are never light.
		boolean bLight = (!bShoot) && ( m_cCurOwner == null || m_cCurOwner.m_cTeam.m_bUserControled == true) && (!bDefence);
		
		if( bShoot == false)
		{
			m_bLastLobbed = false;
			
			GameField.SetDestPos( vNewPos, bLight);
			SoccerModule.m_cMatch.UpdateOrder();
		}
		
		SetDestinationPos( vNewPos);
		
		Vector vPos = GetPosition();
		Vector vDir = new Vector( vNewPos);
		vDir.Sub( vPos);
		vDir.Len();
		vDir.Normalize();
		
		AIFootBaller.Shot cShot = null;
		if( m_cCurOwner != null &&
				m_cCurOwner.m_cShot != null)
		{
			cShot = m_cCurOwner.m_cShot;
		}
		
		if( m_cCurOwner != null)
		{
			m_cCurOwner.SetBallKicked();
			m_cCurOwner.SetDir( new Vector( vDir.fX, 0, vDir.fZ));
			m_cCurOwner.DetachBall();
		}
		
		float fPower = Strategy.CalcSpeed( GameField.m_fDistToDest);
		
		if( IsSuperShot() == true)
			fPower = fSuperShotPowerMul * fMaxKickSpeed;
		
		AIFootBaller.Shot cDefence = null;
		
		// Shots mark the ball as shot and use fMaxKickSpeed.
		if( bShoot == true)
		{
			SetShooted();
			fPower = fMaxKickSpeed;
			
			if( cShot != null)
			{
				cDefence = new AIFootBaller.Shot();
				
				cShot.CopyTo( cDefence);
				// flat shot: the target is taken just above the ground
				cDefence.m_vDest = new Vector( cShot.m_vDest.fX,
						TerrainHeight( cShot.m_vDest.fX, cShot.m_vDest.fZ) + 10f,
						cShot.m_vDest.fZ);
				
				cDefence.fSpeed = fPower;
			}
		}
		
		vDir.Mul( fPower);
		SetDir( vDir);
		SetSpeed( vDir);
		
		// Only the bounce count is reset here; m_nMaxBounces keeps its previous value.
		m_nBounces = 0;
		
		return cDefence;
	}
	
	boolean IsShooted()
	{
		return m_bShooted;
	}

boolean IsMoving()
{
	return bMoving ;
}
	
void ReplayStop()
{
	if( m_cRecorder != null)
	{
		m_cRecorder.ReplayStop();
	}
}
	
	public void SetSpeedValue( float fSpeed)
	{
		super.SetSpeedValue( fSpeed);
		if( m_cRecorder != null)
			if( IsReplaying() == false)
				if( HasOwner() ==  false)
				;
	}
	
	/**
	 * Profiler id, registered lazily on the first physics update; 0 means not yet registered.
	 */
	static int PROFILE_BallOnPhysics = 0;

/**
 * Order per update: expire old kicks, then, outside replay, check goals, terrain, the outside
 * limit and friction; then roll and dribble unless the owner is a referee, and finally update the
 * HUD ball marker.
 */
void OnPhysicsUpdate(float fAbsoluteTime, float fSimInterval)
	{
	if( PROFILE_BallOnPhysics == 0)
		PROFILE_BallOnPhysics = GetModule().ProfileAdd( "Soccer/Ball", "OnPhysicsUpdate");
	
	GetModule().ProfileBegin( PROFILE_BallOnPhysics);
	
	if( KickedExpired() == true)
		m_cPrevOwner.ResetBallKicked();
	
	
	if( IsReplaying() == false)
	{
		CheckGoal();
		CheckTerrain();
		CheckOutSide();
		UpdateSpeed( fSimInterval);
	}

	if( m_cCurOwner == null ||
			m_cCurOwner.IsReferee() == false)
	{
		UpdateRotation( fSimInterval);
		
		if( m_cCurOwner != null)
			UpdateFeetDance();
	}
	
	SoccerModule module = (SoccerModule)GetModule();
	SoccerModule.GetHud().UpdateBallPosition( this);
	
	GetModule().ProfileEnd( PROFILE_BallOnPhysics);
}
	
	FootBaller GetCurOwner()
	{
		return m_cCurOwner;
	}
	
	boolean HasOwner()
	{
		return m_bHasOwner;
	}
	
	/**
	 * Marks the destination reached and hides the marker, which enables ground friction in
	 * UpdateSpeed.
	 */
	void ClearDestReached()
	{
		GameField.m_cDestMark.Hide();
		m_bReachedDestination = true;
	}
	
	void ResetSpecialBall()
	{
		m_SpecialBallState = false;
	}
	
	/**
	 * Restores normal time if a goal was flagged, then clears all three latches so CheckGoal can
	 * raise events again.
	 */
	void ResetEventFlags()
	{
		if( m_bWasGoal == true)
			TimerSetSpeedUp( 1.0f);
		
		m_bWasGoal = false;
		m_bWasOut = false;
		m_bWasCorner = false;
	}

	void UpdateFXs()
	{
		if( IsSuperShot() == true)
			SuperShotSmokeFX();
	}

	
	float fXTimeNormal = 0.01f;
	float fXTimeSlow = 0.07f;
	/**
	 * nFXTimeNormal / 100 gives the smoke interval: 0.01 at normal speed, and 0.01 * (0.25 * 10) =
	 * 0.025 during slow motion.
	 */
	int nFXTimeNormal = 1;
	int nFXTimeSlow = 7;
	
	/**
	 * Spawns smoke one radius behind the ball along z, facing the motion (or Forward when
	 * stopped), and schedules itself again while the super shot lasts; the chain stops once the
	 * flag is cleared.
	 */
	void SuperShotSmokeFX()
	{
		Vector vPos = GetPositionVectorVolatile();
		
		vPos.fZ -= fBallRadius;
		
		if( m_bSloMo == true)
		{
			Vector vNormal = GetSpeedVectorVolatile();
			
			if( vNormal.Len() == 0)
				vNormal = Vector.Forward;
		
			ExecuteFX( "FXSmoke", vPos, vNormal);
			if( IsSuperShot() == true)
				CallMethodIn( "SuperShotSmokeFX", nFXTimeNormal / 100f * (m_fSuperShotSpeedup * 10f));
		}
		else
		{

			Vector vNormal = GetSpeedVectorVolatile();
			
			if( vNormal.Len() == 0)
				vNormal = Vector.Forward;
			
			ExecuteFX( "FXSmoke", vPos, vNormal);

			if( IsSuperShot() == true)
				CallMethodIn( "SuperShotSmokeFX", nFXTimeNormal / 100f);
		}
	}
	
	void ResetShooted()
	{
		m_bShooted = false;
	}
	
	/**
	 * Any collision marks the destination reached. The previous owner loses the last-touched flag
	 * unless it is the footballer hit, and a super shot ends on a SuperWall.
	 */
	public void OnCollisionFullInfo( ControlObject obj, Vector vPoint, Vector vNormal)
	{
		ClearDestReached();
		
		if( obj == null)
		{
			LogD( "null\n");
			return;
		}
		
		if( ( !( obj instanceof FootBaller) || obj != m_cPrevOwner) &&
				m_cPrevOwner != null)
			m_cPrevOwner.m_bLastBallTouched = false;
		
		if( obj instanceof FootBaller)
		{
			OnHitFootballer( (FootBaller)obj, vNormal);
		}
		else
		{
			if( IsSuperShot() == true && obj instanceof SuperWall)
				ResetSuperShot();
			
			OnHitObject( obj, vPoint, vNormal);
		}
	}
	
	void Record()
	{
		if( m_cRecorder != null)
			m_cRecorder.Record();
	}
	
	public void BallDetachFromParentAndKeepWorldPos()
	{
		super.DetachFromParentAndKeepWorldPos();
		m_bAttached = false;
	}
	
	public void OnDestinationPos()
	{
		ClearDestReached();
	}
	
	/**
	 * False whenever replays are disabled, because there is no recorder then.
	 */
	boolean IsReplaying()
	{
		if( m_cRecorder != null)
			return m_cRecorder.m_bPlaying;
		
		return false;
	}
	
	/**
	 * Turns collisions back on both ways with every footballer; does nothing without a match.
	 */
	void EnableCollisions()
	{
		Team cTeam = null;
		FootBaller cFB = null;
		
		if( SoccerModule.m_cMatch == null)
			return;
		
		for( int i = 0; i < 2; i++)
		{
			cTeam = SoccerModule.m_cMatch.GetTeam( i);
			for( int j = 0; j < cTeam.GetFootBallerCount(); j++)
			{
				cFB = cTeam.GetFootBaller( j);
				
				cFB.SetInteraction( this, true);
				
				this.SetInteraction( cFB, true);
			}
		}
	}

	
 /**
  * The recorder is created before the base OnCreate. The radius is half the mesh height and the
  * shadow blob is 0.6 of its width, e.g. a height of 22 gives radius 11 and an attach offset of
  * (0, 11, 60); the mass of 200 feeds the arc maths in KickToLob.
  */
 void OnCreate()
{
	if( CoreLogic.GetPlayer().m_bReplaysOn == true)
	{
		m_cRecorder = new Recorder();
		m_cRecorder.SetRecorded( this);
	}
	
	super.OnCreate();
	
	ClearFlag( 4096);
	SetFlag( 1);
	SetFlag( 256);
	SetFlag( 32);
	
	RegisterInInteractionMap();
	
	SetCollAction( 32);
	SetCollType( 0);
	SetTraceCollType( 6);
	
	SetCollHandler( 768 );
	
	SetPhysicsType( 6);
	SetPhysicsActive( true);
		
	RegisterKeyRequest();
	
	Vector vMin = new Vector();
	Vector vMax = new Vector(); 
	GetMeshExtentsInWorld( vMin, vMax);
	vMax.Sub( vMin);
	
	float fBlobMapSize = vMax.fX * 0.6f;
	SetBlobMapSize( fBlobMapSize);
	
		fBallRadius = vMax.fY / 2f;
	
		m_vPosAttached = new Vector( 0, fBallRadius, 60f);
	
		if( SoccerGame.m_bDebug == true)
		{
			CrashLog( "fBallRadius "+fBallRadius);
		}
	
	RegisterKeyRequest();
		
		SetMaxPhysicsUpdateInterval( 0);
		
		SetUnImportanceThreshold( 50f);
		
		SetMass( 200);
		
		SoccerGame.IncBall();
}

/**
 * Debug input, handled only on key press. Key 210 toggles key movement, and the other movement
 * keys need it on: 200, 203, 205 and 208 set a speed of fS along +x, -z, +z and -x.
 */
void OnInputKey( int nKeyCode, boolean bKeyState, char nKeyAscii)
{
	if( SoccerGame.m_bDebug == false)
		return;
	
	if( bKeyState == false)
		return;
		
		switch( nKeyCode)
		{
		case 28:
			return;
			
		case 57:
			break;
		
		case 200:
			if( bMoveByKeys == false)
				return;
			SetSpeed( new Vector( fS, 0, 0));
			return;
		case 203:
			if( bMoveByKeys == false)
				return;
			
			SetSpeed( new Vector( 0, 0, -fS));
			return;
		case 205:
			if( bMoveByKeys == false)
				return;
			
			SetSpeed( new Vector( 0, 0, fS));
			return;
		case 208:
			if( bMoveByKeys == false)
				return;
			
			SetSpeed( new Vector( -fS, 0, 0));
			return;
		
			
		// Turning key movement on here also falls through to the placement below; turning it off
		// returns there.
		case 210:
			bMoveByKeys = !bMoveByKeys; 
			break;
			
		// Sinks the footballers through the cheat object and turns off the match AIs.
		case 211:
			if( bMoveByKeys == false)
				return;
		
			SoccerGame.game.m_cCheat.sinkfbs();
			SoccerModule.m_cMatch.ActivateAIs( false);
			return;
			
		default:
			if( bMoveByKeys == false)
				return;
		
		if( HasOwner() == true)
			return;
			
			return;
	}
		
	// debug: place the ball in front of the right gate
	if( bMoveByKeys == false)
		return;
	
	// Places the ball 500 in front of the right gate along z and stops it.
	Vector vPos = GameField.cGateRight.GetPosition();
	vPos.fZ -= 500f;
	SetPosition( vPos);
	SetSpeed( Vector.Zero);
	SetFallSpeed( Vector.Zero);
    }
    
    void Replay()
    {
    	if( m_cRecorder != null)
    		m_cRecorder.Replay();
    }
    
    /**
     * Replaces any pending reset, starts the super shot, schedules its end after
     * Strategy.m_fSuperShotTime and flashes the HUD. Team 0 aims at the right gate and any other
     * team at the left; the target is stored before KickTo so UpdateSpeed can measure the slowdown
     * distance.
     */
    void DoSuperShot( AIFootBaller cFBaller)
	{
		DisableCallMethod( "ResetSuperShot");
		m_cSuperShotFB = cFBaller;
		
		SetSuperShot();
		CallMethodIn( "ResetSuperShot", Strategy.m_fSuperShotTime);

		SoccerModule.GetHud().FlashSuperIcon( cFBaller.m_nTeam);
		
		Vector vPos = null;
		if( cFBaller.m_nTeam == 0)
			vPos = GameField.cGateRight.GetPosition();
		else
			vPos = GameField.cGateLeft.GetPosition();
		
		m_vSuperShotDest.Set( vPos);
		KickTo( vPos, true, false);
	}
    
}
