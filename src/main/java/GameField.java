/**
 * Holds the shared layout of a soccer field and answers geometry questions about it. Init must run
 * first: it clears the old state, finds the center, corners, gates, ball, order centers, watchers
 * and spawn points among the level's objects, and sorts the corners and gates. It then takes the
 * bottom-left corner as the field origin and derives the team lines, out lines and diagonal. After
 * that, positions convert between world and field space, points map to zones, and input directions
 * rotate with the camera. Most state is static, so every instance shares it, and Reset clears it.
 */
public class GameField {

//______________________________________________________
// rogi boiska
    static final int _CORNER_TOPLEFT = 0;
    /**
     * Indexes into cCornersTab once InitCorners has sorted the corners; top means larger X, left
     * means smaller Z.
     */
    static final int _CORNER_TOPRIGHT = 1;
    static final int _CORNER_BOTTOMLEFT = 2;
    static final int _CORNER_BOTTOMRIGHT = 3;
//______________________________________________________

//______________________________________________________
// strefy boiska
    static final int _ZONE_DEFENSE = 0;
    /**
     * Zone codes returned by GetZoneForPoint and GetZoneForPointVertical; the vertical check
     * reuses _ZONE_CENTER for points inside the side lines.
     */
    static final int _ZONE_CENTER = 1;
    static final int _ZONE_ATTACK = 2;
    static final int _ZONE_OUT_LEFT = 3;
    static final int _ZONE_OUT_RIGHT = 4;
    static final int _ZONE_OUT_TOP = 5;
    static final int _ZONE_OUT_BOTTOM = 6;
//______________________________________________________

//______________________________________________________
// kierunki dla liniowych obrazow kontrolnych w swiecie gry
    static Vector _DIR_N = null;

    /**
     * Null until InitDirs runs; all lie in the XZ plane, with N along +X and E along +Z, and the
     * diagonals normalized to unit length.
     */
    static Vector _DIR_NW = null;
    static Vector _DIR_NE = null;
    static Vector _DIR_E = null;
    static Vector _DIR_S = null;
    static Vector _DIR_SW = null;
    static Vector _DIR_SE = null;
    static Vector _DIR_W = null;
//______________________________________________________

//______________________________________________________
// indeksy kontrolnych kierunkow
// (patrz _DIR_ wyzej)
    static final int _CDIR_N = 0;
    /**
     * Ordered clockwise in 45-degree steps, so adding m_nCDirOffset and wrapping mod 8 rotates a
     * direction: offset 2 turns it by 90 degrees and offset 6 by 270 degrees.
     */
    static final int _CDIR_NE = 1;
    static final int _CDIR_E = 2;
    static final int _CDIR_SE = 3;
    static final int _CDIR_S = 4;
    static final int _CDIR_SW = 5;
    static final int _CDIR_W = 6;
    static final int _CDIR_NW = 7;
//______________________________________________________
//______________________________________________________
// offset indeksu obracajacy wszystkie kierunki
// kontrolne o wielokrotnosc 45 stopni, zaleznie
// od orientacji boiska
    static int m_nCDirOffset = 0;
//______________________________________________________
//______________________________________________________

    static Vector[] m_tControlDirs = new Vector[8];
//______________________________________________________
// stale offsetow kierunkow dla orientacji boiska
    static final int _CDIR_OFFSET_HORIZ = 0;
//______________________________________ orientacja
// pozioma boiska
    static final int _CDIR_OFFSET_VERT_LEFT = 2;
//______________ orientacja boiska wpol pionowa w lewo
    static final int _CDIR_OFFSET_VERT_RIGHT = 6;
//___________ orientacja boiska wpol pionowa w prawo !
//______________________________________________________
// OGOLNE ELEMENTY BOISKA
    static FieldCenter cCenter = null;
    /**
     * Filled in discovery order by Init, then reordered by InitCorners so that each slot matches
     * its _CORNER_ index.
     */
    static FieldCorner cCornersTab[] = new FieldCorner[4];
    /**
     * Ordered by Z in Init: the gate with the smaller Z becomes cGateLeft.
     */
    static FieldGate cGateLeft = null, cGateRight = null;
//______________________________________________________

