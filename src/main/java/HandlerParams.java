/**
 * Empty parameter type with no fields or methods.
 */
public class HandlerParams
{
};
