/**
 * Has an empty body, so it carries nothing beyond its type.
 */
public class FlockEventList
{
};
