/*
 * Runs one championship for the player's team: Reset draws four groups of three teams with six
 * fixtures each, and ReportMatchEnd takes each finished player match, scores it, simulates the
 * ties the player is not in, and moves m_nPhase from qualifications through eliminations and
 * semifinal to the final. UpdateData builds the knockout pairings from the sorted group tables and
 * points m_cNextMatch at the fixture the player plays next, which GetNextMatch hands out.
 * Simulated results are steered so the team in m_nFinalOpponent never loses a group match, and
 * knockout ties it plays have their results switched when it did not win. NextChampionship unlocks
 * rewards and moves to the next of seven cups. Save and Load write and read all of this state in
 * one fixed order bracketed by stream markers.
 */
import java.io.IOException;

public class Championships extends GameObject
{
	/////////////////////////////////////////
	static final int	m_nFinalOpponents[] = {
		0,
		1,
		3,
		6,
		5,
		7,
		-1,
		};
	
	static final int	m_nAvailableTeams[] = {
		2,
		4,
		10,
		8,
		9,
		11,
		};

	/**
	 * Cup indices 0 to 6; the two name tables below have one entry per index, and
	 * m_nCurChampionships cycles through the same range in NextChampionship.
	 */
	static final int	_CUP_1_UPC			= 0,
						_CUP_2_PSFC			= _CUP_1_UPC +1,
						_CUP_3_OPST			= _CUP_2_PSFC +1,
						_CUP_4_APSSC		= _CUP_3_OPST +1,
						_CUP_5_PCSC			= _CUP_4_APSSC +1,
						_CUP_6_OCCC			= _CUP_5_PCSC +1,
						_CUP_7_ASPT			= _CUP_6_OCCC +1;

	/**
	 * Commentary sound path per cup, indexed like m_sCupNames; GetCupNameWav does no range check,
	 * so nCup must lie in 0 to 6.
	 */
	static final String	m_sCupNamesWav[] =
		{
			"data/sounds/commentary/" + "105.wav",
			"data/sounds/commentary/" + "106.wav",
			"data/sounds/commentary/" + "107.wav",
			"data/sounds/commentary/" + "108.wav",
			"data/sounds/commentary/" + "109.wav",
			"data/sounds/commentary/" + "110.wav",
			"data/sounds/commentary/" + "111.wav",
		};

	/**
	 * Text keys resolved through Text.Get in GetCupName, seven entries matching the cup constants.
	 */
	static final String	m_sCupNames[] =
	{
		"&CupName1&",
		"&CupName2&",
		"&CupName3&",
		"&CupName4&",
		"&CupName5&",
		"&CupName6&",
		"&CupName7&",
	};

	
	/**
	 * Debug labels indexed by the _RESULT_ codes below, so both lists must keep the same order;
	 * GetResultString handles the -1 code separately.
	 */
	String sResultStrings[] = {
		"_RESULT_FAILURE",
		"_RESULT_NEXT_PHASE_ELIM",
		"_RESULT_NEXT_PHASE_SEMI",
		"_RESULT_NEXT_PHASE_FINAL",
		"_RESULT_NEXT_PHASE_VICTORY",
		"_RESULT_REPLAY_MATCH",
		};

	//Points
	static final int	_POINTS_WIN		= 3,
						_POINTS_DRAW	= 1;

	///////////////////////////////////////
	
	//Phases
	static final int	_PHASE_QUALIFICATIONS	= 0,
						_PHASE_ELIMINATIONS		= _PHASE_QUALIFICATIONS +1,
						_PHASE_SEMIFINAL		= _PHASE_ELIMINATIONS +1,
						_PHASE_FINAL			= _PHASE_SEMIFINAL +1;

	/**
	 * Return codes of ReportMatchEnd, which returns -1, outside this range, while group fixtures
	 * remain or for an unknown phase.
	 */
	static final int	_RESULT_FAILURE				= 0,
						_RESULT_NEXT_PHASE_ELIM		= _RESULT_FAILURE +1,
						_RESULT_NEXT_PHASE_SEMI		= _RESULT_NEXT_PHASE_ELIM +1,
						_RESULT_NEXT_PHASE_FINAL	= _RESULT_NEXT_PHASE_SEMI +1,
						_RESULT_NEXT_PHASE_VICTORY	= _RESULT_NEXT_PHASE_FINAL +1,
						_RESULT_REPLAY_MATCH		= _RESULT_NEXT_PHASE_VICTORY +1;

	/**
	 * Advanced only by NextPhase; after a loss it stays put while UpdateData is still called with
	 * the following phase to fill in the rest of the bracket.
	 */
	int m_nPhase = _PHASE_QUALIFICATIONS;

	/**
	 * Both are set by Reset and persisted by Save; m_nPlayerTeam is compared against the MatchData
	 * team fields throughout.
	 */
	int m_nPlayerTeam = -1, 
	m_nPlayerTeamClothes = -1;
	/**
	 * The player's record inside its group vector, used by reference with indexOf and
	 * removeElement, so it must be the same object the group holds; Reset and LoadGroup both
	 * re-point it.
	 */
	TeamRecord	m_cPlayerTeam;
	
	// ---------------------------------------
	// m_nPlayerGroup
	// ---------------------------------------
	static final int	_GROUP_A	= 0,
						_GROUP_B	= _GROUP_A + 1,
						_GROUP_C	= _GROUP_B + 1,
						_GROUP_D	= _GROUP_C + 1;

	/**
	 * Stays -1 until Reset draws the player's record into group A or B, and is only assigned
	 * there.
	 */
	int	m_nPlayerGroup	= -1;
	/**
	 * Group vectors hold TeamRecords reordered in place by SortGroup so index 0 is the leader;
	 * each matches vector holds the six fixtures from DrawMatches, indexed by m_nCurGroupMatch.
	 */
	java.util.Vector	m_vGroupA = new java.util.Vector(),
						m_vGroupB = new java.util.Vector(),
						m_vGroupC = new java.util.Vector(),
						m_vGroupD = new java.util.Vector(),
						m_vGroupAMatches = new java.util.Vector(),
						m_vGroupBMatches = new java.util.Vector(),
						m_vGroupCMatches = new java.util.Vector(),
						m_vGroupDMatches = new java.util.Vector();
	
	/**
	 * Eliminations pair the first of one group with the second of another, semis take their
	 * winners, the final takes the semi winners. m_cNextMatch aliases one of these fields or is
	 * null, and code compares it by reference, so it must never be a separate copy.
	 */
	MatchData
		m_cElimA1B2 = null,
		m_cElimA2B1 = null,
		m_cElimC1D2 = null,
		m_cElimC2D1 = null,
		
		m_cSemi1 = null,
		m_cSemi2 = null,
		m_cFinal = null,
		
		m_cNextMatch = null;		
	
