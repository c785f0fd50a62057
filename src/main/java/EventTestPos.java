/**
 * Declares no members, so all behaviour comes from Event unchanged.
 */
public class EventTestPos extends Event
{
};
