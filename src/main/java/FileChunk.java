/**
 * Natively implemented chunk with paired Save and Load calls for int, float, boolean, String and
 * Vector, plus GetDataToRead, LockSave, GetID and delete; nCPPID is a plain public field.
 */
public class FileChunk {
	public native void SaveInt(int iValue);
	public native void SaveFloat(float fValue);
	public native void SaveVector(Vector vVec);
	public native void SaveString(String sValue);
	public native float LoadFloat();
	public native int LoadInt();
	public native Vector LoadVector();
	public native String LoadString();

	public native void SaveBool(boolean bValue);
	public native boolean LoadBool();

	public native int GetDataToRead();
	public native void LockSave();

	public native int GetID();

	public native void delete();

	public int nCPPID;
}
