/*
	Klasa odpowiedzialna za sterowanie druzyna
	- moze sterowac w trybie human control jak i AI
	- odpowiedzialna za wybieranie aktywnych innych zawodnikow itp

*/
public

class AITeam extends Team
{
	/**
	 * Runs one team of AIFootBaller players each frame. Update returns early until FixOrder has
	 * run, while the team is stabilizing, or while the match is waiting; otherwise it hands off to
	 * UpdateGame. UpdateGame sorts out who owns the ball, picks the active player, and sends
	 * helpers, the goalkeeper or the ball carrier to work through m_cAISystem.RequestEvent. It
	 * then recalculates player situations in a round-robin cycle. The active, focus and helper
	 * references are shared state: SetActive and the helper setters mark an abandoned, unreached
	 * GO_TO_BALL goal as reached, so the player who is replaced stops chasing. SetParams must come
	 * before FixOrder, because it sets the strategy and creates the super wall.
	 */
	AISystem					m_cAISystem;			// system sterowanie AI
	Order							m_cOrder;					// order i jego stan
	boolean						m_bInited;				// czy team jest gotowy do dzialania
	/**
	 * Module time of the last UpdateGame pass that got past the possession switch and reached the
	 * situation loop.
	 */
	float							m_fLastSituationCalcTime;
	/**
	 * Set by SetStabilization. Cleared when CheckStabilizationProcess finds no player still
	 * stabilizing, or directly by ResetStabilizationRaw. While it is true, Update does nothing but
	 * UpdateStabilization.
	 */
	boolean						m_bIsToStabilization;
	/**
	 * Starts true. Only SetThink and ClearThink change it in this class.
	 */
	boolean						m_bThink = true;
	/**
	 * Round-robin index for UpdateGame. A player with situation fixed and no single-update flag is
	 * processed only on the frame where its index equals this value. The value runs from 0 to the
	 * team size inclusive, then wraps to 0.
	 */
	int								m_nFBallerToCalculation;

	/**
	 * A value of -1 means no release timestamp is pending. UpdateParams stamps the time when the
	 * user lets go of all keys, and unblocks control once m_fBlockControlTime has passed.
	 */
	float 						m_fLastControlTime = -1.0f;// czas ostatniego dotkniecia guzika control do uzytkownika
	boolean						m_bControlBlock;	// czy mozliwosc zmiany controli jest zablokowana
	/**
	 * Key-state bitmask from the previous frame, stored as an int despite the b prefix. A change
	 * from nonzero to zero is what UpdateParams treats as a key release.
	 */
	int 	m_bOldKeyState;
	/**
	 * Set by ChangeActive and cleared only when BlockControl(false) runs. While it is set,
	 * UpdateParams keeps tracking keys even though control is blocked.
	 */
	boolean						m_bChangeControlToUserRequest;
	SuperWall					m_cSuperWall;			// na razie na druzyne (przechowuj jeden)
	/**
	 * Pending request set by RequestSuperDefence. UpdateGame consumes it through DoSuperDefence;
	 * ResetRequestSuperDefence cancels it.
	 */
	boolean						m_bSuperWallToCall;
	/**
	 * True from SetSuperWall until ResetSuperWall. IsSuperWall reports it, and ResetActiveSupers
	 * uses that to decide whether to tear the wall down.
	 */
	boolean						m_bSuperWallActive;

	AIFootBaller			m_cHelpAttacker;	// zawodnik ktory wysylany jest na pomoc (nie wlacznie z aktywnym)
	AIFootBaller			m_cHelpBallAttacker;// zawodnik ktory wysylany jest na pomoc jak idzie pilka (nie wlacznie z aktywnym)
	AIFootBaller			m_cSelDestTracker;	// to miejsce aktualnie jest tracone (nie jest calkowicie kontrolowane)

	/**
	 * Profiler ids shared by every team instance. A value of 0 means not yet registered; the first
	 * in-play Update registers both ids at once.
	 */
	static int	PROFILE_UpdateGameInTeam0 = 0;
	static int	PROFILE_UpdateGameInTeam1 = 0;

	public void MoveSuperWallToInfinity(){}

	//----------------------------------------------------------------------------------
 	//
 	//	Ustawianie aktywnego zawodnika wg indeksu
 	//
 	//----------------------------------------------------------------------------------
	void SetActive(int nFBaller)
	{
		// Only the upper bound is checked; an index at or past the team size is silently ignored.
		if (nFBaller >= m_vFootBallers.size())
		{
			return;
		}
		AIFootBaller cAIFootBaller = (AIFootBaller)m_vFootBallers.elementAt(nFBaller);
		// Delegates to the FootBaller overload, which releases the old active player's goal and
		// refreshes every player's active flag.
		SetActive(cAIFootBaller);
	}
	//----------------------------------------------------------------------------------
 	//
 	//	Aktualizacja zespolu
 	//
 	//----------------------------------------------------------------------------------
	public
	void Update()
	{
		// The base update always runs first, even when the team is not inited or is stabilizing.
		super.Update();
		// m_bInited is set only in FixOrder, so none of the AI logic runs until the order has been
		// fixed.
		if (!m_bInited)
		{
			return;
		}
		// Stabilization takes priority over both the waiting branch and in-play logic.
		if (IsStabilization())
		{
			UpdateStabilization();
			return;
		}
		// While the match is waiting, only kickoff, out, goalkeeper-out and corner states
		// reposition players. Every waiting state returns here, so UpdateGame never runs during a
		// break.
		if (SoccerModule.m_cMatch.m_bWaiting)
		{
			// ustawianie zawodnikow w czasie przerwy w grze
			if (AIMatch.IsMatchState(AIMatch.STATE_START_GAME) || AIMatch.IsMatchState(AIMatch.STATE_OUT) || AIMatch.IsMatchState(AIMatch.STATE_OUT_GK) || AIMatch.IsMatchState(AIMatch.STATE_CORNER))
			{
				// For our own set-piece taker (not at kickoff), with a special ball spot selected,
				// the nearest outfield teammate other than the taker is tracked as the runner
				// toward that spot.
				if (SoccerModule.m_cMatch.cSpecialBallSel.IsActive() && !AIMatch.IsMatchState(AIMatch.STATE_START_GAME) &&
					SoccerModule.m_cMatch.m_cSpecialFB != null &&
					SoccerModule.m_cMatch.m_cSpecialFB.m_cTeam == this)
				{
					AIFootBaller cSelDestTracker = FindNearestExclude(SoccerModule.m_cMatch.m_cSpecialFB);
					if (cSelDestTracker != m_cSelDestTracker)
					{
						SetSelDestTracker(cSelDestTracker);
					}
					if (m_cSelDestTracker != null)
					{
						// The runner is re-sent only when both hold. First, it has no
						// GO_TO_SPECIAL_BALL goal, or that goal's destination is over 300 units
						// from the selected spot. Second, the runner itself is over 300 units from
						// the spot. Example: goal destination 250 away means no resend; if the
						// spot moves so the destination is 400 away and the runner is 500 away, it
						// is re-sent. The cast relies on GO_TO_SPECIAL_BALL goals being
						// GoalGoToPos.
						Goal cGoal = m_cSelDestTracker.GetGoal();
						// wysylaj tylko jesli nie biegnie juz w poblize wybranego miejsca
						if ((cGoal == null || cGoal.m_nId != Goal.GO_TO_SPECIAL_BALL ||
							cGoal.m_nId == Goal.GO_TO_SPECIAL_BALL &&
							SoccerModule.m_cMatch.cSpecialBallSel.GetDistanceTo(((GoalGoToPos)cGoal).m_vDestPos) > 300.0f) &&
							SoccerModule.m_cMatch.cSpecialBallSel.GetDistanceTo(m_cSelDestTracker.GetPositionVectorVolatile()) > 300.0f)
						{
							m_cAISystem.RequestEvent(m_cSelDestTracker, Event.EVENT_POS_TO_REACHED, SoccerModule.m_cMatch.cSpecialBallSel.GetPosition());
						}
					}
				}
				// Repositions each outfield player that has no special goal and is not the taker.
				// The special destination player is also skipped, but only at kickoff.
				int nSize = m_vFootBallers.size();
				for (int i = 0; i < nSize; i++)
				{
					AIFootBaller cFBaller = (AIFootBaller)m_vFootBallers.elementAt(i);
					if (!cFBaller.IsGoalKeeper() && !cFBaller.HasSpecialGoal() &&
						SoccerModule.m_cMatch.m_cSpecialFB != cFBaller &&
						(SoccerModule.m_cMatch.m_cSpecialDestFB != cFBaller || !AIMatch.IsMatchState(AIMatch.STATE_START_GAME)))
					{
						// The valid position is recomputed every waiting frame, so a moved order
						// center is picked up before the player updates.
						UpdateValidPos(cFBaller);
						// Players that report IsReferee update only once they drift more than
						// their active distance plus 10 from their valid position. All other
						// players update every frame.
						if (!cFBaller.IsReferee() ||
							cFBaller.GetDistanceTo(cFBaller.m_vValidPos) > Strategy.GetActiveDistance(cFBaller) + 10.0f)
						{
							cFBaller.Update();
						}
					}
				}
			}
			return;
		}
		// Lazy, one-time registration of both profiler sections. The first team to get here
		// registers them for both sides.
		if (PROFILE_UpdateGameInTeam0 == 0)
		{
			PROFILE_UpdateGameInTeam0 = m_cModule.ProfileAdd("Soccer", "UpdateGame(Team0)");
			PROFILE_UpdateGameInTeam1 = m_cModule.ProfileAdd("Soccer", "UpdateGame(Team1)");
		}
		// No game AI runs on frames where the ball has registered a goal.
		if (!GameField.m_cBall.m_bWasGoal)
		{
			if (m_nSide == 0)
			{
				m_cModule.ProfileBegin(PROFILE_UpdateGameInTeam0);
			}
			else
			{
				m_cModule.ProfileBegin(PROFILE_UpdateGameInTeam1);
			}
			// The tracker only matters in the waiting branch, so it is dropped at the start of
			// every in-play pass.
			m_cSelDestTracker = null;
			UpdateGame();
			if (m_nSide == 0)
			{
				m_cModule.ProfileEnd(PROFILE_UpdateGameInTeam0);
			}
			else
			{
				m_cModule.ProfileEnd(PROFILE_UpdateGameInTeam1);
			}
		}
	}
	//----------------------------------------------------------------------------------
 	//
 	//	Ustawianie srodka orderu na start dla danej strony
 	//
 	//----------------------------------------------------------------------------------
	void UpdateOrderOnStart(int nTeamSide)
	{
		// Only the Z of the order center moves. Sides other than 0 and 1 leave it unchanged.
		if (nTeamSide == 0)
		{
			m_cOrder.SetCenterZ(GameField.cOrderCenterLeft.GetPosition().fZ);
		}
		if (nTeamSide == 1)
		{
			m_cOrder.SetCenterZ(GameField.cOrderCenterRight.GetPosition().fZ);
		}
	}

