/**
 * A keyboard- and mouse-driven camera. Key and mouse handlers only record intent: direction flags,
 * constant drift speeds and rotations, and accumulated mouse rotation. OnPostUpdate turns that
 * intent into motion once per frame, scaled by elapsed time. When a target is set, the view
 * direction comes from the camera and target positions, and rotation input is ignored. Activation
 * registers the input requests and deactivation removes them. GetCamera hands out a single shared
 * instance that it creates lazily.
 */
class FreeCamera extends Camera
{
    //-------------------------------------------------------
    // Variables
    //-------------------------------------------------------
    static FreeCamera cCam=null;
    public MeshObject target=null;

    /**
     * Each flag is -1, 0 or 1. A key press sets it and the matching release zeroes it.
     */
    int iFwd,iSide,iRotZ,iFOV;
    /**
     * fRotH and fRotV collect mouse deltas and are cleared after each update applies them. fRotZ
     * keeps accumulating and is never cleared.
     */
    float fRotH,fRotV,fRotZ;
    float fSpeed=500.0f;
    float fFOV=60.0f;

    float m_fMouseSensitivity=2.0f;

    /**
     * These drift speeds apply every frame whether or not a key is held, and Shift plus a cursor
     * key changes them in steps of fAddSpeedDelta.
     */
    float fAddSpeedX=0,fAddSpeedZ=0,fAddSpeedDelta=100.0f;
    /**
     * These rotations are applied once per update without a time factor, so their rate follows the
     * frame rate.
     */
    float fAddRotV=0,fAddRotH=0,fAddRotDelta=0.05f;
    boolean bShiftL=false,bShiftR=false;
    boolean bControlL=false,bControlR=false;

    //-------------------------------------------------------
    // Methods
    //-------------------------------------------------------

    //-------------------------------------------------------
    // Name:  FreeCamera.OnDeactivate()
    //-------------------------------------------------------
    void OnDeactivate()
    {
        UnregisterKeyRequest();
        UnregisterMouseAxisRequest();
    }
    //-------------------------------------------------------
    // Name:  FreeCamera.OnActivate()
    //-------------------------------------------------------
    void OnActivate()
    {
        RegisterKeyRequest();
        RegisterMouseAxisRequest();

        fLastTime=.0f;
        // Zoom is reset to 60 on every activation, discarding any earlier FOV change.
        fFOV=60.0f;
    }
    //-------------------------------------------------------
    // Name:  FreeCamera.OnInputMouseAxis()
    // Desc:  Input from mouse (mouse camera, mouse moving
    //        forward etc)
    //-------------------------------------------------------
    void OnInputMouseAxis(int nAxis,int nDelta)
    {
        // Axes other than 0, 1 and 2 are ignored. For example, nDelta 5 on axis 0 adds 10 to
        // fRotH, which the next update turns into a rotation of 1.
        switch(nAxis)
        {
            case 0:
                fRotH+=nDelta*m_fMouseSensitivity;
                break;
            case 1:
                fRotV+=nDelta*m_fMouseSensitivity;
                break;
            case 2:
            {
                Vector  CameraPos=GetPosition();
                Vector  Forward=GetForwardVector();
                GetRightVector();

                // Axis 2 moves the camera along its forward vector by nDelta, then rebuilds the
                // orientation from forward and world up at the new position.
                Forward.Mul(nDelta);
                CameraPos.Add(Forward);

                FromForwardUpPos(GetForwardVector(),Vector.Up,CameraPos);
            }
        }
    }

    //-------------------------------------------------------
    // Name:  FreeCamera.GetCamera()
    // Desc:  Returns the shared free camera, creating it on first use
    //-------------------------------------------------------



    public static FreeCamera GetCamera(GameObject cObj)
    {
        // cObj is used only on the first call. The cast requires the created object to be a
        // FreeCamera.
        if(cCam==null)cCam=(FreeCamera)(cObj.CreateObject("FreeCamera"));
        return cCam;
    }

    //-------------------------------------------------------
    // Name:  OnPostUpdate()
    // Desc:  Camera moving - smooth moving due to fDeltaTime
    //-------------------------------------------------------

