/**
 * Static helpers shared across the game, built around four pieces of class-wide state. A single
 * full-screen text sprite shows info messages and moves to whichever module last asked for it.
 * Decorative helper meshes are tracked in two parallel vectors keyed by owner. A global step size,
 * g_fDelta, drives key-based nudging of points and objects and can itself be rescaled by keys. The
 * rest are stateless utilities: linear, smoothstep and Catmull-Rom interpolation, a clamped acos,
 * random picking of sounds or animations, and crash-log lines prefixed with a severity tag.
 */
public class Tools{

    /**
     * Step used by the key-nudging methods whenever the caller passes fDelta 0; keys 79, 80 and 81
     * change it at runtime.
     */
    static float	g_fDelta = 10f;															// jakis tam globalny delta aby latwo skalowac predkosci
    static Sprite g_cInfoSprite = null;																							// tutaj przechowujemy zeby zawsze miec
    /**
     * Kept so that ShowInfo re-adds the sprite only when a different module asks for it.
     */
    static Module g_cInfoSpriteModule = null; // modul, do ktorego aktualnie dodany jest sprite z informacja

    final static int _INFO_POS_TOP = ESpriteText.VERT_TOP | ESpriteText.HORIZ_MIDDLE;
    final static int _INFO_POS_BOTTOM = ESpriteText.VERT_BOTTOM | ESpriteText.HORIZ_MIDDLE;
    final static int _INFO_POS_CENTER = ESpriteText.VERT_MIDDLE | ESpriteText.HORIZ_MIDDLE;

    /**
     * Parallel to m_vHelperMeshesOwners: the mesh at index i belongs to the owner at index i, so
     * both vectors must always be appended together.
     */
    static java.util.Vector m_vHelperMeshes = new java.util.Vector();
    static java.util.Vector m_vHelperMeshesOwners = new java.util.Vector();

    //helpery
    final static String _HM_MESH_LIGHTBULB = "data/interface/zarowka.3da";
    final static String _HM_MESH_EXCLAMATION = "data/interface/wykrzyknik.3da";
    final static String _HM_MESH_FLAG = "data/interface/choragiewka.3da";
    final static String _HM_MESH_DOT = "data/interface/dot.3da";
    final static String _HM_MESH_CAMERA = "data/interface/Kamera.3da";
    final static String _HM_MESH_CUBE = "data/interface/KameraTarget.3da";
    final static String _HM_MESH_TUNE = "data/interface/Nutka.3DA";

    final static String _HM_TEX_RED = "data/interface/er_t_red.png";
    final static String _HM_TEX_BLUE = "data/interface/er_t_blue.png";
    final static String _HM_TEX_GREEN = "data/interface/ER_T_Green.png";
    final static String _HM_TEX_WHITE = "data/interface/ER_T_White.png";
    final static String _HM_TEX_YELLOW = "data/interface/ER_T_Yellow.png";

