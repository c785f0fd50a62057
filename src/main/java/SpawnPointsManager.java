/**
 * Ta klasa służy do logicznego grupowania Spawnpointów.
 */
public class SpawnPointsManager {

    /**
     * Slot count of every team array; a spawnpoint's nNumber is used directly as its slot, so
     * numbered points need values 0 to 6.
     */
    final static int    FB_NUMBER = 7;

    /**
     * Poszczególne tablice spawnpointów.
     */
    static SpawnPoint   tTeamLeftSpawnPoints[],
                                tTeamRightSpawnPoints[],
                                tTeamLeftStartSpawnPoints[],
                                tTeamRightStartSpawnPoints[],
                                tTeamLeftPresentationSpawnPoints[],
                                tTeamRightPresentationSpawnPoints[];
    /**
     * One point per referee role; registering another point of the same role overwrites the
     * earlier one.
     */
    static SpawnPoint   cReferee,
                                cRefereeStart,
                                cRefereePresentation;
    static boolean      bShown = false;

	static{
        // The arrays are allocated once here; Reset empties their slots instead of replacing them.
        tTeamLeftSpawnPoints = new SpawnPoint[FB_NUMBER];
        tTeamRightSpawnPoints = new SpawnPoint[FB_NUMBER];
        tTeamLeftStartSpawnPoints = new SpawnPoint[FB_NUMBER];
        tTeamRightStartSpawnPoints = new SpawnPoint[FB_NUMBER];
        tTeamLeftPresentationSpawnPoints = new SpawnPoint[FB_NUMBER];
        tTeamRightPresentationSpawnPoints = new SpawnPoint[FB_NUMBER];
        cReferee = null;
        cRefereeStart = null;
        cRefereePresentation = null;
    }

    /**
     * Dodaje spawnpoint sędziego.
     */
    static void AddRefereeSpawnPoint(SpawnPoint cPoint) {
        // bStart is tested first, so a point flagged both start and presentation counts as a start
        // point.
        if(cPoint.bStart) {
            cRefereeStart = cPoint;
        } else if ( cPoint.bPresentation ) {
            cRefereePresentation = cPoint;
        } else {
            cReferee = cPoint;
        }
    }

    /**
     * Dodaje spawnpoint do listy piłkarzy.
     */
    static void AddSpawnPoint( SpawnPoint cPoint ) {

        // Dispatches on the subclass, with SpawnPointRight tested first; a plain SpawnPoint is
        // registered only when bReferee is set. Every point passed in is hidden at the end,
        // registered or not.
        if ( cPoint instanceof SpawnPointRight ) {
            // An unnumbered point is still added; AddToTab puts it in the first free slot.
            if(cPoint.nNumber == -1) Tools.CrashLogWarning("[SpawnPointManager.AddSpawnPoint] Spawnpoint " + cPoint.GetName() + " nie ma numeru");
            if ( cPoint.bStart ) {
                AddToTab(cPoint, tTeamRightStartSpawnPoints);
            } else if ( cPoint.bPresentation ) {
                AddToTab(cPoint, tTeamRightPresentationSpawnPoints);
            } else {
                AddToTab(cPoint, tTeamRightSpawnPoints);
            }
        }else if (cPoint instanceof SpawnPointLeft) {
            if(cPoint.nNumber == -1) Tools.CrashLogWarning("[SpawnPointManager.AddSpawnPoint] Spawnpoint " + cPoint.GetName() + " nie ma numeru");
            if ( cPoint.bStart ) {
                AddToTab(cPoint, tTeamLeftStartSpawnPoints);
            } else if ( cPoint.bPresentation ) {
                AddToTab(cPoint, tTeamLeftPresentationSpawnPoints);
            } else {
                AddToTab(cPoint, tTeamLeftSpawnPoints);
            }
        } else if(cPoint instanceof SpawnPoint) {
            if(cPoint.bReferee) {
                AddRefereeSpawnPoint(cPoint);
            }
        }

    //hide
		cPoint.DeactivateOnModule();

    }

    /**
     * Fills tSP[0..2] with the regular, start and presentation referee points, so tSP needs at
     * least three slots. A missing start or presentation point falls back to the regular one. If
     * the regular one is missing too, the fallbacks copy its null.
     */
    static void GetRefereeSpawnPoints( SpawnPoint[] tSP ) {
        tSP[ 0 ] = cReferee;
        tSP[ 1 ] = cRefereeStart;
        tSP[ 2 ] = cRefereePresentation;
// w przypadku braku spawnpointa korzystamy z domyslnego
        if ( tSP[ 0 ] == null ) {
            Tools.CrashLogWarning( "[SpawnPointManager.GetRefereeSpawnPoints] brak spawnpointa dla sedziego" );
        }
        if ( tSP[ 1 ] == null ) {
            Tools.CrashLogWarning( "[SpawnPointManager.GetRefereeSpawnPoints] brak spawnpointa startowego dla sedziego" );
            tSP[ 1 ] = tSP[ 0 ];
        }
        if ( tSP[ 2 ] == null ) {
            Tools.CrashLogWarning( "[SpawnPointManager.GetRefereeSpawnPoints] brak spawnpointa prezentacji dla sedziego" );
            tSP[ 2 ] = tSP[ 0 ];
        }
    }

