/**
 * Score label whose own text is a localized heading and whose ID_SCORE_NUMBERS child shows goals
 * as left : right; Init finds that child and shows 0 : 0.
 */
public class HudScore extends UIStatic
{
	UIStatic	cNumbers = null;
	
	void Update(int nLeft, int nRight)
	{
		SetText(Text.Get("&HudScore&"));
		cNumbers.SetText(String.valueOf(nLeft)+" : "+String.valueOf(nRight));
	}
	
	
	void Init()
	{
		SetTextPosFlags(ESpriteText.HORIZ_MIDDLE|ESpriteText.VERT_TOP);
		
		cNumbers = (UIStatic)GetElem("ID_SCORE_NUMBERS");
		if(cNumbers==null)
			GameObject.CrashLog("[Error]HudScore.Init()"+" brak elementu ID_SCORE_NUMBERS\n");
		else
			cNumbers.SetTextPosFlags(ESpriteText.HORIZ_MIDDLE|ESpriteText.VERT_MIDDLE);
		
		Update(0, 0);
	}
	
	public void delete()
	{
		cNumbers = null;
		
		super.delete();
	}
}
