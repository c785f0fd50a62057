/*
 * Holds one player's profile: name, two keyboard setups, difficulty, unlocked extras and teams,
 * option toggles, half-time choice, per-camera zoom and championship progress. Save writes these
 * fields in a fixed order between markers 4001, 4002 and 4003, and Load reads them back in the
 * same order. Any field added to one must be added to the other at the same spot. SetDefault
 * builds a fresh profile, while SetName, the cheat flags and the Set methods unlock content.
 */
import java.io.IOException;

public class PlayerSave
{
	static final int	_DIFF_LOW = 0;
	static final int	_DIFF_MEDIUM = 1;
	static final int	_DIFF_HARD = 2;

    String              m_Name  = null;

    KbSettings          m_Kb0   = new KbSettings( 0 );
    KbSettings          m_Kb1   = new KbSettings( 1 );
    
    int                 m_nDiffLevel        = _DIFF_MEDIUM;
    int                 m_nDiffSetting        = _DIFF_MEDIUM;

    static final int    _MAX_DIFF_LEVEL     = 7;

    /**
     * The array sizes come from the extra-level count and the animal count. Save and Load loop
     * over these lengths, so changing either count changes the stream layout.
     */
    boolean[]           m_tExtrasAvailable  = new boolean[ CoreLogic.GetExtraLevelsCount() ];
    boolean[]           m_tTeamsAvailable   = new boolean[ EAnimals._ANIMALS_COUNT ];

    int                 m_nPlayerTeam       = 1;

    Championships       m_cChampionships    = null;

    boolean             m_bCommentatorOn    = true;
    boolean             m_bFieldMapOn       = true;
    boolean             m_bReplaysOn        = true;
    boolean             m_bAudienceOn       = true;
    boolean             m_bSupersOn         = true;
	
	int                 m_nMatchHalfTimeIndex = 1;
    int                 m_nDefCameraMode    = 0;

    float               m_fCamZoomHoriz         = 0.0f;
    float               m_fCamZoomHorizSat      = 0.0f;
    float               m_fCamZoomVert          = 0.0f;
    float               m_fCamZoomVertSat       = 0.0f;


    boolean IsExtraAvailable(int nExtra)
    {
        // Extras are numbered from 15, so extra 15 is slot 0 and extra 16 is slot 1; the cheat
        // flag makes every extra report as available.
        return ( m_tExtrasAvailable[ nExtra - 15 ]  ||  Cheat.m_bAllExtras );
    }

    void SetExtraAvailable(int nExtra)
    {
        m_tExtrasAvailable[ nExtra - 15 ] = true;
    }

    boolean IsTeamAvailable(int nTeam)
    {
        return ( m_tTeamsAvailable[ nTeam ] || Cheat.m_bAllTeams );
    }

    void SetTeamAvailable(int nTeam)
    {
        m_tTeamsAvailable[ nTeam ] = true;
    }

	void Save(Stream s)
	{
		if ( SoccerGame.m_bDebug ) {
			GameObject.CrashLog( "Saving player: " + m_Name );
		}

		try
		{
			s.WriteMarker( 4001 );

            // A null name is replaced before writing, since writeUTF cannot write null.
            if ( m_Name == null )
                m_Name = "default";
			s.out.writeUTF( m_Name );

            m_Kb0.Save( s );
            m_Kb1.Save( s );

            s.out.writeInt( m_nDiffLevel );
            s.out.writeInt( m_nDiffSetting );

            s.WriteMarker( 4002 );

            int i;

            for( i = 0; i < m_tExtrasAvailable.length; ++i )
            {
                s.out.writeBoolean( m_tExtrasAvailable[ i ] );
            }

            for( i = 0; i < m_tTeamsAvailable.length; ++i )
            {
                s.out.writeBoolean( m_tTeamsAvailable[ i ] );
            }

            s.out.writeBoolean( m_bCommentatorOn );
            s.out.writeBoolean( m_bFieldMapOn );
            s.out.writeBoolean( m_bReplaysOn );
            s.out.writeBoolean( m_bAudienceOn );
			s.out.writeInt( m_nMatchHalfTimeIndex );

            s.out.writeInt( m_nDefCameraMode );

            s.out.writeFloat( m_fCamZoomHoriz );
            s.out.writeFloat( m_fCamZoomHorizSat );
            s.out.writeFloat( m_fCamZoomVert );
            s.out.writeFloat( m_fCamZoomVertSat );

            if ( m_cChampionships != null )
                m_cChampionships.Save( s );

            // The supers flag is written last, after the championship data; Load reads it there
            // only for save version 10 and above.
            s.out.writeBoolean(m_bSupersOn);

            s.WriteMarker( 4003 );
            	

		}
		catch (IOException e)
		{
			GameObject.LogLine( "PlayerSave::Save() - IOException" );
		}
	}

