/**
 * A clickable UI button that tracks its check, pressed, disabled and highlighted condition as bit
 * flags in nBtnState and swaps among up to four textures to match. Mouse events move it through
 * the Idle, LMBDown, RMBDown and Disabled inner states, which are selected by name through
 * SetState. A left press and release reports a click or double-click, a right press and release
 * reports a right click, and type 64 buttons repeat the click through PressButton while held. Init
 * must run first to load the textures, size, position and starting state from a UIElement.
 */
class Button extends Window
{

// VARIABLES

    int                         nBtnType;//button type (low byte of style flags)
    /**
     * Bits used: 0x100 unchecked, 0x200 checked, 0x400 left button held, 0x800 disabled, 0x1000
     * highlighted; the default 256 is 0x100.
     */
    int                         nBtnState = 256;//state of button (UnChecked, Checked, LMB down, Disabled, MouseOver)
    int                         nUncheckedTex = 0;//pointer to unchecked texture
    int                         nCheckedTex = 0;  //pointer to checked texture
    int                         nDisabledTex = 0;
    int nHighlightedTex= 0;
    Rect rUncheckedTex = new Rect();
    Rect rCheckedTex = new Rect();
    Rect rDisabledTex = new Rect();;
    Rect rHighlightedTex= new Rect();;
    int                         nID;//button id
    int                         nIDExtra;
    boolean bCallingPressButton = false;
    String                       sText = "";
    String                       sTextExtra = "";
    boolean bMouseInside = false;

    /**
     * Set by ButtonPushed on a double-click so the next PressButton call skips one click report;
     * fClickTime holds the time of the last single click, or 0 after a double-click.
     */
    boolean                      bDoubleClick = false;
    float                        fClickTime = 0;


// FUNCTIONS

    //{======================================================}
    //{ SetText                                              }
    //{======================================================}
    void SetText(
        String sNewText)//new button text
    {
        sText=sNewText;
    }

    //{======================================================}
    //{ SetCheck                                             }
    //{======================================================}
    void SetCheck(
        boolean bCheck)//1 if this checkbox will be checked
    {
        // A disabled button keeps its disabled texture and flag, so check changes are ignored
        // until Enable(true).
        if ( (nBtnState & 0x800)==0x800 ) return;//disabled
        if( bCheck )
        {
            if( nCheckedTex!=0 ) SetTexture( nCheckedTex, rCheckedTex );
            // Assigning rather than OR-ing clears every other bit, including held (0x400) and
            // highlighted (0x1000), so callers that need those bits must set them again
            // afterwards.
            nBtnState=0x200;//checked button type

        }
        else
        {
            if( nUncheckedTex!=0 ) SetTexture( nUncheckedTex, rUncheckedTex);
            nBtnState=0x100;//not checked button type

        }
    }

    //{======================================================}
    //{ ButtonPushedRB                                       }
    //{======================================================}
    void ButtonPushedRB(
        Button btnSender)
    {
        // A null sender is reported as this button; ButtonPushed and ButtonHighlighted do the
        // same.
        if( btnSender == null ) btnSender = this;
        CallOnButtonRB(btnSender);
    }


    //{======================================================}
    //{ ButtonPushed                                         }
    //{======================================================}
    void ButtonPushed(
        Button btnSender)
    {
        // Two clicks less than 0.3 seconds apart count as a double-click: with the previous click
        // at 5.0 and this one at 5.2, 0.2 < 0.3 fires the double-click handler.
        float fDblClckTime = 0.3f;
        float fPrevTime = fClickTime;
        fClickTime = GetTime();
        if( btnSender == null ) btnSender = this;
        if( (fClickTime - fPrevTime) < fDblClckTime )
        {
            bDoubleClick = true;
            CallOnButtonDoubleClick(btnSender);
            // Resetting to 0 stops a third quick click from pairing with the second: a click at
            // 5.4 gives 5.4 - 0, which is not below 0.3, so it reports a single click.
            fClickTime = 0;
        }
        else
        {
            CallOnButton(btnSender);
        }
    }

    void OnRBUp(float fMouseX, float fMouseY){}

