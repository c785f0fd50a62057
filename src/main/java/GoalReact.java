/**
 * Base for contact reactions that may involve falling. GoalTest waits until the footballer reports
 * Done. A fall then runs in two parts: the first completion triggers ActionAfterFalling and a
 * "Powstanie" activity, and the second completion finishes the goal. ActionAfterReached stands the
 * player. It either schedules ClearReact or stops the fight at once, and may ask the AI for a
 * get-ball event.
 */
public class GoalReact extends Goal{
  boolean m_bFalling = false;
  boolean m_bFirstPartDone = false;
  AIFootBaller m_cOpponent = null;

  public void CalculateZ(AIFootBaller cFBaller){
    m_fZ = 1.0f;
  }

  public void InitTest(AIFootBaller cFBaller){
    Object cObj = cFBaller.m_cDecContext.m_cObject;
    if(cObj instanceof AIFootBaller) m_cOpponent = (AIFootBaller)cObj;
    m_bInited = true;
  }

  public boolean TheSameEvent(AIFootBaller cFBaller){
    return true;
  }

  GoalReact(){
    // Reactions are fight goals and cannot be broken off.
    m_bFight = true;
    m_bCanBreak = false;
  }

  public void ActionAfterFalling(AIFootBaller cFBaller){
  }

  boolean GoalTest(AIFootBaller cFBaller){
     if(!m_bInited) return false;

     if(cFBaller.Done()){
       if(cFBaller.m_bIsFalling){
          if(!m_bFirstPartDone){
            // Clears Done so the "Powstanie" activity must finish before the goal can complete.
            // m_bFirstPartDone then routes the next Done to return true.
            cFBaller.SetNoDone();
            if((this instanceof GoalReceiveBall) && cFBaller.m_bSuperShotMovement){
              // Only receive-ball reactions after a super shot reset physics type and speed here.
              cFBaller.SetPhysicsType(5);
              cFBaller.SetSpeedValue(0f);
              cFBaller.m_bSuperShotMovement = false;
            }
            ActionAfterFalling(cFBaller);
            cFBaller.ChangeActivity("Powstanie");
            m_bFirstPartDone = true;
            return false;
          }
          return true;
       }
       else{
         // Without a fall, the first Done finishes the reaction.
         return true;
       }
    }
    return false;
  }

  void ActionAfterReached(AIFootBaller cFBaller){
      if(cFBaller.IsUserControled() && !cFBaller.IsGoalKeeper() && AIMatch.IsMatchState(AIMatch.STATE_GAME) && !SoccerModule.m_cMatch.IsStabilizationNew() && !cFBaller.HasSpecialGoal()){
         cFBaller.ChangeActivity("Stanie");
         cFBaller.m_cTeam.SetFocus(cFBaller, false);
      }
      else{
         cFBaller.ChangeActivity("Stanie");
      }
		 // AI players with m_bHasToInteria clear the reaction after m_fBallTakenInteria. Any
		 // earlier pending ClearReact call is disabled first, so only one is queued.
		 if(cFBaller.m_bHasToInteria && !cFBaller.IsUserControled()){
        cFBaller.DisableCallMethod("ClearReact");
		 	  cFBaller.CallMethodIn("ClearReact", cFBaller.m_cStrategy.m_fBallTakenInteria);
		 }
		 else{
        cFBaller.StopIdle();
        cFBaller.ResetFight();
		 }

     //EVENT REQUEST
     if(cFBaller.HasBall() && !cFBaller.IsUserControled() && !cFBaller.IsGoalKeeper() && !cFBaller.m_bHeadShot && !cFBaller.HasSpecialGoal() && !SoccerModule.m_cMatch.IsWaiting()){
         cFBaller.m_cAISystem.RequestEvent(cFBaller, Event.EVENT_GET_BALL, null);
     }
  }

  void delete(){
    m_cOpponent = null;
    super.delete();
  }
}
