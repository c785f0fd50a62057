/**
 * Holds two shared string constants, named for an undefined value and for any value.
 */
public class EAnimal
{

	final static String _NO_DEFINED	      ="No_defined";
	final static String _ANY		      ="Any";
};
