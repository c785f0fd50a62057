/*
 * Holds the game's user settings (detail level, volumes, shadows, last player index, resolution)
 * and moves them between memory, the settings file and the engine. Load reads the file through
 * LoadSettings and falls back to SetDefaultSettings and the first-time flag on any failure. Save
 * writes the engine's video config first, then the file through SaveSettings. SetCurrentSettings
 * pushes the held values into SoccerGame.game and applies them, while SetDetailLevel and
 * SetFXVolume change single values from menus. The static Logic object is saved and loaded in the
 * same file, between the settings fields and the closing marker.
 */
import java.io.IOException;

public class GameSerializeSettings
{
  // VARS
  static final int _SP_VER_1      = 0x9;
  static final int _SP_VER_2      = 0xA;

  static String _FILE_NAME_SETTINGS =  "settings.dat";
  /**
   * Static, so every instance of this class saves and loads the same CoreLogic data.
   */
  static CoreLogic Logic = new CoreLogic();

  /**
   * Overwritten by LoadSettings with the version read from the file; SaveSettings writes _SP_VER_2
   * rather than this field.
   */
  static int m_nSaveVersion     = _SP_VER_2;

  static final int RES_640_480  = 0;
  static final int RES_800_600  = 1;
  static final int RES_1024_768 = 2;
  static final int RES_1152_864 = 3;

  static final int DETAILS_LOW    = 0;
  static final int DETAILS_NORMAL = 1;
  static final int DETAILS_HIGH   = 2;


  // FUNCTIONS
  // SET CURR SETTINGS
  // --------------------------------
  void SetCurrentSettings()
  {
    // Fallbacks: if m_Resolution matches no case the resolution is left unchanged, and if
    // m_Details matches none (SetDefaultSettings sets it to -1) the render flags and quality are
    // untouched while texture quality and shadow level stay 0.
    int nWidth  = 800;
    int nHeight = 600;
    int nTextureQuality = 0;
    int nShadows = 0;

    switch( m_Resolution )
    {
      case RES_640_480:
        {
          nWidth  = 640;
          nHeight = 480;
          SoccerGame.game.SetResolution( nWidth, nHeight );
        }
        break;
      case RES_800_600:
        {
          nWidth  = 800;
          nHeight = 600;
          SoccerGame.game.SetResolution( nWidth, nHeight );
        }
        break;
      case RES_1024_768:
        {
          nWidth  = 1024;
          nHeight = 768;
          SoccerGame.game.SetResolution( nWidth, nHeight );
        }
        break;
    } //..end switch( m_Resolution )


    switch( m_Details )
    {
      case DETAILS_LOW:         //..low
        {
          SoccerModule.m_bRenderTreesAndGrass = false;
          SoccerModule.m_bFBLighting = false;

          nTextureQuality = 2;
          PerformanceSettings.SetCurrQuality( PerformanceSettings._QUALITY_MIN );
          nShadows = 1;
        }
        break;

      case DETAILS_NORMAL:    //..normal
        {
          SoccerModule.m_bRenderTreesAndGrass = true;
          SoccerModule.m_bFBLighting = false;

          nTextureQuality = 4;
          PerformanceSettings.SetCurrQuality( PerformanceSettings._QUALITY_MED );
          nShadows = 1;
        }
        break;

      case DETAILS_HIGH:   //..high
        {
          SoccerModule.m_bRenderTreesAndGrass = true;
          SoccerModule.m_bFBLighting = true;

          nTextureQuality = 5;
          nShadows = 2;
          PerformanceSettings.SetCurrQuality( PerformanceSettings._QUALITY_MAX );
        }
        break;
    }

    // Safe mode lowers screen and texture colour depth from 32 to 16 bits and uses a different
    // filtering code.
    if( Game._bSafeMode )
    {
      GameObject.CrashLog( "Setting SafeMode\n" );

      SoccerGame.game.SetBPP( 16 );
      SoccerGame.game.SetTextureBPP( 16 );
      SoccerGame.game.SetTextureFiltering( 0x80 );
    }
    else 
    {
      GameObject.CrashLog( "Setting NormalMode\n" );

      SoccerGame.game.SetBPP( 32 );
      SoccerGame.game.SetTextureBPP( 32 );
      SoccerGame.game.SetTextureFiltering( 0x81 );
    }

    if( SoccerGame.m_bDebug )
    GameObject.CrashLog( "Setting TextureQuality " + nTextureQuality );
    SoccerGame.game.SetTextureQuality( nTextureQuality );


    // The volume is scaled to a whole number by truncation: 0.5 gives 5, and 0.26 gives 2.6, so 2.
    SoccerGame.game.SetAudioFXVolume( (int)( (m_FXVolume)*10 ) );


    // With shadows off the level is forced to 0, whatever the detail level chose.
    if( m_bShadows )
      SoccerGame.game.SetShadows( nShadows );  
    else
      SoccerGame.game.SetShadows(0);


    // Called after every setter above, so the applied video and audio state includes all of them.
    SoccerGame.game.ApplyVideoSettings();
    SoccerGame.game.ApplyAudioSettings();
  }


