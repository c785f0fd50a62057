/**
 * List box used as a combo box's drop-down. It builds its own up and down arrow buttons and a
 * scroll button, and keeps them pinned to its right edge when resized. While the scroll bar is
 * visible, the item area is one arrow-width narrower. Both out-of-list button-down handlers ask
 * Owner to exit the list, and do nothing when Owner is null.
 */
public class ComboBoxList extends ListBox
{
	ComboBox Owner;

	void ShowScroll(boolean bShow)
	{
		super.ShowScroll(bShow);

		Vector v = GetSize();
		Vector arrowSize = btnUpArrow.GetSize();

		// The scroll column takes one arrow's width. For example, a 200-wide list with 32-wide
		// arrows leaves 168. SetCapacity is then called again with the unchanged nCapacity after
		// the client size changes.
		if (bScrollVisible)
		{
			vClientSize.fX = v.fX - arrowSize.fX;
			vClientSize.fY = v.fY;
		}
		else
		{
			vClientSize.fX = v.fX;
			vClientSize.fY = v.fY;
		}
		SetCapacity( nCapacity );
	}

	public void SetSize(Vector v)
	{
		// The size is applied first so that GetSize below returns the new size used to place the
		// buttons.
		super._SetSize(v);
		/////////////////////////////////////////////////update_arrows:

		Vector arrowSize = btnUpArrow.GetSize();

		GetPos();
		Vector size = GetSize();
		// The up arrow sits top-right and the down arrow bottom-right. The scroll button sits just
		// below the up arrow. All three are one arrow-width in from the right edge.
		btnUpArrow.SetRelativePos(new Vector(size.fX - arrowSize.fX, 0.0f, 0.0f));
		btnDnArrow.SetRelativePos(new Vector(size.fX - arrowSize.fX, size.fY - arrowSize.fY, 0.0f));
		// The scroll button is moved only once it has been created.
		if (btnScrollBar != null)
		btnScrollBar.SetRelativePos(new Vector(size.fX - arrowSize.fX, arrowSize.fY, 0.0f));

		if (bScrollVisible)
		{
			vClientSize.fX = v.fX - arrowSize.fX;
			vClientSize.fY = v.fY;
		}
		else
		{
			vClientSize.fX = v.fX;
			vClientSize.fY = v.fY;
		}
		SetCapacity( nCapacity );
	}

	void OnLBDownOut( float fMouseX, float fMouseY )
	{
		if( Owner != null )
		{
		Owner.ExitList();
		}
	}

	void OnRBDownOut( float fMouseX, float fMouseY )
	{
		if( Owner != null )
		{
		Owner.ExitList();
		}
	}



	void CreateScrollBar()
	{
		//create and position the 2 arrows
		//////////////////////////////////////////////////////////////////////////////UP_BUTTON_ARROW
		btnUpArrow = (Button)CreateObject("Button");
		// Each button is both added as a child and registered with wndRoot.
		AddChild(btnUpArrow);
		AddChildWnd(btnUpArrow, wndRoot);
		btnUpArrow.Init(new UIElement(1, 0,
										new Vector(0.0f, 0.0f, 0.0f),
										new Vector(32.0f, 16.0f, 0.0f),
										"Data/Menu/ramka_roz_gora.png",      //Idle
										"Data/Menu/ramka2_roz_gora.png",			//Select
										"Data/Menu/ramka_roz_gora.png",      //Disabled
										"Data/Menu/ramka2_roz_gora.png",			//Focused
										64,
										""), module);

		//////////////////////////////////////////////////////////////////////////////DOWN_BUTTON_ARROW
		btnDnArrow = (Button)CreateObject("Button");
		AddChild(btnDnArrow);
		AddChildWnd(btnDnArrow, wndRoot);
		btnDnArrow.Init(new UIElement(2, 0,
		 								new Vector(0.0f, 0.0f, 0.0f),
										new Vector(32.0f, 16.0f, 0.0f),
										"Data/Menu/ramka_roz_dol.png",      //Idle
										"Data/Menu/ramka2_roz_dol.png",			//Select
										"Data/Menu/ramka_roz_dol.png",      //Disabled
										"Data/Menu/ramka2_roz_dol.png",			//Focused
										64,
										""), module);

		//////////////////////////////////////////////////////////////////////////////SCROLL_BAR
		btnScrollBar = (Button)CreateObject("Button");
		// Unlike the arrows, the scroll button is initialised before it is added as a child, and
		// it uses one image for every state.
		btnScrollBar.Init(new UIElement(0, 0,
											new Vector(0.0f,0.0f,0.0f),
											new Vector(32.0f, 16.0f, 0.0f),
		 							   "Data/Menu/checkbox.png",   //Idle
									   "Data/Menu/checkbox.png",   //Select
									   "Data/Menu/checkbox.png",   //Disabled
									   "Data/Menu/checkbox.png",   //Focused
									   64,
									   ""), module);

		AddChild(btnScrollBar);
		AddChildWnd(btnScrollBar, wndRoot);
	}
}
