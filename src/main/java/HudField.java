/**
 * Draws a minimap of the footballers and the ball on one of two panels, horizontal or vertical,
 * picked by ChangeMode or from the camera mode in OnChangeCameraMode. Init must run first: it
 * finds the panels and the point templates and reads whether the player has the map on, and while
 * it is off every update returns at once. Each frame, UpdateFBPosition and UpdateBallPosition move
 * a point onto the active panel when needed, scale its logical field position into panel
 * coordinates and offset it so the point is centred there. A footballer's point is cloned from the
 * green or red template on its first update and kept on the footballer itself.
 */
public class HudField extends UIWindow
{
	/**
	 * Alpha for the points of footballers without input focus; the focused one is drawn fully
	 * opaque.
	 */
	float				m_fNoBallAlpha = 0.75f;
	
	UIWindow			cHorizontal = null;
	UIWindow			cVertical = null;
	UIWindow			cPointGreen = null;
	UIWindow			cPointRed = null;
	UIWindow			cPointBall = null;
	
	static final int	_MODE_HORIZONTAL = 0;
	static final int	_MODE_VERTICAL = 1;
	int					m_nMode = _MODE_HORIZONTAL;
	
	boolean				m_bActive = true;
	
	/**
	 * Scratch vector reused for every computed point position by both update methods.
	 */
	Vector				vPointPos = new Vector();
	/**
	 * Shifts a point's corner back by about half of vNormalSize (5) or vFocusSize (7), so the
	 * point sits centred on its position.
	 */
	Vector				vPointPosDelta  = new Vector(-2.f, -2.f, 0);
	Vector				vPointPosFocusDelta  = new Vector(-3.f, -3.f, 0);
	/**
	 * Size of the panel that last took a point; refreshed only when a point is moved onto a panel.
	 */
	Vector				vMapSize = null;
	
	Vector				vFocusSize = new Vector(7.f, 7.f, 0.f);
	Vector				vNormalSize = new Vector(5.f, 5.f, 0.f);
	
	void UpdateFBPosition(FootBaller cFB)
	{
		if(!m_bActive)
			return;
		
		int nTeam = 0;
		// First update for this footballer, so the colour is picked. In championships a client
		// that is not the host swaps the teams, which draws team 0 with the red template and team
		// 1 with the green one.
		if(cFB.m_cMapPoint==null)
		{
			//jeszcze nie ma tego zawodnika
			if(CoreLogic.m_bChampionships)
			{
				//co innego niż zwykła gra
				if(Match.m_cMatchData.IsPlayerHost())
					nTeam = cFB.m_nTeam;
				else
					nTeam = cFB.m_nTeam==0?1:0;
			}
			else
			{
				//normalna gra
				nTeam = cFB.m_nTeam;
			}
			
			cFB.m_cMapPoint = CreateMapPoint(nTeam);
			cFB.m_cMapPoint.Show();
		}
		
		// Only fX and fZ are used, so height has no effect on the map.
		Vector vFBPos = cFB.GetPositionLogVolatile();
		
		if(m_nMode==_MODE_HORIZONTAL)
		{
			if(cFB.m_cMapPoint.m_wndParent!=cHorizontal)
			{
				
				cHorizontal.AddChild(cFB.m_cMapPoint);
				cFB.m_cMapPoint.Show();
				vMapSize = cHorizontal.GetSize();
			}
			
			// Field Z runs left to right and field X bottom to top, e.g. panel width 200, end line
			// at 100 and Z 25 give x 50.
			vPointPos.fX = (vMapSize.fX * vFBPos.fZ)/(GameField.GetEndLinePos());
			vPointPos.fY = vMapSize.fY - (vMapSize.fY * vFBPos.fX)/(GameField.GetLineOutTopPos());
		}
		else
		{
			// The vertical map is flipped in both axes depending on player 1's team, e.g. x is
			// width minus width*X/top for team 0 but plain width*X/top otherwise.
			if(SoccerModule.m_cMatch.m_nPlayer1Team==0)
			{
				if(cFB.m_cMapPoint.m_wndParent!=cVertical)
				{
					cVertical.AddChild(cFB.m_cMapPoint);
					cFB.m_cMapPoint.Show();
					vMapSize = cVertical.GetSize();
				}
				
				vPointPos.fX = vMapSize.fX - (vMapSize.fX * vFBPos.fX)/(GameField.GetLineOutTopPos());
				vPointPos.fY = vMapSize.fY - (vMapSize.fY * vFBPos.fZ)/(GameField.GetEndLinePos());
			}
			else
			{
				if(cFB.m_cMapPoint.m_wndParent!=cVertical)
				{
					cVertical.AddChild(cFB.m_cMapPoint);
					cFB.m_cMapPoint.Show();
					vMapSize = cVertical.GetSize();
				}
				
				vPointPos.fX = (vMapSize.fX * vFBPos.fX)/(GameField.GetLineOutTopPos());
				vPointPos.fY = (vMapSize.fY * vFBPos.fZ)/(GameField.GetEndLinePos());
			}
		}
		
		// Size, alpha and offset are set again on each call because focus can pass to another
		// footballer.
		if(cFB.bInputFocus)
		{
			cFB.m_cMapPoint.SetSize(vFocusSize);
			cFB.m_cMapPoint.SetAlphaForAll(1.f);
			vPointPos.Add(vPointPosFocusDelta);
		}
		else
		{
			cFB.m_cMapPoint.SetSize(vNormalSize);
			cFB.m_cMapPoint.SetAlphaForAll(m_fNoBallAlpha);
			vPointPos.Add(vPointPosDelta);
		}
		
		cFB.m_cMapPoint.SetRelativePos(vPointPos);
	}
	
