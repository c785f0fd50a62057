/**
 * Declares no members, so it behaves exactly like its parent class.
 */
public class ActionStabilization extends ActionGoToPos
{
}
