/**
 * Console-style debug commands: each one first checks where the game is (the main menu, the
 * championship screens or an active level) and returns a bracketed status string when that check
 * fails. Otherwise it changes running state, such as match scores, the match clock, difficulty,
 * championship progress, team supers or footballer positions, or it flips one of two static flags.
 * Most commands return their result as a string. sinkfbs(), writeToCrash and fps return nothing.
 */
class Cheat extends GameObject
{
	/**
	 * Static, so one value is shared by every Cheat instance; allteams flips it, and m_bAllExtras
	 * is flipped the same way by alltextras.
	 */
	static boolean m_bAllTeams = false;
	static boolean m_bAllExtras = false;

	String alltextras()
	{
		if (SoccerMainMenuModule.m_nCurUI != SoccerMainMenuModule._UI_MAIN)
		{
			return "<dziala tylko w menu glownym>";
		}
		else
		{
			// Comparing with false negates the flag, so each allowed call flips it: OFF becomes
			// ON, and the next call sets it back.
			m_bAllExtras = false == m_bAllExtras;
			if (m_bAllExtras)
				return "<allextras ON>";
				else return "<allextras OFF>";
		}
	}

	String givesuperright(int nSuper)
	{
		//W trakcie gry
		if (SoccerGame.activeLevelModule == null)
			return "<dziala tylko w grze>";

		String sRet = "";

		// Cases 0 to 2 give that super to team 1 and return its label. Case 3 only returns a
		// message and gives nothing. Any other value returns the usage text for 0 to 3.
		switch (nSuper)
		{
		case 0:
			sRet = "<super strzal>";
			SoccerModule.m_cMatch.GetTeam(1).GiveSuper(nSuper);
			break;
		case 1:
			sRet = "<super wzwod>";
			SoccerModule.m_cMatch.GetTeam(1).GiveSuper(nSuper);
			break;
		case 2:
			sRet = "<super predkosc>";
			SoccerModule.m_cMatch.GetTeam(1).GiveSuper(nSuper);
			break;
		case 3:
			sRet = "<super sciana jest niedostepna>";
			break;
		default:
			sRet = "<mozliwe wartosci parametru: 0,1,2,3>";
		}

		return sRet;
	}


	String endmatch(int nHosts, int nGuests)
	{
		//W trakcie gry
		if (SoccerGame.activeLevelModule == null)
			return "<brak aktywnego modulu gry>";

		//Rozmawiane odnosi sie do kazdej fazy normalnej gry
		SoccerModule mod = Match.m_cModule;
		// Scores are overwritten only in STATE_GAME; in any other state nothing is changed.
		if (AIMatch.IsMatchState( AIMatch.STATE_GAME))
		{
			// Both scores are written before EndMatch is called, so endmatch(3,1) ends the match
			// at left 3, right 1.
			SoccerModule.m_cMatch.m_nScoreLeft		= nHosts;
			SoccerModule.m_cMatch.m_nScoreRight	= nGuests;
			SoccerModule.m_cMatch.EndMatch();
			return "<ok>";
		}

		return "<dziala tylko w trakcie normalnej gry>";
	}


	String champfinal( int nPlace )
	{
		// champfinal(4) becomes 3 here and is rejected by the range check below.
		nPlace--;		// Option list index starts at 1, next code operates starts at 0

		//Poza gra
		if (SoccerGame.activeLevelModule != null )
		{
			return "<dziala tylko w menu>";
		}

		//W menu
		if (SoccerMainMenuModule.m_nCurUI != SoccerMainMenuModule._UI_CHAMPIONSHIPS)
		{
			return "<dziala tylko na ekranie grup>";
		}

		//Czy poprawne parametry
		if ((nPlace < 0) || (nPlace > 2))
		{
			return "<mozliwe wartosci: 1,2,3>";
		}

		String sRet = "";
		// The current screen's UI is fetched before qualifications change, and Show is called on
		// it afterwards.
		SoccerUserInterface ui = SoccerGame.firstMenuModule.GetUI(SoccerMainMenuModule.m_nCurUI);

		// The string returned is whatever PassQualifications gives back for the zero-based place.
		sRet = CoreLogic.GetPlayer().m_cChampionships.PassQualifications( nPlace);

		ui.Show();
		return sRet;
	}


	String stopTime()
	{
		if (SoccerGame.activeLevelModule == null)
			return "<dziala tylko w grze>";

		// Clock.Stop runs Update first, so time elapsed up to now is added before the clock
		// freezes.
		SoccerGame.GetSoccerModule().m_Clock.Stop();
		return "<ok>";
	}


	String startTime()
	{
		if (SoccerGame.activeLevelModule == null)
			return "<dziala tylko w grze>";

		// Clock.Start does nothing if the clock is already running; otherwise it carries over any
		// pending sub-threshold period.
		SoccerGame.GetSoccerModule().m_Clock.Start();
		return "<ok>";
	}


	String champwin()
	{
		//Poza gra
		if (SoccerGame.activeLevelModule != null )		return "<dziala tylko w menu>";

		//W menu
		if ((SoccerMainMenuModule.m_nCurUI != SoccerMainMenuModule._UI_CHAMPIONSHIPS)
		&&  (SoccerMainMenuModule.m_nCurUI != SoccerMainMenuModule._UI_CHAMPIONSHIPS_2))
		return "<dziala tylko na ekranie grup i drzewka mistrzostw>";

		SoccerUserInterface ui = SoccerGame.firstMenuModule.GetUI(SoccerMainMenuModule.m_nCurUI);

		CoreLogic.GetPlayer().m_cChampionships.WinChampionships();
		ui.Show();

		return "<ok>";
	}


