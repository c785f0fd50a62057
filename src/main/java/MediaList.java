/**
 * Keeps MediaObject entries in a java.util.Vector and finds the entry whose CheckContext score for
 * a given Context is highest. Objects are appended with AddObject and read by index. delete
 * releases each entry and then drops the list; after that, every method except Show and delete
 * throws NullPointerException.
 */
public class MediaList
{

	protected java.util.Vector m_objects = new java.util.Vector();

	public int GetMatching(int nIndex, Context currContext)
	{
		return GetObject(nIndex).CheckContext(currContext);
	}

	MediaList()
	{}

	public void AddObject(MediaObject object)
	{
		m_objects.addElement(object);
	}

	public MediaObject GetObject(int nIndex)
	{
		return (MediaObject)(m_objects.elementAt(nIndex));
	}

	public int GetSize()
	{
		return m_objects.size();
	}

	// returns the object whose pattern matches the context best, or null if none matches
	public MediaObject FindBest(Context currContext)
	{
		MediaObject object;
		int nIndMax = 0;
		int nValueMax = -1;

		int nTmp;
		int nSize = m_objects.size();

		for (int i = 0; i < nSize; i++)
		{
			object = (MediaObject)m_objects.elementAt(i);

			nTmp = object.CheckContext(currContext);

			// The strict comparison keeps the first object on ties. Because the maximum starts at
			// -1, only a score of 0 or more counts as a match.
			if (nValueMax < nTmp)
			{
				nValueMax = nTmp;
				nIndMax = i;
			}
		}

		if (nValueMax == -1)
		{
			return null;
		}

		return (MediaObject)m_objects.elementAt(nIndMax);
	}

	//-- debug
	void Show()
	{
		if (m_objects == null)
		{
			GameObject.LogLine("   - null ");
			return;
		}

		for (int i = 0; i < m_objects.size(); i++)
		{
			MediaObject cBuffer = (MediaObject)m_objects.elementAt(i);

			GameObject.LogLine("       - " + cBuffer.m_sName + "  Context: ");
			cBuffer.m_pattContext.Show();
		}
	}


	void delete()
	{
		if (null == m_objects)
			return;

		for (int i = 0; i < m_objects.size(); i++)
		{
			((MediaObject)m_objects.elementAt(i)).delete();
		}

		m_objects.removeAllElements();
		// Once the list is null, a second delete call returns at once.
		m_objects = null;
	}
}
