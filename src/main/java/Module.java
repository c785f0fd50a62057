/*
 * Wraps native bindings for views, sky, fog, terrain, trees, timers and stamps. The Java code
 * keeps CD music flags so play calls are not repeated. It builds a full-screen movie view and a
 * hidden subtitle sprite on OnStartMovie and removes them in reverse on OnEndMovie. One static
 * Fonts instance is shared and initialised by the first OnCreate. Path chunks read while loading
 * go into cPathsManager, and GetPathListByIDs resolves semicolon-separated ID lists against it.
 */
import java.util.StringTokenizer;

public class Module extends GameObject
{






/**
 * Chunk ID that OnLoadChunk compares against to pick out path data.
 */
static int CHK_JAVA_AIED_PATH2 = 10042;
static int CHK_JAVA_AIED_PATH_POINT = 10041;



/**
 * Static, so every Module shares one Fonts instance, created once by InitFonts.
 */
static Fonts fonts = null;




/**
 * Lets PlayCDMusic skip a restart while music is already running unpaused.
 */
boolean bCDMusicPlaying = false;
boolean bCDMusicPaused = false;
/**
 * With bPause the CD is paused and marked paused, so a later PlayCDMusic goes ahead; otherwise it
 * is stopped. The playing flag is cleared either way, even if nothing was playing.
 */
public void StopCDMusic(boolean bPause)
{
	if (bCDMusicPlaying)
	{
		if (!bPause)
		{
			CDStop();
		}
		else
		{
			CDPause();
			bCDMusicPaused = true;
		}
	}
	bCDMusicPlaying = false;
}

/**
 * Returns early only while music plays unpaused. A null group clears the playing flag without
 * touching the CD. Otherwise the CD is initialised on first use, the group is played, and the
 * flags become playing and not paused.
 */
public void PlayCDMusic (String sGroupName)
{
	if (bCDMusicPlaying && !bCDMusicPaused)
	{
		return;
	}
	if (sGroupName!=null)
	{
		if(!CDIsInitialized())
		{
			CDInitialize();
		}
		if(bCDMusicPaused)
		{
			CDPlayGroup(sGroupName);
		}
		else
		{
			CDPlayGroup(sGroupName);
		}
		bCDMusicPlaying = true;
		bCDMusicPaused = false;
	}
	else
	{
		bCDMusicPlaying = false;
	}
}



/**
 * 0 means no movie view; MovieDestroyView resets it after removal.
 */
int iMovieViewID = 0;
Sprite cSubtitle = null;
/**
 * Subtitle margins used by dontcallShowSubtitle.
 */
int nSubtitlesLeftMargin = 25;
int nSubtitlesDownMargin = 60;

protected void MovieCreateView()
{
	// Uses the float overload with 0,0,1,1 and no camera; the view is then made listener-active
	// and set as the movie view.
	iMovieViewID = AddView(null, 0f, 0f, 1f, 1f);
	ListenerOnViewActive(iMovieViewID, true);
	SetMovieView(iMovieViewID);
}

protected void MovieDestroyView()
{
	RemoveView(iMovieViewID);
    iMovieViewID = 0;
}
protected void MovieCreateSubtitles()
{
	// create window to display subtitles
	cSubtitle = (Sprite)CreateObject("Sprite");
	cSubtitle.SetNoTexture();
	cSubtitle.ProcessMouse(false);
	cSubtitle.SetTextColor(1f, 1f, 1f, 1f);
	cSubtitle.SetSize(new Vector(1024, 768, 0));
	cSubtitle.SetPos(new Vector(10, 455, 0));
	cSubtitle.SetFont("MSSansSerif20");
	cSubtitle.MoveTop();
	AddSprite(cSubtitle);
	// Stays hidden until dontcallShowSubtitle sizes, places and shows it.
	cSubtitle.Hide();
}

/**
 * Must follow MovieCreateSubtitles, because cSubtitle is used without a null check. Nulling it
 * afterwards turns the subtitle show and hide methods into no-ops.
 */
protected void MovieDestroySubtitles()
{
	cSubtitle.Hide();
	RemoveSprite(cSubtitle);
	cSubtitle.delete();
	cSubtitle = null;
}



public void OnStartMovie ()
{
	LogLine("start movie");
	MovieCreateView();
	MovieCreateSubtitles();
}

/**
 * Tears down in reverse order of OnStartMovie: subtitles first, then the view.
 */
public void OnEndMovie ()
{	
	LogLine("stop movie");
	MovieDestroySubtitles();
	MovieDestroyView();
}



/**
 * Wraps text to the screen width minus both side margins and lifts the block 25 units per line
 * above the bottom margin. On a 1024 by 768 screen with two lines, the width is 974 and the top is
 * at 768 - 50 - 60 = 658, 25 from the left.
 */
public void dontcallShowSubtitle(String sText)
{
	if (cSubtitle!=null)
	{
		LogLine("Subtitle: " + sText);
		int nSizeX = GetScreenWidth()-(2*nSubtitlesLeftMargin);
		int nSizeY = GetScreenHeight();
		int nLines = cSubtitle.DisplayTextJustify(sText, nSizeX);
		cSubtitle.SetSize(new Vector(nSizeX, 768, 0));
		cSubtitle.SetPos(new Vector(nSubtitlesLeftMargin, nSizeY-(25*nLines)-nSubtitlesDownMargin, 0));
		cSubtitle.MoveTop();
		cSubtitle.Show();
	}
}

public void dontcallHideSubtitle()
{
	if (cSubtitle!=null)
	{
		cSubtitle.Hide();
	}
}





void OnCreate()
{
	InitFonts();
}

void OnPostCreate()
{
	
}

void InitFonts()
{
	// Tests the static field, so only the first Module creates the fonts and passes itself to
	// Init; later modules reuse them.
	if (fonts==null)
	{
		fonts = new Fonts();
		fonts.Init(this);
	}
}


PathsManager cPathsManager = new PathsManager();
public void OnLoadChunk(int ChkID, int nDataSize, MapInputStream cDataStream)
{
	// Only CHK_JAVA_AIED_PATH2 chunks are read; other chunk IDs are ignored.
	if (ChkID == CHK_JAVA_AIED_PATH2)
	{
		cPathsManager.LoadPath(cDataStream);
	}
}



/**
 * Splits on ';', trims each token and parses it as an integer ID. For example, "3; 7;;12" yields
 * three paths for 3, 7 and 12, because empty tokens are skipped. A non-numeric token throws
 * NumberFormatException, and an empty string gives an empty array.
 */
public Path[] GetPathListByIDs(String sPathIDs)
{
	String sID = null;
	StringTokenizer cST = new StringTokenizer(sPathIDs, ";");
	Path[] aPath = new Path[cST.countTokens()];
	int i = 0;
	while(cST.hasMoreTokens())
	{
		sID = cST.nextToken();
		aPath[i++] = cPathsManager.GetPathById(Integer.valueOf(sID.trim()));
	}
	return aPath;
}







native Vector SkyGetSunDir();
native void SkySetSunDir(float fX, float fY, float fZ);
native Vector SkyGetColor();
native void SkySetColor(float fRed, float fGreen, float fBlue);
native void SkySetSunColor(float fRed, float fGreen, float fBlue);
native void SkySetSunOpaque(float fOpaque);
native void SkySetLightTexture(String sTexture);
native void SkySetBlinding(boolean bBlinding);
native float FogGetNear();
native void FogSetNear(float fNear);
native float FogGetFar();
native void FogSetFar(float fFar);
native Vector FogGetColor();
native void FogSetColor(float fRed, float fGreen, float fBlue);
native void Terrain_EnableHorizon(boolean bEnable);
native boolean Terrain_IsHorizonEnabled();
native void Terrain_SetTileColorDist(float fDistance);
native boolean Terrain_RecalcErrors(float fError);
native void SetWaterLevel(float fLevel);
native float GetWaterLevel();

native void SkyLoad(String sSkyName);
native  void Activate ();
native  void Deactivate();
native  Camera GetActiveCamera();
native  void SetBackgroundColor(float fRed, float fGreen, float fBlue);
native  void ActivateCamera(Camera cCamera);
   final native void SetExtents(Vector vExtents);
   final native Vector GetExtents();
   final native void InitGrid(float fMinX, float fMinY, float fMinZ);
   final native void InitGrid(float fMinX, float fMinY, float fMinZ, float fMaxX, float fMaxY, float fMaxZ, float fCellX, float fCellY);
   native void AddControlObject(ControlObject cObject);
   native void RemoveControlObject(ControlObject cObject);
   final native void InitFXSystem();

