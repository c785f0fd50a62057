/**
 * Trace-mode codes 1–6 as plain sequential ints rather than bit masks, with GetFlagName returning
 * the matching constant's name.
 */
public
class ECollTraceFlags {

	static final int _COARSE_BOX = 1;
	static final int _COARSE_ELIPSOID = 2;
	static final int _ELEMENT_BOX = 3;
	static final int _ELEMENT_ELIPSOID = 4;
	static final int _HULL = 5; // Collision hull should be used
	static final int _EXTENTS = 6; // Extents/space partitioning tree nodes

	static String GetFlagName(int nFlag) {
		
		String sRet = "__UNKNOWN FLAG____";
		
		// Any value outside 1–6, including 0, leaves the unknown marker.
		switch(nFlag) {
			case _COARSE_BOX:
				sRet = "_COARSE_BOX";
				break;
			case _COARSE_ELIPSOID:
				sRet = "_COARSE_ELIPSOID";
				break;
			case _ELEMENT_BOX :
				sRet = "_ELEMENT_BOX";
				break;
			case _ELEMENT_ELIPSOID:
				sRet = "_ELEMENT_ELIPSOID";
				break;
			case _HULL:
				sRet = "_HULL";
				break;
			case _EXTENTS:
				sRet = "_EXTENTS";
				break;
		}	
		return sRet;
	}	
}
