/**
 * Base UI window built on a sprite. It keeps position and size as logical fractions of the screen
 * or of the parent window, turns them into pixels on each layout (OnSizeAndPos with CalculatePos
 * and CalculateSize), and writes pixel changes made by moves, resizes or edits back into logical
 * values. Windows form a tree through m_vChildWindows: Load builds that tree from parsed keywords,
 * optionally starting each element from a pattern held by the supervising control object, and
 * init, reload, removal, search and data-update marks all recurse down it. A nine-piece frame can
 * be cut from one texture, and timed position, size, alpha and rotation effects stepped from
 * OnFrame drive the animated show and hide. The inner state classes form an in-place editor that
 * moves and resizes a window with the mouse.
 */
public class UIWindow extends Sprite
{

	//--Zmienne dla Logical per Frame Sprites
	static int _FRAME_ELEMS = 0; //liczba sprite'ow ramki, ustawiana przy ich tworzeniu
	/**
	 * Indices of the frame pieces in m_FrameSprites; the same values serve as reference points for
	 * size effects (m_nReferPoint) and as roll modes.
	 */
	static final int _RIGHT = 0;
	static final int _CENTER = 1;
	static final int _LEFT = 2;
	static final int _BOTTOM_RIGHT = 3;
	static final int _BOTTOM = 4;
	static final int _BOTTOM_LEFT = 5;
	static final int _TOP = 6;
	static final int _TOP_LEFT = 7;
	static final int _TOP_RIGHT = 8;

	/**
	 * Frame pieces built by CreateFrameSprites. They are attached through the inherited Sprite
	 * AddChild, so they never appear in m_vChildWindows.
	 */
	Sprite[] m_FrameSprites = null;
	
	/**
	 * Texture currently applied, either to the window itself or cut across the frame pieces; null
	 * after SetNoTexture.
	 */
	UITexture m_cCurTexture = null;
	
	
	/**
	 * Corner size in pixels, from the FrameCornerSize key. It is used both as the size of the
	 * corner pieces on screen and as the corner cut in the texture; null or zero means no frame
	 * pieces are built.
	 */
	Vector m_vFrameCornerSize = null;

	//--Zmienne tekstury sprita
	float m_fTextureAlpha = 1.0f;

	boolean m_bLogging = false;
	
	//Dane uzytkowe. Ustawiane z zewnatrz na dowolna klase.
	Object m_cData = null;
	
	//--Licznik dla OnSizeAndPos (przy pierwszym wywolaniu liczy drugi raz)
	int m_nSizeAndPosCount = 0;

	
	//--Konieczne zmienne wewnetrzne UIWindow-a:
	String m_sId; //Identyfikator obiektu (np. przy patternach przydaje sie sledzic, co od czego)
	String m_sDefType = "Specific"; //definicja obiektu: "Regular" stwarza pattern, "Specific" nie.
	String m_sClassName = null; //nazwa klasy
	

	UIWindow m_wndParent = null;
	
	/**
	 * UIWindow children in list order; every recursive walk in this class (init, reload, search,
	 * removal, effects) goes through this list.
	 */
	java.util.Vector m_vChildWindows = new java.util.Vector();
	
	/**
	 * Control object that holds patterns for this subtree; Load, AddMember and AddToInterface set
	 * it from the nearest UIControlObject ancestor.
	 */
	UIControlObject m_cSupervisor = null;
	
	/**
	 * Remembered input flags: Hide switches input off without touching them, and Show restores
	 * input from them.
	 */
	boolean m_bProcessingMouse = false;
	boolean m_bProcessingKb = false;
	boolean m_bProcessingJoy = false;
	boolean m_bVisible = true;
	
	/**
	 * Texture loaded from the Texture or TextureRect key; OnTextureChange reapplies it.
	 */
	UITexture m_cNormalTexture = null;
	
	String m_sCursorTex = null;
	
	/**
	 * Cursor shared down the tree by AddMember; the edit states read it directly.
	 */
	UICursor m_currCursor = null;
	boolean m_bCursorVisible = true;
	boolean m_bRenderBlocking = false;
	
	//Zmienne polozenia
	// - logiczne
	Vector m_vLogicPos = null;
	/**
	 * Logical size as fractions of the screen, or of the parent's pixel size on axes with parent
	 * sizing. The setters store the caller's Vector object itself, and SetRealSize later changes
	 * it in place.
	 */
	Vector m_vLogicSize = null;
	// - rodzica
	Vector m_vParentPos = null;
	/**
	 * Cached parent rectangle in pixels, refreshed by UpdateParentPos; OnCreate starts it at (0,0)
	 * and (1,1).
	 */
	Vector m_vParentSize = null;
	//Wyrownywanie do rodzica
	boolean m_bParentPositionig = false;
	boolean m_bParentCenteringX = false;
	boolean m_bParentCenteringY = false;
	boolean m_bParentSizingX = false;
	boolean m_bParentSizingY = false;
	//Zmienne rozmiaru
	static float m_fDimX;
	/**
	 * Screen size in pixels. Being static, it is shared by every window and refreshed by OnCreate,
	 * CalculatePos and CalculateSize.
	 */
	static float m_fDimY;
	
	boolean m_bActive = true;
	
	/**
	 * Set at the end of OnInit; OnFrame steps effects only after that.
	 */
	boolean m_bInited = false;
	
	boolean m_bEditStateOnInit = false;
	
	/**
	 * True while EditState, EditResizeState or EditMoveState is active; NoEditState clears it.
	 */
	boolean m_bEditState = false;
	Sprite m_cEditBorder = null;
	int m_nEditTexture = -1;
	String m_sEditTexName = null;
	float m_fEditBorderWidth = 2.0f;
	/**
	 * Width in pixels of the band inside the window edge where the cursor counts as on an edge
	 * (resize) rather than inside (move).
	 */
	float m_fEditBorderSens = 3.0f;
	
	boolean m_bInitBorder = false;
	
	String m_sCursorOutsideEditTex = null;
	String m_sCursorSizeTex = null;
	String m_sCursorMoveTex = null;
	
	int m_nEditMode = 0; //co sie aktualnie ma robic z obiektem: 0==nic, 1==size, 2==move
	

	
	String m_sOldCursorTex = null;
		
	String m_cOldStateName = null;
	
	int m_nResizeEdge = -1; //ktory edge sie przeciaga
	String m_sEditCursorTex = null;
	
	//Data Update:
	boolean m_bWasDataUpdate = false; //znaczy, czy w dzieciach byly zmiany w danych, czy nie, i czy nie trzeba co tych zmian updateowac
	
	//Specjalne dla efektu pos:
	Vector m_vEffectDestPos = null;
	boolean m_bEffectPos = false;
	float m_fEffectPosTime = 0.0f;
	float m_fEffectPosTolerance = 0.1f;
	Vector m_vEffectPosDiff = null;
	/**
	 * Speed in logical units per second; m_vEffectPosDiff holds only the unit direction.
	 */
	float m_fEffectPosSpeed = 0.0f;
	/**
	 * Makes the first OnEffectPos after a start skip its step, so only the timestamp is refreshed.
	 */
	boolean m_bEffectFirstPos = false;
	
	//Specjalne dla efektu size:
	Vector m_vEffectDestSize = null;
	boolean m_bEffectSize = false;
	float m_fEffectSizeTime = 0.0f;
	float m_fEffectSizeTolerance = 0.08f;
	Vector m_vEffectSizeDiff = null;
	float m_fEffectSizeSpeed = 0.0f;
	boolean m_bEffectFirstSize = false;
	/**
	 * Point held fixed while a size effect runs (see FittPosToSize); values other than CENTER and
	 * the three handled corners leave the top-left fixed.
	 */
	int m_nReferPoint = _TOP_LEFT;
	
	//Specjalne dla efektu alpha:
	float m_fEffectDestAlpha = 0.0f;
	boolean m_bEffectAlpha = false;
	float m_fEffectAlphaTime = 0.0f;
	float m_fEffectAlphaTolerance = 0.05f;
	float m_fEffectAlphaSpeed = 0.0f;
	boolean m_bEffectFirstAlpha = false;
	
	//Specjalne dla efektu angle:
	float m_fEffectDestAngle = 0.0f;
	boolean m_bEffectAngle = false;
	float m_fEffectAngleTime = 0.0f;
	float m_fEffectAngleTolerance = 5.0f;
	float m_fEffectAngleSpeed = 0.0f;
	boolean m_bEffectFirstAngle = false;

	//Wspolne dla efektow:
	float m_fLastEffectTime = 0.0f;
	/**
	 * Minimum seconds between effect steps; UpdateEffect skips frames until this much time has
	 * passed.
	 */
	float m_fEffectGrain = 0.03f;
	
	//Specjalne dla show:
	float m_fRollShowTime = 1.0f;
	int m_nRollShowMode = _BOTTOM_RIGHT; //0 == right; 1 == center; 2 == left; 3 == bottom_right(rogi); 4 == bottom (dol); 5 == bottomleft; 6 == top (gora); 7 == topleft (rogi); 8 == topright;
	/**
	 * Delay in seconds between revealing successive children after an unroll.
	 */
	float m_fRollShowChildTime = 0.1f;
	/**
	 * Index of the next child ShowEffectNextChild reveals; -1 until ShowEffectChilds starts.
	 */
	int m_nRollShowChildCount = -1;
	
	//Specjalne dla hide:
	int m_nRollHideMode = -1;
	/**
	 * Set while a HideWithEffect shrink runs; CheckEffectSize restores the saved rect and hides
	 * the window when it ends.
	 */
	boolean m_bRollingState = false;
	/**
	 * Set while ShowWithEffect unrolls; when the unroll ends, CheckEffectSize starts revealing the
	 * children.
	 */
	boolean m_bUnrollingState = false;
	boolean m_bAlphaHidingState = false;

	//Flagi dla show/hide
	boolean m_bRolling = true;
	/**
	 * Whether ShowWithEffect unrolls from zero size; m_bRolling above controls the shrink in
	 * HideWithEffect.
	 */
	boolean m_bUnrolling = true;
	/**
	 * Fade time in seconds for ShowWithEffect, and below it for HideWithEffect; zero or less
	 * disables the fade.
	 */
	float m_fEffectAlphaShowTime = -1.0f;
	float m_fEffectAlphaHideTime = -1.0f;
	/**
	 * Alpha to restore after a fade-out hide, so that a later Show is not invisible.
	 */
	float m_fEffectHideAlphaAfter = 0.0f;
	Vector m_vRollEndPos = null;
	/**
	 * Logical rect saved when a roll-up starts and restored once the window is hidden.
	 */
	Vector m_vRollEndSize = null;
	
	String g_sCursor=null;
	/**
	 * Guards the reload retry in SetTexture and UpdateFrameElemTexture, so a rejected texture is
	 * reloaded at most once per attempt.
	 */
	boolean m_bReloadingTexture = false;
	//Metody:


	boolean HitTest(Vector hitpoint) {

		// Inclusive test against the sprite's pixel rect: pos (100,50) with size (200,80) accepts
		// x from 100 to 300 and y from 50 to 130. A missing pos or size counts as no hit.
		Vector p = GetPos();
		Vector s = GetSize();

		if(p == null || s == null) return false;

		

		if( (hitpoint.fX >= p.fX) &&

		(hitpoint.fX <= (p.fX + s.fX)) &&

		(hitpoint.fY >= p.fY) &&

		(hitpoint.fY <= (p.fY + s.fY)) )return true;

		else return false;

	}

		

	void SetMembersEditState(){

		// Pushes this window's edit border, cursor textures and sensitivity to every descendant,
		// parent before child, so the whole subtree is edited alike.
		int cnt = m_vChildWindows.size();

		for(int i=0;i<cnt;i++){

			UIWindow wnd = (UIWindow)m_vChildWindows.elementAt(i);

			FixMemberEditParams(wnd);

			wnd.SetMembersEditState();

		}

	}

		

	//
	//		SetModal
	//
	UIWindow SetModal(){
		return null;
	}

		

	//
	//		OnKeyReleased
	//
	void OnKeyReleased(int nKey, char nAsci)

	{



		if(m_bActive == false) return;

	}

		

	//
	//		LoadPatternableElem
	//
	boolean LoadPatternableElem(ParseKeyword paramKey, UIWindow cWnd, String sClass){

		// Regular elements start as a copy of the supervisor's pattern named by sClass and then
		// apply their own keys; Specific elements load only their own keys. A Regular element
		// without a pattern returns false, because the Specific branch does not match it. The
		// supervisor must be set before this call.
		if(m_bLogging) GameObject.LogLine("Jestem w loadpatternable "+cWnd);

		if(cWnd.m_sDefType.equals("Regular")){

			UIWindow pattWnd = m_cSupervisor.GetPattern(sClass);

			if(pattWnd != null){

				// Copies the pattern's settings, texture and a fresh tree of children into cWnd,
				// so its own keys loaded next override them.
				cWnd.Copy(cWnd, pattWnd);

				cWnd.Load(paramKey);

				return true;

			}

		}



		if(cWnd.m_sDefType.equals("Specific")){

			if(this.m_bLogging) GameObject.LogLine("bede ladowal  specifica "+cWnd);

			if(cWnd.Load(paramKey)){

				if(this.m_bLogging)GameObject.LogLine("Zaladowalem specifica "+cWnd);

				return true;

			}else GameObject.LogLine("Nie moge zaladowac specifca "+cWnd);			

		}



		return false;

	}

		

	//
	//		OnButtonHighlight
	//
	void OnButtonHighlight(Button btnSender){

		

	}

		

	//
	//		IsCursorInUIWindow
	//
	boolean IsCursorInUIWindow(){

		// An inactive window never reports the cursor inside; the edges count as inside.
		if(CanProcessMouse() == false) return false;

		

		Vector vPos = GetPos();

		Vector vSize = GetSize();



		Vector vMousePos = GetMousePos();



		if(vMousePos.fX >= vPos.fX) if(vMousePos.fX <= vPos.fX+vSize.fX)

		if(vMousePos.fZ >= vPos.fY) if(vMousePos.fZ <= vPos.fY+vSize.fY) return true;

		return false;

	}

		

	//
	//		OnInit
	//
	public void OnInit()

	{

		if(m_bLogging) GameObject.LogLine("OnInit: "+m_sId);

		// Children are initialised before this window, so the parent's edit state and visibility
		// are applied after its whole subtree is ready.
		int cnt = m_vChildWindows.size();



		for(int i=0;i<cnt;i++){

			UIWindow wnd = (UIWindow)m_vChildWindows.elementAt(i);

			wnd.OnInit();

		}

		if(m_bEditStateOnInit)

			SetEditState();



		// Until this flag is set OnFrame does nothing, so effects started earlier only begin
		// moving after init.
		m_bInited = true;



		// Applies the loaded Visible or Hidden setting through Show or Hide, which also set input
		// processing from the remembered flags.
		SetVisible(m_bVisible);



	}

		

