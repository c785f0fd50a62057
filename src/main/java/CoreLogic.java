/*
 * Holds the game's menu-side state: per-level tables (map file, name key, music, loop sound), the
 * selected player profile and difficulty, and a Vector of saved player profiles. Level ids from
 * the constants index straight into the parallel arrays through the static getters, which do no
 * bounds checks. The profile list is an instance field that Load and Save stream as a count of
 * PlayerSave records framed by markers 1100 and 1104. The chosen profile is kept statically
 * through SetPlayer and GetPlayer, and GetDiffLevel reads its settings.
 */
import java.io.IOException;

// logika gry dla menu gry


public class CoreLogic
{

	// znaki niedozwolone przy edycji nazw
    static final String _EDIT_FORBIDDEN_CHARS = "\\/~!@#$%^&*_+|{}[]<>?,'\"`";

    /**
     * Static, so both team slots are shared by every CoreLogic instance; both start null.
     */
    static TeamData
        m_cTeamDataLeft = null,
        m_cTeamDataRight = null;

    static boolean m_bDemo = false;    //czy demo
    
    /**
     * Indices for the four super abilities, numbered from 0.
     */
    static final int
        _SUPER_SHOT = 0,
        _SUPER_FEINT = 1,
        _SUPER_SPEED = 2,
        _SUPER_DEFENCE = 3;
    
    
    /**
     * Side identifiers: the two human slots come first, and the computer takes index 2.
     */
    static final int
        _PLAYER_1 = 0,
        _PLAYER_2 = 1,
        _PLAYER_COMPUTER = 2;

    static boolean
        m_bMultiplayer = false,  //czy dwóch graczy 
        m_bChampionships = false;    //czy rozgrywki mistrzostwa czy meczu

    /**
     * Stays -1 until SetNextLevel is first called, because that setter clamps into
     * 0.._LEVELS_COUNT-1 and cannot restore -1.
     */
    static int m_nNextLevel = -1;

    static PlayerSave m_cCurPlayer = null;

    // czasy trwania polowy meczu
	static final int _DEF_HALF_TIME_INDEX = 1;
	/**
	 * Indexed by the half-time index; the default index 1 selects the value 4.
	 */
	static final int[] _HALF_TIMES = {2,4,6,10};

	// POCZATEK DEFINICJI POZIOMÓW
    final static int
    	_LEVEL_BEARS      = 0,
    	_LEVEL_BULLS      = 1,
    	_LEVEL_CHICKENS   = 2,
    	_LEVEL_DINOS      = 3,
    	_LEVEL_FROGS      = 4,
    	_LEVEL_GIRAFFES   = 5, 
    	_LEVEL_GORILLAS   = 6,
    	_LEVEL_LIONS      = 7,
    	_LEVEL_PANTHERS   = 8,
    	_LEVEL_SHARKS     = 9,
    	_LEVEL_TURTLES    = 10,
    	_LEVEL_ROBOS      = 11,
    	_LEVEL_INTRO      = 12,
    	_LEVEL_OUTRO      = 13,
    	_LEVEL_ONEFB      = 14,
    	_LEVEL_EXTRA_     = 15,	
    	_LEVEL_EXTRA_1	     = _LEVEL_EXTRA_,
    	_LEVEL_EXTRA_2	     = 16,  	
    	_LEVEL_EXTRA_3       = 17,
    	_LEVEL_EXTRA_4       = 18,
    	_LEVEL_EXTRA_5	     = 19,
    	_LEVEL_EXTRA_6       = 20,

    	_LAST_LEVEL_DUMMY    = 21;

    /**
     * Equals 21, one past the last extra level, so valid level ids run from 0 to 20.
     */
    static int _LEVELS_COUNT = _LAST_LEVEL_DUMMY;

    /**
     * Any id from _LEVEL_EXTRA_ (15) upward counts as extra, including ids past 20 such as 21,
     * since there is no upper bound check.
     */
    static boolean IsExtraLevel( int nLevel )
    {
    	if( nLevel < _LEVEL_EXTRA_ )
    	{
    		return false;
    	}
    	return true;
    }

    // KONIEC DEFINICJI POZIOMÓW

    static String sLevelFileNames[] =
    {
    	"data/levels/niedzwiedzie/niedzwiedzie.map",
    	"data/levels/byki/byki.map",
    	"data/levels/kurczaki/kurczaki.map",
    	"data/levels/dinozaury/dinozaury.map",
    	"data/levels/zaby/zaby.map",
    	"data/levels/zyrafy/zyrafy.map",
    	"data/levels/goryle/goryle.map",
    	"data/levels/lwy/lwy.map",
    	"data/levels/pantery/pantery.map",
    	"data/levels/rekiny/rekiny.map",
    	"data/levels/zolwie/zolwie.map",
    	"data/levels/robociki/robociki.map",
    	"data/levels/intro.map",
    	"data/levels/outro.map",
    	"data/levels/byki/byki_0.map",
    	"data/levels/E1HighwayWarior/E1HighwayWarior.map",
    	"data/levels/E2CutDownTrees/E2CutDownTrees.map",
    	"data/levels/E3ParkMaze/E3ParkMaze.map",
    	"data/levels/E4TheRedPlanet/E4TheRedPlanet.map",
    	"data/levels/E5RainingCats&Dogs/E5RainingCats&Dogs.map",
    	"data/levels/E6ThreeASide/E6ThreeASide.map",
    };

