/**
 * Keeps scripted events in a singly linked list sorted by trigger time, earliest at the head. Each
 * factory method builds an event at an absolute time or at the match clock plus a delay, then
 * inserts it with AddEvent. CheckAndActivate is polled with the current time and removes and
 * activates at most one due event per call.
 */
public class ScriptedEventList
{
	ScriptedEvent m_EventList=null;
	ScriptedEvent m_LastEvent=null;
	
	// Inserts the event keeping the list sorted by trigger time
	void AddEvent(ScriptedEvent Event)
	{
		ScriptedEvent current=m_EventList;
		ScriptedEvent last=null;
		for(;current!=null;current=current.m_NextEvent)
		{
			// Using <= puts a new event ahead of existing events with the same time, so among ties
			// the most recently added fires first.
			if(Event.m_TriggerTime<=current.m_TriggerTime)
			{
				Event.m_NextEvent=current;
				if(last!=null)				
					last.m_NextEvent=Event;
				else
					m_EventList=Event;
				return;
			}
			last=current;
		}
		// Reached only when no later event exists, so the event becomes the tail.
		Event.m_NextEvent=null;
		if(last!=null)				
			last.m_NextEvent=Event;
		else
			m_EventList=Event;
		m_LastEvent=Event;
	}
	
	boolean CheckAndActivate(float time)
	{
		ScriptedEvent toActivate=null;
		// Only the head is tested: with events at 5 and 6 and time 7, two calls are needed to fire
		// both.
		if (m_EventList!=null&&time>=m_EventList.m_TriggerTime)
		{
			toActivate=m_EventList;
			m_EventList=toActivate.m_NextEvent;
			if(toActivate==m_LastEvent)
				m_LastEvent=null;
			// The link is cleared before Activate so the removed event no longer points into the
			// list.
			toActivate.m_NextEvent=null;
			toActivate.Activate();
			return true;
		}
		return false;
	}
	
	ScriptedEvent NewEventFromNow(int nType,float fTimeDelay)
	{
		// The delay becomes an absolute time: clock 30.0 plus delay 2.5 gives 32.5.
		ScriptedEvent event=new ScriptedEvent(nType,SoccerGame.GetSoccerModule().GetClock().GetMatchTimeF()+fTimeDelay);
		AddEvent(event);
		return event;
	}

	ScriptedEvent NewEventFromNow(int nType,float fTimeDelay,String sText,float fp1,float fp2,int np1,int np2)
	{
		ScriptedEvent event=new ScriptedEvent(nType,SoccerGame.GetSoccerModule().GetClock().GetMatchTimeF()+fTimeDelay,sText,fp1,fp2,np1,np2);
		AddEvent(event);
		return event;
	}

	ScriptedEvent NewEvent(int nType,float fTriggerTime)
	{
		ScriptedEvent event=new ScriptedEvent(nType,fTriggerTime);
		AddEvent(event);
		return event;
	}
	
	ScriptedEvent NewEvent(int nType,float fTriggerTime,float fMaxTime)
	{
		ScriptedEvent event=new ScriptedEvent(nType,fTriggerTime,fMaxTime);
		AddEvent(event);
		return event;
	}

	ScriptedEvent NewEvent(int nType,float fTriggerTime,String sText,
							float fp1,float fp2,int np1,int np2)
	{
		ScriptedEvent event=new ScriptedEvent(nType,fTriggerTime,sText,fp1,fp2,np1,np2);
		AddEvent(event);
		return event;
	}
	

	public void delete()
	{
	}
}
