/**
 * Moves toward an opponent taken from the decision context so a feint can start there. It uses the
 * full destination tolerance, and resets the feint on arrival.
 */
public class GoalGoToFeint extends GoalGoToPos{

  /**
    @supplierCardinality 0..1
    */
  AIFootBaller m_cOpponent = null;

  public void InitTest(AIFootBaller cFBaller){
     // Assumes the context object is an AIFootBaller; anything else throws ClassCastException. The
     // target is fixed at the opponent's position at this moment.
     m_cOpponent = (AIFootBaller)cFBaller.m_cDecContext.m_cObject;
     m_vDestPos = m_cOpponent.GetPosition();

     m_vStartPos = cFBaller.GetPosition();
     m_fTolerance = cFBaller.m_cStrategy.m_fDestPosTolerance;

     Vector vDist = new Vector(m_vDestPos);
     vDist.Sub(m_vStartPos);
     m_fPathLen = vDist.Len();
     m_bInited = true;
  }


  GoalGoToFeint(){
  }

  boolean GoalTest(AIFootBaller cFBaller){
     if(!m_bInited) return false;
     if(!IsChanceToReach(cFBaller)) return true;
     return super.GoalTest(cFBaller);
  }

  void ActionAfterReached(AIFootBaller cFBaller){
     cFBaller.ResetFeint();
  }

  void delete(){
    m_cOpponent = null;
    super.delete();
  }

  public void PrepareFactors(AIFootBaller cFBaller){
    // Replaces the inherited factor preparation with a fixed S factor of 0.5.
    m_fS = 0.5f;
  }
}
