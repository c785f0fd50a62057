/**
 * Holds an axis-aligned rectangle as four float edges, all zero by default.
 */
class Rect 
{
	float fLeft, fRight, fTop, fBottom;

	Rect()
	{
		fLeft		= 0.0f;
		fRight		= 0.0f;
		fTop		= 0.0f;
		fBottom		= 0.0f;
	}

	Rect(float Left, float Top, float Right, float Bottom)
	{
		fLeft		= Left;
		fTop		= Top;
		fRight		= Right;
		fBottom		= Bottom;
	}
}
