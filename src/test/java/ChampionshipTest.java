import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.jupiter.api.Test;

// The championship as a player meets it over several sittings: each run of the program is one sitting that
// continues the championship kept in settings.dat (Championships -> Yes). The draw of the groups and the
// order of the fixtures are random, so each sitting ends on the pre-match screen of the player's next
// fixture, where the player sees whether the team (the chickens, the first team offered) is host or guest.
class ChampionshipTest
{
	/**
	 * A new profile named Ann, left on the main menu.
	 */
	static final String[] _PROFILE = ProfileTest.With(ProfileTest._NEW_PROFILE, "type Ann", "key 28", "wait 1", "click ID_BUTTON", "click ID_OK", "wait 1");
	// pre-cup -> the first team (chickens) -> its colours -> the group table
	static final String[] _NEW = { "click ID_CHAMPIONSHIPS", "wait 1", "click ID_OK", "wait 1", "click ID_OK", "wait 1", "click ID_OK_COLORS", "wait 1", "screen" };
	/**
	 * A later sitting picks the saved profile rather than making a new one.
	 */
	static final String[] _SIT_DOWN = { "key 1", "wait 1", "click ID_BUTTON", "click ID_OK", "wait 1", "click ID_CHAMPIONSHIPS", "wait 1", "screen" };
	/**
	 * Yes answers the question whether to continue the championship kept from the last sitting.
	 */
	static final String[] _CONTINUE = ProfileTest.With(_SIT_DOWN, "click ID_YES", "wait 1", "screen");

	// OK on the table / the knockout tree (simulating the other fixtures) until the player's fixture shows
	static String[] ToOwnFixture()
	{
		// 36 lines are 12 rounds of OK, wait, screen; the length must stay a multiple of 3 or a[i
		// + 2] runs past the end.
		String[] a = new String[36];
		for (int i = 0; i < a.length; i += 3)
		{
			a[i] = "click ID_OK";
			a[i + 1] = "wait 1";
			a[i + 2] = "screen";
		}
		return a;
	}

	// the console line that ends the match shown by the pre-match screen with the player two goals up (or down)
	static String EndMatch(String sPreMatch, boolean bWin)
	{
		Matcher m = Pattern.compile("ID_INFO_FRAME_1 UIStatic \"(\\w+)\"").matcher(sPreMatch);
		assertTrue(m.find(), sPreMatch);
		// The player's team is the chickens. When they are host, a win is 2 0; when they are
		// guest, a win is 0 2, and the reverse for a loss.
		return m.group(1).equals("chickens") == bWin ? "console endmatch 2 0" : "console endmatch 0 2";
	}

	// a match console command works only while the ball is in play (not during an out or a corner): three tries;
	// once one has worked the match has left normal play before the next (endmatch, endhalf refuse then)
	static String[] Tries(String sCommand)
	{
		return new String[] { sCommand, "wait 5", sCommand, "wait 5", sCommand };
	}

	// from the table or tree: OK -> pre-match -> Play -> the match ended -> the in-game OK -> the result on the table or tree
	static String[] PlayOwn(String sPreMatch, boolean bWin)
	{
		// The 20 s give the match time to start before the console line, and the 30 s give it time
		// to finish after.
		return ProfileTest.With(ProfileTest.With(new String[] { "click ID_OK", "wait 1", "click ID_PLAY", "wait 20" }, Tries(EndMatch(sPreMatch, bWin))),
			"wait 30", "click ID_QUIT", "wait 5", "screen");
	}

	/**
	 * Each head ends at the newline, so a line that only begins the same way, such as another
	 * class or a quoted text, does not count.
	 */
	static final String _TABLE = "ID_CHAMPIONSHIPS MenuChampionships\n", _TREE = "ID_CHAMPIONSHIPS_2 MenuChampionships2\n";

	// every printed screen of one layout, in order (up to the first line that is not an indented child)
	static List<String> Screens(String sOut, String sHead)
	{
		List<String> a = new ArrayList<>();
		for (int i = sOut.indexOf(sHead); i >= 0; i = sOut.indexOf(sHead, i + 1))
		{
			// A newline followed by a non-space starts the first unindented line, which ends the
			// screen; the last screen in the output runs to the end.
			Matcher m = Pattern.compile("\n(?=[^ ])").matcher(sOut);
			a.add(m.find(i + sHead.length()) ? sOut.substring(i, m.start()) : sOut.substring(i));
		}
		return a;
	}

