import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class MatchSetupTest
{
	static String[] Profile(String sName, String... aMore)
	{
		return ProfileTest.With(ProfileTest.With(ProfileTest._NEW_PROFILE, "type " + sName, "key 28", "wait 1", "click ID_BUTTON", "click ID_OK", "wait 1",
			"click ID_MATCH", "wait 1"), aMore);
	}

	@Test
	void ChosenTeamsReachTheLevelLoading() throws Exception
	{
		String sOut = Play.Run(Play.NewDirectory(), Profile("Ann", "click ID_NEXT", "wait 0.5", "click ID_OK", "wait 1", "click ID_OK_COLORS", "wait 1",
			"click ID_OK", "wait 1", "click ID_OK_COLORS", "wait 1", "screen", "click ID_PLAY", "wait 1"));
		assertTrue(sOut.contains("ID_INFO_FRAME_1 UIStatic \"frogs\""), sOut);
		assertTrue(sOut.contains("ID_INFO_FRAME_2 UIStatic \"chickens\""));
		assertTrue(sOut.contains("Loading level data/levels/"));
	}

	@Test
	void LockedTeamRefusesOkUnlessTheProfileUnlocksAll() throws Exception
	{
		String[] aToBears = new String[14];
		for (int i = 0; i < 12; i += 2)
		{
			aToBears[i] = "click ID_NEXT";
			aToBears[i + 1] = "wait 0.4";
		}
		aToBears[12] = "click ID_OK";
		aToBears[13] = "wait 1\nscreen";
		String sOut = Play.Run(Play.NewDirectory(), Profile("Ann", aToBears));
		assertTrue(sOut.contains("ID_TEAM_NAME UIStatic \"bears\""), sOut);
		assertFalse(sOut.contains("ID_CHOOSE_TEAM_COLORS MenuChooseTeamColors"));

		sOut = Play.Run(Play.NewDirectory(), Profile("devteamrulez", aToBears));
		assertTrue(sOut.contains("ID_CHOOSE_TEAM_COLORS MenuChooseTeamColors"), sOut);
	}
}
