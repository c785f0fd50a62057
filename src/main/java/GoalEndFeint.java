//--SYMULACJA DRIBBLA
public class GoalEndFeint extends Goal
{
  //..------------------------------------------
  AIFootBaller m_cOpponent = null;
  /**
   * Start point, destination and straight-line path length, all set by InitTest.
   */
  Vector m_vStartPos = null;
  Vector m_vDestPos = null;
  float m_fPathLen = 0.f;
  //..------------------------------------------


  public void CalculateZ( AIFootBaller cFBaller )
  {
    m_fZ = 1.f;
  }

  public void InitTest( AIFootBaller cFBaller )
  {
    m_vStartPos = cFBaller.GetPosition();

    // The destination comes from the decision context object, which must be a Vector or the cast
    // throws ClassCastException.
    m_vDestPos = (Vector)cFBaller.m_cDecContext.m_cObject;

    Vector vDist = new Vector( m_vDestPos );
    vDist.Sub( m_vStartPos );
    m_fPathLen = vDist.Len();

    m_bInited = true;
    m_bInited  = true;
  }


  boolean GoalTest( AIFootBaller cFBaller )
  {
    if ( !m_bInited )
      return false;


    Vector vDiff = new Vector( cFBaller.GetPosition() );
    vDiff.Sub( m_vDestPos );
    vDiff.Len();

    float fDistToCover = vDiff.Len();
    // Reached within half the strategy tolerance; for example, with tolerance 2 the player must be
    // within 1 of the destination.
    if ( fDistToCover <= cFBaller.m_cStrategy.m_fDestPosTolerance / 2 )
    {
      return true;
    }

    return false;
  }


  void ActionAfterReached( AIFootBaller cFBaller )
  {
    GameObject.LogLine(" GET ball po feint ");
    // Asks the AI system for a get-ball event for this player with no payload.
    cFBaller.m_cAISystem.RequestEvent( cFBaller,  Event.EVENT_GET_BALL,  null  );
  }




  /**
   * Clears this subclass's references, then lets Goal release the action.
   */
  void delete()
  {
    m_cOpponent = null;
    m_vStartPos = null;
    m_vDestPos = null;
    super.delete();
  }


} //..end GoalEndFeint
