class SoccerFreeCamera extends Camera
{
	float fCurSpeed;
	float fCurSpeedX;
	
	float fAccel;
	float fDefCamSpeed = 2000;
	float fCamSpeed = fDefCamSpeed;
	float fLastTime = 0;

	void OnActivate()
	{

	// Kamera startuje z zerowa predkoscia
		fCurSpeed = 0;
		fCurSpeedX = 0;
	

	// Ustaw kamere 3000 jednostek nad boiskiem
		FromForwardUpPos(new Vector(0.5f, 0, 0.5f), new Vector(0, 1, 0), new Vector(0, 2000*1.5f, 0));

		// Rejestruj callbacki klawiszy i myszy
		RegisterKeyRequest();
		RegisterMouseAxisRequest();
	}
	
	void OnInputMouseAxis(int nAxis, int nDelta)
	{
		if ( nAxis == 0 )
		{
			Vector CameraPos = GetPosition();
			Vector Forward = GetForwardVector();
	
			FromForwardUpPos(Forward, Vector.Up, CameraPos);
			Rotate(100.0f * nDelta / 1000.0f, 0, 1, 0);
		}
		
		if (nAxis == 1)
		{
			Vector CameraPos = GetPosition();
			Vector Forward = GetForwardVector();
	
			FromForwardUpPos(Forward, Vector.Up, CameraPos);
			Rotate(100.0f * nDelta / 1000.0f, 1, 0, 0);
		}
		
		if (nAxis == 2)
		{
			Vector CameraPos = GetPosition();
			Vector Forward = GetForwardVector();
			Vector Right = GetRightVector();
				
			Forward.Mul(nDelta);
			CameraPos.Add(Forward);
			
			FromForwardUpPos(GetForwardVector(), Vector.Up, CameraPos);
		}
	}
	
	void OnInputKey(int nKeyCode, boolean bKeyState, char nKeyAscii)
	{
		super.OnInputKey(nKeyCode, bKeyState, nKeyAscii);		
	// Jesli w dol lub gore , to ustaw prdekosc przod/tyl
	// (kody klawiszy w formacie DirectInput)
		if ( nKeyCode == 200)
		{
			if (bKeyState)
			{
				fCurSpeed = fCamSpeed;
			}
			else
			{
				fCurSpeed = 0;
			}
		}
		
		if ( nKeyCode == 208)
		{
			if (bKeyState)
			{
				fCurSpeed = -fCamSpeed;
			}
			else
			{
				fCurSpeed = 0;
			}
		}
		
		if ( nKeyCode == 205)
		{
			if (bKeyState)
			{
				fCurSpeedX = fCamSpeed;
			}
			else
			{
				fCurSpeedX = 0;
			}
		}
		
		if ( nKeyCode == 203)
		{
			if (bKeyState)
			{
				fCurSpeedX = -fCamSpeed;
			}
			else
			{
				fCurSpeedX = 0;
			}
		}				
		
		
		if ( nKeyCode == 201 && bKeyState==true)
			fCamSpeed += fDefCamSpeed;
		
		if ( nKeyCode == 209 && bKeyState==true && fCamSpeed>fDefCamSpeed)
			fCamSpeed -= fDefCamSpeed;

		if ( nKeyCode == 57 && bKeyState)
			GameObject.Log("Pozycja kamery:"+GetPosition()+"\n");

	} 

	void OnFrame()
	{
	// Informacja o ilosci czasu, ktory uplynal od uruchomienia jest dostepna dzieki GetTime()
		float fTime = GetTime();
		float fDeltaTime = fTime - fLastTime;
		fLastTime = fTime;
		if (fLastTime==0)
			return;
		
	// Neistety API nie dostarcza metod do modyfikacji pozycji kamery, uzyj GetPosition()
		Vector CameraPos = GetPosition();
		
	// Jesli kamera cos dodaje, to zawsze mnoz to przez deltˇ czasu, zeby zachowac stala predkosc niezaleznie
	// od wydajnosci komputera (itp)
		Vector Forward = GetForwardVector();
		Vector Right = GetRightVector();

		Forward.Mul(-fCurSpeed*fDeltaTime);
		Right.Mul(fCurSpeedX*fDeltaTime);
		
		CameraPos.Add(Forward);
		CameraPos.Add(Right);
		
		FromForwardUpPos(GetForwardVector(), Vector.Up, CameraPos);
	}
}
