/**
 * Handles button and key events for one bound action of a team controller and drives the team's
 * players or the special-ball selection. Translate drops events from another device, events for
 * another key unless the binding accepts any key, and events when the controller has no team.
 * Pass, shot and super act on presses, while feint also reacts to other events. Turn and
 * special-ball steering keep the controller's direction bits in step with four key codes and then
 * ask the focus footballer or the selection to re-read them.
 */
public class InputDigital extends InputAction
{
  /**
   * Stays -1 until the constructor sets it; the value _KEY_MULTI makes the binding accept every
   * key ID.
   */
  int       m_iKeyValue       = -1;
  static final int _KEY_MULTI = 255;

  /**
   * Key IDs compared with the event ID for turn and special-ball steering on the keyboard device.
   */
  int      m_nLeftKey         = 203;
  int      m_nRightKey        = 205;
  int      m_nUpKey           = 200;
  int      m_nDownKey         = 208;    
  
    InputDigital(int iDeviceType, int iActionType, int iKeyValue, TeamController controller)
    {
      super(iDeviceType, iActionType, controller);
  		m_iKeyValue	= iKeyValue;
  	}
  	
  	void Translate(int iDevice,int iID, boolean bState)
    {
  		if ( iDevice != m_iDeviceType )
      {
        return;
      }          
      if ( iID != m_iKeyValue && m_iKeyValue != _KEY_MULTI )
      {
        return;
      }
       
  		AITeam cTeam = m_controller.m_cTeam;
      if ( cTeam == null )
      {
        return;
      }
      
      AIFootBaller cFocusFB = ( AIFootBaller )cTeam.m_cFocusFBaller;

      {
          switch(m_iActionType)
          {
          case _ACTION_PASS:
            {
              if ( bState )
              { 
                AIFootBaller cSpecialFB = SoccerModule.m_cMatch.m_cSpecialFB;
                // A special-ball pass goes only to this team's special footballer holding the ball
                // outside normal play, and during the start of the game only once the whistle has
                // sounded.
                if ( cSpecialFB != null && 
                     cSpecialFB.m_cTeam == cTeam && 
                     !AIMatch.IsMatchState( AIMatch.STATE_GAME) && 
                     cSpecialFB.HasSpecialGoal() && 
                     cSpecialFB.HasBall() &&
                     ( !AIMatch.IsMatchState( AIMatch.STATE_START_GAME) || SoccerModule.m_cMatch.m_bStartGameWhistleDone ) 
                   )
                {
                  cSpecialFB.m_bSpecialFBDest = null;
                  cSpecialFB.PassSpecialBall();
                }
                // Runs even when the special pass above fired: with the ball, the focus footballer
                // passes unless busy; without it, a switch of the active player is scheduled with
                // zero delay.
                if (cFocusFB != null)                
                {                  
                  if (cFocusFB.HasBall())
                  {
                    if ( !cFocusFB.Busy() )
                    {
                      cFocusFB.PassAction();
                    }
                  }
                  else
                  {
                    cFocusFB.CallMethodIn("ChangeActiveInTeam",0.0f);                 
                  }
                }      
              }
              break;
            }
          case _ACTION_SHOT:
            if ( bState )
            {
              AIFootBaller cActive = ( AIFootBaller )cTeam.m_cActiveFootBaller;
              // If the ball is loose and the active footballer's strategy allows a header, the
              // press sets the header flag; otherwise the focus footballer shoots if not busy.
              if ( cActive != null && !GameField.m_cBall.HasOwner() && cActive.m_cStrategy.CanSetHeadKey( cActive ) )
              {
                cActive.m_bHeadShot = true;
              }
              else if ( cFocusFB != null && !cFocusFB.Busy())
              {
                  cFocusFB.ShotAction();
              }
            }
          break;
          case _ACTION_FEINT:
            if ( bState && cFocusFB != null && cFocusFB.HasBall() && !cFocusFB.Busy() )
            {
              cFocusFB.Feint();
              cFocusFB.m_fLastTimeKey_A = SoccerGame.GetSoccerModule().GetTime();
            }
            else
            { 
              // Reached on every release and on any press that cannot feint, so a loose ball with
              // a header allowed sets the header flag even on key release.
              if ( !GameField.m_cBall.HasOwner() )
              {
                AIFootBaller cActive = ( AIFootBaller )cTeam.m_cActiveFootBaller;
                if ( cActive != null && cActive.m_cStrategy.CanSetHeadKey( cActive ) )
                {           
                  cActive.m_bHeadShot = true;
                }               
              }
            }
            break;
          case _ACTION_TURN:
            // Only keyboard events steer. Each matching key sets its bit on press and clears it on
            // release, then the focus footballer is told a key changed and recomputes its
            // movement. The break inside each block leaves the switch, so at most one key is
            // handled.
            if ( m_iDeviceType == _INPUT_KEY )
            {
              if ( iID == m_nUpKey  )          
              {
                if ( bState )  m_controller.m_nKeyStates |= TeamController._KEY_UP;
                else           m_controller.m_nKeyStates &= ~TeamController._KEY_UP;
                if (cFocusFB!=null) 
                {
                  cFocusFB.SetKeyChange();
                  cFocusFB.UpdateMovement();     
                }
                break; 
              }
              if ( iID == m_nDownKey)
              {           
                if ( bState ) m_controller.m_nKeyStates |= TeamController._KEY_DOWN;
                else          m_controller.m_nKeyStates &= ~TeamController._KEY_DOWN;

                if (cFocusFB!=null) 
                { 
                  cFocusFB.SetKeyChange();
                  cFocusFB.UpdateMovement();     
                }
                break; 
              }
              if ( iID == m_nLeftKey )          
              {
                if ( bState ) m_controller.m_nKeyStates |= TeamController._KEY_LEFT;
                else          m_controller.m_nKeyStates &= ~TeamController._KEY_LEFT;
                if (cFocusFB!=null)
                { 
                  cFocusFB.SetKeyChange();
                  cFocusFB.UpdateMovement();     
                }
                break; 
              }
              if ( iID == m_nRightKey )
              {
                if ( bState ) m_controller.m_nKeyStates |= TeamController._KEY_RIGHT;
                else          m_controller.m_nKeyStates &= ~TeamController._KEY_RIGHT;
                if (cFocusFB!=null)  
                { 
                  cFocusFB.SetKeyChange();
                  cFocusFB.UpdateMovement();     
                }
                break; 
              }
            } 
            break;
          case _ACTION_SUPER:
            if ( bState && cFocusFB != null )
            {
              cFocusFB.UseSuper ();
            }
            break;
          case _ACTION_SPECIAL_BALL:
            // Steers the special-ball selection only while it is active and owned by this team;
            // the selection re-reads the bits after any key event, even one matching none of the
            // four codes.
            if ( m_iDeviceType == _INPUT_KEY )
            {
              SelectionDest cSelDest = SoccerModule.m_cMatch.cSpecialBallSel;
              if ( cSelDest != null && cSelDest.IsActive() && cSelDest.m_cTeam == cTeam )
              {
                if ( iID == m_nUpKey  )          
                {
                  if ( bState )  m_controller.m_nKeyStates |= TeamController._KEY_UP;
                  else           m_controller.m_nKeyStates &= ~TeamController._KEY_UP;
                }
                if ( iID == m_nDownKey)
                {           
                  if ( bState ) m_controller.m_nKeyStates |= TeamController._KEY_DOWN;
                  else          m_controller.m_nKeyStates &= ~TeamController._KEY_DOWN;
                }
                if ( iID == m_nLeftKey )          
                {
                  if ( bState ) m_controller.m_nKeyStates |= TeamController._KEY_LEFT;
                  else          m_controller.m_nKeyStates &= ~TeamController._KEY_LEFT;
                }
                if ( iID == m_nRightKey )
                {
                  if ( bState ) m_controller.m_nKeyStates |= TeamController._KEY_RIGHT;
                  else          m_controller.m_nKeyStates &= ~TeamController._KEY_RIGHT;
                }
                cSelDest.UpdateMovement();
              }    
            }
            break;  
          default:
          break;
          }
        }
    
      }
}
