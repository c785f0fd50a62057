/**
 * Runs a screen module with two camera views, a replay sign, an on-screen commentator and looping
 * background music. OnCreate builds the main and replay cameras, the replay sign and the
 * commentator, then registers for key input. ShowReplaySign and HideReplaySign switch which of the
 * two views is active, and OnChangeResolution rebuilds both views and returns to the main one.
 * PlayMusic and PlayReplayMusic pick a track and volume, then PlayMusicLoop plays it and schedules
 * itself again after the track's length until StopMusicLoop cancels it. Each frame, OnFrame moves
 * the main view's origin toward a target set by SetDestViewOrigin, following the mode in
 * m_nSlideIn.
 */
public class CommentatorModule extends Module {
  
    /**
     * Stays null until OnCreate calls CreateReplaySign, and ShowReplaySign and HideReplaySign use
     * it directly.
     */
    ReplaySign m_cReplaySign  = null;
  
    /**
     * PlayReplayMusic copies this path into m_sLoopMusicName, and PlayMusicLoop reads it from
     * there.
     */
    static String m_sReplayMusic = "data/music/replay.ogg";
     
    Commentator   m_cCommentator = null;
    
    Camera        m_cCamera = null;
    
    Camera        m_cCameraReplay = null;
  
    /**
     * A view index of -1 means no view exists yet, and OnChangeResolution checks for it before
     * removing the old view.
     */
    int           m_nView = -1; 
    int           m_nViewReplay = -1;
  
    /**
     * Slide modes for m_nSlideIn; OnFrame moves the main view only in modes other than _COMM_NONE
     * and _COMM_BOTTOM.
     */
    static final int _COMM_TOP        = 0;
    static final int _COMM_RIGHT      = 1;
    static final int _COMM_BOTTOM     = 2;
    static final int _COMM_LEFT       = 3;
    static final int _COMM_NONE       = 4;
    static final int _COMM_RIGHT_HIDE = 5;
    static final int _COMM_LEFT_HIDE  = 6;
  
    /**
     * OnFrame sets this back to _COMM_NONE once either axis reaches its destination.
     */
    int   m_nSlideIn         = _COMM_NONE;
    /**
     * Slide duration in seconds, used as the divisor in SetDestViewOrigin; a move of 0.5 screen
     * widths gives a speed of 0.5 / 0.33, about 1.52 widths per second.
     */
    float m_fSlideInTime     = 0.33f;

    /**
     * The destination origin is a fraction of screen size, the same unit GetViewFOriginX and
     * GetViewFOriginY return.
     */
    float m_fDestOriginX     = 0.0f;
    float m_fDestOriginY     = 0.0f;
    float m_fSlideInSpeedX   = 0.0f;
    float m_fSlideInSpeedY   = 0.0f;
    boolean m_bDestOriginSet = false;
  
    /**
     * CreateCommentator applies this frequency to the commentator's "gadanie" animation.
     */
    float fAnimFreq = 23.0f;
  
    // Niektore elementy sa poruszaja
    int nMove = -1;
    /**
     * Values for nMove; the default of -1 matches neither case in OnInputKey, so key-driven
     * editing stays off.
     */
    final static int _POS = 0;
    final static int _ROT = 1;
  
    /**
     * Zero means no loop is playing, and it is also what PlayWave returns when a sound fails to
     * start.
     */
    int     m_iLoopMusicID    = 0;
    String  m_sLoopMusicName  = null;
    /**
     * Stored so that each restart in PlayMusicLoop applies the same volume again.
     */
    float   m_fMusicVolume    = 0.0f;
  
