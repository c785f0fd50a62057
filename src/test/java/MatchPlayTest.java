import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

// Playing a friendly with the keys: the focused player run by a held direction key (seen on the HUD's field map,
// where he is the larger point), the shot key, the in-game menu on Esc, the replay after a goal, the F10 cheat.
class MatchPlayTest
{
	/**
	 * Next once, then OK and colours OK for each of the two teams, then Play. MatchSetupTest shows
	 * that this gives frogs against chickens.
	 */
	static final String[] _TEAMS = { "click ID_NEXT", "wait 0.5", "click ID_OK", "wait 1", "click ID_OK_COLORS", "wait 1", "click ID_OK", "wait 1",
		"click ID_OK_COLORS", "wait 1", "click ID_PLAY" };
	// the ball is in play after the kick-off
	static final String[] _TO_PLAY = ProfileTest.With(MatchSetupTest.Profile("Ann", _TEAMS), "wait 30");

	// the focused player's point on the field map, one per "look ID_FIELD"
	static List<String> Focused(String sOut)
	{
		// group 1 is "x y" as one string, which Coord splits; only the 7 by 7 point matches, so
		// each look gives one entry.
		return MatchTest.Find(sOut, "\\S+ UIWindow at (\\d+ \\d+) size 7 7 texture data/menu/hud/point_green.png");
	}

	/**
	 * i is 0 for x and 1 for y of an "x y" capture: Coord("120 45", 1) is 45.
	 */
	static int Coord(String sPoint, int i)
	{
		return Integer.parseInt(sPoint.split(" ")[i]);
	}

	@Test
	void HeldDirectionKeyRunsTheFocusedPlayerThatWayInEitherCamera() throws Exception
	{
		// up (arrow 200) held for a second, released; then the same in the vertical camera (F3)
		String sOut = Play.Run(Play.NewDirectory(), ProfileTest.With(_TO_PLAY, "look ID_FIELD", "down 200", "wait 1", "look ID_FIELD", "up 200",
			"wait 0.5", "look ID_FIELD", "key 61", "look ID_FIELD", "down 200", "wait 1", "look ID_FIELD", "up 200"));
		// looks 0, 1 and 2 are on the horizontal map (before, after the held second, after
		// release); looks 3 and 4 are on the vertical one.
		List<String> a = Focused(sOut);
		assertEquals(5, a.size(), sOut);
		// the horizontal map: up is across the pitch, towards the top of the map; he stops when the key is released
		assertTrue(Coord(a.get(1), 1) <= Coord(a.get(0), 1) - 10, a.toString());
		// the third argument is a tolerance: x may move by 1 at most.
		assertEquals(Coord(a.get(0), 0), Coord(a.get(1), 0), 1);
		// his point stays, though the focus may have passed to another player: the seven points of a team, per look
		List<String> aAll = MatchTest.Find(sOut, "UIWindow at (\\d+ \\d+) size \\d \\d texture data/menu/hud/point_green.png");
		// this takes the second look's seven points (7..13), finds his place among them and reads
		// the same place in the third look (14..20); it holds only while every look lists the
		// seven points in the same order.
		String sStopped = aAll.get(14 + aAll.subList(7, 14).indexOf(a.get(1)));
		assertEquals(Coord(a.get(1), 0), Coord(sStopped, 0), 1);
		assertEquals(Coord(a.get(1), 1), Coord(sStopped, 1), 1);
		// the vertical map and its control directions: up is along the pitch, still the top of the map
		assertTrue(sOut.contains("ID_FIELD_VERT UIWindow"));
		assertTrue(Coord(a.get(4), 1) <= Coord(a.get(3), 1) - 10, a.toString());
		assertEquals(Coord(a.get(3), 0), Coord(a.get(4), 0), 1);
	}

