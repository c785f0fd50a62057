/**
 * Follows the observed object, or the player holding the ball, by easing the camera each
 * post-update toward that target plus an offset, and easing the view direction toward the target.
 * The offset m_vCameraDistance is shared state: ChangeMode, the zoom methods and the end-of-half
 * sequence write it, and OnPostUpdate reads it. Replay cameras, the end-of-half sequence and super
 * shots override the destination or the easing delays, and an optional shaker jitters the
 * position. ForceUpdate sets m_bFirstUpdate so the next update jumps straight to the destination.
 * OnCreate must run before any sound method, because it builds the speaker object that sounds
 * attach to, and nothing moves until SetObserved supplies a target.
 */
public class SoccerCamera extends BaseCamera
{
    /**
     * Mode ids run from 0 to 3 with no gaps, because ToggleMode steps through them modulo 4.
     */
    static final int _CAM_MODE_HORIZONTAL = 0;
    static final int _CAM_MODE_HORIZONTAL_SAT = 1;
    static final int _CAM_MODE_VERTICAL = 2;
    static final int _CAM_MODE_VERTICAL_SAT = 3;

    int                 m_nMode = _CAM_MODE_HORIZONTAL;         // camera mode
    Vector              m_vCamModeVerticalLeft      = new Vector(0, 358 , -826.52f); // camera vector 
    Vector              m_vCamModeVerticalRight     = new Vector(0, 358 , 826.52f); // camera vector
    /**
     * Preset offsets only give a direction: OnCreate and ChangeMode normalize them, and the saved
     * per-mode zoom supplies the length.
     */
    Vector              m_vCamModeHorizontal        = new Vector(-744.8f, 366 , 0);
    /**
     * Satellite presets sit high above the target with a small horizontal shift, so the view
     * points almost straight down; mouse look is ignored in these modes.
     */
    Vector              m_vCamModeVerticalSatRight  = new Vector(0, 1250 , 75);
    Vector              m_vCamModeVerticalSatLeft   = new Vector(0, 1250 , -75);
    Vector              m_vCamModeHorizontalSat     = new Vector(-75, 1250 , 0);

    // current camera offset from the observed object
    Vector              m_vCameraDistance = m_vCamModeHorizontal;
    
    float               m_fCamZoomDelta = 250.0f;            // delta move camera position vector when we zoom cam view  
    /**
     * Zoom steps that would cross either bound are rejected, not clamped.
     */
    float               m_fCamMaxDistance = 3000.0f;
    float               m_fCamMinDistance = 250.0f;

    /**
     * These delays are not final, so the debug keys can tune them at run time.
     */
    float       _CAM_DIR_DELAY = 0.25f;                        // delay for camera direction in seconds
    float       _CAM_DIR_NO_UPDATE_TIME = 0.25f;               // how long the direction update stays paused after mouse look
    boolean     m_bDontUpdateDir = false;                      // if true camera dir is not updated
    /**
     * The direction delay currently in use. EnableDirUpdate raises it tenfold, and OnPostUpdate
     * decays it back to _CAM_DIR_DELAY.
     */
    float       m_fCamDirDelay = _CAM_DIR_DELAY;
    /**
     * True from ContinueSetEndHalfCamera until ClearEndHalfCamera. While it is set, the field
     * clamp is skipped and position easing uses the slow end-of-half delay.
     */
    boolean     m_bEndHalf = false;

    float       _CAM_MOVE_DELAY = 0.25f;                       // delay for camera position in seconds for normal speed ball
    float       _CAM_MOVE_DELAY_ENDHALF = 4;                   // delay for camera position in seconds at end of half
    float       _CAM_DIR_DELAY_REPLAY = 0.15f;                 // delay for camera direction in seconds at replay

    /**
     * While this is null, OnPostUpdate only repositions the speaker.
     */
    ControlObject     m_Observed = null;
    /**
     * Starts true, so the first update after creation or ForceUpdate snaps instead of easing; key
     * and mouse input is ignored until then.
     */
    boolean     m_bFirstUpdate = true;
    boolean     m_bFreezed = false;

    /**
     * Only read while m_bReplay is set: a dynamic replay camera supplies an offset, and a static
     * one supplies an absolute position.
     */
    CameraDummy m_cReplayCamera = null;
    boolean     m_bReplay = false;
    float       m_fReplayFOV = 110;

    /**
     * Holds the attached sounds. nSound and nDisasterSound use -1 to mean no sound attached.
     */
    ControlObject     coSpeaker = null;
    int         nSound = -1;
    int         nDisasterSound = -1;
    /**
     * Seconds between the self-rescheduled ToggleMode calls.
     */
    float       m_fToggleCameraTime = 30;
    /**
     * When false, the camera stops following and mouse and key input pass to the base camera.
     */
    boolean     bAutoUpdate = true;
    /**
     * Time of the previous update, used only to run down the shake timer.
     */
    float m_fTimePrev = 0;