    //=============================================================================================================   
    void OnChangeResolution() {
        // Both views are removed and added again at full size, probably so they match the new
        // screen dimensions, and the commentator is hidden.
        int nOldViewIndex = m_nView;
    
        if ( nOldViewIndex != -1 ) {
            // Deactivates the old view before removing it; m_nView still holds the old index at
            // this point.
            DeactivateView( nOldViewIndex );
            RemoveView( m_nView );
      
            m_nView = -1;
        }
    
        m_nView = super.AddView(m_cCamera , 0, 0, 1, 1);
        SetViewOrigin(m_nView, -1, -1);
        
        ActivateView(m_nView);
    
        HideCommentator();
    
        nOldViewIndex = m_nViewReplay;
    
        if ( nOldViewIndex != -1 ) {
            DeactivateView( nOldViewIndex );
            RemoveView( m_nViewReplay );
      
            m_nViewReplay = -1;
        }
    
        // The replay view goes back to the origin CreateCameras gave it, and HideReplaySign below
        // makes the main view active again.
        m_nViewReplay = super.AddView(m_cCameraReplay , 0, 0, 1, 1);
    
        SetViewOrigin(m_nViewReplay, -0.4f, 0.4f);
    
        HideReplaySign();
    }
    //=============================================================================================================  
    void SetDestViewOrigin(float fViewOX, float fViewOY) {
        // Speeds are per second and measured from the view's current origin, so OnFrame reaches
        // the target after about m_fSlideInTime; from X 0.2 to -0.13 the speed is -0.33 / 0.33 =
        // -1.0. m_nView must already exist.
        m_bDestOriginSet  = true;
    
        m_fDestOriginX    =  fViewOX;
        m_fDestOriginY    =  fViewOY;

        m_fSlideInSpeedX = (m_fDestOriginX - GetViewFOriginX()) / m_fSlideInTime;
        m_fSlideInSpeedY = (m_fDestOriginY - GetViewFOriginY()) / m_fSlideInTime;
    }
    //============================================================================================================= 
    void ShowCommentator(int nWhere) {
        m_cCommentator.Show();
    }

    //============================================================================================================= 
    void StopMusicLoop()
    {
        // Returns early when nothing is playing, so the name and the scheduled call are left as
        // they are.
        if (m_iLoopMusicID == 0)
            return;
    
        StopWave(m_iLoopMusicID);

        m_iLoopMusicID = 0;
        m_sLoopMusicName = null;

        // Cancels the restart that PlayMusicLoop scheduled with CallMethodIn; without this call,
        // the cleared name would only reach PlayMusicLoop's null check.
        super.DisableCallMethod("PlayMusicLoop");
    }

    //============================================================================================================= 
    float GetViewFOriginY() {
        // Gives the origin as a fraction of screen height, so 240 on a 480-pixel screen gives 0.5;
        // the float cast makes the division fractional.
        return ((float)super.GetViewOriginY(m_nView) / GameObject.GetScreenHeight());
    }

    //============================================================================================================= 
    void CreateCameras() {
        // Creates the main camera first and gives it a full-screen active view; SetDestViewOrigin,
        // OnFrame and the origin getters depend on m_nView.
        m_cCamera = (Camera)this.CreateObject("Camera");
    
        m_nView = this.AddView(m_cCamera, 0, 0, 1, 1);
    
        this.ActivateView(m_nView );

        m_cCamera.SetClipNear(     1.0f);
        m_cCamera.SetClipFar (20000.0f);
    
        // The main camera looks along +Z with +Y up and sits at Z 1500.
        m_cCamera.FromForwardUpPos(new Vector( 0, 0,    1), new Vector( 0, 1, 0), new Vector(0, 0, 1500));
    
        //*****************************************************************************************************
    
        m_cCameraReplay = (Camera)this.CreateObject("Camera");
    
        m_nViewReplay = this.AddView(m_cCameraReplay, 0, 0, 1, 1);
    
        // The replay view is shifted and starts inactive, and it stays that way until
        // ShowReplaySign turns it on.
        this.SetViewOrigin(m_nViewReplay, -0.4f, 0.4f);
        this.DeactivateView(m_nViewReplay );
    
        m_cCameraReplay.SetClipNear(1.00f);
        m_cCameraReplay.SetClipFar (20000.0f);
    
        // The replay camera has the same X and Y as the replay sign, which CreateReplaySign places
        // at (0, 1000, 0).
        m_cCameraReplay.FromForwardUpPos(new Vector( 0, 0, 1), new Vector( 0, 1, 0), new Vector( 0, 1000, 120) );
    }

