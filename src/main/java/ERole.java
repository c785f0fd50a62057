/////////////////////////////////////////////////////////////////////////////
//  ERole is the java analog to the C++ ROLE_XXXX_SIZE
/////////////////////////////////////////////////////////////////////////////
public class ERole{
	/**
	 * Roles are byte constants from 0 to 4. A byte role passed to GetFlagName widens to int
	 * automatically.
	 */
	static final byte _NONE = 0; 
	static final byte _PROXY = 1; 
	static final byte _SIMULATED = 2; 
	static final byte _AUTONOMOUS = 3; 
	static final byte _AUTHORITY = 4; 

	/**
	 * The parameter is an int, so any value other than 0 to 4 reaches no case and returns the
	 * fallback text. For example, 4 gives "_AUTHORITY" and 5 gives "__UNKNOWN FLAG____".
	 */
	static String GetFlagName(int nFlag){
	    String sRet = "__UNKNOWN FLAG____";
	    switch(nFlag){
	        case ERole._NONE:
	            sRet = "_NONE";
	            break;
	        case ERole._PROXY:
	            sRet = "_PROXY";
	            break;
	        case ERole._SIMULATED:
	            sRet = "_SIMULATED";
	            break;
	        case ERole._AUTONOMOUS:
	            sRet = "_AUTONOMOUS";
	            break;
	        case ERole._AUTHORITY:
	            sRet = "_AUTHORITY";
	            break;
	    }
	    
	    return sRet;
	}

}
