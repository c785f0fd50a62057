/*
 * Plays the Extras menu and the multiplayer league through Play.Run scripts and reads the results
 * back from the printed screens. The first test uses two runs in the same directory so the second
 * finds the extra level unlocked in Ann's saved profile. The league tests build their input from
 * Game, which plays one fixture from the table and ends it with a given score, and read standings
 * with Table, which returns names to points in the order shown. They check the points for a win, a
 * draw and a loss, the leader heading the table, a rematch swapping the sides, and the limits on
 * the number of players.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.jupiter.api.Test;

class ExtrasLeagueTest
{
	// a new profile Ann on the main menu
	static final String[] _ANN = ProfileTest.With(ProfileTest._NEW_PROFILE, "type Ann", "key 28", "wait 1", "click ID_BUTTON", "click ID_OK", "wait 1");

	// from the league table: OK, pre-match, the controls screen's Play, the match ended with that result, back to the table
	static String[] Game(int nHost, int nGuest)
	{
		// The endmatch line is sent twice, 3 s apart, as a retry in case the first fell outside
		// normal play; "wait 30" lets the match finish before Quit.
		String sEnd = "console endmatch " + nHost + " " + nGuest;
		return new String[] { "click ID_OK", "wait 1", "click ID_PLAY", "wait 1", "click ID_CANCEL", "wait 8", "key 57", "wait 3", sEnd, "wait 3", sEnd,
			"wait 30", "click ID_QUIT", "wait 3", "screen" };
	}

	// the league table last printed in sOut: player name -> points, in the order shown
	static Map<String, Integer> Table(String sOut)
	{
		// lastIndexOf keeps only the latest print of the table; if no table was printed it returns
		// -1 and substring throws.
		String sLast = sOut.substring(sOut.lastIndexOf("ID_MULTIPLAYER_LEAGUE MenuMultiplayerLeague"));
		// Insertion order is the order shown, which the leader check relies on.
		Map<String, Integer> m = new LinkedHashMap<>();
		// Only the name inside the parentheses is kept, with the score from the next line: "abc
		// (Bob)" followed by "3" gives Bob → 3.
		Matcher c = Pattern.compile("ID_NAME_\\d UIStatic \"\\w+ \\((.+)\\)\"\\n\\s*ID_SCORE_\\d UIStatic \"(\\d+)\"").matcher(sLast);
		while (c.find())
			m.put(c.group(1), Integer.parseInt(c.group(2)));
		return m;
	}

	@Test
	void ExtraUnlockedInTheProfileIsPlayedAndALockedOneRefusesOk() throws Exception
	{
		// Both runs share this directory, so the unlock saved in the first run is there in the
		// second.
		File cDir = Play.NewDirectory();
		// winning the first cup unlocks the first extra level in Ann's profile
		String sOut = Play.Run(cDir, ProfileTest.With(_ANN, "click ID_CHAMPIONSHIPS", "wait 1", "click ID_OK", "wait 1", "click ID_OK", "wait 1",
			"click ID_OK_COLORS", "wait 1", "console champwin", "wait 1", "click ID_OK", "wait 2", "click ID_EXIT", "wait 2", "screen"));
		assertTrue(sOut.contains("ID_MAIN MenuMain"), sOut);

		sOut = Play.Run(cDir, "key 1", "wait 1", "click ID_BUTTON", "click ID_OK", "wait 1", "click ID_EXTRA", "wait 1", "screen",
			"click \"Locked\"", "wait 0.5", "look ID_SCREEN", "click ID_OK", "wait 1", "screen",
			"click \"Highway Warrior\"", "wait 0.5", "look ID_SCREEN", "click ID_OK", "wait 1", "screen",
			"click ID_OK", "wait 1", "click ID_OK_COLORS", "wait 1", "click ID_OK", "wait 1", "click ID_OK_COLORS", "wait 1", "click ID_PLAY", "wait 1");
		assertTrue(sOut.contains("ID_BUTTON UIMenuButton \"Highway Warrior\""), sOut);
		// The locked entries are counted across the whole output, two list prints with five each.
		assertEquals(10, sOut.split("ID_BUTTON UIMenuButton \"Locked\"", -1).length - 1, "five locked in each of the two prints of the list");
		int nLocked = sOut.indexOf("texture data/menu/xtras/E6ThreeASide.png");
		// Searching from nLocked makes the open level's texture come after the locked one, so the
		// text between them covers the OK on the locked level.
		int nOpen = sOut.indexOf("texture data/menu/xtras/E1HighwayWarior.png", nLocked);
		assertTrue(nLocked > 0 && nOpen > 0, sOut);
		// OK on the locked level left the list on screen; OK on the open one went on to the team choice
		assertTrue(sOut.substring(nLocked, nOpen).contains("ID_EXTRA MenuExtra"));
		assertTrue(sOut.indexOf("ID_CHOOSE_TEAM MenuChooseTeam") > nOpen, sOut);
		assertTrue(sOut.contains("Loading level data/levels/E1HighwayWarior/E1HighwayWarior.map"));
	}

	@Test
	void LeagueOfThreeGivesTheWinnerThreePointsAfterOneResult() throws Exception
	{
		// Bob is added to the list before OK builds the league, then one fixture ends 2 : 1.
		String sOut = Play.Run(Play.NewDirectory(), ProfileTest.With(ProfileTest.With(_ANN, "click ID_MULTIPLAYER", "wait 1", "screen",
			"click ID_EDIT", "type Bob", "key 28", "wait 0.5", "click ID_OK", "wait 1", "screen"), Game(2, 1)));
		// the list starts with the profile's name and a second player; Bob typed in makes three
		assertTrue(sOut.contains("ID_BUTTON UIMenuButton \"Ann\"\n      ID_BUTTON UIMenuButton \"Player 2\"\n  ID_EDIT"), sOut);
		assertTrue(sOut.contains("ID_INFO_FRAME UIStatic \"Match 1 of 3\""));
		assertTrue(sOut.contains("Loading level data/levels/"));

		// The blinking result line names the host and the guest of the played fixture.
		Matcher c = Pattern.compile("ID_MATCH_1 UIStaticBlinking \"(.+) 2 : 1 (.+)\"").matcher(sOut);
		assertTrue(c.find(), sOut);
		String sHost = c.group(1), sGuest = c.group(2);
		Map<String, Integer> mTable = Table(sOut);
		assertEquals(3, mTable.size(), sOut);
		assertEquals(3, mTable.get(sHost));
		assertEquals(0, mTable.get(sGuest));
		String sThird = mTable.keySet().stream().filter(s -> !s.equals(sHost) && !s.equals(sGuest)).findFirst().get();
		// The third player has not played yet, so he still has no points.
		assertEquals(0, mTable.get(sThird));
		// The LinkedHashMap's first key is the top row of the table.
		assertEquals(sHost, mTable.keySet().iterator().next(), "the leader heads the table");
		assertTrue(sOut.contains("ID_INFO_FRAME UIStatic \"Match 2 of 3\""));
	}

	@Test
	void DrawGivesOnePointEachAndRematchSwapsTheSides() throws Exception
	{
		String[] aLines = ProfileTest.With(_ANN, "click ID_MULTIPLAYER", "wait 1", "click ID_EDIT", "type Bob", "key 28", "wait 0.5", "click ID_OK", "wait 1");
		// Three fixtures, one for each pair of the three players: 1 : 1, 3 : 0 and 0 : 2.
		aLines = ProfileTest.With(ProfileTest.With(ProfileTest.With(aLines, Game(1, 1)), Game(3, 0)), Game(0, 2));
		String sOut = Play.Run(Play.NewDirectory(), ProfileTest.With(aLines, "click ID_OK", "wait 1", "screen"));

		// Groups: fixture number, host, host goals, guest goals, guest; only single-digit scores
		// match.
		Pattern cResult = Pattern.compile("ID_MATCH_(\\d) UIStaticBlinking \"(.+) (\\d) : (\\d) (.+)\"");
		Map<String, Integer> mPoints = new HashMap<>();
		// Size 4 so the fixture numbers 1 to 3 index it directly; slot 0 stays unused.
		String[] aPairs = new String[4];
		Matcher c = cResult.matcher(sOut);
		while (c.find())
		{
			int nMatch = Integer.parseInt(c.group(1));
			// A result line is printed on every later screen too, so only its first print is
			// scored, and no points are added twice.
			if (aPairs[nMatch] != null)
				continue;
			aPairs[nMatch] = c.group(2) + " vs " + c.group(5);
			int nHost = Integer.parseInt(c.group(3)), nGuest = Integer.parseInt(c.group(4));
			// Win 3, draw 1, loss 0 for each side: 3 : 0 gives the host 3 and the guest 0, 1 : 1
			// gives both 1.
			mPoints.merge(c.group(2), nHost > nGuest ? 3 : nHost == nGuest ? 1 : 0, Integer::sum);
			mPoints.merge(c.group(5), nHost < nGuest ? 3 : nHost == nGuest ? 1 : 0, Integer::sum);
		}
		assertNotNull(aPairs[3], sOut);
		// after the draw both players have one point
		Map<String, Integer> mFirst = Table(sOut.substring(0, sOut.indexOf("ID_MATCH_1 UIStaticBlinking \"" + aPairs[1].replace(" vs ", " 1 : 1 "))));
		assertEquals(1, mFirst.get(aPairs[1].split(" vs ")[0]));
		assertEquals(1, mFirst.get(aPairs[1].split(" vs ")[1]));

		int nRematch = sOut.indexOf("ID_OK UIButton \"Rematch\"");
		assertTrue(nRematch > 0, sOut);
		// The table shown just before Rematch must equal the points summed from all three results.
		assertEquals(mPoints, Table(sOut.substring(0, nRematch)));
		// Rematch: the round starts again with the sides of each game swapped (the current game's line blinks)
		String sAfter = sOut.substring(nRematch);
		assertTrue(sAfter.contains("ID_INFO_FRAME UIStatic \"Match 1 of 3\""), sAfter);
		// Fixture 1 is left out because it is the one in progress after Rematch; fixtures 2 and 3
		// must show their sides reversed.
		for (int i = 2; i <= 3; ++i)
		{
			String[] a = aPairs[i].split(" vs ");
			assertTrue(sAfter.contains("ID_MATCH_" + i + " UIStaticBlinking \"" + a[1] + " vs " + a[0] + "\""), sAfter);
		}
	}

	@Test
	void TwoToSixPlayersAndDeleteRemovesOne() throws Exception
	{
		String[] aLines = ProfileTest.With(_ANN, "click ID_MULTIPLAYER", "wait 1");
		// With Ann and Player 2 already listed, Bob to Eve make six, so Fay would be a seventh.
		for (String sName : new String[] { "Bob", "Cid", "Dan", "Eve", "Fay" })
			aLines = ProfileTest.With(aLines, "click ID_EDIT", "key 14", "key 14", "key 14", "key 14", "key 14", "key 14", "key 14", "key 14",
				"type " + sName, "key 28", "wait 0.5");
		aLines = ProfileTest.With(aLines, "screen");
		// Five deletions from six players leave only Ann.
		for (int i = 0; i < 5; ++i)
			aLines = ProfileTest.With(aLines, "click ID_BUTTON", "wait 0.4", "click ID_DELETE", "wait 0.4");
		String sOut = Play.Run(Play.NewDirectory(), ProfileTest.With(aLines, "screen", "click ID_OK", "wait 1", "screen"));
		// The output before the first delete holds the full list print.
		String sFull = sOut.substring(0, sOut.indexOf("Click -----ID_DELETE"));
		assertTrue(sFull.contains("ID_BUTTON UIMenuButton \"Eve\""), sOut);
		assertFalse(sFull.contains("\"Fay\""), "a seventh player is refused");
		// Everything after the last delete shows the list with one player and what OK does then.
		String sOne = sOut.substring(sOut.lastIndexOf("Click -----ID_DELETE"));
		assertTrue(sOne.contains("ID_LIST UIControlObject\n      ID_BUTTON UIMenuButton \"Ann\"\n  ID_EDIT"), sOne);
		// with one player left OK does not build a league
		assertFalse(sOne.contains("ID_MULTIPLAYER_LEAGUE MenuMultiplayerLeague"));
	}
}
