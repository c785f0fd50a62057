//-----------------------------------------------------------------------------
//	MenuObjects
//-----------------------------------------------------------------------------
public class MenuObjects extends MeshObject 
{
	/**
	 * Spins a menu mesh around its forward axis and re-aims its named elements after every step.
	 * Each frame OnPostUpdate turns the mesh by elapsed time, either endlessly at the slow speed
	 * or, after SetFocus picks a target through SetDestAngle, at the fast speed until
	 * m_fDestAngleDelta is used up. m_fRotatedAngle holds the accumulated turn in degrees, which
	 * GetAngleDelta measures targets against. EnableRendering switches both the spin and the
	 * element animations.
	 */
	float m_fRotatedAngle = 0.f;		// obrot obiektu
	float m_fDestAngleDelta = 0.f;
	boolean m_bDestAngleSet = false;

	float m_fObjectAngleShift = 5.f;	// przesuniecie kolejnych ikon

	/**
	 * Both speeds are negative, so fAngle is negative and "m_fRotatedAngle -= fAngle" makes the
	 * angle grow; for example, -30 per second over 0.1 s gives -3, adding 3 degrees.
	 */
	final float _ANGSPEED = -30.0f;
	final float _ANGSPEED_FOCUS = -180.0f;
	float fAngSpeed = _ANGSPEED;			// predkosc obietku
	float fLastTime = 0.f;

	String[] m_sElems = new String[] 	{
																			"Mistrz03",
																			"Multi1",
																			"Mecz02",
																			"Extra02",
																			"Multi02",
																			"Mecz1",
																			"Mistrz1",
																			"Extra1"
																		};
	int[] m_nElems = null;

	float fDestAngle = 45.f;
	int m_nFocus = -1;

	boolean bUp = false;
	boolean bRight = false;

	boolean bRotate = true;
	boolean bPlay = true;

	//-----------------------------------------------------------------
	void SetFocus(int nItem) // ustawia kolejna ikone na focus
	{
		GameObject.LogLine("SetFocus "+nItem);

		// Repeating the current focus returns early, so a turn already under way is not restarted.
		if (m_nFocus == nItem) return;
		m_nFocus = nItem;

		switch (nItem)
		{
		case -1:	// brak zaznaczenia
			ClearDestAngle();
			break;
		// Each focus value has two targets 180 degrees apart, and the one with the shorter forward
		// turn is chosen; values other than -1, 1, 2, 4 and 6 update m_nFocus but keep the old
		// target.
		case 1:
			{
				if (GetAngleDelta(180+m_fObjectAngleShift) < GetAngleDelta(0))
					SetDestAngle(180+m_fObjectAngleShift);
				else
					SetDestAngle(m_fObjectAngleShift);
			}break;
		case 2:
			{
				if (GetAngleDelta(135+m_fObjectAngleShift) < GetAngleDelta(315+m_fObjectAngleShift))
					SetDestAngle(135+m_fObjectAngleShift);
				else
					SetDestAngle(315+m_fObjectAngleShift);
			}break;
		case 4:
			{
				if (GetAngleDelta(45+m_fObjectAngleShift) < GetAngleDelta(225+m_fObjectAngleShift))
					SetDestAngle(45+m_fObjectAngleShift);
				else
					SetDestAngle(225+m_fObjectAngleShift);
			}break;
		case 6:
			{
				if (GetAngleDelta(90+m_fObjectAngleShift) < GetAngleDelta(270+m_fObjectAngleShift))
					SetDestAngle(90+m_fObjectAngleShift);
				else
					SetDestAngle(270+m_fObjectAngleShift);
			}break;
		}		
	}

	//-----------------------------------------------------------------
	float GetAngleDelta(float fAngle) // zwraca roznice miedzy tym co aktualnie a danym katem z kolem
	{
		// Distance is measured only forward and wraps past 360; for example, rotated 350 with
		// target 10 gives 360 - 350 + 10 = 20.
		if (fAngle < m_fRotatedAngle)
		{
			return 360.0f - m_fRotatedAngle + fAngle;
		}
		else
		{
			return fAngle - m_fRotatedAngle;
		}
	}

	//-----------------------------------------------------------------
	void PlayAnims()
	{
		for (int i = 0; i < m_sElems.length; i++)
		{
			PlayAnim(m_sElems[i], "all", -1);
		}
	}

	//-----------------------------------------------------------------
	public void EnableRendering(boolean bEnable)
	{
		bRotate = bEnable;
		if (bEnable)
			PlayAnims();
		else
			StopAnims();
		super.EnableRendering(bEnable);
	}

