public class ActionKick extends ActionReact
{
	/** Zaimplementuj akcje */
	public void Inner()
	{
		m_cAIFootBaller.StartIdle();
		// Nie czeka interia
		m_cAIFootBaller.m_bHasToInteria = false;

		m_cAIFootBaller.m_bEmptyReact = false;

		Ball cBall = GameField.m_cBall;

		// Ustaw aby przeszedl w upadek
		m_cAIFootBaller.m_bIsFalling = true;
		// Zaznacz animacje do pominiecia
		m_cAIFootBaller.m_bJumping = false;
		m_cAIFootBaller.m_bHeadShot = false;
		m_cAIFootBaller.m_bEmptyReact = false;
		
		m_cAIFootBaller.SetReactType( "strzal" );

		// Wywolaj metode predzka
		super.Inner();

		// Akcja wykonana
		m_bDone = true;
	}
}
