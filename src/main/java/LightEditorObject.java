/**
 * Hides the helper on creation by clearing flag 1 and disabling rendering.
 */
public class LightEditorObject extends HelperEditorObject
{
  
  void OnCreate() 
  {    
    ClearFlag(1);
    EnableRendering(false);
  }
  
}
