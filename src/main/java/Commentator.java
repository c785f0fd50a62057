/**
 * Drives an animated commentator mesh that plays recorded commentary wav files for match events,
 * menus, match start and match end, and slides itself on and off screen while it talks. Most event
 * methods follow one pattern: CanBreakComment decides whether the speech in progress may be cut,
 * IsActive checks the player's setting, ClearCurrComment silences the current speech, and then one
 * wav plays through Say or a row of a scenario table is expanded by BuildTalkFromScenario into the
 * m_vToSay queue. SayNextPart then plays the queue one wav at a time, rescheduling itself by each
 * wav's duration, and StopTalking empties the queue, cancels pending calls and hides the mesh.
 * m_nCurrComment, m_nCurrentTalkId, m_vToSay and m_bVisible are the state these methods share, and
 * Show and Hide move the view origin of the owning CommentatorModule.
 */
public class Commentator extends MeshObject
{
//-----------------------------------  
	float 	m_fRotationF = 0;
	/**
	 * Together with m_fRotationF, holds the angles last applied by SetOrientation or Show, so that
	 * the next call can rotate back by the same amounts before applying new ones.
	 */
	float 	m_fRotationUp = 0;
	/**
	 * Starts as true, so Show does nothing until Hide or HideNow has cleared this flag;
	 * StopTalking, reached through ClearCurrComment, calls Hide for that reason.
	 */
	boolean m_bVisible 	  = true;
	
	float	      m_fHideDelayTime = 0.5f;

	/**
	 * Paths are taken from index 0 and removed by SayNextPart. BuildTalkFromScenario and
	 * StopTalking empty the whole queue, so a new scenario replaces what was left of the old one.
	 */
	java.util.Vector m_vToSay = new java.util.Vector();       //co mowimy w danej chwili - wav'y
	
	/**
	 * Every commenting path checks this player flag, so turning the flag off mutes the commentator
	 * without changing any other state.
	 */
	boolean IsActive()
	{
		return CoreLogic.GetPlayer().m_bCommentatorOn;
	}

	/**
	 * Plays the queue one wav at a time: each call speaks the head of m_vToSay and schedules
	 * itself again after that wav's length plus fTimeDelay. When it finds the queue empty it calls
	 * StopTalking, which ends the chain and hides the mesh.
	 */
	void SayNextPart()
	{
		if ( m_vToSay.size() < 1 )
		{		
			StopTalking();
			return;
		}
		
		// A call made directly, not from the timer, can arrive while a wav is still playing, so
		// that wav is stopped before the next one starts.
		if ( IsTalking() )
		{
			StopCurrentWave();
		}
		
		// Cancels any pending SayNextPart before scheduling a new one, so only one timer drives
		// the queue at a time.
		DisableCallMethod( "SayNextPart" );
		
		String sToSay     = (String)m_vToSay.elementAt( 0 );
		m_vToSay.removeElementAt( 0 );
		// Say returns 0 when the commentator is inactive, so the next part is then requested at
		// once.
		float fTalkTime = Say( sToSay );
		CallMethodIn( "SayNextPart", fTalkTime );
	}

	/**
	 * Calls CommentPass instead when RandomFloat(1) exceeds 0.2. Otherwise it looks for an
	 * opponent between passer and receiver and picks a lob line that names them.
	 */
	void CommentLobPass(AIFootBaller cFBaller, AIFootBaller cFDest )
	{
		
		// Interrupting another comment is allowed only under the rules in CanBreakComment; a
		// silent commentator always accepts the new comment.
		if (IsTalking() && !CanBreakComment( _COMM_PASS, false ))
			return;
		
		if ( !IsActive() )
			return;

		if (GameObject.RandomFloat(1)>0.2f)
		{
			CommentPass(cFBaller, cFDest);
			return;
		}
		
		ClearCurrComment();
		m_nCurrComment = _COMM_PASS;			
		// Asks the passer's strategy for a footballer lying between the two players' positions;
		// null means the path is clear.
		AIFootBaller cObstacle = cFBaller.m_cStrategy.GetObstacleFB(cFBaller, cFBaller.GetPosition(), cFDest.GetPosition(), cFDest);
	
		boolean bCanSayLobOver = true;
		
		if (cObstacle != null && bCanSayLobOver)
		{
			// Row 0 of m_sPassLob names the passer and the obstacle, and row 1 names the receiver
			// and the obstacle.
			int nScenarioNo = Toss(0, m_sPassLob.length-1);
			if (nScenarioNo == 0)
				BuildTalkFromScenario(nScenarioNo, m_sPassLob, 
						EAnimals.GetFBNameWav( cFBaller.m_nAnimalType, cFBaller.m_nNumberInTeam ), 
						EAnimals.GetFBNameWav( cObstacle.m_nAnimalType, cObstacle.m_nNumberInTeam ));
			if (nScenarioNo == 1)
				BuildTalkFromScenario(nScenarioNo, m_sPassLob, 
						EAnimals.GetFBNameWav( cFDest.m_nAnimalType, cFDest.m_nNumberInTeam), 
						EAnimals.GetFBNameWav( cObstacle.m_nAnimalType, cObstacle.m_nNumberInTeam ));
						
		}else
		{
			// Row 2 uses only _VAR2A, so the null first name is never passed to MakeWav.
			BuildTalkFromScenario(2, m_sPassLob, 
									null, 
									EAnimals.GetFBNameWav( cFDest.m_nAnimalType, cFDest.m_nNumberInTeam));				
		}
		
		SayNextPart();
	}

	/**
	 * Speaks only the passer's name and leaves m_nCurrComment at its earlier value, so
	 * CanBreakComment still judges later comments against whatever was set before.
	 */
	void CommentFirstPass( AIFootBaller cFBaller )
	{
		if ( IsTalking() && !CanBreakComment( _COMM_PASS, false ))
			return;
		
		if ( !IsActive() )
			return;

		ClearCurrComment();
		// MakeWav appends ".wav" if the name path returned for the footballer lacks that
		// extension.
		float  fTalkTime  = Say( MakeWav( EAnimals.GetFBNameWav( cFBaller.m_nAnimalType, cFBaller.m_nNumberInTeam )) );
		CallMethodIn( "StopTalking", fTalkTime );			
	}


	/**
	 * Picks a random row of m_sPass, with the passer as _VAR1 and the receiver as _VAR2 or _VAR2A,
	 * and starts the queue at once.
	 */
	void CommentPass(AIFootBaller cFBaller, AIFootBaller cFDest )
	{
		if ( IsTalking() && !CanBreakComment( _COMM_PASS, false ))
			return;
		
		if ( !IsActive() )
			return;
		ClearCurrComment();
		m_nCurrComment = _COMM_PASS;		
	    int nScenarioNo = Toss(0, m_sPass.length - 1);
	    BuildTalkFromScenario( nScenarioNo,m_sPass,
	    		EAnimals.GetFBNameWav( cFBaller.m_nAnimalType, cFBaller.m_nNumberInTeam ), 
	    		EAnimals.GetFBNameWav( cFDest.m_nAnimalType, cFDest.m_nNumberInTeam ) );
	    SayNextPart();
	}


	/**
	 * Plays one fixed wav and marks the comment as _COMM_PASS_CHANCE, so only a critical comment
	 * can cut it.
	 */
	void CommentPassChanceReject()
	{
		if ( IsTalking() && !CanBreakComment( _COMM_PASS_CHANCE, false ))
			return;
		
		if ( !IsActive() )
			return;

		ClearCurrComment();
		m_nCurrComment = _COMM_PASS_CHANCE;		

		float  fTalkTime  = Say( "data/sounds/commentary/" + "251.wav" );
		CallMethodIn( "StopTalking", fTalkTime );
	}


	// random value from nStart to nMax inclusive
	int Toss(int nStart, int nMax)
	{
		// Example for Toss(0, 2): nScope is 2, nRnd is drawn by RandomInt(20), and nRnd % 3 gives
		// 0, 1 or 2, which is added to nStart. Callers such as CommentMissedShot pass the array
		// length as nMax on purpose to gain one extra outcome.
		int nScope = nMax - nStart;
		int nRnd = GameObject.RandomInt(nScope * 10);
		int nResult = nRnd % (nScope + 1);
		return nStart+nResult;
	}
	

	/**
	 * Returns true when RandomFloat(100) is above 50.
	 */
	boolean Toss()
	{
		float fRnd = GameObject.RandomFloat( 100 );
		if (  fRnd > 50.0f  )
			return true;
		return false;	
	}


	/**
	 * The previous angle about Forward is undone first, so the rotations do not accumulate. nWhere
	 * 0, 1, 2 and 3 give 180, 90, 0 and 270 degrees.
	 */
	void SetOrientation( int nWhere )
	{
		RotateLocal( Vector.Forward, -m_fRotationF );

		switch ( nWhere ) 
		{
			case 0:	m_fRotationF = 180.0f;	RotateLocal(Vector.Forward, m_fRotationF ); break;
			case 1:	m_fRotationF = 90.0f;	RotateLocal(Vector.Forward, m_fRotationF ); break;
			case 2: m_fRotationF = 0.0f;	RotateLocal(Vector.Forward, m_fRotationF ); break;
			case 3: m_fRotationF = 270.0f;	RotateLocal(Vector.Forward, m_fRotationF ); break;
		}
	}



