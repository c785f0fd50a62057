// ============================================================================
// okienko z lista elementow
// ============================================================================
public class ListBox extends Button {
    int nBkgTex;
    /* tekstura nie uzywana */

    java.util.Vector vItems = new java.util.Vector();
    int nFirstVisible = 0;	//pierwszy widocny element listy

    int nCapacity = 0;
    /* ilosc elementow
     jednoczesnie widocznych na liscie */

    Vector vElemSize = new Vector();
    // rozmiar elementu listy (dzialka x,y)

    Vector vClientSize = new Vector();
    /* rozmiar obszaru klienta
     (rowny rozmiarowi okna
     pomniejszonemu o scrolle) */
    Button btnUpArrow = null;
    Button btnDnArrow = null;
    Button btnScrollBar = null;

    /**
     * Mirrors vItems.size(). It is refreshed after every add, insert and remove, and it bounds
     * every loop over the items.
     */
    int nItemCount = 0;

    boolean bAutoShowScroll = false;
    /* wlaczony automatycznie pokazuje i ukrywa scroll-bar */

    Vector vItemsFirstPos = new Vector();
    //domyslna pozycja pierwszego przycisku
    boolean bScrollVisible = false;

    /* zmienna do obslugi AutoScrollBara
     (czy byl wcczesniej widoczny ? ) */
    void OnScrollDown() {
        // This is the largest first index that still fills every row. For example, 10 items with
        // capacity 4 gives 6, so scrolling stops with items 6 to 9 shown. If the items fit, the
        // value is zero or negative and nothing scrolls.
        int nLastFirstVisible = nItemCount - nCapacity;
        if (nFirstVisible < nLastFirstVisible) {
            nFirstVisible++;
            UpdateList();
        }
    }

    /**
     * Out-of-range positions are ignored. Scrolling back moves the target to the top row.
     * Scrolling forward puts it at the top unless that would pass the last full page. For example,
     * with 10 items and capacity 4, position 8 gives nFirstVisible 6.
     */
    void EnsureVisible(int nPos) {
        if (nPos < 0 || nPos >= nItemCount)
            return;
        int nLastFirstVisible;
        nLastFirstVisible = nItemCount - nCapacity;
        if (nPos < nFirstVisible) {
            nFirstVisible = nPos;
            UpdateList();
        }
        if (nPos >= nFirstVisible + nCapacity) {
            if (nPos > nLastFirstVisible)
                nFirstVisible = nLastFirstVisible;
            else
                nFirstVisible = nPos;
            UpdateList();
        }
    }

    /**
     * Shows or hides the arrows and thumb together and turns their mouse input on or off. It
     * records the choice in bScrollVisible, which ChangeScrollBarPos reads before showing the
     * thumb.
     */
    void ShowScroll(boolean bShow) {
        if (bShow) {
            bScrollVisible = true;
            if (btnUpArrow != null) {
                btnUpArrow.ProcessMouse(true);
                btnUpArrow.Show();
            }
            if (btnDnArrow != null) {
                btnDnArrow.ProcessMouse(true);
                btnDnArrow.Show();
            }
            if (btnScrollBar != null) {
                btnScrollBar.Show();
                btnScrollBar.ProcessMouse(true);
            }
        } else {
            bScrollVisible = false;
            if (btnUpArrow != null) {
                btnUpArrow.ProcessMouse(false);
                btnUpArrow.Hide();
            }
            if (btnDnArrow != null) {
                btnDnArrow.ProcessMouse(false);
                btnDnArrow.Hide();
            }
            if (btnScrollBar != null) {
                btnScrollBar.Hide();
                btnScrollBar.ProcessMouse(false);
            }
        }
    }

    /**
     * Returns the index of the first checked item, or -1 when no item is checked.
     */
    int GetSelection() {
        boolean bCheck;

        for (int i = 0; i < nItemCount; i++) {
            bCheck = ((Button) (vItems.elementAt(i))).GetCheck();
            if (bCheck)
                return i;
        }

        return -1;
    }

    void OnButton(Button btnSender) {
        int nIndex;

        //zaznaczanie elementow
        if (btnSender.nBtnType == 8) {
            // Item buttons of type 8 become the only checked item. The click is then passed to the
            // parent, and the method returns so the scroll IDs are not tested. With no parent, the
            // code falls through to the switch below.
            nIndex = FindItem(btnSender);

            SetSelection(nIndex);

            //wysylamy info na zewnatrz
            if (wndParent != null) {
                wndParent.CallOnButton(btnSender);
                return;
            }
        }

        // Buttons with nID 1 and 2 scroll the list up or down by one row.
        switch (btnSender.nID) {
            case 1:
                OnScrollUp();
                break;
            case 2:
                OnScrollDown();
                break;
            default:
                break;
        }

    }