	//-----------------------------------------------------------------
	void ClearDestAngle()
	{
		m_fDestAngleDelta = 0.f;
		fAngSpeed = _ANGSPEED;
		m_bDestAngleSet = false;
	}

	//-----------------------------------------------------------------
	// OnPostUpdate
	//-----------------------------------------------------------------
	public void OnPostUpdate()	
	{
		float fTime = GetTime();
		// The first frame only seeds fLastTime, so it produces a zero delta.
		if (fLastTime == 0.f) fLastTime = fTime;

		float fTimeDelta = fTime - fLastTime;
		fLastTime = fTime;

		// Gaps over 0.2 s, such as stalls, produce no turn instead of a jump.
		if (fTimeDelta > 0.2f) fTimeDelta = 0.f;

		float fAngle = fAngSpeed * fTimeDelta;
		
		if (bRotate)
		{
			// jesli jest kat docelowy
			if (m_bDestAngleSet)
			{
				// Once the delta reaches zero the mesh stays still until ClearDestAngle restores
				// the slow spin.
				if (m_fDestAngleDelta > 0.f)
				{
					// Clamps the last step so the turn ends on target; for example, a remaining 2
					// with a step of -3 becomes -2.
					if (m_fDestAngleDelta + fAngle < 0.f)
						fAngle = -m_fDestAngleDelta;


					RotateLocal(Vector.Forward, fAngle);
					m_fRotatedAngle -= fAngle;
					m_fDestAngleDelta += fAngle;
					
					if (m_fDestAngleDelta < 0.f) m_fDestAngleDelta = 0.f;
				}
			}
			else
			{
				RotateLocal(Vector.Forward, fAngle);
				m_fRotatedAngle -= fAngle;
			}

			// Only the upper bound wraps, because the angle only increases.
			if (m_fRotatedAngle > 360.f)
				m_fRotatedAngle -= 360.f;

			PositionElems();
		}
	}

	//--------------------------------------------------------------------
	void PositionElems()
	{
		// Element IDs are looked up once, on first positioning, and then cached.
		if (m_nElems == null)
		{
			m_nElems = new int[m_sElems.length];
			for (int i = 0; i < m_sElems.length; i++)
			{
				m_nElems[i] = GetElementID(m_sElems[i]);
			}
		}

		Vector vPos = null;
		Vector vUpVect = Vector.Up;
		Vector vFdVect = null;

		for (int i = 0; i < m_nElems.length; i++)
		{
			int id = m_nElems[i];
			vPos = GetElementPos(id);
			vFdVect = GetElementForwardVector(id);
			// Each element keeps its position and its forward vector, converted to local space,
			// while Vector.Up is forced as its up.
			vFdVect = VectorWorldToLocal(vFdVect);
			FromUpForwardPosElementWorld(id, vUpVect, vFdVect, vPos);
		}
	}

	//-----------------------------------------------------------------
	// OnCreate
	//-----------------------------------------------------------------
	void OnCreate()
	{
		super.OnCreate();
		
		MeshName = "data/menu/Menu1.3DA";
		
		LoadMesh();

		RegisterKeyRequest();

		// Tilts the mesh 40 degrees about its right axis before placing it.
		RotateLocal(Vector.Right, 40.0f);
		ClearFlag(4);
		ClearFlag(2);
		SetPosition(new Vector(398.0f,245.0f,347.0f));
		SetLighting(true);
	
		InitAnimSeq("all", 0, 99);
		// Starts hidden, which also stops the rotation and the animations.
		EnableRendering(false);
	}

	//-----------------------------------------------------------------
	// OnInputKey
	//-----------------------------------------------------------------
	void OnInputKey(int nKeyCode, boolean bKeyState, char nKeyAscii)
	{
		// Input is read only in debug mode, and no key has an action yet.
		if (!SoccerGame.m_bDebug) return;
		if (bKeyState)
		{
			switch (nKeyCode)
			{
			default:
				break;
			}
		}
	}

	//-----------------------------------------------------------------
	void StopAnims()
	{
		for (int i = 0; i < m_sElems.length; i++)
		{
			StopAnim(m_sElems[i]);
		}
	}

	//-----------------------------------------------------------------
	void SetDestAngle(float fDestAngle)
	{
		// The delta is taken from the angle at call time, and OnPostUpdate then uses it up.
		m_fDestAngleDelta = GetAngleDelta(fDestAngle);
		fAngSpeed = _ANGSPEED_FOCUS;
		this.fDestAngle = fDestAngle;
		m_bDestAngleSet = true;
	}
}
