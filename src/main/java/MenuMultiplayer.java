/**
 * A setup screen where local players are entered by name, each given a team and a clothes variant,
 * before the roster goes to the multiplayer league screen. OnUICommand turns the sender's string
 * id into a numeric id and sends clicks to handlers, while enter in the edit box adds or selects a
 * player. List box items and m_vPlayers are added and removed together, so the list selection
 * index is used directly as an index into m_vPlayers. ShowInfo refreshes the team label and
 * footballer preview from the selected record, and it needs m_tTeams and the preview module, which
 * Show and Reset fetch.
 */
public class MenuMultiplayer extends SoccerUserInterface {

    /**
     * String ids matched against the sender's m_sId in TranslateIdToInt; the colour buttons use
     * the element ids ID_DOWN and ID_UP.
     */
    static final String OK = "ID_OK";
    static final String DELETE = "ID_DELETE";
    static final String BUTTON = "ID_BUTTON";
    static final String BACK = "ID_BACK";
    static final String TEAM_NEXT = "ID_NEXT";
    static final String TEAM_PREV = "ID_PREV";
    static final String COLOR_NEXT = "ID_DOWN";
    static final String COLOR_PREV = "ID_UP";
    /**
     * Numeric ids used only as switch cases in OnUICommand.
     */
    static final int ID_BACK = 1100;
    static final int ID_OK = 1101;
    static final int ID_DELETE = 201;
    static final int ID_BUTTON = 202;
    static final int ID_TEAM_NEXT = 8001;
    static final int ID_TEAM_PREV = 8002;
    static final int ID_COLOR_NEXT = 8003;
    static final int ID_COLOR_PREV = 8004;


    /**
     * One player's entry: name, league points and a TeamData object owned by this record, whose
     * name field holds the player's name.
     */
    public class MpTeamRecord {

        int m_nPoints;
        String m_sPlayerName;
        TeamData m_cTeamData;

        /**
         * Builds a new TeamData from cData, so later clothes changes go to this record's object
         * and not to cData, whose m_sName is left untouched.
         */
        MpTeamRecord(TeamData cData, String sPlayer) {
            m_nPoints = 0;
            m_sPlayerName = null;
            m_cTeamData = null;
            m_cTeamData = new TeamData(cData);
            m_sPlayerName = new String(sPlayer);
            m_cTeamData.m_sName = m_sPlayerName;
        }

        /**
         * Replaces the team with a new TeamData built from cData and writes the player's name back
         * into it, so the clothes value is taken from cData.
         */
        void SetTeamData(TeamData cData) {
            m_cTeamData = new TeamData(cData);
            m_cTeamData.m_sName = m_sPlayerName;
        }

        TeamData GetTeamData() {
            return m_cTeamData;
        }
    }

    /**
     * Team table taken from the choose-team screen in Show and Reset; it is null until one of them
     * runs.
     */
    TeamData m_tTeams[] = null;
    /**
     * Index in m_tTeams of the selected player's team; ShowInfo resyncs it through FindTeam and
     * the team arrows step it.
     */
    int m_nChosen = 0;
    /**
     * Preview module shared with MenuChooseTeam and fetched from its static field.
     */
    SoccerMenuShowObjectModule m_cModuleShowFB = null;
    /**
     * Player records in the same order as the list items; OnOK passes this vector itself to the
     * league screen.
     */
    java.util.Vector m_vPlayers = new java.util.Vector();
    UIListBox m_cList = null;
    UIEdit m_cEdit = null;
    UIButton m_cButtonOk = null;
    UIStatic m_cTeamName = null;


    /**
     * A league needs at least two entries, so OK is disabled below two.
     */
    void UpdateOkButton()
    {
        if (m_cList.GetItemCount() < 2)
            m_cButtonOk.SetDisabled(true);
        else
            m_cButtonOk.SetDisabled(false);
    }

    /**
     * Resets the league screen before giving it the current roster, then switches to it.
     */
    void OnOK() {
        MenuMultiplayerLeague cMenu = (MenuMultiplayerLeague) ((SoccerMainMenuModule) GetModule()).GetUI(SoccerMainMenuModule._UI_MULTIPLAYER_LEAGUE);
        cMenu.Reset();
        cMenu.SetPlayers(m_vPlayers);
        ((SoccerMainMenuModule) GetModule()).ShowUI(SoccerMainMenuModule._UI_MULTIPLAYER_LEAGUE);
    }

    /**
     * Copies the selected player's name into the edit box, or clears it when nothing is selected.
     */
    void OnListButton() {
        int nIndex = m_cList.GetSelection();
        if (nIndex != -1) {
            m_cEdit.SetText(m_cList.GetItem(nIndex).m_sText);
            m_cEdit.SetCheck(false);
        } else {
            m_cEdit.SetText("");
            m_cEdit.SetCheck(false);
        }
        ShowInfo();
    }

