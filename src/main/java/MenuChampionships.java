/**
 * Runs the championship group-stage screen: four groups of three teams, an info panel listing each
 * group's last or next match, and a timed overlay message. Pressing OK drives the cycle. With no
 * match pending, OnOK fetches the next match and either randomizes its result when the player's
 * team is not in it and then calls Show, or passes the match to the pre-match screen. Show picks
 * up a finished match from Match.m_cMatchData, reports it to Championships, saves, and stores the
 * outcome in m_nResult; the next OnOK uses that outcome to restart the championship, move on to
 * the elimination screen, or continue. OnInit must run before Show, because it binds the panel,
 * overlay and group widgets that Show fills.
 */
public class MenuChampionships extends SoccerUserInterface
{

  /**
   * Static, so it is shared across instances. TeamInfo.SetInfo sets it to the logo of the player's
   * team; ShowInfoScreen pauses its blinking and HideInfoScreen restarts it.
   */
  static UIWindowBlinking m_cOneBlinking = null;

  /**
   * Element ids from the layout script, compared with cSender.m_sId in OnUICommand.
   */
  final static String	BACK = "ID_BACK";
  final static String	OK = "ID_OK";

  /**
   * Internal codes that OnUICommand maps the string ids to; any other id stays -1 and is forwarded
   * to HandleUIClick.
   */
  final static int		ID_BACK = 1100;
  final static int		ID_OK   = 1101;

  /**
   * Each group holds three rows filled by FillGroupInfoTab in OnInit, indexed 0..2 by position
   * within the group as SetTeamInfo expects.
   */
  TeamInfo[] m_tGroupA							=	new TeamInfo[3];
  TeamInfo[] m_tGroupB							=	new TeamInfo[3];
  TeamInfo[] m_tGroupC							=	new TeamInfo[3];
  TeamInfo[] m_tGroupD							=	new TeamInfo[3];

  /**
   * Set by Show from Match.m_cMatchData; when it is non-null, a played or simulated match is
   * waiting for the player to acknowledge it with OK.
   */
  MatchData m_cCurMatch								=	null;
  /**
   * Outcome returned by ReportMatchEnd, where -1 means none pending; it is reset to -1 once OnOK
   * or OnBack has acted on it.
   */
  int m_nResult										=	-1;

  UIStatic m_cInfo									=	null;
  UIStatic m_cInfoTitle								=	null;
  UIStaticBlinking m_cInfoScreenText = null;
  UIWindow m_cInfoScreen							=	null;

  /**
   * Seconds the overlay stays up; used both as the text's blink time and as the delay before
   * HideInfoScreen runs.
   */
  float m_fInfoTime = 6.f;


  /* **************************************************************************************
   *  FUNCTION: OnOK
   ******************************************************************************************/
  void OnOK()
   {
    // Silences any commentary before the screen changes or a match starts.
    SoccerGame.GetCommModule().GetCommentator().ClearCurrComment();
    SoccerGame.GetCommModule().GetCommentator().StopTalking();
      // Hiding first cancels a pending hide timer and restores the player's blinking logo before
      // any screen switch.
      HideInfoScreen();



   	Championships ch = GetChampionships();

		if( m_cCurMatch != null )
		{
			//tu obsluga zakonczenia meczu
			m_cCurMatch = null;
			// Cleared so that a later Show does not report the same match to Championships a
			// second time.
			Match.m_cMatchData = null;

			if( m_nResult == Championships._RESULT_FAILURE )
			{
				//przegralismy, zresetuj mistrzostwa
				ch.RestartChampionship();
				((SoccerMainMenuModule)GetModule()).ShowUI(SoccerMainMenuModule._UI_MAIN);
				// Reset before leaving so the outcome is not applied again on the next visit.
				m_nResult = -1;
				// Persists the restarted championship state.
				SoccerGame.SaveAttrib();
        ((SoccerMainMenuModule)GetModule()).PlayMusic();
				return;
			}
			else if( m_nResult == Championships._RESULT_NEXT_PHASE_ELIM )
			{
				//do dalej
			  ((SoccerMainMenuModule)GetModule()).GetUI(SoccerMainMenuModule._UI_CHAMPIONSHIPS_2).Reset();
				((SoccerMainMenuModule)GetModule()).ShowUI(SoccerMainMenuModule._UI_CHAMPIONSHIPS_2);
				m_nResult = -1;
				return;
			}

			// Match.m_cMatchData is now null, so Show takes its upcoming-matches branch and lists
			// the next round.
			Show();
		}
		else
		{
			// A new round is starting, so any old outcome is dropped.
			m_nResult = -1;
		  //rozpocznij mecz
		  MatchData match = ch.GetNextMatch();

		  // A match without the player is simulated. Its result is randomized and published
		  // through Match.m_cMatchData, and Show then reports it at once as if it had been played.
		  if( match.IsPlaying( ch.m_nPlayerTeam )== false )
		  {
		  	//gramy losowo

				int nMaxScore = CoreLogic._HALF_TIMES[CoreLogic.GetPlayer().m_nMatchHalfTimeIndex];
		  	match.RandomizeResult( nMaxScore );

				Match.m_cMatchData = match;

				Show();
		  }
			else
			{
				//gramy
        ETeams.GetTeamData( ch.m_nPlayerTeam ).m_nAnimalClothes = ch.m_nPlayerTeamClothes;
				PlayMatch(match);
			}
		}
   }

