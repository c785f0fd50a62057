//obiekt rusza sie jak atom jesli ma focusa (i przy wybierani innego
//obiektu dotychczasny po opuszczeniu focusa znowu doznaje efektu ruszania
public class UIMenuButtonFlying extends UIMenuButton
{
	Spring cSpringX=null;
	Spring cSpringY=null;	

	Vector vDefAttenuation=new Vector(0.94f,0.96f,0.0f);
	Vector vDefAttenuationFocus=new Vector(1.0f,0.96f,0.0f);
	Vector vDefAttenuationFocusY=new Vector(0.98f,0.0f,0.0f);
	
	float fLastTime=0.0f;
	Vector vPosition=null;

	static final int _SLIDE_NONE=0;
	static final int _SLIDE_IN=1;
	int m_nSlideMode=_SLIDE_NONE;

	boolean m_bShowing=false;

	float m_fSlideInTime=0.1f;
	float m_fDestPosX=0.0f;
	float m_fCurPosX=0.0f;
	float m_fSlideSpeed=0.0f;	
	float m_fFrameTime=0.0f;
	float m_fSlideInDelay=0.0f;

	boolean m_bHidden=true;

	float fMinVelocity=0.1f;
	float fMul=1.75f;
	
	Vector vSpringForce=new Vector();

	float fForcePeriod=0.35f;

	boolean m_bFocusPrev=false;

	float fYMin=30.0f;
	float fYMax=40.0f;
	float fXMin=50.0f;
	float fXMax=75.0f;

	Vector vPrevSize=null;
	Vector vPrevPos=null;
	Vector vPrevRelPos=null;

	public void SetFocus(boolean bFocus)
	{	
		// Focus changes are ignored entirely while the button is inactive or while mouse capture
		// does not allow processing, so no notification is sent either.
		if (!CanProcessMouse())
			return;
		
		super.SetFocus(bFocus);
		
		//powiadomienie o zmianie zaznaczenia w tych oknach gdzie efekt jest implementowany "jak chcemy"
		UIControlObject cSup=m_cSupervisor;                                              
		// Climbs the supervisor chain until it reaches a UserInterface instance; only MenuMain and
		// MenuOptions are notified.
		while (!(cSup instanceof UserInterface))
			cSup=cSup.m_cSupervisor;											
		// Notifies only on a real change against the previous call: code 0 when focus is gained, 1
		// when it is lost.
		if (m_bFocusPrev!=m_bFocus && (cSup instanceof MenuMain || cSup instanceof MenuOptions))
		{
			if (m_bFocus)
				cSup.OnUINotify(this,0);
			else			
				cSup.OnUINotify(this,1);
		}
		
		// Remembered so the next SetFocus call can tell whether focus actually changed.
		m_bFocusPrev=m_bFocus;

	}//SetFocus	

	//pomija ponowne ustawienie takiego samego rozmiaru
	public void SetSize(Vector vSize)
	{
    	// The first call always reaches the superclass; later calls with a vector equal to the
    	// last one return early. SetPos and SetRelativePos use the same pattern.
    	if (vPrevSize==null)
			vPrevSize=vSize;
		else if (vPrevSize.IsEqual(vSize))
		{
			return;
		}
		else
			vPrevSize=vSize;

		super.SetSize(vSize);

	}//SetSize

	public void SetCheck(boolean bCheck)
	{
		super.SetCheck(bCheck);
		// Both springs are reset when the check state changes; since OnFrame only re-kicks
		// unchecked buttons, a checked button's text stops wobbling.
		cSpringX.Reset();
		cSpringY.Reset();
	}//SetCheck