	/**
	 * Slides the commentator in from a random side with a random tilt. Pending Hide and HideNow
	 * calls are cancelled before the activity check, so even an inactive commentator drops a
	 * scheduled hide.
	 */
	void Show()
	{

		DisableCallMethod("Hide");
		DisableCallMethod("HideNow");
		if (!IsActive())
			return;

		// An already visible commentator keeps its position and angles; only a hidden one is
		// placed again.
		if (m_bVisible)
			return;
		m_bVisible = true;		

		CommentatorModule cMod = (CommentatorModule)GetModule();
		
		// GetRandom(0, 1) chooses between the two sides defined in CommentatorModule.
		int nChoose = SoccerGame.GetRandom(0,1);
		int nWhere;
		if (nChoose==0)
			nWhere = CommentatorModule._COMM_RIGHT;
		else
			nWhere = CommentatorModule._COMM_LEFT;
		
		// The mesh is placed at a different distance when a level module is active than when there
		// is none.
		if (SoccerGame.activeLevelModule != null)
			SetPosition( new Vector( 0.0f, -30.0f, 500.0f ) );
		else
			SetPosition( new Vector( 0.0f, -20.0f, 750.0f ) );			
		
		RotateLocal( Vector.Forward, 0.0f );
		
		// The module reads m_nSlideIn to know from which side the commentator is sliding in.
		cMod.m_nSlideIn = nWhere;

		Show();
		float fRandomPosH = 0, fRandomPosV = 0;
		switch ( nWhere )
		{
			case 1:
			case 2:	
				// Rotations are undone in the reverse of the order they were applied (Forward
				// before Up) so the mesh returns to its base orientation before new random angles
				// are applied.
				RotateLocal( VectorWorldToLocal(Vector.Forward), -m_fRotationF );
				RotateLocal( VectorWorldToLocal(Vector.Up), -m_fRotationUp );
				// On this side the Forward angle is drawn from 10 to 45 degrees and the Up angle
				// from -45 to 45; the other side uses -45 to -20 and 0 to 45.
				m_fRotationF = SoccerGame.GetRandom(  10, 45);
				m_fRotationUp= SoccerGame.GetRandom(-45, 45);
				RotateLocal( VectorWorldToLocal(Vector.Up), m_fRotationUp );
				RotateLocal( VectorWorldToLocal(Vector.Forward), m_fRotationF );
				fRandomPosH=SoccerGame.GetRandom( 0.45f,  0.5f);
				fRandomPosV=SoccerGame.GetRandom(-0.5f, -0.45f);
				// The view starts at the corner (1, -1) and moves toward a random destination near
				// (0.45..0.5, -0.5..-0.45), which makes the slide-in.
				cMod.SetViewOrigin( cMod.m_nView, 1.0f,-1.0f );
				cMod.SetDestViewOrigin( fRandomPosH , fRandomPosV );
			break;
			case 0:								
			case 3:
				RotateLocal( VectorWorldToLocal(Vector.Forward), -m_fRotationF );
				RotateLocal( VectorWorldToLocal(Vector.Up), -m_fRotationUp );
				m_fRotationF = SoccerGame.GetRandom(-45, -20);
				m_fRotationUp= SoccerGame.GetRandom(  0,  45);
				RotateLocal( VectorWorldToLocal(Vector.Up), m_fRotationUp );
				RotateLocal( VectorWorldToLocal(Vector.Forward), m_fRotationF );
				fRandomPosH=SoccerGame.GetRandom(-0.45f,  -0.4f);
				fRandomPosV=SoccerGame.GetRandom(-0.5f, -0.45f);
				// Mirror of the other branch: the view starts at (-1, -1) and moves toward a point
				// near (-0.45..-0.4, -0.5..-0.45).
				cMod.SetViewOrigin( cMod.m_nView, -1.0f,-1.0f );
				cMod.SetDestViewOrigin( fRandomPosH , fRandomPosV );
			break;
		}
	}

	/**
	 * Hides without a slide: both the current and the destination view origin are set to (-1, -1).
	 */
	void HideNow()
	{
		DisableCallMethod("Show");
		DisableCallMethod("HideNow");
		if (!m_bVisible)
			return;
		m_bVisible = false;
		
		CommentatorModule cMod = (CommentatorModule)GetModule();
		
			cMod.SetViewOrigin( cMod.m_nView, -1.0f,-1.0f );
			cMod.SetDestViewOrigin(  -1.0f , -1.0f );
		
		// Resets the slide state in the module so no slide animation continues.
		cMod.m_nSlideIn = CommentatorModule._COMM_NONE;
	}
	
	
	/**
	 * Slides the commentator out toward the corner on the side where it is shown now, judged by
	 * the view origin X.
	 */
	void Hide()
	{
		DisableCallMethod("Show");
		DisableCallMethod("Hide");
		if (!m_bVisible)
			return;
		m_bVisible = false;
		
		CommentatorModule cMod = (CommentatorModule)GetModule();

		// The default is the right-hand exit; only an X strictly between -1 and 0 chooses the
		// left-hand one.
		int nPos = 1;
		if (cMod.GetViewFOriginX() > 0.0f && cMod.GetViewFOriginX() < 1.0f)
			nPos = 1;
		if (cMod.GetViewFOriginX() < 0.0f && cMod.GetViewFOriginX() >  -1.0f) 
			nPos = 3;
		switch ( nPos )
		{
			case 1:
				// Moving the destination to (1, -1) makes the module slide the view off to that
				// corner.
				cMod.m_nSlideIn = CommentatorModule._COMM_RIGHT_HIDE;
										cMod.SetDestViewOrigin(  1.0f , -1.0f );
			break;
			case 3:
				cMod.m_nSlideIn = CommentatorModule._COMM_LEFT_HIDE;
										cMod.SetDestViewOrigin(-1.0f , -1.0f );
			break;
		}

	}
	
	/**
	 * Added to each wav's duration in Say, giving a short pause between queued parts and before
	 * StopTalking runs.
	 */
	float fTimeDelay = 0.2f;
	/**
	 * SayRandom picks one of these with GetRandomString when nType is _SAY_INTRODUCTION.
	 */
	static final String[] m_sIntroduction = { "data/sounds/commentary/" + "097.wav",
							"data/sounds/commentary/" + "098.wav",
							"data/sounds/commentary/" + "099.wav",
							"data/sounds/commentary/" + "100.wav",
							"data/sounds/commentary/" + "101.wav" };
	
	/**
	 * Values 0 to 2 select a case in SayRandom; the _COMM_ values are stored in m_nCurrComment and
	 * compared in CanBreakComment.
	 */
	static final int _SAY_INTRODUCTION       = 0;
	static final int _SAY_COMMENT_TEAM_SELECTION = 1;
	static final int _SAY_HALF_TIME_COMMENTS = 2;

	static final int _COMM_SHOT      = 3;

	static final int _COMM_GOAL = 4;

	static final int _COMM_MISSED_SHOT = 5;
	static final int _COMM_DEFENCE = 6;
	static final int _COMM_SUPER_ACTION = 7;
	static final int _COMM_PASS_CHANCE = 8;
	static final int _COMM_PASS = 9;

	static final int _COMM_TAKE_BALL = 11;
	static final int _COMM_FEINT = 12;
	static final int _COMM_REACT_BALL_TAKEN = 13;

	static final int _COMM_WEATHER = 14;

	static final int _COMM_HEAD = 15;

	static final int _COMM_FUN = 17;
	static final int _COMM_TEAM = 18;			//cieple slowa o swoim druzynowym
	
	static final int _COMM_CORNER=19;
	
	static final int _COMM_OUT = 20;			//aut
	
	/**
	 * Id returned by PlayWave for the wav in progress; -1 means none, and IsTalking and
	 * StopCurrentWave rely on that value.
	 */
	int  m_nCurrentTalkId = -1;
	/**
	 * This value is not cleared when speech ends, so CanBreakComment and ClearCurrComment see the
	 * last comment type that was set.
	 */
	int  m_nCurrComment = -1;					//ktory komentarz jest w danej chwili
	
	
	boolean m_bCommentsInGame = true;

	// placeholders in scenarios, replaced by the given names
	static final String _VAR1 = "v1";
	static final String _VAR2 = "v2";
	/**
	 * MakeWavA delegates to MakeWav, so the d tokens produce the same path as the plain ones.
	 */
	static final String _VAR1A = "v1d";
	static final String _VAR2A = "v2d";