	boolean Load(Stream s)
	{
		try
		{
			// A marker mismatch, a failed keyboard load or an IOException returns false, and any
			// fields read before that point stay overwritten.
			if ( !s.ReadMarker( 4001 ) )
				return false;

			m_Name	= s.in.readUTF();

            if ( !m_Kb0.Load( s ) )
                return false;

            if ( !m_Kb1.Load( s ) )
                return false;

            m_nDiffLevel = s.in.readInt();
            m_nDiffSetting = s.in.readInt();

            if ( !s.ReadMarker( 4002 ) )
				return false;

            int i;

            for( i = 0; i < m_tExtrasAvailable.length; ++i )
            {
                m_tExtrasAvailable[ i ] = s.in.readBoolean();
            }

            for( i = 0; i < m_tTeamsAvailable.length; ++i )
            {
                m_tTeamsAvailable[ i ] = s.in.readBoolean();
            }

            m_bCommentatorOn = s.in.readBoolean();
            m_bFieldMapOn = s.in.readBoolean();
            m_bReplaysOn = s.in.readBoolean();
            m_bAudienceOn = s.in.readBoolean();
			m_nMatchHalfTimeIndex = s.in.readInt();

            m_nDefCameraMode = s.in.readInt();

            m_fCamZoomHoriz = s.in.readFloat();
            m_fCamZoomHorizSat = s.in.readFloat();
            m_fCamZoomVert = s.in.readFloat();
            m_fCamZoomVertSat = s.in.readFloat();

            // A fresh Championships object is always created and fills itself from the stream.
            m_cChampionships = new Championships();
            m_cChampionships.Load( s );

            // Streams with a save version below 10 carry no supers flag, so m_bSupersOn keeps its
            // current value.
            if ( GameSerializeSettings.m_nSaveVersion >= 10) {
                m_bSupersOn = s.in.readBoolean();
            }


			// The closing marker decides the result, so a stream that was read out of step fails
			// here.
			return s.ReadMarker( 4003 );
		}
		catch (IOException e)
		{
			GameObject.LogLine( "PlayerSave::Load() - IOException" );
			return false;
		}
	}

    void SetCameraZoom(int nCameraMode, float fZoom)
    {
        // The given mode also becomes the default camera mode. Modes 0 to 3 each keep their own
        // zoom; any other mode only changes the default.
        m_nDefCameraMode = nCameraMode;

        switch( nCameraMode )
        {
            case 0:
                m_fCamZoomHoriz = fZoom;
                break;
            case 1:
                m_fCamZoomHorizSat = fZoom;
                break;
            case 2:
                m_fCamZoomVert = fZoom;
                break;
            case 3:
                m_fCamZoomVertSat = fZoom;
                break;
            default:
                break;
        }
    }

    float GetCameraZoom(int nCameraMode)
    {
        switch( nCameraMode )
        {
            case 0:
                return m_fCamZoomHoriz;
            case 1:
                return m_fCamZoomHorizSat;
            case 2:
                return m_fCamZoomVert;
            case 3:
                return m_fCamZoomVertSat;
            default:
                break;
        }
        // Unknown modes give a zoom of 0.
        return 0.0f;
    }

    void NextDiffLevel()
    {
        // Difficulty rises one step per call and stops at 7.
        if ( m_nDiffLevel < PlayerSave._MAX_DIFF_LEVEL )
            ++m_nDiffLevel;
    }

    void ResetChampionship(int nTeam, int nTeamClothes)
    {
        // A current cup of -1 falls back to cup 0 when choosing the final opponent.
        int nCup = m_cChampionships.m_nCurChampionships;

        if ( nCup == -1 )
            nCup = 0;

        int nOpponent = Championships.m_nFinalOpponents[ nCup ];

        m_cChampionships.Reset( this, nTeam, nTeamClothes, nOpponent );
    }

    boolean IsCheater()
    {
        return m_Name.equalsIgnoreCase( "devteamrulez" );
    }

    int GetHalfTime()
    {
        // Takes the half-time entry at the chosen index and multiplies it by 60, so an entry of 5
        // gives 300.
        return CoreLogic._HALF_TIMES[ m_nMatchHalfTimeIndex ] * 60;
    }
    
    void SetDefault()
    {
    	m_Name = "DEFAULT";

        m_Kb0 = new KbSettings( 0 );
        m_Kb1 = new KbSettings( 1 );

        m_nDiffLevel        = _DIFF_MEDIUM;
		m_nDiffSetting      = _DIFF_MEDIUM;

        int i;
        for( i = 0; i < m_tExtrasAvailable.length; ++i )
        {
            m_tExtrasAvailable[ i ] = false;
        }

        for( i = 0; i < m_tTeamsAvailable.length; ++i )
        {
            m_tTeamsAvailable[ i ] = false;
        }

        // After everything is cleared, the teams listed as available from the start are unlocked
        // again.
        for( i = 0; i < Championships.m_nAvailableTeams.length; ++i )
        {
            SetTeamAvailable( Championships.m_nAvailableTeams[ i ] );
        }


        m_cChampionships = new Championships();

        m_bCommentatorOn    = true;
        m_bFieldMapOn       = true;
        m_bReplaysOn        = true;
        // The audience setting defaults to the module's public-rendering flag.
        m_bAudienceOn       = SoccerModule.m_bRenderPublic;
        m_bSupersOn         = true;

        m_nMatchHalfTimeIndex = 1;


        m_nDefCameraMode    = 0;

        if ( SoccerGame.m_bDebug ) {
            GameObject.CrashLog( "Created Championships: " );
            GameObject.CrashLog( m_cChampionships.toString() );
        }


        // Default zooms are 1000 for camera mode 0 and 1500 for modes 1 to 3, in the same slots
        // SetCameraZoom fills.
        m_fCamZoomHoriz     = 1000.0f;
        m_fCamZoomHorizSat  = 1500.0f;
        m_fCamZoomVert      = 1500.0f;
        m_fCamZoomVertSat   = 1500.0f;
    }

    void SetName(String sName)
    {
        m_Name = sName;

        // cheat name unlocks all extras and teams
        if ( sName.equalsIgnoreCase( "devteamrulez" ) ) {
            // This only unlocks; setting an ordinary name later does not lock anything again.
            for( int i = 0; i < m_tExtrasAvailable.length; ++i ) {
                m_tExtrasAvailable[ i ] = true;
            }

            for( int i = 0; i < m_tTeamsAvailable.length; ++i ) {
                m_tTeamsAvailable[ i ] = true;
            }
        }
    }

}
