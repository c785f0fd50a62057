/**
 * A text field built on a button. Key presses record modifier state, and key releases edit sText
 * or route to escape, backspace and enter handling. SetCheck switches editing on or off along with
 * keyboard processing. Enter reports EDIT_OK and escape restores the saved text and reports
 * EDIT_CANCEL; both set nIDExtra and then notify through CallOnButton.
 */
class Edit extends Button
{
	static final int 	EDIT_OK = 1;
	static final int 	EDIT_CANCEL = 2;
	
	boolean bLCtrl = false;
	boolean bRCtrl = false;
	boolean bLAlt = false;
	boolean bRAlt = false;
	boolean bLShift = false;
	boolean bRShift = false;
	
	/**
	 * The value that escape restores; only SetText updates it.
	 */
	String sOldText = "";
	/**
	 * Asterisks only accumulate here and are never trimmed; UpdateText shows a prefix as long as
	 * sText.
	 */
	String sPassText = "";
	/**
	 * -1 means the length is limited by pixel width instead of a character count.
	 */
	int	nCharsLimit = -1;

	boolean m_bSetUpper = false;
	boolean m_bIsPassword = false;
	
	void SetText(String sNewText)
	{
		sOldText = new String(sNewText);
		super.SetText(sNewText);
		UpdateText();
	}

	void OnKeyEnter()
	{
		SetCheck(false);
		nIDExtra = EDIT_OK;
		CallOnButton(this);
	}
	
	void SetCheck(boolean bCheck)
	{
		// In state 2048 the call does nothing, leaving the texture, state and keyboard processing
		// unchanged.
		if (nBtnState == 2048)
			return;
		if (bCheck)
		{
			if (nCheckedTex != 0)
				SetTexture(nCheckedTex, rCheckedTex);
			nBtnState = 512;
			ProcessKb(true);
			UpdateText();
		}
		else
		{
			if (nUncheckedTex != 0)
				SetTexture(nUncheckedTex, rUncheckedTex);
			nBtnState = 256;
			UpdateText();
			ProcessKb(false);
		}
	}
	
	void OnKeyPressed(int nKey, char nAsci)
	{
		switch(nKey)
		{
		// Special keys
		case 29:	// left control
			bLCtrl = true;
			break;
		case 42:	// left shift
			bLShift = true;
			break;
		case 54:	// right shift
			bRShift = true;
			break;
		case 56:	// left alt
			bLAlt = true;
			break;
		case 157:	// right control
			bRCtrl = true;
			break;
		case 184:	// right alt
			bRAlt = true;
			break;
		default: 
			break;
		}
	}

	void OnKeyReleased(int nKey, char nAsci)
	{
		String sChr = "";
		char chr = ' ';

		switch(nKey)
		{
		case 1:		// escape
			OnKeyEscape();
			break;

		case 14:	// backspace
			OnKeyBackspace();
			break;

		case 28:	// return
			OnKeyEnter();
			break;
			
			// Special keys
		case 29:
			bLCtrl = false;
			break;
		case 42:
			bLShift = false;
			break;
		case 54:
			bRShift = false;
			break;
		case 56:
			bLAlt = false;
			break;
		case 157:
			bRCtrl = false;
			break;
		case 184:
			bRAlt = false;
			break;
		default:
			chr = nAsci;
			sChr+=chr;

			// check special key is not pressed
			if (!bLAlt && !bRAlt && !bRCtrl && !bLCtrl && chr >= ' ' && chr != 127)
			{
				if (CheckExtent( sText + chr))
					sText+=sChr;
			}

			// Upper-casing rewrites the whole text after every ordinary key release, not just the
			// new character.
			if (m_bSetUpper)
				sText = sText.toUpperCase();
			break;
		}
		
		UpdateText();
	}

	void OnKeyBackspace()
	{
		int nSLen = sText.length();
		if ( nSLen > 0)
		{
			sText = sText.substring( 0, nSLen -1);
		}
		// Re-checking after deleting redraws the text with the caret.
		SetCheck(true);
	}

	boolean CheckExtent(String sText)
	{
		// With a limit of 8, an 8-character candidate passes and a 9-character one is rejected.
		if (nCharsLimit != -1)
		{
			if (sText.length() > nCharsLimit)
				return false;
			else
				return true;
		}
		
		String sTest = new String(sText) + "   ";		//got to be additional space when typing change char for char
		Vector vText = GetTextExtent(sTest);
		if (vText.fX >= GetSize().fX)
		{
			return false;
		}
		return true;
	}

	void UpdateText()
	{
		String sTextToDisplay = null;

		if (m_bIsPassword)
		{
			// Get how many new asterisks there's the need to be generated
			int nCharsToGenerate = sText.length() - sPassText.length();

			// For example, if sText has 5 characters and sPassText has 3, two asterisks are added;
			// after a delete, nothing is added and only the substring shrinks.
			while(nCharsToGenerate-- > 0)
			{
				sPassText += '*';
			}

			// Copy that asterisk to text to display
			sTextToDisplay = sPassText.substring(0, sText.length() );
		}
		else
		{
			sTextToDisplay = sText;
		}

		SetTextPosFlags(ESpriteText.VERT_MIDDLE);
		
		// The caret bar is appended only while checked; the two leading spaces are always there.
		if (GetCheck())
			DisplayText("  " + sTextToDisplay + "|");
		else
			DisplayText("  " + sTextToDisplay);
	}

	void OnKeyEscape()
	{
		// The text is restored before the cancel id is set and the field unchecked, so the
		// listener sees the old value.
		sText = sOldText;
		UpdateText();
		nIDExtra = EDIT_CANCEL;
		SetCheck(false);
		CallOnButton(this);
	}

}
