/**
 * A clickable control that works either as a push button or, with m_bCanCheck, as a check box, and
 * has separate textures, text alphas and text colors for checked, disabled and focused-checked
 * looks. Input runs through three nested states: Idle, LMBDown and Disabled. A left press in Idle
 * enters LMBDown, which sets the checked flag and may start periodic PressButton calls. The
 * release calls ButtonPushed, which compares click times to choose between the single-click and
 * double-click callbacks. OnTextureChange and OnFocusDisplay choose the look from m_bChecked,
 * m_bDisabled and m_bFocus, and SetCheck and SetDisabled call OnTextureChange after changing a
 * flag.
 */
public class UIButton extends UIControlObject
{		
//@mexhelp Коллбэки кнопок: PressButton,DoubleClick					
	
	UITexture m_cCheckedTex=null;		        // Текстура, для режима Checked
	float m_fCheckedTextureAlpha=1.0f;     	    // Alpha для кнопок, соответствует текстурам.
	float m_fCheckedTextAlpha=1.0f;	            // Alpha для кнопок, соответствует тексту - в рударном режиме.
	Vector m_vCheckedTxtColor=null;    	                // Цвет спрайтового текста - в рударном режиме.

	UITexture  m_cDisabledTex=null;	                // Текстура, для режима Disabled
	float m_fDisabledTextureAlpha=1.0f;    	// Alpha в режиме Disabled,для кнопок
	float m_fDisabledTextAlpha=1.0f;	        // Alpha в режиме Disabled,для спрайтового текста - в рударном режиме.
	Vector m_vDisabledTxtColor=null;    	            // Цвет спрайтового текста в режиме Disabled - в рударном режиме.
	
	UITexture m_cFocusCheckTex=null;	// focus,checked - may be equal to a regular focus texture
	float m_fFocusCheckTextureAlpha=1.0f;
	float m_fFocusCheckTextAlpha=1.0f;
	/**
	 * Text color for the checked and focused look; when it is null, OnFocusDisplay falls back to
	 * m_vHighLigthTxtColor.
	 */
	Vector m_vHighLigthCheckTxtColor=null;

	boolean m_bCanCheck=false;                   // Button works as a check box - each press toggles m_bChecked.
	boolean m_bCanCallPress=false;               // Call PressButton periodically while the left button is held down
	boolean m_bChecked=false;		             // flag of the check box
	boolean m_bDisabled=false;                   // Режим Disabled.0 - обычный режим, 1 - режим дизейбла.
	boolean m_bDoubleClick=false;                // Flag, показыващий, что мы находимся в состоянии второго щелчка двойного щелчка...
	/**
	 * Holds GetTime() from the last push. ButtonPushed resets it to 0 after a double click, so a
	 * third quick click cannot pair with the second one.
	 */
	float m_fClickTime=0;                        // Время окончания первого щелчка двойного щелчка.
	float m_fDoubleClickTime = 0.3f;             // Максимальный период времени между двумя щелчками, чтоб составить событие двойного щелчка.
	/**
	 * Set when LMBDown starts the periodic PressButton call; Idle.OnEnter and Disabled.OnEnter use
	 * it to cancel that call.
	 */
	boolean m_bCallingPressButton=false;         // Флаг - проверяется в Idle.OnEnter - для выключения вызова метода
	float m_fCallPressPeriod=0.1f;               // the period between calling PressButton
	boolean m_bMouseLeaveDestroyFocus=true;      // Destroy focus if m_bMouseLeaveDestroyFocus == true
    String m_sCheckSound=null; 
	/**
	 * One-shot gate that OnCheckSound clears on every call, so at most one check sound plays per
	 * time it is set.
	 */
	boolean m_bPlayCheckSound=false;
	
