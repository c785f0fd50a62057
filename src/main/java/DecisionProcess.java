/*
 * Chooses the next goal for one footballer and starts that goal's action. Run filters the AI
 * system's pattern goals against the footballer's events and state into m_vPossibleGoals. It then
 * has each candidate compute its weight m_fZ, turns the weights into probabilities over their
 * total m_fEntireZ, and picks one at random in proportion to its weight. A picked goal that passes
 * SelectionConfirm becomes the footballer's decision-context goal, and PerfomAction gives it a
 * fresh action and enters it. Static profile ids time the identify, estimate and perform steps.
 */
import java.util.Vector;

public class DecisionProcess
{
  AISystem m_cAISystem=null;
  Strategy m_cStrategy=null;  
  AIFootBaller m_cAIFootBaller=null;
  Vector m_vPossibleGoals=null;
  /**
   * Sum of m_fZ over the possible goals, set by ProbabilityEstimate. SelectGoal draws its random
   * number against it, and Run stops before selecting when it is 0.
   */
  float m_fEntireZ=0.0f;
  /**
   * Goal picked by the last SelectGoal. Run installs it only if SelectionConfirm accepts it.
   */
  Goal m_cNewGoal=null;
  /**
   * Profiling ids are static, so every instance shares them. The constructor registers the
   * identify, estimate and perform counters whenever PROFILE_Proces is 0.
   */
  static int PROFILE_Proces=0;
  static int PROFILE_Run=0;
  static int PROFILE_Identify=0;
  static int PROFILE_Estimate=0;
  static int PROFILE_PerformAction=0;

  /**
   * Must run after Run has stored the chosen goal in the decision context, because every step
   * reads that goal.
   */
  void PerfomAction()
  {
    // Builds a new Action of the same runtime class as the goal's current action, by class name
    // through ActionFactory, then copies the atomic flag and name so it behaves like the template
    // but is bound to this footballer.
    Action cAction=ActionFactory.CreateAction(m_cAIFootBaller.m_cDecContext.m_cGoal.m_cAction.getClass().getName());
    cAction.m_cAIFootBaller=m_cAIFootBaller;
    cAction.m_bAtomic=m_cAIFootBaller.m_cDecContext.m_cGoal.m_cAction.m_bAtomic;
    cAction.m_sName=m_cAIFootBaller.m_cDecContext.m_cGoal.m_cAction.m_sName;
    m_cAIFootBaller.m_cDecContext.m_cGoal.m_cAction=cAction;
    // InitTest comes after the new action is installed, and Enter comes last, so the goal is
    // initialised against the action that actually runs.
    m_cAIFootBaller.m_cDecContext.m_cGoal.InitTest(m_cAIFootBaller);
    cAction.Enter();
  }


  /**
   * Stores the goal GoalFactory builds from the pattern, not the pattern entry from
   * m_cAISystem.m_vGoals itself. Later steps write m_fZ and m_fProbability onto these stored
   * entries.
   */
  void AddGoal(Goal cPatternGoal)
  {
    Goal cGoal=GoalFactory.CreateGoal(cPatternGoal);
    m_vPossibleGoals.addElement(cGoal);
  }

  /**
   * Takes the strategy from the AI system rather than from the footballer, and starts with an
   * empty candidate list.
   */
  DecisionProcess(AIFootBaller cAIFootBaller,AISystem cAI)
  {
    m_cAISystem=cAI;
    m_cStrategy=cAI.m_cStrategy;
    m_cAIFootBaller=cAIFootBaller;
    m_vPossibleGoals=new Vector();  
    if (PROFILE_Proces==0)
    {
      PROFILE_Identify=SoccerGame.GetSoccerModule().ProfileAdd("DecProcess","Identify");
      PROFILE_Estimate=SoccerGame.GetSoccerModule().ProfileAdd("DecProcess","Estimate");
      PROFILE_PerformAction=SoccerGame.GetSoccerModule().ProfileAdd("DecProcess","PerformAction");
    }    
    SoccerGame.IncDecProc();
  }

