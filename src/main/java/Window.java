/**
 * A Sprite-based window node in a tree: each window keeps its children in vChildWindows and a back
 * pointer wndParent, and SetRoot pushes a shared wndRoot down the whole subtree. A single static
 * wndCurrentModal limits mouse handling to windows whose wndRoot is the modal window.
 * SetContextMenu attaches a menu as a child and makes it modal, and DestroyMenu undoes both steps.
 * Tooltips are scheduled with CallMethodIn("DisplayToolTip") on mouse move and are cancelled and
 * cleared from the cursor on leave, hide, move and destroy. Layout is stored as fractions of the
 * parent's size (or of the screen) and recomputed down the tree by RefreshSetSizeAndPos.
 */
public class Window extends Sprite
{

	// Logical positions and sizes (m_l prefix).
	float m_lxpos, m_lypos, m_lwidth, m_lheight;
	/**
	 * When true, SetSizeAndPos treats the logical x/y as the window's centre rather than its
	 * corner.
	 */
	boolean m_blpos;
	ContextMenu wndContextMenu;
	/**
	 * Shared by every window; null means no modal window, so every window accepts mouse input.
	 */
	static Window wndCurrentModal		= null;
	Window wndParent		= null;
	/**
	 * Top of the tree this window belongs to; the modal checks compare it against wndCurrentModal.
	 */
	Window wndRoot			= null;
	Module module			= null;
	/**
	 * Elements are cast to Window wherever the list is read.
	 */
	java.util.Vector vChildWindows = new java.util.Vector();
	/**
	 * These three flags record the caller's last request. Hide switches input off in the base
	 * sprite without changing them, so Show can restore the earlier settings.
	 */
	boolean bProcessingMouse = false;
	boolean bProcessingKb	= false;
	boolean bProcessingJoy	= false;
	String sToolTipText		 = null;
	/**
	 * Delay passed to CallMethodIn between the last mouse move and the tooltip appearing.
	 */
	float  fToolTipTime		 = 0.5f;
	boolean bToolTipEnabled	= false;
	/**
	 * Set only after DisplayToolTip has actually put text on the cursor; it tells the hide paths
	 * whether the cursor text needs clearing.
	 */
	boolean bToolTipVisible	= false;
	float  fMouseMoveTime  = 0.0f;

	//////////////////////////////////////////////////////////
	public void	ReleaseTextures(){};
	public void	RestoreTextures(){};