    static Ball m_cBall = null;
    /**
     * Created and registered by InitDestMark; SetDestPos dereferences it when asked to show the
     * mark.
     */
    static SelectionDest m_cDestMark = null;
    static Vector m_vDestPosition = null; // target where ball will go
    /**
     * Per-instance, unlike most fields here; set by SetInputFocusTo and cleared by Reset.
     */
    FootBaller m_cInputFBaller = null;
    /////////////////////////////////////////////////////////
//______________________________________________________
    static float m_fGateWidth = 0;
    static float m_fGateHeight = 0;
//______________________________________ wielkosc bramek
//______________________________________
// SPAWN POINTS
//______________________________________________________
    static final int _TEAM_LEFT = 0;
    /**
     * The getters treat any team value other than _TEAM_LEFT as the right team.
     */
    static final int _TEAM_RIGHT = 1;
    /**
     * Advanced by one on each GetNextSpawnPoint call for that team; Reset does not touch them.
     */
    int nCurTeamLeftSpawnPoint = 0;
    int nCurTeamRightSpawnPoint = 0;
    static SpawnPointsManager m_cSPManager = new SpawnPointsManager();
//______________________________________________________
//______________________________________________________
// NAZWY TEMOW
//______________________________________________________
    String sTeamNameLeft = null;
    String sTeamNameRight = null;
//______________________________________________________
//______________________________________________________
// TeamOrderCenter
//______________________________________________________
    static TeamOrderCenter cOrderCenterLeft = null, cOrderCenterRight = null;
    //______________________________________________________
// Watchers
//______________________________________________________
    static java.util.Vector m_vWatchers = new java.util.Vector<Watcher>();
//______________________________________________________
    static Vector vFieldLogicalStart = new Vector();
//______________________________________________________
    SoccerModule cModule = null;
//______________________________________________________
// wartosci liniowe boiska dotyczace gry
//______________________________________________________
    static float fLineDefenseTeamLeft, fLineAttackTeamLeft;
    /**
     * Z values in field space. The right team's defence line is the left team's attack line and
     * vice versa, so the field splits into three bands along Z.
     */
    static float fLineDefenseTeamRight, fLineAttackTeamRight;
    /**
     * Z of the bottom-right corner, as given by GetPositionLog, set in Init; GetZoneForPoint
     * treats it as the far goal line.
     */
    static float fLineEnd;
//______________________________________________________
// wartosci liniowe boiska dotyczace stref aut
//______________________________________________________
    static float fLineOutTop = 0;
    /**
     * Set in InitLines: top is the top-left corner's X and bottom is fixed at 0, so they bound the
     * field in X relative to the origin.
     */
    static float fLineOutBottom = 0;
//______________________________________________________

//______________________________________________________
// dlugosc przekatnej boiska
//______________________________________________________
    static float m_fDiagonalLength = 0.0f;
    static float m_fDistToDest = 0.0f;
// odleglosc od celu
//______________________________________________________
//______________________________________________________
// RefereeSpawnPoint
//______________________________________________________
    static SpawnPoint m_cRefereeSpawnPoint = null;
    /**
     * Filled in Init from the spawn point manager's referee points, in slot order 0, 1, 2.
     */
    static SpawnPoint m_cRefereeSpawnPointStart = null;
    static SpawnPoint m_cRefereeSpawnPointPresentation = null;
//______________________________________________________

    static Vector FieldToWorld(Vector vFieldPos) {
        // Builds a new vector by adding the field origin in X and Z, then sets Y from the active
        // level's terrain height. For example, with origin (100, 0, 50), field point (10, 0, 20)
        // becomes world X 110, Z 70. It needs SoccerGame.activeLevelModule for the height.
        Vector vRes = new Vector();
        vRes.fX = vFieldPos.fX + vFieldLogicalStart.fX;
        vRes.fZ = vFieldPos.fZ + vFieldLogicalStart.fZ;
// liczenie wysokosci
        if (SoccerGame.activeLevelModule == null)
            GameObject.LogD("ERROR brak aktywnego modulu");
        vRes.fY = SoccerGame.activeLevelModule.TerrainHeight(vRes.fX, vRes.fZ);
        return vRes;
    }    // fieldtoworld

    /**
     * Inverse of FieldToWorld in X and Z on a new vector, with Y flattened to 0. For example,
     * world (110, 7, 70) with origin (100, 0, 50) gives (10, 0, 20).
     */
    static Vector WorldToField(Vector vWorldPos) {
        Vector vRes = new Vector();
        vRes.fX = vWorldPos.fX - vFieldLogicalStart.fX;
        vRes.fY = 0.0f;
        vRes.fZ = vWorldPos.fZ - vFieldLogicalStart.fZ;
        return vRes;
    } // world to field

