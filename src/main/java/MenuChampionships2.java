/**
 * Draws the knockout bracket of the current championship: eight quarter-final slots, four
 * semi-final slots and two final slots, each a TeamInfo bound to one layout window. Show first
 * reports any just-played match left in Match.m_cMatchData back to the championship and saves. It
 * then fills the slots from the championship's quarter-final, semi-final and final matches and
 * marks each loser. OnOK uses the stored result and the final's outcome to choose one path:
 * restart and return to the main menu, open the cup screen, or hand the next match to PlayMatch.
 * PlayMatch writes the match and both teams into shared static fields before switching to the
 * pre-match screen. OnInit must run before Show, because it creates the slots and looks up the
 * info-screen elements.
 */
public class MenuChampionships2 extends SoccerUserInterface
{
	/**
	 * The one logo that is blinking, the player's team. It is static, so every slot and every
	 * instance share it; SetInfo stops the previous one before replacing it, and the info screen
	 * pauses it and later resumes it.
	 */
	static UIWindowBlinking	m_cOneBlinking = null;


    /**
     * Element ids that OnUICommand compares with the sender's m_sId to recognise the two buttons.
     */
    final static String		BACK       = "ID_BACK";
    final static String		OK         = "ID_OK";
    

    /**
     * Internal command numbers that OnUICommand maps those ids onto before dispatching.
     */
    final static int		ID_BACK       = 1100;
    final static int		ID_OK         = 1101;

    /**
     * A value of -1 means no pending result. Show sets it from ReportMatchEnd, Show and OnOK
     * compare it with the Championships result constants, and OnOK sets it back to -1 when it
     * leaves the screen.
     */
    int						m_nResult = -1;							// wynik ostatniego meczu

    /**
     * Slots are paired by match: quarter-final indexes (0,1), (2,3), (4,5), (6,7) and semi-final
     * (0,1), (2,3) each hold the two sides of one match.
     */
    TeamInfo				m_tQFinal[] = new TeamInfo[ 8 ];
    TeamInfo				m_tSemiFinal[] = new TeamInfo[ 4 ];
    TeamInfo				m_tFinal[] = new TeamInfo[ 2 ];
    
	UIStaticBlinking		m_cInfoScreenText = null;
	UIWindow				m_cInfoScreen     = null;
	
	/**
	 * Seconds the info overlay stays up; the same value is used as the text's blink time and as
	 * the delay before HideInfoScreen runs.
	 */
	float					m_fInfoTime = 6.0f;



	//--------------------------------------------------------------------------------------------------
	public class TeamInfo
	{
		UIWindowBlinking	m_cLogo        = null;
		UIStatic			m_cName        = null;
		UIWindow			m_cLost        = null;
		int					m_nTeam		   = -1;

		//--------------------------------------------------------------------------------------------------
		TeamInfo( UIWindow cWnd )
		{
			// The window passed in must contain ID_LOGO, ID_NAME and ID_LOST of these types, or
			// the casts throw; the lost marker starts hidden.
			m_cLogo     = (UIWindowBlinking)cWnd.GetElem( "ID_LOGO" );
			m_cName     = (UIStatic)  cWnd.GetElem( "ID_NAME" );
			m_cLost     = (UIWindow)  cWnd.GetElem( "ID_LOST" );
			m_cLost.Hide();
		}

		//--------------------------------------------------------------------------------------------------
		void SetInfo( int nTeam )
		{
			// The team is stored even when it is -1, so Looser can later compare against it.
			m_nTeam = nTeam;
			// A team of -1 means the slot is not decided yet; it shows no logo and a "?" name.
			if( nTeam != -1 )
			{
				TeamData cTeam = ETeams.GetTeamData( nTeam );
				
				m_cLogo.SetTexture( cTeam.m_cLogo );
				m_cName.SetText( cTeam.m_sNameAbr );
				// The player's team is found by comparing the team's m_nAnimalType with the
				// championship's m_nPlayerTeam; only that logo blinks.
				if( cTeam.m_nAnimalType == GetChampionships().m_nPlayerTeam )
				{
					// The previously blinking logo is stopped first, so at most one logo blinks at
					// a time.
					if( m_cOneBlinking != null )
						m_cOneBlinking.EndBlink();
					m_cOneBlinking = m_cLogo;
					m_cLogo.Blink();
				}
				else m_cLogo.EndBlink();
			}
			else
			{
				m_cLogo.SetTexture( null );
				m_cName.SetText( "?" );
			}
		}