    public void OnDestroy()
    {
        // Drops this camera's references before the base class does its own cleanup.
        vDestCamPos = null; 
        vDestCamDir = null;
        vBase = null;
        
        m_cReplayCamera = null;
        m_Observed = null;
        
        super.OnDestroy();
    }

    void SetCameraZoom(final int nMode, final float fZoom)
    {
    	// Zoom is stored per mode in the player save, so each mode keeps its own distance.
    	PlayerSave playerSave = CoreLogic.GetPlayer();
    	playerSave.SetCameraZoom(nMode, fZoom);
    }

    void EnableDirUpdate()
    {
        m_bDontUpdateDir = false;
        // Resumes direction tracking with a tenfold delay (2.5 s at the default), so the view
        // drifts back slowly after mouse look instead of jumping.
        m_fCamDirDelay = 10.0f * _CAM_DIR_DELAY;
    }

    // continue sequence
    void ContinueSetEndHalCameraInFront()
    {
        // Second step of the intro sequence: the offset is fEnd shifted to (-900, 400, -300) and
        // aimed at team 0's goalkeeper. The camera snaps there and then hands over to
        // ContinueSetEndHalfCamera after one second.
        float fRealZ = fEndZ;
        float fRealX = fEndX;
        float fRealY = fEndY;
        fRealX -= 600.0f;
        fRealY += 150.0f;
        m_vCameraDistance = new Vector(fRealX, fRealY, fRealZ);
        // set keeper as observed

        SetObserved(SoccerModule.m_cMatch.GetTeam(0).GetGoalKeeper());
   
        
        ForceUpdate();
        CallMethodIn("ContinueSetEndHalfCamera", 1.0f);
    }
    
    // switch camera to one of the predefined modes
    void ChangeMode(int nMode)
    {
        // The player's team selects the left or right vertical preset and orients the controls.
        int nTeam = SoccerModule.m_cMatch.m_nPlayer1Team;
        if (SoccerGame.m_bDebug)
        {
            GameObject.CrashLog("Changing camera mode to " + nMode + " for " + nTeam + "\n");
        }
        // Multiplayer allows only the horizontal modes, so each vertical mode maps to its
        // horizontal counterpart.
        if (CoreLogic.m_bMultiplayer)
        {
            if (nMode == _CAM_MODE_VERTICAL)
                nMode = _CAM_MODE_HORIZONTAL;
            if (nMode == _CAM_MODE_VERTICAL_SAT)
                nMode = _CAM_MODE_HORIZONTAL_SAT;
        }
        m_nMode = nMode;

        switch (nMode)
        {
        case _CAM_MODE_HORIZONTAL:
            m_vCameraDistance = m_vCamModeHorizontal;
            break;
        case _CAM_MODE_HORIZONTAL_SAT:
            m_vCameraDistance = m_vCamModeHorizontalSat;
            break;

        case _CAM_MODE_VERTICAL:
            if (nTeam == 0)
                m_vCameraDistance = m_vCamModeVerticalLeft;
            else
                m_vCameraDistance = m_vCamModeVerticalRight;
            break;
        case _CAM_MODE_VERTICAL_SAT:
            if (nTeam == 0)
                m_vCameraDistance = m_vCamModeVerticalSatLeft;
            else
                m_vCameraDistance = m_vCamModeVerticalSatRight;
            break;
        }
        
        // The offset length becomes the saved zoom. For example, the horizontal preset (-744.8,
        // 366, 0) has length about 829.9, so a zoom of 1000 gives about (-897.5, 441, 0).
        m_vCameraDistance.Normalize();
        m_vCameraDistance.Mul(GetCameraZoom(nMode));
        
        // After the HUD and control orientation are updated, the current zoom is written back for
        // this mode.
        SoccerModule.GetHud().OnChangeCameraMode(m_nMode);
        GameField.SetControlDirsOrientation(m_nMode, nTeam);
        SetCameraZoom(m_nMode, GetCameraZoom(m_nMode));
    }
    
    float GetCameraZoom(final int nMode)
    {
    	PlayerSave playerSave = CoreLogic.GetPlayer();
    	return playerSave.GetCameraZoom(nMode);
    }

