import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

// The data of one chunk of a level, as the engine hands it to OnLoadChunk.
public class MapInputStream extends DataInputStream
{
	MapInputStream(InputStream cIn)
	{
		super(cIn);
	}

	// a string is its length in bytes followed by its characters; never null
	String readString()
	{
		try
		{
			byte[] aBytes = new byte[readInt()];
			readFully(aBytes);
			return new String(aBytes);
		}
		catch (IOException e)
		{
			return "";
		}
	}
}
