/**
 * Runs the in-match heads-up display. Once the interface is loaded, InitHud finds the clock, score
 * info, event banner, two super meters, field map and two off-screen arrows by element id and
 * caches them in fields. The game then pushes score, clock, ball, event and super updates into
 * those elements through the small forwarding methods. Each frame, OnFrame refreshes the arrow of
 * player 1's team, and also the other team's arrow in multiplayer. OnInit must run before any
 * update so the fields are filled, and delete clears them before the base class tears down.
 */
public class PetSoccerHud extends SoccerUserInterface
{
    static final String _SUPER_INC_SOUND = "data/sounds/super_inc.wav";

    HudClock    cClock  = null;
    HudInfo     cInfo   = null;
    HudEvent    cEvent  = null;
    HudSuper    cSuper1 = null;
    HudSuper    cSuper2 = null;
    UIWindow    cArrowGreen = null;
    UIWindow    cArrowRed = null;

    HudField    cFieldMap = null;

    public void OnFrame()
    {
        super.OnFrame();

        int nPlayer1Team = SoccerModule.m_cMatch.m_nPlayer1Team;
        // Teams are indexed 0 and 1, so player 2 always gets the other one; with player 1 on team
        // 1, player 2 gets team 0.
        int nPlayer2Team = ( nPlayer1Team == 0 ? 1 : 0 );

        UpdateArrow( SoccerModule.m_cMatch.GetTeam( nPlayer1Team ) );

        // Only in multiplayer does the second team get a guiding arrow.
        if ( CoreLogic.m_bMultiplayer ) {
            UpdateArrow( SoccerModule.m_cMatch.GetTeam( nPlayer2Team ) );
        }
    }

    void UpdateFBPosition(FootBaller cFB)
    {
        cFieldMap.UpdateFBPosition( cFB );
    }

    void UpdateBallPosition(Ball cBall)
    {
        // If the field map is missing from the layout, InitHud leaves the field null, and ball
        // updates are then dropped.
        if ( cFieldMap == null ) {
            return;
        }

        cFieldMap.UpdateBallPosition( cBall );
    }

    // after interface is loaded
    void InitHud()
    {
        // Each lookup casts the element with that id to its HUD type. A missing element is logged
        // to the crash log and its field stays null, which the null-guarded update methods below
        // tolerate.
        cClock = (HudClock)GetElem( "ID_CLOCK" );
        if ( cClock == null ) {
            GameObject.CrashLog( "[Error]No clock in UI\n" );
        } else {
            cClock.Init();
        }

        cInfo = (HudInfo)GetElem( "ID_INFO" );
        if ( cInfo == null ) {
            GameObject.CrashLog( "[Error]No goalcounter in UI\n" );
        } else {
            cInfo.Init();
        }

        cEvent = (HudEvent)GetElem( "ID_EVENT" );
        if ( cEvent == null ) {
            GameObject.CrashLog( "[Error]No ID_EVENT in UI\n" );
        } else {
            cEvent.Init();
        }

        cSuper1 = (HudSuper)GetElem( "ID_SUPER_1" );
        if ( cSuper1 == null ) {
            GameObject.CrashLog( "[Error]No ID_SUPER_1 in UI\n" );
        } else {
            cSuper1.Init();
        }

        cSuper2 = (HudSuper)GetElem( "ID_SUPER_2" );
        if ( cSuper2 == null ) {
            GameObject.CrashLog( "[Error]No ID_SUPER_2 in UI\n" );
        } else {
            cSuper2.Init();
        }

        cFieldMap = (HudField)GetElem( "ID_FIELD" );
        if ( cFieldMap == null ) {
            GameObject.CrashLog( "[Error]No ID_FIELD in UI\n" );
        } else  {
            cFieldMap.Init();
        }

        if ( SoccerGame.m_bDebug ) {
            RegisterKeyRequest();
        }

        // Both arrows start hidden; UpdateArrow shows one only while a team's focused player is
        // out of view.
        cArrowGreen = GetElem( "ID_ARROW_1" );
        cArrowGreen.Hide();
        if ( cArrowGreen == null ) {
            GameObject.CrashLog( "[Error]No ID_ARROW_1 in UI\n" );
        }

        cArrowRed = GetElem( "ID_ARROW_2" );
        cArrowRed.Hide();
        if ( cArrowRed == null ) {
            GameObject.CrashLog( "[Error]No ID_ARROW_2 in UI\n" );
        }

        GameObject.CrashLog( "Hud inited\n" );
    }

