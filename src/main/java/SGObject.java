/**
 * Holds a unique ID and class name, taken from a GameObject or given directly.
 */
class SGObject
{
	int	nID=-1;
	GameObject	cObj=null;
	String		sClassName=null;
	
	SGObject(GameObject go)
	{
		cObj=go;
		nID=cObj.GetUniqueID();
		sClassName=cObj.getClass().getName();
	}
	
	SGObject(int id,String cl)
	{
		nID=id;
		cObj=null;
		sClassName=new String(cl);
	}
}
