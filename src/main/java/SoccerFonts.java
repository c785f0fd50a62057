/**
 * Loads the game's fonts in one of three size sets chosen by a resolution index, keeping the
 * shared Fonts list and the module's loaded fonts in step. LoadFonts first removes the set
 * recorded for the previous index, then records the new index and adds each font to both the list
 * and the module. RemoveFont undoes this for a single ID. Index 0 uses the smallest sizes and 2
 * the largest; any other index loads nothing.
 */
public class SoccerFonts extends Fonts
{
// ID poszczegolnych czcionek - odowlywanie sie do nich
// sufix = wysokosc czcionki
	static final String FONT_JAZZ_26 = "FLJazz26";
	static final String FONT_JAZZ_32 = "FLJazz32";
	static final String FONT_JAZZ_42 = "FLJazz42";
	
	static final String FONT_ROMAN_16 = "FLRoman16";
	static final String FONT_ROMAN_21 = "FLRoman21";
	static final String FONT_ROMAN_28 = "FLRoman28";
	
	static final String FONT_ROMAN_36 = "FLRoman36";
	static final String FONT_ROMAN_44 = "FLRoman44";
	static final String FONT_ROMAN_56 = "FLRoman56";
	
	/**
	 * Index of the loaded set; -1 means none, so the first RemoveFonts call removes nothing.
	 */
	int m_nResolution = -1;
			
	SoccerFonts()
	{
		/* brak danych */
	}
	
	boolean AddAndLoadFont(String sFontID, String sTTFName, int iHeight)
	{
		Fonts.AddFont(sFontID, sTTFName, iHeight);
		if (m_cModule==null)
			Tools.CrashLogError("SoccerFonts.AddAndLoadFont m_cModule == null");
		
		if (SoccerGame.m_bDebug) GameObject.CrashLog("SoccerFonts.AddAndLoadFont "+sFontID);
		return m_cModule.LoadFont(sFontID, sTTFName, iHeight);
	}
		
	void RemoveFont(String sFontId)
	{
		if (SoccerGame.m_bDebug) GameObject.CrashLog("SoccerFonts.RemoveFont "+sFontId);
		int nInd = Fonts.GetFontVectorInd(sFontId);
		// An ID not in the list is skipped here but is still released in the module.
		if (nInd != -1)
			Fonts.m_vFonts.removeElementAt(nInd);

		if (m_cModule==null)
			Tools.CrashLogError("SoccerFonts.AddAndLoadFont m_cModule == null");
		m_cModule.ReleaseFont(sFontId);
	}
	
	void LoadFonts(int nResolution)
	{
		RemoveFonts();
		// Stored even when no case matches, so a later call removes nothing for an unknown index.
		m_nResolution=nResolution;
		switch (nResolution)
		{
			case 0:
			{
				AddAndLoadFont(SoccerFonts.FONT_ROMAN_16, "FL Romanski 13", 16);
				AddAndLoadFont(SoccerFonts.FONT_ROMAN_36, "FL Romanski 13", 36);
				
				AddAndLoadFont(FONT_JAZZ_26, "FL Jazzowy 1", 26);
				break;
			}
			case 1:
			{
				AddAndLoadFont(SoccerFonts.FONT_ROMAN_21, "FL Romanski 13", 21);
				AddAndLoadFont(SoccerFonts.FONT_ROMAN_44, "FL Romanski 13", 44);
				
				AddAndLoadFont(FONT_JAZZ_32, "FL Jazzowy 1", 32);

				
				break;
			}
			case 2:
			{
				AddAndLoadFont(SoccerFonts.FONT_ROMAN_28, "FL Romanski 13", 28);
				AddAndLoadFont(SoccerFonts.FONT_ROMAN_56, "FL Romanski 13", 56);
				
				AddAndLoadFont(FONT_JAZZ_42, "FL Jazzowy 1", 42);

				break;
			}
		}
	}

	void RemoveFonts()
	{	
		switch (m_nResolution)
		{
			case 0:
			{
				RemoveFont(SoccerFonts.FONT_ROMAN_16);
				RemoveFont(SoccerFonts.FONT_ROMAN_36);
				
				RemoveFont(FONT_JAZZ_26);
				break;
			}
			case 1:
			{

				RemoveFont(SoccerFonts.FONT_ROMAN_21);
				RemoveFont(SoccerFonts.FONT_ROMAN_44);

				RemoveFont(FONT_JAZZ_32);

				break;
			}
			case 2:
			{
				RemoveFont(SoccerFonts.FONT_ROMAN_28);
				RemoveFont(SoccerFonts.FONT_ROMAN_56);
				
				RemoveFont(FONT_JAZZ_42);
				break;
			}
		}
		
	}
}