    /**
     * Exact, case-sensitive match through compareTo; returns the first matching index or -1, and
     * OnEditEnter uses it to block duplicate names.
     */
    int FindNameInList(String sName) {
        UIButton btn = null;

        for (int i = 0; i < m_cList.GetItemCount(); i++) {
            btn = m_cList.GetItem(i);

            if (sName.compareTo(btn.m_sText) == 0) {
                return i;
            }
        }

        return -1;
    }

    void OnBack() {
        ((SoccerMainMenuModule) GetModule()).ShowUI(SoccerMainMenuModule._UI_MAIN);
    }

    void OnKeyPressed(int nKey, char c) {
        int nIndex = 0;
        switch (nKey) {
            default:
                return;
        }
    }

    /**
     * Returns the first team with this animal type, or -1; with -1 stored in m_nChosen, OnTeamNext
     * starts again from 0 and OnTeamPrev from the last entry.
     */
    int FindTeam(int nAnimal) {
        for (int i = 0; i < m_tTeams.length; i++) {
            if (m_tTeams[i].m_nAnimalType == nAnimal)
                return i;
        }

        return -1;
    }


    /**
     * Each test runs on its own; an unmatched id stays -1 and reaches the default branch, which
     * hands it to HandleUIClick.
     */
    int TranslateIdToInt(String sId) {
        int nID = -1;

        if (sId.equals(OK)) {
            nID = ID_OK;
        }
        if (sId.equals(DELETE)) {
            nID = ID_DELETE;
        }
        if (sId.equals(BUTTON)) {
            nID = ID_BUTTON;
        }
        if (sId.equals(BACK)) {
            nID = ID_BACK;
        }
        if (sId.equals(TEAM_NEXT)) {
            nID = ID_TEAM_NEXT;
        }
        if (sId.equals(TEAM_PREV)) {
            nID = ID_TEAM_PREV;
        }
        if (sId.equals(COLOR_NEXT)) {
            nID = ID_COLOR_NEXT;
        }
        if (sId.equals(COLOR_PREV)) {
            nID = ID_COLOR_PREV;
        }
        return nID;
    }

    /**
     * Sets the three layout script paths kept in m_sFiles.
     */
    MenuMultiplayer() {
        m_sFiles = new String[3];
        {
            m_sFiles[0] = "data\\menu\\scr\\MultiPlayer640.scr";
            m_sFiles[1] = "data\\menu\\scr\\MultiPlayer.scr";
            m_sFiles[2] = "data\\menu\\scr\\MultiPlayer1024.scr";
        }
    }

    /**
     * The base handler runs first; command 0 is a click and command 3 is enter in the edit box.
     */
    void OnUICommand(UIWindow cSender, int nCommand) {
        super.OnUICommand(cSender, nCommand);
        int nID = TranslateIdToInt(cSender.m_sId);

        // 0 = click
        if (nCommand == 0) {
            // With no module, no handler runs, but the click is still logged.
            if (GetModule() != null)
                switch (nID) {

                    case ID_TEAM_NEXT:
                        OnTeamNext();
                        break;

                    case ID_TEAM_PREV:
                        OnTeamPrev();
                        break;

                    case ID_COLOR_NEXT:
                        OnColorNext();
                        break;

                    case ID_COLOR_PREV:
                        OnColorPrev();
                        break;

                    case ID_BACK:
                        OnBack();
                        break;

                    case ID_OK:
                        OnOK();
                        break;

                    case ID_BUTTON:
                        OnListButton();
                        break;

                    case ID_DELETE:
                        OnDelete();
                        break;

                    default:
                        ((SoccerMenuModule) GetModule()).HandleUIClick(nID);
                        break;
                }

            GameObject.LogLine("-i--  Click -----" + cSender.m_sId);
        }
        // 3 = enter pressed in the edit box
        if (nCommand == 3)
            OnEditEnter();
    }

    public void OnInit() {
        super.OnInit();
        m_cList = (UIListBox) GetElem("ID_LISTBOX");
        m_cEdit = (UIEdit) GetElem("ID_EDIT");
        // The edit box rejects these characters, so player names cannot contain them.
        m_cEdit.m_sForbiddenChars = "\\/~!@#$%^&*_+|{}[]<>?,'\"`";
        m_cButtonOk = (UIButton) GetElem("ID_OK");
        m_cTeamName = (UIStatic) GetElem("ID_TEAM_NAME");
        AddToSlideIn((UIButton) GetElem("ID_OK"));
        AddToSlideIn((UIButton) GetElem("ID_BACK"), 0.075f);

    }

