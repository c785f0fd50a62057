/**
 * Native calls that each texture subclass makes in its constructor: Texture with an id, File with
 * an image path, and Rect or MultiRect with a region.
 */
public class FXTexture extends GameObject
{
	final native void Texture(String sTextureName);			// nazwa obiektu
	final native void File(String sFileName); 				// nazwa pliku
	final native void Rect(int nX, int nY, int nWidth, int nHeight);
	final native void MultiRect(int nX, int nY, int nWidth, int nHeight, int nTextureWidth, int nTextureHeight);
};
