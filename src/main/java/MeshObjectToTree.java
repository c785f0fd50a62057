/**
 * Hands its mesh path and placement to the module as a tree, then hides and deletes itself.
 */
public class MeshObjectToTree extends  MeshObject
{
	public float fScale = 1f;
	public float fRotation = 0f;
	void OnCreate()
	{
		Module cMod = GetModule();

		cMod.AddTree(MeshName, GetPosition(), fScale, fRotation, 0f, 100f, true);

		EnableRendering(false);
		DeactivateOnModule();
		CallMethodIn("delete", 0f);
	}
}
