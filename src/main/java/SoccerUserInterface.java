/**
 * Drives a soccer menu screen on top of UserInterface by adding module-specific behaviour around
 * the base screen lifecycle. OnInit places the cursor at a stored position or at the screen
 * centre. Show pushes the screen title to a main-menu module, then starts the slide-in animation
 * of every window registered in m_vWindowsSlidingIn. YesNoDialog borrows a shared dialog from the
 * current module and turns off mouse processing. OnYesFromDlg and OnNoFromDlg hide it, return it
 * to a main-menu module and turn mouse processing back on. Remove clears the slide-in list and
 * drops the dialog reference.
 */
public class SoccerUserInterface extends UserInterface {

    static final int    _RES_640x480        = 0,
                        _RES_800x600        = 1,
                        _RES_1024x768       = 2;

    /**
     * Windows animated by Show, each with its own start delay; every element must be a UIButton or
     * the cast in Show throws.
     */
    java.util.Vector           m_vWindowsSlidingIn         = new java.util.Vector();
    static final float         _SLIDE_IN_DELAY             = 0.075f;

    /**
     * Layout files indexed by the _RES_ constants, so _RES_800x600 (1) selects the second entry.
     */
    String[]                        m_sFiles                    = null;
    String                          m_sTitle                    = "";

    MenuYesNoDialog       m_cYesNoDlg                 = null;

    Vector  m_vInitialCursorPos = null;  // < cursor position applied in OnInit

    boolean m_bFirstShow = true;

    void AddToSlideIn( UIWindow wnd ) {
        // Removing first keeps a window from being listed twice; the two-argument overload does
        // not check for duplicates.
        RemoveFromSlideIn( wnd );
        AddToSlideIn( wnd, 0.0f );
    }

    void RemoveFromSlideIn( UIWindow wnd ) {
        int     nIndex = m_vWindowsSlidingIn.indexOf( wnd );
        if( nIndex != -1 ) {
            m_vWindowsSlidingIn.removeElementAt( nIndex );
        }
    }
    void ClearSlideIn() {
        m_vWindowsSlidingIn.removeAllElements();
    }

    void YesNoDialog( int nID, String sTitle, String sQuestion, String sYesBtn, String sNoBtn ) {
    	// Only a main-menu or in-game module supplies a dialog; under any other module the
    	// previous m_cYesNoDlg is reused, and nothing is shown if it is null.
    	if (GetModule() instanceof SoccerMainMenuModule) {
        	m_cYesNoDlg = ((SoccerMainMenuModule)GetModule()).GetYesNoDlg(this);
        }
	
        if (GetModule() instanceof SoccerInGameMenuModule) {
            m_cYesNoDlg = ((SoccerInGameMenuModule)GetModule()).GetYesNoDlg();
            m_cYesNoDlg.SetOwner(this);
        }
        if( m_cYesNoDlg != null ) {
            m_cYesNoDlg.Init( nID, sTitle, sQuestion, sYesBtn, sNoBtn );
            m_cYesNoDlg.Show();


            // Stops mouse input to this screen while the dialog is open; the yes and no handlers
            // turn it back on.
            ProcessMouse(false);
        }

    }

    void SoccerUserIterface() {
        m_sFiles = new String[0];
    }

    void OnNoFromDlg(int nID) {
        // Assumes YesNoDialog set m_cYesNoDlg; a null dialog throws here.
        m_cYesNoDlg.Hide();

        // Main-menu dialogs are handed back to the module; in-game ones stay owned by their
        // module.
        if (GetModule() instanceof SoccerMainMenuModule) {
            ((SoccerMainMenuModule)GetModule()).ReleaseYesNoDlg(this);
        }

        ProcessMouse(true);

    }

    void OnChangeResolution() {
        super.OnChangeResolution();
    }

    boolean Load( Module module, int nResolution ) {
        return Load( module, m_sFiles[ nResolution ], false );
    }


    void SetInitialCursorPos( Vector vInitPos ) {
        m_vInitialCursorPos = vInitPos;
    }


    void Remove() {
        super.Remove();

        ClearSlideIn();
        m_cYesNoDlg = null;
    }

    void OnYesFromDlg(int nID) {
        m_cYesNoDlg.Hide();

               if (GetModule() instanceof SoccerMainMenuModule) {
          ((SoccerMainMenuModule)GetModule()).ReleaseYesNoDlg(this);
        }
        ProcessMouse(true);

    }

    public void OnInit() {
        super.OnInit();

        // A position stored by SetInitialCursorPos wins over centring, but is only applied when a
        // cursor exists.
        if( m_vInitialCursorPos != null ) {
            if( m_currCursor != null ) {
                m_currCursor.SetPos( m_vInitialCursorPos );
            }
        } else {
            CenterCursor();
        }
    }

    void Reset() {
    }

    Commentator GetCommentator() {
        return SoccerGame.game.GetCommentator();
    }

    public void SetCursorPos( Vector vPos ) {
        // Also moves the cursor object so the drawn cursor follows the base-class position.
        super.SetCursorPos( vPos );
        if( m_currCursor != null ) {
            m_currCursor.SetPos( vPos );
        }
    }

    public void MoveTop() {
        super.MoveTop();
        if( m_currCursor != null ) {
            m_currCursor.MoveTop();
        }
    }

    public void Show() {
        // Focus is cleared and the title set before the base Show, so the title is current when
        // the screen appears.
        m_bFirstShow = false;
        SetFocus(false);
        if (GetModule() instanceof SoccerMainMenuModule) {
            SoccerMainMenuModule mod = (SoccerMainMenuModule)GetModule();
            mod.SetTitle( m_sTitle );
        }
        super.Show();
        UIButton        btn = null;

        for( int i=0; i < m_vWindowsSlidingIn.size() ; ++i ) {
            btn = (UIButton)m_vWindowsSlidingIn.elementAt( i );
            if( btn instanceof UIMenuButtonFlying ) {
                ((UIMenuButtonFlying)btn).SlideIn();
            }
            if( btn instanceof UIButtonFlying ) {
                ((UIButtonFlying)btn).SlideIn();
            }
        }
    }

    void CenterCursor() {
        if( m_currCursor != null ) {
            // Uses half the screen size, so an 800 by 600 screen puts the cursor at (400, 300, 0).
            m_currCursor.SetPos( new Vector( GameObject.GetScreenWidth() / 2, GameObject.GetScreenHeight() / 2, 0 ));
        }
    }

    Vector GetCursorPos() {
        if( m_currCursor != null ) {
            return m_currCursor.GetPos();
        }
        return null;
    }

    void AddToSlideIn( UIWindow wnd, float fDelay ) {
        // The delay is stored on the button itself; Show then only triggers SlideIn.
        if( wnd instanceof UIMenuButtonFlying ) {
            ((UIMenuButtonFlying)wnd).m_fSlideInDelay = fDelay;
        }
        if( wnd instanceof UIButtonFlying ) {
            ((UIButtonFlying)wnd).m_fSlideInDelay = fDelay;
        }
        m_vWindowsSlidingIn.addElement( wnd );
    }
}
