/**
 * Keeps one side of a match: its list of footballers, the active and focused player, its keyboard
 * controller and the super meter. Update is polled repeatedly and watches the match-wide ball
 * possessor; each full m_fSuperUpgradeTime of unbroken possession lights one more super letter
 * through IncreaseSuperFillCount, until five make the super available. SetSuperSpeed and
 * SetSuperFeint bind a running super to one AIFootBaller, the Exchange methods move it to another
 * player, and the Reset methods end it through ResetSuperDoing, which also restarts the possession
 * clocks. SetParams must supply the module before SetUserControl, which creates the TeamController
 * through it and then maps keys with UpdateKeyCodes.
 */
public class Team
{
	//////////////////////////////////////////////////////////////////////////////////////////////
	String	m_sName;			// Nazwa druzyny
	/**
	 * Starts as -1 until SetSide; code only compares it with 0, so every other value counts as the
	 * second side.
	 */
	int	m_nSide;					// okresla po ktorej stronie boiska bedzie druzyna.
	/**
	 * Supplies the timings read here (super upgrade, speed and feint durations, focus delay);
	 * Update, the super setters and delayed SetFocus dereference it, so it must be assigned before
	 * they run.
	 */
	Strategy	m_cStrategy;

	// Druzyna posiada
	FootBaller		m_cActiveFootBaller;  // aktualnie sterowanego pilkarza
	FootBaller		m_cFocusFBaller; // pilkarz zaznaczony zoltym kolkiem
	java.util.Vector				m_vFootBallers; 	// wskazniki do wszystkich pilkarzy z danej druzyny

	/**
	 * Set by SetUserControl; SetFocus only gives input focus to a new player when this is true,
	 * and ClearActiveAndFocus only clears focus when it is true.
	 */
	boolean					m_bUserControled;
	int							m_nAnimalType;
	TeamController		m_cTeamController;
	/**
	 * Kept between 0 and 5 by IncreaseSuperFillCount; GiveSuper jumps straight to 5.
	 */
	int							m_nSuperFillCount; // liczba zamalowanych liter super
	boolean					m_bSuperAvailable;
	/**
	 * Set by SetSuperDoing and cleared by ResetSuperDoing; while true, Update returns at once.
	 */
	boolean					m_bSuperDoing;
	boolean					m_bSuperFeint;
	boolean					m_bSuperSpeed;
	/**
	 * Player currently carrying the speed or feint super, so reset and exchange act on the right
	 * player; null when no super runs.
	 */
	AIFootBaller				m_cSuperFB;
	float						m_fSuperFeintTimeLeft;
	float						m_fSuperSpeedTimeLeft;
	/**
	 * Chosen by GetRandomSuper in ResetSuper, or given directly through GiveSuper(int).
	 */
	int							m_nSuperType;					//[0 - 3]

	FootBaller		m_cGoalKeeper;

	SoccerModule		m_cModule;

	/**
	 * Last team seen holding the ball; outside game play it is forced to the opponent, so this
	 * team's first touch after a restart counts as a fresh seize.
	 */
	Team		m_cPrevBallPossesor;

	UIWindow			m_cHudArrow;

	/**
	 * Match time when the ball was seized or the last letter was earned; Update measures
	 * m_fSuperUpgradeTime against it.
	 */
	float				m_fBallSeizeTime;
	float				m_fBallPossessionTime;

	/**
	 * Running total of this team's possession time, summed in small steps by Update and read
	 * through GetEntirePossesion.
	 */
	float				m_fEntirePossesionTime;
	/**
	 * Largest gap since the last summing step that Update still adds to the total.
	 */
	float				m_fEntireUpgradeTime;

	float				m_fEntireStartTime;

	int m_nSuperCounter; // liczba liter super w danym meczu
	int m_nShootCounter; // liczba strzalow druzyny w danym meczu

