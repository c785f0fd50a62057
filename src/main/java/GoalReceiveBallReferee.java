/**
 * Goal weighted 1.0 whose test passes only once it is initialised and its action is done, then
 * defers to the parent's test and completion step.
 */
public class GoalReceiveBallReferee extends GoalReact
{
	public void CalculateZ(AIFootBaller cFBaller)
	{
		m_fZ = 1.0f;
	}
	boolean GoalTest(AIFootBaller cFBaller)
	{
		if(!m_bInited) return false;
		if(!m_cAction.m_bDone) return false;
		return super.GoalTest(cFBaller);
	}
	void ActionAfterReached(AIFootBaller cFBaller)
	{
		super.ActionAfterReached(cFBaller);
	}
}