  /* **************************************************************************************
   *  FUNCTION: OnBack
   ******************************************************************************************/

  void OnBack()
   {
    SoccerGame.GetCommModule().GetCommentator().ClearCurrComment();
    SoccerGame.GetCommModule().GetCommentator().StopTalking();
    // Going back discards any pending outcome.
    m_nResult = -1;
      HideInfoScreen();
     ((SoccerMainMenuModule)GetModule()).ShowUI(SoccerMainMenuModule._UI_MAIN);

   }

  void HideInfoScreen()
  {
    // Restarts the player's logo blinking that ShowInfoScreen paused.
    if (m_cOneBlinking != null) m_cOneBlinking.Blink();
      m_cInfoScreenText.EndFade();
      m_cInfoScreen.Hide();
    // Cancels the scheduled call, so an early hide from OK or Back is not followed by a second one
    // when the timer expires.
    DisableCallMethod("HideInfoScreen");

  }

   /* **************************************************************************************
   *  FUNCTION: OnKeyPressed
   ******************************************************************************************/

   void OnKeyPressed(int nKey,char cAscii)
   {
     // debug-only shortcuts
     if (!SoccerGame.m_bDebug) return;
       // Key code 17 forces a championship win and redraws the screen; key code 23 only shows the
       // loss overlay text and leaves the championship state unchanged.
       switch( nKey )
    {

      case 17:
                          GetChampionships().WinChampionships();
                          Show();
                         break;

      case 23:
                          ShowInfoScreen("you lost the championships");
                         break;


      default:
    	break;
    }


  }




   /* **************************************************************************************
   *  FUNCTION: Konstruktor
   ******************************************************************************************/
   MenuChampionships()
   {
     // Three layout script variants for this screen, named for different screen widths.
     m_sFiles = new String[]{
						"data\\menu\\scr\\Championships640.scr"
						,"data\\menu\\scr\\Championships.scr"
						,"data\\menu\\scr\\Championships1024.scr"

					};
   }



   /* **************************************************************************************
   *  FUNCTION: OnUICommand
   ******************************************************************************************/
    void OnUICommand(UIWindow	cSender,int command)
    {
      // The base class handles the command first; this method then adds click dispatch for the two
      // buttons.
      super.OnUICommand( cSender, command ) ;

	// 1 - double click
	if(command==1)
		GameObject.LogLine("-i-- Double Click -----"+cSender.m_sId);

	// 0 - click
	if(command==0 )
	{
		// Clicks on elements other than BACK and OK keep -1 and reach the default branch.
		int nID  = -1;

		if(cSender.m_sId.equals(BACK))
			nID = ID_BACK;
			
		if(cSender.m_sId.equals(OK))
			nID = ID_OK;
			
			
		// Without a module, the click is ignored.
		if(GetModule()!=null)
		switch( nID )
		{
			case ID_BACK:
					OnBack();
					break;
			case ID_OK:
					OnOK();
					break;
			default:
					((SoccerMenuModule)GetModule()).HandleUIClick(nID);
					break;
		}
	}
    }

  /* **************************************************************************************
  *  FUNCTION: FillGroupInfoTab
  ******************************************************************************************/

