/* Event which does final action before blocking the ball (bending)
 */

public class EventBend extends Event
{
}
