/**
 * Shakes the active level's camera and plays the earthquake sound for a set duration, 20 seconds
 * by default. InitDisaster starts the shaking and UpdateDisaster replays the sound each call;
 * FinalDisaster stops both. Either setup step returns early when there is no module or camera,
 * which also skips the sound attach or detach.
 */
public class Earthquake extends Disaster
{
	Earthquake()
	{
		m_DisasterKind = _EARTHQUAKE;
		m_MaxLastTime = 20.0f;
	}
	
	Earthquake(float maxtime)
	{
		m_DisasterKind = _EARTHQUAKE;
		m_MaxLastTime = maxtime;
	}
	
	void InitDisaster()
	{
		GameObject.LogLine("Earthquake init");
		SetDarken(false);
		
		// start earthquake motion
		SoccerModule mod = SoccerGame.activeLevelModule;
		if (mod==null)
			return;
		SoccerCamera cam = mod.GetSoccerCamera();
		if (cam==null)
			return;
		cam.SetShaker(true, new Vector(100,100,100), 0.1f);
		// earthquake sound
		
		AttachDisasterSound(_EARTHQUAKE_SOUND);
	}
	
	void FinalDisaster()
	{
		GameObject.LogLine("Earthquake finalize");
		SetDarken(false);

		// stop earthquake motion
		SoccerModule mod = SoccerGame.activeLevelModule;
		if (mod==null)
			return;
		SoccerCamera cam = mod.GetSoccerCamera();
		if (cam==null)
			return;
		cam.SetShaker(false,null, 0.2f);
		AttachDisasterSound(null);
	}
	boolean UpdateDisaster(float time, float last)
	{
		PlayDisasterSound(_EARTHQUAKE_SOUND);
		// Ends once elapsed time plus this step reaches the limit, so with a limit of 20, last
		// 19.95 and step 0.05, it returns true.
		if ((last+time)>= this.m_MaxLastTime)
			return true;
		return false;
	}

	
}
