/**
 * Bundles the state an AI footballer decides on: its type, whether it is active, which team has
 * the ball (NOBODY, MY_TEAM or OPPONENT_TEAM), the situation, a pass value and attached goal,
 * event and object. delete() releases the goal, event and a Shot object, then clears all four
 * references.
 */
public class DecisionContext {
    static final int NOBODY = 0;
    static final int MY_TEAM = 1;
    static final int OPPONENT_TEAM = 2;

    int m_nAIFootBallerType = -1;
    boolean m_bActive = false; //czy gracz aktywnie gra, tzn. czy jest blisko pilki
    int m_nBallPossesor = NOBODY; //kopia nBallPossesor
    Situation m_cSituation = null;
    float m_fPassAcces = 0.0f;
    Goal m_cGoal = null;
    Event m_cEvent = null;
    Object m_cObject = null;

    DecisionContext() {
        m_cSituation = new Situation();
    }

    void delete() {
        if (m_cGoal != null)
            m_cGoal.delete();
        m_cGoal = null;
        if (m_cEvent != null)
            m_cEvent.delete();
        m_cEvent = null;
        if (m_cObject instanceof AIFootBaller.Shot)
            ((AIFootBaller.Shot) m_cObject).delete();
        m_cObject = null;
        m_cSituation = null;
    }

}
