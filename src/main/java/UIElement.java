/**
 * Holds the data for one interface element: an ID pair, a flags value, position and size vectors,
 * display text, and a texture name with UV rectangle for each of four states (unchecked, checked,
 * disabled, highlighted). The constructors only store their arguments or fill in defaults, and
 * other code reads the fields directly.
 */
public class UIElement
{
	int nID = 0;
	int nIDExtra = 0;
	int nFlags;
	String sUncheckedTex, sCheckedTex, sDisabledTex, sHighlightedTex, sText;   // textury i textured
	Vector vPos, vSize;
	Rect rUncheckedTex, rCheckedTex, rDisabledTex, rHighlightedTex;   // UVki

	UIElement(int nIdP, int nIdExtraP, Vector vP, Vector vS, String sTex1, String sTex2, String sTex3,
	          String sTex4, int nFlagsP, String sTxt)
	{
		nID = nIdP;
		nIDExtra = nIdExtraP;
		sUncheckedTex = sTex1;
		sCheckedTex = sTex2;
		sDisabledTex = sTex3;
		sHighlightedTex = sTex4;

		nFlags = nFlagsP;

		sText = sTxt;

		vPos = vP;
		vSize = vS;

		// Without explicit UVs each state gets its own Rect(0,0,1,1), built separately so no two
		// states share one object.
		rUncheckedTex = new Rect(0.0f, 0.0f, 1.0f, 1.0f);
		rCheckedTex = new Rect(0.0f, 0.0f, 1.0f, 1.0f);
		rDisabledTex = new Rect(0.0f, 0.0f, 1.0f, 1.0f);
		rHighlightedTex = new Rect(0.0f, 0.0f, 1.0f, 1.0f);
	}

	UIElement(int nIdP, int nIdExtraP, Vector vP, Vector vS, String sTex1, Rect rTex1,
	          String sTex2, Rect rTex2, String sTex3, Rect rTex3, String sTex4, Rect rTex4,
	          int nFlagsP, String sTxt)
	{
		nID = nIdP;
		nIDExtra = nIdExtraP;
		sUncheckedTex = sTex1;
		// Rects and vectors are stored by reference, so a caller that passes one Rect for several
		// states makes those states share it.
		rUncheckedTex = rTex1;
		sCheckedTex = sTex2;
		rCheckedTex = rTex2;
		sDisabledTex = sTex3;
		rDisabledTex = rTex3;
		sHighlightedTex = sTex4;
		rHighlightedTex = rTex4;

		nFlags = nFlagsP;

		sText = sTxt;

		vPos = vP;
		vSize = vS;
	}

	UIElement(int nIdP, int nIdExtraP, Vector vP, Vector vS, String sTex1, Rect rTex1,
	          String sTex2, Rect rTex2, int nFlagsP)
	{
		nID = nIdP;
		nIDExtra = nIdExtraP;
		sUncheckedTex = sTex1;
		rUncheckedTex = rTex1;
		sCheckedTex = sTex2;
		rCheckedTex = rTex2;
		// The disabled and highlighted textures, their rects and sText stay null here.
		nFlags = nFlagsP;

		vPos = vP;
		vSize = vS;
	}

	UIElement()
	{
		nID = 0;
		nIDExtra = 0;

		rUncheckedTex = new Rect(0.0f, 0.0f, 1.0f, 1.0f);
		rCheckedTex = new Rect(0.0f, 0.0f, 1.0f, 1.0f);
		rDisabledTex = new Rect(0.0f, 0.0f, 1.0f, 1.0f);
		rHighlightedTex = new Rect(0.0f, 0.0f, 1.0f, 1.0f);

		sUncheckedTex = new String("");
		sCheckedTex = new String("");
		sDisabledTex = new String("");
		sHighlightedTex = new String("");

		nFlags = 8;
		vPos = new Vector();   // i zerowy rozmiar i zerowa pozycja
		vSize = new Vector();
	}
}
