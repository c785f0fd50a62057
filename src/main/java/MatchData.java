/*
 * Holds one match between a host and a guest team, stored as team indices, with each side's goal
 * count. It answers result queries such as winner, loser, draw and margin, and builds score and
 * preview strings from ETeams names and Text entries. The score can be randomized through
 * SoccerGame.GetRandom. Save and Load write and read the four ints between two markers in the same
 * order, so the two methods must change together.
 */
import java.io.IOException;

public class MatchData
{

	/**
	 * Both team indices default to -1 until the two-argument constructor or Load sets them.
	 */
	int m_nTeamHost = -1;
	int m_nTeamGuest = -1;
	int m_nGoalsHost = 0;
	int m_nGoalsGuest = 0;
	/**
	 * Upper bound passed to SoccerGame.GetRandom by RandomizeResultNoDraw for each side.
	 */
	int _MAX_RANDOM_SCORE = 10;

	/**
	 * Picks the side with more goals; a draw returns -1, the same value as an unset team. Example:
	 * 2:1 returns m_nTeamHost.
	 */
	int GetWinner()
	{
		if (m_nGoalsHost > m_nGoalsGuest)
		{
			return m_nTeamHost;
		}
		else if (m_nGoalsGuest > m_nGoalsHost)
		{
			return m_nTeamGuest;
		}
		return -1;
	}

	/**
	 * Mirror of GetWinner: 0:3 returns the host, and a draw returns -1.
	 */
	int GetLooser()
	{
		if (m_nGoalsHost > m_nGoalsGuest)
		{
			return m_nTeamGuest;
		}
		else if (m_nGoalsGuest > m_nGoalsHost)
		{
			return m_nTeamHost;
		}
		return -1;
	}

	void RandomizeSides()
	{
		int nSide1 = m_nTeamGuest;
		int nSide2 = m_nTeamHost;
		// Swaps host and guest with even chance; the goal counts stay where they are and do not
		// follow the teams.
		if (SoccerGame.GetRandom() < 0.5f)
		{
			m_nTeamGuest = nSide2;
			m_nTeamHost = nSide1;
		}
	}

	void SwitchSides()
	{
		int nTemp = m_nTeamGuest;
		m_nTeamGuest = m_nTeamHost;
		m_nTeamHost = nTemp;
	}

	/**
	 * Swaps only the goal counts; call it together with SwitchSides to keep each team with its own
	 * goals.
	 */
	void SwitchResults()
	{
		int nTemp = m_nGoalsGuest;
		m_nGoalsGuest = m_nGoalsHost;
		m_nGoalsHost = nTemp;
	}

	/**
	 * A team that is not in this match gives false, and so does either team when the score is
	 * level.
	 */
	boolean IsWinner(int nTeam)
	{
		if (nTeam == m_nTeamGuest)
		{
			if (m_nGoalsGuest > m_nGoalsHost)
			{
				return true;
			}
			return false;
		}
		else if (nTeam == m_nTeamHost)
		{
			if (m_nGoalsHost > m_nGoalsGuest)
			{
				return true;
			}
			return false;
		}
		return false;
	}

	public String toStringMin()
	{
		return
			ETeams.GetTeamData(m_nTeamHost).m_sNameMin +
			" " + m_nGoalsHost + " : " + m_nGoalsGuest +
			" " + ETeams.GetTeamData(m_nTeamGuest).m_sNameMin;
	}

	public String toStringAbbr()
	{
		String sTeam1, sTeam2;

		sTeam1 = ETeams.GetTeamData(m_nTeamHost).m_sNameAbr;
		sTeam2 = ETeams.GetTeamData(m_nTeamGuest).m_sNameAbr;

		// The abbreviation that is longer or equal in length is replaced by the short name
		// m_sNameMin; on equal length the host is shortened. Example: abbreviations of 5 and 3
		// characters shorten only the host.
		if (sTeam1.length() >= sTeam2.length())
		{
			sTeam1 = ETeams.GetTeamData(m_nTeamHost).m_sNameMin;
		}
		else
		{
			sTeam2 = ETeams.GetTeamData(m_nTeamGuest).m_sNameMin;
		}

		return
			sTeam1 +
			" " + m_nGoalsHost + " : " + m_nGoalsGuest +
			" " + sTeam2;
	}

	// zwraca wynik meczu w postaci ciagu znakow
	public String toString()
	{
		return
			ETeams.GetTeamData(m_nTeamHost).m_sNameAbr +
			" " + m_nGoalsHost + " : " + m_nGoalsGuest +
			" " + ETeams.GetTeamData(m_nTeamGuest).m_sNameAbr;
	}

