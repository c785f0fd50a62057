/////////////////////////////////////////////////////////////////////////////
//  EMouse holds the mouse axis and button indices
/////////////////////////////////////////////////////////////////////////////
class EMouse{

	static final int _AXIS_X=0;
	static final int _AXIS_Y=1;
	static final int _AXIS_Z=2;
	static final int _BUTTON_1=0;
	static final int _BUTTON_2=1;
	static final int _BUTTON_3=2;
	
}
