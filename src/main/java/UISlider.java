/**
 * Horizontal slider that maps the mouse X to a value between m_fRangeMin and m_fRangeMax and
 * centres the thumb button on that value. A left-button press captures the mouse and enters
 * LBDownState, so drags keep updating even outside the control; releasing the button returns to
 * IdleState, which frees the capture. Each update first sends command 7 to the slider.
 */
public class UISlider extends UIControlObject {
	float				m_fRangeMin=0;
	float				m_fRangeMax=100;
	float				m_fRange=100;
	float				m_fPos=0;
	UIButton		m_btnThumb=null;
	UIWindow m_wndBkg=null;
	Vector vPrevSize=null;
	public void SetSize(Vector vSize){
		// Ignores resizes before init and repeated identical sizes. Otherwise it stores its own
		// copy and stretches the background to the full slider at its relative origin.
		if(!m_bInited)
			return;
		if(vPrevSize!=null)if(vPrevSize.IsEqual(vSize))
			return;
		vPrevSize=new Vector(vSize);
		super.SetSize(vSize);
		m_wndBkg.SetSize(vSize);
		m_wndBkg.SetRelativePos(new Vector());
		m_wndBkg.UpdateLogicSizeAndPos(vSize,m_wndBkg.GetPos());
	}
	float GetSliderPos(){return m_fPos;}
	float PosXScreenToSlider(float fX){
 		Vector vSize=GetSize();
		Vector vPos=GetPos();
		// Converts screen X to a slider value. For example, slider X 10, width 200, range 0 to 100
		// and fX 110 give an offset of 100, and 100*(100/200) = 50.
		float fPos=fX-vPos.fX;
		if(fPos<0.f)fPos=0.f;
		if(fPos>vPos.fX+vSize.fX)fPos=vPos.fX+vSize.fX;
		return m_fRangeMin+fPos*(m_fRange/vSize.fX);
	}
	/**
	 * m_fRange becomes a divisor in both mappings, so min and max must differ.
	 */
	void SetRange(float fRangeMin,float fRangeMax){
		m_fRangeMin=fRangeMin;
		m_fRangeMax=fRangeMax;
		m_fRange=m_fRangeMax-m_fRangeMin;
	}
	public class IdleState extends State{
		public void OnEnter(){ClearCaptureMouse();}
	};
	public class LBDownState extends State{
		public void OnEnter(){CaptureMouse();}
		public void OnMouseMove(float fX,float fY,int nButtons){
			Command(UISlider.this,7);
			SetSliderPos(PosXScreenToSlider(fX));
		}
		void OnLBUpOut(float fX,float fY){
			SetState("IdleState");
		}
		public void OnMouseMoveOut(float fX,float fY,int nButtons){
			Command(UISlider.this,7);
			SetSliderPos(PosXScreenToSlider(fX));
		}
		void OnLBUp(float fX,float fY){
			SetState("IdleState");
		}
		void OnMouseLeave(float fX,float fY){}
	};
	public void OnInit(){
		super.OnInit();
		m_btnThumb=(UIButton)GetElem("ID_THUMB");
		m_btnThumb.OnSizeAndPos();
		m_wndBkg=GetElem("ID_BKG");
		SetRange(0,100);
	}
	public void OnLBDown(float fX,float fY){
		Command(this,7);
		SetSliderPos(PosXScreenToSlider(fX));
		SetState("LBDownState");
	}
	void SetSliderPos(float fPos){
		// Values outside the range are clamped before being stored.
		if(fPos<m_fRangeMin)fPos=m_fRangeMin;
		if(fPos>m_fRangeMax)fPos=m_fRangeMax;
		m_fPos=fPos;
		Vector vSize=GetSize();
		Vector vThumbPos=m_btnThumb.GetPos();
		// Value 50 on a slider at X 10, width 200 and range 100 gives 10+50*2 = 110. Half the
		// thumb width is then subtracted, so the thumb's centre sits on that point.
		vThumbPos.fX=GetPos().fX+(fPos-m_fRangeMin)*(vSize.fX/m_fRange);
		Vector vThumbSize=m_btnThumb.GetSize();
		vThumbPos.fX-=vThumbSize.fX/2f;
		m_btnThumb.SetPos(vThumbPos);
		m_btnThumb.UpdateLogicSizeAndPos(vThumbSize,m_btnThumb.GetPos());
	}
};
