/*
	UIComboBox
	Kontro³ka zawieraj±ca w sobie tekst z dostêpnymi opcjami.
	Gracz ma mo¿liwo¶æ wybraæ tekst na liscie.
*/
public class ComboBox extends Button
{
	/**
	 * Dropdown list holding one Button per added string; it is created in CreateListCombo.
	 */
	ComboBoxList List_Item;
	Button Button_Arrow;

	static final float P256 = 1.0f / 256.0f;

	/**
	 * Item buttons get ID_LIST_ITEM plus their index. ListActive treats any ID at or above it as
	 * an item click, so other IDs must stay below it.
	 */
	static final int	ID_LIST_DES = 20000;
	static final int	ID_LIST_ITEM = 60000;		//Powinno byæ wiêcej niz lista ID_LIST_DES
	static final int	ID_BTN_ARROW = 20001;

	int				iCount = 0;

	boolean				bListIsActive = false;
	int					iMaxVisibilityItem = 5;
	float				fMaxSizeItem = 16.0f;
	int					iIndexSelect = 1;


	int GetSelect()
	{
		return iIndexSelect;
	}

	/**
	 * Copies the text of the item at iIndex from List_Item into this button's own label and
	 * centers it.
	 */
	boolean SetSelect( int iIndex )
	{
		if( iIndex > iCount )
			GameObject.LogLine("nie ma takiego elementu w liscie");

		iIndexSelect = iIndex;
		sText = ((Button)List_Item.vItems.elementAt( iIndex ) ).sText;

		SetTextPosFlags(ESpriteText.VERT_MIDDLE | ESpriteText.HORIZ_MIDDLE);
		DisplayText(sText);
		return true;
	}


	/**
	 * State used while the list is open. OnEnter routes mouse input to the list. An item click
	 * takes the list's selection, reports the combo itself as the sender and closes the list. Any
	 * other button is forwarded to the parent window.
	 */
	public class ListActive extends Button.Idle
	{
		public void OnEnter()
		{
			List_Item.CaptureMouse();
		}

		void OnButton(Button btnSender)
		{
			switch (btnSender.nID)
			{
			default :
				if( btnSender.nID >= ID_LIST_ITEM )
				{
					//Nie wyswietlaj listy tylko ukryj i wyslij informacje OnButton do gracza
					SetSelect( List_Item.GetSelection() );
					CallOnButton(ComboBox.this);			//Przekazuje do sobie
					ExitList();
				}
				else
				if (wndParent != null) wndParent.CallOnButton(btnSender);
			}
		}
	}

	void OnButton(Button btnSender)
	{
		switch (btnSender.nID)
		{
			// Only the arrow opens the list. Entering ListActive makes its OnEnter capture the
			// mouse.
			case ID_BTN_ARROW:
				List_Item.Show();
				List_Item.UpdateList();
				bListIsActive = true;
				SetState("ListActive");
				break;
			default:
				break;
		}
	}

	/**
	 * Undoes OnButton's opening: hides the list, releases the mouse capture and returns to Idle.
	 */
	void ExitList()
	{
		List_Item.Hide();
		bListIsActive = false;
		List_Item.ClearCaptureMouse();
		SetState("Idle");
	}


	void CreateListCombo()
	{
		Vector temp1 = new Vector(GetSize());

		List_Item = (ComboBoxList) CreateObject( "ComboBoxList" );
		AddChildWnd( List_Item, wndRoot );
		AddChild( List_Item );

		// The list starts one item tall, directly below the button, and as wide as the button plus
		// the arrow.
		List_Item.Init(new UIElement(ID_LIST_DES, 0,
										new Vector(0.0f, temp1.fY, 0.0f),
										new Vector(temp1.fX + Button_Arrow.GetSize().fX, fMaxSizeItem, 0.0f),
										"Data/Menu/ComboBox_Bac.png", "", "", "", 4, ""), module );

		List_Item.SetCapacity( iMaxVisibilityItem );

		List_Item.SetRelativePos(new Vector( 0.0f, temp1.fY, 0.0f));

		List_Item.Show();
		List_Item.Owner = this;
		List_Item.Hide();
	}


	void CreateArrow()
	{
		Button_Arrow = (Button) CreateObject("Button");
		AddChildWnd( Button_Arrow, wndRoot);
		AddChild( Button_Arrow );

		Button_Arrow.Init(new UIElement(ID_BTN_ARROW, 0,
										new Vector(0.0f, 0.0f, 0.0f),
										new Vector(32.0f, 32.0f, 0.0f),
									  "Data/Menu/guzik_dol.png",  // 	LPCTSTR szaTextureFile_Idle,
									  "Data/Menu/guzik2_dol.png", // 	LPCTSTR szaTextureFile_Select,
									  "Data/Menu/guzik_dol.png",  // 	LPCTSTR szaTextureFile_Disabled,
									  "Data/Menu/guzik2_dol.png", // 	LPCTSTR szaTextureFile_Focused,
									  1,
									  ""), module);
		Button_Arrow.Show();

		//Ustawiam wzglêdem Button'a rodzica
		Vector temp1 = new Vector(GetSize());
		// Places the arrow past the right edge, bottom-aligned; a 200x32 button puts the 32x32
		// arrow at (200, 0).
		Button_Arrow.SetRelativePos(new Vector( temp1.fX, temp1.fY - Button_Arrow.GetSize().fY, 0.0f));
	}

	void Init(UIElement data, Module module )
	{
		super.Init(data, module);
		// The arrow must exist first, because CreateListCombo reads Button_Arrow's width.
		CreateArrow();
		CreateListCombo();
		List_Item.ShowScroll(false);
	}


	int AddString( String s )
	{
		Button Button_Item = (Button) CreateObject("Button");

		int iIndex = 0;

		//Create Item for List
		Button_Item.Init(new UIElement( ID_LIST_ITEM + iCount, 0,
											new Vector(0.0f, 0.0f, 0.0f),
											new Vector(List_Item.GetSize().fX, fMaxSizeItem, 0.0f),
											"Data/Menu/ramka_rozwijana.png",  // 	LPCTSTR szaTextureFile_Idle,
											"Data/Menu/ramka2_rozwijana.png", // 	LPCTSTR szaTextureFile_Select,
											"",
											"",
											8,
											s),
											module );

		iIndex = List_Item.AddItem( Button_Item );

		iCount++;

		// Up to the fourth string, the list grows 16 per item, from 16 to 80, and its capacity
		// equals the count. From the fifth on it stops growing and shows the scroll bar.
		if( iCount < iMaxVisibilityItem )
		{
			Vector vSize = new Vector(List_Item.GetSize());
			vSize.fY += fMaxSizeItem;	//Rozmiar komponetu na ktorym jest przycisk
			List_Item.SetSize(new Vector(vSize.fX, vSize.fY, 0.0f));
			List_Item.SetCapacity( iCount );
			List_Item.UpdateList();
		}
		else
		{
			List_Item.ShowScroll(true);
		}


		Button_Item.SetTextPosFlags(ESpriteText.VERT_MIDDLE | ESpriteText.HORIZ_MIDDLE);
		Button_Item.DisplayText(s);
		Button_Item.sText = s;

		return iIndex;
	}

	
}
