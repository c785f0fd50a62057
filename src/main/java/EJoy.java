/**
 * Joystick analog axes, numbered from 0 to 5, and joystick buttons.
 */    
public
class EJoy {

	static final int _AXIS_X = 0;
	static final int _AXIS_Y = 1;
	static final int _AXIS_Z = 2;
	static final int _AXIS_RX = 3;
	static final int _AXIS_RY = 4;
	static final int _AXIS_RZ = 5;
	static final int _BUTTON_1		= 0;
	static final int _BUTTON_2		= 1;
	static final int _BUTTON_3		= 2;
	static final int _BUTTON_4		= 3;	
}
