/**
 * Full-screen sprite that takes mouse input and draws the cursor through a separate 32x32 child
 * sprite (m_cCursorPoint). Textures are cached by file name in m_vTextures and all freed together.
 */
public class UICursor extends Sprite   // CURSOR
{
	Sprite toolTip = null;
	String sToolTipTex = null;
	float fToolTipMargin = 2.0f;
	TextureData cToolTipTex = null;

	Vector vCursorSize = new Vector();

	java.util.Vector m_vTextures = null;   // Wektor aktualnie wgranych textur
	Sprite m_cCursorPoint = null;
	TextureData m_cCurrTex = null;   // wsk na aktualna teksture

	class TextureData   // dane pojedynczej textury
	{
		int m_nNo = 0;   // numer textury
		String m_sName = null;   // nazwa pliku
	};

	void OnDestroy()
	{
		// ReleaseTextures on an already empty vector does nothing, so running it here after
		// Destroy is fine.
		ReleaseTextures();
	}

	Sprite CreateCursorPoint()   // Utworzenie sprite'a który posłuzy nam przy setpos do wstawienia kursora za pomoc¹ setpos()
	{
		Sprite cCursorPoint = (Sprite) GetModule().CreateObject("Sprite");   // tworzymy nowy sprite za pomoca modu³u

		if (cCursorPoint == null)
		{
			GameObject.LogLine("Nie moge utworzyc wskaznika");
			return null;
		}

		cCursorPoint.SetSize(new Vector(32f, 32f, 0f));
		cCursorPoint.SetPos(new Vector(0f, 0f, 0f));
		// The point ignores the mouse so events go to the full-screen cursor sprite under it.
		cCursorPoint.ProcessMouse(false);
		GetModule().AddSprite(cCursorPoint);
		// Must come after AddSprite so the point is drawn above the sprites already added.
		cCursorPoint.MoveTop();

		return cCursorPoint;
	}

	boolean IsFixed()   // Info "czy kursor ma ustawiona teksture"
	{
		if (m_cCurrTex == null)
		{
			return false;
		}
		return true;
	}

	TextureData GetTex(String sName)
	{
		TextureData cTex = null;
		TextureData cTexSelected = null;

		// Requires OnCreate to have built m_vTextures. If a name is listed twice, the last match
		// wins. Returns null when nothing matches.
		for (int i = 0; i < m_vTextures.size(); i++)   // Przeszukaj wektor textur i zobacz czy
		{
			// jest tam %sName%
			cTex = (TextureData) m_vTextures.elementAt(i);   // wyjmij textura z wektora

			if (sName.equals(cTex.m_sName))   // z takim sie zgadza ?
			{
				cTexSelected = cTex;
			}
		}
		return cTexSelected;
	}

	TextureData AddTex(String sName)
	{
		TextureData cTex = new TextureData();   // Utworz nowego wskaznika na textury
		cTex.m_sName = sName;
		// Always adds a new entry without looking for the name first. The entry stays listed so
		// ReleaseTextures can free it.
		cTex.m_nNo = AddTexture(sName, true, true);   // Zbuduj nowa textura dla nowego wskaznika
		m_vTextures.addElement(cTex);   // zapamietaj, zeby mozna ja bylo znalezc i zwolnic
		return cTex;
	}

	public void SetPos(Vector vPos)
	{
		// Moves the system cursor and the drawn point together.
		SetCursorPos(vPos);

		if (m_cCursorPoint != null)
		{
			m_cCursorPoint.SetPos(vPos);
		}
	}

	void ClearTexture()   // Ustawia kursor bez textury ("BRAK TEXTURY")
	{
		if (m_cCursorPoint != null)
		{
			m_cCursorPoint.SetNoTexture();
		}

		m_cCurrTex = null;   // zero, czy tyz "zaden wkaznik nie jest wybrany"
	}

	void Destroy()
	{
		if (GetModule() != null)
		{
			if (toolTip != null)
			{
				GetModule().RemoveSprite(toolTip);
				toolTip.delete();
				toolTip = null;
			}

			if (m_cCursorPoint != null)
			{
				// Textures are freed only when the cursor point exists. Without a module, Destroy
				// does nothing.
				ReleaseTextures();
				GetModule().RemoveSprite(m_cCursorPoint);   // zdejmujemy sprajta ktorym "udajemy" kursor
				GetModule().RemoveSprite(this);
				m_cCursorPoint = null;
			}
		}
	}

