/**
 * Builds a menu from parsed keywords, turning each MenuButton entry into a button of the class it
 * names. An entry becomes either a pattern for later entries or a child button, often copied from
 * an existing pattern first. Only enabled Standard-role buttons take focus. Commands 0 to 2 are
 * turned into commands 5 or 6 on the current member or on the sender.
 */
public class UIMenu extends UIControlObject
{                
	UIMenuButton m_cInitBtn=null;

	//zwraca czy mozna skoncentorwac wybrany wskaznike na obiekcie wnd
	boolean CanFocus(UIWindow wnd)
	{
		if (!m_bActive)
			return false;
		// Info-role buttons are disabled when loaded, and CanFocus refuses every role except
		// Standard.
		if (wnd instanceof UIMenuButton)
		{                                  
			if (((UIMenuButton)wnd).m_sRole.equals("Standard"))
			{
				if (((UIButton)wnd).m_bDisabled)
					return false;
				else
					return true;
			}
		}
		
		return false;

	}//CanFocus

	boolean Load(ParseKeyword wndKey)
	{
		for (ParseKeyword paramKey=wndKey.GetChild();paramKey!=null;paramKey=paramKey.GetNext())
		{
			if (paramKey.Equals("MenuButton"))
				LoadOption(paramKey);			
		}
		// Buttons are created before the base class loads the window's other keywords.
		super.Load(wndKey);
		return true;
	}//Load

	void OnUICommand(UIWindow cSender,int nCommand)
	{
		if (!m_bActive)
			return;
		super.OnUICommand(cSender,nCommand);
		// Commands 0 and 1 become commands 5 and 6 on the current member, and command 2 becomes 5
		// on the sender itself.
		if (nCommand==0 && m_cCurrMember!=null)
			Command(m_cCurrMember,5);
		if (nCommand==1 && m_cCurrMember!=null)
			Command(m_cCurrMember,6);
        if (nCommand==2)
            Command(cSender,5);
	}

	void OnCreate()
	{
		super.OnCreate();
	}

	UIMenuButton LoadOption(ParseKeyword key)
	{
		// Parameters 0 to 4 give the class name, id, text, role and definition type.
		String sClassName=key.GetSParam(0);
		UIMenuButton btn=(UIMenuButton)CreateUIObject(sClassName);
		btn.m_sClassName=sClassName;
		btn.m_sId=key.GetSParam(1);
		btn.m_sText=key.GetSParam(2);
		btn.m_sRole=key.GetSParam(3);
		btn.m_sDefType=key.GetSParam(4);
		btn.m_cSupervisor=this;
		// An id of Standard or Info registers the button as a pattern for later entries instead of
		// adding it as a child.
		if (btn.m_sId.equals("Standard"))
     	{              
			if (btn.m_sDefType.equals("Regular"))
			{
				UIButton cPattBtn=(UIButton)m_cSupervisor.GetPattern("Button");
				if (cPattBtn!=null) //nie wiem czemu, ale czasem nie istnieje
				{
					// The pattern is copied first and the keyword is loaded afterwards, so the
					// keyword's values override the pattern's. Without a pattern the button is
					// neither registered nor added, but it is still returned.
					cPattBtn.Copy(btn,cPattBtn);
					btn.Load(key);
					AddPattern(btn);
				}
			}
			if (btn.m_sDefType.equals("Specific"))
				if (btn.Load(key))
					AddPattern(btn);
		}
		else if (btn.m_sId.equals("Info"))
		{
			if (btn.m_sDefType.equals("Regular"))
			{
				UIButton cPattBtn=(UIButton)m_cSupervisor.GetPattern("Button");
				if (cPattBtn!=null) //nie wiem czemu, ale czasem nie istnieje
				{
					cPattBtn.Copy(btn,cPattBtn);
					btn.Load(key);
					AddPattern(btn);
				}
			}
			if (btn.m_sDefType.equals("Specific"))
			{
				btn.Load(key);
				AddPattern(btn);
			}
		}
		else
		{
			// Children use this menu's own patterns before the supervisor's Button pattern. Info
			// looks for Info, then Standard, then Button.
			if (btn.m_sDefType.equals("Regular"))
			{
				if (btn.m_sRole.equals("Standard"))
				{
					UIButton cPattBtn=(UIMenuButton)GetPattern("Standard");
					if (cPattBtn==null)
						cPattBtn=(UIButton)m_cSupervisor.GetPattern("Button");
					if (cPattBtn!=null) //nie wiem czemu, ale czasem nie istnieje
					{
						cPattBtn.Copy(btn,cPattBtn);
						btn.Load(key);
						AddChild(btn);
					}
				}
				if (btn.m_sRole.equals("Info"))
				{
					UIButton cPattBtn=(UIButton)GetPattern("Info");
					if (cPattBtn==null)
					{
						cPattBtn=(UIButton)GetPattern("Standard");
						if (cPattBtn==null)
							cPattBtn=(UIButton)m_cSupervisor.GetPattern("Button");
					}
					if (cPattBtn!=null) //nie wiem czemu, ale czasem nie istnieje
					{
						cPattBtn.Copy(btn,cPattBtn);
						btn.Load(key);
						btn.m_bDisabled=true;
						AddChild(btn);
					}
				}
				if (btn.m_sRole.equals("Init"))
				{
					UIButton cPattBtn=(UIButton)GetPattern("Standard");
					if (cPattBtn==null)
						cPattBtn=(UIButton)m_cSupervisor.GetPattern("Button");
					if (cPattBtn!=null) //nie wiem czemu, ale czasem nie istnieje
					{
						cPattBtn.Copy(btn,cPattBtn);
						btn.Load(key);
						// Each Init entry overwrites m_cInitBtn, so the last one loaded is kept.
						m_cInitBtn=btn;
						AddChild(btn);						
					}
				}
				
			}
			// Specific buttons use no pattern and are added only when their own Load succeeds. A
			// Regular entry with any other role is never added.
			if (btn.m_sDefType.equals("Specific"))
			{
				if (btn.Load(key))
				{
					if (btn.m_sRole.equals("Init"))
						m_cInitBtn=btn;
					else if (btn.m_sRole.equals("Info"))
						btn.m_bDisabled=true;
					AddChild(btn);
				}
			}
		}
		return btn;
	}//LoadOption
}//class UIMenu
