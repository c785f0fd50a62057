/**
 * A numeric spinner built from three child buttons laid out in a row: a left arrow, a disabled
 * button that only displays the value, and a right arrow. Init creates the value button from the
 * caller's data, then calls SetScrollButton to create both arrows, then sizes itself to hold all
 * three. Arrow clicks come back through OnButton by ID, step iValue by one within
 * iMinValue..iMaxValue, redraw it with ShowValue and report the value button as the sender.
 * Methods that call ShowValue need Button_Value, so SetValue, SetMaxValue and SetMinValue throw
 * NullPointerException if they trigger a redraw before Init.
 */
public class ButtonLeftRight extends Button
{


// VARIABLES

int                         iValue=0;
/**
 * Inclusive upper bound for arrow steps; with the defaults the value moves within 0..100.
 */
int                         iMaxValue=100;
int                         iMinValue=0;

/**
 * Child IDs that OnButton matches to tell the two arrows apart.
 */
static final int                   ID_BTN_LEFT   = 80;
static final int                   ID_BTN_RIGHT  = 81;


/**
 * These stay null until Init and SetScrollButton run; Enable checks them for null, so it may be
 * called before Init.
 */
Button              Button_Left = null;
Button              Button_Right = null;
Button              Button_Value = null;

// FUNCTIONS

    //{======================================================}
    //{ OnButton                                             }
    //{======================================================}
    void OnButton( Button btnSender)
    {
        // Only the two arrow IDs are handled here; anything else goes to the parent window.
        switch( btnSender.nID )
        {
        case ID_BTN_LEFT:
            OnLeft();
            // The event is raised even when OnLeft returned early at the minimum, so listeners
            // also get a click at the limit and should read GetValue.
            CallOnButton(Button_Value);
            break;
        case ID_BTN_RIGHT:
            OnRight();
            CallOnButton(Button_Value);
            break;
        default:
            //parent event
           if(wndParent!=null) wndParent.CallOnButton(btnSender);
            break;
        }
    }

    //{======================================================}
    //{ Enable                                               }
    //{======================================================}
    void Enable( boolean bEnable )
    {
        super.Enable(bEnable);
        if (Button_Left != null) Button_Left.Enable(bEnable);
        if (Button_Right != null) Button_Right.Enable(bEnable);
        // This also enables the value button, which Init leaves disabled.
        if (Button_Value != null) Button_Value.Enable(bEnable);
    }

    //{======================================================}
    //{ ShowValue                                            }
    //{======================================================}
    void ShowValue()
    {
        // Centers the number on both axes before drawing it as decimal text.
        Button_Value.SetTextPosFlags( ESpriteText.VERT_MIDDLE | ESpriteText.HORIZ_MIDDLE);
        Button_Value.DisplayText(String.valueOf(iValue));
    }

    //{======================================================}
    //{ SetValue                                             }
    //{======================================================}
    void SetValue( int nNewValue )
    {
        // Stores the value as given; only the min/max setters and the arrow steps bound the value.
        iValue = nNewValue;
        ShowValue();
    }

    //{======================================================}
    //{ GetValue                                             }
    //{======================================================}
    int GetValue(){ return iValue; }

    //{======================================================}
    //{ SetMaxValue                                          }
    //{======================================================}
    void SetMaxValue( int nNewMaxValue )
    {
        iMaxValue = nNewMaxValue;
        // Example: with iValue 120 and a new maximum of 100, the value becomes 100 and is redrawn.
        if( iValue > iMaxValue ) SetValue( iMaxValue );
    }

    //{======================================================}
    //{ SetMinValue                                          }
    //{======================================================}
    void SetMinValue( int nNewMinValue )
    {
        iMinValue = nNewMinValue;
        // Example: with iValue 3 and a new minimum of 5, the value becomes 5.
        if( iValue < iMinValue ) SetValue( iMinValue );
    }

