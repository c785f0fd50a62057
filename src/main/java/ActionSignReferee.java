/**
 * Sets the footballer's fall and inertia flags and its react type, plays Whistle.wav, runs the
 * parent step, then marks itself done.
 */
public class ActionSignReferee extends ActionReact
{
	public void Inner()
	{
		m_cAIFootBaller.m_bHasToInteria		= false;
		m_cAIFootBaller.m_bIsFalling		= true;		
		m_cAIFootBaller.SetReactType		("sedzia_daje_znak");
		GameField.m_cBall.PlaySound("Whistle.wav");
		
		super.Inner();
		m_bDone = true;
	}
}
