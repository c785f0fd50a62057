/////////////////////////////////////////////////////////////////////////////
//  ESoundAPI is the java analog to the C++ SOUND_API_TYPES
/////////////////////////////////////////////////////////////////////////////
public class ESoundAPI{
	/**
	 * The values are 0, 3 and 4, with nothing at 1 or 2. Code that loops over a range or indexes
	 * an array by these values must allow for the gap.
	 */
	static final int NO_SOUND=0;
    static final int DSOUND3D=3;
    static final int AUREAL3D=4;
    
    /**
     * 1 and 2 fall through to the unknown text, like any other undeclared value.
     */
    static String GetFlagName(int nFlag){
        String sRet = "__UNKNOWN FLAG____";
        switch(nFlag){
            case NO_SOUND:
                sRet = "NO_SOUND";
                break;
            case DSOUND3D:
                sRet = "DSOUND3D";
                break;
            case AUREAL3D:
                sRet = "AUREAL3D";
                break;
        }
        
        return sRet;
    }

}
