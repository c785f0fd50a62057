/**
 * Referee that sets its own mesh extents and, when going live, sets one context value before the
 * base start.
 */
public class AIFrogReferee extends AIReferee {

    void UpdateExtents() {
        vMeshExtents = new Vector(55f, 83.6f, 55f);
        super.UpdateExtents();
    }

    @Override
    public void OnCreate() {
        super.OnCreate();
    }

    public void GoLive() {
        GameObject.LogLine("Jestem w GoLive");
        // The value is in place before super.GoLive runs.
        m_currContext.SetValue("Emocje", "Spokojny", m_advSpace);
        super.GoLive();
    }


}
