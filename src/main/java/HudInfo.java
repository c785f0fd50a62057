/**
 * Match banner with score, team names and logos that slides up from the bottom, stays for
 * m_fStayTime seconds and slides back down. Show and Hide only start an animation; OnFrame
 * advances it by the time since the previous frame according to m_nFadeMode, and Slide or Fade
 * sets the mode back to _FADE_NONE at the target. Arriving at the shown position schedules
 * StartSlideOut, and StartSlideIn cancels that pending call.
 */
public class HudInfo extends UIWindow
{
	UIStatic	cScore = null;
	UIStatic	cNameLeft = null;
	UIStatic	cNameRight = null;
	
	UIWindow	cLogoLeft = null;
	UIWindow	cLogoRight = null;
	
	/**
	 * Duration of one slide or fade in seconds; speeds are the height or full alpha divided by it.
	 */
	float		m_fHideShowTime = 0.5f;
	float		m_fStayTime = 5.0f;
	static int  m_nShowPeriod = 25;
	
	float		m_fPosYHidden = 0.f;
	float		m_fPosYShown = 0.f;
	float		m_fDestPosY = 0.f;
	float		m_fCurPosY = 0.f;
	
	static final int _FADE_NONE = 0;
	static final int _FADE_OUT = 1;
	static final int _FADE_IN = 2;
	static final int _SLIDE_IN = 3;
	static final int _SLIDE_OUT = 4;
	
	int			m_nFadeMode = _FADE_NONE;
	
	float 		m_fNowTime = 0.f;
	float 		m_fFrameTime = 0.f;
	float 		m_fLastUpdateTime = 0.f;
	float		m_FadeCurrentAlpha = 1.f;

	
	void Update(int nLeft, int nRight)
	{
		cScore.SetText(String.valueOf(nLeft)+" : "+String.valueOf(nRight));
	}
	
	/**
	 * Moves m_fCurPosY by speed times dtime and clamps it at destPosY, returning true on arrival.
	 * A negative speed slides up into view, and arriving there restarts the timer that slides the
	 * banner out after m_fStayTime.
	 */
	boolean Slide(float destPosY, float speed, float dtime)
	{
		boolean ret = false;
		
		m_fCurPosY += speed * dtime;
		
		if(speed<=0.f)
		{
			if(m_fCurPosY<=destPosY)
			{
				m_fCurPosY = destPosY;
				ret = true;
				m_nFadeMode = _FADE_NONE;
				DisableCallMethod("StartSlideOut");
				CallMethodIn("StartSlideOut", m_fStayTime);
			}
		}
		else
		{
			if(m_fCurPosY>=destPosY)
			{
				m_fCurPosY = destPosY;
				ret = true;
				m_nFadeMode = _FADE_NONE;
			}
		}
		
		Vector vCurPos = GetPos();
		vCurPos.fY = m_fCurPosY;
		SetPos(vCurPos);
		
		return ret;
	}
	
	void StartFadeOut()
	{
		m_FadeCurrentAlpha = 1.f;
		SetAlpha(m_FadeCurrentAlpha);
		m_nFadeMode = _FADE_OUT;
	}
	
	void StartSlideOut()
	{
		m_nFadeMode = _SLIDE_OUT;
		m_fDestPosY = GameObject.GetScreenHeight();
		m_fCurPosY = GetPos().fY;
	}
	
	/**
	 * Starts a slide down to Y equal to the screen height instead of hiding the window.
	 */
	public void Hide()
	{
		StartSlideOut();
	}
	
	void StartFadeIn()
	{
		m_FadeCurrentAlpha = 0f;
		SetAlpha(m_FadeCurrentAlpha);
		m_nFadeMode = _FADE_IN;
	}

	/**
	 * Target Y puts the banner's bottom edge at the screen height; cancelling a pending
	 * StartSlideOut keeps an earlier timer from cutting this showing short.
	 */
	void StartSlideIn()
	{
		m_nFadeMode = _SLIDE_IN;
		m_fDestPosY = GameObject.GetScreenHeight() - GetSize().fY;
		m_fCurPosY = GetPos().fY;
		DisableCallMethod("StartSlideOut");		
	}
	
	public void Show()
	{
		super.Show();
		
		if(cNameLeft!=null)
			cNameLeft.Show();
		if(cNameRight!=null)
			cNameRight.Show();
		if(cLogoLeft!=null)
			cLogoLeft.Show();
		if(cLogoRight!=null)
			cLogoRight.Show();
		if(cScore!=null)
			cScore.Show();
		StartSlideIn();
	}
	
