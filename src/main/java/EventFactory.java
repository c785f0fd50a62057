// -------------------- Event factory -----------------------

public class EventFactory 
{
	/**
	 * Compares the given name, exactly and case-sensitively, against each known event class in
	 * turn and returns a new instance of the first match. A name that matches none is logged and
	 * the method returns null. A null name throws NullPointerException at the first equals call.
	 */
	static Event CreateEvent(String sClassName)
	{
		// The plain base class Event is also creatable by name.
		if (sClassName.equals("Event") )
		{
			return new Event();
		}
		else if (sClassName.equals("EventDistance") )
		{
			return new EventDistance();
		}
		else if (sClassName.equals("EventValidPos") )
		{
			return new EventValidPos();
		}
		else if (sClassName.equals("EventBallToCatch") )
		{
			return new EventBallToCatch();
		}
		else if (sClassName.equals("EventOutside") )
		{
			return new EventOutside();
		}
		else if (sClassName.equals("EventGetBall") )
		{
			return new EventGetBall();
		}
		else if (sClassName.equals("EventOpponentGetBall") )
		{
			return new EventOpponentGetBall();
		}
		else if (sClassName.equals("EventActiveDistance") )
		{
			return new EventActiveDistance();
		}
		else if (sClassName.equals("EventBallTaken") )
		{
			return new EventBallTaken();
		}
		else if (sClassName.equals("EventPassChance") )
		{
			return new EventPassChance();
		}
		else if (sClassName.equals("EventShotChance") )
		{
			return new EventShotChance();
		}
		else if (sClassName.equals("EventEndFeint") )
		{
			return new EventEndFeint();
		}
		else if (sClassName.equals("EventReact") )
		{
			return new EventReact();
		}
		else if (sClassName.equals("EventBestPos") )
		{
			return new EventBestPos();
		}
		else if (sClassName.equals("EventShot") )
		{
			return new EventShot();
		}
		else if (sClassName.equals("EventBallToReceive") )
		{
			return new EventBallToReceive();
		}
		else if (sClassName.equals("EventCrowd") )
		{
			return new EventCrowd();
		}
		else if (sClassName.equals("EventStabilization") )
		{
			return new EventStabilization();
		}
		else if (sClassName.equals("EventCollision") )
		{
			return new EventCollision();
		}
		else if (sClassName.equals("EventPosToReach") )
		{
			return new EventPosToReach();
		}
		else if (sClassName.equals("EventSpecialBall") )
		{
			return new EventSpecialBall();
		}
		else if (sClassName.equals("EventSignReferee") )
		{
			return new EventSignReferee();
		}
		else if (sClassName.equals("EventFreeTime") )
		{
			return new EventFreeTime();
		}
		else if (sClassName.equals("EventKick") )
		{
			return new EventKick();
		}
		else if (sClassName.equals("EventBend") )
		{
			return new EventBend();
		}
		else
		{
			// Only a log line records the failure, so callers must check the result for null.
			GameObject.LogLine("I can not create the class: " + sClassName);
		}
		return null;
	}	

	/**
	 * Builds a fresh event of the same class and copies only m_nId and m_nImportance from the
	 * source. For example, an EventCrowd with id 5 gives a new EventCrowd with id 5 and the same
	 * importance, and all its other fields keep their constructor values.
	 */
	static Event CreateEvent(Event cEvent)
	{
		// getName returns the package-qualified name, which matches the table above only for
		// classes in the default package, as these are. A class missing from the table gives null.
		Event cNewEvent = CreateEvent(cEvent.getClass().getName());
		if(cNewEvent != null)
		{
			// Copied only after the null check, since an unknown class yields no event.
			cNewEvent.m_nId = cEvent.m_nId;
			cNewEvent.m_nImportance = cEvent.m_nImportance;
		}

		return cNewEvent;
	}

}
