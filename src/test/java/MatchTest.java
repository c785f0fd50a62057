import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

// The match in the stand-in: a friendly played from Play to full time with wait lines only, and the goal line.
// The program runs as in Play.Run, through Game below, which also takes a few lines of the test's own (!...):
// !state (match state, score, HUD score), !sides (the team on the left), !matchdata, !untilplay (run until the ball
// is in play), !ball x y z vx vy vz (the ball, free, placed and moving), !untilfocusball (run until the player's focused
// footballer has the ball and is free to play it), !focusball (whether he has it), !clock (the match clock and the
// engine's time).
class MatchTest
{
	static final String[] _TO_PLAY = MatchSetupTest.Profile("Ann", "click ID_NEXT", "wait 0.5", "click ID_OK", "wait 1", "click ID_OK_COLORS",
		"wait 1", "click ID_OK", "wait 1", "click ID_OK_COLORS", "wait 1", "click ID_PLAY");

	@Test
	void FriendlyFromPlayToFullTimeEndsWithItsScoreInMatchData() throws Exception
	{
		String sOut = Run(ProfileTest.With(_TO_PLAY, "!sides", "wait 600", "screen", "click ID_CONTINUE", "wait 1", "!sides", "wait 600", "!state",
			"screen", "!matchdata", "click ID_QUIT", "wait 2", "screen"));
		// half time: the menu shows, and continuing swaps the sides
		assertTrue(sOut.contains("ID_HALF UIStatic \"Half time\""), sOut);
		List<String> aSides = Find(sOut, "@@ left=(\\S+)");
		assertEquals(2, aSides.size(), sOut);
		assertNotEquals(aSides.get(0), aSides.get(1));
		// full time: the menu, the HUD and MatchData give the same score, the match's; quitting leads to the menus
		String sEnd = sOut.substring(sOut.indexOf("@@ state="));
		assertTrue(sEnd.contains("ID_HALF UIStatic \"Full time\""), sOut);
		String sScore = Find(sEnd, "@@ state=3 half=1 score=(\\d+ : \\d+)").get(0);
		assertEquals(sScore, Find(sEnd, "ID_RESULT UIStatic \"(\\d+ : \\d+)\"").get(0));
		assertEquals(sScore, Find(sEnd, "ID_INFO_SCORE UIStatic \"(\\d+ : \\d+)\"").get(0));
		assertEquals(sScore, Find(sEnd, "@@ MatchData goals (\\d+ : \\d+)").get(0));
		// the computer's team shoots by play, and not every shot is a goal
		int nShots = Integer.parseInt(Find(sEnd, "ID_INFO_VALUES_2 UIStatic \"(\\d+)").get(0));
		assertTrue(nShots >= 5 && nShots > Integer.parseInt(sScore.split(" : ")[1]), sEnd);
		String sAfter = sEnd.substring(sEnd.indexOf("@@ MatchData"));
		assertTrue(sAfter.contains("ID_MAIN MenuMain") && !sAfter.contains("ID_INGAME MenuInGame"), sAfter);
	}

	@Test
	void BallOverTheGoalLineBetweenThePostsIsAGoalBesideThePostIsNot() throws Exception
	{
		// the left gate is team 0's (first half): 600 wide about x = 1200 on the line z = 0
		String sOut = Run(ProfileTest.With(_TO_PLAY, "!untilplay", "!state", "!ball 1200 17 5 0 0 -600", "wait 0.2", "!state",
			"!untilplay", "!ball 1560 17 5 0 0 -600", "wait 0.2", "!state"));
		List<String> aStates = Find(sOut, "@@ (state=.*)");
		assertEquals(3, aStates.size(), sOut);
		assertTrue(aStates.get(0).matches("state=0 half=0 score=0 : 0 hud=0 : 0"), aStates.get(0));
		assertTrue(aStates.get(1).matches("state=0 half=0 score=0 : 1 hud=0 : 1"), aStates.get(1));
		assertTrue(aStates.get(2).matches("state=[46] half=0 score=0 : 1 hud=0 : 1"), aStates.get(2));
	}