	//
	//		Set Visible
	//
	void SetVisible(boolean bVisible){

		m_bVisible = bVisible;

		if(bVisible){

			Show();

		}else{

			Hide();

		}

	}

		

	//
	//		AddMember
	//
	void AddMember(UIWindow wnd){

		// The nearest UIControlObject becomes the child's supervisor: this window if it is one,
		// otherwise the supervisor this window already has.
		if(this instanceof UIControlObject) wnd.m_cSupervisor = (UIControlObject)this;

		else wnd.m_cSupervisor = this.m_cSupervisor;

		// Cursor and cursor texture are shared only when this window has a cursor; otherwise the
		// child keeps its own.
		if(m_currCursor != null) {

			wnd.m_currCursor = m_currCursor;

			wnd.m_sCursorTex = m_sCursorTex;

		}

	}

		

	//
	//		Can process mouse
	//
	boolean CanProcessMouse(){

		if(m_bActive == false) return false;

		return true;

	}

		

	//
	//		SetProcess Mouse
	//
	void SetProcessMouse(boolean bProcess){

		// Tells the engine and remembers the choice, so Show can restore it after Hide has turned
		// input off.
		super.ProcessMouse(bProcess);

		m_bProcessingMouse = bProcess;

	}

		

	//
	//		OnUIButtonDoubleClick
	//
	public native void CallOnUIButtonDoubleClick(UIButton cButton);

	void OnButtonDoubleClick(Button btnSender){



	}

		

	//
	//		Get Pos String
	//
	String GetPosString(){

		return GetPos().toString();

	}

		

	//
	//Recalcing pos for  screen resolution
	//

	Vector CalculatePos(){

		// Converts the logical position to pixels. Without parent positioning it scales by the
		// screen: logic (0.1, 0.25) on 800x600 gives (80, 150). With it, the parent cache is
		// refreshed first and GetRealByParentX/Y apply the offset or the centering.
		Vector vNewPos = new Vector(0.0f, 0.0f, 0.0f);



		// Refreshes the shared screen size on each call, so a resolution change shows up at the
		// next layout.
		m_fDimX = GameObject.GetScreenWidth();
		m_fDimY = GameObject.GetScreenHeight();

		if(m_bParentPositionig == false){

			vNewPos.fX = m_vLogicPos.fX * m_fDimX;
			vNewPos.fY = m_vLogicPos.fY * m_fDimY;
			vNewPos.fZ = 0.0f;

		}else {

			UpdateParentPos();

			vNewPos.fX = GetRealByParentX();
			vNewPos.fY = GetRealByParentY();
			vNewPos.fZ = 0.0f;
		}

		return vNewPos;

	}

		

	//
	//	OnMouseMove
	//
	void OnMouseMove(float fMouseX, float fMouseY, int iButtonsFlags){

		if(m_bActive == false) return;

	}

		

	//
	//		Set Effect dest alpha
	//
	void SetEffectDestAlpha(float fEffectDestAlpha, float fTime){

		// Starts a linear fade toward fEffectDestAlpha; UpdateEffect then steps it once per grain.
		m_fEffectDestAlpha = fEffectDestAlpha;

		m_bEffectAlpha = true;



		m_bEffectFirstAlpha = true;

		m_fEffectAlphaTime = fTime;



		float fDiff = fEffectDestAlpha - m_fTextureAlpha;

		// Alpha units per second: from 0.2 to 1.0 in 2 s gives 0.4 per second. fTime must be
		// non-zero.
		m_fEffectAlphaSpeed = fDiff / fTime;



		OnEffectAlphaStart();

	}

		

	//
	//		CheckEffectPos
	//
	void CheckEffectPos(){

		// Ends the move once the logical position is within m_fEffectPosTolerance of the target,
		// snapping onto it exactly and then firing OnEffectPosEnd.
		float fDiff = m_vEffectDestPos.Distance(GetLogicPos());

		GameObject.LogLine(" chaeck POS: fDiff: "+fDiff + " tolerance "+m_fEffectPosTolerance);

		if(fDiff<m_fEffectPosTolerance){

			SetLogicPos(m_vEffectDestPos);

			OnSizeAndPos();

			m_bEffectPos = false;

			OnEffectPosEnd();

		}

	}

		

	//
	//		OnEffectAlpha
	//
	void OnEffectAlpha(float fTimeDiff){

		GameObject.LogLine(this+" OnEffectAlpha() "+GetModule().GetTime());

		// The first step after a start only lets UpdateEffect refresh m_fLastEffectTime, so the
		// first real step is not measured from an old timestamp.
		if(m_bEffectFirstAlpha){

			m_bEffectFirstAlpha = false;

			return;

		}

		// Linear step: at 2.0 per second with 0.05 s elapsed, alpha rises by 0.1.
		float fS = fTimeDiff * m_fEffectAlphaSpeed;

		GameObject.LogLine(" ALPHA: fS: "+fS);

		float fAlpha = m_fTextureAlpha + fS;

		GameObject.LogLine(" ALPHA: new Alpha : "+fAlpha);



		SetTextureAlpha(fAlpha);

	}

		

	//
	//		MoveTopWithChildren
	//
	public void MoveTopWithChildren() {

		// Raises this window first, then each child's subtree in list order.
		MoveTop();

		int cnt = m_vChildWindows.size();

		for(int i=0;i<cnt;i++){

			UIWindow wnd = (UIWindow)m_vChildWindows.elementAt(i);

			wnd.MoveTopWithChildren();

		}



	}

		

	//
	//		Reload
	//
	public void Reload() {

		// Reapplies texture and layout and runs one effect update for this window, then does the
		// same down the tree.
		OnTextureChange();

		OnSizeAndPos();

		OnFrame();



		int cnt = m_vChildWindows.size();

		for(int i=0;i<cnt;i++){

			UIWindow wnd = (UIWindow)m_vChildWindows.elementAt(i);

			wnd.Reload();

		}



	}

		

	//
	//		Set Effect size param
	//
	void SetEffectSizeParam(float fTolerance, int nReferPoint){

		m_fEffectSizeTolerance = fTolerance;

		m_nReferPoint = nReferPoint;

	}

		

	//
	//		Set Effect unrolling
	//
	void SetEffectUnrolling(boolean bSet){

		m_bUnrolling = bSet;

	}

		

	//
	//		Set Effect show param
	//
	void SetEffectShowParam(int nRollShowMode, float fRollShowTime, float fRollShowChildTime, float fEffectAlphaShowTime){

		m_fRollShowTime = fRollShowTime;

		m_nRollShowMode = nRollShowMode;

		m_fRollShowChildTime = fRollShowChildTime;

		m_fEffectAlphaShowTime = fEffectAlphaShowTime;

	}

		

	//
	//		CallOnUINotify
	//
	public native void CallOnUINotify(UIWindow cWnd, int nNotify);

		

	//
	//		GetLogicSizeY
	//
	float GetLogicSizeY(){

		return m_vLogicSize.fY;

	}

		

	//
	//		GetRealByParentY
	//
	float GetRealByParentY(){

		// Reads the cached parent rect, so UpdateParentPos must have run. Centered: parent y 100,
		// height 400 and own height 100 give 100 + 200 - 50 = 250. Otherwise logic y is a fraction
		// of the parent height: 0.25 gives 100 + 100 = 200.
		float fY;

		if(this.m_bParentCenteringY == true){

			float fMyHalf = this.GetRealSize().fY / 2.0f;

			float fParentHalf = m_vParentSize.fY / 2.0f;

			fY = m_vParentPos.fY + fParentHalf - fMyHalf;

		}else{

			fY = m_vParentPos.fY + m_vParentSize.fY * m_vLogicPos.fY;

		}

		return fY;

	}

		

	//
	//		Show edit border
	//
	void ShowEditBorder(){

		// Only a border already attached by InitBorder is shown.
		if(m_bInitBorder){

			m_cEditBorder.Show();

		}

	}

		

	//
	//		ReleaseTextures
	//
	public void ReleaseTextures() {

		ReleaseTexture(m_cNormalTexture);

	}

		

	//
	//		SetPosition
	//
	void SetPosition(Vector vPos){

		// Unlike SetPos, this leaves the frame pieces where they are.
		SetRealPos(vPos);

	}

		

	//
	//		GetResolution
	//
	int GetResolution(){

		// Maps screen widths 640, 800 and 1024 to 0, 1 and 2; any other width also gives 0.
		switch (GameObject.GetScreenWidth()) {

			case 640:	return 0;

			case 800:	return 1;

			case 1024:	return 2;

		}

		return 0;

	}

		

	//
	//		GetLogicSize
	//
	Vector GetLogicSize(){

		return m_vLogicSize;

	}

		

	//
	//		Set Size
	//
	public void SetSize(Vector vSize){

		// Records the new logical size and resizes the sprite, then lays out and re-cuts the frame
		// pieces for the new size.
		SetRealSize(vSize);



		if(m_FrameSprites != null){

			UpdateFrameSizes();

 			UpdateFrameTextures();

		}

	}

		

	//
	//		Set effect dest size
	//
	void SetEffectDestSize(Vector vEffectDestSize, float fTime, int nReferPoint){

		SetEffectDestSize(vEffectDestSize, fTime, nReferPoint, true);

	}

		

	//
	//		SetEffect dest size
	//
	void SetEffectDestSize(Vector vEffectDestSize, float fTime, int nReferPoint, boolean bKeepPos){

		// The target vector is stored as given, and CheckEffectSize later makes it m_vLogicSize
		// itself.
		m_vEffectDestSize = vEffectDestSize;

		m_bEffectSize = true;

		m_bEffectFirstSize = true;

		m_fEffectSizeTime = fTime;

		m_vEffectSizeDiff = new Vector(vEffectDestSize);

		m_vEffectSizeDiff.Sub(GetLogicSize() );

		// Speed is logical distance per second, and m_vEffectSizeDiff becomes a unit direction:
		// from (0,0) to (0.3,0.4) in 1 s gives speed 0.5 along (0.6,0.8).
		m_fEffectSizeSpeed = m_vEffectSizeDiff.Len() / fTime;

		m_vEffectSizeDiff.Normalize();



		m_nReferPoint = nReferPoint;

		



		//Fitt pos nowym rozmiarem

		if(bKeepPos){

			// The position is first moved to where it must start so that the reference point ends
			// where it belongs at full size, and then the old size is put back. For BOTTOM_RIGHT
			// growing from 0 to 200x100, the window starts 200 right and 100 down, and each step
			// moves it back by its growth.
			Vector vOldSize = GetRealSize();

			SetLogicSize(new Vector(vEffectDestSize));

			FittPosToSize(vOldSize, true);

			SetRealSize(vOldSize);

		}



		OnEffectSizeStart();



	}

		

	//
	//		OnEffectSize
	//
	void OnEffectSize(float fTimeDiff){

		GameObject.LogLine(this+" OnEffectSize() "+GetModule().GetTime());

		if(m_bEffectFirstSize){

			m_bEffectFirstSize = false;

			return;

		}



		// Grows along the unit direction by speed times elapsed time; FittPosToSize then shifts
		// the position by the growth so the reference point stays put.
		float fS = fTimeDiff * m_fEffectSizeSpeed;

		Vector vMove = new Vector(m_vEffectSizeDiff);

		vMove.Mul(fS);



		Vector vLogicSize = new Vector(m_vLogicSize);

		vLogicSize.Add(vMove);



		// The pixel size before the step is needed to measure this step's growth.
		Vector vOldSize = GetRealSize();

		SetLogicSize(vLogicSize);

		FittPosToSize(vOldSize, false);



		OnSizeAndPos();

	}

		

	//
	//		Mark Data updated
	//
	void MarkDataUpdated(){

		

		m_bWasDataUpdate = true;

	}

		

	//
	//		GetLogicPosY
	//
	float GetLogicPosY(){

		return m_vLogicPos.fY;

	}

		

	//
	//		GetRealX
	//
	float GetRealX(){

		// Pixel x rebuilt from the logical x and either the cached parent rect or the shared
		// screen width; unlike GetRealByParentX, it ignores centering.
		if(m_bParentPositionig){

			return m_vParentSize.fX * m_vLogicPos.fX + m_vParentPos.fX;

		}else{

			return m_fDimX * m_vLogicPos.fX;

		}

	}

		

	//
	//		SetCursor
	//
	void SetCursor(String sTex){

		// Does nothing without a cursor; a null texture is only logged to the crash log, and the
		// cursor keeps its image.
		if(m_currCursor == null) return;

		if(sTex == null){

			Tools.CrashLogWarning("Setting null cursor texture for "+this+" \n");

			return;

		}

		m_currCursor.SetCursorTex(sTex);

	}

		

	//
	//		ReloadSizeAndPos
	//
	public void ReloadSizeAndPos() {

		// Lays out this window before its children, since children read their parent's pixel rect
		// through UpdateParentPos.
		OnSizeAndPos();

		

		int cnt = m_vChildWindows.size();

		for(int i=0;i<cnt;i++){

			UIWindow wnd = (UIWindow)m_vChildWindows.elementAt(i);

			wnd.ReloadSizeAndPos();

		}



	}

		

	//
	//		GetLogicPos
	//
	Vector GetLogicPos(){

		return m_vLogicPos;

	}

		

	//
	//		SetProcessJoy
	//
	void SetProcessJoy(boolean bProcess){

		super.ProcessJoy(bProcess);

		m_bProcessingJoy = bProcess;

	}

		

	//
	//		OnEffectPosEnd
	//
	public void OnEffectPosEnd() {

	}

		

	//
	//		Set effects param
	//
	void SetEffectsParam(float fGrain){

		m_fEffectGrain = fGrain;

	}

		

	//
	//		TestAction1
	//
	public void TestAction1() {

		// Does nothing itself beyond forwarding down the tree.
		int cnt = m_vChildWindows.size();

		for(int i=0;i<cnt;i++){

			UIWindow wnd = (UIWindow)m_vChildWindows.elementAt(i);

			wnd.TestAction1();

		}

	}

		

	//
	//		CreateUIObject
	//
	UIWindow CreateUIObject(String sClassName){

		// The recorded class name is what Copy later uses to rebuild children of the same class.
		UIWindow cNewWnd = (UIWindow)CreateObject(sClassName);

		cNewWnd.m_sClassName = sClassName;

		return cNewWnd;

	}

		

	//
	//		RenderBlock
	//
	void RenderBlock(boolean bBlock){

		m_bRenderBlocking = bBlock;

		if(m_bRenderBlocking == true) GameObject.BlockGameRendering();

		else GameObject.UnblockGameRendering();

	}

		

	//
	//		ReleaseTexture
	//
	void ReleaseTexture(UITexture cTex){

		// Clears m_cNormalTexture first when it is the texture being released, then frees the
		// engine texture; id 0 means nothing was loaded.
		if(cTex == m_cNormalTexture) m_cNormalTexture = null;

		

		if(cTex != null){

			if(cTex.m_nId != 0) ReleaseTexture(cTex.m_nId);

			cTex = null;

		}

	}

		

