/**
 * Shows the list's buttons through a wrapping window of three slots, with the selected button in
 * the middle slot. Scrolling moves the first visible index and selects the new middle item.
 * SetSelection checks one button, queues UpdateList to lay the list out again, and reports the
 * choice through OnUICommand.
 */
public class UIListBoxChooseColor extends UIListBox
{
  java.util.Vector m_vVisibleItems=new java.util.Vector();//aktualnie widoczne przyciski (max 3)
  boolean m_bFakeCommand=false;//true podczas sztucznego OnUICommand wywolanego z SetSelection

  void SetSelection(int nIndex)
  {
	// Putting the first visible index one before the selection keeps the selection in the middle
	// slot: index 0 with five items gives first visible 4.
	nFirstVisible=nIndex-1;
	if (nFirstVisible<0)
		nFirstVisible=GetItemCount()-1;
	for (int i=0;i<nItemCount;i++)
		SetButtonCheck((UIButton)vItems.elementAt(i),false);
	if (nIndex>-1 && nIndex<nItemCount)
		SetButtonCheck((UIButton)vItems.elementAt(nIndex),true);
	// Layout is queued through CallMethodIn, not called directly. The flag set next makes
	// OnListButton ignore the command sent here, so SetSelection does not run again.
	CallMethodIn("UpdateList",0.0f);
	m_bFakeCommand=true;
	OnUICommand(GetItem(nIndex),0);
	m_bFakeCommand=false;
  }


  void OnListButton(UIButton btnSender)//wybranie jednego z btn-ow z listy
  {
	if (!m_bFakeCommand)
	  SetSelection(GetIndexOf(btnSender));
  }

  void UpdateList()
  {
    if (nItemCount==0)
      return;
	m_vVisibleItems.removeAllElements();
	for (int i=0;i<vItems.size();i++)
	{
      UIWindow wndTmp;
      wndTmp=(UIWindow)vItems.elementAt(i);
      wndTmp.Hide();
      wndTmp.SetActive(false);
	}
    // Slots wrap with modulo: five items and first visible 4 give indices 4, 0, 1.
    for (int i=nFirstVisible;i<(nFirstVisible+3);i++)
    {
      int j=i;
      if (j>=vItems.size())
        j=j%vItems.size();
      UIWindow wndTmp;
      wndTmp=(UIWindow)vItems.elementAt(j);
      m_vVisibleItems.addElement(wndTmp);
    }
	Vector pos = new Vector();
	// With fewer than three items the loop stops at the item count, so wrapped duplicates are not
	// laid out twice. Each slot is placed below the one before it by that slot's height.
	for (int i=0;i<3 && i!=nItemCount;i++)
	{
	  UIWindow wndTmp;
      wndTmp=(UIWindow)m_vVisibleItems.elementAt(i);
      wndTmp.SetRelativePos(pos);
      wndTmp.UpdateLogicSizeAndPos(wndTmp.GetSize(),wndTmp.GetPos());
      wndTmp.OnSizeAndPos();
	  pos.fY += wndTmp.GetSize().fY;
      if (this.IsVisible())
      {
        wndTmp.Show();
        wndTmp.SetActive(true);
      }
      else
      {
        wndTmp.Hide();
        wndTmp.SetActive(false);
      }
	}
  }

  public void OnInit()
  {
	super.OnInit();
	m_btnThumb.Hide();
  }

  void OnScrollUp()
  {
	nFirstVisible--;
	if (nFirstVisible<0)
		nFirstVisible=GetItemCount()-1;
	UpdateList();
	if (nFirstVisible==GetItemCount()-1)
		SetSelection(0);
	else
		SetSelection(nFirstVisible+1);
  }//OnScrollUp

  UIMenuButton CreateButton()
  {
	return (UIMenuButton)CreateObject("UIButtonChooseColor");
  }//CreateButton

  void OnScrollDown()
  {
	nFirstVisible++;
	if (nFirstVisible>=GetItemCount())
		nFirstVisible=0;
	UpdateList();
	if (nFirstVisible==GetItemCount()-1)
		SetSelection(0);
	else
		SetSelection(nFirstVisible+1);
  }//OnScrollDown

}//class UIListBoxChooseColor
