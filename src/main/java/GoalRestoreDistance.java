/**
 * Keeps a player from drifting too far from another player taken from the decision context at
 * InitTest. The goal counts as reached when the player leaves the field or passes the strategy's
 * restore distance, and the player then switches to the "Stanie" activity.
 */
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
		// Once the goal has been reached, any event is reported as the same one.
		if(m_bReached) return true;
		return false;
	}
	boolean GoalTest(AIFootBaller cFBaller)
	{
		if(!m_bInited) return false;

		int nZone = GameField.GetZoneForPoint(cFBaller.GetPosition(),-1);
		// A player standing in any outside zone, horizontal or vertical, ends the goal before any
		// distance is measured.
		if(nZone == GameField._ZONE_OUT_LEFT || nZone == GameField._ZONE_OUT_RIGHT || GameField.GetZoneForPointVertical(cFBaller.GetPosition()) == GameField._ZONE_OUT_BOTTOM
			|| GameField.GetZoneForPointVertical(cFBaller.GetPosition()) == GameField._ZONE_OUT_TOP
			)
			return true;

		Vector vDiff = new Vector(cFBaller.GetPosition());
		vDiff.Sub(m_cFBaller.GetPosition());
		float fDistance = vDiff.Len();
		// For example, with a restore distance of 10, a separation of 12 reaches the goal, while
		// exactly 10 does not.
		if(fDistance > cFBaller.m_cStrategy.m_fRestoreDistance) return true;
		return false;
	}
	void ActionAfterReached(AIFootBaller cFBaller)
	{
		cFBaller.ChangeActivity("Stanie");
	}
	void delete()
	{
		// The stored player is released before the parent cleanup runs.
		m_cFBaller = null;
		super.delete();
	}
	public void PrepareFactors(AIFootBaller cFBaller)
	{
		m_fB = 1.0f;
	}
}