	//
	//		Set Texture
	//
	void SetTexture(UITexture cTexture){

		// Applies a texture either to the frame pieces or to the whole sprite with its logic rect;
		// a missing rect defaults to the full texture (0,0)-(1,1).
		m_cCurTexture = cTexture;



		if(cTexture != null){

			if(cTexture.m_nId != 0){

				if(this.m_FrameSprites != null){

					UpdateFrameTextures();

				}else{

					Rect cRect = cTexture.GetLogicRect();

					if (cRect==null) cRect=new Rect(0.000f, 0.000f, 1.000f, 1.000f);

					// If the engine rejects the id, the texture is loaded again and this method is
					// entered once more. The flag stops a second retry, and the assignment after
					// this branch clears it for the next call.
					if (!SetTexture(cTexture.m_nId, cRect))
					{
						if (!m_bReloadingTexture)
						{
							Tools.CrashLogWarning("Unable to set texture "+cTexture.m_sFileName+" [id "+cTexture.m_nId+"], reloading...");
							m_bReloadingTexture=true;
							LoadTexture(cTexture);
							SetTexture(cTexture);
							return;
						}
					}

				}

			}else{

				// Id 0 means the file was never loaded, so nothing is applied.
				GameObject.LogLine("UIWindow: SetTexture: id==0");

			}
			m_bReloadingTexture=false;
		}else{

			SetNoTexture();

		}			

	}

		

	//
	//		SetProcessKb
	//
	void SetProcessKb(boolean bProcess){
		super.ProcessKb(bProcess);
		m_bProcessingKb = bProcess;
	}

		

	//
	//		GetTextureAlpha
	//
	float GetTextureAlpha(){
		return m_fTextureAlpha;
	}

		

	//
	//		ProcessMouse
	//
	public void ProcessMouse(boolean bProcess){
		super.ProcessMouse(bProcess);
	}

		

	//
	//		Set real pos
	//
	void SetRealPos(Vector vPos){

		// Inverse of CalculatePos; it stores the pixel position back as logic values. With parent
		// positioning, x 200 inside a parent at 100 with width 400 gives (200 - 100) / 400 = 0.25;
		// otherwise it divides by the screen size. The logical vector is changed in place.
		if(m_bParentPositionig){

			float fFromParentBeginX = vPos.fX - m_vParentPos.fX;

			float fFromParentBeginY = vPos.fY - m_vParentPos.fY;



			m_vLogicPos.fX = fFromParentBeginX / m_vParentSize.fX;

			m_vLogicPos.fY = fFromParentBeginY / m_vParentSize.fY;



		}else{

			m_vLogicPos.fX = vPos.fX / m_fDimX;

			m_vLogicPos.fY = vPos.fY / m_fDimY;

		}

		// The sprite moves only after the logic values are written, so logical and pixel positions
		// agree.
		super.SetPos(vPos);

	}

		

	//
	//		Set relative pos
	//
	public void SetRelativePos(Vector vPos){

		// Keeps the frame pieces in step with a relative move, as SetPos does for absolute moves.
		super.SetRelativePos(vPos);

		if(m_FrameSprites != null){

			UpdateFrameSizes();

 			UpdateFrameTextures();

		}

	}

		

	//
	//		CheckEffectAlpha
	//
	void CheckEffectAlpha(){

		// Ends the fade once alpha is within m_fEffectAlphaTolerance of the target, snapping onto
		// it; OnEffectAlphaEnd may then hide the window.
		float fDiff = Math.abs(m_fTextureAlpha - m_fEffectDestAlpha);

		GameObject.LogLine(" chaeck Alpha: fDiff: "+fDiff + " tolerance "+m_fEffectAlphaTolerance);

		if(fDiff < m_fEffectAlphaTolerance){

			SetTextureAlpha(m_fEffectDestAlpha);

			m_bEffectAlpha = false;

			OnEffectAlphaEnd();

		}

	}

		

	//
	//		OnCreate()
	//
	void OnCreate(){



		// Default layout: 10% of the screen in from the top-left and 20% of the screen in each
		// direction, with a unit parent rect until UpdateParentPos runs.
		m_vLogicPos = new Vector(0.1f, 0.1f, 0.0f);

		m_vLogicSize = new Vector(0.2f, 0.2f, 0.0f);

		m_vParentPos = new Vector(0.0f, 0.0f, 0.0f);

		m_vParentSize = new Vector(1.0f, 1.0f, 1.0f);



		m_fDimX = GameObject.GetScreenWidth();

		m_fDimY = GameObject.GetScreenHeight();



	}

		

	//
	//		ExitEditState
	//
	void ExitEditState(){
		// Re-enters the state recorded by SetEditState, if any, and then always ends in
		// NoEditState, which reactivates the children and restores the cursor.
		if(m_cOldStateName != null){
			SetState(m_cOldStateName);
			m_cOldStateName = null;
		}
		SetState("NoEditState");
	}

		

	//
	//		OnEffectSizeEnd
	//
	public void OnEffectSizeEnd() {
	}

		

	//
	//		TestAction2()
	//
	public void TestAction2() {

		int cnt = m_vChildWindows.size();
		for(int i=0;i<cnt;i++){
			UIWindow wnd = (UIWindow)m_vChildWindows.elementAt(i);
			wnd.TestAction2();
		}

	}

		

	//
	//		Set EffectDestAngle
	//
	void SetEffectDestAngle(float fEffectDestAngle, float fTime){

		// Rotation speed per second: from 0 to 90 in 3 s gives 30. fTime must be non-zero.
		m_fEffectDestAngle = fEffectDestAngle;

		m_bEffectAngle = true;



		m_bEffectFirstAngle = true;

		m_fEffectAngleTime = fTime;



		float fDiff = fEffectDestAngle - GetRotation();

		m_fEffectAngleSpeed = fDiff / fTime;



		OnEffectAngleStart();

	}

		

	//
	//		OnFrame
	//
	public void OnFrame() {

	// Effects run only after OnInit has finished.
	if(!m_bInited) return;

		UpdateEffect();
	}

		

	//
	//		Set Active
	//
	void SetActive(boolean bActive){
		// While editing, only this window's flag changes; the children stay inactive as EditState
		// left them until NoEditState reactivates them.
		m_bActive = bActive;
		if(m_bEditState == true) return;
		int cnt = m_vChildWindows.size();
		for(int i=0;i<cnt;i++){
			UIWindow wnd = (UIWindow)m_vChildWindows.elementAt(i);
			wnd.SetActive(bActive);
		}
	}

		

	//
	//		OnEffectAngle
	//
	void OnEffectAngle(float fTimeDiff){

		GameObject.LogLine(this+" OnEffectAngle() "+GetModule().GetTime());

		if(m_bEffectFirstAngle){

			m_bEffectFirstAngle = false;

			return;

		}



		// Adds speed times elapsed time to the current rotation: at 30 per second, 0.1 s adds 3.
		float fS = fTimeDiff * m_fEffectAngleSpeed;

		float fAngle = GetRotation() + fS;

		SetRotation(fAngle);

		

	}

		

	//
	//		OnEffectSizeStart
	//
	public void OnEffectSizeStart() {
	}

		

	//
	//		RemoveFrameSprites
	//
	void RemoveFrameSprites(){
		// Detaches and deletes every piece, then drops the array so CreateFrameSprites can build a
		// fresh set.
		if(m_FrameSprites != null){
			Sprite cSprite = null;
			for(int i=0;i<m_FrameSprites.length;i++){
				cSprite = m_FrameSprites[i];
				RemoveSprite(cSprite);
				cSprite.delete();
				cSprite = null;
			}
			m_FrameSprites = null;
		}
	}

		

	//
	//		On Texture Change
	//
	public void OnTextureChange(){
		// A normal texture with id 0 (not loaded) leaves the current look untouched; with no
		// normal texture at all, the texture is cleared.
		if(m_cNormalTexture != null){
			if(m_cNormalTexture.m_nId != 0){
				SetTexture(m_cNormalTexture);
			}
		}else{
			SetNoTexture();
		}
	}

		

	//
	//		FixMemberEditParams
	//
	void FixMemberEditParams(UIWindow wnd){

		// Copies edit settings to one child; the child gets an edit border only if it has none of
		// its own.
		wnd.m_fEditBorderWidth = this.m_fEditBorderWidth;

		wnd.m_fEditBorderSens = this.m_fEditBorderSens;

		wnd.m_sCursorOutsideEditTex = this.m_sCursorOutsideEditTex;

		wnd.m_sCursorSizeTex = this.m_sCursorSizeTex;

		wnd.m_sCursorMoveTex = this.m_sCursorMoveTex;

		if(this.m_sEditTexName != null) if(wnd.m_sEditTexName == null) 

			wnd.CreateEditBorder(m_sEditTexName);



	}

		

	//
	//		OnButtonRB
	//
	void OnButtonRB(Button btnSender){
	}

		

	//
	//		Copy
	//
	void Copy(UIWindow cDest, UIWindow cSrc)

	{

		// Copies a window's setup into cDest: input flags, visibility, frame, texture, alpha, edit
		// settings, logical rect, parent alignment flags and then a fresh copy of every child.
		// cDest keeps its own id.
		cDest.SetProcessMouse(cSrc.m_bProcessingMouse);

		cDest.SetProcessKb(cSrc.m_bProcessingKb);

		cDest.SetProcessJoy(cSrc.m_bProcessingJoy);



		cDest.m_bVisible = cSrc.m_bVisible;



		// Frame pieces are built only if the source had them; the texture applied below is then
		// cut across them.
		if(cSrc.m_vFrameCornerSize != null){

			cDest.m_vFrameCornerSize = new Vector(cSrc.m_vFrameCornerSize);

			if(cSrc.m_FrameSprites != null)

				cDest.CreateFrameSprites();

		}

		

		if(cSrc.m_cNormalTexture != null){

			// A new UITexture holds the copy, so cDest gets its own texture object.
			cDest.m_cNormalTexture = new UITexture(cDest);

			cDest.m_cNormalTexture.CopyTexture(cSrc.m_cNormalTexture);

			cDest.SetTexture(cDest.m_cNormalTexture);

		}else{
			cDest.m_cNormalTexture = null;
		}

		

		cDest.SetTextureAlpha(cSrc.m_fTextureAlpha);



		if(cSrc.m_sEditTexName != null) cDest.CreateEditBorder(cSrc.m_sEditTexName);



		if(cSrc.m_sCursorOutsideEditTex != null) cDest.m_sCursorOutsideEditTex = cSrc.m_sCursorOutsideEditTex;

		if(cSrc.m_sCursorSizeTex != null) cDest.m_sCursorSizeTex = cSrc.m_sCursorSizeTex;

		if(cSrc.m_sCursorMoveTex != null) cDest.m_sCursorMoveTex = cSrc.m_sCursorMoveTex;



		cDest.m_fEditBorderWidth = cSrc.m_fEditBorderWidth;

		cDest.m_fEditBorderSens = cSrc.m_fEditBorderSens;



		// New vectors are made because SetRealPos and SetRealSize change the logic vectors in
		// place.
		cDest.m_vLogicPos = new Vector(cSrc.m_vLogicPos);

		cDest.m_vLogicSize = new Vector(cSrc.m_vLogicSize);



		cDest.m_bParentPositionig = cSrc.m_bParentPositionig;

		cDest.m_bParentCenteringX = cSrc.m_bParentCenteringX;

		cDest.m_bParentCenteringY = cSrc.m_bParentCenteringY;

		cDest.m_bParentSizingX = cSrc.m_bParentSizingX;

		cDest.m_bParentSizingY = cSrc.m_bParentSizingY;



		int cnt = cSrc.m_vChildWindows.size();

		for(int i=0;i<cnt;i++){

			UIWindow cSrcChild = (UIWindow)cSrc.m_vChildWindows.elementAt(i);

			// Each child is recreated from its recorded class name, keeps the source child's id,
			// and is copied recursively before being attached.
			UIWindow cWndNew = (UIWindow)CreateObject(cSrcChild.m_sClassName);

			cWndNew.m_sClassName = cSrcChild.m_sClassName;

			cWndNew.m_sId = cSrcChild.m_sId;

			cSrcChild.Copy(cWndNew, cSrcChild);

			cDest.AddChild(cWndNew);

		}

	}

		

	//
	//		ShowEditParams
	//
	void ShowEditParams(){

		// Debug dump of the edit settings of the whole subtree into the crash log.
		GameObject.CrashLog("\n  Wnd: "+this

			+"\n  -- "+this+" m_fEditBorderWidth "+m_fEditBorderWidth

			+"\n  -- "+this+" m_fEditBorderSens "+m_fEditBorderSens

			+"\n  -- "+this+" m_sCursorSizeTex "+m_sCursorSizeTex

			+"\n  -- "+this+" m_sCursorMoveTex "+m_sCursorMoveTex

			+"\n  -- "+this+" m_sEditTexName "+m_sEditTexName

			+"\n  -- "+this+" m_nEditTexture "+m_nEditTexture

			+"\n  -- "+this+" m_cEditBorder "+m_cEditBorder

			+"\n ");



		int cnt = m_vChildWindows.size();

		for(int i=0;i<cnt;i++){

			UIWindow wnd = (UIWindow)m_vChildWindows.elementAt(i);

			wnd.ShowEditParams();

		}



	}

		

	//
	//		SetAlphaForAll
	//
	void SetAlphaForAll(float fAlpha){

		// Sets sprite alpha down the tree without changing m_fTextureAlpha, so the next Show or
		// SetTextureAlpha restores each window's own value.
		SetAlpha(fAlpha);

		UIWindow wnd = null;

		int cnt = m_vChildWindows.size();

		for(int i=0;i<cnt;i++){

			wnd = (UIWindow)m_vChildWindows.elementAt(i);

			if(wnd != null) wnd.SetAlphaForAll(fAlpha);

		}



	}

		

	//
	//		CreateEditBorder
	//
	void CreateEditBorder(String sEditTexFileName){



		// If the same file is already in use there is nothing to do; otherwise the old border is
		// destroyed first. A null name only removes the border, and a new sprite is attached later
		// by InitBorder.
		if(m_cEditBorder != null) if(m_sEditTexName.equals(sEditTexFileName)) return;

		

		if(m_cEditBorder != null) DestroyEditBorder();



		if(sEditTexFileName != null){

			m_cEditBorder = (Sprite)CreateObject("Sprite");

			m_nEditTexture = m_cEditBorder.AddTexture(sEditTexFileName, true, true);

			m_sEditTexName = sEditTexFileName;

		}

	}

		

	//
	//		SetNoTexture
	//
	public void SetNoTexture() {

		// Clears the texture from the window and from every frame piece.
		m_cCurTexture = null;

		super.SetNoTexture();



		if(m_FrameSprites != null){

			for(int i=0;i<UIWindow._FRAME_ELEMS;i++){

				m_FrameSprites[i].SetNoTexture();

			}

		}

	}

		