	/**
	 * Maps the single ball point the same way as UpdateFBPosition, always with the normal offset.
	 */
	void UpdateBallPosition(Ball cBall)
	{
		if(!m_bActive)
			return;
		
		Vector vBallPos = cBall.GetPositionLogVolatile();
		
		if(m_nMode==_MODE_HORIZONTAL)
		{
			if(cPointBall.m_wndParent!=cHorizontal)
			{
				cHorizontal.AddChild(cPointBall);
				cPointBall.Show();
				vMapSize = cHorizontal.GetSize();
			}
			
			vPointPos.fX = (vMapSize.fX * vBallPos.fZ)/(GameField.GetEndLinePos());
			vPointPos.fY = vMapSize.fY - (vMapSize.fY * vBallPos.fX)/(GameField.GetLineOutTopPos());
		}
		else
		{
			if(SoccerModule.m_cMatch.m_nPlayer1Team==0)
			{
				if(cPointBall.m_wndParent!=cVertical)
				{
					cVertical.AddChild(cPointBall);
					cPointBall.Show();
					vMapSize = cVertical.GetSize();
				}
				
				vPointPos.fX = vMapSize.fX - (vMapSize.fX * vBallPos.fX)/(GameField.GetLineOutTopPos());
				vPointPos.fY = vMapSize.fY - (vMapSize.fY * vBallPos.fZ)/(GameField.GetEndLinePos());
			}
			else
			{
				if(cPointBall.m_wndParent!=cVertical)
				{
					cVertical.AddChild(cPointBall);
					cPointBall.Show();
					vMapSize = cVertical.GetSize();
				}
				
				vPointPos.fX = (vMapSize.fX * vBallPos.fX)/(GameField.GetLineOutTopPos());
				vPointPos.fY = (vMapSize.fY * vBallPos.fZ)/(GameField.GetEndLinePos());
			}
		}
		
		vPointPos.Add(vPointPosDelta);
		cPointBall.SetRelativePos(vPointPos);
	}
	
	/**
	 * Stores the mode and shows only the matching panel; any other value is stored but changes no
	 * panel.
	 */
	void ChangeMode(int nMode)
	{
		m_nMode = nMode;
		
		switch(nMode)
		{
			case _MODE_HORIZONTAL:
				cVertical.Hide();
				cHorizontal.Show();
				break;
				
			case _MODE_VERTICAL:
				cVertical.Show();
				cHorizontal.Hide();
				break;
		}
	}
	
	/**
	 * Clones a window from the green template for team 0 and the red one for any other value, then
	 * gives it the normal size.
	 */
	UIWindow CreateMapPoint(int nTeam)
	{
		UIWindow cNewPoint = null;
		cNewPoint = (UIWindow)CreateObject("UIWindow");
		
		cNewPoint.m_sId = "kupa";
		if(nTeam==0)
			cNewPoint.Copy(cNewPoint, cPointGreen);
		else
			cNewPoint.Copy(cNewPoint, cPointRed);
		
		cNewPoint.Show();
		cNewPoint.SetSize(vNormalSize);
		
		return cNewPoint;
	}
	
	
	void Init()
	{
		cHorizontal = GetElem("ID_FIELD_HORIZ");
		cVertical = GetElem("ID_FIELD_VERT");
		cPointGreen = GetElem("ID_POINT_GREEN");
		cPointRed = GetElem("ID_POINT_RED");
		cPointBall = GetElem("ID_POINT_BALL");
		
		// With the map off both panels are hidden and all update methods do nothing.
		m_bActive = CoreLogic.GetPlayer().m_bFieldMapOn;
		
		if(m_bActive)
			ChangeMode(m_nMode);
		else
		{
			cHorizontal.Hide();
			cVertical.Hide();
		}
	}
	
	/**
	 * Drops the references to the panels and templates before the base cleanup.
	 */
	public void delete()
	{
		cHorizontal = null;
		cVertical = null;
		cPointBall = null;
		cPointGreen = null;
		cPointRed = null;
		cVertical = null;
		
		super.delete();
	}
	
	/**
	 * Camera modes 0 and 1 select the horizontal map and 2 and 3 the vertical one; panels are
	 * switched only when the mode actually changes.
	 */
	void OnChangeCameraMode(int nMode)
	{
		if(!m_bActive)
			return;
		
		int nNewMode = -1;
		
		// tryby kamery 0,1 -> mapa pozioma; 2,3 -> mapa pionowa
		switch(nMode)
		{
			case 0:
			case 1:
				nNewMode = _MODE_HORIZONTAL;
				break;
			case 2:
			case 3:
				nNewMode = _MODE_VERTICAL;
				break;
		}
		
		if(nNewMode!=m_nMode)
			ChangeMode(nNewMode);
	}
}