   public final native void TimerStart();
   public final native void TimerStop();
   public final native void TimerSetSmoothing(int nSmoothing);
   public final native void TimerSetSpeedUp(float fSpeed);
   final native void PutStamp(Vector vPos, int nStampID);
   final native void RemoveStamp(Vector vPos, int nStampID);
   public native int LoadStamp(String sStampName);
   final native boolean IsOverlapped(Vector vPos, int nRadius);
   public native void PortalSystemActive(int nPortalID, boolean bActive);
   final native void SetPathMap(String sFileName);
   final native void SavePathMap(String sFileName);
   final native void LoadTerrain(String sTerrainName, float fSize);
   native void LoadTrees(String sTreesName);
   native void LoadWater(String sWaterName, float fLevel);
   public native GameObject GetObjectByID(int nID);
   public native void AddTree(String sTreeName, Vector vPos, float fScale, float fRotation, float fMinRange, float fMaxRange, boolean bVisible);
   public native void SetTreesVisibilityRange(float fRange );
   public native void SetTreesLODSelectionFactor(float fFactor);
   public native void SetTreesLODMorphTime(float fTime);
   public native float GetTreesVisibilityRange( );
   public native void SetGrassVisibilityRange(float fRange );
   public native float GetGrassVisibilityRange( );
   public native void SetVisionClass(String sVisionClass);
   final native void SetPhUpdateGranularity(float fGranularity);
   