  /**
   * Each pattern goal starts as possible, and its case clears the flag when the triggering event
   * or state is absent. RESTORE_DISTANCE and any id without a case are never added.
   */
  void GoalsIdentify()
  {
    int i;
    int nSize=m_cAISystem.m_vGoals.size();
    for (i=0;i<nSize;i++)
    {
      Goal cPatternGoal=(Goal) m_cAISystem.m_vGoals.elementAt(i);
      boolean bPossible=true;

      // keep only the pattern goals that fit the footballer's current events
      switch (cPatternGoal.m_nId)
      {
        case Goal.RESTORE_DISTANCE:bPossible=false;break;
        case Goal.VALID_POS:if ( !m_cAIFootBaller.HasEvent(Event.EVENT_VALID_POS)) bPossible=false;break;
        case Goal.GO_TO_BALL:if ( !m_cAIFootBaller.HasEvent(Event.EVENT_BALL_TO_CATCH)) bPossible=false;break;
        case Goal.BACK_INSIDE: if ( !m_cAIFootBaller.HasEvent(Event.EVENT_OUTSIDE)) bPossible=false;break;
        // Only a non-goalkeeper, non-referee with a valid-position event qualifies. It is then
        // dropped when its team has possession and m_nType is 0, when the team lacks possession
        // and m_nType is 1, or when the match has no ball possessor.
        case Goal.LOOKING:
          if ( m_cAIFootBaller.HasEvent(Event.EVENT_VALID_POS) &&  (!m_cAIFootBaller.IsGoalKeeper()) && (!m_cAIFootBaller.IsReferee()) )
          {
            if (!m_cAIFootBaller.IsReferee())
            {
              if (m_cAIFootBaller.m_cTeam.IsPossesor() && m_cAIFootBaller.m_nType==0) bPossible=false;
              if (!m_cAIFootBaller.m_cTeam.IsPossesor() && m_cAIFootBaller.m_nType==1) bPossible=false;
              if (!SoccerModule.m_cMatch.IsBallPossesor()) bPossible=false;
            }
          }
          else
            bPossible=false;
        break;
        // Needs the ball, plus at least one trigger: a pass chance, a get-ball event, or a
        // distance event for a footballer who is not user controlled.
        case Goal.PASS:
          if (!m_cAIFootBaller.HasEvent(Event.EVENT_PASS_CHANCE) && !m_cAIFootBaller.HasEvent(Event.EVENT_GET_BALL) && 
                ( !m_cAIFootBaller.HasEvent(Event.EVENT_DISTANCE) || m_cAIFootBaller.IsUserControled() ) )
            bPossible=false;
          if (!m_cAIFootBaller.HasBall()) bPossible=false;
         break;
        case Goal.FORWARD:
          if ( m_cAIFootBaller.HasEvent(Event.EVENT_GET_BALL) && (!m_cAIFootBaller.IsGoalKeeper()) )
            bPossible=true;
          else 
            bPossible=false;
          break;
        case Goal.SHOT: 
          if (!m_cAIFootBaller.HasEvent(Event.EVENT_SHOT_CHANCE) ) bPossible=false;
          // This runs after the shot-chance test, so it can restore a goal that test removed. With
          // the get-ball event and an opportunity of 0.8 against a threshold of 0.5, SHOT stays
          // possible even without a shot chance.
          if (m_cAIFootBaller.HasEvent(Event.EVENT_GET_BALL) && (m_cAIFootBaller.m_cDecContext.m_cSituation.m_fOpportunity>m_cStrategy.m_fShotOpportunity)) bPossible=true;
          break;          
        case Goal.GO_TO_OPPONENT:
          if (!m_cAIFootBaller.HasEvent(Event.EVENT_OPPONENT_GET_BALL))
            bPossible=false;
          break;
        case Goal.TAKE_BALL:
        {
          // Tests the id of the decision context's current event, not the event set that HasEvent
          // checks.
          if (m_cAIFootBaller.m_cDecContext.m_cEvent.m_nId!=Event.EVENT_ACTIVE_DISTANCE)
          {
            bPossible=false;
            break;
          }
          if (m_cAIFootBaller.HasBall())
            bPossible=false;
          // The context object is cast to AIFootBaller and may be null, so both following checks
          // guard it.
          AIFootBaller cOpponent=(AIFootBaller) m_cAIFootBaller.m_cDecContext.m_cObject;
          // A super-feinting opponent who is not heading toward this footballer's position cannot
          // be tackled.
          if (cOpponent!=null && cOpponent.IsSuperFeint() && !cOpponent.m_cStrategy.IsForwardToPos(cOpponent,m_cAIFootBaller.GetPosition()) ) bPossible=false;
          if (cOpponent!=null && !m_cAIFootBaller.m_cStrategy.CanTakeBall(m_cAIFootBaller,cOpponent))
            bPossible=false;
        }
        break;

        case Goal.REACT_BALL_TAKEN:
          if ( m_cAIFootBaller.m_cDecContext.m_cEvent.m_nId!=Event.EVENT_BALL_TAKEN)
            bPossible=false;
        break;
				case Goal.GO_TO_FEINT:
          if (!m_cAIFootBaller.HasBall())
            bPossible=false;
          if ( !m_cAIFootBaller.HasEvent(Event.EVENT_DISTANCE))
          {
            bPossible=false;
            break;
          } 
          // Without a super feint, the opponent in the context must lie forward of the footballer
          // and must not be a goalkeeper. An END_FEINT goal still unreached also blocks a new
          // approach.
          if (!m_cAIFootBaller.IsSuperFeint())
          {
            if (!m_cAIFootBaller.m_cStrategy.IsForwardToPos(m_cAIFootBaller,((AIFootBaller)m_cAIFootBaller.m_cDecContext.m_cObject).GetPosition()) || ((AIFootBaller)m_cAIFootBaller.m_cDecContext.m_cObject).IsGoalKeeper())
              bPossible=false;
            if (m_cAIFootBaller.HasGoal(Goal.END_FEINT) && m_cAIFootBaller.GoalUnreached()) bPossible=false;
          }            
        break;
        case Goal.FEINT:
          if ( !m_cAIFootBaller.HasEvent(Event.EVENT_ACTIVE_DISTANCE))
          {
            bPossible=false;
            break;
          }
          // A feint already running against the context opponent keeps FEINT possible.
          if ( m_cAIFootBaller.IsDoingFeint((AIFootBaller)m_cAIFootBaller.m_cDecContext.m_cObject))
          {
            bPossible=true;
            break;
          }
          // Any other feint by a user-controlled footballer without focus is cancelled here. The
          // footballer returns to the "Stanie" activity, loses team focus, and has its movement,
          // feint and fight reset, even though FEINT itself is still rejected.
          if (m_cAIFootBaller.IsUserControled() && !m_cAIFootBaller.HasFocus() && m_cAIFootBaller.IsDoingFeint())
          {
            m_cAIFootBaller.ChangeActivity("Stanie");
            m_cAIFootBaller.m_cTeam.SetFocus(m_cAIFootBaller,false);
            m_cAIFootBaller.UpdateMovement();
            m_cAIFootBaller.ResetFeint();
            m_cAIFootBaller.ResetFight();
          }            
          bPossible=false;
        break;
        case Goal.END_FEINT:
          if ( m_cAIFootBaller.HasEvent(Event.EVENT_END_FEINT))
            bPossible=true;
          else 
            bPossible=false;
          break;
        case Goal.GO_TO_BEST: if ( !m_cAIFootBaller.HasEvent(Event.EVENT_BEST_POS) )
                               bPossible=false;
                             break;
				case Goal.DEFENCE: if (!m_cAIFootBaller.HasEvent(Event.EVENT_SHOT)) bPossible=false;
                            break;
				case Goal.RECEIVE_BALL: if (!m_cAIFootBaller.HasEvent(Event.EVENT_BALL_TO_RECEIVE)) bPossible=false;
                  if (m_cAIFootBaller.IsReferee()) bPossible=false;
                            break;
				case Goal.AVOID_CROWD: if (!m_cAIFootBaller.HasEvent(Event.EVENT_CROWD)) bPossible=false;
                            break;
				case Goal.STABILIZATION: if (!m_cAIFootBaller.HasEvent(Event.EVENT_STABILIZATION)) bPossible=false;
                            break;
				case Goal.AVOID_COLLISION: if (!m_cAIFootBaller.HasEvent(Event.EVENT_COLLISION)) bPossible=false;
                             break;
				case Goal.GO_TO_SPECIAL_BALL: if (!m_cAIFootBaller.HasEvent(Event.EVENT_POS_TO_REACHED)) bPossible=false;
                             break;
				case Goal.SPECIAL_BALL: if (!m_cAIFootBaller.HasEvent(Event.EVENT_SPECIAL_BALL)) bPossible=false;
                          break;
				case Goal.SIGN_REFEREE: if (!m_cAIFootBaller.HasEvent(Event.EVENT_SIGN_REFEREE)) bPossible=false;
                          break;
				case Goal.FREE_TIME: if (!m_cAIFootBaller.HasEvent(Event.EVENT_FREE_TIME)) bPossible=false;
                          break;
				case Goal.KICK: if (!m_cAIFootBaller.HasEvent(Event.EVENT_KICK)) bPossible=false;
                          break;
        case Goal.BEND: if (!m_cAIFootBaller.HasEvent(Event.EVENT_BEND)) bPossible=false;
                          break;

        default:bPossible=false;break;  
      }
      if (bPossible) 
      {
        AddGoal(cPatternGoal);
      }
     }    
  };
                                    
