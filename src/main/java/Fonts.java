// Statyczna klasa fontów
public class Fonts 
{
	/**
	 * Record for one registered font: its lookup id, the face name passed to Module.LoadFont, and
	 * its height, where -1 means unset.
	 */
	static class Font
	{
		String m_sFontID = null;
		String m_sTTFName = null;
		int m_iHeight = -1;
	}

	// Identyfikatory
	final static String FONT_MSSANSSERIF_08 = "MSSansSerif8";
	final static String FONT_MSSANSSERIF_09 = "MSSansSerif9";
	final static String FONT_MSSANSSERIF_10 = "MSSansSerif10";
	final static String FONT_MSSANSSERIF_12 = "MSSansSerif12";
	final static String FONT_MSSANSSERIF_14 = "MSSansSerif14";
	final static String FONT_MSSANSSERIF_16 = "MSSansSerif16";
	final static String FONT_MSSANSSERIF_18 = "MSSansSerif18";
	final static String FONT_MSSANSSERIF_20 = "MSSansSerif20";
	final static String FONT_MSSANSSERIF_26 = "MSSansSerif26";
	final static String FONT_MSSANSSERIF_36 = "MSSansSerif36";

	final static String FONT_TERMINAL = "FLPismoTechniczne22";

	// Tablica fontów
	static java.util.Vector m_vFonts = null;
	/**
	 * Index into m_vFonts; -1 means none is chosen, which GetDefaultFont treats as index 0.
	 */
	static int m_nDefaultFont = -1;

	// wsakaznik na modul
	Module m_cModule = null;

	// Dodawanie fontow
	static void AddFont(String sFontID, String sTTFName, int iHeight)
	{
		// Needs m_vFonts to exist, so a Fonts constructor must have run first; duplicate ids are
		// appended, and lookups return the first match.
		Font cFont = new Font();
		cFont.m_sFontID = sFontID;
		cFont.m_sTTFName = sTTFName;
		cFont.m_iHeight = iHeight;
		m_vFonts.addElement(cFont);
	}
	
	// pobieranie identyfikatora domylnego
	static String GetDefaultFont()
	{
		int nFont = m_nDefaultFont;
		// An out-of-range index falls back to 0, so with -1 and two fonts this returns
		// MSSansSerif10; an empty list returns null.
		if( nFont < 0 || nFont >= m_vFonts.size() )
			nFont = 0;
		if( m_vFonts.size() > 0)
			return ((Font)m_vFonts.elementAt(nFont)).m_sFontID;
		return null;
	}

	// Zwraca pozycje fontu w tablicy
	static int GetFontVectorInd( String sFontInd )
	{
		// Linear search that returns the first matching index, or -1 when no id matches.
		for( int i=0; i<m_vFonts.size(); i++ )
		{
			Font cFont = (Font)m_vFonts.elementAt(i);
			if(cFont.m_sFontID.equals(sFontInd))
				return i;
		}
		return -1;
	}


	Fonts()
	{
		// m_vFonts is static, so each new Fonts replaces the shared list and drops any fonts added
		// earlier.
		m_vFonts = new java.util.Vector();
		AddFont(FONT_MSSANSSERIF_10, "MS Sans Serif", 10);
		AddFont(FONT_MSSANSSERIF_12, "MS Sans Serif", 12);
		
		// default font
		SetDefaultFont(FONT_MSSANSSERIF_10);
	}
	
	void Init(Module module)
	{
		if( Game._bDbg) GameObject.CrashLog("Initializing fonts for " + module + "\n");
		// Passing the same module again does nothing, so fonts load once per module; the debug log
		// above still prints.
		if(m_cModule == module) return;

		m_cModule = module;
		// Reached only when switching from a non-null module to null, because a null module with
		// none set returns at the check above.
		if(m_cModule == null)
		{
			GameObject.CrashLog("[Font:AddFont] error: m_cModule==null");
			return ;
		}

		// laduje fonty do modulu
		for( int i=0; i<m_vFonts.size(); i++ )
		{
			Font cFont = (Font)m_vFonts.elementAt(i);
			m_cModule.LoadFont( cFont.m_sFontID, cFont.m_sTTFName, cFont.m_iHeight );
		}
	}

	// ustawia nowy domylny font
	void SetDefaultFont(String sFontId)
	{
		for( int i=0; i<m_vFonts.size(); i++ )
		{
			Font cFont = (Font)m_vFonts.elementAt(i);
			if(cFont.m_sFontID.equals(sFontId))
			{
				// An unknown id never reaches this line, so the previous default stays in place.
				m_nDefaultFont = i;
				break;
			}
		}
	}

}
