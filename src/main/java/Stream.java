/*
 * Wraps one file as a buffered binary stream for either writing or reading, chosen when it is
 * opened, and writes and checks integer markers. The caller constructs it with a filename, then
 * calls OpenStream with _SAVE_STREAM or _LOAD_STREAM, which records the mode in iType and opens
 * out or in. WriteMarker needs out, and ReadMarker needs in. Close closes whichever streams are
 * open, and errors come back as boolean results or log lines rather than exceptions.
 */
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class Stream {
// Enumy

	final static int	_SAVE_STREAM=				0;
	final static int	_LOAD_STREAM=				1;

// Pola

	// Typ strumienia (zapis lub odczyt)
	// Patrz enumy (_SAVE_STREAM, lub ..._LOAD_STREAM)
	int iType=-1;

	// Nazwa pliku ze strumieniem
	String filename=null;

	// Strumien do zapisu
	DataOutputStream out=null;

	// Strumien do odczytu
	DataInputStream in=null;

// Metody

	//                                 - -------------------------------------
	Stream(String f)
	{
		filename=f;
	}

  //                                 - ---------------------------
  //                                 OpenStream()
  //                                 - ---------------------------
	  boolean OpenStream(int how)
  {
    boolean bRet=false;

    switch (how)
    {
      case _SAVE_STREAM:
				iType=how;
        bRet=PrepareSave(filename);
        break;

      case _LOAD_STREAM:
				iType=how;
        bRet=PrepareLoad(filename);
        break;

			// Any other mode leaves iType unchanged and opens no stream.
			default:
				GameObject.LogLine("Blad w tworzeniu strumienia!!!");
				bRet=false;
				break;
    }

    return bRet;
  }

	//                                 - ---------------------------
	//                                 PrepareLoad()
	//                                 - ---------------------------
	boolean PrepareLoad(String filename)
	{
		boolean ret=true;
		try
		{
			// A missing file raises FileNotFoundException, which is an IOException, so it returns
			// false and leaves in unchanged.
			in=new DataInputStream(new BufferedInputStream(new FileInputStream(filename)));
		}
		catch (IOException e)
		{
			ret=false;
		}
		return ret;
	}

  //                                 - ---------------------------
  //                                 PrepareSave()
  //                                 - ---------------------------
  boolean PrepareSave(String filename)
  {
		boolean ret=true;

		try
		{
		  // FileOutputStream creates the file or truncates an existing one.
		  out=new DataOutputStream(new BufferedOutputStream(new FileOutputStream(filename)));
		}
		catch (	IOException e)
		{
			ret=false;
		}

		return ret;
  }

	//                                 - ---------------------------
	//                                 Close()
	//                                 - ---------------------------
	boolean Close()
	{
		boolean ret=true;

		// The two streams are closed independently, so a failure on out does not skip in. A stream
		// is set to null only when its close succeeds.
		if (out!=null)
		{
			try
			{
				out.close();
				out=null;
			}
			catch (IOException e)
			{
				ret=false;
			}
		}

		if (in!=null)
		{
			try
			{
				in.close();
				in=null;
			}
			catch (IOException e)
			{
				ret=false;
			}
		}

		return ret;
	}

	//                                 - ---------------------------
	//                                 WriteMarker()
	//                                 - ---------------------------
	void WriteMarker(int marker)
	{
		try
		{
			// Markers are stored offset by 100000, so marker 5 is written as 100005, and
			// ReadMarker subtracts the same offset. out must already be open from
			// OpenStream(_SAVE_STREAM).
			out.writeInt(marker+100000);
		}
		catch (IOException e)
		{
			GameObject.LogLine("SimStream::WriteMarker() - blad!!!");
		}
	}

	//                                 - ---------------------------
	//                                 ReadMarker()
	//                                 - ---------------------------
	boolean ReadMarker(int marker)
	{
		try
		{
			int i=in.readInt();
			i-=100000;

			GameObject.LogLine("Markery: "+i+" "+marker);

			// The int is consumed even on a mismatch, so the stream always advances four bytes
			// before the result is returned.
			if (i==marker)
				return true;

			GameObject.LogLine("SimStream::ReadMarker() - Blad, jest "+i+", a powinno byc: "+marker);
			return false;
		}
		catch (IOException e)
		{
			// End of file also lands here, as an EOFException.
			GameObject.LogLine("SimStream::ReadMarker() - blad!!!");
			return false;
		}
	}
}
