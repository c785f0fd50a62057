public class SoundDummy extends MeshObject {
    String  sSound;
    /**
     * -1 means no sound is attached yet, so InitSound attaches at most once.
     */
    int     nSound      = -1;
    float       m_Min       = 0;
    float       m_Max       = 0;

    public SoundDummy() {
        sSound = null;
    }

    public void InitSound() {
        if ( nSound == -1 && sSound != null ) {
            // Both bounds at 0 means no range was set, so the single-argument attach is used.
            if ( m_Min == 0 && m_Max == 0 ) {
                nSound = super.AttachSound( sSound );
            } else {
                nSound = super.AttachSound( sSound, m_Min, m_Max );
            }
        }
    }

    public void OnCreate() {
        // Makes the object an invisible marker with physics off and fixed collision flags.
        SetPhysicsType( 0 );
        SetPhysicsActive( false );
        EnableRendering( false );
        SetCollFlags( 28672 );
        ClearFlag( 1 );
        ClearFlag( 8 );
        ClearFlag( 32 );
    }
}