	//////////////////////////////////////////////////////////////////////////////////////////////
	Team()
	{
		m_sName							= null;
		m_cActiveFootBaller	= null;
		m_cFocusFBaller			= null;
		m_bUserControled				= false;

		m_nAnimalType = -1;
		m_nSide = -1;

		m_vFootBallers											= new java.util.Vector();
		m_cTeamController							= null;

		m_nSuperCounter												= 0;
		// A new team is flagged as having a super available although no letters are filled;
		// ResetSuper clears this flag.
		m_bSuperAvailable										= true;
		m_bSuperDoing												= false;
		m_bSuperFeint												= false;
		m_bSuperSpeed												= false;
		m_cSuperFB													= null;
		m_fSuperFeintTimeLeft								= 0.0f;
		m_fSuperSpeedTimeLeft								= 0.0f;
		m_nSuperType = CoreLogic._SUPER_FEINT;

		m_cGoalKeeper												= null;

		m_cModule														= null;

		m_cPrevBallPossesor									= null;

		m_cHudArrow = null;

		m_fBallSeizeTime										= 0.0f;
		m_fBallPossessionTime								= 0.0f;

		m_fEntirePossesionTime							= 0.0f;
		m_fEntireUpgradeTime  							= 3.0f;


		m_fEntireStartTime = 0.0f;
		m_nShootCounter														= 0;
	}


	//////////////////////////////////////////////////////////////////////////////////////////////
	void SetName(String sName)
	{
		m_sName = sName;
	}

	//////////////////////////////////////////////////////////////////////////////////////////////
  	void SetGoalKeeper(FootBaller cFBaller)
	{
		m_cGoalKeeper = cFBaller;
	}

	//////////////////////////////////////////////////////////////////////////////////////////////
  	void AddFootBaller(FootBaller cFootBaller)
	{
		// The back reference is set before adding; the Vector accepts the same player twice,
		// giving two entries.
		cFootBaller.SetTeam(this);
		m_vFootBallers.addElement(cFootBaller);
	}

	//////////////////////////////////////////////////////////////////////////////////////////////
  	void RemoveFootBaller(FootBaller cFootBaller)
	{
  		// The back reference is cleared only if it still points here, so a player already moved to
  		// another team keeps it; removeElement drops only the first match and does nothing if the
  		// player is absent.
  		if (cFootBaller.m_cTeam == this)
  			cFootBaller.m_cTeam = null;

		m_vFootBallers.removeElement(cFootBaller);
	}

	//////////////////////////////////////////////////////////////////////////////////////////////
  	FootBaller GetFootBaller( int nInd )
  	{
  		// An index at or past the end yields null, which GetFBClosestToPoint's loop never reaches
  		// since it stops at the count.
  		if (nInd >= m_vFootBallers.size())
  		{
  			return null;
  		}

  		return (FootBaller)m_vFootBallers.elementAt(nInd);
  	}

  	//////////////////////////////////////////////////////////////////////////////////////////////
	void SetParams(SoccerModule cModule)
	{
		// SetUserControl creates its controller through this module, so this must run first.
		m_cModule = cModule;
	}


  //////////////////////////////////////////////////////////////////////////////////////////////
  void ResetSuper()
  {
  	// Empties the meter, draws a new random type and redraws the HUD with zero letters lit for
  	// this side.
  	m_nSuperFillCount = 0;
  	m_bSuperAvailable = false;
  	m_nSuperType = GetRandomSuper(); // pobieramy nowy super [0 - 3]
  	int nTeam = this.m_nSide;
		SoccerModule.GetHud().LightSuperLetters(m_nSuperFillCount, m_nSuperType, nTeam);
  	m_fBallPossessionTime = 0.0f;
  }

  //========================================================//
  int GetRandomSuper()
  {
  	// Each 25-point band of the roll picks one type: a roll of 80 gives shot, 60 feint, 30 speed
  	// and 10 defence; the starting value is overwritten in every branch.
  	float fRnd = GameObject.RandomFloat(100.0f);
  	int nSuperType = CoreLogic._SUPER_SHOT;

  	// kazdy z czterech superow z rownym prawdopodobienstwem
  	if (fRnd >= 75.0f)
		nSuperType = CoreLogic._SUPER_SHOT;
  	else if (fRnd >= 50.0f)
  		nSuperType = CoreLogic._SUPER_FEINT;
  	else if (fRnd >= 25.0f)
  		nSuperType = CoreLogic._SUPER_SPEED;
  	else
  		nSuperType = CoreLogic._SUPER_DEFENCE;

  	return nSuperType;
  }