	//W grze-----------------------
	static final String[] m_sMissedShot = { "data/sounds/commentary/" + "217.wav",
	        				    "data/sounds/commentary/" + "218.wav",
	        				    "data/sounds/commentary/" + "219.wav",
	        				    "data/sounds/commentary/" + "220.wav",
	        				    "data/sounds/commentary/" + "221.wav",
	        				    "data/sounds/commentary/" + "222.wav",
	        				    "data/sounds/commentary/" + "223.wav",
	        				    "data/sounds/commentary/" + "224.wav",
	        				    "data/sounds/commentary/" + "225.wav"
								};

	
	/**
	 * StartTheMatch uses the field number as the row index. Host tokens (_VAR1, _VAR1A) and guest
	 * tokens (_VAR2, _VAR2A) sit between fixed wavs, and the last row names no team.
	 */
	static final String[][] m_sStartTheMatch=
	{		 { "data/sounds/commentary/" + "135a.wav", _VAR1A,
		           "data/sounds/commentary/" + "135b.wav", _VAR2A, "data/sounds/commentary/" + "135c.wav" }, // 0
			 { "data/sounds/commentary/" + "130a.wav", _VAR1, "data/sounds/commentary/" + "130b.wav",
			 		       _VAR2, "data/sounds/commentary/" + "130c.wav" },       // 1
			 { "data/sounds/commentary/" + "133a.wav",	_VAR1A,
			 		"data/sounds/commentary/" + "133b.wav", _VAR2A ,  "data/sounds/commentary/" + "133c.wav"    }, // 2
			 { "data/sounds/commentary/" + "131a.wav", _VAR1, "data/sounds/commentary/" + "131b.wav",
			                        _VAR2, "data/sounds/commentary/" + "131c.wav"      },  // 3
			 { "data/sounds/commentary/" + "139a.wav",	_VAR1A,
			                        "data/sounds/commentary/" + "139b.wav", _VAR2A , "data/sounds/commentary/" + "139c.wav"     },  // 4
			 { "data/sounds/commentary/" + "141a.wav", _VAR1, "data/sounds/commentary/" + "141b.wav",
			                        _VAR2, "data/sounds/commentary/" + "141c.wav"      }, // 5  
			 { "data/sounds/commentary/" + "132a.wav", _VAR1, "data/sounds/commentary/" + "132b.wav",
			             		     _VAR2, "data/sounds/commentary/" + "132c.wav"    }, // 6 
			 { "data/sounds/commentary/" + "134a.wav", _VAR1, "data/sounds/commentary/" + "134b.wav",
		                          _VAR2, "data/sounds/commentary/" + "134c.wav"      }, // 7
			 { "data/sounds/commentary/" + "136a.wav", _VAR1, "data/sounds/commentary/" + "136b.wav",
			                        _VAR2, "data/sounds/commentary/" + "136c.wav"    }, // 8 
			 { "data/sounds/commentary/" + "137a.wav",	_VAR1A,
			                        "data/sounds/commentary/" + "137b.wav", _VAR2A, "data/sounds/commentary/" + "137c.wav" }, // 9
			 { "data/sounds/commentary/" + "140a.wav", _VAR1, "data/sounds/commentary/" + "140b.wav",
			             		_VAR2, "data/sounds/commentary/" + "140c.wav"      }, //10
			 { "data/sounds/commentary/" + "138.wav"}
	 };
	 
	 /**
	  * Used by StartTheMatch when the field number is beyond the rows of m_sStartTheMatch; rows 1
	  * and 3 name no team.
	  */
	 static final String[][] m_sStartTheMatchExtra =
	 {	 { "data/sounds/commentary/" + "142a.wav", _VAR1A,
	                   "data/sounds/commentary/" + "142b.wav", _VAR2A, "data/sounds/commentary/" + "142c.wav"},
	     { "data/sounds/commentary/" + "143.wav"},
	     { "data/sounds/commentary/" + "144a.wav",_VAR1A, "data/sounds/commentary/" + "144b.wav",
	    		   _VAR2A, "data/sounds/commentary/" + "144c.wav"},
	     { "data/sounds/commentary/" + "145.wav"}
	 };
	 

	 /**
	  * SayRandom leaves out the last entry here during a golden-goal match by shrinking its random
	  * range by one.
	  */
	 static final String[] m_sHalfTimeCommentsA = { "data/sounds/commentary/" + "146.wav",
	 		    		   "data/sounds/commentary/" + "147.wav",
	 		    		   "data/sounds/commentary/" + "149.wav",
	 		    		   "data/sounds/commentary/" + "150.wav",
	 		                       "data/sounds/commentary/" + "148.wav"
	 		                                             };
	 /**
	  * A second half-time line is taken from here only when the match is not in golden-goal mode.
	  */
	 static final String[] m_sHalfTimeCommentsB=
	 {
	            "data/sounds/commentary/" + "151.wav",
	    		"data/sounds/commentary/" + "152.wav",
	    		"data/sounds/commentary/" + "153.wav",
	    		"data/sounds/commentary/" + "154.wav",
	    		"data/sounds/commentary/" + "155.wav"
	 };
	 



	   /**
	    * Row 0 is the score line that CommentGoalAddition fills with two score wavs; CommentGoal
	    * picks among rows 1 to 6 and reads only their first element.
	    */
	   static final String[][] m_sGoal=
 {
	     {"data/sounds/commentary/" + "186.wav", _VAR1, "data/sounds/commentary/" + "187.wav",_VAR2  }, //Wynik meczu	
	     {"data/sounds/commentary/" + "180.wav" },
	     {"data/sounds/commentary/" + "181.wav" },
	     {"data/sounds/commentary/" + "182.wav" },
	     {"data/sounds/commentary/" + "183.wav" },
	     {"data/sounds/commentary/" + "184.wav" },
	     {"data/sounds/commentary/" + "185.wav" }
	       
 };

	/**
	 * CommentShot plays row 0 directly; the other rows name the shooter, and row 2 consists of the
	 * name alone.
	 */
	static final String[][] m_sShot=
 {
 	    {"data/sounds/commentary/" + "176.wav"},
 	    {_VAR1, "data/sounds/commentary/" + "177.wav"},
 	    {_VAR1},
 	    {"data/sounds/commentary/" + "179.wav"}
 };
 
	 /**
	  * CommentDefence uses rows 0 to 1 for a keeper on his feet, 0 to 2 for a falling one, and row
	  * 3 only for a jumping keeper.
	  */
	 static final String[][] m_sDefence=
 {
      {"data/sounds/commentary/" + "239.wav"},
      {"data/sounds/commentary/" + "241.wav"},
 	  {"data/sounds/commentary/" + "240.wav"},
 	  {"data/sounds/commentary/" + "238.wav"}
 };

 /**
  * Row 0 names the passer and the receiver; rows 1 and 2 name only the receiver.
  */
 static final String[][] m_sPassChance =
 {
	  { _VAR1, "data/sounds/commentary/" + "248.wav", _VAR2A },
	  { _VAR2, "data/sounds/commentary/" + "247.wav" },
	  { _VAR2, "data/sounds/commentary/" + "249.wav" }
 };

 /**
  * CommentPass substitutes the passer for _VAR1 and the receiver for _VAR2A.
  */
 static final String[][] m_sPass =
 {
	  { _VAR1, "data/sounds/commentary/" + "252.wav", _VAR2A },
	  { "data/sounds/commentary/" + "259a.wav", _VAR2A },
	  { "data/sounds/commentary/" + "254.wav" }
 };

 /**
  * Nine of the twelve rows are only the receiver's name, so most results of Toss(0, 11) say just
  * that name.
  */
 static final String[][] m_sPassAfter =
 {
	  { _VAR2 }, { _VAR2 }, { _VAR2 }, { _VAR2 }, { _VAR2 }, { _VAR2 }, { _VAR2 }, { _VAR2 }, { _VAR2 },
	  { "data/sounds/commentary/" + "253.wav" },
	  { "data/sounds/commentary/" + "256.wav" },
	  { _VAR1, "data/sounds/commentary/" + "255.wav", _VAR2A }
 };

 /**
  * Rows 0 and 1 expect an obstacle name in the second slot; row 2 is used when the lob path is
  * clear.
  */
 static final String[][] m_sPassLob =
 {
	  { _VAR1, "data/sounds/commentary/" + "257.wav", _VAR2A },
	  { "data/sounds/commentary/" + "259a.wav", _VAR1A, "data/sounds/commentary/" + "259b.wav", _VAR2A },
	  { "data/sounds/commentary/" + "258a.wav", _VAR2A, "data/sounds/commentary/" + "258b.wav" }
 };

 /**
  * CommentFeint chooses among all nine entries with Toss.
  */
 static final String[] m_sFeint =
 {
	  "data/sounds/commentary/" + "269.wav",
	  "data/sounds/commentary/" + "270.wav",
	  "data/sounds/commentary/" + "271.wav",
	  "data/sounds/commentary/" + "272.wav",
	  "data/sounds/commentary/" + "273.wav",
	  "data/sounds/commentary/" + "274.wav",
	  "data/sounds/commentary/" + "275.wav",
	  "data/sounds/commentary/" + "276.wav",
	  "data/sounds/commentary/" + "277.wav"
 };

 /**
  * CommentHead uses indices 0 to 2 for a header shot, 0 to 1 for a header pass and index 0
  * otherwise.
  */
 static final String[] m_sHead =
 {
	  "data/sounds/commentary/" + "291.wav",
	  "data/sounds/commentary/" + "290.wav",
	  "data/sounds/commentary/" + "292.wav"
 };

 /**
  * CommentTakeBall passes the player taking the ball as _VAR1 and the opponent as _VAR2; row 0 is
  * also spoken directly for a half of defensive takes.
  */
 static final String[][] m_sTakeBall =
 {
	  { "data/sounds/commentary/" + "261.wav" },
	  { "data/sounds/commentary/" + "260.wav" },
	  { "data/sounds/commentary/" + "266.wav", _VAR1A },
	  { _VAR2, "data/sounds/commentary/" + "262.wav" },
	  { _VAR2, "data/sounds/commentary/" + "295.wav" },
	  { "data/sounds/commentary/" + "267a.wav", _VAR1, "data/sounds/commentary/" + "267b.wav" },
	  { "data/sounds/commentary/" + "268.wav" },
	  { "data/sounds/commentary/" + "294.wav" }
 };

