//-----------------------------------------------------------------------------
//	MenuMultiplayerLeague		
//-----------------------------------------------------------------------------
public class MenuMultiplayerLeague extends SoccerUserInterface {

	// ---------------------------------------------------------------------		
	//	NESTED CLASS: 	TeamInfo
	// ---------------------------------------------------------------------		
	public class TeamInfo
	{
		/**
		 * One row of the league table, wrapping the logo, name and score widgets that FillTeamTab
		 * looks up in the teams frame for one table position.
		 */
		UIWindowBlinking	m_cLogo = null;
		UIStatic			m_cName	= null;
		UIStatic			m_cScore = null;

		TeamInfo(UIStatic cName,UIWindowBlinking cLogo,UIStatic cScore)
		{
			m_cLogo	  = cLogo;
			m_cName   = cName;
			m_cScore = cScore;
		}
		
		void Blink()
		{
			m_cLogo.Blink();
		}
		/**
		 * With a record, it shows the team's logo, the short team name followed by the player name
		 * in brackets, and the points; with null it only hides the score, so the name and logo
		 * from an earlier call stay as they were.
		 */
		void SetInfo(MenuMultiplayer.MpTeamRecord cTeam) 
		{
			if (cTeam!= null) {
				m_cScore.Show();
				m_cLogo.SetTexture(cTeam.GetTeamData().m_cLogo);
				m_cName.SetText(cTeam.GetTeamData().m_sNameAbr + " ("+cTeam.m_sPlayerName+")");
				m_cScore.SetText(String.valueOf(cTeam.m_nPoints));
			}
			else {
				m_cScore.Hide();
			}
		}
		void EndBlink()
		{
			m_cLogo.EndBlink();
		}
	};
	
	// ---------------------------------------------------------------------		
	//	COMMAND	IDs	
	// ---------------------------------------------------------------------		
	static final String BACK	= "ID_BACK";
	/**
	 * Element ids of the two buttons; OnUICommand maps them to ID_BACK and ID_OK.
	 */
	static final String OK			= "ID_OK";

	static final int	ID_BACK	= 1100;
	static final int	ID_OK	= 1101;

	TeamInfo[] 		 m_tTeamWindows		= new TeamInfo[6];		//	Temporary Array for temp windows
	/**
	 * Fifteen slots is the number of games in a round robin of six teams (6*5/2), which is also
	 * the number of rows in the table.
	 */
	UIStaticBlinking [] m_tMatchWindows	= new UIStaticBlinking[15]; //	Temporary Array for temp windows
	/**
	 * Team numbers in these matches are positions in m_vTeams, not in the sorted vector.
	 */
	MatchData[]	 	 m_tMatches			= new MatchData[15];
	MatchData		 m_cCurMatch		= null;	
	java.util.Vector				 m_vTeams 	= null;
	/**
	 * Holds the same record objects as m_vTeams, so points added through GetTeam also show up here
	 * after sorting.
	 */
	java.util.Vector				 m_vTeamsSorted = new java.util.Vector();
	UIStatic							 m_cInfo = null;
	UIStatic							 m_cInfoTitle = null;	
	UIWindow						 m_cTeamsFrame = null;	
	
	/**
	 * Index of the next match to play; reaching m_nMatches means the league is finished.
	 */
	int									m_nCurMatch = 0;
	int									m_nMatches = 0;
	
	//---------------------------------------------------------------------		
	//	// Ok pressed 
	//---------------------------------------------------------------------		
	void OnOK()
	{
		// if no matches 
		if (m_nCurMatch>=m_nMatches) 
		{
			// set matches
			for (int i=0;i<m_nMatches;i++) 
			{	
				// Once every match has been played, the same fixture list is replayed as a rematch
				// with results cleared and home and away swapped. Team points are not cleared
				// here.
				m_tMatches[i].ResetResults();
				m_tMatches[i].SwitchSides();
				m_nCurMatch = 0;
				Show();
			}
			for (int i=0;i<m_tTeamWindows.length;i++) 
			{
				m_tTeamWindows[i].EndBlink();
			}
			return;
		}
		// The static Match.m_cMatchData set by PlayMatch is how Show later learns the result when
		// this screen is shown again.
		m_cCurMatch = m_tMatches[m_nCurMatch];
		if (m_cCurMatch!=null) 
		{
			PlayMatch(m_cCurMatch);
		}
	}

