/**
 * Event that EventFactory creates by name; it sets m_bSingleUpdate on construction.
 */
public class EventCrowd extends Event
{
	EventCrowd()
	{
		m_bSingleUpdate = true;
	}
}
