/**
 * Makes the player look around for m_fLookingTime, then stand. Its Z favours a still ball during
 * live play.
 */
public class GoalLooking extends Goal{

   float m_fTime = 0f;

   public void CalculateZ(AIFootBaller cFBaller){
      // Z is 0.4 for a still ball in the game state, otherwise 0.05.
      if(!GameField.m_cBall.IsMoving() && AIMatch.IsMatchState(AIMatch.STATE_GAME)){
         m_fZ = 0.4f;
      }
      else{
         m_fZ = 0.05f;
      }


      // This override runs last, so the out-goalkeeper and start-game states always force Z to 0
      // whatever the ball does.
      if(AIMatch.IsMatchState(AIMatch.STATE_OUT_GK) || AIMatch.IsMatchState(AIMatch.STATE_START_GAME)){
        m_fZ = 0.0f;
      }
   }

   public void InitTest(AIFootBaller cFBaller){
      m_bInited = true;
      m_fTime = SoccerGame.GetSoccerModule().GetTime();
   }

   boolean GoalTest(AIFootBaller cFBaller){
      if(!m_bInited) return false;
      if(SoccerGame.GetSoccerModule().GetTime() - m_fTime > cFBaller.m_cStrategy.m_fLookingTime) return true;
      return false;
   }

   void ActionAfterReached(AIFootBaller cFBaller){
      cFBaller.ChangeActivity("Stanie");
   }
}
