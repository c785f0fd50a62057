/**
 * Event subtype with an empty body, identical to Event apart from its type.
 */
public class EventSpecialBall extends Event
{
};