	// m_bCanCheck - установить true, только если ты хочешь установить чекбокс.
	// m_bCanCallPress - установить true, только если ты хочешь установить
	// чтобы PressButton вызывался в режиме LMBD.

void PressButton()
{
	// Runs on each periodic tick set up by LMBDown. The first tick after a double click only
	// clears m_bDoubleClick, so that tick sends no extra single-click callback.
	if (m_bDoubleClick) // Двойной щелчок только что обработан - сбрасываем флаг и ничего не делаем.
		{m_bDoubleClick = false;}
		else // Нет двойного щелчка, вызываем обработку нажатия.
		{	
		    CallOnUIButton(this);			
		}
}
	
/**
 * Drops the request when the control is inactive, unfocusable or disabled, so mouse handlers can
 * call it without checking those flags.
 */
void SetFocus(boolean bActive)
{
	if (!m_bActive) return;
	if (m_bCanFocus && !m_bDisabled)
		super.SetFocus(bActive);
}

/**
 * Checked takes priority over disabled, which takes priority over normal; for example, a button
 * that is both checked and disabled shows the checked texture and alphas. In each branch
 * SetTextAlpha runs before the SetTextColor call that passes m_fCurTextAlpha.
 */
public  void OnTextureChange()
{
	if (m_bChecked)
		{
		// With no checked texture, whatever texture is currently set stays on screen.
		if (m_cCheckedTex!=null) SetTexture(m_cCheckedTex);
		SetTextAlpha(m_fCheckedTextAlpha);
		if (m_vCheckedTxtColor!=null) SetTextColor(m_vCheckedTxtColor.fX,m_vCheckedTxtColor.fY,m_vCheckedTxtColor.fZ,m_fCurTextAlpha);
		SetAlpha(m_fCheckedTextureAlpha);
		}
		else
		{
			if (m_bDisabled)
				{
					if (m_cDisabledTex!=null)
						SetTexture(m_cDisabledTex);
					else SetNoTexture();
					SetTextAlpha(m_fDisabledTextAlpha);
					if (m_vDisabledTxtColor!=null) SetTextColor(m_vDisabledTxtColor.fX,m_vDisabledTxtColor.fY,m_vDisabledTxtColor.fZ,m_fCurTextAlpha);
					SetAlpha(m_fDisabledTextureAlpha);
				}
				else
				{ // Обычный режим
					SetTextAlpha(m_fTextAlpha);
					SetTextColor(m_vTextColor.fX,m_vTextColor.fY,m_vTextColor.fZ,m_fCurTextAlpha);
					super.OnTextureChange();
					SetAlpha(m_fTextureAlpha);
				};
		};
}
	
/**
 * Checking tries to play the sound every time, but unchecking does so only for check boxes. A
 * plain button cleared in OnLBUp therefore stays silent, and OnCheckSound still plays only if
 * m_bPlayCheckSound was set.
 */
void SetCheck(boolean bChecked)
{
	if (!m_bActive) return;
	if (bChecked)
		{
		OnCheckSound();
		m_bChecked = true;
		}
		else
		{
			if (m_bCanCheck) OnCheckSound();
			m_bChecked = false;
		}
	OnTextureChange();
}

void OnUIButtonDoubleClick(UIButton btnSender)
{
	if (!m_bActive) return;
	if (m_bDisabled) return;
	if (m_bEditState) return;
	// Command code 1 marks a double click; OnUIButton sends code 0 for a single click.
	Command(this,1);
}
	
boolean GetCheck()
{
	return m_bChecked;
}
	
boolean Load(ParseKeyword key)
{
	// Each child key is tested against every name without else-if, so a repeated key simply
	// overwrites what an earlier one set.
	for(ParseKeyword paramKey=key.GetChild();paramKey!=null;paramKey=paramKey.GetNext())
		{
		if (paramKey.Equals("TextureChecked"))
			{
				m_cCheckedTex= new UITexture(this);
				m_cCheckedTex.m_sFileName = paramKey.GetSParam(0);
				m_cCheckedTex.m_rRect=null;
				LoadTexture(m_cCheckedTex);
			}
		if (paramKey.Equals("TextureCheckedRect"))
			{		
				m_cCheckedTex= new UITexture(this);
				m_cCheckedTex.m_sFileName = paramKey.GetSParam(0);
				// Rect variants read the file name from parameter 0 and six floats from parameters
				// 1 to 6.
				m_cCheckedTex.SetRect(paramKey.GetFParam(1), paramKey.GetFParam(2), paramKey.GetFParam(3), paramKey.GetFParam(4), paramKey.GetFParam(5), paramKey.GetFParam(6));
				LoadTexture(m_cCheckedTex);
			};
		if (paramKey.Equals("TextureDisabled"))
			{
				m_cDisabledTex = new UITexture(this);
				m_cDisabledTex.m_sFileName = paramKey.GetSParam(0);
				m_cDisabledTex.m_rRect=null;
				LoadTexture(m_cDisabledTex);
			};
		if (paramKey.Equals("TextureDisabledRect"))
			{		
				m_cDisabledTex = new UITexture(this);
				m_cDisabledTex.m_sFileName = paramKey.GetSParam(0);
				m_cDisabledTex.SetRect(paramKey.GetFParam(1), paramKey.GetFParam(2), paramKey.GetFParam(3), paramKey.GetFParam(4), paramKey.GetFParam(5), paramKey.GetFParam(6));
				LoadTexture(m_cDisabledTex);
			};
		if (paramKey.Equals("TextureHightlightCheck"))
			{
				m_cFocusCheckTex = new UITexture(this);
				m_cFocusCheckTex.m_sFileName = paramKey.GetSParam(0);
				m_cFocusCheckTex.m_rRect=null;
				LoadTexture(m_cFocusCheckTex);					
			}
		if (paramKey.Equals("TextureHightlightCheckRect"))
			{
				m_cFocusCheckTex = new UITexture(this);
				m_cFocusCheckTex.m_sFileName = paramKey.GetSParam(0);
				m_cFocusCheckTex.SetRect(paramKey.GetFParam(1), paramKey.GetFParam(2), paramKey.GetFParam(3), paramKey.GetFParam(4), paramKey.GetFParam(5), paramKey.GetFParam(6));
				LoadTexture(m_cFocusCheckTex);
			};
		if (paramKey.Equals("TextDisableColor"))
			{
				float r=paramKey.GetFParam(0);
				float g=paramKey.GetFParam(1);
				float b=paramKey.GetFParam(2);
				m_vDisabledTxtColor = new Vector(r,g,b);
			};
		if (paramKey.Equals("TextCheckedColor"))
			{
				float r=paramKey.GetFParam(0);
				float g=paramKey.GetFParam(1);
				float b=paramKey.GetFParam(2);
				m_vCheckedTxtColor = new Vector(r,g,b);
			};
		if (paramKey.Equals("TextHighLightColor"))
			{
				float r=paramKey.GetFParam(0);
				float g=paramKey.GetFParam(1);
				float b=paramKey.GetFParam(2);
				m_vHighLigthTxtColor = new Vector(r,g,b);
			};
		if (paramKey.Equals("TextHighLightCheckColor"))
			{
				float r=paramKey.GetFParam(0);
				float g=paramKey.GetFParam(1);
				float b=paramKey.GetFParam(2);
				m_vHighLigthCheckTxtColor = new Vector(r,g,b);
			};
		if (paramKey.Equals("TextureCheckedAlpha"))
			{
				SetCheckedTextureAlpha(paramKey.GetFParam(0));
			};
		if (paramKey.Equals("TextCheckedAlpha"))
			{
				SetCheckedTextAlpha(paramKey.GetFParam(0));
			};
		if (paramKey.Equals("TextureDisabledAlpha"))
			{
				SetDisabledTextureAlpha(paramKey.GetFParam(0));
			};		
		if (paramKey.Equals("TextDisabledAlpha"))
			{
				SetDisabledTextAlpha(paramKey.GetFParam(0));
			};
		if (paramKey.Equals("TextureFocusCheckAlpha"))
			{
				SetFocusCheckTextureAlpha(paramKey.GetFParam(0));
			};			
		if (paramKey.Equals("TextFocusCheckAlpha"))
			{
				SetFocusCheckTextAlpha(paramKey.GetFParam(0));
			}
		if (paramKey.Equals("Checked"))
			{
				int nVal=paramKey.GetIParam(0);
				// Values other than 0 or 1 leave the flag unchanged, which also holds for
				// Disabled, CanCheck and CanCallPress.
				if (nVal==1) m_bChecked=true;
				if (nVal==0) m_bChecked=false;
			}					
		if (paramKey.Equals("Disabled"))
			{
				int nVal=paramKey.GetIParam(0);
				if (nVal==1) m_bDisabled=true;
				if (nVal==0) m_bDisabled=false;
			};

		if (paramKey.Equals("DoubleClickTime"))
			{
				m_fDoubleClickTime=paramKey.GetFParam(0);
			};

		if (paramKey.Equals("CallPressPeriod"))
			{
				m_fCallPressPeriod=paramKey.GetFParam(0);
			}
		
		if (paramKey.Equals("DoubleClick"))
			m_fDoubleClickTime=paramKey.GetFParam(0);

		if (paramKey.Equals("MouseLeaveDestroyFocus"))
			{
				// Any value other than 1 turns the flag off.
				if (paramKey.GetIParam(0)==1)
					m_bMouseLeaveDestroyFocus=true;
				else
					m_bMouseLeaveDestroyFocus=false;
			}		
		if (paramKey.Equals("CanCheck"))
			{
			int nVal=paramKey.GetIParam(0);
			if (nVal==1) m_bCanCheck=true;
			if (nVal==0) m_bCanCheck=false;
			};
		if (paramKey.Equals("CanCallPress"))
			{
			int nVal=paramKey.GetIParam(0);
			if (nVal==1) m_bCanCallPress=true;
			if (nVal==0) m_bCanCallPress=false;
			}
		if (paramKey.Equals("CheckSound"))
		{
			String sName=paramKey.GetSParam(0);
		    m_sCheckSound=sName;
		}
	}
	// The base loader reads the same key after the button-specific entries.
	super.Load(key);
 	return true;
}

void SetDisabled(boolean bDisabled)
{
	if (!m_bActive) return;
	// An unchanged value returns early, so the state is not entered again.
	if (m_bDisabled==bDisabled) return;
	m_bDisabled = bDisabled;
	OnTextureChange();
	
	// Entering Disabled stops any periodic PressButton call, and its empty handlers ignore mouse
	// input.
	if (bDisabled) 
		SetState("Disabled");
	else
		SetState("Idle");
}

public void OnFocusSound()
{
	if (m_bDisabled) return;	
	if (m_bFocus) 
		if (m_bPlayFocusSound)
			if (m_sFocusSound!=null)
				{					
					PlaySound(m_sFocusSound);
				};
	// Cleared even when no sound played, so the next sound needs a fresh mouse enter or move to
	// set the flag.
	m_bPlayFocusSound=false;
};

void ButtonPushed(UIButton btnSender)
{
	float fPrevTime = m_fClickTime;
	m_fClickTime = GetTime();
	if (btnSender==null) btnSender=this;
	// Example with a 0.3 interval: a click at 5.0 after a previous time of 0 gives 5.0, which is
	// single; a click at 5.2 gives 0.2 < 0.3, which is double and resets the time to 0; a click at
	// 5.4 then gives 5.4, which is single again. The first click of a pair has already sent its
	// single-click callback.
	if (m_fClickTime - fPrevTime < m_fDoubleClickTime)
	{
		m_bDoubleClick = true;
		CallOnUIButtonDoubleClick(btnSender);
		m_fClickTime = 0;
	}
	else  // Не double
	{			
			CallOnUIButton(btnSender);
	};
}

void OnMouseLeave(float fMouseX, float fMouseY)
{
	if (!m_bActive) return;
	if (m_bDisabled) return;
	// In edit state only the base behavior applies and focus is kept.
	if (m_bEditState)
	{
		super.OnMouseLeave(fMouseX, fMouseY);
		return;
	}
	if (m_bMouseLeaveDestroyFocus)
		SetFocus(false);
	SetState("Idle");
}

void OnMouseEnter(float fMouseX, float fMouseY)
{
	if (!m_bActive) return;
	if (m_bDisabled) return;
	if (m_bEditState)
	{
		super.OnMouseEnter(fMouseX, fMouseY);
		return;
	}
	if (!m_bFocus)
	{
		// Set before SetFocus so that OnFocusSound may play once for this entry.
		m_bPlayFocusSound=true;
		SetFocus(true);
	}
}

/**
 * State while the left button is held on the button.
 */
public class LMBDown extends State {
public void OnEnter()
{
	GameObject.LogLine(this+" Set LBDown State ");
	// Check boxes toggle; plain buttons are set to checked as a pressed look, which OnLBUp or
	// OnMouseLeave later clears. m_bPlayCheckSound is set first so that SetCheck can play the
	// sound.
	if (!CanProcessMouse()) return;
	// check.
	if (m_bCanCheck)
		if (m_bChecked)
	{
		m_bPlayCheckSound=true;
		SetCheck(false);
	}
	else
	{
		m_bPlayCheckSound=true;
		SetCheck(true);
	}
	else
		{
		m_bPlayCheckSound=true;
		SetCheck(true);
		};
	// calling the PressButton method
	if (m_bCanCallPress)
	{
	
		// Calls PressButton repeatedly at m_fCallPressPeriod until Idle or Disabled cancels it.
		CallMethodEvery("PressButton",m_fCallPressPeriod);
		m_bCallingPressButton = true;
	};
}

void OnLBUp(float fMouseX, float fMouseY)
{
	if (!m_bActive) return;
	if (!CanProcessMouse()) return;

	// The click callback fires only on a release inside the button; leaving while pressed goes to
	// Idle without calling ButtonPushed.
	ButtonPushed(UIButton.this);
	
	// Plain buttons drop the pressed look here; check boxes keep the state that OnEnter toggled.
	if (m_bChecked) 
		if (!m_bCanCheck) SetCheck(false);
	// Если мы можем использовать фокус, проведем его к метод SetFocus, ...
	// Чтоб воспроизвести его игровые звуки и текстуры фокуса.
	if (m_bCanFocus)
		{
			// Focus is cleared first so that SetFocus(true) runs from an unfocused state and the
			// focus look and sound are applied again.
			m_bFocus=false;
			SetFocus(true);
		}
		else
			{
				OnTextureChange();
			}
	SetState("Idle");
}

void OnMouseLeave(float fMouseX, float fMouseY)
{
	// Leaving cancels the press without a click, but a toggle already made by a check box stays.
	if (!m_bActive) return;
	// Move to the Idle mode.
	if (m_bChecked) 
		if (!m_bCanCheck) SetCheck(false);
	if (m_bMouseLeaveDestroyFocus)
		SetFocus(false);
	else
	{
		// When focus is kept on leave, it is reset and set again so the focus look is restored
		// after the pressed look.
		m_bFocus=false;
		SetFocus(true);
	}
	SetState("Idle");
}

void OnMouseEnter(float fMouseX, float fMouseY)
{
	if (!m_bActive) return;
				// if we can get a focus, then we can get it again ...)
				if (!m_bFocus)
				{
					m_bPlayFocusSound=true;
					SetFocus(true);
				}
				// Coming back in while still in this state returns to Idle, so this press can no
				// longer produce a click here; a later release is handled as Idle.OnLBUp.
				SetState("Idle");
}

void OnKeyReleased(int nKey, char nAsci)
{
	if (!m_bActive) return;
	if (m_bDisabled) return;
	if (m_bEditState) return;
	if (!m_bFocus) return;			
	// Key code 28 is paired with Idle.OnKeyPressed: the press enters this state and the release
	// completes the click as a mouse release would.
	if (nKey==28)
	{
		OnLBUp(0,0);
	}
}				

}//LMBDown

public class Idle extends State
{
/**
 * Every return to Idle stops a running periodic PressButton call.
 */
public void OnEnter()
	{	
		if (!m_bActive) return;
		if (m_bCanCallPress)
		{
			if (m_bCallingPressButton ) DisableCallMethod("PressButton");
			m_bCallingPressButton = false;
		};
	}
	
