/**
 * Declares nothing itself, so it behaves exactly like Event and differs only by type.
 */
public class EventPosToReach extends Event
{
};
