/**
 * A single-update event that stops matching during a feint or while a GO_TO_FEINT goal is
 * unreached.
 */
public class EventDistance extends Event{
	public boolean TheSameEvent(AIFootBaller cFBaller)
	{
		if (cFBaller.HasGoal(Goal.GO_TO_FEINT)&&cFBaller.GoalUnreached())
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
