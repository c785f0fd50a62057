/**
 * Draws a mouse pointer and an optional tooltip. The Cursor sprite itself is stretched over the
 * whole screen to receive mouse input, while the child sprite cursorTex draws the pointer image
 * and follows the mouse in OnMouseMove. The tooltip sprite is attached as a child of cursorTex,
 * and DisplayToolTip sizes it to its text and places it at the pointer's lower-right corner.
 * SetCursorTex must run before InitToolTip, Show, Hide or DisplayToolTip, because those use
 * cursorTex. Both teardown paths remove sprites through the stored module.
 */
class Cursor extends Sprite
{
	/**
	 * Sprite that draws the pointer image. It is created in SetCursorTex, and is null before that
	 * and after teardown.
	 */
	Sprite   cursorTex;
	/**
	 * Texture slot from the most recent AddTexture call. InitToolTip overwrites it when it adds a
	 * tooltip texture, and OnDestroy releases whatever slot it then holds.
	 */
	int      iTexNum   = 0;

	Sprite   toolTip = null;

	String   sToolTipTex         = null;
	/**
	 * Padding on each side of the tooltip text, so the sprite grows by twice this on each axis;
	 * text 60x12 becomes 64x16.
	 */
	float    fToolTipMargin      = 2;
	/**
	 * Pointer size cached for tooltip placement, taken from cursorTex in SetCursorTex and
	 * InitToolTip.
	 */
	Vector   vCursorSize         = new Vector();
	
	/**
	 * Module the sprites were added to; both teardown paths need it to unregister them.
	 */
	Module module				= null;
	
    /**
     * Removes and deletes the children first, releasing the stored texture slot before the pointer
     * is deleted, then unregisters this sprite. Nulling each reference makes a repeated call skip
     * the children.
     */
    void OnDestroy() {
        if(cursorTex!=null) {
        	if(module!=null)
        		module.RemoveSprite(cursorTex);
            cursorTex.ReleaseTexture(iTexNum);
            cursorTex.delete();
            cursorTex=null;
        }
        if(toolTip!=null) {
            if(module!=null)
            	module.RemoveSprite(toolTip);
            toolTip.delete();
            toolTip=null;
        }
        if(module!=null)
        	module.RemoveSprite(this);
    }

	Cursor()
	{
		cursorTex = null; 
		toolTip = null;
	}

	/**
	 * Besides moving this sprite, moves the pointer image to the same point when it exists.
	 */
	public void SetPos(Vector vPos) {
		SetCursorPos(vPos);
		if(cursorTex!=null)
			cursorTex.SetPos(vPos);
	}
	
	/**
	 * Unlike OnDestroy, this does nothing without a module, releases no texture slot and leaves
	 * this sprite registered.
	 */
	void Destroy() {
		if(module!=null) {
			if(toolTip!=null) {
				module.RemoveSprite(toolTip);
				toolTip.delete();
				toolTip=null;
			}
			if(cursorTex!=null) {
				module.RemoveSprite(cursorTex);
				cursorTex.delete();
				cursorTex=null;
			}
		}
		
	}

	/**
	 * The first call creates the tooltip as a zero-size, mouse-ignoring child of cursorTex and
	 * raises it; later calls only swap its texture. A null font ID falls back to MSSansSerif12.
	 */
	void InitToolTip(Module mod, String sTexName, Rect rTexPos, String sFontID, float fR, float fG, float fB, float fA) 
	{
		module = mod;

		if(toolTip == null)
		{
			toolTip = (Sprite) mod.CreateObject("Sprite");

			// A null or empty name leaves a newly created tooltip untextured.
			if(sTexName != null && sTexName.length() > 0)
			{
				iTexNum = cursorTex.AddTexture(sTexName, true, true);
				toolTip.SetTexture(iTexNum, rTexPos);
			}

			toolTip.SetSize(new Vector(0.0f, 0.0f, 0.0f));
			toolTip.SetPos(new Vector(0.0f, 0.0f, 0.0f));
			toolTip.ProcessMouse(false);

			cursorTex.AddChild(toolTip);
            toolTip.MoveTop();
		} else {
			iTexNum = cursorTex.AddTexture(sTexName, true, true);
			toolTip.SetTexture(iTexNum, rTexPos);
		}

		if(cursorTex != null)
			vCursorSize = cursorTex.GetSize();

		toolTip.SetTextPosFlags((ESpriteText.HORIZ_MIDDLE | ESpriteText.VERT_MIDDLE));
		if(sFontID == null)
			toolTip.SetFont("MSSansSerif12");
		else
			toolTip.SetFont(sFontID);
		toolTip.SetTextColor(fR, fG, fB, fA);
	}

