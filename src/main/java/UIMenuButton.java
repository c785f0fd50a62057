/**
 * A button for menu entries that can take focus, is positioned by its parent and has the role
 * Standard until a loader sets another.
 */
public class UIMenuButton extends UIButton
{
	String m_sRole=null;

	void SetFocus(boolean bActive)
	{
		super.SetFocus(bActive);

	}//SetFocus

	UIMenu GetMenu()
	{
    	if (m_cSupervisor instanceof UIMenu)
			return (UIMenu)m_cSupervisor;
		return null;
	}//GetMenu

	boolean Load(ParseKeyword key)
	{
		return super.Load(key);

	}//Load

	void Copy(UIWindow cWndDest,UIWindow cWndSrc)
	{
		UIMenuButton cDest,cSrc;
		// Both casts throw ClassCastException unless both windows are UIMenuButtons.
		cDest=(UIMenuButton)cWndDest;
		cSrc=(UIMenuButton)cWndSrc;
		super.Copy(cDest,cSrc);

	}//Copy

	void OnCreate()
	{
		super.OnCreate();
		m_bCanFocus=true;  //nie dziedziczona
		m_bParentPositionig=true;
		m_sRole="Standard";

	}//OnCreate

}// class UIMenuButton
