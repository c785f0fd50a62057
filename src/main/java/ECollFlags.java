/**
 * Packs collision settings into int fields: a type code in the lowest hex digit, an action code in
 * the next (0x00–0x30), a handler code in bits 8–10 (0x000–0x400), and single-bit flags from
 * 0x1000 up. GetFlagName turns one such constant back into its name.
 */
public
class ECollFlags {

	static final int OBJCOL_TYPE_ELLIPSOID      = 0x00000000;
	static final int OBJCOL_TYPE_PERFACE        = 0x00000001;
	static final int OBJCOL_TYPE_PERFACEOBJECT  = 0x00000002;
	/**
	 * STOP, like ELLIPSOID and HANDLER_NONE, is zero, so it is its group's default and can't be
	 * found by masking.
	 */
	static final int OBJCOL_ACTION_STOP         = 0x00000000;
	static final int OBJCOL_ACTION_SLIDE        = 0x00000010;
	static final int OBJCOL_ACTION_BOUNCE       = 0x00000020;
	static final int OBJCOL_ACTION_GRAVITYSTEP  = 0x00000030;
	static final int OBJCOL_HANDLER_NONE        = 0x00000000;
	static final int OBJCOL_HANDLER_CALL        = 0x00000100;
	static final int OBJCOL_HANDLER_OBJECT      = 0x00000200;
	/**
	 * FULLINFO (0x300) sets the same two bits as CALL and OBJECT together, so handler values can
	 * only be told apart by comparing the whole field.
	 */
	static final int OBJCOL_HANDLER_FULLINFO    = 0x00000300;
	static final int OBJCOL_HANDLER_FULLINFOMOVE= 0x00000400;
	static final int OBJCOL_FLAG_NOTERRAIN      = 0x00001000;
	static final int OBJCOL_FLAG_NOOBJECTS      = 0x00002000;
	static final int OBJCOL_FLAG_NOTREES        = 0x00004000;
	static final int OBJCOL_FLAG_ALIGNTOGROUND  = 0x00008000;
	static final int OBJCOL_FLAG_SLOPEHANDLER   = 0x00010000;
	static final int OBJCOL_FLAG_ONHITHANDLER   = 0x00020000;
	static final int OBJCOL_FLAG_ELLNORMAL      = 0x00040000;
	static final int OBJCOL_FLAG_AUTOATTACH     = 0x00080000;
	static final int OBJCOL_FLAG_SLIPDOWN       = 0x00100000;
	
	static String GetFlagName(int nFlag) {
		
		String sRet = "__UNKNOWN FLAG____";
		
		// Matches the whole argument exactly; a combined value such as SLIDE|NOTERRAIN (0x1010)
		// hits no case and returns the unknown marker.
		switch(nFlag) {
		
			// Java rejects duplicate case labels, so this one zero case names all three
			// zero-valued constants.
			case OBJCOL_TYPE_ELLIPSOID:
				sRet = "OBJCOL_TYPE_ELLIPSOID or OBJCOL_ACTION_STOP or OBJCOL_HANDLER_NONE";
				break;
			case OBJCOL_TYPE_PERFACE:
				sRet = "OBJCOL_TYPE_PERFACE";
				break;
			case OBJCOL_TYPE_PERFACEOBJECT:
				sRet = "OBJCOL_TYPE_PERFACEOBJECT";
				break;
			case OBJCOL_ACTION_SLIDE:
				sRet = "OBJCOL_ACTION_SLIDE";
				break;
			case OBJCOL_ACTION_BOUNCE:
				sRet = "OBJCOL_ACTION_BOUNCE";
				break;
			case OBJCOL_ACTION_GRAVITYSTEP:
				sRet = "OBJCOL_ACTION_GRAVITYSTEP";
				break;
			case OBJCOL_HANDLER_CALL:
				sRet = "OBJCOL_HANDLER_CALL";
				break;
			case OBJCOL_HANDLER_OBJECT:
				sRet = "OBJCOL_HANDLER_OBJECT";
				break;
			case OBJCOL_HANDLER_FULLINFO:
				sRet = "OBJCOL_HANDLER_FULLINFO";
				break;
			case OBJCOL_HANDLER_FULLINFOMOVE:
				sRet = "OBJCOL_HANDLER_FULLINFOMOVE";
				break;
			case OBJCOL_FLAG_NOTERRAIN:
				sRet =  "OBJCOL_FLAG_NOTERRAIN";
				break;
			case OBJCOL_FLAG_NOOBJECTS:
				sRet = "OBJCOL_FLAG_NOOBJECTS";
				break;
			case OBJCOL_FLAG_NOTREES:
				sRet = "OBJCOL_FLAG_NOTREES";
				break;
			case OBJCOL_FLAG_ALIGNTOGROUND:
				sRet = "OBJCOL_FLAG_ALIGNTOGROUND";
				break;
			case OBJCOL_FLAG_SLOPEHANDLER:
				sRet = "OBJCOL_FLAG_SLOPEHANDLER";
				break;
			case OBJCOL_FLAG_ONHITHANDLER:
				sRet = "OBJCOL_FLAG_ONHITHANDLER";
				break;
			case OBJCOL_FLAG_ELLNORMAL:
				sRet = "OBJCOL_FLAG_ELLNORMAL";
				break;
			case OBJCOL_FLAG_AUTOATTACH:
				sRet = "OBJCOL_FLAG_AUTOATTACH";
				break;

		}	
		return sRet;
	}
}
