/** Akcja: wykonanie finta
*/
public class ActionFeint extends ActionGoToPos
{
	/** Implementuje metode z klasy Action */
	public void Inner()
	{
		if( m_cAIFootBaller.m_cFeint != null )
		{
			// Zaznacz,z kim sie walczy
			m_cAIFootBaller.SetFight( m_cAIFootBaller.m_cFeint.m_cOpponent );
			// Jesli fint sie udal - skomentuj go
			if( m_cAIFootBaller.m_cFeint.IsSucces() || m_cAIFootBaller.IsUserControled() )
				SoccerGame.game.GetCommentator().CommentFeint();
		}

		super.Inner();
	}
}
