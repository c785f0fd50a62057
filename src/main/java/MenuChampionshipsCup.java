/**
 * Shows the trophy screen after a championship is won. It loads and animates the cup mesh for the
 * current championship index, names the beaten finalist in the info text, highlights the cup icons
 * up to the current one, and shows the player's footballer. The exit button advances to the next
 * championship, saves and returns to the main menu. The mesh object is created on the first Show
 * and reused afterwards; Hide stops its animation and deactivates it together with the shared
 * footballer display.
 */
public class MenuChampionshipsCup extends SoccerUserInterface
{
	final static String			MENU       = "ID_EXIT";

	final static int			ID_MENU       = 5100;

	/**
	 * Show indexes this array with m_nCurChampionships, so that index must be between 0 and 6.
	 */
	final static String[]		m_sCups = 
	{ "data\\meshes\\Champions\\Puchar01.3DA", "data\\meshes\\Champions\\Puchar02.3DA",
	"data\\meshes\\Champions\\Puchar03.3DA", "data\\meshes\\Champions\\Puchar04.3DA", 
	"data\\meshes\\Champions\\Puchar05.3DA", "data\\meshes\\Champions\\Puchar06.3DA",
	"data\\meshes\\Champions\\Puchar07.3DA" };
	
	MeshObject			m_cCup = null;
	
	/**
	 * The cup is placed at this fixed position on every Show.
	 */
	Vector				m_vCupPos = new Vector( 480.0f, 301.0f, 410.0f );
	
	UIStatic			m_cInfo    = null;

	/**
	 * Seven icons, bound to ID_CUP_1 through ID_CUP_7 in OnInit.
	 */
	UIControlObject[]				m_tCupIcons = new UIControlObject[ 7 ];
	
	//--------------------------------------------------------------------------------------------------
	void OnMenu()
	{
		Championships ch = GetChampionships();
		// The championship advances and is saved before the screen leaves, so the progress
		// persists.
		ch.NextChampionship();
		SoccerGame.SaveAttrib();
		((SoccerMainMenuModule)GetModule()).ShowUI( SoccerMainMenuModule._UI_MAIN );
		((SoccerMainMenuModule)GetModule()).PlayMusic();
	}
	
	//--------------------------------------------------------------------------------------------------
	void OnKeyPressed( int nKey, char cAscii )
	{		
		if( SoccerGame.m_bDebug )
		{
			// Keys used only in debug: 31 saves settings; 38 reloads settings, makes player 0
			// current and redraws; 28 moves to the next championship index and redraws.
			switch( nKey )
			{
				case 31:
					SoccerGame.m_cSettings.Save();
					break;
				case 38:
					SoccerGame.m_cSettings.Load();
					CoreLogic.SetPlayer( SoccerGame.GetCoreLogic().GetPlayer( 0 ) );

					Show();
					break;
				case 28:
					GetChampionships().m_nCurChampionships++;
					Show();
					break;
			}		
		}
	}
	

	//--------------------------------------------------------------------------------------------------
	MenuChampionshipsCup()
	{
		m_sFiles = new String[]
		{
			"data\\menu\\scr\\ChampionshipsCup640.scr",
			"data\\menu\\scr\\ChampionshipsCup.scr",
			"data\\menu\\scr\\ChampionshipsCup1024.scr"
		};
	}

	//--------------------------------------------------------------------------------------------------
	void OnUICommand( UIWindow cSender, int nCommand )
	{
		super.OnUICommand( cSender, nCommand );
		
		if( nCommand == 1 )
		{
			GameObject.LogLine( "-i-- Double Click -----" + cSender.m_sId );
		}
		if( nCommand == 0 )
		{
			// klikniêcie na przyciski
			int nID = -1;
			// Only the exit button is mapped; any other sender passes -1 to HandleUIClick.
			if( cSender.m_sId.equals( MENU ) )           nID = ID_MENU;

			if( GetModule() != null )
			{
				switch( nID )
				{
					case ID_MENU:				OnMenu(); break;
					default:					((SoccerMenuModule)GetModule()).HandleUIClick( nID ); break;
				}
			}
		}
	}

	//--------------------------------------------------------------------------------------------------
	void NewChampionships()
	{
	}

	//--------------------------------------------------------------------------------------------------
	void Reset()
	{
	}

