/**
 * Combo box assembled in OnInit from three child elements looked up by id: a list, a trigger
 * button and a text static. When collapsed, it shows the text with the trigger at the right edge.
 * A trigger command schedules Expand, which lays out the list, grows the control to the list's
 * height, shows the list and captures the mouse. Picking a list button or clicking outside
 * schedules Collapse, which hides the list, releases the mouse and shrinks back to the text's
 * size. The chosen button is kept in m_cText.m_cData, and GetSelected reads it from there.
 */
public class UIComboBox extends UIControlObject
{
  UIListBox                 m_cList = null;
  
  UIButton                  m_cTrigger = null;
  
  UIStatic                  m_cText = null;
  
  boolean                   m_bExpanded = false;
  
  Vector                    vPrevSize = null;
  
  int                       m_nSelected = -1;
  
  static final int          ID_TRIGGER = 17;
  
  static final int          ID_LIST_BUTTON = 18;
  //------------------------------------------
  
  public void SetSize(Vector vSize)
  {
    if (!m_bInited)
      return;
  
    if (vPrevSize != null)
    {
      if (vPrevSize.IsEqual(vSize))
        return;
    }
    // A copy is stored, so a later change to the caller's vector cannot affect the equality check.
    vPrevSize = new Vector(vSize);
    
    super.SetSize(vSize);
    // Children are laid out only while collapsed; in the expanded state the list governs the
    // height.
    if (!m_bExpanded)
    {
      Vector vTriggerSize = m_cTrigger.GetSize();
      // A zero-length size means the trigger has not been laid out yet, so OnSizeAndPos computes
      // it first.
      if (vTriggerSize.Len() == 0)
      {
        m_cTrigger.OnSizeAndPos();
        vTriggerSize = m_cTrigger.GetSize();
      }
      // Right-aligned and vertically centred. Example: box 200x30 and trigger 20x20 give (180, 5).
      Vector vTriggerPos = new Vector(vSize.fX - vTriggerSize.fX, (vSize.fY - vTriggerSize.fY)/2, 0.0f);
      m_cTrigger.SetRelativePos(vTriggerPos);
      m_cTrigger.UpdateLogicSizeAndPos(m_cTrigger.GetSize(), m_cTrigger.GetPos());
      
      m_cText.SetSize(vSize);
      m_cText.SetRelativePos(new Vector());
      m_cText.UpdateLogicSizeAndPos(vSize, m_cText.GetPos());
    }
  }
  
  void Collapse()
  {
    if (!m_bExpanded)
      return;
    m_nSelected = m_cList.GetSelection();
    m_bExpanded = false;
    m_cList.Hide();
    ClearCaptureMouse();
    // Shrinks back to the text's size, which the collapsed layout kept equal to the box size.
    SetSize(m_cText.GetSize());
    UpdateLogicSizeAndPos(GetSize(), GetPos());
    
    m_cList.SetActive(false);
    m_cTrigger.SetActive(true);
  }
  
  void OnSelection(UIButton btnSelected)
  {
    CallMethodIn("Collapse", 0.0f);
    m_cText.m_cData = btnSelected;
    m_cText.SetText(btnSelected.m_sText);
  }
  
  int GetSelection()
  {
    // The index is found by looking up the stored button in the list.
    return m_cList.GetIndexOf(GetSelected()); 
  }
  
  //------------------------------------------
  void OnLBDownOut(float fX, float fY)
  {
    if (m_bExpanded)
      Collapse();
  }
  
