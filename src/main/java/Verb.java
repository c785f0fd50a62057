/**
 * Graph node holding three optional animation lists, for the start, inner and end phases, plus an
 * ordered list of outgoing Transitions. The Add methods create a list on first use, while the Set
 * methods replace it outright, possibly with null. The count methods return 0 for a missing list,
 * but index and name lookups dereference the list directly, so check the count first. delete
 * releases all lists and clears the successors before the parent cleanup.
 */
public class Verb extends GraphObject
{

	boolean m_bStable = true;

	float m_AngleSpeed;

	MediaList m_startAnims=null;
	MediaList m_innerAnims=null;
	MediaList m_endAnims=null;
  
	/**
	 * Holds Transition objects in insertion order, so the indices used by GetSuccessor follow the
	 * order of AddTransition calls.
	 */
	protected java.util.Vector m_successors = new java.util.Vector(  );

  public void SetStartAnimations(MediaList animationList )
  {
    m_startAnims = animationList;
  };

  public void AddInnerAnimation(Animation animation )
  {
	  if (m_innerAnims==null)
		  m_innerAnims= new MediaList();
  
    m_innerAnims.AddObject( animation );
  }

  /**
   * Throws if no inner animation was ever added or set; use GetInnerAnimCount to bound nIndex.
   */
  public Animation GetInnerAnimation( int nIndex )
  {
    return (Animation)( m_innerAnims.GetObject( nIndex ) );
  }

  public void AddEndAnimation(Animation animation )
  {
	  if (m_endAnims==null)
		  m_endAnims = new MediaList();

	  
    m_endAnims.AddObject( animation );
  }
  public Animation GetEndAnimation( int nIndex )
  {
    return (Animation)( m_endAnims.GetObject( nIndex ) );
  }
  Verb()
  {
	  super();
  }

  public int GetInnerAnimCount()
  {
	if (m_innerAnims==null)
		return 0;
    return m_innerAnims.GetSize();
  }

  public Transition GetSuccessor( int nIndex )
  {
    return (Transition)( m_successors.elementAt( nIndex ) );
  };

  /**
   * Linear search that returns the first transition whose m_sName equals sName, or null when none
   * matches; a null sName throws.
   */
  public Transition GetSuccessor( String sName )
  {
		int nSize, nIndex = -1;
    Transition trans;
    
    nSize = m_successors.size();
    for( int i = 0; i < nSize; i++ )
    {
      trans = (Transition)( m_successors.elementAt( i ) );
      if( sName.equals( trans.m_sName ) )
      {
        nIndex = i;
        break;
      }
    }
    if( nIndex == -1 )
      return null;
    return (Transition)( m_successors.elementAt( nIndex ) );
  };

  public int GetEndAnimCount()
  {
	if (m_endAnims==null)
		return 0;
    return m_endAnims.GetSize();
  }

  

  public void AddTransition(Transition trans )
  {
    m_successors.addElement( trans );
  };

  public void AddStartAnimation(Animation animation )
  {
    if (m_startAnims==null)
        m_startAnims = new MediaList();
    
    m_startAnims.AddObject( animation );
  };

  public Animation GetStartAnimation( int nIndex )
  {
    return (Animation)( m_startAnims.GetObject( nIndex ) );
  };

  /**
   * Searches the list's m_objects directly and returns the first name match; it throws when
   * m_startAnims is null.
   */
  public Animation GetStartAnimation( String sName )
  {
    int nIndex = -1, nSize;
    Animation cAnimation;

    nSize = m_startAnims.m_objects.size();
    for( int i=0; i<nSize; i++ )
    {
      cAnimation = (Animation)( m_startAnims.m_objects.elementAt( i ) );
      if( sName.equals( cAnimation.GetName() ) )
      {
        nIndex = i;
        break;
      }
    }

    if( nIndex == -1 )
      return null;
    return (Animation) m_startAnims.m_objects.elementAt( nIndex );
  };

  public int GetStartAnimCount()
  {
		if (m_startAnims==null)
			return 0;
    return m_startAnims.GetSize();
  };

  public void SetInnerAnimations(MediaList animationList )
  {
    m_innerAnims = animationList;
  };


  public void SetEndAnimations(MediaList animationList )
  {
    m_endAnims = animationList;
  };

  public int GetSuccCount()
  {
    return m_successors.size();
  };


//////////////////////    DEBUG

	void Show()
	{
		// Logs each list that is not null, then the parent's output.
		GameObject.LogLine("  Verb: "+m_sName );
		GameObject.LogLine("    StartAnims: ");
		if (m_startAnims!=null)
		m_startAnims.Show();
		GameObject.LogLine("    InnerAnims: ");
		if (m_innerAnims!=null)
		m_innerAnims.Show();
		GameObject.LogLine("    EndAnims: ");
		if (m_endAnims!=null)
		m_endAnims.Show();
		super.Show();
	}

	/**
	 * Each list is released and then nulled, so later count calls return 0; the successors are
	 * only removed from the vector, not deleted.
	 */
	void delete()
	{
		if (m_startAnims!=null)
		m_startAnims.delete();
		m_startAnims=null;
		if (m_innerAnims!=null)
		m_innerAnims.delete();
		m_innerAnims=null;
		if (m_endAnims!=null)
		m_endAnims.delete();
		m_endAnims=null;
		if (m_successors!=null)
		m_successors.removeAllElements();

		super.delete();
	}

}
