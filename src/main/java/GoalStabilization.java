/**
 * Moves the player to its stored stabilization position, using the strategy's valid-position
 * tolerance. On arrival the player stands and turns according to the match state, and its
 * stabilization is reset.
 */
public class GoalStabilization extends GoalGoToPos
{
	public void CalculateZ(AIFootBaller cFBaller)
	{
		m_fZ = 1.0f;
	}
	public void InitTest(AIFootBaller cFBaller)
	{
		m_vStartPos = cFBaller.GetPosition();
		// Copied, so later changes to the player's stabilization position do not move this goal's
		// target.
		m_vDestPos = new Vector(cFBaller.m_vStabilizationPos);
		Vector vDist = new Vector(m_vDestPos);
		vDist.Sub(m_vStartPos);
		// Straight-line length from start to target. For example, going from (0,0) to (3,4) gives
		// 5.
		m_fPathLen = vDist.Len();
		m_fTolerance = cFBaller.m_cStrategy.m_fValidPosTolerance;
		m_bInited = true;
	}
	GoalStabilization()
	{
	
	}
	boolean GoalTest(AIFootBaller cFBaller)
	{
		if(!m_bInited) return false;
		return super.GoalTest(cFBaller);
	}
	void ActionAfterReached(AIFootBaller cFBaller)
	{
		cFBaller.ChangeActivity("Stanie");
		
		
		// In the intro both roles face south. For corner and game start everyone faces the ball.
		// For an out, referees face the center and others face the ball. Any other state keeps the
		// current direction.
		switch(AIMatch.GetMatchState())
		{
		case AIMatch.STATE_INTRO :
			if (cFBaller.IsReferee()){
				cFBaller.ChangeDirectionLogic(cFBaller.m_cStrategy.GetActionDir(cFBaller, GameField._DIR_S, false));
			}
			else
				cFBaller.ChangeDirectionLogic(cFBaller.m_cStrategy.GetActionDir(cFBaller, GameField._DIR_S, false));
			break;
		case AIMatch.STATE_CORNER :
		case AIMatch.STATE_START_GAME :
			cFBaller.m_cStrategy.SetDirToBall(cFBaller);
			break;
		case AIMatch.STATE_OUT :
			if(cFBaller.IsReferee() == false)
				cFBaller.m_cStrategy.SetDirToBall(cFBaller);
			else
				cFBaller.m_cStrategy.SetDirToCenter(cFBaller);
			break;
		default :
			break;
		}
		// Runs whatever the match state, including states the switch ignores.
		cFBaller.ResetStabilization();
	}
}