  void Expand()
  {
    if (m_bExpanded)
      return;
    m_cList.SetActive(true);
    // The flag is set before the SetSize call below, so that call skips the collapsed layout.
    m_bExpanded = true;
    Vector vSize = GetSize();
    if (vSize.Len() == 0.0f)
    {
      OnSizeAndPos();
      vSize = GetSize();
    }
    Vector vListSize = m_cList.GetSize();
    if (vListSize.Len() == 0)
    {
      m_cList.OnSizeAndPos();
      vListSize = m_cList.GetSize();
    }
    // The list is right-aligned with the box. Example: box width 200 and list width 150 give x =
    // 50.
    Vector vListPos = new Vector(vSize.fX - vListSize.fX, 0.0f, 0.0f);
    m_cList.SetRelativePos(vListPos);
    m_cList.UpdateLogicSizeAndPos(vListSize, m_cList.GetPos());
    m_cList.OnSizeAndPos();
    vListPos = m_cList.GetPos();
    vListPos.Sub(GetPos());
    // The width is unchanged; the height becomes the list's height.
    Vector vNewSize = new Vector(GetSize().fX, vListSize.fY, 0.0f);
    m_cList.Show();
    SetSize(vNewSize);
    m_cList.UpdateList();
    
    m_cTrigger.SetFocus(false);
    m_cTrigger.SetActive(false);
    
    CaptureMouse();
    m_cList.MoveTopWithChildren();
  }
  
  int GetItemCount()
  {
    return m_cList.GetItemCount();
  }
  
  void OnUICommand(UIWindow cSender, int nCommand)
  {
    if (nCommand == 0)
    {
      int nID = -1;
      
      // Ids other than these two leave nID at -1, so only the base handler sees the command.
      if (cSender.m_sId.equals("ID_COMBO_TRIGGER"))
        nID = ID_TRIGGER;
      if (cSender.m_sId.equals("ID_BUTTON"))
        nID = ID_LIST_BUTTON;
      
      switch (nID)
      {
        case ID_TRIGGER:
        OnTrigger();
        break;
        
        case ID_LIST_BUTTON:
        m_cList.SetSelection((UIButton)cSender);
        OnSelection((UIButton)cSender);
        break;
      }
    }
    super.OnUICommand(cSender, nCommand);
  }
  
  void SetSelected(UIButton btnSel)
  {
    if (btnSel == null)
      return;
    m_cList.SetSelection(btnSel);
    m_cText.m_cData = btnSel;
    m_cText.SetText(btnSel.m_sText);
  }
  
  //------------------------------------------
  public void OnInit()
  {
    super.OnInit();
    m_cList = (UIListBox)GetElem("ID_COMBO_LIST");
    m_cList.Reload();
    m_cList.ShowScroll(false);
    // Capacity starts at 1; AddItem grows it by one each time the list is full.
    m_cList.SetCapacity(1);
    m_cList.Hide();
    m_cList.SetActive(false);
    m_cTrigger = (UIButton)GetElem("ID_COMBO_TRIGGER");
    m_cText = (UIStatic)GetElem("ID_COMBO_TEXT");
    ProcessKb(true);
  }
  
  UIButton GetSelected()
  {
    return (UIButton)m_cText.m_cData;
  }
  
  int AddItem(String sText, Object data)
  {
    // When full, capacity grows by one and OnSetCapacity runs before the add. Example: capacity 1
    // holding 1 item becomes 2.
    if (m_cList.m_nCapacity <= m_cList.GetItemCount())
    {
      m_cList.SetCapacity(m_cList.GetItemCount()+1);
      m_cList.OnSetCapacity();
    }
    int nRet = m_cList.AddItem(sText, data);
    return nRet;
  }
  
  void OnLBDown(float fX, float fY)
  {
    // A click outside the list's area collapses the box; clicks inside are left to the list's
    // buttons.
    if (!m_cList.HitTest(new Vector(fX, fY, 0.0f)))
    {
      CallMethodIn("Collapse", 0.0f);
    }
  }
  
  void OnTrigger()
  {
    CallMethodIn("Expand", 0.0f);
  }

  int InsertItem(int nIndex, String sText, Object data)
  {
    return -1;
  }

  void SetSelection(int nIndex)
  {
    // SetSelected ignores a null result from GetItem.
    SetSelected(m_cList.GetItem(nIndex));
  }
}