	@Test
	void JoystickAxisRunsTheFocusedPlayerAndItsButtonPasses() throws Exception
	{
		// player 1 on Joystick 0, the pass on its button 2 (shown as B3)
		String[] aJoystick = { "click ID_OPTIONS", "wait 1", "click ID_CONTROLS", "wait 1", "click ID_COMBOBOX_CONTROLLER1/ID_COMBO_TRIGGER", "wait 1",
			"click ID_COMBOBOX_CONTROLLER1/\"Joystick 0\"", "wait 1", "click ID_KEYS1/ID_EDIT_KEY_PASS", "joy 2", "look ID_KEYS1/ID_EDIT_KEY_PASS",
			"click ID_OK", "wait 1", "click ID_BACK", "wait 1", "click ID_MATCH", "wait 1" };
		// the ! lines are read only by MatchTest's Game, so this runs through MatchTest.Run; the
		// controller is chosen in the options before the teams.
		String sOut = MatchTest.Run(ProfileTest.With(ProfileTest.With(ProfileTest.With(DemoConsoleStartTest._MAIN_MENU, aJoystick), _TEAMS),
			"!untilfocusball", "look ID_FIELD", "joyaxis 1 -1", "wait 1", "look ID_FIELD", "joyaxis 1 0", "!untilfocusball", "joy 2", "wait 0.3",
			"!focusball"));
		// button 2 shows as B3.
		assertTrue(sOut.contains("ID_EDIT_KEY_PASS UIEditSelKey \"JOY0 B3\" at"), sOut);
		// the axis pushed up: he runs (with the ball) up the map, as with the up key
		List<String> a = Focused(sOut);
		assertEquals(2, a.size(), sOut);
		// the threshold here is 5 map pixels, half that of the key test.
		assertTrue(Coord(a.get(1), 1) <= Coord(a.get(0), 1) - 5, a.toString());
		assertEquals(Coord(a.get(0), 0), Coord(a.get(1), 0), 1);
		// after the pass button he no longer holds the ball.
		assertTrue(sOut.contains("@@ focus ball=false"), sOut);
	}

	@Test
	void ShotKeyNearTheOpposingGoalShoots() throws Exception
	{
		// the frogs' shots on the in-game menu before and after the shot key (D, 32) 700 units from the right gate
		String[] aShot = { "!untilplay", "!untilfocusball", "key 1", "wait 0.5", "look ID_INFO_VALUES_1", "click ID_CONTINUE", "!untilfocusball", "!focusto 1200 3300",
			"key 32", "wait 2", "key 1", "wait 0.5", "look ID_INFO_VALUES_1" };
		String sOut = MatchTest.Run(ProfileTest.With(MatchSetupTest.Profile("Ann", _TEAMS), aShot));
		List<String> a = MatchTest.Find(sOut, "ID_INFO_VALUES_1 UIStatic \"(\\d+)");
		assertEquals(2, a.size(), sOut);
		// the count rises by exactly one.
		assertEquals(Integer.parseInt(a.get(0)) + 1, Integer.parseInt(a.get(1)), sOut);
	}

	@Test
	void EscStopsTheMatchClockAndContinueStartsItAgain() throws Exception
	{
		// the clock is looked at before Esc, after four seconds with the menu up, and three
		// seconds after Continue.
		String sOut = Play.Run(Play.NewDirectory(), ProfileTest.With(_TO_PLAY, "look ID_CLOCK", "key 1", "wait 1", "look ID_FIELD", "wait 3",
			"look ID_FIELD", "look ID_CLOCK", "look ID_INGAME", "click ID_CONTINUE", "wait 3", "look ID_CLOCK", "look ID_INGAME"));
		List<String> aClock = MatchTest.Find(sOut, "ID_CLOCK HudClock \"(\\d\\d:\\d\\d)\"");
		assertEquals(3, aClock.size(), sOut);
		// equal though four seconds passed: the clock stopped as soon as the menu showed.
		assertEquals(aClock.get(0), aClock.get(1));
		// "mm:ss" with two digits each compares correctly as a string, e.g. "00:41" after "00:38".
		assertTrue(aClock.get(2).compareTo(aClock.get(1)) > 0, aClock.toString());
		assertTrue(sOut.contains("ID_INGAME MenuInGame at"));
		assertTrue(sOut.contains("> no visible element ID_INGAME"), sOut);
		// while the menu shows nobody moves: the two looks at the field map are the same
		List<String> aPoints = MatchTest.Find(sOut, "(?m)^(\\S+ UIWindow at \\d+ \\d+ size \\d+ \\d+ texture data/menu/hud/point_\\w+.png)$");
		// both field looks print the same points, so the first half of the list is the first look
		// and the second half the second.
		assertEquals(aPoints.subList(0, aPoints.size() / 2), aPoints.subList(aPoints.size() / 2, aPoints.size()));
		// a lower bound, so two empty looks cannot pass as equal.
		assertTrue(aPoints.size() > 10, sOut);
	}