    float fLastTime=0;
    void OnPostUpdate()
    {
        float fTime;

        fTime=GameObject.GetAbsoluteTime();
        float fDeltaTime=fTime-fLastTime;
        fLastTime=fTime;

        // This returns only when the absolute time itself is zero, because fLastTime has just been
        // set to fTime.
        if(fLastTime==0)return;

        Vector vFwd=GetForwardVector();
        Vector vRight=GetRightVector();
        Vector vPos=GetPosition();

        // For example, with iFwd=1, fSpeed 500 and a 0.02 s frame, the camera moves 10 units along
        // forward.
        if(iFwd!=0)vPos.Add(vFwd.Mul2(iFwd*fSpeed*fDeltaTime));
        if(iSide!=0)vPos.Add(vRight.Mul2(iSide*fSpeed*fDeltaTime));

        vPos.Add(vFwd.Mul2(fAddSpeedZ*fDeltaTime));
        vPos.Add(vRight.Mul2(fAddSpeedX*fDeltaTime));

        // With a target, the forward vector is rebuilt from the two positions every frame, so the
        // camera keeps facing along that line.
        if(target!=null)vFwd=vPos.Sub2(target.GetPosition());

        FromForwardUpPos(vFwd,Vector.Up,vPos);

        if(target==null)
        {
            fRotZ+=fDeltaTime*iRotZ*20.0f;
            Rotate(fRotZ,0,0,1);
            // Mouse rotation is scaled by 1/10 and cleared, so each movement is applied once.
            if(fRotH!=0){Rotate(fRotH/10.0f,0,1,0);fRotH=0;}
            if(fRotV!=0){Rotate(fRotV/10.0f,1,0,0);fRotV=0;}

            if(fAddRotH!=0)Rotate(fAddRotH,0,1,0);
            if(fAddRotV!=0)Rotate(fAddRotV,1,0,0);
        }

        // FOV changes by 20 per second and is clamped to 0.1–175. For example, holding minus for 1
        // s takes 60 down to 40.
        fFOV+=iFOV*fDeltaTime*20.0f;
        if(fFOV<0.1f)fFOV=0.1f;
        if(fFOV>175.0f)fFOV=175.0f;

        SetFOV(fFOV);
    }

    //-------------------------------------------------------
    // Name:  OnInputKey()
    // Desc:  Shift + cursors changes constant speed, Control + cursors
    //        changes constant rotation, plain cursors move the camera
    //-------------------------------------------------------
    void OnInputKey(int nKeyCode, boolean bKeyState, char nKeyAscii)
    {
        // Modifier flags follow both presses and releases.
        if(nKeyCode==0x2A)bShiftL=bKeyState;
        if(nKeyCode==0x36)bShiftR=bKeyState;
        if(nKeyCode==0x1D)bControlL=bKeyState;
        if(nKeyCode==0x9D)bControlR=bKeyState;

        if(bKeyState)
        {
            // Shift takes priority over Control. Either modifier stops the cursor keys from
            // setting movement flags.
            if(bShiftL||bShiftR)
            {
                switch(nKeyCode)
                {
                    // Each press changes the drift by fAddSpeedDelta (100), and delete stops all
                    // drift.
                    case 0xD0:fAddSpeedZ+=fAddSpeedDelta;break;      // cursor down
                    case 0xC8:fAddSpeedZ-=fAddSpeedDelta;break;      // cursor up
                    case 0xCB:fAddSpeedX-=fAddSpeedDelta;break;      // cursor left
                    case 0xCD:fAddSpeedX+=fAddSpeedDelta;break;      // cursor right
                    case 0x53:fAddSpeedX=fAddSpeedZ=0;break;            // del
                }
            }
            else
            if(bControlL||bControlR)
            {
                switch(nKeyCode)
                {
                    // The same scheme adjusts constant rotation in steps of fAddRotDelta (0.05).
                    case 0xD0:fAddRotV-=fAddRotDelta;break;      // cursor down
                    case 0xC8:fAddRotV+=fAddRotDelta;break;      // cursor up
                    case 0xCB:fAddRotH+=fAddRotDelta;break;      // cursor left
                    case 0xCD:fAddRotH-=fAddRotDelta;break;      // cursor right
                    case 0x53:fAddRotH=fAddRotV=0;break;            // del
                }
            }
            else
            {
                switch(nKeyCode)
                {
                    case 0xD0:iFwd=1;break;             // cursor down
                    case 0xC8:iFwd=-1;break;            // cursor up
                    case 0xCB:iSide=-1;break;           // cursor left
                    case 0xCD:iSide=1;break;            // cursor right
                }
            }

            // These keys act on every press, whatever modifiers are held. fSpeed has no bounds.
            switch(nKeyCode)
            {
                case 0x33:fSpeed*=2.0f;break;       // comma
                case 0x92:fSpeed*=0.5f;break;

                case 0x4F:iRotZ=1;break;        // numpad 1
                case 0x51:iRotZ=-1;break;       // numpad 3

                case 0x0C:iFOV=-1;break;        // minus
                case 0x0D:iFOV=1;break;         // equals (plus)
            }
        }
        else
            if(!(bShiftL||bShiftR))
                switch(nKeyCode)
                {
                    case 0xD0:iFwd=0;break;       // cursor down
                    case 0xC8:iFwd=0;break;      // cursor up

                    case 0xCB:iSide=0;break;       // cursor left
                    case 0xCD:iSide=0;break;      // cursor right

                    case 0x0C:iFOV=0;break;        // minus
                    case 0x0D:iFOV=0;break;         // equals (plus)

                    case 0x4F:iRotZ=0;break;        // numpad 1
                    case 0x51:iRotZ=0;break;       // numpad 3
                }
    }
}