	void Logtofile()
	{

		GameObject.CrashLog("Cursor " + this +
		                    "\n" +

		                    "m_cCursorPoint " + m_cCursorPoint +
		                    "\n" +

		                    " " + "\n" +

		                    "" + "\n" +

		                    "" + "\n" +

		                    "" + "\n" +

		                    "" + "\n" +

		                    "" + "\n" +

		                    "" + "\n");

	}

	String GetTextureName()
	{
		if (m_cCurrTex != null)
		{
			return m_cCurrTex.m_sName;
		}
		else
		{
			return null;
		}
	}

	void InitToolTip(Module mod, String sTexName, Rect rTexPos, String sFontID, float fR, float fG, float fB, float fA)
	{
		// sFontID moze byc null. Moze byc takze pusty
		if (toolTip == null)
		{
			toolTip = (Sprite) mod.CreateObject("Sprite");

			if (sTexName != null)
			{
				if (sTexName.length() > 0)
				{
					cToolTipTex = AddTex(sTexName);
					toolTip.SetTexture(cToolTipTex.m_nNo, rTexPos);
				}
			}

			// Zero size until DisplayToolTip sizes it to its text.
			toolTip.SetSize(new Vector(0f, 0f, 0f));
			toolTip.SetPos(new Vector(0f, 0f, 0f));
			toolTip.ProcessMouse(false);
			// Init must have run first, because the tooltip is attached as a child of the cursor
			// point here.
			m_cCursorPoint.AddChild(toolTip);
			toolTip.MoveTop();
		}

		if (m_cCursorPoint != null)
		{
			vCursorSize = m_cCursorPoint.GetSize();
		}

		toolTip.SetTextPosFlags(ESpriteText.HORIZ_MIDDLE | ESpriteText.VERT_MIDDLE);
		if (sFontID == null)
		{
			// Only null falls back to the default font. An empty ID is passed on as it is.
			toolTip.SetFont("MSSansSerif12");
		}
		else
		{
			toolTip.SetFont(sFontID);
		}

		toolTip.SetTextColor(fR, fG, fB, fA);
	}

	void DisplayToolTip(String sText)
	{
		float fScreenWidth = 0;
		float fScreenHeight = 0;

		// Empty text hides the tooltip. InitToolTip must have created it.
		if (sText.length() > 0)
		{
			Vector vCursorPos = m_cCursorPoint.GetPos();

			// Tooltip starts at the cursor's bottom-right corner. For example, cursor at (100,50)
			// with size 32x32 gives (132,82).
			Vector vToolTipPos = new Vector(vCursorPos.fX + vCursorSize.fX, vCursorPos.fY + vCursorSize.fY, 0f);
			fScreenWidth = GameObject.GetScreenWidth();
			fScreenHeight = GameObject.GetScreenHeight();

			Vector vTextSize = toolTip.GetTextExtent(sText);
			// Margin is added on each side. For example, text 60x12 with margin 2 gives 64x16.
			vTextSize.fX += 2 * fToolTipMargin;
			vTextSize.fY += 2 * fToolTipMargin;

			toolTip.SetSize(vTextSize);

			// sprawdzamy, czy obrazek wylazi poza ekran.
			// jesli tak, przesuwamy go do gory (jesli trzeba) i w lewo (jesli trzeba).
			if (vToolTipPos.fY + vTextSize.fY > fScreenHeight)
			{
				// Shifts up by one cursor height. For example, screen height 600, y 590, tooltip
				// height 16 overflows, so y becomes 558.
				vToolTipPos.fY -= vCursorSize.fY;
			}
			if (vToolTipPos.fX + vTextSize.fX > fScreenWidth)
			{
				// For example, screen width 800 and tooltip width 64 put x at 736, right against
				// the edge.
				vToolTipPos.fX = fScreenWidth - vTextSize.fX;   // wylaz po prawej?
			}


			toolTip.SetPos(vToolTipPos);   // Wprowadzamy dane do tooltipa: pozycja

			toolTip.DisplayText(sText);   // i jego napis

			toolTip.Show();
		}
		else
		{
			toolTip.Hide();
		}
	}

	public Vector GetPos()
	{
		return m_cCursorPoint.GetPos();
	}

