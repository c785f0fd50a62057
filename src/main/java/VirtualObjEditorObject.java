/**
 * Editor helper object whose creation only assigns a fixed mesh file as its model.
 */
public class VirtualObjEditorObject extends HelperEditorObject
{
	void OnCreate()
	{
		MeshName = "data\\Interface\\choragiewka.3da";
	}
}
