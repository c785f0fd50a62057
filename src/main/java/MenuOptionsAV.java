/**
 * Shows the audio/video options screen, where volume changes take effect live and Cancel can undo
 * them. Show copies the current volumes, resolution, detail level and shadow flag into the
 * controls, and keeps the volumes and resolution as snapshots. Moving a slider applies all three
 * volumes at once and requests a delayed preview sound. OK writes every setting, reapplies it and
 * saves it; it restarts the music and requests OnChangeResolution only when the resolution differs
 * from the snapshot. Cancel restores the snapshot volumes. OnInit must run before Show, since Show
 * uses the controls that OnInit looks up.
 */
public class MenuOptionsAV extends SoccerUserInterface
{
	static final int ID_OK=400;
	static final int ID_CANCEL=401;

	/**
	 * Set in Show and compared in OnOK to decide whether the resolution-change path runs.
	 */
	int m_nResolutionPrev=-1;

	/**
	 * These volume snapshots from Show are what OnCancel restores.
	 */
	float m_fMusicVolPrev=0;
	float m_fSoundVolPrev=0;
	float m_fCommVolPrev=0;

	UIComboBox m_cResolution=null;
	UIComboBox m_cQuality=null;


	UISlider m_cCommentaryVolume=null;
	UISlider m_cSFXVolume=null;
	UISlider m_cMusicVolume=null;

	UIButton m_cShadowsCheck=null;

	MenuOptionsAV()
	{
		m_sFiles= new String[]
				{
					"data\\menu\\scr\\OptionsAV640.scr",
					"data\\menu\\scr\\OptionsAV.scr",
					"data\\menu\\scr\\OptionsAV1024.scr",
				};
	}

	void OnUICommand(UIWindow cSender, int nCommand)
	{
		super.OnUICommand(cSender, nCommand);

		// 7: slider moved
		if(nCommand==7)
		{
			// Volumes follow the sliders while dragging, so the user hears the change before
			// pressing OK.
			UpdateVolumes();

			if(cSender.m_sId.equals("ID_SLIDER_SFX"))
			{
				// DisableCallPlaySounds runs before CallMethodIn, so any earlier preview request
				// of either kind is disabled before a new one is requested 0.2 later.
				DisableCallPlaySounds();
				CallMethodIn("PlayFXSound",0.2f);
			}

			if(cSender.m_sId.equals("ID_SLIDER_COMM"))
			{
				DisableCallPlaySounds();
				CallMethodIn("PlayCommSound",0.2f);
			}
		}

		// 1: double click
		if(nCommand==1) GameObject.LogLine("-i-- Double Click -----"+cSender.m_sId);

		// 0: click
		if(nCommand==0)
		{
			// Only OK and Cancel are recognised here; every other clicked id reaches HandleUIClick
			// as -1.
			int nID=-1;
			if(cSender.m_sId.equals("ID_OK")) nID=ID_OK;
			if(cSender.m_sId.equals("ID_CANCEL")) nID=ID_CANCEL;

			switch(nID)
				{
					case ID_OK:
						OnOK();
						break;
					case ID_CANCEL:
						OnCancel();
						break;
					default:
						((SoccerMenuModule)GetModule()).HandleUIClick(nID);
				}

			GameObject.LogLine("-i--  Click -----"+cSender.m_sId);
		}

		// 5: menu item selected, 6: menu item double clicked
		if(nCommand==5) GameObject.LogLine("-i--  Sel -----"+cSender.m_sId+" z menu "+((UIMenuButton)cSender).GetMenu().m_sId);
		if(nCommand==6) GameObject.LogLine("-i--  Sel_dbClick -----"+cSender.m_sId+" z menu "+((UIMenuButton)cSender).GetMenu().m_sId);

		// This runs after every command. After OnCancel it reapplies the restored slider
		// positions, which equal the snapshots, and for command 7 it repeats the earlier update.
		UpdateVolumes();
	}


	void PlayFXSound()
	{
		// Both preview requests are disabled before the sound plays.
		DisableCallPlaySounds();
		PlaySound("Bounce01.wav");
	}

	public void FillQualityCombo()
	{
		// Items take indices 0 low, 1 normal and 2 high; Show selects by GetDetails and OnOK
		// passes the selection to SetDetails.
		m_cQuality.AddItem(Text.Get("&MenuOptionsAVQLow&"), null);
		m_cQuality.AddItem(Text.Get("&MenuOptionsAVQNormal&"), null);
		m_cQuality.AddItem(Text.Get("&MenuOptionsAVQHigh&"), null);
	}

	void UpdateVolumes()
	{
		SoccerGame.SetCommentaryVolume(m_cCommentaryVolume.GetSliderPos());
		SoccerGame.SetMusicVolume(m_cMusicVolume.GetSliderPos());
		SoccerGame.SetFXVolume(m_cSFXVolume.GetSliderPos());
	}