	//////////////////////////////////////////////////////////
	public Window()
	{
		wndContextMenu		 = null;
		wndParent			 = null;
		wndRoot				 = null;
		module				 = null;
		bProcessingMouse	 = false;
		bProcessingKb		 = false;
		bProcessingJoy		 = false;
		sToolTipText	 	 = null;
		fToolTipTime		 = 0.5f;
		bToolTipEnabled		 = false;
		bToolTipVisible		 = false;
		fMouseMoveTime		 = 0.0f;
		m_lxpos				 = 0.f;
		m_lypos				 = 0.f;
		m_lwidth			 = 1.f;
		m_lheight			 = 1.f;
		m_blpos				 = false;

		vChildWindows = new java.util.Vector();
	}
	///////////////////////////////////////////////////////////////////////////////
	Window SetModal()
	{
		Cursor cursor		= null;
		Window wndModalOld	= null;

		// Cancels any pending tooltip so it cannot pop up over the new modal window.
		DisableCallMethod("DisplayToolTip");

		if( module != null)
			cursor = module.GetCursor();

		if(cursor!=null)
		{
			cursor.DisplayToolTip("");
			bToolTipVisible = false;
		}

		// The previous modal window is returned so the caller can reinstate it; SetRoot(this)
		// re-roots this subtree so CanProcessMouseMove passes only for this window and its
		// descendants.
		wndModalOld = wndCurrentModal;
		SetRoot(this);
		wndCurrentModal = this;

		return wndModalOld;
	}
	///////////////////////////////////////////////////////////////////////////////
	void ClearModal()
	{
		DisableCallMethod("DisplayToolTip");

		Cursor cursor		= null;

		if( module != null)
			cursor = module.GetCursor();

		if(cursor!=null)
		{
			cursor.DisplayToolTip("");
			bToolTipVisible = false;
		}

		// Clears modality unconditionally; the window returned earlier by SetModal is not restored
		// here.
		wndCurrentModal		= null;
	}
	///////////////////////////////////////////////////////////////////////////////
	void SetRoot(Window wndRt)
	{
		wndRoot = wndRt;

		int			nChildCount = vChildWindows.size();
		Window		child = null;

		// Recurses through all descendants, so the whole subtree ends up sharing wndRt.
		for(int i = 0; i < nChildCount; i++)
		{
			child = (Window)vChildWindows.elementAt(i);
			if( child != null)
				child.SetRoot(wndRt);
		}
	}
	///////////////////////////////////////////////////////////////////////////////
	void AddChildWnd(Window wndNew, Window wndRt)
	{
		// Detaching from the old parent first keeps a window in only one child list.
		if(wndNew.wndParent != null)
			wndNew.wndParent.RemoveChildWnd(wndNew);
		vChildWindows.addElement(wndNew);
		wndNew.SetRoot(wndRt);
		wndNew.wndParent = this;
	}
	///////////////////////////////////////////////////////////////////////////////
	void RemoveChildWnd(Window wnd)
	{
		// removeElement drops only the first matching entry and leaves the removed window's
		// wndParent unchanged.
		vChildWindows.removeElement(wnd);
	}
	///////////////////////////////////////////////////////////////////////////////
	void SetContextMenu(ContextMenu menu)
	{
		// Replacing a menu destroys the old one first, even when the module check below then
		// aborts.
		if(wndContextMenu != null)
			DestroyMenu();

		// A module is required because DestroyMenu removes the menu sprite through it and the
		// cursor is fetched from it.
		if(module == null)
		{
			GameObject.LogLine("Musisz ustawic modul, zanim zawolasz SetContextMenu dla " + this);
			return;
		}

		wndContextMenu = menu;

		if(menu != null)
		{
			// The menu joins this window's tree, then SetModal re-roots the menu subtree to
			// itself, so only the menu receives mouse input until DestroyMenu.
			AddChildWnd(menu, wndRoot);
			menu.SetModal();
			menu.MoveTop();

			Cursor cursor = module.GetCursor();

			// Raising the cursor after the menu keeps the pointer drawn above it.
			if(cursor != null)
				cursor.MoveTop();
		}
	}
	///////////////////////////////////////////////////////////////////////////////
	void DestroyMenu()
	{
		if(wndContextMenu == null)
			return;

		wndContextMenu.Destroy();

		// Destroy has already released the menu's children; here it is also unlinked from this
		// window and from this window's module.
		RemoveChildWnd(wndContextMenu);
		module.RemoveSprite(wndContextMenu);

		wndContextMenu.delete();
		wndContextMenu = null;

		// Releases the modality that SetContextMenu took through menu.SetModal.
		ClearModal();
	}
	///////////////////////////////////////////////////////////////////////////////
	void OnCreate()
	{
		SetFont("MSSansSerif12");
		// A new window is its own root until AddChildWnd re-roots it under another tree.
		wndRoot = this;
	}
	///////////////////////////////////////////////////////////////////////////////
	Vector GetCenterPos()
	{
		Vector p = GetPos();
		Vector s = GetSize();

		// Centre is position plus half the size on each axis, e.g. pos (100,50,0) and size
		// (200,100,0) give (200,100,0).
		return(new Vector(p.fX + (s.fX / 2),
						  p.fY + (s.fY / 2),
						  p.fZ + (s.fZ / 2)));
	}
	///////////////////////////////////////////////////////////////////////////////
	Vector GetLogicalPos(Vector hitpoint)
	{
		Vector p = GetPos();
		Vector s = GetSize();
		// Converts the hit point to a fraction of the window size, e.g. x=150, pos 100, width 200
		// gives 0.25; a zero size yields 0 rather than dividing.
		float x = hitpoint.fX - p.fX;
		if(s.fX != 0)
			x /= s.fX;
		else
			x = 0;
		float y = hitpoint.fY - p.fY;
		if(s.fY != 0)
			y /= s.fY;
		else
			y = 0;

		return(new Vector(x, y, 0));
	}
	///////////////////////////////////////////////////////////////////////////////
	boolean HitTest(Vector hitpoint)
	{
		Vector p = GetPos();
		Vector s = GetSize();

		if( p == null || s == null)
			return(false);

		// Half-open bounds: with pos 100 and width 200, x=100 is inside and x=300 is outside.
		return(hitpoint.fX >= p.fX &&
			   hitpoint.fX < p.fX + s.fX &&
			   hitpoint.fY >= p.fY &&
			   hitpoint.fY < p.fY + s.fY);
	}

