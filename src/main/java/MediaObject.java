public class MediaObject
{

	String m_sName;
	Context m_pattContext = null;

	MediaObject(String sName)
	{
		m_sName = sName;
	}

	public String GetName()
	{
		return m_sName;
	}

	public void SetPattContext(Context context)
	{
		int nSize = context.GetDimension();

		m_pattContext = new Context(nSize);

		for (int i = 0; i < nSize; i++)
		{
			m_pattContext.SetValue(i, context.GetValue(i));
		}
	}

	public Context GetContext()
	{
		return m_pattContext;
	}

	void delete()
	{

		if (null != m_pattContext)
		{
			m_pattContext.delete();
		}

		m_pattContext = null;
	}

	// returns the number of exactly matched values, or -1 if the context doesn't fit the pattern
	public int CheckContext(Context context)
	{
		int nCount = 0;

		String sValuePattern;
		String sValueContext;
		int nSize = context.GetDimension();

		for (int i = 0; i < nSize; i++)
		{
			sValueContext = context.GetValue(i);
			sValuePattern = m_pattContext.GetValue(i);

			if (sValuePattern.equals("Any"))
			{
				// Any matches every value without adding to the count
				continue;
			}
			else if (sValuePattern.equals("No_defined"))
			{
				if (!sValueContext.equals("No_defined"))
				{
					return -1;
				}
			}
			else if (!sValuePattern.equals(sValueContext))
			{
				return -1;
			}
			else
			{
				nCount++;
			}
		}

		return nCount;
	}
}
