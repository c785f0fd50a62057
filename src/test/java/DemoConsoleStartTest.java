/*
 * Drives the game with Play.Run scripts of input lines (waits, keys, clicks, console commands,
 * screen prints) and asserts on the printed output. It covers the demo match an idle main menu
 * starts, the console commands that refuse outside their context, starting straight into a level
 * from a debugconf.scr config, pausing, and the safemode argument. Each test gets its own
 * directory from Play.NewDirectory, and RunWithConfig writes the config there before the run.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.junit.jupiter.api.Test;

class DemoConsoleStartTest
{
	/**
	 * Creates a profile named Ann, confirms it and ends on the main menu, the same script as
	 * ExtrasLeagueTest._ANN.
	 */
	static final String[] _MAIN_MENU = ProfileTest.With(ProfileTest._NEW_PROFILE, "type Ann", "key 28", "wait 1", "click ID_BUTTON", "click ID_OK", "wait 1");

	static String RunWithConfig(String sConfig, String... aLines) throws Exception
	{
		File cDir = Play.NewDirectory();
		// Written before Play.Run so the file is already in the run directory when the game
		// starts.
		Files.writeString(new File(cDir, "debugconf.scr").toPath(), sConfig);
		return Play.Run(cDir, aLines);
	}

	// a console line tried every 2 s, 15 times, with the lines after each (a command that needs normal play waits for
	// the restarts of a random AI match to pass)
	static String[] Tries(String sCommand, String... aAfterEach)
	{
		// Grows by appending, so the result is 15 rounds of the command, aAfterEach and "wait 2";
		// with aAfterEach "wait 0.5", "screen" that is 60 lines and 37.5 s of waits.
		String[] a = new String[0];
		for (int i = 0; i < 15; ++i)
			a = ProfileTest.With(ProfileTest.With(a, sCommand), ProfileTest.With(aAfterEach, "wait 2"));
		return a;
	}

	@Test
	void IdleMainMenuStartsADemoMatchWhichEndsBackInTheMenu() throws Exception
	{
		// 100 s, a key, 60 s, a click (a mouse move), 100 s: still the menu; 20 s later (120 s after the click) the demo plays
		String[] aLines = ProfileTest.With(_MAIN_MENU, "wait 100", "key 30", "wait 60", "click 790 20", "wait 100", "screen", "wait 21", "screen",
			"wait 20");
		// ended, it leaves the main menu, which starts the next demo 120 s later (screens every 2 s: a later one may fall
		// in the replay of a goal, which hides the HUD)
		aLines = ProfileTest.With(ProfileTest.With(ProfileTest.With(aLines, Tries("console endmatch 2 2")), "screen", "wait 80", "screen", "wait 20"),
			ProfileTest.With(Tries("screen"), Tries("screen")));
		String sOut = Play.Run(Play.NewDirectory(), aLines);
		// The main menu must print before the first level loads, which shows the demo was started
		// from the menu and not from a choice.
		int nMenu = sOut.indexOf("\nID_MAIN MenuMain\n"), nLoading = sOut.indexOf("Loading level");
		assertTrue(nMenu > 0 && nLoading > nMenu, sOut);
		int nDemo = sOut.indexOf("ID_HUD PetSoccerHud \"Demo\"");
		assertTrue(nDemo > nLoading);
		// both teams under AI: no super bars of a human team
		assertFalse(sOut.contains("ID_SUPER_1 HudSuper"));
		// The search starts at nDemo so that only an endmatch that worked during the demo counts.
		int nEnded = sOut.indexOf("> <ok>\n", nDemo);
		assertTrue(nEnded > 0);
		String sAfter = sOut.substring(nEnded);
		int nNextLoading = sAfter.indexOf("Loading level");
		assertTrue(nNextLoading > 0, sAfter);
		// Splitting with limit -1 keeps a trailing empty piece, so pieces minus one counts the
		// separators exactly; at least two menu prints before the next load show the menu stayed
		// up between the demos.
		assertTrue(sAfter.substring(0, nNextLoading).split("\nID_MAIN MenuMain\n", -1).length - 1 >= 2, sAfter);
		assertTrue(sAfter.indexOf("ID_HUD PetSoccerHud \"Demo\"") > nNextLoading);
	}

	@Test
	void ConsoleAllTeamsMakesALockedTeamChoosable() throws Exception
	{
		// Reaching the colours screen through MatchSetupTest._TO_BEARS shows the bears could be
		// picked once allteams was on.
		String sOut = Play.Run(Play.NewDirectory(), ProfileTest.With(ProfileTest.With(_MAIN_MENU, "console allteams", "click ID_MATCH", "wait 1"),
			MatchSetupTest._TO_BEARS));
		assertTrue(sOut.contains("> <allteams ON>"), sOut);
		assertTrue(sOut.contains("ID_CHOOSE_TEAM_COLORS MenuChooseTeamColors"), sOut);

		// only in the main menu: on the team choice it answers so and bears stay locked
		sOut = Play.Run(Play.NewDirectory(), ProfileTest.With(ProfileTest.With(_MAIN_MENU, "click ID_MATCH", "wait 1", "console allteams"),
			MatchSetupTest._TO_BEARS));
		// This answer appears when allteams is issued on the team choice rather than the main
		// menu.
		assertTrue(sOut.contains("> <dziala tylko w menu glownym>"), sOut);
		assertFalse(sOut.contains("ID_CHOOSE_TEAM_COLORS MenuChooseTeamColors"));
	}

	@Test
	void MatchCommandsRefuseInTheMenuAndEndmatchSetsTheScoreInPlay() throws Exception
	{
		// The first six commands run in the menu, one answer each; wait 121 lets the idle menu
		// start a demo, where setDiffLevel is refused and the endmatch tries can take effect.
		String sOut = Play.Run(Play.NewDirectory(), ProfileTest.With(ProfileTest.With(_MAIN_MENU, "console endmatch 3 1", "console stopTime", "console setDiffLevel 9",
			"console setDiffLevel 5", "console getDiffLevel", "console endmatch x 1", "complete end", "wait 121", "console setDiffLevel 5", "wait 20"),
			Tries("console endmatch 3 1", "wait 0.5", "screen")));
		// The answers in order: endmatch and stopTime refused in the menu, setDiffLevel 9 outside
		// the range, setDiffLevel 5 accepted, then the level printed.
		assertTrue(sOut.contains("> <brak aktywnego modulu gry>\n> <dziala tylko w grze>\n> <poziomy maja zakres 1..7>\n> <OK>\n> poziom "), sOut);
		assertTrue(sOut.contains("> x is not int\n"));
		// The completions of "end" may come in either order, so both are accepted.
		assertTrue(sOut.matches("(?s).*\n> (endmatch endhalf|endhalf endmatch)\n.*"));
		assertTrue(sOut.contains("> <dziala tylko w menu>\n"));
		assertTrue(sOut.contains("> <ok>\n"));
		// The screen printed after a working endmatch shows the score it set.
		assertTrue(sOut.contains("ID_INFO_SCORE UIStatic \"3 : 1\""));
	}

	@Test
	void MenuOffStartsTheFirstLevelWithoutTheMenus() throws Exception
	{
		// MenuOn(0) skips every menu and loads the first level at once.
		String sOut = RunWithConfig("MenuOn(0)\nDebug(1)\n", "wait 3", "screen");
		assertTrue(sOut.contains("Loading level data/levels/byki/byki_0.map"), sOut);
		assertTrue(sOut.contains("ID_HUD PetSoccerHud"));
		assertFalse(sOut.contains("ID_MAIN MenuMain\n"));
		assertFalse(sOut.contains("ID_CHOOSE_PLAYER MenuChoosePlayer\n"));
		assertFalse(sOut.contains("ID_LOADING LoadingScreen\n"));
		assertFalse(sOut.contains("Exception"));

		// FirstLevel(5) picks another level and Demo runs it under AI, as the HUD label shows.
		sOut = RunWithConfig("MenuOn(0)\nDebug(1)\nFirstLevel(5)\nDemo\n", "wait 3", "screen");
		assertTrue(sOut.contains("Loading level data/levels/zyrafy/zyrafy.map"), sOut);
		assertTrue(sOut.contains("ID_HUD PetSoccerHud \"Demo\""));
	}

	@Test
	void PauseInALevelStopsTimeAndHidesTheHudUntilPausedAgain() throws Exception
	{
		// The first key 197 pauses and the second resumes; the clock is read before the pause,
		// just after the resume and 2 s later.
		String sOut = RunWithConfig("MenuOn(0)\nDebug(1)\nRecordingEnabled(1)\n", "wait 20", "look ID_CLOCK", "key 197", "wait 3", "screen", "key 197",
			"look ID_CLOCK", "wait 2", "look ID_CLOCK");
		List<String> aClock = MatchTest.Find(sOut, "ID_CLOCK HudClock \"00:(\\d\\d)\"");
		assertEquals(3, aClock.size(), sOut);
		// With time stopped for the 3 s pause the first two readings differ by at most 1, e.g. 20
		// then 21; the last must be at least 2 more, e.g. 23.
		assertTrue(Integer.parseInt(aClock.get(1)) - Integer.parseInt(aClock.get(0)) <= 1, aClock.toString());
		assertTrue(Integer.parseInt(aClock.get(2)) - Integer.parseInt(aClock.get(1)) >= 2, aClock.toString());
		// The paused stretch of output lies between the two screenshot-support lines, and the HUD
		// must not print there.
		String sPaused = sOut.substring(sOut.indexOf("screenshot support true"), sOut.indexOf("screenshot support false"));
		assertFalse(sPaused.contains("ID_HUD PetSoccerHud"), sPaused);
		assertFalse(sOut.contains("Exception"), sOut);
	}

	@Test
	void SafeModeArgumentReachesTheSettings() throws Exception
	{
		String sOut = Play.RunWithArguments(Play.NewDirectory(), new String[] { "safemode" }, "quit");
		assertTrue(sOut.contains("Setting SafeMode"), sOut);
		sOut = Play.Run(Play.NewDirectory(), "quit");
		assertTrue(sOut.contains("Setting NormalMode"), sOut);
	}
}