	////////////////////////////////////////////////////////
	void OnMouseLeave(float fMouseX, float fMouseY)
	{
		if (bToolTipEnabled)
		{
			Cursor cursor = null;
			// Leaving the window cancels the pending tooltip timer and clears any tooltip already
			// shown.
			DisableCallMethod("DisplayToolTip");

			if( module != null)
				cursor = module.GetCursor();

			if( cursor != null )
			if(bToolTipVisible)
			{
				cursor.DisplayToolTip("");
				bToolTipVisible = false;
			}
		}
	}
	////////////////////////////////////////////////////////
	void OnMouseMove(float fMouseX, float fMouseY, int iButtonsFlags)
	{
		if(bToolTipEnabled)
		{
			Cursor cursor = null;

			if( module != null)
				cursor = module.GetCursor();

			if(cursor!=null)
			if(bToolTipVisible)
			{
				cursor.DisplayToolTip("");
				bToolTipVisible = false;
			}

			// Restarts the timer on every move, so the tooltip appears only after the pointer
			// rests for fToolTipTime.
			DisableCallMethod("DisplayToolTip");
			CallMethodIn("DisplayToolTip", fToolTipTime);
		}
	}
	////////////////////////////////////////////////////////
	void OnButtonRB(Button btnSender)
	{
		if(btnSender == null)
			return;

		// Button events bubble to the parent through the native call; with no parent the event
		// stops here.
		if(wndParent != null)
			wndParent.CallOnButtonRB(btnSender);
	}
	////////////////////////////////////////////////////////
	public native void CallOnButtonRB(Button btnSender);
	////////////////////////////////////////////////////////
	void OnRBUp(float fMouseX, float fMouseY)
	{
	}
	////////////////////////////////////////////////////////
	void OnButton(Button btnSender)
	{
		if(btnSender == null)
			return;

		if(wndParent != null)
			wndParent.CallOnButton(btnSender);
	}
	////////////////////////////////////////////////////////
	public native void CallOnButton(Button btnSender);
	////////////////////////////////////////////////////////
	void OnButtonDoubleClick(Button btnSender)
	{
		if(btnSender == null)
			return;

		if(wndParent != null)
			wndParent.CallOnButtonDoubleClick(btnSender);
	}
	////////////////////////////////////////////////////////
	public native void CallOnButtonDoubleClick(Button btnSender);
	////////////////////////////////////////////////////////
	void OnButtonHighlight(Button btnSender)
	{
		if(btnSender == null)
			return;

		if(wndParent != null)
			wndParent.CallOnButtonHighlight(btnSender);
	}
	////////////////////////////////////////////////////////
	public native void CallOnButtonHighlight(Button btnSender);
	///////////////////////////////////////////////////////////////////////////////
	boolean IsCursorInWindow()
	{
		// Fails first when another tree is modal. The vertical mouse coordinate is read from fZ,
		// and the bounds include the right and bottom edges, unlike HitTest.
		if(!CanProcessMouseMove())
			return(false);

		Vector vPos = GetPos();
		Vector vSize = GetSize();
		Vector vMousePos = GetMousePos();

		if(vMousePos.fX >= vPos.fX && vMousePos.fX <= vPos.fX + vSize.fX &&
		   vMousePos.fZ >= vPos.fY && vMousePos.fZ <= vPos.fY + vSize.fY)
			return(true);

		return(false);
	}
	////////////////////////////////////////////////////////////
	void OnKeyReleased(int nKey, char nAsci)
	{
	}
	///////////////////////////////////////////////////////////////////////////////
	void Destroy()
	{
		ReleaseTextures();

		Window wnd = null;

		// Each child is taken out of the list before it is destroyed, so the loop always shrinks
		// the list and ends. Each child tears down its own subtree recursively.
		while(vChildWindows.size() > 0)
		{
			wnd = (Window)vChildWindows.elementAt(0);
			vChildWindows.removeElementAt(0);
			wnd.Destroy();
			wnd.delete();
			wnd = null;
		}

		DeleteToolTip();

		// Falls back to GetModule() when SetModule was never called.
		if(module != null)
			module.RemoveSprite(this);
		else
			GetModule().RemoveSprite(this);
	}
	///////////////////////////////////////////////////////////////////////////////
	public void Show()
	{
		// Reapplies the input flags remembered from earlier Process* calls before showing.
		super.ProcessMouse(bProcessingMouse);
		super.ProcessKb(bProcessingKb);
		super.ProcessJoy(bProcessingJoy);
		super.Show();
	}
	///////////////////////////////////////////////////////////////////////////////
	public void Hide()
	{
		DisableCallMethod("DisplayToolTip");
		Cursor cursor = null;

		if( module != null)
			cursor = module.GetCursor();
		if(cursor != null)
		if(bToolTipVisible)
		{
			cursor.DisplayToolTip("");
			bToolTipVisible = false;
		}

		// Calls the base methods directly so the remembered flags survive and Show can restore
		// them.
		super.ProcessMouse(false);
		super.ProcessKb(false);
		super.ProcessJoy(false);
		super.Hide();
	}
	///////////////////////////////////////////////////////////////////////////////
	public void ProcessMouse(boolean bProcess)
	{
		// Records the request so Show can reapply it after a Hide.
		super.ProcessMouse(bProcess);
		bProcessingMouse = bProcess;
	}
	///////////////////////////////////////////////////////////////////////////////
	public void ProcessKb(boolean bProcess)
	{
		super.ProcessKb(bProcess);
		bProcessingKb = bProcess;
	}
	///////////////////////////////////////////////////////////////////////////////
	public void ProcessJoy(boolean bProcess)
	{
		super.ProcessJoy(bProcess);
		bProcessingJoy = bProcess;
	}
	///////////////////////////////////////////////////////////////////////////////
	void DisplayToolTip()
	{
		Cursor cursor = null;
		if( module != null)
			cursor = module.GetCursor();

		if(cursor!=null)
		{
			// Text is shown only with a cursor, non-empty text and a visible window; otherwise the
			// flag is cleared. Without a cursor the flag is left as it was.
			if(sToolTipText!=null)
			{
				if(sToolTipText.length() > 0)
				{
					if(IsVisible())
					{
						cursor.DisplayToolTip(sToolTipText);
						bToolTipVisible = true;
					}
					else
						bToolTipVisible = false;	
				}
				else
					bToolTipVisible = false;
			}
			else
				bToolTipVisible = false; 
		}
	}
	///////////////////////////////////////////////////////////////////////////////
	void DeleteToolTip()
	{
		DisableCallMethod("DisplayToolTip");

		Cursor cursor = null;

		if( module != null)
			cursor = module.GetCursor();
		if(cursor!=null)
		if(bToolTipVisible)
		{
			cursor.DisplayToolTip("");
			bToolTipVisible = false;
		}
	}
	///////////////////////////////////////////////////////////////////////////////
	void SetToolTip(String sText)
	{
		// Null or empty text disables the tooltip, so OnMouseMove schedules nothing.
		if(sText == null)
			bToolTipEnabled = false;
		else
			bToolTipEnabled = sText.length() > 0;

		sToolTipText = sText;

		// Refreshes an on-screen tooltip immediately with the new text.
		if(bToolTipVisible)
			DisplayToolTip();
	}
	///////////////////////////////////////////////////////////////////////////////
	void SetModule(Module windowMod)
	{
		module = windowMod;
	}
	///////////////////////////////////////////////////////////////////////////////
	boolean CanProcessMouseMove()
	{
		// True when nothing is modal or when this window belongs to the modal window's subtree,
		// since SetModal gave that subtree the modal window as wndRoot.
		if(Window.wndCurrentModal == null)
			return(true);
		if(Window.wndCurrentModal == wndRoot)
			return(true);

		return(false);
	}
	///////////////////////////////////////////////////////////////////////////////
	boolean CanProcessMouseBtns()
	{
		// Same modal test as CanProcessMouseMove, applied to button handling.
		if(Window.wndCurrentModal == null)
			return(true);
		if(wndCurrentModal == wndRoot)
			return(true);

		return(false);
	}
	///////////////////////////////////////////////////////////////////////////////
	void SetAlphaForAll(float _alpha)
	{
		// Applies the alpha to this window and recursively to every descendant.
		SetAlpha(_alpha);
		Window wnd		 = null;

		int cnt			 = vChildWindows.size();

		for(int i = 0;i < cnt;i++)	
		{
			wnd = (Window)vChildWindows.elementAt(i);
			if(wnd != null)
				wnd.SetAlphaForAll(_alpha);
		}
	}
	///////////////////////////////////////////////////////////////////////////////
	//
	// m_lxpos m_lypos m_lwidth m_lheight - wartosci znormalizowane
	// 
	// bpos jesli true to (m_lxpos,m_lypos) to bedzie pos srodka okna
	//
	// jesli zadne okno nie jest parentem tego to w stosunku do ekranu
	//
	///////////////////////////////////////////////////////////////////////////////
	void SetSizeAndPos(float lw, float lh, float lx, float ly,boolean bpos)
	{
		m_lxpos		= lx;
		m_lypos		= ly;
		m_lwidth	= lw;
		m_lheight	= lh;
		m_blpos		= bpos;
		int width;
		int height;

        // The reference extent is the screen for a top-level window, otherwise the parent's
        // current size.
        if(wndParent == null)
		{
		width	 = GameObject.GetScreenWidth();
        height	 = GameObject.GetScreenHeight();
		}
		else
		{
			 Vector v = wndParent.GetSize();
			 width  = (int)v.fX;
			 height = (int)v.fY;
		}

		// With no usable extent the logical values are still stored, so a later
		// RefreshSetSizeAndPos can apply them.
		if(width <= 0 || height <= 0)
			return;

		Vector v;

		// Fractions scale the extent and are truncated by the int cast, e.g. extent 800x600 with
		// lw 0.5 and lh 0.25 gives 400x150.
		int w	= (int)(lw * width);
		int h	= (int)(lh * height);
		int px; 
		int py;
          
		if(!bpos)
		{
			px	= (int)(lx * width);
			py	= (int)(ly * height);
		}
		else
		{
			// Centre placement subtracts half the size, e.g. lx 0.5 of 800 with w 400 gives px
			// 200.
			px		= (int)(lx * width) - (w / 2);
			py		= (int)(ly * height) - (h / 2);
		}

		if(wndParent == null)
		{
			v = new Vector(px,py,0);
			SetPos(v);
		}
		else
		{
			v = new Vector(px,py,0);
			// Child coordinates are set relative to the parent.
			SetRelativePos(v);
		}
		
		v = new Vector(w,h,0);
		SetSize(v);
	}

