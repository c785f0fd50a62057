/**
 * Chases the opposing ball holder, retargeting on the ball. It ends when the player is no longer
 * eligible, nobody or its own team holds the ball, a goalkeeper leaves its attack scope, or the
 * position is reached.
 */
public class GoalGoToOpponent extends GoalGoToPos{
   public void CalculateZ(AIFootBaller cFBaller){
     m_fZ = 1.0f;
   }

  boolean GoalTest(AIFootBaller cFBaller){
     if(!m_bInited) return false;
     if(!cFBaller.IsActive() && !cFBaller.IsHelpAttacker() && !cFBaller.IsGoalKeeper()){
        return true;
     }
     // Null possessor or its own team's possession means there is no opponent to press.
     if(SoccerModule.m_cMatch.m_cBallPossesor == null || SoccerModule.m_cMatch.m_cBallPossesor == cFBaller.m_cTeam) return true;

     // An inactive non-goalkeeper already closer than m_fMinDistFBallers divided by 1.3 (for
     // example 30 / 1.3 ≈ 23.1) stops and clears the team's help attacker. That ends the chase.
     if(!cFBaller.IsActive() && !cFBaller.IsGoalKeeper() && cFBaller.GetDistanceTo(GameField.m_cBall) < cFBaller.m_cStrategy.m_fMinDistFBallers / 1.3){
       cFBaller.ChangeActivity("Stanie");
       (((AITeam)cFBaller.m_cTeam)).ResetHelpAttacker();
       return true;
     }

     if(!cFBaller.HasFocus() && GameField.m_cBall.GetDistanceTo(m_vDestPos) > 50.0f){
       UpdateDirection(cFBaller);
     }


     // Team 0 guards the left gate and any other team the right. The goalkeeper turns back once
     // farther than m_fGKAttackScope from it.
     if(cFBaller.IsGoalKeeper()){
        Vector vGatePos = null;
        if(cFBaller.m_nTeam == 0) vGatePos = GameField.cGateLeft.GetPosition();
        else                      vGatePos = GameField.cGateRight.GetPosition();
        if(vGatePos.Distance(cFBaller.GetPosition()) > cFBaller.m_cStrategy.m_fGKAttackScope) return true;
     }

     //go to position
     if(super.GoalTest(cFBaller)) return true;

     return false;
  }

  void UpdateDirection(AIFootBaller cFBaller){

       cFBaller.ChangeDirectionLogic(cFBaller.m_cStrategy.GetActionDirToDest(cFBaller, GameField.m_cBall.GetPosition(), false));

       m_vDestPos = GameField.m_cBall.GetPosition();
  }

}