    //============================================================================================================= 
    void HideReplaySign() {
        // Undoes ShowReplaySign in reverse: stops drawing and animating the sign, then gives the
        // screen back to the main view.
        m_cReplaySign.EnableRendering(false);
        m_cReplaySign.StopAnim("");
        DeactivateView(m_nViewReplay );
        ActivateView(m_nView);
    }

    //============================================================================================================= 
    void SetLoopVolume(float fVolume)
    {
        // Does nothing without a playing loop, so a volume given then is not stored either.
        if (m_iLoopMusicID == 0)
            return;

        m_fMusicVolume = fVolume;
        SetWaveVolume(m_iLoopMusicID, fVolume);
    }
  
    //============================================================================================================= 
    void PlayReplayMusic()
    {
        // Must run before the name is set, because StopMusicLoop clears m_sLoopMusicName to null.
        StopMusicLoop();
    
        // Replay music takes the global music volume instead of a volume passed in.
        m_fMusicVolume    = SoccerGame.GetMusicVolume();
  
        m_sLoopMusicName  = m_sReplayMusic;
    
        PlayMusicLoop();
    }  

    //============================================================================================================= 
    void CreateReplaySign() {
        // Builds the replay sign at the replay camera's X and Y, with a looped animation made of
        // frames 0 to 99 called "anim" that ShowReplaySign plays.
        m_cReplaySign  = (ReplaySign)this.CreateObject("ReplaySign");
    
        m_cReplaySign.LoadMesh("data/menu/Replay.3DA");
        m_cReplaySign.ClearFlag(4); 
        m_cReplaySign.ClearFlag(2); 
    
        this.AddControlObject(m_cReplaySign);
        m_cReplaySign.SetFlag (512);
    
        m_cReplaySign.SetPosition(new Vector( 0, 1000, 0));
    
        m_cReplaySign.InitAnimSeq("anim", 0, 99);
        m_cReplaySign.SetAnimFreq("anim",  20.0f);
    
        m_cReplaySign.SetLighting(true);
    }  
    //=============================================================================================================  
    void PlayMusic(int nLevel, float fVolume)
    {
        // Stops the current loop before setting the name, because StopMusicLoop nulls
        // m_sLoopMusicName.
        StopMusicLoop();
    
        m_fMusicVolume    = fVolume;
  
        // The level number decides the track through CoreLogic.
        m_sLoopMusicName  = CoreLogic.GetLevelMusicName(nLevel);
    
        if(SoccerGame.m_bDebug) GameObject.CrashLog("CommentatorModule::PlayMusic: "+m_sLoopMusicName+" "+m_fMusicVolume);

        PlayMusicLoop();
    }  

    //=============================================================================================================  
    Commentator GetCommentator() {
        return m_cCommentator;
    }

    //=============================================================================================================  
    void OnInputKeyDebug (int nKeyCode, boolean bKeyState, char nKeyAscii)
    {
        // Debug keys act only on key release, when bKeyState is false.
        if ( bKeyState == false ) {
            switch ( nKeyCode )
            {
            case 59 : 
                this.ShowCommentator(_COMM_LEFT);
                break;

            case 60 : 
                this.ShowCommentator(_COMM_RIGHT);
                break;
        
            case 61 : 
                HideCommentator();
                break;

            case 62 : 
                m_cCommentator.SayRandom(0);
                break;      
            }
        }
    }

    //============================================================================================================= 
    void HideCommentator() {
        m_cCommentator.Hide();
    }

    //============================================================================================================= 
    public void PlayMusicLoop()
    {
        // The name is null before any PlayMusic or PlayReplayMusic call and after StopMusicLoop.
        if (m_sLoopMusicName == null) {
            GameObject.LogLine("Nazwa muzyki == null");
            return;
        }
        // When the scheduled call fires, the finished wave's ID is still stored, so it is stopped
        // before the track starts again.
        if (m_iLoopMusicID != 0)
        {
            StopWave(m_iLoopMusicID);
            m_iLoopMusicID = 0;
        }
        m_iLoopMusicID = PlayWave(m_sLoopMusicName);
    
        // On failure, the method returns before scheduling, so looping stops until PlayMusic or
        // PlayReplayMusic is called again.
        if (m_iLoopMusicID == 0)
        {
            GameObject.LogLine("Nie udalo sie odpalic dzwieku:" + m_sLoopMusicName);
            return;
        }
    
        // Runs after m_iLoopMusicID is set, because SetLoopVolume ignores a zero ID.
        SetLoopVolume(m_fMusicVolume);

        GameObject.LogLine("SoccerModule::m_fMusicVolume: " + m_fMusicVolume);
    
        // Odpala muzyke ponownie po jej zakonczeniu
        float fMusicDuration = this.GetWaveDuration(m_iLoopMusicID);
        // Schedules this method again after one full play of the track, which is what makes the
        // music loop.
        this.CallMethodIn("PlayMusicLoop", fMusicDuration);
    }

