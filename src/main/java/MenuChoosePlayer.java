/**
 * Player-profile selection screen. OnInit fills the list box from the saved players, with each
 * item carrying its PlayerSave as data. Show preselects the last used index from settings, or puts
 * a default name in the edit field when the list is empty. Pressing Enter in the edit field
 * selects a profile with the same name or adds a new one. Delete removes the selection from both
 * the list and core logic. OK, double click, command 6 on a list item and the Enter key confirm
 * the selection: it becomes the active player, its index is saved and the main menu opens.
 * UpdateOKButton keeps OK disabled while nothing is selected.
 */
public class MenuChoosePlayer extends SoccerUserInterface {

	static final String		CHOOSE_PLAYER_OK				= "ID_OK";
	static final String		CHOOSE_PLAYER_DELETE			= "ID_DELETE";
	static final String		CHOOSE_PLAYER_LIST_BUTTON		= "ID_BUTTON";

	static final int		CHOOSE_PLAYER_OK_ID				= 200;
	static final int		CHOOSE_PLAYER_DELETE_ID			= 201;
	static final int		CHOOSE_PLAYER_LIST_BUTTON_ID	= 202;

	UIListBox				m_cList							= null;
	UIEdit					m_cEdit							= null;
	UIButton				m_cOk							= null;

	void OnListButton() {
		// -1 means no selection, in which case the edit field is cleared.
		int nIndex = m_cList.GetSelection();
		if (nIndex != -1) {
			m_cEdit.SetText(m_cList.GetItem(nIndex).m_sText);

			// Clearing the check flag lets the Enter key reach OnOK (see OnKeyPressed).
			m_cEdit.SetCheck(false);
		} else {
			m_cEdit.SetText("");
			m_cEdit.SetCheck(false);
		}
		UpdateOKButton();
	}

	void OnOK() {
		int nIndex = m_cList.GetSelection();
		if (nIndex != -1) {
			SoccerGame.GetCoreLogic();

			CoreLogic.SetPlayer((PlayerSave) m_cList.GetItem(nIndex).m_cData);

			// Show reads this index to preselect the same row next time.
			SoccerGame.m_cSettings.m_nLastPlayerIndex = nIndex;

			SoccerGame.m_cSettings.Save();

			((SoccerMainMenuModule) GetModule()).ShowUI(SoccerMainMenuModule._UI_MAIN);
		}
	}

	int FindNameInList(String sName) {
		UIButton btn = null;
		for (int i = 0; i < m_cList.GetItemCount(); i++) {
			btn = m_cList.GetItem(i);
			// Exact, case-sensitive match; the first matching row wins.
			if (sName.compareTo(btn.m_sText) == 0)
				return i;
		}
		return -1;
	}

	void UpdateOKButton() {
		GameObject.LogD("");

		if (m_cList.GetItemCount() > 0 && m_cList.GetSelection() != -1)
			m_cOk.SetDisabled(false);
		else
			m_cOk.SetDisabled(true);
		GameObject.LogD("Done\n");
	}

	void OnKeyPressed(int nKey, char c) {
		int nIndex = 0;
		switch (nKey) {
			// 28 = Enter
			case 28:
				// Enter is ignored while the check flag is set; Show sets it and OnListButton
				// clears it.
				if (!m_cEdit.GetCheck())
					OnOK();
				break;
			default:
				return;
		}
	}

	MenuChoosePlayer() {
		m_sFiles = new String[] {"data\\menu\\scr\\ChoosePlayer640.scr", "data\\menu\\scr\\ChoosePlayer.scr", "data\\menu\\scr\\ChoosePlayer1024.scr"};
	}

