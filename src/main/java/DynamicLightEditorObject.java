/**
 * Editor helper object whose creation only sets its mesh to a fixed model file.
 */
public class DynamicLightEditorObject extends HelperCwOEditorObject
{
	void OnCreate()
	{
		MeshName="data\\interface\\zarowka.3da";
	}

}
