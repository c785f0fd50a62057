/** Akcja: idz do celu
*/
public class ActionGoToBest extends ActionGoToPos
{
	/** Implementuje metode z klasy Action */
	public void Inner()
	{
		super.Inner();
	}
}
