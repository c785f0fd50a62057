/**
 * Turns one player's keyboard or joystick input into team control actions. Init must run first: it
 * picks the device from the keyboard settings and fills the action table, where slots 3 and 5 are
 * analog for a joystick and digital otherwise. OnCreate registers for key, joystick-axis and
 * joystick-button events. Each handler passes the event to every non-null action's Translate. The
 * direction-key setters rebind slots 3 and 5 when they are digital, and GetFieldDirFromKeys reads
 * the held-key bitmask as a field direction.
 */
public class TeamController extends GameObject
{
/**
 * OR of the _KEY_ flags below, read by GetFieldDirFromKeys; Clear resets it to 0.
 */
int m_nKeyStates = 0;
float _JOY_ANGLE = 0;

 static final int _KEY_UP = 1;
 static final int _KEY_RIGHT = 2;
 static final int _KEY_DOWN = 4;
 static final int _KEY_LEFT = 8;

 boolean m_bAccelBrakeDigital = true;
 boolean m_bTurningDigital = true;

 boolean m_bJoyEnabled = false;
 /**
  * Stays -1 until Init, which sets 3 for keyboard or 0 or 1 for a joystick.
  */
 int m_nDevice = -1;
 AITeam m_cTeam=null ;

InputAction[] m_Actions = new InputAction[InputAction._ACTIONS_NUM];

/**
 * Updates slot 3 and then slot 5. It does nothing on a joystick or when slot 3's type does not
 * match, and it skips slot 5 when that slot's type does not match; the left, right and up setters
 * follow the same steps.
 */
void SetDownKey( int nDown ){ if( 3 >= InputAction._ACTIONS_NUM ) return; if( m_Actions[3].m_iActionType != 3 ) return; if( IsJoy() ){return; } InputDigital cAction = (InputDigital) m_Actions[3]; cAction.m_nDownKey=nDown; if( 5>= InputAction._ACTIONS_NUM ) return; if( m_Actions[5].m_iActionType != 5 ) return; cAction = (InputDigital) m_Actions[5]; cAction.m_nDownKey=nDown; };



Vector GetFieldDirFromKeys( )
{
	// Only single keys and one vertical plus one horizontal key match, with indices UP 0, RIGHT 2,
	// DOWN 4, LEFT 6 and diagonals between. For example, LEFT|UP = 8|1 = 9 gives 7. No keys (0),
	// opposite keys such as LEFT|RIGHT (10), or three keys return null.
	switch( m_nKeyStates )
	{
		case               ( _KEY_LEFT ):
			return GameField.GetControlDir( 6 );
		case               ( _KEY_LEFT | _KEY_UP ):
			return GameField.GetControlDir( 7 );
		case               ( _KEY_LEFT | _KEY_DOWN ):
			return GameField.GetControlDir( 5 );
		case               ( _KEY_RIGHT ):
			return GameField.GetControlDir( 2 );
		case               ( _KEY_RIGHT | _KEY_UP ):
			return GameField.GetControlDir( 1 );
		case               ( _KEY_RIGHT | _KEY_DOWN ):
			return GameField.GetControlDir( 3 );
		case               ( _KEY_UP ):
			return GameField.GetControlDir( 0 );
		case               ( _KEY_DOWN ):
			return GameField.GetControlDir( 4 );
			
		default:			return null;
	}
}

// Devices 0 and 1 are the two joysticks
boolean IsJoy() { return ( m_nDevice == 0 || m_nDevice == 1 );  }
public void OnInputJoyButton(int nJoy,int nButton,boolean bState )
{
	// Buttons share device 3's code space, offset by 1000 per joystick, so button 2 on joystick 1
	// becomes 2 + 2000 = 2002.
	nButton = nButton + 1000*(nJoy+1);
	for( int  i = 0; i< InputAction._ACTIONS_NUM; ++i )
	if( m_Actions[i]!=null )
	m_Actions[i].Translate( 3 , nButton, bState ); 
}
void SetKeyCode( int nAction, int nKeyCode ){
 InputAction cAction = m_Actions[nAction];
	// Actions that are not digital keep their old code.
	if( cAction instanceof InputDigital ) ( (InputDigital) cAction ).m_iKeyValue = nKeyCode;
}
boolean IsKeyboard() { if( m_nDevice != 3 ) return false; return true; }

// Czyszczenie flagi reakcji na klawisze
void Clear() { m_nKeyStates = 0; };
public void OnInputJoyAxis(int nJoy,int nAxis,float fDelta ){
	for( int  i = 0; i< InputAction._ACTIONS_NUM; ++i ) 
		if( m_Actions[i]!=null )	m_Actions[i].Translate( nJoy, nAxis, fDelta );
	}

void OnCreate(){
		RegisterKeyRequest();
		RegisterJoyAxisRequest();
		RegisterJoyButtonRequest();
		SoccerGame.IncController();
}	
void OnInputKey(int nKeyCode, boolean bKeyState,char nKeyAscii ){
	for( int  i = 0; i< InputAction._ACTIONS_NUM; ++i )
		if( m_Actions[i]!=null )
		m_Actions[i].Translate( 3, nKeyCode, bKeyState );
}

void SetLeftKey( int nLeft )
{
	if( 3 >= InputAction._ACTIONS_NUM ) return;
	if( m_Actions[3].m_iActionType != 3 ) return;
	if( IsJoy() ){return; }
	InputDigital cAction = (InputDigital) m_Actions[3];
	cAction.m_nLeftKey=nLeft;
	if( 5 >= InputAction._ACTIONS_NUM ) return;
	if( m_Actions[5].m_iActionType != 5 ) return;
	cAction = (InputDigital) m_Actions[5];
	cAction.m_nLeftKey=nLeft;

	
}



void SetRightKey( int nRight )
{
	if( 3 >= InputAction._ACTIONS_NUM ) return;
	if( m_Actions[3].m_iActionType != 3 ) return;
	if( IsJoy() ){return; }
	InputDigital cAction = (InputDigital) m_Actions[3];
	cAction.m_nRightKey=nRight;
	if( 5 >= InputAction._ACTIONS_NUM ) return;
	if( m_Actions[5].m_iActionType != 5 ) return;
	cAction = (InputDigital) m_Actions[5];
	cAction.m_nRightKey=nRight;
}

void SetUpKey( int nUp ){
	if( 3 >= InputAction._ACTIONS_NUM ) return;
	if( m_Actions[3].m_iActionType != 3 ) return;
	if( IsJoy() ){return; }
	InputDigital cAction = (InputDigital) m_Actions[3];
	cAction.m_nUpKey=nUp;

	if( 5>= InputAction._ACTIONS_NUM ) return;
	if( m_Actions[5].m_iActionType != 5 ) return;

	cAction = (InputDigital) m_Actions[5];
	cAction.m_nUpKey=nUp;
}

void Init( AITeam cTeam, KbSettings cKbSettings )
{
	m_cTeam = cTeam ;
	
	// Device 0 in the settings means keyboard, stored as 3; otherwise the joystick number selects
	// device 0 or 1.
	if( cKbSettings.m_Device == 0) m_nDevice = 3;
	else if( cKbSettings.m_JoyNumber == 0 ) m_nDevice = 0;
	else m_nDevice = 1;

	m_Actions[0] = new InputDigital( 3, 0, 31, this);
	m_Actions[1] = new InputDigital( 3, 1, 32, this );
	m_Actions[2] = new InputDigital( 3, 2, 30, this );
	m_Actions[4] = new InputDigital( 3, 4, 33, this );
	
	// On the keyboard, slots 3 and 5 start with key value 255 and are meant to be rebound by the
	// direction-key setters.
	if( m_nDevice==0 || m_nDevice==1 ) 
	{
		m_Actions[3] = new InputAnalog( m_nDevice, 3, this );
		m_Actions[5] = new InputAnalog( m_nDevice, 5, this );
	}	else{

		m_Actions[3] = new InputDigital( 3, 3, 255, this);
		m_Actions[5] = new InputDigital( 3, 5, 255, this );
	}
}

public void OnDestroy()
{
	m_cTeam = null;
	// Each action is deleted before its slot is nulled, so Init must run again before the
	// controller handles input.
	for( int i = 0; i < m_Actions.length; i++ ){	
		if( m_Actions[i] != null ) m_Actions[i].delete();
		m_Actions[i] =null;
		}
}
}