	String sinkfbs(int nTeam)
	{
		if ((nTeam != 0) && (nTeam != 1))
			return "<0 zespol lewy, 1 zespol prawy>";

		GameObject[]	tab = GameObject.GetObjectsFromClass("AIFootBaller");
		for( int i=0; i<tab.length; i++ )
		{
			// Only footballers whose m_nTeam matches are moved down 1000 units on Y and switched
			// to physics type 0.
			Vector	vPos = ((AIFootBaller)tab[i]).GetPosition();

			vPos.fY -= 1000f;

			if (((AIFootBaller)tab[i]).m_nTeam == nTeam)
			{
				((AIFootBaller)tab[i]).SetPositionWithY( vPos );
				((AIFootBaller)tab[i]).SetPhysicsType( 0 );
			}
		}

		return "<OK>";
	}

	String setDiffLevelRaw(int nLevel)
	{
		// Same inclusive 1..7 range as setDiffLevel, but this applies to the running match's
		// strategy instead of the player.
		if ((nLevel < 1) || (nLevel > 7))
			return "<poziomy maja zakres 1..7>";

		if ((SoccerModule.m_cMatch == null) || (SoccerModule.m_cMatch.m_cStrategy == null))
			return "<nie moge odwolac sie do SoccerModule.m_cMatch.m_cStrategy -> null>";

		SoccerModule.m_cMatch.m_cStrategy.FixDifficultyLevel(nLevel);

		return "<OK>";
	}

	/**
	 * Sinks both teams by calling the int overload with 0, then 1; both returned strings are
	 * discarded.
	 */
	void sinkfbs()
	{
		sinkfbs( 0 );
		sinkfbs( 1 );
	}


	String endhalf(int nHosts, int nGuests)
	{
		//W trakcie gry
		if (SoccerGame.activeLevelModule == null)
			return "<brak aktywnego modulu gry>";

		SoccerModule mod = Match.m_cModule;


		//W trakcie zwyklej gry
		if (AIMatch.IsMatchState( AIMatch.STATE_GAME))
		{
			SoccerModule.m_cMatch.m_nScoreLeft		= nHosts;
			SoccerModule.m_cMatch.m_nScoreRight	= nGuests;

			Match	match = SoccerModule.m_cMatch;

			//Czy to pierwsza polowa, czy dogrywka
			if (match.IsFirstHalf())
			{
				mod.m_Clock.Reset(match.m_nHalfTime);
			}
			else
			{
				// Returning here leaves the scores already written above in place.
				if (match.m_bGoldGoal)
					return "<nie dziala przy zlotym strzale>";
				else
					mod.m_Clock.Reset( 2*match.m_nHalfTime );
			}

			return "<ok>";
		}

		return "<dziala tylko w trakcie normalnej gry (gdy czas plynie)>";
	}

	void writeToCrash()
	{
		if( SoccerModule.m_cMatch == null )
			return;

		// The timer is stopped while the crash log is written and restarted afterwards.
		SoccerGame.GetSoccerModule().TimerStop();
		SoccerModule.m_cMatch.WrtiteStateAsCrashLog();
		SoccerGame.GetSoccerModule().TimerStart();
	}


	void fps()
	{
		if (SoccerGame.activeLevelModule == null) return;

		// The flag flips whether or not the HUD has an ID_FPS element; the element is shown or
		// hidden only if it exists.
		SoccerGame.m_bShowFPS = false == SoccerGame.m_bShowFPS;

		PetSoccerHud hud = SoccerModule.m_cHud;
		UIWindow fps = hud.GetElem("ID_FPS");

		if (fps != null)
		{
			if (SoccerGame.m_bShowFPS)
				fps.Show();
			else
				fps.Hide();
		}
	}


	String setDiffLevel(int nLevel)
	{
		if (SoccerGame.activeLevelModule != null )	return "<dziala tylko w menu>";

		if ((nLevel < 1) || (nLevel > 7))
		{
			return "<poziomy maja zakres 1..7>";
		}

		// Only stored on the player while in the menu; setDiffLevelRaw covers a running match.
		CoreLogic.GetPlayer().m_nDiffLevel = nLevel;

		return "<OK>";
	}

	String getDiffLevel()
	{
		return "poziom "+CoreLogic.GetDiffLevel();
	}

	String allteams()
	{
		if (SoccerMainMenuModule.m_nCurUI != SoccerMainMenuModule._UI_MAIN)
		{
			return "<dziala tylko w menu glownym>";
		}
		else
		{
			m_bAllTeams = false == m_bAllTeams;
			if (m_bAllTeams)
				return "<allteams ON>";
				else return "<allteams OFF>";
		}
	}

	String givesuperleft(int nSuper)
	{
		//W trakcie gry
		if (SoccerGame.activeLevelModule == null)
			return "<dziala tylko w grze>";

		String sRet="";

		// Mirrors givesuperright for team 0, except case 3 also calls GiveSuper(3) before its
		// label is replaced.
		switch (nSuper)
		{
		case 0:
			sRet = "<super strzal>";
			SoccerModule.m_cMatch.GetTeam(0).GiveSuper(nSuper);
			break;
		case 1:
			sRet = "<super wzwod>";
			SoccerModule.m_cMatch.GetTeam(0).GiveSuper(nSuper);
			break;
		case 2:
			sRet = "<super predkosc>";
			SoccerModule.m_cMatch.GetTeam(0).GiveSuper(nSuper);
			break;
		case 3:
			sRet = "<super sciana>";
			SoccerModule.m_cMatch.GetTeam(0).GiveSuper(nSuper);
			sRet = "<super sciana jest niedostepna>";
			break;
		default:
			sRet = "<mozliwe wartosci parametru: 0,1,2,3>";
		}

		return sRet;
	}
}
