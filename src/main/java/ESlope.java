/////////////////////////////////////////////////////////////////////////////
//  ESlope is the java analog to the C++ SLOPE_XXX 
/////////////////////////////////////////////////////////////////////////////
public class ESlope{
	/**
	 * Each slope state is a single value from 0 to 2, not a flag meant to be combined.
	 */
	static final int FLAT = 0; 
	static final int UPHILL = 1; 
	static final int DOWNHILL = 2; 
		
    /**
     * Returns the matching field name, so 2 gives "DOWNHILL". Any other value, including a
     * negative one, returns the fallback text.
     */
    static String GetFlagName(int nFlag){
        String sRet = "__UNKNOWN FLAG____";
        switch(nFlag){
            case ESlope.FLAT:
                sRet = "FLAT";
                break;
            case ESlope.UPHILL:
                sRet = "UPHILL";
                break;
            case ESlope.DOWNHILL:
                sRet = "DOWNHILL";
                break;        
        }
        
        return sRet;
    }

}
