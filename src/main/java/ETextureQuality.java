// Textures quality flags
public class ETextureQuality
{
	/**
	 * DONT_CARE has no case in GetFlagName, so passing it yields the unknown-flag placeholder
	 * text.
	 */
	static final int 	DONT_CARE = 1;
	static final int 	VERY_LOW = 2; 	// bardzo niskie
	static final int 	LOW = 3; 		// niskie
	static final int 	NORMAL = 4; 	// normalne
	static final int 	HIGH = 5;		// wysokie
	
	/**
	 * Returns the constant's name for values 2 through 5; any other value falls through to the
	 * default and returns the placeholder.
	 */
	static String GetFlagName(int nFlag)
	{
		String sRet = "__UNKNOWN FLAG____";
		switch(nFlag)
		{
		case VERY_LOW:
			sRet = "VERY_LOW";
			break;
		case LOW:
			sRet = "LOW";
			break;
		case NORMAL:
			sRet = "NORMAL";
			break;
		case HIGH:
			sRet = "HIGH";
			break;
		default:
			break;
		}
		return sRet;
	}
}
