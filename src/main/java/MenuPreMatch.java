/**
 * Pre-match screen that shows both teams' names, player lists and logos, and lets the user start
 * the match or go back. OnInit looks up the widgets, and Show later fills them from CoreLogic's
 * left and right team data, so OnInit must run first. OnUICommand routes clicks to OnBack or OnOK,
 * and where each one leads depends on CoreLogic's championship and multiplayer flags. With
 * keyboard input on, keys 2 to 4 preset the pending match result and set bCheated, which OnBack
 * then reads.
 */
public class MenuPreMatch extends SoccerUserInterface {
	static final String		PRE_MATCH_BACK			= "ID_BACK";
	static final String		PRE_MATCH_PLAY			= "ID_PLAY";
	
	static final int		PRE_MATCH_BACK_ID		= 400;
	static final int		PRE_MATCH_PLAY_ID		= 401;
	UIStatic				m_cName1							= null;
	UIStatic				m_cName2							= null;
	UIStatic				m_cPlayers1							= null;
	UIStatic				m_cPlayers2							= null;
	UIStatic				m_cPlay								= null;
	UIWindow				m_cLogo1							= null;
	UIWindow				m_cLogo2							= null;
	
	/**
	 * Static, so it is shared by all instances; when it is set, ShowInfo clears it and lays out
	 * both player lists again once.
	 */
	static boolean			bFirstShow							= false;
	/**
	 * While this is true, OnBack keeps Match.m_cMatchData instead of dropping it, and then clears
	 * the flag.
	 */
	boolean					bCheated							= false;
	void OnOK()
	{
		bCheated = false;
		
		SoccerGame.game.GetCommentator().HideNow();
		
		if(	!CoreLogic.m_bMultiplayer)
			SoccerGame.game.RunModule();
		else
			((SoccerMainMenuModule)GetModule()).ShowUI(SoccerMainMenuModule._UI_OPTIONS_CONTROLS);
	}
	void OnBack()
	{
		if(CoreLogic.m_bChampionships)
		{
			// Without a preset result, the pending match is discarded: its results are reset and
			// the shared reference is set to null.
			if(!bCheated)
			{
				Match.m_cMatchData.ResetResults();
				Match.m_cMatchData = null;
			}
			else
				bCheated = false;
				
			((SoccerMainMenuModule)GetModule()).ShowUI(SoccerMainMenuModule._UI_CHAMPIONSHIPS);
		}
		else if(CoreLogic.m_bMultiplayer)
		{
			if(!bCheated)
			{
				Match.m_cMatchData.ResetResults();
				Match.m_cMatchData = null;
			}
			else
				bCheated = false;
				
			((SoccerMainMenuModule)GetModule()).ShowUI(SoccerMainMenuModule._UI_MULTIPLAYER_LEAGUE);
		}
		else
		{
			MenuBackground.SetPlayerType(2);
			
			((SoccerMainMenuModule)GetModule()).ShowUI(SoccerMainMenuModule._UI_CHOOSE_COLORS);
		}	
	}
	void OnKeyPressed(int nKey, char cAscii) {
		
		// Each key writes a fixed host:guest score (2 gives 1:0, 3 gives 0:0, 4 gives 0:1) and
		// shows it top left; outside championship and multiplayer these keys do nothing.
		switch(nKey){
			case(2):
			{
				if(		CoreLogic.m_bChampionships 
					||	CoreLogic.m_bMultiplayer	)
				{
					bCheated = true;
					Match.m_cMatchData.m_nGoalsHost		= 1;
					Match.m_cMatchData.m_nGoalsGuest	= 0;
					Tools.ShowInfo(Match.m_cMatchData.toString(), this.GetModule(), ESpriteText.TOP_LEFT);
				}
			}
			break;
			case(3):
			{
				if(		CoreLogic.m_bChampionships 
					||	CoreLogic.m_bMultiplayer	)
				{
					bCheated = true;
					Match.m_cMatchData.m_nGoalsHost		= 0;
					Match.m_cMatchData.m_nGoalsGuest	= 0;
					Tools.ShowInfo(Match.m_cMatchData.toString(), this.GetModule(), ESpriteText.TOP_LEFT);
				}
			}
			break;
			case(4):
			{
				if(		CoreLogic.m_bChampionships 
					||	CoreLogic.m_bMultiplayer	)
				{
					bCheated = true;
					Match.m_cMatchData.m_nGoalsHost		= 0;
					Match.m_cMatchData.m_nGoalsGuest	= 1;
					Tools.ShowInfo(Match.m_cMatchData.toString(), this.GetModule(), ESpriteText.TOP_LEFT);
				}
			}
			break;
		}	
	}
	
