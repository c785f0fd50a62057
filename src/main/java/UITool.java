/**
 * Translates between UI class names, short pattern names and runtime widget types using fixed
 * string tables. Every check is an exact, case-sensitive equals, and input that matches nothing
 * yields null or false.
 */
public class UITool
{
	static String PatternName( String sClassName )
	{
		if ( sClassName.equals( "UIMenu" ) ) return "Menu";
		if ( sClassName.equals( "UIMenuButton" ) ) return "MenuButton";
		if ( sClassName.equals( "UIButton" ) ) return "Button";
		if ( sClassName.equals( "UIControlObject" ) ) return "ControlObject";
		if ( sClassName.equals( "UIStatic" ) ) return "Static";
		if ( sClassName.equals( "UIWindow" ) ) return "Window";
		return null;
	}
	
	/**
	 * Tests run in the listed order and the first match wins, so a window that passes several
	 * instanceof tests gets the earliest name in the list.
	 */
	static String GetBaseClass( final UIWindow cWnd )
	{
		if ( cWnd instanceof UIMenu ) return "UIMenu";
		if ( cWnd instanceof UIMenuButton ) return "UIMenuButton";
		if ( cWnd instanceof UIButton ) return "UIButton";
		if ( cWnd instanceof UIControlObject ) return "UIControlObject";
		if ( cWnd instanceof UIStatic ) return "UIStatic";
		if ( cWnd instanceof UIWindow ) return "UIWindow";
		return null;
	}
	
	/**
	 * Accepts exactly five names; "ControlObject" and "Edit" give false here even though IsPattern
	 * accepts them.
	 */
	static boolean RegisteredPattern( String sType )
	{		
		if ( !sType.equals( "Window" ) && !sType.equals( "Static" ) &&
			 !sType.equals( "Button" ) && !sType.equals( "MenuButton" ) &&
			 !sType.equals( "Menu" ) ) return false;
		return true;
	}	
	
		/**
		 * Compares the window's id, not its class, against seven names; a null m_sId throws.
		 */
		static boolean IsPattern( final UIWindow cWnd )
		{
			return cWnd.m_sId.equals( "Window" ) ||
							cWnd.m_sId.equals( "Static" ) ||
							cWnd.m_sId.equals( "ControlObject" )||
							cWnd.m_sId.equals( "Button" ) ||
							cWnd.m_sId.equals( "Edit" ) ||
							cWnd.m_sId.equals( "MenuButton" ) ||
							cWnd.m_sId.equals( "Menu" );
	}
}
