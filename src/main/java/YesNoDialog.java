/**
 * Dialogowe okienko 'Yes' i 'No' plus tresc pytania.
 */
public class YesNoDialog extends Window
{
	Button btnYes = null;
	Button btnNo = null;
	/** Odleglosc miedzy przyciskami */
	int nSeparator = 10;
	/** Wyswietlane pytanie */
	String sQuestionText = null;
	/** Wyswietlacz tekstu */
	Sprite sprText = null;
	/** Tekstura tla */
	String sBkgTex = "";
	/** Rozmiar 'sBkgTex' */
	Rect rBkgTex = new Rect( 0, 0, 1, 1 );
	/** Opis przyciskow 'Yes'/'No' */
	UIElement uiBtnData = null;


	/**
	 * Modal state and mouse capture set at the end of Init are released first, even when btnSender
	 * is null.
	 */
	void OnButton( Button btnSender )
	{
		ClearModal();
		ClearCaptureMouse();
		if( btnSender == null )
			return;

		// Musi istniec _Window_ aby przekazac kliknieta kontrolke.
		if( wndParent != null )
		{
			wndParent.CallOnButton( btnSender );
		}
	}


	public void SetSize( Vector vNewSize )
	{
		super.SetSize( vNewSize );

		// Po zmianie rozmiaru, zmienia sie rowniez pozycja okienka
		Vector vPos = new Vector( ( GameObject.GetScreenWidth() - vNewSize.fX ) / 2, ( GameObject.GetScreenHeight() - vNewSize.fY ) / 2, 0 );
		SetPos( vPos );
		PositionButtons();
	}


	void Destroy()
	{
		module.RemoveSprite( btnYes );
		module.RemoveSprite( btnNo );
		module.RemoveSprite( sprText );
		super.Destroy();
	}


	/**
	 * Ustawia polozenia przyciskow 'Yes'/'No' oraz wyswietlacza tekstu.
	 */
	void PositionButtons()
	{
		// Returns until Init has created all three children, so SetSize may be called before Init.
		if( (btnYes == null) || (btnNo == null) || (sprText == null) )
			return;

		// Rozmiar bierzacego okienka
		Vector vSize = GetSize();

		// Przycisk 'Yes' ze srodka okienka  na jego troche majac wzgl. na szerokosc 'btnNo'
		Vector vYesPos = new Vector( (vSize.fX - btnYes.GetSize().fX - btnNo.GetSize().fX - nSeparator) / 2, vSize.fY / 3 * 2, 0 );
		btnYes.SetRelativePos( vYesPos );

		// Analogicznie ma byc 'btnNo'
		Vector vNoPos = new Vector( vYesPos.fX + btnYes.GetSize().fX + nSeparator, vYesPos.fY, 0 );
		btnNo.SetRelativePos( vNoPos );

		// A sprText od 1/4 wysokosci okienka, wysoki na 1/3 i na cala szerokosc
		Vector vTextPos = new Vector( 0, vSize.fY / 4, 0 );
		Vector vTextSize = new Vector( vSize.fX, vSize.fY / 3, 0 );
		sprText.SetSize( vTextSize );
		sprText.SetRelativePos( vTextPos );
	}


	/**
	 * Inicjowanie obiektu.
	 * 
	 * @param module - wskaznik na modul biezacej sceny.
	 * @param sBkgTex - tekstura tla okienka,
	 * @param rBkgTex - rozmiar powielowania tla,
	 * @param uiBtnData - opis rysowania przyciskow 'Yes'/'No',
	 * @param sQuestion - tresc wyswietlanego zapytania
	 */
	void Init( Module module, String sBkgTex, Rect rBkgTex, UIElement uiBtnData, String sQuestion )
	{
		this.sBkgTex = sBkgTex;
		if( rBkgTex != null )
			this.rBkgTex = rBkgTex;
		this.uiBtnData = uiBtnData;
		this.sQuestionText = sQuestion;

		// Jako obiekt 'Sprite' nalezy do sceny
		SetModule( module );

		// Chcemy otrzymywac komunikaty o klikaniu myszka
		ProcessMouse( true );

		// Na wierzch (nad inne '_Window_') i potem mysz (nad 'DialogWindow')
		MoveTop();
		Cursor cursor;
		cursor = module.GetCursor();
		if( cursor != null )
		{
			// Window is raised first, then the cursor, so the cursor stays drawn above the dialog.
			MoveTop();
			cursor.MoveTop();
		}

		// Wyswietlanie tekstu 'sQuestionText' w okienku
		sprText = (Sprite)CreateObject( "Sprite" );
		AddChild( sprText );
		sprText.SetTextPosFlags( ESpriteText.HORIZ_MIDDLE | ESpriteText.VERT_MIDDLE | ESpriteText.MULTILINE );
		sprText.SetFont( "MSSansSerif20" );
		sprText.DisplayText( sQuestionText );
		sprText.Show();

		// Potem tlo
		if( rBkgTex != null )
		{
			int nTex = AddTexture( sBkgTex );
			if( nTex != 0 )
				SetTexture( nTex, this.rBkgTex );
		}
		else
			SetBackground( sBkgTex );

		Show();

		// Najpierw przycisk 'Yes' z lewej ...
		btnYes = (Button)CreateObject( "Button" );
		AddChild( btnYes );
		AddChildWnd( btnYes, this );
		// uiBtnData must be non-null here, since its fields are read directly.
		btnYes.Init( new UIElement( 3, 0, new Vector(), uiBtnData.vSize,
			uiBtnData.sUncheckedTex, uiBtnData.sCheckedTex, uiBtnData.sDisabledTex, uiBtnData.sHighlightedTex,
			1, "" ), module );
		btnYes.DisplayText( Text.Get( "&BtnYes&" ) );

		// ... i 'No' z prawej
		btnNo = (Button)CreateObject( "Button" );
		AddChild( btnNo );
		AddChildWnd( btnNo, this );
		btnNo.Init( new UIElement( 4, 0, new Vector(), uiBtnData.vSize,
			uiBtnData.sUncheckedTex, uiBtnData.sCheckedTex, uiBtnData.sDisabledTex, uiBtnData.sHighlightedTex,
			1, "" ), module );
		btnNo.DisplayText( Text.Get( "&BtnNo&" ) );

		// Needed because any earlier SetSize skipped layout while the children were still null.
		PositionButtons();

		// Done last, after all children exist, so clicks go only to this dialog.
		SetModal();
		CaptureMouse();
	}
}
