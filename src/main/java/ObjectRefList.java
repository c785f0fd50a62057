/*
 * Resolves sList, a semicolon-separated list of numeric IDs, into GameObjects through a Module.
 * Validate must run before GetObject or GetObjectsCount, because both read the array it builds.
 */
import java.util.StringTokenizer;

public class ObjectRefList
{
	public String sList = "";
	
	private GameObject[] aObjects = null;
	
	void Validate(Module cModule)
	{
		StringTokenizer cT = new StringTokenizer(sList, ";");
		aObjects = new GameObject[cT.countTokens()];
		int i = 0;
		while(cT.hasMoreTokens())
		{
			String cID = cT.nextToken();
			try
			{
				// decode also accepts hex, so "0x10" resolves ID 16.
				int nID = Integer.decode(cID).intValue();
				aObjects[i++] = cModule.GetObjectByID(nID);
			}
			catch(NumberFormatException e)
			{
				
			}		
		}
	}
	

	public GameObject	GetObject(int n)
	{
		if (n < aObjects.length)
		{
			return aObjects[n];
		}
		else
			return null;
	}
	
	public int GetObjectsCount()
	{
		return aObjects.length;
	}
}
