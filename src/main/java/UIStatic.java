/**
 * Text window that keeps its text, font, alignment flags, colour and alpha, and redraws through
 * DisplayText whenever one of them changes. When the window has frame sprites, the text is drawn
 * by a child Sprite that follows the window's size, position, rotation, visibility and stacking.
 * Otherwise it is drawn by the base window. m_vCurTextColor and m_fCurTextAlpha are the values
 * actually drawn, while m_vTextColor and m_fTextAlpha hold loaded or copied settings. An optional
 * UIFlyText child is created on first use.
 */
class UIStatic extends UIWindow{
	Sprite m_cFramedWindowTextSprite=null;
	String m_sText=null;
	Vector m_vCurTextColor=null;
	Vector m_vTextColor=null;
	float m_fTextAlpha=1f;
	float m_fCurTextAlpha=1f;
	String m_sFontId=null;
	int m_nTextPosFlags=ESpriteText.VERT_MIDDLE|ESpriteText.HORIZ_MIDDLE;
	UIFlyText m_cFlyText=null;
	/**
	 * Blanks the base window's text while a size effect runs; OnEffectSizeEnd redraws it.
	 */
	public void OnEffectSizeStart(){super.DisplayText("");}
	void SetTextAlpha(float fA){m_fCurTextAlpha=fA;DisplayText();}

	public void SetSize(Vector v){
		super.SetSize(v);
		if(m_cFramedWindowTextSprite!=null){
			m_cFramedWindowTextSprite.SetSize(v);
		}
	}
	public void SetTextColorV(Vector color){
		m_vCurTextColor.Set(color);
		DisplayText();
	}
	boolean Load(ParseKeyword key){
		// Each recognised child keyword is stored and applied at once. Unknown keywords are left
		// for super.Load.
		for(ParseKeyword paramKey=key.GetChild();paramKey!=null;paramKey=paramKey.GetNext()){
			if(paramKey.Equals("Text")){
				m_sText=paramKey.GetSParam(0);
				SetText(m_sText);
			};
			if(paramKey.Equals("TextAlpha"))SetAlphaForText(paramKey.GetFParam(0));
			if(paramKey.Equals("TextColor")){
				float r=paramKey.GetFParam(0);
				float g=paramKey.GetFParam(1);
				float b=paramKey.GetFParam(2);
				m_vTextColor=new Vector(r,g,b);
				SetTextColor(m_vTextColor.fX,m_vTextColor.fY,m_vTextColor.fZ,m_fTextAlpha);
			}
			if(paramKey.Equals("Font")){
				m_sFontId=paramKey.GetSParam(0);
				SetFont(m_sFontId);
			};
			if(paramKey.Equals("TextPosFlags")){
				m_nTextPosFlags=paramKey.GetIParam(0);
				SetTextPosFlags(m_nTextPosFlags);
			};
			if(paramKey.Equals("TextAlpha"))SetAlphaForText(paramKey.GetFParam(0));
		}
		super.Load(key);
		// The framed text sprite can only be made after super.Load, which is where the frame
		// sprites come from.
		if(m_FrameSprites!=null){CreateFramedWindowTextSprite();}
		return true;
	}
	public void SetPos(Vector v){
		super.SetPos(v);
		if(m_cFramedWindowTextSprite!=null){
			m_cFramedWindowTextSprite.SetPos(v);
		}
	}
	public void SetTextPosFlags(int nFlags){
		m_nTextPosFlags=nFlags;
		DisplayText();
	}
	void SetAlphaForText(float fA){m_fTextAlpha=fA;}
	String GetText(){return m_sText;}
	void Copy(UIWindow cWndDest,UIWindow cWndSrc){
		UIStatic cDest=(UIStatic)cWndDest;
		UIStatic cSrc=(UIStatic)cWndSrc;
		super.Copy(cDest,cSrc);//Before CreateFramedWindowTextSprite()
		// The text colour is duplicated, so the two windows do not share one Vector.
		if(cSrc.m_vTextColor!=null){
			cDest.m_vTextColor=new Vector(cSrc.m_vTextColor);
		}
		else
			cDest.m_vTextColor=null;
		cDest.m_sFontId=cSrc.m_sFontId;
		cDest.m_nTextPosFlags=cSrc.m_nTextPosFlags;
		cDest.m_sText=cSrc.m_sText;
		cDest.SetAlphaForText(cSrc.m_fTextAlpha);
		if(m_FrameSprites!=null){cDest.CreateFramedWindowTextSprite();}
	}
	public void OnInit(){
		super.OnInit();
		if(m_sFontId==null){
			// If no font came from Load or Copy, the default font is used so that DisplayText can
			// draw.
			m_sFontId=Fonts.GetDefaultFont();
			SetFont(m_sFontId);
		}
	}
	void CreateFramedWindowTextSprite(){
		// Only one framed text sprite is made. It starts with the window's current size, position,
		// colour and font.
		if(m_cFramedWindowTextSprite!=null){
			return;
		}
		m_cFramedWindowTextSprite=(Sprite)(CreateObject("Sprite"));
		
		m_cFramedWindowTextSprite.SetSize(GetSize());
		m_cFramedWindowTextSprite.SetPos(GetPos());
		
		m_cFramedWindowTextSprite.SetTextColor(m_vCurTextColor.fX,m_vCurTextColor.fY,m_vCurTextColor.fZ,m_fCurTextAlpha);
		m_cFramedWindowTextSprite.SetFont(m_sFontId);
		AddChild(m_cFramedWindowTextSprite);
		// Raised above the frame sprites so the text is not covered.
		m_cFramedWindowTextSprite.MoveTop();
		m_cFramedWindowTextSprite.Show();
	}
	