    //{======================================================}
    //{ SetScrollButton                                      }
    //{======================================================}
    void SetScrollButton()
    {
        String sButtonTex,sButtonDownTex,sButtonTexDown;
        sButtonTex = "Data/Menu/guzik_lewo.png";
        sButtonDownTex = "Data/Menu/guzik2_lewo.png";
        // The left arrow uses its second texture for both pressed-state slots.
        sButtonTexDown = sButtonDownTex;

        Button_Left = (Button)CreateObject("Button");
        AddChild(Button_Left);
        AddChildWnd(Button_Left,wndRoot);
        // Starts at the origin, 32 by 32; Init moves it afterwards.
        Button_Left.Init(new UIElement(  ID_BTN_LEFT,
                      0,
                      new Vector( 0f, 0f, 0f),
                      new Vector( 32f, 32f, 0f),
                      sButtonTex,
                      sButtonDownTex,
                      sButtonTex,
                      sButtonTexDown,
                      64,
                      "" ),
                      module);

        Button_Right = (Button)CreateObject("Button");
        AddChild(Button_Right);
        AddChildWnd(Button_Right,wndRoot);
        Button_Right.Init(new UIElement(  ID_BTN_RIGHT,
                      0,
                      new Vector( 0f, 0f, 0f),
                      new Vector( 32f, 32f, 0f),
                      "Data/Menu/guzik_prawo.png",
                      "Data/Menu/guzik2_prawo.png",
                      "Data/Menu/guzik_prawo.png",
                      "Data/Menu/guzik2_prawo.png",
                      64,
                      "" ),
                      module);
    }

    //{======================================================}
    //{ OnRight                                              }
    //{======================================================}
    void OnRight()
    {
        // Stops at the maximum; with max 100 and value 100 nothing changes.
        if( iValue == iMaxValue ) return;
        iValue += 1;
        ShowValue();
    }

    //{======================================================}
    //{ Init                                                 }
    //{======================================================}
    void Init( UIElement data, Module module)
    {
        // The parent gets a default UIElement; the caller's data (position, size, textures) goes
        // only to the value button.
        super.Init(new UIElement(), module);
        ProcessMouse( true );
        ProcessKb( true );
        //create subwindows
       //static text
        Button_Value = (Button)CreateObject("Button");
        AddChild(Button_Value);
        AddChildWnd(Button_Value,wndRoot);
        // The value button is built from the caller's data, so its size sets the width of the
        // middle slot.
        Button_Value.Init(data, module);
        Button_Value.Enable(false);

        // The whole spinner is placed at the caller's position; the children are then laid out
        // relative to it.
        SetRelativePos(data.vPos);

        //scroll buttons
        SetScrollButton();

        Vector vBV_Size, vBLR_Size, vSize;

        vBV_Size = new Vector( Button_Value.GetSize() );
        vBLR_Size = new Vector( Button_Left.GetSize() );
        // Example: a value button 100 wide and arrows 32 wide give a spinner 164 wide and 32 high.
        vSize = new Vector(vBV_Size.fX+(vBLR_Size.fX*2), vBLR_Size.fY, 0f);
        SetSize(vSize);

        Button_Left.SetRelativePos( new Vector(0f,0f,0f) );
        // With those sizes the left arrow sits at x 0, the value at x 32 and the right arrow at x
        // 132.
        Button_Value.SetRelativePos( new Vector(vBLR_Size.fX,0f,0f) );
        Button_Right.SetRelativePos( new Vector(vBLR_Size.fX+vBV_Size.fX,0f,0f) );

        Button_Value.Enable(false);
        // Draws the starting value, 0 unless SetValue ran earlier.
        ShowValue();
    }

    //{======================================================}
    //{ OnLeft                                               }
    //{======================================================}
    void OnLeft()
    {
        // Stops at the minimum, mirroring OnRight.
        if( iValue == iMinValue ) return;
        iValue-=1;
        ShowValue();
    }


}
