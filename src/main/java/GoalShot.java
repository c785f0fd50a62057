/**
 * Shot goal weighted 0.5 that counts as reached as soon as InitTest has run; on completion only a
 * footballer with focus updates movement.
 */
public class GoalShot extends Goal
{
	public void CalculateZ(AIFootBaller cFBaller)
	{
		m_fZ = 0.5f;
	}
	public void InitTest(AIFootBaller cFBaller)
	{
		m_bInited = true;
	}
	public boolean TheSameEvent(AIFootBaller cFBaller)
	{
		return true;
	}
	boolean GoalTest(AIFootBaller cFBaller)
	{
		if(!m_bInited) return false;
		return true;
	}
	void ActionAfterReached(AIFootBaller cFBaller)
	{
		if(cFBaller.HasFocus())
			cFBaller.UpdateMovement();
	}

}
