/**
 * Helper editor object whose OnCreate only sets the mesh path and does not call super.
 */
public class CameraTargetEditorObject extends HelperEditorObject
{
	void OnCreate()
	{
		MeshName="data\\Interface\\KameraTarget.3da";
	}
}