    void OnKeyPressed(int nKey, char cAscii)
    {
        // Debug shortcuts are handled first, then the normal keys; key code 28 shows the info
        // panel in any build.
        if ( SoccerGame.m_bDebug )
        {
            OnKeyPressedDebug( nKey, cAscii );
        }

        switch( nKey ) {
            case 28:
                cInfo.Show();
                break;
            default:
                break;
        }

    }

    void LightSuperLetters(int nCount, int nSuperType, int nTeam)
    {
        if ( !CoreLogic.GetPlayer().m_bSupersOn )
            return;

        // Team 0 maps to the first super meter and team 1 to the second. The last argument tells
        // the meter whether this team belongs to player 1.
        if ( nTeam == 0 )
        {
            if ( cSuper1 != null ) {
                cSuper1.LightLetters( nCount, nSuperType, nTeam == SoccerModule.m_cMatch.m_nPlayer1Team );
            }
        } else
        {
            if ( cSuper2 != null ) {
                cSuper2.LightLetters( nCount, nSuperType, nTeam == SoccerModule.m_cMatch.m_nPlayer1Team );
            }
        }

        // A count of five or more plays the sound: in multiplayer for either team, otherwise only
        // for player 1's team outside demo mode. The two conditions exclude each other, so one
        // call plays it at most once.
        if ( nCount >= 5 )
        {
            if ( CoreLogic.m_bMultiplayer )
            {
                PlaySound(_SUPER_INC_SOUND);
            }

            if ( !CoreLogic.m_bDemo  &&  !CoreLogic.m_bMultiplayer  && SoccerModule.m_cMatch.m_nPlayer1Team == nTeam  ) {
                PlaySound(_SUPER_INC_SOUND);
            }


        }
    }

    // DEBUG //

    int nLettersLight = 0;
    void OnKeyPressedDebug(int nKey, char cAscii)
    {
        switch( nKey ) {
            case 2:
                nLettersLight ++;
                // Modulo 6 keeps the count in 0..5, so successive presses give 1, 2, 3, 4, 5 and
                // then wrap to 0.
                nLettersLight = (nLettersLight % 6);
                if ( cSuper1 != null ) cSuper1.LightLetters( nLettersLight, 0, true );
                if ( cSuper2 != null ) cSuper2.LightLetters( nLettersLight, 0, true );
                break;
            case 3:
                cInfo.StartFadeIn();
                break;
            case 4:
                cInfo.StartFadeOut();
                break;
            case 5:
                cInfo.StartSlideIn();
                break;
            case 6:
                cInfo.StartSlideOut();
                break;
            case 7:
                cEvent.ShowEvent(2);
                break;
            case 8:
                cEvent.ShowEvent(0);
                break;
            case 9:
                cEvent.ShowEvent(1);
                break;
            default:
                break;
        }
    }


    // IMPLEMENTATION //

    PetSoccerHud()
    {
        // Three layout script files are handed to the base interface; the ids InitHud looks up
        // must exist in the layout that gets loaded.
        m_sFiles = new String[3];

        m_sFiles[0] = "data\\menu\\scr\\Hud640.scr";
        m_sFiles[1] = "data\\menu\\scr\\Hud.scr";
        m_sFiles[2] = "data\\menu\\scr\\Hud1024.scr";
    }

    void UpdateScore(int nLeft, int nRight)
    {
        if ( cInfo != null ) {
            cInfo.Update( nLeft, nRight );
        }
    }

