/**
 * GoalReact subtype that adds nothing; all behaviour comes from its parent.
 */
public class GoalSignReferee extends GoalReact
{
}
