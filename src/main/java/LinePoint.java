// ============================================================================
// pojedynczy punkt na trasie
// ============================================================================
public class LinePoint
{
    Vector vPos=new Vector();					// pozycja punktu w przestrzeni
    float fAngle=0.0f;						// kat skretu linii
    
    boolean bStartPoint=false;					// czy na tym miejscu dokonywane jest losowanie punktow poczatkowych dla bohaterow stycznych do linii

 
    LinePoint()
    {
    
    }
    
    LinePoint(Vector vPosition)
    {
        vPos.Set(vPosition);
    }
}
