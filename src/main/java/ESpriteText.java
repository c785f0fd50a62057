/////////////////////////////////////////////////////////////////////////////
//  ESpriteText holds the sprite text alignment flags
/////////////////////////////////////////////////////////////////////////////
public class ESpriteText{
	
	/**
	 * Vertical flags use bits 0x01 to 0x04, horizontal flags use 0x10 to 0x40, and MULTILINE uses
	 * 0x100, so one of each can be OR-ed together without overlap.
	 */
	static int NONE             = 		0x00;  
	static int VERT_TOP         = 		0x01;  
	static int VERT_MIDDLE      = 		0x02;  
	static int VERT_BOTTOM      = 		0x04;  
	static int HORIZ_LEFT       = 		0x10;  
	static int HORIZ_MIDDLE     = 		0x20;  
	static int HORIZ_RIGHT      = 		0x40;  
	static int MULTILINE        = 		0x100;  
	
    /**
     * The fields are not final, so these combinations are computed once at class initialization:
     * TOP_LEFT is 0x11 and BOTTOM_LEFT is 0x14. Later changes to the base fields do not update
     * them.
     */
    static int TOP_LEFT         = (VERT_TOP|HORIZ_LEFT);  
    static int BOTTOM_LEFT      = (VERT_BOTTOM|HORIZ_LEFT);  
    




}
