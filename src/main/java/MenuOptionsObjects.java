/**
 * Spins a loaded menu mesh about its forward axis and can turn it to face a chosen menu item. Each
 * frame OnPostUpdate advances the spin from the elapsed time and tracks the total turn in
 * m_fRotatedAngle. PositionElems then rights the named sub-elements so they keep Vector.Up as
 * their up vector while the mesh turns. SetFocus picks, for items 300 to 302, the nearest of three
 * target angles 120 degrees apart, and SetDestAngle switches to the faster focus speed until the
 * remaining delta is used up. EnableRendering ties both the spinning and the element animations to
 * visibility.
 */
public class MenuOptionsObjects extends MeshObject
{
	float	m_fRotatedAngle			= 0.0f;

	float	m_fDestAngleDelta		= 0.0f;
	boolean m_bDestAngleSet			= false;
	/**
	 * Added to every focus target angle before the distance to it is measured.
	 */
	float	m_fObjectAngleShift		= -2.5f;

	/**
	 * Speeds are negative because m_fRotatedAngle is decreased by speed times time, so the tracked
	 * angle grows by 30 degrees per second when idle and by 180 while focusing.
	 */
	final float _ANGSPEED			= -30.0f;
	final float _ANGSPEED_FOCUS		= -180.0f;
	float		fAngSpeed			=  _ANGSPEED;
	float		fLastTime			= 0.0f;
	String[]		m_sElems			= { "Mecz1", "Mecz2", "Mecz3", "Media1", "Media2", "Media3", "Control04", "Control2", "Control3"};
	/**
	 * Filled lazily by PositionElems with the element IDs, in the same order as m_sElems.
	 */
	int[]		m_nElems			= null;

	float		fDestAngle			= 45.0f;
	int			m_nFocus			= -1;
	
	boolean		bUp					= false;
	boolean		bRight				= false;
	boolean		bRotate				= true;
	boolean		bPlay				= true;
	
	void SetFocus(int nItem)
	{
		if(this.m_nFocus == nItem)	return;
		this.m_nFocus = nItem;
		

		float fAngleDelta1 = 0.0f;
		float fAngleDelta2 = 0.0f;
		float fAngleDelta3 = 0.0f;
		
		float fAngle1 = 0.0f;
		float fAngle2 = 0.0f;
		float fAngle3 = 0.0f;
		
			switch(nItem)
			{
				case 300 :
						fAngle1 = 80.0f;
						fAngle2 = 200.0f;
						fAngle3 = 320.0f;
						break;
				case 301 :
						fAngle1 = 40.0f;
						fAngle2 = 160.0f;
						fAngle3 = 280.0f;
						break;
				case 302 :
						fAngle1 = 0.0f;
						fAngle2 = 120.0f;
						fAngle3 = 240.0f;
						break;
				default :
					this.ClearDestAngle();
					return;
			}
			
			// which one is closer	
			fAngleDelta1 = GetAngleDelta(fAngle1 + m_fObjectAngleShift);
			fAngleDelta2 = GetAngleDelta(fAngle2 + m_fObjectAngleShift);
			fAngleDelta3 = GetAngleDelta(fAngle3 + m_fObjectAngleShift);
			
			float fAngleDeltaMin = Math.min( fAngleDelta1, Math.min(fAngleDelta2, fAngleDelta3));
			
			if(fAngleDeltaMin == fAngleDelta1)
			{
				SetDestAngle(fAngle1 + m_fObjectAngleShift);
			}
			else if(fAngleDeltaMin == fAngleDelta2)
			{
				SetDestAngle(fAngle2 + m_fObjectAngleShift);
			}
			else
			{
				SetDestAngle(fAngle3 + m_fObjectAngleShift);
			}
	}//	SetFocus(int nItem)
	
	
	/**
	 * Forward-only distance from the current angle, wrapping through 360; at 350 a target of 77.5
	 * gives 360 - 350 + 77.5 = 87.5, and a target equal to the current angle gives 0.
	 */
	float GetAngleDelta(float fAngle)
	{
		if(fAngle < this.m_fRotatedAngle)
			return (360.0f - m_fRotatedAngle + fAngle);
		else
			return (fAngle - m_fRotatedAngle);
	}
	
	void PlayAnims()
	{
		for(int i = 0; i < m_sElems.length; i++)
		{
			PlayAnim(this.m_sElems[i], "all", -1);
		}
	}
	
		
	public void EnableRendering(boolean bEnable)
	{
		bRotate = bEnable;
		if(bEnable)	PlayAnims();
		else		StopAnims();
		
		super.EnableRendering(bEnable);
	}
	
