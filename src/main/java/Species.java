/**
 * Holds one species definition (its name, mesh file, adverb space, verbs and transitions), filled
 * from a parsed keyword file and then queried by name or index. LoadData walks the top-level
 * keywords and hands AdverbSpace and ActivityGraph blocks to their loaders. ReadAnims and
 * ReadSounds size each Context by the adverb space's current dimension, so the AdverbSpace block
 * must come before the ActivityGraph block. Each Transition is stored in the species list and also
 * attached to its source Verb. Transitions are matched on predecessor and destination name. delete
 * releases every owned object and nulls the collections, after which the instance is unusable.
 */
public class Species {
	String m_sName = null;
	AdverbSpace m_advSpace;
	String m_sMeshFileName;

	/**
	 * Filled in file order by AddVerb; GetVerb(String) returns the first verb with a matching name
	 * when names repeat.
	 */
	java.util.Vector m_verbs = null; //vector Verb
	java.util.Vector m_transitions = null; //vector Transition

	//functions for LOADING DATA
	public boolean LoadData(String sFileName){
		// A null root means the file could not be parsed; this is the only case that returns
		// false.
		ParseKeyword root = GameObject.ParseFile(sFileName);
		if (root == null){
			GameObject.CrashLog("No file !\n"); 
			return false;
		}
		ParseKeyword key;
		// Only top-level siblings are scanned; unknown keywords are ignored, and a repeated Name
		// or Mesh keeps the last value.
		for (key = root ; key != null; key = key.GetNext() ){
			if( key.Equals("Name")){
				m_sName = key.GetSParam(0);
			}
			if( key.Equals("Mesh")){
				m_sMeshFileName = key.GetSParam(0);
			}
			if( key.Equals("AdverbSpace")){
				LoadAdverbSpace(key);
			}
			if( key.Equals("ActivityGraph")){
				LoadActivityGraph(key);
			}
		}
		return true;
	}//LoadData

	/**
	 * Registers each Adverb by its first parameter, then adds every child Value under that same
	 * adverb name; other child keywords are skipped.
	 */
	public void LoadAdverbSpace(ParseKeyword adverbSpace){
		ParseKeyword adverb;
		for ( adverb = adverbSpace.GetChild(); adverb != null; adverb =
		adverb.GetNext()) {
			if (adverb.Equals("Adverb")) {
				m_advSpace.AddAdverb(adverb.GetSParam(0));
				ParseKeyword value;
				for ( value = adverb.GetChild(); value != null; value =
				value.GetNext()) {
					if (value.Equals("Value")) {
						m_advSpace.AddValue(adverb.GetSParam(0), value.
						GetSParam(0));
					}
				}//for
			}
		}
	}