  void FillGroupInfoTab( TeamInfo[] cGroup, UIWindow cGroupWin)
  {
    // Each row binds ID_NAME_n, ID_LOGO_n and ID_SCORE_n of the group window, with n running from
    // 1 to 3 for array slots 0 to 2.
    cGroup[0] = new TeamInfo(
        (UIStatic) cGroupWin.GetElem("ID_NAME_1"),
        (UIWindowBlinking) cGroupWin.GetElem("ID_LOGO_1"),
        (UIStatic) cGroupWin.GetElem("ID_SCORE_1")
        );
    cGroup[1] = new TeamInfo(
        (UIStatic) cGroupWin.GetElem("ID_NAME_2"),
        (UIWindowBlinking) cGroupWin.GetElem("ID_LOGO_2"),
        (UIStatic) cGroupWin.GetElem("ID_SCORE_2")
        );
    cGroup[2] = new TeamInfo(
        (UIStatic) cGroupWin.GetElem("ID_NAME_3"),
        (UIWindowBlinking) cGroupWin.GetElem("ID_LOGO_3"),
        (UIStatic) cGroupWin.GetElem("ID_SCORE_3")
        );

  }

  /**
   * Maps 0..3 to groups A..D; any other index yields null.
   */
  TeamInfo[] GetGroup( int nGroup )
  {
    switch( nGroup )
    {
      case 0: return m_tGroupA;
      case 1: return m_tGroupB;
      case 2: return m_tGroupC;
      case 3: return m_tGroupD;
    }
    return null;
  }

  /**
   * Publishes the match for the game, with the host taking the left side and the guest the right.
   * For hosts 0..11 the next level equals the host index, and other hosts leave m_nNextLevel
   * unchanged. The method then switches to the pre-match screen.
   */
  void PlayMatch(MatchData cMatch)
  {
    if( cMatch == null )
			Tools.CrashLogError("MenuChampionships.PlayMatch cMatch == null");

  	Match.m_cMatchData = cMatch;

		if (SoccerGame.m_bDebug)
		{
			GameObject.CrashLog("Setting Match.m_cMatchData to " + cMatch + "\n");
		}

    CoreLogic.m_cTeamDataLeft = ETeams.GetTeamData( cMatch.m_nTeamHost );
    CoreLogic.m_cTeamDataRight = ETeams.GetTeamData( cMatch.m_nTeamGuest );
		switch( cMatch.m_nTeamHost )
		{
			case 0: CoreLogic.m_nNextLevel = 0;
			break;
			case 1: CoreLogic.m_nNextLevel = 1;
			break;
			case 2: CoreLogic.m_nNextLevel = 2;
			break;
			case 3: CoreLogic.m_nNextLevel = 3;
			break;
			case 4: CoreLogic.m_nNextLevel = 4;
			break;
			case 5: CoreLogic.m_nNextLevel = 5;
			break;
			case 6: CoreLogic.m_nNextLevel = 6;
			break;
			case 7: CoreLogic.m_nNextLevel = 7;
			break;
			case 8: CoreLogic.m_nNextLevel = 8;
			break;
			case 9: CoreLogic.m_nNextLevel = 9;
			break;
			case 10: CoreLogic.m_nNextLevel = 10;
			break;
			case 11: CoreLogic.m_nNextLevel = 11;
			break;
			default:
			break;
		}

    ((SoccerMainMenuModule)GetModule()).ShowUI(SoccerMainMenuModule._UI_PRE_MATCH);
  }

  /**
   * Returns the longest of three formats that fits the panel width minus a 5-unit margin. For
   * example, if the full text plus prefix is too wide, it tries the abbreviated form, and if that
   * is still too wide it uses the minimal form without checking it.
   */
  String GetGroupPrevMatch( int nGroup, String sPrefix )
  {
    float fInfoWidth = m_cInfo.GetSize().fX;

    Championships ch = GetChampionships();
    String sMatch = ch.GetGroupPrevMatch( nGroup ).toString();

    if( m_cInfo.GetTextExtent( sPrefix + sMatch ).fX >= fInfoWidth - 5 )
    {
      sMatch = ch.GetGroupPrevMatch( nGroup ).toStringAbbr();
      if( m_cInfo.GetTextExtent( sPrefix + sMatch ).fX >= fInfoWidth - 5 )
        sMatch = ch.GetGroupPrevMatch( nGroup ).toStringMin();
    }

    return sMatch;
  }

