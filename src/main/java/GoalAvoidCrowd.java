/**
 * Moves a footballer from where it stands to a fixed point beside its team's gate, then switches
 * it to the "Stanie" activity. InitTest sets the start, destination, path length and tolerance.
 * GoalTest ends the goal early unless the point is reachable and the player holds the ball and
 * passes the opponent-distance check, and otherwise defers to the parent's reach test.
 */
public class GoalAvoidCrowd extends GoalGoToPos
{

  public void CalculateZ( AIFootBaller cFBaller )
  {
    m_fZ = 1.f;
  }

  public void InitTest( AIFootBaller cFBaller )
  {
    m_vStartPos = cFBaller.GetPosition();


    Vector vGateCenter = null;
    boolean bRightSide = false;

    if ( cFBaller.m_nTeam == 0 )
    {
      vGateCenter = GameField.cGateLeft.GetPosition();
      bRightSide = false;
    }
    else
    {
      vGateCenter = GameField.cGateRight.GetPosition();
      bRightSide = true;
    }

    float fRightSideDist = cFBaller.GetPosition().fX - vGateCenter.fX;



    // The gate centre is moved along Z by the goalkeeper distance (down for the right gate, up for
    // the left) and along X by one gate width, away from the player's side; for example, gate X 0,
    // width 7 and player X 3 give X -7.
    m_vDestPos = new Vector( vGateCenter );
    if ( bRightSide )
      m_vDestPos.fZ -= cFBaller.m_cStrategy.m_fGoalKeeperDistGate;
    else
      m_vDestPos.fZ += cFBaller.m_cStrategy.m_fGoalKeeperDistGate;


    if ( fRightSideDist > 0 )
    {
      m_vDestPos.fX -= GameField.m_fGateWidth;
    }
    else
    {
      m_vDestPos.fX += GameField.m_fGateWidth;
    }


    Vector vDist = new Vector( m_vDestPos );
    vDist.Sub( m_vStartPos );
    m_fPathLen = vDist.Len();


    m_fTolerance = cFBaller.m_cStrategy.m_fDestPosTolerance;
    m_bInited = true;
  }


  boolean GoalTest( AIFootBaller cFBaller )
  {
    if ( !m_bInited )
      return false;


    if ( !IsChanceToReach( cFBaller ) )
    {
      return true;
    }

    if( cFBaller.HasBall() )
    {
      if ( cFBaller.m_cStrategy.IsFBDistanceOpp(cFBaller) )
        return super.GoalTest( cFBaller );
      else
        return true;
    }


    // A player without the ball ends the goal here.
    return true;
  }


  void ActionAfterReached( AIFootBaller cFBaller )
  {
    GameObject.LogLine(" ch: c_col");

    cFBaller.ChangeActivity("Stanie");

  }

} //..end GoalAvoidCrowd
