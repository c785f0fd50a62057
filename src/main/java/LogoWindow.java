/**
 * Builds a window with a background texture stretched over it and a child window that shows a logo
 * at a fixed pixel size. Init sizes the logo from the screen resolution at the time it runs.
 */
public class LogoWindow extends Window
{
	int   bkTex0 = -1;	
	String m_TexName = "Data/Textures/green2.png";
        
        String m_TexLogo = "Data/Menu/p_Logo.png";
        Vector m_vTexLogoSize = new Vector(256.0f,128.0f,0.0f);
        
	Window m_wndLogo = null;
        
	void Init(Module mod)
	{
            	// Dodaje tlo dla caloego ekranu
            	bkTex0 = AddTexture(m_TexName, true, true);	
                    SetTexture(bkTex0, new Rect(0.0f,0.0f,1.0f,1.0f));

                m_wndLogo = (Window)(CreateObject( "Window" ));
                m_wndLogo.SetName("LogoWindow");
                m_wndLogo.SetModule(mod);                                 
	        AddChild(m_wndLogo);	
      
                int nTex = m_wndLogo.AddTexture(m_TexLogo, true, true);
                m_wndLogo.SetTexture(nTex,new Rect(0.0f,0.0f,1.0f,1.0f));
                
                int nScreenHeight = GameObject.GetScreenHeight();
                int nScreenWidth  = GameObject.GetScreenWidth();
       
                // Pixel size over screen size gives a fraction, so 256x128 on a 1024x768 screen
                // becomes 0.25 by about 0.167, at position 0.5, 0.5.
                m_wndLogo.SetSizeAndPos( m_vTexLogoSize.fX/nScreenWidth,m_vTexLogoSize.fY/nScreenHeight,0.5f, 0.5f, true);
                m_wndLogo.Show();
                
                m_wndLogo.GetSize();
                
                // The parent window takes the whole screen, with size 1,1 at position 0,0.
                SetSizeAndPos(1f,1f, 0, 0 ,false);
         	RefreshSetSizeAndPos();	
	   
	    	SetAlphaForAll( 1.0f);
        }
}
