/**
 * Adds no behaviour of its own; Inner only forwards to the parent class's Inner.
 */
public class ActionSpecialBall extends ActionGoToPos
{

	public void Inner()
	{

		super.Inner();
	}
}