    /**
     * Resizes the window and then lays out the scroll column along its right edge: the up arrow at
     * the top, the down arrow at the bottom and the thumb just below the up arrow. btnUpArrow and
     * btnDnArrow are used without a null check, so CreateScrollBar must already have run. Init
     * calls them in that order.
     */
    public void SetSize(Vector v) {
        super.SetSize(v);
        Vector arrowSize = btnUpArrow.GetSize();
        GetPos();
        Vector size = GetSize();
        btnUpArrow.SetRelativePos(new Vector(size.fX - arrowSize.fX, 0.0f, 0.0f));
        btnDnArrow.SetRelativePos(new Vector(size.fX - arrowSize.fX,
                size.fY - arrowSize.fY, 0.0f));

        if (btnScrollBar != null)
            btnScrollBar.SetRelativePos(new Vector(size.fX - arrowSize.fX,
                    arrowSize.fY, 0.0f));

        /* lapiemy rozmiar klienta
         (client size) */
        vClientSize.fX = v.fX - arrowSize.fX;
        // The client area loses the arrow width but keeps the full window height. Calling
        // SetCapacity again with the current capacity then recomputes every row's size from this
        // new area.
        vClientSize.fY = v.fY;

        /* aktualizujemy dlugosc
         capacity */
        SetCapacity(nCapacity);
    }

    /**
     * Resizes only the window itself, without touching the arrows, client size or row sizes.
     */
    void _SetSize(Vector v) {
        super.SetSize(v);
    }

    int GetItemCount() {
        return nItemCount;
    }

    /**
     * Returns -1 when the button is not in the list.
     */
    int FindItem(Button btnToFind) {
        return vItems.indexOf(btnToFind);
    }

    void OnRBUp(float fMouseX, float fMouseY) {
    }

    void ChangeScrollBarPos() {
        if (btnScrollBar != null) {
            if (nCapacity < nItemCount) {
                Vector size = GetSize();
                Vector arrowSize = btnUpArrow.GetSize();
                Vector vScrollSize = btnScrollBar.GetSize();
                // The thumb travels over the height left after both arrows and the thumb itself,
                // split into one step per scroll position. For example, height 200, arrows 20 and
                // thumb 32 leave 128. With 10 items and capacity 4 that is 6 steps, so
                // nFirstVisible 3 puts the thumb at y = 20 + 3 × 21.33 ≈ 84. The enclosing test
                // keeps the divisor positive.
                btnScrollBar.SetRelativePos(new Vector(size.fX - arrowSize.fX,

                        arrowSize.fY
                        + nFirstVisible
                        * ((size.fY
                        - (2.0f * arrowSize.fY + vScrollSize.fY))
                        / (float) (nItemCount - nCapacity)),
                        0.0f));
                // The thumb reappears only if ShowScroll last made the scroll bar visible.
                if (bScrollVisible)
                    btnScrollBar.Show();
            } else
                btnScrollBar.Hide();
        }
    }

    void SetAutoShowScroll(boolean bAuto) {
        bAutoShowScroll = bAuto;
    }

    /**
     * Hides the items above and below the visible range and disables their mouse input. It then
     * updates the scroll bar and lays out the visible rows downward from vItemsFirstPos, one
     * element height apart.
     */
    void UpdateList() {
        int i;
        int j = 0;

        Window wndTmp;

        for (i = 0; i < nFirstVisible; i++) {
            wndTmp = (Window) vItems.elementAt(i);

            wndTmp.Hide();
            wndTmp.ProcessMouse(false);
        }

        for (i = nFirstVisible + nCapacity; i < nItemCount; i++) {
            wndTmp = (Window) (vItems.elementAt(i));

            wndTmp.Hide();
            wndTmp.ProcessMouse(false);
        }

        if (bAutoShowScroll) {
            // With auto mode on, the scroll bar is shown exactly when the items outnumber the
            // rows.
            if (nItemCount <= nCapacity)
                ShowScroll(false);
            else
                ShowScroll(true);
        }
        ChangeScrollBarPos();

        // A copy, so that moving pos down the rows leaves vItemsFirstPos unchanged.
        Vector pos = new Vector(vItemsFirstPos);

        if (nItemCount == 0)

            return;
        //ustawiamy nowe pozycje and visible itemsow
        for (i = nFirstVisible, j = 0; (i < nFirstVisible + nCapacity) && (i != nItemCount); i++, j++) {
            wndTmp = (Window) (vItems.elementAt(i));

            //nowe parametry przycisku
            wndTmp.SetRelativePos(pos);
            pos.fY += vElemSize.fY;

            // Rows follow the list's own visibility, but mouse input is enabled for them either
            // way.
            if (IsVisible())
                wndTmp.Show();
            else
                wndTmp.Hide();
            wndTmp.ProcessMouse(true);
            wndTmp.MoveTop();

        }

    }

    void SetCapacity(int nNewCapacity) {
        int i;

        //nowy capacity
        nCapacity = nNewCapacity;
        // Row height is the client height split evenly over the capacity; for example, 200 / 4
        // gives 50. Every existing item is then resized to match.
        vElemSize.fY = vClientSize.fY / (float) (nNewCapacity);
        //uaktualniamy szerokosc
        vElemSize.fX = vClientSize.fX;
        //wszystkim ustawiamy nowy size
        for (i = 0; i < nItemCount; i++)
            ((Window) (vItems.elementAt(i))).SetSize(vElemSize);
    }

