/**
 * A single-update event that doesn't match while a GO_TO_BEST goal is unreached, and otherwise
 * matches once pass-chance time has passed.
 */
public class EventBestPos extends Event
{
	public boolean TheSameEvent(AIFootBaller cFBaller)
	{
		if (cFBaller.HasGoal(Goal.GO_TO_BEST)&&cFBaller.GoalUnreached())
			return false;

		if (SoccerGame.GetSoccerModule().GetTime() > cFBaller.m_cDecContext.m_cEvent.m_fTime+cFBaller.m_cStrategy.m_fPassChanceTime)
			return true;
		else
			return false;
	}

	EventBestPos()
	{
		m_bSingleUpdate = true;
	}
}