		//--------------------------------------------------------------------------------------------------
		void Looser( int nTeam )
		{
			// The marker shows only when the given team is this slot's team. Calling it with -1
			// always hides it, which Reset relies on; calling it on both slots of a pair marks
			// only the loser.
			if( nTeam == m_nTeam && m_nTeam != -1 )
				m_cLost.Show();
			else m_cLost.Hide();
		}
	}


	//--------------------------------------------------------------------------------------------------
	void OnOK()
	{
		
		Championships ch = GetChampionships();
		// The player is out, either by a failure result or by losing the final. The championship
		// restarts, the screen returns to the main menu, and the cleared state is saved.
		if( m_nResult == Championships._RESULT_FAILURE ||
			( ch.m_cFinal != null && ch.m_cFinal.GetLooser() == ch.m_nPlayerTeam ) )
		{
			ch.RestartChampionship();

			((SoccerMainMenuModule)GetModule()).ShowUI( SoccerMainMenuModule._UI_MAIN );
			m_nResult = -1;
			SoccerGame.SaveAttrib();
			((SoccerMainMenuModule)GetModule()).PlayMusic();
			return;
		}
		// The player won a phase or the final, so the cup screen opens instead of another match.
		if( m_nResult == Championships._RESULT_NEXT_PHASE_VICTORY || ( ch.m_cFinal != null && ch.m_cFinal.GetWinner() == ch.m_nPlayerTeam ) )
		{
			((SoccerMainMenuModule)GetModule()).ShowUI( SoccerMainMenuModule._UI_CHAMPIONSHIPS_CUP );
			// The result is cleared so a later OnOK does not take this branch again.
			m_nResult = -1;
			return;
		}
		// Otherwise the championship's next match is played.
		MatchData match = ch.GetNextMatch();	
		// For a replayed match, the old score is cleared and host and guest are swapped before it
		// is played again.
		if (ch.m_bIsReplayingMatch) {
			match.ResetResults();
			match.SwitchSides();
		}
        
		//set player clothes
		ETeams.GetTeamData( ch.m_nPlayerTeam ).m_nAnimalClothes =  ch.m_nPlayerTeamClothes; 
		
		// The player's chosen clothes were written into the shared team data just above, so the
		// match uses them.
		PlayMatch(match);		
	}
	//--------------------------------------------------------------------------------------------------
	void OnBack()
	{
		((SoccerMainMenuModule)GetModule()).ShowUI( SoccerMainMenuModule._UI_MAIN );
	}

	//--------------------------------------------------------------------------------------------------
	void HideInfoScreen()
	{
		// Resumes the player's logo blink that ShowInfoScreen paused.
		if( m_cOneBlinking != null )
			m_cOneBlinking.Blink();
		m_cInfoScreenText.EndBlink();
		m_cInfoScreen.Hide();
		// Disables the HideInfoScreen call that ShowInfoScreen scheduled.
		DisableCallMethod( "HideInfoScreen" );
	}


	//--------------------------------------------------------------------------------------------------
	void OnKeyPressed( int nKey, char cAscii )
	{
		switch( nKey )
		{
			// Key code 17 marks the whole championship as won through WinChampionships, then
			// redraws the bracket with Show.
			case 17:
				GetChampionships().WinChampionships();
				Show();
				break;
		}
	}

	//--------------------------------------------------------------------------------------------------
	MenuChampionships2()
	{
		m_sFiles = new String[]
		{
			"data\\menu\\scr\\Championships2640.scr",
			"data\\menu\\scr\\Championships2.scr",
			"data\\menu\\scr\\Championships21024.scr"
		};
	}

