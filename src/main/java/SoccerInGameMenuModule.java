/**
 * Builds an in-game menu and a yes/no dialog at the game's resolution. OnCreate loads both hidden,
 * OnActivate and OnDeactivate register or release key input and show or hide the menu, and
 * OnDestroy removes and deletes both; GetYesNoDlg exposes the dialog.
 */
public class SoccerInGameMenuModule extends SoccerMenuModule {

	MenuInGame m_cMenuInGame = null;
	MenuYesNoDialog m_cMenuYesNo = null;

	void OnDestroy() {
		// OnCreate must run first, since both fields start null.
		m_cMenuInGame.Remove();
		m_cMenuInGame.delete();
		m_cMenuInGame = null;

		m_cMenuYesNo.Remove();
		m_cMenuYesNo.delete();
		m_cMenuYesNo = null;
	}

	MenuYesNoDialog GetYesNoDlg() {
		return m_cMenuYesNo;
	}

	void OnDeactivate() {
		UnregisterKeyRequest();
		m_cMenuInGame.Hide();
	}

	void OnActivate() {
		RegisterKeyRequest();
		m_cMenuInGame.Show();
	}

	void Destroy() {

	}

	void OnInputKeyDebug(int nKeyCode, boolean bKeyState, char nKeyAscii) {
		if (!bKeyState) {
			switch (nKeyCode) {
			}
		}
	}

	public void OnCreate() {
		int nResolution = SoccerGame.GetResolution();

		m_cMenuYesNo = (MenuYesNoDialog) CreateObject("MenuYesNoDialog");
		m_cMenuYesNo.Load(this, nResolution);
		// Starts hidden; other code reaches it through GetYesNoDlg.
		m_cMenuYesNo.Hide();

		m_cMenuInGame = (MenuInGame) CreateObject("MenuInGame");
		m_cMenuInGame.Load(this, nResolution);
		m_cMenuInGame.Hide();
	}

	void OnInputKey(int nKeyCode, boolean bKeyState, char nKeyAscii) {
		// Debug handling runs first, only when SoccerGame.m_bDebug is set.
		if (SoccerGame.m_bDebug) {
			OnInputKeyDebug(nKeyCode, bKeyState, nKeyAscii);
		}

		if (!bKeyState) {
			switch (nKeyCode) {
			}
		}

	}

	void OnChangeResolution() {
	}
}
