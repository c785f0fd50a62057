/**
 * Aims the camera at an observed object or fixed point on each update. The camera sits at that
 * point plus m_vCameraDistance, or at m_vCameraDistance alone in static mode, and it looks at the
 * point shifted by m_vCameraObserverPoint. OnPostUpdate works out the position and direction, and
 * SetCamPosDir turns them into an orthonormal basis for FromForwardUpPos. A non-null m_Observed
 * takes precedence over m_vObservedPos.
 */
public class MenuCamera extends BaseCamera {

  Vector m_vCameraDistance		=	new Vector(520.f,300.f,400.f);  //Do tworzenia punktu widzenia np. nad glowa pilki
  boolean m_bStaticPos		=	false;
  ControlObject m_Observed	=	null;
  Vector m_vObservedPos		=	null;
  Vector m_vCameraObserverPoint = new Vector(0.f,300.f,400.f);

  /**
   * Recomputes the pose and renders at once, without waiting for the next update.
   */
  void ForceUpdate() {
    OnPostUpdate();
    ForceRender();
  }
  
  
  void OnInputMouseAxis( int nAxis, int nDelta ){;}
  
  Vector vBase = new Vector();
  void OnPostUpdate(){
	  
	Vector vObservedPosition = null;
    if( m_Observed == null )
    {
      if( m_vObservedPos == null ) 
      {
        // With neither an object nor a point to follow, the camera keeps its previous pose.
        return;
      }
      vObservedPosition = m_vObservedPos;
    }
    else
    {
     vObservedPosition =  m_Observed.GetPosition();
    }
    
	//oblicz pozycje kamery
    Vector vDestCamPos = new Vector(vObservedPosition);
      vDestCamPos.Add(m_vCameraDistance );
    if(m_bStaticPos)
      vDestCamPos = m_vCameraDistance;
    
    // work on a copy so the observed position itself is not shifted every update
    vObservedPosition = new Vector(vObservedPosition);
    vObservedPosition.Add(m_vCameraObserverPoint);
	//oblicz pozycje zbierzacego
    Vector vDestCamDir = new Vector(vObservedPosition);
      vDestCamDir.Sub( vDestCamPos ); // oblicz kierunek
      vDestCamDir.Normalize();
	
    Vector vCurrCamDir = GetForwardVector();
           vCurrCamDir.Negate();
	Vector vCurrCamPos = GetPosition();
      
    // Both values are fully overwritten, so the prior pose has no effect on the result.
    vCurrCamDir.Set(vDestCamDir);
    vCurrCamPos.Set(vDestCamPos);
   
    SetCamPosDir( vCurrCamPos ,vCurrCamDir);
  }
  
  void SetObservationPos(Vector vPos)
  {
    if(vPos==null)m_bStaticPos = false;
    else
    {
      m_bStaticPos = true;
      m_vCameraDistance = vPos;
    }
  }
  
  void DumpCameraPos()
  {
      GameObject.CrashLog(("\n"));
      GameObject.CrashLog(("CamPOs "+m_vCameraDistance.toString()+"\n"));
      GameObject.CrashLog(("BallPos "+m_vCameraObserverPoint.toString()+"\n"));
      GameObject.CrashLog(("\n"));
  }
  

  
  void SetCamPosDir(Vector vPos,Vector vDir)
  {
    // This negates the caller's vector in place, so the base Z axis points opposite the view
    // direction.
    vDir.Negate();
    m_vCamBaseZ.Set(vDir);
    m_vCamBaseZ.Normalize();
    float fDot =  Vector.Up.Dot(m_vCamBaseZ);
    // pick a helper axis that is not parallel to the view direction
    if( fDot == 1.0f)
      vBase.Set(m_vCamBaseZ.Cross(Vector.Forward));
    else if( fDot == -1.0f)
      vBase.Set(Vector.Forward.Cross(m_vCamBaseZ));
    else
      vBase.Set(Vector.Up.Cross(m_vCamBaseZ));
    vBase.Normalize();
    m_vCamBaseY.Set(m_vCamBaseZ.Cross(vBase));
    
    FromForwardUpPos( 
        m_vCamBaseZ,
        m_vCamBaseY,
        vPos);
      
    return;
  }
  
  void OnCreate()
  {
    SetClipNear(1.0f);
    SetClipFar(PerformanceSettings._CAM_CLIP[PerformanceSettings.m_iCurrQuality]);
  }

  public void SetObserved(ControlObject Obj) 
  {
      m_Observed=Obj;
  }

  public void SetObserved(Vector vPos) 
  {
      m_Observed=null;
      m_vObservedPos = vPos;
  }

  void OnInputKey( int nKeyCode, boolean bKeyState,char nKeyAscii ){;}
}
