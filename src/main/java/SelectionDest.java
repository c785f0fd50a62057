/**
 * A ground marker moved by the team controller's keys. Each physics step keeps it inside the area
 * Strategy allows, passes its position to the field as the destination, and turns the special
 * footballer toward it when the angle is large. FixCorrectPos chooses the starting spot from the
 * match state, and a pointer mesh attached as a child shows it.
 */
public class SelectionDest extends MeshObject
{
	float m_fSpeed=900.0f;

	Vector m_vOldCorrectPos=null;
	boolean m_bActive=false, m_bStarted=false;
	boolean m_bVisible=false;
	SoccerModule m_cModule=null;
	MeshObject m_cPointer=null;
	
	AITeam	m_cTeam=null;
	
	static final int
	 NEAR=0,
	 MIDLE=0,
	 FAR=0,
	 UNAVAIBLE=0;

	boolean IsActive()	{return m_bActive;}

	/**
	 * Changes the caller's vector: Y becomes the terrain height at X,Z plus 1.
	 */
	public void SetPosition(Vector vPos)
	{
		vPos.fY=TerrainHeight(vPos.fX,vPos.fZ);
		vPos.fY+=1.0f;
		super.SetPosition(vPos);
	}

	public void OnDestroy()
	{
		m_cTeam=null;
		m_cModule=null;
		m_cPointer=null;
		m_vOldCorrectPos=null;
	}

	void WrtiteStateAsLog()
	{
		GameObject.LogD("SELDEST  ---------\n");
		GameObject.LogD(" - m_vOldCorrectPos "+m_vOldCorrectPos+"\n");
		GameObject.LogD(" - m_bActive "+m_bActive+"\n");
		GameObject.LogD(" - m_bStarted "+m_bStarted+"\n");
		GameObject.LogD(" - m_bVisible "+m_bVisible+"\n");
	}

	/**
	 * Stops the marker during the start-game state or when no key is held; if the key direction is
	 * null, the speed is left unchanged.
	 */
	void UpdateMovement()
	{
		if(AIMatch.IsMatchState(AIMatch.STATE_START_GAME))
		{
			SetSpeed(new Vector(0,0,0));
			return;
		}
		if (m_cTeam.GetTeamController().m_nKeyStates == 0)
		{
			SetSpeed(new Vector(0,0,0));
			return;
		}

		Vector vNewDir=m_cTeam.GetTeamController().GetFieldDirFromKeys();

		if(vNewDir!=null)
		{
			vNewDir.Normalize();
			// Normalizing before the multiply gives a speed of m_fSpeed in any key direction,
			// diagonals included.
			vNewDir.Mul(m_fSpeed);
			SetSpeed(vNewDir);
		}
	}

	void OnPhysicsUpdate(float fAbsoulteTime,float fSimInterval)
	{
		if(!m_bActive)
			return;
		Vector	vPos=GetPosition();

		// Outside the allowed area the marker snaps back to the last position that passed the
		// check.
		if(!Strategy.IsSelectionDestInCorrectArea(vPos))
		{
			SetPosition(m_vOldCorrectPos);
		}
		else
		{
			GameField.SetDestPos(GetPosition(), false);
			if(!AIMatch.IsMatchState(AIMatch.STATE_START_GAME))
				SoccerModule.m_cMatch.UpdateOrder();
			m_vOldCorrectPos=vPos;
		}

		// Turn the special footballer towards the destination when the angle is large
		AIFootBaller cSpecialFB=SoccerModule.m_cMatch.m_cSpecialFB;
		FootBaller.DirAction cActDir=cSpecialFB.m_cStrategy.GetActionDirToDest(cSpecialFB,vPos,false);
		if (cActDir!=null)
		{
			// Angles within ±20 leave the footballer's direction as it is.
			if (cActDir.m_fAngle>20.0f||cActDir.m_fAngle<-20.0f)
			{
				cSpecialFB.ChangeDirectionLogic(cActDir);
			}
		}
	}

	void Hide()
	{
		EnableRendering(false);
		m_cPointer.EnableRendering(false);
		m_bVisible=false;
	}

