/**
 * Keeps an ordered collection of Adverb value lists and answers queries either by adverb name or
 * by position. Every name lookup goes through GetIndex; GetAdverb, GetAdverbSize and IsValue turn
 * a miss into null, -1 or false, while the index-based methods assume a valid position.
 */
public class AdverbSpace
{
	java.util.Vector  m_adverbs = new java.util.Vector();


	public int GetDimension()
	{
		return m_adverbs.size();
	}

	AdverbSpace()
	{

	}

	public boolean IsAdverb(String sVerb)
	{
		// Check if we have an adverb of name == parameter sVerb.
		if (GetIndex(sVerb) == -1)
		{
			return false;
		}
		else
		{
			return true;
		}
	}

	/**
	 * An unknown name returns -1, which stays distinct from the size 0 of an existing but empty
	 * adverb.
	 */
	public int GetAdverbSize(String sAdverb)
	{
		Adverb adverb;

		adverb = GetAdverb(sAdverb);

		if (adverb == null)
		{
			return -1;
		}
		else
		{
			return  adverb.GetSize();
		}

	}

	public int GetAdverbSize(int nIndex)
	{
		return GetAdverb(nIndex).GetSize();
	}

	public boolean IsValue(String sAdverb,String sValue)
	{
		Adverb adverb = null;

		adverb = GetAdverb(sAdverb);

		if (adverb == null)
		{
			return false;
		}
		else
		{
			return  adverb.IsValue(sValue);
		}
	}



	/**
	 * An unknown adverb name yields null, which throws on the next line, so AddAdverb must be
	 * called first.
	 */
	public void AddValue(String sAdverb,String sValue)
	{
		Adverb adverb;

		adverb = GetAdverb(sAdverb);

		adverb.AddValue(sValue);
	}

	public String GetValue(int nIndAdverb,int nIndValue)
	{
		Adverb adverb = GetAdverb(nIndAdverb);

		return adverb.GetValue(nIndValue);
	}

	// Return Adverb object with name equal to sName
	// input stirng.
	public Adverb GetAdverb(String sName)
	{
		Adverb adverb;

		int nInd = GetIndex(sName);

		if (nInd == -1)
		{
			return null;
		}
		else
		{
			adverb = (Adverb) m_adverbs.elementAt(nInd);

			return adverb;
		}
	}

	public Adverb GetAdverb(int nIndex)
	{
		return (Adverb) m_adverbs.elementAt(nIndex);
	}

	/**
	 * Existing names are not checked, so a duplicate is appended but GetIndex only ever finds the
	 * earlier one.
	 */
	public void AddAdverb(String sName)
	{
		Adverb adverb;

		adverb = new Adverb(sName);

		m_adverbs.addElement(adverb);
	}

	void Show()
	{
		Adverb cBuffer;

		GameObject.LogLine(" ADVERB_SPACE: ");
		if(m_adverbs==null)
		{
			GameObject.LogLine(" = null ");
			return;
		}

		for(int i=0;i<m_adverbs.size();i++)
		{
			cBuffer = (Adverb) m_adverbs.elementAt(i);
			GameObject.LogLine(" = "+cBuffer.m_sName);
			cBuffer.Show();
		}
	}

	/**
	 * Empties each adverb and then the collection; afterwards m_adverbs is null and only Show
	 * still works.
	 */
	void delete()
	{
		if(m_adverbs != null)
		{
			for(int i=0;i<m_adverbs.size();i++)
			{
				((Adverb) m_adverbs.elementAt(i)).delete();
			}
			m_adverbs.removeAllElements();
		}

		m_adverbs = null;
	}

	/**
	 * sName must be non-null because equals is called on it; with adverbs [speed, side], "side"
	 * gives 1 and "top" gives -1.
	 */
	public int GetIndex(String sName)
	{
		Adverb adverb;

		int nIndex = -1;
		int nSize;
		int i;
		
		nSize = m_adverbs.size();

		for(i=0; i<nSize; i++)
		{
			adverb = (Adverb) m_adverbs.elementAt(i);

			if (sName.equals(adverb.m_sName))
			{
				nIndex = i;

				break;
			}
		}

		return nIndex;
	}
}
