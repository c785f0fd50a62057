/**
 * Flashing HUD banner for goal, out and corner events. ShowEvent picks a duration and a texture
 * and schedules Flash. Flash shows the banner, schedules its hiding and reschedules itself until
 * the duration has passed. Init must run first, because InitTextures fills the array that the
 * event constants index.
 */
public class HudEvent extends UIStatic
{
	final static int _EVENT_GOAL 	= 0;
	final static int _EVENT_OUT 	= 1;
	final static int _EVENT_CORNER 	= 2;

	/**
	 * Slots follow the event constants 0 to 2.
	 */
	UITexture[] tTextures = new UITexture[3];

	/**
	 * -1 means no flash is running; Flash records the start time on its first call and resets it
	 * to -1 when it finishes.
	 */
	float m_fFlashTime = -1;
	float m_fFlashShow = 0.5f;
	float m_fFlashHide = 0.25f;
	float m_fFlashStartTime = -1;

	void ShowEvent(int nEvent)
	{
		switch(nEvent)
		{
			case _EVENT_GOAL:
				m_fFlashTime = 2;
				break;
			case _EVENT_OUT:
				m_fFlashTime = 1;
				break;
			case _EVENT_CORNER:
				m_fFlashTime = 1;
				break;
		}
		// nEvent indexes tTextures directly, so only the three event constants are valid.
		SetTexture(tTextures[nEvent]);
		CallMethodIn("Flash",0);
	}
	void InitTextures()
	{
		String sTexName = "data/menu/P_Menu2.png";

		UITexture cGoal = new UITexture(this);
		cGoal.m_sFileName = sTexName;
		// All three textures cut different rectangles from the same image file.
		cGoal.SetRect(256, 512, 0, 1, 255, 187);
		tTextures[0] = cGoal;
		cGoal.m_nId = AddTexture(cGoal.m_sFileName);

		UITexture cOut = new UITexture(this);
		cOut.m_sFileName = sTexName;
		cOut.SetRect(256, 512, 0, 190, 255, 376);
		tTextures[1] = cOut;
		cOut.m_nId = AddTexture(cGoal.m_sFileName);

		UITexture cCorner = new UITexture(this);
		cCorner.m_sFileName = sTexName;
		cCorner.SetRect(256, 512, 0, 324, 255, 510);
		tTextures[2] = cCorner;
		cCorner.m_nId = AddTexture(cGoal.m_sFileName);
	}

	void Flash()
	{
		if (m_fFlashStartTime == -1)
			m_fFlashStartTime = GetTime();

		// Each cycle lasts m_fFlashShow plus m_fFlashHide, 0.75 in all, so a goal flash of 2 runs
		// Flash at 0, 0.75 and 1.5 and ends on the call at 2.25.
		if (GetTime() > m_fFlashStartTime+m_fFlashTime)
		{
			Hide();
			m_fFlashStartTime = -1;
			return;
		}

		Show();
		// Cancelling any pending Hide and Flash before rescheduling leaves only one scheduled call
		// of each.
		DisableCallMethod("Hide");
		CallMethodIn("Hide", m_fFlashShow);

		DisableCallMethod("Flash")	;
		CallMethodIn("Flash", m_fFlashShow+m_fFlashHide);

	}

	void EndFlash()
	{
		DisableCallMethod("Hide");
		DisableCallMethod("Show");
		Hide();
		SetText("");
	}
	void Init()
	{
		SetTextPosFlags(ESpriteText.HORIZ_MIDDLE | ESpriteText.VERT_BOTTOM);
		Hide();
		InitTextures();
	}
	public void delete()
	{
		// Each loaded texture is released and its slot cleared before the parent is deleted; empty
		// slots are skipped.
		for (int i=0; i<3; i++)
		{
			if (tTextures[i] != null)
			{
				ReleaseTexture(tTextures[i].m_nId);
				tTextures[i].m_nId = 0;
				tTextures[i] = null;
			}
		}
		super.delete();
	}
}