    //============================================================================================================= 
    void HideCommentatorNow() {
        m_cCommentator.HideNow();
    }

    //============================================================================================================= 
    void ShowReplaySign() {
        // Plays the sign animation and makes the replay view the active one in place of the main
        // view.
        m_cReplaySign.EnableRendering(true);
        m_cReplaySign.PlayAnim("anim", -1);
        DeactivateView(m_nView);
        ActivateView(m_nViewReplay );
    }

    //============================================================================================================= 
    float GetViewFOriginX() {
        // Gives the origin as a fraction of screen width, the unit used for m_fDestOriginX.
        return ((float)super.GetViewOriginX(m_nView) / GameObject.GetScreenWidth());
    }

    //============================================================================================================= 
    public void  OnCreate() {
        // Key input is registered last, after the replay sign and commentator exist, since
        // OnInputKey uses both.
        GameObject.CrashLog("OnCreate "+this);
        this.SetRenderAfterSprites(true);
      
        CreateCameras();

        CreateReplaySign();
    
        CreateCommentator();
        
        RegisterKeyRequest();    
    }

    //============================================================================================================= 
    void SetReplayViewOrigin(float fViewOX, float fViewOY) {
        // Moves the replay view at once, with no slide.
        super.SetViewOrigin(m_nViewReplay, fViewOX, fViewOY);
    }
    //============================================================================================================= 
    void OnInputKey (int nKeyCode, boolean bKeyState, char nKeyAscii)
    {
        // In debug mode, the debug handler runs first and the same release event then reaches the
        // nMove handling below.
        if(SoccerGame.m_bDebug) this.OnInputKeyDebug(nKeyCode, bKeyState, nKeyAscii);
        if (bKeyState == false)  {
        
            switch (nKeyCode){

            default :
                // With nMove at _POS, arrow-style keys move the replay sign; with _ROT, they
                // change the commentator's two rotation angles.
                switch (nMove) {
                case _POS : 
                    Tools.MoveObjectByKeys(m_cReplaySign, nKeyCode, 0.0f);
                    Tools.ShowInfoTop(m_cReplaySign.GetPosition().toString(), this);
                    break;
                case _ROT : 
                    Vector vRot = new Vector(m_cCommentator.m_fRotationF, m_cCommentator.m_fRotationUp, 0);
                    Tools.MovePointByKeys(vRot, nKeyCode, 0.0f);

                    // Undoes the current rotation in reverse order, Forward first and then Up,
                    // because rotations don't commute; the new angles are then applied as Up
                    // followed by Forward.
                    m_cCommentator.RotateLocal(m_cCommentator.VectorWorldToLocal(Vector.Forward), -m_cCommentator.m_fRotationF);      
                    m_cCommentator.RotateLocal(m_cCommentator.VectorWorldToLocal(Vector.Up), -m_cCommentator.m_fRotationUp);      

                    m_cCommentator.m_fRotationF  = vRot.fX;      
                    m_cCommentator.m_fRotationUp = vRot.fY;      
        
                    m_cCommentator.RotateLocal(m_cCommentator.VectorWorldToLocal(Vector.Up), m_cCommentator.m_fRotationUp);      
                    m_cCommentator.RotateLocal(m_cCommentator.VectorWorldToLocal(Vector.Forward), m_cCommentator.m_fRotationF);      
                 

                    Tools.ShowInfoTop( "rot f: "+String.valueOf(vRot.fX)+" rot up: " +
                                       String.valueOf(vRot.fY), this);        
                    break;
                }
                break;
            }
        }
    }