	/**
	 * Every TeamRecord, including teams outside the four groups; FindTeamRecord searches it so
	 * points land on the same objects the groups hold.
	 */
	java.util.Vector	m_vAllTeams = new java.util.Vector();
	/**
	 * Team favoured by UpdateOtherGroupsScores and RandomizeElimMatch; -1 means none, and
	 * NextChampionship unlocks this team when it is set.
	 */
	int	m_nFinalOpponent	= -1;
	/**
	 * Index of the next group fixture, 0 to 6; the player's group and the simulated groups advance
	 * on the same index, so all groups play fixture n together.
	 */
	int	m_nCurGroupMatch	= 0;
	/**
	 * Last fixture index, not the count: six fixtures are played, and the group stage ends once
	 * m_nCurGroupMatch passes this value.
	 */
	final int	m_nMaxGroupMatch = 5;
	
	int	m_nCurChampionships = 0;
	/**
	 * True when a fresh draw is due; Reset clears it, NextChampionship and RestartChampionship set
	 * it, and IsChampionshipInProgress reports its inverse.
	 */
	boolean	m_bStartNextChampionships = true;
	/**
	 * Set when a knockout match ends level so the same m_cNextMatch is replayed; while set, the
	 * other knockout ties keep their first simulated results.
	 */
	boolean m_bIsReplayingMatch = false;
	/**
	 * Set to the player's team when m_nCurChampionships reaches 6, then refreshed on each later
	 * NextChampionship call that does not wrap the index.
	 */
	int		m_nPrevChampWinner = -1;
		
	///////////////////////////////////////
	//----------------------------------------
	public class TeamRecord
	{
		/**
		 * Group points, 3 per win and 1 per draw through ApplyMatchResult; SortGroup orders by
		 * this value.
		 */
		int m_nPoints = 0;
		int m_nTeam = -1;
		int m_nCurrMatch = 0;
		
		/**
		 * m_nTeam must be a valid index into EAnimals.m_sNames, so a record from the no-argument
		 * constructor must be loaded before it is printed.
		 */
		public String toString()
		{
			return EAnimals.m_sNames[m_nTeam] + " " + m_nPoints + " points";
		}
		
		TeamRecord(int nTeam)
		{
			m_nTeam = nTeam;
		}

		/**
		 * Used by LoadGroup, which fills the fields through Load straight after.
		 */
		TeamRecord()
		{
		}
		
		/**
		 * Reads three ints between markers 9000 and 9100 in the order Save writes them; returns
		 * false on a wrong marker or IOException, with any fields already read left changed.
		 */
		boolean Load(Stream s)
		{
		try
			{
		    if( !s.ReadMarker( 9000 ) ) return false;
		    
		    m_nPoints = s.in.readInt();
		    m_nTeam = s.in.readInt();
		    m_nCurrMatch = s.in.readInt();
			
			return s.ReadMarker( 9100 );
			}
			catch( IOException e )
				{
				LogLine( "Championships::Load() - IOException" );
				return false;
			}
		}
		
		/**
		 * An IOException is only logged, so the caller cannot tell that the write failed.
		 */
		void Save(Stream s)
		{
		try
			{
		    s.WriteMarker( 9000 );
		    
		    s.out.writeInt( m_nPoints );
		    s.out.writeInt( m_nTeam );
		    s.out.writeInt( m_nCurrMatch );

			s.WriteMarker( 9100 );
		    s.out.flush();		    
			}
			catch( IOException e )
				{
				LogLine( "Championships::Save() - IOException" );
				}
		}
	};

	//----------------------------------------
	// tworz mecze elimiacji i next match
	void NextPhase()
	{
		// Builds the fixtures of the phase just entered and sets m_cNextMatch when the player is
		// in one; every call follows a player win that moves the player on.
		m_nPhase++;
		UpdateData(m_nPhase);
	}
	
	//----------------------------------------
	// jesli nie wszystkie mecze to OK
	boolean IsGroupOK(int nGroup)
	{	
		// Rejects a simulated result only on the last fixture, index 5, checked before
		// ReportMatchEnd increments the counter, when places two and three are level, so a
		// simulated group never ends tied for the second qualifying place; points 6,3,3 are
		// rejected and re-rolled, 4,4,3 pass.
		if( m_nCurGroupMatch >= m_nMaxGroupMatch && AreScoresEqual(nGroup))
			return false;
		int GroupA = FindGroup(FindTeamRecord(m_nFinalOpponent));
		int GroupB = nGroup;
		if(Group(GroupA) == Group(GroupB))
		{
		}
		return true;
	}
	

	//----------------------------------------
	int ReportMatchEnd(MatchData cMatchData)
	{
		// Takes the player's finished match and returns a _RESULT_ code, or -1 when nothing is
		// decided yet; it also simulates the other ties, so it must be called once per played
		// match, with cMatchData normally being the fixture GetNextMatch returned.
		switch (m_nPhase)
		{
		// The player's result is scored, the other groups play the same fixture index, and the
		// counter moves on; after the sixth fixture the counter reads 6 and the standing decides,
		// while earlier fixtures break out and return -1.
		case _PHASE_QUALIFICATIONS:
			ApplyMatchResult(cMatchData);
			UpdateOtherGroupsScores();
			m_nCurGroupMatch++;

			//Sprawdziæ czy graliœmy ju¿ wszystkie mecze w grupie
			if(m_nCurGroupMatch > m_nMaxGroupMatch)
			{
				//Sprawdziæ czy awansowa³eœ
				if(Group(m_nPlayerGroup).indexOf(m_cPlayerTeam) < 2)
				{
					// indexOf < 2 relies on SortGroup having sorted the player's group inside
					// UpdateOtherGroupsScores, where ties on points put the player ahead.
					NextPhase();
					return _RESULT_NEXT_PHASE_ELIM;
				}
				else
				{
					// The phase stays at qualifications; the elimination fixtures are still
					// generated so the bracket has teams.
					UpdateData(m_nPhase + 1);
					
					return _RESULT_FAILURE;
				}
			}					
			break;
			
		case _PHASE_ELIMINATIONS:
			// The other elimination ties are simulated once per phase; on a replay they keep their
			// first results, and RandomizeElimMatch leaves the player's tie alone.
			if(!m_bIsReplayingMatch)
				RandomizeEliminationsResults();
			
			if(cMatchData.IsDraw())
			{
				//Powtórka
				m_bIsReplayingMatch = true;
				// Semis are rebuilt from current results; when the drawn tie is one of the A/B
				// eliminations, UpdateData leaves m_cNextMatch on it, so the same fixture is
				// replayed.
				UpdateData(m_nPhase + 1);
				return _RESULT_REPLAY_MATCH;
			}
			else
				m_bIsReplayingMatch = false;

			//Sprawdziæ czy awansowa³eœ
			
			if(cMatchData.m_nTeamHost == m_nPlayerTeam && cMatchData.m_nGoalsHost > cMatchData.m_nGoalsGuest)
			{
				NextPhase();
				return _RESULT_NEXT_PHASE_SEMI;
			}

			if(cMatchData.m_nTeamGuest == m_nPlayerTeam && cMatchData.m_nGoalsGuest > cMatchData.m_nGoalsHost)
			{
				NextPhase();
				return _RESULT_NEXT_PHASE_SEMI;
			}

			// The player lost; semis are still generated from the simulated winners while the
			// phase stays at eliminations.
			UpdateData(m_nPhase + 1);
			return _RESULT_FAILURE;
			

		case _PHASE_SEMIFINAL:
			// Only m_cSemi2 is simulated here, and RandomizeElimMatch still skips it if it is
			// m_cNextMatch.
			if(!m_bIsReplayingMatch)
				RandomizeElimMatch(m_cSemi2);
			
			if(cMatchData.IsDraw())
			{
				//Powtórka
				m_bIsReplayingMatch = true;
				// Builds the final; when the drawn semi is m_cSemi1, UpdateData does not move
				// m_cNextMatch, so the semifinal is replayed.
				UpdateData(m_nPhase + 1);
				return _RESULT_REPLAY_MATCH;
			}
			else
				m_bIsReplayingMatch = false;

			//Sprawdziæ czy awansowa³eœ
			if(cMatchData.IsWinner(m_nPlayerTeam))
			{
				NextPhase();
				return _RESULT_NEXT_PHASE_FINAL;
			}
			
			UpdateData(m_nPhase + 1);
			return _RESULT_FAILURE;
			
		case _PHASE_FINAL:
			// The win check comes before the draw check, and m_cFinal already exists, so nothing
			// is regenerated; a draw replays it through the unchanged m_cNextMatch.
			if( cMatchData.IsWinner(m_nPlayerTeam))
			{
				m_bIsReplayingMatch = false;
				return _RESULT_NEXT_PHASE_VICTORY;
			}
			
			if(cMatchData.IsDraw())
			{
				//Powtórka
				m_bIsReplayingMatch = true;
				return _RESULT_REPLAY_MATCH;
			}
			
			m_bIsReplayingMatch = false;
			return _RESULT_FAILURE;
			
		default:
			break;
		}

		// GetResultString shows this code as OK.
		return -1;
	}
	