    static String sLevelNames [] = 
    {
    	"_LEVEL_BEARS"     ,
		"_LEVEL_BULLS"     ,
		"_LEVEL_CHICKENS"  ,
		"_LEVEL_DINOS"     ,
		"_LEVEL_FROGS"     ,
		"_LEVEL_GIRAFFES"  ,
		"_LEVEL_GORILLAS"  ,
		"_LEVEL_LIONS"     ,
		"_LEVEL_PANTHERS"  ,
		"_LEVEL_SHARKS"    ,
		"_LEVEL_TURTLES"   ,
		"_LEVEL_ROBOS"     ,
		"_LEVEL_INTRO"     ,
		"_LEVEL_OUTRO"     ,
		"_LEVEL_ONEFB"     ,
		"&LevelNameExtra1&",
		"&LevelNameExtra2&",
		"&LevelNameExtra3&",
		"&LevelNameExtra4&",
    	"&LevelNameExtra5&",
    	"&LevelNameExtra6&"
    };
    
 //Muzyka poziomow. Indeksy identyczne jak indeksy w tablicy sLevelFileNames.
    static String sLevelMusic[] = {
    	/*"_LEVEL_BEARS"*/ "data/Music/bears.ogg", 
		/*"_LEVEL_BULLS"*/ "data/Music/bulls.ogg",
		/*"_LEVEL_CHICKENS"*/ "data/Music/chicken.ogg",
		/*"_LEVEL_DINOS"*/ "data/Music/dinos.ogg",
		/*"_LEVEL_FROGS"*/ "data/Music/frogs.ogg",
		/*"_LEVEL_GIRAFFES"*/ "data/Music/giraffes.ogg",
		/*"_LEVEL_GORILLAS"*/ "data/Music/gorillas.ogg",
		/*"_LEVEL_LIONS"*/ "data/Music/lions.ogg",
		/*"_LEVEL_PANTHERS"*/ "data/Music/panthers.ogg",
		/*"_LEVEL_SHARKS"*/ "data/Music/sharks.ogg",
		/*"_LEVEL_TURTLES"*/ "data/Music/turtles.ogg",
		/*"_LEVEL_ROBOS"*/ "data/Music/robos.ogg",
		/*"_LEVEL_INTRO"*/ "data/music/intro.ogg",
		/*"_LEVEL_OUTRO"*/"data/music/outro.ogg",
		/*"_LEVEL_ONEFB"*/ "data/Music/bulls.ogg",	
		/*"_LEVEL_EXTRA_"*/ "data/Music/extra.ogg",
		/*"_LEVEL_EXTRA_"*/ "data/Music/extra.ogg",
		/*"_LEVEL_EXTRA_"*/ "data/Music/extra.ogg",
		/*"_LEVEL_EXTRA_"*/ "data/Music/extra.ogg",
		/*"_LEVEL_EXTRA_"*/ "data/Music/extra.ogg",
		/*"_LEVEL_EXTRA_"*/ "data/Music/extra.ogg",
		/*"_LEVEL_EXTRA_"*/ "data/Music/extra.ogg",
    };
    
    //Muzyka zapêtlona w poszczególnych leveleleach

