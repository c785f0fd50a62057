/**
 * Has no fields or methods of its own and inherits everything from Event.
 */
public class EventSignReferee extends Event
{
};
