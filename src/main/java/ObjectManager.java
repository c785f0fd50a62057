/**
 * Holds seventeen integer counters, all starting at zero, that this class only reads, in toString.
 */
public class ObjectManager extends GameObject
{
	int ctFBallersCounter = 0;
	int ctDecProcCounter = 0;
	int ctActionCounter = 0;
	int ctGoalCouner = 0;
	int ctEventCounter = 0;
	int ctBallCounter = 0;
	int ctMatchCounter = 0;
	int ctSituationCounter = 0;
	int ctDecCtxCounter = 0;
	int ctSelCounter = 0;
	int ctTeamCounter = 0;
	int ctModuleCounter = 0;
	int ctControllerCounter = 0;
	int ctHudCounter = 0;
	int ctInGameCounter = 0;
	int ctWatcherCounter = 0;
	int ctFOCounter = 0;

	/**
	 * Builds a multi-line report with one "name value" line per counter, each ending in a newline.
	 * The printed labels are literal copies of the field names, so renaming a field does not
	 * change its label; the two must be edited together.
	 */
	public String toString()
	{
		return "ctFBallersCounter "+ctFBallersCounter+"\n"
			  +"ctDecProcCounter "+ctDecProcCounter+"\n"
			  +"ctActionCounter "+ctActionCounter+"\n"
			  +"ctGoalCouner "+ctGoalCouner+"\n"
			  +"ctEventCounter "+ctEventCounter+"\n"
			  +"ctBallCounter "+ctBallCounter+"\n"
			  +"ctMatchCounter "+ctMatchCounter+"\n"
			  +"ctSituationCounter "+ctSituationCounter+"\n"
			  +"ctDecCtxCounter "+ctDecCtxCounter+"\n"
			  +"ctSelCounter "+ctSelCounter+"\n"
			  +"ctTeamCounter "+ctTeamCounter+"\n"
			  +"ctModuleCounter "+ctModuleCounter+"\n"
			  +"ctControllerCounter "+ctControllerCounter+"\n"
			  +"ctHudCounter "+ctHudCounter+"\n"
			  +"ctInGameCounter "+ctInGameCounter+"\n"
			  +"ctWatcherCounter "+ctWatcherCounter+"\n"
			  +"ctFOCounter "+ctFOCounter+"\n";
	}

}