 /**
  * Used instead of m_sTakeBall when the take is a slide.
  */
 static final String[][] m_sTakeBallWSlide =
 {
	  { "data/sounds/commentary/" + "293.wav", _VAR1A },
	  { _VAR1, "data/sounds/commentary/" + "296.wav", _VAR2A }
 };

 /**
  * CommentReactBallTaken uses this table when the player who lost the ball is not falling, and the
  * next table when he is.
  */
 static final String[] m_sReactBallTaken =
 {    "data/sounds/commentary/" + "263.wav",
 	  "data/sounds/commentary/" + "264.wav",
 	  "data/sounds/commentary/" + "265.wav"
 };
   
 static final String[] m_sReactBallTakenWFall =
 {     
		  "data/sounds/commentary/" + "278.wav",
 	   	  "data/sounds/commentary/" + "279.wav",
 	   	  "data/sounds/commentary/" + "280.wav",
 	   	  "data/sounds/commentary/" + "281.wav",
 	      "data/sounds/commentary/" + "282.wav",
 	   	  "data/sounds/commentary/" + "283.wav"
 };


 /**
  * Index 0 is reached only when CommentSuperAction is told footballers are involved.
  */
 static final String[] m_sSuperAction = 
 {        "data/sounds/commentary/" + "246.wav",
 		"data/sounds/commentary/" + "242.wav",
 		"data/sounds/commentary/" + "243.wav",
 		"data/sounds/commentary/" + "245.wav",
 		"data/sounds/commentary/" + "244.wav"
 };
 
 /**
  * CommentFun uses all four entries when SoccerModule.m_bRenderPublic is set, and only indices 2
  * and 3 otherwise.
  */
 static final String[] m_sFunGeneral =
 {
		 "data/sounds/commentary/" + "297.wav",
		 "data/sounds/commentary/" + "298.wav",
		 "data/sounds/commentary/" + "299.wav",
		 "data/sounds/commentary/" + "300.wav"
 };

  
  
 /**
  * Indexed first by the animal type passed to CommentTeam, then by a Toss from 0 to 2, so each row
  * must keep three entries.
  */
 static final String[][] m_sFunTeam = 
 {	
	
 	   { "data/sounds/commentary/" + "301.wav",
 	    "data/sounds/commentary/" + "302.wav",
 	    "data/sounds/commentary/" + "303.wav"
 	   },
 		   	   
 	   { "data/sounds/commentary/" + "307.wav",
 	    "data/sounds/commentary/" + "308.wav",
 	    "data/sounds/commentary/" + "309.wav"
 	   },
	
 	  { "data/sounds/commentary/" + "304.wav",
 	    "data/sounds/commentary/" + "305.wav",
 	    "data/sounds/commentary/" + "306.wav"
 	   },
 	   	   
 	  { "data/sounds/commentary/" + "322.wav",
 	    "data/sounds/commentary/" + "323.wav",
 	    "data/sounds/commentary/" + "324.wav"
 	   },

 	  { "data/sounds/commentary/" + "316.wav",
 	    "data/sounds/commentary/" + "317.wav",
 	    "data/sounds/commentary/" + "318.wav"
 	   },

 	  { "data/sounds/commentary/" + "334.wav",
 	    "data/sounds/commentary/" + "335.wav",
 	    "data/sounds/commentary/" + "336.wav"
 	   },

 	  { "data/sounds/commentary/" + "325.wav",
 	    "data/sounds/commentary/" + "326.wav",
 	    "data/sounds/commentary/" + "327.wav"
 	   },

 	  { "data/sounds/commentary/" + "319.wav",
 	    "data/sounds/commentary/" + "320.wav",
 	    "data/sounds/commentary/" + "321.wav"
 	   },

 	  { "data/sounds/commentary/" + "313.wav",
 	    "data/sounds/commentary/" + "314.wav",
 	                              "data/sounds/commentary/" + "315.wav"
 	   },

 	  { "data/sounds/commentary/" + "328.wav",
	    "data/sounds/commentary/" + "329.wav",
	    "data/sounds/commentary/" + "330.wav"
 	   },

 	  { "data/sounds/commentary/" + "310.wav",
 	                               	"data/sounds/commentary/" + "311.wav",
                                            "data/sounds/commentary/" + "312.wav"
 	   },

 	  { "data/sounds/commentary/" + "331.wav",
 	    "data/sounds/commentary/" + "332.wav",
 	    "data/sounds/commentary/" + "333.wav"
 	   },
 	   
  };
 
/**
 * AnnounceCup passes the cup name as _VAR1 and the favourite team as _VAR2; row 0 names only the
 * favourite.
 */
static final String[][] m_sAnnouncingCup =
{
	    { "data/sounds/commentary/" + "104a.wav", _VAR2, "data/sounds/commentary/" + "104b.wav" },
	    { "data/sounds/commentary/" + "102a.wav", _VAR1, _VAR2, "data/sounds/commentary/" + "102b.wav" },
	    { "data/sounds/commentary/" + "103a.wav", _VAR1, "data/sounds/commentary/" + "103b.wav", _VAR2, "data/sounds/commentary/" + "103c.wav" }
};
  
  
  /**
   * SayRandom picks one of these for _SAY_COMMENT_TEAM_SELECTION.
   */
  static final String[] m_sTeamChosenComments=
  {		 "data/sounds/commentary/" + "124.wav",
		 "data/sounds/commentary/" + "125.wav",
		 "data/sounds/commentary/" + "126.wav",
		 "data/sounds/commentary/" + "127.wav",
		 "data/sounds/commentary/" + "128.wav",
		 "data/sounds/commentary/" + "129.wav"
  };
  
  /**
   * Stops any speech before playing the team's wav and skips the CanBreakComment check that event
   * comments use.
   */
  void CommentWhileChoosingTeam(int nTeam)
  {
	  	if (!IsActive())
				return;
	  	StopTalking();
  	float fTalkTime = Say( EAnimals.GetTeamCommentWav( nTeam ) );
	CallMethodIn( "StopTalking", fTalkTime );
  }


  /**
   * Show runs before the activity check, so the mesh slides in even though an inactive commentator
   * then says nothing.
   */
  void SayRandom(int nType)
  {
	  	Show();
  	
	    if (!IsActive())
			return;

	    StopTalking();
	    
	    float fTalkTime = 0.0f;
	    
		switch ( nType )
		{
			case _SAY_INTRODUCTION:
			{
				fTalkTime = Say( GetRandomString(m_sIntroduction) );
			}  break;
			case _SAY_COMMENT_TEAM_SELECTION:
			{
				fTalkTime = Say ( GetRandomString( m_sTeamChosenComments ) );
			} break;
			case _SAY_HALF_TIME_COMMENTS:
			{
				// Example: with five entries the index range is 0 to 4, or 0 to 3 when golden goal
				// is on, so the last entry is then never chosen.
				int nScope = m_sHalfTimeCommentsA.length;
				if (SoccerModule.m_cMatch.m_bGoldGoal)
				{
					if (nScope>0)
						nScope--;
				}					
				ClearCurrComment();
				// The half-time lines are queued and played by SayNextPart rather than by one Say
				// call, so that two wavs can follow one another.
				m_vToSay.addElement(m_sHalfTimeCommentsA[SoccerGame.GetRandom(0, nScope-1)]);
				
				if (!SoccerModule.m_cMatch.m_bGoldGoal)
					m_vToSay.addElement(m_sHalfTimeCommentsB[SoccerGame.GetRandom(0, m_sHalfTimeCommentsB.length-1)]);		
				// Returns here so the PlayTalkAnim and StopTalking scheduling below, which serve
				// the single-wav cases, are skipped. An nType with no case leaves fTalkTime at 0
				// and schedules StopTalking at once.
				CallMethodIn( "SayNextPart", 0.1f );
				return;
			}
			
		}
		
		PlayTalkAnim();
		CallMethodIn( "StopTalking", fTalkTime );		
  }

	/**
	 * Draws one of the three ways to announce the cup and starts speaking straight away through
	 * SayNextPart.
	 */
	void AnnounceCup(int nCupID, int nFavourite)
	{
		if (!IsActive())
			return;
		int nWayToAnnounce = SoccerGame.GetRandom(0, 2);
		String sCupName = Championships.GetCupNameWav( nCupID );
		String sFavouriteName = EAnimals.GetTeamNameWav( nFavourite );
		String[][] sScenarios = m_sAnnouncingCup;
		BuildTalkFromScenario( nWayToAnnounce, sScenarios, sCupName, sFavouriteName );
		SayNextPart();
	}

	/**
	 * ClearCurrComment runs before the activity check, so the current speech stops even when the
	 * commentator is inactive.
	 */
	void StartTheMatch(int nField, int nHosts, int nGuests)
	{
		ClearCurrComment();
		if (!IsActive())
			return;
		String sHostName  = EAnimals.GetTeamNameWav( nHosts );
		String sGuestName = EAnimals.GetTeamNameWav( nGuests );
		int nScenario = -1;
		// Fields below the row count of m_sStartTheMatch have a fixed line; any higher field gets
		// a random line from m_sStartTheMatchExtra.
		if (nField < m_sStartTheMatch.length)
		{
			nScenario = nField;
			BuildTalkFromScenario( nScenario, m_sStartTheMatch, sHostName, sGuestName );
		}else
		{
			nScenario = SoccerGame.GetRandom(0, m_sStartTheMatchExtra.length - 1);
			BuildTalkFromScenario( nScenario, m_sStartTheMatchExtra, sHostName, sGuestName );
		}
		// The first part starts after a 0.1 delay instead of at once, unlike the event comments.
		CallMethodIn( "SayNextPart", 0.1f );
	}

