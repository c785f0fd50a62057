/**
 * Editor mesh that, on creation, sets its mesh file, clears one flag and disables lighting.
 */
public class HelperEditorObject extends MeshObject
{
	void OnCreate()
	{
		MeshName = "data\\meshes\\naturals\\moderate\\glazduzy.3da";
		ClearFlag(65536);
		SetLighting(false);
	}

	

}
