/**
 * Holds three flags; by default both collision flags are on and noise is off.
 */
public class IndEventList
{
	public boolean m_objectsColl;
	public boolean m_mateColl;
	public boolean m_noise;
	
	public IndEventList()
	{
		m_objectsColl = true;
		m_mateColl = true;
		m_noise = false;
	}
}
