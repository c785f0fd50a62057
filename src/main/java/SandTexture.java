/**
 * Sets up a named effect texture from one rectangle of a particle image.
 */
public class SandTexture extends FXTexture
{
	SandTexture()
	{
		Texture("SandTexture");
		File("Data\\Textures\\particle\\particle.png");
		Rect(32,32,63,63);
	}

};
