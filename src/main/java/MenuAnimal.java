/**
 * Drives a menu character mesh that runs to a destination and then idles with randomly chosen
 * animations. LoadMesh picks the destination and speed depending on whether the mesh file ends
 * with unavail.3da. GotoPoint starts the run; OnDestinationPos stops it and, for a normal mesh,
 * starts the looping stoi_i_sapie animation and schedules PlayRandomIdleAnim through StartAnims.
 * When each one-shot idle clip ends, OnAnimEnd returns to the loop and schedules the next clip, so
 * the cycle keeps going until Reset disables the scheduled calls.
 */
public class MenuAnimal extends MeshObject
{

	boolean m_bHappiness = false;

	Vector m_vStartPos = new Vector(510, 430, 220);
	Vector m_vDestinationPos = null;
	Vector m_vADestinationPos = new Vector(490, 400, 560);
	Vector m_vQDestinationPos = new Vector(430, 390, 530);
	Vector m_vDestinationPosCup = new Vector(450, 420, 540);
	float fSpeed = 0.f;
	float fASpeed = 250.f;
	float fQSpeed = 400.f;

	boolean bQuestionMark = false;

	String[] m_sIdleAnims =
	{
			"stoi_rozglada_sie",
			"rozgrzewka_pajacyk",
			"rozgrzewka_przysiady",
			"rozgrzewka_sklony_boki",
			"rozgrzewka_sklony_przod",
			"publicznosc_przeciaganie_sie1",
			"publicznosc_przeciaganie_sie2",
			"publicznosc_zlosc",
			"publicznosc_stoi_nuda",
			"publicznosc_dawajdawaj"
	};
	String[] m_sHappyIdleAnims =
	{
			"publicznosc_radosc",
			"publicznosc_dawajdawaj"
	};
	float fAngSpeed = 55;
	float fMinTime = 4.f;
	float fMaxTime = 8.f;
	float m_fAnimMorphTime = 0.5f;
	/**
	 * Id returned by PlayAnim for the current one-shot idle clip; OnAnimEnd reacts only to this
	 * id.
	 */
	int m_nRandomAnim = -1;

	void SetHappiness(boolean bHappy)
	{
		m_bHappiness = true;
	}

	/**
	 * Runs GotoPoint from the start position so direction, physics and animation are set up, then
	 * zeroes the speed and places the mesh on the destination directly.
	 */
	void GotoPointInstant(Vector vDestination)
	{
		SetPosition(m_vStartPos);
		GotoPoint(vDestination);
		SetSpeed(Vector.Zero);
		SetPosition(vDestination);
	}

	void OnAnimEnd(int nID)
	{
		if (nID == m_nRandomAnim)
		{
			// The next idle clip is scheduled after a delay between fMinTime/2 and fMaxTime/2,
			// which is 2 to 4 with the defaults.
			CallMethodIn("PlayRandomIdleAnim", SoccerGame.GetRandom(fMinTime / 2.f, fMaxTime / 2.f));
			SetAnimMorphTime(m_fAnimMorphTime);
			PlayAnim("stoi_i_sapie", -1);
		}
	}

	void PlayRandomIdleAnim()
	{
		if (m_bHappiness)
		{
			PlayRandomAnim(m_sHappyIdleAnims);
		}
		else
		{
			PlayRandomAnim(m_sIdleAnims);
		}
	}

	void Reset()
	{
		m_bHappiness = false;
		DisableCallMethods();
		SetSpeed(Vector.Zero);
		SetPosition(m_vStartPos);
	}

	public void OnDestinationPos()
	{
		// Stops the movement on arrival; the unavail mesh starts turning at fAngSpeed instead of
		// idling.
		SetSpeed(new Vector());

		if (!bQuestionMark)
		{
			SetAnimMorphTime(m_fAnimMorphTime);
			PlayAnim("stoi_i_sapie", -1);
			StartAnims();

			SetPhysicsType(0);
		}
		else
		{
			SetAngSpeed(fAngSpeed);
		}
	}

	public void OnCreate()
	{

		SetFlag(512);
		ClearFlag(4);
		ClearFlag(2);
		SetMass(0);
		SetLighting(true);
		SetPosition(m_vStartPos);
		SetAnimMorphTime(0.5f);
		SetLODCoeff(0.01f);
	}

	public void GotoPoint(Vector vDestination)
	{
		// Cancels any pending idle clip so that it cannot start during the run.
		DisableCallMethod("PlayRandomIdleAnim");

		// Unit direction from the current position to the target; it is used both to face the mesh
		// and, scaled by fSpeed, as its velocity.
		Vector vDir = new Vector(vDestination);
		vDir.Sub(GetPosition());
		vDir.Normalize();

		if (!bQuestionMark)
		{
			SetDir(vDir);

			PlayAnim("bieganie", -1);

			SetPhysicsType(6);
		}
		else
		{
			SetPhysicsType(1);
		}
		SetDestination(vDestination, 10.f);
		SetSpeed(vDir);
		SetSpeedValue(fSpeed);
		SetAngSpeed(0);
	}

	public void LoadMesh(String sName)
	{
		super.LoadMesh(sName);
		// MeshName is checked after super.LoadMesh and without regard to case; until this runs,
		// fSpeed is 0 and m_vDestinationPos is null.
		if (MeshName.toLowerCase().endsWith("unavail.3da"))
		{
			bQuestionMark = true;
			m_vDestinationPos = m_vQDestinationPos;
			fSpeed = fQSpeed;
		}
		else
		{
			bQuestionMark = false;
			m_vDestinationPos = m_vADestinationPos;
			fSpeed = fASpeed;
		}
	}

	void StartAnims()
	{
		DisableCallMethod("PlayRandomIdleAnim");

		if (!m_bHappiness)
		{
			CallMethodIn("PlayRandomIdleAnim", SoccerGame.GetRandom(fMinTime / 2.f, fMaxTime / 2.f));
		}
		else
		{
			// Happy mode halves the delay again: 1 to 2 instead of 2 to 4 with the defaults.
			CallMethodIn("PlayRandomIdleAnim", SoccerGame.GetRandom(fMinTime / 4.f, fMaxTime / 4.f));
		}
	}

	void PlayRandomAnim(String[] sAnims)
	{
		if (sAnims != null)
		{
			// The random value is reduced modulo the array length; for example, 57 with 10 entries
			// picks index 7.
			int rnd = SoccerGame.GetRandom(0, 100);

			if (sAnims.length > 0)
			{
				rnd %= sAnims.length;
				if (sAnims[rnd] != null)
				{
					SetAnimMorphTime(m_fAnimMorphTime);
					m_nRandomAnim = PlayAnim(sAnims[rnd], 1);
				}
			}
		}
	}
}
