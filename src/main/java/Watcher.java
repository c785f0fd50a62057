/**
 * A stadium spectator that, only when public rendering is on, picks one of the two playing teams'
 * animal species, loads that mesh, sizes its shadow and collision ellipsoid, and stands on the
 * terrain. Each frame it turns its head toward the ball, once SetSkin has set m_bMeshOk. Init
 * fills the sound and idle-animation tables and starts two self-rescheduling timers: random
 * chatter every 10–25 s and idle animations every 5–12.5 s. A goal report is delayed by up to half
 * a second, then plays a cheering or angry animation depending on whether the scorer's species
 * matches this watcher's.
 */
public class Watcher extends FieldObject
{		
	String[] m_sRandomSounds = null;
	String[] m_sHappySounds = null;
	String[] m_sUnhappySounds = null;
	String[] m_sIdleAnims = null;	
	int m_nCurAnim = -1;	
	int m_nMyTeam = 0;
	/**
	 * Scorer's species, stored by CallOnGoalReaction and compared in OnGoalReaction; -1 until a
	 * goal is reported.
	 */
	int m_nAnimalScored = -1;
	/**
	 * Bounds in seconds for the random sound interval; the idle-animation timer uses half of each,
	 * giving 5 to 12.5.
	 */
	float fMinTime = 10.0f;
	float fMaxTime = 25.0f;	
	/**
	 * Horizontal angle in degrees beyond which LookTowards stops turning and centres the head
	 * instead.
	 */
	float m_fMaxLookAngle = 70.0f;
	int m_nAnimalType = -1;	
	boolean m_bMeshOk = false;
	/**
	 * Eye height above the watcher's origin; SetSkin overwrites it with the species' mesh height.
	 */
	float m_fHeight = 100;

	static final Vector vAlongXAxis = new Vector(1, 0, 0);
	static final Vector vAlongYAxis = new Vector(0, 1, 0);	

	float m_fAnimMorphTime = 0.5f;

	void OnFrame()
	{					
		if(!SoccerModule.m_bRenderPublic)
			return;

		if(m_bMeshOk)			
			LookTowards(GameField.m_cBall);		
	}

	void OnGoalReaction()
	{
		if(m_nAnimalScored == m_nAnimalType)
		{
			Tools.PlayRandomWave(this, m_sHappySounds);
			if(m_bMeshOk)
				m_nCurAnim = PlayAnim("publicznosc_radosc", SoccerGame.GetRandom(2, 5));
		}
		else
		{
			Tools.PlayRandomSound(this, m_sUnhappySounds);
			if(m_bMeshOk)
				m_nCurAnim = PlayAnim("publicznosc_zlosc", 1);
		}
	}

	void SetSkin()
	{
		EAnimals.SetAppearance(this, m_nAnimalType, -1);

		Vector vMeshExtents = null;

		// Per-species extents (width, height, depth) feed the shadow blob, the ellipsoid and
		// m_fHeight.
		switch(m_nAnimalType)
		{
			case EAnimals._ANIMAL_BEAR:
				vMeshExtents = new Vector(59.5f, 100, 59.5f);
				break;
			case EAnimals._ANIMAL_BULL:
				vMeshExtents = new Vector(101, 85, 101);
				break;
			case EAnimals._ANIMAL_CHICKEN:
				vMeshExtents = new Vector(60, 76, 60);
				break;
			case EAnimals._ANIMAL_DINO:
				vMeshExtents = new Vector(100, 105, 100);
				break;
			case EAnimals._ANIMAL_FROG:
				vMeshExtents = new Vector(55, 83.6f, 55);
				break;
			case EAnimals._ANIMAL_GIRAFFE:
				vMeshExtents = new Vector(90, 147, 90);
				break;
			case EAnimals._ANIMAL_GORILLA:
				vMeshExtents = new Vector(110, 72.5f, 110);
				break;
			case EAnimals._ANIMAL_LION:
				vMeshExtents = new Vector(62, 88, 62);
				break;
			case EAnimals._ANIMAL_PANTHER:
				vMeshExtents = new Vector(60, 74, 60);
				break;
			case EAnimals._ANIMAL_SHARK:
				vMeshExtents = new Vector(48, 84, 48);
				break;
			case EAnimals._ANIMAL_TURTLE:
				vMeshExtents = new Vector(51, 77.4f, 51);
				break;
			case EAnimals._ANIMAL_ROBO:
				vMeshExtents = new Vector(51, 77.4f, 51);
				break;
			default:
				break;
		}

		// Example for the bear: width 59.5 and height 100 give a blob size of 35.7, ellipsoid
		// radii 29.75, 100 and 50, and m_fHeight 100.
		SetBlobMapSize(vMeshExtents.fX * 0.6f);
		m_fHeight = vMeshExtents.fY;
		SetEllipsoid(vMeshExtents.fX / 2, vMeshExtents.fY, vMeshExtents.fY / 2);
		m_bMeshOk = true;
	}

