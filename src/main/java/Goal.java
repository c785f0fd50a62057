/**
 * Holds the base decision goal for an AI footballer. Its score m_fZ is a weighted sum of five
 * factors (m_fP, m_fB, m_fS, m_fSN, m_fD), with a separate weight set per field zone. Load fills
 * the weights and an optional Action from a parsed keyword tree. PrepareFactors sets m_fD and
 * m_fS, and CalculateZ then combines the factors with the weights for the player's current zone.
 * InitTest stamps the start time, and delete releases the action. Hooks such as GoalTest,
 * ActionAfterReached and IsChanceToReach have defaults here that subclasses replace.
 */
public class Goal
{

  /**
   * Goal type identifiers: NO_GOAL (-1) is the default for m_nId, and the rest run from 0 to 28
   * without gaps.
   */
  static final int NO_GOAL = -1;
  static final int RESTORE_DISTANCE = 0;
  static final int STOP = 1;
  static final int VALID_POS = 2;
  static final int GO_TO_BALL = 3;
  static final int BACK_INSIDE = 4;
  static final int LOOKING = 5;
  static final int PASS = 6;
  static final int FORWARD = 7;
  static final int SHOT = 8;
  static final int GO_TO_OPPONENT = 9;
  static final int TAKE_BALL = 10;
  static final int REACT_BALL_TAKEN = 11;
  static final int GO_TO_FEINT = 12;
  static final int FEINT = 13;
  static final int END_FEINT = 14;
  static final int REACT = 15;
  static final int GO_TO_BEST = 16;
  static final int DEFENCE = 17;
  static final int RECEIVE_BALL = 18;
  static final int AVOID_CROWD = 19;
  static final int STABILIZATION = 20;
  static final int AVOID_COLLISION = 21;
  static final int GO_TO_SPECIAL_BALL = 22;
  static final int SPECIAL_BALL = 23;
  static final int RECEIVE_BALL_REFEREE = 24;
  static final int SIGN_REFEREE = 25;
  static final int FREE_TIME = 26;
  static final int KICK = 27;
  static final int BEND = 28;




  /**
   * Game time recorded by InitTest; subclasses measure elapsed time against it, as
   * GoalAvoidCollision does for its 3-second limit.
   */
  float m_fTime = 0.f;
  int m_nId = NO_GOAL;
  /**
   * Score written only by CalculateZ; it keeps its old value when the zone matches no case.
   */
  float m_fZ = 0.f;

  boolean m_bReached = false;
  /**
   * Set by InitTest; subclass GoalTest methods report false until it is true.
   */
  boolean m_bInited = false;

  float m_fProbability = 0.f;
  /**
   * Factor values multiplied by the zone weights in CalculateZ; only m_fD and m_fS are set by
   * PrepareFactors here.
   */
  float m_fP = 0.f;
  float m_fB = 0.f;
  float m_fS = 0.f;
  float m_fSN = 0.f;
  float m_fD = 0.f;

  /**
   * Per-zone weights, one triple per factor, all zero until Load reads a matching key.
   */
  float m_f_pP_defense = 0.f;
  float m_f_pP_center = 0.f;
  float m_f_pP_attack = 0.f;

  float m_f_pB_defense = 0.f;
  float m_f_pB_center = 0.f;
  float m_f_pB_attack = 0.f;

  float m_f_pS_defense = 0.f;
  float m_f_pS_center = 0.f;
  float m_f_pS_attack = 0.f;

  float m_f_pSN_defense = 0.f;
  float m_f_pSN_center = 0.f;
  float m_f_pSN_attack = 0.f;

  //goal distance
  float m_f_pD_defense = 0.f;
  float m_f_pD_center = 0.f;
  float m_f_pD_attack = 0.f;


  /**
   * Created by Load from an "Action" key and released by delete.
   */
  Action m_cAction = null;

  /**
   * Reported by CanBeBreak; GoalAvoidCollision clears it in its constructor.
   */
  boolean m_bCanBreak = true;
  boolean m_bFight = false;

