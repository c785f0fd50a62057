/**
 * Empty Event subclass whose only distinction is the type itself.
 */
public class EventShot extends Event
{
};