    /**
     * Keeps the roster but zeroes every record's points, then fetches the team table and preview
     * module again and resets the preview scene.
     */
    void Reset() {

        for (int i = 0; i < m_vPlayers.size(); i++)
            ((MpTeamRecord) m_vPlayers.elementAt(i)).m_nPoints = 0;

        m_cModuleShowFB = MenuChooseTeam.m_cModuleShowFB;
        m_tTeams = ((MenuChooseTeam) ((SoccerMainMenuModule) GetModule()).GetUI(SoccerMainMenuModule._UI_CHOOSE_TEAM)).GetTeams();
        m_cModuleShowFB.ResetScene();
    }

    /**
     * Removes the selected record from m_vPlayers by identity, using the record stored on the list
     * item, then removes the item; the edit box is cleared even when nothing is selected.
     */
    void OnDelete() {
        int nIndex = m_cList.GetSelection();
        if (nIndex != -1) {
            UIButton btn = m_cList.GetItem(nIndex);
            MpTeamRecord cData = (MpTeamRecord) btn.m_cData;
            m_vPlayers.removeElement(cData);
            m_cList.RemoveItem(nIndex);
        }
        m_cEdit.SetText("");

        UpdateOkButton();

        // Lets names be entered again once the list is below the six-entry limit that OnEditEnter
        // enforces.
        if (m_cList.GetItemCount() < 6)
            m_cEdit.SetDisabled(false);
    }

    MpTeamRecord GetPlayerTeam(int nTeam) {
        return (MpTeamRecord) m_vPlayers.elementAt(nTeam);
    }

    /**
     * Moves the selected player to the next team and wraps with modulo; with 8 teams and m_nChosen
     * at 7, 8 % 8 gives 0.
     */
    void OnTeamNext() {
        // 1. find player in list
        int nPlayer = m_cList.GetSelection();

        if (nPlayer == -1)
            return;

        // 2. get next team
        m_nChosen++;
        m_nChosen %= m_tTeams.length;

        // Null or unavailable entries are skipped by calling this method again until an available
        // team is reached.
        if (m_tTeams[m_nChosen] != null && m_tTeams[m_nChosen].IsAvailable()) {
            // 3. set player's new team
            MpTeamRecord cPlayer = GetPlayerTeam(nPlayer);
            cPlayer.SetTeamData(m_tTeams[m_nChosen]);
            ShowInfo();
        } else
            OnTeamNext();
    }

    /**
     * Moves to the next clothes variant for the player's animal and wraps; with 3 variants and
     * current 2, 3 is not below 3, so it becomes 0.
     */
    void OnColorNext() {
        int nPlayer = m_cList.GetSelection();

        if (nPlayer == -1)
            return;

        MpTeamRecord cPlayer = GetPlayerTeam(nPlayer);

        int nNewClothes = cPlayer.GetTeamData().m_nAnimalClothes + 1;

        if (nNewClothes >= EAnimals.GetClothesCount(cPlayer.GetTeamData().m_nAnimalType))
            nNewClothes = 0;

        cPlayer.GetTeamData().m_nAnimalClothes = nNewClothes;

        ShowInfo();
    }

    /**
     * Enter with text selects an existing player of that name or adds a new one; enter with an
     * empty box clears the selection.
     */
    void OnEditEnter() {
        if (m_cEdit.m_sEditText.length() > 0) {
            int nExisting = FindNameInList(m_cEdit.m_sEditText);

            if (nExisting != -1) {
                m_cList.EnsureVisible(nExisting);
                m_cList.SetSelection(nExisting);
            } else {
                int nCurPlayer = m_cList.GetSelection();
                int nCurAnimal = -1;

                // A new player starts with the same animal type as the selected player, or with
                // the first available team if none is selected.
                if (nCurPlayer != -1)
                    nCurAnimal = ((MpTeamRecord) m_vPlayers.elementAt(nCurPlayer)).GetTeamData().m_nAnimalType;
                else
                    nCurAnimal = Championships.m_nAvailableTeams[0];

                MpTeamRecord newPlayer = new MpTeamRecord(ETeams.GetTeamData(nCurAnimal), m_cEdit.m_sEditText);
                int nNew = m_cList.AddItem(newPlayer.m_sPlayerName, newPlayer);
                m_cList.EnsureVisible(nNew);
                m_cList.SetSelection(nNew);

                m_vPlayers.addElement(newPlayer);
            }

        } else
            m_cList.SetSelection(-1);

        // Six entries is the cap; OnDelete enables the box again.
        if (m_cList.GetItemCount() == 6)
            m_cEdit.SetDisabled(true);

        UpdateOkButton();
        ShowInfo();
    }