    /**
     * Scratch vectors that OnPostUpdate reuses every frame.
     */
    Vector vDestCamPos = new Vector();
    Vector vDestCamDir = new Vector();
    Vector vBase = new Vector();
    /**
     * Debug editing flags: one lets keys move the offset, the other lets keys tune the delays. Key
     * 68 and key 87 each switch the other off.
     */
    boolean bMoveCamera = false;
    boolean bChangeDelays = false;
    /**
     * Computes a destination and a desired look direction, optionally shakes, then eases the
     * current pose toward both. On a first update it snaps instead, and it always ends by moving
     * the speaker to the camera.
     */
    void OnPostUpdate()
    {
        if (m_Observed == null || !bAutoUpdate || m_bFreezed)
        {
            // nothing to follow, only keep the speaker at the camera
            UpdateCoSpeaker();
            return;
        }
        // A held ball is tracked through its owner's position.
        Vector vBallPosition = null;
        if (m_Observed instanceof Ball)
        {
            if (((Ball)m_Observed).HasOwner())
                vBallPosition = ((Ball)m_Observed).GetCurOwner().GetPositionVectorVolatile();
            else
                vBallPosition = m_Observed.GetPositionVectorVolatile();
        }
        else
        {
            vBallPosition = m_Observed.GetPositionVectorVolatile();
        }
        // The destination is the target plus the mode offset, or plus the dynamic replay camera's
        // own offset.
        vDestCamPos.Set(vBallPosition);
        if (m_bReplay && m_cReplayCamera.m_bDynamic)
            vDestCamPos.Add(m_cReplayCamera.m_vDynamicPos);
        else
            vDestCamPos.Add(m_vCameraDistance);
        // The field clamp applies only in live play, so replay and end-of-half shots can go past
        // it.
        if (!m_bReplay && !m_bEndHalf)
            AdjustDestCamPos(vDestCamPos);

        boolean bShakeOnce = false;
        if (m_bReplay && !m_cReplayCamera.m_bDynamic)
        {
            // A static replay camera replaces the destination with its fixed position, then slides
            // it along z with the ball.
            vDestCamPos = m_cReplayCamera.GetPosition();

            // shift static replay cameras along the field with the ball
            if (m_cReplayCamera instanceof CameraDummyLeft)
            {
                // Example: a ball at field z 300 moves the left camera 200 along z.
                vDestCamPos.fZ += GameField.WorldToField(vBallPosition).fZ * (2.0f / 3.0f);
            }
            if (m_cReplayCamera instanceof CameraDummyRight)
            {
                // field.z->field.endline
                vDestCamPos.fZ -= (GameField.GetEndLinePos() - GameField.WorldToField(vBallPosition).fZ) * (2.0f / 3.0f);
            }

            // A static replay camera within fShakeCamDist of the target shakes on this frame with
            // an amplitude of 100 on each axis.
            float dist = vDestCamPos.Distance(vBallPosition);
            if (dist <= fShakeCamDist)
            {
                bShakeOnce = true;
                m_vShakerOsc = new Vector(100, 100, 100);
            }
        }

        // The desired view runs from the destination to the target.
        vDestCamDir.Set(vBallPosition);
        vDestCamDir.Sub(vDestCamPos);
        vDestCamDir.Normalize();
        // The stored forward vector is the negated look direction (see SetCamPosDir), so negating
        // it recovers the look direction.
        Vector vCurrCamDir = GetForwardVector();
        vCurrCamDir.Negate();
        Vector vCurrCamPos = GetPosition();
        
        boolean bShakePermission = false;
        
        {
            // The shake timer counts real elapsed time; each time it expires it reloads m_MBTime
            // and allows one shake.
            float fTimeDelta  = GetTime() - m_fTimePrev;
            m_fTimePrev = GetTime();
            
            m_ShakeTimeTo -= fTimeDelta;
            if (m_ShakeTimeTo <= 0)
            {
                m_ShakeTimeTo = m_MBTime;
                bShakePermission = true;
            }
        }
        // Each axis gets a random offset in [-1, 1] times the oscillation amplitude, applied
        // before easing toward the destination.
        if (bShakeOnce || (m_bShaker && bShakePermission && m_vShakerOsc != null))
        {
            bShakeOnce = false;
            float disX = SoccerGame.GetRandom(-1.0f, 1.0f);
            float disY = SoccerGame.GetRandom(-1.0f, 1.0f);
            float disZ = SoccerGame.GetRandom(-1.0f, 1.0f);

            vCurrCamPos.fX += disX * m_vShakerOsc.fX;
            vCurrCamPos.fY += disY * m_vShakerOsc.fY;
            vCurrCamPos.fZ += disZ * m_vShakerOsc.fZ;
        }
    
        // A first update places the camera exactly at the destination and skips easing and the
        // decay below.
        if (m_bFirstUpdate && m_Observed != null)
        {
            vCurrCamDir.Set(vDestCamDir);
            vCurrCamPos.Set(vDestCamPos);
            
            SetCamPosDir(vCurrCamPos, vCurrCamDir);  
            
            m_bFirstUpdate = false;
            return ;
        }
        // Each frame closes 1/fCoef of the remaining gap. For example, a 0.25 s delay at a frame
        // time of 1/60 gives fCoef 15.
        float fCoef  = 1.0f;
        if (!m_bDontUpdateDir)
        {
            // During a super shot the view aims from the current position, not the destination.
            if (GameField.m_cBall.IsSuperShot())
            {
                vDestCamDir.Set(vBallPosition);
                vDestCamDir.Sub(vCurrCamPos);
                vDestCamDir.Normalize();
                fCoef = _CAM_DIR_DELAY/SoccerModule.m_Mod.m_fFrameTime;
            }
            else if (m_bReplay || m_bEndHalf)
            {
                if (m_bEndHalf)
                {
                    // look at ball
                    vDestCamDir.Set(vBallPosition);
                    vDestCamDir.Sub(vCurrCamPos);
                    vDestCamDir.Normalize();
                }
                // Replay and end-of-half views share the shorter replay delay. End of half also
                // aims from the current position.
                fCoef = _CAM_DIR_DELAY_REPLAY/SoccerModule.m_Mod.m_fFrameTime;
            }
            else
            {
                fCoef = m_fCamDirDelay/SoccerModule.m_Mod.m_fFrameTime;
            }
	        
	        // Each component eases separately; the result is not renormalized here, because
	        // SetCamPosDir normalizes it.
	        vCurrCamDir.fX = vCurrCamDir.fX + (vDestCamDir.fX - vCurrCamDir.fX)/fCoef;
	        vCurrCamDir.fY = vCurrCamDir.fY + (vDestCamDir.fY - vCurrCamDir.fY)/fCoef;
	        vCurrCamDir.fZ = vCurrCamDir.fZ + (vDestCamDir.fZ - vCurrCamDir.fZ)/fCoef;

	        if (m_fCamDirDelay > _CAM_DIR_DELAY)
	        {
	            // Each frame the delay shrinks by a fraction of 4 times the frame time. At 60 fps
	            // that is about 6.7 %, so 2.5 s falls back to 0.25 s in roughly 33 frames.
	            m_fCamDirDelay -= (m_fCamDirDelay/_CAM_DIR_NO_UPDATE_TIME)*SoccerModule.m_Mod.m_fFrameTime;
	            if (m_fCamDirDelay < _CAM_DIR_DELAY)
	                m_fCamDirDelay = _CAM_DIR_DELAY;
	        }
        }
        
        if (GameField.m_cBall.IsSuperShot())
        {
            // A super shot eases position three times more slowly and removes the offset's x part
            // from the destination.
            fCoef = _CAM_MOVE_DELAY * 3.0f / SoccerModule.m_Mod.m_fFrameTime;
            vDestCamPos.fX -= m_vCameraDistance.fX;
        }
        else if (m_bEndHalf)
        {
            // A 4 s delay at a frame time of 1/60 gives fCoef 240, so end-of-half shots glide very
            // slowly.
            fCoef = _CAM_MOVE_DELAY_ENDHALF / SoccerModule.m_Mod.m_fFrameTime;
        }
        else
            fCoef = _CAM_MOVE_DELAY/SoccerModule.m_Mod.m_fFrameTime;
        
        vCurrCamPos.fX = vCurrCamPos.fX + (vDestCamPos.fX - vCurrCamPos.fX)/fCoef;
        vCurrCamPos.fY = vCurrCamPos.fY + (vDestCamPos.fY - vCurrCamPos.fY)/fCoef;
        vCurrCamPos.fZ = vCurrCamPos.fZ + (vDestCamPos.fZ - vCurrCamPos.fZ)/fCoef;

        // SetCamPosDir negates vCurrCamDir in place, so it must not be reused after this call.
        SetCamPosDir(vCurrCamPos, vCurrCamDir);
        
        UpdateCoSpeaker();
    }  

