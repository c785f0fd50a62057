/** Akcja: zareaguj na przejecie pilki (bez detalu)
*/
public class ActionReactBallTaken extends ActionReact
{
	AIFootBaller m_cOpponent = null;

	/** Zaimplementuj akcje */
	public void Inner()
	{
		m_cAIFootBaller.StartIdle();
		m_cAIFootBaller.ResetFeint();
		// Jesli zawodnik byl prowadzony - zdejmij z niego focus
		if( m_cAIFootBaller.IsUserControled() )
			m_cAIFootBaller.m_cTeam.SetFocus( null, false );
		// Zapamietaj przeciwnika
		m_cOpponent = (AIFootBaller)m_cAIFootBaller.m_cDecContext.m_cObject;
		// Ustaw aby przeszedl w fala
		m_cAIFootBaller.m_bIsFalling = true;
		// Ustaw aby byl stop przed wzrocieniem
		m_cAIFootBaller.m_bHasToInteria = true;

		// Jesli zawodnik jest zwrocony w strone przeciwnika
		if( m_cOpponent.m_cStrategy.IsForwardToPos( m_cAIFootBaller, m_cOpponent.GetPosition() ) )
			// Jesli tak - przewroc sie w tyl
			m_cAIFootBaller.SetReactType( "upadek_w_tyl" );
		else
			// Jesli nie - przewroc sie w przod
			m_cAIFootBaller.SetReactType( "upadek_w_przod" );

		if( !m_cAIFootBaller.m_bWasCommentAfterBallTaken )
			SoccerGame.game.GetCommentator().CommentReactBallTaken( m_cAIFootBaller.m_bIsFalling );

		// Wywolaj metode predzka
		super.Inner();
		// Akcja wykonana
		m_bDone = true;
	}
	void delete()
	{
		m_cOpponent = null;
		super.delete();
	}
}