    /**
     * Needs cModule, the corners sorted and vFieldLogicalStart set, which is why Init calls it
     * only after those steps. Logs and returns early, leaving the lines unchanged, when the module
     * or its line loader is missing.
     */
    void InitLines() {

        if (cModule == null) {
            GameObject.CrashLog("[GameField.InitLines] nie ma modulu");
            return;
        }
        LineLoader lineloader = cModule.cLineLoader;
        if (lineloader == null) {
            GameObject.CrashLog("[GameField.InitLines] w module nie ma LineLoadera");
            return;
        }
// obliczanie wartosci boiska w ukladzie boiska
// przy zalozeniu ze linie sa poprana dlugosc
        Vector vDefLinePt = lineloader.GetLine(0).GetPoint(0).vPos;
        Vector vAttLinePt = lineloader.GetLine(2).GetPoint(0).vPos;

        fLineDefenseTeamLeft = GameField.WorldToField(vDefLinePt).fZ * 1.0f;
        fLineAttackTeamLeft = GameField.WorldToField(vAttLinePt).fZ * 1.0f;

        // Keeps the left team's defence line below its attack line in Z. For example, if the
        // loaded lines give 700 and 300, they are swapped to defence 300 and attack 700.
        if (fLineDefenseTeamLeft > fLineAttackTeamLeft) {
            GameObject.CrashLog("[GameField.InitLines] linie sa odwrocone");
            float fTemp = fLineDefenseTeamLeft;
            fLineDefenseTeamLeft = fLineAttackTeamLeft;
            fLineAttackTeamLeft = fTemp;
        }
        // Mirrors the left team's values, so right-team zones run in the opposite Z direction.
        fLineDefenseTeamRight = fLineAttackTeamLeft;
        fLineAttackTeamRight = fLineDefenseTeamLeft;


        // GetPositionLog is used here for the X of the top-left corner, while the diagonal below
        // uses GetPosition.
        fLineOutTop = cCornersTab[_CORNER_TOPLEFT].GetPositionLog().fX;
        fLineOutBottom = 0;

// -- obliczanie dlugosci przekatnej boiska
        m_fDiagonalLength = cCornersTab[_CORNER_BOTTOMLEFT].GetPosition().Distance(
                cCornersTab[_CORNER_TOPRIGHT].GetPosition());
    }

    /**
     * Camera modes 0 and 1 leave directions unrotated. Modes 2 and 3 rotate them by 90 degrees for
     * the left team and 270 degrees for the right. Any other mode leaves the current offset as it
     * was.
     */
    static void SetControlDirsOrientation(int nCameraMode, int nTeam) {
        switch (nCameraMode) {
            case 0:
            case 1:
                m_nCDirOffset = _CDIR_OFFSET_HORIZ;
                break;
            case 2:
            case 3:
                if (nTeam == _TEAM_LEFT)
                    m_nCDirOffset = _CDIR_OFFSET_VERT_LEFT;
                else m_nCDirOffset = _CDIR_OFFSET_VERT_RIGHT;
                break;
        } // end switch
    } // setcontroldirsorient

    /**
     * Passes the team's current counter to the manager, which fills tPoints, then moves the
     * counter on. Each call therefore asks for the next set in sequence, with no wrap-around done
     * here.
     */
    void GetNextSpawnPoint(int nTeam, SpawnPoint[] tPoints) {
        if (nTeam == _TEAM_LEFT) {
            m_cSPManager.GetSpawnPoints(nTeam, nCurTeamLeftSpawnPoint, tPoints);
            nCurTeamLeftSpawnPoint++;
        } else {
            m_cSPManager.GetSpawnPoints(nTeam, nCurTeamRightSpawnPoint, tPoints);
            nCurTeamRightSpawnPoint++;
        }
    } // getnextspawnpoint

    /**
     * Only allocates the static destination vector; the field itself is set up later by Init.
     */
    GameField() {
        m_vDestPosition = new Vector();

    } // konstruktor


    /**
     * In-place form of FieldToWorld: it changes the caller's vector and returns that same object.
     */
    static Vector FieldToWorldSet(Vector vFieldPos) {
        vFieldPos.fX += vFieldLogicalStart.fX;
        vFieldPos.fZ += vFieldLogicalStart.fZ;
// liczenie wysokosci
        if (SoccerGame.activeLevelModule == null)
            GameObject.LogD("ERROR brak aktywnego modulu");
        vFieldPos.fY = SoccerGame.activeLevelModule.TerrainHeight(vFieldPos.fX, vFieldPos.fZ);
        return vFieldPos;
    }    // fieldtoworld

    /**
     * In-place form of WorldToField: it changes the caller's vector, zeroes its Y and returns it.
     */
    static Vector WorldToFieldSet(Vector vWorldPos) {
        vWorldPos.fX -= vFieldLogicalStart.fX;
        vWorldPos.fY = 0.0f;
        vWorldPos.fZ -= vFieldLogicalStart.fZ;
        return vWorldPos;
    } // world to field

    /**
     * Expects a world-space point and compares its Z with the origin plus each line. Example, with
     * origin Z 0, defence 300, attack 700 and end 1000: Z 200 is DEFENSE for the left team, but
     * ATTACK for the right team, because it is neither above 700 nor above 300 yet is above 0.
     * Returns -1 if no branch matches.
     */
    static int GetZoneForPoint(Vector vPoint, int nTeam) { // metoda dla poziomego widoku kamery
// (domyslna defaultowo)

        if (vPoint.fZ <= vFieldLogicalStart.fZ)
            return _ZONE_OUT_LEFT;
        if (vPoint.fZ >= vFieldLogicalStart.fZ + fLineEnd)
            return _ZONE_OUT_RIGHT;
        if (nTeam == _TEAM_LEFT) {
            if (vPoint.fZ < vFieldLogicalStart.fZ + GetDefenseLinePos(nTeam))
                return _ZONE_DEFENSE;
            if (vPoint.fZ < vFieldLogicalStart.fZ + GetAttackLinePos(nTeam))
                return _ZONE_CENTER;
            if (vPoint.fZ < vFieldLogicalStart.fZ + GetEndLinePos())
                return _ZONE_ATTACK;
        } else {
            if (vPoint.fZ > vFieldLogicalStart.fZ + GetDefenseLinePos(nTeam))
                return _ZONE_DEFENSE;
            if (vPoint.fZ > vFieldLogicalStart.fZ + GetAttackLinePos(nTeam))
                return _ZONE_CENTER;
            if (vPoint.fZ > vFieldLogicalStart.fZ)
                return _ZONE_ATTACK;
        }// end else
        return -1;
    } // getzoneforpoint

