/**
 * Clothes colour screen for one team, opened after a team pick. SetInfo receives the TeamData and
 * the player number. Show fills or relabels the colour list for that animal, selects the team's
 * current clothes and puts them on the footballer model shared with MenuChooseTeam. Clicking a
 * colour writes its index into the TeamData and the model's skin at once. OK moves on: in
 * championships to the championship screen, after a second or computer pick to the pre-match
 * screen, and otherwise back to team selection for the next player through
 * MenuChooseTeam.NextPlayer.
 */
public class MenuChooseTeamColors
extends SoccerUserInterface
{

	static final String CHOOSE_COLOR_BACK = "ID_BACK_COLORS";
	static final String CHOOSE_COLOR_OK = "ID_OK_COLORS";
	static final int CHOOSE_COLOR_BACK_ID = 700;
	static final int CHOOSE_COLOR_OK_ID = 701;
	static final int ID_COLOR = 702;

	SoccerMenuShowObjectModule m_cModuleShowFB = null;

	String m_sTeamName = "unknown";
	int m_nAnimal = 1;
	int m_nChosen = 0;
	int m_nPlayer = 0;
	int m_nClothes = 0;
	TeamData m_cTeamData = null;

	UIStatic cTeamName = null;
	UIListBox cColors  = null;

	boolean m_bFirstShow = true;
	
	/*
		Wybor koloru pilkarza
	*/
	void OnOK()
	{
		// Stores the chosen clothes in the TeamData set by SetInfo; in championships the player's
		// championship is also reset with this animal and these clothes.
		m_cTeamData.SetClothesId(m_nClothes);

		if (CoreLogic.m_bChampionships) {
			CoreLogic.GetPlayer().ResetChampionship(m_nAnimal, m_nClothes);
			((SoccerMainMenuModule)GetModule()).ShowUI(SoccerMainMenuModule._UI_CHAMPIONSHIPS);
		} else if (m_nPlayer == 1 || m_nPlayer == 2) {
			((SoccerMainMenuModule)GetModule()).ShowUI(SoccerMainMenuModule._UI_PRE_MATCH);
		} else	{
			//idz do wyboru drużyny dla drugiego gracza lub komputera
			MenuChooseTeam cMenu = (MenuChooseTeam)((SoccerMainMenuModule)GetModule()).GetUI(SoccerMainMenuModule._UI_CHOOSE_TEAM);
			
			cMenu.NextPlayer();
			((SoccerMainMenuModule)GetModule()).ShowUI(SoccerMainMenuModule._UI_CHOOSE_TEAM);
		}
	}

	/*
		Powrot to wyboru druzyny
	*/
	void OnBack()
	{
		((SoccerMainMenuModule)GetModule()).ShowUI(SoccerMainMenuModule._UI_CHOOSE_TEAM);
	}

	/*
		Konstruktor

	*/
	MenuChooseTeamColors()
	{
		m_sFiles = new String[]
		{
			"data\\menu\\scr\\ChooseTeamColors640.scr",
			"data\\menu\\scr\\ChooseTeamColors.scr",
			"data\\menu\\scr\\ChooseTeamColors1024.scr",
		};
	}

	void OnUICommand(UIWindow cSender, int nCommand)
	{
		super.OnUICommand(cSender, nCommand);
		if ( nCommand == 1 )
			GameObject.LogLine("-i-- Double Click -----" + cSender.m_sId );

		if ( nCommand == 0 )
		{
			int nID = -1;
			// The colour list buttons report the id ID_BUTTON, which maps to ID_COLOR; the sender
			// is passed on as a UIButton.
			if ( cSender.m_sId.equals(  "ID_BUTTON" ) )
				nID = ID_COLOR;
			if ( cSender.m_sId.equals(  CHOOSE_COLOR_BACK ) )
				nID = CHOOSE_COLOR_BACK_ID;
			if ( cSender.m_sId.equals( CHOOSE_COLOR_OK ) )
				nID = CHOOSE_COLOR_OK_ID;

			if ( GetModule() != null )
				switch ( nID )
				{
				case CHOOSE_COLOR_BACK_ID:
					OnBack();
					break;
				case CHOOSE_COLOR_OK_ID:
					OnOK();
					break;
				case ID_COLOR :
					OnColor((UIButton)cSender);
					break;
				default:
					((SoccerMenuModule)GetModule()).HandleUIClick( nID );
				}
			GameObject.LogLine( "-i--  Click -----" + cSender.m_sId );
		}

		if ( nCommand == 5 )
			GameObject.LogLine( "-i--  Sel -----" + cSender.m_sId + " z menu " + ((UIMenuButton)cSender).GetMenu().m_sId );
		if ( nCommand == 6 )
			GameObject.LogLine( "-i--  Sel_dbClick -----" + cSender.m_sId + " z menu " + ((UIMenuButton)cSender).GetMenu().m_sId );
	}

	/**
		Komentarz
	*/
	void Comment()
	{
		// There is no comment when colours are chosen for the computer outside multiplayer.
		if (m_nPlayer == 0 ||
			CoreLogic.m_bMultiplayer
		) {
			GetCommentator().SayRandom(1);
		}
	}

	public void OnInit()
	{
		super.OnInit();

		// The footballer module is copied from MenuChooseTeam's static field, so it is null unless
		// that menu was created first outside the menu editor; the colour list is pre-filled for
		// m_nAnimal, which is 1 until SetInfo runs.
		cTeamName = (UIStatic)GetElem("ID_TEAM_NAME");
		cColors  = (UIListBox)GetElem("ID_LIST_COLORS");

		//referencja do modulu pokazywania zawodnika
		m_cModuleShowFB = MenuChooseTeam.m_cModuleShowFB;
		
		//ilosc kolorow
		for (int i=0; i < EAnimals.GetClothesCount(m_nAnimal); i++)
			cColors.AddItem(" ", null);
	}

	/**
		Ustawienie koloru stroju
	*/
	void SetColor(int nClothes)
	{
		// Stores the index, copies it into the team data and swaps the mesh's cloth texture at
		// once, keeping the mesh's current skin material.
		m_nClothes = nClothes;

		m_cTeamData.SetClothesId(m_nClothes);

		MeshObject cAnimal = m_cModuleShowFB.m_cObject;
		cAnimal.SetSkinElement(
			EAnimals.GetClothNormal(m_nAnimal, nClothes),
			EAnimals.GetSkinMaterial(cAnimal)
		);
	}

	/**
		Ukrywa menu oraz rosterka
	*/
	public void Hide()
	{
		super.Hide();
		if (m_cModuleShowFB != null ) m_cModuleShowFB.Deactivate();
	}

	/**
		Wybor koloru z listy
	*/
	void OnColor(UIButton btnSender)
	{
		// The list's selection index is used directly as the clothes index.
		m_nClothes = cColors.GetSelection();
		SetColor(m_nClothes);
	}

	/**
		Ustawienie informacji na roster-animalsa
	*/
	void SetInfo(TeamData cData, int nPlayer){
		
		// Keeps a reference to the TeamData passed in by MenuChooseTeam, so colour changes land in
		// that object.
		m_cTeamData = cData;
		
		m_sTeamName = cData.m_sName;
		m_nAnimal = cData.m_nAnimalType;
		m_nClothes = cData.m_nAnimalClothes;
		m_nPlayer = nPlayer;
		m_cModuleShowFB.SetFootballerInstant(m_nAnimal, m_nClothes);
	}

	/**
		Pokaz zmienione informacje na aktualnie wstawione jako info
	*/
	void ShowInfo()
	{
		cTeamName.SetText(m_sTeamName.toLowerCase());

		//jeżeli jeszcze nie ustawione
		if (cColors.GetItemCount() == 0) {
			//ilosc kolorow
			for (int i=0; i < EAnimals.GetClothesCount(m_nAnimal); i++)	{
				// Buttons are added only when the list is empty, each one carrying the cloth
				// texture as its data, along with its logo.
				int n = cColors.AddItem(" ", EAnimals.GetClothNormal(m_nAnimal, i));
				((UIButtonChooseColor)cColors.GetItem(n)).SetLogoTex(
					EAnimals.GetClothNormalLogo(m_nAnimal, i)
				);
			}
		}else{
			//chcemy listboxa z kolorami ale innego animal'sa
			for (int i=0; i < EAnimals.GetClothesCount(m_nAnimal); i++) {
				// Otherwise the existing buttons are reused and relabelled for the current animal;
				// button i matches clothes index i.
				UIMenuButton btn = (UIMenuButton)cColors.GetItem(i);
				btn.SetData(EAnimals.GetClothNormal(m_nAnimal, i));
				((UIButtonChooseColor)btn).SetLogoTex(EAnimals.GetClothNormalLogo(m_nAnimal, i));
			}
		}


		//ustaw zawodnika
		if (m_cModuleShowFB != null)
			m_cModuleShowFB.SetFootballer(m_nAnimal);

		// Selects and applies the team's current clothes so that the list, the data and the model
		// agree when the screen opens.
		cColors.SetSelection(m_nClothes);

		SetColor(m_nClothes);

	}

	public void Show()
	{

		if (m_cModuleShowFB != null) m_cModuleShowFB.Activate();

		ShowInfo();

		m_sTitle = Text.Get("&MenuTitleChooseColors&");
		// On the first show the call is deferred through CallMethodIn with zero delay and returns
		// before super.Show; the rerun then takes the normal path.
		if (m_bFirstShow) {
			CallMethodIn("Show", 0f);
			m_bFirstShow = false;
			return;
		}
		super.Show();

		// The comment is scheduled shortly after the screen is shown.
		CallMethodIn("Comment", 0.1f);
	}

	/*
		Tworzenie menu

	*/
	public void OnCreate()
	{
		super.OnCreate();
	}

}
