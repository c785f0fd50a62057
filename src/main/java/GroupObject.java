/**
 * Native bindings that open and close portals by id, with a lookup from portal name to id.
 */
public class GroupObject extends ControlObject
{
	public native void OpenPortal(int nPortalId);
	public native int GetPortalID(String sPortalName);
	public native void ClosePortal(int nPortalId);
}
