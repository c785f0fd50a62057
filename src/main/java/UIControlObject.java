/**
 * A focusable widget that reads its focus, notify and command settings from parsed keywords, keeps
 * an ordered list of member controls and a separate list of hidden pattern windows. Arrow-style
 * keys move focus between members, wrapping around when m_bWrap is set. Every focus change runs
 * SetFocus, then UpdateFocus, which refreshes the look, plays a sound and passes focus up to the
 * supervisor and down to the current member. Notify and Command pass events to the supervisor, and
 * OnUINotify with event 0 records which member took focus. OnCreate builds both lists, and the
 * list methods read them without null checks.
 */
public class UIControlObject extends UIStatic
// Small consistent widget class to reuse it
{
	public UIControlObject()
	{
	}

	// Commands
	boolean m_bProcessCommand = true;
	/**
	 * When false, Notify drops events instead of passing them to the supervisor.
	 */
	boolean m_bProcessNotify = true;

	// Focus
	boolean m_bCanFocus = false;
	/**
	 * Only real transitions in SetFocus change this outside Copy, so UpdateFocus runs once per
	 * change.
	 */
	boolean m_bFocus = false;

	// Texture
	UITexture m_cFocusTexture = null;
	void SetFocusTextureAlpha(float fTextureAlpha) {m_fFocusTextureAlpha = fTextureAlpha;}
	/**
	 * Applied through SetAlpha while focused; OnFocusDisplay restores m_fTextureAlpha on unfocus.
	 */
	float m_fFocusTextureAlpha = 1.0f;
	void SetFocusTextAlpha(float fTextAlpha) {m_fFocusTextAlpha = fTextAlpha;}
	float m_fFocusTextAlpha = 1.0f;
	void SetActive(boolean bActive) {super.SetActive(bActive);}

	// Color
	Vector m_vHighLigthTxtColor = null;

	// Patterns ( it's not child elements, this is possble modes of appearance control )
	java.util.Vector m_vPatterns = null;
	/**
	 * Patterns start inactive, are registered as module sprites and initialized at once;
	 * m_vPatterns must already exist from OnCreate.
	 */
	void AddPattern( UIWindow cWnd )
	{
		cWnd.m_bActive = false;
		m_vPatterns.addElement(cWnd);
		GetModule().AddSprite(cWnd);
		cWnd.ActivateOnModule();
		cWnd.OnInit();
	}

	/**
	 * Linear search by m_sId, so with duplicate ids the first added pattern wins; returns null
	 * when none matches.
	 */
	UIWindow GetPattern( String sType )
	{
		UIWindow cWnd = null;
		int i;
		for (i=0;i<m_vPatterns.size();i++)
		{
			cWnd = (UIWindow)m_vPatterns.elementAt(i);
			if (cWnd.m_sId.equals(sType)) return cWnd;
		}
		return null;
	}

	// Sound
	String m_sFocusSound = null;
	boolean m_bPlayFocusSound = false;

	/**
	 * Each child keyword is matched against every name below, so a repeated key overwrites the
	 * earlier value; unmatched keys are left for super.Load, which runs after this loop on the
	 * same key.
	 */
	boolean Load(ParseKeyword key)
	{
		ParseKeyword paramKey = key.GetChild();
		while(paramKey != null)
		{
			if (paramKey.Equals("Command"))
			{
				if (paramKey.GetIParam(0) == 1)
				{
					m_bProcessCommand = true;
				}
				else
				{
					m_bProcessCommand = false;
				}
			}
			if (paramKey.Equals("Notify"))
			{
				if (paramKey.GetIParam(0) == 1)
				{
					m_bProcessNotify = true;
				}
				else
				{
					m_bProcessNotify = false;
				}
			}
			if (paramKey.Equals("CanFocus"))
			{
				if (paramKey.GetIParam(0) == 1)
				{
					m_bCanFocus = true;
					// A value of 1 turns on keyboard handling, but a value of 0 only clears the
					// flag and does not call ProcessKb(false).
					ProcessKb(true);
				}
				else
				{
					m_bCanFocus = false;
				}
			}
			// Textures
			if (paramKey.Equals("TextureHightlight"))
			{
				m_cFocusTexture = new UITexture(this);
				m_cFocusTexture.m_sFileName = paramKey.GetSParam(0);
				// A null rect makes the focus texture use the whole image, unlike
				// TextureHightlightRect, which takes six rect values from parameters 1 to 6.
				m_cFocusTexture.m_rRect = null;
				LoadTexture(m_cFocusTexture);
			}
			if (paramKey.Equals("TextureFocusAlpha"))
			{
				SetFocusTextureAlpha(paramKey.GetFParam(0));
			}
			if (paramKey.Equals("TextFocusAlpha"))
			{
				SetFocusTextAlpha(paramKey.GetFParam(0));
			}
			if (paramKey.Equals("TextureHightlightRect"))
			{
				m_cFocusTexture = new UITexture(this);
				m_cFocusTexture.m_sFileName = paramKey.GetSParam(0);
				m_cFocusTexture.SetRect(paramKey.GetFParam(1),paramKey.GetFParam(2),paramKey.GetFParam(3),paramKey.GetFParam(4),paramKey.GetFParam(5),paramKey.GetFParam(6));
				LoadTexture(m_cFocusTexture);
			}
			if (paramKey.Equals("TextHighLightColor"))
			{
				float r,g,b;
				r = (paramKey.GetFParam(0)); 
				g = (paramKey.GetFParam(1)); 
				b = (paramKey.GetFParam(2)); 
				m_vHighLigthTxtColor = new Vector(r,g,b);
			}
			// Key select
			if (paramKey.Equals("SelKeyUp"))
			{
				// Key codes compared against nKey in OnKeyReleased; -1 turns the direction off.
				m_nFocusSelectorUp = paramKey.GetIParam(0);
			}
			if (paramKey.Equals("SelKeyDown"))
			{
				m_nFocusSelectorDown = paramKey.GetIParam(0);
			}
			// Sound
			if (paramKey.Equals("FocusSound"))
			{
				m_sFocusSound = paramKey.GetSParam(0);
			}
			paramKey = paramKey.GetNext();
		}
		super.Load(key);
		return true;
	}
	
	 public void OnInit()
	 {
		super.OnInit();
	 }

	 public void OnFrame()
	 {
		if (!m_bInited) return;

		super.OnFrame();
	 }

	 // kb
	 int m_nFocusSelectorUp = 200;
	 int m_nFocusSelectorDown = 208;
	 /**
	  * Edit state sends every key to the base class; otherwise only the focused control reacts.
	  * The old member is not unfocused here: the new member's OnFocusControl reports event 0 to
	  * its supervisor, whose OnUINotify clears the previous current member.
	  */
	 void OnKeyReleased(int nKey, char nAsci)
	 {
		if (!m_bActive) return;
		if (m_bEditState)
		{
			super.OnKeyReleased(nKey, nAsci);
			return;
		}

		if (!m_bFocus) return;

		// get next
		UIControlObject cCtlToFocus = null;
		int nOldFocus = 0;
		// Up
		if (m_nFocusSelectorUp!=-1 && nKey == m_nFocusSelectorUp)
		{
			nOldFocus = FindFocus();
			cCtlToFocus = GetPrev(nOldFocus);
			if (cCtlToFocus != null) 
			{
				// Set before SetFocus so OnFocusSound, run inside UpdateFocus, sees it and plays
				// the sound.
				cCtlToFocus.m_bPlayFocusSound = true;
				cCtlToFocus.SetFocus(true);
			}
		}

		// Down
		if (m_nFocusSelectorDown!=-1 && nKey == m_nFocusSelectorDown)
		{
			nOldFocus = FindFocus();
			cCtlToFocus = GetNext(nOldFocus);
			if (cCtlToFocus != null) 
			{
				cCtlToFocus.m_bPlayFocusSound = true;
				cCtlToFocus.SetFocus(true);
			}
		}
	 }

	 // Membership
	 java.util.Vector m_vMembers = null;
	 /**
	  * The member that last reported event 0; FindFocus turns it back into an index for GetPrev
	  * and GetNext.
	  */
	 UIControlObject m_cCurrMember = null;
	  /**
	   * The element becomes a child supervised by this control and takes on its edit state and
	   * cursor. AddToInterface then puts it into m_vMembers before OnInit runs.
	   */
	  void AddElement(UIWindow cWnd)
	 {
		AddChild(cWnd);
		cWnd.m_cSupervisor = this;

		// Check if we already in edit state
		if (m_bEditStateOnInit)
		{
			cWnd.m_bEditStateOnInit = true;
		}

		// Inherite cursor params
		if (m_currCursor != null)
		{
			cWnd.m_currCursor = m_currCursor;
			cWnd.m_sCursorTex = m_sCursorTex;
		}
		
		cWnd.AddToInterface(m_vMembers);
		cWnd.OnInit();
	 }

	 UIWindow GetMemberByName(String sId)
	 {
		int nSize = m_vMembers.size();
		UIWindow wnd;
		for (int i=0; i<nSize; i++)
		{
			wnd = (UIWindow)m_vMembers.elementAt(i);
			if (wnd.m_sId.equals(sId)) return wnd;
		}
	 	return null;
	 }

	 void Notify( UIWindow cSender, int nEvent)
	 {
		if (!m_bActive) return;

		if (m_bProcessNotify)
		{
				m_cSupervisor.CallOnUINotify(cSender,nEvent);
		}

	 }

	 /**
	  * Event 0 means a member gained focus. The sender is cast to UIControlObject, so only such
	  * controls may send it, and messages this control sent itself are ignored.
	  */
	 void OnUINotify( UIWindow cSender, int nEvent)
	 {
		if (!m_bActive) return;
		if (cSender == this) return;

		if (nEvent == 0)
		{
			if (m_cCurrMember != cSender)
			{
				if (m_cCurrMember != null)
				{
					m_cCurrMember.SetFocus(false);
				}
				m_cCurrMember = (UIControlObject)cSender;
				if (!m_bFocus)
				{
					SetFocus(true);
				}
			}
			else
			{
				if (!m_bFocus) 
				{
					SetFocus(true);
				}
			}
		}
	 }

	 /**
	  * A command moves one step up the supervisor chain. The check against this stops a root that
	  * supervises itself from calling itself.
	  */
	 void Command( UIWindow cSender, int nCommand)
	 {
		if (!m_bActive) return;
		if (m_bProcessCommand)
		{
			if (m_cSupervisor != null && m_cSupervisor != this)
				m_cSupervisor.CallOnUICommand(cSender, nCommand);
		}
	 }

	 /**
	  * Received commands are passed on upward, so a command climbs until it meets a control with
	  * m_bProcessCommand false or with no other supervisor.
	  */
	 void OnUICommand( UIWindow cSender, int nCommand)
	 {
		if (!m_bActive) return;
		Command(cSender,nCommand);
	 }

	 
	void Remove()
	{
		// Always takes element 0 because RemovePattern shrinks the vector on each pass; an index
		// loop would skip every second pattern.
		while (m_vPatterns.size()>0)
		{
			UIWindow wnd = (UIWindow)m_vPatterns.elementAt(0);
			wnd.Remove();
			RemovePattern(wnd);
			wnd.GetModule().RemoveSprite(wnd);
			wnd.delete();
			wnd = null;
		}
		m_vMembers.removeAllElements();
		super.Remove();
	}
				 
	 // Focus
	 public void OnFocusControl()
	 {
			if (m_bFocus)
			{
				if (m_cSupervisor != null && m_cSupervisor != this)
				{
					Notify(this,0);
				}
				
				if (m_cCurrMember == null)
				{
					// find first
					UIControlObject ctl = GetNext(-1);
					if (ctl != null) ctl.SetFocus(true);
				}
				else if (!m_cCurrMember.m_bFocus) m_cCurrMember.SetFocus(true);
			}
			if (!m_bFocus && m_cCurrMember != null)
			{
				m_cCurrMember.SetFocus(false);
			}
	 }

	 void SetFocus(boolean bActive)
	 {
		// Inactive controls ignore focus requests entirely.
		if (!m_bActive) return;

		boolean bOldFocus = m_bFocus;
		if (bActive && !bOldFocus)
		{
			m_bFocus = true;
			UpdateFocus();
		}
		if (!bActive && bOldFocus)
		{
			m_bFocus = false;
			UpdateFocus();
		}
	 }

	 void UpdateFocus()
	 {
		// The order is look, then sound, then spreading focus to other controls.
		OnFocusDisplay(); 
		OnFocusSound(); 
		OnFocusControl(); 
	 }

	public void OnFocusSound()
	 {
		if (m_bFocus && m_sFocusSound != null && m_bPlayFocusSound)
		{
			PlaySound(m_sFocusSound);
		}
	 }

	 boolean m_bWrap = true;

	 /**
	  * Checks this container's m_bActive, not the candidate's. A candidate needs m_bCanFocus, and
	  * a UIButton must also not be disabled.
	  */
	 boolean CanFocus(UIWindow wnd)
	 {
		if (!m_bActive) return false;
		// filter 
		if (wnd instanceof UIControlObject)
		{ 
			if (((UIControlObject)wnd).m_bCanFocus)
			{
				if (wnd instanceof UIButton) 
				{
					return !((UIButton)wnd).m_bDisabled;
				}
				else return true;
			}
		}
		return false;
	 }

	 /**
	  * Walks backwards from nInd and stops on returning to the start. With 4 members and nInd 1 it
	  * checks 0, wraps, then checks 3 and 2, and stops at 1. With nInd -1 the start is 0, so index
	  * 0 is never examined. Without wrap it stops below 0.
	  */
	 UIControlObject GetPrev(int nInd)
	 {
		if (m_vMembers.size() == 0) return null;

		int nStart;
		if (nInd == -1)
		{
			nStart = 0;
		}
		else nStart = nInd;
		int nPoint = nStart-1;
		while (nPoint >=0 || m_bWrap)
		{
			if (nPoint < 0)
			{
				nPoint = m_vMembers.size()-1;
			}
			if (nPoint == nStart) break;
			
			UIWindow wnd = (UIWindow)m_vMembers.elementAt(nPoint);
			if (CanFocus(wnd))
			{
				return (UIControlObject)wnd;
			}
			nPoint--;
		}
		return null;
	 }
	 /**
	  * Walks forwards from nInd+1. With 3 members and nInd 2 it wraps to 0, checks 0 and 1, and
	  * stops at 2. For nInd -1, bFirstRound lets index 0 be checked before the stop-at-start test
	  * applies. Without wrap it stops at the end of the list.
	  */
	 UIControlObject GetNext(int nInd)
	 {
		if (m_vMembers.size() == 0) return null;

		boolean bFirstRound = false;
		int nStart;
		int nPoint;
		if (nInd == -1)
		{
			nStart = 0;
			nPoint = 0;
			bFirstRound = true;
		}
		else 
		{
			nStart = nInd;
			nPoint = nStart+1;
		}
		while (nPoint < m_vMembers.size() || m_bWrap)
		{
			if (nPoint >= m_vMembers.size())
			{
				nPoint = 0;
			}
			if (nPoint == nStart && !bFirstRound) break;

			if (bFirstRound) bFirstRound = false;
			
			UIWindow wnd = (UIWindow)m_vMembers.elementAt(nPoint);
			if (CanFocus(wnd))
			{
				return (UIControlObject)wnd;
			}
			nPoint++;
			GameObject.LogLine(this+" GetNext nPoint:"+nPoint+" nStart: "+nStart);

		}

		return null;
	 }

	 /**
	  * Returns -1 when no member is current or it is no longer listed; GetPrev and GetNext treat
	  * -1 as having no starting member.
	  */
	 int FindFocus()
	 {
		if (m_cCurrMember == null) return -1;
		int nSize = m_vMembers.size();
		UIWindow wnd;
		for (int j=0; j<nSize; j++)
		{
			wnd = (UIWindow)m_vMembers.elementAt(j);
			if (wnd == m_cCurrMember) return j;
		}
		return -1;
	 }

	 public void ReleaseTextures()
	 {
		super.ReleaseTextures();
		ReleaseTexture(m_cFocusTexture);
	 }

	 /**
	  * When focused it swaps in the focus texture, alphas and highlight colour if any are set.
	  * When unfocused it restores the base text alpha and colour, lets OnTextureChange pick the
	  * texture again and restores the base alpha.
	  */
	 public void OnFocusDisplay()
	 {
		 if (m_bFocus)
		 {
			if (m_cFocusTexture != null) SetTexture(m_cFocusTexture);
			SetTextAlpha(m_fFocusTextAlpha);
			if (m_vHighLigthTxtColor!=null) 
				SetTextColor(m_vHighLigthTxtColor.fX, m_vHighLigthTxtColor.fY,m_vHighLigthTxtColor.fZ,m_fCurTextAlpha);
			SetAlpha(m_fFocusTextureAlpha);
		 }
		 if (!m_bFocus)
		 {
		 	SetTextAlpha(m_fTextAlpha);
			SetTextColor(m_vTextColor.fX, m_vTextColor.fY,m_vTextColor.fZ,m_fCurTextAlpha);
			OnTextureChange();
		 	SetAlpha(m_fTextureAlpha);
		 }
	 }
	 /**
	  * Both lists exist before super.OnCreate runs, so any method it reaches can use them.
	  */
	 void OnCreate()
	 {
		m_vMembers = new java.util.Vector();
		m_vPatterns = new java.util.Vector();
		super.OnCreate();
	 }

	 /**
	  * Members and the current member are not copied. Each pattern is rebuilt from its class name
	  * and id, copied by its own Copy and attached through AddPattern, which also registers and
	  * initializes it.
	  */
	 void Copy(UIWindow cWndDest, UIWindow cWndSrc)
	 {
		UIControlObject cDest = (UIControlObject)cWndDest;
		UIControlObject cSrc =	(UIControlObject)cWndSrc;
		super.Copy(cDest, cSrc);

		cDest.m_bProcessCommand = cSrc.m_bProcessCommand;
		cDest.m_bProcessNotify = cSrc.m_bProcessNotify;
		cDest.m_bCanFocus = cSrc.m_bCanFocus;
		cDest.m_bFocus = cSrc.m_bFocus;
		cDest.m_nFocusSelectorUp = cSrc.m_nFocusSelectorUp;
		cDest.m_nFocusSelectorDown = cSrc.m_nFocusSelectorDown;
		cDest.m_bWrap = cSrc.m_bWrap;

		// Copy textures 
		if (cSrc.m_cFocusTexture != null)
		{
			cDest.m_cFocusTexture = new UITexture(this);
			cDest.m_cFocusTexture.CopyTexture(cSrc.m_cFocusTexture);
		}
		else cDest.m_cFocusTexture = null;
		cDest.SetFocusTextureAlpha(cSrc.m_fFocusTextureAlpha);
		cDest.SetFocusTextAlpha(cSrc.m_fFocusTextAlpha);
		// sound
		cDest.m_sFocusSound = cSrc.m_sFocusSound;
		if (cSrc.m_vHighLigthTxtColor != null)
		{
			cDest.m_vHighLigthTxtColor = new Vector(cSrc.m_vHighLigthTxtColor);
		}
		else cDest.m_vHighLigthTxtColor = null;
		int cnt = cSrc.m_vPatterns.size();
		for (int i=0;i<cnt;i++)
		{
			UIWindow cSrcChild = (UIWindow)cSrc.m_vPatterns.elementAt(i);
			UIWindow cWndNew = (UIWindow)CreateObject(cSrcChild.m_sClassName);
			cWndNew.m_sClassName = cSrcChild.m_sClassName;
			cWndNew.m_sId = cSrcChild.m_sId;
			cSrcChild.Copy(cWndNew,cSrcChild);
			cDest.AddPattern(cWndNew);
		}
	}

	public void Reload()
	{
		super.Reload();
		// Reapplies the focused or unfocused appearance after the base reload.
		UpdateFocus();
	}

	/**
	 * Adds this control to the caller's list, but its children go into this control's own
	 * m_vMembers. Each child first gets this control as supervisor, along with its edit state and
	 * cursor. Patterns are set up only after ActivateOnModule.
	 */
	void AddToInterface(java.util.Vector vElems)
	 {
		vElems.addElement(this);

		UIWindow wnd;
		// append childrens
		int cnt = m_vChildWindows.size();
		for (int i=0;i<cnt;i++) 
		{
			wnd = (UIWindow)m_vChildWindows.elementAt(i);
			wnd.m_cSupervisor = this;

			// Check if we already in edit state
			if (m_bEditStateOnInit)
			{
				wnd.m_bEditStateOnInit = true;
			}
			if (m_currCursor != null)
			{
				wnd.m_currCursor = m_currCursor;
				wnd.m_sCursorTex = m_sCursorTex;
			}

			wnd.AddToInterface(m_vMembers);
		}
		ActivateOnModule();

		// add patterns, only after full window initialization
		cnt = m_vPatterns.size();
		for (int i=0; i<cnt; i++)
		{
			wnd = (UIWindow)m_vPatterns.elementAt(i);
			SetPatternParam(wnd);
		}
	 }

	void SetPatternParam(UIWindow cPattWnd)
	{
		if (m_currCursor != null)
		{
			cPattWnd.m_currCursor = m_currCursor;
			cPattWnd.m_sCursorTex = m_sCursorTex;
		}
		FixMemberEditParams(cPattWnd);
		cPattWnd.SetMembersEditState();
	}

	/**
	 * Pattern windows are outside the child tree, so their update flags are dismissed here
	 * alongside the base ones.
	 */
	void DismissDataUpdate()
	{
		super.DismissDataUpdate();
		 int cnt = m_vPatterns.size();
		 for (int i=0;i<cnt;i++)
		 {
			UIWindow wnd = (UIWindow)m_vPatterns.elementAt(i);
			wnd.DismissDataUpdate();
		 }
	}

	/**
	 * True if the base data or any pattern reports an update.
	 */
	boolean AreDataUpdated()
	{
		if (super.AreDataUpdated())  return true;
		 int cnt = m_vPatterns.size();
		 for (int i=0;i<cnt;i++)
		 {
			UIWindow wnd = (UIWindow)m_vPatterns.elementAt(i);
			if (wnd.AreDataUpdated()) return true;
		}

		return false;
	}

	 /**
	  * Returns null for any index outside 0 to size-1 instead of throwing.
	  */
	 UIWindow GetMember( int nInd )
	 {
		if (nInd < m_vMembers.size() && nInd >=0)
		{
			return (UIWindow)m_vMembers.elementAt(nInd);
		}
		return null;
	 }

	 /**
	  * Looks in the base structure first, then in each pattern and inside it. It returns right
	  * after a removal because the pattern vector has just changed.
	  */
	 boolean SearchAndRemove( UIWindow cWndToDel )
	 {
		// Searching membership
		boolean bDeleted = super.SearchAndRemove(cWndToDel);
		if (bDeleted)
		{
			return true;
		}
		
		// if not in membership - maybe in patterns?
		for (int i=0; i<m_vPatterns.size(); i++)
		{
			UIWindow wnd = (UIWindow)m_vPatterns.elementAt(i);
			if (cWndToDel == wnd)
			{
				wnd.Remove();
				RemovePattern(wnd);
				wnd.GetModule().RemoveSprite(wnd);
				wnd.delete();
				wnd = null;
				cWndToDel = null;
				return true;
			}
			bDeleted = wnd.SearchAndRemove(cWndToDel);
			if (bDeleted == true) return true;
		}

		// Can't find him anywhere
		return false;
	 }

	void RemovePattern( UIWindow cWnd )
	{
		m_vPatterns.removeElement(cWnd);
	}

	void ReleaseTexture( UITexture cTex )
	{
		// Drops the field reference so OnFocusDisplay cannot set a texture that has been released.
		if (cTex == m_cFocusTexture) m_cFocusTexture = null;
		super.ReleaseTexture(cTex);
	}
	boolean m_bSearchingOldFocus = false;
}