	@Test
	void RunningMatchClockCountsTheTimeThatPasses() throws Exception
	{
		String sOut = Run(ProfileTest.With(_TO_PLAY, "!untilplay", "!clock", "wait 5", "!clock"));
		List<String> a = Find(sOut, "@@ clock=(\\S+ running=true time=\\S+)");
		assertEquals(2, a.size(), sOut);
		float fClock = Float.parseFloat(a.get(1).split(" ")[0]) - Float.parseFloat(a.get(0).split(" ")[0]);
		float fTime = Float.parseFloat(a.get(1).split("=")[2]) - Float.parseFloat(a.get(0).split("=")[2]);
		assertEquals(fTime, fClock, 0.01f, a.toString());
	}

	static List<String> Find(String s, String sPattern)
	{
		List<String> a = new ArrayList<>();
		for (Matcher m = Pattern.compile(sPattern).matcher(s); m.find();)
			a.add(m.group(1));
		return a;
	}

	static String Run(String... aLines) throws Exception
	{
		return Play.RunMain(Game.class.getName(), Play.NewDirectory(), new String[0], ProfileTest.With(aLines, "quit"));
	}

	// the program's main with the test's lines; the binding is installed before any game class loads
	static class Game
	{
		public static void main(String[] aArgs) throws Exception
		{
			NativeCall.Install();
			Class.forName("MatchTest$Lines").getMethod("Run").invoke(null);
		}
	}

	static class Lines
	{
		// the player's focused footballer
		static AIFootBaller Focus()
		{
			return (AIFootBaller) SoccerModule.m_cMatch.m_teams[SoccerModule.m_cMatch.m_nPlayer1Team].m_cFocusFBaller;
		}

		public static void Run() throws Exception
		{
			Engine.Start(new String[0]);
			BufferedReader cIn = new BufferedReader(new InputStreamReader(System.in));
			String sLine;
			while (!Engine.bExit && (sLine = cIn.readLine()) != null)
			{
				String[] a = sLine.trim().split("\\s+");
				AIMatch m = SoccerModule.m_cMatch;
				switch (a[0])
				{
				case "!state":
					UIWindow w = EngineUI.FindElement("ID_INFO_SCORE");
					System.out.println("@@ state=" + AIMatch.m_nMatchState + " half=" + m.m_nHalfNo + " score=" + m.m_nScoreLeft + " : " + m.m_nScoreRight
						+ " hud=" + (w == null ? "-" : Engine.Data(w).sText));
					break;
				case "!sides":
					System.out.println("@@ left=" + ETeams.GetTeamData(m.GetTeam(0).m_nAnimalType).m_sName);
					break;
				case "!clock":
					Clock c = SoccerGame.GetSoccerModule().m_Clock;
					System.out.println("@@ clock=" + c.m_fTime + " running=" + !c.m_bStop + " time=" + SoccerGame.GetSoccerModule().GetTime());
					break;
				case "!matchdata":
					MatchData d = Match.m_cMatchData;
					System.out.println("@@ MatchData goals " + d.m_nGoalsHost + " : " + d.m_nGoalsGuest);
					break;
				case "!untilplay":
					for (int i = 0; i < 200 * 30 && !(AIMatch.IsMatchState(0) && !m.IsWaiting() && !GameField.m_cBall.IsSpecialBall()); ++i)
						Engine.Tick();
					Engine.RunFor(1);
					break;
				case "!untilfocusball":
					for (int i = 0; i < 200 * 30 && !(Focus() != null && Focus().HasBall() && !Focus().Busy()); ++i)
						Engine.Tick();
					break;
				case "!focusball":
					System.out.println("@@ focus ball=" + (Focus() != null && Focus().HasBall()));
					break;
				case "!focusto":
					// the focused footballer, with the ball he holds, to X Z, facing the right gate
					Focus().SetPosition(new Vector(Float.parseFloat(a[1]), 0, Float.parseFloat(a[2])));
					Focus().SetDir(new Vector(0, 0, 1));
					break;
				case "!ball":
					Ball b = GameField.m_cBall;
					b.TakeBallEasy();
					b.SetPosition(new Vector(Float.parseFloat(a[1]), Float.parseFloat(a[2]), Float.parseFloat(a[3])));
					b.SetFallSpeed(new Vector(0, Float.parseFloat(a[5]), 0));
					b.SetSpeed(new Vector(Float.parseFloat(a[4]), 0, Float.parseFloat(a[6])));
					break;
				default:
					EngineUI.Command(sLine.trim());
				}
			}
		}
	}
}