    static String [] sLevelLoopSounds = {
    	/*"_LEVEL_BEARS"*/ null,
		/*"_LEVEL_BULLS"*/ "data/sounds/forestLoop.wav",
		/*"_LEVEL_CHICKENS"*/ "data/sounds/forestLoop.wav",
		/*"_LEVEL_DINOS"*/ "data/sounds/forestLoop.wav",
		/*"_LEVEL_FROGS"*/ "data/sounds/forestLoop.wav",
		/*"_LEVEL_GIRAFFES"*/ "data/sounds/wiatr_loop.wav",
		/*"_LEVEL_GORILLAS"*/ "data/sounds/goryle_loop.wav",
		/*"_LEVEL_LIONS"*/ "data/sounds/wiatr_loop.wav",
		/*"_LEVEL_PANTHERS"*/ "data/sounds/u panter.wav",
		/*"_LEVEL_SHARKS"*/ "data/sounds/wiatr_loop_rekiny.wav",
		/*"_LEVEL_TURTLES"*/ "data/sounds/wiatr_loop.wav",
		/*"_LEVEL_ROBOS"*/ null,
		/*"_LEVEL_INTRO"*/ null,
		/*"_LEVEL_OUTRO"*/null,
		/*"_LEVEL_ONEFB"*/ "data/sounds/forestLoop.wav",	
		/*"_LEVEL_EXTRA_"*/ "data/sounds/wiatr_loop.wav",
		/*"_LEVEL_EXTRA_"*/ "data/sounds/forestLoop.wav",
		/*"_LEVEL_EXTRA_"*/ "data/sounds/forestLoop.wav",
		/*"_LEVEL_EXTRA_"*/ null,
		/*"_LEVEL_EXTRA_"*/ "data/sounds/forestLoop.wav",
		/*"_LEVEL_EXTRA_"*/ "data/sounds/forestLoop.wav",
    };
    
    
    /**
     * Can return null, as for bears, robos, intro and outro, so callers must handle a level with
     * no loop sound; an id outside the table throws ArrayIndexOutOfBoundsException.
     */
    static String GetLevelLoopSoundName( int nLevelID )
    {
    	return sLevelLoopSounds[ nLevelID ];
    }


    /**
     * Unlike the current player, the list of profiles belongs to each instance.
     */
    java.util.Vector
        m_Players = new java.util.Vector();
    
    /**
     * Returns the first profile whose name matches ignoring case, so duplicate names resolve to
     * the earliest entry; a null or unmatched name yields null.
     */
    PlayerSave FindPlayerSaveByName( String name )
    {
        PlayerSave
            player = null;
        
        int
            cnt,i;
        
        cnt = m_Players.size();
        
        for( i = 0; i < cnt; i++ )
        {
            player = (PlayerSave)m_Players.elementAt( i );
            
            if( player.m_Name.equalsIgnoreCase( name ) )
                return player;
        }           
        
        return null;
    }
    
    /**
     * cPlayer must be non-null because its audience flag is copied into SoccerModule right away.
     */
    static void SetPlayer( PlayerSave cPlayer )
    {
        m_cCurPlayer = cPlayer;
        SoccerModule.m_bRenderPublic = cPlayer.m_bAudienceOn;
    }

    /**
     * Returns either a constant-style name or a &...& key, depending on the id.
     */
    static String GetLevelName( int nLevelID )
    {
    	return sLevelNames[ nLevelID ];
    }


	// MUZY - MUSIC MENU GRY
	static int 	_MENU_MUSIC_NORMAL = 0;
	/**
	 * Indices into m_sMenuMusics, so they must stay in the same order as that array.
	 */
	static int  _MENU_MUSIC_WIN    = 1;
	static int  _MENU_MUSIC_LOOSE  = 2;

	// nazwy plikow muzyki do menu

	static final String [] m_sMenuMusics = {
		/*"_MENU_MUSIC_NORMAL"*/ "data/music/Menu.wav",
	    /*"_MENU_MUSIC_WIN"*/ "data/music/win.wav",
	    /*"_MENU_MUSIC_LOOSE"*/ "data/music/loose.wav",
	};

    static String GetMenuMusicName( int nType )
    {
    	return m_sMenuMusics[ nType ];
    }


    /**
     * Uses the same level ids as the file-name table; no range check is done.
     */
    static String GetLevelMusicName( int nLevelID )
    {
    	return sLevelMusic[ nLevelID ];
    }


    
    /**
     * Removes only the first element equal to cPlayer; nothing happens if it is absent.
     */
    void RemovePlayer( PlayerSave cPlayer )
    {
        if( SoccerGame.m_bDebug )
            GameObject.CrashLog( "RemovePlayer " + cPlayer );

        int
            nIndex;
        
        nIndex = m_Players.indexOf( cPlayer );
        
        if( nIndex != -1 )
            m_Players.removeElementAt( nIndex );        
    }


    /**
     * 21 - 15 gives 6 extra levels.
     */
    static int GetExtraLevelsCount()
    {
    	return _LAST_LEVEL_DUMMY - _LEVEL_EXTRA_;
    }

    /**
     * Maps the player's setting (0, 1 or 2) and level (1 to 7) onto a difficulty from 1 to 7: for
     * example setting 1 with level 5 gives 4, and setting 2 with level 7 gives 7. Any other level
     * value, or a setting outside 0..2, falls back to 3. m_cCurPlayer must already be set.
     */
    static int GetDiffLevel()
    {
    	int
			nDiffSetting = m_cCurPlayer.m_nDiffSetting,
			nDiffLevel = m_cCurPlayer.m_nDiffLevel;

			switch( nDiffSetting )
			{
				case 0:

					switch( nDiffLevel )
					{
						case 1: return 1;
						case 2: return 1;
						case 3: return 2;
						case 4: return 2;
						case 5: return 3;
						case 6: return 3;
						case 7: return 4;
						default: return 3;
					}


				case 1:

					switch( nDiffLevel )
					{
						case 1: return 2;
						case 2: return 2;
						case 3: return 3;
						case 4: return 3;
						case 5: return 4;
						case 6: return 4;
						case 7: return 5;
						default: return 3;
					}

				case 2:

					switch( nDiffLevel )
					{
						case 1: return 4;
						case 2: return 4;
						case 3: return 5;
						case 4: return 5;
						case 5: return 6;
						case 6: return 6;
						case 7: return 7;
						default: return 3;
					}
			}
			return 3;
    }

