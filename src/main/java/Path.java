/*
 * A route of PathPoints loaded from a map stream, with an ID, a string name and flags for one-way,
 * two-way or looped travel. The stream constructor reads the ID, the name and a stored type, maps
 * the type to a flag bit, then reads a count and that many points. A read error is written to the
 * crash log and leaves a partly filled path.
 */
import java.io.IOException;

public class Path
{
	static int _PATH_ONE_WAY		= 1;
	static int _PATH_TWO_WAYS		= 2;
	static int _PATH_LOOPED		= 4;
	
	int			nFlags 					= _PATH_ONE_WAY;		
	int			nPathID	= -1;
	String		sStringID = "";
	java.util.Vector 	aPoints 	= new java.util.Vector();
	
	int GetPathID(){
		
		return nPathID;
		
	}
	
	public void PathToCrashLog()
	{
		GameObject.CrashLog("Path:"+this+"\n");
		GameObject.CrashLog("PathID:"+nPathID+", StringID:"+sStringID+", Flags:"+nFlags+"\n");
		for(int i = 0; i < aPoints.size(); i++)
		{
			PathPoint p = (PathPoint)aPoints.elementAt(i);
			GameObject.CrashLog("Point. flags:"+p.nFlags+", pos:"+p.vPosition+", radius:"+p.fRadius+"\n");
		}
	}

	PathPoint GetPoint ( int nNum ){
		
		if ( nNum >= 0 && nNum < aPoints.size() )
			return (PathPoint)aPoints.elementAt ( nNum );
		
		else return null;
	}
	
	boolean IsPathLooped(){
		
		if ( ( nFlags & _PATH_LOOPED ) == 0 )
			return false;
		
		return true;
	}
	
	//default constructor
	Path(){}
	
	Path(MapInputStream cStream)
	{
		try{
			nPathID = cStream.readInt();
			sStringID = cStream.readString();
			nFlags = cStream.readInt();
			
			// map stored path type to path flags
			switch(nFlags)
			{
			case 0:
				nFlags = _PATH_ONE_WAY;
				break;
			case 1:
				nFlags = _PATH_LOOPED;
				break;
			case 2:
				nFlags = _PATH_TWO_WAYS;
				break;
			}
			
			final int nPoints = cStream.readInt();
			PathPoint point;
			
			for ( int i = 0; i < nPoints; i++ ){
				// Each point is read as its position first, then its flags, radius and text.
				point = new PathPoint(cStream);
				point.LoadPathPointData(cStream);
				aPoints.addElement(point);
			}
		}catch(IOException e){
			GameObject.CrashLog("[LoadPathData] File error while reading Path data !!!\n" );
		}
	}
	
	
	boolean IsPathTwoWays(){
		
		if ( ( nFlags & _PATH_TWO_WAYS ) != 0 )
			return true;
		
		return false;
	}
	
	/**
	 * Reads only a position, so the point keeps flags 0, radius 100 and null text.
	 */
	public void LoadPointData(MapInputStream cStream){
		PathPoint point = null;
		try{
			point = new PathPoint( cStream );
			aPoints.addElement( point );
		}catch(Exception e){
			GameObject.CrashLog("[Path] Error in loading points data\n");
		}
	}
	
	Vector[] ConvertToVector()
	{
		Vector[] points = new Vector[GetPointsNum()];
		for(int i = 0; i < GetPointsNum(); i++)
			points[i] = GetPoint(i).vPosition;
		return points;
		
	}
	
	String		GetPathName()
	{
		return sStringID;
	}
	
	boolean IsPathOneWay ()	{
		if ( (nFlags & _PATH_ONE_WAY) == 0 )
			return false;
		
		return true;
	}
	
	int GetPointsNum ()
	{
		return aPoints.size();
	}
	

	
}