	//
	//		AddChild
	//

	//Dodaje do danego okna dziecko i ustawia jego rodzica.
	void AddChild(UIWindow wndNew){
		// Detaches the window from any previous parent first, so a window is listed under one
		// parent only.
		if(wndNew.m_wndParent != null) wndNew.m_wndParent.RemoveChild(wndNew);
		m_vChildWindows.addElement(wndNew);

		super.AddChild(wndNew);

		// Frame pieces are built on attach; CreateFrameSprites returns at once when they already
		// exist or no corner size is set.
		wndNew.CreateFrameSprites();

		wndNew.m_wndParent = this;
	}

		

	//
	//		Update Frame Elem Texture
	//
	void UpdateFrameElemTexture(int nID){

		// Cuts one frame piece out of the current texture. The source rect and the corner size are
		// in texture pixels and become 0..1 coordinates by dividing by the texture's m_fWidth and
		// m_fHeight. With a 64x64 texture, rect (0,0,64,64) and 8-pixel corners, TOP_LEFT gets
		// (0,0)-(0.125,0.125) and CENTER gets (0.125,0.125)-(0.875,0.875).
		Sprite sprite = m_FrameSprites[nID];

		

		Vector vSize = GetSize();

		Rect cRect = new Rect();



		// There is nothing to cut without a current texture.
		if(m_cCurTexture == null) return;



		Rect cTRect = m_cCurTexture.m_rRect;

		if(cTRect == null) cTRect = new Rect(0.0f, 0.0f, 1.0f, 1.0f);



		//Czy okno jest mniejsze od fragmentu tekstury
		boolean bDownsizeX = false;
		boolean bDownsizeY = false;
	
		float fTexturePartWidth = cTRect.fRight - cTRect.fLeft;
		float fTexturePartHeight = cTRect.fBottom - cTRect.fTop; 

		// When the window is smaller than the texture region, edge pieces take only as much of the
		// source as the window has room for, instead of squashing the whole edge.
		if(vSize.fX<fTexturePartWidth)	bDownsizeX = true;
		if(vSize.fY<fTexturePartHeight) bDownsizeY = true;



		float fXMul = 1.0f / m_cCurTexture.m_fWidth;

		float fYMul = 1.0f / m_cCurTexture.m_fHeight;



		int nFrameWidth = (int)m_vFrameCornerSize.fX;

		int nFrameHeight = (int)m_vFrameCornerSize.fY;



		switch (nID)

		{

			case _RIGHT:

				cRect.fLeft = (cTRect.fRight - nFrameWidth) * fXMul; //BRIGTH EDGE
				cRect.fRight = cTRect.fRight * fXMul;
				cRect.fTop = (cTRect.fTop + nFrameHeight) * fYMul;

				// Window 40 high, region 64 high, corners 8: the bottom becomes (0 + 40 - 16) / 64
				// = 0.375 instead of (64 - 8) / 64 = 0.875.
				if(bDownsizeY)
					cRect.fBottom = (cTRect.fTop + vSize.fY - nFrameHeight*2.0f) * fYMul;
				else
					cRect.fBottom = (cTRect.fBottom - nFrameHeight) * fYMul;
					

			// On failure the texture is reloaded and SetTexture re-cuts every piece. The flag
			// limits this to one retry, and SetTexture clears it at its end; each case below
			// repeats this handling.
			if(!sprite.SetTexture(m_cCurTexture.m_nId, cRect))
			{
				if (!m_bReloadingTexture)
				{
					Tools.CrashLogWarning("Unable to set texture "+m_cCurTexture.m_sFileName+" [id "+m_cCurTexture.m_nId+"], reloading...");
					m_bReloadingTexture=true;
					LoadTexture(m_cCurTexture);
					SetTexture(m_cCurTexture);
					return;
				}
			}
			break;



		// The centre always uses the full inner region, with no downsize cut.
		case _CENTER:

				cRect.fLeft = (cTRect.fLeft + nFrameWidth) * fXMul; //firts_part

				cRect.fTop = (cTRect.fTop + nFrameHeight) * fYMul; //TOP

				cRect.fRight = (cTRect.fRight - nFrameWidth) * fXMul; //CENTER scaled

				cRect.fBottom = (cTRect.fBottom - nFrameHeight) * fYMul; //CENTER scaled

					

			if(!sprite.SetTexture(m_cCurTexture.m_nId, cRect))
			{
				if (!m_bReloadingTexture)
				{
					Tools.CrashLogWarning("Unable to set texture "+m_cCurTexture.m_sFileName+" [id "+m_cCurTexture.m_nId+"], reloading...");
					m_bReloadingTexture=true;
					LoadTexture(m_cCurTexture);
					SetTexture(m_cCurTexture);
					return;
				}
			}
			break;



		case _LEFT:

				cRect.fLeft = cTRect.fLeft * fXMul; //LEFT BORDER

				cRect.fRight = (cTRect.fLeft + nFrameWidth) * fXMul;

				cRect.fTop = (cTRect.fTop + nFrameHeight) * fYMul;

				if(bDownsizeY)
					cRect.fBottom = (cTRect.fTop + vSize.fY - nFrameHeight*2.0f) * fYMul; 
				else
					cRect.fBottom = (cTRect.fBottom - nFrameHeight) * fYMul; 
					

			if(!sprite.SetTexture(m_cCurTexture.m_nId, cRect))
			{
				if (!m_bReloadingTexture)
				{
					Tools.CrashLogWarning("Unable to set texture "+m_cCurTexture.m_sFileName+" [id "+m_cCurTexture.m_nId+"], reloading...");
					m_bReloadingTexture=true;
					LoadTexture(m_cCurTexture);
					SetTexture(m_cCurTexture);
					return;
				}
			}
			break;

					

					

		// Corners are always copied whole, one corner size by one corner size.
		case _BOTTOM_RIGHT:

				//Prawa dolna

				cRect.fLeft = (cTRect.fRight - nFrameWidth) * fXMul; //BRIGTH BOTTOM EDGE

				cRect.fTop = (cTRect.fBottom - nFrameHeight) * fYMul;

				cRect.fRight = cTRect.fRight * fXMul;

				cRect.fBottom = cTRect.fBottom * fYMul;

					

			if(!sprite.SetTexture(m_cCurTexture.m_nId, cRect))
			{
				if (!m_bReloadingTexture)
				{
					Tools.CrashLogWarning("Unable to set texture "+m_cCurTexture.m_sFileName+" [id "+m_cCurTexture.m_nId+"], reloading...");
					m_bReloadingTexture=true;
					LoadTexture(m_cCurTexture);
					SetTexture(m_cCurTexture);
					return;
				}
			}
			break;



		case _BOTTOM:

				//Srodkowa dolna

				cRect.fLeft = (cTRect.fLeft + nFrameWidth) * fXMul;

				// Horizontal edges get the same downsize cut along x.
				if(bDownsizeX)
					cRect.fRight = (cTRect.fLeft + vSize.fX - nFrameWidth*2.0f) * fXMul;
				else
					cRect.fRight = (cTRect.fRight - nFrameWidth) * fXMul;

				cRect.fTop = (cTRect.fBottom - nFrameHeight) * fYMul;

				cRect.fBottom = cTRect.fBottom * fYMul;

					

			if(!sprite.SetTexture(m_cCurTexture.m_nId, cRect))
			{
				if (!m_bReloadingTexture)
				{
					Tools.CrashLogWarning("Unable to set texture "+m_cCurTexture.m_sFileName+" [id "+m_cCurTexture.m_nId+"], reloading...");
					m_bReloadingTexture=true;
					LoadTexture(m_cCurTexture);
					SetTexture(m_cCurTexture);
					return;
				}
			}
			break;

					

		case _BOTTOM_LEFT:

				//Lewa dolna

				cRect.fLeft = cTRect.fLeft * fXMul;

				cRect.fTop = (cTRect.fBottom - nFrameHeight) * fYMul;

				cRect.fRight = (cTRect.fLeft + nFrameWidth) * fXMul;

				cRect.fBottom = cTRect.fBottom * fYMul;

					

			if(!sprite.SetTexture(m_cCurTexture.m_nId, cRect))
			{
				if (!m_bReloadingTexture)
				{
					Tools.CrashLogWarning("Unable to set texture "+m_cCurTexture.m_sFileName+" [id "+m_cCurTexture.m_nId+"], reloading...");
					m_bReloadingTexture=true;
					LoadTexture(m_cCurTexture);
					SetTexture(m_cCurTexture);
					return;
				}
			}
			break;

					

		case _TOP:

				//Srodkowa gorna

				cRect.fLeft = (cTRect.fLeft + nFrameWidth) * fXMul;

				if(bDownsizeX)
					cRect.fRight = (cTRect.fLeft + vSize.fX - nFrameWidth*2.0f) * fXMul; 
				else
					cRect.fRight = (cTRect.fRight - nFrameWidth) * fXMul; 

				cRect.fTop = cTRect.fTop * fYMul;

				cRect.fBottom = (cTRect.fTop + nFrameHeight) * fYMul;

					

			if(!sprite.SetTexture(m_cCurTexture.m_nId, cRect))
			{
				if (!m_bReloadingTexture)
				{
					Tools.CrashLogWarning("Unable to set texture "+m_cCurTexture.m_sFileName+" [id "+m_cCurTexture.m_nId+"], reloading...");
					m_bReloadingTexture=true;
					LoadTexture(m_cCurTexture);
					SetTexture(m_cCurTexture);
					return;
				}
			}
			break;

					

		case _TOP_LEFT:

				//Lewa gorna

				cRect.fLeft = cTRect.fLeft * fXMul;

				cRect.fTop = cTRect.fTop * fYMul;

				cRect.fRight = (cTRect.fLeft + nFrameWidth) * fXMul;

				cRect.fBottom = (cTRect.fTop + nFrameHeight) * fYMul;

					

			if(!sprite.SetTexture(m_cCurTexture.m_nId, cRect))
			{
				if (!m_bReloadingTexture)
				{
					Tools.CrashLogWarning("Unable to set texture "+m_cCurTexture.m_sFileName+" [id "+m_cCurTexture.m_nId+"], reloading...");
					m_bReloadingTexture=true;
					LoadTexture(m_cCurTexture);
					SetTexture(m_cCurTexture);
					return;
				}
			}
			break;

					

		case _TOP_RIGHT:

				//Prawa gorna

				cRect.fLeft = (cTRect.fRight - nFrameWidth) * fXMul;

				cRect.fTop = cTRect.fTop * fYMul;

				cRect.fRight = cTRect.fRight * fXMul;

				cRect.fBottom = (cTRect.fTop + nFrameHeight) * fYMul;

					

			if(!sprite.SetTexture(m_cCurTexture.m_nId, cRect))
			{
				if (!m_bReloadingTexture)
				{
					Tools.CrashLogWarning("Unable to set texture "+m_cCurTexture.m_sFileName+" [id "+m_cCurTexture.m_nId+"], reloading...");
					m_bReloadingTexture=true;
					LoadTexture(m_cCurTexture);
					SetTexture(m_cCurTexture);
					return;
				}
			}
			break;

		}

	}

		

	//
	//		MoveTop
	//
	public void MoveTop() {
		// Raises the frame pieces after the window, so they stay drawn together with it.
		super.MoveTop();
		if(m_FrameSprites != null){
			for(int i=0;i<UIWindow._FRAME_ELEMS;i++){
				m_FrameSprites[i].MoveTop();
			}
		}
	}

		

	//
	//		Update Frame Textures
	//
	void UpdateFrameTextures(){

		Sprite sprite = null;



		// Walks all _FRAME_ELEMS pieces; an index with no matching constant falls through the
		// switch untouched.
		for(int i=0;i<UIWindow._FRAME_ELEMS;i++){

			UpdateFrameElemTexture(i);

		}



	}

		

	//
	//		Calculate size
	//
	Vector CalculateSize(){

		// Scales the logical size by the screen, then by the parent's pixel size on axes with
		// parent sizing: width 0.5 in a 400-pixel parent gives 200.
		m_fDimX = GameObject.GetScreenWidth();

		m_fDimY = GameObject.GetScreenHeight();

		

		Vector vNewSize = new Vector(m_vLogicSize.fX * m_fDimX, m_vLogicSize.fY * m_fDimY, 0.0f);



		if(this.m_bParentSizingX){

			// The parent cache is refreshed only when an axis depends on it.
			UpdateParentPos();

			vNewSize.fX = m_vLogicSize.fX * m_vParentSize.fX;

		}

		if(this.m_bParentSizingY){

			UpdateParentPos();

			vNewSize.fY = m_vLogicSize.fY * m_vParentSize.fY;

		}

		return vNewSize;

	}

		

	//
	//	Set logical size, calculate real, update frames
	//
	void SetLogicSize(Vector vSize){

		// Stores the vector itself and lays out immediately.
		m_vLogicSize = vSize;

		OnSizeAndPos();

	}

		

	//
	//		Check Effect Size
	//
	void CheckEffectSize(){

		// Ends a size effect within tolerance: snaps to the target size, corrects the position for
		// the last bit of growth, then finishes any unroll or roll-up in progress.
		float fDiff = m_vEffectDestSize.Distance(GetLogicSize());

		GameObject.LogLine(this+" CheckEffectSize() fDiff: "+fDiff + " tolerance "+m_fEffectSizeTolerance);

		if(fDiff<m_fEffectSizeTolerance){

			Vector vOldSize = GetRealSize();

			SetLogicSize(m_vEffectDestSize);

			FittPosToSize(vOldSize, false);

			OnSizeAndPos();



			if(m_bUnrollingState){

				m_bUnrollingState = false;

				// A finished unroll starts revealing the children one by one.
				ShowEffectChilds();

			}



			if(m_bRollingState){

				// A finished roll-up puts back the rect saved by HideWithEffect before hiding, so
				// the next show uses the full layout.
				SetLogicPos(this.m_vRollEndPos);

				SetLogicSize(this.m_vRollEndSize);

				OnSizeAndPos();

				m_bRollingState = false;

				Hide();

			}



			m_bEffectSize = false;

			OnEffectSizeEnd();

		}

	}

		

	//
	//		ShowEffectChilds
	//
	public void ShowEffectChilds() {

		// Restarts the child counter and schedules the first reveal with no delay; each reveal
		// schedules the next one.
		m_nRollShowChildCount = 0;

		CallMethodIn("ShowEffectNextChild", 0.0f);



	}

		

	//
	//	LoadIncluded
	//
	boolean LoadIncluded(String sFileName) {

		// Loads the children of the first top-level Included keyword in the file into this window.
		// Returns false if the file does not parse or has no such keyword.
		ParseKeyword root = GameObject.ParseFile(sFileName);



		if(root == null){

			GameObject.CrashLog("No file !\n");

			return false;

		}



		for(ParseKeyword key = root;key != null;key = key.GetNext()){

			if(key.Equals("Included")){

				Load(key);

				return true;

			}

		}



		return false;

	}

		

