/**
 * Scores a fixed 0.7 and counts as reached once the footballer is back on the field. That means
 * not in the left or right out zone and not in the top or bottom vertical out zone. Reaching it
 * only switches the activity to standing.
 */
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
    
      if(cFBaller.GetZone() != GameField._ZONE_OUT_LEFT
          && cFBaller.GetZone() != GameField._ZONE_OUT_RIGHT
          && GameField.GetZoneForPointVertical(cFBaller.GetPosition())!=GameField._ZONE_OUT_BOTTOM
            && GameField.GetZoneForPointVertical(cFBaller.GetPosition())!=GameField._ZONE_OUT_TOP 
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