	void OnAnimEnd(int nId)
	{
		// Only the tracked reaction or idle animation gets here; the base animation started below
		// has no stored id, so its own end does nothing.
		if(nId == m_nCurAnim)
		{
			CallMethodIn("PlayRandomIdleAnim", SoccerGame.GetRandom(fMinTime / 2, fMaxTime / 2));
			SetAnimMorphTime(m_fAnimMorphTime);
			PlayAnim("stoi_i_sapie", -1);
		}
	}

	void PlayRandomIdleAnim()
	{
		m_nCurAnim = Tools.PlayRandomAnim(this, m_sIdleAnims);
	}

	void InitAnims()
	{
		m_sIdleAnims = new String[] {"publicznosc_przeciaganie_sie1",
									 "publicznosc_przeciaganie_sie2",
									 "publicznosc_zlosc",
									 "publicznosc_stoi_nuda",
									 "publicznosc_dawajdawaj"};

	}

	void StartSounds()
	{
		// Cancels any pending call first, so a restart does not leave two chains of
		// PlayRandomSound running.
		DisableCallMethod("PlayRandomSound");
		CallMethodIn("PlayRandomSound", SoccerGame.GetRandom(fMinTime, fMaxTime));
	}

	public void PlayRandomSound()
	{
		Tools.PlayRandomSound(this, m_sRandomSounds);    
		// Reschedules itself, so one StartSounds call keeps chatter going indefinitely.
		CallMethodIn("PlayRandomSound", SoccerGame.GetRandom(fMinTime, fMaxTime));
	}

	void RotateHead(float fAngle)
	{
		BoneRotate((byte)4, vAlongXAxis, fAngle, false);
	}

	void DisableRendering()
	{
		EnableRendering(false);
	}

	int GetRandomSpecies()
	{
		// use player flock		
		if(GameObject.RandomFloat(1) <= 0.5f)
			return CoreLogic.m_cTeamDataLeft.m_nAnimalType;
		else
			return CoreLogic.m_cTeamDataRight.m_nAnimalType;
	}

	void CallOnGoalReaction(int nAnimalScored)
	{
		m_nAnimalScored = nAnimalScored;
		// A random delay of up to 0.5 s keeps the crowd from reacting in unison.
		CallMethodIn("OnGoalReaction", GameObject.RandomFloat(0.5f));
	}

	void LookTowards(ControlObject obj)
	{
		{
			Vector vLookTo = obj.GetPositionVectorVolatile();
			Vector vPos = GetPositionVectorVolatile();
			vLookTo.Sub(vPos);
			vLookTo.Normalize();
			
			Vector vHForward = GetForwardVectorVolatile();
			// Flattening both vectors leaves only the horizontal angle between facing and target.
			vHForward.fY = 0;
			vHForward.Normalize();

			Vector vHLook = vLookTo;
			vHLook.fY = 0;
			vHLook.Normalize();

			float fHDot = vHLook.Dot(vHForward);
			// Clamping keeps acos from getting a value pushed past ±1 by rounding, which would
			// give NaN.
			if(fHDot > 1.0f) fHDot = 1.0f;
			if(fHDot < -1.0f) fHDot = -1.0f;

			float fHAngle = (float)java.lang.Math.acos(fHDot) * 180 / 3.1415927f;

			boolean bHAngleMax = false;

			// Outside the cone the head is centred, not pinned; e.g. a ball 90° to the side with a
			// 70° limit gives 0, and the vertical tilt is skipped.
			if(java.lang.Math.abs(fHAngle) > m_fMaxLookAngle)
				{bHAngleMax = true; fHAngle = 0;}

			// acos only yields 0–180, so the sign comes from which side of the right vector the
			// target lies.
			if(vHLook.Dot(GetRightVectorVolatile()) < 0)
				fHAngle *= -1;
		
			// Re-fetched because vLookTo was flattened and normalised above.
			vLookTo = obj.GetPositionVectorVolatile();
			vPos.fY += m_fHeight;

			float fDistance = vPos.Distance(vLookTo);
			float fObjHeight = vLookTo.fY - TerrainHeight(vLookTo.fX, vLookTo.fZ);

			float fSin = 0;

			// Sine of elevation is height difference over eye-to-target distance; a grounded ball
			// 200 away from an eye at 100 gives 0.5, i.e. 30°, later capped to 10.
			if(fObjHeight > m_fHeight)
				fSin = (fObjHeight - m_fHeight) / fDistance;
			else
				fSin = (m_fHeight - fObjHeight) / fDistance;

			if(fSin > 1.0f) fSin = 1.0f;
			if(fSin < -1.0f) fSin = -1.0f;

			float fVAngle = (float)java.lang.Math.asin(fSin) * 180 / 3.1415927f;

			if(fObjHeight > m_fHeight)
				fVAngle *= -1.0f;

			if(fVAngle > 10.0f)
				 fVAngle = 10.0f;

			if(fVAngle < -60.0f)
				 fVAngle = -60.0f;

			RotateHead(fHAngle);
			
			if(!bHAngleMax)
			{
				RotateHeadV(0);
				RotateHead(fHAngle);
				RotateHeadV(fVAngle);
			}
		}	
	}

