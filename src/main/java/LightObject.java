/**
 * Animates a light's colour and uniform scale towards target values in fixed steps. SetColor and
 * SetScale work out a per-step increment, reset their progress to 0 and schedule SetColorExe or
 * SetScaleExe every fUpdateTime seconds. Each step adds the increment and advances the progress
 * until it reaches 1, then cancels its own schedule; colour and scale run independently.
 */
public class LightObject extends ControlObject
{
    public float m_fR = 1.0f;
    public float m_fG = 1.0f;
    public float m_fB = 1.0f;
    
    Vector  vColorInc = null;
    float   fDestColorTime = 1.0f;
    float   fDestColorT = 1.0f;
    
    Vector  vScaleInc = null;
    Vector  vScaleCurr = null;
    float   fDestScaleTime = 1.0f;
    float   fDestScaleT = 1.0f;
    
    protected float fUpdateTime = 0.05f;
      
    void SetColor ( Vector vDestColor, float fDestColorTime )
    {
        // Progress below 1 means an earlier fade is still scheduled, and it is cancelled so two
        // steppers never run at once.
        if ( fDestColorT < 1.0f )
        {
            DisableCallMethod("SetColorExe");
        }
        fDestColorT = 0.0f;
        this.fDestColorTime = fDestColorTime;
        
        Vector vCurrColor = null;
        vCurrColor = new Vector( this.m_fR, this.m_fG, this.m_fB );
        vColorInc = new Vector( vDestColor );
        vColorInc.Sub( vCurrColor );
        // Scales the full difference down to one step: fading from 1.0 to 0.0 over 0.2 s gives
        // -0.25 per 0.05 s step, which takes four steps.
        vColorInc.Mul( fUpdateTime/fDestColorTime );
            
        
        CallMethodEvery("SetColorExe",fUpdateTime);
    }
    
    void SetScale ( float fDestScale, float fDestScaleTime )
    {
        if ( fDestScaleT < 1.0f )
        {
            DisableCallMethod("SetScaleExe");
        }
        fDestScaleT = 0.0f;
        this.fDestScaleTime = fDestScaleTime;
        vScaleCurr  = GetScale();       
           
        vScaleInc   = new Vector( fDestScale, fDestScale, fDestScale );
        vScaleInc.Sub( vScaleCurr );
        vScaleInc.Mul( fUpdateTime/fDestScaleTime );
            
        CallMethodEvery("SetScaleExe",fUpdateTime);
    }
    
    protected void SetColorExe()
    {
        fDestColorT += fUpdateTime/fDestColorTime;
        if ( fDestColorT > 1.0f )
        {
            // Shrinks an overshooting last step to the remaining fraction. With 0.12 s, each step
            // is 0.4167 and the third reaches 1.25, so only 0.4 of the increment is added and the
            // total lands on the target.
            vColorInc.Mul( 1.0f - (fDestColorT - 1.0f)/(fUpdateTime/fDestColorTime) );
            fDestColorT = 1.0f;
        }
        
        m_fR += vColorInc.fX;
        m_fG += vColorInc.fY;
        m_fB += vColorInc.fZ;
        if ( fDestColorT == 1.0f )
        {
            DisableCallMethod("SetColorExe");
        }
    }
    
    protected void SetScaleExe()
    {
        fDestScaleT += fUpdateTime/fDestScaleTime;
        if ( fDestScaleT > 1.0f )
        {
            vScaleInc.Mul( 1.0f - (fDestScaleT - 1.0f)/(fUpdateTime/fDestScaleTime) );
            fDestScaleT = 1.0f;
        }
        
        vScaleCurr.Add( vScaleInc );
        // Calls the Vector overload of SetScale, not the animating float one.
        SetScale( vScaleCurr );
        if ( fDestScaleT == 1.0f )
        {
            DisableCallMethod("SetScaleExe");
        }
    }
      
}
