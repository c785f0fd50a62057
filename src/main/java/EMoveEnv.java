/////////////////////////////////////////////////////////////////////////////
//  EMoveEnv is the java analog to the C++ MOVE_ENV enumeration
/////////////////////////////////////////////////////////////////////////////
public class EMoveEnv{
	 /**
	  * The values run 0 to 2 with no gaps, and GetFlagName needs a new case for any value added
	  * here.
	  */
	 static final int CHMOVE_AIR   = 0;
	 static final int CHMOVE_GROUND= 1;
	 static final int CHMOVE_WATER = 2;

	 /**
	  * Maps a value to its constant's name, so 1 gives "CHMOVE_GROUND". Any value outside 0 to 2
	  * keeps the "__UNKNOWN FLAG____" text.
	  */
	 static String GetFlagName(int nFlag){
	    String sRet = "__UNKNOWN FLAG____";
	    switch(nFlag){
	        case CHMOVE_AIR:
	            sRet = "CHMOVE_AIR";
	            break;
	        case CHMOVE_GROUND:
	            sRet = "CHMOVE_GROUND";
	            break;
	        case CHMOVE_WATER:
	            sRet = "CHMOVE_WATER";
	            break;
	    }
	    
	    return sRet;
	 }

}
