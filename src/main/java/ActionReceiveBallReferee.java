/** Klasa  odpowiadajaca za przyjecie pilki przez sedziego
*/
public class ActionReceiveBallReferee extends Action
{
	/** Zaimplementuj akcje */
	public void Inner()
	{
		m_cAIFootBaller.StartIdle();

		// Zeruj interie
		m_cAIFootBaller.m_bHasToInteria = false;

		Ball cBall = GameField.m_cBall;
		
		float fHeighPosDiff = 50.0f;
		float fAttachPos = 0.0f;
		// Ustaw aby przeszedl podnosi pilke z ziemi
		m_cAIFootBaller.m_bIsFalling = false;
		// Zaznacz animacje do pominiecia
		m_cAIFootBaller.m_bJumping = false;
		m_cAIFootBaller.m_bHeadShot = false;

		m_cAIFootBaller.AttachBall( 0, 0, null );
		
		GameField.m_cBall.SetPosition( new Vector( 0, fHeighPosDiff, fAttachPos ) );

		// Ustaw animacje
		m_cAIFootBaller.SetReactType( "sedzia_podnosi_pilke" );

		// Wywolaj metode predzka
		super.Inner();

		GameObject.LogLine( "Action take refereee done:" );
		// Akcja wykonana
		m_bDone = true;
	}
}
