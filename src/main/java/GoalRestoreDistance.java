public class GoalRestoreDistance extends Goal
{
	FootBaller m_cFBaller = null;
	public void CalculateZ(AIFootBaller cFBaller)
	{
		super.CalculateZ(cFBaller);
	}
	public void InitTest(AIFootBaller cFBaller)
	{
		m_cFBaller = (FootBaller)cFBaller.m_cDecContext.m_cObject;
		m_bInited = true;
	}
	public boolean TheSameEvent(AIFootBaller cFBaller)
	{
		if(m_bReached) return true;
		return false;
	}
	boolean GoalTest(AIFootBaller cFBaller)
	{
		if(!m_bInited) return false;

		int nZone = GameField.GetZoneForPoint(cFBaller.GetPosition(),-1);
		if(nZone == 3 || nZone == 4 || GameField.GetZoneForPointVertical(cFBaller.GetPosition()) == 6
			|| GameField.GetZoneForPointVertical(cFBaller.GetPosition()) == 5
			)
			return true;

		Vector vDiff = new Vector(cFBaller.GetPosition());
		vDiff.Sub(m_cFBaller.GetPosition());
		float fDistance = vDiff.Len();
		if(fDistance > cFBaller.m_cStrategy.m_fRestoreDistance) return true;
		return false;
	}
	void ActionAfterReached(AIFootBaller cFBaller)
	{
		cFBaller.ChangeActivity("Stanie");
	}
	void delete()
	{
		m_cFBaller = null;
		super.delete();
	}
	public void PrepareFactors(AIFootBaller cFBaller)
	{
		m_fB = 1.0f;
	}
}
