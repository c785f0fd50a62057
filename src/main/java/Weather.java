/**
 * Keeps at most one active Disaster. Adding a new one finalizes the current one first, and each
 * UpdateWeather call advances it by the elapsed time, dropping it once its Update returns true.
 */
public class Weather
{
	Disaster	m_Disaster=null;
	
	public Weather()
	{
	}
	///////////////////////////////////////////////////////////////////////////////////
	void AddDisaster(Disaster ds)
	{
		KillDisaster();
		m_Disaster = ds;
	}
	///////////////////////////////////////////////////////////////////////////////
	void UpdateWeather(float time)
	{
		if(m_Disaster==null)
			return;
		
		if(m_Disaster.Update(time))
			m_Disaster = null;
	}

	///////////////////////////////////////////////////////////////////////////////
	void KillDisaster()
	{
		if(m_Disaster!=null)
		m_Disaster.FinalDisaster();
		m_Disaster=null;
	}
}
