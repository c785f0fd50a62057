/**
 * Shows a scrollable list of item buttons, where m_nCapacity rows starting at nFirstVisible are
 * laid out and shown while the rest are hidden and deactivated. Load binds the child controls by
 * id: the list area, an optional scroll column with up, down and thumb buttons, and a template
 * member button. Without a scroll control, m_bNoScroll turns off all scroll handling. SetCapacity
 * only raises a flag; the next OnFrame sets the box height, SetSize lays out the parts, and
 * UpdateList places the items. Up and down commands shift nFirstVisible, and item clicks make one
 * item the only checked selection.
 */
public class UIListBox extends UIControlObject
{
	/**
	 * Bound by Load; SetSize and ConfirmEdit call these scroll buttons directly whenever
	 * m_ctrlScroll exists.
	 */
	UIButton  		m_btnUp = null;
	UIButton		m_btnDown = null;
	UIButton		m_btnThumb = null;
	/**
	 * Template button that is kept hidden and inactive; AddItem(String, Object) copies it for each
	 * new item, and its height times the capacity gives the box height.
	 */
	UIButton		m_btnMember = null;
	UIControlObject	m_ctrlList = null;
	UIControlObject	m_ctrlScroll = null;
	/**
	 * Item buttons in display order; nItemCount mirrors its size and is refreshed after each
	 * insert, add and remove.
	 */
	java.util.Vector vItems = new java.util.Vector();
	int				nFirstVisible = 0;							// first visible member
	int				m_nCapacity = 3;							// number of visible elements
	Vector			vElemSize = new Vector();
	Vector			vClientSize = new Vector();
	int				nItemCount = 0;
	boolean		bAutoShowScroll = false;
	/**
	 * Copied as the position of the first visible row; each later row goes below the previous one
	 * by that row's height.
	 */
	Vector			vItemsFirstPos=new Vector();
	boolean m_bNoScroll = false;
	/**
	 * When true, hiding the scroll gives the list the full width, and ShowScroll re-runs the
	 * layout.
	 */
	boolean m_bResizeOnHideScroll = true;
	/**
	 * Set by SetCapacity and Reload, and consumed by the next OnFrame.
	 */
	boolean 	m_bCapacityUpdated = false;
	boolean bScrollVisible = true;

	/**
	 * Local codes that OnUICommand maps from sender string ids so it can switch on them.
	 */
	static final int	ID_UP			= 0;
	static final int	ID_DOWN		= 1;
	static final int	ID_THUMB		= 2;
	static final int	ID_BUTTON		= 3;

	/**
	 * Checks btnSel and unchecks every other item, touching a button only when its state changes;
	 * if btnSel is not in the list, all items end unchecked.
	 */
	void SetSelection(UIButton btnSel)												
	{
		for (int i=0; i < nItemCount; i++)
		{
			UIButton btn = (UIButton) vItems.elementAt(i);
			if (btn == btnSel)
			{
				if (btn.GetCheck() == false)
					SetButtonCheck(btn, true);
			}
			else
				if (btn.GetCheck() == true)
					SetButtonCheck(btn, false);
		}
	}

	void ShowScroll(boolean bShow)
	{
		if (m_bNoScroll)
			return;
		
		if (bShow)
		{
			// bScrollVisible is what UpdateList compares against and what SetSize reads to decide
			// the list width.
			bScrollVisible = true;
			if (m_btnUp != null)
			{
				m_btnUp.SetActive(true);
				m_btnUp.Show();
			}

			if (m_btnDown != null)
			{
				m_btnDown.SetActive(true);
				m_btnDown.Show();
			}

			if (m_ctrlScroll != null)
			{
				m_ctrlScroll.Hide();
				m_ctrlScroll.SetActive(true);
			}

			if (m_btnThumb != null)
			{
				m_btnThumb.Hide();
				m_btnThumb.SetActive(true);
			}
		}
		else
		{
			bScrollVisible = false;
			if (m_btnUp != null)
			{
				m_btnUp.SetActive(false);
				m_btnUp.Hide();
			}

			if (m_btnDown != null)
			{
				m_btnDown.SetActive(false);
				m_btnDown.Hide();
			}

			if (m_ctrlScroll != null)
			{
				m_ctrlScroll.SetActive(false);
				m_ctrlScroll.Hide();
			}

			if (m_btnThumb != null)
			{
				m_btnThumb.SetActive(false);
				m_btnThumb.Hide();
			}
		}
	
		// ForceUpdateSize clears the cached size, so the list is widened or narrowed to match the
		// new scroll state.
		if (m_bResizeOnHideScroll)
			ForceUpdateSize();
	}

