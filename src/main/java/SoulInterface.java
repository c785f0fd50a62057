// The calls the menus make on a mesh object through this interface (MeshObject implements it).
public interface SoulInterface
{
	public void StopAnim(String sSeqName);
	public void DeactivateOnModule();
	public void ActivateOnModule();
	public void ClearFlag(int nFlag);
	public void SetLighting(boolean bLighting);
	public void SetPosition(Vector vPos);
}
