/**
 * Goes to a position as its parent does, but checks arrival against strategy tolerances that
 * differ for goalkeepers, then stands the footballer facing the centre if the ball is outside, or
 * the ball otherwise.
 */
public class GoalValidPos extends GoalGoToPos
{
	public void CalculateZ(AIFootBaller cFBaller)
	{
		m_fZ = 1.0f;
	}
	public void InitTest(AIFootBaller cFBaller)
	{
		super.InitTest(cFBaller);
		m_bInited = true;
	}
	boolean GoalTest(AIFootBaller cFBaller)
	{
		if(!m_bInited) return false;

		// Having strayed past the path limit counts as done.
		if(!IsChanceToReach(cFBaller)) return true;
		
		Vector vDist = new Vector(cFBaller.GetPosition());
		vDist.Sub(m_vDestPos);
		
		float fTolerance;
		
		if (cFBaller.IsGoalKeeper())
			fTolerance = cFBaller.m_cStrategy.m_fValidPosToleranceGK;
		else
			fTolerance = cFBaller.m_cStrategy.m_fValidPosTolerance;
		
		if(vDist.Len() <= fTolerance) return true;

		return false;
	}
	void ActionAfterReached(AIFootBaller cFBaller)
	{
		cFBaller.ChangeActivity("Stanie");

		if(GameField.m_cBall.IsOutside())
			cFBaller.m_cStrategy.SetDirToCenter(cFBaller);
		else
			cFBaller.m_cStrategy.SetDirToBall(cFBaller);
	
		
	}
}