 	//----------------------------------------------------------------------------------
 	//
 	//	Reakcja na zacznie i zakonczenie meczu
 	//
 	//----------------------------------------------------------------------------------
 	void Restart()
 	{
 		// Ends every player's unreached decision goal so no action carries over a restart. Exit is
 		// called on the action before the goal is flagged reached.
 		int nSize = m_vFootBallers.size();
 		AIFootBaller cFBaller;
 		for (int i = 0; i < nSize; i++)
 		{
 			cFBaller = (AIFootBaller)m_vFootBallers.elementAt(i);
 			if (cFBaller.m_cDecContext.m_cGoal != null &&
					!cFBaller.m_cDecContext.m_cGoal.m_bReached)
				{
					cFBaller.m_cDecContext.m_cGoal.m_cAction.Exit();
					cFBaller.m_cDecContext.m_cGoal.m_bReached = true;
				}

 		}
 	}
	//----------------------------------------------------------------------------------
 	//
 	//	Ustawiane opcje dotyczace systemu
 	//
 	//----------------------------------------------------------------------------------
 	void SetParams(AISystem cAI, SoccerModule cModule)
 	{
 		// The AI system and its strategy are stored first. The super wall is created last, after
 		// the base setup with the module.
 		m_cAISystem = cAI;
		m_cStrategy = cAI.m_cStrategy;
 		super.SetParams(cModule);
 		InitSuperWall();
 	}
	//----------------------------------------------------------------------------------
 	//
 	//	Ustawianie srodka orderu wg docelowej pozycji pilki
 	//
 	//----------------------------------------------------------------------------------
	void UpdateOrder()
	{
		// Only the order center's Z follows the ball's destination; X is left as it was.
		m_cOrder.SetCenterZ(GameField.GetDestPos().fZ);
	}
	//----------------------------------------------------------------------------------
 	//
 	//	Inicjalizowanie modelu super waklsa
 	//
 	//----------------------------------------------------------------------------------
	void InitSuperWall()
	{
		// One wall object per team, created on each SetParams call and registered with the module
		// as a control object.
		m_cSuperWall = (SuperWall)m_cModule.CreateObject("SuperWall");
		m_cModule.AddControlObject(m_cSuperWall);
	}
	//--------------------------------------------------------------------
	//
	//	Czy mozna dokonac zmiany sytuacji dla zawodnika
	//
	//--------------------------------------------------------------------
	boolean CanChangeSituation(AIFootBaller cFBaller)
	{
		// && binds tighter than ||. The result is true for an AI-controlled ball holder, or for a
		// non-active outfield player standing in the attack zone. Example: an active
		// user-controlled player with the ball in the attack zone gives false.
		if (cFBaller.HasBall() && !cFBaller.IsUserControled() ||
			!cFBaller.IsActive() && !cFBaller.IsGoalKeeper() &&
			cFBaller.GetZone() == GameField._ZONE_ATTACK)
		{
			 return true;
		}
		return false;
	}