	/**
	 * Lookups happen while parsing, so a Verb must appear before any Transition naming it; a later
	 * verb is not found by GetVerb(String).
	 */
	public void LoadActivityGraph(ParseKeyword actGraph){
		ParseKeyword object;
		for (object = actGraph.GetChild(); object != null;
			object = object.GetNext()){
			if (object.Equals("Verb")){
				Verb verb = new Verb();
				String sName = object.GetSParam(0);
				verb.SetName(sName);
				ParseKeyword attrib;
				for (attrib = object.GetChild(); attrib != null; attrib=
					attrib.GetNext()){
					if (attrib.Equals("StartAnimations"))
						verb.SetStartAnimations(ReadAnims(attrib));
					if (attrib.Equals("InnerAnimations"))
						verb.SetInnerAnimations(ReadAnims(attrib));
					if (attrib.Equals("EndAnimations"))
						verb.SetEndAnimations(ReadAnims(attrib));
					if (attrib.Equals("Sounds"))
						verb.SetSounds(ReadSounds(attrib));
					// Any nonzero integer counts as true.
					if (attrib.Equals("Stable"))
						verb.m_bStable = attrib.GetIParam(0)!= 0;
					if (attrib.Equals("MorphTime"))
						verb.m_fMorphTime = attrib.GetFParam(0);
					if (attrib.Equals("AngleSpeed"))
						verb.m_AngleSpeed = attrib.GetFParam(0);
					if (attrib.Equals("Physics")){
						// Physics takes two integers: a nonzero flag first, then the physics type.
						verb.m_bPhysic = attrib.GetIParam(0)!= 0;
						verb.m_nPhysicType = attrib.GetIParam(1);
					}
				}//for
				AddVerb(verb);
			}//if (object.Equal...
			if (object.Equals("Transition")){
				Transition trans = new Transition();
				String sSource, sDest;
				sSource = object.GetSParam(0);
				sDest = object.GetSParam(1);
				Verb verb2;
				// The destination verb may be null here if it was not declared earlier; the
				// transition keeps the name separately.
				trans.SetVerb(GetVerb(sDest));
				trans.SetName(sDest);
				trans.SetPredecessor(sSource);
				ParseKeyword attrib;
				for (attrib = object.GetChild(); attrib != null;
				attrib = attrib.GetNext()){
					if (attrib.Equals("Animations"))
						trans.SetAnimations(ReadAnims(attrib));
					if (attrib.Equals("Sounds"))
						trans.SetSounds(ReadSounds(attrib));
					if (attrib.Equals("Probability"))
						trans.m_fProbability = attrib.GetFParam(0);
					if (attrib.Equals("MorphTime"))
						trans.m_fMorphTime = attrib.GetFParam(0);
					if (attrib.Equals("Physics")){
						trans.m_bPhysic = attrib.GetIParam(0)!= 0;
						trans.m_nPhysicType = attrib.GetIParam(1);
					}
				}//for
				AddTransition(trans);
				// The source verb has to exist already, because the transition is added to it
				// directly.
				verb2 = GetVerb(sSource);
				verb2.AddTransition(trans);
			}
		}
	}

	/**
	 * Builds one Sound per Sound child, each with its own Context sized to the adverb space, and
	 * reads optional length, range, pause and cyclic settings.
	 */
	MediaList ReadSounds(ParseKeyword soundNode){
		MediaList sounds = new MediaList();
		int nSizeContext = m_advSpace.GetDimension();

		ParseKeyword node;
		for ( node = soundNode.GetChild(); node != null;
			node = node.GetNext()){
			if(node.Equals("Sound")){
				Sound sound;
				sound = new Sound(node.GetSParam(0));
				Context context = new Context(nSizeContext);
				ParseKeyword subnode;
				for (subnode  = node.GetChild(); subnode != null;
				subnode = subnode.GetNext()){
					if (subnode.Equals("Context")){
						int c;
						for (c = 0; c < nSizeContext; c++)
							context.SetValue(subnode.GetSParam(0),
							subnode.GetSParam(1), m_advSpace);
					}
					if (subnode.Equals("Length")){
						sound.m_fLength = subnode.GetFParam(0);
					}
					if (subnode.Equals("RangeMin")){
						sound.m_fRangeMin = subnode.GetFParam(0);
					}
					if (subnode.Equals("RangeMax")){
						sound.m_fRangeMax = subnode.GetFParam(0);
					}
					if (subnode.Equals("Pause")){
						sound.m_fPause = subnode.GetFParam(0);
					}
					if (subnode.Equals("Cyclic")){
						// Nonzero means the sound loops.
						sound.m_bIsCyclic = subnode.GetIParam(0)!= 0;
					}
				}//for
				sound.SetPattContext(context);
				sounds.AddObject(sound);
			}//if
		}
		return sounds;
	}//ReadSounds

	public int GetVerbCount(){
		return m_verbs.size();
	}

	/**
	 * Starts with empty lists and an empty adverb space so the loaders can append to them.
	 */
	Species(){
		m_advSpace = new AdverbSpace();
		m_verbs = new java.util.Vector();
		m_transitions = new java.util.Vector();
	}
	//function for EXECUTING
	public String GetName(){
		return m_sName;
	}

	public void AddVerb(Verb verb){
		m_verbs.addElement(verb);
	}

