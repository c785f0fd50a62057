/**
 * Chooses a pass target and weights it in PrepareFactors. GoalTest completes once the shared
 * ActionPass reports the pass done. TheSameEvent counts as the same event only after the goal has
 * been reached.
 */
public class GoalPass extends Goal {
  AIFootBaller m_cDestFB = null;
  Vector m_vDestPos = null;

  public void CalculateZ(AIFootBaller cFBaller){
    super.CalculateZ(cFBaller);
  }

  public void InitTest(AIFootBaller cFBaller){
    m_bInited =true;
  }

  public boolean TheSameEvent(AIFootBaller cFBaller){
    if(m_bReached) return true;
    return false;
  }

  boolean SelectionConfirm(){
     return true;
  }

  boolean GoalTest(AIFootBaller cFBaller){
    if(!m_bInited) return false;

    // Assumes m_cAction is an ActionPass; it finishes only once that action marks the pass done.
    if(!((ActionPass)m_cAction).m_bPassDone){
       return false;
    }
    return true;
  }

  void ActionAfterReached(AIFootBaller cFBaller){
  }

  void delete(){
    m_cDestFB = null;
    m_vDestPos = null;
    super.delete();
  }

  public void PrepareFactors(AIFootBaller cFBaller){
    // This tests the decision-context object but reads the pass through GetObject(); both must
    // refer to the same Pass for the cast to hold.
    if(cFBaller.m_cDecContext.m_cObject instanceof AIFootBaller.Pass){
          AIFootBaller.Pass cPass = (AIFootBaller.Pass)cFBaller.GetObject();
          m_vDestPos = cPass.m_vDestPos;
          m_cDestFB = cPass.m_cDestFB;
          m_fS = 0.5f;
          if(cFBaller.IsSuperSpeed() || cFBaller.IsSuperFeint()) m_fS = 0.1f;
    }
    else{
      float fScope = cFBaller.m_cStrategy.GetHalfFieldDistance();
      // Goalkeepers search within the fixed special-ball scope instead of half the field distance.
      if(cFBaller.IsGoalKeeper()) fScope = Strategy.m_fSpecialBallScopeGK;

      AIFootBaller cDestFBaller = (AIFootBaller)cFBaller.m_cStrategy.FindBestFootBaller(cFBaller, fScope);
      if(cDestFBaller != null){
        m_vDestPos = cFBaller.m_cStrategy.ChosePassPosition(cFBaller, cDestFBaller);
        m_cDestFB = cDestFBaller;
        // A pending distance event uses the strategy's pass-choice coefficient; otherwise S is
        // 0.5. Super speed or a super feint drops S to 0.1 in either case. With no target S is 0.
        if(cFBaller.HasEvent(Event.EVENT_DISTANCE)) m_fS = cFBaller.m_cStrategy.m_fPassChoiceCoef;
        else m_fS = 0.5f;
        if(cFBaller.IsSuperSpeed() || cFBaller.IsSuperFeint()) m_fS = 0.1f;
      }
      else{m_fS = 0.0f;}
    }

    //Preference for goalkeeper
    if(cFBaller.IsGoalKeeper()){
      // Applied last, so a goalkeeper's S is always 1, even when no target was found.
      m_fS = 1.0f;
    }
  }
}
