//-----------------------------------------------------------------------------
// Class ContextMenu
//-----------------------------------------------------------------------------
public class ContextMenu extends Window {

    // Wlasciwosci: 
    // staly rozmiar elementow

    int nElemWidth = -1;

    void OnButton(Button btnSender) {
        wndParent.CallOnButton(btnSender);
    }
    
    // Metoda ta ustawia szerokosc wszystkich elementow menu
    public void SetWidth(int nNewWidth) {
        if (nNewWidth > 0) {
            nElemWidth = nNewWidth;
        
            int nItemCount = vChildWindows.size();
            // Ustawia szerokosc pierwszej pozycji, a pozostale ustawia na ta sama szerokosc
            if (nItemCount > 0)  {
                Vector vElemSize = ((Button)vChildWindows.elementAt(0)).GetSize();
                vElemSize.fX = nElemWidth;
        
                for (int i=0; i < vChildWindows.size(); i++) {
                    ((Button)vChildWindows.elementAt(i)).SetSize(vElemSize);
                }
            }
        }
    }

    // Dodaje nowy item i ustawia jego pozycje pod ostatnim elementem menu
    int AddItem(Button btnItem) {
        AddChild(btnItem);
    
        Vector vBtnSize = btnItem.GetSize();
        if (nElemWidth != -1) {
            vBtnSize.fX = nElemWidth;
            btnItem.SetSize(vBtnSize);
        }
    
        // Pobiera szerokosc i dlugosc menu
        Vector curSize = GetSize();
        Vector pos = GetPos();

        // W zaleznosci czy to jest pierwszy element, czy juz zostaly jakies dodane powiekszy lub nie
        if (curSize.fX == 0.0) {        
            curSize.fX = vBtnSize.fX;
        }

        // Ustawia pozycje
        btnItem.SetRelativePos(new Vector(0, curSize.fY, 0));

        // Aktualna dlugosc+ odleglosc miedzy elementami => razem wysokoscia elementy + 1 pixel jako odleglosc, ktora styka sie umownie
        // z granicami rodzica
        SetSize(new Vector(curSize.fX, curSize.fY+vBtnSize.fY+1, 0));
        pos = btnItem.GetPos();
    
        btnItem.DisplayText(btnItem.sText);
      
        btnItem.SetTextPosFlags( ESpriteText.VERT_MIDDLE | ESpriteText.HORIZ_MIDDLE );

        AddChildWnd(btnItem, wndRoot);
        return 1;
    }
  
  
}
