/**
 * Sets the forward action's destination from the strategy once, and never reports itself reached.
 * It stays active until something else replaces it.
 */
public class GoalForward extends Goal{

  public void CalculateZ(AIFootBaller cFBaller){
    super.CalculateZ(cFBaller);
  }

  public void InitTest(AIFootBaller cFBaller){
    ((ActionForward)m_cAction).m_vDestPos = cFBaller.m_cStrategy.CalculateForwardPos(cFBaller);
    m_bInited = true;
  }

  boolean GoalTest(AIFootBaller cFBaller){
    if(!m_bInited) return false;
    return false;
  }

  void ActionAfterReached(AIFootBaller cFBaller){
  }

  public void PrepareFactors(AIFootBaller cFBaller){
    super.PrepareFactors(cFBaller);
  }
}
