/**
 * A named MediaObject that adds a speed defaulting to 0 and a frequency defaulting to -1.
 */
public class Animation extends MediaObject
{
	float m_fSpeed = 0f;
	float m_fFrequency = -1f;

	Animation(String sName)
	{
		super(sName);
	}


}
