/**
 * Named graphics descriptor holding physics flags, a morph time and a lazily created sound list;
 * the list can also be replaced whole, and delete releases it.
 */
public class GraphObject
{
	String m_sName;
	boolean m_bPhysic = false;
	int m_nPhysicType = 0;
	float m_fMorphTime = 0.0f;

	public boolean IsName(String sName)
	{
		return m_sName.equals(sName);
	}
	
	public void SetPhysicType(int nPhysicType)
	{
		m_nPhysicType = nPhysicType;
	}

	public void SetMorphTime(float fMorphTime)
	{
		m_fMorphTime = fMorphTime;
	}
	GraphObject()
	{
	}

	public void AddSound(Sound sound)
	{
		// The list is created on the first add, so a fresh object has none and GetSoundCount
		// reports 0.
		if(m_sounds == null) m_sounds = new MediaList();
		m_sounds.AddObject(sound);
	}
	public Sound GetSound(int nIndex)
	{
		return (Sound)m_sounds.GetObject(nIndex);
	}
	public int GetSoundCount()
	{
		if(m_sounds == null) return 0;
		return m_sounds.GetSize();
	}
	public String GetName()
	{
		return m_sName;
	}
	public void SetSounds(MediaList soundList)
	{
		m_sounds = soundList;
	}
	public void SetPhysic(boolean bActive)
	{
		m_bPhysic = bActive;
	}
	void Show()
	{
		GameObject.LogLine("    Sounds: ");
		if(m_sounds != null)
			m_sounds.Show();
	}

	void delete()
	{
		// Nulling the list after deleting it lets a later AddSound start a fresh one.
		if(m_sounds!=null) m_sounds.delete();
		m_sounds = null;
	}
	public void SetName(String sName)
	{
		m_sName = sName;
	}
	
	
	
	MediaList m_sounds;
}
