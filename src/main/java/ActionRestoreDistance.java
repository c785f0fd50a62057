// Akcja unikania kolizji
public class ActionRestoreDistance extends Action
{
	public void Inner()
	{
		// Pobierz obiekt unikania
		FootBaller cFBaller = null;
		cFBaller = (FootBaller)m_cAIFootBaller.m_cDecContext.m_cObject;

		// Oblicz wektor kierunku
		Vector vDiff = new Vector( m_cAIFootBaller.GetPosition() );
		vDiff.Sub( cFBaller.GetPosition() );
		vDiff.Normalize();

		Vector vForward = m_cAIFootBaller.GetForwardVector();
		vForward.Normalize();

		// Wyznacz normalna
		Vector vNormal = Vector.Cross( vForward, vDiff );
		Vector vDir = Vector.Cross( vNormal, vForward );

		// Zmien animacje
		m_cAIFootBaller.ChangeActivity( "Bieganie" );
		// Zmien kierunek
		m_cAIFootBaller.ChangeDirectionLogic( m_cAIFootBaller.m_cStrategy.GetActionDir( m_cAIFootBaller, vDir, false ) );
		// Wywolaj metode rodzica
		super.Inner();
	}
	public void Enter()
	{
		m_cAIFootBaller.ChangeActivity( "Stanie" );
		super.Enter();
	}
}
