/*
 * Wraps an engine-side 2D sprite whose display, texture, input and text calls are native, adding a
 * few Java helpers for text layout. DisplayTextFitSizeWithMargin resizes the sprite to the
 * measured text plus a margin on each side before drawing it. GetTextJustify word-wraps text to a
 * width with native text measurement and records the line count in the static m_nLineCnt.
 * DisplayTextJustify returns that count, so the count is shared by all sprites and reflects the
 * latest wrap.
 */
import java.util.StringTokenizer;

public class Sprite extends GameObject {
	static final int _MOVIE_MODE_FULLSCREEN = 2;
	static final int _MOVIE_MODE_STRECH = 1;
	static final int _MOVIE_MODE_CENTER = 0;

	public native int AddTexture(String sTexture, boolean invTransp, boolean drawQuad);
	public native int AddTexture(String sTexture, boolean invTransp, boolean drawQuad, int mipMapLevels);
	public native int AddTexture(String sTexture);
	public native void ReleaseTexture(int nTextureIndex);
	public native boolean SetTexture(int nTextureIndex, Rect vRect);
	public native void SetTextureCoords(Rect vRect);
	void DisplayTextFitSize(String sText){
		// Passes a default-constructed Vector as the margin.
		DisplayTextFitSizeWithMargin(sText, new Vector()); 
	}
	public void SetTextColorV(Vector color) {
		// X, Y and Z map to red, green and blue; alpha is always 1.
		SetTextColor(color.fX, color.fY, color.fZ, 1);
	}
	public native void PlayAVI(String sVideoSpriteName, int nMovieMode);
	public native void StopAVI();
	public native void Show();
	public native void Hide();
	public native void SetAlpha(float fAlpha);
	public native void SetBackgroundAlpha(float fAlpha);
	public native boolean IsVisible();
	public native boolean IsActuallyVisible();
	public native void AddChild(Sprite cChild);
	public native void DetachFromParent();
	public final native void SetBackgroundMaterial(String sMaterial);
	public final native void SetSpriteMaterial(String sMaterial);
	public native void MoveTop();
	public native void SetPos(Vector vPos);
	public native Vector GetPos();
	public native void SetRelativePos(Vector vPos);
	public native Vector GetSize();
	public native void SetSize(Vector vSize);
	public native float GetRotation();
	public native void SetRotation(float fRotation);
	public native boolean ProcessingMouse();
	public native boolean ProcessingKb();
	public native boolean ProcessingJoy();
	public native void ProcessMouse(boolean bProcess);
	public native void ProcessKb(boolean bProcess);
	public native void ProcessJoy(boolean bProcess);
	public native void CaptureMouse();
	public native void ClearCaptureMouse();
	public native boolean CanProcessCapturedMouse();
	public native boolean HasTexture();
	public native void SetNoTexture();
	public final native void SetTextMaterial(String sMaterial);
	public native void DisplayText(String sText);
	void DisplayTextFitSizeWithMargin(String sText, Vector vMargin){
		Vector vTextSize;
		vTextSize = GetTextExtent(sText);
		// The margin is added on both sides, so a margin of 5 widens 100 to 110.
		vTextSize.fX += 2.0f*vMargin.fX;
		vTextSize.fY += 2.0f*vMargin.fY;
		SetSize(vTextSize);
		DisplayText(sText);
	}
	public native void SetTextPos(float fX, float fY);
	public native Vector GetTextPos();
	public native void SetTextColor(float fRed, float fGreen, float fBlue, float fAlpha);
	public native float GetAlpha();
	public native float GetBackgroundAlpha();
	public native boolean SetFont(String sFontName);
	public native Vector GetTextExtent(String sText);
	public native int[] GetTextBreakings(String sText, float fWidth);
	static int m_nLineCnt = 1;
	/**
	 * Wraps the text, switches the sprite to multiline positioning, draws it, and returns the line
	 * count from that wrap.
	 */
	public int DisplayTextJustify(String sText, float fWidth){
		String sTextToDisplay;
		sTextToDisplay = GetTextJustify(sText, fWidth);
		SetTextPosFlags(ESpriteText.MULTILINE);
		DisplayText(sTextToDisplay);
		return m_nLineCnt;
	}

	public native void SetTextPosFlags(int nFlags);
	public native void SetBlendingMode(int nMode);
	public native int GetBackgroundHeight();
	public native int GetBackgroundWidth();
	public native Vector GetMousePos();
	public native boolean SetBackground(String sBgrName);
	public native void CallOnFrameWhileHidden(boolean bVal);

	public String GetTextJustify(String sText, float fWidth){
		float fLine;
		String sResult;
		int nLineCnt;

		StringTokenizer cTokenizer;

		fLine = 0;
		sResult = "";
		nLineCnt = 0;

		// Spaces are returned as tokens so they can be measured and kept or dropped.
		cTokenizer = new StringTokenizer(sText, " ", true);
		while(cTokenizer.hasMoreTokens()){
			Vector vTextExtent;
			String sNextToken;
			float fWordWidth;

			sNextToken = cTokenizer.nextToken();
			vTextExtent = GetTextExtent(sNextToken);
			fWordWidth = vTextExtent.fX;
			// Wraps only when the line already has content, so a token wider than fWidth still
			// goes on its own line. With width 100 and widths aa=60, space=10, bb=60, the result
			// is "aa \nbb" with two lines.
			if(fLine + fWordWidth > fWidth && fLine > 0){
				sResult = sResult + "\n";
				fLine = 0;
			}
			// A space at the start of a line is dropped, but its width still counts toward that
			// line.
			if(fLine > 0 || !sNextToken.equals(" ")){
				sResult = sResult + sNextToken;
			}
			// The first token on a line, even a dropped space, counts a new line; empty text gives
			// zero.
			if(fLine == 0){
				nLineCnt++;
			}
			fLine += fWordWidth;
		}

		m_nLineCnt = nLineCnt;
		return sResult;
	}
}
