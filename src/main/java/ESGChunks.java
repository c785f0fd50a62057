public class ESGChunks{
	static final int _CHK_FIRST_PLACEHOLDER = 100 ;	// Any chunks above this can have their address found from ChkPoses
	static final int _CHK_OBJ_TAB = 101 ;			// Index info to find an area of pre-created objects
	static final int _CHK_PRE_OBJECT = 102 ;			// Static objects (doors, mailboxes, etc)
	static final int _CHK_END_OF_PRECREATE = 103 ;	// All objects must be processed before Actors, and AI
	static final int _CHK_OBJECT = 104 ;				// Trigger objects, etc.
	static final int _CHK_TRIGGEROBJ = 105 ;			// An area setup as a multizone activation
	static final int _CHK_ACTOR = 106 ;				// Actor
	static final int _CHK_LAST_PLACEHOLDER = 999 ;		// NULL terminator for list of Objects
	
}