	public void OnFrame()
	{
		if (!m_bInited)
			return;
			
		super.OnFrame();
		// A capacity change is applied here, at most once per frame, after the base processing;
		// the flag is cleared either way.
		if (m_bCapacityUpdated)
			OnSetCapacity();
		m_bCapacityUpdated = false;
	}

	void SetActive(boolean bActive)
	{
		super.SetActive(bActive);
		// The template button stays inactive even when the box itself is activated.
		if (bActive)
			m_btnMember.SetActive(false);
	}

	void ForceUpdateSize()
	{
		// Clearing the cache defeats the early return in SetSize for an unchanged size.
		vPrevSize = null;
		SetSize(GetSize());
	}

	void OnSetCapacity()
	{
		Vector vNewSize = GetSize();
		// Height is capacity times the template height, so capacity 3 with 20-high rows gives 60;
		// width and position are kept.
		vNewSize.fY = m_nCapacity * m_btnMember.GetSize().fY;
		UpdateLogicSizeAndPos(vNewSize, GetPos());
	}

	Vector vPrevSize = null;
	public void SetSize(Vector vSize)
	{
		if (!m_bInited)
			return;
		
		// Skips relayout when the size equals the last one applied; SetPos and ForceUpdateSize
		// clear this cache.
		if (vPrevSize != null && vPrevSize.IsEqual(vSize))
			return;
		
		vPrevSize = new Vector(vSize);
		super.SetSize(vSize);
		Vector vScrollSize = null;
		if (!m_bNoScroll)
		{
			vScrollSize = m_ctrlScroll.GetSize();
			// A zero-length size means the child is not measured yet, so OnSizeAndPos runs first
			// to obtain one.
			if (vScrollSize.Len() == 0)
			{
				m_ctrlScroll.OnSizeAndPos();
				vScrollSize = m_ctrlScroll.GetSize();
			}
		}
		else
			vScrollSize = new Vector();
			 
		vScrollSize.fY = vSize.fY;
		Vector vListSize = new Vector(vSize);
				
		// Subtracting 0 leaves the full width when the scroll is hidden; otherwise a 200-wide box
		// with a 16-wide scroll gives a 184-wide list.
		if (m_bResizeOnHideScroll && !bScrollVisible)
			vListSize.fX -= 0;
		else
			vListSize.fX -= vScrollSize.fX;
		
		Vector vBtnSize = m_btnMember.GetSize();
		if (vBtnSize.Len() == 0)
		{
			m_btnMember.OnSizeAndPos();
			vBtnSize = m_btnMember.GetSize();
		}
		// The template takes the list width, so items copied from it fill a row.
		vBtnSize.fX = vListSize.fX;
		// sizes ok now, set them
		m_ctrlList.SetSize(vListSize);
		m_ctrlList.SetRelativePos(new Vector());
		m_ctrlList.UpdateLogicSizeAndPos(vListSize, m_ctrlList.GetPos());
		
		if (!m_bNoScroll)
		{
			m_ctrlScroll.SetSize(vScrollSize);
			// The scroll column sits directly to the right of the list and spans the full box
			// height.
			m_ctrlScroll.SetRelativePos(new Vector(vListSize.fX, 0, 0));
			m_ctrlScroll.UpdateLogicSizeAndPos(vScrollSize, m_ctrlScroll.GetPos());
		}

		m_btnMember.SetSize(vBtnSize);
		m_btnMember.SetRelativePos(new Vector());
		m_btnMember.UpdateLogicSizeAndPos(vBtnSize, m_btnMember.GetPos());

		if (!m_bNoScroll)
		{
			if (m_btnUp.GetSize().Len() == 0)
				m_btnUp.OnSizeAndPos();
			m_btnUp.SetRelativePos(new Vector());
			m_btnUp.UpdateLogicSizeAndPos(m_btnUp.GetSize(), m_btnUp.GetPos());
			m_btnUp.OnSizeAndPos();

			if (m_btnThumb.GetSize().Len() == 0)
				m_btnThumb.OnSizeAndPos();
			m_btnThumb.SetRelativePos(new Vector(0, m_btnUp.GetSize().fY, 0));
			m_btnThumb.UpdateLogicSizeAndPos(m_btnThumb.GetSize(), m_btnThumb.GetPos());

			if (m_btnDown.GetSize().Len() == 0)
				m_btnDown.OnSizeAndPos();
			// The down button is pinned to the bottom: y is the scroll height minus the down
			// button height.
			m_btnDown.SetRelativePos(new Vector(0, vScrollSize.fY - m_btnDown.GetSize().fY, 0));
			m_btnDown.UpdateLogicSizeAndPos(m_btnDown.GetSize(), m_btnDown.GetPos());
		}

		UpdateList();
	}