    /**
     * Valid only after InitLines; before that it returns the static default of 0.
     */
    static float GetAttackLinePos(int nTeam) {
        if (nTeam == _TEAM_LEFT) return fLineAttackTeamLeft;
        else return fLineAttackTeamRight;
    } // getattacklinepos

    // lista wszystkich kamer do statycznych powtorek lewej druzyny
    java.util.Vector m_vStaticReplayCamerasLeft = null;
    /**
     * Null until InitStaticReplayCameras runs; after that they hold the level's own cameras plus
     * the ones created there.
     */
    java.util.Vector m_vStaticReplayCamerasRight = null;

    // wywolywana przy inicie boiska
    // szuka obiektow klasy "CameraDummy"
    // i zapisuje je do list
    void InitStaticReplayCameras() {
        // Fresh lists on each call, so cameras from an earlier init are dropped rather than added
        // again.
        m_vStaticReplayCamerasLeft = new java.util.Vector<CameraDummy>();
        m_vStaticReplayCamerasRight = new java.util.Vector<CameraDummy>();

        GameObject cameras[] = null;


        // Sorts the level's CameraDummy objects by subclass; an object of neither subclass goes
        // into neither list.
        cameras = GameObject.GetObjectsFromClass("CameraDummy");

        for (int i = 0; i < cameras.length; i++) {
            if (cameras[i] instanceof CameraDummyLeft)
                m_vStaticReplayCamerasLeft.addElement(cameras[i]);
            if (cameras[i] instanceof CameraDummyRight)
                m_vStaticReplayCamerasRight.addElement(cameras[i]);
        }// end for

        // -----------------------------------
        // przy starcie tworzymy dodatkowe kamery
        // do ujec powtorki dla obu stron
        CameraDummy cam = null;
        Vector vPos = null;
        Vector vLeftGatePos = null;
        vLeftGatePos = cGateLeft.GetPositionVectorVolatile();


        cam = (CameraDummy) cModule.CreateObject("CameraDummyLeft");
        // Raised by 300 and moved two thirds of the way in X from the corner toward the gate. For
        // example, corner X 0 and gate X 600 give X 400.
        vPos = cCornersTab[_CORNER_BOTTOMLEFT].GetPositionVectorVolatile();
        vPos.fY += 300.f; // podnosimy
        vPos.fX += (vLeftGatePos.fX - vPos.fX) * ((float) 2 / 3);
        cam.SetPosition(vPos);
        m_vStaticReplayCamerasLeft.addElement(cam);

///////////////////////////////////////////////////////////
        cam = (CameraDummy) cModule.CreateObject("CameraDummyLeft");
        vPos = cCornersTab[_CORNER_TOPLEFT].GetPositionVectorVolatile();
        vPos.fY += 300.f; // podnosimy
        // Same two-thirds move from the opposite corner. For example, corner X 1200 and gate X 600
        // give 1200 - 400 = 800.
        vPos.fX -= (vPos.fX - vLeftGatePos.fX) * ((float) 2 / 3);
        cam.SetPosition(vPos);
        m_vStaticReplayCamerasLeft.addElement(cam);


///////////////////////////////////////////////////////////
        cam = (CameraDummy) cModule.CreateObject("CameraDummyLeft");
        // 500 above the gate and 300 toward smaller Z. Because the left gate has the smaller Z,
        // this moves away from the field.
        vPos = vLeftGatePos;
        vPos.fY += 500.f; // podnosimy
        vPos.fZ -= 300.f;
        cam.SetPosition(vPos);
        m_vStaticReplayCamerasLeft.addElement(cam);
        //////////////////////////////////////////////////////////
        /////////////////// DYNAMICZNE (DYNAM POWTORKI) STRONA LEWA
        cam = (CameraDummy) cModule.CreateObject("CameraDummyLeft");
        // These three are set through SetDynamicPos, not SetPosition, and are added to the same
        // list as the fixed cameras. The right side mirrors their values with negative Z.
        vPos = new Vector(0, 300, 400); // XYZ
        cam.SetDynamicPos(vPos);
        m_vStaticReplayCamerasLeft.addElement(cam);

        cam = (CameraDummy) cModule.CreateObject("CameraDummyLeft");
        vPos = new Vector(-250, 300, 300); // XYZ
        cam.SetDynamicPos(vPos);
        m_vStaticReplayCamerasLeft.addElement(cam);

        cam = (CameraDummy) cModule.CreateObject("CameraDummyLeft");
        vPos = new Vector(250, 300, 300); // XYZ
        cam.SetDynamicPos(vPos);
        m_vStaticReplayCamerasLeft.addElement(cam);

        ////////////////////////////////////////////////////////  RIGHT
        Vector vRightGatePos = cGateRight.GetPositionVectorVolatile();

        cam = (CameraDummy) cModule.CreateObject("CameraDummyRight");
        vPos = cCornersTab[_CORNER_BOTTOMRIGHT].GetPositionVectorVolatile();
        vPos.fY += 300.f; // podnosimy
        vPos.fX += (vRightGatePos.fX - vPos.fX) * ((float) 2 / 3);
        cam.SetPosition(vPos);
        m_vStaticReplayCamerasRight.addElement(cam);

///////////////////////////////////////////////////////////
        cam = (CameraDummy) cModule.CreateObject("CameraDummyRight");
        vPos = cCornersTab[_CORNER_TOPRIGHT].GetPositionVectorVolatile();
        vPos.fY += 300.f; // podnosimy
        vPos.fX -= (vPos.fX - vRightGatePos.fX) * ((float) 2 / 3);
        cam.SetPosition(vPos);
        m_vStaticReplayCamerasRight.addElement(cam);
/////////////////////////////////////////////////////////
        ////////// kamera nad bramka
        cam = (CameraDummy) cModule.CreateObject("CameraDummyRight");
        vPos = vRightGatePos;
        vPos.fY += 500.f; // podnosimy
        // +Z here, the mirror of the left side's -300, since the right gate has the larger Z.
        vPos.fZ += 300.f;
        cam.SetPosition(vPos);
        m_vStaticReplayCamerasRight.addElement(cam);


        ////////////////////////////////////////////////////////
        //////////////////// DYNAMICZNE STRONA PRAWA
        cam = (CameraDummy) cModule.CreateObject("CameraDummyRight");
        vPos = new Vector(0.f, 300.f, -400.f); // XYZ
        cam.SetDynamicPos(vPos);
        m_vStaticReplayCamerasRight.addElement(cam);

        cam = (CameraDummy) cModule.CreateObject("CameraDummyRight");
        vPos = new Vector(250.f, 300.f, -300.f); // XYZ
        cam.SetDynamicPos(vPos);
        m_vStaticReplayCamerasRight.addElement(cam);

        cam = (CameraDummy) cModule.CreateObject("CameraDummyRight");
        vPos = new Vector(-250.f, 300.f, -300.f); // XYZ
        cam.SetDynamicPos(vPos);
        m_vStaticReplayCamerasRight.addElement(cam);

    } // InitStaticReplayCameras

