/**
 * Effect texture set to the particle image, with rectangle 32,32 to 63,63.
 */
public class RocksTexture extends FXTexture
{
	RocksTexture()
	{
		Texture("RocksTexture");
		File("Data\\Textures\\particle\\particle.png");
        Rect(32,32,63,63);
	}
}
