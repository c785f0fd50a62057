/**
 * Native hooks that look up text by key and load text from a file.
 */
public class Text {
 
	public static native String Get( String key );
	public static native boolean FromFile(String fileName);
	 
}