	/**
	 * The suffix test ignores case, so "a.WAV" is kept, while "a" becomes "a.wav". A null argument
	 * throws NullPointerException at toLowerCase.
	 */
	String MakeWav(String sWav)
	{
		if (sWav.toLowerCase().endsWith(".wav"))
			return sWav;
		else
			return sWav + ".wav";
	}
	
	String MakeWavA( String sWav )
	{
		return MakeWav(sWav);
	}
	
  /**
   * Replaces m_vToSay with the row's entries, turning each token into a path through MakeWav. Any
   * token in the row needs its name argument to be non-null; callers pass null only for a slot
   * that the possible rows do not use.
   */
  void BuildTalkFromScenario(int nScenarioID, String[][] sTexts, String sVar1, String sVar2)
  {
	   m_vToSay.removeAllElements();
		String[] sText = sTexts[nScenarioID];

		int    nCurConst = 0;
		String sNextText = null;
	   for ( int i = 0; i < sText.length; i++ )
	   {
	     sNextText = sText[i];
		 
	     // Tokens are matched without regard to case; any other entry is queued as it stands.
	     if ( sNextText.equalsIgnoreCase( _VAR1 ) )
	    	 sNextText = MakeWav( sVar1 );
	     else if ( sNextText.equalsIgnoreCase( _VAR2 ) )
	    	 sNextText = MakeWav( sVar2 );
	     else if ( sNextText.equalsIgnoreCase( _VAR1A ) )
		    	 sNextText = MakeWavA( sVar1 );
		     else if ( sNextText.equalsIgnoreCase( _VAR2A ) )
		    	 sNextText = MakeWavA( sVar2 );
	    
	     m_vToSay.addElement(sNextText);
	   }
  }

	/**
	 * Resets all speech: the queue is emptied, pending StopTalking and SayNextPart calls are
	 * cancelled, the wav and animation stop, and Hide starts the slide-out.
	 */
	void StopTalking()
	{
		m_vToSay.removeAllElements();
        // Cancelling SayNextPart here prevents an old timer from restarting the queue after the
        // reset.
        DisableCallMethod( "StopTalking" );
        DisableCallMethod( "SayNextPart" );
        StopCurrentWave();
        StopAnim( "" );
        Hide();
	}

	void StopCurrentWave()
	{
	  if ( m_nCurrentTalkId != -1 )
        {
        	StopWave(m_nCurrentTalkId);
        }
        // Resetting to -1 makes IsTalking return false right away.
        m_nCurrentTalkId = -1;
	}
	
	/**
	 * Changes only the wav tracked in m_nCurrentTalkId; if nothing is playing the volume is not
	 * stored anywhere.
	 */
	void SetCommVolumeNow(float fVolume)
	{
		if (IsTalking())
		{
			SetWaveVolume(m_nCurrentTalkId, fVolume);
		}
	}
	
	/**
	 * Its id is not kept in m_nCurrentTalkId, so StopCurrentWave cannot stop this wav and
	 * IsTalking does not report it.
	 */
	void SayForMenuOptionsAV( String sWavFile, float fVolume )
    {
		 int nTalk = GetActiveModule().PlayWave( sWavFile );
         SetWaveVolume( nTalk, fVolume );			
    }
	
	/**
	 * activeMenu 1 plays through the first menu module and 2 through the active level module; any
	 * other value, or a null module, falls back to this object's own module.
	 */
	Module GetActiveModule()
	{
		Module cMod = null;
		if (SoccerGame.game.activeMenu == 1)
  			cMod = SoccerGame.firstMenuModule;
		else
			if (SoccerGame.game.activeMenu == 2)
				cMod = SoccerGame.activeLevelModule;  		
		if (cMod == null)
			cMod = GetModule();
		return cMod;
	}
	
	/**
	 * Returns the time after which the next step should run: the wav duration plus fTimeDelay,
	 * e.g. 1.5 + 0.2 = 1.7 seconds, or 0 when the commentator is inactive.
	 */
	float Say( String sWavFile )
	{
		Show();
		if (!IsActive())
			return 0;
		StopCurrentWave();
		PlayTalkAnim();
		m_nCurrentTalkId = GetActiveModule().PlayWave( sWavFile );
		SetWaveVolume( m_nCurrentTalkId, SoccerGame.GetCommentaryVolume());
		float  fTalkTime  = GetWaveDuration( m_nCurrentTalkId );
			
		// Every caller passes this value to CallMethodIn, so the delay decides when the next
		// queued part or StopTalking runs.
		return ( fTalkTime + fTimeDelay );
	}

	/**
	 * True only while the tracked wav is still reported as playing; an id left over after the wav
	 * ends makes IsPlayingWave decide.
	 */
	boolean IsTalking()
	{
		if ( m_nCurrentTalkId == -1 )
			return false;
		return IsPlayingWave( m_nCurrentTalkId );
	}

    /**
     * A 0.5 morph time blends into the talk animation rather than switching at once.
     */
    void PlayTalkAnim()
    {
         SetAnimMorphTime( 0.5f );
         PlayAnim( _ANIM_TALK, -1 );
    }
	
	/**
	 * The switch has only a default case, so key releases pass through without effect.
	 */
	void OnInputKeyDebug(int nKeyCode, boolean bKeyState, char nKeyAscii)
	{
		if (!bKeyState)
		switch ( nKeyCode )
		{
			default:
			break;
		}		
	}

	void OnInputKey(int nKeyCode, boolean bKeyState, char nKeyAscii)
	{
		// In debug mode keys go to OnInputKeyDebug first, then are handled here as well.
		if (SoccerGame.m_bDebug)
			OnInputKeyDebug( nKeyCode, bKeyState, nKeyAscii );
		if (!bKeyState)
		switch ( nKeyCode )
		{
			default:
			break;
		}
	}

	/**
	 * Puts the mesh at the origin and registers for keys, which lets OnInputKey be called.
	 */
	public void OnCreate()
	{
		GameObject.CrashLog( "OnCreate " + this );
		super.OnCreate();
		SetPosition( new Vector() );
		RegisterKeyRequest();
		ClearFlag( 4 );
		ClearFlag( 2 );
	}

	/**
	 * Sets the mesh to load before OnCreate runs.
	 */
	Commentator()
	{
		MeshName        = "data/meshes/animals/papuga.3da";
	}


	/**
	 * Picks an entry by RandomInt(100) modulo the length; an empty array gives null.
	 */
	String GetRandomString(String[] sStrings)
	{
		int rnd = GameObject.RandomInt(100);
		if (sStrings.length > 0)
		{
			rnd = rnd % sStrings.length;
			return sStrings[rnd];
		}
		return null;
	}

	static final String _ANIM_EXCITED  = "wielkie_emocje";
	static final String _ANIM_NERVOUS  = "denerwuje_sie";
	static final String _ANIM_TALK     = "gadanie";
	static final String _ANIM_TALK_SHORT = "gadanie_krotkie";
	static final String _ANIM_CLAPPING = "bicie_brawa";

	/**
	 * Scheduled by CommentGoal one second after the goal wav ends; it reads the current score and
	 * speaks it with row 0 of m_sGoal.
	 */
	public void CommentGoalAddition()
	{
		int nFirstScore = SoccerModule.m_cMatch.m_nScoreLeft;
		int nSecScore	= SoccerModule.m_cMatch.m_nScoreRight;
		
 		// GetWavFromScore has wavs only for 0 to 30, so a larger score is not spoken.
 		if  ( (nFirstScore <= 30) && ( nSecScore <=30 ) )
		{			
			BuildTalkFromScenario( 0, m_sGoal, GetWavFromScore( nFirstScore ),GetWavFromScore(nSecScore ));
			SayNextPart();
			return;
		}
	}

	/**
	 * Passes true to CanBreakComment, so a goal always cuts off the speech in progress.
	 */
	void CommentGoal(AIFootBaller cGoalKeeper)
	{
		if (IsTalking() && !CanBreakComment( _COMM_GOAL,true ))
			return;
		
		if ( !IsActive() )
			return;
		
		ClearCurrComment();
		m_nCurrComment = _COMM_GOAL;

		// Index 0 is the score line, so the goal shout is drawn from rows 1 to length-1.
		int nScenarioNo = Toss(1, m_sGoal.length - 1);
		float fTalkTime = Say( m_sGoal[nScenarioNo][0] );
		CallMethodIn( "StopTalking", fTalkTime );
		// The extra second keeps the score line after the StopTalking that follows the shout;
		// ClearCurrComment cancels it if another comment arrives while m_nCurrComment is still
		// _COMM_GOAL.
		CallMethodIn( "CommentGoalAddition", fTalkTime + 1 );
	}