    //{======================================================}
    //{ OnMouseLeave                                         }
    //{======================================================}
    void OnMouseLeave(
        float fMouseX, float fMouseY)
    {
        bMouseInside = false;
        super.OnMouseLeave(fMouseX, fMouseY);
        // Highlight is dropped after this check, so a disabled button keeps its current texture.
        if( (nBtnState & 0x800)==0x800 ) return;
        //left mouse button held down
        if( (nBtnState & 0x400)==0x400 )
        {
            // When the pointer leaves while the left button is held, the press is cancelled: the
            // held bit is cleared and press-style types 1 and 64 are shown unchecked again.
            SetHighlight( false, true );
            nBtnState &= ~0x400;
            if( nBtnType==1 || nBtnType==64 ) SetCheck( false );
        }
        else
        {
            SetHighlight( false, true );
        }

    }

    //{======================================================}
    //{ Enable                                               }
    //{======================================================}
    void Enable(
        boolean bEnable)
    {
        if( bEnable )
        {
            nBtnState &= ~0x800;
            // Calling SetCheck with the remembered checked bit puts back the matching checked or
            // unchecked texture in place of the disabled one.
            SetCheck( ((nBtnState&0x200)==0x200 ) );
            SetState( "Idle" );
        }
        else
        {
            nBtnState |= 0x800;
            // Stops the repeating PressButton timer a held type 64 button may have started, so a
            // disabled button sends no more clicks.
            if( bCallingPressButton ) DisableCallMethod("PressButton");
            bCallingPressButton = false;
            if( nDisabledTex!=0 ) SetTexture( nDisabledTex, rDisabledTex);
            SetState( "Disabled");
        }
    }

    //{======================================================}
    //{ GetText                                              }
    //{======================================================}
    String GetText(){ return sText; }

    //{======================================================}
    //{ GetCheck                                             }
    //{======================================================}
    boolean GetCheck()
    {
        if( (nBtnState&0x200) != 0x200 ) return false;
        else return true;
    }

    //{======================================================}
    //{ SetHighlight                                         }
    //{======================================================}
    void SetHighlight(
        boolean bHighlight, boolean bNotify)
    {
        // Disabled buttons and types 8 and 4 never change highlight.
        if( (nBtnState & 0x800)==0x800 ) return;
        if( nBtnType==8 || nBtnType==4 ) return;
        if( bHighlight )
        {
            if( (nBtnState & 0x1000)!=0x1000 )//not yet highlighted
            {
                nBtnState |= 0x1000;

                if(nHighlightedTex!=0)
                {
                    SetTexture(nHighlightedTex, rHighlightedTex);
                    // The highlight notification is sent only when a highlight texture exists; the
                    // bit is set either way.
                    if( bNotify ) ButtonHighlighted( this );

                }
            }
        }
        else
        {
            if( (nBtnState & 0x1000)==0x1000 )
            {
                nBtnState &= ~0x1000;
                // Un-highlighting restores the checked or unchecked texture by calling SetCheck
                // with the current checked bit.
                SetCheck( ((nBtnState & 0x200)==0x200) );
            }
        }
    }

    //{======================================================}
    //{ OnMouseEnter                                         }
    //{======================================================}
    void OnMouseEnter(
        float fMouseX, float fMouseY)
    {
        bMouseInside = true;
        SetHighlight( true, true );
    }

    //{======================================================}
    //{ ReleaseTextures                                      }
    //{======================================================}
    public void ReleaseTextures()
    {
        super.ReleaseTextures();
        // Each handle is zeroed after release so the texture setters skip it and a second call
        // does not release it twice.
        if( nUncheckedTex!=0 )
        {
            ReleaseTexture( nUncheckedTex );
            nUncheckedTex = 0;
        }
        if( nCheckedTex!=0 )
        {
            ReleaseTexture( nCheckedTex );
            nCheckedTex = 0;
        }
        if( nDisabledTex!=0 )
        {
            ReleaseTexture( nDisabledTex );
            nDisabledTex = 0;
        }

        if( nHighlightedTex != 0 )
         {
             ReleaseTexture( nHighlightedTex );
             nHighlightedTex=0;
         }

    }

