/**
 * Owns the list of loaded Paths. LoadPath reads one Path from the stream and appends it, and
 * lookups go by ID, by name or by index in load order. Searches are linear and return the first
 * match, or null.
 */
public class PathsManager
{
	java.util.Vector cPaths = new java.util.Vector();
	public Path GetPathById(int nPathID)
	{
		Path cPath = null;
		for(int i = 0; i < cPaths.size(); i++)
		{
			cPath = (Path)cPaths.elementAt(i);
			if(cPath.nPathID == nPathID)
				return cPath;
		}
		
		return null;
	}
	
	public void LoadPath(MapInputStream cStream)
	{
		Path cPath = new Path(cStream);
		cPaths.addElement(cPath);
	}
	
	public Path GetPathByName(String sPathName)
	{
		for(int i = 0; i < cPaths.size(); i++)
		{
			Path p = (Path)cPaths.elementAt(i);
			if(p.GetPathName().equals(sPathName))
				return p;
			
		}
		
		return null;
	}
	
	public Path GetPathByNo(int nPathNo)
	{
		if( nPathNo >= 0 && nPathNo < cPaths.size())
		return (Path)cPaths.elementAt(nPathNo);
		else
			return null;
	}
	
	public int GetPathsNum()
	{
		return cPaths.size();
	}
}
