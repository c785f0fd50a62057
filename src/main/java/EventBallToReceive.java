/**
 * Event that EventFactory creates by name; it sets m_bSingleUpdate on construction.
 */
public class EventBallToReceive extends Event
{
	EventBallToReceive()
	{
		m_bSingleUpdate = true;
	}
}
