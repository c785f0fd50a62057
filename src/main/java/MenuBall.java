/**
 * Spinning menu ball mesh with a light object, created alongside it, whose position and color can
 * be tuned from the keyboard while SoccerGame.m_bDebug is set. OnCreate loads the mesh, places the
 * ball and the light, and registers for key input. OnFrame turns the ball around a fixed axis by
 * fAngSpeed times the elapsed time. fLastTime links Reset and OnFrame: Reset sets it to the
 * current time, so the next frame measures its step from that point.
 */
public class MenuBall extends MeshObject {
  LightObject cLight = null;
  MeshObject cLightMesh = null;
  float fLightDistance = 100;
  Vector m_vPosition = null;

  float fScale = 1.f;
  float fPosDelta = 10.f;
  float fScaleDelta = 10.f;
  float fUpDelta = 0.1f;
  Vector vAxis = null;
  Vector vLocalAxis = null;

  int nMode = -1;
  final static int _MODE_LIGHT_POS = 0;
  final static int _MODE_LIGHT_COLOR = 1;

  boolean bRotate = true;

  final static float MAX_UPDATE = 0.2f;
  float fAngSpeed = 15;
  float fLastTime = 0;

  void Reset() {
    fLastTime = GetTime();
  }

  void DumpPos() {
    GameObject.CrashLog("\n");
    GameObject.CrashLog("Light Pos " + cLight.GetPosition().toString() + "\n");
    GameObject.CrashLog("Light Scale " + cLight.GetScale().toString() + "\n");
  }

  /**
   * Acts only once nMode is set; the default -1 matches neither case.
   */
  void SetLight( int nKeyCode ) {
    switch (nMode) {
      case _MODE_LIGHT_POS:
        Vector vPos = cLight.GetPosition();
        Tools.MovePointByKeys(vPos, nKeyCode, 0.f);
        cLight.SetPosition(vPos);
        Tools.ShowInfo("pos " + vPos.toString() + " scale " + fScale, GetModule(), Tools._INFO_POS_TOP);
        break;
      case _MODE_LIGHT_COLOR:
        // The RGB channels are carried in a Vector's X, Y and Z so MovePointByKeys can change them
        // like a point, and are then copied back.
        Vector vColors = new Vector(cLight.m_fR, cLight.m_fG, cLight.m_fB);
        Tools.MovePointByKeys(vColors, nKeyCode, 0.01953125f);
        cLight.m_fR = vColors.fX;
        cLight.m_fG = vColors.fY;
        cLight.m_fB = vColors.fZ;
        Tools.ShowInfo("color " + vColors.toString(), GetModule(), Tools._INFO_POS_TOP);
        break;
    }
  }

  void OnCreate() {
    super.OnCreate();

    MeshName = "data/menu/MenuPilka.3DA";

    LoadMesh();
    SetName("MenuBall");
    RegisterKeyRequest();
    m_vPosition = new Vector(398, 250, 350);
    SetPosition(m_vPosition);

    cLight = (LightObject)CreateObject("LightObject");
    GetModule().AddControlObject(cLight);

    cLight.SetPosition(new Vector(489, 434, 440));
    cLight.SetScale(new Vector(181, 181, 181));
  }

  void OnInputKey( int nKeyCode, boolean bKeyState, char nKeyAscii ) {
    if (!SoccerGame.m_bDebug) {
      return;
    }

    if (bKeyState) {
      Vector vTemp = new Vector(1, 1, 1);
      switch (nKeyCode) {
        // Key code 3 selects light-position mode; key 57 shows the ball position and then puts the
        // ball back at m_vPosition.
        case 3:
          nMode = _MODE_LIGHT_POS;
          break;
        case 57:
          Tools.ShowInfoTop(GetPosition().toString(),GetModule());
          SetPosition(m_vPosition);
          break;
        default:
          break;
      }
    }
  }

  public void OnFrame() {
    if (vAxis == null) {
      // The world axis is converted to local space once, on the first frame, using the orientation
      // at that moment.
      vAxis = new Vector(0.75837636f, 0.55369496f, -0.34392914f);
      vLocalAxis = VectorWorldToLocal(vAxis);
    }

    float fTime = GetTime();
    // A zero fLastTime means there was no previous frame, so the first step has zero length.
    if (fLastTime == 0) {
      fLastTime = fTime;
    }
    float fTimeDelta = fTime - fLastTime;
    fLastTime = fTime;

    // skip the rotation step after a long pause
    if (fTimeDelta > MAX_UPDATE) {
      // Example: at fAngSpeed 15, a 0.1 step turns the ball by 1.5, while a 0.5 gap, above
      // MAX_UPDATE, turns it by nothing.
      fTimeDelta = 0;
    }

    float fAngle = fAngSpeed * fTimeDelta;
    if (!bRotate) {
      return;
    }

    RotateLocal(vLocalAxis, fAngle);
  }
}