  /**
   * Picks the weight triple for the player's zone and sums weight times factor. For example, in
   * the center zone with pP_center 0.5, m_fP 0.4, pD_center 1, m_fD 0.3 and other weights zero,
   * m_fZ = 0.2 + 0.3 = 0.5. A zone outside the listed cases leaves m_fZ unchanged.
   */
  public void CalculateZ(AIFootBaller cFBaller)
  {
    // zone: 0, 3, 4 - defence; 1 - center; 2 - attack
    switch(cFBaller.GetZone())
    {
      // Both side out zones use the defence weights.
      case GameField._ZONE_DEFENSE: case GameField._ZONE_OUT_LEFT: case GameField._ZONE_OUT_RIGHT:
        {

          m_fZ = m_f_pP_defense * m_fP
          + m_f_pB_defense * m_fB
          + m_f_pS_defense * m_fS
          + m_f_pSN_defense * m_fSN
          + m_f_pD_defense * m_fD
          ;
        } break;
      case GameField._ZONE_CENTER: 
        {
          m_fZ = m_f_pP_center * m_fP
          + m_f_pB_center * m_fB
          + m_f_pS_center * m_fS
          + m_f_pSN_center * m_fSN
          + m_f_pD_center * m_fD
          ;
        }
        break;
      case GameField._ZONE_ATTACK: 
        {
          m_fZ = m_f_pP_attack * m_fP
          + m_f_pB_attack * m_fB
          + m_f_pS_attack * m_fS
          + m_f_pSN_attack * m_fSN
          + m_f_pD_attack * m_fD
          ;
        }
        break;
    }
  }

  public void InitTest(AIFootBaller cFBaller)
  {
    m_fTime = SoccerGame.GetSoccerModule().GetTime();
    m_bInited = true;
  }


  public boolean TheSameEvent(AIFootBaller cFBaller)
  {
    return true;
  }

  /**
   * Every subclass constructor runs this, so SoccerGame.IncGoal is called once per goal instance.
   */
  Goal()
  {
    SoccerGame.IncGoal();
  }