   public final native void SetDynLightVisibilityRanges(float fMin, float fMax);
   public native void SetViewOrigin(int nViewId, int nLeft, int nTop);
   public native int  GetViewOriginX(int nViewId);
   public native int  GetViewOriginY(int nViewId);
   public native void SetViewSize  (int nViewId, int nWidth, int nHeight);
   public native int  GetViewSizeX (int nViewId);
   public native int  GetViewSizeY (int nViewId);
   public native Camera GetViewCamera  (int nViewId);
   public native void  SetViewCamera  (int nViewId, Camera cCamera);
   public native void  ViewRenderSky  (int nViewId, boolean bRender);
   public native void  ViewRenderWater(int nViewId, boolean bRender);
   public native void  ViewRenderTerrain(int nViewId, boolean bRender);
   public native void  ViewRenderTrees(int nViewId, boolean bRender);
   public native void  ViewRenderGrass(int nViewId, boolean bRender);
   public native void  ViewRenderObjects  (int nViewId, boolean bRender);
   public native void  ViewVisionEffect   (int nViewId, int nEffect);
   
   
   
   public native int AddView(Camera cCamera, int nX, int nY, int nWidth, int nHeight);
   public native int AddView(Camera cCamera, float fX, float fY, float fWidth, float fHeight);
   public native void RemoveView(int nViewId);
   public native void ActivateView(int nViewId);
   public native void DeactivateView(int nViewId);
   public native void ForceClearView(int nViewId, boolean bClear);
   public native void MoveViewToBottom(int nViewId);
   public native void MoveViewToTop(int nViewId);
   public native void SetViewOrigin(int nViewId, float fX, float fY);
   public native void SetViewSize  (int nViewId, float fWidth, float fHeight);

   
   
   public native void ListenerOnViewActive  (int nViewId, boolean bActive);
   
   public native void EnableIndoorLighting(boolean bEnable);
   public native void SetShadowMapTarget(ControlObject cTarget);
   public native void SetShadowMapFrustum(float fLint1, float fLint2, float fLint3);
   public native void SetShadowMapBrightness(float fFloat1);
   public native void SetRenderAfterSprites(boolean bLint1);
   public native void ShowSprites(boolean bShow);

   /**
    * Empty hook for trigger execution, left for subclasses to override.
    */
   public void TriggerExecuted(TriggerObject cTrigger, Actor cExecutor) {}

   /**
    * The base module supplies no cursor.
    */
   Cursor GetCursor() { return null; }

}
