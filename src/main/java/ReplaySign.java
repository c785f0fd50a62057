/**
 * Mesh object that requests key input on creation, then ignores every key.
 */
class ReplaySign extends MeshObject
{
    public void OnCreate() 
    {
		super.OnCreate();
    	RegisterKeyRequest();
    }
    void OnInputKey(int nKeyCode, boolean bKeyState, char nKeyAscii) 
    {

    }
}
