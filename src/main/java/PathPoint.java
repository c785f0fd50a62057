/*
 * A waypoint with a position, flags, a radius and optional text. It is either read from a map
 * stream in two steps (position in the constructor, the rest in LoadPathPointData) or copied from
 * another point.
 */
import java.io.IOException;

public class PathPoint
{
	static final int _PPF_NOPATHFINDER = 1;
	public int		nFlags				= 0;
	public Vector	vPosition			= null;
	float			fRadius				= 100.f;
	String			sTextField			= null;
	
	void LoadPathPointData(MapInputStream cStream) throws IOException
	{
		nFlags 		= 	cStream.readInt();
		fRadius		=	cStream.readFloat();	
		sTextField = new String ( cStream.readString () );
		// An empty stored string becomes null, matching the copy constructor, so empty text is
		// always held as null.
		if ( sTextField != null && sTextField.length() == 0 )
			sTextField = null;
	}
	
	PathPoint(MapInputStream cStream) throws IOException
	{
		vPosition = new Vector ( cStream  );
	}	
	
	PathPoint(Vector vPos)
	{
		vPosition = new Vector ( vPos );
	}
	
	PathPoint(PathPoint point)
	{
		nFlags = point.nFlags;
		vPosition = new Vector( point.vPosition );
		fRadius = point.fRadius;
		if(point.sTextField != null && point.sTextField.length() != 0)
			sTextField = new String(point.sTextField);
		else
			sTextField = null;
	}
}