    /**
     * Replaces any disaster sound already attached, whereas PlayDisasterSound keeps an existing
     * one.
     */
    void AttachDisasterSound(String wavefile)
    {
        DetachDisasterSound();
        nDisasterSound = coSpeaker.AttachSound(wavefile);
    }
    
    // Process debug input
    void OnInputKeyDebug(int nKeyCode, boolean bKeyState, char nKeyAscii)
    {
        // Keys 49 and 50 go straight to the base camera and skip all debug handling.
        if (nKeyCode == 49 || nKeyCode == 50)
        {
            super.OnInputKey(nKeyCode, bKeyState, nKeyAscii);
            return;
        }
        
        if (bKeyState)
        {
            // While an edit flag is on, every pressed key is also offered to the editor, in
            // addition to the switch below.
            if (bMoveCamera)
                Tools.MovePointByKeys(m_vCameraDistance, nKeyCode, 0);
            if (bChangeDelays)
            {
                // The two delays are packed into a vector's x and y so MovePointByKeys can edit
                // them in steps of 0.01.
                Vector vDelays = new Vector(_CAM_MOVE_DELAY, _CAM_DIR_DELAY, 0);
                Tools.MovePointByKeys(vDelays, nKeyCode, 0.01f);
                _CAM_MOVE_DELAY = vDelays.fX;
                _CAM_DIR_DELAY = vDelays.fY;
                Tools.ShowInfo("_CAM_MOVE_DELAY " + _CAM_MOVE_DELAY + " _CAM_DIR_DELAY " + _CAM_DIR_DELAY, GetModule(), Tools._INFO_POS_TOP);
            }
            switch (nKeyCode)
            {
                case 67:
                    DumpCameraPos();
                    break;
                case 63:
                    // Key 63 toggles the end-of-half sequence on or off.
                    if (m_bEndHalf)
                    {
                        ClearEndHalfCamera();
                    }
                    else
                        SetEndHalfCamera();
                    break;
                // Key 19 stops following; OnInputKey turns following back on with the same key.
                case 19:
                    bAutoUpdate = false;
                    break;
                case 68:
                    bChangeDelays = false;
                    bMoveCamera = !bMoveCamera;
                    if (!bMoveCamera)
                        Tools.ShowInfo("", GetModule(), Tools._INFO_POS_TOP);
                    else
                        Tools.ShowInfo("Camera relative pos " + m_vCameraDistance.toString() + " fDelta " + Tools.g_fDelta, GetModule(), Tools._INFO_POS_TOP);
                    break;
                case 87:
                    bMoveCamera = false;
                    bChangeDelays = !bChangeDelays;
                    if (!bChangeDelays)
                        Tools.ShowInfo("", GetModule(), Tools._INFO_POS_TOP);
                    else
                        Tools.ShowInfo("_CAM_MOVE_DELAY " + _CAM_MOVE_DELAY + " _CAM_DIR_DELAY " + _CAM_DIR_DELAY, GetModule(), Tools._INFO_POS_TOP);
                    break;
            }        
        }
    }
    