	void ConfirmEdit()
	{
		super.ConfirmEdit();
		m_ctrlList.ConfirmEdit();
		m_btnMember.ConfirmEdit();
		if (!m_bNoScroll)
		{
			m_ctrlScroll.ConfirmEdit();
			m_btnUp.ConfirmEdit();
			m_btnThumb.ConfirmEdit();
			m_btnDown.ConfirmEdit();
		}
	}
	// reads the capacity, then binds the scroll parts and the template member button by their ids
	boolean Load(ParseKeyword key)
	{
		for (ParseKeyword k = key.GetChild(); k != null; k = k.GetNext())
		{
			if (k.Equals("ListBoxCapacity"))
			{
				m_nCapacity = k.GetIParam(0);
			}
		}

		super.Load(key);
		
		m_btnUp = (UIButton) GetElem("ID_UP");
		m_btnDown = (UIButton) GetElem("ID_DOWN");
		m_btnThumb = (UIButton) GetElem("ID_THUMB");
		m_btnMember = (UIButton) GetElem("ID_BUTTON");
		m_btnMember.SetVisible(false);
		m_btnMember.SetActive(false);
		m_btnMember.m_bProcessNotify = false;
		m_ctrlList = (UIControlObject) GetElem("ID_LIST");
		m_ctrlScroll = (UIControlObject) GetElem("ID_SCROLL");
		// A missing ID_SCROLL disables scrolling; ID_BUTTON must exist because m_btnMember is used
		// directly above.
		m_bNoScroll = m_ctrlScroll == null;
		SetCapacity(m_nCapacity);

		return true;
	}
		
	void OnRBUp(float fMouseX, float fMouseY)
	{
		
	}
	
	void ChangeScrollBarPos()
	{
		if (!m_bNoScroll)
		{
			Vector vScrollSize = m_ctrlScroll.GetSize();
			Vector vUpSize = m_btnUp.GetSize();
			Vector vThumbSize = m_btnThumb.GetSize();
			Vector vDownSize = m_btnDown.GetSize();
			Vector vThumbPos = new Vector();
			
			float fThumbMinPos = vUpSize.fY;
			// The thumb travels between the bottom of the up button and the point where it touches
			// the down button.
			float fThumbMaxPos = vScrollSize.fY - vDownSize.fY - vThumbSize.fY;

			vThumbPos.fX = vScrollSize.fX /2 - vThumbSize.fX /2;
			// Maps nFirstVisible linearly onto that range: with 10 items, capacity 4 and range
			// 16..100, each step is 84/6=14, so nFirstVisible 3 gives 58. When all items fit, the
			// thumb rests at the top and no division by zero occurs.
			if (nItemCount - m_nCapacity > 0)
				vThumbPos.fY = fThumbMinPos + nFirstVisible*(fThumbMaxPos-fThumbMinPos)/(nItemCount - m_nCapacity);
			else
				vThumbPos.fY = fThumbMinPos;

			m_btnThumb.SetRelativePos(vThumbPos);
			m_btnThumb.UpdateLogicSizeAndPos(m_btnThumb.GetSize(), m_btnThumb.GetPos());
			m_btnThumb.OnSizeAndPos();
		}
	}

	public void SetPos(Vector v)
	{
		vPrevSize = null;
		super.SetPos(v);
	}
	
