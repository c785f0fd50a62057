/**
 * Defines byte IDs 0–21 for skeleton bones plus -1 for no bone, and GetNameFromID turns an ID back
 * into a readable bone name, with Unknown for any value that has no entry.
 */
public
class EBones
{
	/**
	 * -1 marks the absence of a bone; it has no name of its own, so GetNameFromID reports it as
	 * Unknown.
	 */
	static final byte _NON_BONE		= -1;
	static final byte _PELVIS		= (byte)0;
	static final byte _SPINE		= (byte)1;
	static final byte _SPINE1		= (byte)2;
	static final byte _SPINE2		= (byte)3;
	static final byte _NECK			= (byte)4;
	static final byte _HEAD			= (byte)5;
	static final byte _L_CLAVICLE	= (byte)6;
	static final byte _L_UPPERARM	= (byte)7;
	static final byte _L_FOREARM	= (byte)8;
	static final byte _L_HAND		= (byte)9;
	static final byte _R_CLAVICLE	= (byte)10;
	static final byte _R_UPPERARM	= (byte)11;
	static final byte _R_FOREARM	= (byte)12;
	static final byte _R_HAND		= (byte)13;
	static final byte _L_THIGH		= (byte)14;
	static final byte _R_THIGH		= (byte)15;
	static final byte _L_FINGER2	= (byte)16;
	static final byte _R_FINGER2	= (byte)17;
	static final byte _L_CALF		= (byte)18;
	static final byte _R_CALF		= (byte)19;
	static final byte _L_FOOT		= (byte)20;
	static final byte _R_FOOT		= (byte)21;

	/**
	 * Finds the name by an exact switch on the byte, e.g. (byte)7 gives L UpperArm; any ID outside
	 * 0–21, such as 22 or -1, keeps the Unknown preset.
	 */
	static
	String
	GetNameFromID
	(
		byte				iID
	)
	{
		String		sResult;

		sResult = "Unknown";
		switch(iID)
		{
			case _PELVIS:		sResult = "Pelvis";		break;
			case _SPINE:		sResult = "Spine";		break;
			case _SPINE1:		sResult = "Spine1";		break;
			case _SPINE2:		sResult = "Spine2";		break;
			case _NECK:			sResult = "Neck";		break;
			case _HEAD:			sResult = "Head";		break;
			case _L_CLAVICLE:	sResult = "L Clavicle";	break;
			case _L_UPPERARM:	sResult = "L UpperArm";	break;
			case _L_FOREARM:	sResult = "L Forearm";	break;
			case _L_HAND:		sResult = "L Hand";		break;
			case _R_CLAVICLE:	sResult = "R Clavicle";	break;
			case _R_UPPERARM:	sResult = "R UpperArm";	break;
			case _R_FOREARM:	sResult = "R Forearm";	break;
			case _R_HAND:		sResult = "R Hand";		break;
			case _L_THIGH:		sResult = "L Thigh";	break;
			case _R_THIGH:		sResult = "R Thigh";	break;
			case _L_FINGER2:	sResult = "L Finger2";	break;
			case _R_FINGER2:	sResult = "R Finger2";	break;
			case _L_CALF:		sResult = "L Calf";		break;
			case _R_CALF:		sResult = "R Calf";		break;
			case _L_FOOT:		sResult = "L Foot";		break;
			case _R_FOOT:		sResult = "R Foot";		break;
			// _NON_BONE shares the empty default, so nothing overwrites the preset.
			case _NON_BONE:
			default:
				// Default is initialized to unknown
		}

		return sResult;
	};
};
