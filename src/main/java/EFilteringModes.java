/**
 * Texture filtering modes.
 */
public
class EFilteringModes {
	
	/**
	 * Values are not contiguous: 0x01 and 0x02, then 0x80 and 0x81.
	 */
	static final int  NO_FILTERING         = 0x01;  // !< No filtering.
	static final int  BILINEAR_NO_MIPMAPS  = 0x02;
	static final int  BILINEAR             = 0x80;
	static final int  TRILINEAR            = 0x81;
	
	/**
	 * Exact-match lookup; an OR of modes such as 0x83 matches no case and returns the unknown
	 * marker.
	 */
	static String GetFlagName(int nFlag) {
		
		String sRet = "__UNKNOWN FLAG____";
		
		switch(nFlag) {
			case NO_FILTERING:
				sRet = "NO_FILTERING";
				break;
			case BILINEAR_NO_MIPMAPS:
				sRet = "BILINEAR_NO_MIPMAPS";
				break;
			case BILINEAR :
				sRet = "BILINEAR";
				break;
			case TRILINEAR:
				sRet = "TRILINEAR";
				break;
		}	
		return sRet;
	}
}