	/**
	 * Plays the wav path given by the caller and leaves m_nCurrComment unchanged.
	 */
	void CommentWeather(String sComment)
	{
		if (IsTalking() && !CanBreakComment(_COMM_WEATHER,false))
			return;
		
		if ( !IsActive() )
			return;
		
		ClearCurrComment();
		float fTalkTime = Say( sComment );
		CallMethodIn( "StopTalking", fTalkTime );	
	}


	/**
	 * Maps a score from 0 to 30 to its wav path; any other value returns null.
	 */
	String GetWavFromScore( int nScore )
    {
		String sScore = null;
		switch ( nScore )
	    {
	    	case  0: sScore = "data/sounds/commentary/" + "188.wav"; break;
	    	case  1: sScore = "data/sounds/commentary/" + "189.wav"; break;
	    	case  2: sScore = "data/sounds/commentary/" + "190.wav"; break;
	    	case  3: sScore = "data/sounds/commentary/" + "191.wav"; break; // trzy
	    	case  4: sScore = "data/sounds/commentary/" + "192.wav"; break; // cztery
	    	case  5: sScore = "data/sounds/commentary/" + "193.wav"; break; // piec
	    	case  6: sScore = "data/sounds/commentary/" + "194.wav"; break; // sześc
	    	case  7: sScore = "data/sounds/commentary/" + "195.wav"; break; //siedem
	    	case  8: sScore = "data/sounds/commentary/" + "196.wav"; break; //osiem 
	    	case  9: sScore = "data/sounds/commentary/" + "197.wav"; break; //dziewiec
	    	case 10: sScore = "data/sounds/commentary/" + "198.wav"; break; //dziesiec
	    	case 11: sScore = "data/sounds/commentary/" + "199.wav"; break; //jedenascie
	    	case 12: sScore = "data/sounds/commentary/" + "200.wav"; break; //dwanascie
	    	case 13: sScore = "data/sounds/commentary/" + "201.wav"; break; //trzynascie
	    	case 14: sScore = "data/sounds/commentary/" + "202.wav"; break;
	    	case 15: sScore = "data/sounds/commentary/" + "203.wav"; break;
	    	case 16: sScore = "data/sounds/commentary/" + "204.wav"; break;
	    	case 17: sScore = "data/sounds/commentary/" + "205.wav"; break;
	    	case 18: sScore = "data/sounds/commentary/" + "206.wav"; break; //osiemnascie
	    	case 19: sScore = "data/sounds/commentary/" + "207.wav"; break; //dziewietnascie
	    	case 20: sScore = "data/sounds/commentary/" + "208.wav"; break; 
	    	case 21: sScore = "data/sounds/commentary/" + "209.wav"; break; //dwadziescia jeden
	    	case 22: sScore = "data/sounds/commentary/" + "210.wav"; break; 
	    	case 23: sScore = "data/sounds/commentary/" + "2101.wav"; break; 
	    	case 24: sScore = "data/sounds/commentary/" + "2102.wav"; break; 
	    	case 25: sScore = "data/sounds/commentary/" + "211.wav"; break; //dwadziescia piec 
	    	case 26: sScore = "data/sounds/commentary/" + "212.wav"; break; //dwadziescia szesc
	    	case 27: sScore = "data/sounds/commentary/" + "213.wav"; break; //dwadziescia siedem
	    	case 28: sScore = "data/sounds/commentary/" + "214.wav"; break;
	    	case 29: sScore = "data/sounds/commentary/" + "215.wav"; break;
	    	case 30: sScore = "data/sounds/commentary/" + "216.wav"; break;	    	 	    	
	    }          
		return sScore;
    }
	
	/**
	 * Same as GetWavFromScore except that 18 and 19 use their own wavs and the later scores shift
	 * down by two entries.
	 */
	String GetWavFromScoreDe(int nScore)
	{
		String sScore = null;
		switch ( nScore )
	    {
	    	case  0: sScore = "data/sounds/commentary/" + "188.wav"; break;
	    	case  1: sScore = "data/sounds/commentary/" + "189.wav"; break;
	    	case  2: sScore = "data/sounds/commentary/" + "190.wav"; break;
	    	case  3: sScore = "data/sounds/commentary/" + "191.wav"; break;
	    	case  4: sScore = "data/sounds/commentary/" + "192.wav"; break;
	    	case  5: sScore = "data/sounds/commentary/" + "193.wav"; break;
	    	case  6: sScore = "data/sounds/commentary/" + "194.wav"; break;	    	
	    	case  7: sScore = "data/sounds/commentary/" + "195.wav"; break;
	    	case  8: sScore = "data/sounds/commentary/" + "196.wav"; break;
	    	case  9: sScore = "data/sounds/commentary/" + "197.wav"; break;
	    	case 10: sScore = "data/sounds/commentary/" + "198.wav"; break;
	    	case 11: sScore = "data/sounds/commentary/" + "199.wav"; break;
	    	case 12: sScore = "data/sounds/commentary/" + "200.wav"; break;
	    	case 13: sScore = "data/sounds/commentary/" + "201.wav"; break;
	    	case 14: sScore = "data/sounds/commentary/" + "202.wav"; break;
	    	case 15: sScore = "data/sounds/commentary/" + "203.wav"; break;
	    	case 16: sScore = "data/sounds/commentary/" + "204.wav"; break;
	    	case 17: sScore = "data/sounds/commentary/" + "205.wav"; break;
	    	case 18: sScore = "data/sounds/commentary/" + "337.wav"; break;
	    	case 19: sScore = "data/sounds/commentary/" + "338.wav"; break;
	    	case 20: sScore = "data/sounds/commentary/" + "206.wav"; break;
	    	case 21: sScore = "data/sounds/commentary/" + "207.wav"; break;
	    	case 22: sScore = "data/sounds/commentary/" + "208.wav"; break;
	    	case 23: sScore = "data/sounds/commentary/" + "209.wav"; break;
	    	case 24: sScore = "data/sounds/commentary/" + "210.wav"; break;
	    	case 25: sScore = "data/sounds/commentary/" + "211.wav"; break;
	    	case 26: sScore = "data/sounds/commentary/" + "212.wav"; break;
	    	case 27: sScore = "data/sounds/commentary/" + "213.wav"; break;
	    	case 28: sScore = "data/sounds/commentary/" + "214.wav"; break;
	    	case 29: sScore = "data/sounds/commentary/" + "215.wav"; break;
	    	case 30: sScore = "data/sounds/commentary/" + "216.wav"; break;
	    }                              
		return sScore;
	}
	
	/**
	 * Builds the path without an extension and then adds "a.wav" for nSide 0 and "b.wav" for any
	 * other side, e.g. score 2 on side 1 gives the 190 base with "b.wav".
	 */
	String GetWavFromScorePl( int nScore, int nSide )
    {
		String sScore = null;

		switch ( nScore )
	    {
	    	case  0: sScore = "data/sounds/commentary/" + "188"; break;
	    	case  1: sScore = "data/sounds/commentary/" + "189"; break; //jeden
	    	case  2: sScore = "data/sounds/commentary/" + "190"; break; //dwa 
	    	case  3: sScore = "data/sounds/commentary/" + "191"; break; //trzy
	    	case  4: sScore = "data/sounds/commentary/" + "192"; break; // cztery
	    	case  5: sScore = "data/sounds/commentary/" + "193"; break; // piec
	    	case  6: sScore = "data/sounds/commentary/" + "194"; break; // sześc
	    	case  7: sScore = "data/sounds/commentary/" + "195"; break; //siedem
	    	case  8: sScore = "data/sounds/commentary/" + "196"; break; //osiem 
	    	case  9: sScore = "data/sounds/commentary/" + "197"; break; //dziewiec
	    	case 10: sScore = "data/sounds/commentary/" + "198"; break; //dziesiec
	    	case 11: sScore = "data/sounds/commentary/" + "199"; break; //jedenascie
	    	case 12: sScore = "data/sounds/commentary/" + "200"; break; //dwanascie
	    	case 13: sScore = "data/sounds/commentary/" + "201"; break; //trzynascie
	    	case 14: sScore = "data/sounds/commentary/" + "202"; break;
	    	case 15: sScore = "data/sounds/commentary/" + "203"; break;
	    	case 16: sScore = "data/sounds/commentary/" + "204"; break;
	    	case 17: sScore = "data/sounds/commentary/" + "205"; break;
	    	case 18: sScore = "data/sounds/commentary/" + "206"; break; //osiemnascie
	    	case 19: sScore = "data/sounds/commentary/" + "207"; break; //dziewietnascie
	    	case 20: sScore = "data/sounds/commentary/" + "208"; break; 
	    	case 21: sScore = "data/sounds/commentary/" + "209"; break; //dwadziescia jeden
	    	case 22: sScore = "data/sounds/commentary/" + "210"; break; 
	    	case 23: sScore = "data/sounds/commentary/" + "2101"; break; 
	    	case 24: sScore = "data/sounds/commentary/" + "2102"; break; 
	    	case 25: sScore = "data/sounds/commentary/" + "211"; break; //dwadziescia piec 
	    	case 26: sScore = "data/sounds/commentary/" + "212"; break; //dwadziescia szesc
	    	case 27: sScore = "data/sounds/commentary/" + "213"; break; //dwadziescia siedem
	    	case 28: sScore = "data/sounds/commentary/" + "214"; break;
	    	case 29: sScore = "data/sounds/commentary/" + "215"; break;
	    	case 30: sScore = "data/sounds/commentary/" + "216"; break;	    	 
	    }

		if (nSide==0)
			sScore += "a.wav";
		else
			sScore += "b.wav";
			
		return sScore;
    }
 