	static String Last(List<String> a)
	{
		assertFalse(a.isEmpty());
		return a.get(a.size() - 1);
	}

	// the group table: "CHI 3" for each team, group A to D, in table order
	static List<String> Table(String sScreen)
	{
		// 12 teams: four groups of three. Each name must sit directly above its score.
		Matcher m = Pattern.compile("ID_NAME_\\d UIStatic \"(\\w+)\"\\s+ID_SCORE_\\d UIStatic \"(\\d+)\"").matcher(sScreen);
		List<String> a = new ArrayList<>();
		while (m.find())
			a.add(m.group(1) + " " + m.group(2));
		assertEquals(12, a.size(), sScreen);
		return a;
	}

	// the knockout tree: quarter finals 1-8, semi finals 1-4, final 1-2 ("?" while unknown)
	static List<String> Tree(String sScreen)
	{
		// 14 slots = 8 quarter-final places + 4 semi-final places + 2 final places.
		Matcher m = Pattern.compile("ID_NAME UIStatic \"(\\w+|\\?)\"").matcher(sScreen);
		List<String> a = new ArrayList<>();
		while (m.find())
			a.add(m.group(1));
		assertEquals(14, a.size(), sScreen);
		return a;
	}

	static int Points(List<String> aTable)
	{
		for (String s : aTable)
			if (s.startsWith("CHI "))
				return Integer.parseInt(s.substring(4));
		// fail throws, so nothing is returned; its generic return type lets it stand in a return.
		return fail("the player's team is not in the table " + aTable);
	}