    //{======================================================}
    //{ Init                                                 }
    //{======================================================}
    void Init(
        UIElement data, Module module)
    {
        //call default init function
        SetModule(module);

        //set main element properties
        nID = data.nID;
        // The low byte of data.nFlags gives the type; the high byte, when non-zero, replaces the
        // default state, so flags 0x0202 give type 2 starting checked.
        nIDExtra = data.nIDExtra;

        //get button state from style flags
        nBtnType = data.nFlags & 0x00FF;

        //get extra flags
        if( (data.nFlags & 0xFF00)!=0 ) nBtnState = data.nFlags & 0xFF00;

        //add texture
        if( data.sUncheckedTex.length()>0 )
        {
            nUncheckedTex = AddTexture( data.sUncheckedTex, true, true );
            rUncheckedTex = data.rUncheckedTex;
        }
        if( data.sCheckedTex.length()>0 )
        {
            nCheckedTex = AddTexture( data.sCheckedTex, true, true );
            rCheckedTex = data.rCheckedTex;
        }

        if( data.sHighlightedTex.length() > 0 )
         {
             nHighlightedTex = AddTexture( data.sHighlightedTex, true, true );

         }
         // Highlight and disabled rectangles are copied even when no texture name is given.
         rHighlightedTex = data.rHighlightedTex;

        if( data.sDisabledTex.length()>0 ) nDisabledTex = AddTexture( data.sDisabledTex, true, true );
        rDisabledTex = data.rDisabledTex;

        // Only the exact state 0x100 shows the unchecked texture; any other starting state, such
        // as 0x200, shows the checked texture if one was loaded.
        if( nBtnState==0x100 )
        {
            if( nUncheckedTex!=0 ) SetTexture( nUncheckedTex, rUncheckedTex );
        }
        else if( nCheckedTex!=0 )  SetTexture( nCheckedTex, rCheckedTex );

        sText = data.sText;

        SetSize(data.vSize);
        SetRelativePos(data.vPos);
        // Mouse processing must be enabled for the state handlers below to receive events.
        ProcessMouse(true);
        Show();
        SetTextPosFlags( ESpriteText.HORIZ_MIDDLE | ESpriteText.VERT_MIDDLE );
        SetState("Idle");
    }

    //{======================================================}
    //{ ButtonHighlighted                                    }
    //{======================================================}
    void ButtonHighlighted(
        Button btnSender)
    {
        if( btnSender == null ) btnSender = this;
        CallOnButtonHighlight(btnSender);

    }

    void OnMouseMove( float fMouseX, float fMouseY, int iButtonsFlags)
    {
        super.OnMouseMove(fMouseX,fMouseY,iButtonsFlags);
        bMouseInside = true;
        SetHighlight( true, true );
    }


// STATES

    public class LMBDown extends State
    {
        float fLastOnButtonTime;
        float fPeriod;

//state's constructor
        public LMBDown() {fPeriod=0.1f;}

        void OnRBDown(
            float fMouseX, float fMouseY)
        {
            SetState("Idle");
        }

        //{======================================================}
        //{ LMBDown::OnEnter                                           }
        //{======================================================}
        public void OnEnter()
        {
            // Type 64 repeats: PressButton is called every 0.1 seconds while the left button stays
            // down, until Idle or Enable(false) stops it.
            if( nBtnType == 64 )//repeating button
            {
                CallMethodEvery("PressButton", 0.1f);
                bCallingPressButton = true;
            }
        }

        //{======================================================}
        //{ LMBDown::OnMouseEnter                                      }
        //{======================================================}
        void OnMouseEnter( float fMouseX, float fMouseY )
        {
            SetHighlight( true, true );
            SetState("Idle");
        }


