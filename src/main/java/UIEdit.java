// do rozpracowania stanu poza ed window
public class UIEdit extends UIButton
{
	/**
	 * Modifier state is tracked from press and release events. Releases are ignored while
	 * unchecked, so ClearKeys resets these when editing ends.
	 */
	boolean m_bLCtrl = false, m_bRCtrl = false, m_bLAlt = false, m_bRAlt = false, m_bLShift = false, m_bRShift = false;

	float m_fMargin = 5;

	String m_sEditText = new String("");
	/**
	 * Text restored on Escape. Snapshotted on entering edit mode and on every SetText.
	 */
	String m_sOldText = "NO_DEFINED";
	String m_sCursorSign = "_";
	String m_sForbiddenChars = "";

	Sprite m_cCursorSprite = null;   // sprite k¹ta
	float m_fCursorBlinkPeriod = 0.5f;   // okres migania

	boolean m_bMouseBtnOutAsEnter = true;

	void OnKeyEscape()   // po eskejpie oryginalny tekst
	{
		if (!m_bActive)
		{
			return;
		}

		// Command is sent before the old text is restored, so listeners still see the edited text.
		Command(this, 4);
		m_sEditText = m_sOldText;
		UpdateText();
		// SetFocus(false) unchecks only when focused. The explicit call covers the unfocused case.
		SetFocus(false);
		SetCheck(false);
	}

	void OnKeyEnter()   // po wejsciu to co wpisales
	{
		if (!m_bActive)
		{
			return;
		}

		Command(this, 3);
		SetFocus(false);
		SetCheck(false);
	}

	void SetFocus(boolean bActive)
	{
		if (!m_bActive)
		{
			return;
		}

		if (!m_bFocus && bActive)
		{
			ProcessKb(true);
		}

		if (m_bFocus && !bActive)
		{
			ProcessKb(false);
			SetCheck(false);
		}

		super.SetFocus(bActive);
	}

	void SetCheck(boolean bCheck)
	{
		if (!m_bActive)
		{
			return;
		}

		if (!m_bChecked && bCheck)
		{
			m_bChecked = true;
			// Snapshot taken when editing starts, so Escape brings back this value.
			m_sOldText = new String(m_sEditText);
			CaptureMouse();
		}

		if (m_bChecked && !bCheck)
		{
			m_bChecked = false;
			ClearKeys();
			ClearCaptureMouse();
		}

		OnTextureChange();
		UpdateText();
	}

	void ClearKeys()   // jesli gosc
	{  // kliknie daleko
		m_bLCtrl = false;   // to key-upa mu nie zalapam
		m_bRCtrl = false;
		m_bLAlt = false;
		m_bRAlt = false;
		m_bLShift = false;
		m_bRShift = false;

	}

	void OnKeyPressed(int nKey, char nAsci)
	{
		if (!m_bActive || !m_bChecked)
		{
			return;
		}

		char ch = ' ';
		String sChar = "";

		switch (nKey)   // Wybierz Co z przycisniêt¹ klawiszem
		{
			case 28:   // Enter
				if (m_bChecked)   // jezeli jestesmy wcisnieci to puszczaj komende Ok
				{
					OnKeyEnter();
				}
				break;
			case 29:   // lewy Ctrl
				m_bLCtrl = true;
				break;
			case 157:   // prawy Ctrl
				m_bRCtrl = true;
				break;
			case 56:   // lewy Alt
				m_bLAlt = true;
				break;
			case 184:   // prawy Alt
				m_bRAlt = true;
				break;
			case 42:   // lewy Shift
				m_bLShift = true;
				break;
			case 54:   // prawy Shift
				m_bRShift = true;
				break;
			case 14:   // Backspace
				OnKeyBackspace();
				break;
			case 1:   // Escape
				if (m_bChecked)
				{
					OnKeyEscape();
				}
				break;
			default:   // pozostale posortuj i dodaj do myEdit_Text

				if (m_bChecked)   // chyba ze:
				{
					// Control characters and DEL are dropped. The return also skips UpdateText.
					if (nAsci < ' ' || nAsci == 127)
					{
						return;
					}

					ch = nAsci;
					sChar += ch;   // myC

					// With Ctrl or Alt held, nothing is added, but the text is still refreshed.
					if (m_bLAlt || m_bRCtrl || m_bLCtrl || m_bRAlt)   // kombinacja z ALT lub z CTRL
					{
						break;
					}

					if (m_bLShift || m_bRShift)   // gdy shift
					{
						// Shift alone decides case. For example, 'A' without Shift is stored as
						// 'a'.
						sChar = sChar.toUpperCase();
					}
					else
					{
						sChar = sChar.toLowerCase();   // zlikwiduj duze litery
					}

					// The case-adjusted character is tested. With an empty list, indexOf gives -1,
					// so nothing is forbidden.
					if (m_sForbiddenChars.indexOf(sChar) != -1)
					{
						return;
					}

					// Room is checked for the raw character plus the cursor sign, so the cursor
					// still fits after the text.
					if (CheckExtent(m_sEditText + ch + m_sCursorSign))// Sprawdz czy jest miejsce na ten znak
					{
						m_sEditText += sChar;
					}
				}
				break;
		}

		UpdateText();

		return;
	}