	@Test
	void ChampionshipWonOverSeveralSittingsUnlocksTheNextCup() throws Exception
	{
		File cDir = Play.NewDirectory();
		// The difficulty starts at 2 so that the later check can see the cup raise it to 3.
		String sOut = Play.Run(cDir, ProfileTest.With(ProfileTest.With(_PROFILE, "console setDiffLevel 2"), ProfileTest.With(_NEW, ToOwnFixture())));
		assertTrue(sOut.contains("ID_TITLE UIStatic \"Wooden Cup\""), sOut);
		// At the start all 12 teams are on 0 points.
		assertEquals(12, Table(Screens(sOut, _TABLE).get(0)).stream().filter(s -> s.endsWith(" 0")).count());

		// the player's four group fixtures, one a sitting: the table is read back, the win reported and saved
		for (int nMatch = 0; nMatch < 4; nMatch++)
		{
			// The table from the previous sitting's last print; the next sitting must read it back
			// unchanged from settings.dat.
			List<String> aBefore = Table(Last(Screens(sOut, _TABLE)));
			// EndMatch reads the host from the first pre-match frame in the previous sitting's
			// output.
			sOut = Play.Run(cDir, ProfileTest.With(ProfileTest.With(_CONTINUE, PlayOwn(sOut, true)), ToOwnFixture()));
			assertTrue(sOut.contains("ID_YESNO MenuYesNoDialog"), sOut);
			List<String> aTables = Screens(sOut, _TABLE);
			assertEquals(aBefore, Table(aTables.get(0)), "the table read back");
			// A win is worth 3 points.
			assertEquals(Points(aBefore) + 3, Points(Table(aTables.get(1))), "the win reported: " + aTables.get(1));
		}

		// the group stage is over: the first two of each group meet crosswise (A1-B2, B1-A2, C1-D2, D1-C2)
		String sFinalTable = Last(Screens(sOut, _TABLE));
		// Three teams to a group and each pair meets twice, which gives 6 group matches, 4 of them
		// the player's.
		assertTrue(sFinalTable.contains("Group match 6 of 6"), sFinalTable);
		String[] aTeam = Table(sFinalTable).stream().map(s -> s.substring(0, 3)).toArray(String[]::new);
		List<String> aTree = Tree(Screens(sOut, _TREE).get(0));
		// Groups take table places 0-2, 3-5, 6-8 and 9-11, so A1=0, B2=4, B1=3, A2=1, C1=6, D2=10,
		// D1=9, C2=7.
		assertEquals(List.of(aTeam[0], aTeam[4], aTeam[3], aTeam[1], aTeam[6], aTeam[10], aTeam[9], aTeam[7]), aTree.subList(0, 8));
		assertEquals(List.of("?", "?", "?", "?", "?", "?"), aTree.subList(8, 14));

		// quarter final and semi final, one a sitting
		for (int nRound = 1; nRound <= 2; nRound++)
		{
			List<String> aBefore = Tree(Last(Screens(sOut, _TREE)));
			sOut = Play.Run(cDir, ProfileTest.With(ProfileTest.With(_CONTINUE, PlayOwn(sOut, true)), ToOwnFixture()));
			List<String> aTrees = Screens(sOut, _TREE);
			assertEquals(aBefore, Tree(aTrees.get(0)), "the tree read back");
			// The chickens show up once in places 8-13 after the quarter final (in a semi-final
			// slot) and twice after the semi final (in a semi-final slot and a final slot).
			assertEquals(nRound, Tree(aTrees.get(1)).subList(8, 14).stream().filter(s -> s.equals("CHI")).count(), aTrees.get(1));
		}

		// the final won -> the cup screen; Exit -> main menu; Championships starts the Bronze Cup, the bears unlocked
		String[] aNext = { "console getDiffLevel", "click ID_EXIT", "wait 1", "console getDiffLevel", "click ID_CHAMPIONSHIPS", "wait 1", "screen",
			"click ID_OK", "wait 1", "click ID_NEXT", "wait 0.4", "click ID_NEXT", "wait 0.4", "click ID_NEXT", "wait 0.4", "click ID_NEXT", "wait 0.4",
			"click ID_NEXT", "wait 0.4", "click ID_NEXT", "wait 0.4", "screen", "click ID_OK", "wait 1", "screen" };
		sOut = Play.Run(cDir, ProfileTest.With(ProfileTest.With(_CONTINUE, PlayOwn(sOut, true)), aNext));
		assertTrue(sOut.contains("ID_CHAMPIONSHIPS_CUP MenuChampionshipsCup"), sOut);
		assertTrue(sOut.contains("You beat the Bears in the final"));
		assertTrue(sOut.indexOf("> poziom 2\n") < sOut.indexOf("> poziom 3\n"), "difficulty up");
		// Everything after the raised difficulty belongs to the next cup.
		String sAfter = sOut.substring(sOut.indexOf("> poziom 3"));
		assertFalse(sAfter.contains("ID_YESNO MenuYesNoDialog"), "the next championship starts without the question");
		assertTrue(sAfter.contains("Welcome to the Bronze Cup!"));
		assertTrue(sAfter.contains("ID_TEAM_NAME UIStatic \"bears\""));
		assertTrue(sAfter.contains("ID_CHOOSE_TEAM_COLORS MenuChooseTeamColors"), "the final's opponent is unlocked");

		// all this was saved: the next sitting finds the Bronze Cup and the higher difficulty
		sOut = Play.Run(cDir, "key 1", "wait 1", "click ID_BUTTON", "click ID_OK", "wait 1", "console getDiffLevel", "click ID_CHAMPIONSHIPS", "wait 1", "screen");
		assertTrue(sOut.contains("> poziom 3\n"), sOut);
		assertTrue(sOut.contains("Welcome to the Bronze Cup!"));
		assertFalse(sOut.contains("ID_YESNO MenuYesNoDialog"));
	}