	//
	//		SetCursorForMembers
	//
	void SetCursorForMembers(String sCurTex){

		// Records the cursor texture for the whole subtree; it is applied later, for example by
		// NoEditState, not here.
		m_sCursorTex = sCurTex;

		int cnt = m_vChildWindows.size();

		for(int i=0;i<cnt;i++){

			UIWindow wnd = (UIWindow)m_vChildWindows.elementAt(i);

			wnd.SetCursorForMembers(sCurTex);

		}

	}

		

	//
	//		SetLogicPos
	//
	void SetLogicPos(Vector vPos){

		// Stores the vector itself and lays out immediately.
		m_vLogicPos = vPos;

		OnSizeAndPos();

	}

		

	//
	//		SearchAndRemove
	//
	boolean SearchAndRemove(UIWindow cWndToDel) {



		// Depth-first search for a window anywhere below this one. The match has its textures
		// released and its own subtree torn down, and is then removed from its parent's list and
		// deleted. The loop returns right after, so the shortened list is not read again.
		int cnt = m_vChildWindows.size();

		for(int i=0;i<cnt;i++){

			UIWindow wnd = (UIWindow)m_vChildWindows.elementAt(i);



			if(cWndToDel == wnd){

				wnd.ReleaseTextures();

				wnd.Remove();

				RemoveChild(wnd);

				wnd.delete();

				wnd = null;

				cWndToDel = null;

				return true;

			}else{

				boolean bDeleted = wnd.SearchAndRemove(cWndToDel);

				if(bDeleted) return true;

			}

		}



		return false;



	}

		

	//
	//		RemoveChild
	//
	void RemoveChild(UIWindow wnd){

		// Detaches from the sprite parent and from the list; the child's m_wndParent is left as it
		// was.
		wnd.DetachFromParent();

		m_vChildWindows.removeElement(wnd);

	}

		

	//
	//		MoveTopChild
	//
	public void MoveTopChild(UIWindow cWndToTop) {



		// Moves the child to the front of the list only. A child already first, or not found,
		// leaves the order unchanged, and sprite drawing order is not touched here.
		int nInd = -1;



		int cnt = m_vChildWindows.size();

		for(int i=0;i<cnt;i++){

			UIWindow cWnd = (UIWindow)m_vChildWindows.elementAt(i);

			if(cWnd == cWndToTop){

				nInd = i;

				break;

			}

		}



		if(nInd > 0){

			m_vChildWindows.removeElementAt(nInd);

			m_vChildWindows.insertElementAt(cWndToTop, 0);

		}

	}

		

	//
	//		Confirm Size and Pos
	//
	void ConfirmSizeAndPos(){

		// Takes the sprite's current pixel rect as the new layout and writes it back into logic
		// values. Centered axes keep their logical coordinate, since GetRealX/GetRealY rebuild the
		// pixel value from it.
		if(m_bParentPositionig){



			UpdateParentPos();



		}



		float fX = 0.0f; float fY = 0.0f; float fZ = 0.0f;



		if(m_bParentCenteringX){

			fX = GetRealX();

		}else fX = this.GetPos().fX;

		if(m_bParentCenteringY){

			fY = GetRealY();

		}else fY = this.GetPos().fY;

		fZ = GetPos().fZ;

		

		SetRealPos(new Vector(fX, fY, fZ));



		// Recomputes the logical size from the current pixel size.
		SetRealSize(GetSize());

	}

		

	//
	//		FunkcjeEffectowe()
	//
	public void ShowEffectNextChild() {

		// Reveals one child with its own show effect and reschedules itself. With 3 children and
		// 0.1 s, they appear at 0, 0.1 and 0.2 s, and the call after the last does nothing.
		if(m_nRollShowChildCount < m_vChildWindows.size()){





			UIWindow wnd = (UIWindow)m_vChildWindows.elementAt(m_nRollShowChildCount);



			wnd.ShowWithEffect();



			m_nRollShowChildCount ++;



			CallMethodIn("ShowEffectNextChild", m_fRollShowChildTime);



		}



	}

		

	//
	//		Get Data
	//
	Object GetData(){

		return m_cData;

	}

		

	//
	//		To String
	//
	public String toString() {

		if(m_sId != null) return new String(m_sId)+" ["+super.toString()+"]";

		return "<noname> ["+super.toString()+"]";

	}

		

	//
	//		SetEditState
	//
	public void SetEditState(){

		// Remembers the current state's class name for ExitEditState, then switches to EditState.
		if(CurrentState != null){

			m_cOldStateName = CurrentState.getClass().getName();

		}

		SetState("EditState");

	}

		

	//
	//		Is Edit State
	//
	boolean IsEditState(){

		return m_bEditState;

	}

		

	//
	//		OnMouseLeave
	//
	void OnMouseLeave(float fMouseX, float fMouseY){

		if(m_bActive == false) return;

	}

		

	//
	//		OnEffectPosStart
	//
	public void OnEffectPosStart() {

	}

		

	//
	//		OnEffectAlphaStart
	//
	public void OnEffectAlphaStart() {

	}

		

	//
	//		EffectAngleStart
	//
	public void OnEffectAngleStart() {

	}

		

	//
	//		Create frame sprites
	//
	void CreateFrameSprites(){

		//Tworzymy frame tylko jesli ktos zaloadowal inteligentny ze mu to wytwarza!

		if(m_vFrameCornerSize == null) return;

		// Builds at most one set, and only when a corner size is set and the two dimensions are
		// not both zero.
		if(m_FrameSprites != null) return;

		if(m_vFrameCornerSize.fX == 0) if(m_vFrameCornerSize.fY == 0) return;



		// The window's own texture is cleared because the frame pieces draw it from now on.
		SetNoTexture();



		// Sets the shared count to 12 for every window; only nine piece constants exist, so the
		// per-piece switches leave the last three pieces as created.
		UIWindow._FRAME_ELEMS = 12;

		m_FrameSprites = new Sprite[UIWindow._FRAME_ELEMS];

		

		Sprite sprite = null;

		for(int i=0;i<UIWindow._FRAME_ELEMS;i++){

			sprite = (Sprite)CreateObject("Sprite");

			m_FrameSprites[i] = sprite;

			// Added through the Sprite overload of AddChild, so the pieces are sprite children
			// only and walks over m_vChildWindows never see them.
			AddChild(sprite);

			sprite.Show();

		}

	}

		

	//
	//		UpdateFrameSprites
	//
	void UpdateFrameSprites(){

		// Keeps the pieces in step with m_vFrameCornerSize: they are removed when it is null or
		// zero length, laid out and re-cut when present, and created when missing.
		if(m_FrameSprites != null){

			if(m_vFrameCornerSize == null){

				RemoveFrameSprites();

				return;

			}



			if(m_vFrameCornerSize.Len() == 0.0f){

				RemoveFrameSprites();

				return;

			}



			UpdateFrameSizes();

 			UpdateFrameTextures();

		}else{

			CreateFrameSprites();

		}

	}

		

	//
	//		UpdateGSObjectName
	//
	void UpdateGSObjectName(){

		if(m_sId != null) SetName(m_sId);

	}

		

	//
	//		ClearModal
	//
	void ClearModal(){





	}

		

	//
	//		Get elem
	//
	UIWindow GetElem(String sId){

		// Depth-first search by id. A child without an id is skipped together with its whole
		// subtree.
		int cnt = m_vChildWindows.size();

		for(int i=0;i<cnt;i++){

			UIWindow wnd = (UIWindow)m_vChildWindows.elementAt(i);

			if(wnd.m_sId != null){

				if(wnd.m_sId.equals(sId)) return wnd;

				else{

					UIWindow found = wnd.GetElem(sId);

					if(found != null) return found;

				}

			}

		}

		

		return null;

	}

		

	//
	//		Hide with effect
	//
	public void HideWithEffect() {



		// Children are hidden at once; then the window fades, rolls up, or both. Without either,
		// it is hidden immediately.
		int cnt = m_vChildWindows.size();

		for(int i=0;i<cnt;i++){

			UIWindow wnd = (UIWindow)m_vChildWindows.elementAt(i);

			wnd.Hide();

		}



		if(this.m_bRolling == false) if(this.m_fEffectAlphaHideTime <= 0.0f){

			Hide();

			return;

		}



		// Saves the current alpha so OnEffectAlphaEnd can restore it after hiding.
		if(this.m_fEffectAlphaHideTime > 0.0f){

			m_bAlphaHidingState = true;

			m_fEffectHideAlphaAfter = this.m_fTextureAlpha;

			SetEffectDestAlpha(0.0f, m_fEffectAlphaHideTime);

		}





		if(this.m_bRolling){

			// Saves the current logical rect for CheckEffectPos to restore. The shrink uses the
			// show time and show mode, with no position pre-shift, so it collapses toward the
			// reference point.
			m_vRollEndPos = new Vector(GetLogicPos());

			m_vRollEndSize = new Vector(GetLogicSize());



			m_bRollingState = true;



			GameObject.LogLine("ShowEffect in time "+m_fRollShowTime);



			//Zwijaj do zerowego rozmiaru

			SetEffectDestSize(new Vector(0, 0, 0), m_fRollShowTime, m_nRollShowMode, false);

		}





	}

		

	//
	//		TestAction()
	//
	public void TestAction() {

		

		int cnt = m_vChildWindows.size();

		for(int i=0;i<cnt;i++){

			UIWindow wnd = (UIWindow)m_vChildWindows.elementAt(i);

			wnd.TestAction();

		}

	}

		

	//
	//		GetLogicSizeX
	//
	float GetLogicSizeX(){

		return m_vLogicSize.fX;

	}

		

	//
	//		GetRealY
	//
	float GetRealY(){

		if(m_bParentPositionig){

			return m_vParentSize.fY * m_vLogicPos.fY + m_vParentPos.fY;

		}else{

			return m_fDimY * m_vLogicPos.fY;

		}

	}

		

	//
	//		AreDataUpdated
	//
	boolean AreDataUpdated(){

		// True if this window or any descendant has been marked by MarkDataUpdated since the last
		// DismissDataUpdate.
		if(m_bWasDataUpdate) return true;

		int cnt = m_vChildWindows.size();

		for(int i=0;i<cnt;i++){

			UIWindow wnd = (UIWindow)m_vChildWindows.elementAt(i);

			if(wnd.AreDataUpdated()) return true;

		}

		return false;

	}

		

	//
	//		EditUpdated
	//
	void EditUpdated(){

		// Refreshes the border only for a visible window that is being edited.
		if(m_bEditState){

			if(IsVisible()){

				DisplayEditBorder();

			}

		}

	}

		

	//
	//		Set texture alpha
	//
	void SetTextureAlpha(float fTextureAlpha){

		// The remembered alpha is what Show reapplies and what fades start from.
		m_fTextureAlpha = fTextureAlpha;

		SetAlpha(m_fTextureAlpha);

	}

		

	//
	//	Get real by parent X
	//
	float GetRealByParentX(){

		// Horizontal twin of GetRealByParentY: parent x 0, width 800 and own width 200, centered,
		// give 0 + 400 - 100 = 300.
		float fX;

		if(this.m_bParentCenteringX == true){

			float fMyHalf = this.GetRealSize().fX / 2.0f;

			float fParentHalf = m_vParentSize.fX / 2.0f;

			fX = m_vParentPos.fX + fParentHalf - fMyHalf;

		}else{

			fX = m_vParentPos.fX + m_vParentSize.fX * m_vLogicPos.fX;

		}

		return fX;

	}

		

	//
	//		ConfirmEdit
	//
	void ConfirmEdit(){

		// Same write-back as ConfirmSizeAndPos, followed by a relayout of the subtree and a
		// data-update mark, so AreDataUpdated reports the edit.
		if(m_bParentPositionig){



			UpdateParentPos();



		}



		float fX = 0.0f; float fY = 0.0f; float fZ = 0.0f;



		if(m_bParentCenteringX){

			fX = GetRealX();

		}else fX = this.GetPos().fX;

		if(m_bParentCenteringY){

			fY = GetRealY();

		}else fY = this.GetPos().fY;

		fZ = GetPos().fZ;

		

		SetRealPos(new Vector(fX, fY, fZ));



		SetRealSize(GetSize());



		ReloadSizeAndPos();



		MarkDataUpdated();

	}

		

	//
	//		CallOnUICommand
	//
	public native void CallOnUICommand(UIWindow cWnd, int nCommand);