  /**
   * Sets CoreLogic to single-player championship mode and clears any leftover match, so the next
   * Show lists upcoming matches.
   */
  void Reset()
  {
    CoreLogic.m_bMultiplayer = false;
    CoreLogic.m_bChampionships = true;
    CoreLogic.m_bDemo = false;

		Match.m_cMatchData = null;
  }

  /* **************************************************************************************
  *  FUNCTION: OnInit
  ******************************************************************************************/
  public void OnInit()
  {

    super.OnInit();

    m_cInfo = (UIStatic) GetElem("ID_INFO");

    m_cInfoTitle =  (UIStatic) GetElem("ID_INFO_FRAME");


    m_cInfoScreenText = ( UIStaticBlinking ) GetElem( "ID_INFO_SCREEN_TEXT" );

    m_cInfoScreen = GetElem( "ID_INFO_SCREEN" );
		// The overlay starts hidden and is drawn at 75% alpha when shown.
		m_cInfoScreen.Hide();
		m_cInfoScreen.SetAlphaForAll( 0.75f );


    AddToSlideIn((UIButton)GetElem(BACK));
   	AddToSlideIn((UIButton)GetElem(OK));

    UIWindow cGroup = GetElem("ID_GROUP_A");
    FillGroupInfoTab( m_tGroupA, cGroup );

    cGroup = GetElem("ID_GROUP_B");
    FillGroupInfoTab( m_tGroupB, cGroup );

    cGroup = GetElem("ID_GROUP_C");
    FillGroupInfoTab( m_tGroupC, cGroup );

    cGroup = GetElem("ID_GROUP_D");
    FillGroupInfoTab( m_tGroupD, cGroup );


    // Turns on keyboard input so that OnKeyPressed receives keys.
    ProcessKb(true);
  }

  void ShowInfoScreen( String sText )
  {
    // Cancels any pending hide first, so a new message gets the full m_fInfoTime before it is
    // hidden.
    DisableCallMethod("HideInfoScreen");

    if (m_cOneBlinking != null) m_cOneBlinking.EndBlink();

    m_cInfoScreenText.SetText( sText );
    m_cInfoScreenText.m_fBlinkTime = m_fInfoTime;
    // The blinking text runs for m_fInfoTime seconds, with a 0.15 blink-hide value.
    m_cInfoScreenText.m_fBlinkHide = 0.15f;

		m_cInfoScreen.Show();
    m_cInfoScreenText.Show();
    m_cInfoScreenText.Fade();

    // Schedules the matching HideInfoScreen, which restarts the logo and hides the overlay.
    CallMethodIn("HideInfoScreen",m_fInfoTime);
  }

  /* **************************************************************************************
  *  FUNCTION: Hide
  ******************************************************************************************/
  public void Hide()
    {
      super.Hide();
    }

 void SetTeamInfo( int nGroup, int nTeamPos, int nTeam, int nPoints )
  {
    // nTeamPos must be 0..2, the row within the group.
    TeamInfo[] info = GetGroup( nGroup );
    info[ nTeamPos ].SetInfo( nTeam, nPoints );
  }

  /* **************************************************************************************
  *  FUNCTION: Show
  ******************************************************************************************/

