/**
 * Runs a menu screen that keeps one menu-camera view in m_View, adding it on activation or
 * resolution change and removing it on deactivation. OnCreate creates the camera, so it must run
 * before ActivateMenuCamera adds a view for it. OnFrame counts down a key-ignore window that
 * CanIgnoreKeys reports on.
 */
public class SoccerMenuModule extends Module
{
	MenuCamera		m_Camera		= null;

	/**
	 * A value of -1 means no view is held, so DeactivateMenuCamera can be called repeatedly
	 * without removing anything twice.
	 */
	int				m_View			= -1;
	/**
	 * For example, SetIgnoreKeys(3) keeps CanIgnoreKeys true until three OnFrame calls have
	 * brought the count down to 0.
	 */
	int				m_IgnoreKeys	= 0;
	int				m_CurrentMenu	= -1;

	void OnChangeResolution()
	{
		ActivateMenuCamera();
	
		((SoccerFonts)fonts).LoadFonts( SoccerGame.GetResolution() );
	}


	public void OnFrame()
	{
		if( m_IgnoreKeys > 0 ) m_IgnoreKeys--;
	}

	void OnDeactivate()
	{
		UnregisterKeyRequest();
		DeactivateMenuCamera();
	}


	void OnActivate()
	{
		RegisterKeyRequest();
		// Activate menu camera
		ActivateMenuCamera();
	}
	

	void DeactivateMenuCamera()
	{
		if( m_View != -1 )
		{
			DeactivateView( m_View );
			RemoveView( m_View );
			m_View = -1;
		}
	}
	
	void Destroy()
	{

	}
	
	void SetIgnoreKeys( int frames )
	{
		m_IgnoreKeys = frames;
	}
	
	boolean CanIgnoreKeys()
	{
		if( m_IgnoreKeys <= 0 ) return false;
		return true;
	}
	
	public void OnCreate()
	{
		TimerStart();
		
		super.OnCreate();

		// Initial Menu camera
		m_Camera = (MenuCamera)CreateObject( "MenuCamera" );
		GameObject.CrashLog( new StringBuffer().append( "OnCreate " ).append( this ).append( "\n" ).toString() );
	}
	


	void ActivateMenuCamera()
	{
		GameObject.LogLine( "Activate menu camera" );

		// Deactivate current camera
		DeactivateMenuCamera();
		
		// The old view was removed just above, so m_View never holds more than one view.
		m_View = AddView( m_Camera , 0 , 0 , 1 , 1 );
		ActivateView( m_View );
		
	}

	void OnInputKeyDebug( int nKeyCode, boolean bKeyState, char nKeyAscii )
	{
		if( bKeyState == false )
		{
			switch (nKeyCode) {

			}
			
		}
		
	}
	
	void OnInputKey( int nKeyCode, boolean bKeyState, char nKeyAscii )
	{
		
		// Do debug
		if( SoccerGame.m_bDebug )
		{
			// The debug handler gets both presses and releases; the code below acts only on
			// releases.
			OnInputKeyDebug( nKeyCode, bKeyState, nKeyAscii );
		}
			
		// Exclude button events
		if( bKeyState == true )
			return;

		switch (nKeyCode)
		{
			default:
				break;

		}
	}

	public void InitModule()
	{
		GameObject.LogLine("Init menu module");
	}

	void DeleteLevelModule()
	{
		if( SoccerGame.activeLevelModule != null )
		{
			GameObject.CrashLog( "DeleteLevelModule\n" );
			SoccerGame.activeLevelModule.delete();
			// Nulling the shared reference after delete means a later call skips the delete.
			SoccerGame.activeLevelModule = null;

			// Run pending finalizers
			Runtime rt = Runtime.getRuntime();
			rt.runFinalization();
		}
	}

	void InitFonts()
	{
		// Fonts are built once; OnChangeResolution reloads them when the resolution changes.
		if( fonts == null )
		{
			fonts = new SoccerFonts();
			fonts.Init( this );
			((SoccerFonts) fonts).LoadFonts( SoccerGame.GetResolution() );
			if( SoccerGame.m_bDebug )
			{
				GameObject.CrashLog( "Fonts inited \n" );
			}
		}
	}

	void HandleUIClick( final int nBtnID )
	{
		switch( nBtnID )
		{

			default: 		

		}
		
	}
}