	//
	//		Load
	//
	boolean Load(ParseKeyword wndKey) {





		// Reads each child keyword of wndKey in order, so later keys override earlier ones and an
		// included file's keys apply where LoadIncluded appears.
		ParseKeyword paramKey = wndKey.GetChild();



		while(paramKey != null){
			if(paramKey.Equals("LoadIncluded")){
				LoadIncluded(paramKey.GetSParam(0));
			}
			if(paramKey.Equals("Id")){
				m_sId = paramKey.GetSParam(0);
			}
			// Child elements are created by class name and given the supervisor. Their parameters
			// are class, id and definition type; Button and Edit have text before the type. An
			// element whose id equals its keyword, such as a Window with id Window, is stored as a
			// pattern with the supervisor instead of becoming a child.
			if(paramKey.Equals("Window")){
				if(m_bLogging) GameObject.LogLine("WYKRYLEM: Window ---");
				String sClassName = paramKey.GetSParam(0);
				UIWindow cWnd = CreateUIObject(sClassName);
				cWnd.m_sClassName = sClassName;

				if(this instanceof UIControlObject) cWnd.m_cSupervisor = (UIControlObject)this;
				else cWnd.m_cSupervisor = this.m_cSupervisor;

				cWnd.m_sId = paramKey.GetSParam(1);
				cWnd.m_sDefType = paramKey.GetSParam(2);
				if(LoadPatternableElem(paramKey, cWnd, "Window")){
					if(cWnd.m_sId.equals("Window")){

						if(this instanceof UIControlObject) ((UIControlObject)this).AddPattern(cWnd);

						else m_cSupervisor.AddPattern(cWnd);

					}else{

						AddChild(cWnd);

					}
				}
			}

			if(paramKey.Equals("Static")){

				if(this.m_bLogging) GameObject.LogLine("Key: Static ---");

				String sClassName = paramKey.GetSParam(0);
				// The cast throws ClassCastException if the named class is not a UIStatic.
				UIWindow cStatic = (UIStatic)CreateUIObject(sClassName);
				cStatic.m_sClassName = sClassName;
				if(this instanceof UIControlObject) cStatic.m_cSupervisor = (UIControlObject)this;
				else cStatic.m_cSupervisor = this.m_cSupervisor;
				cStatic.m_sId = paramKey.GetSParam(1);
				cStatic.m_sDefType = paramKey.GetSParam(2);

				if(LoadPatternableElem(paramKey, cStatic, "Static")){
					if(cStatic.m_sId.equals("Static")){
						if(this instanceof UIControlObject) ((UIControlObject)this).AddPattern(cStatic);
						else m_cSupervisor.AddPattern(cStatic);
					}else{
						AddChild(cStatic);
					}
				}else{
					GameObject.LogLine("Zjebany static");
				}
			}

			if(paramKey.Equals("ControlObject")){
				if(m_bLogging) GameObject.LogLine("WYKRYLEM: ControlObject ---");
				String sClassName = paramKey.GetSParam(0);
				UIControlObject cCtl = (UIControlObject)CreateUIObject(sClassName);
				cCtl.m_sClassName = sClassName;
				if(this instanceof UIControlObject) cCtl.m_cSupervisor = (UIControlObject)this;
				else cCtl.m_cSupervisor = this.m_cSupervisor;
				cCtl.m_sId = paramKey.GetSParam(1);
				cCtl.m_sDefType = paramKey.GetSParam(2);
				if(LoadPatternableElem(paramKey, cCtl, "ControlObject")){
					if(cCtl.m_sId.equals("ControlObject")){
						if(this instanceof UIControlObject) ((UIControlObject)this).AddPattern(cCtl);
						else m_cSupervisor.AddPattern(cCtl);
					}else{
						AddChild(cCtl);
					}
				}
			}

			if(paramKey.Equals("Button")){
				if(this.m_bLogging) GameObject.LogLine("WYKRYLEM: Button ---");
				String sClassName = paramKey.GetSParam(0);
				UIButton btn = (UIButton)CreateUIObject(sClassName);
				btn.m_sClassName = sClassName;
				if(this instanceof UIControlObject)btn.m_cSupervisor = (UIControlObject)this;
				else btn.m_cSupervisor = this.m_cSupervisor;
				btn.m_sId = paramKey.GetSParam(1);
				btn.m_sText = paramKey.GetSParam(2);
				btn.m_sDefType = paramKey.GetSParam(3);
				if(LoadPatternableElem(paramKey, btn, "Button")){
					if(btn.m_sId.equals("Button")){
						if(this instanceof UIControlObject)
							((UIControlObject)this).AddPattern(btn);
						else m_cSupervisor.AddPattern(btn);
					}else{
						AddChild(btn);
					}
				}
			}

			if(paramKey.Equals("Menu")){
				if(this.m_bLogging) GameObject.LogLine("WYKRYLEM: Menu ---");
				String sClassName = paramKey.GetSParam(0);
				UIMenu menu = (UIMenu)CreateUIObject(sClassName);
				menu.m_sClassName = sClassName;
				if(this instanceof UIControlObject)menu.m_cSupervisor = (UIControlObject)this;
				else menu.m_cSupervisor = this.m_cSupervisor;
				menu.m_sId = paramKey.GetSParam(1);
				menu.m_sDefType = paramKey.GetSParam(2);
				if(LoadPatternableElem(paramKey, menu, "Menu")){
					if(menu.m_sId.equals("Menu")){
						// Menu patterns always go to m_cSupervisor, even when this window is
						// itself a control object.
						m_cSupervisor.AddPattern(menu);
					}else{
						AddChild(menu);
					}
				}
			}

			if(paramKey.Equals("Edit")){
				if(m_bLogging) GameObject.LogLine("WYKRYLEM: Edit ---");
				String sClassName = paramKey.GetSParam(0);
				UIEdit cEdit = (UIEdit)CreateUIObject(sClassName);
				cEdit.m_sClassName = sClassName;
				if(this instanceof UIControlObject)cEdit.m_cSupervisor = (UIControlObject)this;
				else cEdit.m_cSupervisor = this.m_cSupervisor;
				cEdit.m_sId = paramKey.GetSParam(1);
				cEdit.m_sText = paramKey.GetSParam(2);
				cEdit.m_sDefType = paramKey.GetSParam(3);

				// Edit does its own pattern lookup: it starts from the Edit pattern, or the Button
				// pattern if there is none. A Regular edit with neither pattern is neither loaded
				// nor attached.
				if(cEdit.m_sDefType.equals("Regular")){

					UIButton pattWnd = (UIButton)m_cSupervisor.GetPattern("Edit");
					if(pattWnd == null) pattWnd = (UIButton)m_cSupervisor.GetPattern("Button");
					if(pattWnd != null){
						pattWnd.Copy(cEdit, pattWnd);
						cEdit.Load(paramKey);
						if(cEdit.m_sId.equals("Edit")){
							if(this instanceof UIControlObject)
								((UIControlObject)this).AddPattern(cEdit);
							else
								m_cSupervisor.AddPattern(cEdit);
						}else{
							AddChild(cEdit);
						}
					}
				}
				if(cEdit.m_sDefType.equals("Specific")){
					cEdit.Load(paramKey);
					if(cEdit.m_sId.equals("Edit")){
						m_cSupervisor.AddPattern(cEdit);
					}else{
						AddChild(cEdit);
					}
				}
			}



			// Each of these keys lays out at once with the values known so far; the final
			// OnSizeAndPos below uses the complete set.
			if(paramKey.Equals("LogicPos")){
				float fV0 = paramKey.GetFParam(0);
				float fV1 = paramKey.GetFParam(1);
				Vector vPos = new Vector(fV0, fV1, 0.0f);
				SetLogicPos(vPos);
			}

			if(paramKey.Equals("LogicSize")){
				float fV0 = paramKey.GetFParam(0);
				float fV1 = paramKey.GetFParam(1);
				Vector vSize = new Vector(fV0, fV1, 0.0f);
				SetLogicSize(vSize);
			}

			// Value 1 enables; any other value disables.
			if(paramKey.Equals("Mouse")){
				int nVal = paramKey.GetIParam(0);
				if(nVal == 1){
					SetProcessMouse(true);
				}else{
					SetProcessMouse(false);
				}
			}

			if(paramKey.Equals("Keyboard")){
				int nVal = paramKey.GetIParam(0);
				if(nVal == 1){
					SetProcessKb(true);
				}else{
					SetProcessKb(false);
				}
			}

			if(paramKey.Equals("Joy")){
				int nVal = paramKey.GetIParam(0);
				if(nVal == 1){
					SetProcessJoy(true);
				}else{
					SetProcessJoy(false);
				}
			}

			// A new UITexture is created and loaded at once; a null rect means the whole texture
			// is used.
			if(paramKey.Equals("Texture")){
					m_cNormalTexture = new UITexture(this);
					m_cNormalTexture.m_sFileName = paramKey.GetSParam(0);
					m_cNormalTexture.m_rRect = null;
					LoadTexture(m_cNormalTexture);
			}

			if(paramKey.Equals("TextureAlpha")){
				SetTextureAlpha(paramKey.GetFParam(0));
			}

			if(paramKey.Equals("TextureRect")){
					m_cNormalTexture = new UITexture(this);
					m_cNormalTexture.m_sFileName = paramKey.GetSParam(0);
					// The six numbers after the file name are passed straight to SetRect.
					m_cNormalTexture.SetRect(paramKey.GetFParam(1), paramKey.GetFParam(2), paramKey.GetFParam(3), paramKey.GetFParam(4), paramKey.GetFParam(5), paramKey.GetFParam(6));
					LoadTexture(m_cNormalTexture);
			}


			if(paramKey.Equals("FrameCornerSize")){
				// Corner size values are read as integers.
				m_vFrameCornerSize = new Vector(paramKey.GetIParam(0), paramKey.GetIParam(1), 0.0f);
			}

		

			if(paramKey.Equals("EditStateOnInit")){
				int nVal = paramKey.GetIParam(0);
				if(nVal == 1){
					m_bEditStateOnInit = true;
				}else{
					m_bEditStateOnInit = false;
				}
			}

			if(paramKey.Equals("Visible")){
				int nVal = paramKey.GetIParam(0);
				if(nVal == 1){
					m_bVisible = true;
				}else{
					m_bVisible = false;
				}
			}

			// Hidden takes no value and always hides, unlike Visible.
			if(paramKey.Equals("Hidden")){
				m_bVisible = false;
			}

			// For these alignment keys, values other than 0 or 1 leave the flag unchanged.
			if(paramKey.Equals("ParentPositioning")){
				int nVal = paramKey.GetIParam(0);
				if(nVal == 1) m_bParentPositionig = true;
				if(nVal == 0) m_bParentPositionig = false;
			}
			if(paramKey.Equals("ParentCenteringX")){
				int nVal = paramKey.GetIParam(0);
				if(nVal == 1) m_bParentCenteringX = true;
				if(nVal == 0) m_bParentCenteringX = false;
			}
			if(paramKey.Equals("ParentCenteringY")){
				int nVal = paramKey.GetIParam(0);
				if(nVal == 1) m_bParentCenteringY = true;
				if(nVal == 0) m_bParentCenteringY = false;
			}
			if(paramKey.Equals("ParentSizingX")){
				int nVal = paramKey.GetIParam(0);
				if(nVal == 1) m_bParentSizingX = true;
				if(nVal == 0) m_bParentSizingX = false;
			}
			if(paramKey.Equals("ParentSizingY")){
				int nVal = paramKey.GetIParam(0);
				if(nVal == 1) m_bParentSizingY = true;
				if(nVal == 0) m_bParentSizingY = false;
			}



			paramKey = paramKey.GetNext();

		}



		// Frame pieces are built once loading has set the corner size; a later AddChild finds them
		// already made.
		if(m_FrameSprites == null){

			if(m_vFrameCornerSize != null){



				CreateFrameSprites();



			}

		}



		// Applies the loaded texture (to the frame pieces if they exist) and lays the window out
		// with the final values.
		OnTextureChange();

		OnSizeAndPos(); //after loading

		return true;

	}

		

	//
	//		OnEffectAlphaEnd
	//
	public void OnEffectAlphaEnd() {

		// Ends a fade-out hide: hides the window, then restores the alpha saved by HideWithEffect
		// so a later Show is visible.
		if(this.m_bAlphaHidingState){

			Hide();

			SetTextureAlpha(m_fEffectHideAlphaAfter);

			m_bAlphaHidingState = false;

		}

	}

		

	//
	//		OnRBUp
	//
	void OnRBUp(float fMouseX, float fMouseY){

	}

		

	//
	//		UpdateParentPos
	//
	void UpdateParentPos(){

		// Refreshes the cached parent rect in pixels. A parent that is itself parent-positioned
		// updates its own cache first, recursively up the chain, and is placed with centering
		// taken into account; otherwise its position comes from its logic values. A root window
		// uses the whole screen.
		if(m_wndParent != null){

			if(m_wndParent.m_bParentPositionig){

				m_wndParent.UpdateParentPos();

				m_vParentPos = new Vector(m_wndParent.GetRealByParentX(), m_wndParent.GetRealByParentY(), 0.0f);

			}else{

				m_vParentPos = new Vector(m_wndParent.GetRealX(), m_wndParent.GetRealY(), 0.0f);

			}

			m_vParentSize = new Vector(m_wndParent.GetRealSize().fX, m_wndParent.GetRealSize().fY, 0);

		}else{

			m_vParentPos = new Vector(0.0f, 0.0f, 0.0f);

			m_vParentSize = new Vector(m_fDimX, m_fDimY, 0.0f);

		}

	}

		

	//
	//		Set pos
	//
	public void SetPos(Vector vPos)

	{

		// Every absolute move also lays out the frame pieces again.
		SetRealPos(vPos);



		if(m_FrameSprites != null){

			UpdateFrameSizes();

 			UpdateFrameTextures();

		}

	}

		

	//
	//		Remove
	//
	void Remove(){

		// Tears down the whole subtree: each child is taken from the front of the list, releases
		// its textures, removes its own children and is deleted, until the list is empty.
		int cnt = m_vChildWindows.size();



		while(m_vChildWindows.size() > 0){



			UIWindow wnd = (UIWindow)m_vChildWindows.elementAt(0);

			RemoveChild(wnd);

			wnd.ReleaseTextures();

			wnd.Remove();

			wnd.DetachFromParent();

			wnd.delete();

			wnd = null;

		}



		// Then this window's own edit border and links are cleared; the frame piece references are
		// dropped without deleting the sprites.
		DestroyEditBorder();



		m_cSupervisor = null;



		m_wndParent = null;



		

		if(m_FrameSprites != null){

			for(int i=0;i<m_FrameSprites.length;i++){

				m_FrameSprites[i] = null;

			}

			m_FrameSprites = null;

		}



	}

		

	//
	//		GetSizeString
	//
	String GetSizeString(){

		return GetSize().toString();

	}

		

	//
	//		SetEditMouseProcess
	//
	void SetEditMouseProcess(){

		// Turns mouse input on for this window and every ancestor, root first, so events reach the
		// edited window; each step is logged to the crash log.
		GameObject.CrashLog("SetMouse for "+this+" \n ");

		if(m_wndParent != null) m_wndParent.SetEditMouseProcess();



		ProcessMouse(true);

	}

		

	//
	//		SetEffectDestPos
	//
	void SetEffectDestPos(Vector vEffectDestPos, float fTime){

		// Starts a straight-line move in logical units: from (0.1,0.1) to (0.5,0.1) in 2 s gives
		// speed 0.2 per second along (1,0).
		GameObject.LogLine(" SetEffectDestPos() ");

		m_vEffectDestPos = vEffectDestPos;

		m_bEffectPos = true;



		m_bEffectFirstPos = true;

		m_fEffectPosTime = fTime;



		m_vEffectPosDiff = new Vector(vEffectDestPos);

		m_vEffectPosDiff.Sub(this.GetLogicPos());

		m_fEffectPosSpeed = m_vEffectPosDiff.Len() / fTime;

		m_vEffectPosDiff.Normalize();



		OnEffectPosStart();

	}

		

	//
	//		OnEffectPos
	//
	void OnEffectPos(float fTimeDiff){

		GameObject.LogLine(this+" OnEffectPos() "+GetModule().GetTime());

		if(m_bEffectFirstPos){

			m_bEffectFirstPos = false;

			return;

		}

		// Each step moves speed times elapsed time along the direction: 0.05 s at 0.2 per second
		// moves 0.01.
		float fS = fTimeDiff * m_fEffectPosSpeed;

		Vector vMove = new Vector(m_vEffectPosDiff);

		vMove.Mul(fS);

		Vector vLogicPos = new Vector(m_vLogicPos);

		vLogicPos.Add(vMove);

		SetLogicPos(vLogicPos);

		OnSizeAndPos();

		

	}

		

	//
	//		onEffectAngleEnd
	//
	public void OnEffectAngleEnd() {

	}

		

	//
	//		Set effect rolling
	//
	void SetEffectRolling(boolean bSet){

		m_bRolling = bSet;

	}

		

	//
	//		Dismiss data update
	//
	void DismissDataUpdate(){

		// Clears the mark on every descendant first, then on this window.
		int cnt = m_vChildWindows.size();

		for(int i=0;i<cnt;i++){

			UIWindow wnd = (UIWindow)m_vChildWindows.elementAt(i);

			wnd.DismissDataUpdate();

		}

		m_bWasDataUpdate = false;

	}

		