	//////////////////////////////////////////////////////////////////////////////////////////////
  void GiveSuper()
  {
  	// Fills the meter at once with the current type; nothing happens when the player's settings
  	// switch supers off.
  	if (!CoreLogic.GetPlayer().m_bSupersOn)
  		return;

  	m_nSuperFillCount = 5;
  	int nTeam = this.m_nSide;
		SoccerModule.GetHud().LightSuperLetters(m_nSuperFillCount, m_nSuperType, nTeam);

  	m_bSuperAvailable = true;
  }
  	
  //////////////////////////////////////////////////////////////////////////////////////////////
  void GiveSuper(int nSuper)
  {
  	if (!CoreLogic.GetPlayer().m_bSupersOn)
  		return;

  	m_nSuperFillCount = 5;
  	int nTeam = this.m_nSide;
  	// The caller's type replaces the stored one before the HUD is lit, so the next use runs this
  	// type.
  	m_nSuperType = nSuper;
		SoccerModule.GetHud().LightSuperLetters(m_nSuperFillCount, nSuper, nTeam);

  	m_bSuperAvailable = true;
  }

	//////////////////////////////////////////////////////////////////////////////////////////////
	void IncreaseSuperCounter()
	{
		 m_nSuperCounter++;
	}

	//////////////////////////////////////////////////////////////////////////////////////////////
	public void Update()
	{
		// Possession tracking freezes while a super runs; ResetSuperDoing restarts both clocks
		// afterwards, so super time never counts toward letters or the total.
		if (m_bSuperDoing)
			return;

		if (!AIMatch.IsMatchState(AIMatch.STATE_GAME))
		{

			// Side 0 takes team 1 as the previous possessor and any other side takes team 0, i.e.
			// always the opponent.
			if (m_nSide == 0)
			{
				m_cPrevBallPossesor = SoccerModule.m_cMatch.m_teams[1];
			}
			else
			{
				m_cPrevBallPossesor = SoccerModule.m_cMatch.m_teams[0];
			}

			return;
		}

		// A null possessor, a loose ball, is not a change: the else branch still runs for this
		// team if it had the ball last, so letters keep coming while the ball is loose.
		if (m_cPrevBallPossesor != GetPossesor() && GetPossesor() != null)
		{
			m_cPrevBallPossesor = GetPossesor();
			if (m_cPrevBallPossesor == this) // signal that we just seized the ball
			{
				// A fresh seize restarts both the letter clock and the summing clock.
				m_fBallSeizeTime = SoccerModule.m_Mod.m_Clock.GetMatchTimeF();

				m_fEntireStartTime = m_fBallSeizeTime;

			}
		}

		else
		if (m_cPrevBallPossesor == this)
		{
			// With an upgrade time of 5, a seize at 10.0 and a call at 15.1, 5.1 exceeds 5, so one
			// letter is earned and the clock restarts at 15.1; the next letter needs a call after
			// 20.1.
			float fBallPossessionTime = SoccerModule.m_Mod.m_Clock.GetMatchTimeF() - m_fBallSeizeTime;

			if (fBallPossessionTime > m_cStrategy.m_fSuperUpgradeTime)
			{
				m_fBallSeizeTime = SoccerModule.m_Mod.m_Clock.GetMatchTimeF();
				IncreaseSuperFillCount();
			}

			// Normally each call adds the small gap since the previous call, say 0.02 s, and moves
			// the start forward; a gap of 3 s or more is neither added nor restarted here.
			fBallPossessionTime = SoccerModule.m_Mod.m_Clock.GetMatchTimeF() - m_fEntireStartTime;
			if (fBallPossessionTime < m_fEntireUpgradeTime && !m_bSuperDoing)
			{
				m_fEntireStartTime = SoccerModule.m_Mod.m_Clock.GetMatchTimeF();
				m_fEntirePossesionTime += fBallPossessionTime;
			}

		}
	}

  	//////////////////////////////////////////////////////////////////////////////////////////////
void SetSuperDoing()
	{
		// Pauses Update's possession tracking until ResetSuperDoing runs.
		m_bSuperDoing = true;
	}
  	//////////////////////////////////////////////////////////////////////////////////////////////
FootBaller GetGoalKeeper()
	{
		return m_cGoalKeeper;
	}
	