	//--------------------------------------------------------
	//
	//		Blockowanie zmiany controli do innego zawodnika
 //
	//--------------------------------------------------------
	void BlockControl(boolean bBlocked)
	{
		// Unblocking also drops any pending user change request. Blocking leaves that request as
		// it is.
		m_bControlBlock = bBlocked;
		if (!bBlocked)
		{
			m_bChangeControlToUserRequest = false;
		}
	}
	//--------------------------------------------------------
	//
	//	Wyswetlanie kontekstu dla wszystkich zawodnikow
	//
	//--------------------------------------------------------
	void	ShowContexts()
	{
		AIFootBaller cAIFootBaller;
		// Prints a team header, then each player's own context in roster order.
		GameObject.LogLine("TEAM "+m_sName+"   ======================");
		int nSize = m_vFootBallers.size();
		for (int i = 0; i < nSize; i++)
		{
			cAIFootBaller = (AIFootBaller)m_vFootBallers.elementAt(i);
			cAIFootBaller.ShowContext();
		}
	}
	//--------------------------------------------------------------------------------------
	//
	//	Okreslenie validated position dla zawodnika
	//	- wspolrzedna pozycja regulowana przez order oraz addytywna poprawka dla zawodnika
	//	- wpolrzedna na kierunku z-tym addytywnie jest wplywana wlasnoscia ofensywnosci druzyny
	//
	//--------------------------------------------------------------------------------------
	void UpdateValidPos(AIFootBaller cFBaller)
	{
		// Goalkeepers keep a null position here. A goalkeeper who is defending skips the final
		// SetValidPos and keeps its previous valid position. A goalkeeper who is not defending
		// passes null to CalculateValidPosition.
		Vector vValidPos = null;
		if (cFBaller.IsGoalKeeper())
		{
			if (!cFBaller.IsDefence())
			{
				vValidPos = null;
			}
		}
		else
		{
			// The base is a copy of the order center plus the player's own offset. Copying keeps
			// the order center itself unchanged.
			vValidPos = new Vector(m_cOrder.m_vCenter);
			vValidPos.Add(cFBaller.m_vValidPosOff);

			// dodac offset do valid pos - deviation
			if (!SoccerModule.m_cMatch.IsWaiting())
			{
				// Deviation is applied only during play; in breaks players go to their plain
				// formation spot.
				vValidPos = Deviation(cFBaller, vValidPos);
			}

			// Counts as the possessing team if it holds the ball now, or if it touched the ball
			// last (or nobody has yet).
			boolean bPosessorTeam = (IsPossesor() || IsPrevOwner());

			// w linii ataku zony jestestesmy do przodu do pilki
			if (bPosessorTeam && cFBaller.m_nType == 0 &&
			GameField.GetZoneForPoint(GameField.m_cBall.GetPositionVectorVolatile(), m_nSide) != GameField._ZONE_DEFENSE && AIMatch.IsMatchState(AIMatch.STATE_GAME))
			{
				// Type 0 players push 500 units toward the opponent: +Z for side 0, -Z for side 1.
				// Example: center Z 1000 plus offset 200 gives 1200, pushed to 1700 for side 0.
				if (m_nSide == 0)
					vValidPos.fZ += 500.0f;
				else
					vValidPos.fZ -= 500.0f;
			}
			// The strategy gets a final adjustment after the deviation and the forward push.
			vValidPos = m_cStrategy.TuneValidScope(cFBaller,vValidPos);
		}
		// Every player except a defending goalkeeper gets a new valid position from the strategy.
		if (!cFBaller.IsGoalKeeper() || !cFBaller.IsDefence())
		{
			cFBaller.SetValidPos(m_cStrategy.CalculateValidPosition(cFBaller, vValidPos));
		}
	}
	//--------------------------------------------------------------------
	//
	//		Ustawianie dostepnosci myslenia (tj: wybór nowej akcji itp)
	//
	//--------------------------------------------------------------------
	void SetThink()
	{
		m_bThink = true;
	}
	//--------------------------------------------------------------------
	//
	//		Resetowanie zmiennej pomocnika
	//
	//--------------------------------------------------------------------
	void ResetHelpAttacker()
	{
		m_cHelpAttacker = null;
	}
	//--------------------------------------------------------------------
	//
	//		Nazwa zespolu
	//
	//--------------------------------------------------------------------
	public
	String toString()
	{
		return m_sName;
	}
	//--------------------------------------------------------------------
	//
	//		Czy poprzedni posiadajacy byl z tej samej druzyny
	//
	//--------------------------------------------------------------------
	boolean IsPrevOwner()
	{
		// Also true when no previous owner is recorded, so both teams count as previous owner
		// before the first touch.
		return (GameField.m_cBall.m_cPrevOwner == null ||
			GameField.m_cBall.m_cPrevOwner.m_cTeam == this);
	}
	//--------------------------------------------------------------------
	//
	//		Ustawianie zawodnika zapasowego z pilkami
	//
	//--------------------------------------------------------------------
	void SetHelpBallAttacker(AIFootBaller cHelpBallAttacker)
	{
		// When a different helper replaces one still on an unreached GO_TO_BALL goal, that goal is
		// marked reached and its after-reach action runs, so the old helper stops chasing. Passing
		// the same helper, or replacing null, changes nothing but the field.
		if (m_cHelpBallAttacker != null &&// jesli rzeczywiscie podmieniamy
			m_cHelpBallAttacker != cHelpBallAttacker &&// jesli rzeczywiscie podmieniamy
			m_cHelpBallAttacker.HasGoal(Goal.GO_TO_BALL) && // to reskat zawodnika
			m_cHelpBallAttacker.GoalUnreached())
		{
			m_cHelpBallAttacker.GetGoal().m_bReached = true;
			m_cHelpBallAttacker.GetGoal().ActionAfterReached(m_cHelpBallAttacker);
		}
		m_cHelpBallAttacker = cHelpBallAttacker;
	}
	//-----------------------------------------------------------------------
	//
	// Najblizszy zawodnik do docelowej pozycji pilki
	//
	//-----------------------------------------------------------------------
	AIFootBaller FindNearest()
	{
		// Nearest outfield player to the ball's destination, with nobody excluded beyond the
		// goalkeeper and the match's active-loss player.
		return FindNearestExclude(null);
	}
	//-----------------------------------------------------------------------
	//
	// inicjalizacja oredru: pozycje i kierunki
	//
	//-----------------------------------------------------------------------
	void	FixOrder()
	{
		// The order center is placed for this side before each player fixes its valid position
		// against it. Only then is the team marked inited, which lets Update proceed.
		UpdateOrderOnStart(m_nSide);

		int nSize = m_vFootBallers.size();
		FootBaller cFBaller;
		for (int i = 0; i < nSize; i++)
		{
			cFBaller = (FootBaller)m_vFootBallers.elementAt(i);
			((AIFootBaller)cFBaller).FixValidPos();
		}
		m_bInited = true;

	}
	//-----------------------------------------------------------------------
	//
	// Ustawianie i wywoluwanie super waklsa
	//
	//-----------------------------------------------------------------------
	void SetSuperWall()
	{
		// The wall goes to this team's own gate: left for side 0, right otherwise. It is marked
		// active before it is shown.
		m_bSuperWallActive = true;
		Vector vWallPos = null;
		Vector vWallDir = null;
		if (m_nSide == 0)
		{
			vWallPos = GameField.cGateLeft.GetPosition();
			vWallDir = GameField.cGateLeft.GetForwardVector();
		}
		else
		{
			vWallPos = GameField.cGateRight.GetPosition();
			vWallDir = GameField.cGateRight.GetForwardVector();
		}
		m_cSuperWall.SetDestPosition(vWallPos);
		// The wall's current position is placed 400 below its destination height; its destination
		// is set from the gate position.
		vWallPos.fY -= 400.0f;// troche nIsze przesuniecie zeby uderzyc
		m_cSuperWall.SetPosition(vWallPos);
		m_cSuperWall.SetDir(vWallDir);
		m_cSuperWall.Show();

		// ustawnianie dla calej druzyny, koniecznych zmiennych
		AIFootBaller cGK = (AIFootBaller)m_cGoalKeeper;
		// The goalkeeper gets a special goal, so the waiting-loop repositioning and
		// EveryOneSpecialGoalDone treat it as busy with the wall.
		cGK.SetSpecialGoal();
		// ustawienie ze bramkarz robi specjalna akcje

		vWallPos.fY += 400.0f;// ustawienie na miejsce oryginalne
		// The 400 is added back first, so the goalkeeper's target is computed from the gate at its
		// real height.
		m_cAISystem.RequestEvent(cGK, Event.EVENT_POS_TO_REACHED, m_cStrategy.GetGKPosWithSuperWall(vWallPos, cGK));
	}
	boolean	IsSuperWall()
	{
		return m_bSuperWallActive;
	}
	//--------------------------------------------------------------------
	//
	//	Wypisywanie danych dotyczacych katastrofy
	//
	//--------------------------------------------------------------------
	void	WrtiteStateAsCrashLog()
	{
		// Dumps the team's control and super state as one crash-log entry, with each player
		// reference printed through its string form.
		GameObject.CrashLog(this + " ----------------------" + "\n" +
			" - Side " + m_nSide + " \n" +
			" - m_bIsToStabilization " + m_bIsToStabilization + " \n" +
			" - m_cHelpAttacker " + m_cHelpAttacker + " \n" +
			" - m_cSelDestTracker " + m_cSelDestTracker + " \n" +
			" - m_cActiveFootBaller " + m_cActiveFootBaller + " \n" +
			" - m_cFocusFBaller " + m_cFocusFBaller + " \n" +
			" - m_bUserControled " + m_bUserControled + " \n" +
			" - m_bSuperAvailable " + m_bSuperAvailable + " \n" +
			" - m_bSuperDoing " + m_bSuperDoing + " \n" +
			" - m_bSuperFeint " + m_bSuperFeint + " \n" +
			" - m_bSuperSpeed " + m_bSuperSpeed + " \n" +
			" - m_cSuperFB " + m_cSuperFB + " \n" +
			" - m_cPrevBallPossesor " + m_cPrevBallPossesor + " \n"
			);
	}
	//--------------------------------------------------------------------
	//
	//		Czekanie na wszystkich zawodnikow do zakonczenia stabilizacji
	//
	//--------------------------------------------------------------------
	void UpdateStabilization()
	{
		// Completion is checked only when the match uses the new stabilization mode. Otherwise the
		// team flag stays set until ResetStabilizationRaw clears it.
		if (SoccerModule.m_cMatch.IsStabilizationNew())
		{
			CheckStabilizationProcess();
		}
	}
	//--------------------------------------------------------------------
	//
	//		Kalkulacja deviation
	//
	//--------------------------------------------------------------------
	Vector Deviation(AIFootBaller cFBaller, Vector vPos)
	{
		// Works on a copy, so the caller's vector is never changed.
		Vector vNewPos = new Vector(vPos);
		vNewPos.fX += cFBaller.m_fDevX;

		// For a type 0 player on the possessing team with the ball outside its defense zone, a
		// backward Z deviation is flipped forward. Backward means negative for side 0, positive
		// for side 1. Example: side 0 with devZ -150 gets +150.
		float fRealDevZ = cFBaller.m_fDevZ;
		boolean bPosessorTeam = (IsPossesor() || IsPrevOwner());
		if (bPosessorTeam && cFBaller.m_nType == 0 &&
			GameField.GetZoneForPoint(GameField.m_cBall.GetPositionVectorVolatile(), m_nSide) != GameField._ZONE_DEFENSE &&
			((m_nSide == 0 && fRealDevZ < 0.0f) ||(m_nSide == 1 && fRealDevZ > 0.0f)))
		{
			fRealDevZ = -fRealDevZ;
		}
		vNewPos.fZ += fRealDevZ;
		// jesli wychodzi poza zony to nie daj
		int nZone = GameField.GetZoneForPoint(vNewPos,-1);
		if (nZone == GameField._ZONE_OUT_LEFT || nZone == GameField._ZONE_OUT_RIGHT ||
			GameField.GetZoneForPointVertical(vNewPos) == GameField._ZONE_OUT_BOTTOM ||
			GameField.GetZoneForPointVertical(vNewPos) == GameField._ZONE_OUT_TOP)
		{
			// If the shifted point falls outside the field left, right, top or bottom, both the X
			// and Z deviation are dropped and the undeviated position is returned.
			return vPos;// nie zmieniaj deviation
		}
		return vNewPos;
	}
	//----------------------------------------------------------------------------------
 	//
 	//	Miejsce na reset czegos co ma znaczenie dla druzyny, w razie potrzeby
 	//
 	//----------------------------------------------------------------------------------
	void ResetTeamFunction()
	{
		// Drops all three helper references without touching the players' goals, unlike the
		// setters.
		m_cHelpAttacker = null;
		m_cHelpBallAttacker = null;
		m_cSelDestTracker = null;
	}
	//----------------------------------------------------------------------------------
 	//
 	//	TEST
 	//
 	//----------------------------------------------------------------------------------
	void	TestLog()
	{
		// Logs nothing; it turns each player to face the order center, using the strategy's
		// direction to that point.
		int nSize = m_vFootBallers.size();
		FootBaller cFootBaller;
		for (int i = 0; i < nSize; i++)
		{
			cFootBaller = (FootBaller)m_vFootBallers.elementAt(i);
			cFootBaller.ChangeDirectionLogic(m_cStrategy.GetActionDirToDest((AIFootBaller)cFootBaller, m_cOrder.m_vCenter, false));
		}

	}
	//--------------------------------------------------------------------
	//
	//	Wypisywanie danych dotyczacych zespolu jako log
	//
	//--------------------------------------------------------------------
	void	WrtiteStateAsLog()
	{
		// Writes the team's control, super and helper state as debug log lines, including the
		// current module time next to the last control time.
		GameObject.LogD(this + " ----------------------" + "\n");
		GameObject.LogD(" - Side " + m_nSide + " \n");
		GameObject.LogD(" - m_bIsToStabilization " + m_bIsToStabilization + " \n");
		GameObject.LogD(" - m_fLastControlTime " + m_fLastControlTime + " now: " + SoccerGame.GetSoccerModule().GetTime() + " \n");
		GameObject.LogD(" - m_bControlBlock " + m_bControlBlock + " \n");
		GameObject.LogD(" - m_bOldKeyState " + m_bOldKeyState + " \n");
		GameObject.LogD(" - m_bChangeControlToUserRequest " + m_bChangeControlToUserRequest + " \n");
		GameObject.LogD(" - m_bSuperWallActive " + m_bSuperWallActive + " \n");
		GameObject.LogD(" - m_cHelpAttacker " + m_cHelpAttacker + " \n");
		GameObject.LogD(" - m_cSelDestTracker " + m_cSelDestTracker + " \n");
		GameObject.LogD(" - m_cActiveFootBaller " + m_cActiveFootBaller + " \n");
		GameObject.LogD(" - m_cFocusFBaller " + m_cFocusFBaller + " \n");
		GameObject.LogD(" - m_bUserControled " + m_bUserControled + " \n");
		GameObject.LogD(" - m_bSuperAvailable " + m_bSuperAvailable + " \n");
		GameObject.LogD(" - m_bSuperDoing " + m_bSuperDoing + " \n");
		GameObject.LogD(" - m_bSuperFeint " + m_bSuperFeint + " \n");
		GameObject.LogD(" - m_bSuperSpeed " + m_bSuperSpeed + " \n");
		GameObject.LogD(" - m_cSuperFB " + m_cSuperFB + " \n");
		GameObject.LogD(" - m_cPrevBallPossesor " + m_cPrevBallPossesor + " \n");
	}
	//-----------------------------------------------------------------------------------
	//
	//	Czy zmiana controli jest zablokowana
	//
	//-----------------------------------------------------------------------------------
	boolean IsBlockControl()
	{
		return m_bControlBlock;
	}
	//--------------------------------------------------------------------
	//
	// jesli bramkarz pilke posiada to zaaktakowac
	//
	//--------------------------------------------------------------------
	boolean CheckGoalKeeperAttack()
	{
		// Needs a ball owner of any team and an existing goalkeeper. The gate is picked from the
		// goalkeeper's m_nTeam: left for 0, right otherwise.
		AIFootBaller cBallPossesor = GameField.m_cBall.m_cCurOwner;
		if (cBallPossesor != null && m_cGoalKeeper != null)
		{
			// jesli osiagal zakres to atakuj
			ControlObject vGate = null;
			if (m_cGoalKeeper.m_nTeam == 0)
			{
				vGate = GameField.cGateLeft;
			}
			else
			{
				vGate = GameField.cGateRight;
			}
			float fBallDistance = GameField.m_cBall.GetDistanceTo(m_cGoalKeeper);
			float fGateDistance = m_cGoalKeeper.GetDistanceTo(vGate);

			// The keeper comes out when all of these hold: the ball is within 0.7 of the attack
			// scope from the keeper, both keeper and ball are within the scope of the gate, and
			// GetFBDistance finds nothing for the possessor. Example: scope 1000, ball 650 from
			// the keeper qualifies; 750 does not.
			if (fBallDistance < m_cStrategy.m_fGKAttackScope * 0.7f &&
					fGateDistance < m_cStrategy.m_fGKAttackScope &&
					GameField.m_cBall.GetDistanceTo(vGate) < m_cStrategy.m_fGKAttackScope &&
					m_cStrategy.GetFBDistance(cBallPossesor) == null// zadnego przeciwnika w pobliżu
			)
			{
				AIFootBaller cGK = (AIFootBaller)m_cGoalKeeper;
				m_cAISystem.RequestEvent(cGK, Event.EVENT_OPPONENT_GET_BALL, GameField.m_cBall.GetPosition());
				// A true return makes UpdateGame skip CheckHelpAttack for this frame.
				return true;
			}
		}
		return false;
	}
	//--------------------------------------------------------------------
	//
	// wysylanie zawodnika do pomocy
	//
	//--------------------------------------------------------------------
	void CheckHelpAttack()
	{
		// Returns early only when there is no active player and the ball owner is a goalkeeper.
		if (GameField.m_cBall.m_cCurOwner != null &&// nie broni bramkarz
			m_cActiveFootBaller == null&& (GameField.m_cBall.m_cCurOwner).IsGoalKeeper())
		{
			return;// nie broni bramkarz
		}
		// The candidate is the nearest outfield player to the ball destination, other than the
		// active player. If it is already within m_fMinDistFBallers of the ball, nothing is sent
		// and the helper reference is left unchanged.
		AIFootBaller cHelpAttacker = FindNearestExclude((AIFootBaller)m_cActiveFootBaller);
		if (cHelpAttacker != null && cHelpAttacker.GetDistanceTo(GameField.m_cBall) <  m_cStrategy.m_fMinDistFBallers)
		{
			return;// jest blisko wiec nie trzeba
		}
		// Switching the helper through the setter releases the old helper's unreached GO_TO_BALL
		// goal.
		if (cHelpAttacker != null && cHelpAttacker != m_cHelpAttacker)
		{
			SetHelpAttacker(cHelpAttacker);
		}
		// The event goes out only if the helper is not busy and is not already on an unreached
		// GO_TO_OPPONENT goal, so it is not re-sent every frame.
		if (cHelpAttacker != null &&
			(
				cHelpAttacker.HasGoal(Goal.GO_TO_OPPONENT) &&
				!cHelpAttacker.GoalUnreached()||
				!cHelpAttacker.HasGoal(Goal.GO_TO_OPPONENT)
			)
			&& !cHelpAttacker.Busy())
		{
			m_cAISystem.RequestEvent(cHelpAttacker, Event.EVENT_OPPONENT_GET_BALL, GameField.m_cBall.GetPosition());
		}
	}
	//--------------------------------------------------------------------
	//
	// czy wszyscy zawodnicy ukonczyli specjalne cele
	//
	//--------------------------------------------------------------------
	boolean EveryOneSpecialGoalDone()
	{
		AIFootBaller cFBaller;
		// Starts true, so a team with no players, or none with a special goal, reports done.
		boolean bDone = true;
		int nSize = m_vFootBallers.size();
		for (int i = 0; i < nSize; i++)
		{
			cFBaller = (AIFootBaller)m_vFootBallers.elementAt(i);
			if (cFBaller.HasSpecialGoal() && !cFBaller.IsSpecialGoalDone())
			{
				bDone = false;
			}
		}
		return bDone;
	}
	//--------------------------------------------------------------------
	//
	//	Resetowanie wszystkich aktywnych slupperow
	//
	//--------------------------------------------------------------------
	void ResetActiveSupers()
	{
		// Each super is ended only if it is currently on, so calling this with nothing active does
		// nothing.
		if (IsSuperWall())
		{
			ResetSuperWall();
		}
		if (IsSuperSpeed())
		{
			ResetSuperSpeed();
		}
		if (IsSuperFeint())
		{
			ResetSuperFeint();
		}
	}
	//--------------------------------------------------------------------
	//
	//	Czyszczenie dostepnostci myslenia dla systemu
	//
	//--------------------------------------------------------------------
	void ClearThink()
	{
		m_bThink = false;
	}
	//--------------------------------------------------------------------
	//
	// szansa na to zeby kogos podac i wlasnie czy on by mial szanse by walnac
	//
	//--------------------------------------------------------------------
	void PassAndShotChance(AIFootBaller cActive)
	{
		// jesli istnieje kolega ktory ma lepsza sytuacje walacyjna niz ja
		AIFootBaller cBestFB = (AIFootBaller)m_cStrategy.FindBestFootBaller(cActive,  -1.0f);
		if (cBestFB != null)
		{
			// Compares the best teammate's situation value with the carrier's. Example: mine 0.3,
			// his 0.8 gives a difference of 0.5; that must beat m_fMaxSituationAnotherPlayerDiff,
			// and the forward gain must beat m_fMinPassForwardDist, before the pass is requested.
			float m_fSituationDiff = cBestFB.m_cDecContext.m_cSituation.GetValue() - // jego
				cActive.m_cDecContext.m_cSituation.GetValue();// moja
			// tylko jesli ma sporo lepsza sytuacje walacyjna a on tez ma niezla
			// to podacj
			if (m_fSituationDiff > m_cStrategy.m_fMaxSituationAnotherPlayerDiff)
			{
				float fForwardDist = m_cStrategy.GetForwardDistDiff(cActive, cBestFB);
				if (fForwardDist > m_cStrategy.m_fMinPassForwardDist)
				{
					// The commentator is told about the pass chance before the event is queued,
					// and only when both thresholds pass.
					SoccerGame.game.GetCommentator().CommentPassChance(cActive,cBestFB);
					m_cAISystem.RequestEvent(
						cActive,
						Event.EVENT_PASS_CHANCE,
						new AIFootBaller.Pass(cBestFB,cBestFB.m_vPassPosition));
				}
			}
		}
	}
	//--------------------------------------------------------------------
	//
	// reset wywolywanie super obrony
	//
	//--------------------------------------------------------------------
	void ResetRequestSuperDefence()
	{
		// Acts only on a pending request: it clears the request, ends the HUD icon flash for this
		// side and ends the team's super-doing state.
		if (m_bSuperWallToCall)
		{
			m_bSuperWallToCall = false;

			SoccerModule.GetHud().FlashSuperIconEnd(m_nSide);

			ResetSuperDoing();

		}

	}
	//-----------------------------------------------------------------------
	//
	// najblizszy zawodnik do docelowej pozycji pilki (z pominieciem wykluczonego)
	//
	//-----------------------------------------------------------------------
	AIFootBaller FindNearestExclude(AIFootBaller cFBallerExclude)
 	{
		// Search starts at the field diagonal, so any player on the field beats it. Goalkeepers,
		// the excluded player and the match's active-loss player are skipped. The comparison is
		// strict, so on a tie the lower roster index wins. Returns null when no one qualifies.
		float fMinDist = GameField.GetDiagonalLength();
		int nMinFBaller = -1;
		float fDistance;
		FootBaller cFBaller;
		int nSize = m_vFootBallers.size();
		// Distances are measured to the ball's destination, not its current position.
		Vector vDestPos 	= GameField.m_vDestPosition;
		for (int i = 0; i < nSize; i++)
		{
			cFBaller = (FootBaller)m_vFootBallers.elementAt(i);
			if (!((AIFootBaller)cFBaller).IsGoalKeeper() &&
			cFBaller != cFBallerExclude &&
			cFBaller != SoccerModule.m_cMatch.m_cActiveLossFB
			)
			{
				fDistance = cFBaller.GetDistanceTo(vDestPos);
				if (fDistance < fMinDist)
				{
					fMinDist = fDistance;
					nMinFBaller = i;
				}
			}
		}
		if (nMinFBaller != -1) // jest kto ktos blisko
		{
			AIFootBaller cNearestFBaller = (AIFootBaller)m_vFootBallers.elementAt(nMinFBaller);
			return cNearestFBaller;
		}
		else
		{
			return null;
		}
 	}
	//-----------------------------------------------------------------------
	//
	// zmiana controli w liniii kra bez pilki
	// dotyczy czlowieka i komputera
	// - jesli czlowiek sam sie zdecyduje na zmiane
	//
	//-----------------------------------------------------------------------
	void ChangeActive()
	{
		// With an owned ball the candidate comes from FindAttacker; otherwise it is the nearest
		// player to the ball destination.
		AIFootBaller cActive = (AIFootBaller)m_cActiveFootBaller;
		AIFootBaller cNearest;
		if (GameField.m_cBall.HasOwner())
		{
			cNearest = FindAttacker();
		}
		else
		{
			cNearest = FindNearest();
		}
		AIFootBaller cOldFocusFB = null;

		// A different, non-busy candidate becomes active and gets focus. If it is busy, nothing
		// changes here.
		if (cNearest != cActive)
		{
			if (!cNearest.Busy())
			{
				cActive = (AIFootBaller)SetActive(cNearest);
				if (cActive != null)
				{
					cOldFocusFB = (AIFootBaller)m_cFocusFBaller;
					SetFocus(cActive, false);
				}
			}
		}
		else
		{
			// ten sam sam czlowiek - moze cos z nim zrobic
			if (cActive != null && !cActive.HasFocus() && !cActive.Busy())
			{

				cOldFocusFB = (AIFootBaller)m_cFocusFBaller;
				SetFocus(cActive, false);
			}
			else
			{
				// jest toto samo - szukaj wiec najbiblilszego z wykluczeniem aktywnego
				cNearest = FindNearestExclude(cActive);
				if (!cNearest.Busy())
				{
					cActive = (AIFootBaller)SetActive(cNearest);
					if (cActive != null)
					{
						cOldFocusFB = (AIFootBaller)m_cFocusFBaller;
						SetFocus(cActive, false);
					}
				}
			}
		}
		// A player who lost focus and still has a pending VALID_POS event has its goal reset and
		// its event cleared, so it does not keep heading to an old position.
		if (cOldFocusFB != null && cOldFocusFB != m_cFocusFBaller)
		{

			if (cOldFocusFB.HasEvent(Event.EVENT_VALID_POS))
			{
				cOldFocusFB.ResetGoal();

				cOldFocusFB.m_cDecContext.m_cEvent = null;

				GameObject.LogLine(" czyszcze cel dla "+cOldFocusFB);
			}
		}
		// Runs whether or not anyone changed. The block lasts until UpdateParams sees keys
		// released for m_fBlockControlTime.
		BlockControl(true);// blockowanie zmiany controli przez jaki czas
		SetLastControlTime();
		m_bChangeControlToUserRequest	= true;
	}
	//--------------------------------------------------------------------
	//
	// resetowanie zawodnika wysylanego na pomoc przy ataku
	//
	//--------------------------------------------------------------------
	void ResetHelpBallAttacker()
	{
		m_cHelpBallAttacker = null;
	}
	//--------------------------------------------------------------------
	//
	// Centralne miejsce w ktorym wybierane sa zawodnicy ktorzy posiadaja
	// czy chca posiasc pilke
	// - wysylani sa inni zawodnicy na pomoc
	// - podjmowana dyskrecjonalna decyzja o zmianie aktywnego zawodnika
	//--------------------------------------------------------------------
	void UpdateGame()
	{
		//------------------------ Myslenie i decydowanie o akcjach

		if (m_bSuperWallToCall && !((AIFootBaller)m_cGoalKeeper).IsDefence() &&// zeby go nie zmuszac do skakania wielokrotnego
			!SoccerModule.m_cMatch.IsWaiting() )
		{
			DoSuperDefence();
		}

		// If the team holds super speed or feint but the current active player lacks it, the super
		// is moved over to that player.
		AIFootBaller cActiveFB = (AIFootBaller)m_cActiveFootBaller;
		//------------------------------------
		// sanity check supow
		Ball	cBall	= GameField.m_cBall;
		if (cActiveFB != null)
		{
			if (IsSuperSpeed() && !cActiveFB.IsSuperSpeed())
			{
				ExchangeSuperSpeed(cActiveFB);
			}
			if (IsSuperFeint() && !cActiveFB.IsSuperFeint())
			{
				ExchangeSuperFeint(cActiveFB);
			}

		}
		// sanity check supow
		//---------------------------------------
		CheckSupers();
		FootBaller cBallPossesor;
		cBallPossesor	= GameField.m_cBall.GetOwner();
		// Possession is classified by comparing the owner's m_nTeam with this team's side.
		int nBallPossesTeam = DecisionContext.NOBODY;// kto posiada pilke
		// jesli jest posiadacz
		if (cBallPossesor != null)
		{
			if (cBallPossesor.m_nTeam == m_nSide)
			{
				nBallPossesTeam = DecisionContext.MY_TEAM;
			}
			else
			{
				nBallPossesTeam = DecisionContext.OPPONENT_TEAM;
			}
		}
		else
		{
			nBallPossesTeam	= DecisionContext.NOBODY; // nikt zadne pilki nie posiada
		}
		switch (nBallPossesTeam)
		{
			case DecisionContext.NOBODY:	// zadna druzyna pilki
			{
				// Loose ball: the player nearest the destination takes over unless the current
				// active player is a pass target or the strategy refuses the change.
				AIFootBaller cNearest = FindNearest();
				boolean bNearestChanged = false;

				// sprawdzic czy trzeba zmienic aktywna na najblizsza pilce
				// aby biegla do pilki gdzie jest
				if (cNearest != null && cActiveFB != cNearest &&
					(cActiveFB == null ||
					!cActiveFB.IsPassDest()) &&
					m_cStrategy.CanBeChangeNearest(cNearest))
				{

					cActiveFB = (AIFootBaller)SetActive(cNearest);
				}

				if (GameField.m_cBall.IsDestReached())
				{
					if (cActiveFB != null && !cActiveFB.HasFocus())
					{
						if (cActiveFB.IsUserControled() &&
							!cActiveFB.Busy() &&
							!cActiveFB.IsPassDest())
						{
							SetFocus(cActiveFB, false);
						}

						// BALL_TO_CATCH is sent unless the player is already on an unreached
						// GO_TO_BALL goal, which avoids re-sending every frame.
						if (!cActiveFB.HasGoal(Goal.GO_TO_BALL)||
							cActiveFB.HasGoal(Goal.GO_TO_BALL) && !cActiveFB.GoalUnreached())
						{
							// nalezy go wyslac na holding
							m_cAISystem.RequestEvent(cActiveFB, Event.EVENT_BALL_TO_CATCH, GameField.GetDestPos());
						}
					}
				}
				else
				// jesli pilka jest ruszona z miejsca
				{
					if (cActiveFB != null )
					{
						// jesli idzie pilka w kirunku kraudy
						// to jesli przekroczyl wskaznik czasu braku wlasnosci pilki
						// to wysylaj jakeigos zawodnika
						if (IsPrevOwner() || // posiadajcy poprzednio szukali
								(
									!m_bUserControled &&
									cActiveFB.m_fFreeBallInteria < GameField.m_cBall.GetLossTime()
								)
							)
						{
							if (!cActiveFB.HasFocus() && (bNearestChanged || !cActiveFB.HasGoal(Goal.GO_TO_BALL)))
							{
								// nalezy go wyslac na holding
								m_cAISystem.RequestEvent(cActiveFB, Event.EVENT_BALL_TO_CATCH, GameField.GetDestPos());
							}
						}
						else
						{
							if (m_bUserControled && cActiveFB != null && !cActiveFB.HasFocus() && !cActiveFB.Busy())
							{
								SetFocus(cActiveFB, false);
							}
						}
					}
				}
				// A helper is sent only when the ball has stopped at its destination and the
				// goalkeeper was not sent for it.
				if (!CheckGoalKeeperGotoBall() && GameField.m_cBall.IsDestReached())
				{
					CheckHelpBallAttack();
				}
				break;
			}
			case DecisionContext.MY_TEAM:// nasz posiadaczylub bramkarz

				// Our owner becomes active unless the active player already has the ball, or the
				// owner is a goalkeeper or busy. A user team gives focus; an AI team gets
				// GET_BALL.
				if ((cActiveFB == null ||
						!cActiveFB.HasBall()) &&
						!cBall.GetCurOwner().IsGoalKeeper() &&
						!((AIFootBaller)cBall.GetCurOwner()).Busy())
				{
					cActiveFB = (AIFootBaller)SetActive(cBall.GetCurOwner());

					if (m_bUserControled)
					{
						SetFocus(cActiveFB, false);

					}
					else
					{
						m_cAISystem.RequestEvent(cActiveFB, Event.EVENT_GET_BALL, null);
					}
				}
				if (m_cGoalKeeper.HasBall())
				{
					AIFootBaller cGK = (AIFootBaller)m_cGoalKeeper;

					// A goalkeeper with opponents near gets a crowd event, unless it is already on
					// an unreached AVOID_CROWD goal. Otherwise it gets GET_BALL.
					if (m_cStrategy.IsFBDistanceOpp(m_cGoalKeeper))
					{
						if (!cGK.HasGoal(Goal.AVOID_CROWD) || !cGK.GoalUnreached())
						{
							m_cAISystem.RequestEvent(cGK, Event.EVENT_CROWD, null);
						}
					}
					else
					{
						m_cAISystem.RequestEvent(cGK, Event.EVENT_GET_BALL, null);
					}
				}

				// An AI carrier that is idle, with no goal or a reached one and no feint in
				// progress, gets GET_BALL to pick its next action.
				if (cActiveFB != null && cActiveFB.HasBall() && !cActiveFB.Busy()
					&& !cActiveFB.IsDoingFeint() &&
					!cActiveFB.IsUserControled() && // ani user controled
						(
							cActiveFB.GetGoal() == null ||// nie jest w akcji
							cActiveFB.GetGoal() != null && !cActiveFB.GoalUnreached()
						)
					)
					{
						m_cAISystem.RequestEvent(cActiveFB, Event.EVENT_GET_BALL, null);
					}
				if (m_bUserControled && cActiveFB != null && !cActiveFB.HasFocus() && !cActiveFB.Busy())
				{
					SetFocus(cActiveFB, false);
				}
			break;
			case DecisionContext.OPPONENT_TEAM: // przeciwnik ma pilke
			{
				// When the opponent has the ball, the attacker replaces the active player if there
				// is none, or if it differs and the strategy allows the change.
				AIFootBaller cAttacker = FindAttacker();
				if (cActiveFB == null ||
					cAttacker != cActiveFB &&
					m_cStrategy.CanBeChangeAttacker(cAttacker) // albo tez jest stary czas i mozna go zmienic
				)
				{

					cActiveFB = (AIFootBaller)SetActive(cAttacker);
					if (cActiveFB != null)
					{
						if (!cActiveFB.IsUserControled())
						{
							// A newly chosen AI attacker engages only after the opponent has held
							// the ball longer than this player's own random attack inertia.
							if (!cActiveFB.Busy() &&
								GameField.m_cBall.GetPossesTime() > cActiveFB.m_fAttackInteria&&
								m_cStrategy.CanAttackerGoToOpp()
								)
							{
								m_cAISystem.RequestEvent(cActiveFB, Event.EVENT_OPPONENT_GET_BALL, GameField.m_cBall.GetPosition());
							}
						}
						else
						{
							// atakujacy bedzie usercontrolem
							if (!cActiveFB.Busy())
							{
								SetFocus(cActiveFB, false);
							}
						}
					}
				}
				else
				// stary zawodnik na miejscu
				// czy atakuje
				{
					// A kept active player compares against the static Strategy.m_fAttackInteria
					// instead of its own per-player value. It is re-sent only once any
					// GO_TO_OPPONENT goal is reached or absent.
					if (
							!cActiveFB.IsUserControled() & // nie human control
							!cActiveFB.IsGoalKeeper() &&// nie bramkarz
							m_cStrategy.CanAttackerGoToOpp() &&// mozna atakszeniem atackowac
							(
								cActiveFB.HasGoal(Goal.GO_TO_OPPONENT) && !cActiveFB.GoalUnreached() ||
								!cActiveFB.HasGoal(Goal.GO_TO_OPPONENT)
							) &&
							!cActiveFB.Busy() &&
							GameField.m_cBall.GetPossesTime() > Strategy.m_fAttackInteria
						)
					{
						m_cAISystem.RequestEvent(cActiveFB, Event.EVENT_OPPONENT_GET_BALL, GameField.m_cBall.GetPosition());
					}
				}
				// Focus is given here only while m_bGameStarted is false. Setting it afterwards
				// makes this a one-time step at match start.
				if (m_bUserControled &&
						cActiveFB != null &&
						!cActiveFB.HasFocus() &&
						!cActiveFB.Busy() &&
						// jednorazowo na start meczu
						!SoccerModule.m_cMatch.m_bGameStarted
						)
				{
					SetFocus(cActiveFB, false);
					SoccerModule.m_cMatch.m_bGameStarted = true;
				}

				// The goalkeeper coming out takes the place of sending a field helper.
				if (!CheckGoalKeeperAttack())
				{
					CheckHelpAttack();// wysylaj zawodnika ktory nie jest aktywnym do pomocy
				}
				break;
			}
		default:
		}
		m_fLastSituationCalcTime = SoccerGame.GetSoccerModule().GetTime();
		int nSize = m_vFootBallers.size();
		// An empty team returns before the round-robin index is advanced.
		if (nSize == 0)
		{
			return;
		}
		//----------------------- Kalkulacja sytuacji
		cActiveFB = ( AIFootBaller )m_cActiveFootBaller;
		for (int i = 0; i < nSize; i++)
		{
			AIFootBaller cAIFootBaller = (AIFootBaller)m_vFootBallers.elementAt(i);
			// A goalkeeper and any player without a fixed situation are processed every frame. A
			// fixed player without single update is processed only on its round-robin turn.
			// Example: with 5 players and index 2, a fixed player at index 2 runs only this frame.
			if (
				(!cAIFootBaller.m_bHasSingleUpdate &&
				i == m_nFBallerToCalculation ||
				!cAIFootBaller.m_bSituationFixed) ||
				cAIFootBaller.IsGoalKeeper())
			{
				if (!cAIFootBaller.IsGoalKeeper())
				{
					cAIFootBaller.CalculateParams();
				}

				// Shot and pass checks run only for idle outfield players while this team holds
				// the ball.
				if (!cAIFootBaller.Busy() && !cAIFootBaller.IsGoalKeeper() && IsPossesor())
				{// sanity checks
					// strzal na bramke
					if (cAIFootBaller.HasBall() && !cAIFootBaller.IsUserControled())
					{
						// A shot is requested only when the opportunity beats m_fShotOpportunity
						// and the strategy returns a shot description; the shot is stored on the
						// player before the event.
						if (cAIFootBaller.m_cDecContext.m_cSituation.m_fOpportunity > m_cStrategy.m_fShotOpportunity)
						{
							AIFootBaller.Shot cShot = m_cStrategy.GetShotDescription(cAIFootBaller);
							if (cShot != null)
							{
								cAIFootBaller.SetShot(cShot);
								m_cAISystem.RequestEvent(cAIFootBaller, Event.EVENT_SHOT_CHANCE, null);
							}

						}
						// A player already on single update skips the rest, and so does one left
						// on single update by the pass request. That skips UpdateValidPos and
						// Update for it this frame.
						if (!cAIFootBaller.m_bHasSingleUpdate)
						{
							PassAndShotChance(cAIFootBaller);
							if (cAIFootBaller.m_bHasSingleUpdate)
							{
								continue;
							}
						}
						else
						{
							continue;
						}

					}

					if (CanChangeSituation(cAIFootBaller))
					{
						// szukaj inne pozycje w tym samym akciju
						Vector vBetterPos = m_cStrategy.ChoseBestNewPosition(cAIFootBaller, m_cStrategy.m_fNewPosDist);
						if (vBetterPos != null)
						{
							vBetterPos = m_cStrategy.TuneValidScope(cAIFootBaller, vBetterPos);
							if (cAIFootBaller.IsUserControled() && !cAIFootBaller.HasBall())
							{
							}
						}
						// BEST_POS is sent only if the current goal is reached or is a FORWARD,
						// VALID_POS or LOOKING goal, and the new spot exists. The player must also
						// have the ball, or the spot must lie in the attack zone.
						if ( (!cAIFootBaller.GoalUnreached() ||
							cAIFootBaller.HasGoal(Goal.FORWARD)||
							cAIFootBaller.HasGoal(Goal.VALID_POS) ||
							cAIFootBaller.HasGoal(Goal.LOOKING)
							) &&
							vBetterPos != null && (
							cAIFootBaller.HasBall() ||
							GameField.GetZoneForPoint(vBetterPos, cAIFootBaller.m_nTeam) == GameField._ZONE_ATTACK))
						{
							m_cAISystem.RequestEvent(cAIFootBaller, Event.EVENT_BEST_POS, vBetterPos);
						}
					}
				}
				// The valid position is refreshed before the player update, so the player acts on
				// this frame's formation.
				UpdateValidPos(cAIFootBaller);
				cAIFootBaller.Update();
			}

		}
		// restart jesli koniec
		if (m_nFBallerToCalculation >= nSize)
		{
			m_nFBallerToCalculation = 0;
		}
		else
		{
			m_nFBallerToCalculation++;
		}
	}