	@Test
	void CupRoundDrawGoesToGoldenGoalAndDefeatEndsTheChampionship() throws Exception
	{
		File cDir = Play.NewDirectory();
		// the group stage passed in first place (console champfinal 1) -> the tree -> the quarter final's pre-match
		String sOut = Play.Run(cDir, ProfileTest.With(ProfileTest.With(_PROFILE, _NEW), "console champfinal 1", "click ID_OK", "wait 1", "click ID_OK", "wait 1", "screen"));
		assertTrue(sOut.contains("ID_PREMATCH MenuPreMatch"), sOut);

		// 0:0 at half time, 1:1 at full time -> golden goal, which the opponent scores
		List<String> aLines = new ArrayList<>(List.of(_CONTINUE));
		aLines.addAll(List.of("click ID_OK", "wait 1", "click ID_PLAY", "wait 20"));
		aLines.addAll(List.of(Tries("console endhalf 0 0")));
		aLines.addAll(List.of("wait 20", "click ID_CONTINUE", "wait 20"));
		aLines.addAll(List.of(Tries("console endhalf 1 1")));
		aLines.addAll(List.of("wait 20", "screen", "click ID_CONTINUE", "wait 20"));
		// A loss: the player's team ends two goals down, whether host or guest.
		aLines.addAll(List.of(Tries(EndMatch(sOut, false))));
		aLines.addAll(List.of("wait 30", "click ID_QUIT", "wait 5", "screen", "click ID_OK", "wait 1", "screen", "click ID_CHAMPIONSHIPS", "wait 1", "screen"));
		sOut = Play.Run(cDir, aLines.toArray(new String[0]));
		assertTrue(sOut.contains("ID_HALF UIStatic \"Golden goal\""), sOut);
		String sLost = Last(Screens(sOut, _TREE));
		assertTrue(sLost.contains("ID_INFO_SCREEN_TEXT UIStaticBlinking \"You are out of the championship!\""), sLost);
		assertTrue(sLost.contains("ID_OK UIButton \"Menu\""));
		String sAfter = sOut.substring(sOut.indexOf("You are out of the championship!"));
		assertTrue(sAfter.contains("ID_MAIN MenuMain"), "OK returns to the main menu");
		assertFalse(sAfter.contains("ID_YESNO MenuYesNoDialog"), "the lost championship is over");
		assertTrue(sAfter.contains("Welcome to the Wooden Cup!"));
	}

	@Test
	void ContinueAfterANewStartShowsTheSameTable() throws Exception
	{
		File cDir = Play.NewDirectory();
		String sOut = Play.Run(cDir, ProfileTest.With(ProfileTest.With(_PROFILE, _NEW), "click ID_BACK", "wait 1", "click ID_CHAMPIONSHIPS", "wait 1",
			"screen", "click ID_YES", "wait 1", "screen"));
		assertTrue(sOut.contains("ID_YESNO MenuYesNoDialog"), sOut);
		List<String> aTables = Screens(sOut, _TABLE);
		List<String> aTable = Table(aTables.get(0));
		assertEquals(aTable, Table(aTables.get(1)));

		// the next sitting: Yes shows it again; No starts a new one (pre-cup, team, colours), which Yes then shows
		sOut = Play.Run(cDir, ProfileTest.With(_CONTINUE, "click ID_BACK", "wait 1", "click ID_CHAMPIONSHIPS", "wait 1", "click ID_NO", "wait 1", "screen",
			"click ID_OK", "wait 1", "click ID_OK", "wait 1", "click ID_OK_COLORS", "wait 1", "screen", "click ID_BACK", "wait 1", "click ID_CHAMPIONSHIPS",
			"wait 1", "click ID_YES", "wait 1", "screen"));
		aTables = Screens(sOut, _TABLE);
		// Three tables: the one read back, the new championship after No, and that same one again
		// after Yes.
		assertEquals(3, aTables.size(), sOut);
		assertEquals(aTable, Table(aTables.get(0)));
		assertTrue(sOut.contains("ID_CHAMPIONSHIPS_PRE_CUP MenuChampionshipsPreCup"));
		assertEquals(Table(aTables.get(1)), Table(aTables.get(2)));
	}

	@Test
	void WOnTheKnockoutTreeWinsTheChampionship() throws Exception
	{
		String sOut = Play.Run(Play.NewDirectory(), ProfileTest.With(ProfileTest.With(_PROFILE, _NEW), "key 17", "wait 1", "screen", "console champfinal 1",
			"click ID_OK", "wait 1", "key 17", "wait 1", "screen", "click ID_OK", "wait 1", "screen"));
		List<String> aTables = Screens(sOut, _TABLE);
		assertEquals(Table(aTables.get(0)), Table(aTables.get(1)), "W on the table is for Debug mode only");
		List<String> aTree = Tree(Last(Screens(sOut, _TREE)));
		assertFalse(aTree.contains("?"), sOut);
		// Places 12 and 13 are the final.
		assertTrue(aTree.subList(12, 14).contains("CHI"));
		assertTrue(sOut.contains("ID_CHAMPIONSHIPS_CUP MenuChampionshipsCup"), "OK after the won final shows the cup");
	}
}
