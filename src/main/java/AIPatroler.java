// An object that walks a patrol path: the level gives each spawn point its PatrolNodes.
public class AIPatroler extends Actor
{
	public PatrolNode[] aPatrolPath = null;
}