	/**
	 * Also resets m_vOldCorrectPos to a copy of the ball position, so the first out-of-area snap
	 * returns to the ball.
	 */
	void FixCorrectPos()
	{
		Vector vBallPos=GameField.m_cBall.GetPosition();
		m_vOldCorrectPos=new Vector(vBallPos);
		Vector vPos=null;

		if(!AIMatch.IsMatchState(AIMatch.STATE_START_GAME) )
		{
			if(AIMatch.IsMatchState(AIMatch.STATE_OUT) || AIMatch.IsMatchState(AIMatch.STATE_OUT_GK))
			{
				// For out states, the offset is the horizontal direction from ball to centre,
				// scaled 500 for STATE_OUT or 1400 otherwise. Ball at Z=3000 with the centre at 0
				// gives Z=2500 for STATE_OUT.
				Vector vOff=new Vector(GameField.cCenter.GetPosition());
				float fY=vBallPos.fY;
				vOff.fY=0.0f;
				vBallPos.fY=0.0f;
				vOff.Sub(vBallPos);
				vOff.Normalize();
				if(AIMatch.IsMatchState(AIMatch.STATE_OUT))
					vOff.Mul(500);
				else
					vOff.Mul(1400);
				vPos=new Vector();
				vBallPos.Add(vOff, vPos);
				vPos.fY+=0.0;
			}
			else
			{
				boolean bLeft;
				// Side 0 uses the right gate moved 700 toward lower Z; any other side uses the
				// left gate moved 700 toward higher Z.
				if (m_cTeam.m_nSide==0)
				{
					bLeft=false;
				} else
				{
					bLeft=true;
				}
				Vector vGatePos;
				if (bLeft)
				{
					vGatePos=GameField.cGateLeft.GetPosition();
					vGatePos.fZ+=700;
				} else
				{
					vGatePos=GameField.cGateRight.GetPosition();
					vGatePos.fZ-=700;
				}
				vPos=vGatePos;
			}
		}
		else
		{
			AIFootBaller cDestFB = SoccerModule.m_cMatch.m_cSpecialDestFB;
			vPos = cDestFB.m_cStrategy.GetStartGameDestPos(cDestFB);
		}

		SetPosition(vPos);

	}

	boolean IsVisible()
	{
		return m_bVisible;
	}

	void CreatePointer()
	{
		m_cPointer = (MeshObject)CreateObject("MeshObject");
		m_cPointer.MeshName="data/meshes/animals/KursorZiemny.3DA";
		m_cPointer.LoadMesh();
		m_cPointer.ClearFlag(1);
		m_cPointer.ClearFlag(32);
		m_cPointer.ClearFlag(4);
		m_cPointer.ClearFlag(2);
		m_cPointer.SetCollFlags(12288);
		m_cPointer.SetSkinElement("data/textures/T_WskaznikPilki.png", 0);
		m_cPointer.SetPhysicsType(0);
		m_cPointer.SetPhysicsActive(false);
		m_cPointer.ClearFlag(4096);
	}

	/**
	 * Only the pointer is made visible; the marker mesh stays hidden, as OnCreate left it.
	 */
	void Show()
	{
		m_cPointer.EnableRendering(true);
		m_bVisible=true;
	}

	void WrtiteStateAsCrashLog()
	{
		GameObject.CrashLog("SELDEST  ---------\n"+
			" - m_vOldCorrectPos "+m_vOldCorrectPos+"\n"+
			" - m_bActive "+m_bActive+"\n"+
			" - m_bStarted "+m_bStarted+"\n"+
			" - m_bVisible "+m_bVisible+"\n");
	}

	void OnCreate()
	{
		MeshName="data\\interface\\zarowka.3da";
		super.OnCreate();
		LoadMesh();
		ClearFlag(1);
		ClearFlag(32);
		ClearFlag(4);
		ClearFlag(2);
		SetCollFlags(12288);
		SetPhysicsType(5);
		SetPhysicsActive(false);
		ClearFlag(4096);
		SetSkinElement("data/textures/CH_T_100procent_.png",0);
		RegisterKeyRequest();
		CreatePointer();
		SetMass(0.0f);
		EnableRendering(false);
		SoccerGame.IncSel();
	}

	void Init(SoccerModule cModule)
	{
		m_cModule=cModule;
		m_cModule.AddControlObject(m_cPointer);

		// Attaching as a child at (0,1,0) makes the pointer follow the marker; CreatePointer must
		// have run first.
		m_cPointer.AttachAsChildTo(this);
		m_cPointer.SetPosition(new Vector(0,1,0));

	}

	void SetActive(boolean bActive)
	{
		SetPhysicsActive(bActive);
		m_bActive=bActive;

		if (bActive)
		{
			UpdateMovement();
			// FixCorrectPos comes after UpdateMovement, so the start position replaces whatever
			// the keys set that frame.
			FixCorrectPos();
			Show();
		} else
		{
			SetSpeed(new Vector(0,0,0));
			Hide();
		}
	}
};
