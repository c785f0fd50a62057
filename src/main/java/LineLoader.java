/*
 * Reads a track from a MapInputStream into a list of parallel Lines. Load reads a loop flag and a
 * point count, then builds a left, middle and right line, filling one point of each per record.
 * LoadBools then sets start-point flags on the main (middle) line, and LoadAddLayers adds extra
 * lines on both sides and copies those flags to every other line through PropagateBools, so the
 * calls need that order. A read error is logged and ends that read, leaving the lines partly
 * filled.
 */
import java.io.IOException;

// ============================================================================
// ladowanie pliku z trasa
// ============================================================================
public class LineLoader
{
    boolean bLoop = false;
    java.util.Vector vLines = new java.util.Vector();
    /**
     * Stays -1 until Load runs, and LoadAddLayers reads this many points for each added line, so
     * with -1 it reads none.
     */
    int nPointsCount = -1;
    /**
     * Index of the middle line in vLines: 1 after Load, and one more for each layer pair, because
     * each added left line is inserted at the front.
     */
    int nMainLineIndex = -1;

    /**
     * Reads nine floats per record, x, y, z each, in the order middle, left, right, which differs
     * from the parameter order.
     */
    void LoadMainPoints(MapInputStream cMapStream,Vector vLeft, Vector vMiddle,Vector vRight)
    {
        try
        {
            vMiddle.fX = cMapStream.readFloat();
            vMiddle.fY = cMapStream.readFloat();
            vMiddle.fZ = cMapStream.readFloat();

            vLeft.fX = cMapStream.readFloat();
            vLeft.fY = cMapStream.readFloat();
            vLeft.fZ = cMapStream.readFloat();

            vRight.fX = cMapStream.readFloat();
            vRight.fY = cMapStream.readFloat();
            vRight.fZ = cMapStream.readFloat();
        }
        catch(IOException e)
        {
           GameObject.LogD("Blad czytania trasy z pliku\n");
        }
    }
    
    int GetLinesCount()
    {
        return vLines.size();
    }
    
    void Load(MapInputStream cMapStream)
    {
        int iPoints;

        try
        {
            // Any nonzero value marks the track as a loop.
            if(cMapStream.readInt()!=0)
                bLoop=true;
            else
                bLoop=false;

            iPoints=cMapStream.readInt();
            nPointsCount=iPoints;
            // Added in the order left, middle, right, so the middle line sits at index 1.
            Line LineLeft=new Line();
            vLines.addElement(LineLeft);
            Line LineMiddle=new Line();
            vLines.addElement(LineMiddle);
            Line LineRight=new Line();
            vLines.addElement(LineRight);
            
            Vector vLeft=null;
            Vector vMiddle=null;
            Vector vRight=null;
            
            nMainLineIndex=1;
        
            for(int i=0;i<iPoints;i++)
            {
                // New Vectors on each pass, so no object is reused between points.
                vLeft = new Vector();
                vMiddle = new Vector();
                vRight = new Vector();
                LoadMainPoints(cMapStream,vLeft,vMiddle,vRight);
                LineLeft.AddPoint(new LinePoint(vLeft));
                LineMiddle.AddPoint(new LinePoint(vMiddle));
                LineRight.AddPoint(new LinePoint(vRight));
            }
        }
        catch(IOException e)
        {
           GameObject.LogD("Blad czytania trasy z pliku\n");       
        }
    }
    
    Line GetLine(int nLine)
    {
        // An out-of-range index gives null instead of an exception.
        if(nLine<0 || nLine>=vLines.size())
            return null;
            
        return (Line)vLines.elementAt(nLine);
    }
    
    void PropagateBools()
    {
        // przerzucamy dane z linii srodkowej
        Line mainLine=GetLine(nMainLineIndex);
        Line line=null;
        
        for(int j=0;j<GetLinesCount();j++)
        {
            line=GetLine(j);
            
            if(j!=nMainLineIndex)
            {        
                // Counts by the main line, so every other line needs at least as many points as it
                // has.
                for(int i=0;i<mainLine.GetPointsCount();i++)
                {
                    line.GetPoint(i).bStartPoint=mainLine.GetPoint(i).bStartPoint;
                }
            
            }
        }
    
    } // LineLoader.PropagateBools

    
    void LoadBools(MapInputStream cMapStream)
    {
        int iPoints;
	
        try
        {
 	
	    iPoints = cMapStream.readInt(); 
	
	    Line mainLine=GetLine(nMainLineIndex);

	
            // A count mismatch is only reported, and reading goes on with the stored count.
            if(iPoints != mainLine.GetPointsCount())	    
    	    {	
		    GameObject.CrashLog("Error: LineManager.LoadBools() - liczba zapisanych booli jest rozna od liczby punktow");
            }
     	    for(int i = 0;i<iPoints;i++)
            {	
                // Only a positive value sets the flag, and zero or less leaves it unchanged, so
                // this never clears a flag.
                if(cMapStream.readInt()>0)
                {	
			    mainLine.GetPoint(i).bStartPoint=true;			
	            }
            }    	
        }
        catch(IOException e)
        {
            GameObject.LogLine("Line.Load: Blad czytania trasy z pliku\n");
        }
    }
    
    int GetMainLineIndex()
    {
        return nMainLineIndex;
    }
    
    void delete()
    {
        if(vLines!=null)
        {
            for(int i=0;i<vLines.size();i++)
                ((Line)vLines.elementAt(i)).delete();
            vLines.removeAllElements();
        }
        
        // With vLines null, delete must be the last call on this loader.
        vLines=null;
    }

 
    void LoadAddLayers(MapInputStream cMapStream)
    {
        int iAddLayers;
        try
        {
    	    iAddLayers = cMapStream.readInt();
    	    GameObject.LogLine("Laduje "+iAddLayers+" dodatkowe warstwy dla trasy");
        
            Line newLineLeft=null;
	    Line newLineRight=null;

            // With two layers the list [L,M,R] becomes [A1,A0,L,M,R,B0,B1] and the main index
            // moves from 1 to 3.
            for(int i=0;i< iAddLayers;i++)
    	    {	    
    		newLineLeft = new Line();
    		newLineRight = new Line();

		vLines.insertElementAt(newLineLeft,0);
    		nMainLineIndex++;
        	vLines.addElement(newLineRight);
	    } 		
	
	    Vector vLeft=null;
	    Vector vRight=null;
	
	    for(int j=0;j<nPointsCount;j++)		// dla wszystkich punktow
	    {
		for(int i=0;i<iAddLayers;i++)
		{
			// From the example, main 3 with i 0 gives index 1 (A0) and 5 (B0), and i 1 gives 0
			// (A1) and 6 (B1), so layer i is i+1 steps past the side lines.
			newLineLeft=(Line)vLines.elementAt(nMainLineIndex-2-i);
			newLineRight=(Line)vLines.elementAt(nMainLineIndex+2+i);
            
			// Java evaluates arguments left to right, so x, y, z are read in order, the left point
			// before the right one.
			vLeft=new Vector(cMapStream.readFloat(),cMapStream.readFloat(),cMapStream.readFloat());
			vRight=new Vector(cMapStream.readFloat(),cMapStream.readFloat(),cMapStream.readFloat());

			newLineLeft.AddPoint(new LinePoint(vLeft));
			newLineRight.AddPoint(new LinePoint(vRight));			
		} 

            }    
        
            // Runs after every line has its points, so the new layers get the main line's start
            // flags too.
            PropagateBools();    
        }
        catch(IOException e)
        {
            GameObject.LogD("Blad czytania trasy z pliku\n");
        }

    } // LineLoader.LoadAddLayers
    
}