	void OnLBDown(float fMouseX, float fMouseY)
	{	
		GameObject.LogLine(this+" OnLbDown:Idle");
		if (!m_bActive) return;
		if (m_bDisabled) return;
		if (!CanProcessMouse()) return;
		SetState("LMBDown");
	}

	/**
	 * A release in Idle, for example when the press started outside the button, still counts as a
	 * push.
	 */
	void OnLBUp(float fMouseX, float fMouseY)
	{// if we went to a button with Focus + LBD ...
		GameObject.LogLine(this+" OnLbUp:Idle");
		if (!m_bActive)	return;
		if (m_bDisabled) return;
		if (!CanProcessMouse()) return;
			ButtonPushed(UIButton.this);
			if (m_bCanFocus)
				{
					m_bFocus=false;
					SetFocus(true);
				}
				else OnTextureChange();
}

	void OnKeyPressed(int nKey, char nAsci)
	{
		// Button Click.
		if (!m_bActive) return;
		if (m_bDisabled) return;
		if (m_bEditState) return;
		if (!m_bFocus) return;			
		if (nKey==28)
		{
			// Goes through the same checks as a mouse press, so the key works only when mouse
			// processing is allowed.
			OnLBDown(0,0);
		}		
	}
}// Idle

/**
 * Empty handlers ignore mouse input while disabled; OnEnter cancels any repeating press.
 */
public class Disabled extends State
{
		void OnMouseLeave(float fMouseX, float fMouseY) {};
		void OnLBDown(float fMouseX, float fMouseY) {};
		public void OnEnter()
		{
			if (m_bCallingPressButton ) DisableCallMethod("PressButton");
			m_bCallingPressButton = false;
		};
		void OnRBDown(float fMouseX, float fMouseY) {};
		void OnMouseEnter(float fMouseX, float fMouseY) {};
		void OnMouseMove(float fMouseX,float fMouseY,int iButtonsFlags) {};
};

/**
 * Textures and color vectors are rebuilt as new objects rather than shared, and a field is set to
 * null when the source has none. Alpha values go through the setters; flags, timing and the sound
 * name are assigned directly.
 */
void Copy (UIWindow cWndDest, UIWindow cWndSrc)
{
	UIButton cDest=(UIButton)cWndDest;
	UIButton cSrc=(UIButton)cWndSrc;
	super.Copy(cDest, cSrc);
	if (cSrc.m_cCheckedTex!=null)
	{
		cDest.m_cCheckedTex = new UITexture(cDest);
		cDest.m_cCheckedTex.CopyTexture(cSrc.m_cCheckedTex);
	}
		else cDest.m_cCheckedTex = null;
	
	if (cSrc.m_vCheckedTxtColor!=null)
		cDest.m_vCheckedTxtColor = new Vector(cSrc.m_vCheckedTxtColor);
		else cDest.m_vCheckedTxtColor = null;
	
	if (cSrc.m_cDisabledTex!=null)
	{
		cDest.m_cDisabledTex = new UITexture(this);
		cDest.m_cDisabledTex.CopyTexture(cSrc.m_cDisabledTex);
	}
		else cDest.m_cDisabledTex = null;
	
	if (cSrc.m_vDisabledTxtColor!=null)
		cDest.m_vDisabledTxtColor = new Vector(cSrc.m_vDisabledTxtColor);
		else cDest.m_vDisabledTxtColor = null;
	
	if (cSrc.m_cFocusCheckTex!=null)
	{
		cDest.m_cFocusCheckTex = new UITexture(cDest);
		cDest.m_cFocusCheckTex.CopyTexture(cSrc.m_cFocusCheckTex);
	}
		else cDest.m_cFocusCheckTex = null;
		
		if (cSrc.m_vHighLigthCheckTxtColor!=null)
			cDest.m_vHighLigthCheckTxtColor = new Vector(cSrc.m_vHighLigthCheckTxtColor);
			else cDest.m_vHighLigthCheckTxtColor = null;
		
		cDest.SetCheckedTextureAlpha(cSrc.m_fCheckedTextureAlpha);
		cDest.SetCheckedTextAlpha(cSrc.m_fCheckedTextAlpha);
		cDest.SetDisabledTextureAlpha(cSrc.m_fDisabledTextureAlpha);
		cDest.SetDisabledTextAlpha(cSrc.m_fDisabledTextAlpha);
		cDest.SetFocusCheckTextureAlpha(cSrc.m_fFocusCheckTextureAlpha);
		cDest.SetFocusCheckTextAlpha(cSrc.m_fFocusCheckTextAlpha);
		
		cDest.m_bCanFocus			= cSrc.m_bCanFocus;	
		cDest.m_bCanCheck			= cSrc.m_bCanCheck;	
		cDest.m_bCanCallPress		= cSrc.m_bCanCallPress;	
		cDest.m_bChecked			= cSrc.m_bChecked;	
		cDest.m_bDisabled			= cSrc.m_bDisabled;	
		// Double-click timing state is copied too, so the copy continues the source's click
		// pairing.
		cDest.m_bDoubleClick		= cSrc.m_bDoubleClick;	
		cDest.m_fClickTime			= cSrc.m_fClickTime;	
		cDest.m_fDoubleClickTime	= cSrc.m_fDoubleClickTime;	
		cDest.m_fCallPressPeriod	= cSrc.m_fCallPressPeriod;	
		cDest.m_bMouseLeaveDestroyFocus=cSrc.m_bMouseLeaveDestroyFocus;
		cDest.m_sCheckSound			= cSrc.m_sCheckSound;
		
}


/**
 * Delegates unchanged to the base implementation.
 */
public void SetTextColor(float r, float g, float b, float a)
{
	super.SetTextColor(r,g,b,a);
}

UIWindow GetSupervisor(){return m_cSupervisor;};

void SetFocusCheckTextureAlpha(  float fTextureAlpha) 
{
	m_fFocusCheckTextureAlpha=fTextureAlpha;
}	

void SetFocusCheckTextAlpha(  float fTextAlpha) 
{
	m_fFocusCheckTextAlpha=fTextAlpha;
}	

void SetCheckedTextureAlpha(  float fTextureAlpha) 
{
	m_fCheckedTextureAlpha=fTextureAlpha;
}

void SetCheckedTextAlpha(  float fTextAlpha)
{
	m_fCheckedTextAlpha=fTextAlpha;
}	
	
void SetDisabledTextureAlpha(  float fTextureAlpha) 
{
	m_fDisabledTextureAlpha=fTextureAlpha;
}	

void SetDisabledTextAlpha(  float fTextAlpha)
{
	m_fDisabledTextAlpha=fTextAlpha;
}		

public void OnFocusDisplay()
{
	if (m_bDisabled) return;
	// Disabled buttons skip focus display entirely, and unchecked buttons use the base focus look.
	if (m_bChecked)
		{
			
			if (m_bFocus)
			{
				// Falls back from the focused-checked texture to the plain focus texture, then to
				// no texture.
				if (m_cFocusCheckTex!=null) SetTexture(m_cFocusCheckTex);
					else if (m_cFocusTexture!=null) SetTexture(m_cFocusTexture);
					else SetNoTexture();
				
				SetTextAlpha(m_fFocusCheckTextAlpha);
				if (m_vHighLigthCheckTxtColor!=null) SetTextColor(m_vHighLigthCheckTxtColor.fX,m_vHighLigthCheckTxtColor.fY,m_vHighLigthCheckTxtColor.fZ,m_fCurTextAlpha);
					else if (m_vHighLigthTxtColor!=null) SetTextColor(m_vHighLigthTxtColor.fX,m_vHighLigthTxtColor.fY,m_vHighLigthTxtColor.fZ,m_fCurTextAlpha);
				SetAlpha(m_fFocusCheckTextureAlpha);
			}
			else
			{
				// A checked button without focus shows its normal checked look.
				m_bFocus=false;
				OnTextureChange();
				SetAlpha(m_fCheckedTextureAlpha);
			}
		}  else super.OnFocusDisplay();
}

void OnUIButton(UIButton btnSender)
{
	if (!m_bActive)	return;
	if (m_bDisabled) return;
	if (m_bEditState) return;

	// Command code 0 is a single click, sent only when active, enabled and outside edit state.
	Command(this,0);
};

public  void OnFrame()
{
	// No base frame work runs until initialization has finished.
	if (!m_bInited) return;	
	super.OnFrame();
}

public void ReleaseTextures()
{
	  super.ReleaseTextures();
	  // Each release goes through this class's ReleaseTexture, which also nulls the matching
	  // field.
	  if (m_cCheckedTex!=null) ReleaseTexture(m_cCheckedTex);
	  if (m_cDisabledTex!=null) ReleaseTexture(m_cDisabledTex);
	  if (m_cFocusCheckTex!=null) ReleaseTexture(m_cFocusCheckTex);
}

void ReleaseTexture(UITexture cTex)
{
	// Nulling the field keeps later OnTextureChange and OnFocusDisplay calls from using a released
	// texture; they fall back to their null branches.
	if (cTex==m_cCheckedTex) m_cCheckedTex=null;
	if (cTex==m_cDisabledTex) m_cDisabledTex=null;
	if (cTex==m_cFocusCheckTex) m_cFocusCheckTex=null;
	
	super.ReleaseTexture(cTex);
}

void OnCreate()
{
	// Mouse input is enabled and text centered before base creation runs.
	ProcessMouse(true);	
	SetTextPosFlags(ESpriteText.HORIZ_MIDDLE |ESpriteText.VERT_MIDDLE);
	super.OnCreate();
}

public void OnInit()
{
	super.OnInit();
	// Every button starts in Idle after base initialization, even when Load set Disabled.
	SetState("Idle");
};

void OnCheckSound()
{	if (m_bPlayCheckSound)
	if (m_sCheckSound!=null) PlaySound(m_sCheckSound);
	// The gate is cleared even when no sound name is set.
	m_bPlayCheckSound=false;	
}

void	OnMouseMove(float fMouseX,float fMouseY,int iButtonsFlags)
{
	// Moving over the button takes focus back if it was lost, and allows one focus sound.
	if (!m_bFocus)
	{
		m_bPlayFocusSound=true;
		SetFocus(true);
	}
}

}