	//
	//		Set effect pos param
	//
	void SetEffectPosParam(float fTolerance){

		m_fEffectPosTolerance = fTolerance;

	}

		

	//
	//		SetEffect alpha param
	//
	void SetEffectAlphaParam(float fTolerance){

		m_fEffectAlphaTolerance = fTolerance;

	}

		

	//
	//		Hide
	//
	public void Hide()

	{

		// Mouse input stays on while this window or a descendant is being edited, so dragging
		// keeps working; the remembered flags are not touched.
		m_bVisible = false;



		if(m_bEditState == false)

		if(IsAnyChildEdited() == false)

		{

			ProcessMouse(false);

		}

		ProcessKb(false);

		ProcessJoy(false);

		// The edit border is a separate sprite and must be hidden on its own.
		if(m_cEditBorder != null) if(m_bEditState == true) HideEditBorder();

		super.Hide();

	}

		

	//
	//		SetEffectAngeParam
	//
	void SetEffectAngleParam(float fTolerance){

		m_fEffectAngleTolerance = fTolerance;

	}

		

	//
	//		SetEffect hide param
	//
	void SetEffectHideParam(int nRollHideMode, float fEffectAlphaHideTime){

		m_nRollHideMode = nRollHideMode;

		m_fEffectAlphaHideTime = fEffectAlphaHideTime;



	}

		

	//
	//		Get LogicPosX
	//
	float GetLogicPosX(){

		return m_vLogicPos.fX;

	}

		

	//
	//		OnMouseEnter
	//
	void OnMouseEnter(float fMouseX, float fMouseY){

		if(m_bActive == false) return;

	}

		

	//
	//		InitBorder
	//
	void InitBorder(){

		// Attaches the border sprite once, next to this window under its parent (or directly to
		// the module for a root), so it can reach past the window's own rect.
		if(m_bInitBorder == true) return;

		m_bInitBorder = true;

 

		if(m_wndParent != null) m_wndParent.AddChild(m_cEditBorder);

		else if(GetModule() != null) GetModule().AddSprite(m_cEditBorder);

		m_cEditBorder.Hide(); //domyslnie ukryte

	}

		

	//
	//		HideEditBorder
	//
	void HideEditBorder(){

		if(m_bInitBorder) m_cEditBorder.Hide();

	}

		

	//
	//		DisplayEditBorder
	//
	void DisplayEditBorder(){

		if(m_cEditBorder != null){

			if(m_nEditTexture != -1){

				if(m_bInitBorder == false) InitBorder();

				// Stretches the whole border texture over the window rect grown by
				// m_fEditBorderWidth on each side: pos (100,50), size (200,80) and width 2 give
				// (98,48) and (204,84).
				m_cEditBorder.SetTexture(m_nEditTexture, new Rect(0.0f, 0.0f, 1.0f, 1.0f));



				Vector vWndPos = GetPos();

				Vector vWndSize = GetSize();

				Vector vBorderPos = new Vector(vWndPos.fX - m_fEditBorderWidth, vWndPos.fY - m_fEditBorderWidth, 0.0f);

				Vector vBorderSize = new Vector(vWndSize.fX + m_fEditBorderWidth*2, vWndSize.fY + m_fEditBorderWidth*2, 0.0f);



				m_cEditBorder.SetPos(vBorderPos);

				m_cEditBorder.SetSize(vBorderSize);

				m_cEditBorder.Show();

			}

		}

	}

		

	//
	//		OnButton
	//
	public native void CallOnUIButton(UIButton cButton);

	void OnButton(Button btnSender){



	}

		

	//
	//		DestroyEditBorder
	//
	void DestroyEditBorder(){

		// Releases the border texture, then detaches and deletes the sprite.
		if(m_cEditBorder == null) return;

		if(m_nEditTexture != -1){

			m_cEditBorder.ReleaseTexture(m_nEditTexture);

			m_nEditTexture = -1;

		}

		m_cEditBorder.DetachFromParent();

		m_cEditBorder.delete();

		m_cEditBorder = null;

	}

		

	//
	//		UpdateEffect
	//
	public void UpdateEffect() {

		// Runs at most one step per grain: with grain 0.03, frames 0.01 s apart are skipped until
		// 0.03 s have built up, and that whole span is passed on as fTimeDiff. Each active effect
		// steps and then checks for its end, and m_fLastEffectTime is refreshed only after a step.
		float fTimeDiff = GetTime() - m_fLastEffectTime;

		if(fTimeDiff<this.m_fEffectGrain) return;



		if(m_bEffectPos){

			OnEffectPos(fTimeDiff);

			CheckEffectPos();

		}



		if(m_bEffectSize){

			OnEffectSize(fTimeDiff);

			CheckEffectSize();

		}



		if(m_bEffectAlpha){

			GameObject.LogLine(" Update Effect Alpha ");

			OnEffectAlpha(fTimeDiff);

			CheckEffectAlpha();

		}



		if(m_bEffectAngle){

			OnEffectAngle(fTimeDiff);

			CheckEffectAngle();

		}



		m_fLastEffectTime = GetTime();



	}

		

	//
	//		Show with effect
	//
	public void ShowWithEffect() {

		// Shows the window at once, then optionally unrolls it from zero size and fades it in;
		// both can run together.
		Show();



		if(m_bUnrolling == false)if(m_fEffectAlphaShowTime <= 0.0f) return;



		if(m_bUnrolling){

			int cnt = m_vChildWindows.size();

			for(int i=0;i<cnt;i++){

				UIWindow wnd = (UIWindow)m_vChildWindows.elementAt(i);

				// Children stay hidden during the unroll and are revealed one by one when it ends,
				// from CheckEffectSize.
				wnd.Hide();

			}



			Vector vDestSize = new Vector(m_vLogicSize);

			// Collapses to zero size; vDestSize was copied beforehand because this changes the
			// logic size vector in place.
			SetRealSize(new Vector(0, 0, 0));



			this.m_bUnrollingState = true;



			GameObject.LogLine("ShowEffect in time "+m_fRollShowTime);



			SetEffectDestSize(vDestSize, m_fRollShowTime, m_nRollShowMode, true);

		}



		if(m_fEffectAlphaShowTime > 0.0f){



			// The fade runs from zero back up to the window's current alpha.
			float fDestAlpha = m_fTextureAlpha;

			SetTextureAlpha(0.0f);



			SetEffectDestAlpha(fDestAlpha, m_fEffectAlphaShowTime);

		}



	}

		

	//
	//		IsAnyChildEdited
	//
	boolean IsAnyChildEdited(){

		// True if this window or any descendant is in edit state; Show and Hide use it to leave
		// mouse input alone.
		if(m_bEditState == true) return true;

		int cnt = m_vChildWindows.size();

		for(int i=0;i<cnt;i++){

			UIWindow wnd = (UIWindow)m_vChildWindows.elementAt(i);

			if(wnd.IsAnyChildEdited()) return true;

		}

		return false;

	}

		

	//
	//		Load Texture
	//
	void LoadTexture(UITexture cTex){

		// Frees any engine texture cTex already holds, loads the file again and stores the new id;
		// a texture without a file name is left as it is.
		if(cTex == null) return;

		if(cTex.m_sFileName == null) return;

		if(cTex.m_nId != 0){

			ReleaseTexture(cTex.m_nId);

		}

		cTex.m_nId = AddTexture(cTex.m_sFileName, true, true);

	}

	//
	//		SetRealSize
	//
	void SetRealSize(Vector vSize){



		// Inverse of GetRealSize: width 200 on an 800 screen gives 0.25, or 0.5 with parent sizing
		// in a 400 parent. It writes into m_vLogicSize in place before resizing the sprite.
		if(this.m_bParentSizingX == false) m_vLogicSize.fX = vSize.fX / m_fDimX;

		else m_vLogicSize.fX = vSize.fX / m_vParentSize.fX;



		if(this.m_bParentSizingY == false) m_vLogicSize.fY = vSize.fY / m_fDimY;

		else m_vLogicSize.fY = vSize.fY / m_vParentSize.fY;



		super.SetSize(vSize);

	}

		

	//
	//		Set Parent size
	//
	void SetParentSize(Vector vSize){

		m_vParentSize = vSize;

	}

		

	//
	//		On Size and Pos
	//
	public void OnSizeAndPos(){

		// Position is set before size. The very first call on a window then runs the pair once
		// more, after size-dependent values such as centering offsets (which use GetRealSize) and
		// the parent cache have been refreshed; later calls run it once.
		SetPos(CalculatePos());

		SetSize(CalculateSize());

		if(m_nSizeAndPosCount<=0){

			m_nSizeAndPosCount ++;

			OnSizeAndPos();

		}

	}

		

	//
	//		SetParentPos
	//
	void SetParentPos(Vector vPos){

		m_vParentPos = vPos;

	}

		

	//
	//		UpdateFrameElemSizeAndPos
	//
	void UpdateFrameElemSizeAndPos(int nID){

		// Lays out one piece relative to the window: corners are fixed at corner size, edges
		// stretch along one axis, and the centre fills the rest. For a 200x100 window with 8-pixel
		// corners, CENTER is 184x84 at (8,8), RIGHT 8x84 at (192,8) and BOTTOM_RIGHT 8x8 at
		// (192,92).
		Sprite sprite = m_FrameSprites[nID];

		Vector vSize = GetSize();

		

		int nFrameWidth = (int)m_vFrameCornerSize.fX;

		int nFrameHeight = (int)m_vFrameCornerSize.fY;



		switch(nID){



		case _RIGHT:

			

			sprite.SetSize(new Vector(nFrameWidth, vSize.fY - nFrameHeight * 2, 0));

			sprite.SetRelativePos(new Vector(vSize.fX - nFrameWidth, nFrameHeight, 0)); 

			break;



		case _CENTER:

			sprite.SetSize(new Vector(vSize.fX - nFrameWidth * 2, vSize.fY - nFrameHeight * 2, 0));

			sprite.SetRelativePos(new Vector(nFrameWidth, nFrameHeight, 0));

			break;



		case _LEFT:

			sprite.SetSize(new Vector(nFrameWidth, vSize.fY - nFrameHeight * 2, 0));

			sprite.SetRelativePos(new Vector(0, nFrameHeight, 0));

			break;



		case _BOTTOM_RIGHT:

			sprite.SetSize(new Vector(nFrameWidth, nFrameHeight, 0));

			sprite.SetRelativePos(new Vector(vSize.fX - nFrameWidth, vSize.fY - nFrameHeight, 0));

			break;



		case _BOTTOM:

			sprite.SetSize(new Vector(vSize.fX - nFrameWidth * 2, nFrameHeight, 0));

			sprite.SetRelativePos(new Vector(nFrameWidth, vSize.fY - nFrameHeight, 0));

			break;



		case _BOTTOM_LEFT:

			sprite.SetSize(new Vector(nFrameWidth, nFrameHeight, 0));

			sprite.SetRelativePos(new Vector(0, vSize.fY - nFrameHeight, 0));

			break;



		case _TOP:

			sprite.SetSize(new Vector(vSize.fX - nFrameWidth * 2, nFrameHeight, 0));

			sprite.SetRelativePos(new Vector(nFrameWidth, 0, 0));

			break;



		case _TOP_LEFT:

			sprite.SetSize(new Vector(nFrameWidth, nFrameHeight, 0));

			sprite.SetRelativePos(new Vector(0, 0, 0));

			break;



		case _TOP_RIGHT:

			sprite.SetSize(new Vector(nFrameWidth, nFrameHeight, 0));

			sprite.SetRelativePos(new Vector(vSize.fX - nFrameWidth, 0, 0));

			break;

		}



	}

		

	//
	//		Update Logical SizeAndPos
	//
	void UpdateLogicSizeAndPos(Vector vRealSize, Vector vRealPos){

		// Converts a pixel rect to logic values. Size is always divided by the screen, even on
		// parent-sized axes, while position uses the parent rect when the window is
		// parent-positioned.
		UpdateParentPos();



		m_vLogicSize.fX = vRealSize.fX / m_fDimX;

		m_vLogicSize.fY = vRealSize.fY / m_fDimY;



		if(m_bParentPositionig){

			float fFromParentBeginX = vRealPos.fX - m_vParentPos.fX;

			float fFromParentBeginY = vRealPos.fY - m_vParentPos.fY;



			m_vLogicPos.fX = fFromParentBeginX / m_vParentSize.fX;

			m_vLogicPos.fY = fFromParentBeginY / m_vParentSize.fY;



		}else{

			m_vLogicPos.fX = vRealPos.fX / m_fDimX;

			m_vLogicPos.fY = vRealPos.fY / m_fDimY;

		}



	}

		

	//
	//		CheckEffectAngle
	//
	void CheckEffectAngle(){

		// Snaps once the rotation is within m_fEffectAngleTolerance of the target.
		float fDiff = Math.abs(GetRotation() - m_fEffectDestAngle);

		if(fDiff<m_fEffectAngleTolerance){

			SetRotation(m_fEffectDestAngle);

			m_bEffectAngle = false;

			OnEffectAngleEnd();

		}

	}

		

	//
	//		GetRealSize
	//
	Vector GetRealSize(){

		// Computed from logic values and the cached parent size rather than read from the sprite,
		// so it can differ from GetSize until the next layout.
		Vector vSize = new Vector(m_vLogicSize.fX * m_fDimX, m_vLogicSize.fY * m_fDimY, 0.0f);
	
		if(this.m_bParentSizingX){

			vSize.fX = m_vLogicSize.fX * m_vParentSize.fX;

		}

		if(this.m_bParentSizingY){

			vSize.fY = m_vLogicSize.fY * m_vParentSize.fY;

		}

		return vSize;

	}

		

	//
	//	Set Data
	//
	void SetData(Object cData){
		m_cData = cData;
	}

		

	//
	//		Add To Interface
	//
	void AddToInterface(java.util.Vector vElems){

		// Collects this window and its descendants in pre-order and activates each on the module;
		// AddMember runs on each child before recursing, so supervisor and cursor flow down.
		vElems.addElement(this);

		this.ActivateOnModule();

		int cnt = m_vChildWindows.size();

		for(int i=0;i<cnt;i++){

			UIWindow wnd = (UIWindow)m_vChildWindows.elementAt(i);

			AddMember(wnd);

			wnd.AddToInterface(vElems);

		}

	}

		

