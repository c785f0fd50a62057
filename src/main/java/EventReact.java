/**
 * Adds no members to Event, so code can tell it apart only by its type.
 */
public class EventReact extends Event
{
};
