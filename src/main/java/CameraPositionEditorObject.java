/**
 * Helper editor object whose OnCreate only sets the mesh path and does not call super.
 */
public class CameraPositionEditorObject extends HelperEditorObject
{
	void OnCreate()
	{
		MeshName="data\\Interface\\Kamera.3da";
	}
}
