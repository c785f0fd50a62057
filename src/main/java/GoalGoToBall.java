/**
 * Runs toward a destination chosen by GoalGoToPos. It re-aims at the ball while it travels, and
 * gives up when the ball is owned, the player leaves the active roles or the path is overrun.
 */
public class GoalGoToBall extends GoalGoToPos{
   public void CalculateZ(AIFootBaller cFBaller){
     m_fZ = 1.0f;
   }

  public void InitTest(AIFootBaller cFBaller){
     super.InitTest(cFBaller);
  }

  boolean GoalTest(AIFootBaller cFBaller){
     if(!m_bInited) return false;

     //jak pilka da sie wybic daleko to zmien kierunek

     if(!cFBaller.HasFocus() && GameField.m_cBall.IsDestReached() && GameField.m_cBall.GetDistanceTo(m_vDestPos) > 50.0f){
        UpdateDirection(cFBaller);
     }

     // An owned ball that has stopped ends the chase, whoever holds it.
     if(GameField.m_cBall.IsDestReached() && GameField.m_cBall.HasOwner()) return true;

     if(!cFBaller.IsActive() && !cFBaller.IsHelpBallAttacker() && !cFBaller.IsGoalKeeper()){
         return true;
     }

     if(!IsChanceToReach(cFBaller)) return true;

     return super.GoalTest(cFBaller);
  }

  void ActionAfterReached(AIFootBaller cFBaller){
      if(!cFBaller.HasBall()){
         cFBaller.ChangeActivity("Stanie");
         cFBaller.m_cStrategy.SetDirToBall(cFBaller);
      }
  }

  void UpdateDirection(AIFootBaller cFBaller){

       // Turns toward the ball first, then retargets, so that GoalTest's arrival check uses the
       // ball's current position.
       cFBaller.ChangeDirectionLogic(cFBaller.m_cStrategy.GetActionDirToDest(cFBaller, GameField.m_cBall.GetPosition(), false));

       m_vDestPos = GameField.m_cBall.GetPosition();
  }
}
