public class UIEditSelKey extends UIEdit
{
	int m_nKey = -1;
	int m_nJoy = -1;
	int m_nJoyButton = -1;
	boolean m_bCanWork = true;   // czy edycja klawisza jest dozwolona

	int GetKey()
	{
		return m_nKey;
	}

	void SetCheck(boolean bCheck)
	{
		if (!m_bActive)
		{
			return;
		}

		// While key editing is disallowed, the checked state never changes.
		if (!m_bCanWork)  // jesli nie moze dzialac nie oddawaj tez event "SetCheck"
		{
			return;
		}

		if (!m_bChecked && bCheck)
		{
			m_bChecked = true;
			m_sOldText = new String(m_sEditText);
			// Field is blanked while waiting for a key. Escape brings back m_sOldText.
			m_sEditText = "";
			CaptureMouse();
		}

		if (m_bChecked && !bCheck)
		{
			m_bChecked = false;
			ClearKeys();
			ClearCaptureMouse();
		}

		UpdateText();

		OnTextureChange();
	}

	void OnKeyPressed(int nKey, char nAsci)   // NIESKONCZONY
	{
		if (!m_bActive || !m_bChecked || !m_bCanWork)
		{
			return;
		}

		switch (nKey)   // Wybierz co z przycisniêt¹ klawiszem
		{
			case 1:   // Escape
				if (m_bChecked)
				{
					m_sEditText = KbSettings.GetKeyString(m_nKey);

					OnKeyEscape();
				}
				break;
			default:
				// A key with an empty name keeps the old text, but m_nKey still changes.
				if (KbSettings.GetKeyString(nKey).length() > 0)
				{
					m_sEditText = KbSettings.GetKeyString(nKey);
				}
				m_nKey = nKey;
				break;
		}

		UpdateText();

		// Any single key ends editing at once.
		OnKeyEnter();
	}

	public void OnInputJoyButton(int nJoy, int nButton, boolean bState)
	{
		if (!m_bActive || !m_bChecked || !m_bCanWork)
		{
			return;
		}

		{
			if (nJoy == m_nJoy)   // skoro wcisnorl to gosciu chce to wlwasnie pod to
			{
				m_nJoyButton = nButton;
				// Joystick buttons are encoded as (1 + nJoy) * 1000 + nButton. For example,
				// joystick 0 button 5 gives 1005. Buttons from other joysticks leave the binding
				// alone but still end editing.
				m_nKey = (1 + nJoy) * 1000 + nButton;
				m_sEditText = KbSettings.GetKeyString(m_nKey);
			}

			UpdateText();

			OnKeyEnter();
		}
	}

	public void OnInit()
	{
		super.OnInit();
		// A click outside cancels instead of confirming.
		m_bMouseBtnOutAsEnter = false;
	}

	void SetKey(int nKey)  // to wywoluj jesli chcesz
	{                      // komencik do okna nazwanego "m_sEditText"
		m_nKey = nKey; // nijak tego nie zmienisz za pomoca gry
		m_sEditText = KbSettings.GetKeyString(nKey);

		UpdateText();
	}

}
