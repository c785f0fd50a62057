public class Clock
{
	static float	_MIN_UPDATE_TIME = 0.01f;

	float	m_fTime;
	float	m_fLastTime;
	float	m_fTempPeriod;
	boolean	m_bStop;
	float		m_SpeedUp=1.0f;	//How fast clock is ticking


	private float m_Precision = 0.001f;

	void SetPrecision(float prec)
	{
		if (prec < 0.0001f) prec = 0.0001f;
		if (prec > 1.0f) prec = 1.0f;
		m_Precision = prec;
	}

	//For each call clock measures difference. I designed clock in this way, cause it was difficult to
	//determine if update should be done in this tick or not
	//It can be called many times per one frame
	float Update()
	{
		if (m_bStop) return 0.0f;

		//Set this two values ahead, cause it will return value at any time
		float CurTime = SoccerGame.GetSoccerModule().GetTime();
		float Period = CurTime - m_fLastTime;
		Period *= m_SpeedUp;

		//check if update is neccesary i.e. have passed at least MIN_UPDATE_TIME
		if (Period >= _MIN_UPDATE_TIME)
		{
			m_fTempPeriod = 0.0f;

			//chop precision from the Period
			float rem = Period%1.0f % m_Precision;
			Period -= rem;
			m_fTime += Period;
			m_fLastTime = CurTime - rem / m_SpeedUp;
		}
		else
		{
			m_fTempPeriod = Period;
			Period = 0.0f;
		}

		return Period;
	}


	Clock()
	{
		Reset();
	}

	float Stop()
	{
		float Period = Update();
		m_bStop = true;
		return Period;
	}

	float GetMissionExactTime()
	{
		if( m_bStop )
			return m_fTime;
		else
		 return m_fTime + m_SpeedUp * ( SoccerGame.GetSoccerModule().GetTime() - m_fLastTime );
	}

	float GetMatchTimeF()
	{
		Update();
		return m_fTime;
	}

	void Reset()
	{
		m_bStop			= true;
		m_fTime			= 0.0f;
		m_fLastTime		= SoccerGame.GetSoccerModule().GetTime();
		m_fTempPeriod	= 0.0f;
	}

	void Reset(float fCurTime)
	{
		Reset();
		m_fLastTime = fCurTime;
		m_fTime = fCurTime;
	}

	void SetSpeedUp(float speed)
	{
		m_SpeedUp = speed;
	}

	void Start()
	{
		//If it is started quit so time will not be lost
		if (m_bStop == false) return;
		m_fLastTime = SoccerGame.GetSoccerModule().GetTime() - m_fTempPeriod;
		m_fTempPeriod = 0.0f;
		m_bStop = false;
	}

	Vector GetMatchTime()
	{
		Update();

		float fTime = GetMatchTimeF();

		float fSeconds = (float)Math.floor(fTime);
		float	fSSeconds = (float)Math.floor((fTime - fSeconds)*100);

		float fMinuts = (float)Math.floor(fSeconds/60);
		fSeconds -= fMinuts*60;

		return new Vector( fMinuts, fSeconds, fSSeconds );
	}
}
