import java.util.ArrayList;

// Stands in for the game engine: what the engine kept for each object it created.
public class EngineData
{
	int nId;
	String sName = "";
	Module cModule = null;
	boolean bInited = false;
	boolean bDeleted = false;
	boolean bOnModule = true;
	boolean bKeyRequest = false;
	boolean bMouseAxisRequest = false, bJoyAxisRequest = false, bJoyButtonRequest = false;

	// a module's clock
	boolean bActive = false;
	float fTime = 0;
	boolean bTimerStopped = false;
	float fSpeedUp = 1;
	boolean bShowSprites = true;
	ArrayList<Camera> aViews = new ArrayList<>();		// the camera of each view, by view id

	// a sprite
	Sprite cParent = null;
	ArrayList<Sprite> aChildren = new ArrayList<>();
	boolean bVisible = true;
	float fX, fY, fWidth, fHeight;
	boolean bMouse, bKb, bJoy;
	String sText = "";
	int nTexture = 0;
	float fAlpha = 1, fBackgroundAlpha = 1;
	boolean bMouseInside = false;

	// the world (EngineWorld)
	Object cWorld = null;
}
