/**
 * Holds a named, ordered list of string values that is searched linearly by exact equality.
 * Calling delete drops the list, so after it only Show is still usable.
 */
public class Adverb
{

	public  String m_sName;
	protected java.util.Vector  m_values;


	Adverb(String sName)
	{
		m_sName = sName;
		m_values = new java.util.Vector();
	}

	public int GetSize()
	{
		return  m_values.size();
	}

	/**
	 * Matching uses equals, so it is case-sensitive; AddValue allows duplicates, and the scan
	 * stops at the first match.
	 */
	public boolean IsValue(String sValue)
	{
		boolean bIsValue = false;
		int		nSize = m_values.size();
		String  sBuffer;

		for(int i=0;i<nSize;i++)
		{
			sBuffer = (String) m_values.elementAt(i);

			if(sBuffer.equals(sValue))
			{
				bIsValue = true;
				break;
			}
		}

		return bIsValue;
	}

	public void AddValue(String sValue)
	{
		m_values.addElement(sValue);
	}

	/**
	 * An index outside 0 to GetSize()-1 makes elementAt throw.
	 */
	public String GetValue(int nIndex)
	{
		return (String) m_values.elementAt(nIndex);
	}

	void Show()
	{
		if (m_values==null)
		{
			GameObject.LogLine("   - null ");
			return;
		}

		for(int i=0;i<m_values.size();i++)
		{
			String sBuffer = (String) m_values.elementAt(i);
			GameObject.LogLine("   - "+sBuffer);
		}
	}
	
	void delete()
	{
		if (m_values != null)
			m_values.removeAllElements();

		m_values = null;
	}
}
