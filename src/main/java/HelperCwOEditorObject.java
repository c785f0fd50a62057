/**
 * Overrides OnCreate with an empty body, so the parent's mesh setup is skipped.
 */
public class HelperCwOEditorObject extends  HelperEditorObject
{
	void OnCreate()
	{

	}
	
}
