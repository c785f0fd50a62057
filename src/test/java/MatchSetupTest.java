/*
 * Checks the team choice before a friendly by starting the program through Play.Run with scripted
 * input lines. Profile builds the lines that make a new profile and open the match menu, and each
 * test appends its own clicks and waits. The printed output is then searched for the expected
 * screen elements.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class MatchSetupTest
{
	/**
	 * Makes a fresh profile with the given name, confirms it with key 28, picks it, opens ID_MATCH
	 * and then appends the caller's lines; the name decides whether a locked team can be taken.
	 */
	static String[] Profile(String sName, String... aMore)
	{
		return ProfileTest.With(ProfileTest.With(ProfileTest._NEW_PROFILE, "type " + sName, "key 28", "wait 1", "click ID_BUTTON", "click ID_OK", "wait 1",
			"click ID_MATCH", "wait 1"), aMore);
	}

	@Test
	void ChosenTeamsReachTheLevelLoading() throws Exception
	{
		// One Next before the first OK gives the first side the frogs; the second OK is reached
		// without Next and shows the chickens, as the two frame asserts expect.
		String sOut = Play.Run(Play.NewDirectory(), Profile("Ann", "click ID_NEXT", "wait 0.5", "click ID_OK", "wait 1", "click ID_OK_COLORS", "wait 1",
			"click ID_OK", "wait 1", "click ID_OK_COLORS", "wait 1", "screen", "click ID_PLAY", "wait 1"));
		assertTrue(sOut.contains("ID_INFO_FRAME_1 UIStatic \"frogs\""), sOut);
		assertTrue(sOut.contains("ID_INFO_FRAME_2 UIStatic \"chickens\""));
		assertTrue(sOut.contains("Loading level data/levels/"));
	}

	// six times Next from the first team of the list (chickens) to the bears, locked for a new profile, then OK
	static final String[] _TO_BEARS = { "click ID_NEXT", "wait 0.4", "click ID_NEXT", "wait 0.4", "click ID_NEXT", "wait 0.4", "click ID_NEXT", "wait 0.4",
		"click ID_NEXT", "wait 0.4", "click ID_NEXT", "wait 0.4", "click ID_OK", "wait 1", "screen" };

	@Test
	void LockedTeamRefusesOkUnlessTheProfileUnlocksAll() throws Exception
	{
		// For Ann the bears stay on screen after OK and the colours menu never opens; the same
		// steps under devteamrulez do reach it.
		String sOut = Play.Run(Play.NewDirectory(), Profile("Ann", _TO_BEARS));
		assertTrue(sOut.contains("ID_TEAM_NAME UIStatic \"bears\""), sOut);
		assertFalse(sOut.contains("ID_CHOOSE_TEAM_COLORS MenuChooseTeamColors"));

		sOut = Play.Run(Play.NewDirectory(), Profile("devteamrulez", _TO_BEARS));
		assertTrue(sOut.contains("ID_CHOOSE_TEAM_COLORS MenuChooseTeamColors"), sOut);
	}
}