    boolean m_bPlayOutro = false;

    /**
     * One-shot check: a true result clears the flag, so the next call returns false until
     * m_bPlayOutro is set again.
     */
    boolean CanPlayOutro()
    {
    	if( m_bPlayOutro )
    	{
    		m_bPlayOutro = false;

    		return true;
    	}
    	else
    	{
    		return false;
    	}
    }



    /**
     * Can return null when no profile is selected yet; in debug builds that case also logs a
     * warning.
     */
    static
        PlayerSave GetPlayer()
        {
            if( SoccerGame.m_bDebug && m_cCurPlayer == null )
                Tools.CrashLogWarning( "CoreLogic m_cCurPlayer == null" );
            
            return m_cCurPlayer;
        }

    // zawsze zwraca pierwszego gracza, niezaleznie od indeksu
    PlayerSave GetPlayer( int i )
    {
        return (PlayerSave)m_Players.elementAt( 0 );
    }

    

    /**
     * Returns the list size after adding, which is the 1-based position of the new profile.
     */
    int AddPlayer( PlayerSave cNewPlayer )
    {
        m_Players.addElement( cNewPlayer );
        
        return m_Players.size();
    }

    static String GetLevelFileName( int nLevelID )
    {
    	return sLevelFileNames[ nLevelID ];
    }

    CoreLogic()
    {
    }
    
    /**
     * Reads marker 1100, a profile count, that many PlayerSave records, then marker 1104, and
     * returns true only if every step succeeds.
     */
    boolean Load( Stream s )
    {
        GameObject.CrashLog( "CoreLogic load" );
        
        try
        {
            int
                players,
                i;
            
            if( !s.ReadMarker( 1100 ) )
		        return false;
            
            // obiekty PlayerSave
            PlayerSave
                player = null;
            
            // The list is cleared before reading, so a failure partway leaves only the profiles
            // read up to that point.
            m_Players.removeAllElements();
            
            players = s.in.readInt();
            
            for( i = 0; i < players; i++ )
            {
                player = new PlayerSave();

                // Aborts at the first profile that fails to load, and that profile is not added.
                if( !player.Load( s ) )
                    return false;
                
                m_Players.addElement( player );
            }
            
            return s.ReadMarker( 1104 );
        }
        catch( IOException e )
        {
            GameObject.LogLine( "CoreLogic::Save() - IOException" );
        }
        
        return false;
    }    
    
    /**
     * For example -5 becomes 0 and 25 becomes 20.
     */
    void SetNextLevel( int nLevel )
    {
        // ogranicza numer levela do poprawnego zakresu
        if( nLevel < 0 )
            nLevel = 0;
        if( nLevel >= _LEVELS_COUNT )
        	nLevel = _LEVELS_COUNT - 1;
            
        m_nNextLevel = nLevel;
    }
    
    int GetNextLevel()
    {
        return m_nNextLevel;
    }
    
    /**
     * Only debug builds replace the list with a single default profile named from the text key;
     * otherwise the existing list is left alone and only the log line is written.
     */
    public void SetDefault()
    {
        if( SoccerGame.m_bDebug )
        {
            PlayerSave player = new PlayerSave();
            
            player.SetDefault();
            player.m_Name = Text.Get( "&CLDefaultPlayerName&" );
            
            m_Players.removeAllElements();
            m_Players.addElement( player );
        }
        
        
        GameObject.CrashLog( "CoreLogic.LoadDefaults()\n" );
    }
    
    /**
     * Writes the same layout that Load expects: marker 1100, count, each profile, marker 1104. An
     * IOException is only logged, so callers get no failure signal.
     */
    void Save( Stream s )
    {
        try
        {
            int cnt,i;
            PlayerSave player = null;

            s.WriteMarker( 1100 );
            
            // obiekty PlayerSave
            
            s.out.writeInt( m_Players.size() );
            
            cnt = m_Players.size();
            
            for( i = 0; i < cnt; i++ )
            {
                player = (PlayerSave)m_Players.elementAt( i );
                player.Save( s );
            }        
            
            s.WriteMarker( 1104 );            
            s.out.flush();
        }
        catch( IOException e )
        {
            GameObject.LogLine( "CoreLogic::Save() - IOException" );
        }
    }
    
    
}
