/**
 * Shows a row of dots as a skill level: the first dot comes from the layout, and the rest are
 * clones of a hidden pattern made from it. Each clone is attached as a child of the dot before it,
 * so each new dot is positioned relative to the previous one. SetRange rebuilds the row, and
 * SetValue switches the first nValue dots to their focus texture. OnInit must run first, because
 * it finds dot 0, builds the pattern and seeds m_vDots.
 */
public class UIProgressSkills extends UIControlObject {
	int						m_nValue=0;
	java.util.Vector		m_vDots=new java.util.Vector();
	UIControlObject	m_cDot0=null;
	UIControlObject	m_cPattern=null;
	int						m_nRange=0;
	float						m_fSeparator=0;
	/**
	 * Keys 2 to 7 set values 0 to 5, and key 8 rebuilds the row at five dots.
	 */
	void OnKeyPressed(int nkey,char c){
		switch(nkey){
			case 2:SetValue(0);break;
			case 3:SetValue(1);break;
			case 4:SetValue(2);break;
			case 5:SetValue(3);break;
			case 6:SetValue(4);break;
			case 7:SetValue(5);break;
			case 8:SetRange(5);break;
		}
	}
	void SetRange(int nRange){
		UIControlObject cDot=null;
		// Shares the slider width among nRange dots after taking out nRange-1 gaps of
		// m_fSeparator. For example, width 100, gap 5 and range 5 give (1-20/100)/5 = 0.16 logic
		// width per dot.
		m_cDot0.m_vLogicSize.fX=(1f-(m_fSeparator*(nRange-1))/GetSize().fX)/nRange;
		m_nRange=nRange;
		m_cDot0.OnSizeAndPos();
		// Walks down to index 1 only, so dot 0 from the layout is kept and every clone is removed.
		for(int i=m_vDots.size()-1;i>0;i--){
			if(SoccerGame.m_bDebug)
				GameObject.CrashLog("removing "+i+" dot\n");
			cDot=(UIControlObject)(m_vDots.elementAt(i));
			if(cDot!=null){
				cDot.Remove();
				cDot.delete();
				cDot=null;
			}
			m_vDots.removeElementAt(i);
		}
		for(int i=1;i<nRange;i++){
			cDot=(UIControlObject)(CreateObject("UIControlObject"));
			cDot.Copy(cDot,m_cPattern);
			cDot.m_cSupervisor=this;
			cDot.SetVisible(true);
			// The X position is relative to the previous dot, so 1 dot width plus the gap in dot
			// widths places the new dot just after it. For example, a 16-wide dot with gap 5 gives
			// 1.3125.
			cDot.m_vLogicPos.fX=1f+(m_fSeparator/m_cDot0.GetSize().fX);
			((UIControlObject)(m_vDots.elementAt(m_vDots.size()-1))).AddElement(cDot);
			m_vDots.addElement(cDot);
			Reload();
			cDot.Reload();
			cDot.Show();
		}
	}
	void SetValue(int nValue){
		UIControlObject cDot=null;
		// m_nRange must not exceed m_vDots.size(). Dots with index below nValue are lit, so 0
		// lights none and 3 lights dots 0 to 2.
		for(int i=0;i<m_nRange;i++){
			cDot=(UIControlObject)(m_vDots.elementAt(i));
			if(i<nValue)
				cDot.SetTexture(cDot.m_cFocusTexture);
			else
				cDot.SetTexture(cDot.m_cNormalTexture);
		};
	}
	public void OnInit(){
		super.OnInit();
		m_cDot0=(UIControlObject)(GetElem("ID_DOT_0"));
		m_cPattern=(UIControlObject)(CreateObject("UIControlObject"));
		m_cPattern.Copy(m_cPattern,m_cDot0);
		m_cPattern.m_bParentSizingX=true;m_cPattern.m_bParentSizingY=true;
		m_cPattern.m_vLogicSize.fY=1f;
		m_cPattern.m_vLogicSize.fX=1f;
		m_cPattern.m_bParentPositionig=true;m_cPattern.m_bParentCenteringY=true;m_cPattern.m_vLogicPos = new Vector(1f,0f,0f);
		m_cPattern.SetVisible(false);
		// Dot 0 must be in m_vDots before SetRange, which attaches the first clone to the last
		// element.
		m_vDots.addElement(m_cDot0);
		OnSizeAndPos();
		SetRange(5);
	}
}
