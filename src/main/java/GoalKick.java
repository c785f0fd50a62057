/**
 * A react goal that performs the real kick when the falling phase fires. It finishes only after
 * its action is done.
 */
public class GoalKick extends GoalReact{
   public void CalculateZ(AIFootBaller cFBaller){
      m_fZ = 1.0f;

   }

   public void ActionAfterFalling(AIFootBaller cFBaller){
      // Starts play directly if the match is not already in the game state, so the kick happens in
      // live play.
      if(!AIMatch.IsMatchState(AIMatch.STATE_GAME)) SoccerModule.m_cMatch.StartGameDirectly();
      cFBaller.RealKick();
   }

  boolean GoalTest(AIFootBaller cFBaller){
    if(!m_bInited) return false;
    if(!m_cAction.m_bDone) return false;
    return super.GoalTest(cFBaller);
  }

  void ActionAfterReached(AIFootBaller cFBaller){
     super.ActionAfterReached(cFBaller);
  }
}
