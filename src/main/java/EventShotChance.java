/**
 * Single-update event with the same unreached-PASS-goal block as the pass-chance event, but timed
 * from this event's own m_fTime plus the strategy's pass-chance delay.
 */
public class EventShotChance extends Event
{
	EventShotChance()   {m_bSingleUpdate = true;}
	
	public boolean TheSameEvent(AIFootBaller cFBaller)
	{
		// nieosiagniety cel o id 6 blokuje event
		if(cFBaller.m_cDecContext.m_cGoal!=null)
			if(cFBaller.m_cDecContext.m_cGoal.m_nId==Goal.PASS)
				if(!cFBaller.m_cDecContext.m_cGoal.m_bReached)
					return false;
		if(SoccerGame.GetSoccerModule().GetTime() > (m_fTime + cFBaller.m_cStrategy.m_fPassChanceTime))
			return true;
		return false;
	}
	
			
};