 	/**
 	 * Linear search by name; sName must be non-null because equals is called on it.
 	 */
 	public Verb GetVerb(String sName){
		int nIndex = -1;
		int nSize = m_verbs.size();
		int i;
		
		for (i = 0; i < nSize; i++){
			Verb verb = (Verb) m_verbs.elementAt(i);
			if (sName.equals(verb.GetName())) {
				nIndex = i;
				break;
			}
		}		
		if (nIndex == -1) return null;
		return (Verb)m_verbs.elementAt(nIndex);
	}

	public Verb GetVerb(int nIndex){
		// Returns null only for an empty list; an out-of-range index on a non-empty list throws
		// from Vector.elementAt.
		if(m_verbs.size()>0) {
			return (Verb)m_verbs.elementAt(nIndex);
		}
		return null;
	}

	public void AddTransition(Transition trans){
		  m_transitions.addElement(trans);
	}

	/**
	 * Both the predecessor and the destination name must match; the first matching transition
	 * wins, and null means none.
	 */
	public Transition GetTransition(String sSource, String sDest){
		int nIndex = -1;
		int nSize = m_transitions.size();
		int i;
		String sSourceName, sDestName;
		
		for (i = 0; i < nSize; i++){
			Transition trans = (Transition) m_transitions.elementAt(i);
			sSourceName = trans.GetPredecessor();
			sDestName = trans.GetName();
			if (sSourceName.equals(sSource) && 
			   sDest.equals(sDestName)){
			   nIndex = i;
			   break;	
			}
		}
		if (nIndex == -1) return null;
		return (Transition)m_transitions.elementAt(nIndex);
	}

	public Transition GetTransition(int nIndex){
		if(m_transitions.size()>0) {
			return (Transition)m_transitions.elementAt(nIndex);
		}
		return null;
	}
	
	public int GetTransCount() {
		return m_transitions.size();
	}

	/**
	 * Same pattern as ReadSounds: each Animation child gets a Context plus optional Speed and
	 * Frequency.
	 */
	MediaList ReadAnims(ParseKeyword animNode){
		MediaList animations = new MediaList();
		int nSizeContext = m_advSpace.GetDimension();

		ParseKeyword node;
		for ( node = animNode.GetChild(); node != null;
			node = node.GetNext()){
			if(node.Equals("Animation")){
				Animation anim = new Animation(node.GetSParam(0));
				Context context = new Context(nSizeContext);
				ParseKeyword subnode;
				for (subnode  = node.GetChild(); subnode != null;
					subnode = subnode.GetNext()){
					if (subnode.Equals("Context"))
						context.SetValue(subnode.GetSParam(0),
						subnode.GetSParam(1), m_advSpace);
					if (subnode.Equals("Speed"))
						anim.m_fSpeed = subnode.GetFParam(0);
					if (subnode.Equals("Frequency"))
						anim.m_fFrequency = subnode.GetFParam(0);
				}//for
				anim.SetPattContext(context);
				animations.AddObject(anim);
			}//if
		}//for
		return animations;
	}//ReadAnims

	void Show(){
		if (m_advSpace != null)
			m_advSpace.Show();
		else GameObject.LogLine(" No adverb space ");
		GameObject.LogLine("VERBS : ");
		for (int i = 0; i < m_verbs.size(); i++){
			Verb cVerb = (Verb)m_verbs.elementAt(i);
			cVerb.Show();
		}
		GameObject.LogLine("TRANSITIONS : ");
		for (int i = 0; i < m_transitions.size(); i++){
			Transition cTrans = (Transition)m_transitions.elementAt(i);
			cTrans.Show();
		}
	}

	/**
	 * Adverb space, then transitions, then verbs are released; the fields end up null.
	 */
	void delete(){
		int i;
		
		if (m_advSpace != null) 
			m_advSpace.delete();
		m_advSpace = null;

		if (m_transitions!=null)	{
			for (i=0;i<m_transitions.size();i++) {
				((Transition)m_transitions.elementAt(i)).delete();
			}
			m_transitions.removeAllElements();
			m_transitions=null;
		}
		if (m_verbs!=null)	{
			for (i=0;i<m_verbs.size();i++) {
				((Verb)m_verbs.elementAt(i)).delete();		
			}
			m_verbs.removeAllElements();
			m_verbs=null;
		}
	}
}
