/**
 * Ball-taking goal weighted 1.0 that, once initialised and its action is done, snaps the ball to
 * the footballer in two cases: while falling after the first part is done, or on a successful take
 * while upright.
 */
public class GoalTakeBall extends GoalReact
{
	boolean m_bAttack = false;
	
	public void CalculateZ(AIFootBaller cFBaller)
	{
		m_fZ = 1.0f;
	}
	void RealTakeBall(AIFootBaller cFBaller)
	{
		Ball cBall = GameField.m_cBall;
		// The attach distance is the current ball distance, capped at fCanAttachBallDistance.
		float fAttachPos = cBall.GetPosition().Distance(cFBaller.GetPosition());
		if (fAttachPos > cFBaller.fCanAttachBallDistance)
			fAttachPos = cFBaller.fCanAttachBallDistance;
		float fHeighPosDiff = cBall.GetPosition().fY - cFBaller.GetPosition().fY;
		// X is zeroed, Y keeps the height difference and Z holds the capped distance.
		cBall.SetPosition(new Vector(0.0f, fHeighPosDiff, fAttachPos));
	}
	boolean GoalTest(AIFootBaller cFBaller)
	{
		if(!m_bInited) return false;
		if(!m_cAction.m_bDone) return false;
		
		if (cFBaller.HasBall())
			if (cFBaller.m_bIsFalling)
				if (m_bFirstPartDone)
					RealTakeBall(cFBaller);
		
		return super.GoalTest(cFBaller);
	}
	void ActionAfterReached(AIFootBaller cFBaller)
	{
		// Handles the upright case; the falling case is handled in GoalTest.
		if(cFBaller.m_bBallTakenSucces && cFBaller.HasBall() && !cFBaller.m_bIsFalling)
			RealTakeBall(cFBaller);
		super.ActionAfterReached(cFBaller);
	
	}
}