    //============================================================================================================= 
    void CreateCommentator() {
        // Adds the commentator as a control object and hides it at once, so it does not show until
        // ShowCommentator is called.
        m_cCommentator = (Commentator)this.CreateObject("Commentator");
    
        this.AddControlObject(m_cCommentator);
        m_cCommentator.SetFlag (512);
    
        HideCommentatorNow();
    
        m_cCommentator.SetAnimFreq("gadanie",  fAnimFreq);        
    }
  
    //============================================================================================================= 
    void InitModule() {
    }

    //============================================================================================================= 
    public void OnFrame() {
        // The current origin comes back as screen fractions and is moved by speed times elapsed
        // seconds; at -1.0 per second and a 16 ms frame, X drops by 0.016.
        float fOriginX = GetViewFOriginX();
        float fOriginY = GetViewFOriginY();

        // GetLastFrameTime is divided by 1000 to get seconds, the unit of the slide speeds.
        float fDeltaTime = GameObject.GetLastFrameTime()/1000.0f;
        
        // Each mode assumes a direction on each axis and clamps when it goes past the target;
        // reaching the target on either axis sets _COMM_NONE, so no axis moves on later frames.
        switch (m_nSlideIn) {
            case _COMM_TOP: 
                fOriginY += m_fSlideInSpeedY * fDeltaTime;
        
                if(fOriginY <= m_fDestOriginY) {
                    fOriginY = m_fDestOriginY;
                    m_nSlideIn = _COMM_NONE;
                }
                SetViewOrigin( this.m_nView, fOriginX, fOriginY );    
                break;
            case _COMM_RIGHT: 
                fOriginX += m_fSlideInSpeedX * fDeltaTime;
        
                if(fOriginX <= m_fDestOriginX) {
                    fOriginX = m_fDestOriginX;
                    m_nSlideIn = _COMM_NONE;
                }

                fOriginY += m_fSlideInSpeedY * fDeltaTime;
        
                if(fOriginY >= m_fDestOriginY) {
                    fOriginY = m_fDestOriginY;
                    m_nSlideIn = _COMM_NONE;
                }
                SetViewOrigin( this.m_nView, fOriginX, fOriginY);    
                break;
            case _COMM_BOTTOM: 

                break;
            case _COMM_LEFT: 
                fOriginX += m_fSlideInSpeedX * fDeltaTime;

                if(fOriginX >= m_fDestOriginX) {
                    fOriginX = m_fDestOriginX;
                    m_nSlideIn = _COMM_NONE;
                }


                fOriginY += m_fSlideInSpeedY * fDeltaTime;

                if(fOriginY >= m_fDestOriginY) {
                    fOriginY = m_fDestOriginY;
                    m_nSlideIn = _COMM_NONE;
                }

                SetViewOrigin( this.m_nView, fOriginX, fOriginY);    
                break;
            case _COMM_RIGHT_HIDE:
                fOriginX += m_fSlideInSpeedX * fDeltaTime;
        
                if(fOriginX >= m_fDestOriginX) {
                    fOriginX = m_fDestOriginX;
                    m_nSlideIn = _COMM_NONE;
                }
      
                fOriginY += m_fSlideInSpeedY * fDeltaTime;
        
                if(fOriginY <= m_fDestOriginY) {
                    fOriginY = m_fDestOriginY;
                    m_nSlideIn = _COMM_NONE;
                }
      
                SetViewOrigin( this.m_nView, fOriginX, fOriginY);    
      
                break;
            case _COMM_LEFT_HIDE:
                fOriginX += m_fSlideInSpeedX * fDeltaTime;

                if(fOriginX <= m_fDestOriginX) {
                    fOriginX = m_fDestOriginX;
                    m_nSlideIn = _COMM_NONE;
                }

              
                fOriginY += m_fSlideInSpeedY * fDeltaTime  ;
        
                if(fOriginY <= m_fDestOriginY) {
                    fOriginY = m_fDestOriginY;
                    m_nSlideIn = _COMM_NONE;
                }
      
                SetViewOrigin( this.m_nView, fOriginX, fOriginY);    
      
                break;
            default : 

                break;
            }
    }
}
