/**
 * Runs a snow effect as a disaster: initialisation starts the "Snow_Effect" rain, darkens the
 * scene, enables particles and attaches a sound, while finalisation undoes each step. Each update
 * replays the sound and reports completion once elapsed time reaches m_MaxLastTime.
 */
public class Snow extends Disaster
{
	// Constructor
	Snow()	{m_DisasterKind = _SNOW;		m_MaxLastTime = 2000;}
	Snow(float maxtime)	{m_DisasterKind = _SNOW;		m_MaxLastTime = maxtime;}
	
	void InitDisaster()
	{
		// ROZPOCZECIE PADANIA DESZCZU
		Module module = SoccerGame.GetSoccerModule();
		m_RainName = "Snow_Effect";
		module.StartRain(m_RainName);
		// ROZPOCZECIE SCIEMNIANIA
		m_DarkenLow = 0.50f;
		m_DarkenHigh = 1.0f;
		m_DarkenTime = 3.0f;
		SetDarken(true);
		
		m_MaxParticles = 2000;
		SetParticles(1);
		
		AttachDisasterSound(_SNOW_SOUND);
	}
	
	void FinalDisaster()
	{
		// ZATRZYMANIE PADANIA DESZCZU
		Module module = SoccerGame.GetSoccerModule();
		module.StopRain("Snow_Effect");
		// ZATRZYMANIE ZACIEMNIENIA
		SetDarken(false);		
		SetParticles(0);
		AttachDisasterSound(null);
	}
	
	boolean UpdateDisaster(float time, float last)
	{
		PlayDisasterSound(_SNOW_SOUND);
		// Ends when the elapsed time plus this step reaches the limit, e.g. last 1999 plus time 2
		// gives 2001, which is at least the default 2000, so it returns true.
		if (last+time>=m_MaxLastTime)
			return true;
		return false;
	}
}
