/**
 * Particle texture taken from the corner region 0,0 to 31,31 of the particle image.
 */
public class SnowTexture extends FXTexture
{
	// konstruktor
	SnowTexture()
	{
		Texture("SnowTexture");
		File("Data\\Textures\\particle\\particle.png");
		Rect(0, 0, 31, 31);
	}
}