    /**
     * With no selection, clears the label and hides the preview; otherwise it shows the selected
     * player's team and clothes.
     */
    void ShowInfo() {
        int nPlayer = m_cList.GetSelection();

        if (nPlayer == -1) {
            m_cTeamName.SetText("");

            if (m_cModuleShowFB.IsActive())
                m_cModuleShowFB.Deactivate();

        } else {
            MpTeamRecord cTeam = GetPlayerTeam(nPlayer);
            int nPlayerTeam = GetPlayerTeam(nPlayer).GetTeamData().m_nAnimalType;
            // The label comes from ETeams by animal type, because the record's own m_sName holds
            // the player's name.
            m_cTeamName.SetText(ETeams.GetTeamData(nPlayerTeam).m_sName.toLowerCase());

            if (!m_cModuleShowFB.IsActive())
                m_cModuleShowFB.Activate();

            // Resyncs m_nChosen so the team arrows step from the player's current team.
            m_nChosen = FindTeam(cTeam.GetTeamData().m_nAnimalType);

            if (m_cModuleShowFB != null)
                m_cModuleShowFB.SetFootballer(cTeam.GetTeamData().m_nAnimalType, cTeam.GetTeamData().m_nAnimalClothes);
        }
    }

    /**
     * Fills an empty list box from m_vPlayers if it has records; otherwise it creates two default
     * players using the first two available teams.
     */
    public void Show() {
        if (m_cList != null && m_cList.GetItemCount() == 0) {
            if (m_vPlayers.size() != 0) {
                for (int i = 0; i < m_vPlayers.size(); i++) {
                    MpTeamRecord cPlayer = (MpTeamRecord) m_vPlayers.elementAt(i);
                    m_cList.AddItem(cPlayer.m_sPlayerName, cPlayer);
                }
            } else {
                MpTeamRecord cDefPlayer1 = new MpTeamRecord(ETeams.GetTeamData(Championships.m_nAvailableTeams[0]), CoreLogic.GetPlayer().m_Name);
                MpTeamRecord cDefPlayer2 = new MpTeamRecord(ETeams.GetTeamData(Championships.m_nAvailableTeams[1]), Text.Get("&MenuMultiplayerDefPlayer2&"));

                m_cList.AddItem(cDefPlayer1.m_sPlayerName, cDefPlayer1);
                m_cList.AddItem(cDefPlayer2.m_sPlayerName, cDefPlayer2);
                m_vPlayers.addElement(cDefPlayer1);
                m_vPlayers.addElement(cDefPlayer2);
            }
        }

        m_cList.m_ctrlScroll.Hide();

        GameObject.CrashLog("MM.m_sTitle pre\n");
        m_sTitle = new String(Text.Get("&MenuTitleMultiplayer&"));
        GameObject.CrashLog("MM.m_sTitle " + m_sTitle + "\n");

        // Selects the first entry and fetches the preview module and team table before ShowInfo,
        // which uses both.
        m_cList.SetSelection(0);
        m_cModuleShowFB = MenuChooseTeam.m_cModuleShowFB;
        m_tTeams = ((MenuChooseTeam) ((SoccerMainMenuModule) GetModule()).GetUI(SoccerMainMenuModule._UI_CHOOSE_TEAM)).GetTeams();


        ShowInfo();
        super.Show();
    }

    public void OnCreate() {
        super.OnCreate();
    }

    /**
     * Moves the selected player to the previous team; stepping below 0 wraps to the last index.
     */
    void OnTeamPrev() {
        // 1. find player in list
        int nPlayer = m_cList.GetSelection();

        if (nPlayer == -1)
            return;

        // 2. get prev team
        m_nChosen--;

        if (m_nChosen < 0)
            m_nChosen = m_tTeams.length - 1;

        // Null or unavailable entries are skipped by calling this method again.
        if (m_tTeams[m_nChosen] != null && m_tTeams[m_nChosen].IsAvailable()) {
            // 3. set player's new team
            MpTeamRecord cPlayer = GetPlayerTeam(nPlayer);
            cPlayer.SetTeamData(m_tTeams[m_nChosen]);
            ShowInfo();
        } else
            OnTeamPrev();
    }

    /**
     * Moves to the previous clothes variant and wraps; from 0 with 3 variants it goes to 2.
     */
    void OnColorPrev() {
        int nPlayer = m_cList.GetSelection();

        if (nPlayer == -1)
            return;

        MpTeamRecord cPlayer = GetPlayerTeam(nPlayer);

        int nNewClothes = cPlayer.GetTeamData().m_nAnimalClothes - 1;

        if (nNewClothes < 0)
            nNewClothes = EAnimals.GetClothesCount(cPlayer.GetTeamData().m_nAnimalType) - 1;

        cPlayer.GetTeamData().m_nAnimalClothes = nNewClothes;

        ShowInfo();
    }
}