	/**
	 * Runs one decision in order: identify, weight, normalise, select, confirm, perform. It
	 * returns without changing the current goal when no goal qualifies or all weights are 0.
	 */
	void Run()
  {
    SoccerGame.GetSoccerModule().ProfileBegin(PROFILE_Identify);
    GoalsIdentify();
    SoccerGame.GetSoccerModule().ProfileEnd(PROFILE_Identify);

    if (m_vPossibleGoals.size()==0)  return; //error - don't have any possible goals

    if (AISystem.Condition(m_cAIFootBaller))
      GameObject.Log(m_cAIFootBaller+" Dec: "+m_cAIFootBaller.m_cDecContext.m_cEvent.m_nId);

    // Weights must exist before ProbabilityEstimate sums them, so this call stays ahead of it.
    GoalsEfficacyEstimate(m_cAIFootBaller);
    SoccerGame.GetSoccerModule().ProfileBegin(PROFILE_Estimate);
    ProbabilityEstimate();
    SoccerGame.GetSoccerModule().ProfileEnd(PROFILE_Estimate);
    
    if (m_fEntireZ==0) return;
    SelectGoal();
    if (m_cAIFootBaller.HasEvent(Event.EVENT_PASS_CHANCE) && m_cNewGoal.m_nId!=Goal.PASS) 
      SoccerGame.game.GetCommentator().CommentPassChanceReject();
    if (m_cNewGoal!=null && m_cNewGoal.SelectionConfirm())
    {
     
      m_cAIFootBaller.m_cDecContext.m_cGoal=m_cNewGoal;
      SoccerGame.GetSoccerModule().ProfileBegin(PROFILE_PerformAction);
      PerfomAction();
      SoccerGame.GetSoccerModule().ProfileEnd(PROFILE_PerformAction);
    }  
  }