  // CONSTRUCTOR,...
  // --------------------------------
  GameSerializeSettings()
  {
    ;
  }

  // LOAD / SAVE - SETTINGS
  // --------------------------------
  void Load()
  {
    // The file carries no resolution, so it always comes from the current screen size, even when
    // the file loads.
    m_Resolution = GetResFromEngine();

    Stream cStream = new Stream( _FILE_NAME_SETTINGS );

    //..existing file?
    if( cStream.OpenStream( 1 ) )
    {
      //..load all settings
      if( !LoadSettings(cStream) )
      {
        if( SoccerGame.m_bDebug )
        GameObject.CrashLog( "Nie udalo sie odczytac ustawien!!!" );

        //..reset settings
        m_bFirstTime = true;
        // Fields read before the failure were already overwritten; SetDefaultSettings resets all
        // of them and the Logic data, though m_nSaveVersion keeps what was read.
        SetDefaultSettings();
      }
    }
    //..no file!
    else
    {
      if( SoccerGame.m_bDebug )
      GameObject.CrashLog( "Nie udalo sie otworzyc pliku ustawien!!!" );

      //..reset settings
      m_bFirstTime = true;
      SetDefaultSettings();
    }
  }


  void SetDefaultSettings()
  {
    // -1 matches no DETAILS_ constant, so SetCurrentSettings leaves the render flags and quality
    // alone, and any real level later passed to SetDetailLevel counts as a change.
    m_Details       = -1;
    m_MusicVolume   = 0.26f;
    m_FXVolume      = 0.9f;     //..dzwieki powietrza,toczenia,...
    m_Resolution    = GetResFromEngine();
    m_fCommentaryVolume = 0.9f; //..komentarz prezentera
    m_bShadows          = true;

    m_nLastPlayerIndex  = 0;

    Logic.SetDefault();
  }


  //..wszystko do pliku!
  boolean SaveSettings(Stream cStream)
  {
    try
    {
      //..save version
      cStream.out.writeInt( _SP_VER_2 );
      cStream.out.writeInt( m_Details );
      cStream.out.writeFloat( m_MusicVolume );
      cStream.out.writeFloat( m_FXVolume );
      cStream.out.writeFloat( m_fCommentaryVolume  );
      cStream.out.writeInt( m_nLastPlayerIndex  );
      cStream.out.writeBoolean( m_bShadows );
      Logic.Save( cStream );


      //..marker ok
      cStream.WriteMarker( 1005 );
      cStream.out.flush();
    }
    catch( IOException e )
    {
      GameObject.CrashLog( "GameSerializeSettings::SaveSettings() - IOException" );
      return false;
    }

    return true;
  }