	/**
	 * Empty text hides the tooltip. Trace on an 800x600 screen: pointer at (780,590) sized 30x30
	 * and text 76x16 give size 80x20 and start (810,620); y overflows so it becomes 590, and x
	 * overflows so it becomes 720.
	 */
	void DisplayToolTip(String sText) 
	{
		float fScreenWidth = 0.0f, fScreenHeight = 0.0f;

		if(sText.length() > 0)
		{
			Vector vCursorPos = cursorTex.GetPos();
			Vector vToolTipPos = new Vector(vCursorPos.fX + vCursorSize.fX,
					vCursorPos.fY + vCursorSize.fY,
					0.0f);
			fScreenWidth = GameObject.GetScreenWidth();
			fScreenHeight = GameObject.GetScreenHeight();

			Vector vTextSize = toolTip.GetTextExtent(sText);

			vTextSize.fX += 2.0f * fToolTipMargin;
			vTextSize.fY += 2.0f * fToolTipMargin;
			toolTip.SetSize(vTextSize);
			// keep the tooltip inside the screen
			if(vToolTipPos.fY + vTextSize.fY > fScreenHeight)
				vToolTipPos.fY -= vCursorSize.fY; 
			// Horizontal overflow clamps to the right edge, whereas vertical overflow above only
			// shifts up by one pointer height.
			if(vToolTipPos.fX + vTextSize.fX > fScreenWidth)
				vToolTipPos.fX = fScreenWidth - vTextSize.fX;
			toolTip.SetPos(vToolTipPos);

			toolTip.DisplayText(sText);

			toolTip.Show();
		} else
			toolTip.Hide();
	}

	/**
	 * Hide and Show affect only the pointer image, not this full-screen sprite or the tooltip.
	 */
	public void Hide()
	{
		cursorTex.Hide();
	}

	/**
	 * Creates a 30x30 pointer image at the origin, registers and raises it, then stretches this
	 * sprite over the screen and registers it too.
	 */
	void SetCursorTex(Module mod, String textureName) 
	{
		module = mod;
		cursorTex = (Sprite) mod.CreateObject("Sprite");
		iTexNum = cursorTex.AddTexture(textureName, true, true);
		cursorTex.SetTexture(iTexNum, new Rect(0.0f, 0.0f, 1.0f, 1.0f));
		cursorTex.SetSize(new Vector(30.0f, 30.0f, 0.0f));
        cursorTex.SetPos(new Vector(0.0f, 0.0f, 0.0f));
        cursorTex.ProcessMouse(false);
        cursorTex.Show();
        mod.AddSprite(cursorTex);
        cursorTex.MoveTop();

		vCursorSize = cursorTex.GetSize();
		// the cursor itself covers the whole screen to receive mouse input
		ProcessMouse(true);
		SetPos(new Vector(0.0f, 0.0f, 0.0f));
		SetSize(new Vector(GameObject.GetScreenWidth(), GameObject.GetScreenHeight(), 0.0f));
		mod.AddSprite(this);
	}

	/**
	 * Raises this sprite, then the tooltip, then the pointer image, in that order.
	 */
	public void MoveTop()
	{
		super.MoveTop();
		if(toolTip != null)
			toolTip.MoveTop();
		if(cursorTex != null)
			cursorTex.MoveTop();
	}

	public void Show()
	{
		cursorTex.Show();
	}

	/**
	 * Alpha is fixed at 1. Without a tooltip, the method only writes a crash log message.
	 */
	void SetToolTipTextColor(float fR, float fG, float fB)
	{
		if(toolTip != null)
			toolTip.SetTextColor(fR, fG, fB, 1.0f);
		else
			GameObject.CrashLog("Cursor.SetToolTipTextColor : musisz najpierw utworzyc sprite tooltipa!!!");
	}

	/**
	 * Returns null before SetCursorTex has run.
	 */
	Vector GetPointerPos()
	{
		if(cursorTex!=null)
			return cursorTex.GetPos();
		return null;
	}

    /**
     * Only the image moves; the full-screen sprite stays where it is and keeps receiving the mouse
     * events.
     */
    void OnMouseMove(float fMouseX, float fMouseY, int iButtonsFlags) {
        cursorTex.SetPos(new Vector(fMouseX, fMouseY, 0));
    }

	/**
	 * Stretches this sprite again to the new screen size; the pointer and tooltip are left
	 * unchanged.
	 */
	void OnChangeResolution()
	{
		SetSize(new Vector(GameObject.GetScreenWidth(), GameObject.GetScreenHeight(), 0.0f));
	}
}
