/**
 * Adds nothing to FieldObject and inherits all of its behaviour unchanged.
 */
public class FieldCenter extends FieldObject
{

	
};
