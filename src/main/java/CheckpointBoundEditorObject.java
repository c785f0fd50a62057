/**
 * Helper editor object using the same mesh file as CheckpointEditorObject.
 */
public class CheckpointBoundEditorObject extends HelperEditorObject
{
	void OnCreate()
	{
		MeshName="data\\Interface\\choragiewka.3da";
	}
}
