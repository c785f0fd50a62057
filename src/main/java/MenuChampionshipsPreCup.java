/**
 * Screen shown before a championship cup starts. Show takes the current championship from the
 * active player, making saved player 0 active if none is set. It loads that cup's mesh into one
 * MeshObject, created on the first Show and reused later, places it, loops its animation and fills
 * the info text. It then schedules AnnounceCup, which names the favourite to the commentator.
 * Clicks on back and OK are mapped to numeric IDs: back stops the commentary and opens the main
 * menu, and OK opens team choice. Hide stops and deactivates the cup. OnInit must run before Show,
 * since m_cInfo is looked up there.
 */
public class MenuChampionshipsPreCup extends SoccerUserInterface {

	static final String		BACK		= "ID_BACK";
	static final String		OK			= "ID_OK";

	static final int		ID_BACK		= 1100;
	static final int		ID_OK		= 1101;

	/**
	 * Indexed by m_nCurChampionships in Show, so the cup index must lie in 0..6 or the lookup
	 * throws.
	 */
	static final String[]	m_sCups		= {"data\\meshes\\Champions\\Puchar01.3DA",
	"data\\meshes\\Champions\\Puchar02.3DA",
	"data\\meshes\\Champions\\Puchar03.3DA",
	"data\\meshes\\Champions\\Puchar04.3DA",
	"data\\meshes\\Champions\\Puchar05.3DA",
	"data\\meshes\\Champions\\Puchar06.3DA",
	"data\\meshes\\Champions\\Puchar07.3DA"};

	MeshObject				m_cCup		= null;
	Vector					m_vCupPos	= new Vector(480.0f, 298.0f, 416.0f);

	UIStatic				m_cInfo		= null;

	void OnOK() {
		((SoccerMainMenuModule) GetModule()).ShowUI(SoccerMainMenuModule._UI_CHOOSE_TEAM);
	}

	void AnnounceCup() {
		Commentator comm = SoccerGame.GetCommModule().GetCommentator();

		Championships champ = CoreLogic.GetPlayer().m_cChampionships;
		int nCup = champ.m_nCurChampionships;
		int nFavourite = -1;
		// The previous winner is the favourite when one is recorded; otherwise the fixed final
		// opponent for the cup is used, e.g. no winner and cup 2 gives m_nFinalOpponents[2].
		if (champ.m_nPrevChampWinner != -1) {
			nFavourite = champ.m_nPrevChampWinner;
		} else
			nFavourite = Championships.m_nFinalOpponents[nCup];
		comm.AnnounceCup(champ.m_nCurChampionships, nFavourite);
	}

	void OnBack() {
		Commentator comm = SoccerGame.GetCommModule().GetCommentator();
		// Silences an announcement still playing from AnnounceCup before leaving the screen.
		comm.StopTalking();

		((SoccerMainMenuModule) GetModule()).ShowUI(SoccerMainMenuModule._UI_MAIN);
	}

	void OnKeyPressed(int nKey, char cAscii) {

		if (SoccerGame.m_bDebug) {
		}
	}

	MenuChampionshipsPreCup() {
		m_sFiles = new String[] {"data\\menu\\scr\\ChampionshipsPreCup640.scr",
		"data\\menu\\scr\\ChampionshipsPreCup.scr",
		"data\\menu\\scr\\ChampionshipsPreCup1024.scr"};
	}

	void OnUICommand(UIWindow cSender, int nCommand) {
		super.OnUICommand(cSender, nCommand);

		// 1 = double click
		if (nCommand == 1) {
			GameObject.LogLine("-i-- Double Click -----" + cSender.m_sId);
		}
		// 0 = click
		if (nCommand == 0) {
			int nID = -1;
			if (cSender.m_sId.equals(BACK))
				nID = ID_BACK;
			if (cSender.m_sId.equals(OK))
				nID = ID_OK;
			// Any other element leaves nID at -1, and that value goes to HandleUIClick.
			if (GetModule() != null)
				switch (nID) {
					case ID_BACK:
						OnBack();
						break;
					case ID_OK:
						OnOK();
						break;
					default:
						((SoccerMenuModule) GetModule()).HandleUIClick(nID);
				}
		}
	}

	void NewChampionships() {

	}

	void Reset() {

	}

	public void OnInit() {
		super.OnInit();
		AddToSlideIn((UIButton) GetElem(BACK));
		AddToSlideIn((UIButton) GetElem(OK));

		m_cInfo = (UIStatic) GetElem("ID_INFO");

		ProcessKb(true);
	}

	public void Hide() {
		super.Hide();
		// m_cCup is still null if Hide runs before the first Show.
		if (m_cCup != null) {
			m_cCup.StopAnim("");
			m_cCup.DeactivateOnModule();
		}
	}

	public void Show() {

		Championships ch = GetChampionships();
		if (ch == null) {
			CoreLogic.SetPlayer(SoccerGame.GetCoreLogic().GetPlayer(0));
			ch = GetChampionships();
		}
		int nCup = ch.m_nCurChampionships;

		m_sTitle = Championships.GetCupName(nCup);

		// The object is created once and deactivated at once, so it appears only through the
		// activation further down.
		if (m_cCup == null) {
			m_cCup = (MeshObject) CreateObject("MeshObject");
			GetModule().AddControlObject(m_cCup);
			m_cCup.DeactivateOnModule();
			m_cCup.ClearFlag(4);
			m_cCup.ClearFlag(2);
		}
		String sCupMesh = m_sCups[nCup];
		// The mesh and its animation setup are redone only when the cup changed, compared
		// case-insensitively, so repeat visits to the same cup reuse them.
		if (!m_cCup.MeshName.equalsIgnoreCase(sCupMesh)) {
			m_cCup.LoadMesh(sCupMesh);
			m_cCup.InitAnimSeq("all", 0, 99);
			m_cCup.SetAnimFreq("all", 20.0f);
			m_cCup.SetLighting(true);
		}
		m_cCup.SetPosition(m_vCupPos);
		m_cCup.ActivateOnModule();
		m_cCup.PlayAnim("all", -1);

		String sText = Text.Get("&MenuChampionshipsPreCupInfo1&") + Championships.GetCupName(nCup) + Text.Get("&MenuChampionshipsPreCupInfo2&") + Text.Get("&MenuChampionshipsPreCupInfo3&");

		m_cInfo.SetText(sText);

		super.Show();

		// The announcement is scheduled with no delay after super.Show rather than called in
		// place.
		CallMethodIn("AnnounceCup", 0f);
	}

	public void OnCreate() {
		super.OnCreate();
	}

	Championships GetChampionships() {
		if (CoreLogic.GetPlayer() != null)
			return CoreLogic.GetPlayer().m_cChampionships;
		return null;
	}

};