  public void Show()
    {
    	Championships ch = GetChampionships();


    	// A phase above 0 means the group stage is over, so Show redirects to the elimination
    	// screen without updating this one.
    	if( ch.m_nPhase > 0 )
    	{
    		((SoccerMainMenuModule)GetModule()).GetUI(SoccerMainMenuModule._UI_CHAMPIONSHIPS_2).Reset();
				((SoccerMainMenuModule)GetModule()).ShowUI(SoccerMainMenuModule._UI_CHAMPIONSHIPS_2);
				return;
    	}
      // A non-null value here is a finished match that must be reported below.
      m_cCurMatch = Match.m_cMatchData;

      //nawet jesli przegralismy to te funkcje
      //musza sie wykonac!

      String sPlayerGroupA = "";
      String sPlayerGroupB = "";

      // At most one of these strings is non-empty, and it puts the player's group first with a
      // marker. If the player is in group C or D, both stay empty, and the info text lists only
      // groups C and D.
      if( ch.m_nPlayerGroup == 0 )
      	sPlayerGroupA = Text.Get("&MenuChampionshipsPlayerGroup&");

      if( ch.m_nPlayerGroup == 1 )
      	sPlayerGroupB = Text.Get("&MenuChampionshipsPlayerGroup&");

			if( m_cCurMatch != null )
			{
				// Both numbers are 1-based. For example, m_nCurGroupMatch 0 and m_nMaxGroupMatch 2
				// read as match 1 of 3.
				m_cInfoTitle.SetText(
			  	 Text.Get("&MenuChampionshipsInfoTitle1&")+
					 String.valueOf( ch.m_nCurGroupMatch + 1 ) +
					 Text.Get("&MenuChampionshipsInfoTitle2&")+
			   	 String.valueOf( ch.m_nMaxGroupMatch + 1 )
			  );

		    // Records the match in Championships and returns the outcome that OnOK and the button
		    // setup below act on; the result is saved immediately.
		    m_nResult = ch.ReportMatchEnd( m_cCurMatch );

        SoccerGame.SaveAttrib();


		    String sText =
				  Text.Get("&MenuChampionshipsInfoExplanation&")+" \n"+
		    	" \n"+
		      Text.Get("&MenuChampionshipsInfoResults&")+" \n"+
					" \n";


		      // The player's group comes first, followed by a blank line, then the other of A and
		      // B; C and D always come last.
		      if( sPlayerGroupA.length() > 0 )
          	sText +=
						"["+Text.Get("&MenuChampionshipsGroupA&")+"]"+sPlayerGroupA+" \n"+
              "  "+ GetGroupPrevMatch( 0, "  " )+" \n"+
              " \n";

        if( sPlayerGroupA.length() > 0 )
          sText +=
          "["+Text.Get("&MenuChampionshipsGroupB&")+"]"+" \n"+
          "  "+ GetGroupPrevMatch( 1, "  " )+" \n";

        if( sPlayerGroupB.length() > 0 )
              sText +=
						"["+Text.Get("&MenuChampionshipsGroupB&")+"]"+sPlayerGroupB+" \n"+
              "  "+ GetGroupPrevMatch( 1, "  " )+" \n"+
              " \n";
        if( sPlayerGroupB.length() > 0 )
          sText +=
          "["+Text.Get("&MenuChampionshipsGroupA&")+"]"+" \n"+
              "  "+GetGroupPrevMatch( 0, "  " )+" \n";

          sText +=
						"["+Text.Get("&MenuChampionshipsGroupC&")+"]"+" \n"+
	          "  "+GetGroupPrevMatch( 2, "  " )+" \n"+

						"["+Text.Get("&MenuChampionshipsGroupD&")+"]"+" \n"+
	          "  "+GetGroupPrevMatch( 3, "  " );

        m_cInfo.SetText(sText);






			}
			else
			{
				// When there is no next match, the title and info text keep their previous
				// contents.
				if(ch.GetNextMatch()!=null)
         {
            ETeams.GetTeamData(ch.GetNextMatch().m_nTeamHost);
           ETeams.GetTeamData(ch.GetNextMatch().m_nTeamGuest);
            m_cInfoTitle.SetText(
              Text.Get("&MenuChampionshipsInfoTitle1&")+
              String.valueOf( ch.m_nCurGroupMatch + 1 ) +
              Text.Get("&MenuChampionshipsInfoTitle2&")+
              String.valueOf( ch.m_nMaxGroupMatch + 1 )
            );

           String sText =
            Text.Get("&MenuChampionshipsInfoExplanation&")+" \n"+
            " \n"+
            Text.Get("&MenuChampionshipsInfoNowPlaying&")+" \n"+
            " \n";

           if( sPlayerGroupA.length() > 0 )
          sText +=
						"["+Text.Get("&MenuChampionshipsGroupA&")+"]"+sPlayerGroupA+" \n"+
              "  "+ GetGroupCurMatch( 0, "  " )+" \n"+
              " \n";

        if( sPlayerGroupA.length() > 0 )
          sText +=
          "["+Text.Get("&MenuChampionshipsGroupB&")+"]"+" \n"+
          "  "+ GetGroupCurMatch( 1, "  " )+" \n";

        if( sPlayerGroupB.length() > 0 )
              sText +=
						"["+Text.Get("&MenuChampionshipsGroupB&")+"]"+sPlayerGroupB+" \n"+
              "  "+ GetGroupCurMatch( 1, "  " )+" \n"+
              " \n";
        if( sPlayerGroupB.length() > 0 )
          sText +=
          "["+Text.Get("&MenuChampionshipsGroupA&")+"]"+" \n"+
              "  "+GetGroupCurMatch( 0, "  " )+" \n";

           sText +=
						"["+Text.Get("&MenuChampionshipsGroupC&")+"]"+" \n"+
	          "  "+GetGroupCurMatch( 2, "  " )+" \n"+

						"["+Text.Get("&MenuChampionshipsGroupD&")+"]"+" \n"+
	          "  "+GetGroupCurMatch( 3, "  " );

            m_cInfo.SetText(sText);


				}
				}


    if( ch == null )
      Tools.CrashLogError( "MenuChampionships.Show() brak obiektu mistrzostw w playerze");

    // Refreshes all 12 rows, three per group, from the team records for each group and position.
    for( int nGroup = 0; nGroup < 4; nGroup++ )
    	for( int i = 0; i < 3; i++ )
    	{
    		Championships.TeamRecord record = ch.GetTeamRecord( nGroup, i );
    	  SetTeamInfo( nGroup, i, record.m_nTeam, record.m_nPoints );
      }

    m_sTitle = Championships.GetCupName( ch.m_nCurChampionships );

    // After a loss, OK is relabelled as Menu and Back is hidden, so the only way out is OnOK's
    // restart branch.
    if( m_nResult == Championships._RESULT_FAILURE )
    {
    	//przegrales, nastepuje reset przy klikaniu OK
			//sound
      ((SoccerMainMenuModule)GetModule()).PlayMusic();
      ( (UIButton) GetElem(OK) ).SetText( Text.Get("&MenuMenu&"));

    	GetElem( BACK ).Hide();

    	ShowInfoScreen(Text.Get("&MenuChampionshipsInfoLost&"));
    }
    else
    {
    	( (UIButton) GetElem(OK) ).SetText( Text.Get("&MenuOK&"));

    	GetElem( BACK ).Show();

      // When the group stage is won, the overlay announces the finals, and the next OK moves to
      // the elimination screen.
      if( m_nResult == Championships._RESULT_NEXT_PHASE_ELIM )
      {
      	ShowInfoScreen(Text.Get("&MenuChampionshipsInfoFinals&"));
      }
    }

    super.Show();
    }