	void OnKeyPressed(int nKey,char nAsci)
	{		
	}//OnKeyPressed

	
	/**
	 * Moves m_fCurPosX by speed*dtime and clamps it at the destination from whichever side it
	 * approaches, e.g. speed 3000 and dtime 0.016 advance 48 units. Returns true and ends slide
	 * mode on arrival.
	 */
	boolean Slide(float destPosX,float speed,float dtime)
	{
		boolean ret=false;

		m_fCurPosX+=(speed*dtime);

		if (speed>=0)
		{
			if (m_fCurPosX>=destPosX)
			{
				m_fCurPosX=destPosX;
				ret=true;
				m_nSlideMode=_SLIDE_NONE;
			}
		} 
		else
		{
			if (m_fCurPosX<=destPosX)
			{
				m_fCurPosX=destPosX;
				ret=true;
				m_nSlideMode=_SLIDE_NONE;
			}
		}

		// Only X is replaced; the current Y is kept.
		Vector vCurPos=GetPos();
		vCurPos.fX=m_fCurPosX;
		SetPos(vCurPos);

		return ret;

	}//Slide
		
	public void SetDisabled(boolean bDisabled)
	{
		// Focus is cleared before disabling, so a focused button sends its lost-focus notification
		// when mouse processing allows it.
		SetFocus(false);
		super.SetDisabled(bDisabled);

	}//SetDisabled	
	
	public void SetPos(Vector vPos)
	{
    	if (vPrevPos==null)
			vPrevPos=vPos;
		else if (vPrevPos.IsEqual(vPos))
		{
			return;
		}
		else
			vPrevPos=vPos;

		super.SetPos(vPos);

	}//SetPos	

	void SlideIn()
	{
		m_bShowing=true;
		SetFocus(false);

		// The destination is the button's own X relative to its parent. A button whose centre is
		// in the left half of the screen starts one width off the left edge, and otherwise at the
		// right edge. Example: dest 100, width 200, screen 800 gives centre 200 ≤ 400, so it
		// starts at -200 with speed (100+200)/0.1 = 3000.
		m_fDestPosX=GetRealByParentX();

		//wjazd z lewej lub prawej krawedzi ekranu, zaleznie od polozenia przycisku
		if ((m_fDestPosX+(GetSize().fX/2.0f))<=(GameObject.GetScreenWidth()/2.0f))
		{
			m_fCurPosX=-GetSize().fX;	
			m_fSlideSpeed=(m_fDestPosX-m_fCurPosX)/m_fSlideInTime;
		}
		else
		{
			m_fCurPosX=GameObject.GetScreenWidth();
			m_fSlideSpeed=(m_fDestPosX-m_fCurPosX)/m_fSlideInTime;
		}	
		// Parks the button at its start position at once; the movement itself begins only after
		// OnFrame calls StartSlideIn.
		SetPos(new Vector(m_fCurPosX,GetPos().fY,0.0f));
		
	}//SlideIn

	void ApplySpringRandomForce(boolean bSpringX)
	{		
		if (bSpringX)
		{
			// The magnitude comes from the min/max range and the sign is flipped half the time;
			// both springs take the kick in the velocity's X component.
			float fX=SoccerGame.GetRandom(fXMin,fXMax);
			if (GameObject.RandomFloat(1.0f)<=0.5f)
				fX*=-1.0f;
			cSpringX.SetVelocity(new Vector(fX,0.0f,0.0f));
		}           	
		  
		else
		{                                   
			float fY=SoccerGame.GetRandom(fYMin,fYMax);
			if (GameObject.RandomFloat(1.0f)<=0.5f)
				fY*=-1.0f;
			cSpringY.SetVelocity(new Vector(fY,0.0f,0.0f));
		}

	}//ApplySpringRandomForce

	public void SetRelativePos(Vector vRelPos)
	{
    	if (vPrevRelPos==null)
			vPrevRelPos=vRelPos;
		else if (vPrevRelPos.IsEqual(vRelPos))
		{
			return;
		}
		else
			vPrevRelPos=vRelPos;

		super.SetRelativePos(vRelPos);
	}//SetRelativePos	
	

	public void DisplayText(String s)
	{
		super.DisplayText(s);
		// Stores the base text position and applies the unscaled spring offset at once; OnFrame
		// later applies the offset multiplied by fMul.
		vPosition=GetTextPos();
		if (vPosition!=null)
		{
			Vector vDev=GetFlyingTextPos();
			SetTextPos(vPosition.fX+vDev.fX,vPosition.fY+vDev.fY);
		}

	}//DisplayText


	public void OnFocusControl()
	{
		super.OnFocusControl();
	}//OnFocusControl


