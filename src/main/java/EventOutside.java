/**
 * Single-update event whose TheSameEvent returns true, with a log line, once game time passes the
 * footballer's current decision event time plus 2.0.
 */
public class EventOutside extends Event
{
	EventOutside()   {m_bSingleUpdate = true;}
	
	public boolean TheSameEvent(AIFootBaller cFBaller)
	{
        if (SoccerGame.GetSoccerModule().GetTime() > cFBaller.m_cDecContext.m_cEvent.m_fTime+2.0f)	
		{
            GameObject.LogLine(" OUTSIDE time TRUE: "+SoccerGame.GetSoccerModule().GetTime()+" :  start "+m_fTime);
			return true;
		}
		return false;
	}	
};
