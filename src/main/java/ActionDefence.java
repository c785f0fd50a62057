/**
 * Akcja rzutu
 */
public class ActionDefence extends ActionReact {
    AIFootBaller m_cOpponent = null;

    //---------------------------
    public void Inner() {
        GameObject.LogLine("action defence");
        // Stops the keeper first, with idle, no ball interaction and no inertia, before any
        // reaction is chosen.
        m_cAIFootBaller.StartIdle();
        m_cAIFootBaller.SetInteraction(GameField.m_cBall, false);
        m_cAIFootBaller.m_bHasToInteria = false;

        // The context object must be an AIFootBaller.Shot; a null shot returns here with the
        // keeper idle and m_bDone unset.
        AIFootBaller.Shot cShot = (AIFootBaller.Shot) m_cAIFootBaller.m_cDecContext.m_cObject;
        if (cShot == null) return;
        m_cAIFootBaller.m_bJumping = false;

        // The strategy picks the reaction and stores it on the shot; SetDefence then receives that
        // shot.
        cShot.m_nReactType = m_cAIFootBaller.m_cStrategy.GetDefenceType(m_cAIFootBaller, cShot);

        m_cAIFootBaller.SetDefence(cShot);

        // Reset on each run; only DEFENCE_NONE sets it.
        m_cAIFootBaller.m_bDefenceNone = false;
        // Throws call SetDirForwardField and mark falling; catches call SetDirToBall without
        // falling; a type with no case changes neither.
        switch (cShot.m_nReactType) {
            case FootBaller.DEFENCE_NONE:
                m_cAIFootBaller.m_cStrategy.SetDirToBall(m_cAIFootBaller);
                GameObject.LogLine(m_cAIFootBaller + "DEFENCE_NONE");
                m_cAIFootBaller.m_bDefenceNone = true;
                break;
            case FootBaller.DEFENCE_THROW_LEFT:
                m_cAIFootBaller.m_cStrategy.SetDirForwardField(m_cAIFootBaller);
                m_cAIFootBaller.SetReactType("rzut_lewo");
                m_cAIFootBaller.m_bIsFalling = true;
                GameObject.LogLine(m_cAIFootBaller + "rzut w lewo");
                break;
            case FootBaller.DEFENCE_THROW_RIGHT:
                m_cAIFootBaller.m_cStrategy.SetDirForwardField(m_cAIFootBaller);
                m_cAIFootBaller.SetReactType("rzut_prawo");
                m_cAIFootBaller.m_bIsFalling = true;
                GameObject.LogLine(m_cAIFootBaller + "rzut w prawo");
                break;
            case FootBaller.DEFENCE_CATCH_UP:
                m_cAIFootBaller.m_cStrategy.SetDirToBall(m_cAIFootBaller);
                m_cAIFootBaller.SetReactType("chwyt_gora");
                m_cAIFootBaller.m_bIsFalling = false;
                GameObject.LogLine(m_cAIFootBaller + "zlapanie gora");
                break;
            case FootBaller.DEFENCE_CATCH_DOWN:
                m_cAIFootBaller.m_cStrategy.SetDirToBall(m_cAIFootBaller);
                m_cAIFootBaller.SetReactType("chwyt_dol");
                GameObject.LogLine(m_cAIFootBaller + "zlapanie dol");
                m_cAIFootBaller.m_bIsFalling = false;
                break;
        }

        // DEFENCE_NONE only turns to the ball: base Inner does not run and m_bDone stays unset.
        if (cShot.m_nReactType == FootBaller.DEFENCE_NONE)
            return;

        super.Inner();

        m_bDone = true;
    }

    /**
     * Clears the opponent link before the base cleanup.
     */
    void delete() {
        m_cOpponent = null;
        super.delete();
    }
}
