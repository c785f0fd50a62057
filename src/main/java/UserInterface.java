/**
 * Root UI container that loads a layout from a parsed file, owns the on-screen cursor and acts as
 * supervisor for its member windows. Load parses the file and copies cursor and edit-border
 * settings from each Interface block. It then hands that block to the parent loader, registers the
 * members, runs OnInit and calls Reload. Show and Hide also toggle the cursor, and Remove destroys
 * the cursor before releasing textures. EditorLoad wraps Load with game rendering blocked and
 * notifies the editor interface when it finishes.
 */
public class UserInterface extends UIControlObject
{
	String m_sFileName;

	static final int _RES_640x480 = 0;
	static final int _RES_800x600 = 1;
	static final int _RES_1024x768 = 2;
	
	/**
	 * Indexed by the _RES_ constants, so _RES_800x600 (1) picks 800 from _RES_X and 600 from
	 * _RES_Y.
	 */
	final static float _RES_X[] = { 640.0f, 800.0f, 1024.0f };
	final static float _RES_Y[] = { 480.0f, 600.0f, 768.0f };

	boolean m_bFromEditor= false;
	UIEdAppInterface m_cEdInterface = null;

	/**
	 * The cursor is told only after the layout reload, and only if one exists.
	 */
	void OnChangeResolution()
	{
		Reload();
		if ( m_currCursor != null )
			m_currCursor.OnChangeResolution();
	}
	
	boolean m_bProcessedMouse = true;
	boolean m_bProcessedKb = true;

	/**
	 * The root itself never takes focus; for any other window the parent's rule decides.
	 */
	boolean CanFocus( final UIWindow wnd ) { if ( wnd != this ) return super.CanFocus( wnd ); return false; }
	
	/**
	 * Registers and initialises the interface without reading a file, so no cursor or edit
	 * settings from a file apply.
	 */
	boolean LoadEmpty( final Module mod )
	{
		mod.AddSprite( this );
		m_sClassName = "UserInterface";				
		AddToInterface();
		OnInit();
		return true;	
	}
	
	boolean Load( final Module mod )
	{		
			return Load( mod, null, true );
	}

	boolean Load( final Module mod, final String sName )
	{		
			return Load( mod, sName, true );
	}

	/**
	 * A null name keeps the file name set earlier through SetFileName. The sprite is added to the
	 * module before the parse result is checked, so it stays added even when false is returned.
	 */
	boolean Load( final Module mod, final String sName, boolean bShow )
	{
		if ( sName != null )
			SetFileName( sName );
		final ParseKeyword root = GameObject.ParseFile( m_sFileName );
		mod.AddSprite( this );
	
		m_sClassName = "UserInterface";
		if ( root == null )
		{
			GameObject.LogLine( "Glowny Key z parsera == null !!!" );
			Tools.CrashLogError( "UserInterface:: No file "+sName+"!" );
			return false;
		}
	
		// Every top-level Interface block is processed; with several blocks, later ones overwrite
		// m_sId and the settings taken from earlier ones.
		for ( ParseKeyword key = root; key != null; key = key.GetNext() )
		{
			if ( key.Equals( "Interface" ) )
			{
				m_sId = key.GetSParam( 0 );				
				for ( ParseKeyword keyPar = key.GetChild(); keyPar != null; keyPar = keyPar.GetNext() )
				{
					// The edit border is built only in editor mode, while the other edit and
					// cursor keys are stored in every mode.
					if ( keyPar.Equals( "EditTexture" ) && m_bFromEditor )
					{
						CreateEditBorder( keyPar.GetSParam( 0 ) );
					}	
					if ( keyPar.Equals( "EditBorderWidth" ) )
					{
						m_fEditBorderWidth = keyPar.GetFParam( 0 );
					}
					if ( keyPar.Equals( "EditBorderSens" ) )
					{
						m_fEditBorderSens = keyPar.GetFParam( 0 );
					}
					if ( keyPar.Equals( "EditCursor" ) )
					{
						m_sCursorOutsideEditTex = keyPar.GetSParam( 0 );
					}	
					if ( keyPar.Equals( "EditCursorSize" ) )
					{
						m_sCursorSizeTex = keyPar.GetSParam( 0 );
					}	
					if ( keyPar.Equals( "EditCursorMove" ) )
					{
						m_sCursorMoveTex = keyPar.GetSParam( 0 );
					}	
					if ( keyPar.Equals( "Cursor" ) )
					{
						m_sCursorTex = keyPar.GetSParam( 0 );
					}	
				}
				// The parent loader receives the same block after the cursor and edit keys have
				// been read.
				super.Load( key );
			}
		}
		// Order matters: members get their edit state before AddToInterface, which uses
		// m_sCursorTex from parsing to choose the cursor texture, and Reload runs last.
		SetVisible( bShow );
		if ( m_bFromEditor )
			SetMembersEditState();
		AddToInterface();
		OnInit();
		Reload();
		return true;	
	}
	
