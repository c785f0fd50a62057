/**
 * Moves an AI footballer toward the target position that the decision context holds when its
 * current goal is VALID_POS. A goalkeeper or referee within strafing range keeps facing the ball
 * and strafes toward the side the target lies on. A field player near a target behind it walks
 * backward. Any other case turns the player toward the target and starts running.
 */
public class ActionValidPos extends Action
{
	public void Inner()
	{

		Vector	vValidPos = null;

		if 
		(
			(m_cAIFootBaller.m_cDecContext.m_cGoal != null)        &&
			(m_cAIFootBaller.m_cDecContext.m_cGoal.m_nId ==  Goal.VALID_POS)
		)
		{
			vValidPos =  (Vector) m_cAIFootBaller.m_cDecContext.m_cObject;
		}

		// Without a VALID_POS goal there is no target, so the method returns before the base step
		// and the deviation update.
		if (vValidPos==null)
			return;

		Vector vDist = new Vector(vValidPos);

		vDist.Sub (m_cAIFootBaller.GetPosition());

		if (
			(m_cAIFootBaller.IsGoalKeeper()) ||
			(m_cAIFootBaller.IsReferee())
		)
		{

			// Example: the strafe range is 100 for a goalkeeper and 400 for a referee, compared
			// with the distance to the target.
			float fStrafeScope = 100f;

			if (m_cAIFootBaller.IsReferee())
				fStrafeScope *= 4;

			if (vDist.Len() < fStrafeScope)
			{
				m_cAIFootBaller.m_cStrategy.SetDirToBall(m_cAIFootBaller);

				if ( m_cAIFootBaller.m_cStrategy.IsRightToPos(m_cAIFootBaller,vValidPos))
				{
					m_cAIFootBaller.StrafeRight_start(vValidPos);
				}
				else
				{
					m_cAIFootBaller.StrafeLeft_start(vValidPos);
				}
			}
			else
			{
				m_cAIFootBaller.ChangeDirectionLogic(m_cAIFootBaller.m_cStrategy.GetActionDirToDest(m_cAIFootBaller,vValidPos,false));
				m_cAIFootBaller.ChangeActivity("Bieganie");
			}
		}
		else
		{

			if 
			(
				(vDist.Len()<175) &&  
				( m_cAIFootBaller.m_cStrategy.IsBackwardToPos(m_cAIFootBaller,vValidPos)) &&
				(!m_cAIFootBaller.IsReferee())
			)
			{
				Vector vDir = new Vector(vValidPos);

				vDir.Sub(m_cAIFootBaller.GetPosition());
				// The direction is negated so the player faces away from the target while stepping
				// back onto it.
				vDir.Mul(-1f);

				m_cAIFootBaller.ChangeDirectionLogic(m_cAIFootBaller.m_cStrategy.GetActionDir(m_cAIFootBaller,vDir,false));
				m_cAIFootBaller.GoBack						(vValidPos);
			}
			else
			{
				m_cAIFootBaller.ChangeDirectionLogic(m_cAIFootBaller.m_cStrategy.GetActionDirToDest(m_cAIFootBaller,vValidPos,false));
				m_cAIFootBaller.ChangeActivity("Bieganie");
			}

		}

		// The base step and the deviation update run only after a movement has been chosen.
		super.Inner();
		m_cAIFootBaller.CalcValidPosDeviation();
	}
}
