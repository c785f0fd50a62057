/**
 * Registers FXGlowTex as a single 256x256 rectangle of FX_Glow.png.
 */
public class FXGlowTex extends FXTexture
{
	FXGlowTex()
	{
		Texture("FXGlowTex");
		File("Data\\FX\\FX_Glow.png");
		Rect(0, 0, 256, 256);
	}
}
