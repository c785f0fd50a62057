/**
 * Base action whose Enter calls Inner, and the default Inner just calls Exit, so subclasses
 * overriding Inner finish through super.Inner(); each construction calls SoccerGame.IncAction().
 */
public class Action {
    AIFootBaller m_cAIFootBaller = null;
    boolean m_bAtomic = false;
    String m_sName = "Akcja standardowa";
    boolean m_bDone = false; //informuje czy akcja jest jeszcze zywa...

    public void Inner() {
        Exit();
    }

    Action() {
        SoccerGame.IncAction();
    }

    void Desc() {
    }

    public void Enter() {
        Inner();
    }

    public void Exit() {
    }

    void delete() {
        m_cAIFootBaller = null;
    }

}