	//////////////////////////////////////////////////////////////////////////////////////////////
void IncreaseSuperFillCount()
{
	// No letters are earned during golden goal or when supers are switched off.
	if (SoccerModule.m_cMatch.m_bGoldGoal)
		return;
		
	if (!CoreLogic.GetPlayer().m_bSupersOn)
		return;
				

	// The HUD is redrawn only when a letter is really added; once at five the count stays put and
	// the flag is set again on each call.
	if (m_nSuperFillCount < 5)
	{
		m_nSuperFillCount++;

		int nTeam = this.m_nSide;
		SoccerModule.GetHud().LightSuperLetters(m_nSuperFillCount, m_nSuperType, nTeam);
	}


	if (m_nSuperFillCount == 5)
		{
			m_bSuperAvailable = true;
		}
}

	  //////////////////////////////////////////////////////////////////////////////////////////////
void SetSuperSpeed(AIFootBaller cFBaller)
	{
			// Duration comes from the strategy; the player is stored so ResetSuperSpeed and
			// ExchangeSuperSpeed act on it.
			SoccerModule.GetHud().FlashSuperIcon(m_nSide);

			m_fSuperSpeedTimeLeft = m_cStrategy.m_fSuperSpeedTime;
			m_cSuperFB = cFBaller;
			m_bSuperSpeed = true;
			cFBaller.SetSuperSpeed();

	}
		//////////////////////////////////////////////////////////////////////////////////////////////
	boolean IsSuperSpeed()
	{
		return m_bSuperSpeed;
	}
		  //////////////////////////////////////////////////////////////////////////////////////////////
void SetSuperFeint(AIFootBaller cFBaller)
	{
		// Same pattern as SetSuperSpeed, with the feint duration and flag.
		SoccerModule.GetHud().FlashSuperIcon(m_nSide);
		m_fSuperFeintTimeLeft = m_cStrategy.m_fSuperFeintTime;
		m_bSuperFeint = true;

		m_cSuperFB = cFBaller;
		cFBaller.SetSuperFeint();
	}


	//////////////////////////////////////////////////////////////////////////////////////////////
	boolean IsSuperFeint()
	{
		return m_bSuperFeint;
	}

	//////////////////////////////////////////////////////////////////////////////////////////////
	void SetSide(int nSide)
	{
		m_nSide = nSide;
	}

	//////////////////////////////////////////////////////////////////////////////////////////////
  boolean	IsPossesor()
	{
		// True only when the match-wide possessor is this very instance.
		if (SoccerModule.m_cMatch.m_cBallPossesor != this)
			return false;

		return true;
	}

	//////////////////////////////////////////////////////////////////////////////////////////////
  AIFootBaller GetActiveFB()
	{
		// Casts the stored player, so the active player must be an AIFootBaller or a
		// ClassCastException follows.
		return (AIFootBaller)m_cActiveFootBaller;
	}

	//////////////////////////////////////////////////////////////////////////////////////////////
	int GetShootCount()
	{
		return m_nShootCounter;
	}

	//////////////////////////////////////////////////////////////////////////////////////////////
	TeamController GetTeamController()
	{
		return m_cTeamController;
	}

	//////////////////////////////////////////////////////////////////////////////////////////////
  	void SetUserControl(boolean bControled, KbSettings cKbSettings)
	{
  		if (SoccerGame.m_bDebug)
  			GameObject.CrashLog("SetUserControl " + bControled + " set " + cKbSettings);

		m_bUserControled = bControled;

		TeamController cController = null;

		// With key settings the controller is initialised with them and keys are mapped; this cast
		// requires the team to be an AITeam.
		if ( cKbSettings!=null )
		{
			cController = (TeamController)m_cModule.CreateObject("TeamController");
			cController.Init((AITeam)this, cKbSettings);
			SetTeamController(cController);

			UpdateKeyCodes();

		}
		else
		{
			// jesli chodzi o druzyne przeciwnika nie jest ustawiana zadna klawiszologia
			cController = (TeamController)m_cModule.CreateObject("TeamController");
			SetTeamController(cController) ;
		}

		// Every player re-registers its key requests after the controller is replaced; null
		// entries are skipped.
		for ( int i=0; i<m_vFootBallers.size(); i++)
		{
			FootBaller fb = (FootBaller)m_vFootBallers.elementAt(i);
			if (fb!=null)
				fb.RegisterKeyRequest();
		}
	}

