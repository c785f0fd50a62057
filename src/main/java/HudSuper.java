/**
 * Lights five letter buttons one by one as a super meter fills, and shows an icon whose texture
 * tells which super type is ready. LightLetters sets each letter's texture from the lit count and
 * shows the typed icon once all five are lit. FlashSuper blinks the icon through scheduled calls
 * until EndFlashSuper cancels them and hides it. The other methods use the buttons that Init looks
 * up, so Init must run first.
 */
public class HudSuper extends UIWindow
{
	static final int	_LETTERS_COUNT = 5;
	
	int					m_nLettersLit = 0;
	
	UIButton	[]tLetters = new UIButton[_LETTERS_COUNT];
	UIButton	cIcon = null;
	
	/**
	 * One blink shows the icon for m_fFlashShow and hides it for m_fFlashHide, so a full cycle
	 * lasts their sum, 0.25 with these values.
	 */
	float		m_fFlashShow = .15f;
	float		m_fFlashHide = .1f;

	
	//--------------------------- icon ----------------------------
	
	void ShowSuperIcon(int nType)
	{
		UITexture cTex = null;
		
		// kazdy typ supera ma swoja teksture w stanach przycisku ikony
		switch(nType)
		{
			case CoreLogic._SUPER_SHOT:
				cTex = cIcon.m_cNormalTexture;
				break;
			case CoreLogic._SUPER_FEINT:
				cTex = cIcon.m_cDisabledTex;
				break;
			case CoreLogic._SUPER_SPEED:
				cTex = cIcon.m_cCheckedTex;
				break;
			case CoreLogic._SUPER_DEFENCE:
				cTex = cIcon.m_cFocusTexture;
				break;
		}
		
		cIcon.SetTexture(cTex);
		cIcon.Show();
	}
	
	void ShowSuperIcon()
	{
		cIcon.Show();
	}
	
	void FlashSuper()
	{
		ShowSuperIcon();
		DisableCallMethod("HideSuperIcon");
		CallMethodIn("HideSuperIcon", m_fFlashShow);
		
		DisableCallMethod("FlashSuper");
		// Re-schedules itself after show plus hide time, so the blinking repeats until
		// EndFlashSuper cancels it.
		CallMethodIn("FlashSuper", m_fFlashShow+m_fFlashHide);
	}
	
	void HideSuperIcon()
	{
		cIcon.Hide();
	}
	
	void EndFlashSuper()
	{
		DisableCallMethod("HideSuperIcon");
		DisableCallMethod("FlashSuper");
		
		HideSuperIcon();
	}
	
	
	//--------------------------- letters ----------------------------
	void LightLetters(int nNumber, int nSuperType, boolean bGreen)
	{
		// Stored even when nNumber is above the count, where the early return leaves every texture
		// unchanged.
		m_nLettersLit = nNumber;
		
		if(nNumber>_LETTERS_COUNT)
			return;
		
		for(int i=0; i<_LETTERS_COUNT; i++)
		{
			// With nNumber 3, letters 0 to 2 take the checked or focus texture, and letters 3 and
			// 4 go back to normal.
			if(i<nNumber)
			{
				if(bGreen)
					tLetters[i].SetTexture(tLetters[i].m_cCheckedTex);
				else
					tLetters[i].SetTexture(tLetters[i].m_cFocusTexture);
			}
			else
			{
				tLetters[i].SetTexture(tLetters[i].m_cNormalTexture);
			}
		}
		
		if(nNumber==_LETTERS_COUNT)
			ShowSuperIcon(nSuperType);
	
	}
	
	
	//----------------------------INIT-----------------------------------
	void Init()
	{
		tLetters[0] = (UIButton)GetElem("ID_SUPER_S");
		tLetters[1] = (UIButton)GetElem("ID_SUPER_U");
		tLetters[2] = (UIButton)GetElem("ID_SUPER_P");
		tLetters[3] = (UIButton)GetElem("ID_SUPER_E");
		tLetters[4] = (UIButton)GetElem("ID_SUPER_R");
		
		for(int i=0; i<_LETTERS_COUNT; i++)
			if(tLetters[i]==null)
				GameObject.CrashLog("[Error] brak litery w SUPER\n");
				
		cIcon = (UIButton)GetElem("ID_SUPER_ICON");
		if(cIcon==null)
			GameObject.CrashLog("[Error] brak ID_SUPER_ICON\n");
		
		// The icon starts hidden until the meter fills or a flash begins.
		cIcon.Hide();
	}
	
	public void delete()
	{
		for(int i=0; i<tLetters.length; i++)
			tLetters[i] = null;
		
		cIcon = null;
		
		super.delete();
	}
}
