/**
 * Keeps an ordered list of points; each index equals the position at insertion.
 */
public class Line 
{
  java.util.Vector    vPoints = new java.util.Vector();
  
  int AddPoint(LinePoint pt) 
  {
      vPoints.addElement(pt);
      return (vPoints.size() - 1);
  }
  
  LinePoint GetPoint(int iNofPoint)
  {
      // Out-of-range indices return null instead of throwing.
      if ((iNofPoint< 0) ||(iNofPoint >= vPoints.size()) )
        return null;
      
      return (LinePoint)vPoints.elementAt(iNofPoint);
  } 
  
  int GetPointsCount() 
  {
      return vPoints.size();
  }
  
  void delete() 
  {
      if (vPoints != null) 
      {
        vPoints.removeAllElements();
      }
      // After this the list is null, so any later call throws.
      vPoints = null;   
  } 
}
