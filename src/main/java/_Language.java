/**
 * Nazwy konkretnych jezykow, ktore mozna przypisac danej klasie.
 */
public class _Language
{
	public class English
	{
		public English()
		{
		}
	}
}
