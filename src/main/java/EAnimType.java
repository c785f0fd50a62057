//Animation types
public class EAnimType
{

	/**
	 * The non-zero types are distinct single bits, so they can be OR-ed into one mask.
	 */
	static final byte _OFF		  		= 0x00;
	static final byte _TRANSFORM		= 0x01;
	static final byte _SEQUENCE			= 0x02;
	static final byte _PHYSICS			= 0x04;
	static final byte _IK				= 0x08;

//Functions
	static String GetFlagName(int nFlag)
	{
		// Returned for any value that is not exactly one of the five constants, such as a combined
		// mask like 3.
		String sRet="__UNKNOWN FLAG____";

		switch(nFlag)
		{
			case _OFF:		sRet="_OFF";		break;
			case _TRANSFORM:	sRet="_TRANSFORM"; 	break;
			case _SEQUENCE:	sRet="_SEQUENCE"; 	break;
			case _PHYSICS:	sRet="_PHYSICS"; 	break;
			case _IK:		sRet="_IK"; 		break;
		};
		return sRet;
	}
};
