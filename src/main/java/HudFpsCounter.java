/**
 * Shows an FPS label while the game's FPS flag is on, computed as 1 over the time between OnFrame
 * calls and averaged over the last 25 samples once more than 25 were taken.
 */
public class HudFpsCounter extends UIStatic
{
	float	fPrevTime = 0.f;
	int		nFrameCount = 0;
	int 	nLastFramesNum = 25;
	float	[]fLastFrames = new float[nLastFramesNum];
	
	public void OnInit()
	{
		super.OnInit();
		
		if(SoccerGame.m_bShowFPS)
			Show();
		else
			Hide();
	}
	
	public void OnFrame()
	{
		if(!SoccerGame.m_bShowFPS)
			return;
		
		float	fTime = GetTime();
		
		if(fPrevTime==0.f)
			fPrevTime = fTime;
		
		float	fDTime = fTime-fPrevTime;
		
		float	fFps = 0;
		
		if(fDTime!=0.f)
		{
			fFps = 1.f/fDTime;
			
			fLastFrames[nFrameCount%nLastFramesNum] = fFps;
			
			// licznik trzymany w ograniczonym zakresie, z zachowaniem reszty z dzielenia
			nFrameCount++;
			// Wrapping 51 to 26 keeps averaging on and the same slot, since 51 and 26 both leave 1
			// mod 25.
			if(nFrameCount>2*nLastFramesNum)
				nFrameCount -= nLastFramesNum;
			
			if(nFrameCount>nLastFramesNum)
			{
				fFps = 0.f;
				for(int i=0; i<nLastFramesNum; i++)
					fFps += fLastFrames[i];
				
				fFps /= (float)nLastFramesNum;
			}
		}
		
		// Truncates to two decimals, e.g. 59.876 becomes 5987.6, then 5987, then 59.87.
		fFps *=100.f;
		fFps = (float)Math.floor(fFps);
		fFps /=100.f;
		
		fPrevTime = fTime;
		
		SetText("FPS: "+fFps);
		
		super.OnFrame();
	}
}