	//---------------------------------------------------
	boolean Load(Stream s)
	{
	// Reads fields in exactly the order Save writes them; m_nPlayerTeam comes before the groups
	// because LoadGroup uses it to re-point m_cPlayerTeam. Returns false on a bad marker or
	// IOException, with fields read so far already replaced.
	try
		{
	    if( !s.ReadMarker( 7000 ) ) return false;
		

	    m_nPhase = s.in.readInt();
	    m_nPlayerTeam = s.in.readInt();
	    m_nPlayerTeamClothes = s.in.readInt();
	    m_nPlayerGroup = s.in.readInt();

	    m_nFinalOpponent = s.in.readInt();
	    m_nCurGroupMatch = s.in.readInt();
	    
	    m_nCurChampionships = s.in.readInt();
	    m_nPrevChampWinner = s.in.readInt();
	    m_bStartNextChampionships = s.in.readBoolean();
	    m_bIsReplayingMatch = s.in.readBoolean();
	    
    	// LoadGroup also appends each record to m_vAllTeams, which FindTeamRecord searches later.
    	m_vGroupA = LoadGroup(s);
    	m_vGroupB = LoadGroup(s);
    	m_vGroupC = LoadGroup(s);
    	m_vGroupD = LoadGroup(s);
    	
    	m_vGroupAMatches = LoadGroupMatches(s);
    	m_vGroupBMatches = LoadGroupMatches(s);
    	m_vGroupCMatches = LoadGroupMatches(s);
    	m_vGroupDMatches = LoadGroupMatches(s);

    	// Each knockout match is preceded by a presence flag; false leaves the field null.
    	if( s.in.readBoolean() )
    		{
    		m_cElimA1B2 = new MatchData();
    		m_cElimA1B2.Load(s);
    		}
    	else
    		m_cElimA1B2 = null;
    	
    	if( s.in.readBoolean() )
    		{
    		m_cElimA2B1 = new MatchData();
    		m_cElimA2B1.Load(s);
    		}
    	else
    		m_cElimA2B1 = null;
    	
    	if( s.in.readBoolean() )
    		{
    		m_cElimC1D2 = new MatchData();
    		m_cElimC1D2.Load(s);
    		}
    	else
    		m_cElimC1D2 = null;
    	
    	if( s.in.readBoolean() )
    		{
    		m_cElimC2D1 = new MatchData();
    		m_cElimC2D1.Load(s);
    		}
    	else
    		m_cElimC2D1 = null;

    	if( s.in.readBoolean() )
    		{
    		m_cSemi1 = new MatchData();
    		m_cSemi1.Load(s);
    		}
    	else
    		m_cSemi1 = null;

    	if( s.in.readBoolean() )
    		{
    		m_cSemi2 = new MatchData();
    		m_cSemi2.Load(s);
    		}
    	else
    		m_cSemi2 = null;

    	if( s.in.readBoolean() )
    		{
    		m_cFinal = new MatchData();
    		m_cFinal.Load(s);
    		}
    	else
    		m_cFinal = null;

    	// m_cNextMatch was saved as a full copy, so it is read into a temporary object and swapped
    	// for the equal knockout field, restoring the alias that RandomizeElimMatch and UpdateData
    	// rely on; this must follow loading of the seven knockout fields.
    	if( s.in.readBoolean() )
    		{
    		MatchData cNextMatch = new MatchData();
    		cNextMatch.Load(s);
    		m_cNextMatch = FindNextMatchReference(cNextMatch);
    		}
    	else
    		m_cNextMatch = null;
			
		return s.ReadMarker(7100);
		}
		catch( IOException e )
			{
			LogLine( "Championships::Load() - IOException" );
			return false;
		}		
	}