	//////////////////////////////////////////////////////////////////////////////////////////////
  int GetSuperCounter()
	{
		return m_nSuperCounter;
	}

	//////////////////////////////////////////////////////////////////////////////////////////////
	void ResetSuperCounter()
	{
		m_nSuperCounter = 0;
	}

	//////////////////////////////////////////////////////////////////////////////////////////////
	void IncreaseShootCounter()
	{
		m_nShootCounter++;
	}
	//////////////////////////////////////////////////////////////////////////////////////////////
	void RemoveAllFootBallers()
	{
		// Clears back references that still point here, then empties the list in one step.
		int nSize = m_vFootBallers.size();
		for ( int i=0; i<nSize; i++ )
		{
			FootBaller cFootBaller = (FootBaller)m_vFootBallers.elementAt(i);

  		if ( cFootBaller.m_cTeam == this )
  			cFootBaller.m_cTeam = null;

		}
		m_vFootBallers.removeAllElements();
	}

	//////////////////////////////////////////////////////////////////////////////////////////////
	//////////////////////////////////////////////////////////////////////////////////////////////
	void SetFocus(FootBaller cFBaller, boolean bDelay)
	{
		// Re-focusing the player who already has focus does nothing.
		if ( m_cFocusFBaller != null && m_cFocusFBaller == cFBaller )
			return;

		// On an immediate change or a clear, the old player loses input focus and the slot takes
		// the new value, possibly null; with no old focus nothing happens here.
		if ( cFBaller == null || !bDelay )
		{
			// Jesli stary pilkarz byl zaznaczony, to tylko zmienia sie focus
			if (m_cFocusFBaller != null)
			{
				m_cFocusFBaller.SetInputFocus(false, true);
				m_cFocusFBaller = cFBaller;
			}
		}

		if (cFBaller != null && m_bUserControled)
		{
			// Goalkeepers never receive input focus from this method.
			if ( ((AIFootBaller)cFBaller).IsGoalKeeper() )
				return;

			if ( bDelay )
			{
				// Any pending DelayFocus call on this player is cancelled and a new one is
				// scheduled after the strategy's focus delay, so only the latest request on it
				// takes effect.
				cFBaller.DisableCallMethod("DelayFocus");
				cFBaller.CallMethodIn("DelayFocus", m_cStrategy.m_fFocusInteria);
			}
			else
			{
				m_cFocusFBaller = cFBaller;
				m_cFocusFBaller.SetInputFocus(true, true);
			}
		}
	}

	//////////////////////////////////////////////////////////////////////////////////////////////
	void ClearActiveAndFocus()
	{
		// Cancels delayed focus on every player, each of which must be an AIFootBaller, then
		// clears the active player and, for a user team, the focus.
		int nSize = m_vFootBallers.size();
		for (int i=0; i<nSize; i++)
		{
			AIFootBaller cFBaller = (AIFootBaller)m_vFootBallers.elementAt(i);
			cFBaller.DisableCallMethod("DelayFocus");
		}

		SetActive(null);

		if (m_bUserControled)
		{
			SetFocus(null, false);
		}
	}

	//////////////////////////////////////////////////////////////////////////////////////////////
	String GetDirDesc()
	{
		// bity stanu klawiszy: 1 - gora, 2 - prawo, 4 - dol, 8 - lewo
		boolean bLeft	= ( m_cTeamController.m_nKeyStates & TeamController._KEY_LEFT ) != 0;
		boolean bRight = ( m_cTeamController.m_nKeyStates & TeamController._KEY_RIGHT ) != 0;
		boolean bUp = ( m_cTeamController.m_nKeyStates & TeamController._KEY_UP ) != 0;
		boolean bDown = ( m_cTeamController.m_nKeyStates & TeamController._KEY_DOWN ) != 0;

		// Letters follow in the order L, R, U, D; holding left and up gives " L  U ", and no keys
		// give an empty string.
		String sStr = "";

		if ( bLeft )
			sStr += " L ";
		if ( bRight )
			sStr += " R ";
		if ( bUp )
			sStr += " U ";
		if ( bDown )
			sStr += " D ";

		return sStr;
	}

