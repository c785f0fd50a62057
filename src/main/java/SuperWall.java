/**
 * A wall mesh that slides vertically toward a destination height over time. Show and Hide derive a
 * speed from the remaining distance divided by m_fSlideInTime and switch to slide mode. OnFrame
 * then advances the wall by speed times elapsed time until Slide clamps it at the destination and
 * stops. SetDestPosition must run before Hide, because Hide dereferences m_vDestPos. Show attaches
 * one of two sounds, and Hide detaches it.
 */
public class SuperWall extends MeshObject
{
	static final String ANIM_UP = "Wyrastanie";
	static final String ANIM_DOWN = "Chowanie";


	static final String [] m_sSuperDefenceSounds =
	{
		"data/sounds/superbramka.wav",
		"data/sounds/superbramkaloop.wav"
	};

	int m_nSuperDefenceSound = -1;


	final static int		_SLIDE_NONE			= 0;
	final static int		_SLIDE					= 1;

	int m_nSlideMode = _SLIDE_NONE;

	boolean m_bShowing = false;
	float m_fSlideInTime = 1.0f;

	float m_fDestPosY = 0.0f;
	float m_fCurPosY = 0.0f;

	float m_fSlideSpeed = 0.0f;

	float m_fFrameTime = 0.0f;
	float fLastTime = 0.0f;

	Vector m_vDestPos = null;

	public void SetPosition(Vector vPos)
	{
		super.SetPosition(vPos);

		// Keeps the float accumulator that Slide advances in step with any externally set
		// position.
		m_fCurPosY = vPos.fY;

	}


	void SetDestPosition(Vector vDestPos)
	{
		// Copies the vector, so the later change in Hide does not alter the caller's object.
		m_vDestPos = new Vector(vDestPos);
		m_fDestPosY = m_vDestPos.fY;
	}

	boolean Slide(float destPosY, float speed, float dtime)
	{
		boolean ret = false;

		// For example, speed 400 with dtime 0.25 moves the wall 100 units.
		m_fCurPosY += speed * dtime;

		// The sign of speed picks the overshoot test. Zero speed counts as upward.
		if (speed >= 0.0f)
		{
			if (m_fCurPosY >= destPosY)
			{
				m_fCurPosY = destPosY;

				ret = true;
				m_nSlideMode = _SLIDE_NONE;
			}
		}
		else
		{
			if (m_fCurPosY <= destPosY)
			{
				m_fCurPosY = destPosY;

				ret = true;
				m_nSlideMode = _SLIDE_NONE;
			}
		}

		Vector vCurPos = GetPosition();
		vCurPos.fY = m_fCurPosY;
		this.SetPosition(vCurPos);

		return ret;
	}

	void Hide()
	{
		fLastTime = GetTime();
		// Each Hide call lowers the stored destination a further 400 units, so repeated calls
		// accumulate.
		m_vDestPos.fY -= 400.0f;

		SetDestPosition(m_vDestPos);
		m_nSlideMode = _SLIDE;

		// With m_fSlideInTime 1.0 and a 400-unit drop, speed is -400, so the slide ends after one
		// time unit.
		m_fSlideSpeed = (m_fDestPosY - GetPosition().fY)/m_fSlideInTime;

		if (m_nSuperDefenceSound != -1)
		{
			DetachSound(m_nSuperDefenceSound);
			m_nSuperDefenceSound = -1;
		}

	}
	void Show()
	{
		fLastTime = GetTime();
		m_nSlideMode = _SLIDE;

		m_fSlideSpeed = (m_fDestPosY - GetPosition().fY)/m_fSlideInTime;

		int nRnd = GameObject.RandomInt(100);
		// Reduced modulo 2 to index the two-entry sound array.
		nRnd %= 2;
		m_nSuperDefenceSound = AttachSound(m_sSuperDefenceSounds[nRnd]);

	}

	void OnCreate()
	{
		MeshName = "data\\meshes\\objects\\Murek.3da";
		super.OnCreate();

		LoadMesh();

		SetFlag( 1 );
		ClearFlag(256);
		SetFlag(32);

		SetCollAction(0);
		SetCollType(2);
		SetCollHandler(1024);


		SetPhysicsType(0);
		ClearFlag(4096);
		SetPhysicsActive(false);

		RegisterKeyRequest();

		SetLighting( false );

		RegisterInInteractionMap();

	}

	public void OnFrame()
	{
		// fLastTime is reset in Show and Hide, so the first slide step does not include the idle
		// time before them.
		m_fFrameTime = GetTime() - fLastTime;


		switch (m_nSlideMode)
		{
			case _SLIDE_NONE: break;

			case _SLIDE:
				Slide(m_fDestPosY, m_fSlideSpeed, m_fFrameTime);
				break;
		}
		fLastTime = GetTime();
	}


}