  /**
   * PrepareFactors runs before CalculateZ for each goal, which leaves the result in m_fZ.
   */
  void GoalsEfficacyEstimate(AIFootBaller cFBaller)
  {
    Goal cGoal;
    int i;
    int nSize=m_vPossibleGoals.size();
    for (i=0;i<nSize;i++)
    {
      cGoal=(Goal) m_vPossibleGoals.elementAt(i);
      cGoal.PrepareFactors(cFBaller);
      cGoal.CalculateZ(cFBaller); 
    }
  }


  /**
   * Z values 2, 1 and 1 give m_fEntireZ 4 and probabilities 0.5, 0.25 and 0.25. A zero total
   * returns early, which avoids division by zero.
   */
  void ProbabilityEstimate()
  {
    Goal cGoal;
    int i;
    m_fEntireZ=0.0f;
    int nSize=m_vPossibleGoals.size();
    for (i=0;i<nSize;i++)
    {
      cGoal=(Goal) m_vPossibleGoals.elementAt(i);
      m_fEntireZ+=cGoal.m_fZ;
    }
    if (m_fEntireZ==0) return; //error - everything is 0
    for (i=0;i<nSize;i++)
    {
      cGoal=(Goal) m_vPossibleGoals.elementAt(i);
      cGoal.m_fProbability=cGoal.m_fZ/m_fEntireZ;
      if (AISystem.Condition(m_cAIFootBaller))
        GameObject.Log("[ Goal "+cGoal.m_nId+" : "+cGoal.m_fZ+" ]");
    }
  }

  void ShowGoals()
  {
    Goal cGoal;
    int i;
    int nSize=m_vPossibleGoals.size();
    for (i=0;i<nSize;i++)
    {
      	cGoal=(Goal) m_vPossibleGoals.elementAt(i);
    }
  }


  void RemoveAllGoals()
  {
    m_vPossibleGoals.removeAllElements();
  }

  /**
   * Deletes the AI system, strategy and selected goal this process references, clears the
   * candidate list, and nulls the references.
   */
  void delete()
  {
    if (m_cAISystem!=null) m_cAISystem.delete();
    m_cAISystem=null;
    if (m_cStrategy!=null) m_cStrategy.delete();
    m_cStrategy=null;
    m_cAIFootBaller=null;
    RemoveAllGoals();
    if (m_cNewGoal!=null) m_cNewGoal.delete();
    m_cNewGoal=null;
  }

  /**
   * Roulette-wheel choice by accumulated weight. With Z values 2, 1 and 1 and a draw of 2.5, the
   * running sum goes 2 then 3, so the second goal is taken. A draw exactly on a boundary such as 2
   * selects the earlier goal.
   */
  void SelectGoal()
  {
    float fSum=0.0f;
    int i;
    float fRnd=GameObject.RandomFloat(m_fEntireZ);
    Goal cSelGoal=null;
    Goal cGoal;
    int nSize=m_vPossibleGoals.size();
    for (i=0;i<nSize;i++)
    {
      cGoal=(Goal) m_vPossibleGoals.elementAt(i);
      fSum+=cGoal.m_fZ;
      if (fRnd<=fSum)
      {
        cSelGoal=cGoal;
        break;
      }
    }
    cSelGoal.Desc();
    if (AISystem.Condition(m_cAIFootBaller))
    {
      GameObject.Log(" -> Selection: Goal "+cSelGoal.m_nId); GameObject.LogLine("");
    }
    m_cNewGoal=cSelGoal;
  }
  
}
