/**
 * Slides this text across its parent in fractional coordinates, from a start spot to an end spot
 * chosen by the fly mode. Fly() places and shows the text, then starts a position effect lasting
 * m_fFlyTextTime. When the effect ends, OnEffectPosEnd may queue NextFly after m_fFlyWrapTime,
 * which flips the swing direction and flies again. StopFly clears m_bFlying and cancels any queued
 * NextFly to end this loop.
 */
public class UIFlyText extends UIStatic
{
	static final int	_TOP_TO_BOTTOM = 0;
	static final int	_BOTTOM_TO_TOP = 1;
	static final int	_LEFT_TO_RIGHT = 2;
	static final int	_RIGHT_TO_LEFT = 3;
	static final int	_VERTICAL_SWING = 4;
	static final int	_HORIZONTAL_SWING = 5;

	static final int	_SWING_LEFT = 0;
	static final int	_SWING_RIGHT = 1;

	static final int	_SWING_TOP = 0;
	static final int	_SWING_BOTTOM = 1;

	int			m_nFlyTextMode = _RIGHT_TO_LEFT;
	boolean		m_bFlyWrap = true;
	float		m_fFlyWrapTime = 1;
	float		m_fFlyTextTime = 3;
	boolean		m_bFlying = false;
	/**
	 * Stays -1 until Fly first runs in a swing mode, then holds whichever side the current leg
	 * starts from.
	 */
	int		m_nSwingMode = -1;

public void OnEffectPosEnd()
{
	// Swing modes stay visible so the next leg starts where this one ended; one-way modes vanish
	// at the end.
	if (m_nFlyTextMode != _VERTICAL_SWING && m_nFlyTextMode != _HORIZONTAL_SWING)
		Hide();
	// Checking m_bFlying means an effect that ends after StopFly does not start another pass.
	if (m_bFlyWrap && m_bFlying)
		CallMethodIn("NextFly", m_fFlyWrapTime);
}

public void NextFly()
{
	if (m_nFlyTextMode == _VERTICAL_SWING)
	{
		m_nSwingMode = (m_nSwingMode==_SWING_TOP) ? _SWING_BOTTOM : _SWING_TOP;
	}
	if (m_nFlyTextMode == _HORIZONTAL_SWING)
	{
		m_nSwingMode = (m_nSwingMode==_SWING_LEFT ) ? _SWING_RIGHT : _SWING_LEFT;
	}
	
	Fly();
}

void Fly()
{
	GameObject.LogLine(" FlyText in Fly() "+m_sText);
	m_bFlying = true;
	Vector	vEndPos, vStartPos;
	vStartPos = vEndPos = null;
	m_wndParent.GetLogicPos();
	m_wndParent.GetLogicSize();
	Vector		vMySize = GetLogicSize();
	
	// Picks the first leg's direction only when none is set yet.
	if (m_nFlyTextMode == _VERTICAL_SWING && m_nSwingMode == -1)
		m_nSwingMode = _SWING_TOP;
	if (m_nFlyTextMode == _HORIZONTAL_SWING && m_nSwingMode == -1)
		m_nSwingMode = _SWING_LEFT;

	switch(m_nFlyTextMode)
	{
	case _TOP_TO_BOTTOM:
		// Centers the text horizontally; with width 0.2, x is 0.5 - 0.1 = 0.4.
		vStartPos = new Vector(0.5f - vMySize.fX / 2, 0, 0);
		vEndPos = new Vector(0.5f - vMySize.fX / 2, 1.0f - vMySize.fY, 1);
		break;
	case _BOTTOM_TO_TOP:
		vStartPos = new Vector(0.5f - vMySize.fX / 2, 1.0f - vMySize.fY, 0);
		vEndPos = new Vector(0.5f - vMySize.fX / 2, 0, 0);
		break;
	case _LEFT_TO_RIGHT:
		vStartPos = new Vector(0, 0.5f - vMySize.fY / 2, 0);
		vEndPos = new Vector(1.0f - vMySize.fX, 0.5f - vMySize.fY / 2, 0);
		break;
	case _RIGHT_TO_LEFT:
		vStartPos = new Vector(1.0f - vMySize.fX, 0.5f - vMySize.fY / 2, 0);
		vEndPos = new Vector(0, 0.5f - vMySize.fY / 2, 1);
		break;
	case _VERTICAL_SWING:
		if (m_nSwingMode == _SWING_TOP)
		{
			vStartPos = new Vector(0.5f - vMySize.fX / 2, 1.0f - vMySize.fY, 0);
			vEndPos = new Vector(0.5f - vMySize.fX / 2, 0, 0);
		}
		else
		{
			vStartPos = new Vector(0.5f - vMySize.fX / 2, 0, 0);
			vEndPos = new Vector(0.5f - vMySize.fX / 2, 1.0f - vMySize.fY, 1);
		}
		break;
	case _HORIZONTAL_SWING:
		if (m_nSwingMode == _SWING_LEFT)
		{
			vStartPos = new Vector(0, 0.5f - vMySize.fY / 2, 0);
			vEndPos = new Vector(1.0f - vMySize.fX, 0.5f - vMySize.fY / 2, 0);
		}
		else
		{
			vStartPos = new Vector(1.0f - vMySize.fX, 0.5f - vMySize.fY / 2, 0);
			vEndPos = new Vector(0, 0.5f - vMySize.fY / 2, 1);
		}
		break;

	}

	// The start position is applied and laid out before Show, so the text does not appear first at
	// an old spot.
	SetLogicPos(vStartPos);
	OnSizeAndPos();
	Show();
	SetEffectDestPos(vEndPos, m_fFlyTextTime);
}

void OnCreate()
{
	super.OnCreate();
	m_bParentPositionig = true;
	m_bParentSizingX = true;
	m_bParentSizingY = true;
	m_sFontId = "MSSansSerif10";
	ActivateOnModule();
}

void StopFly()
{
	m_bFlying = false;
	Hide();
	// Drops any NextFly already queued by OnEffectPosEnd.
	DisableCallMethod("NextFly");
}
}
