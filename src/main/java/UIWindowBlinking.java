/**
 * Blinks the window: each Blink shows it and queues Hide after m_fBlinkShow and the next Blink
 * after m_fBlinkShow+m_fBlinkHide, until m_fBlinkTime passes (-1 means never); EndBlink cancels
 * both queued calls and leaves the window shown.
 */
class UIWindowBlinking extends UIWindow
{
	float m_fBlinkTime=-1;
	float m_fBlinkShow=0.5f;
	float m_fBlinkHide=0.25f;
	private float m_fBlinkStartTime=-1;
		
	void Blink()
	{
		if ( m_fBlinkStartTime == -1 )
			m_fBlinkStartTime = GetTime();
		if ( GetTime() <= m_fBlinkStartTime+m_fBlinkTime || m_fBlinkTime == -1 )
		{
			Show();
			// Cancel any queued call first so repeated Blink calls don't stack extra timers.
			DisableCallMethod( "Hide" );
			CallMethodIn( "Hide", m_fBlinkShow );
			DisableCallMethod( "Blink" );
			CallMethodIn( "Blink", m_fBlinkShow+m_fBlinkHide );
		}
		else
		{
			Hide();
			// Reset so the next Blink starts a fresh timed run.
			m_fBlinkStartTime = -1;
		}
	}
	void EndBlink()
	{
		DisableCallMethod( "Hide" );
		DisableCallMethod( "Blink" );
		m_fBlinkStartTime = -1;
		Show();
	}
}
