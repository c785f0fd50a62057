// you can only ask when you are not feinting
public class EventActiveDistance extends Event
{
	public boolean TheSameEvent(AIFootBaller cFBaller)
	{
		if (cFBaller.IsDoingFeint())
			return false;
		else
			return true;
	}

	EventActiveDistance()
	{
		m_bSingleUpdate = true;
	}
}
