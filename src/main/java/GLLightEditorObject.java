/**
 * An editor helper object whose only creation step is to set the mesh file it uses.
 */
public class GLLightEditorObject extends HelperEditorObject
{

    //-------------------------------------------------------
    // Methods
    //-------------------------------------------------------
    //-------------------------------------------------------
    // Name:  Java.GLLightEditorObject.OnCreate()
    // Desc:   Creating object
    //-------------------------------------------------------
    void OnCreate()
    {
        // Only MeshName is set during creation.
        MeshName="data\\interface\\zarowka.3da";
    } // end of Java.GLLightEditorObject.OnCreate()
}
