/**
 * Idle timer: the goal completes once more than the footballer's m_fFreeTimeLong has passed since
 * InitTest stored the start time.
 */
public class GoalFreeTime extends Goal{

   float m_fTime = 0f;

   public void CalculateZ(AIFootBaller cFBaller){
      m_fZ = 1.0f;
   }

   public void InitTest(AIFootBaller cFBaller){
      m_bInited = true;
      m_fTime = SoccerGame.GetSoccerModule().GetTime();
   }

   boolean GoalTest(AIFootBaller cFBaller){
      if(!m_bInited) return false;
      // Strictly greater, so with a start of 10 and a length of 3 it first succeeds after time 13.
      if(SoccerGame.GetSoccerModule().GetTime() - m_fTime > cFBaller.m_fFreeTimeLong) return true;
      return false;
   }

   void ActionAfterReached(AIFootBaller cFBaller){
   }
}
