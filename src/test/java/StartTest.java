/*
 * Feeds console input lines to the game through Play and checks the printed screen for the
 * choose-player menu after the intro.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class StartTest
{
	@Test
	void IntroEndsByItselfOnTheChoosePlayerScreen() throws Exception
	{
		String sOut = Play.Run(Play.NewDirectory(), "wait 5", "screen");
		assertTrue(sOut.contains("ID_CHOOSE_PLAYER MenuChoosePlayer"), sOut);
		assertTrue(sOut.contains("ID_EDIT UIEdit"));
		assertTrue(sOut.contains("ID_OK UIButton \"OK\""));
	}

	@Test
	void EscapeEndsTheIntroAtOnce() throws Exception
	{
		// A 0.2-second wait, against 5 in the test above, leaves the key to end the intro.
		String sOut = Play.Run(Play.NewDirectory(), "key 1", "wait 0.2", "screen");
		assertTrue(sOut.contains("ID_CHOOSE_PLAYER MenuChoosePlayer"), sOut);
	}
}
