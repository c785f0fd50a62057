public
class EFlags {
		
	static final int _NO_FLAGS       = 0x00000000;  ///< Do NOT use _NO_FLAGS in any calls. It is only good for readability
	static final int _COLLISION      = 0x00000001;  ///< If set, an object will collide with objects that have COLLISION
	static final int _NO_ANIMATION_REFRESH    = 0x00000002;
	static final int _NO_ANIMATION   = 0x00000004; ///< Object does not have animation
    static final int _BLOCK_TRACE    = 0x00000008; ///< If set, blocks line-of-sight traces
    static final int _STOPPED_BY_PATHFINDER = 0x00000010; ///< If set, can set blocked paths when pathfinding
    static final int _BLOCK_MOVE = 0x00000020;
    static final int _NO_BODY_PHYSICS = 0x00000040;
    static final int _PORTAL_OBJECT = 0x00000080;
    static final int _CAST_SHADOWS = 0x00000100;      ///< Object will cast shadows
    static final int _ALWAYS_ON_TOP = 0x00000200;
    // For indoor/outdoor mixes so an object isn't disabled if it doesn't even touch a portal cell
    static final int _OUTDOOR_PORTAL_OBJECT = 0x00000400;
    static final int _PORTAL_INDEPENDENT = 0x00000800;///<Object is not impacted by visibility from any portal/cell.
        static final int _RECEIVE_SHADOWS = 0x00001000; ///< Object will receive shadows
    static final int _FXPARTICLE_COLLISION = 0x00002000; ///< Does a particle effect coming in obey the collision rules
    static final int _DYNAMIC_CUBE_ENVMAP = 0x00004000; ///< Object uses a cube environment map
    static final int _PHYSICS_COL_CORRECTION = 0x00008000; ///< Uses physics collision correction instead of FSM movement
    static final int USE_TERRAIN_LIGHTMAP_FOR_LIGHTING = 0x00010000;///< If there is no color modulation will use information about the terrain lightmap in the same area as the world
    
    static String GetFlagName(int nFlag) {
		
		String sRet = "__UNKNOWN FLAG____";
		
		switch(nFlag) {

			case _NO_FLAGS:
				sRet = "_NO_FLAGS";
				break;
			case _COLLISION: 
				sRet = "_COLLISION";
				break;
			case _NO_ANIMATION_REFRESH:
				sRet = "_NO_ANIMATION_REFRESH";
				break;
			case _NO_ANIMATION:
				sRet = "_NO_ANIMATION";
				break;
			case _BLOCK_TRACE:
				sRet = "_BLOCK_TRACE";
				break;
			case _STOPPED_BY_PATHFINDER:
				sRet = "_STOPPED_BY_PATHFINDER";
				break;
			case _BLOCK_MOVE:
				sRet = "_BLOCK_MOVE";
				break;
			case _NO_BODY_PHYSICS:
				sRet = "_NO_BODY_PHYSICS";
				break;
			case _PORTAL_OBJECT:
				sRet = "_PORTAL_OBJECT";
				break;
			case _CAST_SHADOWS:
				sRet = "_CAST_SHADOWS";
				break;
			case _ALWAYS_ON_TOP:
				sRet = "_ALWAYS_ON_TOP";
				break;
			case _OUTDOOR_PORTAL_OBJECT:
				sRet = "_OUTDOOR_PORTAL_OBJECT";
				break;
			case _PORTAL_INDEPENDENT:
				sRet = "_PORTAL_INDEPENDENT";
				break;
			case _RECEIVE_SHADOWS:
				sRet = "_RECEIVE_SHADOWS";
				break;
			case _FXPARTICLE_COLLISION:
				sRet = "_FXPARTICLE_COLLISION";
				break;
			case _PHYSICS_COL_CORRECTION:
				sRet = "_PHYSICS_COL_CORRECTION";
				break;
		}	
		return sRet;
    }
}
