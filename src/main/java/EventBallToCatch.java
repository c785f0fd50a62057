/**
 * Event that EventFactory creates by name; it sets m_bSingleUpdate on construction.
 */
public class EventBallToCatch extends Event
{
	EventBallToCatch()
	{
		m_bSingleUpdate = true;
	}
}
