/**
 * Registers FXExplosionTex from FX_Explosion.png, which MultiRect splits into 64x64 cells of a
 * 256x256 texture.
 */
public class FXExplosionTex extends FXTexture
{
	FXExplosionTex()
	{
		Texture("FXExplosionTex");
		File("Data\\FX\\FX_Explosion.png");
		MultiRect(0, 0, 64, 64, 256, 256);
	}
}
