/*
 * A patrol waypoint. Its constructor reads only the position from a map stream, leaving radius,
 * speed, flags, stop time and function name at their defaults.
 */
import java.io.IOException;

public class PatrolNode
{

	static final int _PNF_NOPATHFINDER = 0x01;	
	
	public Vector	vPosition;
	float			fRadius		=	100.0f;
	byte			iSpeed		=	0x3;
	int				nFlags		=	0;
	float			fStopTimeInterval =	0.f;
	String			sFunctionName	=	null;
	
	Vector GetPosition()
	{
		return new Vector(vPosition);
	}
	
	PatrolNode(MapInputStream cStream) throws IOException
	{
		vPosition = new Vector ( cStream  );
	}	
}
