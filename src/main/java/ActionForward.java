/**
 * Runs the footballer toward m_vDestPos, steering by the direction the strategy computes for that
 * destination.
 */
public class ActionForward extends Action
{
	Vector m_vDestPos = null;

	public void Inner()
	{
		m_cAIFootBaller.ChangeActivity( "Bieganie" );
		m_cAIFootBaller.ChangeDirectionLogic( m_cAIFootBaller.m_cStrategy.GetActionDirToDest( 
		m_cAIFootBaller, m_vDestPos, false ) );
	}
	void delete()
	{
		m_vDestPos = null;
		super.delete();
	}
}