    /**
     * Looks up the player by team index and player index in the current match. Passing the player
     * who already has focus changes nothing.
     */
    void SetInputFocusTo(int nTeam, int nFBaller) {
        FootBaller cFBaller = SoccerModule.m_cMatch.m_teams[nTeam].GetFootBaller(nFBaller);
        if (m_cInputFBaller == cFBaller) return;
        else m_cInputFBaller = cFBaller;
    } // setinputfocus

    /**
     * Clears shared references and empties the watcher and camera lists so Init can rebuild them.
     * Line values, the diagonal, the control table and the spawn counters keep their old values.
     * m_vDestPosition stays null until SetDestPos runs again.
     */
    void Reset() {

        cCenter = null;
        cGateLeft = null;
        cGateRight = null;
        cModule = null;
        cOrderCenterLeft = null;
        cOrderCenterRight = null;

        m_nCDirOffset = _CDIR_OFFSET_HORIZ;
        vFieldLogicalStart = new Vector();

        m_fGateHeight = 0.f;
        m_fGateWidth = 0.0f;

        m_vDestPosition = null;
        m_cBall = null;
// ----
        m_cSPManager.Reset();
        m_cRefereeSpawnPoint = null;
        m_cRefereeSpawnPointStart = null;
        m_cRefereeSpawnPointPresentation = null;

        m_cDestMark = null;

        m_cInputFBaller = null;

        for (int i = 0; i < cCornersTab.length; i++)
            cCornersTab[i] = null;

        if (m_vWatchers != null)
            m_vWatchers.removeAllElements();

        // The camera lists are null before the first InitStaticReplayCameras, hence the checks.
        if (m_vStaticReplayCamerasLeft != null)
            m_vStaticReplayCamerasLeft.removeAllElements();
        if (m_vStaticReplayCamerasRight != null)
            m_vStaticReplayCamerasRight.removeAllElements();

    } // reset


    static float GetDiagonalLength() {
        return m_fDiagonalLength;
    } // getdiagonallength


    /**
     * The dest mark is shown and moved only when bLight is set. The stored target is a copy with
     * its Y set to the terrain height under it, so the caller's vector is left unchanged. m_cBall
     * must be set.
     */
    static void SetDestPos(Vector vDestPosition, boolean bLight) {
        if (bLight) {
            m_cDestMark.Show(); // pokazywanie
            m_cDestMark.SetPosition(vDestPosition);
        }// end if
        m_vDestPosition = new Vector(vDestPosition); // COPY
        m_vDestPosition.fY = m_cBall.TerrainHeight(m_vDestPosition.fX,
                m_vDestPosition.fZ);
        return;
    } // setdestpos
    /////////////////////////////////////////////////////////////////////


