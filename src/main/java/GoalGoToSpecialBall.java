/**
 * Walks to a special-ball position, keeping the footballer's m_bSpecialGoalDone flag in step. It
 * is cleared on start and when the path is overrun, and set on arrival.
 */
public class GoalGoToSpecialBall extends GoalGoToPos{
  public void InitTest(AIFootBaller cFBaller){
    cFBaller.m_bSpecialGoalDone = false;
    super.InitTest(cFBaller);
  }

  public boolean TheSameEvent(AIFootBaller cFBaller){
    // Within 50 units of the start this reports a different event, otherwise the same one.
    if(m_vStartPos.Distance(cFBaller.GetPosition()) < 50){
      return false;
    }
    return true;
  }

  boolean GoalTest(AIFootBaller cFBaller){
    if(!m_bInited) return false;
    if(!IsChanceToReach(cFBaller)) return true;
    // Outside the start-game state, holding the ball is enough to finish.
    if(!AIMatch.IsMatchState(AIMatch.STATE_START_GAME) && cFBaller.HasBall()) return true;
    return super.GoalTest(cFBaller);
  }

  void ActionAfterReached(AIFootBaller cFBaller){
      if(cFBaller.Condition()){
        GameObject.LogLine(" go to SPECIAL BALL reached ");
      }
      cFBaller.m_bSpecialGoalDone = true;
      cFBaller.ChangeActivity("Stanie");
      if(!cFBaller.HasBall()){
         cFBaller.m_cStrategy.SetDirToBall(cFBaller);
      }
  }

  public boolean IsChanceToReach(AIFootBaller cFBaller){
    if(!super.IsChanceToReach(cFBaller)){
      // Clears the flag before reporting failure, so a given-up walk never leaves the special goal
      // marked as done.
      cFBaller.m_bSpecialGoalDone = false;
      return false;
    }
    return true;
  }
}