	//---------------------------------------------------------------------		
	//	//	Back Button pressed 
	//---------------------------------------------------------------------		
	void OnBack()
	{		
		((SoccerMainMenuModule)GetModule()).GetUI(SoccerMainMenuModule._UI_MULTIPLAYER).Reset();	
		((SoccerMainMenuModule)GetModule()).ShowUI(SoccerMainMenuModule._UI_MULTIPLAYER);
	}

	void OnKeyPressed(int nKey, char cAscii)
	{
		switch (nKey)
		{
			// In debug builds, this one key code writes the player list and the fixtures to the
			// crash log.
			case	157	:	if (SoccerGame.m_bDebug)GameObject.CrashLog(toStringData());break;
			default: break;
		}		
	}

	//---------------------------------------------------------------------		
	//	// Set players from list of teams		
	//---------------------------------------------------------------------		
	void SetPlayers(java.util.Vector vTeams) // set list of teams
	{
		// This method appends to m_vTeamsSorted and keeps counting from m_nMatches, so Reset must
		// clear both before a new league starts.
		m_vTeams	= vTeams;
		// copy to sort vector
		for (int i=0;i<vTeams.size();i++) 
		{
			m_vTeamsSorted.addElement(vTeams.elementAt(i));
		}
		java.util.Vector vMatches = new java.util.Vector();
		MenuMultiplayer.MpTeamRecord cTeam1 = null;
		MenuMultiplayer.MpTeamRecord cTeam2 = null;
		// generate matches
		int nTeams = m_vTeamsSorted.size();
		// Pairs are built by gap i between positions. For example, with 3 teams gap 1 gives (0,1)
		// and (1,2), and gap 2 gives (0,2), so each pair plays once. Six teams fill all 15 slots,
		// and a seventh team would need more slots than the array has.
		for (int i=1;i<nTeams;i++) 
		{
			for (int j=0;j<nTeams;j++) 
			{
				int nTeam1 = j;
				int nTeam2 = j+i;
				if (nTeam2<nTeams) 
				{
					m_tMatches[m_nMatches] = new MatchData(nTeam1,nTeam2);
					m_tMatches[m_nMatches].RandomizeSides();
					m_nMatches++;
				}
			}
		}
		if (SoccerGame.m_bDebug)GameObject.CrashLog(toStringData());
	}

	//---------------------------------------------------------------------		
	//	UI Menu Multiplayer Constructor
	//---------------------------------------------------------------------		
	MenuMultiplayerLeague()
	{ 			
		// Three screen script paths handed to the base class through m_sFiles.
		m_sFiles = new String[3];
		m_sFiles[0] = "data\\menu\\scr\\MultiplayerLeague640.scr";
		m_sFiles[1] = "data\\menu\\scr\\MultiplayerLeague.scr";
		m_sFiles[2] = "data\\menu\\scr\\MultiplayerLeague1024.scr";
	}

