/**
 * Turns an analog stick reading into the controller's direction bits, then refreshes whatever
 * those bits steer. Axis 0 sets left or right and axis 1 sets up or down, with a dead zone of 0.1
 * either side of zero that clears both bits of that axis. Depending on the action type, the team's
 * focus footballer or the team's active special-ball selection then re-reads the bits.
 */
public class InputAnalog extends InputAction
{
	InputAnalog(int iDeviceType,int iActionType, TeamController controller)
  {
    super(iDeviceType, iActionType, controller);
	}
		
	void Translate(int iDeviceType,int iAxis, float fValue)
  {
    if ( m_iDeviceType != iDeviceType )
    {
      return;
    }
    
		AITeam cTeam = m_controller.m_cTeam;
    if ( cTeam == null )
    {
      return;
    }    
    AIFootBaller cFocusFB = ( AIFootBaller )cTeam.m_cFocusFBaller;
    
    switch (iAxis)
    {
      case 0:
        // Setting one direction always clears its opposite, so left and right are never both set;
        // e.g. -0.5 gives left only, 0.05 gives neither.
        if ( fValue < -0.1f )      {m_controller.m_nKeyStates &= ~TeamController._KEY_RIGHT;m_controller.m_nKeyStates |= TeamController._KEY_LEFT;}
        else if ( fValue > 0.1f )  {m_controller.m_nKeyStates &= ~TeamController._KEY_LEFT;m_controller.m_nKeyStates |= TeamController._KEY_RIGHT;}
        else                      {m_controller.m_nKeyStates &= ~TeamController._KEY_RIGHT;m_controller.m_nKeyStates &= ~TeamController._KEY_LEFT;}
        break;
      case 1:
        if ( fValue > 0.1f )        {m_controller.m_nKeyStates &= ~TeamController._KEY_UP;m_controller.m_nKeyStates |= TeamController._KEY_DOWN;}
        else if ( fValue < -0.1f )  {m_controller.m_nKeyStates &= ~TeamController._KEY_DOWN;m_controller.m_nKeyStates |= TeamController._KEY_UP;}
        else                      {m_controller.m_nKeyStates &= ~TeamController._KEY_DOWN;m_controller.m_nKeyStates &= ~TeamController._KEY_UP;}
        break;
      default:
        break;
    }
      // Runs after every event, including axes other than 0 and 1, so the consumer re-reads the
      // bits each time.
      switch(m_iActionType)
      {
        case _ACTION_TURN:
          { 
            if (cFocusFB!=null)  cFocusFB.UpdateMovement();      
          }
          break;
        case _ACTION_SPECIAL_BALL:
        {
          SelectionDest cSelDest = SoccerModule.m_cMatch.cSpecialBallSel;
          if ( cSelDest != null && cSelDest.IsActive() && cSelDest.m_cTeam == cTeam  )
          {
            cSelDest.UpdateMovement();
          }
         break;
        }

      }
  	}
}
