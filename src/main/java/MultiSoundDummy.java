/**
 * A hidden, non-physical scene object that keeps playing a randomly chosen file from m_FileNames
 * at random intervals. InitSound starts the loop, and PlayRandomSound reschedules itself after
 * each play; subclasses fill in the files and the delay range first.
 */
public class MultiSoundDummy extends MeshObject
{
	String[] m_FileNames = null; 
	
	float fMinTime = 1f;
	float fMaxTime = 5f;
	
	public void InitSound()
	{
		// Cancels any pending call so that calling InitSound again does not start a second loop.
		DisableCallMethod("PlayRandomSound");
		CallMethodIn("PlayRandomSound", SoccerGame.GetRandom(fMinTime,fMaxTime));
	}
	
	public void PlayRandomSound()
	{
		if (m_FileNames != null)
		{
			int rnd = SoccerGame.GetRandom(0,100);
			if (m_FileNames.length > 0)
			{
				rnd %= m_FileNames.length; 
				if (m_FileNames[rnd] != null)
					PlaySound(m_FileNames[rnd]);
			}
		}
		CallMethodIn("PlayRandomSound", SoccerGame.GetRandom(fMaxTime,fMinTime));
	}
	

	public void OnCreate()
	{
		SetPhysicsType( 0 );
		SetPhysicsActive(false);
		EnableRendering(false);
		SetCollFlags(28672);
		ClearFlag(1);
		ClearFlag(8);
		ClearFlag(32);
	}

}
