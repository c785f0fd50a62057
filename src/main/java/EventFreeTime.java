/* Event which gives player the free time.
 * In any case he is doing something.
 */
public class EventFreeTime extends Event
{
	public boolean TheSameEvent(AIFootBaller cFBaller)
	{
		if (cFBaller.GoalUnreached())
			return false;

		return true;
	}

}