	/**
	 * Looks up the child widgets, logging each missing one, shows 0 : 0 and records the current Y
	 * as the start of the first slide.
	 */
	void Init()
	{
		cScore = (UIStatic)GetElem("ID_INFO_SCORE");
		if(cScore==null)
			GameObject.CrashLog("[Error]HudInfo.Init()"+" brak elementu ID_INFO_SCORE\n");
		else
			cScore.SetTextPosFlags(ESpriteText.HORIZ_MIDDLE|ESpriteText.VERT_MIDDLE);
			
		
		cNameLeft = (UIStatic)GetElem("ID_INFO_LEFT");
		if(cNameLeft==null)
			GameObject.CrashLog("[Error]HudInfo.Init()"+" brak elementu ID_INFO_LEFT\n");
		else
			cNameLeft.SetTextPosFlags(ESpriteText.HORIZ_MIDDLE|ESpriteText.VERT_MIDDLE);

		cNameRight = (UIStatic)GetElem("ID_INFO_RIGHT");
		if(cNameRight==null)
			GameObject.CrashLog("[Error]HudInfo.Init()"+" brak elementu ID_INFO_RIGHT\n");
		else
			cNameRight.SetTextPosFlags(ESpriteText.HORIZ_MIDDLE|ESpriteText.VERT_MIDDLE);
		
		cLogoLeft = GetElem("ID_INFO_LEFT_LOGO");
		if(cLogoLeft==null)
			GameObject.CrashLog("[Error]HudInfo.Init()"+" brak elementu ID_INFO_LEFT_LOGO\n");

		cLogoRight = GetElem("ID_INFO_RIGHT_LOGO");
		if(cLogoRight==null)
			GameObject.CrashLog("[Error]HudInfo.Init()"+" brak elementu ID_INFO_RIGHT_LOGO\n");
		
		Update(0, 0);
		m_fCurPosY = GetPos().fY;
	}
	
	public void delete()
	{
		cLogoLeft = null;
		cLogoRight = null;
		cNameLeft = null;
		cNameRight = null;
		cScore = null;
		
		super.delete();
	}
	
	/**
	 * For each logo, releases the texture it holds and clears that id, then loads the new file and
	 * binds the texture object to the logo window.
	 */
	void SetTeams(String sNameLeft, UITexture cTextureLeft, String sNameRight, UITexture cTextureRight)
	{
		cNameLeft.SetText(sNameLeft);
		cNameRight.SetText(sNameRight);
		
		if(cLogoLeft.m_cCurTexture!=null)
		{
			cLogoLeft.ReleaseTexture(cLogoLeft.m_cCurTexture.m_nId);
			cLogoLeft.m_cCurTexture.m_nId = 0;
		}
		cTextureLeft.m_nId = cLogoLeft.AddTexture(cTextureLeft.m_sFileName);
		cTextureLeft.m_cWindow = cLogoLeft;
		cLogoLeft.SetTexture(cTextureLeft);
		
		if(cLogoRight.m_cCurTexture!=null)
		{
			cLogoRight.ReleaseTexture(cLogoRight.m_cCurTexture.m_nId);
			cLogoRight.m_cCurTexture.m_nId = 0;
		}
		cTextureRight.m_nId = cLogoRight.AddTexture(cTextureRight.m_sFileName);
		cTextureRight.m_cWindow = cLogoRight;
		cLogoRight.SetTexture(cTextureRight);
	}
	
	/**
	 * Works like Slide but on alpha: a non-negative speed fades in up to dest, a negative one
	 * fades out down to dest, and no stay timer is set.
	 */
	boolean Fade(float dest, float speed, float dtime)
	{
		boolean ret = false;
		
		m_FadeCurrentAlpha += speed * dtime;
		
		if(speed>=0.f)
		{
			// fade In
			if(m_FadeCurrentAlpha>=dest)
			{
				m_FadeCurrentAlpha = dest;
				ret = true;
				m_nFadeMode = _FADE_NONE;
			}
		}
		else
		{
			//fade Out 
			if(m_FadeCurrentAlpha<=dest)
			{
				m_FadeCurrentAlpha = dest;
				ret = true;
				m_nFadeMode = _FADE_NONE;
			}
		}
		
		SetAlpha(m_FadeCurrentAlpha);
		
		return ret;
	}
	
	public void SetAlpha(float fAlpha)
	{
		super.SetAlpha(fAlpha);
		
		// Skips the children while cNameLeft is unset, as before Init; labels get text alpha too
		// because it is set apart from the background.
		if(cNameLeft==null){
			return;
		}
		
		cNameLeft.SetAlpha(fAlpha);
		cNameLeft.SetTextAlpha(fAlpha);
		cNameRight.SetAlpha(fAlpha);
		cNameRight.SetTextAlpha(fAlpha);
		cLogoLeft.SetAlpha(fAlpha);
		cLogoRight.SetAlpha(fAlpha);
		cScore.SetAlpha(fAlpha);
		cScore.SetTextAlpha(fAlpha);
	}
	
	public void OnFrame()
	{
		super.OnFrame();
		
		m_fNowTime = GetTime();
		// E.g. with height 80 and m_fHideShowTime 0.5 a slide moves 160 units per second, so 3.2
		// in a 0.02 s frame.
		m_fFrameTime = m_fNowTime - m_fLastUpdateTime;
		
		switch(m_nFadeMode)
		{
			case _FADE_OUT:
				Fade(0.f, -1.f/m_fHideShowTime, m_fFrameTime);
				break;
			case _FADE_IN:
				Fade(1.f, 1.f/m_fHideShowTime, m_fFrameTime);
				break;
			case _SLIDE_IN:
				Slide(m_fDestPosY, -GetSize().fY/(m_fHideShowTime), m_fFrameTime);
				break;
			case _SLIDE_OUT:
				Slide(m_fDestPosY, GetSize().fY/(m_fHideShowTime), m_fFrameTime);
				break;
		}
		
		m_fLastUpdateTime = m_fNowTime;
	}
}