	//--------------------------------------------------------------------------------------------------
	void OnUICommand( UIWindow cSender, int nCommand )
	{
		// The base class handles the command first.
		super.OnUICommand( cSender, nCommand );
		
		// Command 1 is only logged.
		if( nCommand == 1 )
		{
			GameObject.LogLine( "-i-- Double Click -----" + cSender.m_sId );
		}
		if( nCommand == 0 )
		{
			// klikniêcie na przyciski
			int nID = -1;
			// Any sender other than these two buttons leaves nID at -1, so the module's
			// HandleUIClick receives -1.
			if( cSender.m_sId.equals( BACK ) )         nID = ID_BACK;
			if( cSender.m_sId.equals( OK ) )           nID = ID_OK;

			// Without a module, a click does nothing.
			if( GetModule() != null )
			{
				switch( nID )
				{
					case ID_BACK:					OnBack(); break;
					case ID_OK:						OnOK(); break;
					default:						((SoccerMenuModule)GetModule()).HandleUIClick( nID ); break;
				}
			}
		}
	}

	//--------------------------------------------------------------------------------------------------
	void NewChampionships()
	{
	}


	//--------------------------------------------------------------------------------------------------
	void PlayMatch( MatchData cMatch )
	{

		if( cMatch == null )
			Tools.CrashLogError( "MenuChampionships2.PlayMatch cMatch == null" );
		// Match.m_cMatchData passes the match to the next screens. Show reads it after the match
		// to report the result, then clears it.
		Match.m_cMatchData = cMatch; 

		if(SoccerGame.m_bDebug)
			GameObject.CrashLog( "Setting Match.m_cMatchData to " + cMatch + "\n" );

		// ------------------------------------------------------------------
		CoreLogic.m_cTeamDataLeft  = ETeams.GetTeamData( cMatch.m_nTeamHost );
		// The host plays on the left and the guest on the right.
		CoreLogic.m_cTeamDataRight = ETeams.GetTeamData( cMatch.m_nTeamGuest );

		// poziom wybierany wedlug gospodarza
		switch( cMatch.m_nTeamHost )
		{
			// A host index from 0 to 11 selects the level with the same number. For example, host
			// 7 gives level 7; any other host leaves m_nNextLevel unchanged.
			case 0 : CoreLogic.m_nNextLevel = 0; break;
			case 1 : CoreLogic.m_nNextLevel = 1; break;
			case 2 : CoreLogic.m_nNextLevel = 2; break;
			case 3 : CoreLogic.m_nNextLevel = 3; break;
			case 4 : CoreLogic.m_nNextLevel = 4; break;
			case 5 : CoreLogic.m_nNextLevel = 5; break;
			case 6 : CoreLogic.m_nNextLevel = 6; break;
			case 7 : CoreLogic.m_nNextLevel = 7; break;
			case 8 : CoreLogic.m_nNextLevel = 8; break;
			case 9 : CoreLogic.m_nNextLevel = 9; break;
			case 10 : CoreLogic.m_nNextLevel = 10; break;
			case 11 : CoreLogic.m_nNextLevel = 11; break;
		}
		// ------------------------------------------------------------------

		( (SoccerMainMenuModule)GetModule() ).ShowUI( SoccerMainMenuModule._UI_PRE_MATCH );
	}

