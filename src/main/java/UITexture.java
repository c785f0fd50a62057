/**
 * Describes one texture image, its file name and an optional source rectangle in the image's own
 * units. The rectangle is converted to 0-to-1 coordinates on request. A texture built with a
 * window can copy another texture, registering the file with that window through AddTexture.
 */
public class UITexture{
	int m_nId=0;
	String m_sFileName=null;
	float m_fWidth=0.f;float m_fHeight=0.f;
	Rect m_rRect=null;
	UIWindow m_cWindow=null;
	void SetRect(float fWidth,float fHeight,float fLeft,float fTop,float fRight,float fBottom){
		m_fWidth=fWidth;
		m_fHeight=fHeight;
		m_rRect=new Rect(fLeft,fTop,fRight,fBottom);
	}
	void SetRect(float fWidth,float fHeight,Rect cRect){
		m_fWidth=fWidth;
		m_fHeight=fHeight;
		m_rRect=new Rect(cRect.fLeft,cRect.fTop,cRect.fRight,cRect.fBottom);
	}
	Rect GetLogicRect(){
		if(m_rRect==null)return null;
		// Divides by the image size, so width and height must be nonzero. For example, image
		// 256x128 and rectangle (64,32,128,96) give (0.25,0.25,0.5,0.75).
		float fLeft=m_rRect.fLeft/m_fWidth;
		float fTop=m_rRect.fTop/m_fHeight;
		float fRight=fLeft+(m_rRect.fRight-m_rRect.fLeft)/m_fWidth;
		float fBottom=fTop+(m_rRect.fBottom-m_rRect.fTop)/m_fHeight;
		return new Rect(fLeft,fTop,fRight,fBottom);
	}
	UITexture(UIWindow cWnd){m_cWindow=cWnd;}
	UITexture
	(
		String sFileName,
		float fWidth,float fHeight,
		float fLeft,float fTop,
		float fRight,float fBottom)
	{
		m_sFileName=sFileName;
		m_fWidth=fWidth;
		m_fHeight=fHeight;
		m_rRect=new Rect(fLeft,fTop,fRight,fBottom);
	}
	void CopyTexture(UITexture cTex){
		// Does nothing when the source has no file name. Otherwise m_cWindow must be set, which
		// only the one-argument constructor does.
		if(cTex.m_sFileName!=null){
			m_sFileName=new String(cTex.m_sFileName);
			m_nId=m_cWindow.AddTexture(m_sFileName);
			CopyParams(cTex);
		}
	}
	boolean Equal(UITexture cTex){
		if(cTex==null)return false;
		// This texture's file name must be non-null. Sizes and rectangles are compared only when
		// both have a rectangle, and a rectangle on just one side makes them unequal.
		if(!m_sFileName.equals(cTex.m_sFileName))return false;
		if(m_rRect!=null&&cTex.m_rRect==null||cTex.m_rRect!=null&&m_rRect==null)return false;
		if(m_rRect!=null&&cTex.m_rRect!=null){
			if((m_fWidth!=cTex.m_fWidth)||(m_fHeight!=cTex.m_fHeight)||(m_rRect.fLeft!=cTex.m_rRect.fLeft)
			||(m_rRect.fTop!=cTex.m_rRect.fTop)||(m_rRect.fRight!=cTex.m_rRect.fRight)||(m_rRect.fBottom!=cTex.m_rRect.fBottom))
				return false;
		};
		return true;
	}
	void CopyParams(UITexture cTex){
		// A source without a rectangle leaves this texture's size and rectangle unchanged.
		if(cTex.m_rRect!=null){
			m_fWidth=cTex.m_fWidth;m_fHeight=cTex.m_fHeight;new Rect();
			SetRect(cTex.m_fWidth,cTex.m_fHeight,cTex.m_rRect);
		}
	}
};
