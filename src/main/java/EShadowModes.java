/////////////////////////////////////////////////////////////////////////////
//  EShadowModes is the java analog to the C++ SHADOWMODE_XXX 
/////////////////////////////////////////////////////////////////////////////
public class EShadowModes{
	/**
	 * These are plain values 0 to 2, not bit flags. OR-ing BLOBS and SHADOWMAPS gives 3, which
	 * GetFlagName reports as unknown.
	 */
	static final int NONE = 0; 
	static final int BLOBS = 1; 
	static final int SHADOWMAPS = 2; 
	
    /**
     * Returns the field name with no prefix. Any value other than 0, 1 or 2 keeps the unknown
     * text.
     */
    static String GetFlagName(int nFlag){
        String sRet = "__UNKNOWN FLAG____";
        switch(nFlag){
            case EShadowModes.NONE:
                sRet = "NONE";
                break;
            case EShadowModes.BLOBS:
                sRet = "BLOBS";
                break;
            case EShadowModes.SHADOWMAPS:
                sRet = "SHADOWMAPS";
                break;
        
        }
        
        return sRet;
    }

	
}
