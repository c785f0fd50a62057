/**
 * Runs the options menu screen, which routes to the audio/video, match and controls sub-screens or
 * back to the main menu. OnUICommand turns each click's string id into an int with
 * TranslateIdToInt and switches on it; each known id asks the module to show another UI, and an
 * unknown id (-1) goes to the module's HandleUIClick. OnUINotify uses the same translation on
 * flying menu buttons to set or clear the focus of the options objects. OnInit needs the elements
 * named by the id constants to exist, because it casts and registers each one for a staggered
 * slide-in.
 */
public class MenuOptions extends SoccerUserInterface
{
	final static String MENU_OPTIONS_AUDIO_VIDEO="ID_AUDIO_VIDEO";
	final static String MENU_OPTIONS_MATCH="ID_MATCH";
	final static String MENU_OPTIONS_CONTROLS="ID_CONTROLS";
	final static String MENU_OPIONS_BACK="ID_BACK";

	final static int MENU_OPTIONS_AUDIO_VIDEO_ID=300;
	final static int MENU_OPTIONS_MATCH_ID=301;
	final static int MENU_OPTIONS_CONTROLS_ID=302;
	final static int MENU_OPIONS_BACK_ID=303;

	UIMenu m_cMenu=null;

	void OnAudioVideo()
	{
		((SoccerMainMenuModule)GetModule()).ShowUI(SoccerMainMenuModule._UI_OPTIONS_AV);
	}

	void OnBack()
	{
		((SoccerMainMenuModule)GetModule()).ShowUI(SoccerMainMenuModule._UI_MAIN);
	}

	MenuOptions()
	{
		// Three script paths are stored in the inherited m_sFiles when the screen is constructed,
		// before OnCreate or OnInit run.
		m_sFiles= new String[]
				{
					"data\\menu\\scr\\Options640.scr",
					"data\\menu\\scr\\Options.scr",
					"data\\menu\\scr\\Options1024.scr",
				};
	}

	void OnUICommand(UIWindow cSender, int nCommand)
	{

           // The base handler sees every command first, before this screen's own handling.
           super.OnUICommand(cSender, nCommand);

		// 1: double click
		if(nCommand==1) GameObject.LogLine("-i-- Double Click -----"+cSender.m_sId);

		// 0: click
		if(nCommand==0)
		{
			// For example, "ID_BACK" becomes 303 and reaches OnBack, which shows the main UI; an
			// unrecognised id becomes -1 and goes to the default branch.
			int nID=TranslateIdToInt(cSender.m_sId);
			switch(nID)
				{
					case MENU_OPTIONS_AUDIO_VIDEO_ID:
						OnAudioVideo();
						break;
					case MENU_OPTIONS_MATCH_ID:
						OnMatch();
						break;
					case MENU_OPTIONS_CONTROLS_ID:
						OnControls();
						break;
					case MENU_OPIONS_BACK_ID:
						OnBack();
						break;
					default:
						((SoccerMenuModule)GetModule()).HandleUIClick(nID);
				}


			GameObject.LogLine("-i--  Click -----"+cSender.m_sId);
		}


		// 5: menu item selected, 6: menu item double clicked
		if(nCommand==5) GameObject.LogLine("-i--  Sel -----"+cSender.m_sId+" z menu "+((UIMenuButton)cSender).GetMenu().m_sId);
		// Commands 5 and 6 cast the sender to UIMenuButton, so any other sender type throws
		// ClassCastException.
		if(nCommand==6) GameObject.LogLine("-i--  Sel_dbClick -----"+cSender.m_sId+" z menu "+((UIMenuButton)cSender).GetMenu().m_sId);
	}

	int TranslateIdToInt(String sId)
	{
		// The four checks are separate ifs, but the constant strings differ, so at most one can
		// match; a null sId throws on equals.
		int nID=-1;

		if(sId.equals(MENU_OPTIONS_AUDIO_VIDEO)) nID=MENU_OPTIONS_AUDIO_VIDEO_ID;
		if(sId.equals(MENU_OPTIONS_MATCH)) nID=MENU_OPTIONS_MATCH_ID;
		if(sId.equals(MENU_OPTIONS_CONTROLS)) nID=MENU_OPTIONS_CONTROLS_ID;
		if(sId.equals(MENU_OPIONS_BACK)) nID=MENU_OPIONS_BACK_ID;

		return nID;
	}


	void OnUINotify(UIWindow cSender, int nEvent)
	{

		if(cSender instanceof UIMenuButtonFlying)
		{
			int nID=TranslateIdToInt(cSender.m_sId);

			// Senders whose ids are not among the four known ones leave the focus unchanged.
			if(nID!=-1)
			{
				// event 0 focuses the item's objects, anything else (or the back button) clears the focus
				if(nEvent==0&&nID!=MENU_OPIONS_BACK_ID)
				{
					((SoccerMainMenuModule)GetModule()).SetOptionsObjectsFocus(nID);
				}
				else
				{
					((SoccerMainMenuModule)GetModule()).SetOptionsObjectsFocus(-1);
				}
			}
		}
	}


	void OnMatch()
	{
		((SoccerMainMenuModule)GetModule()).ShowUI(SoccerMainMenuModule._UI_OPTIONS_MATCH);
	}


	public void OnInit()
	{
		super.OnInit();

		// Delays grow by 0.075 per button in the order audio/video, controls, match, back, which
		// is not the order of the id constants.
		AddToSlideIn((UIButton)GetElem(MENU_OPTIONS_AUDIO_VIDEO), 0.0f);
		AddToSlideIn((UIButton)GetElem(MENU_OPTIONS_CONTROLS), 0.075f);
		AddToSlideIn((UIButton)GetElem(MENU_OPTIONS_MATCH), 0.150f);
		AddToSlideIn((UIButton)GetElem(MENU_OPIONS_BACK), 0.22500001f);
	}

	void OnControls()
	{
		((SoccerMainMenuModule)GetModule()).ShowUI(SoccerMainMenuModule._UI_OPTIONS_CONTROLS);
	}


	
	public void OnCreate()
	{
		super.OnCreate();
		// The title is read from the text table only after the base OnCreate has run.
		m_sTitle=Text.Get("&MenuTitleOptions&");
	}

}
