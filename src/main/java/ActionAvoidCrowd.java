/**
 * Akcja podkraczania
 */
public class ActionAvoidCrowd extends ActionGoToPos {
    /**
     * Adds nothing of its own and runs the ActionGoToPos behaviour unchanged.
     */
    public void Inner() {
        super.Inner();
    }
}
