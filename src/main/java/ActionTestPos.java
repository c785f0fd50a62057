/**
 * Logs a fixed trace line on each Inner call, then runs the parent class's Inner.
 */
public class ActionTestPos extends ActionBend
{

	public void Inner()
	{
		GameObject.LogLine(" actiuon test pos ");

		super.Inner();
	}
}
