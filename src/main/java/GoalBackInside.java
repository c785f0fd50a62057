public class GoalBackInside extends Goal
{


   public void CalculateZ(AIFootBaller cFBaller)
    {
      m_fZ = 0.7f;
    }
    
    public void InitTest(AIFootBaller cFBaller)
    {
      m_bInited = true;
    }
    
    boolean GoalTest(AIFootBaller cFBaller)
    {
    
      if(!m_bInited)
        return false;
    
      if(cFBaller.GetZone() != 3
          && cFBaller.GetZone() != 4
          && GameField.GetZoneForPointVertical(cFBaller.GetPosition())!=6
            && GameField.GetZoneForPointVertical(cFBaller.GetPosition())!=5 
            )
      return true;
      
      return false;  
    }
    
    void ActionAfterReached(AIFootBaller cFBaller)
    {
      GameObject.LogLine(" ch: b_col");
      cFBaller.ChangeActivity("Stanie");
    }
    
    
  
  
} //..end GoalBackInside