	//--------------------------------------------------------------------------------------------------
	public void OnInit()
	{
		super.OnInit();

		AddToSlideIn( (UIButton) GetElem( MENU ) );
		m_cInfo = (UIStatic)GetElem( "ID_INFO" );
		
		// Element ids start at 1 while array indexes start at 0.
		for( int i=0; i<7; i++ )
			m_tCupIcons[ i ] = (UIControlObject)GetElem( "ID_CUP_" + ( i + 1 ) );

		ProcessKb( true );
	}

	//--------------------------------------------------------------------------------------------------
	public void Hide()
	{
		super.Hide();
		
		// The footballer display is a static object shared with MenuChooseTeam, so it is
		// deactivated here too.
		if( MenuChooseTeam.m_cModuleShowFB != null )
			MenuChooseTeam.m_cModuleShowFB.Deactivate();
		if( m_cCup != null )
		{
			// The cup mesh is stopped and deactivated but kept for the next Show.
			m_cCup.StopAnim( "" );
			m_cCup.DeactivateOnModule();
		}	
	}
	

	//--------------------------------------------------------------------------------------------------
	public void Show()
	{
		( (SoccerMainMenuModule)GetModule() ).PlayMusic();

		Championships ch = GetChampionships();

		// With no current player, player 0 is made current before continuing.
		if( ch == null )
		{
			// brak aktywnego gracza - bierzemy pierwszego
			CoreLogic.SetPlayer( SoccerGame.GetCoreLogic().GetPlayer( 0 ) );
			ch = GetChampionships();
		}

		// Without a final, team 2's name goes into the text; otherwise the final's loser is named.
		int nTeamBeaten = 2;
		int nCup        = ch.m_nCurChampionships;

		if( ch.m_cFinal != null )
			nTeamBeaten = ch.m_cFinal.GetLooser();
		
		
		m_sTitle = Championships.GetCupName( nCup );
		
		// Created once and added to the module while deactivated; it is activated further down.
		if( m_cCup == null )
		{
			m_cCup = (MeshObject) CreateObject( "MeshObject" );
			GetModule().AddControlObject( m_cCup );
			m_cCup.DeactivateOnModule();
			m_cCup.ClearFlag( 4 );
			m_cCup.ClearFlag( 2 );
		}
		
		String sCupMesh = m_sCups[ nCup ];
		// The mesh reloads only when the cup changes, setting up frames 0 to 99 at 20 per second.
		if( !m_cCup.MeshName.equalsIgnoreCase( sCupMesh ) )
		{
			m_cCup.LoadMesh( sCupMesh );
			m_cCup.InitAnimSeq( "all", 0, 99 );
			m_cCup.SetAnimFreq( "all", 20.0f );
			m_cCup.SetLighting( true );
		}

		m_cCup.SetPosition( m_vCupPos );
		m_cCup.ActivateOnModule();
		m_cCup.PlayAnim( "all", -1 );	

		String sText = Text.Get( "&MenuChampionshipsCupInfo1&" ) + ETeams.GetTeamData( nTeamBeaten ).m_sName + Text.Get( "&MenuChampionshipsCupInfo2&" );

		// Cups 0 to 5 add the extra-unlock line while extra nCup + 15 is still unavailable; for
		// example, cup 2 checks extra 17.
		if( ch != null && nCup < 6 && !CoreLogic.GetPlayer().IsExtraAvailable( nCup + 15 ) )
			sText += Text.Get( "&MenuChampionshipsCupInfoExtra&" );

		for( int i=0; i<7; i++ )
		{
			// Icons 0 through nCup use the focus texture; for example, nCup 3 highlights four
			// icons.
			if( nCup >= i )
				m_tCupIcons[ i ].SetTexture( m_tCupIcons[ i ].m_cFocusTexture );
			else m_tCupIcons[ i ].SetTexture( m_tCupIcons[ i ].m_cNormalTexture );
			
		}
		m_cInfo.SetText( sText );

		MenuChooseTeam.m_cModuleShowFB.Activate();
		MenuChooseTeam.m_cModuleShowFB.SetFootballerCup( ch.m_nPlayerTeam, ch.m_nPlayerTeamClothes );
		
		super.Show();
	}

	//--------------------------------------------------------------------------------------------------
	public void OnCreate()
	{
		super.OnCreate();
	}

	Championships GetChampionships()
	{ 
		// Returns null when there is no current player, which Show handles by picking player 0.
		if( CoreLogic.GetPlayer() != null )
			return ( CoreLogic.GetPlayer() ).m_cChampionships;
		else return null;
	}
}
