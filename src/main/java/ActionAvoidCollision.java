/**
 * Akcja podkraczania
 */
public class ActionAvoidCollision extends ActionGoToPos {
}
