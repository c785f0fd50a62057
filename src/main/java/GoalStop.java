/**
 * Goal with the low fixed weight 0.1 and an empty Desc.
 */
public class GoalStop extends Goal
{
	public void CalculateZ(AIFootBaller cFBaller) { m_fZ = 0.1f; }
	void Desc(){ }
}