        //{======================================================}
        //{ LMBDown::OnLBUp                                            }
        //{======================================================}
        void OnLBUp( float fMouseX, float fMouseY )
        {
            if( !CanProcessMouseBtns() ) return;

            // Types other than 2 and 8 return to unchecked on release; types 2 and 8 flip their
            // checked bit, so they act as toggles.
            if( nBtnType!=2 && nBtnType!=8 ) SetCheck( false );
            else
            {
                //toggle check state
                if( (nBtnState&0x200)==0x200  ) SetCheck( false );
                else SetCheck( true );
            }

            // Highlight is set again after SetCheck and ButtonPushed because SetCheck cleared the
            // highlight bit; false avoids a second highlight notification for a pointer already
            // inside.
            ButtonPushed(Button.this);
            SetHighlight( true, false );
            SetState("Idle");
        }

        //{======================================================}
        //{ LMBDown::OnMouseLeave                                      }
        //{======================================================}
        void OnMouseLeave( float fMouseX, float fMouseY )
        {
            // Leaving while pressed runs the button's own leave handling, then unchecks the button
            // whatever its type, so a toggle pressed and dragged out ends unchecked and no click
            // is reported.
            Button.this.OnMouseLeave(fMouseX, fMouseY);
            SetHighlight( false, true );
            SetCheck( false );
            SetState("Idle");
        }

    }

    /**
     * Empty handlers swallow mouse input so a disabled button neither highlights nor presses.
     */
    public class Disabled extends State
    {
        void OnLBDown(float fMouseX, float fMouseY) {}
        void OnRBDown(float fMouseX, float fMouseY) {}

        void OnMouseLeave( float fMouseX, float fMouseY) {}
        void OnMouseEnter( float fMouseX, float fMouseY) {}
        void OnMouseMove( float fMouseX, float fMouseY, int iButtonsFlags) {}
    }

    public class Idle extends State
    {

        //{======================================================}
        //{ Idle::OnEnter                                             }
        //{======================================================}
        public void OnEnter()
        {
            // Entering Idle cancels any repeating PressButton timer started by LMBDown.
            if (nBtnType == 64)
            {
                if (bCallingPressButton)
                {
                    DisableCallMethod("PressButton");
                }
                bCallingPressButton= false;
            }
        }

        void OnLBDown( float fMouseX, float fMouseY )
        {
            if( !CanProcessMouseBtns() ) return;

            // Press-style types 1 and 64 show the checked texture while held; the held bit is set
            // after SetCheck because SetCheck would otherwise clear it.
            if( nBtnType==1 || nBtnType==64 )
            {
                SetCheck( true );
            }
            nBtnState |= 0x400;

            SetState("LMBDown");
        }

        void OnRBDown( float fMouseX, float fMouseY )
        {
            if( !CanProcessMouseBtns() ) return;
            SetState("RMBDown");
        }
    }
    public class RMBDown extends State
    {

        /**
         * A right click is reported only when the right button is released while still in this
         * state; leaving the button or pressing right again returns to Idle without reporting.
         */
        void OnRBUp( float fMouseX, float fMouseY )
        {
            ButtonPushedRB(Button.this);
            SetState("Idle");
        }
        //{======================================================}
        //{ RMBDown::OnMouseLeave                                      }
        //{======================================================}
        void OnMouseLeave( float fMouseX, float fMouseY )
        {
            Button.this.OnMouseLeave(fMouseX, fMouseY);
            SetHighlight( false, true );
            SetState("Idle");
        }

        //{======================================================}
        //{ RMBDown::OnMouseEnter                                      }
        //{======================================================}
        void OnMouseEnter( float fMouseX, float fMouseY )
        {
            SetHighlight( true, true );
            SetState("Idle");
        }

        //{======================================================}
        //{ RMBDown::OnRBDown                                          }
        //{======================================================}
        void OnRBDown( float fMouseX, float fMouseY )
        {
            SetState("Idle");
        }

        //{======================================================}
        //{ OnEnter                                              }
        //{======================================================}
        public void OnEnter()
        {
        }
    }

    //{======================================================}
    //{ PressButton                                     }
    //{======================================================}
    void PressButton()
    {
        // While ButtonPushed has just reported a double-click, one timer tick is skipped and the
        // flag cleared; otherwise each tick reports a normal click.
        if( bDoubleClick )
        {
            bDoubleClick = false;
        }
        else
        {
            CallOnButton(Button.this);
        }
  }

}