	//---------------------------------------------------
	java.util.Vector GroupMatches(int nGroup) 
		{ 
		// Maps a group constant to its fixture vector; any other value gives null.
		switch( nGroup )
			{
			case _GROUP_A:
				return m_vGroupAMatches;

			case _GROUP_B:
				return m_vGroupBMatches;

			case _GROUP_C:
				return m_vGroupCMatches;

			case _GROUP_D:
				return m_vGroupDMatches;
			}
			return null;
		}	
	//---------------------------------------------------
	java.util.Vector DrawMatches(java.util.Vector vTeams)
	{
		// Builds a home-and-away schedule: team i meets team i+1, wrapping around, each pairing
		// inserted at a random position, then the first legs are mirrored and appended. For teams
		// T0,T1,T2 this gives T0-T1, T1-T2, T2-T0 in random order, then their return legs in that
		// order: six fixtures, each team meeting every other twice, once as host.
		MatchData 
			match = null,
			rematch = null;
		
		java.util.Vector	vMatches = new java.util.Vector();
		
		//Losujemy najpierw mecze
		for (int i = 0; i < vTeams.size(); i++)
		{
			match = new MatchData(((TeamRecord)vTeams.elementAt(i)).m_nTeam, ((TeamRecord)vTeams.elementAt((i+1) % vTeams.size())).m_nTeam);
			// An index equal to the current size appends, any other inserts before that position,
			// which shuffles the first legs.
			int	nIndex = SoccerGame.GetRandom(0,vMatches.size());
			if(nIndex == vMatches.size())
				vMatches.addElement(match);
			else
				vMatches.insertElementAt(match,nIndex);
		}
		
		//Dotychczasowe rewaniowe
		for (int i = 0; i < vTeams.size(); i++)
		{
			// Reads first legs only: vMatches grows during this loop, but i stays below
			// vTeams.size(), the number of first legs.
			match = (MatchData)vMatches.elementAt(i);
			rematch = new MatchData(match.m_nTeamGuest, match.m_nTeamHost);
			vMatches.addElement(rematch);
		}
		
		return vMatches;
		
	}
	//---------------------------------------------------
	java.util.Vector LoadGroup(Stream s)
	{
		// Reads a count and that many TeamRecords; each goes into the new group and m_vAllTeams,
		// and the one whose team equals m_nPlayerTeam becomes m_cPlayerTeam. Returns null on
		// IOException.
		java.util.Vector vGroup = new java.util.Vector();
		TeamRecord	cRecord	= null;

	try
		{
		int nGroupCount = s.in.readInt();
		
		for(int i = 0; i < nGroupCount; i++)
			{
			cRecord = new TeamRecord();
			cRecord.Load(s);
			vGroup.addElement(cRecord);
			m_vAllTeams.addElement(cRecord);
			if(cRecord.m_nTeam == m_nPlayerTeam)
				m_cPlayerTeam = cRecord;
			}
		
		return vGroup;
		}
		catch( IOException e )
			{
			LogLine( "Championships::LoadGroup() - IOException" );
			return null;
		}		
	}
	//---------------------------------------------------
		MatchData GetGroupPrevMatch(int nGroup)
	{
		// Returns the fixture just played in the group, the one before m_nCurGroupMatch, or null
		// before any has been played.
		if( m_nCurGroupMatch > 0 )
			return (MatchData)(GroupMatches(nGroup).elementAt(m_nCurGroupMatch -1));
		else
			return null;
	}
	
	//---------------------------------------------------
	void UpdateData(int nPhase)
	{
		// Builds the fixtures for nPhase without changing m_nPhase; ReportMatchEnd also calls it
		// with the next phase after a loss or draw so the bracket stays filled. Qualifications and
		// unknown values do nothing.
		int	nTeam1	= -1,
			nTeam2	= -1;

		switch(nPhase)
		{
		// Cross pairings from the sorted groups, A1-B2, A2-B1, C1-D2, C2-D1, where index 0 is the
		// leader; m_cNextMatch moves to the tie holding the player and keeps its old value if none
		// does.
		case _PHASE_ELIMINATIONS:
			nTeam1 = ((TeamRecord)Group(_GROUP_A).elementAt(0)).m_nTeam;
			nTeam2 = ((TeamRecord)Group(_GROUP_B).elementAt(1)).m_nTeam;
			m_cElimA1B2 = new MatchData(nTeam1, nTeam2);
			m_cElimA1B2.RandomizeSides();
			if(nTeam1 == m_nPlayerTeam || nTeam2 == m_nPlayerTeam)
				m_cNextMatch = m_cElimA1B2;
			
			nTeam1 = ((TeamRecord)Group(_GROUP_A).elementAt(1)).m_nTeam;
			nTeam2 = ((TeamRecord)Group(_GROUP_B).elementAt(0)).m_nTeam;
			m_cElimA2B1 = new MatchData(nTeam1, nTeam2);
			m_cElimA2B1.RandomizeSides();
			
			if(nTeam1 == m_nPlayerTeam || nTeam2 == m_nPlayerTeam)
				m_cNextMatch = m_cElimA2B1;

			nTeam1 = ((TeamRecord)Group(_GROUP_C).elementAt(0)).m_nTeam;
			nTeam2 = ((TeamRecord)Group(_GROUP_D).elementAt(1)).m_nTeam;
			m_cElimC1D2 = new MatchData(nTeam1, nTeam2);
			m_cElimC1D2.RandomizeSides();
			
			if(nTeam1 == m_nPlayerTeam || nTeam2 == m_nPlayerTeam)
				m_cNextMatch = m_cElimC1D2;

			nTeam1 = ((TeamRecord)Group(_GROUP_C).elementAt(1)).m_nTeam;
			nTeam2 = ((TeamRecord)Group(_GROUP_D).elementAt(0)).m_nTeam;
			m_cElimC2D1 = new MatchData(nTeam1, nTeam2);
			m_cElimC2D1.RandomizeSides();
			
			if(nTeam1 == m_nPlayerTeam || nTeam2 == m_nPlayerTeam)
				m_cNextMatch = m_cElimC2D1;
			break;
			
		case _PHASE_SEMIFINAL:
			/////////////////////////////
			
			m_cSemi1 = new MatchData(m_cElimA1B2.GetWinner(), m_cElimA2B1.GetWinner());

			// the player's semi final is only set once both eliminations have a winner
			if( !m_cElimA1B2.IsDraw() && !m_cElimA2B1.IsDraw() )
				{
				m_cSemi1.RandomizeSides();
				m_cNextMatch = m_cSemi1;
				}
			
			// The C/D semi always gets random sides and is never made the next match here.
			m_cSemi2 = new MatchData(m_cElimC1D2.GetWinner(), m_cElimC2D1.GetWinner());
			m_cSemi2.RandomizeSides();	
			
			break;
		
		case _PHASE_FINAL:
			m_cFinal = new MatchData(m_cSemi1.GetWinner(), m_cSemi2.GetWinner());
			
			// Only a decided m_cSemi1 makes the final the next match, and then SwitchSides is
			// called when m_nFinalOpponent is the guest.
			if( !m_cSemi1.IsDraw() )
				{
				if(m_cFinal.m_nTeamGuest == m_nFinalOpponent)
					m_cFinal.SwitchSides();
				
				m_cNextMatch = m_cFinal;
				}
			break;

		default:
			break;
		}
	}
	
	//---------------------------------------------------
	void NextChampionship()
	{
		// Raises the difficulty and unlocks the final opponent team; for cups 0 to 5 it also
		// unlocks extra 15 plus the cup index, so cup 5 unlocks 20.
		CoreLogic.GetPlayer().NextDiffLevel();

		if( m_nFinalOpponent != -1 )
			{
			CoreLogic.GetPlayer().SetTeamAvailable(m_nFinalOpponent);
			}
		
		if( m_nCurChampionships < 6 )
			CoreLogic.GetPlayer().SetExtraAvailable( 15 + m_nCurChampionships );
		
		m_bStartNextChampionships = true;
		m_nCurChampionships++;
		
		// The index runs 0 to 6 and wraps: from 6 it becomes 7 and is reset to 0, skipping the
		// winner update below.
		if( m_nCurChampionships > 6 )
			m_nCurChampionships = 0;
		else
			{
			if( m_nCurChampionships == 6 )
				{
				m_nPrevChampWinner = m_nPlayerTeam;
				}
			
			if(m_nPrevChampWinner != -1)
				{
				m_nPrevChampWinner = m_nPlayerTeam;
				}
			}
		
	}
		
	//---------------------------------------------------	
	void RestartChampionship()
	{
		// Only raises the flag; unlike NextChampionship it unlocks nothing and keeps the cup
		// index.
		m_bStartNextChampionships = true;
	}
	