	public void Hide(){
		if(m_cFramedWindowTextSprite!=null)
			m_cFramedWindowTextSprite.Hide();
		super.Hide();
	}	
	public void SetTextColor(float fR,float fG,float fB){
		m_vCurTextColor.fX=fR;
		m_vCurTextColor.fY=fG;
		m_vCurTextColor.fZ=fB;
		DisplayText();
	}
	public void SetTextColor(float r,float g,float b,float a){
		m_vCurTextColor.fX=r;m_vCurTextColor.fY=g;m_vCurTextColor.fZ=b;m_fCurTextAlpha=a;
		DisplayText();
	}
	public void MoveTop(){
		super.MoveTop();
		if(m_cFramedWindowTextSprite!=null)
			m_cFramedWindowTextSprite.MoveTop();
	}
	
	public boolean SetFont(String sFontID){
		// Stores a copy of the font ID and returns whether DisplayText applied it.
		m_sFontId=new String(sFontID);
		return DisplayText();
	}
	void SetText(String sText){
		m_sText=sText;
		DisplayText();
	}
	void SetFlyText(String sText,int nFlyMode,Vector vBorderSize){
		GameObject.LogLine(" SetFlyText ");
		if(m_cFlyText==null)
			CreateFlyText();
		m_cFlyText.m_nFlyTextMode=nFlyMode;
		m_cFlyText.SetTextColor(0,0,0);
		m_cFlyText.SetText(sText);
		m_cFlyText.SetLogicSize(vBorderSize);
		m_cFlyText.Fly();
	}
	void SetFlyText(){
		if(m_cFlyText!=null)
			m_cFlyText.Fly();
	}
	void StopFlyText(){
		if(m_cFlyText!=null)
			m_cFlyText.StopFly();
	}
	public void Reload(){
		super.Reload();
		DisplayText();
	}
	void SetFlyTextParam(int nFlyTextMode,boolean bFlyWrap,float fFlyWrapTime,float fFlyTextTime){
		if(m_cFlyText==null)
			CreateFlyText();
		m_cFlyText.m_nFlyTextMode=nFlyTextMode;
		m_cFlyText.m_bFlyWrap=bFlyWrap;
		m_cFlyText.m_fFlyWrapTime=fFlyWrapTime;
		m_cFlyText.m_fFlyTextTime=fFlyTextTime;
	}
	public Vector GetTextExtent(String sText){
		if(m_cFramedWindowTextSprite==null)
			return super.GetTextExtent(sText);
		return m_cFramedWindowTextSprite.GetTextExtent(sText);
	}
	public void SetTextPos(float fX,float fY){
		if(m_cFramedWindowTextSprite==null)
			super.SetTextPos(fX,fY);
		else
			m_cFramedWindowTextSprite.SetTextPos(fX,fY);
	}
	public Vector GetTextPos(){
		if(m_cFramedWindowTextSprite==null)
			return super.GetTextPos();
		else
			return m_cFramedWindowTextSprite.GetTextPos();
	}
	float GetAlphaForText(){return m_fTextAlpha;}
	boolean DisplayText(){
		// Returns false and draws nothing until the window is active, initialised and has a font.
		// Setters still store their values, so Reload or OnEffectSizeEnd draws them later.
		if(!m_bActive||!m_bInited)return false;
		if(m_sFontId==null)return false;
		boolean bRet=false;
		if(m_sText!=null)
		{
			if(m_cFramedWindowTextSprite==null){
				bRet=super.SetFont(m_sFontId);super.SetTextPosFlags(m_nTextPosFlags);
				super.SetTextColor(m_vCurTextColor.fX,m_vCurTextColor.fY,m_vCurTextColor.fZ,m_fCurTextAlpha);
			}
			else{
				bRet=m_cFramedWindowTextSprite.SetFont(m_sFontId);
				m_cFramedWindowTextSprite.SetTextPosFlags(m_nTextPosFlags);
				m_cFramedWindowTextSprite.SetTextColor(m_vCurTextColor.fX,m_vCurTextColor.fY,m_vCurTextColor.fZ,m_fCurTextAlpha);
			}
			String sText=new String(m_sText);
			// Text starting with '&' is a key looked up in the text table
			if(sText.startsWith("&")){
				// Drops the first and the last character, and uses what remains as the lookup key.
				sText=m_sText.substring(1,m_sText.length()-1);
				sText=Text.Get(sText);
			}
			DisplayText(sText);
		};
		return bRet;
	}
	public void DisplayText(String sText){
		if(m_cFramedWindowTextSprite==null)
			super.DisplayText(sText);
		else
		m_cFramedWindowTextSprite.DisplayText(sText);
	}
	public void SetRotation(float Angle){
		super.SetRotation(Angle);
		if(m_cFramedWindowTextSprite!=null)
			m_cFramedWindowTextSprite.SetRotation(Angle);
	}
	public void Show(){
		if(m_cFramedWindowTextSprite!=null)
			m_cFramedWindowTextSprite.Show();
		
		super.Show();
	}
	void OnCreate(){
		// Both colours default to white and must exist before anything runs, since the colour
		// setters and DisplayText write into m_vCurTextColor.
		m_vCurTextColor=new Vector(1f,1f,1f);
		m_vTextColor=new Vector(1f,1f,1f);
		super.OnCreate();
	}
	public void OnEffectSizeEnd(){DisplayText();}
	void CreateFlyText(){
		m_cFlyText=(UIFlyText)(CreateObject("UIFlyText"));
		AddChild(m_cFlyText);
		m_cFlyText.OnInit();
	}
	public void OnFrame(){
		// Frames that arrive before initialisation are skipped.
		if(!m_bInited)
			return;
		super.OnFrame();
	}
}