    /**
     * Shaker state: the amplitude per axis and the minimum interval between shakes, counted down
     * in m_ShakeTimeTo.
     */
    boolean m_bShaker = false;
    Vector m_vShakerOsc = null;
    float m_MBTime = 0.1f;
    float m_ShakeTimeTo = m_MBTime;
    
    /**
     * Cancels both pending steps of the end-of-half sequence before ChangeMode restores the mode
     * offset, so a late step cannot re-arm it.
     */
    void ClearEndHalfCamera()
    {
        DisableCallMethod("ContinueSetEndHalfCamera");
        DisableCallMethod("ContinueSetEndHalCameraInFront");
        m_bEndHalf = false;
        ChangeMode(m_nMode);
    }
    
    /**
     * Builds an orthonormal basis from the direction: the negated direction becomes the forward
     * axis, a side vector comes from a cross product, and the up axis completes the basis.
     */
    void SetCamPosDir(Vector vPos, Vector vDir)
    {
        vDir.Negate();
        m_vCamBaseZ.Set(vDir);
        m_vCamBaseZ.Normalize();

        // pick a side vector that is not parallel to the view direction
    	float dot = Vector.Up.Dot(m_vCamBaseZ);
        // When the forward axis is exactly vertical, crossing it with Up would give zero, so
        // Forward is used instead.
        if (dot == 1.0f) {
        	vBase.Set(m_vCamBaseZ.Cross(Vector.Forward));
        }
        else if (dot == -1.0f)
        	vBase.Set(Vector.Forward.Cross(m_vCamBaseZ));
        else
            vBase.Set(Vector.Up.Cross(m_vCamBaseZ));
        vBase.Normalize();
        m_vCamBaseY.Set(m_vCamBaseZ.Cross(vBase));
        
        FromForwardUpPos(m_vCamBaseZ, m_vCamBaseY, vPos); 
    }
    
    /**
     * A null amplitude turns shaking off even if shaker is true; the timer restarts at the new
     * interval.
     */
    void SetShaker(boolean shaker, Vector osc, float mbtime)
    {
    	m_bShaker = shaker;
        m_vShakerOsc = osc;
        if (osc == null)
            m_bShaker = false;
        m_MBTime = mbtime;
    	m_ShakeTimeTo = m_MBTime;
    }

    void SetSoundVolume(float volume)
    {
        if (nSound == -1) return;
        // Volume is clamped to [0, 1].
        if (volume < 0) volume = 0;
        if (volume > 1) volume = 1;
               
        coSpeaker.SetSoundVolume(nSound, volume);
    }
    
    void ZoomOut()
    {
        // Example: a zoom of 2900 plus 250 is 3150, above 3000, so the zoom stays at 2900.
        float fCurCamDistance = GetCameraZoom(m_nMode);
        fCurCamDistance += m_fCamZoomDelta;
        if (fCurCamDistance <= m_fCamMaxDistance)
        {
        	SetCameraZoom(m_nMode, fCurCamDistance);
            m_vCameraDistance.Normalize();
            m_vCameraDistance.Mul(fCurCamDistance);
        }
    } 
    