	//---------------------------------------------------
	void ApplyMatchResult(MatchData cMatchData)
	{
		// Adds 1 point to each side on a draw and 3 to the winner otherwise, looking both teams up
		// in m_vAllTeams; 2-1 adds 3 to the host only.
		if(cMatchData.m_nGoalsHost == cMatchData.m_nGoalsGuest)
			{
			FindTeamRecord(cMatchData.m_nTeamHost).m_nPoints += _POINTS_DRAW;
			FindTeamRecord(cMatchData.m_nTeamGuest).m_nPoints += _POINTS_DRAW;
			}


		if(cMatchData.m_nGoalsHost > cMatchData.m_nGoalsGuest)
			FindTeamRecord(cMatchData.m_nTeamHost).m_nPoints += _POINTS_WIN;

		if(cMatchData.m_nGoalsHost < cMatchData.m_nGoalsGuest)
			FindTeamRecord(cMatchData.m_nTeamGuest).m_nPoints += _POINTS_WIN;
	}

	//---------------------------------------------------
	void RevokeMatchResult(MatchData cMatchData)
	{
		// Exact inverse of ApplyMatchResult, valid only while the goals are unchanged since it was
		// applied; UpdateOtherGroupsScores relies on this to undo a rejected roll.
		if(cMatchData.m_nGoalsHost == cMatchData.m_nGoalsGuest)
			{
			FindTeamRecord(cMatchData.m_nTeamHost).m_nPoints -= _POINTS_DRAW;
			FindTeamRecord(cMatchData.m_nTeamGuest).m_nPoints -= _POINTS_DRAW;
			}
		
		if(cMatchData.m_nGoalsHost > cMatchData.m_nGoalsGuest)
			FindTeamRecord(cMatchData.m_nTeamHost).m_nPoints -= _POINTS_WIN;

		if(cMatchData.m_nGoalsHost < cMatchData.m_nGoalsGuest)
			FindTeamRecord(cMatchData.m_nTeamGuest).m_nPoints -= _POINTS_WIN;
	}

	//---------------------------------------------------
	void UpdateOtherGroupsScores()
	{
		// For each group other than the player's, rolls the fixture at m_nCurGroupMatch, scores it
		// and re-sorts; the player's group is only sorted. Must run before m_nCurGroupMatch is
		// incremented.
		MatchData	match	= null;

		for(int i = 0; i < 4; i++)
		{
			if( m_nPlayerGroup != i )
			{
				// generuj wynik ka¿dego meczu
				
				int max = CoreLogic._HALF_TIMES[CoreLogic.GetPlayer().m_nMatchHalfTimeIndex];
				match = (MatchData)GroupMatches(i).elementAt(m_nCurGroupMatch);
				
				// Re-rolls until IsGroupOK accepts the table, undoing each rejected result first
				// so points are not counted twice.
				while (true)
				{
					match.RandomizeResult(max);
					
					// The final opponent never loses as host: a loss is raised to a draw and a
					// draw to a win, so 1-3 becomes 3-3 and 2-2 becomes 3-2; the guest case below
					// does the same.
					if(match.m_nTeamHost == m_nFinalOpponent)
					{
						if( match.m_nGoalsHost < match.m_nGoalsGuest)
							match.m_nGoalsHost = match.m_nGoalsGuest;
						else if(match.m_nGoalsHost == match.m_nGoalsGuest)
							match.m_nGoalsHost++;
					}
				
					if(match.m_nTeamGuest == m_nFinalOpponent)
					{
						if( match.m_nGoalsGuest < match.m_nGoalsHost)
							match.m_nGoalsGuest = match.m_nGoalsHost;
						else if(match.m_nGoalsGuest == match.m_nGoalsHost)
							match.m_nGoalsGuest++;
					}
					
					ApplyMatchResult(match);
					SortGroup(i);
					if( IsGroupOK(i) )
					{
						break;
					}
					else
					{
						RevokeMatchResult(match);
						if( SoccerGame.m_bDebug)
							CrashLog("Grupa nie OK ---------------------------------------");
					}
				}
			}
			else	// m_nPlayerGroup == i
			{
				SortGroup(i);
			}
		}
	}

	//---------------------------------------------------
	static String GetCupName(int nCup)
	{
		// Only negative indices are clamped, to the first cup.
		if( nCup < 0 ) 
			nCup = 0;
		return Text.Get( m_sCupNames[nCup] );
	}

	//---------------------------------------------------
	void RandomizeEliminationsResults()
	{
		// Simulates all four elimination ties; the player's tie is skipped inside
		// RandomizeElimMatch by comparison with m_cNextMatch.
		RandomizeElimMatch(m_cElimA1B2);
		RandomizeElimMatch(m_cElimA2B1);
		RandomizeElimMatch(m_cElimC1D2);
		RandomizeElimMatch(m_cElimC2D1);
	}
	
	//---------------------------------------------------
	void SortGroup(int nGroup)
	{
		// Selection sort by points, highest first, moving each pick to position i; ties keep the
		// earlier team except that the player's team wins any tie it is in, so X 4, player 4, Y 1
		// sorts to player, X, Y. nMax restarts at -1 so the first team scanned is taken when
		// points are zero or more.
		TeamRecord	team = null, teamMax = null;
		int	nSize = Group(nGroup).size();
		int	nMax = -1;
		
		for(int i = 0; i < nSize; i++)
		{
			for( int j = i, nScore; j < nSize; j++)
			{
				team = (TeamRecord)Group(nGroup).elementAt(j);
				nScore = team.m_nPoints;
				if(nScore > nMax || (nScore == nMax) && team.m_nTeam == m_nPlayerTeam)
				{
					teamMax = team;
					nMax = nScore;
				}
			}
			
			Group(nGroup).removeElement(teamMax);
			Group(nGroup).insertElementAt(teamMax, i);
			nMax = -1;
		}
	}
	
	//---------------------------------------------------
	int FindGroup(TeamRecord cTeam)
	{
		// TeamRecord does not override equals, so indexOf matches the exact record; returns -1
		// when no group holds it.
		for(int i = 0; i < 4; i++)
			if(Group(i).indexOf(cTeam) != -1)
				return i;
		return -1;
	}
	
	//---------------------------------------------------
	static String GetCupNameWav(int nCup)
	{
		return m_sCupNamesWav[nCup];
	}
	
	//---------------------------------------------------
	String GetResultString(int i)
	{
		// -1, the code ReportMatchEnd uses when nothing is decided, maps to OK; 0 to 5 map through
		// sResultStrings.
		if(i == -1)
			return "OK";
		return sResultStrings[i];
	}
	
