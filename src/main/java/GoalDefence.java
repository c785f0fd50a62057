/**
 * Defensive reaction goal that ends at once when the footballer's no-defence flag is set.
 * Otherwise it waits for its action and the parent test, and on reaching it resets defence and
 * turns on ball interaction before the parent's handling.
 */
public class GoalDefence extends GoalReact
{

  public void CalculateZ( AIFootBaller cFBaller )
  {
    m_fZ = 1.f;
  }


  boolean GoalTest( AIFootBaller cFBaller )
  {
    if ( !m_bInited )
      return false;

    if ( cFBaller.m_bDefenceNone == true )
    {
      return true;
    }


    if ( !m_cAction.m_bDone )
      return false;


    return super.GoalTest( cFBaller );
  }


  void ActionAfterReached( AIFootBaller cFBaller )
  {
    cFBaller.ResetDefence();
    cFBaller.SetInteraction( GameField.m_cBall, true );


    super.ActionAfterReached( cFBaller );
  }


} //..end GoalDefence
