/**
 * Reaction goal that keeps the footballer's current object as a directional action, finishes only
 * after its action is done and the parent test passes, and deletes that action along with itself.
 */
public class GoalBend extends GoalReact
{
  //..POMOCNICZE
  FootBaller.DirAction m_cDirAction = null;


  public void CalculateZ( AIFootBaller cFBaller )
  {
    m_fZ = 1.f;
  }

  public void InitTest( AIFootBaller cFBaller )
  {
    m_cDirAction = (FootBaller.DirAction)cFBaller.GetObject();
    super.InitTest( cFBaller );
  }


  boolean GoalTest( AIFootBaller cFBaller )
  {
    if ( !m_bInited )
      return false;


    if ( !m_cAction.m_bDone )
      return false;


    return super.GoalTest( cFBaller );
  }



  void ActionAfterReached( AIFootBaller cFBaller )
  {
    super.ActionAfterReached( cFBaller );
  }

  void delete()
  {
    if ( m_cDirAction != null )
      m_cDirAction.delete();
    m_cDirAction = null;
    super.delete();
  }

}