	//---------------------------------------------------
	void WinChampionships()
	{
		// Plays the championship through without real matches: each next fixture gives the
		// player's side 1 goal, leaving the other side's goals as they were, and a fixture without
		// the player is set to 0-0. The loop reports each one until ReportMatchEnd returns
		// victory.
		MatchData	match;
		
		do
		{
			match = null;
			match = GetNextMatch();
			
			if(match.m_nTeamGuest == m_nPlayerTeam)
				match.m_nGoalsGuest = 1;
			else if (match.m_nTeamHost == m_nPlayerTeam)
				match.m_nGoalsHost = 1;
			else
				match.m_nGoalsGuest = match.m_nGoalsHost = 0;
				
		}
		while(ReportMatchEnd(match) != _RESULT_NEXT_PHASE_VICTORY);		
	}
	
	//---------------------------------------------------
	//---------------------------------------------------
	void Save(Stream s)
	{
	// Writes marker 7000, eight ints and two booleans, four groups and four fixture lists as
	// count-prefixed records, eight optional matches each behind a presence flag, then marker
	// 7100. m_cNextMatch is written as a full second copy of the knockout match it aliases;
	// IOExceptions are only logged.
	try
		{
	    s.WriteMarker( 7000 );

	    s.out.writeInt( m_nPhase );
	    s.out.writeInt( m_nPlayerTeam );
	    s.out.writeInt( m_nPlayerTeamClothes );
	    s.out.writeInt( m_nPlayerGroup );
	    s.out.writeInt( m_nFinalOpponent );
	    s.out.writeInt( m_nCurGroupMatch );
	    s.out.writeInt( m_nCurChampionships );
	    s.out.writeInt( m_nPrevChampWinner );
	    s.out.writeBoolean( m_bStartNextChampionships );
	    s.out.writeBoolean( m_bIsReplayingMatch );

    	SaveGroup(s, m_vGroupA);
    	SaveGroup(s, m_vGroupB);
    	SaveGroup(s, m_vGroupC);
    	SaveGroup(s, m_vGroupD);
    	
    	SaveGroupMatches(s, m_vGroupAMatches);
    	SaveGroupMatches(s, m_vGroupBMatches);
    	SaveGroupMatches(s, m_vGroupCMatches);
    	SaveGroupMatches(s, m_vGroupDMatches);

    	if( m_cElimA1B2 != null )
    		{
    		s.out.writeBoolean( true );
    		m_cElimA1B2.Save( s );
    		}
    	else
    		s.out.writeBoolean( false );

    	if( m_cElimA2B1 != null )
    		{
    		s.out.writeBoolean( true );
    		m_cElimA2B1.Save( s );
    		}
    	else
    		s.out.writeBoolean( false );

    	if( m_cElimC1D2 != null )
    		{
    		s.out.writeBoolean( true );
    		m_cElimC1D2.Save( s );
    		}
    	else
    		s.out.writeBoolean( false );

    	if( m_cElimC2D1 != null )
    		{
    		s.out.writeBoolean( true );
    		m_cElimC2D1.Save( s );
    		}
    	else
    		s.out.writeBoolean( false );

    	if( m_cSemi1 != null )
    		{
    		s.out.writeBoolean( true );
    		m_cSemi1.Save( s );
    		}
    	else
    		s.out.writeBoolean( false );

    	if( m_cSemi2 != null )
    		{
    		s.out.writeBoolean( true );
    		m_cSemi2.Save( s );
    		}
    	else
    		s.out.writeBoolean( false );

    	if( m_cFinal != null )
    		{
    		s.out.writeBoolean( true );
    		m_cFinal.Save( s );
    		}
    	else
    		s.out.writeBoolean( false );

    	if( m_cNextMatch != null )
    		{
    		s.out.writeBoolean( true );
    		m_cNextMatch.Save( s );
    		}
    	else
    		s.out.writeBoolean( false );

		s.WriteMarker( 7100 );
		
		s.out.flush();
		}
		catch( IOException e )
			{
			LogLine( "Championships::Save() - IOException" );
		}
	}
	
	//---------------------------------------------------
	TeamRecord GetTeamRecord(int nGroup, int nTeamPos)
	{
		// Returns the record at a standing position, 0 being the leader after SortGroup; an
		// unknown group gives null, and a position outside the group makes Vector.elementAt throw.
		switch(nGroup)
		{
		case _GROUP_A:
			return (TeamRecord) m_vGroupA.elementAt(nTeamPos);
		case _GROUP_B:
			return (TeamRecord) m_vGroupB.elementAt(nTeamPos);
		case _GROUP_C:
			return (TeamRecord) m_vGroupC.elementAt(nTeamPos);
		case _GROUP_D:
			return (TeamRecord) m_vGroupD.elementAt(nTeamPos);
		}
		
		return null;
	}
	
	/**
	 * Reads a count and that many MatchData records into a new vector; returns null on
	 * IOException.
	 */
	java.util.Vector LoadGroupMatches(Stream s)
	{
		java.util.Vector vMatches = new java.util.Vector();
		MatchData	cData	= null;
		
	try
		{
		int nMatchCount = s.in.readInt();
		
		for(int i = 0; i < nMatchCount; i++)
			{
			cData = new MatchData();
			cData.Load(s);
			vMatches.addElement(cData);
			}
		return vMatches;
		}
		catch( IOException e )
			{
			LogLine( "Championships::LoadGroupMatches() - IOException" );
			return null;
		}		
	}

	/**
	 * Resolves the loaded copy of the next match to the knockout field it equals, tried in bracket
	 * order; if none matches it logs an error and returns null.
	 */
	MatchData FindNextMatchReference(MatchData cNextMatch)
	{
		if( cNextMatch.Equals(m_cElimA1B2) )
			return m_cElimA1B2;
		
		if( cNextMatch.Equals(m_cElimA2B1) )
			return m_cElimA2B1;
		
		if( cNextMatch.Equals(m_cElimC1D2) )
			return m_cElimC1D2;
		
		if( cNextMatch.Equals(m_cElimC2D1) )
			return m_cElimC2D1;
		
		if( cNextMatch.Equals(m_cSemi1) )
			return m_cSemi1;
	
		if( cNextMatch.Equals(m_cSemi2) )
			return m_cSemi2;
		
		if( cNextMatch.Equals(m_cFinal) )
			return m_cFinal;
		
		Tools.CrashLogError("Championships - Couldn't find m_cNextMatch reference");
		return null;
	}
	
	/**
	 * Debug shortcut ending the group stage with the player at place nPlace. The loop stops below
	 * index 5, so m_nCurGroupMatch ends at 5, the phase does not advance and the last fixture is
	 * left for the player; points are then forced to 6, 4, 2 by place, so nPlace 1 gives the
	 * player 4 points.
	 */
	String PassQualifications(int nPlace)
	{
		if( m_nPhase != _PHASE_QUALIFICATIONS )
			return "<dziala tylko w rozgrywkach grupowych";
		
		for(int i = m_nCurGroupMatch; i < m_nMaxGroupMatch; i++)
			{
			MatchData match = GetNextMatch();
			match.RandomizeResult(5);
			// Each call scores the fixture, simulates the other groups and advances
			// m_nCurGroupMatch.
			ReportMatchEnd( match );
			Match.m_cMatchData = match;
			}
		
		// Moves the player's record to nPlace, and the loop then overwrites every team's points to
		// fit the new order.
		Group( m_nPlayerGroup ).removeElement(m_cPlayerTeam);
		Group( m_nPlayerGroup ).insertElementAt(m_cPlayerTeam, nPlace);
		for(int i = 0; i < Group( m_nPlayerGroup ).size(); i++)
			{
			TeamRecord cTeamOnPlace	= (TeamRecord) Group( m_nPlayerGroup ).elementAt( i );
			cTeamOnPlace.m_nPoints = 6 - 2 * i;
			}

		MatchData match = GetNextMatch();
		Match.m_cMatchData = match;

		GameObject.CrashLog( toString() );
		
		return "<ok>";
	}
	