	//--------------------------------------------------------------------
	//
	//	Ustawianie czasy ostatniego controlowania
	//
	//--------------------------------------------------------------------
	void SetLastControlTime()
	{
		m_fLastControlTime = SoccerGame.GetSoccerModule().GetTime();
	}
	//--------------------------------------------------------------------
	//
	//	Ogarnianie specjalnych goali
	//
	//--------------------------------------------------------------------
	void CheckHotSpecialGoals(int nEventId, int nGoalId, Object cObject)
	{
		// Forwards the event only to players with an unfinished special goal. The last argument is
		// therefore always true at this call.
		int nSize = m_vFootBallers.size();
		AIFootBaller cFBaller;
		for (int i = 0; i < nSize; i++)
		{
			cFBaller = (AIFootBaller)m_vFootBallers.elementAt(i);
			if (cFBaller.HasSpecialGoal() && !cFBaller.IsSpecialGoalDone())
			{
				cFBaller.CheckHotGoal(nEventId, nGoalId, cObject, cFBaller.HasSpecialGoal());
			}
		}

	}
	//--------------------------------------------------------------
	//
	// resetuj raw biorac pod uwage tylko flage bieciejaca
	//
	//--------------------------------------------------------------
	void ResetStabilizationRaw()
	{
		// Ends stabilization at once for every player and the team, without waiting for
		// CheckStabilizationProcess.
		AIFootBaller cFBaller;
		int nSize = m_vFootBallers.size();
		for (int i = 0; i < nSize; i++)
		{
			cFBaller = (AIFootBaller)m_vFootBallers.elementAt(i);
			cFBaller.ResetStabilization();
		}
		m_bIsToStabilization = false;
	}
	//-----------------------------------------------------------------------
	//
	// update params
	//
	//-----------------------------------------------------------------------
	public
	void UpdateParams()
	{
		// While this team holds the ball, both helper references are dropped without releasing
		// their goals.
		if (IsPossesor())
		{
			ResetHelpAttacker();
			ResetHelpBallAttacker();
		}
		// ustawianie dot markow dla user controla
		// jesli to czlowiek panuje nad druzyna
		if (m_bUserControled)
		{
			// The focus mark is shown during STATE_GAME when Match.m_bPlaying is false. Other
			// players' marks are cleared outside STATE_GAME, or when someone else holds focus.
			if (AIMatch.IsMatchState(AIMatch.STATE_GAME) &&
				m_cFocusFBaller != null &&
				!m_cFocusFBaller.HasFocusMark() && !Match.m_bPlaying)
			{
				m_cFocusFBaller.SetFocusMark();
			}
			int nSize = m_vFootBallers.size();
			AIFootBaller cFBaller;
			for (int i = 0; i < nSize; i++)
			{
				cFBaller = (AIFootBaller)m_vFootBallers.elementAt(i);
				if (cFBaller.HasFocusMark() && (!AIMatch.IsMatchState(AIMatch.STATE_GAME)
					|| cFBaller != m_cFocusFBaller && m_cFocusFBaller != null))
				{
					cFBaller.ResetFocusMark();
				}
			}
		}

		// jesli czlowiek naciskal kontrole to ustaw czas ostatniego controlu
		if (m_bUserControled)
		{
			// Keys are tracked when the ball has reached its destination, control is unblocked, or
			// a change request is pending. Any press while unblocked blocks control, a press
			// clears the release time, and a release stamps it.
			if (GameField.m_cBall.IsDestReached() || !IsBlockControl() || m_bChangeControlToUserRequest)
			{
				if (m_cTeamController.m_nKeyStates != 0 && !IsBlockControl())
				{

					BlockControl(true);// block co control
				}
				// jesli zaczyna sie naciskac to
				if (m_fLastControlTime != -1.0f && m_cTeamController.m_nKeyStates != 0)
				{

					m_fLastControlTime = -1.0f;// resetuj czas
				}
				if (m_bOldKeyState != 0 && m_cTeamController.m_nKeyStates == 0)
				{
					SetLastControlTime();
				}
				m_bOldKeyState = m_cTeamController.m_nKeyStates;
			}

			// jesli czas ostatniego controlu jest rozny od -1
			// tzn ze czlowiek nie wciskal zadnego przycisku przez m_fBlockControlTime
			// i w zwiazku z tym zmiana jest mozliwa do kogos innego
			if (m_fLastControlTime != -1.0f &&
			SoccerGame.GetSoccerModule().GetTime() - m_fLastControlTime >
			m_cStrategy.m_fBlockControlTime)
			{
				BlockControl(false);// przestan block co control
				m_fLastControlTime = -1.0f;
			}
		}

	}
	//--------------------------------------------------------------------
	//
	//		Bronienie goal
	//
	//--------------------------------------------------------------------
	boolean CheckGoalKeeperGotoBall()
	{
		// Returns true only when it sends the goalkeeper. That needs the ball stopped at its
		// destination within m_fMinDistFBallers of the keeper, and the keeper not already on an
		// unreached GO_TO_BALL goal.
		AIFootBaller cGK = (AIFootBaller)m_cGoalKeeper;
		if (GameField.m_cBall.IsDestReached() && cGK != null)
		{
			if  (GameField.m_cBall.GetDistanceTo(cGK) < m_cStrategy.m_fMinDistFBallers &&
				(!(cGK.HasGoal(Goal.GO_TO_BALL)) ||
				cGK.HasGoal(Goal.GO_TO_BALL) && !cGK.GoalUnreached()))
			{
				m_cAISystem.RequestEvent(cGK, Event.EVENT_BALL_TO_CATCH, GameField.GetDestPos());
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			return false;
		}
	}
	//--------------------------------------------------------------------
	//
	//	Wszystkim zawodnikom kalkulacja
	//
	//--------------------------------------------------------------------
	void CalculateParamsForAll()
	{
		// Unlike the round robin in UpdateGame, this recalculates every player, goalkeeper
		// included.
		int nSize = m_vFootBallers.size();
		for (int i = 0; i < nSize; i++)
		{
			AIFootBaller cFBaller = (AIFootBaller)m_vFootBallers.elementAt(i);
			cFBaller.CalculateParams();
		}
	}
	//--------------------------------------------------------------------
	//
	//	Wywolanie super obrony przez bramkarza
	//
	//--------------------------------------------------------------------
	void DoSuperDefence()
	{
		// The request is cleared first, so the wall fires once per request. The keeper turns to
		// face the field center and starts running, and the team method is scheduled on it after
		// 0.3.
		m_bSuperWallToCall = false;
		SetSuperDoing();
		m_cGoalKeeper.ChangeDirectionLogic(m_cGoalKeeper.m_cStrategy.GetActionDirToDest(m_cGoalKeeper,GameField.cCenter.GetPosition(), false));
		m_cGoalKeeper.ChangeActivity("Bieganie");

		m_cGoalKeeper.CallMethodIn("SetSuperWallForTeam",0.3f);
	}
	//--------------------------------------------------------------------
	//
	//	Ukonczenie super wall
	//
	//--------------------------------------------------------------------
	void ResetSuperWall()
	{

			((AIFootBaller)m_cGoalKeeper).DisableCallMethod("SetSuperWallForTeam");

		// Cancelling the scheduled call first means a reset within 0.3 stops the wall from
		// appearing. The wall is then hidden, with MoveSuperWallToInfinity scheduled after its
		// slide-in time.
		SoccerModule.GetHud().FlashSuperIconEnd(m_nSide);


		m_bSuperWallActive = false;
		m_cSuperWall.Hide();

		m_cGoalKeeper.CallMethodIn("MoveSuperWallToInfinity",m_cSuperWall.m_fSlideInTime);
	}
	//--------------------------------------------------------------------
	//
	//	Ustawianie sie zespolu na stabilizajce, zarowno aktywnego jak i
	//	focusowego
	//
	//--------------------------------------------------------------------
	void SetStabilization(boolean bWithDelay)
	{
		// The flag is raised and the active player is cleared (focus too for a user team). Targets
		// are computed before any player is told to stabilize.
		m_bIsToStabilization = true;

		SetActive(null);
		if (m_bUserControled)
		{
			SetFocus(null, false);
		}
		UpdateStabilizationPos();
		int nSize = m_vFootBallers.size();
		AIFootBaller cFBaller;
		for (int i = 0; i < nSize; i++)
		{
			cFBaller = ((AIFootBaller)m_vFootBallers.elementAt(i));
			// A pending DelayFocus call would hand focus back during stabilization, so it is
			// cancelled for every player.
			cFBaller.DisableCallMethod("DelayFocus");

			if (bWithDelay)
			{
				cFBaller.SetStabilizationWithDelay();
			}
			else
			{
				cFBaller.SetStabilization();
			}
		}
	}
	//--------------------------------------------------------------------
	//
	//	Czy zespol jest w trakcie stabilizacji
	//
	//--------------------------------------------------------------------
	boolean IsStabilization()
	{
		return m_bIsToStabilization;
	}
	//--------------------------------------------------------------------
	//
	//	Czyszczenie machniek ktore wynikaly z actva focusa
	//
	//--------------------------------------------------------------------
	void ClearActiveAndFocus()
	{
		// Both setters are given null, so any helper still on an unreached GO_TO_BALL goal is
		// released before the base clears active and focus.
		SetHelpAttacker(null);
		SetHelpBallAttacker(null);
		super.ClearActiveAndFocus();
	}
	//-----------------------------------------------------------------------
	//
	// Konstruktor
	//
	//-----------------------------------------------------------------------
	AITeam()
	{
		// Counts the team with the game and creates the order that UpdateOrderOnStart and
		// UpdateValidPos read.
		SoccerGame.IncTeam();
		m_cOrder					= new Order();
 	}

	//-----------------------------------------------------------------------
	//
	// Wypisywanie danych dotyczacych katastrofy dla zawodnikow
	//
	//-----------------------------------------------------------------------
	void WrtiteStateAsCrashLogFBallers()
	{
		// Writes each player's crash-log state in roster order, after or apart from the team's own
		// dump.
		int nSize = m_vFootBallers.size();
		AIFootBaller cFBaller;
		for (int i = 0; i < nSize; i++)
		{
			cFBaller	= ( AIFootBaller )m_vFootBallers.elementAt(i);
			cFBaller.WrtiteStateAsCrashLog();
		}
	}
	//-----------------------------------------------------------------------
	//
	// update stabilization pos
	//
	//-----------------------------------------------------------------------
	void UpdateStabilizationPos()
	{
		// At kickoff the order center is reset for this side first, so valid positions use the
		// start center.
		if (AIMatch.IsMatchState(AIMatch.STATE_START_GAME))
		{
			UpdateOrderOnStart(m_nSide);
		}
		int nSize = m_vFootBallers.size();
		AIFootBaller cFBaller;
		for (int i = 0; i < nSize; i++)
		{
			cFBaller = (AIFootBaller)m_vFootBallers.elementAt(i);
			// In states not listed, each player's stabilization target is left unchanged.
			switch (AIMatch.GetMatchState())
			{
			case AIMatch.STATE_INTRO:
				cFBaller.m_vStabilizationPos	= cFBaller.cSpawnPointPresentation.GetPosition();
				break;
			case AIMatch.STATE_END:
				cFBaller.m_vStabilizationPos	= cFBaller.cSpawnPointStart.GetPosition();
				break;
			case AIMatch.STATE_CORNER:
			case AIMatch.STATE_OUT:
			case AIMatch.STATE_OUT_GK:
				UpdateValidPos(cFBaller);
				// Set pieces copy the valid position, so later changes to m_vValidPos do not move
				// the target.
				cFBaller.m_vStabilizationPos = new Vector(cFBaller.m_vValidPos);
				break;
			case AIMatch.STATE_START_GAME:
				UpdateValidPos(cFBaller);
				// At kickoff the valid position is still refreshed, but the target is the player's
				// spawn point.
				cFBaller.m_vStabilizationPos	= cFBaller.cSpawnPoint.GetPosition();
				break;
			default:
				break;
			}
		}
	}
	//--------------------------------------------------------------------
	//
	//	Patrzenie czy juz teraz trzeba zaprzestac stabilizacji (new
	//	stabilizacja only) dla zespolu
	//
	//--------------------------------------------------------------------
	void CheckStabilizationProcess()
	{
		// sprawdz czy wszyscy zawodniccy skonczyli stabilizacje
		int nSize = m_vFootBallers.size();
		AIFootBaller cFBaller;
		// Players waiting for a delayed start are not checked yet. The team flag stays set while
		// any player still reports stabilization; an empty team clears it.
		boolean bAllStabilzationFinished = true;
		for (int i = 0; i < nSize; i++)
		{
			cFBaller = (AIFootBaller)m_vFootBallers.elementAt(i);
			if (!cFBaller.m_bWaitingForDelayStab)
				cFBaller.CheckHotGoal(Event.EVENT_STABILIZATION,Goal.STABILIZATION,null,cFBaller.IsStabilization());

			if (cFBaller.IsStabilization())
			{
				bAllStabilzationFinished = false;
			}
		}
		m_bIsToStabilization = !bAllStabilzationFinished;
	}
	//-----------------------------------------------------------------------
	//
	// aktualizowanie kontekstu zespolu
	//
	//-----------------------------------------------------------------------
	void RefreshContext()
	{
		AIFootBaller cAIFootBaller;
		int nSize = m_vFootBallers.size();
		for (int i = 0; i < nSize; i++)
		{
			cAIFootBaller = (AIFootBaller)m_vFootBallers.elementAt(i);
			// Exactly the active player, if any, gets m_bActive true; all others are set false.
			if (m_cActiveFootBaller == cAIFootBaller)
			{
				cAIFootBaller.m_cDecContext.m_bActive = true;
			}
			else
			{
				cAIFootBaller.m_cDecContext.m_bActive = false;
			}
		}
	}
	//--------------------------------------------------------------------
	//
	//	Wysylanie na pomoc, jesli pilka leci
	//
	//--------------------------------------------------------------------
	void CheckHelpBallAttack()
	{
		// With no active player, nobody is sent.
		if (m_cActiveFootBaller == null)
		{
			return;
		}
		// Unlike CheckHelpAttack, there is no minimum-distance skip, so the nearest non-active
		// player is always recorded and possibly sent.
		AIFootBaller cHelpBallAttacker = FindNearestExclude((AIFootBaller)m_cActiveFootBaller);
		if (cHelpBallAttacker != null && cHelpBallAttacker != m_cHelpBallAttacker)
		{
			SetHelpBallAttacker(cHelpBallAttacker);
		}
		// BALL_TO_CATCH to the ball destination is sent only if the helper is idle and not already
		// on an unreached GO_TO_BALL goal.
		if (cHelpBallAttacker != null &&
			(
				cHelpBallAttacker.HasGoal(Goal.GO_TO_BALL) &&
				!cHelpBallAttacker.GoalUnreached()||
				!cHelpBallAttacker.HasGoal(Goal.GO_TO_BALL)
			)
			&& !cHelpBallAttacker.Busy())
		{
			m_cAISystem.RequestEvent(cHelpBallAttacker, Event.EVENT_BALL_TO_CATCH, GameField.GetDestPos());
		}
	}
	//--------------------------------------------------------------------
	//
	//	Informacja o wywolaniu obrony
	//
	//--------------------------------------------------------------------
	void RequestSuperDefence()
	{
		m_bSuperWallToCall = true;
	}
	//-----------------------------------------------------------------------
	//
	//	Wysylanie na pomoc zawodnika ktory jest najlepszy przy ataku
	//	danym zespole
	//
	//-----------------------------------------------------------------------
	AIFootBaller FindAttacker()
 	{
		// First pass: the nearest outfield player to the ball's current position that the strategy
		// reports as forward of the ball. Goalkeepers and the active-loss player are skipped, and
		// ties keep the lower index.
		float fMinDist = GameField.GetDiagonalLength();
		int nMinFBaller = -1;
		float fDistance;
		FootBaller cFBaller;
		int nSize = m_vFootBallers.size();
		AIFootBaller cResultFB = null;
		Vector vBallPos = GameField.m_cBall.GetPosition();

		for (int i = 0; i < nSize; i++)
		{
			cFBaller = (FootBaller)m_vFootBallers.elementAt(i);
			if (!((AIFootBaller)cFBaller).IsGoalKeeper() &&
			cFBaller != SoccerModule.m_cMatch.m_cActiveLossFB
			)
			{
				fDistance = cFBaller.GetDistanceTo(vBallPos);
				if (
					fDistance < fMinDist&&
					// jesli jest do przodu
					m_cStrategy.IsForwardFromPos(cFBaller,vBallPos)
					)
				{
					fMinDist = fDistance;
					nMinFBaller = i;
				}
			}
		}
		if (nMinFBaller != -1) // jest kto ktos blisko
		{
			cResultFB = (AIFootBaller)m_vFootBallers.elementAt(nMinFBaller);
		}
		// The comparison partner is the nearest player to the ball's destination, while both
		// distances in the ratio are to the current ball position.
		AIFootBaller cNearest = FindNearest();
		if (cResultFB == null)
		{
			return cNearest;
		}
		if (cNearest != null)
		{
			// The forward player is chosen when the nearest player's distance divided by the
			// forward player's exceeds m_fMinForwardToNear. Example: threshold 0.5, nearest 300
			// and forward 500 gives 0.6, so forward; nearest 200 gives 0.4, so nearest.
			if (Math.abs(cNearest.GetDistanceTo(vBallPos)/cResultFB.GetDistanceTo(vBallPos))>m_cStrategy.m_fMinForwardToNear)
			{
				return cResultFB;
			}
			else
			{
				return cNearest;
			}
		}
		return null;
 	}

	//--------------------------------------------------------------------------
	//
	// ustawienie zawodnika wysylanego na pomoc
	//
	//---------------------------------------------------------------------------
	void SetHelpAttacker(AIFootBaller cHelpAttacker)
	{
		// Same release rule as SetHelpBallAttacker. A replaced helper with an unreached GO_TO_BALL
		// goal has it marked reached and runs its after-reach action.
		if (m_cHelpAttacker != null &&// jesli rzeczywiscie podmieniamy
			m_cHelpAttacker != cHelpAttacker &&// jesli rzeczywiscie podmieniamy
			m_cHelpAttacker.HasGoal(Goal.GO_TO_BALL) && // to reskat zawodnika
			m_cHelpAttacker.GoalUnreached())
		{
			m_cHelpAttacker.GetGoal().m_bReached = true;
			m_cHelpAttacker.GetGoal().ActionAfterReached(m_cHelpAttacker);
		}
		m_cHelpAttacker = cHelpAttacker;
	}
	//----------------------------------------------------------------------------------
 	//
 	//	Ustawianie zawodnika ktory sledzi wybrane miejsce pilki
 	//
 	//----------------------------------------------------------------------------------
 	void	SetSelDestTracker(AIFootBaller cSelDestTracker)
 	{
 		// Stores the runner only. UpdateGame clears it on each in-play pass, and the waiting
 		// branch sends its events.
 		m_cSelDestTracker = cSelDestTracker;

	}
	//--------------------------------------------------------------------
	//
	//	Wypisywanie danych o zawodnikach aktualnej druzyny dzienniczek
	//
	//--------------------------------------------------------------------
	void WrtiteStateAsLogFBallers()
	{
		// Writes each player's debug log state in roster order.
		int nSize = m_vFootBallers.size();
		AIFootBaller cFBaller;
		for (int i = 0; i < nSize; i++)
		{
			cFBaller	= ( AIFootBaller )m_vFootBallers.elementAt(i);
			cFBaller.WrtiteStateAsLog();
		}

	}
	//--------------------------------------------------------------------
	//
	//	Sprawdzanie czy jest jakis slupper do uzycia
	//
	//--------------------------------------------------------------------
	void CheckSupers()
	{
		// jesli dostepny jest super i druzyna nie jest sterowana przez czlowieka
		if (!m_bUserControled && m_bSuperAvailable && !m_bSuperDoing)
		{
			AIFootBaller cActive = (AIFootBaller)m_cActiveFootBaller;
			if (cActive == null)
			{
				return;
			}
			float fScope;
			switch (m_nSuperType)
			{
			case 0:
			case 1:
			case 2:
					// Types 0 to 2 need the active player holding the ball no farther from the
					// opponent gate than the field center is. Unless the type is
					// CoreLogic._SUPER_SHOT, no opponent may be near per GetFBDistance.
					if (!cActive.HasBall())
					{
						break;
					}
					Vector vOppGatePos = m_cStrategy.GetOpponentGatePos(cActive);
					float fGateDist = cActive.GetDistanceTo(vOppGatePos);
					fScope = GameField.cCenter.GetDistanceTo(vOppGatePos);
					if (fGateDist > fScope)
					{
						break;
					}
					//Pozwolenie rundowi zeby szla w sytuacji gdy w poblizu jest
					//przeciwnik
					if (m_nSuperType != CoreLogic._SUPER_SHOT && m_cStrategy.GetFBDistance(cActive) != null)
					{
						break;
					}
					cActive.UseSuper();
					break;
			case 3:
					// nie skacz jesli jestes posiadacz
					int nZone = GameField.GetZoneForPoint(GameField.m_cBall.GetPositionVectorVolatile(), m_nSide);
					if (
						!IsPossesor()&&
						nZone != GameField._ZONE_ATTACK &&
						nZone != GameField._ZONE_CENTER
						)
					{
						cActive.UseSuper();
					}
					break;
			default:
			}
		}
	}
	//----------------------------------------------------------------------------------
 	//
 	// 	Czyszczeine niepotrzebnychj rzeczy
 	//
 	//----------------------------------------------------------------------------------
 	public
 	void delete()
 	{
 		// The AI system is deleted before references are dropped. The base delete runs last.
 		if (m_cAISystem != null)
		{
			m_cAISystem.delete();
	 	}
 		m_cOrder					= null;
 		m_cSuperWall				= null;
 		m_cHelpAttacker				= null;
 		m_cHelpBallAttacker			= null;
 		m_cSelDestTracker			= null;

		super.delete();
	}
	//-----------------------------------------------------------------------
	//
	// aktualizowanie kontekstu meczu w strukturach zawodnika
	//
	//-----------------------------------------------------------------------
	void RefreshMatchContext(DecisionContext cDecContext)
	{
		// A null context is ignored. Otherwise only the possessor code is copied into every
		// player's context.
		if (cDecContext == null)
		{
			return;
		}
		AIFootBaller cAIFootBaller;
		int nSize = m_vFootBallers.size();
		for (int i = 0; i < nSize; i++)
		{
			cAIFootBaller = (AIFootBaller)m_vFootBallers.elementAt(i);
			cAIFootBaller.m_cDecContext.m_nBallPossesor = cDecContext.m_nBallPossesor;
		}
	}
	//-----------------------------------------------------------------------
	//
	// Ustawianie aktywnego zawodnika
	//
	//-----------------------------------------------------------------------
	FootBaller SetActive(FootBaller cFBaller)
	{
		AIFootBaller cActive = (AIFootBaller)m_cActiveFootBaller;

		// An outgoing active player still on an unreached GO_TO_BALL goal has it marked reached,
		// with its after-reach action run, so it stops chasing.
		if (cActive != null&&// zeby nie bylo ze to samo, a jednak inny...
			cActive != cFBaller &&
			cActive.HasGoal(Goal.GO_TO_BALL) && //  i w zwiazku z tym
			cActive.GoalUnreached() // do zresetowania
			)
		{
			cActive.GetGoal().m_bReached = true;// reset goala

			cActive.GetGoal().ActionAfterReached(cActive);// reset goala
		}
		// ustawianie czasu do stracenia kontroli nad pilka przez zawodnika
		if (cActive != null)
		{

			// The outgoing player gets new random inertias: attack between 0.4 and
			// Strategy.m_fAttackInteria, free-ball between 0.2 and m_fFreeBallInteria. This also
			// happens when the same player is set again.
			cActive.m_fAttackInteria = GameObject.RandomFloat(0.4f, Strategy.m_fAttackInteria);
		}


		if (cActive != null)
		{
			cActive.m_fFreeBallInteria = GameObject.RandomFloat(0.2f, Strategy.m_fFreeBallInteria);
		}
		// A player who becomes active no longer counts as a helper in either role.
		if (cFBaller == m_cHelpBallAttacker)// jesli stary byl na pomoc to reseuj pomoc do niego
		{
			m_cHelpBallAttacker = null;
		}
		if (cFBaller == m_cHelpAttacker)// jesli stary byl na pomoc to reseuj pomoc do niego
		{
			m_cHelpAttacker = null;
		}
		FootBaller cResult = super.SetActive(cFBaller);
		// Active flags are refreshed after the base call, so each player's context matches the new
		// active player.
		RefreshContext();
		return cResult;

	}
}
