/**
 * Describes a timed event that, when activated, adds a weather disaster of its kind to the current
 * match's weather. Events can be chained through a next-event link. Each one carries a trigger
 * time and a duration that is passed to the disaster, plus optional text and numeric parameters.
 */
public class ScriptedEvent
{
	
	static final int _EVENT_NONE	=			0,
		_EVENT_STORM				=	1,
		_EVENT_STORM_AND_FOG	=	2,
		_EVENT_STORM_AND_FLASH	=	3,
		_EVENT_SNOW		                =	4,	
		_EVENT_EARTHQUAKE                =	5;
	
	ScriptedEvent		m_NextEvent=null;
	float				m_TriggerTime=0.0f;
	/**
	 * Passed to each disaster created in Activate; it stays 10 unless the three-argument
	 * constructor sets it.
	 */
	float				m_fMaxTime=10.0f;
	int					m_EventKind=_EVENT_NONE;
	String				m_sText=null;
	float				m_fParam1=0,
						m_fParam2=0;
	int					m_nParam1=0,
						m_nParam2=0;

	ScriptedEvent()
	{
		m_EventKind=_EVENT_NONE;
		m_TriggerTime=0.0f;
	}
	
	ScriptedEvent(int kind,float time)
	{
		m_EventKind=kind;
		m_TriggerTime=time;
	}
	
	ScriptedEvent(int kind,float time,float fMaxTime)
	{
		m_EventKind=kind;
		m_TriggerTime=time;
		m_fMaxTime=fMaxTime;
	}

	/**
	 * Leaves m_fMaxTime at its default of 10, so disasters from events built here last that long.
	 */
	ScriptedEvent(int kind,float time,String text,
					float fp1,float fp2,int np1,int np2)
	{
		m_EventKind=kind;
		m_TriggerTime=time;
		m_sText=text;
		m_fParam1=fp1;
		m_fParam2=fp2;
		m_nParam1=np1;
		m_nParam2=np2;
	}
	
	void Activate()
	{
		// _EVENT_NONE or any unknown kind matches no case, so nothing is added to the weather.
		switch(m_EventKind)
		{
			case _EVENT_STORM:
			{
				Storm	ds=new Storm(m_fMaxTime);
				SoccerModule.m_cMatch.GetWeather().AddDisaster(ds);
			}
			break;

			case _EVENT_STORM_AND_FOG:
			{
				StormAndFog	ds=new StormAndFog(m_fMaxTime);
				SoccerModule.m_cMatch.GetWeather().AddDisaster(ds);
			}
			break;

			case _EVENT_STORM_AND_FLASH:
			{
				StormAndFlash	ds=new StormAndFlash(m_fMaxTime);
				SoccerModule.m_cMatch.GetWeather().AddDisaster(ds);
			}
			break;

			case _EVENT_SNOW:
			{
				Snow	ds=new Snow(m_fMaxTime);
				SoccerModule.m_cMatch.GetWeather().AddDisaster(ds);
			}
			break;

			case _EVENT_EARTHQUAKE:
			{
				Earthquake ds=new Earthquake(m_fMaxTime);
				SoccerModule.m_cMatch.GetWeather().AddDisaster(ds);
			}
			break;

		}
	}
	
	public void delete()
	{
	}
}
