/**
 * Menu backdrop screen that shows a title and a name label, taken from its layout elements ID_NAME
 * and ID_TITLE. The static m_nPlayerType, set through SetPlayerType, decides in Update which
 * localized label appears: player one or the player's own name, player two, the computer, or
 * nothing. OnInit must run before the label and title methods, since it fills m_cName and
 * m_cTitle.
 */
public class MenuBackground extends SoccerUserInterface
{

	UIStatic m_cName = null;
	UIStatic m_cTitle = null;
	static int m_nPlayerType = 0;
	Vector vMargin = new Vector(10.f, 3.f, 0);

	void ShowPlayerName(String sName)
	{
		m_cName.SetText(sName);
	}

	void ShowName()
	{
		m_cName.Show();
	}

	void Update()
	{
		switch (m_nPlayerType)
		{
			case 0:
				// In multiplayer, type 0 shows a generic first-player label instead of the profile
				// name.
				if (CoreLogic.m_bMultiplayer)
				{
					ShowPlayerName(Text.Get("&MenuBackgroundPlayer1&"));
				}
				else
					if (CoreLogic.GetPlayer() != null)
					{
						ShowPlayerName(Text.Get("&MenuBackgroundNamePrefix&") + CoreLogic.GetPlayer().m_Name);
					}
					else
					{
						Tools.CrashLogWarning("No player data");
					}
				break;
			case 1:
				ShowPlayerName(Text.Get("&MenuBackgroundPlayer2&"));
				break;
			case 2:
				ShowPlayerName(Text.Get("&MenuBackgroundComputer&"));
				break;
			default:
				ShowPlayerName("");
		}
	}

	MenuBackground()
	{
		// Screen layouts handed to the base class through m_sFiles.
		m_sFiles = new String[] {
				"data\\menu\\scr\\background640.scr",
				"data\\menu\\scr\\background.scr",
				"data\\menu\\scr\\background1024.scr"
		};
	}

	void HideName()
	{
		m_cName.Hide();
	}

	public void OnInit()
	{
		super.OnInit();

		m_cName = (UIStatic)GetElem("ID_NAME");
		m_cTitle = (UIStatic)GetElem("ID_TITLE");
	}

	public void Show()
	{
		super.Show();
	}

	void SetTitle(String sTitle)
	{
		// An empty title hides the element instead of fitting empty text into it.
		if (sTitle.length() > 0)
		{
			m_cTitle.Show();
			m_cTitle.DisplayTextFitSizeWithMargin(sTitle, vMargin);
		}
		else
		{
			m_cTitle.Hide();
		}
	}

	static void SetPlayerType(int nType)
	{
		m_nPlayerType = nType;
	}
}
