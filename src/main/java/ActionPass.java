public class ActionPass extends Action
{
	boolean m_bPassDone = false;

	public void Inner()
	{
		m_bPassDone = false;
		// Pobierz pozycje celu
		Vector vDestPos = ((GoalPass)m_cAIFootBaller.GetGoal()).m_vDestPos;
		AIFootBaller cDestFB = ((GoalPass)m_cAIFootBaller.GetGoal()).m_cDestFB;
		// Jesli jestes bramkarzem - to inne cele wybierzesz
		if( m_cAIFootBaller.IsGoalKeeper() )
		{
			if( vDestPos != null )
			{
				// Zacznij podanie
				m_cAIFootBaller.PassDestPosition( cDestFB, vDestPos, false );
				GameObject.LogLine( " GK action: sel dest pos" );
			}
			else
			{
				// Wywolaj podanie do najblizszego kolegi, a jesli sie nie da - wykop pilke do przodu
				if( m_cAIFootBaller.PassDirBall( false, Strategy.m_fSpecialBallScopeGK ) == null )
				{
					m_cAIFootBaller.KickGoalKeeperForward();

					GameObject.LogLine( " GK action: sel kickforward" );
				}
			}
		}
		else
		{
			if( vDestPos != null )
				m_cAIFootBaller.PassDestPosition( cDestFB, vDestPos, false );
			else
				GameObject.LogLine( "m_vDestPos " + vDestPos );
		}

		// Akcja wykonana
		m_bPassDone = true;
	}
}
