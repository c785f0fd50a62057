/*
 * Tests making and choosing a player profile by running the program through Play.Run. It also
 * holds the helpers other test classes build their input on: _NEW_PROFILE, the lines that open the
 * profile name field, and With, which joins input line arrays.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import org.junit.jupiter.api.Test;

class ProfileTest
{
	static final String[] _NEW_PROFILE = { "key 1", "wait 1", "click ID_EDIT", "key 14", "key 14", "key 14", "key 14", "key 14", "key 14" };

	static String[] With(String[] aFirst, String... aMore)
	{
		// Returns a new array, aFirst's lines followed by aMore's, leaving both inputs as they
		// were, so shared constants can be extended by many tests; With({"a"}, "b", "c") gives
		// {"a", "b", "c"}.
		String[] a = java.util.Arrays.copyOf(aFirst, aFirst.length + aMore.length);
		System.arraycopy(aMore, 0, a, aFirst.length, aMore.length);
		return a;
	}

	@Test
	void ProfileMadeAndChosenIsFoundAfterANewStart() throws Exception
	{
		File cDir = Play.NewDirectory();
		String sOut = Play.Run(cDir, With(_NEW_PROFILE, "type Ann", "key 28", "wait 1", "click ID_BUTTON", "click ID_OK", "wait 1", "screen"));
		assertTrue(sOut.contains("ID_MAIN MenuMain"), sOut);
		assertTrue(sOut.contains("ID_NAME UIStatic \"Player: Ann\""));
		// The profile is written to settings.dat in the run's directory, which the second run
		// reads to list Ann as a button.
		assertTrue(new File(cDir, "settings.dat").isFile());

		sOut = Play.Run(cDir, "key 1", "wait 1", "screen");
		assertTrue(sOut.contains("ID_BUTTON UIMenuButton \"Ann\""), sOut);
	}

	@Test
	void EmptyNameAddsNoProfile() throws Exception
	{
		// Confirming with key 28 and no name typed must leave the profile list without any button.
		String sOut = Play.Run(Play.NewDirectory(), With(_NEW_PROFILE, "key 28", "wait 1", "screen"));
		assertFalse(sOut.contains("ID_BUTTON UIMenuButton"), sOut);
	}

	@Test
	void QuitAsksAndYesEndsTheRun() throws Exception
	{
		String sOut = Play.Run(Play.NewDirectory(), With(_NEW_PROFILE, "type Ann", "key 28", "wait 1", "click ID_BUTTON", "click ID_OK", "wait 1",
			"click ID_QUIT", "wait 1", "click ID_NO", "wait 1", "screen", "click ID_QUIT", "wait 1", "click ID_YES", "wait 1", "screen"));
		// one screen printed: after No the main menu without the dialog; after Yes the run has ended
		assertEquals(1, sOut.split("ID_MAIN MenuMain", -1).length - 1, sOut);
		assertFalse(sOut.contains("ID_YESNO MenuYesNoDialog"));
	}
}
