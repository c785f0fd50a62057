/**
 * On creation, hides and deactivates the mesh when its detail level exceeds the game's detail
 * setting.
 */
public class DecorationObject extends MeshObject
{
  public int   m_nDetail=-1;    // -1 - always visible

  public void OnCreate()
  {
    super.OnCreate();
    if ( m_nDetail!=-1) 
    {
      int nGameDetail=SoccerGame.GetDetails();
      if ( m_nDetail > nGameDetail) 
      {
        EnableRendering(false);
        DeactivateOnModule();
      }
    }
  }

}