	void OnUICommand(UIWindow cSender, int nCommand) {
		super.OnUICommand(cSender, nCommand);

		// 1 = double click
		if (nCommand == 1) {
			if (cSender.m_sId.equals(CHOOSE_PLAYER_LIST_BUTTON)) {
				OnOK();
			}
		}

		// 0 = click
		if (nCommand == 0) {
			int nID = -1;
			if (cSender.m_sId.equals(CHOOSE_PLAYER_OK)) {
				nID = CHOOSE_PLAYER_OK_ID;
			}

			if (cSender.m_sId.equals(CHOOSE_PLAYER_DELETE)) {
				nID = CHOOSE_PLAYER_DELETE_ID;
			}

			if (cSender.m_sId.equals(CHOOSE_PLAYER_LIST_BUTTON)) {
				nID = CHOOSE_PLAYER_LIST_BUTTON_ID;
			}

			if (GetModule() != null)
				switch (nID) {
					case CHOOSE_PLAYER_OK_ID:
						OnOK();
						break;
					case CHOOSE_PLAYER_DELETE_ID:
						OnDelete();
						break;
					case CHOOSE_PLAYER_LIST_BUTTON_ID:
						OnListButton();
						break;

					default:
						((SoccerMenuModule) GetModule()).HandleUIClick(nID);
						break;
				}
			// Logged after dispatch, for every click whatever its ID.
			GameObject.LogLine("-i--  Click -----" + cSender.m_sId);
		}
		// 3 = enter in edit field
		if (nCommand == 3) {
			OnEditEnter();
		}
		// Command 6 on a list item confirms the same way a double click does.
		if (nCommand == 6) {
			if (cSender.m_sId.equals(CHOOSE_PLAYER_LIST_BUTTON)) {
				OnOK();
			}
		}
	}

	public void OnInit() {
		super.OnInit();
		m_cList = (UIListBox) GetElem("ID_LISTBOX");
		m_cEdit = (UIEdit) GetElem("ID_EDIT");
		m_cEdit.m_sForbiddenChars = "\\/~!@#$%^&*_+|{}[]<>?,'\"`";

		m_cOk = (UIButton) GetElem(CHOOSE_PLAYER_OK);
		if (m_cList != null) {
			// Null entries are skipped, so list indices need not match positions in vPlayers.
			java.util.Vector vPlayers = GameSerializeSettings.Logic.m_Players;
			if (vPlayers != null) {
				PlayerSave player = null;
				for (int i = 0; i < vPlayers.size(); i++) {
					player = (PlayerSave) vPlayers.elementAt(i);
					if (player != null) {
						m_cList.AddItem(player.m_Name, player);
					}
				}
			}
		}

		AddToSlideIn((UIButton) GetElem(CHOOSE_PLAYER_OK));
		AddToSlideIn((UIButton) GetElem(CHOOSE_PLAYER_DELETE), 0.075f);
	}

	void OnDelete() {
		int nIndex = m_cList.GetSelection();

		if (nIndex != -1) {
			UIButton btn = m_cList.GetItem(nIndex);
			PlayerSave cData = (PlayerSave) btn.m_cData;
			// The row is removed from the list first, then the profile taken from its data is
			// removed from core logic.
			m_cList.RemoveItem(nIndex);
			SoccerGame.GetCoreLogic().RemovePlayer(cData);
		}
		// The edit field is cleared even when nothing was selected.
		m_cEdit.SetText("");
		UpdateOKButton();
	}

	void OnEditEnter() {
		if (m_cEdit.m_sEditText.length() > 0) {
			PlayerSave newPlayer = new PlayerSave();
			newPlayer.SetDefault();
			newPlayer.SetName(m_cEdit.m_sEditText);
			// The lookup uses the name as stored by SetName rather than the raw edit text.
			int nExisting = FindNameInList(newPlayer.m_Name);
			// A duplicate name only selects the existing row; no second profile is created.
			if (nExisting != -1) {
				m_cList.EnsureVisible(nExisting);
				m_cList.SetSelection(nExisting);
			} else {
				int nNew = m_cList.AddItem(newPlayer.m_Name, newPlayer);
				m_cList.EnsureVisible(nNew);
				m_cList.SetSelection(nNew);
				SoccerGame.GetCoreLogic().AddPlayer(newPlayer);
			}
		} else
			m_cList.SetSelection(-1);
		UpdateOKButton();
	}

	public void Show() {
		// rozpocznij od ostatniego gracza
		int nLastPlayerIndex = SoccerGame.m_cSettings.m_nLastPlayerIndex;
		// An out-of-range saved index falls back to 0, e.g. index 5 with 3 players selects row 0.
		if (nLastPlayerIndex < 0 || nLastPlayerIndex >= m_cList.GetItemCount())
			nLastPlayerIndex = 0;

		// wybierz gracza, jesli nie ma wpisz domyslna nazwe
		if (m_cList.GetItemCount() > 0) {
			m_cList.SetSelection(nLastPlayerIndex);
			OnListButton();
		} else {
			m_cEdit.SetText(Text.Get("&CLDefaultPlayerName&"));
		}

		// Set after OnListButton cleared it, so the screen opens with Enter not calling OnOK.
		m_cEdit.SetCheck(true);
		super.Show();

		UpdateOKButton();
	}

	public void OnCreate() {
		super.OnCreate();
	}
};