	public void OnInit()
	{

		super.OnInit();
		m_cResolution=(UIComboBox)GetElem("ID_COMBOBOX_RES");
		FillResolutionCombo();

		m_cQuality=(UIComboBox)GetElem("ID_COMBOBOX_Q");
		FillQualityCombo();

		m_cCommentaryVolume=(UISlider)GetElem("ID_SLIDER_COMM");
		// With a 0..1 range, UpdateVolumes can pass slider positions straight through as volumes.
		m_cCommentaryVolume.SetRange(0.0f,1.0f);

		m_cMusicVolume=(UISlider)GetElem("ID_SLIDER_MUSIC");
		m_cMusicVolume.SetRange(0.0f,1.0f);

		m_cSFXVolume=(UISlider)GetElem("ID_SLIDER_SFX");
		m_cSFXVolume.SetRange(0.0f,1.0f);

		m_cShadowsCheck=(UIButton)GetElem("ID_SHADOWS_CHECK");

		AddToSlideIn(GetElem("ID_OK"));
		AddToSlideIn(GetElem("ID_CANCEL"));
	}

	void OnCancel()
	{
		DisableCallPlaySounds();

		// The sliders are reset as well as the game volumes, so the final UpdateVolumes call in
		// OnUICommand does not bring back the dragged values.
		m_cCommentaryVolume.SetSliderPos(m_fCommVolPrev);
		m_cSFXVolume.SetSliderPos(m_fSoundVolPrev);
		m_cMusicVolume.SetSliderPos(m_fMusicVolPrev);

		SoccerGame.SetCommentaryVolume(m_fCommVolPrev);
		SoccerGame.SetMusicVolume(m_fMusicVolPrev);
		SoccerGame.SetFXVolume(m_fSoundVolPrev);

		((SoccerMainMenuModule)GetModule()).ShowUI(SoccerMainMenuModule._UI_OPTIONS);
	}

	void OnOK()
	{
		DisableCallPlaySounds();

		UpdateVolumes();

		// All settings are written before the resolution comparison below, so GetResolution
		// already returns the new choice.
		SoccerGame.SetDetails(m_cQuality.GetSelection());
		SoccerGame.SetResolution(m_cResolution.GetSelection());
		SoccerGame.m_cSettings.m_bShadows=m_cShadowsCheck.GetCheck();

		// For example, with a snapshot of 0 (640 x 480) and selection 2 (1024 x 768), music stops,
		// settings are applied, music restarts and OnChangeResolution is requested with a delay of
		// 0.
		if(m_nResolutionPrev!=SoccerGame.GetResolution())
		{
			((SoccerMainMenuModule)GetModule()).StopMusic();
			SoccerGame.m_cSettings.SetCurrentSettings();
			((SoccerMainMenuModule)GetModule()).PlayMusic();
			((SoccerMenuModule)GetModule()).CallMethodIn("OnChangeResolution",0);
		}
		else
		{
			SoccerGame.m_cSettings.SetCurrentSettings();
		}

		// Saving happens on both branches.
		SoccerGame.SaveAttrib();

		((SoccerMainMenuModule)GetModule()).ShowUI(SoccerMainMenuModule._UI_OPTIONS);
	}

	public void FillResolutionCombo()
	{
		m_cResolution.AddItem("640 x 480", null);
		m_cResolution.AddItem("800 x 600", null);
		m_cResolution.AddItem("1024 x 768", null);

		// Selection 0 is only an initial value; Show replaces it with the current resolution.
		m_cResolution.SetSelection(0);
	}

	public void Show()
	{
		// The snapshots are taken before super.Show, each time the screen is shown.
		m_fMusicVolPrev=SoccerGame.GetMusicVolume();
		m_fSoundVolPrev=SoccerGame.GetFXVolume();
		m_fCommVolPrev=SoccerGame.GetCommentaryVolume();

		m_cCommentaryVolume.SetSliderPos(m_fCommVolPrev);
		m_cSFXVolume.SetSliderPos(m_fSoundVolPrev);
		m_cMusicVolume.SetSliderPos(m_fMusicVolPrev);

		m_nResolutionPrev=SoccerGame.GetResolution();
		m_cQuality.SetSelection(SoccerGame.GetDetails());
		m_cResolution.SetSelection(SoccerGame.GetResolution());

		m_cShadowsCheck.SetCheck(SoccerGame.m_cSettings.m_bShadows);

		super.Show();
	}

	void DisableCallPlaySounds()
	{
		DisableCallMethod("PlayFXSound");
		DisableCallMethod("PlayCommSound");
	}


	
	public void OnCreate()
	{
		super.OnCreate();
	}

	void PlayCommSound()
	{
		DisableCallPlaySounds();
		float fCommVol=SoccerGame.GetCommentaryVolume();
		String sWav="189.wav";
		// The fixed clip plays at the commentary volume that was last applied.
		SoccerGame.GetCommModule().GetCommentator().SayForMenuOptionsAV("data/sounds/commentary/"+sWav,fCommVol);
	}

}