	void ClearDestAngle()
	{
		this.m_fDestAngleDelta	= 0.0f;
		this.fAngSpeed			= _ANGSPEED;
		this.m_bDestAngleSet	= false;
	}
	
	public void OnPostUpdate()
	{
		float fTime = this.GetTime();
		// The first frame yields a zero delta, and gaps over 0.2 seconds are dropped so the mesh
		// does not jump after a stall.
		if(this.fLastTime == 0.0f)	this.fLastTime = fTime;
		float fTimeDelta = fTime - this.fLastTime;
		this.fLastTime = fTime;
		if(fTimeDelta > 0.2f) 
			fTimeDelta = 0.0f;
		
		float fAngle = (this.fAngSpeed * fTimeDelta);
		
		if(bRotate)
		{
			if(m_bDestAngleSet)
			{
				if(m_fDestAngleDelta > 0.f)
				{
					// Clamps the last step so the target is not overshot; with 10 degrees left and
					// a step of -18, the step becomes -10 and the delta reaches 0, after which the
					// mesh stays still.
					if(m_fDestAngleDelta + fAngle < 0.0f)
					{
						fAngle = - m_fDestAngleDelta;
					}
					
					this.RotateLocal(Vector.Forward, fAngle);
					this.m_fRotatedAngle -= fAngle;
					
					m_fDestAngleDelta += fAngle;
					
					
					
					if(m_fDestAngleDelta < 0.f)
					{
						m_fDestAngleDelta = 0.0f;
					}
					
					
				}
			}
			else
			{
				this.RotateLocal(Vector.Forward, fAngle);
				this.m_fRotatedAngle -= fAngle;
			}
			
			// Keeps the tracked angle in the same range as the focus targets that GetAngleDelta
			// compares it with.
			if(this.m_fRotatedAngle > 360.0f)
				this.m_fRotatedAngle -= 360.0f;
			
			
			PositionElems();
		}
	}//	OnPostUpdate()
	
	void PositionElems()
	{
		if(this.m_nElems == null)
		{
			this.m_nElems = new int[this.m_sElems.length];
			for(int i = 0; i < m_sElems.length; i++)
			{
				this.m_nElems[i] = this.GetElementID(this.m_sElems[i]);
			}
		}
		
		Vector vPos = null;
		Vector vUpVect = Vector.Up;
		Vector vFdVect = null;
		for(int i = 0; i < m_nElems.length; i++)
		{
			int  id	 = m_nElems[i];
			vPos = GetElementPos(id);
						
			vFdVect = GetElementForwardVector(id);
			vFdVect = VectorWorldToLocal(vFdVect);
			// Uses the world up vector with the element's own forward direction, so elements stay
			// upright while the parent mesh rotates.
			FromUpForwardPosElementWorld(id, // of element
									vUpVect,
									vFdVect,
									vPos);
		}
		
	}//	void PositionElems()
	
	void OnCreate()
	{
		super.OnCreate();
		this.MeshName = "data/menu/Menu2.3DA";
		this.LoadMesh();
		this.RegisterKeyRequest();
		
		// Tilts the mesh, then starts it hidden; EnableRendering(false) also clears bRotate, so no
		// spin happens until it is shown.
		this.RotateLocal(Vector.Right, 40.0f);
		this.EnableRendering(false);
		this.ClearFlag(4);
		this.ClearFlag(2);
		this.SetPosition(new Vector(398.0f, 245.0f, 347.0f));
		this.SetLighting(true);
		
		this.InitAnimSeq("all",0,99);
	}
	
	
	/**
	 * Only reacts in debug mode, and no key currently has a case.
	 */
	void OnInputKey(int nKeyCode, boolean bKeyState, char nKeyAscii) {
		if(!SoccerGame.m_bDebug)
			return;
		if(bKeyState)
		{
			switch(nKeyCode)
			{
				default:
					break;
			}
		}
	}
	
	void StopAnims()
	{
		for(int i = 0 ; i < this.m_sElems.length ; i++)
		{
			this.StopAnim(m_sElems[i]);
		}
		
	}
	
	void SetDestAngle(float fDestAngle)
	{
		m_fDestAngleDelta = GetAngleDelta(fDestAngle);
		fAngSpeed		= _ANGSPEED_FOCUS;
		this.fDestAngle = fDestAngle;
		m_bDestAngleSet = true;
	}

}