  /**
   * Only two formats are available here; the abbreviated one is used without a further width
   * check.
   */
  String GetGroupCurMatch( int nGroup, String sPrefix )
  {
    float fInfoWidth = m_cInfo.GetSize().fX;

    Championships ch = GetChampionships();
    String sMatch = ch.GetGroupCurMatch( nGroup ).toStringBeforeMatch();

    if( m_cInfo.GetTextExtent( sPrefix + sMatch ).fX >= fInfoWidth - 5 )
      sMatch = ch.GetGroupCurMatch( nGroup ).toStringBeforeMatchAbr();

    return sMatch;
  }

  /* **************************************************************************************
  *  FUNCTION: OnCreate
  ******************************************************************************************/
  public void OnCreate(){
    super.OnCreate();
    }


  /* **************************************************************************************
  *  FUNCTION: GetChampionships
  ******************************************************************************************/
  Championships GetChampionships()
  {
      // Read from the current player on every call, so each method sees that player's championship
      // state.
      return CoreLogic.GetPlayer().m_cChampionships;
  }
  /**
   * One row of a group table: logo, short team name and points.
   */
  public class TeamInfo
  {

    UIWindowBlinking m_cLogo	=	null;
    UIStatic m_cName	=	null;
    UIStatic m_cScore	=	null;

    TeamInfo( UIStatic cName, UIWindowBlinking cLogo, UIStatic cScore )
    {
      m_cLogo = cLogo;
      m_cName = cName;
      m_cScore = cScore;
    }

    void SetInfo( int nTeam, int nScore )
    {
      TeamData data = ETeams.GetTeamData( nTeam );

      m_cLogo.SetTexture( data.m_cLogo );
      m_cName.SetText( data.m_sNameAbr );
      m_cScore.SetText( String.valueOf( nScore ) );

      // A logo blinks when the team's m_nAnimalType equals the player's team index, and that logo
      // is recorded in the shared m_cOneBlinking. All other logos stop blinking; if no team in the
      // table matches, m_cOneBlinking keeps its previous value.
      if( data.m_nAnimalType == GetChampionships().m_nPlayerTeam )
      {
    	  m_cOneBlinking = m_cLogo;
    		m_cLogo.Blink();
      }
      else
      	m_cLogo.EndBlink();
    }
  }

  }
