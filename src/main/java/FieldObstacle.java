/**
 * After base creation, gives two known mesh-name suffixes a fixed radius and height, and an
 * ellipsoid using half the height.
 */
public class FieldObstacle extends FieldObject
{
    /**
     * Both stay -1 when neither suffix matches, and in that case no ellipsoid is set.
     */
    float m_fRadius = -1.0f;
    float m_fHeight = -1.0f;
    
    public void OnCreate()
    {
        super.OnCreate();
        
        if (MeshName.toLowerCase().endsWith("pienmaly.3da"))
        { 
            m_fRadius = 90.0f;
            m_fHeight = 90.0f;
            SetEllipsoid(m_fRadius, m_fHeight, m_fHeight/2.0f);
        }
        
        if (MeshName.toLowerCase().endsWith("krzakmaly.3da"))
        {
            m_fRadius = 70.0f;
            m_fHeight = 180.0f;
            SetEllipsoid(m_fRadius, m_fHeight, m_fHeight/2.0f);
        }
    }
}
