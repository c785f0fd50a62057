/**
 * Base move goal. InitTest records the start and a destination, and GoalTest succeeds within
 * m_fTolerance of the destination. IsChanceToReach lets subclasses give up once the player has
 * drifted at least the path length from the start. Subclasses call it before super.GoalTest.
 */
public class GoalGoToPos extends Goal{
  Vector m_vStartPos = null;
  Vector m_vDestPos = null;

  float m_fPathLen = 0f;
  float m_fTolerance = 0f;

  public void CalculateZ(AIFootBaller cFBaller){
    m_fZ = 1.0f;
  }

  public void InitTest(AIFootBaller cFBaller){
    m_vStartPos = cFBaller.GetPosition();
    // Assumes the decision context object is a Vector; subclasses that target something else
    // override InitTest.
    m_vDestPos = (Vector)cFBaller.m_cDecContext.m_cObject;
    Vector vDist = new Vector(m_vDestPos);
    vDist.Sub(m_vStartPos);
    // The 20 unit margin keeps IsChanceToReach true on arrival. With a start of (0,0) and a
    // destination of (100,0) the limit is 120, so reaching x=100 still counts.
    m_fPathLen = vDist.Len() + 20.0f;
    m_fTolerance = cFBaller.m_cStrategy.m_fDestPosTolerance;
    m_bInited = true;
  }

  public boolean TheSameEvent(AIFootBaller cFBaller){
    return true;
  }

  boolean GoalTest(AIFootBaller cFBaller){
     if(!m_bInited) return false;
     Vector vDist = new Vector(cFBaller.GetPosition());
     vDist.Sub(m_vDestPos);
     // Inclusive: a player exactly m_fTolerance away counts as arrived.
     if(vDist.Len() <= m_fTolerance) return true;
     return false;
  }

  void ActionAfterReached(AIFootBaller cFBaller){
  }

  public boolean IsChanceToReach(AIFootBaller cFBaller){

     if(m_bReached) return true; // goal already reached

     Vector vCurrDist = new Vector(m_vStartPos);
     vCurrDist.Sub(cFBaller.GetPosition());
     // This measures distance from the start, not progress toward the destination. A player
     // anywhere within m_fPathLen of the start passes, whatever the direction.
     if(vCurrDist.Len() < m_fPathLen){
       return true;
     }

     return false;
  }

  void delete(){
    m_vStartPos = null;
    m_vDestPos = null;
    super.delete();
  }
}
