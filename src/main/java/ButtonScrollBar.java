/**
 * Draggable thumb of a list box's scroll bar; its parent window is cast to ListBox wherever list
 * data or arrow sizes are needed. SetCursor must run before a drag, because the inner LMBDown
 * state reads m_Cursor. On OnEnter that state stores the offset between pointer and thumb and the
 * vertical travel range between the up and down arrows. Every mouse move or leave clamps the
 * pointer Y to that range, moves the cursor and thumb, and turns the fraction of travel into the
 * list's first visible item. Releasing the button asks the list box to place the scroll bar and
 * returns to Idle.
 */
public class ButtonScrollBar extends Button
{


    /**
     * Read in OnEnter and on every move, so it must be set before dragging.
     */
    Cursor      m_Cursor = null;//pointer to cursor


    //{======================================================}
    //{ SetCursor                                            }
    //{======================================================}
    void SetCursor(Cursor cursor )
        {
            m_Cursor = cursor;
        }




    public class LMBDown extends Button.LMBDown
    {
        Vector m_vRelativePos = null;
        /**
         * Filled in by OnEnter and reused by each following move event.
         */
        float m_fCursorX, m_fYMin, m_fYMax;

        //{======================================================}
        //{ OnLBUp                                               }
        //{======================================================}
        void OnLBUp( float fMouseX, float fMouseY )
        {
            if( !CanProcessMouseBtns() ) return;

            // Clears the checked look, reports the push, then highlights the thumb.
            SetCheck( false );

            ButtonPushed(ButtonScrollBar.this);
            SetHighlight( true, false );

            ListBox listbox = (ListBox)wndParent;
            // Only a ListBox parent works here; any other parent throws ClassCastException.
            listbox.ChangeScrollBarPos();
            SetState("Idle");
          }
        //{======================================================}
        //{ OnMouseLeave                                           }
        //{======================================================}
       void OnMouseLeave( float fMouseX, float fMouseY )
          {
          float fNewMouseY;
          // Clamps the pointer Y to the travel range so the thumb cannot leave the track.
          if( fMouseY> m_fYMax ) fNewMouseY = m_fYMax;
          else if( fMouseY < m_fYMin ) fNewMouseY = m_fYMin;
          else fNewMouseY = fMouseY;

          // The cursor is kept at the X where the drag started and follows only vertically.
          m_Cursor.SetPos(new Vector( m_fCursorX, fNewMouseY,0f));
          // Example: with min 100, max 300 and Y 200 the fraction is 0.5.
          UpdateListView( (fNewMouseY - m_fYMin) / (m_fYMax-m_fYMin) );
          // Subtracting the grab offset keeps the same point of the thumb under the pointer.
          SetPos(new Vector( m_fCursorX - m_vRelativePos.fX, fNewMouseY - m_vRelativePos.fY,0f));
         }

        void OnMouseMove( float fMouseX, float fMouseY, int iButtonsFlags )
           {
            // Moves are handled like leaving, so the thumb keeps following while the pointer is
            // outside it.
            OnMouseLeave( fMouseX, fMouseY );
           }
        //{======================================================}
        //{ UpdateListView                                       }
        //{======================================================}
        void UpdateListView(float fScrollbarPos)
        {
            ListBox listbox = (ListBox)wndParent;
            // Example: fraction 0.5 with 50 items and capacity 10 gives first visible item 20.
            listbox.nFirstVisible=Math.round(fScrollbarPos*(listbox.nItemCount-listbox.nCapacity));
            listbox.UpdateList();
        }

        //{======================================================}
        //{ OnEnter                                              }
        //{======================================================}
        public void OnEnter()
        {
            Vector vParentSize,vParentPos, vArrowSize, vSize;

            m_vRelativePos = m_Cursor.GetPointerPos();
            // Offset from the thumb's position to the pointer at the moment of grabbing.
            m_vRelativePos.Sub( GetPos() );
            m_fCursorX = m_Cursor.GetPointerPos().fX;

            vParentPos = new Vector(wndParent.GetPos());
            vParentSize = new Vector(wndParent.GetSize());
            // The limits include the grab offset, so they are compared with pointer Y, not thumb
            // Y.
            m_fYMin = vParentPos.fY+ ((ListBox)wndParent).btnUpArrow.GetSize().fY + m_vRelativePos.fY;
            vArrowSize = new Vector(((ListBox)wndParent).btnDnArrow.GetSize());
            vSize = new Vector(GetSize());
            // Bottom of the list box minus the down arrow and the thumb height, so the thumb stops
            // above that arrow.
            m_fYMax = (vParentPos.fY+vParentSize.fY)-vArrowSize.fY-vSize.fY+ m_vRelativePos.fY;
        }

        void OnMouseEnter( float fMouseX, float fMouseY )
        {
            SetHighlight( true, true );
            // Entering the thumb again highlights it and puts it back in the Idle state.
            SetState("Idle");
        }
    }

}
