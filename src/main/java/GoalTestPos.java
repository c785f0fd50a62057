/**
 * Two-phase movement goal. InitTest reads the destination from the decision context, records the
 * start and a path limit, and asks the strategy for a direction action. GoalTest runs the parent
 * bend test until it passes, switches the footballer to running, and then checks the distance to
 * the destination against the strategy tolerance. The goal also ends once the footballer is
 * farther from the start than the path limit, and on completion the footballer stands.
 */
public class GoalTestPos extends GoalBend
{
	Vector m_vStartPos = null;
	Vector m_vDestPos = null;
	float m_fPathLen = 0.0f;
	float m_fTolerance = 0.0f;
	boolean m_bBendDone = false;
	public void CalculateZ(AIFootBaller cFBaller)
	{
		m_fZ = 1.0f;
	}
	public void InitTest(AIFootBaller cFBaller)
	{
		m_vStartPos = cFBaller.GetPosition();
		m_vDestPos = (Vector)(cFBaller.m_cDecContext.m_cObject);
		Vector vDist = new Vector(m_vDestPos);
		cFBaller.SetLocalDest(m_vDestPos);
		vDist.Sub(m_vStartPos);
		// Allowed travel is the straight-line distance plus 50; a destination 200 from the start
		// gives 250.
		m_fPathLen = vDist.Len()+50;
		m_fTolerance = cFBaller.m_cStrategy.m_fDestPosTolerance;
		m_cDirAction = cFBaller.m_cStrategy.GetActionDirToDest(cFBaller, m_vDestPos, true);
		m_bBendDone = false;
		m_bInited = true;
	}
	public boolean TheSameEvent(AIFootBaller cFBaller)
	{
		return true;
	}
	boolean GoalTest(AIFootBaller cFBaller)
	{
		if(!m_bInited) return false;
		if(!m_bBendDone)
		{
			GameObject.LogLine(""+cFBaller+" bend not done "); 
			// Once the bend passes, m_bBendDone stays true, so the parent's completion step and
			// the switch to running happen only once.
			m_bBendDone = super.GoalTest(cFBaller);
			if(m_bBendDone)
			{
				GameObject.LogLine(""+cFBaller+" bend IS DONE"); 
				super.ActionAfterReached(cFBaller);
				ActionAfterBend(cFBaller);
			}
		}
		if(!m_bBendDone) return false;
		// Straying past the path limit ends the goal as done even though the destination was not
		// reached.
		if(!IsChanceToReach(cFBaller)) return true;

		Vector vDist = new Vector(cFBaller.GetPosition());
		vDist.Sub(m_vDestPos);
		if(vDist.Len() <= m_fTolerance) return true;
		GameObject.LogLine(""+cFBaller+" go to pos not done yet "); 
		return false;
		
	}
	void ActionAfterReached(AIFootBaller cFBaller)
	{
		GameObject.LogLine(""+cFBaller+" action after GO_TO_POS"); 
		cFBaller.ChangeActivity("Stanie");

	}
	
	void ActionAfterBend(AIFootBaller cFBaller)
	{
		GameObject.LogLine(""+cFBaller+"Action after bend "); 
		cFBaller.ChangeActivity("Bieganie");
	}
	/**
	 * Distance is measured from the start position rather than along the path, and an already
	 * reached goal always counts as still reachable.
	 */
	public boolean IsChanceToReach(AIFootBaller cFBaller)
	{
		if (m_bReached) return true;
		Vector vCurrDist = new Vector(m_vStartPos);
		vCurrDist.Sub(cFBaller.GetPosition());
		if(vCurrDist.Len() < m_fPathLen) return true;
		return false;
	}

	void delete()
	{
		m_vStartPos = null;
		m_vDestPos = null;
		super.delete();
	}
}
