/**
 * Maps a class-name string to a new instance of the matching Action subclass by checking the name
 * against each known name in turn. Matching uses exact, case-sensitive equals. An unknown name is
 * logged and gives null.
 */
public class ActionFactory
{
	/**
	 * sClassName must not be null, because the first equals call is made on it. Each successful
	 * call returns a fresh object, and callers must handle a null result. A new Action subclass
	 * can only be created here once it has its own branch.
	 */
	static Action CreateAction( String sClassName )
	{
		// All 30 names are distinct and compared in full, so the order of the checks never changes
		// the result. For example, "ActionReact" does not match the "ActionReactBallTaken" branch.
		if( sClassName.equals( "Action" ) )
			return( new Action() );
		else if( sClassName.equals( "ActionRestoreDistance" ) )
			return( new ActionRestoreDistance() );
		else if( sClassName.equals( "StopAction" ) )
			return( new StopAction() );
		else if( sClassName.equals( "ActionValidPos" ) )
			return( new ActionValidPos() );
		else if( sClassName.equals( "ActionGoToBall" ) )
			return( new ActionGoToBall() );
		else if( sClassName.equals( "ActionBackInside" ) )
			return( new ActionBackInside() );
		else if( sClassName.equals( "ActionLooking" ) )
			return( new ActionLooking() );
		else if( sClassName.equals( "ActionPass" ) )
			return( new ActionPass() );
		else if( sClassName.equals( "ActionForward" ) )
			return( new ActionForward() );
		else if( sClassName.equals( "ActionShot" ) )
			return( new ActionShot() );
		else if( sClassName.equals( "ActionGoToOpponent" ) )
			return( new ActionGoToOpponent() );
		else if( sClassName.equals( "ActionTakeBall" ) )
			return( new ActionTakeBall() );
		else if( sClassName.equals( "ActionReactBallTaken" ) )
			return( new ActionReactBallTaken() );
		else if( sClassName.equals( "ActionGoToFeint" ) )
			return( new ActionGoToFeint() );
		else if( sClassName.equals( "ActionFeint" ) )
			return( new ActionFeint() );
		else if( sClassName.equals( "ActionEndFeint" ) )
			return( new ActionEndFeint() );
		else if( sClassName.equals( "ActionReact" ) )
			return( new ActionReact() );
		else if( sClassName.equals( "ActionGoToBest" ) )
			return( new ActionGoToBest() );
		else if( sClassName.equals( "ActionDefence" ) )
			return( new ActionDefence() );
		else if( sClassName.equals( "ActionReceiveBall" ) )
			return( new ActionReceiveBall() );
		else if( sClassName.equals( "ActionAvoidCrowd" ) )
			return( new ActionAvoidCrowd() );
		else if( sClassName.equals( "ActionStabilization" ) )
			return( new ActionStabilization() );
		else if( sClassName.equals( "ActionAvoidCollision" ) )
			return( new ActionAvoidCollision() );
		else if( sClassName.equals( "ActionGoToPos" ) )
			return( new ActionGoToPos() );
		else if( sClassName.equals( "ActionSpecialBall" ) )
			return( new ActionSpecialBall() );
        else if( sClassName.equals( "ActionReceiveBallReferee" ) )
			return( new ActionReceiveBallReferee() );
        else if( sClassName.equals( "ActionSignReferee" ) )
			return( new ActionSignReferee() );
        else if( sClassName.equals( "ActionFreeTime" ) )
			return( new ActionFreeTime() );
        else if( sClassName.equals( "ActionKick" ) )
			return( new ActionKick() );
        else if( sClassName.equals( "ActionBend" ) )
			return( new ActionBend() );
		else
		{
			// The fallback covers misspelled or unlisted names. Nothing is thrown, so the only
			// sign of the failure is this log line and the null return.
			GameObject.LogLine( "I can not create the class: " + sClassName );
			return( null );
		}
	}
}
