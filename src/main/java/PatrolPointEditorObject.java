/**
 * Editor helper object that only sets MeshName when it is created.
 */
public class PatrolPointEditorObject extends HelperEditorObject
{
	void OnCreate(){
		MeshName = "data\\Interface\\choragiewka.3da";
	}
}