    void SetTeamsInfo(String sNameLeft, UITexture cTextureLeft, String sNameRight, UITexture cTextureRight)
    {
        if ( cInfo != null ) {
            cInfo.SetTeams( sNameLeft, cTextureLeft, sNameRight, cTextureRight );
        }
    }

    void HideInfo()
    {
        cInfo.Hide();
    }

    void SwitchSuperOn(int nTeam)
    {
        // Both meters are shown and activated together only outside demo mode, with the player's
        // supers on, and not during a championship gold goal; otherwise both are hidden and
        // deactivated.
        if ( !CoreLogic.m_bDemo && ( !CoreLogic.m_bChampionships || !SoccerModule.m_cMatch.m_bGoldGoal )
                && CoreLogic.GetPlayer().m_bSupersOn ) {
            cSuper1.Show();
            cSuper1.SetActive(  true );
            cSuper2.Show();
            cSuper2.SetActive(  true );
        } else {
            cSuper1.Hide();
            cSuper1.SetActive(  false );
            cSuper2.Hide();
            cSuper2.SetActive(  false );
        }
    }

    /**
     * Places a team's arrow at the screen edge nearest its focused player while that player is out
     * of view, rotated toward it, and hides it otherwise. It does nothing until the team and the
     * shared match data exist.
     */
    void UpdateArrow(Team cTeam)
    {
        if ( cTeam == null )
            return;

        if ( Match.m_cMatchData == null )
            return;

        int nTeam = cTeam.m_nSide;
        UIWindow cArrow = null;

        cArrow = cTeam.m_cHudArrow;

        // The arrow is picked once and cached on the team: side 0 gets green and side 1 gets red.
        // In a championship on a non-host machine the sides are swapped first, so side 0 gets red
        // there.
        if ( cArrow == null ) {

            if ( CoreLogic.m_bChampionships  &&  !Match.m_cMatchData.IsPlayerHost() )
                nTeam = ( nTeam == 0 )  ?  1  :  0;

            if ( nTeam == 0 ) {
                cTeam.m_cHudArrow = cArrowGreen;
            } else {
                cTeam.m_cHudArrow = cArrowRed;
            }
            cArrow = cTeam.m_cHudArrow;
        }

        FootBaller cFocus = cTeam.m_cFocusFBaller;

        if ( cFocus == null ) {
            cArrow.Hide();
            return;
        }

        if ( cFocus.IsInFrustum() ) {
            cArrow.Hide();
        }else {

            SoccerCamera camera = SoccerGame.GetSoccerModule().GetSoccerCamera();

            Vector vPosOnScreen = camera.PointToScreenClampToFrustum(
                cFocus.GetPositionVectorVolatile()
            );

            // clamping possible values
            final int _LEFT = 1;
            final int _TOP = 2;
            final int _RIGHT = 4;
            final int _BOTTOM = 8;
            // Each edge the point reaches sets one bit and pulls the point back onto the screen.
            // At the right and bottom edges it moves in by the arrow's width or height, so the
            // whole arrow stays visible. For example, (-20, -5) becomes (0, 0) with nPos = _LEFT |
            // _TOP = 3.
            int nPos = 0;
            if ( vPosOnScreen.fX <= 0   ) {
                vPosOnScreen.fX = 0;
                nPos = nPos | _LEFT;
            }
            if ( vPosOnScreen.fX >= GameObject.GetScreenWidth()    ) {
                vPosOnScreen.fX = GameObject.GetScreenWidth() - cArrow.GetSize().fX;
                nPos = nPos | _RIGHT;
            }

            if ( vPosOnScreen.fY <= 0 ) {
                nPos = nPos | _TOP;
                vPosOnScreen.fY = 0;
            }
            if ( vPosOnScreen.fY >= GameObject.GetScreenHeight() ) {
                nPos = nPos | _BOTTOM;
                vPosOnScreen.fY =  GameObject.GetScreenHeight() -
                                   cArrow.GetSize().fY;
            }


            // have to hint with arrow possibilities
            float fAngle = 0;
            // The edge bits choose the rotation in 45-degree steps from 0 at the left: top 90,
            // right 180, bottom 270, top-left 45, bottom-right 225. With no bits set, the angle
            // stays 0.
            switch( nPos ) {
                case 0:  break;

                case _LEFT:
                    fAngle = 0; break;
                case _TOP:
                    fAngle = 90;break;
                case _LEFT | _TOP:
                    fAngle = 45;break;

                case _RIGHT:
                    fAngle = 180; break;
                case _TOP | _RIGHT:
                    fAngle = 135;break;

                case _BOTTOM:
                    fAngle = 270; break;
                case _LEFT | _BOTTOM:
                    fAngle = 315; break;

                case _TOP | _BOTTOM:
                    break; // impossible
                case _LEFT | _RIGHT:
                    break; // impossible


                case _LEFT | _TOP | _BOTTOM:
                    break; // impossible
                case _RIGHT | _BOTTOM:
                    fAngle = 225; break;
                case _TOP | _RIGHT | _BOTTOM:
                    break; // impossible
                case _LEFT | _BOTTOM | _RIGHT:
                    break; // impossible


                case _LEFT | _TOP | _BOTTOM | _RIGHT:
                    break;// impossible
            }

            // show and arrange arrow
            cArrow.SetPos( vPosOnScreen );
            cArrow.SetRotation( fAngle );
            cArrow.Show();

        }
    }

