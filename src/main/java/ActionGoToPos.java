/** Akcja: idz do pozycji
*/
public class ActionGoToPos extends Action
{
	/** Implementuje metode z klasy Action */
	public void Inner()
	{
		// Zmien animacje
		m_cAIFootBaller.ChangeActivity( "Bieganie" );
		// Zmien kierunek
		m_cAIFootBaller.ChangeDirectionLogic( m_cAIFootBaller.m_cStrategy.GetActionDirToDest( 
		m_cAIFootBaller, ((GoalGoToPos)m_cAIFootBaller.m_cDecContext.m_cGoal).m_vDestPos, false ) );
		// Wywolaj metode rodzica
		super.Inner();
	}
}
