/**
 * Registers FXHitTex as one 256x256 rectangle of FX_Explode.png, the same image that FXKickTex
 * uses.
 */
public class FXHitTex extends FXTexture
{
	FXHitTex()
	{
		Texture("FXHitTex");
		File("Data\\FX\\FX_Explode.png");
		Rect(0, 0, 256, 256);
	}
}
