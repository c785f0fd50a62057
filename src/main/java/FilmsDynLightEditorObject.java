/**
 * On creation, only assigns a fixed interface mesh path to MeshName.
 */
public class FilmsDynLightEditorObject extends HelperEditorObject
{
	void OnCreate()
	{
		MeshName = "data\\interface\\zarowka.3da";
	}
}