	///////////////////////////////////////////////////////////////////////////////
	// 
	// Jesli parent zmienil ext ty ext dzieci tez tez zmieni tak aby stosunek
	// by sie zgadzal.
	// 
	///////////////////////////////////////////////////////////////////////////////
	void RefreshSetSizeAndPos()
	{
		// This window is resized first, so children compute their layout from its new size.
		SetSizeAndPos(m_lwidth,m_lheight,m_lxpos,m_lypos,m_blpos);

		Window wnd		 = null;
		int cnt			 = vChildWindows.size();

		for(int i = 0;i < cnt;i++)
		{
			
			wnd = (Window)vChildWindows.elementAt(i);

			if( wnd != null)
				wnd.RefreshSetSizeAndPos();
		}
	}
	///////////////////////////////////////////////////////////////////////////////
	public void SetPos(Vector vPos)
	{
		super.SetPos(vPos);

		// Moving the window cancels the pending tooltip and clears a visible one, since it would
		// no longer match the pointer position.
		DisableCallMethod("DisplayToolTip");
		Cursor cursor = null;

		if( module != null)
			cursor = module.GetCursor();
		if(cursor!=null)
		if(bToolTipVisible)
		{
			cursor.DisplayToolTip("");
			bToolTipVisible = false;
		}
	}
}
