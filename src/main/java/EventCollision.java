public class EventCollision extends Event{
	public boolean TheSameEvent(AIFootBaller cFBaller)
	{
		//Checking if goal is reached (Check if free time is over)
		if (cFBaller.m_cDecContext.m_cGoal != null && cFBaller.m_cDecContext.m_cGoal.m_nId == Goal.AVOID_COLLISION && !cFBaller.m_cDecContext.m_cGoal.m_bReached)
			return false;

		// Ends 2.0 time units after the current event's time unless an unreached AVOID_COLLISION
		// goal is still set.
		if (SoccerGame.GetSoccerModule().GetTime() > cFBaller.m_cDecContext.m_cEvent.m_fTime+2.0f)
		{
			GameObject.LogLine(" PassChance time TRUE: "+SoccerGame.GetSoccerModule().GetTime()+" :  start "+m_fTime);
			return true;
		}
		else
			return false;
	}
}