	@Test
	void RestartAsksYesOrNoAndYesStartsTheMatchAgain() throws Exception
	{
		String sOut = Play.Run(Play.NewDirectory(), ProfileTest.With(_TO_PLAY, "key 1", "wait 1", "click ID_RE_MATCH", "wait 1", "look ID_FRAME",
			"look ID_CLOCK", "click ID_NO", "wait 1", "look ID_YESNO", "look ID_CONTINUE", "look ID_CLOCK", "click ID_RE_MATCH", "wait 1",
			"click ID_YES", "wait 1", "look ID_CLOCK", "look ID_INGAME"));
		assertTrue(sOut.contains("ID_FRAME UIStatic \"Restart match\" at"), sOut);
		// No: the dialog goes, the menu stays and the match waits
		assertTrue(sOut.contains("> no visible element ID_YESNO\nID_CONTINUE UIButton \"Continue\" at"), sOut);
		List<String> aClock = MatchTest.Find(sOut, "ID_CLOCK HudClock \"(\\d\\d:\\d\\d)\"");
		assertEquals(3, aClock.size(), sOut);
		assertEquals(aClock.get(0), aClock.get(1));
		// not 00:00, so the 00:00 after Yes shows a restart, not a clock that never ran.
		assertNotEquals("00:00", aClock.get(1));
		// Yes: the menu goes and the match starts from its beginning
		assertEquals("00:00", aClock.get(2));
		assertTrue(sOut.contains("> no visible element ID_INGAME"), sOut);
	}

	@Test
	void QuitFromTheInGameMenuReturnsToTheMenusWithTheLevelRemoved() throws Exception
	{
		String sOut = Play.Run(Play.NewDirectory(), ProfileTest.With(_TO_PLAY, "key 1", "wait 1", "click ID_QUIT", "wait 1", "look ID_FRAME",
			"click ID_YES", "wait 2", "screen", "console stopTime"));
		assertTrue(sOut.contains("ID_FRAME UIStatic \"Quit match\" at"), sOut);
		// only what comes after the quit dialog, so the HUD lines of the match itself don't count.
		String sAfter = sOut.substring(sOut.indexOf("ID_FRAME UIStatic \"Quit match\" at"));
		assertTrue(sAfter.contains("ID_MAIN MenuMain"), sAfter);
		assertFalse(sAfter.contains("ID_HUD PetSoccerHud") || sAfter.contains("ID_INGAME MenuInGame"), sAfter);
		// the console's cheat finds no level any more
		assertTrue(sAfter.contains("> <dziala tylko w grze>"), sAfter);
	}

	@Test
	void GoalIsReplayedWhenReplaysAreOnAndSpaceSkipsIt() throws Exception
	{
		// a goal for the right team (MatchTest's lines place the ball); 6 s later the replay runs, and the HUD is hidden
		String[] aGoal = { "!untilplay", "!ball 1200 17 5 0 0 -600", "wait 6", "look ID_INFO_SCORE", "key 57", "wait 1", "look ID_INFO_SCORE" };
		String sOut = MatchTest.Run(ProfileTest.With(MatchSetupTest.Profile("Ann", _TEAMS), aGoal));
		int nReplay = sOut.indexOf("> no visible element ID_INFO_SCORE");
		// the hidden HUD must come first and the score must show again after it.
		assertTrue(nReplay > 0 && sOut.indexOf("ID_INFO_SCORE UIStatic \"0 : 1\" at", nReplay) > 0, sOut);

		// replays start on, so the one click turns them off (see OptionsTest); the first ID_MATCH
		// opens the match options, the last one starts a match.
		String[] aReplaysOff = ProfileTest.With(OptionsTest._NEW_PROFILE, "click ID_MATCH", "wait 1", "click ID_REPLAYS_CHECK", "click ID_OK",
			"wait 1", "click ID_BACK", "wait 1", "click ID_MATCH", "wait 1");
		sOut = MatchTest.Run(ProfileTest.With(ProfileTest.With(aReplaysOff, _TEAMS), aGoal));
		// both looks find the score: the HUD was never hidden.
		assertEquals(2, MatchTest.Find(sOut, "(ID_INFO_SCORE UIStatic \"0 : 1\" at)").size(), sOut);
	}

	@Test
	void F10GivesSupersToACheaterOnly() throws Exception
	{
		// both teams get a super (the computer's team uses its own at once); the player's five letters light green
		String[] aF10 = { "wait 20", "key 68", "look ID_SUPER_1" };
		String sOut = Play.Run(Play.NewDirectory(), ProfileTest.With(MatchSetupTest.Profile("devteamrulez", _TEAMS), aF10));
		assertEquals(5, MatchTest.Find(sOut, "texture data/menu/hud/(super_._green).png").size(), sOut);
		assertTrue(sOut.contains("ID_SUPER_ICON UIButton at"));

		sOut = Play.Run(Play.NewDirectory(), ProfileTest.With(MatchSetupTest.Profile("Ann", _TEAMS), aF10));
		// fewer than five: without the cheat profile the letters are not all lit.
		assertTrue(MatchTest.Find(sOut, "texture data/menu/hud/(super_._green).png").size() < 5, sOut);
		assertFalse(sOut.contains("ID_SUPER_ICON UIButton at"));
	}
}
