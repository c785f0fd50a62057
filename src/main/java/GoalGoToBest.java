/**
 * Low-priority move (Z 0.5) to the position GoalGoToPos takes from the decision context. On
 * arrival a player without the ball stops and faces the ball.
 */
public class GoalGoToBest extends GoalGoToPos{
   public void CalculateZ(AIFootBaller cFBaller){
     m_fZ = 0.5f;
   }

  public void InitTest(AIFootBaller cFBaller){
     super.InitTest(cFBaller);
  }

  boolean GoalTest(AIFootBaller cFBaller){
     if(!m_bInited) return false;

     if(!IsChanceToReach(cFBaller)) return true;

     return super.GoalTest(cFBaller);
  }

  void ActionAfterReached(AIFootBaller cFBaller){
      if(!cFBaller.HasBall()){
	 cFBaller.ChangeActivity("Stanie");
         cFBaller.m_cStrategy.SetDirToBall(cFBaller);
      }
  }
}
