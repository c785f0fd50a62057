public class EventDistance extends Event{
	public boolean TheSameEvent(AIFootBaller cFBaller)
	{
		if (cFBaller.HasGoal(12)&&cFBaller.GoalUnreached())
			return false;
		if (cFBaller.IsDoingFeint())
			return false;
		else
			return true;
	}
	
	
	EventDistance()
	{
		m_bSingleUpdate = true;
	}

}