	/**
	 * Qualifications read the player's group fixture at m_nCurGroupMatch; knockout phases return
	 * the m_cNextMatch alias, which is null when the player has no tie; other phases give null.
	 */
	MatchData GetNextMatch()
	{
		MatchData match = null;

		switch( m_nPhase )
		{
			case _PHASE_QUALIFICATIONS:
				match = GetGroupCurMatch( m_nPlayerGroup );
				break;

			case _PHASE_ELIMINATIONS:
			case _PHASE_SEMIFINAL:
			case _PHASE_FINAL:
				match = m_cNextMatch;
				break;
		}
		
		return match;
	}

	//---------------------------------------------------	
	void SaveGroup(Stream s, java.util.Vector vGroup)
	{
		// Writes the group size and each record in current standing order, which LoadGroup
		// restores in the same order.
		TeamRecord	cRecord	= null;
		int	nGroupCount		= vGroup.size();
		
	try
		{
		s.out.writeInt( nGroupCount );
		
		for(int i = 0; i < nGroupCount; i++)
			{
			cRecord = (TeamRecord)vGroup.elementAt(i);
			cRecord.Save(s);
			}
		}
		catch( IOException e )
			{
			LogLine( "Championships::SaveGroup() - IOException" );
		}
	}
	
	/**
	 * Multi-line debug dump of groups, fixtures and knockout matches; PassQualifications writes it
	 * to the crash log.
	 */
	public String toString()
	{
		String	sText	= new String();
		
		sText += "GroupA: \n";
		for(int i = 0; i < m_vGroupA.size(); i++)
		{
			sText += "   " + (TeamRecord)m_vGroupA.elementAt(i) + "\n";
		}
		sText += "       Matches:\n";
		for(int i = 0; i < m_vGroupAMatches.size(); i++)
			sText += "          " + (MatchData)m_vGroupAMatches.elementAt(i) + "\n";
		sText += "\nGroupB: \n";
		for(int i = 0; i < m_vGroupB.size(); i++)
		{
			sText += "   " + (TeamRecord)m_vGroupB.elementAt(i) + "\n";
		}
		sText += "       Matches:\n";
		for(int i = 0; i < m_vGroupBMatches.size(); i++)
			sText += "          " + (MatchData)m_vGroupBMatches.elementAt(i) + "\n";
		sText += "\nGroupC: \n";
		for(int i = 0; i < m_vGroupC.size(); i++)
		{
			sText += "   " + (TeamRecord)m_vGroupC.elementAt(i) + "\n";
		}
		sText += "       Matches:\n";
		for(int i = 0; i < m_vGroupCMatches.size(); i++)
			sText += "          " + (MatchData)m_vGroupCMatches.elementAt(i) + "\n";
		sText += "\nGroupD: \n";
		
		for(int i = 0; i < m_vGroupB.size(); i++)
		{
			sText += "   " + (TeamRecord)m_vGroupD.elementAt(i) + "\n";
		}
		sText += "       Matches:\n";
		for(int i = 0; i < m_vGroupDMatches.size(); i++)
			sText += "          " + (MatchData)m_vGroupDMatches.elementAt(i) + "\n";
		
		sText += "\nEliminations:\n";
		sText += "  A1B2 " + m_cElimA1B2 + "\n";
		sText += "  A2B1 " + m_cElimA2B1 + "\n";
		sText += "  C1D2 " + m_cElimC1D2 + "\n";
		sText += "  C2D1 " + m_cElimC2D1 + "\n";
		sText += "\nSemi final:\n";
		sText += "  semi1 " + m_cSemi1 + "\n";
		sText += "  semi2 " + m_cSemi2 + "\n";
		sText += "\nFINAL:\n";
		sText += m_cFinal + "\n";
		
		return sText;
	}
	
	///////////////////////////////////////
	//Finds record in all durnaments list
	TeamRecord FindTeamRecord(int nTeam)
	{
		// Linear search returning the first record for nTeam, or null; after Reset each team index
		// below EAnimals._ANIMALS_COUNT has exactly one record.
		TeamRecord	record = null;
		
		for ( int i = 0; i < m_vAllTeams.size(); i++)
		{	
			record = (TeamRecord) m_vAllTeams.elementAt(i);
 			if(record.m_nTeam == nTeam)
				return record;
		}
		return null;
	}
	
