/**
 * Makes a UI element blink or pulse. Blink and BlinkText show the element or text, request a hide
 * after m_fBlinkShow seconds, and re-request themselves by name every m_fBlinkShow+m_fBlinkHide
 * seconds until m_fBlinkTime has passed, with no limit when it is -1. Fade starts an alpha
 * ping-pong that OnFrame advances each frame by elapsed time times m_fAlphaSpeed until EndFade.
 */
class UIStaticBlinking extends UIStatic{
	float m_fBlinkTime=-1f;//No time
	float m_fBlinkShow=0.5f;
	float m_fBlinkHide=0.25f;
	float m_fAlphaSpeed=2.0f;
	private float m_fBlinkStartTime=-1.0f;
	boolean m_bFading=false;
	float m_fPrevTime=0;
	float m_fCurAlpha=1f;
	static final int FADE_OUT=0;
	static final int FADE_IN=1;
	static final int FADE_NONE=2;
	int m_nFading=FADE_NONE;
	public void OnFrame()
	{
		float fTime=GetTime();
		// A zero previous time means no frame has run yet, so the first delta is 0.
		if(m_fPrevTime==0)m_fPrevTime=fTime;
		float fTimeDelta=fTime-m_fPrevTime;
		switch(m_nFading)
		{
			case FADE_OUT:
				// At the default speed of 2, a fade from 1 to 0 takes 0.5 seconds.
				m_fCurAlpha-=(fTimeDelta*m_fAlphaSpeed);
				if(m_fCurAlpha<=0){m_fCurAlpha=0;m_nFading=FADE_IN;}
				SetAlpha();
				break;
			case FADE_IN:
				m_fCurAlpha+=(fTimeDelta*m_fAlphaSpeed);
				if(m_fCurAlpha>=1){m_fCurAlpha=1;m_nFading=FADE_OUT;}//redirect
				SetAlpha();
				break;
			case FADE_NONE:break;
		}
		m_fPrevTime=fTime;
		super.OnFrame();
	}
	void EndFade(){
		m_nFading=FADE_NONE;
		m_fCurAlpha=1;
		SetAlpha();
	}

	void BlinkText(){
		if(m_fBlinkStartTime==-1){m_fBlinkStartTime=GetTime();}
		// With the defaults, each cycle is 0.5 seconds shown and 0.25 seconds hidden. On expiry
		// the start time resets, so a later call begins a new run.
		if(GetTime()>m_fBlinkStartTime+m_fBlinkTime&&m_fBlinkTime!=-1.0f){HideText();m_fBlinkStartTime=-1.0f;return;}
		ShowText();
		DisableCallMethod("HideText");
		CallMethodIn("HideText",m_fBlinkShow);
		DisableCallMethod("BlinkText");
		CallMethodIn("BlinkText",m_fBlinkShow+m_fBlinkHide);
	}
	void Blink(){
		if(m_fBlinkStartTime==-1.0f){m_fBlinkStartTime=GetTime();}
		if(GetTime()>m_fBlinkStartTime+m_fBlinkTime&&m_fBlinkTime!=-1.0f){Hide();m_fBlinkStartTime=-1.0f;return;}
		Show();
		DisableCallMethod("Hide");
		CallMethodIn("Hide",m_fBlinkShow);
		DisableCallMethod("Blink");
		CallMethodIn("Blink",m_fBlinkShow+m_fBlinkHide);
	}
	void EndBlinkText(){
		DisableCallMethod("HideText");
		DisableCallMethod("BlinkText");
		// Resetting the start time lets the next BlinkText call restart its time limit.
		m_fBlinkStartTime=-1;
		ShowText();

	}
	void HideText(){
		DisplayText("");
	}
	void EndBlink(){
		DisableCallMethod("Hide");
		DisableCallMethod("Blink");
		m_fBlinkStartTime=-1;
		Show();
	}
	void Fade(){
		m_nFading=FADE_OUT;
		m_fCurAlpha=1;
		SetAlpha();
	}
	void SetAlpha(){
		SetAlphaForAll(m_fCurAlpha);
		SetTextAlpha(m_fCurAlpha);
		SetTextColor(1,1,1,m_fCurAlpha);
	}
	void ShowText(){DisplayText(m_sText);}
}
