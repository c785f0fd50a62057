/**
 * Adds no members; EventFactory creates it by its class name.
 */
public class EventEndFeint extends Event
{
}
