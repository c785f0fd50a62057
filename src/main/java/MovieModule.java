/**
 * Plays a list of AVI files full-screen one after another, then finishes through EndLogo. OnCreate
 * builds the movie window and a hidden splash window, registers for keys and starts clip 0. The
 * end of each clip, whether the window reports it or a skip key forces it, runs MovieFinished,
 * which plays the next clip or queues EndLogo after the last one. m_nState chooses the intro or
 * outro list in PlayAvi, and LoadGame notifies SoccerGame only in the intro state.
 */
public class MovieModule extends Module
{
	//videos paths
	//intro
	String[] m_sIntroMovies   	= {"data/avi/techland.avi" };
	
	//outro
	String[] m_sOutroMovies   	= {"data/avi/techland.avi" };

	LogoWindow Splash		  	= null;
	
	MovieWindow screen  	  	= null;
	boolean bMoviePlaying		= false;
	int nCurAvi					= 0;
	int nAviCount;
	
	
	
	void PlayOutro(){
		m_nState = _STATE_OUTRO;
		nAviCount = m_sOutroMovies.length;
		nCurAvi = 0;
		PlayAvi(nCurAvi);
	}
	
	void MovieFinished(){

		DisableCallMethod("MovieFinished");
		DisableCallMethod("EndLogo");
		
		// The window's end notice and a skip key can both queue MovieFinished; once the first run
		// clears bMoviePlaying, the second one returns here, so no extra clip is skipped.
		if(!bMoviePlaying){			
			return;
		}
		
		screen.StopAVI();
		
		bMoviePlaying = false;
		
		nCurAvi++;
		if(nCurAvi < nAviCount){
			PlayAvi(nCurAvi);
		}else{
			CallMethodIn("EndLogo", 0f);
		}

	}
	
	
	void LoadGame(){
		//load main module
		
		if(m_nState == _STATE_INTRO){
			SoccerGame.game.EndIntroMovies();
		}
	}
	
	void SplashScreen(){
		screen.Hide();
		Splash.Show();
		ForceRender();
	}
	
	void DestroyScreen(){
		if(screen == null){
			return;
		}
		
		RemoveSprite(screen);
		screen.delete();
		screen = null;
	}
	
	void EndLogo(){
		DisableCallMethod("MovieFinished");
		DisableCallMethod("EndLogo");
		UnregisterKeyRequest();
		LoadGame();
	}

	//local data for movie module
	static final int _STATE_INTRO	= 0;
	static final int _STATE_OUTRO	= 1;
	
	int m_nState = _STATE_INTRO;
	
	void OnCreate( ){
		screen = (MovieWindow)CreateObject("MovieWindow");
		AddSprite(screen);
		screen.SetSize(new Vector(GetScreenWidth(), GetScreenHeight(),0));
		screen.Show();
		screen.SetModule(this);
		int nTex = screen.AddTexture("data/Textures/black.png");
		
		screen.SetTexture(nTex, new Rect(0,0,1,1));
		screen.SetPos(new Vector());
		
		
		RegisterKeyRequest();

		PlayAvi(nCurAvi);

		nAviCount = m_sIntroMovies.length;
		
		Splash = (LogoWindow)CreateObject("LogoWindow");
		AddSprite(Splash);
		Splash.Init( this );
		Splash.Hide();
		
	}
	
	void OnInputKey(int nKeyCode, boolean bKeyState, char nKeyAscii){
		
		// skip on release of Escape (1) or Space (57)
		if((!bKeyState) && ((nKeyCode == 1) || (nKeyCode == 57)) ){
			
			if(bMoviePlaying)
				CallMethodIn("MovieFinished", 0.0f);
			else
				CallMethodIn("EndLogo", 0.0f);
		}
	}
	
	void PlayAvi(int nAvi) {
		
		String[] sAviFiles = null;
		
		if(m_nState == _STATE_INTRO){
			sAviFiles = m_sIntroMovies;
		}else{
			sAviFiles = m_sOutroMovies;
		}
		
		// When the chosen list is empty or SoccerGame.m_bDebug is set, nothing plays and EndLogo
		// is queued at once.
		if (sAviFiles.length == 0 || SoccerGame.m_bDebug ) {
			CallMethodIn("EndLogo", 0.0f);
			
			return;
		}
		
		bMoviePlaying = true;
		
		String sAviFile 	= sAviFiles[nAvi];
		
		screen.Show();
		screen.PlayAVI(sAviFile, 0);
	}
	
}