	void OnUICommand(UIWindow cSender, int nCommand)
	{
	
		super.OnUICommand(cSender,nCommand);

		// double click
		if (nCommand == 1)
		{
			GameObject.LogLine("-i-- Double Click -----" + cSender.m_sId);
		}

		// left click
		if (nCommand == 0) 
		{
			int nID =-1;
			if (cSender.m_sId.equals(BACK)) nID = ID_BACK;
			if (cSender.m_sId.equals(OK	)) nID = ID_OK;
			// Ids other than back and OK reach the module as -1.
			if (GetModule() != null) // only when running inside a module
			{
				switch (nID)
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
		} //	END LEFT_CLICK	
	}

	void FillTeamTab()
	{
		// Row n of the table uses the elements with suffix n+1. m_cTeamsFrame must already be set,
		// which OnInit does first.
		m_tTeamWindows[0] = new TeamInfo((UIStatic)m_cTeamsFrame.GetElem("ID_NAME_1"),(UIWindowBlinking)m_cTeamsFrame.GetElem("ID_LOGO_1"),(UIStatic)m_cTeamsFrame.GetElem("ID_SCORE_1"));
		m_tTeamWindows[1] = new TeamInfo((UIStatic)m_cTeamsFrame.GetElem("ID_NAME_2"),(UIWindowBlinking)m_cTeamsFrame.GetElem("ID_LOGO_2"),(UIStatic)m_cTeamsFrame.GetElem("ID_SCORE_2"));
		m_tTeamWindows[2] = new TeamInfo((UIStatic)m_cTeamsFrame.GetElem("ID_NAME_3"),(UIWindowBlinking)m_cTeamsFrame.GetElem("ID_LOGO_3"),(UIStatic)m_cTeamsFrame.GetElem("ID_SCORE_3"));
		m_tTeamWindows[3] = new TeamInfo((UIStatic)m_cTeamsFrame.GetElem("ID_NAME_4"),(UIWindowBlinking)m_cTeamsFrame.GetElem("ID_LOGO_4"),(UIStatic)m_cTeamsFrame.GetElem("ID_SCORE_4"));
		m_tTeamWindows[4] = new TeamInfo((UIStatic)m_cTeamsFrame.GetElem("ID_NAME_5"),(UIWindowBlinking)m_cTeamsFrame.GetElem("ID_LOGO_5"),(UIStatic)m_cTeamsFrame.GetElem("ID_SCORE_5"));
		m_tTeamWindows[5] = new TeamInfo((UIStatic)m_cTeamsFrame.GetElem("ID_NAME_6"),(UIWindowBlinking)m_cTeamsFrame.GetElem("ID_LOGO_6"),(UIStatic)m_cTeamsFrame.GetElem("ID_SCORE_6"));
	}
	
	void PlayMatch(MatchData cMatch)
	{
		if (cMatch == null) {Tools.CrashLogError("MenuMultiplayerLeague.PlayMatch cMatch == null");}
		Match.m_cMatchData = cMatch;
		if (SoccerGame.m_bDebug)GameObject.CrashLog("Setting Match.m_cMatchData to " +cMatch+"\n");
		// The host becomes the left team, and the host's animal type chooses the home field used
		// as the next level.
		CoreLogic.m_cTeamDataLeft	= GetTeam(cMatch.m_nTeamHost).GetTeamData();
		CoreLogic.m_cTeamDataRight = GetTeam(cMatch.m_nTeamGuest).GetTeamData();
		int nLevel = ETeams.GetHomeField(CoreLogic.m_cTeamDataLeft.m_nAnimalType);		
		CoreLogic.m_nNextLevel = nLevel;
		((SoccerMainMenuModule)GetModule()).ShowUI(SoccerMainMenuModule._UI_PRE_MATCH);			
	}

	/**
	 * Match lines resolve their team numbers through GetTeam, so m_vTeams must be set whenever a
	 * match exists.
	 */
	String toStringData()
	{
		String s= "Multiplayer players :\n";
		for (int i=0;i<m_vTeamsSorted.size();i++)
		{
			s+= ((MenuMultiplayer.MpTeamRecord)m_vTeamsSorted.elementAt(i)).m_sPlayerName+"\n";
		}
		s+= "\nand matches :\n";
		for (int i=0;i<m_tMatches.length;i++)
		{
			MatchData match = m_tMatches[i];
			if (match!=null) 
			{
				String player1 = GetTeam(match.m_nTeamHost).m_sPlayerName;
				String player2 = GetTeam(match.m_nTeamGuest).m_sPlayerName;
				s+=player1+" vs "+player2+"\n";
			}
		}
		return s;
	}
	void Reset()
	{
		m_cCurMatch  = null;	
		m_nCurMatch = 0;
		m_nMatches = 0;
		m_vTeams 	= null;
		m_vTeamsSorted.removeAllElements();
		for (int i=0;i<m_tTeamWindows.length;i++) 
		{
			// Requires OnInit to have filled m_tTeamWindows, otherwise the loop dereferences null
			// entries.
			m_tTeamWindows[i].EndBlink();
		}
		for (int i=0;i<m_tMatches.length;i++) 
		{
			m_tMatches[i] = null;
		}
	}
	public void OnInit()
	{
		// The info and teams frames must be fetched before the two Fill calls, because both look
		// up their elements inside these frames.
		super.OnInit();	
		m_cInfo = (UIStatic)GetElem("ID_INFO");
		m_cInfoTitle = (UIStatic)GetElem("ID_INFO_FRAME");
		m_cTeamsFrame = GetElem("ID_TEAMS");
		AddToSlideIn((UIButton)GetElem(BACK));	
		AddToSlideIn((UIButton)GetElem(OK));
		FillTeamTab();
		FillMatchWindowsTab();
		ProcessKb(true);
	}
	
	MenuMultiplayer.MpTeamRecord GetTeam(int nTeam)
	{
		// An index past the end gives null; callers dereference the result without checking, so
		// team numbers must stay below the team count.
		if (nTeam<m_vTeams.size()) 
		{
			return (MenuMultiplayer.MpTeamRecord)m_vTeams.elementAt(nTeam);
		}

		return null;
	}	
	
	/**
	 * Selection sort by points, highest first. With a strict comparison the first of several tied
	 * teams is moved forward, so ties keep their earlier order. Starting nMax at -1 lets a team
	 * with 0 points be picked. For example, points [1,4,4] become [4,1,4] and then [4,4,1].
	 */
	void SortTeams()
	{
		MenuMultiplayer.MpTeamRecord team = null;
		MenuMultiplayer.MpTeamRecord teamMax = null;
		int nSize = m_vTeamsSorted.size();
		int nMax = -1;		
		for (int i=0; i<nSize; i++) 
		{
			nMax = -1;
			for (int j=i; j<nSize; j++) 
			{
				team = (MenuMultiplayer.MpTeamRecord)m_vTeamsSorted.elementAt(j);
				int nScore = team.m_nPoints;
				if (nScore>nMax) 
				{
					teamMax = team;
					nMax = nScore;
				}
			}
			// Remove and reinsert moves the best remaining team into slot i.
			m_vTeamsSorted.removeElement(teamMax);
			m_vTeamsSorted.insertElementAt(teamMax,i);
		}
	}


	public void Hide()
	{		
		super.Hide();
	}

	void SetTeamInfo(int nTeamPos, MenuMultiplayer.MpTeamRecord cTeam)
	{
			m_tTeamWindows[nTeamPos].SetInfo(cTeam);
	}

	void ShowMatches()
	{
		MenuMultiplayer.MpTeamRecord cTeam1 = null;
		MenuMultiplayer.MpTeamRecord cTeam2 = null;
		MatchData cMatch    = null; 

		// cTeam1 and cTeam2 are only read for i below m_nMatches, where the match slot is filled.
		for (int i=0;i<15;i++) 
		{
			cMatch = m_tMatches[i];
			if (cMatch!=null) 
			{
				cTeam1 = GetTeam(cMatch.m_nTeamHost);
				cTeam2 = GetTeam(cMatch.m_nTeamGuest);
			}
			m_tMatchWindows[i].Show();
			if (i==m_nCurMatch) {
				m_tMatchWindows[i].BlinkText();
			}
			else
			{
				m_tMatchWindows[i].EndBlinkText();
			}
			// Played matches show the score, and the current and upcoming ones show both player
			// names joined by a localized phrase. Rows past the fixture count are hidden.
			if (i<m_nCurMatch) {
				m_tMatchWindows[i].SetText(cTeam1.m_sPlayerName +" "+ 
										   cMatch.m_nGoalsHost + " : "+
										   cMatch.m_nGoalsGuest+" "+
										   cTeam2.m_sPlayerName );
			}
			if (i>=m_nCurMatch && i<m_nMatches) 
			{
				m_tMatchWindows[i].SetText(cTeam1.m_sPlayerName +Text.Get("&NowPlayingAnd&")+ 										   
										   cTeam2.m_sPlayerName );
			}
			if (i>=m_nMatches) 
			{
				m_tMatchWindows[i].Hide();
			}
		}
	}
	
	public void Show()
	{
		m_sTitle = "";
		// A finished match is scored on return: a draw gives both teams 1 point, and a win gives
		// the winner 3 points. For example, 2:2 adds 1 each, and 3:1 adds 3 to the host. Clearing
		// the static afterwards keeps a later Show from counting the same result again.
		if (Match.m_cMatchData!=null) 
		{
			MatchData cMatchData = Match.m_cMatchData;
			if (cMatchData.m_nGoalsHost == cMatchData.m_nGoalsGuest) 
			{
				GetTeam(cMatchData.m_nTeamHost).m_nPoints++;
				GetTeam(cMatchData.m_nTeamGuest).m_nPoints++;
			}
			if (cMatchData.m_nGoalsHost > cMatchData.m_nGoalsGuest) 
			{
				GetTeam(cMatchData.m_nTeamHost).m_nPoints+=3;
			}
			if (cMatchData.m_nGoalsHost < cMatchData.m_nGoalsGuest) 
			{
				GetTeam(cMatchData.m_nTeamGuest).m_nPoints+=3;
			}
			Match.m_cMatchData = null;
			m_nCurMatch++;
		}
		// The match number shown is 1-based and capped at the total. For example, with 3 matches
		// and m_nCurMatch 3 it shows 3 of 3, not 4.
		int nMatch = m_nCurMatch+1;
		if (nMatch>m_nMatches) {nMatch--;}
		m_cInfoTitle.SetText(Text.Get("&MenuMultiplayerLeagueInfoTitle1&")+nMatch+Text.Get("&MenuMultiplayerLeagueInfoTitle2&")+m_nMatches);
		// After the last match the OK button starts a rematch, which OnOK handles.
		if (m_nCurMatch>=m_nMatches) 
		{
			((UIButton)GetElem(OK)).SetText(Text.Get("&MenuMultiplayerLeagueRematch&"));
		}
		else
		{
			((UIButton)GetElem(OK)).SetText(Text.Get("&MenuOK&"));
		}
		// Sorting must come before ShowTeams, since that method reads the leader from the front of
		// the sorted vector.
		SortTeams();
		ShowTeams();
		ShowMatches();
		super.Show();
	}
	
	public void OnCreate()
	{
		super.OnCreate();

	}

	void FillMatchWindowsTab()
	{
		
		m_tMatchWindows[0] = (UIStaticBlinking)m_cInfo.GetElem("ID_MATCH_1");
		m_tMatchWindows[1] = (UIStaticBlinking)m_cInfo.GetElem("ID_MATCH_2");
		m_tMatchWindows[2] = (UIStaticBlinking)m_cInfo.GetElem("ID_MATCH_3");
		m_tMatchWindows[3] = (UIStaticBlinking)m_cInfo.GetElem("ID_MATCH_4");
		m_tMatchWindows[4] = (UIStaticBlinking)m_cInfo.GetElem("ID_MATCH_5");
		m_tMatchWindows[5] = (UIStaticBlinking)m_cInfo.GetElem("ID_MATCH_6");
		m_tMatchWindows[6] = (UIStaticBlinking)m_cInfo.GetElem("ID_MATCH_7");
		m_tMatchWindows[7] = (UIStaticBlinking)m_cInfo.GetElem("ID_MATCH_8");
		m_tMatchWindows[8] = (UIStaticBlinking)m_cInfo.GetElem("ID_MATCH_9");
		m_tMatchWindows[9] = (UIStaticBlinking)m_cInfo.GetElem("ID_MATCH_10");
		m_tMatchWindows[10] = (UIStaticBlinking)m_cInfo.GetElem("ID_MATCH_11");
		m_tMatchWindows[11] = (UIStaticBlinking)m_cInfo.GetElem("ID_MATCH_12");
		m_tMatchWindows[12] = (UIStaticBlinking)m_cInfo.GetElem("ID_MATCH_13");
		m_tMatchWindows[13] = (UIStaticBlinking)m_cInfo.GetElem("ID_MATCH_14");
		m_tMatchWindows[14] = (UIStaticBlinking)m_cInfo.GetElem("ID_MATCH_15");
	}

	void ShowTeams()
	{
		MenuMultiplayer.MpTeamRecord team = null;
		int nTeamCount = m_vTeamsSorted.size();
		// Teams beyond the count get null, which only hides that row's score.
		int nMaxTeams = 6;
		for (int i=0;i<nMaxTeams;i++) 
		{
			if (i<nTeamCount)
			{
				team = (MenuMultiplayer.MpTeamRecord)m_vTeamsSorted.elementAt(i);
				SetTeamInfo(i,team);
			}
			else
			{
				SetTeamInfo(i,null);
			}
		}
		// Reading element 0 assumes at least one team has been set.
		int nMaxPoints = ((MenuMultiplayer.MpTeamRecord)m_vTeamsSorted.elementAt(0)).m_nPoints;		
		// league finished: blink the leaders
		if (m_nCurMatch>=m_nMatches) 
		{
			// Every team tied on the top score blinks, so a shared first place highlights all
			// leaders.
			for (int i=0;i<nTeamCount;i++) 
			{
				if (((MenuMultiplayer.MpTeamRecord)m_vTeamsSorted.elementAt(i)).m_nPoints == nMaxPoints) {
					m_tTeamWindows[i].Blink();
				}
			}
			
		}
	}

	/**
	 * Reads the championships object of the current player from CoreLogic.
	 */
	Championships GetChampionships()
	{
		return CoreLogic.GetPlayer().m_cChampionships;
	}


}
