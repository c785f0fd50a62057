/**
 * Moves the footballer to the current feint position with half the usual destination tolerance,
 * then ends the feint on arrival. Arrival also ends it if the feint disappears or the path is
 * overrun.
 */
public class GoalFeint extends GoalGoToPos{

  public void CalculateZ(AIFootBaller cFBaller){
    m_fZ = 1.0f;
  }

  public void InitTest(AIFootBaller cFBaller){
     // The destination is copied, so later changes to the feint's own position do not move this
     // goal's target.
     m_vDestPos = new Vector(cFBaller.m_cFeint.m_vFeintPos);
     m_vStartPos = cFBaller.GetPosition();
     m_fTolerance = cFBaller.m_cStrategy.m_fDestPosTolerance / 2.0f;
     Vector vDist = new Vector(m_vDestPos);
     vDist.Sub(m_vStartPos);
     m_fPathLen = vDist.Len();
     m_bInited = true;
  }


  GoalFeint(){
  }

  boolean GoalTest(AIFootBaller cFBaller){
     if(!m_bInited) return false;
     // The feint was cleared elsewhere, so the goal counts as done at once.
     if(cFBaller.m_cFeint == null) return true;
     if(!IsChanceToReach(cFBaller)) return true;
     return super.GoalTest(cFBaller);
  }

  void ActionAfterReached(AIFootBaller cFBaller){
     if(cFBaller.IsUserControled()){
       cFBaller.ChangeActivity("Stanie");
       cFBaller.m_cTeam.SetFocus(cFBaller, false);
       cFBaller.UpdateMovement();
     }
     else if(cFBaller.m_cFeint != null){
       // Only AI players get the end-feint event, with the feint's destination as its data. User
       // players just stop and drop focus.
       cFBaller.m_cAISystem.RequestEvent(cFBaller, Event.EVENT_END_FEINT, cFBaller.m_cFeint.m_vDestPos);
     }
     cFBaller.ResetFeint();
     cFBaller.ResetFight();
  }
}