    // keeps the camera destination within the field limits for the current mode
    void AdjustDestCamPos(Vector vPos)
    {
        // Clamps a world-space destination in place: it converts to field space to compare against
        // field lines, then writes back field start plus the limit.
        int nPlayerTeam = SoccerModule.m_cMatch.m_nPlayer1Team;
        Vector vLogPos = GameField.WorldToField(vPos);

        switch (m_nMode)
        {
        // Horizontal mode caps field x at half the top out-line position for either team.
        case _CAM_MODE_HORIZONTAL: // adjust x
            if (nPlayerTeam == 0)
            {
                if (vLogPos.fX > GameField.GetLineOutTopPos() / 2)
                {
                    vPos.fX = GameField.vFieldLogicalStart.fX + GameField.GetLineOutTopPos() / 2;
                }
            }
            else
            {
                if (vLogPos.fX > GameField.GetLineOutTopPos() / 2)
                {
                    vPos.fX = GameField.vFieldLogicalStart.fX + GameField.GetLineOutTopPos() / 2;
                }
            }
            break;
        // Vertical mode caps team 0 at its attack line from above, and floors team 1 at its attack
        // line from below.
        case _CAM_MODE_VERTICAL: // adjust z
            if (nPlayerTeam == 0)
            {
                if (vLogPos.fZ >= GameField.GetAttackLinePos(0))
                {
                    vPos.fZ = GameField.vFieldLogicalStart.fZ + GameField.GetAttackLinePos(0);
                }
            }
            else
            {
                if (vLogPos.fZ <= GameField.GetAttackLinePos(1))
                {
                    vPos.fZ = GameField.vFieldLogicalStart.fZ + GameField.GetAttackLinePos(1);
                }
            }
            break;
        }
    }

    void DetachSound()
    {
        // Does nothing without an attached sound, and resets the handle even if the speaker is
        // gone.
        if (nSound == -1) return;
        if (coSpeaker != null)
        {
            coSpeaker.DetachSound(nSound);
        }
        nSound = -1;        
    }
    void SetReplayCamera(CameraDummy cCamera)
    {
        // Enters replay: the camera is placed at the replay camera, switches to the replay field
        // of view and snaps.
        m_bReplay = true;
        m_cReplayCamera = cCamera;
        SetPosition(cCamera.GetPosition());
        SetFOV(m_fReplayFOV);
        ForceUpdate();
    }
    void ToggleMode()
    {
        // Example: in multiplayer, mode 1 steps to 2, which ChangeMode maps to 0, so only the two
        // horizontal modes alternate.
        int nNewMode = (m_nMode + 1) % 4;
        ChangeMode(nNewMode);
        // Reschedules itself, so the mode keeps cycling every m_fToggleCameraTime seconds once
        // started.
        CallMethodIn("ToggleMode", m_fToggleCameraTime);
    }
    // get the angle between camera dir and direction to observed
    float AngleToObserved()
    {
        if (m_Observed == null) return 0;

        Vector vObservedPos = null;
        if (m_Observed instanceof Ball)
        {
            if (((Ball)m_Observed).HasOwner())
                vObservedPos = ((Ball)m_Observed).GetCurOwner().GetPosition();
            else
                vObservedPos = m_Observed.GetPosition();
        }
        else
        {
            vObservedPos = m_Observed.GetPosition();
        }
        Vector vPos = GetPosition();
        // Camera-minus-target matches the stored forward vector's sign, so a camera aimed straight
        // at the target gives 0 degrees.
        Vector vDir = vPos.Sub2(vObservedPos);
        vDir.Normalize();
        
        float fDot = vDir.Dot(GetForwardVector());
        // Rounding can push the dot product just outside [-1, 1], where acos returns NaN.
        if (fDot > 1.0f) fDot = 1.0f;
        if (fDot < -1.0f) fDot = -1.0f;
        
        float fAngle = (float)Math.acos(fDot)*180.0f/3.1415927f;
        return fAngle;
    }

    void PlayDisasterSound(String wavefile)
    {
        // Ignored while a disaster sound is attached.
        if (nDisasterSound != -1) return;
        nDisasterSound = coSpeaker.AttachSound(wavefile);        
    }
    
    void DisableDirUpdate()
    {
        // Cancelling the pending re-enable and scheduling a new one keeps tracking paused until
        // 0.25 s after the last mouse move.
        m_bDontUpdateDir = true;
        DisableCallMethod("EnableDirUpdate");
        CallMethodIn("EnableDirUpdate", _CAM_DIR_NO_UPDATE_TIME);
    }
    
    void ForceUpdate()
    {
        // Runs an update immediately, so the camera cuts to its destination in the same call.
        m_bFirstUpdate = true;
        OnPostUpdate();
    }
    
