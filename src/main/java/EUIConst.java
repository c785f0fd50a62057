/**
 * Holds shared UI constants: control state codes, a double-click interval, button and edit role
 * names, click and focus message codes, the class names allowed in a window, and codes for edit
 * mode and resize side.
 */
public class EUIConst {

	static final int	NO_DEFINED = -1;
	/**
	 * Text paired with NO_DEFINED for the same undefined case.
	 */
	static final String	sNO_DEFINED = "No defined";
	
	// button, edit,
	static final int	STATE_NORMAL = 0;
	/**
	 * Control states take the distinct values 0 through 4.
	 */
	static final int	BTN_STATE_CHECKED = 1;

	// button, menubutton
	static final int	BTN_STATE_PUSHED = 2;
	static final int	BTN_STATE_DISABLED = 3;
	// menubutton or button
	static final int	BTN_STATE_HIGHLIGHTED = 4;


	// Timers
	static final float DOUBLE_CLICK_TIME = 0.3f;
	
	// button and menubutton  same notation
	static final String	strPATTERN_BTN = "Button";
	/**
	 * Button role names; strPATTERN_BTN and sBUTTON hold the same text, Button.
	 */
	static final String	strROLE_MENU_INIT_BTN = "Init";
	static final String	strROLE_STANDARD_BTN = "Standard";
	static final String	strROLE_INFO_BTN = "Info";

	// edit roles
	static final String	strREGULAR = "Regular";
	static final String	strSPECIFIC = "Specific";
	
	// special CM_ types
	static final int	CM_CLICK = 0;
	/**
	 * CM_ message codes run from 0 to 7 with no gaps.
	 */
	static final int	CM_DBCLICK = 1;
	static final int	CM_RETURN = 2;
	static final int	CM_EDIT_ENTER = 3;
	static final int	CM_EDIT_ESC = 4;
	static final int	CM_SEL = 5;
	static final int	CM_SEL_DBCLICK = 6;
	static final int	CM_SLIDER_CHANGEPOS = 7;

	/**
	 * EV_ codes reuse the values 0 and 1 already taken by CM_CLICK and CM_DBCLICK.
	 */
	static final int	EV_FOCUS = 0;
	static final int	EV_FOCUSOFF = 1;


	// Classnames for objects allowed in window class
	static final String sWINDOW = "Window" ;
	static final String sSTATIC = "Static" ;
	static final String sCONTROL_OBJECT = "ControlObject" ;
	static final String sBUTTON = "Button" ;
	static final String sEDIT = "Edit" ;
	static final String sMENUBUTTON = "MenuButton" ;
	static final String sMENU = "Menu" ;
	static final String sUSER_INTERFACE = "UserInterface" ;

	/**
	 * EDIT_NONE, EDIT_RESIZE and EDIT_MOVE are distinct modes numbered 0 to 2.
	 */
	static final int	EDIT_NONE = 0;
	static final int	EDIT_RESIZE = 1;
	static final int	EDIT_MOVE = 2;
	
	/**
	 * Resize side codes run from 0 to 3, with the same numbering as EDIT_NONE upward.
	 */
	static final int	RESIZE_LEFT = 0;
	static final int	RESIZE_RIGHT = 1;
	static final int	RESIZE_UP = 2;
	static final int	RESIZE_BOTTOM = 3;

}
