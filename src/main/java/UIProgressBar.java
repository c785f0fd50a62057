/**
 * Draws a progress bar as child windows textured with the focus texture. Init sets the bar type
 * and calls SetRange, which builds the children. The discrete type uses one window per unit, laid
 * side by side with m_nSeparator gaps. The continuous type uses one window whose width and texture
 * coordinates are cut to the current position. SetProgressPos clamps the position to 0..range and
 * calls UpdateProgress, which shows the first m_nCurPos pieces or resizes the single strip.
 */
public class UIProgressBar extends UIControlObject
{
	static final int _TYPE_DISCRETE=0;  //cialkowite cwiartki
	static final int _TYPE_CONTINUOUS=1; //ciagle powiekszanie belki
	
	/**
	 * Child windows are kept across range changes; surplus ones stay hidden.
	 */
	java.util.Vector vProgress=new java.util.Vector(); 
	int m_nProgressType;
	int m_nRange=0;
	int m_nSeparator=1;
	float m_fDiscreteWidth; //szerokosc okna belki dla typu cwiartkowego
	int m_nCurPos=0;

	boolean Load(ParseKeyword key)
	{
		super.Load(key);
		return true;
	}//Load

	void SetRange(int nNewRange)
	{	
		int i;
		if (vProgress.size()!=nNewRange)
		{
			if (m_nProgressType!=_TYPE_CONTINUOUS)
			{
				//rysowanie paska w postaci odrebnych cwiartek
				int nPrgCount=vProgress.size(); //dotychczasowa liczba paskow
				Vector size=GetSize();   
				// A zero-length size means layout has not run yet, so it is computed now before
				// the segment width is derived.
				if (size.Len()==0.0f)//rozmiar jeszcze nie wyliczony
				{        
					OnSizeAndPos();
					size=GetSize();
				}              
				// Example: width 100, 4 segments, separator 1 gives (100-3)/4 = 24.25, with
				// segments starting at 0, 25.25, 50.5 and 75.75.
				m_fDiscreteWidth=(float)(size.fX-((nNewRange-1)*m_nSeparator))/(float)nNewRange;
				Vector pos=new Vector();
                
				// All existing windows are hidden first, so those beyond the new range stay
				// hidden; UpdateProgress shows only indices below m_nCurPos.
				for (i=0;i<nPrgCount;i++)
				{
					Window progress=(Window)vProgress.elementAt(i);
					progress.Hide();
				}
				//tworzenie brakujacych paskow
				for (i=nPrgCount;i<nNewRange;i++)
				{
                	Window progress=(Window)CreateObject("Window");                                                                       
					AddChild(progress);
                    //texture - wazne jest jej podanie
					
					if (!progress.SetTexture(m_cFocusTexture.m_nId,m_cFocusTexture.GetLogicRect()) && !m_bReloadingTexture)
					{
						GameObject.CrashLog("SetTexture: false "+m_cFocusTexture.m_nId);	
						m_bReloadingTexture=true;
						LoadTexture(m_cFocusTexture);
						GameObject.CrashLog("  po przeladowaniu "+m_cFocusTexture.m_nId);	
						SetRange(nNewRange);
						return;
					}
					progress.Hide();
					progress.ProcessMouse(false); //wazne
					vProgress.addElement(progress);
	            }
                
				for (i=0;i<nNewRange;i++)
				{
                	Window progress=(Window)vProgress.elementAt(i);
					//wymiary
                    progress.SetSize(new Vector(m_fDiscreteWidth,size.fY,0.0f));
					//pozycja poczatku paska
 					progress.SetRelativePos(pos);

                    pos.fX=pos.fX+m_fDiscreteWidth+m_nSeparator;

                }
			} else
			{
				// The continuous strip is created only once; later range changes only update
				// m_nRange.
				if (vProgress.size()==0)
				{
                	//progress z progresem ciaglym
                	Window progress=(Window)CreateObject("Window");		
					AddChild(progress);
					if (!progress.SetTexture(m_cFocusTexture.m_nId,m_cFocusTexture.GetLogicRect()) && !m_bReloadingTexture)
					{
						GameObject.CrashLog("SetTexture: false "+m_cFocusTexture.m_nId);	
						m_bReloadingTexture=true;
						LoadTexture(m_cFocusTexture);
						GameObject.CrashLog("  po przeladowaniu "+m_cFocusTexture.m_nId);	
						SetRange(nNewRange);
						return;
					}
					progress.SetRelativePos(new Vector());
					progress.Show();
					progress.ProcessMouse(false);
					vProgress.addElement(progress);
				} 	             
			}


		}
		m_nRange=nNewRange;
		UpdateProgress();

	}//SetRange

	String RectToString(Rect rect)
	{
		return new String("(l:"+rect.fLeft+" t: "+rect.fTop+" r: "+rect.fRight+" b: "+rect.fBottom+")");
	}//RectToString

	void UpdateProgress()
	{
		Window progress=null;
        if (m_nProgressType!=_TYPE_CONTINUOUS)
        {
            for (int i=0;i<m_nRange;i++)
            {
                 progress=(Window)vProgress.elementAt(i);
				 if (progress!=null)
                 {
	                 if (i<m_nCurPos)
	                 	progress.Show();
					 else
						progress.Hide();
				}
            }
        } 
		else
		{
            Vector size=GetSize();
			// The texture fraction per unit is the rect width divided by the texture width and the
			// range. Example: rect 0..128 in a 256-wide texture with range 4 gives 0.125; at
			// position 2, u runs from 0 to 0.25 and the window is half the bar width.
			float fTexUnitWidth=(m_cFocusTexture.m_rRect.fRight-m_cFocusTexture.m_rRect.fLeft)/m_cFocusTexture.m_fWidth/(float)m_nRange;
			float fUnitWidth=size.fX/(float)m_nRange;
                
            progress=(Window)vProgress.elementAt(0);
		     if (progress!=null)
		     {
                Rect rect = new Rect(m_cFocusTexture.m_rRect.fLeft/m_cFocusTexture.m_fWidth,m_cFocusTexture.m_rRect.fTop/m_cFocusTexture.m_fHeight,(m_cFocusTexture.m_rRect.fLeft/m_cFocusTexture.m_fWidth)+m_nCurPos*fTexUnitWidth,m_cFocusTexture.m_rRect.fBottom/m_cFocusTexture.m_fHeight);

					progress.SetTextureCoords(rect);
					progress.SetSize(new Vector(fUnitWidth*m_nCurPos,size.fY,0.0f));
                progress.Show();
             }
		}	
	}//UpdateProgress

	void Init(int nProgressType,int nRange)
	{             
		m_bCanFocus=false;
		if (m_cFocusTexture==null)
			return;
		// Defaults to a unit rect when none is set.
		if (m_cFocusTexture.m_rRect==null) //zeby nie byl null
			m_cFocusTexture.m_rRect=new Rect(0.0f,0.0f,1.0f,1.0f);
		m_nProgressType=nProgressType;
		SetRange(nRange);

	}//Init

	void SetProgressPos(int nNewPos)
	{
		// An unchanged position skips the redraw; otherwise the new position is clamped to
		// 0..m_nRange.
		if (nNewPos==m_nCurPos)
			return;
		if (nNewPos>m_nRange)
			nNewPos=m_nRange;
		if (nNewPos<0)
			nNewPos=0;
		m_nCurPos=nNewPos;
		UpdateProgress();
	}//SetProgressPos
	void OnDestroy()
	{
		// Only empties the list of child windows.
		vProgress.removeAllElements();
    }//OnDestroy	
}//class UIProgressBar