    CameraDummy GetRandomStaticReplayCamera(int nSide) {
        // Chooses an index from 0 to size-1 using SoccerGame.GetRandom, so the chosen list must
        // not be empty. After Init each list holds at least the six cameras created there. Any
        // side other than _TEAM_LEFT uses the right list.
        int nIndex;

        if (nSide == _TEAM_LEFT) {
            nIndex = SoccerGame.GetRandom(0, m_vStaticReplayCamerasLeft.size() - 1);
            return (CameraDummy) (m_vStaticReplayCamerasLeft.elementAt(nIndex));
        } else {
            nIndex = SoccerGame.GetRandom(0, m_vStaticReplayCamerasRight.size() - 1);
            return (CameraDummy) (m_vStaticReplayCamerasRight.elementAt(nIndex));
        }
    } // getrandomstaticreplaycamera


    static float GetDefenseLinePos(int nTeam) {
        if (nTeam == _TEAM_LEFT) return fLineDefenseTeamLeft;
        else
            return fLineDefenseTeamRight;
    } // get defence line pos


    // -----------------------
    static float GetEndLinePos() {
        // Set in Init from the bottom-right corner; 0 before that.
        return fLineEnd;
    } //

    // helper
    static Vector GetDestPos() {
        // Returns the stored vector itself, not a copy, so a caller that changes it changes the
        // destination.
        return m_vDestPosition;
    } //

    static java.util.Vector GetWatchers() {
        // The live shared list, so callers see elements added by Init and removed by Reset.
        return m_vWatchers;
    } // getwatchers

    static float GetLineOutBottomPos() {
        return fLineOutBottom;
    } // getlineoutbottompos
    // ------------------------------------------------------------------------

    // ------------------------------------------------------------------------
    static float GetLineOutTopPos() {
        return fLineOutTop;
    } // getlineouttoppos

    // ------------------------------------------------------------------------
    // sprawdza czy punkt lezy za linia bramkowa
    static boolean IsPointOutsideGates(Vector vPoint) {
        // The team argument has no effect on this result, because both out-of-field checks run
        // before the team branch in GetZoneForPoint.
        if ((GetZoneForPoint(vPoint, GameField._TEAM_LEFT) == GameField._ZONE_OUT_LEFT) ||
                (GetZoneForPoint(vPoint, GameField._TEAM_LEFT) == GameField._ZONE_OUT_RIGHT))
            return true;
        return false;
    }

    static void InitDestMark(SoccerModule cModule) {
        // Creates the mark, registers it as a control object and initialises it against the same
        // module.
        m_cDestMark = (SelectionDest) cModule.CreateObject("SelectionDest");
        cModule.AddControlObject(m_cDestMark);
        m_cDestMark.Init(cModule);
    } // end InitDestMark

// ------------------------------------------------------------------------
    static Vector GetControlDir(int nDir) {
        // Rotates by the camera offset and wraps. For example, offset 6 plus _CDIR_E (2) gives 8,
        // which wraps to 0, so N is returned. Input must be one of the 0-7 indices, since a
        // negative sum would give a negative index.
        nDir += m_nCDirOffset;
        nDir %= 8; // zawijanie do zakresu 0-7
        return m_tControlDirs[nDir];
    } // end GetControlDir

    void InitDirs() {
        // Unnormalized diagonals like (1, 0, 1) have length about 1.41. After Normalize each
        // component is about 0.707, so diagonal moves run at the same speed as straight ones.
        _DIR_N = new Vector(1.0f, 0.0f, 0.0f);
        _DIR_NW = new Vector(1.0f, 0.0f, -1.0f);
        _DIR_NW.Normalize();
        _DIR_NE = new Vector(1.0f, 0.0f, 1.0f);
        _DIR_NE.Normalize();
        _DIR_E = new Vector(0.0f, 0.0f, 1.0f);
        _DIR_S = new Vector(-1.0f, 0.0f, 0.0f);
        _DIR_SW = new Vector(-1.0f, 0.0f, -1.0f);
        _DIR_SW.Normalize();
        _DIR_SE = new Vector(-1.0f, 0.0f, 1.0f);
        _DIR_SE.Normalize();
        _DIR_W = new Vector(0.0f, 0.0f, -1.0f);
    } // end InitDirs()

