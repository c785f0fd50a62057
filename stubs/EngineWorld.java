// Stands in for the game engine's world: objects in 3D, the plain kinematics of a match, and the level loader.
public class EngineWorld
{
	static void Step(float fDt)
	{
	}
}
