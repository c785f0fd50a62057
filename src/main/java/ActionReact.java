/** Klasa  odpowiadajaca za reakcje AI na akcje przeciwnika
*/
public class ActionReact extends Action
{
	/** Zaimplementuj akcje */
	public void Inner()
	{
		m_cAIFootBaller.StartIdle();

		// Zaznacz,z kim sie walczy
		if( !m_cAIFootBaller.m_bEmptyReact )
		{
			m_cAIFootBaller.SetNoDone();
			m_cAIFootBaller.SetFight( ((GoalReact)m_cAIFootBaller.GetGoal()).m_cOpponent );
		}

		if( m_cAIFootBaller.IsUserControled() )
		{
			if( m_cAIFootBaller.HasFocus() )
				m_cAIFootBaller.m_cTeam.SetFocus( null, false );
		}

		// Jesli to byla pusta reakcja - wyjdz
		if( m_cAIFootBaller.m_bEmptyReact )
		{
			m_cAIFootBaller.m_bEmptyReact = false;

			return;
		}

		// Obsluz upad
		if( m_cAIFootBaller.m_bIsFalling )
			m_cAIFootBaller.ChangeActivity( "Reakcja_z_upadkiem" );
		else
			// Obsluz zwykle ataki
			m_cAIFootBaller.ChangeActivity( "Reakcja" );
	}
}
