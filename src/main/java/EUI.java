// All buttons, windows & all stuff used in game must be defined here
public class EUI
{
	// ------------------------------- Global data

	static final int	ID_SCROLL_UP = 1;
	static final int	ID_SCROLL_DN = 2;
	static final int	ID_YES = 3;
	static final int	ID_NO = 4;
	static final int	ID_OK = 5;
	static final int	ID_CANCEL = 6;
	
	
	// ------------------------------- Global definitions 

	static UIElement	ScrollUpArrow = new UIElement(ID_SCROLL_UP, 0, new Vector(0, 0, 0), new Vector(16, 16, 0), 
		"Data\\Textures\\_UpArrow.png", "Data\\Textures\\_UpArrow.png", "", "", 1, "");
	static UIElement	ScrollDnArrow = new UIElement(ID_SCROLL_DN, 0, new Vector(0, 0, 0), new Vector(16, 16, 0),
		"Data\\Textures\\_DnArrow.png", "Data\\Textures\\_DnArrow.png", "", "", 1, "");
}
