/** Akcja: idz w strone przeciwnika
*/
public class ActionGoToOpponent extends ActionGoToPos
{
	/** Implementuje metode z klasy Action */
	public void Inner()
	{
		super.Inner();
	}
}