	void InitCursorSprite()
	{
		if (m_cCursorSprite != null)
		{
			return;
		}


		m_cCursorSprite = (Sprite) CreateObject("Sprite");

		if (m_cFramedWindowTextSprite != null)
		{
			// As a child of the text sprite, the cursor follows the text's placement.
			m_cFramedWindowTextSprite.AddChild(m_cCursorSprite);  // ???? przeciez delete po destroy tez ten sprite zniszczy ????
		}
		else
		{
			AddChild(m_cCursorSprite);
		}


		m_cCursorSprite.SetSize(new Vector(20f, 20f, 0f));
		m_cCursorSprite.Hide();
	}

	boolean Load(ParseKeyword key)
	{
		for (ParseKeyword paramKey = key.GetChild(); paramKey != null; paramKey = paramKey.GetNext())
		{
			if (paramKey.Equals("TextureEdit"))
			{
				m_cCheckedTex = new UITexture(this);
				m_cCheckedTex.m_sFileName = paramKey.GetSParam(0);
				m_cCheckedTex.m_rRect = null;
				LoadTexture(m_cCheckedTex);
			}

			if (paramKey.Equals("TextEditColor"))
			{
				float r, g, b;

				r = paramKey.GetFParam(0);
				g = paramKey.GetFParam(1);
				b = paramKey.GetFParam(2);

				m_vCheckedTxtColor = new Vector(r, g, b);
			}
		}

		super.Load(key);
		return true;
	}

	void OnKeyReleased(int nKey, char nAsci)
	{
		if (!m_bActive || !m_bChecked)
		{
			return;
		}

		switch (nKey)   // Wybierz Co z przycisniêt¹ klawiszem
		{
			case 42:   // lewy Shift
				m_bLShift = false;
				break;
			case 54:   // prawy Shift
				m_bRShift = false;
				break;
			case 29:   // lewy Ctrl
				m_bLCtrl = false;
				break;
			case 157:   // prawy Ctrl
				m_bRCtrl = false;
				break;
			case 56:   // lewy Alt
				m_bLAlt = false;
				break;
			case 184:   // prawy Alt
				m_bRAlt = false;
				break;
			default:
				break;
		}

		return;
	}

	public void SetTextPosFlags(int nFlags)
	{
		super.SetTextPosFlags(nFlags);

		if (m_cCursorSprite == null)
		{
			InitCursorSprite();
		}

		m_cCursorSprite.SetTextPosFlags(nFlags);
	}

	public void OnInit()
	{
		super.OnInit();
		InitCursorSprite();
	}

	void ShowTextCursor(boolean bShow)
	{
		// The blink is always cancelled first, so repeated calls never stack blink timers.
		DisableCallMethod("BlinkCursor");

		if (bShow)
		{
			m_cCursorSprite.Show();
			CallMethodEvery("BlinkCursor", m_fCursorBlinkPeriod);   // Callmethod co m_fCursorBlinkPeriod sekund wywoluje sobie BlinkCursor co miga kursorem
		}
		else
		{
			m_cCursorSprite.Hide();
		}
	}

	void BlinkCursor()
	{
		if (m_cCursorSprite.IsVisible())
		{
			m_cCursorSprite.Hide();
		}
		else
		{
			m_cCursorSprite.Show();
		}
	}

