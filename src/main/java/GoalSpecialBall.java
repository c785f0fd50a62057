/**
 * Walks the player to a position for a special ball, with collisions ignored on the way. It stops
 * early at game start or when the position can no longer be reached. On arrival the player faces
 * the field center and performs the special ball.
 */
public class GoalSpecialBall extends GoalGoToPos
{
	public void InitTest(AIFootBaller cFBaller)
	{	
		cFBaller.m_bSpecialGoalDone = false;
		cFBaller.SetIgnoreCollision();
		super.InitTest(cFBaller);
	}
	boolean GoalTest(AIFootBaller cFBaller)
	{
		if (!m_bInited) return false;
		if (AIMatch.IsMatchState(AIMatch.STATE_START_GAME))
			return true;
		if (!IsChanceToReach(cFBaller))
			return true;
		return super.GoalTest(cFBaller);
	}
	void ActionAfterReached(AIFootBaller cFBaller)
	{
		cFBaller.ChangeActivity("Stanie");
		cFBaller.ChangeDirectionLogic(cFBaller.m_cStrategy.GetActionDirToDest(cFBaller, GameField.cCenter.GetPosition(), false));
			
		cFBaller.DoSpecialBall();
		// The done flag is set only here, and InitTest clears it again.
		cFBaller.m_bSpecialGoalDone = true;
		cFBaller.ResetIgnoreCollision();
	}
}
