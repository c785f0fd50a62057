/**
 * Info o ostatnich zmianach w ulozeniu kodu.
 */
public class _Info
{
	/**
	 * Writes each notice to GameObject.CrashLog in the fixed order below; every message ends with
	 * a newline, so each lands on its own line.
	 */
	void ShowInfo()
	{
		GameObject.CrashLog( "!!! 2002.01.12: Zapoznaj sie z opisem klasy _Info !!!\n" );

		GameObject.CrashLog( "!!! 2002.01.12: Nowy ficzer: po ustawieniu w klasie Game statycznej zmiennej 'bCanShowObjectNames' na true, wcisniecie klawisza 'n' spowoduje wyswietlenie sprite'ow z nazwami widocznych MeshObjectow (metoda jest wolana w Camera.java) !!!\n" );

		GameObject.CrashLog( "!!! 2002.01.15: Nowy ficzer cd.: j.w. + wcisniecie klawisza 'm' spowoduje wyswietlenie dodatkowo pozycji obiektu w swiecie !!!\n" );

		// The three literals are joined into one message, so this notice is logged as a single
		// entry.
		GameObject.CrashLog( "Zostala usunieta metoda OnInit() "
				+ "a metoda OnCreate() bedzie wolana po wczytaniu calego levelu zamiast po kazdym utworzeniu obiektu "
				+ "podczas wczytywania levelu.\n" );
	}
}