	/**
	 * Does not set m_nCurrComment, so CanBreakComment keeps judging later comments against the
	 * previous type.
	 */
	void CommentFun()
	{
		if (IsTalking() && !CanBreakComment(_COMM_FUN,false))
			return;
		
		if ( !IsActive() )
			return;
		ClearCurrComment();
		int nScenarioNo = 0;
		// With m_bRenderPublic set all four wavs can play; otherwise Toss(2, 3) keeps indices 0
		// and 1 out.
		if (SoccerModule.m_bRenderPublic)
		    nScenarioNo = Toss(0, m_sFunGeneral.length - 1);
		else
		    nScenarioNo = Toss(2, m_sFunGeneral.length - 1);
		float fTalkTime = Say( m_sFunGeneral[nScenarioNo] );
		CallMethodIn( "StopTalking", fTalkTime );
	}

	/**
	 * Plays one fixed wav; m_nCurrComment is left as it was.
	 */
	void CommentOut()
	{
		if (IsTalking() && !CanBreakComment(_COMM_OUT,false))
			return;
		
		if ( !IsActive() )
			return;
		ClearCurrComment();
		float fTalkTime = Say( "data/sounds/commentary/" + "out.wav" );
		CallMethodIn( "StopTalking", fTalkTime );
	}


	/**
	 * nAnimalType must be a valid row of m_sFunTeam, and each row holds three wavs for Toss(0, 2).
	 */
	void CommentTeam(int nAnimalType)
	{
		if (IsTalking() && !CanBreakComment(_COMM_TEAM,false))
			return;

		if ( !IsActive() )
			return;

		ClearCurrComment();
		int nScenarioNo = Toss(0, 2);
		float fTalkTime = Say( m_sFunTeam[nAnimalType][nScenarioNo] );
		CallMethodIn( "StopTalking", fTalkTime );
	}	


	/**
	 * Index 0 is left out when no footballers are involved, since Toss then starts at 1.
	 */
	void CommentSuperAction( boolean bWithFBallers )
	{
		if (IsTalking() && !CanBreakComment(_COMM_SUPER_ACTION,false))
			return;
		
		if ( !IsActive() )
			return;
		ClearCurrComment();
		m_nCurrComment = _COMM_SUPER_ACTION;

		int nScenarioNo;
		if (!bWithFBallers)
			nScenarioNo = Toss(1, m_sSuperAction.length - 1);
		else
			nScenarioNo = Toss(0, m_sSuperAction.length - 1);
	
		float fTalkTime = Say( m_sSuperAction[nScenarioNo] );
		CallMethodIn( "StopTalking", fTalkTime );
	}

	/**
	 * Picks a random row of m_sPassChance with the passer as _VAR1 and the receiver as _VAR2 or
	 * _VAR2A, and starts the queue at once.
	 */
	void CommentPassChance( AIFootBaller cFBaller, AIFootBaller cFDest )
	{
		if (IsTalking() && !CanBreakComment(_COMM_PASS_CHANCE,false))
			return;
		
		if ( !IsActive() )
			return;

		ClearCurrComment();
		m_nCurrComment = _COMM_PASS_CHANCE;
		
		float fStartX = Math.abs( cFBaller.GetPosition().fX - GameField.cCenter.GetPosition().fX );
		float fEndX   = Math.abs( cFDest.GetPosition().fX   - GameField.cCenter.GetPosition().fX );
		
		int nScenarioNo = Toss(0,m_sPassChance.length - 1);
		if (nScenarioNo == 0)
			BuildTalkFromScenario( nScenarioNo, m_sPassChance,
				EAnimals.GetFBNameWav( cFBaller.m_nAnimalType, cFBaller.m_nNumberInTeam ), 
				EAnimals.GetFBNameWav( cFDest.m_nAnimalType,   cFDest.m_nNumberInTeam ) );
		else
			BuildTalkFromScenario( nScenarioNo, m_sPassChance, 
					EAnimals.GetFBNameWav( cFBaller.m_nAnimalType, cFBaller.m_nNumberInTeam ), 
					EAnimals.GetFBNameWav( cFDest.m_nAnimalType,   cFDest.m_nNumberInTeam )	);
		SayNextPart();
	}

	//Kto robi obrone
	void CommentDefence( AIFootBaller cGK )
	{
		// A jumping keeper gets row 3 when TossHalf(50) succeeds; otherwise a falling keeper draws
		// from rows 0 to 2 and a standing one from rows 0 to 1.
		if (IsTalking() && !CanBreakComment(_COMM_DEFENCE,false))
			return;
		
		if ( !IsActive() )
			return;

		ClearCurrComment();
		m_nCurrComment = _COMM_DEFENCE;

		int nScenarioNo = -1;
		if (cGK.m_bJumping && TossHalf(50.0f))
		  nScenarioNo = 3;
		  
		int nScope;
		
		if (cGK.m_bIsFalling)
			nScope = 2;
		else
			nScope = 1;
		
		if (nScenarioNo == -1) 
			nScenarioNo = Toss(0, nScope);

		float fTalkTime = Say( m_sDefence[nScenarioNo][0] );
		CallMethodIn( "StopTalking", fTalkTime );
	}
	
	/**
	 * Returns true when RandomFloat(100) falls below fChance, so 50 gives the line about half the
	 * time.
	 */
	boolean TossHalf( float fChance  )
    {
        float fRnd = GameObject.RandomFloat( 100 );
        if (  fRnd < fChance )
        	return true;
        else
        	return false;
    }

	/**
	 * Plays one fixed wav and does not change m_nCurrComment.
	 */
	void CommentCorner()
	{
		if (IsTalking() && !CanBreakComment(_COMM_CORNER,false))
			return;
		
		if ( !IsActive() )
			return;

		ClearCurrComment();
		float fTalkTime = Say( "data/sounds/commentary/" + "corner.wav" );
		CallMethodIn( "StopTalking", fTalkTime );
	}
	
	/**
	 * Row 0 needs no name and is played directly; other rows name the shooter through the queue,
	 * and their rows contain no _VAR2 token.
	 */
	void CommentShot( AIFootBaller cFB )	
	{
		if (IsTalking() && !CanBreakComment(_COMM_SHOT,false))
			return;
		
		if ( !IsActive() )
			return;

		ClearCurrComment();
		m_nCurrComment = _COMM_SHOT;

		int nScenarioNo = Toss( 0, m_sShot.length - 1 );
		if ( nScenarioNo == 0 )
		{
			float fTalkTime = Say( m_sShot[nScenarioNo][0] );
			CallMethodIn( "StopTalking", fTalkTime );
			return;
		}

		BuildTalkFromScenario( nScenarioNo, m_sShot, EAnimals.GetFBNameWav( cFB.m_nAnimalType, cFB.m_nNumberInTeam ),"" );
		SayNextPart();
	}


	/**
	 * m_nCurrComment is set before ClearCurrComment here, so ClearCurrComment sees _COMM_PASS
	 * rather than the previous type.
	 */
	void CommentPassAfter( AIFootBaller cFBaller, AIFootBaller cFDest )
	{
		if (IsTalking() && !CanBreakComment( _COMM_PASS, false ))
			return;
		
		if ( !IsActive() )
			return;

		m_nCurrComment = _COMM_PASS;
		ClearCurrComment();
		int nScenarioNo = Toss(0, m_sPassAfter.length - 1);
		// A pass to oneself is only logged in debug mode and ends the comment, after the old
		// speech has already been cleared.
		if (cFBaller==cFDest)
		{
			if (SoccerGame.m_bDebug)
			 Tools.CrashLogWarning("Commentator.CommentPassAfter x podaje do x" );
			return;
		}
		BuildTalkFromScenario( nScenarioNo, m_sPassAfter, 
				 EAnimals.GetFBNameWav( cFBaller.m_nAnimalType, cFBaller.m_nNumberInTeam ), 
				 EAnimals.GetFBNameWav( cFDest.m_nAnimalType,   cFDest.m_nNumberInTeam ) );
		SayNextPart();
	}


	/**
	 * With neither flag set index 0 is used.
	 */
	void CommentHead( boolean bShot, boolean bPass )
	{
		if (IsTalking() && !CanBreakComment(_COMM_HEAD,false))
			return;
		if ( !IsActive() )
			return;

		ClearCurrComment();
		m_nCurrComment = _COMM_HEAD;

		int nScenarioNo = 0;
		if (bShot)
			nScenarioNo = Toss(0, 2);
		else
			if (bPass)
				nScenarioNo = Toss(0, 1);
		float fTalkTime = Say( m_sHead[nScenarioNo] );
		CallMethodIn( "StopTalking", fTalkTime );		
	}

	void CommentFeint()
	{
		if (IsTalking() && !CanBreakComment(_COMM_FEINT,false))
			return;
		
		if ( !IsActive() )
			return;
		
		ClearCurrComment();
		m_nCurrComment = _COMM_FEINT;
		int nScenarioNo = Toss(0, m_sFeint.length - 1);
		float fTalkTime = Say( m_sFeint[nScenarioNo] );
		CallMethodIn( "StopTalking", fTalkTime );
	}


