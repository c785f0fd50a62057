/**
 * Control object with a mesh name, empty by default, and render type 2.
 */
public class EditorRenderableObject extends ControlObject
{
	public String MeshName = "";
	public int iRenderType = 2;
}
