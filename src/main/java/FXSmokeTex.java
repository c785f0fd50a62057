/**
 * Registers FXSmokeTex as a single 128x128 rectangle of FX_Smoke.png.
 */
public class FXSmokeTex extends FXTexture
{
	FXSmokeTex()
	{
		Texture("FXSmokeTex");
		File("Data\\FX\\FX_Smoke.png");
		Rect(0, 0, 128, 128);
	}
}
