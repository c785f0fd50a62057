/** Akcja: dojdz do dobrej pozycji przed finem
*/
public class ActionGoToFeint extends ActionGoToPos
{
	/** Implementuje metode z klasy Action */
	public void Inner()
	{
		// Sprawdz czy jest dostepny
		if( !m_cAIFootBaller.HasGoal( Goal.GO_TO_FEINT ) )
			return;

		if( m_cAIFootBaller.IsUserControled() )
		{
			// A user-controlled player with focus clears team focus first.
			if( m_cAIFootBaller.HasFocus() )
				m_cAIFootBaller.m_cTeam.SetFocus( null, false );
		}
		// The cast relies on the GO_TO_FEINT check above having returned early otherwise.
		AIFootBaller.Feint cFeint = m_cAIFootBaller.m_cStrategy.CalcFeint( m_cAIFootBaller, ((GoalGoToFeint)m_cAIFootBaller.GetGoal()).m_cOpponent );
		m_cAIFootBaller.SetFeint( cFeint );

		// Idz do zadanej pozycji
		super.Inner();
	}
}