	/**
	 * Starts a new championship: clears the start flag, replay state and knockout fields, creates
	 * one zero-point record per team, draws four groups of three with their fixtures, then calls
	 * SoccerGame.SaveAttrib. nNextAvailableTeam becomes the favoured final opponent.
	 */
	void Reset(PlayerSave cPlayer, int nPlayerTeam, int nPlayerTeamClothes, int nNextAvailableTeam)
	{
		if( m_bStartNextChampionships )
			m_bStartNextChampionships = false;
		
		m_bIsReplayingMatch = false;
		Match.m_cMatchData = null;
		
		m_nFinalOpponent = nNextAvailableTeam;
		if(SoccerGame.m_bDebug)
		CrashLog("FinalOpponent " + m_nFinalOpponent);
		m_nPlayerTeam = nPlayerTeam;
		m_nPlayerTeamClothes = nPlayerTeamClothes;

		m_nPhase = _PHASE_QUALIFICATIONS;

		m_nCurGroupMatch = 0;
		java.util.Vector	vTeams = new java.util.Vector(),
			vTeamsAvailable = new java.util.Vector(), 
			vTemp = new java.util.Vector();
		

		m_vAllTeams.removeAllElements();
		
		TeamRecord record = null;

		//Wype³nij tablice
		for (int i = 0; i < EAnimals._ANIMALS_COUNT; i++)
		{
			// Every team gets a fresh record; available ones also enter the draw pool, and the
			// player's record is kept by reference.
			record =new TeamRecord(i);
			if(i == m_nPlayerTeam)
				m_cPlayerTeam = record;
			vTeams.addElement(record);
			
			m_vAllTeams.addElement(record);
			if (cPlayer.IsTeamAvailable(i) )
				vTeamsAvailable.addElement(record);
		}
		
		//Wylosuj zwierzêta bior¹ce udzia³ (6) (poza grywalnym)
		while(vTeamsAvailable.size() > 6)
		{
			// Trims the pool to six by removing random entries other than the player's; drawing
			// the player's record removes nothing and the loop tries again. Nine available teams
			// lose three, and a pool of six or fewer is left as is.
			int nIndex = SoccerGame.GetRandom(0,vTeamsAvailable.size()-1);
			record = (TeamRecord)vTeamsAvailable.elementAt(nIndex);
			if(record != m_cPlayerTeam)
				vTeamsAvailable.removeElementAt(nIndex);
		}
		
		//Podziel po 3 na jedn¹ grupe
		m_vGroupA.removeAllElements();
		// Groups A and B take three teams each from the pool, so with six in it they use them all
		// and a player in the pool lands in one of them; each pick leaves both lists, so C and D
		// cannot repeat it.
		for(int i = 0; i < 3; i++)
		{
			int nIndex = SoccerGame.GetRandom(0,vTeamsAvailable.size()-1);
			record = (TeamRecord)vTeamsAvailable.elementAt(nIndex);
			m_vGroupA.addElement(record);
			if(record == m_cPlayerTeam)
				m_nPlayerGroup = _GROUP_A;
			vTeamsAvailable.removeElement(record);
			vTeams.removeElement(record);
		}
		
		//Wylosuj mecze grupy A
		m_vGroupAMatches.removeAllElements();
		// DrawMatches returns a new vector, replacing the one just cleared.
		m_vGroupAMatches = DrawMatches(m_vGroupA);
		
		//Podziel po 3 na jedn¹ grupe
		m_vGroupB.removeAllElements();
		for(int i = 0; i < 3; i++)
		{
			int nIndex = SoccerGame.GetRandom(0,vTeamsAvailable.size()-1);
			record = (TeamRecord)vTeamsAvailable.elementAt(nIndex);
			m_vGroupB.addElement(record);
			if(record == m_cPlayerTeam)
				m_nPlayerGroup = _GROUP_B;

			vTeamsAvailable.removeElement(record);
			vTeams.removeElement(record);
		}
		
		//Wylosuj mecze grupy B
		m_vGroupBMatches.removeAllElements();
		m_vGroupBMatches = DrawMatches(m_vGroupB);
		
		
		//Podziel po 3 na jedn¹ grupe z ukryt¹ druzyn¹
		m_vGroupC.removeAllElements();
		for(int i = 0; i < 3; i++)
		{
			// Groups C and D draw from all remaining teams, available or not, including pool teams
			// dropped by the trimming step.
			int nIndex = SoccerGame.GetRandom(0,vTeams.size()-1);
			record = (TeamRecord)vTeams.elementAt(nIndex);
			m_vGroupC.addElement(record);
			vTeams.removeElement(record);
		}
		
		//Wylosuj mecze grupy C
		m_vGroupCMatches.removeAllElements();
		m_vGroupCMatches = DrawMatches(m_vGroupC);
		
		//Podziel po 3 na jedn¹ grupe z ukryt¹ druzyn¹
		m_vGroupD.removeAllElements();
		for(int i = 0; i < 3; i++)
		{
			int nIndex = SoccerGame.GetRandom(0,vTeams.size()-1);
			record = (TeamRecord)vTeams.elementAt(nIndex);
			m_vGroupD.addElement(record);
			vTeams.removeElement(record);
		}
		
		//Wylosuj mecze grupy D
		m_vGroupDMatches.removeAllElements();
		m_vGroupDMatches = DrawMatches(m_vGroupD);
		
		// UpdateData rebuilds these fields when the group stage ends.
		m_cElimA1B2 = null;
		m_cElimA2B1 = null;
		m_cElimC1D2 = null;
		m_cElimC2D1 = null;
		
		m_cSemi1 = null;
		m_cSemi2 = null;
		m_cFinal = null;
		
		m_cNextMatch = null;		

		SoccerGame.SaveAttrib();
	}
	
	///////////////////////////////////////////////////////////
	
	java.util.Vector Group(int nGroup)
	{
		// Maps a group constant to its team vector, null for anything else; most methods reach the
		// groups only through this and GroupMatches.
		switch(nGroup)
			{
			case _GROUP_A:
				return m_vGroupA;
				
			case _GROUP_B:
				return m_vGroupB;
				
			case _GROUP_C:
				return m_vGroupC;
				
			case _GROUP_D:
				return m_vGroupD;
			}
		
			return null;
	}
	
	/**
	 * Leaves the player's own tie untouched, by identity with m_cNextMatch; otherwise rolls a
	 * result with no draw and calls SwitchResults when the final opponent plays but did not win.
	 */
	void RandomizeElimMatch(MatchData cMatch)
	{
		if(cMatch == m_cNextMatch)
			return;
		
		cMatch.RandomizeResultNoDraw();

		if( cMatch.m_nTeamHost == m_nFinalOpponent || cMatch.m_nTeamGuest == m_nFinalOpponent )
			if( !cMatch.IsWinner(m_nFinalOpponent) )
				cMatch.SwitchResults();
	}
	
	/**
	 * m_cNextMatch is not involved here: m_nCurGroupMatch must be 0 to 5, since after the sixth
	 * fixture it reads 6 and elementAt would throw.
	 */
	MatchData GetGroupCurMatch(int nGroup)
	{
		return (MatchData)GroupMatches(nGroup).elementAt(m_nCurGroupMatch);
	}
	
	/**
	 * Count-prefixed list of MatchData records matching LoadGroupMatches; IOExceptions are only
	 * logged.
	 */
	void SaveGroupMatches(Stream s, java.util.Vector vMatches)
	{
		MatchData	cData	= null;
		int	nMatchCount		= vMatches.size();
		
	try
		{
		s.out.writeInt( nMatchCount );
		
		for(int i = 0; i < nMatchCount; i++)
			{
			cData = (MatchData)vMatches.elementAt(i);
			cData.Save(s);
			}
		}
		catch( IOException e )
			{
			LogLine( "Championships::SaveGroupMatches() - IOException" );
		}
		
	}
	
	/**
	 * True when any record in the group has team nAnimalType.
	 */
	boolean IsInGroup(int nGroup, int nAnimalType)
	{
		java.util.Vector	vGroup = Group(nGroup);
		for(int i = 0; i < vGroup.size(); i++)
			if(((TeamRecord)vGroup.elementAt(i)).m_nTeam == nAnimalType)
				return true;
		return false;
	}
		
	/**
	 * Reads the first three standings, so the group must be sorted and hold at least three teams;
	 * true whenever places two and three share points, which also covers a three-way tie: 6,3,3
	 * gives true, 3,3,1 gives false.
	 */
	boolean AreScoresEqual(int nGroup)
	{
		int	nSize = Group(nGroup).size();
		int nPoints1 = ((TeamRecord)Group(nGroup).elementAt(0)).m_nPoints;
		int nPoints2 = ((TeamRecord)Group(nGroup).elementAt(1)).m_nPoints;
		int nPoints3 = ((TeamRecord)Group(nGroup).elementAt(2)).m_nPoints;

		if ( nPoints1 == nPoints2 && nPoints2 == nPoints3)
			return true;
		if ( nPoints2 == nPoints3)
			return true;
		return false;
	}

	/**
	 * True from Reset until NextChampionship or RestartChampionship raises the start flag again.
	 */
	boolean IsChampionshipInProgress() { return !m_bStartNextChampionships; }
}