	void OnCreate()
	{		
		// Counted even when public rendering is off, before the early deactivation.
		SoccerGame.IncWatcher();

		if(!SoccerModule.m_bRenderPublic)
		{
			DeactivateOnModule();
			return;
		}

		super.OnCreate();

		// Must precede the mesh name and SetSkin, which both read m_nAnimalType.
		m_nAnimalType = GetRandomSpecies();
		MeshName = EAnimals.GetMeshName(m_nAnimalType);
		
		LoadMesh();

		SetSkin();

		SetFlag(256);
		SetFlag(32);
		ClearFlag(4);
		ClearFlag(2);

		SetAnimType((byte)4, (byte)3, false);
		SetAnimMorphTime(0.2f);

		SetCollAction(0);
		SetCollType(0);
		SetTraceCollType(6);
		SetCollHandler(1024);
		SetPhysicsType(0);

		RegisterKeyRequest();

		SetMaxPhysicsUpdateInterval(1.0f);
		SetUnImportanceThreshold(50.0f);

		SetLODCoeff(PerformanceSettings._PUBLIC_LOD[PerformanceSettings.m_iCurrQuality]);

		SetMeshMaterialAmbient(0.4f, 0.4f, 0.4f);

		// Drops the watcher onto the terrain at its spawn X/Z.
		Vector vPos = GetPosition();
		vPos.fY = TerrainHeight(vPos.fX, vPos.fZ);
		SetPosition(vPos);
	}

	void Init()
	{
		if(!SoccerModule.m_bRenderPublic)
		{
			CallMethodIn("DisableRendering", 0.0f);
			return;
		}

		fMinTime = 10.0f;
		fMaxTime = 25.0f;

		InitAnims();

		m_sRandomSounds = new String[]
		{
			"Watcher01.wav",
			"Watcher02.wav",
			"Watcher03.wav",
			"Watcher04.wav",
		};

		m_sHappySounds = new String[] {	"data/sounds/happy.wav",
									"data/sounds/happy2.wav",
									"data/sounds/happy3.wav",
									"data/sounds/happy4.wav",
									"data/sounds/happy5.wav" };

		// Both goal reactions draw from the same five clips.
		m_sUnhappySounds = m_sHappySounds;

		if(SoccerModule.m_bRenderPublic)
		{
			StartSounds();
			StartAnims();
		}

		SetDir(new Vector(-1.0f, 0.0f, 0.0f));
	}

	void RotateHeadV(float fAngle)
	{
		if(fAngle != 0)
			BoneRotate((byte)4, vAlongYAxis, fAngle, true);
		else
			BoneRotate((byte)4, vAlongYAxis, fAngle, false);
	}

	void StartAnims()
	{
		// Same cancel-then-schedule pattern as StartSounds, using half the sound interval bounds.
		DisableCallMethod("PlayRandomIdleAnim");
		CallMethodIn("PlayRandomIdleAnim", SoccerGame.GetRandom(fMinTime / 2, fMaxTime / 2));
	}
}