    /**
     * Appends the button and registers it both as a child and as a child window of wndRoot. A null
     * button returns -1.
     */
    int AddItem(Button btnItem) {
        if (btnItem == null)
            return -1;
        vItems.addElement(btnItem);

        AddChildWnd(btnItem, wndRoot);
        AddChild(btnItem);

        btnItem.SetSize(vElemSize);

        nItemCount = vItems.size();
        UpdateList();

        // indexOf gives the first occurrence, so a button added twice reports its earlier index.
        return vItems.indexOf(btnItem);
    }

    void OnScrollUp() {
        if (nFirstVisible > 0) {
            nFirstVisible--;
            UpdateList();
        }
    }

    Button GetItem(int nIndex) {
        if (nIndex < 0 || nIndex >= vItems.size())
            return null;
        else
            return (Button) (vItems.elementAt(nIndex));
    }

    /**
     * Creates the two arrows and a 32 by 32 thumb, each registered the same way as list items.
     */
    void CreateScrollBar() {
        //strzalki
        btnUpArrow = (Button) (CreateObject("Button"));
        btnUpArrow.Init(EUI.ScrollUpArrow, module);
        AddChild(btnUpArrow);
        AddChildWnd(btnUpArrow, wndRoot);

        btnDnArrow = (Button) (CreateObject("Button"));
        btnDnArrow.Init(EUI.ScrollDnArrow, module);
        AddChild(btnDnArrow);
        AddChildWnd(btnDnArrow, wndRoot);

        btnScrollBar = (Button) (CreateObject("Button"));
        btnScrollBar.Init(new UIElement(0, 0,
                new Vector(0.0f, 0.0f, 0.0f),
                new Vector(32.0f, 32.0f, 0.0f),
                "Data/Menu/checkbox.png", "Data/Menu/checkbox.png", "Data/Menu/checkbox.png", "Data/Menu/checkbox.png", 0x40, ""), module);
        AddChild(btnScrollBar);
        AddChildWnd(btnScrollBar, wndRoot);
    }

    void Clear() {
        // Always removes the front item. Each RemoveItem call refreshes nItemCount, which ends the
        // loop.
        while (nItemCount > 0)
            RemoveItem(0);
    }

    void OnRBDown(float fMouseX, float fMouseY) {
    }

    void Init(UIElement data, Module module) {
        // Rows start 3 units below the top of the client area.
        vItemsFirstPos = new Vector(0.0f, 3.0f, 0.0f);
        SetModule(module);
        nID = data.nID;
        // The low byte of the flags becomes the button type. The high byte replaces the state only
        // when it is nonzero.
        nBtnType = data.nFlags & 0xff;

        if ((data.nFlags & 0xff00) != 0)
            nBtnState = data.nFlags & 0xff00;

        if (data.sUncheckedTex.length() > 0) {
            nUncheckedTex = AddTexture(data.sUncheckedTex, true, true);
            SetTexture(nUncheckedTex, data.rUncheckedTex);
        }

        ProcessMouse(true);
        SetRelativePos(data.vPos);
        // The scroll buttons must exist before SetSize, because SetSize positions them.
        CreateScrollBar();

        SetSize(data.vSize);
        UpdateList();

        Show();
    }

    int InsertItem(Button btnItem, int nIndex) {
        if (btnItem == null || nIndex < 0)
            return -1;
        // An index larger than the item count makes insertElementAt throw
        // ArrayIndexOutOfBoundsException.
        vItems.insertElementAt(btnItem, nIndex);

        AddChildWnd(btnItem, wndRoot);
        AddChild(btnItem);

        btnItem.SetSize(vElemSize);

        nItemCount = vItems.size();
        UpdateList();

        return vItems.indexOf(btnItem);
    }

    void RemoveItem(int nIndex) {
        if (nIndex < 0 || nIndex >= nItemCount)
            return;
        // The item is hidden, detached and destroyed before it leaves vItems.
        Window wnd = (Window) (vItems.elementAt(nIndex));
        wnd.Hide();
        RemoveChildWnd(wnd);
        wnd.Destroy();

        vItems.removeElementAt(nIndex);
        int nLastFirstVisible;
        // Uses the count from before the removal. The view moves up one row when the top visible
        // item is removed or when it starts past the last full page. For example, with 10 items,
        // capacity 4 and first row 6, removing item 6 shows items 5 to 8.
        nLastFirstVisible = nItemCount - nCapacity;
        if ((nIndex == nFirstVisible || nFirstVisible > nLastFirstVisible)
                && nFirstVisible > 0)
            nFirstVisible--;

        nItemCount = vItems.size();

        UpdateList();
    }

    /**
     * Clears every check, then checks nIndex if it is in range. Passing -1 therefore leaves
     * nothing selected.
     */
    void SetSelection(int nIndex) {
        String sClassName = "";
        for (int i = 0; i < nItemCount; i++)
            ((Button) (vItems.elementAt(i))).SetCheck(false);

        if (nIndex > -1 && nIndex < nItemCount)
            ((Button) (vItems.elementAt(nIndex))).SetCheck(true);
    }
}
