/** Akcja: Shot
*/
public class ActionShot extends Action
{
	/** Implementuje metode z klasy Action */
	public void Inner()
	{
		// Jesli jestesmy bramkarzem - kopnij daleko maxymalnie
		if( m_cAIFootBaller.IsGoalKeeper() )
		{
			m_cAIFootBaller.PassDirBall( true, Strategy.m_fSpecialBallScopeGK );
		}
		else
			m_cAIFootBaller.Shot();
	}
}