	void UpdateList()
	{
		int i, j;
		UIWindow    wndTmp;
		
		// Items before and after the visible window are hidden and deactivated.
		for(i=0; i<nFirstVisible; i++)
		{
			wndTmp = (UIWindow)vItems.elementAt(i);
			wndTmp.Hide();
			wndTmp.SetActive(false);
		}
		
		for (i = nFirstVisible + m_nCapacity; i < nItemCount; i++)
		{
			wndTmp = (UIWindow)vItems.elementAt(i);
			wndTmp.Hide();
			wndTmp.SetActive(false);
		}

		if (bAutoShowScroll)
		{
			// With auto mode, the scroll is shown only when the items exceed the capacity, and
			// toggled only on change.
			boolean bShow = nItemCount > m_nCapacity;
			if (bShow != bScrollVisible)
				ShowScroll(bShow);
		}

		// Runs before the empty-list return, so the thumb resets even when no items remain.
		ChangeScrollBarPos();

	    // build and display new list
	    Vector pos = new Vector(vItemsFirstPos);
	    if (nItemCount == 0)
	        return;
	        
	    j = 0;
		for (i = nFirstVisible; i < (nFirstVisible + m_nCapacity); i++)
		{
			if (i == nItemCount)
				break;

	        wndTmp = (UIWindow)vItems.elementAt(i);
	        wndTmp.SetRelativePos(pos);
			wndTmp.UpdateLogicSizeAndPos(wndTmp.GetSize(), wndTmp.GetPos());
 			wndTmp.OnSizeAndPos();
	        pos.fY += wndTmp.GetSize().fY;
	        // Rows in the window are shown only while the box itself is visible.
	        if (IsVisible())
	        {
		        wndTmp.Show();
		        wndTmp.SetActive(true);
		    }
		    else
		    {
		    	wndTmp.Hide();
		    	wndTmp.SetActive(false);
		    }
	        j++;
    	}
	}

	/**
	 * Returns the first checked item, or null if none is checked.
	 */
	UIButton GetSelected()
	{
		boolean bCheck = false;
		for (int i = 0; i < nItemCount; i++)
		{
			bCheck =((UIButton)vItems.elementAt(i)).m_bChecked;
			if (bCheck)
				return (UIButton)vItems.elementAt(i);
		}
		return null;
	}
	void OnScrollUp()
	{
		if (nFirstVisible > 0)
		{
			nFirstVisible--;
			UpdateList();
		}
	}

	void Clear()
	{
		while(nItemCount > 0)
		{
			RemoveItem(0);
		}
	}

	int InsertItem(UIButton btnItem, int nIndex)
	{
		// An index greater than the size makes insertElementAt throw
		// ArrayIndexOutOfBoundsException; the return value is the item's resulting index.
		if ((btnItem == null) || (nIndex<0))
			return -1;
	
		vItems.insertElementAt(btnItem, nIndex);
		AddChild(btnItem);
		btnItem.Show();
		
		nItemCount = vItems.size();
		UpdateList();
		return (vItems.indexOf(btnItem));
	}


	void RemoveItem(int nIndex)
	{
		if ((nIndex < 0) || (nIndex >= nItemCount))
			return ;
		
	
		UIWindow wnd = (UIWindow)vItems.elementAt(nIndex);
		wnd.Hide();
		RemoveChild(wnd);
		wnd.Remove();
		vItems.removeElementAt(nIndex);
		nItemCount = vItems.size();
		// Keeps the window valid: with 5 items, capacity 3 and nFirstVisible 2, removing index 4
		// leaves 4 items and a last start of 1, so nFirstVisible becomes 1.
		int nLastFirstVisible = (nItemCount - m_nCapacity);
		if (((nIndex == nFirstVisible) || (nFirstVisible > nLastFirstVisible)) && (nFirstVisible > 0))
			nFirstVisible--;
		UpdateList();
	}

	void OnScrollDown()
	{
		// The last valid first row is count minus capacity, for example 6 for 10 items and
		// capacity 4; it is negative when the items fit, so nothing scrolls.
		int nLastFirstVisible = (nItemCount - m_nCapacity);
		
		if (nFirstVisible < nLastFirstVisible)
		{
			nFirstVisible ++;
			UpdateList();
		}
	}

	void EnsureVisible(int nPos)
	{
		if ((nPos < 0) || (nPos >=nItemCount ))
			return;
		int nLastFirstVisible = (nItemCount - m_nCapacity);
		if (nPos < nFirstVisible)
		{
			nFirstVisible = nPos;
			UpdateList();
		}
		// An item below the window moves to the top, clamped to the last valid first row: 10
		// items, capacity 4 and nPos 8 give nFirstVisible 6.
		if (nPos >= (nFirstVisible + m_nCapacity))
		{
			if (nPos > nLastFirstVisible ) 
				nFirstVisible = nLastFirstVisible;
			else
				nFirstVisible = nPos;
			UpdateList();
		}
	}
	
	void OnThumb()
	{
	}

	/**
	 * Returns the index of the first checked item, or -1.
	 */
	int GetSelection()
	{
		boolean bCheck = false;
		for (int i = 0; i < nItemCount; i++)
		{
			bCheck =((UIButton)vItems.elementAt(i)).m_bChecked;
			if (bCheck)
				return i;
		}
		return -1;
	}
	void OnListButton(UIButton button)
	{
		SetSelection(GetIndexOf(button));
	}