  void SetFXVolume( float fVolume )
  {
    // Audio is applied at once here, unlike the other fields, which wait for SetCurrentSettings;
    // it uses the same truncating scale.
    m_FXVolume = fVolume;
    SoccerGame.game.SetAudioFXVolume( (int)( (fVolume)*10 ) );
    SoccerGame.game.ApplyAudioSettings();
  }


  boolean LoadSettings(Stream cStream)
  {
    try
    {
      //..load version
      m_nSaveVersion            = cStream.in.readInt();
      m_Details                 = cStream.in.readInt();
      m_MusicVolume             = cStream.in.readFloat();
      m_FXVolume                = cStream.in.readFloat();
      m_fCommentaryVolume       = cStream.in.readFloat();
      m_nLastPlayerIndex        = cStream.in.readInt();
      m_bShadows                = cStream.in.readBoolean();
      // A Logic failure aborts before the marker check, and Load then falls back to defaults.
      if( !Logic.Load( cStream ) )
        return false;
      GameObject.CrashLog("Logic loaded");


      //..check if there is an marker
      if( !cStream.ReadMarker( 1005 ) )
        return false;
    }
    catch( IOException e )
    {
      GameObject.CrashLog( "GameSerializeSettings::SaveSettings() - IOException" );
      return false;
    }

    return true;
  }


  /**
   * Set only by Load's failure paths and never cleared in this class.
   */
  boolean m_bFirstTime = false;
  boolean IsFirstTime()
  {
    return m_bFirstTime;
  }


  //..POMOCNICZE, OGOLNE
  int GetResFromEngine()
  {
    // Any screen size other than the three listed, such as 1152 by 864, falls back to RES_800_600.
    int nRes = RES_800_600;

    int nWidth  = GameObject.GetScreenWidth();
    int nHeight = GameObject.GetScreenHeight();
    if( nWidth == 640 && nHeight == 480 )
      nRes = RES_640_480;

    if( nWidth == 800 && nHeight == 600 )
      nRes = RES_800_600;

    if( nWidth == 1024 && nHeight == 768 )
      nRes = RES_1024_768;

    return nRes;
  }


  int m_Details       = DETAILS_NORMAL;

  float m_MusicVolume = 0.26f;
  float m_FXVolume    = 0.9f;     //..dzwieki powietrza,toczenia,...

  float m_fCommentaryVolume = 0.9f; //..komentarz prezentera


  int  m_Resolution  = RES_800_600;
  boolean m_bShadows = true;

  int  m_nLastPlayerIndex  = 0;


  // --------------------------------
  // DETALE - sliders menu
  // --------------------------------
  void SetDetailLevel( int nDetails )
  {
    // Only a real change has an effect, so passing the current level again leaves the audience
    // flag as it is.
    if( nDetails != m_Details )
    {
      boolean bAudience = false;

      m_Details = nDetails;
      // The audience is on for every level except DETAILS_LOW.
      if( m_Details == DETAILS_LOW )
        bAudience = false;
      else
        bAudience = true;


      PlayerSave cPlayer = CoreLogic.GetPlayer();
      // With a current player the choice goes into that player's save data; without one it goes to
      // the global render flag.
      if( cPlayer != null )
        cPlayer.m_bAudienceOn = bAudience;
      else
        SoccerModule.m_bRenderPublic = bAudience;
    }
  } //..end SetDetailLevel()


  //..auto set video,... settings / save settings
  void Save()
  {
    //..zapis do konfigu engine
    SoccerGame.game.SaveVideoSettings( "" );


    // The engine video config has already been written; a failure to open or write this file is
    // only logged and not reported to the caller.
    Stream cStream = new Stream( _FILE_NAME_SETTINGS );
    if( cStream.OpenStream( 0 ) )
    {
      //..save all settings
      if( !SaveSettings(cStream) )
      {
        GameObject.LogLine( "Nie udalo sie zapisac ustawien!!!" );
      }
    }
    //..no file!
    else
    {
      GameObject.LogLine( "Nie udalo sie zapisac ustawien!!!" );
    }
  }


} //..end GameSerializeSettings
