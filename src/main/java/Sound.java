/**
 * Holds a named media object's sound settings: minimum and maximum range, length, pause, looping
 * flag.
 */
public class Sound extends MediaObject {

    float   m_fRangeMin      = 100.0f,
            m_fRangeMax      = 500.0f,
            m_fLength        = 1.0f,
            m_fPause         = 0.0f;
    boolean m_bIsCyclic      = false;

    // konstruktor
    Sound( String sName ) {

        super( sName );
    }
}