	void UpdateTextCursorPos()   // kazdy SetText (przypisuje kuroskowi nowa pozycje)
	{

		// Before init the cursor sprite may not be positioned yet.
		if (m_bInited == false)
		{
			return;
		}

		Vector vCursorPos = new Vector();   //w przypadku : puste pole, uwzglednij :FLAGS

		// Wemy rozmiar tekstu i zeruj Y
		if (m_sEditText.length() != 0)   // wedlug wysokosci napisu
		{
			// Cursor goes after the last character. For example, text width 40 and text position
			// (5,3) give (45,3).
			vCursorPos = GetTextExtent(m_sEditText);
			vCursorPos.fY = 0;
			vCursorPos.Add(GetTextPos());   // i pozycji na EKRANIE tego sprajta
		}
		else         // wedlug rozmiaru tekstu ze kursorem
		{
			// Empty field: position comes from the alignment flags and the height of one letter.
			// For example, height 30, letter 12 and VERT_MIDDLE give y 9.
			Vector vLetterSize = GetTextExtent("N");

			if ((m_nTextPosFlags & ESpriteText.HORIZ_LEFT) == ESpriteText.HORIZ_LEFT)
			{
				vCursorPos.fX = 0.0f;
			}

			if ((m_nTextPosFlags & ESpriteText.HORIZ_MIDDLE) == ESpriteText.HORIZ_MIDDLE)
			{
				vCursorPos.fX = GetSize().fX / 2.0f;
			}

			if ((m_nTextPosFlags & ESpriteText.HORIZ_RIGHT) == ESpriteText.HORIZ_RIGHT)
			{
				vCursorPos.fX = GetSize().fX;
			}

			if ((m_nTextPosFlags & ESpriteText.VERT_TOP) == ESpriteText.VERT_TOP)
			{
				vCursorPos.fY = 0.0f;
			}

			if ((m_nTextPosFlags & ESpriteText.VERT_MIDDLE) == ESpriteText.VERT_MIDDLE)
			{
				vCursorPos.fY = GetSize().fY / 2.0f - vLetterSize.fY / 2.0f;
			}

			if ((m_nTextPosFlags & ESpriteText.VERT_BOTTOM) == ESpriteText.VERT_BOTTOM)
			{
				vCursorPos.fY = GetSize().fY - vLetterSize.fY;
			}
		}

		m_cCursorSprite.SetRelativePos(vCursorPos);   // i zeby nie wypadal sprajt przesuwamy mu pozycje
	}

	void OnKeyBackspace()
	{
		if (!m_bActive)
		{
			return;
		}

		int nLen = m_sEditText.length();

		if (nLen > 0)
		{   // Usun znak
			// Drops the last character. On empty text nothing changes and no update happens.
			m_sEditText = m_sEditText.substring(0, nLen - 1);

			UpdateText();
		}
	}

	void OnCreate()
	{

		if (m_sText == null)
		{
			m_sText = "";
		}

		m_sOldText = m_sText;
		m_sEditText = m_sText;

		// Leaving with the mouse keeps focus, so typing continues.
		m_bMouseLeaveDestroyFocus = false;

		super.OnCreate();
	}

	public boolean SetFont(String sFont)
	{
		boolean bRet = super.SetFont(sFont);

		if (m_cCursorSprite == null)
		{
			InitCursorSprite();
		}

		m_cCursorSprite.SetFont(sFont);   // i kursorowi
		// Cursor sprite is sized to fit the cursor sign in the new font.
		m_cCursorSprite.DisplayTextFitSize(m_sCursorSign);

		return bRet;
	}

	boolean CheckExtent(String sText)
	{
		Vector vText = GetTextExtent(sText);

		// Margin counts on both sides. For example, width 100 and margin 5 allow extents below 90.
		if ((vText.fX + 2.0f * m_fMargin) >= GetSize().fX)
		{
			return false;
		}

		return true;   // Dodaj wiec jeszcze jedna literke.
	}

	void OnLBUpOut(float fMouseX, float fMouseY)
	{
		if (!m_bActive)
		{
			return;
		}

		if (m_bChecked)   // to samo co ENTER albo ESC
		{				  // jako ze tez by³o klikniête
			// A click outside while editing either confirms or cancels, depending on
			// m_bMouseBtnOutAsEnter.
			if (m_bMouseBtnOutAsEnter)
			{
				OnKeyEnter();
			}
			else
			{
				OnKeyEscape();
			}
		}
	}

	void UpdateText()
	{
		if (!m_bActive)
		{
			return;
		}

		// Calls the base SetText directly, so m_sOldText is left as it is.
		super.SetText(m_sEditText);

		if (m_bChecked)   // jak jestesmy nacisnieci to sie pokazuje kursor
		{
			ShowTextCursor(true);
			UpdateTextCursorPos();
		}
		else
		{
			ShowTextCursor(false);
		}
	}

	public void SetText(String sNewText)   // ZA kazdym SetText powinienes wywolac UpdateText
	{
		// The previous edit text becomes the Escape target.
		m_sOldText = new String(m_sEditText);
		m_sEditText = new String(sNewText);

		super.SetText(m_sEditText);      // bo kuroskujemy
	}

	public class Idle extends State
	{
		public void OnEnter()   // ed running
		{
		}

		void OnLBDown(float fMouseX, float fMouseY)   // Nacisniecie  LB
		{
		}

		void OnLBUp(float fMouseX, float fMouseY)   // Puszczenie  LB
		{
			if (!m_bActive)   // nie ma przycisku to nie loguj
			{
				return;
			}

			if (!m_bActive)   // jekli jest "ograniczony" zezwoleniem
			{
				return;       // gdy nieaktywny olej eventy
			}

			if (!m_bFocus)
			{
				SetFocus(true);
			}

			// Focus is taken even when the mouse is not allowed, but edit mode starts only when it
			// is.
			if (!CanProcessMouse())   // jesli "zezwolenie" nie dopuszcza myszki
			{
				return;
			}

			SetCheck(true);
		}
	}
}