    void UpdateClock(Vector vTime, boolean bEnding)
    {
        if ( cClock != null ) {
            cClock.Update( vTime, bEnding );
        }
    }

    void OnChangeCameraMode(int nMode)
    {
        cFieldMap.OnChangeCameraMode( nMode );
    }

    void FlashSuperIcon(int nTeam)
    {
        if ( !CoreLogic.GetPlayer().m_bSupersOn )
            return;

        if ( nTeam == 0 )
            cSuper1.FlashSuper();
        else
            cSuper2.FlashSuper();
    }

    void FlashSuperIconEnd(int nTeam)
    {
        if ( !CoreLogic.GetPlayer().m_bSupersOn )
            return;

        if ( nTeam == 0 )
            cSuper1.EndFlashSuper();
        else
            cSuper2.EndFlashSuper();
    }

    void ShowEventInfo(int nEvent)
    {
        if ( cEvent != null ) {
            cEvent.ShowEvent( nEvent );
        }
    }

    /**
     * Turns the arc cosine of the dot product from radians into degrees. This is the angle between
     * the vectors only when both have unit length; a dot of 0 gives 90 and a dot of 1 gives 0.
     */
    float GetVectorsAngle(Vector v1, Vector  v2)
    {
        float fDot = v1.Dot( v2 );
        float fAngle = Tools.acos( fDot ) * 180.0f / 3.1415927f;

        return fAngle;
    }

    void ShowInfo()
    {
        cInfo.Show();
    }

    public void OnInit()
    {
        // The base class must load the interface first, because InitHud finds its elements in it.
        super.OnInit();

        InitHud();
    }

    public void Show()
    {
        // Demo mode shows the localized demo caption; otherwise any earlier text is cleared.
        if ( CoreLogic.m_bDemo ) {
            SetText( Text.Get( "&HudDemo&" ) );
        } else {
            SetText( "" );
        }

        super.Show();
    }

    void OnCreate()
    {
        super.OnCreate();

        SoccerGame.IncHud();
    }

    public void delete()
    {
        // Dropping the cached references before the base teardown leaves no field pointing at
        // deleted elements.
        cClock = null;
        cInfo = null;
        cEvent = null;
        cSuper1 = null;
        cSuper2 = null;
        cArrowGreen = null;
        cArrowRed = null;
        cFieldMap = null;
        super.delete();
    }


    
}