	//////////////////////////////////////////////////////////////////////////////////////////////
	FootBaller GetFBClosestToPoint(Vector vPoint)
	{
		// Linear scan: players in any out zone are skipped, the first eligible one seeds the
		// minimum, and on equal distance the earlier index wins; null if no player qualifies.
		FootBaller fb = null;
		FootBaller cFbMin = null;		
		float fMinDist = 0;		

		for ( int i=0; i<GetFootBallerCount(); i++ )
		{
			fb = GetFootBaller(i);

			// pomijamy pilkarzy z wykluczonych stref
			if ( fb.GetZone() == GameField._ZONE_OUT_LEFT ||
			   	 fb.GetZone() == GameField._ZONE_OUT_RIGHT || 
			   	 fb.GetZoneVertical() == GameField._ZONE_OUT_BOTTOM ||
			   	 fb.GetZoneVertical() == GameField._ZONE_OUT_TOP )
				continue;

			if (cFbMin == null)
			{
				cFbMin = fb;
				fMinDist = cFbMin.GetPosition().Distance(vPoint);
			}
			else
			{
				float fCurDist = fb.GetPosition().Distance(vPoint);
				if (fCurDist < fMinDist)
				{
					cFbMin = fb;
					fMinDist = fCurDist;
				}
			}
		}
		
		return cFbMin;
	}

	//////////////////////////////////////////////////////////////////////////////////////////////
	void ResetSuperSpeed()
	{

		// Ends the HUD flash, takes the speed boost off its holder and clears the timer before
		// clearing the super state.
		SoccerModule.GetHud().FlashSuperIconEnd(m_nSide);

		if (m_cSuperFB != null)
			m_cSuperFB.ResetSuperSpeed();

		m_fSuperSpeedTimeLeft = 0.0f;
		ResetSuperDoing();
  }
  
	//////////////////////////////////////////////////////////////////////////////////////////////
  	void ExchangeSuperSpeed(AIFootBaller cFBaller)
  {
  		// Works only while the speed super runs; the timer is untouched, so the new holder keeps
  		// what remains.
  		if (m_bSuperSpeed && cFBaller != null)
  		{
  				if (m_cSuperFB != null)
  					m_cSuperFB.ResetSuperSpeed();

  				m_cSuperFB = cFBaller;
  				m_cSuperFB.SetSuperSpeed();
  		}
  }

	//////////////////////////////////////////////////////////////////////////////////////////////
  void ResetSuperFeint()
  {
  		// Mirrors ResetSuperSpeed for the feint super.
  		SoccerModule.GetHud().FlashSuperIconEnd(m_nSide);

  		if (m_cSuperFB != null)
  			m_cSuperFB.ResetSuperFeint();
  		m_fSuperFeintTimeLeft = 0.0f;
	  	ResetSuperDoing();

	}

	//////////////////////////////////////////////////////////////////////////////////////////////
  	void ExchangeSuperFeint(AIFootBaller cFBaller)
  {
  		// Works only while the feint super runs; passing the current holder resets it and then
  		// sets it again.
  		if (m_bSuperFeint && cFBaller != null)
  		{
  				if (m_cSuperFB != null)
  					m_cSuperFB.ResetSuperFeint();

  				m_cSuperFB = cFBaller;
  				m_cSuperFB.SetSuperFeint();
  		}
  }

	  //////////////////////////////////////////////////////////////////////////////////////////////
void ResetSuperDoing()
	{
		 // Clears every super flag and the holder, and restarts both possession clocks at the
		 // current match time.
		 m_bSuperDoing = false;
		 m_bSuperFeint = false;
		 m_bSuperSpeed = false;
		 m_cSuperFB = null;
		 
		 m_fBallSeizeTime = SoccerModule.m_Mod.m_Clock.GetMatchTimeF();
		 m_fEntireStartTime = m_fBallSeizeTime;

	}

	//////////////////////////////////////////////////////////////////////////////////////////////
	//////////////////////////////////////////////////////////////////////////////////////////////
	//////////////////////////////////////////////////////////////////////////////////////////////
	public String toString()
	{
		// Null until SetName has been called.
		return m_sName;
	}

	//////////////////////////////////////////////////////////////////////////////////////////////

	Team GetPossesor() {return SoccerModule.m_cMatch.m_cBallPossesor;}
	
	void ResetShootCounter()
	{
		m_nShootCounter = 0;
	}
	
	float GetEntirePossesion()
	{
		return m_fEntirePossesionTime;
	}
	
