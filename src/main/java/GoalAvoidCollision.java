/**
 * Moves the footballer toward the strategy's next point as a goal that cannot be broken, with a
 * fixed score of 1. InitTest records the path, a tolerance and the start time. GoalTest ends the
 * goal early when there is no chance to reach or after 3 seconds, and otherwise defers to the
 * parent check. On reaching, the player stands, faces the ball during play, and may be stabilized.
 */
public class GoalAvoidCollision extends GoalGoToPos
{

  public void CalculateZ( AIFootBaller cFBaller )
  {
    m_fZ = 1.f;
  }

  public void InitTest( AIFootBaller cFBaller )
  {

    m_vDestPos = cFBaller.m_cStrategy.GetNextPoint( cFBaller );
    m_vStartPos = cFBaller.GetPosition();

    // Uses half the strategy tolerance; for example, 2.0 becomes 1.0.
    m_fTolerance = cFBaller.m_cStrategy.m_fDestPosTolerance / 2.f;

    Vector vDist = new Vector( m_vDestPos );
    vDist.Sub( m_vStartPos );
    m_fPathLen = vDist.Len();

    m_fTime = SoccerGame.GetSoccerModule().GetTime();
    m_bInited = true;

  }

  GoalAvoidCollision()
  {
    m_bCanBreak = false;  
  }

  boolean GoalTest( AIFootBaller cFBaller )
  {
    if ( !m_bInited )
      return false;

    if ( !IsChanceToReach( cFBaller ) )
    {
      return true;
    }

    // Gives up once more than 3 seconds of game time have passed since InitTest.
    if ( SoccerGame.GetSoccerModule().GetTime() - m_fTime > 3.0f )
    {
      return true;     
    }




    return super.GoalTest( cFBaller );
  }

  void ActionAfterReached( AIFootBaller cFBaller )
  {
    cFBaller.ResetGoal();
    cFBaller.ChangeActivity( "Stanie" );
    if ( AIMatch.IsMatchState( AIMatch.STATE_GAME) )
      cFBaller.m_cStrategy.SetDirToBall( cFBaller );

    if(SoccerModule.m_cMatch.IsStabilizationNew())
    {
      cFBaller.SetStabilization();
    }

  }


} //..end GoalAvoidCollision
