/**
 * Action BackInside
 */
public class ActionBackInside extends Action {
    //---------------------------
    public void Inner() {
        Vector vForward = m_cAIFootBaller.GetForwardVector();
        vForward.Normalize();
        // vTemp ends up pointing from the player to the field centre.
        Vector vTemp = new Vector(GameField.cCenter.GetPosition());
        vTemp.Sub(m_cAIFootBaller.GetPositionVectorVolatile());

        // Crossing with forward twice keeps the part of the centre direction that is sideways to
        // where the player faces.
        Vector vNormal = Vector.Cross(vTemp, vForward);
        Vector vDir = Vector.Cross(vForward, vNormal);

        m_cAIFootBaller.ChangeActivity("Bieganie");
        // The strategy may adjust vDir before the player turns.
        m_cAIFootBaller.ChangeDirectionLogic(m_cAIFootBaller.m_cStrategy.GetActionDir(m_cAIFootBaller, vDir, false));

        super.Inner();
    }
}
