/**
 * Akcja rzutu
 */
public class ActionBend extends ActionReact {
    //------------
    public void Inner() {
        // Clears fall, jump, header and inertia flags so no earlier motion state leaks into this
        // reaction.
        m_cAIFootBaller.StartIdle();
        m_cAIFootBaller.m_bHasToInteria = false;
        m_cAIFootBaller.m_bEmptyReact = false;
        m_cAIFootBaller.m_bIsFalling = false;
        m_cAIFootBaller.m_bJumping = false;
        m_cAIFootBaller.m_bHeadShot = false;
        m_cAIFootBaller.m_bEmptyReact = false;

        // Requires the player's current goal to be a GoalBend, otherwise the cast throws.
        GoalBend cGoal = (GoalBend) m_cAIFootBaller.GetGoal();
        FootBaller.DirAction cDirAction = cGoal.m_cDirAction;

        m_cAIFootBaller.SetReactType("strzal");

        super.Inner();

        // Marks the action as no longer alive, only after the reaction has run.
        m_bDone = true;
    }
}