	// zwraca zapowiedz meczu w postaci ciagu znakow
	public String toStringBeforeMatch()
	{
		return
			ETeams.GetTeamData(m_nTeamHost).m_sNameAbr +
			Text.Get("&NowPlayingAnd&") +
			ETeams.GetTeamData(m_nTeamGuest).m_sNameAbr;
	}

	public String toStringBeforeMatchAbr()
	{
		String sTeam1, sTeam2;

		sTeam1 = ETeams.GetTeamData(m_nTeamHost).m_sNameAbr;
		sTeam2 = ETeams.GetTeamData(m_nTeamGuest).m_sNameAbr;

		if (sTeam1.length() >= sTeam2.length())
		{
			sTeam1 = ETeams.GetTeamData(m_nTeamHost).m_sNameMin;
		}
		else
		{
			sTeam2 = ETeams.GetTeamData(m_nTeamGuest).m_sNameMin;
		}

		return
			sTeam1 +
			Text.Get("&NowPlayingAnd&") +
			sTeam2;
	}

	void ResetResults()
	{
		m_nGoalsGuest = 0;
		m_nGoalsHost = 0;
	}

	boolean IsDraw()
	{
		if (m_nGoalsGuest == m_nGoalsHost)
		{
			return true;
		}
		return false;
	}

	/**
	 * True when the margin is at least two goals, e.g. 3:1 or 0:4; false for 2:1 and for draws.
	 */
	boolean IsBigDifference()
	{
		int nDifference = Math.abs(m_nGoalsGuest - m_nGoalsHost);
		if (nDifference >= 2)
		{
			return true;
		}
		return false;
	}

	boolean IsPlayerHost()
	{
		// Compares against the player's championship team, so CoreLogic.GetPlayer() must return a
		// player here.
		if (m_nTeamHost == CoreLogic.GetPlayer().m_cChampionships.m_nPlayerTeam)
		{
			return true;
		}

		return false;
	}

	boolean IsPlaying(int nTeam)
	{
		if (nTeam == m_nTeamGuest || nTeam == m_nTeamHost)
		{
			return true;
		}

		return false;
	}

	void RandomizeResult(int nMax)
	{
		// Each side gets an independent value, so a draw is possible.
		m_nGoalsHost = SoccerGame.GetRandom(0, nMax);
		m_nGoalsGuest = SoccerGame.GetRandom(0, nMax);
	}

	void RandomizeResultNoDraw()
	{
		// Both counts start equal so the loop runs at least once; it repeats until the two random
		// values differ.
		m_nGoalsHost = m_nGoalsGuest = 0;
		while (m_nGoalsHost == m_nGoalsGuest)
		{
			m_nGoalsHost = SoccerGame.GetRandom(0, _MAX_RANDOM_SCORE);
			m_nGoalsGuest = SoccerGame.GetRandom(0, _MAX_RANDOM_SCORE);
		}
	}

	MatchData(int nTeamHost, int nTeamGuest)
	{
		m_nTeamGuest = nTeamGuest;
		m_nTeamHost = nTeamHost;
	}

	MatchData()
	{}

	void Save(Stream s)
	{
		try
		{
			// Marker 8000 opens the record and 8100 closes it; an IOException is only logged, and
			// the caller is not told.
			s.WriteMarker(8000);
			s.out.writeInt(m_nTeamHost);
			s.out.writeInt(m_nTeamGuest);
			s.out.writeInt(m_nGoalsHost);
			s.out.writeInt(m_nGoalsGuest);
			s.WriteMarker(8100);
			s.out.flush();
		}
		catch (IOException e)
		{
			GameObject.LogLine("MatchData::Save() - IOException");
		}
	}

	boolean Load(Stream s)
	{
		try
		{
			if (s.ReadMarker(8000) == false)
			{
				return false;
			}

			m_nTeamHost = s.in.readInt();
			m_nTeamGuest = s.in.readInt();
			m_nGoalsHost = s.in.readInt();
			m_nGoalsGuest = s.in.readInt();

			// The fields are already overwritten when this closing check runs, so a false result
			// can leave a partly loaded match.
			return s.ReadMarker(8100);
		}
		catch (IOException e)
		{
			GameObject.LogLine("MatchData::Load() - IOException");
			return false;
		}
	}

	/**
	 * Compares all four fields; a null argument throws NullPointerException.
	 */
	boolean Equals(MatchData cMatch)
	{
		return (
			cMatch.m_nGoalsGuest == m_nGoalsGuest
			&& cMatch.m_nGoalsHost == m_nGoalsHost
			&& cMatch.m_nTeamGuest == m_nTeamGuest
			&& cMatch.m_nTeamHost == m_nTeamHost);
	}
}
