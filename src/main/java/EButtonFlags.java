public
class EButtonFlags
{
	static final int BTN_TYPE_MASK					= 0x000000ff;
	static final int BTN_TYPE_PUSHBUTTON			= 0x00000001;	// The button is simple push button, no additional functionality
	static final int BTN_TYPE_CHECKBUTTON			= 0x00000002;	// The button can be checked or not
	static final int BTN_TYPE_LISTBOX				= 0x00000004;	// The parent of the list of checkbuttons
	static final int BTN_TYPE_LISTBOX_ITEM			= 0x00000008;	// List box item
	static final int BTN_TYPE_PRESSBUTTON           = 0x00000040;	//The button works like Push button but not changes the image at the click.

	static final int WND_TYPE_PROGRESS_BAR_DISCRETE	= 0x00000010;   // Progress bar looks like radio button
	static final int WND_TYPE_PROGRESS_BAR			= 0x00000020;	// Progress bar
	static final int WND_TYPE_EDIT					= 0x00000002;	// Edit box
	
	static final int BTN_STATE_MASK					= 0x0000ff00;
	static final int BTN_STATE_UNCHECKED			= 0x00000100;
	static final int BTN_STATE_CHECKED				= 0x00000200;
	static final int BTN_STATE_PUSHED				= 0x00000400;
	static final int BTN_STATE_DISABLED				= 0x00000800;
	static final int BTN_STATE_HIGHLIGHTED			= 0x00001000;	// Item highlighted
}
