/**
 * Sets four sound files and a 5 to 15 delay range before super.InitSound, which reads them to
 * schedule the first random sound.
 */
public class MultiSoundBirds extends MultiSoundDummy
{
	public void InitSound()
	{
		fMinTime = 5;
		fMaxTime = 15;
		
		m_FileNames = new String[4];
		m_FileNames[0] = "Data/Sounds/birds02.wav";
		m_FileNames[1] = "Data/Sounds/birds03.wav";
		m_FileNames[2] = "Data/Sounds/birds04.wav";
		m_FileNames[3] = "Data/Sounds/birds05.wav";
		
		super.InitSound();
	}

}
