/**
 * Sets three sound files and a 10 to 25 delay range, assigned before super.InitSound reads them to
 * schedule playback.
 */
public class MultiSoundTreeBird extends MultiSoundDummy
{
	public void InitSound()
	{
		fMinTime = 10;
		fMaxTime = 25;
		
		m_FileNames = new String[3];
		m_FileNames[0] = "Data/Sounds/bird01.wav";
		m_FileNames[1] = "Data/Sounds/bird02.wav";
		m_FileNames[2] = "Data/Sounds/bird03.wav";
		
		super.InitSound();
	}

}
