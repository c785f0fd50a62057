/**
 * Helper editor object using the same mesh file as CheckpointBoundEditorObject.
 */
public class CheckpointEditorObject extends HelperEditorObject
{
	void OnCreate()
	{
		MeshName="data\\Interface\\choragiewka.3da";
	}
}