    // init pola - szuka w miedzyczasie elementow dla boiska
    void Init(SoccerModule mod) {
        // Order matters here. Reset clears old state. InitDirs must come before InitControlDirs.
        // The corners must be sorted before the origin and fLineEnd are read. InitLines needs all
        // of these. The replay cameras need the gates, the corners and cModule.
        Reset();
        cModule = mod;
        InitDirs();
        InitDestMark(mod);
        // Classifies each field object by runtime type; only the first four corners are kept.
        GameObject tab[] = GameObject.GetObjectsFromClass("FieldObject");
        int nCorner = 0;
        for (int i = 0; i < tab.length; i++) {

            if (tab[i] instanceof FieldCenter) {
                cCenter = (FieldCenter) tab[i];
                cCenter.DeactivateOnModule();
            } else if (tab[i] instanceof FieldCorner) {
                if (nCorner >= cCornersTab.length) {
                    GameObject.CrashLog("[GameField.Init] za duzo rogow boiska!!!");
                } else {
                    cCornersTab[nCorner] = (FieldCorner) tab[i];
                    nCorner++;
                }
            } else if (tab[i] instanceof Ball) {
                m_cBall = (Ball) tab[i];
            } else if (tab[i] instanceof FieldGate) {
                // The first gate found is held as left. Each later gate is compared by Z, and the
                // one with the smaller Z becomes left. A third gate would replace one of the pair.
                if (cGateLeft == null) {
                    cGateLeft = (FieldGate) tab[i];
                } else { // inicjalizacja bramek
                    if (cGateLeft.GetPositionLog().fZ > ((FieldGate) tab[i]).GetPositionLog().fZ) // jesli
// aktualna bramka bardziej na prawo (z), podmieniamy
                    {
                        cGateRight = cGateLeft;
                        cGateLeft = (FieldGate) tab[i];
                    } else {
                        cGateRight = (FieldGate) tab[i];
                    }
                    Vector vMin = new Vector();
                    Vector vMax = new Vector();
// pobieranie z bramek wymiarow (max-min)
                    cGateRight.GetMeshExtents(vMin, vMax);
                    vMax.Sub(vMin);
                    m_fGateHeight = vMax.fY;
                    m_fGateWidth = vMax.fX;
                    if (m_fGateWidth < vMax.fZ) // sprawdzanie wyciagania wymiarow
                    {
                        GameObject.CrashLog(
                                "[GameField.Init] Uwaga: bramka jest dluzsza niz szersza\n");
                    }
// nadawanie bramkom stosownych nazw
                    cGateLeft.SetName("GateLeft");
                    cGateRight.SetName("GateRight");
                }
            } else if (tab[i] instanceof TeamOrderCenter) {
                if (cOrderCenterLeft == null) {
                    cOrderCenterLeft = (TeamOrderCenter) tab[i];
                } else { // inicjalizacja centrow ustawien druzyn
                    // Same Z ordering as the gates. Both order centers are deactivated once a pair
                    // is known.
                    if (cOrderCenterLeft.GetPositionLog().fZ > ((TeamOrderCenter) tab[i]).GetPosition().fZ) // jesli
// aktualne centrum bardziej na prawo (z), podmieniamy
                    {
                        cOrderCenterRight = cOrderCenterLeft;
                        cOrderCenterLeft = (TeamOrderCenter) tab[i];
                    } else
                        cOrderCenterRight = (TeamOrderCenter) tab[i];
// dezaktywacja obiektow TeamOrderCenter
                    cOrderCenterRight.DeactivateOnModule();
                    cOrderCenterLeft.DeactivateOnModule();
                }
            } else if (tab[i] instanceof Watcher) {
                // Appended to the shared list that Reset empties.
                m_vWatchers.addElement(tab[i]);
            }// end else if
        } // end for
// inicjalizacja Spawn Pointow
        tab = GameObject.GetObjectsFromClass("SpawnPoint");
        SpawnPoint cPoint = null;
        for (int i = 0; i < tab.length; i++) {
            cPoint = (SpawnPoint) tab[i];
            m_cSPManager.AddSpawnPoint(cPoint);
        }
        SpawnPoint[] tPoints = new SpawnPoint[3];
        m_cSPManager.GetRefereeSpawnPoints(tPoints);
        m_cRefereeSpawnPoint = tPoints[0];
        m_cRefereeSpawnPointStart = tPoints[1];
        m_cRefereeSpawnPointPresentation = tPoints[2];

        // sprawdzanie czy podstawowe elementy boiska istnieja
        if (m_cBall == null) {
            GameObject.CrashLog("[GameField.Init] nie ma pilki na boisku (Ball)!!!");
        }// end if
        if (cCenter == null) {
            GameObject.CrashLog(
                    "[GameField.Init] nie ma punktu srodka boiska (FieldCenter)!!!");
        } // end if
        // The corners are sorted only when exactly four were found; otherwise cCornersTab keeps
        // its discovery order.
        if (nCorner != 4) {
            GameObject.CrashLog(
                    "[GameField.Init] nieprawidlowa ilosc obiektow FieldCorner (musza byc cztery)!!!");
        } else { // inicjalizacja rogow
            InitCorners();
        }
// ustawianie wlasciwych wartosci
        vFieldLogicalStart = cCornersTab[_CORNER_BOTTOMLEFT].GetPosition();
        GameObject.CrashLog("fLineEnd " + fLineEnd);
        // Bottom-right Z from GetPositionLog. For example, with corners at X 0 or 1000 and Z 0 or
        // 2000, this is 2000.
        fLineEnd = cCornersTab[_CORNER_BOTTOMRIGHT].GetPositionLog().fZ;
// pozycja reset ball
        if (m_cBall != null) {
            // Reset only after the field objects are found.
            m_cBall.ResetStartPosition();
        } // end if
        InitLines(); // inicjalizacja linii boiska
// inicjalizacja obiektow kontrolnych
        InitControlDirs();
// inicjalizacja statycznych kamer powtorkowych
        InitStaticReplayCameras();
    } // end Init

// zwraca strefe w osi X (aut gorny / dolny)
    static int GetZoneForPointVertical(Vector vPoint) {
        // Compares world X against the origin and the top out line. For example, with origin X 0
        // and fLineOutTop 1000, X -5 is OUT_BOTTOM, X 1005 is OUT_TOP, and X 500 is CENTER.
        if (vPoint.fX < vFieldLogicalStart.fX) return _ZONE_OUT_BOTTOM;
        if (vPoint.fX > vFieldLogicalStart.fX + fLineOutTop) return _ZONE_OUT_TOP;
        return _ZONE_CENTER;
    } // end GetZoneForPointVertical

// przypisanie wektorow kontrolujacych podstawowe kierunki
    void InitControlDirs() {
        // Uses the vectors created by InitDirs, so it must run after it; GetControlDir reads this
        // table.
        m_tControlDirs[_CDIR_N] = _DIR_N;
        m_tControlDirs[_CDIR_NE] = _DIR_NE;
        m_tControlDirs[_CDIR_E] = _DIR_E;
        m_tControlDirs[_CDIR_SE] = _DIR_SE;
        m_tControlDirs[_CDIR_S] = _DIR_S;
        m_tControlDirs[_CDIR_SW] = _DIR_SW;
        m_tControlDirs[_CDIR_W] = _DIR_W;
        m_tControlDirs[_CDIR_NW] = _DIR_NW;
    } // end InitControlDirs