    void OnInputMouseAxis(int nAxis, int nDelta)
    {
        // Mouse input is ignored until the first snap, while frozen, and during replay.
        if (m_bFirstUpdate || m_bFreezed || m_bReplay)
            return;
        if (!bAutoUpdate)
        {
            super.OnInputMouseAxis(nAxis, nDelta);
            return;
        }
       
        // Orientation is saved before any rotation so it can be restored below.
        Vector vForward = GetForwardVector();
        Vector vUp = GetUpVector();
        Vector vPos = GetPosition();
        
        if (nAxis == 0 && m_nMode != _CAM_MODE_HORIZONTAL_SAT &&
                          m_nMode != _CAM_MODE_VERTICAL_SAT)
        {
            DisableDirUpdate();
            super.OnInputMouseAxis(nAxis, nDelta);
        }
    
        if (nAxis == 1 && m_nMode != _CAM_MODE_HORIZONTAL_SAT &&
                          m_nMode != _CAM_MODE_VERTICAL_SAT)
        {
            DisableDirUpdate();
            super.OnInputMouseAxis(nAxis, nDelta);
        }
        
        // restore the previous orientation if the view turned too far from the observed object
        float fAngle = AngleToObserved();
        // If the rotation turned the view more than m_fMaxAngle degrees from the target, the saved
        // pose is restored.
        if (fAngle > m_fMaxAngle)
            FromForwardUpPos(vForward, vUp, vPos);
        
        // Axis 2 zooms: a negative delta zooms in.
        if (nAxis == 2)
        {
            if (nDelta < 0)
                ZoomIn();
            else
                ZoomOut();
        }
    }
    
    void Flash(final int frames, final float fMBTime)
    {
    }
    
    void Freeze()
    {
        // While frozen, OnPostUpdate only repositions the speaker, so the view holds still.
        m_bFreezed = true;
    }
    
    void SetDisasterSoundVolume(float volume)
    {
        if (nDisasterSound == -1) return;
        
        if (volume < 0) volume = 0;
        if (volume > 1) volume = 1;

        coSpeaker.SetSoundVolume(nDisasterSound, volume);
    }
    
    void ClearReplayCamera()
    {
        // Leaves replay: the mode offset and the base field of view are restored, then the camera
        // snaps.
        m_bReplay = false;
        m_cReplayCamera = null;
        ChangeMode(m_nMode);
        SetFOV(m_fFOV);
        ForceUpdate();
    }
    
    void SetEndHalfCamera()
    {
        // Resets the base offset and then derives the first shot from it. In the intro the offset
        // is (1800, 300, 0) on the referee; otherwise it is (-450, 400, -380) on team 0's
        // goalkeeper.
        fEndX = -300.0f;
        fEndY = 250.0f;
        fEndZ = -300.0f;
        float fRealZ = fEndZ;
        float fRealX = fEndX;
        float fRealY = fEndY;
        
        if (!AIMatch.IsMatchState(AIMatch.STATE_INTRO))
        {
            // set observed as goalie
            fRealZ -= 80.0f;
            fRealX -= 150.0f;
            fRealY += 150.0f;
            SetObserved(SoccerModule.m_cMatch.GetTeam(0).GetGoalKeeper());
        }
        else
        {
            fRealX += 2100.0f;
            fRealY += 50.0f;
            fRealZ += 300.0f;
            SetObserved(SoccerModule.m_cMatch.m_cReferee);
        }
        
        m_vCameraDistance = new Vector(fRealX, fRealY, fRealZ);
        // The intro waits 2.5 s before the in-front shot; otherwise ContinueSetEndHalfCamera is
        // scheduled with no delay.
        if (AIMatch.IsMatchState(AIMatch.STATE_INTRO))
            fEndHalfCamSwitchTime = 2.5f;
        else
            fEndHalfCamSwitchTime = 0.0f;
        if (!AIMatch.IsMatchState(AIMatch.STATE_INTRO))
            CallMethodIn("ContinueSetEndHalfCamera", fEndHalfCamSwitchTime);
        else
            CallMethodIn("ContinueSetEndHalCameraInFront", fEndHalfCamSwitchTime);
        
        // Snaps to the first shot; m_bEndHalf is still false here, so this snap is clamped to the
        // field.
        ForceUpdate();
    }
    // continue sequence
    void ContinueSetEndHalfCamera()
    {
        // Final step: turns on end-of-half easing and watches team 1's goalkeeper. In the intro
        // the offset becomes (-1050, 450, -300); otherwise the offset from SetEndHalfCamera stays.
        m_bEndHalf = true;
        SetObserved(SoccerModule.m_cMatch.GetTeam(1).GetGoalKeeper());
        if (AIMatch.IsMatchState(AIMatch.STATE_INTRO))
        {
            float fRealZ = fEndZ;
            float fRealX = fEndX;
            float fRealY = fEndY;
            fRealX -= 750.0f;
            fRealY += 200.0f;
            m_vCameraDistance = new Vector(fRealX, fRealY, fRealZ);
        }
    }
    