  void Load( ParseKeyword key )
  {
    // Children are read in file order, and each key is tested separately, so a later key
    // overwrites an earlier one. For example, "pP 0.3" followed by "pP_attack 0.8" gives defense
    // and center 0.3 and attack 0.8, but the reverse order sets all three to 0.3.
    for ( ParseKeyword paramKey = key.GetChild(); paramKey != null; paramKey = paramKey.GetNext() )
    {

      if ( paramKey.Equals( "Action" ) )
      {
        String sActionClassName = paramKey.GetSParam( 0 );
        // A second parameter of 0 marks the action non-atomic; any other value marks it atomic.
        int nAtomic = paramKey.GetIParam( 1 );
        m_cAction = ActionFactory.CreateAction( sActionClassName );
        if ( nAtomic == 0 )
          m_cAction.m_bAtomic = false;
        else
          m_cAction.m_bAtomic = true;


      }

      if ( paramKey.Equals( "pP" ) )
      {
        GameObject.LogLine( "          --pP" );
        float f_pP = paramKey.GetFParam( 0 );
        // The plain key sets all three zones at once; a zone-specific key that comes after it can
        // refine one zone.
        m_f_pP_defense = m_f_pP_center = m_f_pP_attack = f_pP;
      }
      if ( paramKey.Equals( "pP_defense" ) )
      {
        GameObject.LogLine( "          --pP_defense" );
        m_f_pP_defense = paramKey.GetFParam( 0 );
      }
      if ( paramKey.Equals( "pP_center" ) )
      {
        GameObject.LogLine( "          --pP_center" );
        m_f_pP_center = paramKey.GetFParam( 0 );
      }
      if ( paramKey.Equals( "pP_attack" ) )
      {
        GameObject.LogLine( "          --pP_attack" );
        m_f_pP_attack = paramKey.GetFParam( 0 );
      }

      if ( paramKey.Equals( "pB" ) )
      {
        float f_pB = paramKey.GetFParam( 0 );
        m_f_pB_defense = m_f_pB_center = m_f_pB_attack = f_pB;
      }
      if ( paramKey.Equals( "pB_defense" ) )
      {
        GameObject.LogLine( "          --pP_defense" );
        m_f_pB_defense = paramKey.GetFParam( 0 );
      }
      if ( paramKey.Equals( "pB_center" ) )
      {
        GameObject.LogLine( "          --pP_center" );
        m_f_pB_center = paramKey.GetFParam( 0 );
      }
      if ( paramKey.Equals( "pB_attack" ) )
      {
        GameObject.LogLine( "          --pP_attack" );
        m_f_pB_attack = paramKey.GetFParam( 0 );
      }

      if ( paramKey.Equals( "pS" ) )
      {
        float f_pS = paramKey.GetFParam( 0 );
        m_f_pS_defense = m_f_pS_center = m_f_pS_attack = f_pS;
      }
      if ( paramKey.Equals( "pS_defense" ) )
      {
        GameObject.LogLine( "          --pP_defense" );
        m_f_pS_defense = paramKey.GetFParam( 0 );
      }
      if ( paramKey.Equals( "pS_center" ) )
      {
        GameObject.LogLine( "          --pP_center" );
        m_f_pS_center = paramKey.GetFParam( 0 );
      }
      if ( paramKey.Equals( "pS_attack" ) )
      {
        GameObject.LogLine( "          --pP_attack" );
        m_f_pS_attack = paramKey.GetFParam( 0 );
      }

      if ( paramKey.Equals( "pSN" ) )
      {
        float f_pSN = paramKey.GetFParam( 0 );
        m_f_pSN_defense = m_f_pSN_center = m_f_pSN_attack = f_pSN;
      }
      if ( paramKey.Equals( "pSN_defense" ) )
      {
        GameObject.LogLine( "          --pP_defense" );
        m_f_pSN_defense = paramKey.GetFParam( 0 );
      }
      if ( paramKey.Equals( "pSN_center" ) )
      {
        GameObject.LogLine( "          --pP_center" );
        m_f_pSN_center = paramKey.GetFParam( 0 );
      }
      if ( paramKey.Equals( "pSN_attack" ) )
      {
        GameObject.LogLine( "          --pP_attack" );
        m_f_pSN_attack = paramKey.GetFParam( 0 );
      }

      if ( paramKey.Equals( "pD" ) )
      {
        float f_pD = paramKey.GetFParam( 0 );
        m_f_pD_defense = m_f_pD_center = m_f_pD_attack = f_pD;
      }
      if ( paramKey.Equals( "pD_defense" ) )
      {
        GameObject.LogLine( "          --pP_defense" );
        m_f_pD_defense = paramKey.GetFParam( 0 );
      }
      if ( paramKey.Equals( "pD_center" ) )
      {
        GameObject.LogLine( "          --pP_center" );
        m_f_pD_center = paramKey.GetFParam( 0 );
      }
      if ( paramKey.Equals( "pD_attack" ) )
      {
        GameObject.LogLine( "          --pP_attack" );
        m_f_pD_attack = paramKey.GetFParam( 0 );
      }
    }
  }

  boolean SelectionConfirm()
  {
    return true;
  }

  void Desc()
  {       
  }


  /**
   * The base goal never reports itself reached; each subclass supplies its own test.
   */
  boolean GoalTest( AIFootBaller cFBaller )
  {
    return false;
  }

  void ActionAfterReached( AIFootBaller cFBaller )
  {
  }

  boolean IsFight()
  { 
    return m_bFight;
  }

  public boolean IsChanceToReach( AIFootBaller cFBaller )
  {
    return true;
  }

  /**
   * Drops the owned action; a second call is harmless because the reference is already null.
   */
  void delete()
  {
    if ( m_cAction != null )
      m_cAction.delete();
    m_cAction = null;
  }

  public void PrepareFactors(AIFootBaller cFBaller)
  {
    // The distance to the opponent's gate is scaled by the field diagonal; for example, distance
    // 30 on a diagonal of 120 gives 0.25.
    m_fD = cFBaller.m_cStrategy.GetOppGateDistance(cFBaller) / GameField.GetDiagonalLength();
    m_fS = cFBaller.m_cDecContext.m_cSituation.GetValue();
  }


  boolean CanBeBreak()
  {
    return m_bCanBreak;
  }


  public boolean TheSameGoal(AIFootBaller cFBaller)
  {
    return true;
  }


} //..end Goal
