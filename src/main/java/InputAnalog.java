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
        if ( fValue < -0.1f )      {m_controller.m_nKeyStates &= ~2;m_controller.m_nKeyStates |= 8;}
        else if ( fValue > 0.1f )  {m_controller.m_nKeyStates &= ~8;m_controller.m_nKeyStates |= 2;}
        else                      {m_controller.m_nKeyStates &= ~2;m_controller.m_nKeyStates &= ~8;}
        break;
      case 1:
        if ( fValue > 0.1f )        {m_controller.m_nKeyStates &= ~1;m_controller.m_nKeyStates |= 4;}
        else if ( fValue < -0.1f )  {m_controller.m_nKeyStates &= ~4;m_controller.m_nKeyStates |= 1;}
        else                      {m_controller.m_nKeyStates &= ~4;m_controller.m_nKeyStates &= ~1;}
        break;
      default:
        break;
    }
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
