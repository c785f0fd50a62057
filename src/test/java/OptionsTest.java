/*
 * Checks that choices made in the options menus are kept or dropped as the buttons say. Each
 * persistence test runs the program twice in one directory: _NEW_PROFILE makes profile Ann and
 * opens Options in the first run, and _SAME_PROFILE picks that saved profile in the second, so
 * what the second run prints shows what the first one stored. Output lines are matched with
 * contains or with Line.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import org.junit.jupiter.api.Test;

class OptionsTest
{
	/**
	 * Starts from an empty directory, types Ann into the profile name field, confirms it and ends
	 * in the options menu.
	 */
	static final String[] _NEW_PROFILE = { "key 1", "wait 1", "click ID_EDIT", "key 14", "key 14", "key 14", "key 14", "key 14", "key 14",
		"type Ann", "key 28", "wait 1", "click ID_BUTTON", "click ID_OK", "wait 1", "click ID_OPTIONS", "wait 1" };
	/**
	 * Picks the existing profile button instead of typing a name, so it only works in a directory
	 * where an earlier run saved a profile.
	 */
	static final String[] _SAME_PROFILE = { "key 1", "wait 1", "click ID_BUTTON", "click ID_OK", "wait 1", "click ID_OPTIONS", "wait 1" };

	static String Line(String sOut, String sStart)
	{
		// Returns the first output line that starts with sStart, or an empty string when none
		// does, so a missing element fails the following endsWith check instead of throwing.
		return sOut.lines().filter(s -> s.startsWith(sStart)).findFirst().orElse("");
	}

	@Test
	void AudioVideoConfirmedIsReadBackAfterANewStart() throws Exception
	{
		// The same directory serves both runs, so the settings saved by the first are the ones
		// read by the second.
		File cDir = Play.NewDirectory();
		String sOut = Play.Run(cDir, ProfileTest.With(_NEW_PROFILE, "click ID_AUDIO_VIDEO", "wait 1",
			"click ID_COMBOBOX_Q/ID_COMBO_TRIGGER", "wait 1", "click ID_COMBOBOX_Q/\"Low\"", "wait 1",
			"click ID_COMBOBOX_RES/ID_COMBO_TRIGGER", "wait 1", "click ID_COMBOBOX_RES/\"1024 x 768\"", "wait 1",
			"click ID_OK", "wait 1", "look ID_MAIN"));
		// the layouts reload for the new resolution and the main menu comes back
		assertTrue(sOut.contains("ID_MAIN MenuMain at 0 0 size 1024 768"), sOut);

		// A new run reopens audio and video and prints the screen, where both combo boxes must
		// show the confirmed values.
		sOut = Play.Run(cDir, ProfileTest.With(_SAME_PROFILE, "click ID_AUDIO_VIDEO", "wait 1", "screen"));
		assertTrue(sOut.contains("ID_COMBO_TEXT UIStatic \"Low\""), sOut);
		assertTrue(sOut.contains("ID_COMBO_TEXT UIStatic \"1024 x 768\""));
	}

	@Test
	void CancelOnAudioVideoKeepsTheOldVolumes() throws Exception
	{
		// Clicking the slider track moves the music thumb; Cancel must drop that change, so
		// reopening shows the first position again.
		String sOut = Play.Run(Play.NewDirectory(), ProfileTest.With(_NEW_PROFILE, "click ID_AUDIO_VIDEO", "wait 1", "look ID_SLIDER_MUSIC/ID_THUMB",
			"click ID_SLIDER_MUSIC", "look ID_SLIDER_MUSIC/ID_THUMB", "click ID_CANCEL", "wait 1",
			"click ID_AUDIO_VIDEO", "wait 1", "look ID_SLIDER_MUSIC/ID_THUMB"));
		// Three thumb lines are expected: before the click, after it and after reopening; the
		// first two differ and the first equals the third.
		String[] aThumb = sOut.lines().filter(s -> s.startsWith("ID_THUMB")).toArray(String[]::new);
		assertEquals(3, aThumb.length, sOut);
		assertNotEquals(aThumb[0], aThumb[1]);
		assertEquals(aThumb[0], aThumb[2]);
	}

	@Test
	void KeyAssignedIsReadBackAfterANewStart() throws Exception
	{
		File cDir = Play.NewDirectory();
		// The first run gives player 1's pass field key 16 and confirms; the second run must show
		// it as Q while the untouched up key keeps UP.
		Play.Run(cDir, ProfileTest.With(_NEW_PROFILE, "click ID_CONTROLS", "wait 1", "click ID_KEYS1/ID_EDIT_KEY_PASS", "key 16", "click ID_OK", "wait 1"));

		String sOut = Play.Run(cDir, ProfileTest.With(_SAME_PROFILE, "click ID_CONTROLS", "wait 1", "look ID_KEYS1"));
		assertTrue(sOut.contains("ID_EDIT_KEY_PASS UIEditSelKey \"Q\""), sOut);
		assertTrue(sOut.contains("ID_EDIT_KEY_UP UIEditSelKey \"UP\""));
	}

	@Test
	void KeyTakenTwiceIsClearedInTheOtherField() throws Exception
	{
		// K is player 2's pass key
		String sOut = Play.Run(Play.NewDirectory(), ProfileTest.With(_NEW_PROFILE, "click ID_CONTROLS", "wait 1", "look ID_KEYS2",
			"click ID_KEYS1/ID_EDIT_KEY_SHOT", "key 37", "look ID_KEYS1", "look ID_KEYS2"));
		// Before the change K is player 2's pass key; after key 37 is pressed in player 1's shot
		// field it shows K there.
		assertTrue(sOut.contains("ID_EDIT_KEY_PASS UIEditSelKey \"K\" at"), sOut);
		assertTrue(sOut.contains("ID_EDIT_KEY_SHOT UIEditSelKey \"K\" at"));
		// The last ID_KEYS2 look prints player 2's pass field without a quoted key, so taking K
		// for player 1 emptied it.
		assertTrue(sOut.substring(sOut.lastIndexOf("ID_KEYS2 UIWindow")).contains("ID_EDIT_KEY_PASS UIEditSelKey at"));
	}

	@Test
	void KeyboardPlayersFieldsTakeNoJoystickButtonAndStayEditableAfterAJoystickIsCancelled() throws Exception
	{
		// A joystick button pressed into a keyboard player's field is refused, and after Joystick
		// 0 is chosen and cancelled the fields still accept keys: key 17 gives W for up.
		String sOut = Play.Run(Play.NewDirectory(), ProfileTest.With(_NEW_PROFILE, "click ID_CONTROLS", "wait 1", "click ID_KEYS1/ID_EDIT_KEY_PASS",
			"joy 2", "look ID_KEYS1/ID_EDIT_KEY_PASS", "click ID_COMBOBOX_CONTROLLER1/ID_COMBO_TRIGGER", "wait 1",
			"click ID_COMBOBOX_CONTROLLER1/\"Joystick 0\"", "wait 1", "click ID_CANCEL", "wait 1", "click ID_CONTROLS", "wait 1",
			"click ID_KEYS1/ID_EDIT_KEY_UP", "key 17", "look ID_KEYS1/ID_EDIT_KEY_UP"));
		assertTrue(sOut.contains("ID_EDIT_KEY_PASS UIEditSelKey at"), sOut);
		assertFalse(sOut.contains("JOY0"));
		assertTrue(sOut.contains("ID_EDIT_KEY_UP UIEditSelKey \"W\" at"));
	}

	@Test
	void MatchConfirmedIsReadBackAfterANewStart() throws Exception
	{
		File cDir = Play.NewDirectory();
		// Toggles replays, sets the time to 10 min and confirms with OK so the second run can read
		// both back.
		Play.Run(cDir, ProfileTest.With(_NEW_PROFILE, "click ID_MATCH", "wait 1", "click ID_REPLAYS_CHECK",
			"click ID_COMBOBOX_TIME/ID_COMBO_TRIGGER", "wait 1", "click ID_COMBOBOX_TIME/\"10 min\"", "wait 1", "click ID_OK", "wait 1"));

		String sOut = Play.Run(cDir, ProfileTest.With(_SAME_PROFILE, "click ID_MATCH", "wait 1", "look ID_OPTIONS_MATCH"));
		assertTrue(sOut.contains("ID_COMBO_TEXT UIStatic \"10 min\""), sOut);
		// The clicked replays box now shows check.png while the untouched field map box still
		// shows check_on.png.
		assertTrue(Line(sOut, "ID_REPLAYS_CHECK").endsWith("texture data/menu/check.png"));
		assertTrue(Line(sOut, "ID_FIELDMAP_CHECK").endsWith("texture data/menu/check_on.png"));
	}
}