    /**
     * Czyści wszystkie tablice spawnpointów.
     */
    static void Reset() {
        ResetTab( tTeamLeftSpawnPoints );
        ResetTab( tTeamRightSpawnPoints );
        ResetTab( tTeamLeftStartSpawnPoints );
        ResetTab( tTeamRightStartSpawnPoints );
        ResetTab( tTeamLeftPresentationSpawnPoints );
        ResetTab( tTeamRightPresentationSpawnPoints );
        cReferee = null;
        cRefereeStart = null;
        cRefereePresentation = null;
    }

    /**
     * Zwraca spawnpointy dla piłkarza: zwykły, startowy i do prezentacji.
     */
    static void GetSpawnPoints( int nTeam, int nIndex, SpawnPoint[] tSP ) {
        // Sets bShown on the first call.
        if ( !bShown ) {
            bShown = true;
        }
        // An index of FB_NUMBER or more yields three nulls with no warning.
        if ( nIndex >= FB_NUMBER ) {
            tSP[ 0 ] = null;
            tSP[ 1 ] = null;
            tSP[ 2 ] = null;
            return;
        }
        // Team 0 reads the left arrays; any other value reads the right ones.
        if ( nTeam == 0 ) {
            tSP[ 0 ] = tTeamLeftSpawnPoints[ nIndex ];
            if ( tSP[ 0 ] == null ) {
                Tools.CrashLogWarning( "[SpawnPointManager.GetSpawnPoints] brak spawnpointa startowego" );
            }
            
            tSP[ 1 ] = tTeamLeftStartSpawnPoints[ nIndex ];
            // w przypadku braku spawnpointa korzystamy z domyslnego
            if ( tSP[ 1 ] == null ) {
                // Falls back to the regular point, which may itself be null after the warning
                // above.
                tSP[ 1 ] = tSP[ 0 ];
                Tools.CrashLogWarning( "[SpawnPointManager.GetSpawnPoints] brak spawnpointa startowego" );
            }
            
            tSP[ 2 ] = tTeamLeftPresentationSpawnPoints[ nIndex ];
            if ( tSP[ 2 ] == null ) {
                tSP[ 2 ] = tSP[ 0 ];
                Tools.CrashLogWarning( "[SpawnPointManager.GetSpawnPoints] brak spawnpointa do prezentacji" );
            }
        } else {
            tSP[ 0 ] = tTeamRightSpawnPoints[ nIndex ];
            if ( tSP[ 0 ] == null ) {
                Tools.CrashLogWarning( "[SpawnPointManager.GetSpawnPoints] brak spawnpointa startowego" );
            }
            
            tSP[ 1 ] = tTeamRightStartSpawnPoints[ nIndex ];
            // w przypadku braku spawnpointa korzystamy z domyslnego
            if ( tSP[ 1 ] == null ) {
                tSP[ 1 ] = tSP[ 0 ];
                Tools.CrashLogWarning( "[SpawnPointManager.GetSpawnPoints] brak spawnpointa startowego" );
            }

            tSP[ 2 ] = tTeamRightPresentationSpawnPoints[ nIndex ];
            if ( tSP[ 2 ] == null ) {
                tSP[ 2 ] = tSP[ 0 ];
                Tools.CrashLogWarning( "[SpawnPointManager.GetSpawnPoints] brak spawnpointa do prezentacji" );
            }
        }
    }

    /**
     * Nulls each slot in place, so the array the caller passed keeps its identity.
     */
    static void ResetTab( SpawnPoint[] tab ) {
            for ( int i=0; i<FB_NUMBER; ++i ) {
                tab[ i ] = null;
            }
            tab = new SpawnPoint[ FB_NUMBER ];
    }
    
    /**
     * Umieszcza spawnpoint w odpowiednim miejscu w tablicy.
     */
    static void AddToTab( SpawnPoint cPoint, SpawnPoint[] tTab ) {
        // Example: for nNumber -1 with slots 0 and 1 taken, the loop tests 0, then 1, stops at 2
        // and stores the point there.
        int nIndex = cPoint.nNumber;
        // spawnpoint bez numeru trafia na pierwsze wolne miejsce
        if(nIndex == -1) {
            while(++nIndex < FB_NUMBER && tTab[nIndex] != null);
        }
        // On a clash the point already in the slot is kept and the newcomer is only logged.
        if ( tTab[ nIndex ] != null ) {
            Tools.CrashLogWarning( "\n\n[SpawnPointManager.AddToTab] proba nadpisania spawnpointa \n" + cPoint +
                    "\n na spawnpoint \n" + tTab[ nIndex ] + "\n  (mozliwe, ze czesc jest z numerkami czesc bez)\n\n" );
        } else {
            tTab[ nIndex ] = cPoint;
        }
    }

    void ShowTabs() {
    }

    String TabToString(SpawnPoint[] t) {
        for(int i=0; i<t.length; i++) {
        }
        return null;
    }

}