    void DumpCameraPos()
    {
        // Logs the preset offsets; after OnCreate these are unit directions, and only the left
        // vertical variants are shown.
        GameObject.CrashLog("_CAM_MODE_HORIZONTAL " + m_vCamModeHorizontal.toString() + "\n");
        GameObject.CrashLog("_CAM_MODE_HORIZONTAL_SAT " + m_vCamModeHorizontalSat.toString() + "\n");
        GameObject.CrashLog("_CAM_MODE_VERTICAL " + m_vCamModeVerticalLeft.toString() + "\n");
        GameObject.CrashLog("_CAM_MODE_VERTICAL_SAT " + m_vCamModeVerticalSatLeft.toString() + "\n");
        GameObject.CrashLog("\n");
    }
    void UnFreeze()
    {
        m_bFreezed = false;
    }
    void UpdateCoSpeaker()
    {
        // Keeps attached sounds positioned at the camera.
        if (coSpeaker != null)
            coSpeaker.SetPosition(GetPosition());
    }
    void OnCreate()
    {
        // The presets are normalized once here as well as in ChangeMode.
        m_vCamModeVerticalLeft.Normalize();
        m_vCamModeVerticalRight.Normalize();

        m_vCamModeHorizontal.Normalize();
        m_vCamModeVerticalSatRight.Normalize();

        m_vCamModeVerticalSatLeft.Normalize();
        m_vCamModeHorizontalSat.Normalize();
        
        // The far clip distance comes from the table entry for the current quality level.
        SetClipFar(PerformanceSettings._CAM_CLIP[PerformanceSettings.m_iCurrQuality]);

        // The speaker is created only once and activated on the module.
        if (coSpeaker == null)
        {
            coSpeaker = (ControlObject)SoccerGame.GetSoccerModule().CreateObject("ControlObject");
            coSpeaker.ActivateOnModule();
        }        
    }
    
    
    public void SetObserved(ControlObject Obj)
    {
        m_Observed = Obj;
    }
    
    void OnInputKey(int nKeyCode, boolean bKeyState, char nKeyAscii)
    { 
        // Keys are ignored until the first snap, while frozen, and during replay.
        if (m_bFirstUpdate || m_bFreezed || m_bReplay) return;
        if (!bAutoUpdate)
        {
            // With following off, only a press of key 19 is kept, to turn following back on;
            // everything else goes to the base camera.
            if (nKeyCode == 19 && bKeyState)
            {
                bAutoUpdate = true;
                return;
            }
            super.OnInputKey(nKeyCode,  bKeyState, nKeyAscii);
            return;
        }
        
        // In debug mode a key goes through the debug handler and then still reaches the switch
        // below.
        if (SoccerGame.m_bDebug)
        {
            OnInputKeyDebug(nKeyCode, bKeyState, nKeyAscii);
        }         
        if (bKeyState)
        {
            switch (nKeyCode)
            {      
                // Keys 59 to 62 pick a mode directly and turn following back on.
                case 59:
                    ChangeMode(_CAM_MODE_HORIZONTAL);
                    bAutoUpdate = true;
                    break;
                case 60:
                    ChangeMode(_CAM_MODE_HORIZONTAL_SAT);
                    bAutoUpdate = true;
                    break;
                case 61:
                    ChangeMode(_CAM_MODE_VERTICAL);
                    bAutoUpdate = true;
                    break;
                case 62:
                    ChangeMode(_CAM_MODE_VERTICAL_SAT);
                    bAutoUpdate = true;
                    break;  
                case 12:
                case 74:
                    ZoomOut();
                    break;                    
                case 13:
                case 78:
                    ZoomIn();
                    break;
            }
        }
    }

    void AttachSound(String wavefile)
    {
        // Replaces any sound already attached.
        DetachSound();
        nSound = coSpeaker.AttachSound(wavefile);        
    }
    
    void DetachDisasterSound()
    {
        if (nDisasterSound == -1) return;
        if (coSpeaker != null)
        {
            coSpeaker.DetachSound(nDisasterSound);
        }
        nDisasterSound = -1;        
    }
    
    void ZoomIn()
    {
        float fCurCamDistance = GetCameraZoom(m_nMode);
        fCurCamDistance -= m_fCamZoomDelta;
        // Example: 500 minus 250 is 250, which is allowed; from 250 the next step to 0 is
        // rejected.
        if (fCurCamDistance >= m_fCamMinDistance)
        {
        	SetCameraZoom(m_nMode, fCurCamDistance);
            m_vCameraDistance.Normalize();
            m_vCameraDistance.Mul(fCurCamDistance);
        }
    }
    
    // replay cameras closer than this to the observed object shake once
    float fShakeCamDist = 200.0f;

    /**
     * Base offsets for the end-of-half shots. SetEndHalfCamera resets them to these values before
     * deriving each shot.
     */
    float 		fEndX = -300;
	float 		fEndY = 250;
	float 		fEndZ = -300;
    
    /**
     * Seconds until the end-of-half sequence's next step; it is set by SetEndHalfCamera.
     */
    float 		fEndHalfCamSwitchTime = 2.5f;
    
    /**
     * The largest angle in degrees that mouse look may turn the view away from the target.
     */
    float 		m_fMaxAngle = 50.0f;
}
