/////////////////////////////////////////////////////////////////////////////
//  EPhysics is the java analog to the C++ PHYSICS_XXXX_SIZE
/////////////////////////////////////////////////////////////////////////////

public class EPhysics{
	/**
	 * The eight modes use the consecutive values 0 to 7, and each trailing comment names the C++
	 * constant that the value stands for. GetFlagName needs a matching case for any mode added
	 * here.
	 */
	static final int _NONE = 0 ;         //PHYSICS_NONE_SIZE
    static final int _WALK = 1 ;         //PHYSICS_WALK_SIZE
    static final int _4WHEEL = 2 ;       //PHYSICS_4WHEEL_SIZE
    static final int _FLY = 3 ;          //PHYSICS_FLY_SIZE
    static final int _FALL = 4 ;         //PHYSICS_FALL_SIZE
    static final int _GRAVITYWALK = 5 ;  //PHYSICS_GRAVITYWALK_SIZE
    static final int _NEWFLY = 6 ;       //PHYSICS_NEWFLY_SIZE
    static final int _RIGIDBODY = 7 ;    //PHYSICS_RIGIDBODY_SIZE

	// return string name for each enum flag
	static String GetFlagName(int nFlag){
	     // A value outside 0 to 7, such as 8 or -1, reaches no case and keeps this fallback text,
	     // so the method never returns null.
	     String sRet = "__UNKNOWN FLAG____";
	     // Each case returns the field's own name including its leading underscore; for example, 3
	     // gives "_FLY", so a logged name matches the field directly.
	     switch(nFlag){
		     case _NONE:
		         sRet = "_NONE";
		         break;
		     case _WALK:
		         sRet = "_WALK";
		         break;
		     case _4WHEEL:
		         sRet = "_4WHEEL";
		         break;
		     case _FLY:
		         sRet = "_FLY";
		         break;
		     case _FALL:
		         sRet = "_FALL";
		         break;
		     case _GRAVITYWALK:
		         sRet = "_GRAVITYWALK";
		         break;
		     case _NEWFLY:
		         sRet = "_NEWFLY";
		         break;
		     case _RIGIDBODY:
		         sRet = "_RIGIDBODY";
		         break;
	     }
	     
	    return sRet;
	}

}
