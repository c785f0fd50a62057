/** Akcja: zakonczenie finta
*/
public class ActionEndFeint extends Action
{
	/** Implementuje metode z klasy Action */
	public void Inner()
	{
		m_cAIFootBaller.ChangeDirectionLogic( m_cAIFootBaller.m_cStrategy.GetActionDirToDest( 
		m_cAIFootBaller, ((GoalEndFeint)m_cAIFootBaller.m_cDecContext.m_cGoal).m_vDestPos, false ) );
		m_cAIFootBaller.ChangeActivity( "Bieganie" );
		GameObject.LogLine( " END FEINT" );
		super.Inner();
	}
}
