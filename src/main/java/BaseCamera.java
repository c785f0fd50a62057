class BaseCamera extends SoccerFreeCamera {

// VARIABLES

    static SoccerModule m_Mod = null;  //module

    Vector              m_vCamBaseY = new Vector( 0f, 1f, 0f);//y axis (up) for current position of camera
    Vector              m_vCamBaseZ = new Vector( 0f, 0f, 1f);//z axis (forward) for current position of camera

    float               m_fRotationV=0;//speed of change of up/down camera angle

    float               m_fRotationH=0;//speed of change of right/left camera angle

    //angles of camera direction
    float               m_fCamVAngle=0.3f;
    float               m_fCamHAngle=0;

    float               m_fCamMaxVAngle=1.3f;//max up angle for camera
    float               m_fCamMinVAngle=-0.5f;//min up angle for camera

    float               m_fFOV=60;//field of view for camera (in angles)

//local vars
    Vector              vBaseV = new Vector();
    Vector              vBaseH = new Vector();
    Vector              vBase = new Vector();

// FUNCTIONS

    //{======================================================}
    //{ RotateV                                              }
    //{======================================================}
    void RotateV(
        float                        fRot)//rotating value
    {
        m_fCamVAngle-=fRot*m_fRotationV;//change direction up or down
        // Undoes the step if it would reach either limit, so the angle stays strictly between
        // m_fCamMinVAngle and m_fCamMaxVAngle. While m_fRotationV is 0 the angle never changes.
        if( m_fCamVAngle<=m_fCamMinVAngle || m_fCamVAngle>=m_fCamMaxVAngle )//cant rotate
        {
            m_fCamVAngle+=fRot*m_fRotationV;
        }

        // Rotates about the X axis by the whole stored angle, not by the step, so both axes must
        // start from their reset values.
        float fC=(float)Math.cos( m_fCamVAngle );
        float fS=(float)Math.sin( m_fCamVAngle );
        //rotate y and z axes
        vBaseV.fY=fC*m_vCamBaseZ.fY+fS*m_vCamBaseZ.fZ;
        vBaseV.fZ=-fS*m_vCamBaseZ.fY+fC*m_vCamBaseZ.fZ;
        m_vCamBaseZ.fY=vBaseV.fY;
        m_vCamBaseZ.fZ=vBaseV.fZ;

        vBaseV.fY=fC*m_vCamBaseY.fY+fS*m_vCamBaseY.fZ;
        vBaseV.fZ=-fS*m_vCamBaseY.fY+fC*m_vCamBaseY.fZ;
        m_vCamBaseY.fY=vBaseV.fY;
        m_vCamBaseY.fZ=vBaseV.fZ;
    }

    //{======================================================}
    //{ SetModule                                            }
    //{======================================================}
    public static void SetModule(
        SoccerModule mod)//module for soccerfreecamera class
    {
        m_Mod = mod;
    }

    //{======================================================}
    //{ SetCamPosDir                                         }
    //{======================================================}
    void SetCamPosDir(
        Vector vPos,            //new camera position
        Vector vDir)//new camera direction
    {
        m_vCamBaseZ.Set( 0f,0f,1f );
        // The angles and axes below are taken from the negated direction.
        vDir.Negate();
        vBase.Set(vDir);
        vBase.fX = 0f;
        vBase.Normalize();
        // Pitch comes from the direction projected onto the YZ plane; the X sign of the cross
        // product tells up from down.
        m_fCamVAngle = Tools.acos( vBase.Dot(m_vCamBaseZ) );
        if (vBase.Cross(m_vCamBaseZ).fX < 0) m_fCamVAngle = -m_fCamVAngle;

        vBase.Set(vDir);
        vBase.fY = 0f;
        vBase.Normalize();
        // Yaw comes from the projection onto the XZ plane, signed by the cross product's Y.
        m_fCamHAngle = Tools.acos( vBase.Dot(m_vCamBaseZ) );
        if( vBase.Cross(m_vCamBaseZ).fY > 0 ) m_fCamHAngle=-m_fCamHAngle;


        m_vCamBaseZ.Set( vDir );
        m_vCamBaseZ.Normalize();
        float fDot = Vector.Up.Dot(m_vCamBaseZ);
        // When the direction is parallel to Up, Up cross Z is zero, so Forward is used to build
        // the side axis.
        if (fDot==1.f) vBase.Set( m_vCamBaseZ.Cross(Vector.Forward) );
        else
        if (fDot==-1.f) vBase.Set( Vector.Forward.Cross(m_vCamBaseZ) );
        else vBase.Set( Vector.Up.Cross(m_vCamBaseZ) );
        vBase.Normalize();
        // Up is rebuilt as forward cross side, so all three axes are perpendicular.
        m_vCamBaseY.Set( m_vCamBaseZ.Cross(vBase) );

        FromForwardUpPos( m_vCamBaseZ, m_vCamBaseY, vPos );
    }

    void OnCreate(){ SetFOV(m_fFOV); }

    //{======================================================}
    //{ Rotate                                               }
    //{======================================================}
    void Rotate(
        float dx,    //dx, dy values - rotatin velocities
        float dy)
    {
        // Reset first because RotateV and RotateH rotate by total angles; without this, each call
        // would stack on the previous result.
        m_vCamBaseZ.fX = 0f;          //set base vectors for rotating direction
        m_vCamBaseZ.fY = 0f;
        m_vCamBaseZ.fZ = 1f;

        m_vCamBaseY.fX = 0f;
        m_vCamBaseY.fY = 1f;
        m_vCamBaseY.fZ = 0f;

        //call rotation procedures
        RotateV(dy);
        RotateH(dx);

        FromForwardUpPos( m_vCamBaseZ, m_vCamBaseY, GetPosition() );
    }

    //{======================================================}
    //{ RotateH                                              }
    //{======================================================}
    void RotateH(
        float                        fRot)
    {
        // The horizontal angle has no limit and is not wrapped.
        m_fCamHAngle+=fRot*m_fRotationH;
        //rotate strafe vector and forward vector around vetical axis
        float fC=(float)Math.cos( m_fCamHAngle );
        float fS=(float)Math.sin( m_fCamHAngle );
        vBaseH.fX=fC*m_vCamBaseZ.fX+fS*m_vCamBaseZ.fZ;//forward
        vBaseH.fZ=-fS*m_vCamBaseZ.fX+fC*m_vCamBaseZ.fZ;
        m_vCamBaseZ.fX=vBaseH.fX;
        m_vCamBaseZ.fZ=vBaseH.fZ;

        vBaseH.fX=fC*m_vCamBaseY.fX+fS*m_vCamBaseY.fZ;//up
        vBaseH.fZ=-fS*m_vCamBaseY.fX+fC*m_vCamBaseY.fZ;
        m_vCamBaseY.fX=vBaseH.fX;
        m_vCamBaseY.fZ=vBaseH.fZ;
    }

    //{======================================================}
    //{ OnDestroy                                            }
    //{======================================================}
    public void OnDestroy(){ m_Mod=null; }

}
