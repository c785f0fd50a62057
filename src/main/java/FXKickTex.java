/**
 * Registers FXKickTex as one 256x256 rectangle of FX_Explode.png, shared with FXHitTex.
 */
public class FXKickTex extends FXTexture
{
	FXKickTex()
	{
		Texture("FXKickTex");
		File("Data\\FX\\FX_Explode.png");
		Rect(0, 0, 256, 256);
	}
}
