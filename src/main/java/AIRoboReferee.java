/**
 * Referee that sets its own mesh extents and, when going live, sets one context value before the
 * base start.
 */
public class AIRoboReferee extends AIReferee {

    void UpdateExtents() {
        // Assigned before super.UpdateExtents, which then runs with these sizes.
        vMeshExtents = new Vector(51f, 77.4f, 51f);
        super.UpdateExtents();
    }

    @Override
    public void OnCreate() {
        super.OnCreate();
    }

    public void GoLive() {
        GameObject.LogLine("Jestem w GoLive");
        m_currContext.SetValue("Emocje", "Spokojny", m_advSpace);
        super.GoLive();
    }


}
