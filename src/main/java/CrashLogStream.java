/*
 * Buffers bytes written to the stream and hands them to native crash logging in chunks of up to
 * 255 bytes.
 */
import java.io.OutputStream;

public class CrashLogStream extends OutputStream
{
    int nPos = 0;
    
    byte aStream[]  = new byte[255];
    
    public native void WriteToCrashLog (byte buffer[], int len);
    
    /**
     * Flushing at 255 resets nPos to 0 before the array could overflow.
     */
    public void write (int b)
    {
        aStream[nPos++] = (byte)b;
        
        if (nPos==255)
        {
            flush();
        }
    }
    
    /**
     * Casts each byte straight to a char, with no charset decoding.
     */
    public void WriteToCrashLog2 (byte tab[],int nPos2)
    {
        // zamiana tablicy byte na StringBuffer
        
        StringBuffer sTextToWrite = new StringBuffer (nPos2);

        
        
        for (int i=0;i<nPos2;i++)
        {
            sTextToWrite.append ((char)tab[i]);
        }
        
        GameObject.CrashLog (sTextToWrite.toString()+"\n");
        
           
    }
    
    public void flush ()
    {
        if (nPos==0)
            return;
            
        WriteToCrashLog (aStream, nPos);
        
        nPos = 0;
        
    }
}
