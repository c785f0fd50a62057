/**
 * Editor helper object drawn with the camera mesh.
 */
public class SensorEditorObject extends HelperCwOEditorObject
{
	void OnCreate()
	{ 
		MeshName = "data\\interface\\kamera.3da";
	}
}
