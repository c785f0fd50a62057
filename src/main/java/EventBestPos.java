public class EventBestPos extends Event
{
	public boolean TheSameEvent(AIFootBaller cFBaller)
	{
		if (cFBaller.HasGoal(16)&&cFBaller.GoalUnreached())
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
