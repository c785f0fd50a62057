/**
 * Editor render-shape codes 0–5 with a reverse lookup; GetFlagName returns the matching constant's
 * name, and any value outside 0–5 yields the unknown marker.
 */
public
class EEditorRenderType {

	static final int _MESH = 0;
	static final int _CIRCLE = 1;
	static final int _RECTANGLE = 2;
	static final int _TRIANGLE = 3;
	static final int _SPHERE = 4;
	static final int _BOX = 5;	
	
	static String GetFlagName(int nFlag) {
		
		String sRet = "__UNKNOWN FLAG____";
		
		switch(nFlag) {
			case _MESH:
				sRet = "_MESH";
				break;
			case _CIRCLE:
				sRet = "_CIRCLE";
				break;
			case _RECTANGLE :
				sRet = "_RECTANGLE";
				break;
			case _TRIANGLE:
				sRet = "_TRIANGLE";
				break;
			case _SPHERE:
				sRet = "_SPHERE";
				break;
			case _BOX:
				sRet = "_BOX";
				break;
		}	
		return sRet;
	}	
}
