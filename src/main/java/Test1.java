/**
 * Sets up a match from the left and right team data in CoreLogic. OnCreate fills in missing team
 * data, applies the debug mode overrides and then runs the base creation. InitModule then calls
 * InitTeams, which adds a referee and two seven-player teams and gives each team to a keyboard or
 * the AI. Replay calls are passed on to the match.
 */
public class Test1 extends SoccerModule {
	void InitTeams() {
		super.InitTeams();

		LogLine(" INIT TEEAMS --- ");

		int nClothesLeft = 0;
		int nClothesRight = 0;
		int nAnimalLeft = -1;
		int nAnimalRight = -1;

		// This reads both team data objects, so OnCreate must have set them before this runs.
		nAnimalLeft = CoreLogic.m_cTeamDataLeft.m_nAnimalType;
		nAnimalRight = CoreLogic.m_cTeamDataRight.m_nAnimalType;
		nClothesLeft = CoreLogic.m_cTeamDataLeft.m_nAnimalClothes;
		nClothesRight = CoreLogic.m_cTeamDataRight.m_nAnimalClothes;

		AIReferee cReferee = AddReferee(nAnimalLeft, nAnimalRight, "Sedzia");
		cReferee.FixValidPos();
		m_cMatch.m_cReferee = cReferee;

		LogLine(" INIT TEEAMS 1 --- ");
		
		AITeam cAITeam = new AITeam();
		cAITeam.SetParams(m_cAISystem, this);
		cAITeam.SetName("Polska");
		cAITeam.m_nAnimalType = nAnimalLeft;
		m_cMatch.SetTeam(0, cAITeam);
		
		LogLine(" Team left --- "+ cAITeam);
		AddFootBaller(0, nAnimalLeft, nClothesLeft, "Kaczmarek");
		AddFootBaller(0, nAnimalLeft, nClothesLeft, "Mlynarczyk");
		AddFootBaller(0, nAnimalLeft, nClothesLeft, "Boniek");
		AddFootBaller(0, nAnimalLeft, nClothesLeft, "Warzycha");
		AddFootBaller(0, nAnimalLeft, nClothesLeft, "Platini");
		AddFootBaller(0, nAnimalLeft, nClothesLeft, "Waldoch");
		AddFootBaller(0, nAnimalLeft, nClothesLeft, "PeH");
		// FixOrder runs only after all seven players are added.
		cAITeam.FixOrder();

		
		// Left side: in demo mode the AI plays. In championships it is user-controlled only on the
		// host. Otherwise it always uses keyboard 0.
		if (CoreLogic.m_bDemo) {
			cAITeam.SetUserControl(false, null);
		} else {
			if (CoreLogic.m_bChampionships) {
				{
					cAITeam.SetUserControl(Match.m_cMatchData.IsPlayerHost(), SoccerGame.GetKb0());
				}

				if (SoccerGame.m_bDebug) {
					CrashLog("team left user control " + Match.m_cMatchData.IsPlayerHost());
				}
			} else {
				cAITeam.SetUserControl(true, SoccerGame.GetKb0());
			}

		}

		cAITeam = new
		AITeam(); cAITeam.SetParams( m_cAISystem, this ); cAITeam.SetName(
		"Holandia" ); cAITeam.m_nAnimalType = nAnimalRight;
		m_cMatch.SetTeam( 1, cAITeam );
		  
		 LogLine(" Team right --- "+ cAITeam);
		AddFootBaller( 1, nAnimalRight, nClothesRight, "Van basten" );
		AddFootBaller( 1, nAnimalRight, nClothesRight, "Hulit" );
		AddFootBaller( 1, nAnimalRight, nClothesRight, "Rejkard" );
		AddFootBaller( 1, nAnimalRight, nClothesRight, "Kuman R"  );
		AddFootBaller( 1, nAnimalRight, nClothesRight, "Kuman S" );
		AddFootBaller( 1, nAnimalRight, nClothesRight, "Tratttta" );
		AddFootBaller( 1, nAnimalRight, nClothesRight, "Abak" );
		  cAITeam.FixOrder();
		 
		  // Right side: multiplayer checks come first and use keyboard 1. In championships control
		  // is the inverse of the host flag, so exactly one side is user-controlled: a host gets
		  // the left side, a non-host the right. Any other mode leaves this side to the AI.
		  if( CoreLogic.m_bMultiplayer ) { 
			  cAITeam.SetUserControl( true, SoccerGame.GetKb1() ); 
			  } 
		 else {
			  if( CoreLogic.m_bDemo ) { 
				  cAITeam.SetUserControl( false, null ); }
		 else { if( CoreLogic.m_bChampionships ) { 
			 { 
				 cAITeam.SetUserControl( !Match.m_cMatchData.IsPlayerHost(), SoccerGame.GetKb0() ); }
		  
		  if( SoccerGame.m_bDebug ) CrashLog( "team right user control " +( !Match.m_cMatchData.IsPlayerHost()) );
		  
		  }
		  
		  else {
			  cAITeam.SetUserControl( false, null );
			  
			  }
		  
		  }
		  
		  }
		 

		// Runs after both teams exist.
		GameField.SetDestPos(GameField.m_cBall.GetPosition(), false);
	}

	void ReplayStop() {
		if (SoccerGame.m_bDebug)
			CrashLog("REPLAYSTOP");
		m_cMatch.ReplayStop();
	}

	public void OnCreate() {
		// Runs if either side is missing. The left side uses the next level's team and the right
		// uses team 3, or team 1 when the level is 3, so both sides never get the same index.
		if (CoreLogic.m_cTeamDataLeft == null || CoreLogic.m_cTeamDataRight == null)
		{
			CoreLogic.m_cTeamDataLeft = ETeams.GetTeamData(CoreLogic.m_nNextLevel);

			if (CoreLogic.m_nNextLevel != 3) {
				CoreLogic.m_cTeamDataRight = ETeams.GetTeamData(3);
			} else {
				CoreLogic.m_cTeamDataRight = ETeams.GetTeamData(1);
			}

			// Sets the player that TeamData.IsAvailable checks.
			CoreLogic.SetPlayer(SoccerGame.GetCoreLogic().GetPlayer(0));

		}

		// The debug overrides are set before super.OnCreate so that base setup sees them.
		if (SoccerGame.m_bDebug)
			if (SoccerGame.m_bForceMultiplayer)
				CoreLogic.m_bMultiplayer = true;

		if (SoccerGame.m_bDebug)
			if (SoccerGame.m_bForceDemo)
				CoreLogic.m_bDemo = true;

		super.OnCreate();

		// The shadow map follows the ball.
		SetShadowMapTarget(GameField.m_cBall);
		SetShadowMapBrightness(0.75f);
		SetShadowMapFrustum(55, 10, 10000);
	}

	void OnInputKey(int nKeyCode, boolean bKeyState, char nKeyAscii) {
		super.OnInputKey(nKeyCode, bKeyState, nKeyAscii);
		// Key releases still reach the base handler, but go no further.
		if (!bKeyState)
			return;
		switch (nKeyCode) {
		}
	}

	void Replay() {
		if (SoccerGame.m_bDebug)
			CrashLog("REPLAY");
		m_cMatch.Replay();
	}

	public void InitModule() {
		super.InitModule();
		
		// Teams are built only after base initialization.
		InitTeams();
	}
}