	/**
	 * For a defensive take, half of the calls say row 0 of m_sTakeBall alone and end there.
	 */
	void CommentTakeBall( AIFootBaller cFBaller, AIFootBaller cOpp, boolean bSlide, boolean bDefence )
	{
		if (IsTalking() && !CanBreakComment(_COMM_TAKE_BALL,false))
			return;
		if ( !IsActive() )
			return;

		ClearCurrComment();
		m_nCurrComment = _COMM_TAKE_BALL;

		if (bDefence)
		{
			if (TossHalf(50))
			{
				float fTalkTime = Say( m_sTakeBall[0][0] );
				CallMethodIn( "StopTalking", fTalkTime );
				return;
			}
		}


		int nScenarioNo = 0;
		// A slide uses its own two-row table; both tables get the player taking the ball as the
		// first name and the opponent as the second.
		if ( bSlide )
		{
			nScenarioNo = Toss( 0, m_sTakeBallWSlide.length - 1 );
			BuildTalkFromScenario(nScenarioNo, m_sTakeBallWSlide, 
				EAnimals.GetFBNameWav( cFBaller.m_nAnimalType, cFBaller.m_nNumberInTeam ), 
				EAnimals.GetFBNameWav( cOpp.m_nAnimalType, cOpp.m_nNumberInTeam ) );
		}

		else
		{
			nScenarioNo = Toss( 0, m_sTakeBall.length - 1 );
			BuildTalkFromScenario(nScenarioNo, m_sTakeBall, 
					EAnimals.GetFBNameWav( cFBaller.m_nAnimalType, cFBaller.m_nNumberInTeam ), 
					EAnimals.GetFBNameWav( cOpp.m_nAnimalType, cOpp.m_nNumberInTeam ) );
		}				
		SayNextPart();
	}


	/**
	 * The team-specific wav in EAnimals.m_sTeamMissWav is one extra outcome beside the general
	 * missed-shot wavs.
	 */
	void CommentMissedShot(int nAnimalType)
	{
		if (IsTalking() && !CanBreakComment(_COMM_MISSED_SHOT,false))
			return;

		if ( !IsActive() )
			return;

		ClearCurrComment();
		m_nCurrComment = _COMM_MISSED_SHOT;

		// Example: with nine wavs Toss(0, 9) can return 9, which selects the team-specific wav
		// instead of an index into m_sMissedShot.
		int nScenarioNo = Toss(0, m_sMissedShot.length);
		float  fTalkTime;
		if (nScenarioNo==m_sMissedShot.length)
			fTalkTime = Say( EAnimals.m_sTeamMissWav[nAnimalType] );
		else
			fTalkTime = Say( m_sMissedShot[nScenarioNo] );

		CallMethodIn( "StopTalking", fTalkTime );		
	}


	/**
	 * The falling and non-falling cases use separate tables, each drawn over its full length.
	 */
	void CommentReactBallTaken(boolean  bFalling)
	{
		if (IsTalking() && !CanBreakComment(_COMM_REACT_BALL_TAKEN,false))
			return;

		if ( !IsActive() )
			return;

		ClearCurrComment();
		m_nCurrComment = _COMM_REACT_BALL_TAKEN;

		int nScenarioNo;
		float fTalkTime = 0.0f;
		if (!bFalling)
		{
			nScenarioNo = Toss(0, m_sReactBallTaken.length - 1);
			fTalkTime = Say( m_sReactBallTaken[nScenarioNo] );
		}else
		{
			nScenarioNo = Toss(0, m_sReactBallTakenWFall.length - 1);
			fTalkTime = Say( m_sReactBallTakenWFall[nScenarioNo] );
		}
				


		CallMethodIn( "StopTalking", fTalkTime );
	}

	/**
	 * Decides whether a new comment may cut off the speech in progress, based on the new type and
	 * m_nCurrComment. Example: a shot may cut a pass, but a pass may not cut a shot.
	 */
	boolean  CanBreakComment( int nNewComment, boolean bCritical )
	{
		// Critical comments, which are goals in this class, always win.
		if ( bCritical )
			return true;

		// Taking the ball, or reacting to its loss, may cut a feint or a pass comment.
		if (((nNewComment == _COMM_TAKE_BALL) || (nNewComment == _COMM_REACT_BALL_TAKEN))
			&& ((m_nCurrComment == _COMM_FEINT) || ( m_nCurrComment == _COMM_PASS) ) )
			return true;

		if (nNewComment == _COMM_SHOT)
		{
			if ( ( m_nCurrComment == _COMM_PASS ) || ( m_nCurrComment == _COMM_FEINT ))
				return true;
		}

		// Defence, missed shot and out may cut a shot comment; out may also cut a pass, as checked
		// below.
		if ((nNewComment ==_COMM_DEFENCE) || (nNewComment == _COMM_MISSED_SHOT) || (nNewComment==_COMM_OUT))
		{
			if (  m_nCurrComment == _COMM_SHOT )
				return true;
		}
		
		if ((nNewComment ==_COMM_OUT) && (m_nCurrComment == _COMM_PASS) )
			return true;

		return false;
	}

	/**
	 * Must run before each new comment: it silences the current one and, when that one was a goal,
	 * also cancels the pending score line.
	 */
	void ClearCurrComment()
	{
        DisableCallMethod( "StopTalking" );

        // StopTalking also calls Hide, and the Say call that follows calls Show again, so the mesh
        // slides out and back in.
        StopTalking();

		switch ( m_nCurrComment )
		{
			case _COMM_GOAL:
			{
				DisableCallMethod( "CommentGoalAddition" );
			}
			break;	
		}
	}

	/**
	 * Chooses the closing lines by how the match ended and speaks them through the queue at once.
	 */
	void CommentMatchEnd()
	{
		if (!IsActive())
			return;
		StopTalking();
		ClearCurrComment();
		MatchData cData = Match.m_cMatchData;
		String[][] sScenarios = null;
		String	   sTeam	  = null;

		int nScenario = -1;	
		

		// Multiplayer games and draws use neutral lines: one set when any goal was scored and
		// another for a 0-0 match; no team is named.
		if ( (CoreLogic.m_bMultiplayer) || (cData.IsDraw()))
		{
			if (cData.m_nGoalsGuest+cData.m_nGoalsHost > 0)
				sScenarios = m_sMatchEndNeutralGood;
			else
				sScenarios = m_sMatchEndNeutralBad;
		}else
		{
			// The player's animal type, taken from player 1's team, decides both win or loss and
			// the team name spoken.
			int nPlayerAnimal = SoccerModule.m_cMatch.GetTeam( SoccerModule.m_cMatch.m_nPlayer1Team ).m_nAnimalType;
			if (cData.IsWinner(nPlayerAnimal))
			{
				sScenarios =  m_sMatchEndWin;
				sTeam = EAnimals.GetTeamNameWav( nPlayerAnimal );
				// Outside championships Toss starts at 2, so rows 0 and 1 of m_sMatchEndWin are
				// heard only in championships.
				if (CoreLogic.m_bChampionships)
					nScenario = Toss( 0, sScenarios.length - 1 );
				else
					nScenario = Toss( 2,sScenarios.length - 1 );
			}else
			{
				sScenarios = m_sMatchEndLoose;
				sTeam = EAnimals.GetTeamNameWav( nPlayerAnimal );				
			}
		}
		
		// Losses, and the neutral cases, fall through here and draw from the whole table.
		if (nScenario == -1) 
			nScenario = Toss( 0, sScenarios.length - 1 );
		// Only _VAR1 occurs in the end tables, so the null second name is never used.
		BuildTalkFromScenario( nScenario, sScenarios, sTeam, null );
		SayNextPart();		
	}

	final static String m_sMatchEndNeutralGood[][] =
	{ 
		{ "data/sounds/commentary/" + "161.wav" },
		{ "data/sounds/commentary/" + "163.wav" },
	};

	final static String m_sMatchEndNeutralBad[][] =
		{ 
			{ "data/sounds/commentary/" + "172.wav" },
			{ "data/sounds/commentary/" + "173.wav" },
			{ "data/sounds/commentary/" + "174.wav" },
		};

	/**
	 * Rows 0 and 4 put the player's team name before or after the fixed wav.
	 */
	final static String m_sMatchEndWin[][] =
	{  	{ _VAR1, "data/sounds/commentary/" + "165.wav" },
		{ "data/sounds/commentary/" + "166.wav" },
		{ "data/sounds/commentary/" + "158.wav" },
        { "data/sounds/commentary/" + "160.wav" },
		{ "data/sounds/commentary/" + "162.wav",  _VAR1 },
		{ "data/sounds/commentary/" + "163.wav" }        
	};
	
	/**
	 * Row 6 names the player's team between two fixed parts; the other rows need no name.
	 */
	final static String m_sMatchEndLoose[][] =
	{
		{ "data/sounds/commentary/" + "169.wav" },
		{ "data/sounds/commentary/" + "171.wav" },
		{ "data/sounds/commentary/" + "172.wav" },
		{ "data/sounds/commentary/" + "173.wav" },
		{ "data/sounds/commentary/" + "174.wav" },
		{ "data/sounds/commentary/" + "168.wav" },
		{ "data/sounds/commentary/" + "175a.wav", _VAR1, "data/sounds/commentary/" + "175b.wav" }
	};

}