	void ResetEntirePossesion()
	{
		m_fEntirePossesionTime = 0.0f;
	}
	
	/**
	 * Deletes the strategy and drops every reference; the list is set to null, so later roster
	 * calls throw NullPointerException.
	 */
	public void delete()
	{
		if (m_cStrategy != null)
			m_cStrategy.delete();
		m_cStrategy = null;

		m_cActiveFootBaller =  null;
		m_cFocusFBaller = null;
		m_vFootBallers.removeAllElements();
		m_vFootBallers = null;

		m_cTeamController = null;

		m_cSuperFB =  null;

		m_cGoalKeeper = null;

		m_cModule = null;

		m_cPrevBallPossesor = null;

		m_cHudArrow = null;



	}
	
	//////////////////////////////////////////////////////////////////////////////////////////////
  FootBaller SetActive(FootBaller cFBaller)
	{
    // Net effect: passing the current active player changes nothing, any other value including
    // null becomes the active player, and the resulting active player is returned.
    if ( m_cActiveFootBaller != null )
    	if ( cFBaller != null && (cFBaller == null ||
    			 cFBaller == m_cActiveFootBaller || cFBaller == m_cActiveFootBaller ))
    	{
    		return m_cActiveFootBaller;
    	}

		if ( m_cActiveFootBaller == cFBaller )
			return m_cActiveFootBaller;

		m_cActiveFootBaller = cFBaller;

		if ( cFBaller != null && SoccerGame.m_bDebug)
		{
		}

		return m_cActiveFootBaller;
	}

	//////////////////////////////////////////////////////////////////////////////////////////////
	void SetTeamController(TeamController cController) {m_cTeamController = cController;}
	//////////////////////////////////////////////////////////////////////////////////////////////
	void UpdateKeyCodes()
	{
		// Without a controller nothing is mapped.
		if ( m_cTeamController == null)
			return;

		GameObject.LogLine(this + " Zaladowalem control");

		// musimy ustawic odpowiednie klawiszologie
		int nSide = m_nSide;

		// w mistrzostwach, gdy gracz nie jest hostem, strony sa zamienione
		if ( CoreLogic.m_bChampionships )
			if  (!Match.m_cMatchData.IsPlayerHost() )
				nSide = m_nSide == 0 ? 1 : 0;

		// Side 0 after any championship swap uses keyboard set 0, any other side set 1; e.g. a
		// non-host with m_nSide 0 gets set 1. Slots 0, 1, 2 and 4 get pass, shot, head and super;
		// slot 3 is not set here.
		if (nSide == 0)
		{
			m_cTeamController.SetLeftKey(SoccerGame.GetKb0().GetLeft());
			m_cTeamController.SetRightKey(SoccerGame.GetKb0().GetRight());
			m_cTeamController.SetUpKey(SoccerGame.GetKb0().GetUp());
			m_cTeamController.SetDownKey(SoccerGame.GetKb0().GetDown());

			m_cTeamController.SetKeyCode(0,	SoccerGame.GetKb0().GetPass());
			m_cTeamController.SetKeyCode(1,    SoccerGame.GetKb0().GetShot());
			m_cTeamController.SetKeyCode(2,			SoccerGame.GetKb0().GetHead());
			m_cTeamController.SetKeyCode(4,   SoccerGame.GetKb0().GetSuper());

		}
		else
		{
			m_cTeamController.SetLeftKey(SoccerGame.GetKb1().GetLeft());
			m_cTeamController.SetRightKey(SoccerGame.GetKb1().GetRight());
			m_cTeamController.SetUpKey(SoccerGame.GetKb1().GetUp());
			m_cTeamController.SetDownKey(SoccerGame.GetKb1().GetDown());

			m_cTeamController.SetKeyCode(0,  SoccerGame.GetKb1().GetPass());
			m_cTeamController.SetKeyCode(1,    SoccerGame.GetKb1().GetShot());
			m_cTeamController.SetKeyCode(2,    SoccerGame.GetKb1().GetHead());
			m_cTeamController.SetKeyCode(4,   SoccerGame.GetKb1().GetSuper());
		}
	}



	//////////////////////////////////////////////////////////////////////////////////////////////
	int	GetFootBallerCount()
	{
		return m_vFootBallers.size();
	}

}
