// The referee: a footballer whose behaviour AIFootBaller chooses through IsReferee(). No team looks after him, so he
// keeps his own valid position (along his side line, following the ball: Strategy.TuneValidScope) and his own
// stabilization (where he stands while the match is set up: the presentation place in the intro, the start place at
// the end, his place for a kick-off, else his valid position).
public class AIReferee extends AIFootBaller
{
	void SetStabilization()
	{
		// Runs first, so the position chosen by the match state below is the one that stands.
		super.SetStabilization();
		switch (AIMatch.GetMatchState())
		{
		case AIMatch.STATE_INTRO:
			m_vStabilizationPos = cSpawnPointPresentation.GetPosition();
			break;
		case AIMatch.STATE_END:
			m_vStabilizationPos = cSpawnPointStart.GetPosition();
			break;
		case AIMatch.STATE_START_GAME:
			m_vStabilizationPos = cSpawnPoint.GetPosition();
			break;
		default:
			// Refreshed first so that the position taken below follows the ball as it is now.
			UpdateValidPos();
			m_vStabilizationPos = new Vector(m_vValidPos);
			break;
		}
	}

	void UpdateValidPos()
	{
		SetValidPos(m_cStrategy.CalculateValidPosition(this, m_cStrategy.TuneValidScope(this, GameField.m_cBall.GetPosition())));
	}

	public void Update()
	{
		if (!m_bInited || !m_bLiving)
			return;
		// While the match is set up he neither follows the ball nor runs super.Update(); the event
		// goes out only on a new stabilization.
		if (IsStabilization())
		{
			if (SoccerModule.m_cMatch.IsStabilizationNew())
				CheckHotGoal(Event.EVENT_STABILIZATION, Goal.STABILIZATION, null, true);
			return;
		}
		UpdateValidPos();
		super.Update();
	}
}
