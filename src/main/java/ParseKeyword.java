/**
 * Java face of a natively implemented parsed keyword node: the tree is walked through GetChild and
 * GetNext, and parameters are read by index.
 */
public class ParseKeyword
{
	public int nID;
	

	public native String GetSParamLocalized(int nID);
	public native String GetSParam(int nID);
	public native boolean Equals(String sValue);
	public native String GetName();
	public native ParseKeyword GetChild();
	public native void    delete();
	public native int     GetIParam(int nID);
	public native float    GetFParam(int nID);
	public native ParseKeyword GetNext();
}
