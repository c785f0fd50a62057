/** Akcja: dojdz do pilki
*/
public class ActionGoToBall extends ActionGoToPos
{
	/** Implementuje metode z klasy Action */
	public void Inner()
	{
		// Jesli jestesmy blisko celu, to ....
		Vector vDest = ((GoalGoToBall)m_cAIFootBaller.GetGoal()).m_vDestPos;
		Vector vDist = new Vector( m_cAIFootBaller.GetPosition() );
		vDist.Sub( vDest );
		if( vDist.Len() <= m_cAIFootBaller.m_cStrategy.m_fDestPosTolerance )
		{
			m_bDone = true;
			return;
		}
		// Idz do zadanej pozycji
		super.Inner();
	}
}
