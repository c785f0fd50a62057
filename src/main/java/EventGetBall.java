/**
 * Event that EventFactory creates by name; it sets m_bSingleUpdate on construction.
 */
public class EventGetBall extends Event{
	EventGetBall()
	{
		m_bSingleUpdate = true;
	}
}