    /**
     * Sorts the four found corners into their named slots by position and appends the slot name to
     * each corner's name. Worked example with (X, Z) corners (0,0), (1000,0), (0,2000),
     * (1000,2000). Pass one keeps a candidate only when it has both X >= and Z <= the current one,
     * so it picks (1000,0) as top-left. Pass two picks the smallest Z and X, (0,0), as
     * bottom-left. Of the two left, the larger X, (1000,2000), is top-right. The last one,
     * (0,2000), is bottom-right.
     */
    void InitCorners() {
        // Copied into a list so each chosen corner can be removed before the next search.
        java.util.Vector vCorners = new java.util.Vector(4);
        for (int i = 0; i < 4; i++) {
            vCorners.addElement(cCornersTab[i]);
        }

        FieldCorner cFound = (FieldCorner) vCorners.elementAt(0);
        FieldCorner cCur = null;
        for (int i = 1; i < vCorners.size(); i++) {
            cCur = (FieldCorner) vCorners.elementAt(i);
            if (cCur.GetPosition().fX >= cFound.GetPosition().fX &&
                    // lewy gorny
                    cCur.GetPosition().fZ <= cFound.GetPosition().fZ) {
                cFound = cCur;
            }
        } // end for

        vCorners.removeElement(cFound);
        cCornersTab[_CORNER_TOPLEFT] = cFound;
        cFound.SetName(cFound.GetName() + "_CORNER_TOPLEFT");
// lewy dolny rog

        cFound = (FieldCorner) vCorners.elementAt(0);
        cCur = null;
        for (int i = 1; i < vCorners.size(); i++) {
            cCur = (FieldCorner) vCorners.elementAt(i);
            if (cCur.GetPosition().fZ <= cFound.GetPosition().fZ &&
                    // dolny lewy
                    cCur.GetPosition().fX <= cFound.GetPosition().fX) {
                cFound = cCur;
            }
        } // end for
        vCorners.removeElement(cFound);
        cCornersTab[_CORNER_BOTTOMLEFT] = cFound;
        cFound.SetName(cFound.GetName() + "_CORNER_BOTTOMLEFT");

// gorny prawy rog
        cFound = (FieldCorner) vCorners.elementAt(0);
        // Only two corners remain here, so a single comparison decides: the one with the larger X
        // is top-right.
        cCur = (FieldCorner) vCorners.elementAt(1);
        if (cCur.GetPosition().fX >= cFound.GetPosition().fX) cFound = cCur;
        vCorners.removeElement(cFound);
        cCornersTab[_CORNER_TOPRIGHT] = cFound;
        cFound.SetName(cFound.GetName() + "_CORNER_TOPRIGHT");
// dolny prawy rog
        cFound = (FieldCorner) vCorners.elementAt(0);
        cCornersTab[_CORNER_BOTTOMRIGHT] = cFound;
        cFound.SetName(cFound.GetName() + "_CORNER_BOTTOMRIGHT");
    } // end InitCorners
} // end class GameField