	int GetIndexOf(UIButton cButton)
	{
		return vItems.indexOf(cButton);
	}

	int GetItemCount()
	{
		return nItemCount;
	}	

	public void Reload()
	{
		m_bCapacityUpdated = true;
		super.Reload();
		SetFocus(false);
	}
	
	int FindItem(UIButton btnToFind)
	{
		return vItems.indexOf(btnToFind);
	}	

	void OnUICommand(UIWindow cSender, int nCommand)
	{
		// Command 1 from an item selects it; command 0 selects from an item or scrolls from the up
		// and down buttons. The base class always receives the command afterwards.
		if (nCommand == 1)
			if (cSender.m_sId.equals("ID_BUTTON"))
				SetSelection(GetIndexOf((UIButton)cSender));

		if (nCommand == 0)
		{
			int nID = -1;
			if (cSender.m_sId.equals("ID_UP") )
				nID = ID_UP;
			if (cSender.m_sId.equals("ID_DOWN") )
				nID = ID_DOWN;
			if (cSender.m_sId.equals("ID_THUMB") )
				nID = ID_THUMB;
			if (cSender.m_sId.equals("ID_BUTTON") )
			{
				nID = ID_BUTTON;
				OnListButton((UIButton)cSender);
			}
	
			switch (nID)
			{
			case ID_UP:
				OnScrollUp();
				break;
			case ID_DOWN:
				OnScrollDown();
				break;
			case ID_THUMB:
				OnThumb();
				break;
			}
		}
		super.OnUICommand(cSender, nCommand);
	}
	
	void SetAutoShowScroll(boolean bAuto)
	{
		bAutoShowScroll = bAuto;
	}

	void SetCapacity(int nNewCapacity)
	{
		// Applied later by OnFrame rather than immediately.
		m_nCapacity = nNewCapacity;
		m_bCapacityUpdated = true;
	}
	
	void SetButtonCheck(UIButton cBtn, boolean bCheck)
	{
		// Activates the button for the check change and reload, then restores its previous active
		// state.
		boolean bActive = cBtn.m_bActive;
		cBtn.SetActive(true);
		cBtn.SetCheck(bCheck);
		cBtn.Reload();
		cBtn.SetActive(bActive);
	}
	
	int AddItem(UIButton btnItem)
	{
		if (btnItem == null)
			return -1;

		vItems.addElement(btnItem);
		// The item goes into the list control, while InsertItem instead adds it as a child of the
		// box.
		m_ctrlList.AddElement(btnItem);
		// Reload raises the capacity flag, so the height is recomputed on the next frame.
		Reload();
		nItemCount= vItems.size();
		UpdateList();
		return (vItems.indexOf(btnItem));
	}

	int AddItem(String sText, Object data)
	{
		// Copies the template settings, but unlike the template the new button is active and
		// visible and processes notifications; the id ID_BUTTON routes its commands to the item
		// branch of OnUICommand.
		UIMenuButton btnNew = CreateButton();
		btnNew.m_sId = "ID_BUTTON";
		m_btnMember.Copy(btnNew, m_btnMember);
		btnNew.m_cSupervisor = m_btnMember.m_cSupervisor;
		btnNew.m_bProcessNotify = true;
		btnNew.SetActive(true);
		btnNew.SetText(sText);
		btnNew.m_cData = data;
		btnNew.m_bVisible = true;
		return AddItem(btnNew);
	}

	UIButton GetItem(int nIndex)
	{
		if ((nIndex >=0 ) && (nIndex < vItems.size()))
		{
			return (UIButton)vItems.elementAt(nIndex);
		}
		return null;
	}

	void OnRBDown(float fMouseX, float fMouseY)
	{
		
	}

	UIMenuButton CreateButton()
	{
		return (UIMenuButton)CreateObject("UIMenuButton");
	}	

	public void SuperSetSize(Vector vSize)
	{
		// Bypasses this class's size cache and child layout.
		super.SetSize(vSize);
	}	

	void SetSelection(int nIndex)
	{
		// Clears every item and then checks nIndex; an out-of-range value such as -1 leaves none
		// checked. Unlike the button overload, this reloads every item.
		for (int i=0; i < nItemCount; i++)
			SetButtonCheck((UIButton)vItems.elementAt(i), false);
		
		if ((nIndex > (-1)) && (nIndex < nItemCount ))
		{
			SetButtonCheck((UIButton)vItems.elementAt(nIndex), true);
		}
	}
}
