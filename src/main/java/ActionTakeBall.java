/**
 * Resolves one attempt to take the ball from the opponent held in the decision context. The
 * opponent is dropped unless it lies forward of this player and, for a user-controlled player, the
 * strategy allows the take. A kept opponent that still holds the ball, and shows no successful
 * feint, kick mark or super feint, loses it. A "wslizg" or "zastawienie" reaction is then chosen
 * and super.Inner runs. A successful take may add an attack kick and a ball-taken event.
 */
public class ActionTakeBall extends ActionReact
{

	AIFootBaller m_cOpponent = null;

	public void Inner()
	{
		m_cOpponent = (AIFootBaller)(m_cAIFootBaller.m_cDecContext.m_cObject);

		m_cAIFootBaller.StartIdle();
		m_cAIFootBaller.m_bBallTakenSucces = false;

		boolean bForward = false;

		if (m_cOpponent != null)
		{
			if (!(m_cOpponent.m_cStrategy.IsForwardToPos(m_cAIFootBaller,m_cOpponent.GetPosition( ))))
			{
				m_cOpponent = null;
			}
			else
			if ( (m_cAIFootBaller.IsUserControled()) &&
			(!(m_cAIFootBaller.m_cStrategy.CanTakeBall(m_cAIFootBaller,m_cOpponent))) )
			{
				m_cOpponent = null;
			}
		}

		if (m_cOpponent != null)
		{
			// bForward tells whether the opponent faces this player; only then is the ball
			// attached on success, and it also suppresses the attack kick further down.
			bForward = m_cOpponent.m_cStrategy.IsForwardToPos(m_cOpponent,m_cAIFootBaller.GetPosition( ));
			// Any of these opponent states makes the take fail: m_bBallTakenSucces stays false and
			// m_bHasToInteria is set instead.
			if (
				((m_cOpponent.m_cFeint != null) && (m_cOpponent.m_cFeint.m_bSucces)) ||
				(!(m_cOpponent.HasBall( )))                      ||
				(m_cOpponent.IsKickMark( ))                      ||
				(
					( m_cOpponent.IsSuperFeint( )) &&
					(!(m_cAIFootBaller.IsGoalKeeper( ))) )
				)
			{
				m_cAIFootBaller.m_bHasToInteria = true;
			}
			else 
			{
				if (bForward)
				{
					m_cAIFootBaller.AttachBall(1,0,m_cOpponent);
				}
				m_cAIFootBaller.m_bHasToInteria = false;
				m_cAIFootBaller.m_bBallTakenSucces = true;

			}
		}

		boolean bAttack = false;

		// "wslizg" is chosen when the player is in "Bieganie" and is either AI-driven or taking
		// the ball from a key press; every other case uses "zastawienie".
		if (
			(m_cAIFootBaller.IsActivity("Bieganie")) &&
			((!m_cAIFootBaller.IsUserControled( )) ||
			  (m_cAIFootBaller.m_bTakingBallFromKey)
			)
		   )
		{
			bAttack = true;
		}
		else 
		{
			bAttack = false;
		}
		
		if (m_cOpponent != null)
			m_cOpponent.m_bWasCommentAfterBallTaken = false;
		
		if (bAttack)
		{

			// Commentary needs a passing 50 toss, a kept opponent and a successful take; the flag
			// reset above then records whether it was said.
			if ((SoccerGame.game.GetCommentator( ).TossHalf(50)) && (m_cOpponent != null) && (m_cAIFootBaller.m_bBallTakenSucces))
			{
				SoccerGame.game.GetCommentator( ).CommentTakeBall(m_cAIFootBaller,m_cOpponent,true,m_cOpponent.GetZone( )==GameField._ZONE_ATTACK);
				m_cOpponent.m_bWasCommentAfterBallTaken = true;
			}

			m_cAIFootBaller.SetReactType("wslizg");
			m_cAIFootBaller.m_bIsFalling = true;
			m_cAIFootBaller.PlaySound("wslizg.wav");
		}
		else 
		{
			if ((SoccerGame.game.GetCommentator( ).TossHalf(50)) && (m_cOpponent != null) && (m_cAIFootBaller.m_bBallTakenSucces))
			{
				SoccerGame.game.GetCommentator( ).CommentTakeBall(m_cAIFootBaller,m_cOpponent,true,m_cOpponent.GetZone( )==GameField._ZONE_ATTACK);
				m_cOpponent.m_bWasCommentAfterBallTaken = true;
			}
			m_cAIFootBaller.SetReactType("zastawienie");
			m_cAIFootBaller.m_bIsFalling = false;
		}


		super.Inner();

		if
		(
			(m_cOpponent != null)                   &&
			(m_cAIFootBaller.m_bBallTakenSucces)
		)
		{
			// If opponent was walking forward ignore attack kick

			if (!bForward)
			{
				m_cAIFootBaller.AttackKick();
			}

			if (!m_cOpponent.IsIdle())
			{
				m_cAIFootBaller.m_cAISystem.RequestEvent(m_cOpponent,Event.EVENT_BALL_TAKEN,m_cAIFootBaller);
			}

		}
		m_bDone = true;
	}

	void delete()
	{
		m_cOpponent = null;

		super.delete();
	}
}
