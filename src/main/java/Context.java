//############################################################
//############################################################
//###### CONTEXT
//############################################################
//############################################################
public class Context
{
    //============================================================================================================= 
    public int GetDimension()
    {
        // The size is set by the constructor; SetValue replaces entries and never adds any.
        return m_advVector.size();
    }

    //============================================================================================================= 
    protected java.util.Vector m_advVector;

    //============================================================================================================= 
    Context(int nDimension)
    {
        m_advVector = new java.util.Vector();
        // Every slot starts out holding this same "No_defined" string, which GetValue returns for
        // a slot that has not been set.
        String sInitValue = new String("No_defined");
        for(int i=0; i< nDimension; i++){
            m_advVector.addElement(sInitValue);
        }
    }

    //============================================================================================================= 
    public void       SetValue(int nInd, String sValue )
    {
        // setElementAt throws ArrayIndexOutOfBoundsException when nInd is outside 0 to size-1.
        m_advVector.setElementAt(sValue, nInd);
    }


    //============================================================================================================= 
    public void		SetValue(String sAdverb, String sValue, AdverbSpace advSpace)
    {
        // A name that AdverbSpace does not know gives -1 and is ignored without any error.
        int nInd = advSpace.GetIndex(sAdverb);
        if(nInd != -1) this.SetValue(nInd, sValue);
    }

    //============================================================================================================= 
    public String  GetValue(int nInd)
    {
        return (String)m_advVector.elementAt(nInd);
    }
    //============================================================================================================= 
    public String		GetValue(String sAdverb, AdverbSpace advSpace)
    {
        int nInd = advSpace.GetIndex(sAdverb);
        // Returns null for an unknown name, which is not the same as the "No_defined" value of a
        // known name that was never set.
        if (nInd == -1) return null;
        return this.GetValue(nInd);
    }

    //------------------------------------------------------------------------------------------------------------- 
    public boolean		IsValue(String sAdverb, String sValue, AdverbSpace advSpace)
    {
        int nInd = advSpace.GetIndex(sAdverb);

        if (nInd == -1) return false;

        // String.equals returns false when sValue is null.
        return ((String)m_advVector.elementAt(nInd)).equals(sValue);
    }

    //============================================================================================================= 
    void		Show()
    {
        // Null after delete(), so Show logs a marker and returns.
        if(m_advVector == null) {
            GameObject.LogLine("             + null ");
            return;
        }
        

        for(int i=0; i<m_advVector.size();i++)
        {
            String sBuffer = (String)m_advVector.elementAt(i);
            GameObject.LogLine("                        + " + sBuffer);
        }
    }

    //============================================================================================================= 
    void delete()
    {
        // After delete, GetDimension, GetValue and SetValue throw NullPointerException; only Show
        // and delete can still be called.
        if(m_advVector != null)
            m_advVector.removeAllElements();
        m_advVector = null;
    }
}