	//--------------------------------------------------------------------------------------------------
	public void OnInit()
	{
		super.OnInit();

		// Both buttons are registered for the slide-in effect.
		AddToSlideIn( (UIButton) GetElem( BACK ) );
		AddToSlideIn( (UIButton) GetElem( OK ) );
		m_cInfoScreenText = (UIStaticBlinking) GetElem( "ID_INFO_SCREEN_TEXT" );
        m_cInfoScreen     = GetElem( "ID_INFO_SCREEN" );
		// The info overlay starts hidden and is drawn at 75% alpha once shown.
		m_cInfoScreen.Hide();
        m_cInfoScreen.SetAlphaForAll( 0.75f );
        
		// Element ids are bound in bracket order, because Show fills slots by index pairs.
		m_tQFinal[ 0 ] = new TeamInfo( GetElem( "ID_QFINAL_1" )  );
		m_tQFinal[ 1 ] = new TeamInfo( GetElem( "ID_QFINAL_2" )  );
		m_tQFinal[ 2 ] = new TeamInfo( GetElem( "ID_QFINAL_3" )  );
		m_tQFinal[ 3 ] = new TeamInfo( GetElem( "ID_QFINAL_4" )  );
		m_tQFinal[ 4 ] = new TeamInfo( GetElem( "ID_QFINAL_5" )  );
		m_tQFinal[ 5 ] = new TeamInfo( GetElem( "ID_QFINAL_6" )  );
		m_tQFinal[ 6 ] = new TeamInfo( GetElem( "ID_QFINAL_7" )  );
		m_tQFinal[ 7 ] = new TeamInfo( GetElem( "ID_QFINAL_8" )  );

		m_tSemiFinal[ 0 ] = new TeamInfo( GetElem( "ID_SEMIFINAL_1" )  );
		m_tSemiFinal[ 1 ] = new TeamInfo( GetElem( "ID_SEMIFINAL_2" )  );
		m_tSemiFinal[ 2 ] = new TeamInfo( GetElem( "ID_SEMIFINAL_3" )  );
		m_tSemiFinal[ 3 ] = new TeamInfo( GetElem( "ID_SEMIFINAL_4" )  );

		m_tFinal[ 0 ] = new TeamInfo( GetElem( "ID_FINAL_1" )  );
		m_tFinal[ 1 ] = new TeamInfo( GetElem( "ID_FINAL_2" )  );
		ProcessKb( true );

	}

	//--------------------------------------------------------------------------------------------------
	void Reset()
	{
		// Looser(-1) hides every lost marker in all three rounds.
		for( int i=0; i<m_tQFinal.length; i++ )
			m_tQFinal[ i ].Looser( -1 );
		
		for( int i=0; i<m_tSemiFinal.length; i++ )
			m_tSemiFinal[ i ].Looser( -1 );

		for( int i=0; i<m_tFinal.length; i++ )
			m_tFinal[ i ].Looser( -1 );
	}
	//--------------------------------------------------------------------------------------------------
	void ShowInfoScreen( String sText )
	{	
		// Any earlier scheduled hide is disabled first, so repeated calls restart the full display
		// time.
		DisableCallMethod( "HideInfoScreen" );
		// The player's logo blink is paused while the overlay is up.
		if( m_cOneBlinking != null )
			m_cOneBlinking.EndBlink();
		m_cInfoScreenText.SetText( sText );
		m_cInfoScreenText.m_fBlinkTime = m_fInfoTime;
		// The blink lasts m_fInfoTime seconds with a hide phase of 0.15.
		m_cInfoScreenText.m_fBlinkHide = 0.15f;
		m_cInfoScreen.Show();
		m_cInfoScreenText.Show();
		m_cInfoScreenText.Blink();
		// The hide is scheduled after the same duration as the blink.
		CallMethodIn( "HideInfoScreen", m_fInfoTime );
	}
	//--------------------------------------------------------------------------------------------------
	public void Hide()
	{
		super.Hide();
	}

