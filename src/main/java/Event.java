/*
 Events
*/

public class Event
{
	static final int OPTIONAL = 0;
	static final int CRITICAL = 1;
	
	boolean m_bSingleUpdate =false;
	int m_nId = -1;				// event id from decision context
	int m_nImportance = OPTIONAL;
	float m_fTime = 0.0f;
	

	public boolean TheSameEvent(AIFootBaller cFBaller)
	{
		// default implemantation for events which are not end somewhere in time
		return true;
	}

	
	public void delete() {}

	Event()
	{
		SoccerGame.IncEvent();
	}
	void Desc()
	{
		GameObject.LogLine("Event "+getClass().getName()+" id: "+m_nId);
	}

	void Init()
	{
		m_fTime = SoccerGame.GetSoccerModule().GetTime();
	}
	
	// Event types
	static final int EVENT_DISTANCE = 0;					// distance between situation game variable and referen point is smaller than value
	static final int EVENT_VALID_POS = 1;					// AIFootBaller reached valid position
	static final int EVENT_BALL_TO_CATCH = 2;				// situation in game is: ball to catch
	static final int EVENT_OUTSIDE = 3;						// situation in game is: we are outside
	static final int EVENT_GET_BALL = 4;					// situation in game is: we got ball
	static final int EVENT_OPPONENT_GET_BALL = 5;			// situation in game is: opponent got ball
	static final int EVENT_ACTIVE_DISTANCE = 6;				// test distance in time of decision
	static final int EVENT_BALL_TAKEN = 7;					// ball go away from us
	static final int EVENT_PASS_CHANCE = 8;					// is there chance to pass
	static final int EVENT_SHOT_CHANCE = 9;					// is there chance to shot
	static final int EVENT_END_FEINT = 10;					// timer exceded while feinting
	static final int EVENT_REACT = 11;						// we need to do something (make sth more)
	static final int EVENT_BEST_POS = 12;					// we should check if there's a better position (passing to)
	static final int EVENT_SHOT =13;						// special event - you should resend in whatever case (calling shot function)	
	static final int EVENT_BALL_TO_RECEIVE = 14;			// situation in game is: ball to receive
	static final int EVENT_CROWD = 15;						// smo are too close
	static final int EVENT_STABILIZATION = 16;				// player is waiting for ball coming to stabilize point
	static final int EVENT_COLLISION = 17;					// player is blocked/friendly passing ball to more free player
	static final int EVENT_POS_TO_REACHED = 18;				// go to the position
	static final int EVENT_SPECIAL_BALL = 19;				// special ball addressing to player
	static final int EVENT_SIGN_REFEREE = 20;				// signal from referee.
	static final int EVENT_FREE_TIME = 21;					// free time category
	static final int EVENT_KICK = 22;						// react on kicking
	static final int EVENT_BEND = 23;						// player should bend down

}
