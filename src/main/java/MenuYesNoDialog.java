/**
 * Yes/no question dialog that reports the answer back to an owner interface. A caller sets the
 * owner with SetOwner, and Init stores the question ID and texts and pushes them into the
 * controls. OnInit must run before Init, because ApplyTexts uses the controls that OnInit looks
 * up. A command 0 from ID_YES or ID_NO calls the owner's OnYesFromDlg or OnNoFromDlg with the
 * stored ID. OnDestroy drops the owner reference.
 */
public class MenuYesNoDialog extends SoccerUserInterface {
	int							m_nID					= -1;
	
	String						m_sTitle				= null;
	String						m_sQuestion				= null;
	String						m_sBtnYesText			= null;
	String						m_sBtnNoText			= null;
	SoccerUserInterface			m_cWndOwner				= null;		//	this one is notified with question ID and answer
	UIButton					m_cBtnYes				= null;
	UIButton					m_cBtnNo				= null;
	UIStatic					m_cQuestion				= null;
	UIStatic					m_cTitle				= null;
	
	
	MenuYesNoDialog()
	{
		m_sFiles = new String[]{ "data\\menu\\scr\\YesNoDlg640.scr", 
								 "data\\menu\\scr\\YesNoDlg.scr",
								 "data\\menu\\scr\\YesNoDlg1024.scr"	};
	}
	
	void OnUICommand(UIWindow cSender, int nCommand)
	{
		super.OnUICommand(cSender, nCommand);
		
		// The owner is called directly here, so SetOwner must have been called before a button is
		// pressed, and no answer can be delivered after OnDestroy.
		if(nCommand == 0){
			int nID = -1;
			if(cSender.m_sId.equals("ID_YES"))
			{
				m_cWndOwner.OnYesFromDlg(m_nID);
			}
			if(cSender.m_sId.equals("ID_NO"))
			{
				m_cWndOwner.OnNoFromDlg(m_nID);
			}
		}
	}
	void SetOwner(SoccerUserInterface cNewOwner)
	{
		m_cWndOwner = cNewOwner;
	}
	
	void ApplyTexts()
	{
		m_cQuestion.SetText(m_sQuestion);
		m_cBtnYes.SetText(m_sBtnYesText);
		m_cBtnNo.SetText(m_sBtnNoText);
		m_cTitle.SetText(m_sTitle);
	}
		
	public void OnInit() {
		super.OnInit();
		m_cBtnYes		= (UIButton)GetElem("ID_YES");
		m_cBtnNo		= (UIButton)GetElem("ID_NO");
		m_cTitle		= (UIStatic)GetElem("ID_FRAME");
		m_cQuestion		= (UIStatic)GetElem("ID_QUESTION");
		
		// Staggers the buttons so No slides in 0.075 after Yes.
		this.AddToSlideIn( m_cBtnYes, 0.0f );
		this.AddToSlideIn( m_cBtnNo, 0.075f );
    }//	OnInit()	
	
	SoccerUserInterface GetOwner()
	{	
	return m_cWndOwner;
	}
	
	void Init(		int		nID, 
					String	sTitle, 
					String	sQuestion, 
					String	sBtnYes, 
					String	sBtnNo	)
	{
		this.m_nID				= nID;
		this.m_sTitle			= sTitle;
		this.m_sQuestion		= sQuestion;
		
		// A null button text falls back to the localized default label.
		if(sBtnYes != null)		this.m_sBtnYesText = sBtnYes;
		else					this.m_sBtnYesText = Text.Get("&MenuYes&");
		
		if(sBtnNo != null)		this.m_sBtnNoText  = sBtnNo;
		else					this.m_sBtnNoText  = Text.Get("&MenuNo&");
		
		this.ApplyTexts();
		this.SetAlpha(0.75f);
		
	}//void Init...(...)
	
	public void OnDestroy() {
		this.m_cWndOwner = null;
    }
	
}//	class MenuYesNoDialog
