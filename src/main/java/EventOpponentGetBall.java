/**
 * Event that EventFactory creates by name; it sets m_bSingleUpdate on construction.
 */
public class EventOpponentGetBall extends Event
{
	EventOpponentGetBall()
	{
		m_bSingleUpdate = true;
	}
}
