/**
 * Empty class with no fields or methods; only its type exists.
 */
public class Flock
{
};
