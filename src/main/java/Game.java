public class Game extends GameObject
{
    //-------------------------------------------------------
    // Public variables
    //-------------------------------------------------------
    static boolean _bDbg=false;

    public boolean bGC=false;               // need for garbage collection?
    static int PROFILE_GarbageCollector=0;

//-------------------------------------------------------
// Constants
//-------------------------------------------------------
    final static String SAFE_MODE   = "safemode";

    //-----------------------------------------------------
    // Screenshot mode variables
    //-----------------------------------------------------
    // if safe mode activated then this variable = true
    static boolean _bSafeMode = false;

    // if screenshot mode activated then this variable = true
    private static boolean _bScreenshotMode = false;

    // camera used in this mode
    private static FreeCamera _cScreenshotCamera = null;

    // rember original camera located in the screenshotted module view
    private static Camera _cOriginalCamera = null;

    // module which will be viewed (screenshotted)
    private static Module _cSShotModule = null;

    // else if we want to track some mesh then we need to give it to this variable
    private static MeshObject _cSShotCamTarget = null;

    // on wich 'screen' the module with your entity will be viewed
    private static int _iScreenshotView = -1;

    // if 'true' then time in game is stopped
    private static boolean _bStopTimeMode = true;

    // is it possible to take records?
    private static boolean _bAVIRecEnabled = false;
    // avi recording is in execute?
    private static boolean _bAVIRecording = false;

    // should we draw sprites
    private static boolean _bShowSprites = false;

    static boolean bCanShowObjectNames = false;

    //-------------------------------------------------------
    // Methods
    //-------------------------------------------------------

    //-------------------------------------------------------
    // Name:  Game.SetLoadingOnCreatePercentage()
    //-------------------------------------------------------
    public static native void SetLoadingOnCreatePercentage(float fPercentage);
    //-------------------------------------------------------
    // Name:  Game.TimersStop()
    //-------------------------------------------------------
    public final native void TimersStop();
    //-------------------------------------------------------
    // Name:  Game.TimersStart()
    //-------------------------------------------------------
    public final native void TimersStart();
    //-------------------------------------------------------
    // Name:  Game.TimersDefaultFrozen()
    //-------------------------------------------------------
    public final native void TimersDefaultFrozen(boolean bFrozen);
    //-------------------------------------------------------
    // Name:  Game.TakeScreenshot()
    //-------------------------------------------------------
    public final native void TakeScreenshot();
    //-------------------------------------------------------
    // Name:  Game.SetGameName()
    //-------------------------------------------------------
    native void SetGameName(String sName);
    //-------------------------------------------------------
    // Name:  Game.GoDedicatedServer()
    //-------------------------------------------------------
    native void GoDedicatedServer();
    //-------------------------------------------------------
    // Name:  Game.SetScreenParams()
    //-------------------------------------------------------
    native void SetScreenParams(int nWidth,int nHeight,int nDepth,int nBuffers);
    //-------------------------------------------------------
    // Name:  Game.SetScreenshotSlices()
    //-------------------------------------------------------
    public final native void SetScreenshotSlices(int nSlices);
    //-------------------------------------------------------
    // Name:  Game.SetScreenshotCamTarget()
    //-------------------------------------------------------
    public void SetScreenshotCamTarget(MeshObject cMesh)
    {
       _cSShotCamTarget = cMesh;
    } // end of Java.Game.SetScreenshotCamTarget()

    //-------------------------------------------------------
    // Name:  Game.EnableRecordingAVI()
    //-------------------------------------------------------
    static native void EnableRecordingAVI(String sFileName, float fFSP);
    //-------------------------------------------------------
    // Name:  Game.EnableInputRecording()
    //-------------------------------------------------------
    static native void EnableInputRecording(String sFileName, float fFSP);
    //-------------------------------------------------------
    // Name:  Game.EnableInputPlaying()
    //-------------------------------------------------------
    static native void EnableInputPlaying(String sFileName, float fFSP);
    //-------------------------------------------------------
    // Name:  Game.SetScreenshotView()
    //-------------------------------------------------------
    public void SetScreenshotView(Module cModule, int iView)
    {
       _cSShotModule = cModule;
       _iScreenshotView = iView;
    } // end of Java.Game.SetScreenshotView()

    //-------------------------------------------------------
    // Name:  Game.EnableConstantGrain()
    //-------------------------------------------------------
    static native void EnableConstantGrain(float fGrain);
    //-------------------------------------------------------
    // Name:  Game.GetScreenshotCamera()
    //-------------------------------------------------------
    public FreeCamera GetScreenshotCamera()
    {
        return _cScreenshotCamera;
    } // end of Java.Game.GetScreenshotCamera()

    //-------------------------------------------------------
    // Name:  Game.OnPreInitialize()
    //-------------------------------------------------------
    public void OnPreInitialize(String[] aParams)
    {
        // Change this if you want at a default normal resolution 640x480x16
        SetScreenParams(640,480,16,1);
        // Change a name of a game based on your game name
        SetGameName("Generic Sample game");

        // Read params for execute program
        if ( aParams != null ) {
            ReadExecuteParams(aParams);
        } // end if
    } // end Game.OnPreInitialize()

    //-------------------------------------------------------
    // Name:  Game.ReadExecuteParams()
    //-------------------------------------------------------
    public void ReadExecuteParams(String[] aParams)
    {
        String sAVIFile = "SSHOT.avi";
        float fFPS = 25.0f;

        if ( aParams.length > 0 ) {

            int i = 0;
            for ( i=0; i<aParams.length; i++) {
               // switch to avi recording mode
               if ( aParams[i].compareTo("ssrec") == 0) {
                  // here you want to use custom name of avi file?
                  if ( i+1 < aParams.length ) {
                     sAVIFile = aParams[i+1];
                  } // end if
                  // enable avi recording with the chosen file name
                  EnableRecordingAVI(sAVIFile, fFPS);
                  _bAVIRecEnabled = true;
                  GameObject.CrashLog("avi recording enabled!\n");
               } // end if

               // switch available screenshot number of slices
               if ( aParams[i].compareTo("sssize") == 0) {
                  int nSlices;
                  String sSlices = null;
                  if ( i+1 < aParams.length )
                     sSlices = aParams[i+1];
                  if ( sSlices != null ) {
                     nSlices = Integer.parseInt(sSlices);
                     CrashLog(new StringBuffer().append("Slices <").append(sSlices).append("> <").append(nSlices).append(">\n").toString());
                     SetScreenshotSlices(nSlices);
                  } // end if
               } // end if

               // execute our game in safe mode
               if ( aParams[i].compareTo(SAFE_MODE) == 0) {
                   _bSafeMode = true;
                   // we want to run safe mode with lowest hz freq. for each screen resolution
                   SetLowestDisplayFreq(true);
               } // end if
           } // end for
        } // end if
    } // end Game.ReadExecuteParams()

    //-------------------------------------------------------
    // Name:  Game.OnInitialize()
    //-------------------------------------------------------
    public void OnInitialize()
    {
        CrashLog("[Game::OnInitilize] Abstract game object initialized.\n");

        _Info cInfoObject = new _Info();

        // Show basic info about the application
        cInfoObject.ShowInfo();

        CrashLog("----------------------------------------------------\n");
        CrashLog("This game supports screenshots. Usage:\n");
        CrashLog("\tPAUSE - toggle screenshot mode (stops frame, changes camera)\n\tF12 - start/stop time (during screenshot mode!)\n");

        if ( _bAVIRecEnabled )
           CrashLog("AVI recording for screenshots is enabled. Usage:\n\tF11 during stop frame to record.\n");
        CrashLog("----------------------------------------------------\n");

        _cScreenshotCamera = (FreeCamera)CreateObject("FreeCamera");

        // we want to have input from keyboard
        RegisterKeyRequest();
    } // end Game.OnInitialize()

    //-------------------------------------------------------
    // Name:  Game.OnInputKey()
    // Desc:  This function handles the input from the keyboard
    //-------------------------------------------------------
    void OnInputKey(int nKeyCode, boolean bKeyState, char nKeyAscii)
    {
        if(_cSShotModule==null || _cScreenshotCamera==null) return;

        if(bKeyState==false)
        switch(nKeyCode)
        {
            case 0xC5:    // PAUSE
            {
                if (!_bScreenshotMode)
                {
                   // stop time during stop frame
                   TimersStop();
                   _bStopTimeMode = true;

                   _bShowSprites = false;
                   // don't need to see sprites during stop frame
                   _cSShotModule.ShowSprites(false);

                   // remember original camera used in the view
                   _cOriginalCamera = _cSShotModule.GetViewCamera(_iScreenshotView);
                   // lets put screenshot camera to see the view
                   _cSShotModule.SetViewCamera(_iScreenshotView, _cScreenshotCamera);
                   // localize (put) your camera in place of old camera (original camera)
                   _cScreenshotCamera.SetPosition(_cOriginalCamera.GetPosition());

                } else {
                   // lets put original camera to see view again
                   _cSShotModule.SetViewCamera(_iScreenshotView, _cOriginalCamera);
                   // time in game must be started when leaving screenshot mode
                   _bStopTimeMode = false;

                  _bShowSprites = true;
                   // enable sprites
                  _cSShotModule.ShowSprites(true);

                  TimersStart();
                  // stop recording avi file

                  if ( _bAVIRecording ) {
                     StopAVIRecording();
                     _bAVIRecording = false;
                  } // end if
                } // end if
                _bScreenshotMode = !_bScreenshotMode;
                CrashLog(new StringBuffer().append("Game: screenshot support ").append(_bScreenshotMode).append("\n").toString());
            }
            break;
            case 0x42:    // F8
            {
                if (_bScreenshotMode) {
                   if (_cScreenshotCamera != null) {
                        if (_cScreenshotCamera.target == null) {
                            _cScreenshotCamera.target = _cSShotCamTarget;
                        } else {
                            _cScreenshotCamera.target = null;
                        } // end if
                    } // end if
                } // end if
            }
            break;
            case 0x43:    // F9
            {
               // toggle time in frames (not while recording avi)
               if ( !_bAVIRecording ) {
                  if (_bStopTimeMode) {
                     TimersStart();
                  } else {
                     TimersStop();
                  } // end if
                  _bStopTimeMode = !_bStopTimeMode;
               } // end if
            }
            break;

            case 0x44:    // F10
            {
               if ( _cSShotModule != null ) {
                  // sprites control
                  _bShowSprites = !_bShowSprites;
                  _cSShotModule.ShowSprites(_bShowSprites);
               } // end if
            }
            break;

            case 0x57:    // F11
            {
                if ( _bAVIRecEnabled ) {
                  // begin recording avi file during stop frame
                  // now begin avi recording
                  if ( ! _bAVIRecording ) {
                     StartAVIRecording();
                     TimersStart();
                  } else {
                     // stop recording avi file
                     TimersStop();

                     StopAVIRecording();
                  } // end if
                  _bAVIRecording = !_bAVIRecording;
                } // end if
            }
        }
    } // end Game.OnInputKey()

    //-------------------------------------------------------
    // Name:  Game.OnFrame()
    // Desc:  This function defines the behaviour of the object per frame
    //-------------------------------------------------------
    public void OnFrame()
    {
        //-------------------------------------------------------
        // Garbage collection
        //-------------------------------------------------------
        if(PROFILE_GarbageCollector==0) PROFILE_GarbageCollector=ProfileAdd("Java","Garbage collecting");
        if(bGC)
        {
            ProfileBegin(PROFILE_GarbageCollector);
            System.gc();
            ProfileEnd(PROFILE_GarbageCollector);
        }
    } // end Game.OnFrame()
}