	void UpdateParentPos(){}
	
	void ShowElem( final String sId )
	{
		UIWindow wnd;
		if ( ( wnd = GetElem( sId ) ) != null )
		{
			wnd.Show();
		}
	}
		
	void SetFileName( final String sFileName )
	{
		m_sFileName = sFileName;
	}
	
	/**
	 * The cursor is destroyed and cleared first, so later Show, Hide or ShowCursor calls skip it.
	 */
	void Remove()
	{	
		if ( m_currCursor != null )
		{
			m_currCursor.Destroy();
			m_currCursor.delete();
			m_currCursor = null;
		}		
		ReleaseTextures();
		super.Remove();
	}

	void OnUICommand( final UIWindow cSender, final int nCommand )
	{
		super.OnUICommand( cSender, nCommand );
	}
	
	void OnUINotify( final UIWindow cSender, final int nEvent )
	{
		super.OnUINotify( cSender, nEvent );
	}

	void Copy( final UIWindow cWndDest, final UIWindow cWndSrc )
	{
		final UserInterface cDest =(UserInterface) cWndDest;
		final UserInterface cSrc =(UserInterface) cWndSrc;

		super.Copy( cDest, cSrc );
	}		

	String GetFileName() { return m_sFileName; }	

	/**
	 * Does nothing when there is no cursor or when m_bCursorVisible is false.
	 */
	void ShowCursor( boolean bShow )
	{
		if ( m_currCursor != null && m_bCursorVisible )
		{
			if ( bShow )
				m_currCursor.Show();
			else m_currCursor.Hide();
		}
	}
	
	public void Hide()
	{
		super.Hide();
		if ( m_currCursor != null )		
			m_currCursor.Hide();		
	}			
	
	void ChangeCursor(){}

	/**
	 * Creates a new cursor on each call and replaces m_currCursor, then registers the members with
	 * this interface as supervisor.
	 */
	void AddToInterface()
	{				
		m_cSupervisor = this;
		m_currCursor = CreateCursor();
		if ( Game._bDbg )
		GameObject.CrashLog( "Creating cursor for "+this );
		m_currCursor.Init( GetModule() );
		if ( m_sCursorTex != null )
		SetCursor( m_sCursorTex );		
		m_currCursor.Show();
		super.AddToInterface( m_vMembers );
	}

	public void Show()
	{
		super.Show();
		if ( m_currCursor != null && m_bCursorVisible )
			m_currCursor.Show();
	}

	/**
	 * Sets the focus selector bounds and the default editor cursor and border textures; matching
	 * keys read later by Load overwrite these textures.
	 */
	void OnCreate()
	{	
		super.OnCreate();
		m_nFocusSelectorUp = -1;
		m_nFocusSelectorDown = 0x0f;	
		m_cSupervisor = this;
		m_bFocus = true;
		m_sCursorMoveTex = "c_move.png";
		m_sCursorOutsideEditTex = "c_arrow.png";
		m_sCursorSizeTex = "c_resize.png";
		m_sEditTexName = "er_t_red.png";
	}	

	/**
	 * m_cEdInterface must be set through SetEditorInterface first, or LoadFinished is called on
	 * null. Rendering is unblocked only if nothing before it throws.
	 */
	void EditorLoad()
	{
		m_bFromEditor = true;
		GameObject.BlockGameRendering();
		Load( GetModule() );
		SetActive( false );
		Reload();
		Hide();
		m_cEdInterface.LoadFinished();
		GameObject.UnblockGameRendering();
	}

	void ChangeState ()
	{
		
	}
	
	void HideElem( final String sId )
	{
		UIWindow wnd;
		if ( ( wnd = GetElem( sId ) ) != null )
		{
			wnd.Hide();
		}
	}
		
	void ShowElems()
	{
		int cnt = m_vMembers.size();
		for ( int i=0; i<cnt; i++ )
		{
			final UIWindow wnd = (UIWindow) m_vMembers.elementAt( i );
		}
	}

	UICursor CreateCursor(){ return (UICursor) CreateObject( "UICursor" ); }

	void SetEditorInterface( final UIEdAppInterface cI )
	{
		m_cEdInterface =  cI;
	}
}