	//
	//		Fitt Pos To Size
	//
	void FittPosToSize(Vector vOldSize, boolean bInitPos){



		// Moves the window so that m_nReferPoint stays fixed while the size changes by new minus
		// old; with bInitPos the shift goes the other way, to pre-place the window at the start of
		// an effect. BOTTOM_RIGHT growing 20 wide moves x left by 20, and CENTER moves it by half
		// that.
		Vector vNewSize = GetRealSize();

		float fSizeDiffX = vNewSize.fX - vOldSize.fX;

		float fSizeDiffY = vNewSize.fY - vOldSize.fY;

		Vector vNewPos = null;



		switch(m_nReferPoint){



		case _CENTER:

			if(bInitPos){

				vNewPos = new Vector(GetRealX() + fSizeDiffX/2.0f, GetRealY() + fSizeDiffY/2.0f, 0.0f);

			}else{

				vNewPos = new Vector(GetRealX() - fSizeDiffX/2.0f, GetRealY() - fSizeDiffY/2.0f, 0.0f);

			}

			SetRealPos(vNewPos);

			break;



		case _BOTTOM_RIGHT:

			if(bInitPos){

				vNewPos = new Vector(GetRealX() + fSizeDiffX, GetRealY() + fSizeDiffY, 0.0f);

			}else{

				vNewPos = new Vector(GetRealX() - fSizeDiffX, GetRealY() - fSizeDiffY, 0.0f);

			}

			SetRealPos(vNewPos);

			break;



		case _BOTTOM_LEFT:

			if(bInitPos){

				// BOTTOM_LEFT keeps the left edge and TOP_RIGHT the top edge; values not handled
				// here change nothing.
				vNewPos = new Vector(GetRealX(), GetRealY() + fSizeDiffY, 0.0f);

			}else{

				vNewPos = new Vector(GetRealX(), GetRealY() - fSizeDiffY, 0.0f);

			}

			SetRealPos(vNewPos);

			break;



		case _TOP_RIGHT:

			if(bInitPos){

				vNewPos = new Vector(GetRealX() + fSizeDiffX, GetRealY(), 0.0f);

			}else{

				vNewPos = new Vector(GetRealX() - fSizeDiffX, GetRealY(), 0.0f);

			}

			SetRealPos(vNewPos);

			break;

		}



	}

		

	//
	//		Show
	//
	public void Show()

	{

		// Restores input from the remembered flags and reapplies the remembered alpha. Mouse input
		// is left alone while any part of the subtree is edited, since edit mode has already
		// turned it on.
		m_bVisible = true;



		if(m_cEditBorder != null) if(m_bEditState == true){

			m_cEditBorder.Show();

		}



		if(m_bEditState == false)
		if(IsAnyChildEdited() == false){

			ProcessMouse(m_bProcessingMouse);

		}

		ProcessKb(m_bProcessingKb);

		ProcessJoy(m_bProcessingJoy);

		SetAlpha(m_fTextureAlpha);

		super.Show();

	}

		

	//
	//		UpdateFrameSizes
	//
	void UpdateFrameSizes(){

		for(int i=0;i<UIWindow._FRAME_ELEMS;i++){

			UpdateFrameElemSizeAndPos(i);

		}

	}



	/**
	 * Idle edit state: it tracks whether the cursor is on the edge band or inside, shows the size
	 * or move cursor, and on a left press switches to EditResizeState or EditMoveState.
	 */
	public class EditState extends State{

		/**
		 * Whether the last move found the cursor inside, so the cursor image changes only when
		 * that flips.
		 */
		boolean bIsInnerFlag = false;

		boolean bLBDown = false;

		





		void OnLBUp(float fMouseX, float fMouseY){

			bLBDown = false;

		}



		void OnMouseLeave(float fMouseX, float fMouseY){

			// Leaving the window resets the mode to none, so a press outside starts no drag.
			if(m_currCursor == null) return;



			SetCursor(m_sCursorOutsideEditTex);

			bIsInnerFlag = false;

			m_nEditMode = 0;

			bLBDown = false;

		}



		public void OnEnter() {

			// Marks the window as edited, shows the border, turns mouse input on up the parent
			// chain and deactivates the children so they do not react during editing.
			m_bEditState = true;

			EditUpdated();



			ShowEditBorder();



			SetEditMouseProcess();



			int cnt = m_vChildWindows.size();

			for(int i=0;i<cnt;i++){

				UIWindow wnd = (UIWindow)m_vChildWindows.elementAt(i);

				wnd.SetActive(false);

			}



			// The initial cursor depends on where the cursor already is: inside the inner area
			// means move, on the edge band means size, and outside gives the outside cursor.
			if(m_currCursor != null){

				m_currCursor.InitToolTip(UIWindow.this.GetModule(), "data/interface/er_t_blue.png", new Rect(0.0f,0.0f,1.0f,1.0f), "MSSansSerif12", 0.5f, 0.5f, 0.5f, 1.0f);

				m_currCursor.DisplayToolTip("");

				if(m_sCursorTex == null) m_currCursor.Show();



				if(HitTest(m_currCursor.GetPos()))

				{

					if(IsCursorInner()) m_sEditCursorTex = m_sCursorMoveTex;

					else m_sEditCursorTex = m_sCursorSizeTex;

				}else{

					m_sEditCursorTex = m_sCursorOutsideEditTex;

				}

				SetCursor(m_sEditCursorTex);

			}

		}



		void OnLBDown(float fMouseX, float fMouseY){



			bLBDown = true;



			// Mode 1 starts a resize of the edge found by IsCursorInner and mode 2 starts a move;
			// mode 0 does nothing.
			if(m_nEditMode == 1){

				UIWindow.this.SetState("EditResizeState");

			}



			if(m_nEditMode == 2){

				UIWindow.this.SetState("EditMoveState");

			}



		}



		void OnMouseEnter(float fMouseX, float fMouseY){

			// The cursor enters across the edge band, so size mode holds until a move finds it
			// inside.
			m_sEditCursorTex = m_sCursorSizeTex;

			SetCursor(m_sEditCursorTex);

			m_nEditMode = 1;

			bIsInnerFlag = false;

		}



		boolean IsCursorInner(){

			// Sets m_nResizeEdge as a side effect. With window y 100, height 50 and sensitivity 3,
			// the inner band is 103 to 147, so y 101 marks the top edge. Top and bottom are tested
			// before left and right, so corners count as top or bottom. Returns true only strictly
			// inside; a cursor exactly on an inner boundary is neither inner nor an edge on that
			// axis.
			Vector vCursorPos = m_currCursor.GetPos();

			Vector vWndPos = GetPos();

			Vector vWndSize = GetSize();



			float fInnerTop = vWndPos.fY + m_fEditBorderSens;

			float fInnerBottom = vWndPos.fY + vWndSize.fY - m_fEditBorderSens;

			float fInnerLeft = vWndPos.fX + m_fEditBorderSens;

			float fInnerRight = vWndPos.fX + vWndSize.fX - m_fEditBorderSens;





			m_nResizeEdge = -1; //brak



			if(vCursorPos.fY < fInnerTop){



				m_nResizeEdge = 2; //top (gorna krawedz)

			}else{



				if(vCursorPos.fY > fInnerBottom)

				{

					m_nResizeEdge = 3; //bottom (dolna krawedz)

				}else{



					if(vCursorPos.fX < fInnerLeft){



						m_nResizeEdge = 0; //LEFT



					}else{

						if(vCursorPos.fX > fInnerRight)

						{

							m_nResizeEdge = 1; //RIGHT

						}

					}



				}



			}



			if(vCursorPos.fY > fInnerTop){

				if(vCursorPos.fY < fInnerBottom){

					if(vCursorPos.fX > fInnerLeft){

						if(vCursorPos.fX < fInnerRight) return true;

					}

				}

			}



			return false;



		}



		void OnMouseMove(float fMouseX, float fMouseY, int iButtonsFlags){

			//Sprawdz, czy kursor jest w srodku

			boolean bIsInner = IsCursorInner();



			// Mode changes only while the button is up, so a pressed drag keeps its mode.
			if(bLBDown == false){

				if(bIsInner){

					if(bIsInnerFlag == false){

						m_sEditCursorTex = m_sCursorMoveTex;

						SetCursor(m_sEditCursorTex);

						bIsInnerFlag = true;

						m_nEditMode = 2; //MOVE

					}

				}



				if(bIsInner == false){

					if(bIsInnerFlag == true){

						m_sEditCursorTex = m_sCursorSizeTex;

						SetCursor(m_sEditCursorTex);

						bIsInnerFlag = false;

						m_nEditMode = 1; //SIZE

					}

				}

			}

		}

	};



	/**
	 * Drags one edge. Every move recomputes from the size, position and cursor taken on entry, so
	 * small errors do not build up.
	 */
	public class EditResizeState extends State{



		Vector vSizeOnEnter = null;

		Vector vMousePosOnEnter = null;

		Vector vPosOnEnter = null;



		void OnLBUpOut(float fMouseX, float fMouseY){

			// Releasing, inside or outside, writes the result into logic values and returns to
			// EditState through CallMethodIn with zero delay.
			ConfirmEdit();

			UIWindow.this.CallMethodIn("SetEditState", 0.0f);

		}



		void OnMouseMoveOut(float fMouseX, float fMouseY, int iButtonsFlags){

			OnMouseMove(fMouseX, fMouseY, iButtonsFlags);

		}



		void OnLBDownOut(float fMouseX, float fMouseY){

			// A second press returns to EditState without calling ConfirmEdit.
			SetEditState();

		}



		void OnLBUp(float fMouseX, float fMouseY){

			ConfirmEdit();

			UIWindow.this.CallMethodIn("SetEditState", 0.0f);

		}



		void OnMouseLeave(float fMouseX, float fMouseY){

		}



		public void OnEnter() {

			vSizeOnEnter = GetSize();

			vPosOnEnter = GetPos();

			// m_currCursor must be set when this state is entered.
			vMousePosOnEnter = m_currCursor.GetPos();

			m_currCursor.DisplayToolTip("S:("+(int)vSizeOnEnter.fX+","+(int)vSizeOnEnter.fY+") P:("+(int)vPosOnEnter.fX+","+(int)vPosOnEnter.fY+")");

		}



		void OnLBDown(float fMouseX, float fMouseY){

			SetEditState();

		}



		void OnMouseEnter(float fMouseX, float fMouseY){

		}



		void OnMouseMove(float fMouseX, float fMouseY, int iButtonsFlags){

			// The difference is the entry cursor minus the current one, so moving left or up is
			// positive. Left edge: entry x 100 and now 90 give +10 width and -10 x, keeping the
			// right edge fixed. Right edge: now 110 gives a difference of -10, so width grows by
			// 10 and x stays.
			float fMouseDiffX = vMousePosOnEnter.fX - fMouseX;

			float fMouseDiffY = vMousePosOnEnter.fY - fMouseY;



			float fNewSizeX = vSizeOnEnter.fX;

			float fNewSizeY = vSizeOnEnter.fY;

			float fPosDeltaX = 0.0f;

			float fPosDeltaY = 0.0f;



			switch(m_nResizeEdge){

			case 0: //controlled: LEFT

				fNewSizeX = fNewSizeX + fMouseDiffX;

				fPosDeltaX = fPosDeltaX - fMouseDiffX;

				break;



			case 1: //controlled: RIGHT

				fNewSizeX = fNewSizeX - fMouseDiffX;

				break;



			case 2: //controlled: top

				fNewSizeY = fNewSizeY + fMouseDiffY;

				fPosDeltaY = fPosDeltaY - fMouseDiffY;

				break;



			case 3: //controlled: bottom

				fNewSizeY = fNewSizeY - fMouseDiffY;

				break;

			}



			// Size is set before position; edge values other than 0 to 3 leave both unchanged.
			SetSize(new Vector(fNewSizeX, fNewSizeY, 0.0f));

			SetPos(new Vector(vPosOnEnter.fX + fPosDeltaX, vPosOnEnter.fY + fPosDeltaY, 0.0f));



			m_currCursor.DisplayToolTip("S:("+(int)GetSize().fX+","+(int) GetSize().fY+") P:("+(int)GetPos().fX+","+(int)GetPos().fY+")");

		}

	};



	/**
	 * Drags the whole window by the cursor's offset from where the press began.
	 */
	public class EditMoveState extends State{

		Vector vMousePosOnEnter = null;

		Vector vPosOnEnter = null;



		void OnLBDownOut(float fMouseX, float fMouseY){

			SetEditState();

		}



		void OnMouseMoveOut(float fMouseX, float fMouseY, int iButtonsFlags){

			OnMouseMove(fMouseX, fMouseY, iButtonsFlags);

		}



		void OnLBUp(float fMouseX, float fMouseY){

			ConfirmEdit();

			UIWindow.this.CallMethodIn("SetEditState", 0.0f);

		}



		void OnMouseLeave(float fMouseX, float fMouseY){

		}



		public void OnEnter() {

			vPosOnEnter = GetPos();

			vMousePosOnEnter = m_currCursor.GetPos();

			m_currCursor.DisplayToolTip("S:("+(int)GetSize().fX+","+(int) GetSize().fY+") P:("+(int)GetPos().fX+","+(int)GetPos().fY+")");

		}



		void OnLBDown(float fMouseX, float fMouseY){

			// A second press returns to EditState directly, without ConfirmEdit.
			UIWindow.this.SetState("EditState");

		}



		void OnMouseEnter(float fMouseX, float fMouseY){

		}



		void OnLBUpOut(float fMouseX, float fMouseY){

			ConfirmEdit();

			UIWindow.this.CallMethodIn("SetEditState", 0.0f);

		}



		void OnMouseMove(float fMouseX, float fMouseY, int iButtonsFlags){

			float fMouseDiffX = vMousePosOnEnter.fX - fMouseX;

			float fMouseDiffY = vMousePosOnEnter.fY - fMouseY;



			// Entry pos (100,50) with the cursor moved from (300,200) to (320,190) gives the new
			// pos (120,40).
			SetPos(new Vector(vPosOnEnter.fX - fMouseDiffX, vPosOnEnter.fY - fMouseDiffY, 0.0f));



			m_currCursor.DisplayToolTip("S:("+(int)GetSize().fX+","+(int) GetSize().fY+") P:("+(int)GetPos().fX+","+(int)GetPos().fY+")");



		}

	};



	/**
	 * Leaves edit mode: reactivates the children, restores the normal cursor texture or hides the
	 * cursor when none is set, clears the edit flag and hides the border.
	 */
	public class NoEditState extends State{



		public void OnEnter() {

			int cnt = m_vChildWindows.size();

			for(int i=0;i<cnt;i++){

				UIWindow wnd = (UIWindow)m_vChildWindows.elementAt(i);

				wnd.SetActive(true);

			}



			if(m_currCursor != null){

				if(HitTest(m_currCursor.GetPos()))

				{



					if(m_bRenderBlocking)GameObject.BlockGameRendering();

					if(m_bRenderBlocking)GameObject.UnblockGameRendering();



				}



				if(m_sEditCursorTex != null) m_sEditCursorTex = null;



				if(m_sCursorTex != null) SetCursor(m_sCursorTex);

				else{

					m_currCursor.ClearTexture();

					m_currCursor.Hide();

				}



			}



			m_bEditState = false;



			

			HideEditBorder();

		}

	};

}//koniec klasy