    /**
     * Degrees per radian, 180 divided by pi; DEG2RAD is its inverse.
     */
    final static float RAD2DEG = 57.29578f;
    final static float DEG2RAD = 1.0f / RAD2DEG;

static void ShowInfoCenter(String sInfo, Module mod){
    ShowInfo(sInfo, mod, _INFO_POS_CENTER);
}

/**
 * Catmull-Rom segment between fB and fC, with fA and fD as the outer control points; fT 0 returns
 * fB and fT 1 returns fC. Example: fA=0, fB=0, fC=1, fD=1 at fT=0.5 gives fa=-1, fb=1.5, fc=0.5,
 * so -0.125+0.375+0.25 = 0.5.
 */
static float spline(float fT, float fA, float fB, float fC, float fD) {
    float fa = 0.5f * (3.0f * fB + fD - fA - 3.0f * fC);
    float fb = fA + 2.0f * fC - 0.5f * (5.0f * fB + fD);
    float fc = 0.5f * (fC - fA);
    return((((fa * fT) + fb) * fT + fc) * fT + fB);
}

static Vector spline(float x, Vector v0, Vector v1, Vector v2, Vector v3) {
    return new Vector(spline(x, v0.fX, v1.fX, v2.fX, v3.fX), spline(x, v0.fY, v1.fY, v2.fY, v3.fY), spline(x, v0.fZ, v1.fZ, v2.fZ, v3.fZ));
}

static void CrashLogError(String sText){
    sText = "[ERROR] " + sText + "\n";
    GameObject.CrashLog(sText);
}

static void ShowInfoTop(String sInfo, Module mod){
    ShowInfo(sInfo, mod, _INFO_POS_TOP);
}

/**
 * Key codes 75/77, 72/76 and 73/71 move the point by fDelta along X, Y and Z. Keys 79, 80 and 81
 * rescale the global step instead of moving; the new step only applies from the next call, because
 * fDelta was already resolved. Example: with g_fDelta 10, key 79 makes it 1 and key 81 makes it
 * 100.
 */
static void MovePointByKeys(Vector vPos, int nKeyCode, float fDelta){
    if(fDelta == 0)fDelta = g_fDelta;
    switch(nKeyCode){
        case 75:
            vPos.fX-=fDelta;
        break;

        case 77:
            vPos.fX+=fDelta;
        break;

        case 72:
            vPos.fY+=fDelta;
        break;

        case 76:
            vPos.fY-=fDelta;
        break;

        case 73:
            vPos.fZ+=fDelta;
        break;

        case 71:
            vPos.fZ-=fDelta;
        break;

        case 79:
            g_fDelta*=0.1f;
        break;

        case 80:
            g_fDelta = 1;
        break;

        case 81:
            g_fDelta*=10;
        break;

        case 156:
            GameObject.CrashLog("Tools.g_fDelta " + g_fDelta + "\n");
        break;
    }
}

/**
 * Same key mapping as MovePointByKeys, but applied to a copy of the object's position that is
 * written back with SetPosition. SetPosition runs for every key, including ones that change
 * nothing.
 */
static void MoveObjectByKeys(ControlObject cObj, int nKeyCode, float fDelta){
    Vector vNewPos = cObj.GetPosition();

    if(fDelta == 0)fDelta = g_fDelta;
    switch(nKeyCode){
        case 75:
            vNewPos.fX-=fDelta;
        break;

        case 77:
            vNewPos.fX+=fDelta;
        break;

        case 72:
            vNewPos.fY+=fDelta;
        break;

        case 76:
            vNewPos.fY-=fDelta;
        break;

        case 73:
            vNewPos.fZ+=fDelta;
        break;

        case 71:
            vNewPos.fZ-=fDelta;
        break;

        case 79:
            g_fDelta*=0.1f;
        break;

        case 80:
            g_fDelta = 1;
        break;

        case 81:
            g_fDelta*=10;
        break;

        case 156:
            GameObject.CrashLog("Tools.g_fDelta " + g_fDelta + "\n");
        break;
    }

    cObj.SetPosition(vNewPos);
}

/**
 * Picks an entry by taking a random value modulo the array length and returns that sound's wave
 * duration. Returns -1 for a null or empty array, or when the chosen entry is null.
 */
static float PlayRandomSound(GameObject obj, String[] sSounds){
    if(sSounds != null) {
        int rnd = GameObject.RandomInt(100);
        if(sSounds.length > 0) {
            rnd %= sSounds.length;
            if(sSounds[rnd] != null) {
                obj.PlaySound(sSounds[rnd]);

                return obj.GetWaveDuration(sSounds[rnd]);
            }
        }

    }

    return -1f;
}

/**
 * Returns 0 below a and 1 from b upward, so a equal to b never reaches the division. Example: a=0,
 * b=2, x=1 maps to 0.5 and then 0.25*(3-1) = 0.5, while x=0.5 maps to 0.25 and gives 0.15625.
 */
static float InterpSmoothstep(float a, float b, float x){
    if(x < a)
        return 0;

    else if(x >= b)
        return 1;

    x = (x - a)/(b - a);

    return x*x*(3 - 2*x);
}

static void CrashLogWarning(String sText){
    sText = "[WARNING] " + sText + "\n";
    GameObject.CrashLog(sText);
}

/**
 * Clamps the input to [-1, 1] first, so rounding drift such as 1.0000001 yields 0 instead of NaN.
 */
static float acos(float fCos){// to samo co Math.acos ale bezpiecznie
    if(fCos < -1f)
        fCos = -1f;

    if(fCos > 1f)
        fCos = 1f;

    return (float)Math.acos(fCos);
}

/**
 * Same clamping as InterpSmoothstep, without easing; example a=10, b=20, x=15 gives 0.5.
 */
static float InterpLinear(float a, float b, float x){
    if(x < a)
        return 0;

    else if(x >= b)
        return 1;

    return (x - a)/(b - a);
}

/**
 * Does nothing without a module. Only the first call creates the sprite, so its nPosition fixes
 * the text placement for every later call. Later calls from another module add the same sprite
 * there.
 */
static void ShowInfo(String sInfo, Module mod, int nPosition){
    if(mod == null)return;

    // Fonts are created on demand because SetFont below needs Module.fonts.
    if(Module.fonts == null){
        CrashLogWarning("Tools.ShowInfo: w module brak fontow, tworze wlasne");
        Module.fonts = new Fonts();
        Module.fonts.Init(mod);
    }

    if(g_cInfoSprite == null){
        g_cInfoSprite = (Sprite) mod.CreateObject("Sprite");
        g_cInfoSprite.SetSize(new Vector(GameObject.GetScreenWidth(), GameObject.GetScreenHeight(), 0f));
        g_cInfoSprite.SetPos(new Vector());
        g_cInfoSprite.SetTextPosFlags(nPosition);
        mod.AddSprite(g_cInfoSprite);
        g_cInfoSpriteModule = mod;
        g_cInfoSprite.Show();
        g_cInfoSprite.MoveTop();
        g_cInfoSprite.SetFont("MSSansSerif12");
    }else if(mod != g_cInfoSpriteModule){
        mod.AddSprite(g_cInfoSprite);
        g_cInfoSpriteModule = mod;
    }

    // Null text is shown as an empty string, which clears the message.
    if(sInfo == null)sInfo = "";
    g_cInfoSprite.DisplayText(sInfo);
    // Raised again after every update so the message stays above sprites added since.
    g_cInfoSprite.MoveTop();
}

static void ShowInfoBottom(String sInfo, Module mod){
    ShowInfo(sInfo, mod, _INFO_POS_BOTTOM);
}

/**
 * A second mesh for the same owner is only warned about and still added; GetHelperMesh then keeps
 * returning the first one, since indexOf finds the earliest match.
 */
static MeshObject AddHelperMesh(ControlObject cObj, String sMeshName){
    if(m_vHelperMeshesOwners.contains(cObj)){
        CrashLogWarning("Tools.AddHelperMesh: " + cObj + " ma juz helper mesha!");
    }

    MeshObject cMesh = (MeshObject)cObj.CreateObject("MeshObject");
    cMesh.LoadMesh(sMeshName);
    cObj.GetModule().AddControlObject(cMesh);
    cMesh.ClearFlag(1);
    cMesh.SetLighting(true);
    m_vHelperMeshes.addElement(cMesh);
    m_vHelperMeshesOwners.addElement(cObj);
    return cMesh;
}

static MeshObject GetHelperMesh(ControlObject cObj){
    MeshObject cRet = null;
    int nIndex = m_vHelperMeshesOwners.indexOf(cObj);
    if(nIndex != -1)cRet = (MeshObject)m_vHelperMeshes.elementAt(nIndex);
    return cRet;
}

/**
 * Index chosen as in PlayRandomSound; returns the PlayAnim result, or -1 when nothing was played.
 */
static int PlayRandomAnim(MeshObject obj, String[] sAnims){
    if(sAnims != null){
        int rnd = GameObject.RandomInt(100);
        if(sAnims.length > 0){
            rnd = rnd % sAnims.length;
            if(sAnims[rnd] != null){
                return obj.PlayAnim(sAnims[rnd], 1);

            }
        }
    }
    return -1;
}

/**
 * An explicitly passed mesh takes precedence over the owner lookup; if neither exists, the call
 * does nothing.
 */
static void SetHelperMeshTexture(ControlObject cObj, String sTex, MeshObject cHelperMesh){
    MeshObject cMesh = null;

    if(cHelperMesh != null)cMesh = cHelperMesh;
    else cMesh = GetHelperMesh(cObj);

    if(cMesh != null)cMesh.SetSkinElement(sTex, 0);
}

/**
 * Index chosen as in PlayRandomSound; returns the PlayWave result, or -1 when nothing was played.
 */
static int PlayRandomWave(GameObject obj, String[] sSounds){
    if(sSounds != null){
        int rnd = GameObject.RandomInt(100);

        if(sSounds.length > 0){
            rnd %= sSounds.length;

            if(sSounds[rnd] != null){
                return obj.PlayWave(sSounds[rnd]);
            }
        }
    }

    return -1;
}

}
