/**
 * Both methods have empty bodies, so SetModule discards its Module and Run returns immediately.
 */
public class MenuEditorApp {

	void SetModule( Module cMod )
	{
	}

	void Run()
	{
	}

}