	void StartSlideIn()
	{		
		m_nSlideMode=_SLIDE_IN;

		fLastTime=GameObject.GetAbsoluteTime();
		PlaySound("Button_fly.wav");
	}//StartSlideIn

	public void OnFocusDisplay()
	{
		if (m_bFocus)
		{
			fLastTime=GameObject.GetAbsoluteTime();
			// When focused, X gets attenuation 1.0 and both springs are kicked. When unfocused,
			// the default attenuation lets the wobble die out.
			cSpringX.SetAttenuation(vDefAttenuationFocus);
			cSpringY.SetAttenuation(vDefAttenuationFocusY);			
			ApplySpringRandomForce(true);
			ApplySpringRandomForce(false);			
		}
		else
		{
			fLastTime=GameObject.GetAbsoluteTime();
			cSpringX.SetAttenuation(vDefAttenuation);
			cSpringY.SetAttenuation(vDefAttenuation);
		}
		super.OnFocusDisplay();
	}//OnFocusDisplay

	boolean CanProcessMouse()
	{
		if (!m_bActive)
			return false;
		return CanProcessCapturedMouse();
	}//CanProcessMouse

	public void OnCreate()
	{

		super.OnCreate();
		//inicjalizacja springow 
		cSpringX=new Spring();
		cSpringX.SetAttenuation(vDefAttenuation);
		cSpringX.SetForceFactor(new Vector(130.0f,130.0f,0.0f));
		cSpringY=new Spring();
		cSpringY.SetAttenuation(vDefAttenuation);
		cSpringY.SetForceFactor(new Vector(130.0f,130.0f,0.0f));

	}//OnCreate

	Vector GetFlyingTextPos()
	{
		Vector vRes=new Vector();
		vRes.fX=cSpringX.GetPosition().fX;
		// The vertical offset is the X component of cSpringY, because each spring is driven only
		// along X.
		vRes.fY=cSpringY.GetPosition().fX;
		return vRes;
	}//Vector GetFlyingTextPos

	public void OnFrame()
	{
		// The frame step is the time since the previous OnFrame or since the last reset of
		// fLastTime.
		m_fFrameTime=GameObject.GetAbsoluteTime()-fLastTime;
		if (!IsVisible())
			m_bHidden=true;
		else
		{
			if (m_bHidden)
			{
				m_bHidden=false;
				// On the first visible frame the clock restarts, so time spent hidden is not fed
				// to the springs as one huge step.
				fLastTime=GameObject.GetAbsoluteTime();
			}
			cSpringX.Calculate(m_fFrameTime);
			cSpringY.Calculate(m_fFrameTime);			
			if (vPosition!=null)
			{
				Vector vDev=GetFlyingTextPos();

				// While focused and unchecked, a spring slower than fMinVelocity gets a new random
				// kick, so the text never settles.
				if (m_bFocus && !m_bChecked)
				{
					if (cSpringX.GetVelocity().Len()<fMinVelocity)
						ApplySpringRandomForce(true);
					if (cSpringY.GetVelocity().Len()<fMinVelocity)
						ApplySpringRandomForce(false);
				}

				// Example: a spring offset of 4 becomes 4*1.75 = 7 units from the base text
				// position.
				SetTextPos(vPosition.fX+vDev.fX*fMul,vPosition.fY+vDev.fY*fMul);
				SetTextPosFlags(m_nTextPosFlags);
			}
			

		}

		super.OnFrame();

		if (m_bShowing)
		{
			// Any pending delayed StartSlideIn is cancelled first, so repeated SlideIn calls do
			// not stack. A zero delay starts the slide within this frame.
			DisableCallMethod("StartSlideIn");
			if (m_fSlideInDelay!=0.0f)
				CallMethodIn("StartSlideIn",m_fSlideInDelay);
			else
				StartSlideIn();
			m_bShowing=false;
		}
                    
		switch (m_nSlideMode)
		{
			case _SLIDE_IN:
				Slide(m_fDestPosX,m_fSlideSpeed,m_fFrameTime);
				break;
			}

		// Stamped at the end so the next frame measures only the time since this one.
		fLastTime=GameObject.GetAbsoluteTime();

	}//OnFrame

}//class UIMenuButtonFlying
