/**
 * Names an effect texture and binds it to a region of the particle image file.
 */
public class RainTexture extends FXTexture
{
    RainTexture()
    {
    	Texture ( "RainTexture" );
		File ( "Data\\Textures\\particle\\particle.png" );
		Rect ( 32, 0, 63, 31 );
    };
};