	public void Hide()
	{
		if (m_cCursorPoint != null)
		{
			m_cCursorPoint.Hide();
		}
	}

	void SetCursorTex(String sName)   // Paran: nazwa pliku z textura.
	{
		TextureData cTex = null;

		if (m_cCursorPoint == null)   // Je¿eli sprite jeszcze nie wgrany ?!?!
		{
			GameObject.LogLine("Nie utworzony wskaznik");   // Komunikacik.
			return;
		}

		if (sName == null)
		{
			Tools.CrashLogWarning("Setting null cursor \n");
			return;
		}

		cTex = GetTex(sName);   // Zobacz czy jest taka textura

		if (cTex == null)   // Nie ? No to twórz tego gagatka
		{
			cTex = AddTex(sName);
		}

		// Rect 0..1 maps the whole texture onto the point.
		m_cCursorPoint.SetTexture(cTex.m_nNo, new Rect(0f, 0f, 1f, 1f));   // Wybierz teksture dla pola przedstawiajacego kursor.

		m_cCurrTex = cTex;   // wkaznik na aktualna teksture
	}

	/**
	 * Order matters: self, then tooltip, then point, so the cursor point ends above its tooltip.
	 */
	public void MoveTop()
	{
		super.MoveTop();
		if (toolTip != null)
		{
			toolTip.MoveTop();
		}

		if (m_cCursorPoint != null)
		{
			m_cCursorPoint.MoveTop();
		}
	}

	public void Show()
	{
		if (m_cCursorPoint != null)
		{
			m_cCursorPoint.Show();
		}
	}

	void ReleaseTextures()   // Wykalaczaj po kolei wszsytkie textury z vectora m_vTextures
	{
		TextureData cTex = null;

		for (;
		     m_vTextures.size() > 0; )   // Dopóki w vectorze cos jest,
		{
			cTex = (TextureData) m_vTextures.elementAt(0);   // wyjmij textura z wektora,

			// Number 0 marks an entry with no loaded texture, so it is not released.
			if (cTex.m_nNo != 0)
			{
				ReleaseTexture(cTex.m_nNo);   // zwolnij miejsce w magicznej pamieci,
			}

			// m_cCurrTex or cToolTipTex may still reference this entry. After zeroing, it no
			// longer names a loaded texture.
			cTex.m_nNo = 0;   // wyzeruj wskaznik (dla bezpieczenstwa)

			// removeElement drops the first equal element, which is index 0 here, so the loop ends
			// when the vector is empty.
			m_vTextures.removeElement(cTex);   // wywal wskaznik i jego obiekt
		}
	}

	void OnCreate()
	{
		m_vTextures = new java.util.Vector();
	}

	void Init(Module mod)   // By module w ktorym da sie sprite'a
	{
		// Covers the whole screen so mouse moves anywhere reach OnMouseMove.
		ProcessMouse(true);

		SetSize(new Vector((float) GameObject.GetScreenWidth(), (float) GameObject.GetScreenHeight(), (float) 0));
		mod.AddSprite(this);   // Dodaj kursor do modulu
		m_cCursorPoint = CreateCursorPoint();   // A generuj("udawaj") wskaznik
		vCursorSize = m_cCursorPoint.GetSize();
	}

	void SetToolTipTextColor(float fR, float fG, float fB)
	{
		if (toolTip != null)
		{
			// Alpha is always 1 here, unlike InitToolTip.
			toolTip.SetTextColor(fR, fG, fB, 1.0f);   //  to do: A????
		}
		else
		{
			GameObject.CrashLog("Cursor.SetToolTipTextColor : musisz najpierw utworzyc sprite tooltipa!!!");
		}
	}

	void OnMouseMove(float fMouseX, float fMouseY, int iButtonsFlags)
	{
		if (m_cCursorPoint != null)
		{
			m_cCursorPoint.SetPos(new Vector(fMouseX, fMouseY, 0));
		}
		else
		{
			GameObject.LogLine("Sprajt dla kursora jest null: nie moge go przesunac wiec ");
		}
	}

	void OnChangeResolution()
	{
		// Keeps the mouse-catching sprite covering the new screen size.
		SetSize(new Vector((float) GameObject.GetScreenWidth(), (float) GameObject.GetScreenHeight(), 0.0f));
	}
}