	MenuPreMatch()
	{
		m_sFiles = new String[]{ "data\\menu\\scr\\prematch640.scr", 
								 "data\\menu\\scr\\prematch.scr",
								 "data\\menu\\scr\\prematch1024.scr"	};
	}//	MenuPreMatch()
	void OnUICommand(UIWindow cSender, int nCommand)
	{
		super.OnUICommand(cSender, nCommand);
		// Only command 0 acts; commands 1, 5 and 6 are only logged.
		if(nCommand == 1){
			GameObject.LogLine("-i-- Double Click -----"+cSender.m_sId);
		}
		if(nCommand == 0){
			// Stays -1 for any other sender, so HandleUIClick receives -1.
			int nID = -1;
			if(cSender.m_sId.equals(PRE_MATCH_BACK))
			{
				nID = PRE_MATCH_BACK_ID;
			}
			if(cSender.m_sId.equals(PRE_MATCH_PLAY))
			{
				nID = PRE_MATCH_PLAY_ID;
			}
			if(this.GetModule() != null)
			{
				switch(nID){
					case PRE_MATCH_BACK_ID:
						OnBack();
						break;
					case PRE_MATCH_PLAY_ID:
						OnOK();
						break;
					default:
						((SoccerMenuModule)this.GetModule()).HandleUIClick(nID);
						break;
				}
			}
			GameObject.LogLine("-i--  Click -----"+cSender.m_sId);
		}
		if(nCommand == 5){
			// The sender must be a UIMenuButton; any other type throws ClassCastException here.
			GameObject.LogLine("-i--  Sel -----"+cSender.m_sId+" z menu "+((UIMenuButton)cSender).GetMenu().m_sId);
		}
		if(nCommand == 6){
			GameObject.LogLine("-i--  Sel_dbClick -----"+cSender.m_sId+" z menu "+((UIMenuButton)cSender).GetMenu().m_sId);
		}
		
	}//	OnUICommand(UIWindow cSender, int nCommand)
	void OnKeyReleased(int nKey, char cAscii) {
		switch(nKey){
			case(2):
			case(3):
			case(4):
			{
				// Releasing any of the score keys clears the info text that pressing it showed.
				if(		CoreLogic.m_bChampionships 
					||	CoreLogic.m_bMultiplayer	)
					Tools.ShowInfoTop("", this.GetModule());
			}
			break;
		}
	}
	public void OnInit() {
		super.OnInit();
		m_cName1	= (UIStatic)this.GetElem("ID_INFO_FRAME_1");
		m_cName2	= (UIStatic)this.GetElem("ID_INFO_FRAME_2");
		m_cPlayers1	= (UIStatic)this.GetElem("ID_PLAYERS_1");
		m_cPlayers2	= (UIStatic)this.GetElem("ID_PLAYERS_2");
		m_cPlay		= (UIStatic)this.GetElem(PRE_MATCH_PLAY);
		m_cLogo1	= (UIWindow)this.GetElem("ID_LOGO_TEAM_1");
		m_cLogo2	= (UIWindow)this.GetElem("ID_LOGO_TEAM_2");
		
		this.AddToSlideIn( this.GetElem(PRE_MATCH_BACK) );
		this.AddToSlideIn( this.GetElem(PRE_MATCH_PLAY) );
		
		// Keyboard handling, and so the score keys, is switched on only when the debug flag is
		// set.
		if(SoccerGame.m_bDebug)
			this.SetProcessKb(true);
    }//	OnInit()	
	void ShowInfo(TeamData t1, TeamData t2)
	{
		if(bFirstShow)
		{
			bFirstShow = false;
			m_cPlayers1.OnSizeAndPos();
			m_cPlayers2.OnSizeAndPos();
		}
		
		// Team names are shown in lower case, and player lists as they are given.
		m_cName1.SetText(	t1.m_sName.toLowerCase()		);
		m_cName2.SetText(	t2.m_sName.toLowerCase()		);
		m_cPlayers1.SetText(t1.m_sPlayers				);
		m_cPlayers2.SetText(t2.m_sPlayers				);
		m_cLogo1.SetTexture(t1.m_cLogo);
		m_cLogo2.SetTexture(t2.m_cLogo);
	}//	void ShowInfo(TeamData t1, TeamData t2)
	public void Show() {
		// The same button starts play in single player and reads OK in multiplayer, matching where
		// OnOK goes.
		if(!CoreLogic.m_bMultiplayer)
			m_cPlay.SetText(Text.Get("&MenuPreMatchPlay&")	);
		else
			m_cPlay.SetText(Text.Get("&MenuOK&")	);
		
		SoccerGame.game.GetCommentator().StopTalking();
		SoccerGame.game.GetCommentator().Hide();	
		
		TeamData t1 = CoreLogic.m_cTeamDataLeft;
		TeamData t2 = CoreLogic.m_cTeamDataRight;
		
		// If either team is null, the widgets keep whatever they showed before.
		if(t1 != null && t2 != null)
		{
			this.ShowInfo(t1, t2);
		}
		
		super.m_sTitle = "";
		
		super.Show();
	}//	Show()
	
}//	class MenuPreMatch
