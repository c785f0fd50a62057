/**
 * Shows a loading screen with a progress bar that follows a 0..1 load fraction. OnInit registers
 * this screen in SoccerGame and binds the bar, so it must run before Show or any progress
 * callback.
 */
public class LoadingScreen extends SoccerUserInterface
{
    UIProgressBar m_cProgress=null;
     
    void OnLoadingProgress(float fProgress)
    {	// callback obciazenia ladowaniem 0..1 (0..100%)
    	// The fraction is scaled and truncated, so 0.437 gives 43.
    	m_cProgress.SetProgressPos((int)(fProgress*100.0f));
     
        ForceRender();
    }    
     
    LoadingScreen()
    {
        m_sFiles = new String[] 
    	    {	"data\\menu\\scr\\Loading640.scr",	// screen dla 640x480
    		"data\\menu\\scr\\Loading.scr",
    		"data\\menu\\scr\\Loading1024.scr"
    	    };
     }
     
    public void OnInit()
    {
        super.OnInit();
    	SoccerGame.m_cLoadingScreen = this;
     
    	m_cProgress = (UIProgressBar)GetElem("ID_PROGRESS");
    	m_cProgress. Init(1,100);
    }

    public void Show() 
    { 
	    OnLoadingProgress(0.0f);
     
    	super.Show(); 
    }
} // class LoadingScreen