	//--------------------------------------------------------------------------------------------------
	public void Show()
	{
		int nTeamA; 
		int nTeamB;

		Championships ch = GetChampionships();
		m_sTitle = Championships.GetCupName( ch.m_nCurChampionships );

		// A missing championship is reported through the crash log.
		if( ch == null )
			Tools.CrashLogError( "MenuChampionships.Show() brak obiektu mistrzostw w playerze" );
		if(SoccerGame.m_bDebug)
				GameObject.CrashLog( "Championships2.Show match " + Match.m_cMatchData );
		// A finished match is reported exactly once; clearing the field stops a later Show from
		// reporting it again.
		if( Match.m_cMatchData != null )
		{
			m_nResult = ch.ReportMatchEnd( Match.m_cMatchData );
			SoccerGame.SaveAttrib();
			Match.m_cMatchData = null;
		}
		// Winning a phase skips drawing the bracket and goes straight through OnOK to the cup
		// screen.
		if( m_nResult == Championships._RESULT_NEXT_PHASE_VICTORY ) 
		{ 
			GameObject.CrashLog( "victory" ); 
			OnOK(); 
			return; 
		}

		nTeamA = -1;
		nTeamB = -1;

		// The team that IsInGroup reports in group 0 goes to slot 0, whichever side hosted. For
		// example, if the guest is in group 0, the guest fills slot 0 and the host fills slot 1.
		if( ch.m_cElimA1B2 != null )
		{ 
			if( ch.IsInGroup( 0, ch.m_cElimA1B2.m_nTeamHost ) )
			{
				nTeamA = ch.m_cElimA1B2.m_nTeamHost;
				nTeamB = ch.m_cElimA1B2.m_nTeamGuest;
			}

			else
			{
				nTeamA = ch.m_cElimA1B2.m_nTeamGuest;
				nTeamB = ch.m_cElimA1B2.m_nTeamHost;
			}
			m_tQFinal[ 0 ].SetInfo( nTeamA );
			m_tQFinal[ 1 ].SetInfo( nTeamB );
		}
		else
		{
			// No match yet, so both slots show "?".
			m_tQFinal[ 0 ].SetInfo( -1 );
			m_tQFinal[ 1 ].SetInfo( -1 );
		}

		// Same placement rule as above, using group 1 for slots 2 and 3.
		if( ch.m_cElimA2B1 != null )
		{ 
			if( ch.IsInGroup( 1, ch.m_cElimA2B1.m_nTeamHost ) )
			{
				nTeamA = ch.m_cElimA2B1.m_nTeamHost;
				nTeamB = ch.m_cElimA2B1.m_nTeamGuest;
			}
			else
			{
				nTeamA = ch.m_cElimA2B1.m_nTeamGuest;
				nTeamB = ch.m_cElimA2B1.m_nTeamHost;
			}
			m_tQFinal[ 2 ].SetInfo( nTeamA );
			m_tQFinal[ 3 ].SetInfo( nTeamB );
		}
		else
		{
			m_tQFinal[ 2 ].SetInfo( -1 );
			m_tQFinal[ 3 ].SetInfo( -1 );
		}
		// Group 2 places the C1D2 match into slots 4 and 5, and group 3 below places C2D1 into
		// slots 6 and 7.
		if( ch.m_cElimC1D2 != null )
		{
			if( ch.IsInGroup( 2, ch.m_cElimC1D2.m_nTeamHost ) )
			{
				nTeamA = ch.m_cElimC1D2.m_nTeamHost;
				nTeamB = ch.m_cElimC1D2.m_nTeamGuest;
			}
			else
			{
				nTeamA = ch.m_cElimC1D2.m_nTeamGuest;
				nTeamB = ch.m_cElimC1D2.m_nTeamHost;
			}
			m_tQFinal[ 4 ].SetInfo( nTeamA );
			m_tQFinal[ 5 ].SetInfo( nTeamB );
		}
		else
		{
			m_tQFinal[ 4 ].SetInfo( -1 );
			m_tQFinal[ 5 ].SetInfo( -1 );
		}
		if( ch.m_cElimC2D1 != null )
		{
			if( ch.IsInGroup( 3, ch.m_cElimC2D1.m_nTeamHost ) )
			{
				nTeamA = ch.m_cElimC2D1.m_nTeamHost;
				nTeamB = ch.m_cElimC2D1.m_nTeamGuest;
			}
			else
			{
				nTeamA = ch.m_cElimC2D1.m_nTeamGuest;
				nTeamB = ch.m_cElimC2D1.m_nTeamHost;
			}
			m_tQFinal[ 6 ].SetInfo( nTeamA );
			m_tQFinal[ 7 ].SetInfo( nTeamB );
		}
		else
		{
			m_tQFinal[ 6 ].SetInfo( -1 );
			m_tQFinal[ 7 ].SetInfo( -1 );
		}

		// The first semi-final exists only after its two quarter-finals are decided. Their winners
		// fill semi-final slots 0 and 1, and their losers get the lost marker in quarter-final
		// slots 0 to 3.
		if( ch.m_cSemi1 != null )
		{
			nTeamA = ch.m_cElimA1B2.GetWinner(); //A1 or B2
			nTeamB = ch.m_cElimA2B1.GetWinner(); //A2 or B1
				
			m_tQFinal[ 0 ].Looser( ch.m_cElimA1B2.GetLooser() );
			m_tQFinal[ 1 ].Looser( ch.m_cElimA1B2.GetLooser() );
			m_tQFinal[ 2 ].Looser( ch.m_cElimA2B1.GetLooser() );
			m_tQFinal[ 3 ].Looser( ch.m_cElimA2B1.GetLooser() );

			m_tSemiFinal[ 0 ].SetInfo( nTeamA );
			m_tSemiFinal[ 1 ].SetInfo( nTeamB );				
		}
		else
		{
			m_tSemiFinal[ 0 ].SetInfo( -1 );
			m_tSemiFinal[ 1 ].SetInfo( -1 );
		}

		// Same for the second semi-final, using quarter-final slots 4 to 7 and semi-final slots 2
		// and 3.
		if( ch.m_cSemi2 != null )
		{
			m_tQFinal[ 4 ].Looser(  ch.m_cElimC1D2.GetLooser() );
			m_tQFinal[ 5 ].Looser(  ch.m_cElimC1D2.GetLooser() );
			m_tQFinal[ 6 ].Looser(  ch.m_cElimC2D1.GetLooser() );
			m_tQFinal[ 7 ].Looser(  ch.m_cElimC2D1.GetLooser() );

			nTeamA = ch.m_cElimC1D2.GetWinner(); //C1 or D2
			nTeamB = ch.m_cElimC2D1.GetWinner(); //C2 or D1
				
			m_tSemiFinal[ 2 ].SetInfo( nTeamA );
			m_tSemiFinal[ 3 ].SetInfo( nTeamB );
		}
		else
		{
			m_tSemiFinal[ 2 ].SetInfo( -1 );
			m_tSemiFinal[ 3 ].SetInfo( -1 );
		}

		// A final means both semi-finals are decided. Their losers are marked, their winners fill
		// the final slots, and the final's loser is marked too.
		if( ch.m_cFinal != null )
		{
			m_tSemiFinal[ 0 ].Looser( ch.m_cSemi1.GetLooser() );
			m_tSemiFinal[ 1 ].Looser( ch.m_cSemi1.GetLooser() );
			m_tSemiFinal[ 2 ].Looser( ch.m_cSemi2.GetLooser() );
			m_tSemiFinal[ 3 ].Looser( ch.m_cSemi2.GetLooser() );
			
			nTeamA = ch.m_cSemi1.GetWinner();
			nTeamB = ch.m_cSemi2.GetWinner();
				
			m_tFinal[ 0 ].SetInfo( nTeamA );
			m_tFinal[ 1 ].SetInfo( nTeamB );

			m_tFinal[ 0 ].Looser( ch.m_cFinal.GetLooser() );
			m_tFinal[ 1 ].Looser( ch.m_cFinal.GetLooser() );
		}
		else
		{
			m_tFinal[ 0 ].SetInfo( -1 );
			m_tFinal[ 1 ].SetInfo( -1 );
		}

		// After a failure, OK relabels to a return-to-menu button, Back is hidden and the loss
		// message shows in the overlay; OnOK then restarts the championship.
		if( m_nResult == Championships._RESULT_FAILURE )
		{	
			((UIButton)GetElem( OK )).SetText( Text.Get("&MenuMenu&") ); 
	        ((UIButton)GetElem( BACK )).Hide();

			ShowInfoScreen( Text.Get("&MenuChampionshipsInfoLost&") );
			( (SoccerMainMenuModule)GetModule() ).PlayMusic();

		}
		else
		{
			((UIButton)GetElem( OK )).SetText( Text.Get("&MenuOK&") );
	        ((UIButton)GetElem( BACK )).Show();
		}
		// The base Show runs last, after every slot and button is filled.
		super.Show();
	}

	//--------------------------------------------------------------------------------------------------
	public void OnCreate()
	{
		super.OnCreate();
	}

	/**
	 * All championship state here comes from the current player's Championships object.
	 */
	Championships GetChampionships() { return ( CoreLogic.GetPlayer() ).m_cChampionships; }

}
