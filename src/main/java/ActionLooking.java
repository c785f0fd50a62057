public class ActionLooking extends Action
{
	public void Inner()
	{
		// Pobierz kierunek do pilki
		Vector vDir = new Vector( GameField.m_cBall.GetPosition() );
		vDir.Sub( m_cAIFootBaller.GetPosition() );
		// Zmien kierunek
		m_cAIFootBaller.ChangeDirectionLogic( m_cAIFootBaller.m_cStrategy.GetActionDir( 
		m_cAIFootBaller, vDir, false ) );
		// Zmien animacje
		m_cAIFootBaller.ChangeActivity( "Rozgladanie" );
	}
}
