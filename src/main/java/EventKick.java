/**
 * Event used to enable checking after player tries to kick the ball.
 */
public class EventKick extends Event{
	EventKick()
	{
		m_bSingleUpdate = true;
	}
}
