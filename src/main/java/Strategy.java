/**
 * Holds the tuning parameters of a football match AI and the geometry helpers that footballers
 * call to choose runs, pass receivers, feints, shots and goalkeeper saves. Load fills the fields
 * from a parsed keyword tree. FixDifficultyLevel then copies one of seven per-level sets into the
 * fields the helpers read, so it must follow Load for loaded level values to apply. The helpers
 * read shared match state through GameField, SoccerModule.m_cMatch and AIMatch, and static fields
 * are shared by all instances. Team 0 attacks the right gate, and direction tests take acos of a
 * unit dot product in degrees, signed by a cross product's Y.
 */
public class Strategy
{
	/**
	 * Fixed margin added to a footballer's fEllRadius to get its active distance; with a radius of
	 * 40 the single-footballer GetActiveDistance gives 150.
	 */
	static final float _ACTIVE_DIST =110;

	float m_fSlantDirTime =0.1f;
	float m_fSharpDirTime =0.2f;
	float m_fBackSlantDirTime =0.3f;
	float m_fBackDirTime =0.4f;
	float m_fChangeDirTimeCoef =0.01f;

	static final int PASS_GROUND = 0;

	/**
	 * These situation thresholds default to 0 and change only through Load. ChoseBestNewPosition
	 * compares a situation gain against m_fMaxSituationAnotherPlaceDiff, so at 0 any strictly
	 * positive gain is accepted.
	 */
	float m_fMaxGoalChangeDiff = 0;
	float m_fMaxSituationAnotherPlayerDiff = 0;
	float m_fMaxSituationAnotherPlaceDiff = 0;
	float m_fMaxSituationDiff = 0;

	float m_fMaxValidPosDist=0;
	float m_fMaxValidPosDistGK =0;

	float m_fMinChangeValidPosDiff=0;
	float m_fMinChangeValidPosDiffGK =0;

	float m_fValidPosTolerance = 0;
	float m_fValidPosToleranceGK = 0;
	float m_fValidPosToleranceRough = 0;

	/**
	 * Bounds used by TuneValidScope. A footballer with m_nType 1 uses the Defender pair and any
	 * other type uses the general pair. Min limits moves back from the spawn point and Max limits
	 * moves forward from it.
	 */
	float m_fMinDefenderValidPosScope = 0;
	float m_fMaxDefenderValidPosScope = 0;

	float m_fMinValidPosScope = 0;
	float m_fMaxValidPosScope = 0;

	/**
	 * Largest Z offset from its spawn point that TuneValidScope allows a referee; with 1000, a
	 * wanted Z 1500 ahead of spawn is cut back to 1000 ahead.
	 */
	float m_fMaxValidReferee = 1000;

	/**
	 * Set by Load from integer params: only the value 1 makes a flag true, and any other value
	 * makes it false.
	 */
	boolean m_bAIThink = true;
	boolean m_bLeftUserControl =false;
	boolean m_bRightUserControl =false;

	float m_fMinGoalsDiff =0;
	/**
	 * Closeness threshold, 0 until loaded. CalculateFreedom zeroes freedom below it, InDistance
	 * and GetFBDistance report a pair as close below it, and IsFBDistanceOpp ignores opponents
	 * beyond it.
	 */
	float m_fMinDistFBallers =0;
	float m_fActiveDistForGorilla =0;

	float m_fRestoreDistance=0;
	float m_fDestPosTolerance =0;
	

	/**
	 * Static, so Load writing AutoTakeBall changes it for every Strategy instance at once.
	 */
	static boolean m_bAutoTakeBall = false;
	float m_fLookingTime = 0;
	float m_fFreeTime =1.5f;
	float m_fBreakSpecialBallTime=0;
	float m_fMinDistToChangeActive = 0;

	float m_fAttackDestChange =0;
	float m_fMinForwardToNear =0;
	
	float m_fMinDistToChangeFocus = 500;

	float m_fGoalKeeperDistGate =0;
	float m_fGKAttackScope =500;
	float m_fGoalKeeperStrafeSpeed =0;
	
	float m_fFocusInteria =0;
	
	float m_fFreeBallCapture=0;
	float m_fGKChangeRunToValidPos =100;

	/**
	 * CalculateFreedom divides a nearest-opponent distance by this radius, so a distance of 100
	 * gives 0.5 and anything at or past 200 gives 1.
	 */
	float m_fFreedomRadius  =200;
	/**
	 * Half-width of a pass corridor. CalculateTraceObstacles shifts its side traces this far left
	 * and right, and GetObstacleFB counts a footballer only if its distance from the line is below
	 * it.
	 */
	float m_fAccessRadius =100;

	float m_fAccesDistInfluence =1;
	/**
	 * CalculateOpportunityParams zeroes the access term when the trace result is below this. That
	 * trace returns only 0 or 1, so any value in (0,1] makes a blocked line give 0.
	 */
	float m_fMinPassAcces =0.5f;
	/**
	 * Lowest allowed GetForwardDistDiff(passer, receiver). With -500, a teammate standing more
	 * than 500 farther from the opponent gate than the passer is skipped by restricted pass
	 * searches and by FindBestFootBaller.
	 */
	float m_fMinPassForwardDist=-500;
	float m_fPassChanceTime =0.1f;

	/**
	 * Farthest gate distance at which GetShotDescription builds a shot. It is also the divisor
	 * that turns a distance into a 0..1 coefficient there and in CalculateOpportunityParams.
	 */
	float m_fGateDistRadius =1000;
	/**
	 * Multiplier CalculateFreedom applies when the nearest opponent is not between the point and
	 * that opponent's own gate; Load fills it from the FreedomBackwardDec key.
	 */
	float m_fFreedomBackwardInc =3;
	/**
	 * Half-angle in degrees of the cone IsForwardToPos accepts in front of a footballer.
	 * IsBackwardToPos uses the same width behind, so with 60 the back cone starts at 120 degrees.
	 */
	float m_fForwardToOppAngle =60; 

	float m_fFeintDist=100;
	float m_fNewPosDist=200;
	
	float m_fFeintChance_GK=40;

	/**
	 * Length of the vector GetBackDir returns.
	 */
	float m_fSpeedWithBall =280;
	float m_fSpeedThrowGK =200;

	/**
	 * Static and shared by all instances; Load writes it from the PassPrecision key.
	 */
	static float m_fPassPrecision =0.3f;
	float m_fMaxPrecisionDist=200;
	float m_fPerfectPrecisionDist =200;

	float m_fSituationCalcGrain =0.25f;
	float m_fJumpSpeed =1500;

	float m_fAttackKickStength =250;
	float m_fSuperDefenceTime =10;
	float m_fSuperFeintTime =5;
	float m_fSuperSpeedTime =10;
	
	float m_fSuperSpeed =500;
	
	static float m_fSuperShotTime=5;

	float m_fDownDefence =50;

	float m_fUpDefence =200;

	float m_fThrowDefence =150;
	
	float m_fUpScope =250;
	float m_fThrowScope =250;

	float m_fDefenceDelayDiff =4000;
	float m_fDefenceWithoutDelay =800;

	float m_fReceiveRadius =100;
	float m_fRecieveScopeUp =150;

	float m_fReceiveDown =50;
	float m_fReceiveBrust =70;
	float m_fReceiveHead =100;
	float m_fKickForwardByHead =400;
	float m_fMaxShotByHeadDist =500;

	float m_fHeadKeyDistance =100;

	float m_fBlockControlTime =2;
	float m_fAIforFocusTime = 5;

	float m_fLastTimeKey_A = 1;

	float m_fMaxPassDirAngle =45;

	float m_fGKOutDist=200;
	
	float m_fFadingTime =1.0f;

	/**
	 * Static ball-distance limit for IsSelectionDestInCorrectArea. The GK variant is computed once
	 * at class initialisation as 1000 * 2.2 = 2200, so loading SpecialBallScope later does not
	 * change it.
	 */
	static float m_fSpecialBallScope=1000;
	static float m_fSpecialBallScopeGK=m_fSpecialBallScope *2.2f;

	float m_fStabilizationWithDelay = 2;
	float m_fMaxKeySpeedTime =0.6f;
	float m_fMaxKeyFallSpeedTime =0.4f;
	float m_fMaxKeyRestTime =1.0f;
	float m_fKeySpeedSens =0.3f;
	
	/**
	 * FixDifficultyLevel writes the unsuffixed static interia fields, so choosing a level on any
	 * instance changes them for every Strategy instance.
	 */
	static float m_fAttackInteria =1.5f;
	static float m_fAttackInteria_level_1=1.5f;
	static float m_fAttackInteria_level_2=1.5f;
	static float m_fAttackInteria_level_3=1.5f;
	static float m_fAttackInteria_level_4=1.5f;
	static float m_fAttackInteria_level_5=1.5f;
	static float m_fAttackInteria_level_6=1.5f;
	static float m_fAttackInteria_level_7=1.5f;
	
	static float m_fFreeBallInteria =1.5f;
	static float m_fFreeBallInteria_level_1=1.5f;
	static float m_fFreeBallInteria_level_2=1.5f;
	static float m_fFreeBallInteria_level_3=1.5f;
	static float m_fFreeBallInteria_level_4=1.5f;
	static float m_fFreeBallInteria_level_5=1.5f;
	static float m_fFreeBallInteria_level_6=1.5f;
	static float m_fFreeBallInteria_level_7=1.5f;
	
	/**
	 * Each parameter from here on has an active value plus seven _level_n copies. Load fills the
	 * copies from keys of the same names, and FixDifficultyLevel copies level n into the active
	 * field. All copies share one default, so until they are loaded the level choice changes
	 * nothing.
	 */
	float m_fBallTakenInteria =1.5f;
	float m_fBallTakenInteria_level_1=1.5f;
	float m_fBallTakenInteria_level_2=1.5f;
	float m_fBallTakenInteria_level_3=1.5f;
	float m_fBallTakenInteria_level_4=1.5f;
	float m_fBallTakenInteria_level_5=1.5f;
	float m_fBallTakenInteria_level_6=1.5f;
	float m_fBallTakenInteria_level_7=1.5f;
	
	float m_fFeintChance=40;
	float m_fFeintChance_level_1=40;
	float m_fFeintChance_level_2=40;
	float m_fFeintChance_level_3=40;
	float m_fFeintChance_level_4=40;
	float m_fFeintChance_level_5=40;
	float m_fFeintChance_level_6=40;
	float m_fFeintChance_level_7=40;

	/**
	 * CalcFeint uses this when a computer footballer feints a user-controlled opponent. The
	 * unsuffixed m_fFeintChance is used when the feinter itself is user controlled.
	 */
	float m_fFeintChance_AI=40;
	float m_fFeintChance_level_1_AI=40;
	float m_fFeintChance_level_2_AI=40;
	float m_fFeintChance_level_3_AI=40;
	float m_fFeintChance_level_4_AI=40;
	float m_fFeintChance_level_5_AI=40;
	float m_fFeintChance_level_6_AI=40;
	float m_fFeintChance_level_7_AI=40;
	
	float m_fSuperUpgradeTime =5;
	float m_fSuperUpgradeTime_level_1=5;
	float m_fSuperUpgradeTime_level_2=5;
	float m_fSuperUpgradeTime_level_3=5;
	float m_fSuperUpgradeTime_level_4=5;
	float m_fSuperUpgradeTime_level_5=5;
	float m_fSuperUpgradeTime_level_6=5;
	float m_fSuperUpgradeTime_level_7=5;
	
	float m_fPassChoiceCoef =0.2f;
	float m_fPassChoiceCoef_level_1=0.2f;
	float m_fPassChoiceCoef_level_2=0.2f;
	float m_fPassChoiceCoef_level_3=0.2f;
	float m_fPassChoiceCoef_level_4=0.2f;
	float m_fPassChoiceCoef_level_5=0.2f;
	float m_fPassChoiceCoef_level_6=0.2f;
	float m_fPassChoiceCoef_level_7=0.2f;
	
	float m_fValidPosDeviation =250;
	float m_fValidPosDeviation_level_1=250;
	float m_fValidPosDeviation_level_2=250;
	float m_fValidPosDeviation_level_3=250;
	float m_fValidPosDeviation_level_4=250;
	float m_fValidPosDeviation_level_5=250;
	float m_fValidPosDeviation_level_6=250;
	float m_fValidPosDeviation_level_7=250;
	
	float m_fShotOpportunity =0.5f;
	float m_fShotOpportunity_level_1=0.5f;
	float m_fShotOpportunity_level_2=0.5f;
	float m_fShotOpportunity_level_3=0.5f;
	float m_fShotOpportunity_level_4=0.5f;
	float m_fShotOpportunity_level_5=0.5f;
	float m_fShotOpportunity_level_6=0.5f;
	float m_fShotOpportunity_level_7=0.5f;
	
	float m_fMaxShotDeviation =1;
	float m_fMaxShotDeviation_level_1=1;
	float m_fMaxShotDeviation_level_2=1;
	float m_fMaxShotDeviation_level_3=1;
	float m_fMaxShotDeviation_level_4=1;
	float m_fMaxShotDeviation_level_5=1;
	float m_fMaxShotDeviation_level_6=1;
	float m_fMaxShotDeviation_level_7=1;
	
	float m_fGKNoticeTime =0.2f;
	float m_fGKNoticeTime_level_1=0.2f;
	float m_fGKNoticeTime_level_2=0.2f;
	float m_fGKNoticeTime_level_3=0.2f;
	float m_fGKNoticeTime_level_4=0.2f;
	float m_fGKNoticeTime_level_5=0.2f;
	float m_fGKNoticeTime_level_6=0.2f;
	float m_fGKNoticeTime_level_7=0.2f;
	
	
	/**
	 * Ball speeds chosen by CalcSpeed, defaulting to 0. ChosePassPosition divides the pass
	 * distance by the chosen speed, so Load must supply ShortPassSpeed, MiddlePassSpeed and
	 * LongPassSpeed before passes are planned.
	 */
	static float m_fShortPassSpeed =0;
	static float m_fMiddlePassSpeed=0;
	static float m_fLongPassSpeed=0;
	
	/**
	 * Receiver run speed and per-speed delays, used by ChosePassPosition to turn a ball flight
	 * time into how far the receiver should move.
	 */
	static float m_fFBSpeed=400;
	static float m_fShortPassDelay =80;
	static float m_fMiddlePassDelay =100;
	static float m_fLongPassDelay =130;
	
	
// PARAMETRY TOTALNE
	float m_f_pGateDistance =0;
	/**
	 * Weights loaded from pGateDistance, pAccess, pAngle and the pS family; without a key they
	 * keep these defaults.
	 */
	float m_f_pAccess =0;
	float m_f_pAngle =0;

	float m_f_pS =0;
	float m_f_pSw = 0.5f;
	float m_f_pSp = 0.5f;

	float m_f_pS_gk =0;
	float m_f_pSw_gk =0;
	float m_f_pSp_gk =0;
	
// KLAWIATURA
	int m_nRight_l = 205;
	/**
	 * Control key codes for the left player, overwritten by Load. Turn_left supplies right, left,
	 * up and down as its four integer params in that order, and Pass_l, Shot_l, Feint_l and
	 * Super_l supply one each.
	 */
	int m_nLeft_l = 203;
	int m_nUp_l = 200;
	int m_nDown_l = 208;
	int m_nPass_l =31;
	int m_nShot_l=32;
	int m_nFeint_l =30;
	int m_nSuper_l = 33;
//	palyer 2
	int m_nRight_r = 205;
	/**
	 * The same control set for the right player, loaded from Turn_right and the _r keys.
	 */
	int m_nLeft_r = 203;
	int m_nUp_r = 200;
	int m_nDown_r = 208;
	int m_nPass_r=31;
	int m_nShot_r=32;
	int m_nFeint_r=30;
	int m_nSuper_r = 33;

	
/**
 * Reach of one footballer: its ellipse radius plus _ACTIVE_DIST, for example 40 + 110 = 150.
 */
static float GetActiveDistance(AIFootBaller cFBaller)
{	
	return (cFBaller.fEllRadius+_ACTIVE_DIST);
}
	
/**
 * Describes turning from the footballer's facing toward vDir. The unsigned angle is acos of the
 * dot of the two unit vectors, converted to degrees, so it lies in 0..180. The cross product
 * decides the sign, and SelectDirAction turns the signed angle into orientation and sector. A vDir
 * equal to the facing gives 0 degrees and, when partitioned, sector 2.
 */
FootBaller.DirAction GetActionDir(FootBaller cFBaller,Vector vDir, boolean bPartition)
{
	Vector vForwardVector =new Vector(cFBaller.GetForwardVector());
	vForwardVector.Normalize();

  Vector vDestDir=new Vector(vDir);
  vDestDir.Normalize();
  float fAngle =vDestDir.Dot(vForwardVector);
  fAngle=Tools.acos(fAngle);
  fAngle= (float)((fAngle*180)/Math.PI);
  
  // Only the sign of the cross product's Y is used, so vDir need not be normalised here; a
  // positive Y makes the angle negative.
  Vector vNormal=vForwardVector.Cross(vDir);
  if (vNormal.fY>0)
          fAngle=-fAngle;
  return SelectDirAction(vDir,fAngle,bPartition);
}
	
/**
 * Reach of a pair: the larger of the two radii plus _ACTIVE_DIST, so radii 40 and 60 give 170.
 */
static float GetActiveDistance(AIFootBaller cFirst,AIFootBaller cSec)
{	
	if (cFirst.fEllRadius>cSec.fEllRadius)
		return (cFirst.fEllRadius+_ACTIVE_DIST);
	else
		return (cSec.fEllRadius+_ACTIVE_DIST);
}

float RadianToDegrees( float fAngle)
{
	return (float)((fAngle*180)/Math.PI);
}

/**
 * Tries a restricted search first and falls back to the unrestricted one only when it finds
 * nobody. Any teammate passing the angle and forward-distance filters therefore wins over the
 * nearest-angle choice.
 */
FootBaller FindPassPlayer(AIFootBaller cFBaller,float fScope)
{
	FootBaller cDestFBaller =FindPassPlayer(cFBaller, true ,fScope);
	if (cDestFBaller==null)
		cDestFBaller =FindPassPlayer(cFBaller, false ,fScope);
	return cDestFBaller;
}

/**
 * Picks a pass receiver among field teammates. The look direction is the footballer's facing while
 * its controller reports no key state, otherwise the key direction, with the facing again when the
 * keys give none. Restricted searches keep teammates inside m_fMaxPassDirAngle and not too far
 * back, then pass them to FindBestDistanceFB for a user-controlled passer or FindBestSituationFB
 * otherwise. Unrestricted searches return the smallest angle. A scope of -1 turns off the distance
 * limit.
 */
FootBaller FindPassPlayer(AIFootBaller cFBaller,boolean bRestrict,float fScope)
{
	TeamController cController =cFBaller.m_cTeam.GetTeamController();
	
	Vector vForward;
	if (cController.m_nKeyStates == 0)
		vForward=cFBaller.GetForwardVector();
	else
	{
		vForward =cController.GetFieldDirFromKeys();
		if (vForward == null)
			vForward=cFBaller.GetForwardVector();
	}
		
	vForward.Normalize();
	Vector vPosition=cFBaller.GetPosition();
		
	FootBaller cDestFBaller;
	Team cTeam=cFBaller.m_cTeam;
	int nMinAngleFB=-1;
	float fMinAngle=361;
	java.util.Vector vSelectedBallers=new java.util.Vector();
	float fAngle;
	
	float fDist;
	int nSize=cTeam.m_vFootBallers.size();
	for (int i=0;i<nSize;i++)
	{
		cDestFBaller=(FootBaller) cTeam.m_vFootBallers.elementAt(i);
		Vector vDestBallerPos=cDestFBaller.GetPosition();
		// The passer and goalkeepers are never candidates; the cast assumes every team member is
		// an AIFootBaller.
		if (cDestFBaller!=cFBaller)
			if (!((AIFootBaller)cDestFBaller).IsGoalKeeper())
			{
				float fForwardDist= GetForwardDistDiff(cFBaller,cDestFBaller);
				// The forward-distance filter applies only in restricted mode. GetForwardDistDiff
				// is the passer's gate distance minus the receiver's, so a negative value means
				// the receiver is farther from the goal.
				if (!(bRestrict && fForwardDist < m_fMinPassForwardDist))
				{
					// fDist is assigned only when a scope is given, because the second condition
					// is evaluated only then.
					if (fScope!=-1 && 
					  ((fDist= cFBaller.GetDistanceTo(cDestFBaller))>fScope))
						continue;		  	
					// wspolrzedne w ukladzie sam.
					Vector vDiff=new Vector(vDestBallerPos);
					vDiff.Sub(vPosition);
					vDiff.Normalize();
					// Angle in degrees between the look direction and the direction to the
					// teammate, in 0..180. With the default limit of 45, a teammate at 50 degrees
					// is dropped in restricted mode.
					float fCos=Vector.Dot(vDiff,vForward);
					fAngle=Tools.acos(fCos);
					fAngle= (float)((fAngle*180)/Math.PI);
					if (bRestrict &&(fAngle>m_fMaxPassDirAngle))
						continue;
					if (bRestrict)
						vSelectedBallers.addElement(cDestFBaller);
					else
						if (fAngle<fMinAngle)
						{
							// Ties keep the earlier team index because the comparison is strict.
							nMinAngleFB=i;
							fMinAngle=fAngle;
						}
				}
			}
	}
	
	if (!bRestrict)
	{
		if (nMinAngleFB!=-1)
			return (FootBaller) cTeam.m_vFootBallers.elementAt(nMinAngleFB);
	}
	else
	{
		// An empty selection list makes both helpers return null.
		if (cFBaller.IsUserControled()) // controller
		{
			return FindBestDistanceFB(cFBaller,vSelectedBallers);
		}
		else
			return FindBestSituationFB(vSelectedBallers);
	}
	// Reached when the unrestricted search found no eligible teammate.
	return null;
}
	
/**
 * Says whether cNearest may take over as the team's active footballer. Null gives false, and no
 * current active footballer gives true. Otherwise it is refused while it is a help ball attacker,
 * or while it is user controlled and its team has control blocked.
 */
boolean CanBeChangeNearest(AIFootBaller cNearest)
{
	if (cNearest==null)
		return false;
	AIFootBaller cActiveFB= (AIFootBaller)cNearest.m_cTeam.GetActiveFB();
	if (cActiveFB==null) // all is ok 
		return true;
	// dodatkowe warunki
	if (cNearest.IsHelpBallAttacker())
		return false;
	if (cNearest.IsUserControled() && ((AITeam)cNearest.m_cTeam).IsBlockControl())	
		return false;
	return true;		
}

/**
 * Suggests a move only when it pays: the best of the four neighbouring spots must beat the current
 * spot's situation value by more than m_fMaxSituationAnotherPlaceDiff. With current 0.3, best 0.5
 * and a threshold of 0.1, the gain 0.2 passes; a gain of exactly 0.1 returns null.
 */
Vector ChoseBestNewPosition(AIFootBaller cFBaller,float fNewPosDist)
{
	// ChoseBestPosition returns one of the footballer's own candidate vectors, which the next call
	// overwrites, hence the copy made before returning it.
	Vector vBestNewPos=ChoseBestPosition(cFBaller,fNewPosDist,null);
	if (vBestNewPos==null)
		return null;
 	float fCurrSituation= cFBaller.CalculateSituation(cFBaller.GetPosition()).GetValue();
	float fBestNewSituation=cFBaller.CalculateSituation(vBestNewPos).GetValue();
	if ( (fBestNewSituation-fCurrSituation) > m_fMaxSituationAnotherPlaceDiff)
		return new Vector(vBestNewPos);
	else
		return null;
}

/**
 * Finds where the receiver should run to meet a pass. Flight time is distance over the speed
 * CalcSpeed picks. The receiver covers m_fFBSpeed times that time minus the delay for that speed,
 * and ChoseBestPosition searches at that radius. For 800 units at a middle speed of 500, time is
 * 1.6 and the run is 400*1.6 - 100 = 540. With no candidate, the passer's position is returned.
 */
Vector ChosePassPosition(AIFootBaller cFBaller,AIFootBaller cDestFB)
{
	float fDist=cFBaller.GetDistanceTo(cDestFB);
	Vector vBestDest=null;

	float fBallSpeed=CalcSpeed(fDist);
	float fTime=fDist/fBallSpeed;

	float fDelay=0;

	// The delay is picked by comparing the chosen speed with each speed field. When two speed
	// fields hold equal values the later test wins, so with all three at their default 0 the long
	// delay of 130 is used.
	if (fBallSpeed==m_fShortPassSpeed)
		fDelay=m_fShortPassDelay;
	if (fBallSpeed==m_fMiddlePassSpeed)
		fDelay=m_fMiddlePassDelay;
	if (fBallSpeed==m_fLongPassSpeed)
		fDelay=m_fLongPassDelay;

	// This can go negative for short flights, which mirrors every candidate of ChoseBestPosition
	// through the receiver.
	float fDistToDest=(m_fFBSpeed*fTime)-fDelay;

	vBestDest=ChoseBestPosition(cDestFB,fDistToDest,null);
	if (vBestDest !=null)
		return new Vector(vBestDest);

	return cFBaller.GetPosition();
}

/**
 * Builds a feint against cOpponent: a random roll decides success, and two points are placed
 * beside the opponent. The chance is m_fFeintChance_GK against a goalkeeper, and 0 while the
 * feinter has super feint against anyone else. It is 50 when two computer footballers meet,
 * m_fFeintChance_AI for a computer feinter against a user, and m_fFeintChance for a user feinter.
 * A roll of 40 with a chance of 40 succeeds because the test is <=.
 */
AIFootBaller.Feint CalcFeint(AIFootBaller cFBaller,AIFootBaller cOpponent)
{
	AIFootBaller.Feint cFeint=new AIFootBaller.Feint();
	
	cFeint.m_cOpponent=cOpponent; 

	float fRnd=GameObject.RandomFloat(100);

	float fChance=0;
	if (cOpponent.IsGoalKeeper())
		fChance=m_fFeintChance_GK;
	else
	if (cFBaller.IsSuperFeint() && !cOpponent.IsGoalKeeper())
		fChance=0;
	else
	if (!cFBaller.IsUserControled()) // komputer !
	{
		if (!cOpponent.IsUserControled()) // artificial intelligence vs AI
			fChance=50;
		else
			fChance=m_fFeintChance_AI;
	}
	else
		fChance=m_fFeintChance;

	if (fRnd<=fChance)
		cFeint.m_bSucces=true;
	else
		cFeint.m_bSucces=false;

	// vDiff points from the opponent to the feinter and is scaled to half the pair's active
	// distance; with 170 it is 85 long.
	Vector vDiff=cFBaller.GetPosition();
	vDiff.Sub(cOpponent.GetPosition());
	vDiff.Normalize();		
	vDiff.Mul(GetActiveDistance(cFBaller, cOpponent)/2);

	// Side point at m_fFeintDist beside the opponent, on a random side.
	Vector vFeintPos=GetNextPointToOpp(cFBaller,cOpponent,m_fFeintDist);

	// The feint point is the side point shifted 85 toward the feinter in that example. The
	// destination is the feint point minus twice vDiff, so it lies 85 past the side point on the
	// far side.
	cFeint.m_vFeintPos=new Vector();
	vFeintPos.Add(vDiff,cFeint.m_vFeintPos);
	Vector vDestPos=new Vector();
	vDiff.Mul(-2);
	cFeint.m_vFeintPos.Add(vDiff,vDestPos);
	cFeint.m_vDestPos=vDestPos;
	
	return cFeint;
}

/**
 * Chooses a pass speed band by distance: above 1700 is long, above 600 is middle, otherwise short.
 * Exactly 600 is short and exactly 1700 is middle. The method is static because it reads only
 * static fields.
 */
static float CalcSpeed(float fDist)
{
	if (fDist>1700)
		return m_fLongPassSpeed;
	if (fDist>600)
		return m_fMiddlePassSpeed;
	return m_fShortPassSpeed;
}

/**
 * Returns the candidate whose decision-context situation value is highest. The running maximum
 * starts at -3, so a candidate at -3 or below is never chosen. Ties keep the earlier one, and an
 * empty list gives null.
 */
AIFootBaller	 FindBestSituationFB(java.util.Vector vList)
{
	int nMaxFB=-1;
	float fMaxSituation=-3;

	int nMaxDistFB=-1;
	float fMaxDistance=-1;

	int nMinDistFB=-1;
	float fMinDistance=10000;

	AIFootBaller cBestBaller=null;
	int nSize=vList.size();
	for (int i=0;i<nSize;i++)
	{
		cBestBaller=(AIFootBaller)vList.elementAt(i);
		if (cBestBaller.m_cDecContext.m_cSituation.GetValue()  > fMaxSituation  )
				{
					nMaxFB=i;
					fMaxSituation=cBestBaller.m_cDecContext.m_cSituation.GetValue();
				}
	}

	AIFootBaller cSelectedFB=null;
	if (nMaxFB > -1)
	{
		cSelectedFB= (AIFootBaller)vList.elementAt(nMaxFB);
	}
	return cSelectedFB;
}

/**
 * Scans the candidates once, tracking both the farthest and the nearest from cFBaller. When the
 * passer HasToHeadLob the farthest is returned, otherwise the nearest. The nearest search starts
 * at the field diagonal, so only distances below it count. With candidates at 300 and 900, a lob
 * returns the one at 900.
 */
AIFootBaller 	 FindBestDistanceFB(AIFootBaller cFBaller,java.util.Vector vList)
{
	int nMaxFB=-1;
	float fMaxDistance=-1;

	int nMinFB=-1;
	float fMinDistance=GameField.m_fDiagonalLength;

	AIFootBaller cBestBaller=null;
	
	float fDistance;
	int nSize=vList.size();
	for (int i=0;i<nSize;i++)
	{
		cBestBaller= (AIFootBaller)vList.elementAt(i);
		fDistance=cFBaller.GetDistanceTo(cBestBaller);
		if ( fDistance   > fMaxDistance  )
		{
			nMaxFB=i;
			fMaxDistance=fDistance;
		}
		if (fDistance < fMinDistance)
		{
			nMinFB=i;
			fMinDistance=fDistance;
		}
	}
	AIFootBaller cSelectedFB=null;
	if (cFBaller.HasToHeadLob())
	{
		if (nMaxFB > -1)
			cSelectedFB= (AIFootBaller)vList.elementAt(nMaxFB);
	}
	else
	{
		if (nMinFB > -1)
			cSelectedFB= (AIFootBaller)vList.elementAt(nMinFB);
	}
	return cSelectedFB;
}

/**
 * Picks the teammate with the lowest situation value below 100. Candidates are field players other
 * than the caller, not too far back, that either have a pass position or are considered while the
 * match is outside STATE_GAME. Outside STATE_GAME the value is computed at the teammate's current
 * position; in play the cached m_fPassPositionSituation is used. Ties keep the earlier index, and
 * nobody eligible gives null.
 */
FootBaller 	 FindBestFootBaller(FootBaller cFBaller,float fScope)
{
	Team cTeam=cFBaller.m_cTeam;
	int nMinFB=-1;
	float fMinSituation=100;

	int nSize=cTeam.m_vFootBallers.size();
	for (int i=0;i<nSize;i++)
	{
		AIFootBaller cFDestBaller=(AIFootBaller)cTeam.m_vFootBallers.elementAt(i);
		if (cFDestBaller!=cFBaller)
			if (!cFDestBaller.IsGoalKeeper())
				if (!(GetForwardDistDiff(cFBaller,cFDestBaller) < m_fMinPassForwardDist))
					if ( cFDestBaller.m_vPassPosition!=null ||   // AI
					// user controller lub Auto Take Ball 
				     ( !AIMatch.IsMatchState(AIMatch.STATE_GAME) ) )	
					{
						// A scope of -1 disables distance checks. A goalkeeper passer also skips
						// teammates closer than 800, so with scope 1500 only those between 800 and
						// 1500 remain.
						if (fScope!=-1)
						{
							float fDist=cFBaller.GetDistanceTo(cFDestBaller);
					  		if  (cFBaller.IsGoalKeeper())
				 				if ((fDist<800) || (fDist>fScope))	
				 					continue;
				 			if (fDist>fScope)
				 				continue;		
						}
						float fSituation;
						if (!AIMatch.IsMatchState(AIMatch.STATE_GAME))
							fSituation=cFDestBaller.GetSituation(cFDestBaller.GetPositionVectorVolatile());
						else
							fSituation= cFDestBaller.m_fPassPositionSituation;
				
						if (fSituation<fMinSituation)
						{
							nMinFB=i;
							fMinSituation=fSituation; 
							}
					}
	}
	if (nMinFB!=-1)
		return (FootBaller) cTeam.m_vFootBallers.elementAt(nMinFB);
	return null;
}

/**
 * Places the goalkeeper next to a wall position: half the gate width plus 50 toward negative X,
 * and 100 along Z, positive for team 0 and negative otherwise. It works on a copy, so vWallPos is
 * left unchanged.
 */
Vector GetGKPosWithSuperWall(Vector vWallPos,AIFootBaller cGK)
{
	Vector vGKPos=new Vector(vWallPos);
	vGKPos.fX -=(GameField.m_fGateWidth/2) +50;
	if (cGK.m_nTeam==0)
		vGKPos.fZ +=100;
	else
		vGKPos.fZ -=100;
	return vGKPos;
}

/**
 * Tests whether a line from vBegin to vEnd is clear, returning 1 when clear and 0 when any of
 * three traces hits something. The centre trace starts 40 higher in Y. The side traces run
 * parallel to it, offset by m_fAccessRadius on both sides. cExcludeFB is passed to every trace, so
 * that footballer does not count as an obstacle.
 */
float CalculateTraceObstacles(AIFootBaller cAIFootBaller,Vector vBegin,Vector vEnd,AIFootBaller cExcludeFB)
{
	// test a = AB , 
	// AL , AR 
	// wektor prostopopadly 
	Vector vTrace=new Vector(vBegin);
	vTrace.Sub(vEnd);

	// Crossing with Up in both orders gives the two opposite horizontal perpendiculars of the
	// line.
	Vector vLeft=Vector.Cross(vTrace,Vector.Up);  
	Vector vRight=Vector.Cross(Vector.Up,vTrace);

	vLeft.Normalize();
	vRight.Normalize();

	vLeft.Mul(m_fAccessRadius);
	vRight.Mul(m_fAccessRadius);

	Team cOppTeam;
	// The opponent team is chosen by index: team 0 faces teams[1], and any other value faces
	// teams[0].
	if (cAIFootBaller.m_nTeam==0)
		cOppTeam=SoccerModule.m_cMatch.m_teams[1];
	else
		cOppTeam=SoccerModule.m_cMatch.m_teams[0];
		
	Collision cCol=null;

	// wylaczmy flagi dla sprawdzanych obiektow
	cAIFootBaller.ClearFlag(8);
	// Flag 8 is cleared on the tracer, the ball and the opposing goalkeeper for the duration of
	// the traces and set again afterwards. Every path reaches the restore, so any new early return
	// must restore the flag too.
	GameField.m_cBall.ClearFlag(8);
	cOppTeam.m_cGoalKeeper.ClearFlag(8);
	
	// Any collision settles the result at 0; the side traces run only while the line is still
	// clear.
	cCol= cAIFootBaller.TraceObjectsExclude(new Vector(vBegin.fX,vBegin.fY+40,vBegin.fZ),new Vector(vEnd),cExcludeFB);
	float fResult;
	if (cCol!=null)
		fResult=0;
	else
	{
		Vector vBeginLeft=vBegin.Add2(vLeft);
		Vector vEndLeft=vEnd.Add2(vLeft);
		cCol= cAIFootBaller.TraceObjectsExclude(vBeginLeft,vEndLeft,cExcludeFB);
		if (cCol!=null)
			fResult=0;
		else
		{
			Vector vBeginRight=vBegin.Add2(vRight);
			Vector vEndRight=vEnd.Add2(vRight);

			cCol= cAIFootBaller.TraceObjectsExclude(vBeginRight,vEndRight,cExcludeFB);
			if (cCol!=null)
				fResult=0;
			else
				fResult=1;
		}
	}

	// przywracamy flagi
	cAIFootBaller.SetFlag(8);
	GameField.m_cBall.SetFlag(8);
	cOppTeam.m_cGoalKeeper.SetFlag(8);
	return fResult;
}

/**
 * True when the feinter lies in the opponent's forward cone, or when the two are closer than the
 * pair's active distance.
 */
boolean CanTakeBall(AIFootBaller cFBaller,AIFootBaller cOpponent)
{
	
	if (IsForwardToPos(cOpponent,cFBaller.GetPosition()))
		return true;
	float fScope =GetActiveDistance(cFBaller,cOpponent);
	if ( cOpponent.GetDistanceTo(cFBaller) < fScope)
		return true;
	return false;
}

/**
 * Tests whether vBetweenPos lies in the lens where neither endpoint is farther from it than the
 * endpoints are from each other, not whether it sits on the segment. With begin (0,0,0) and end
 * (100,0,0), point (50,0,80) is about 94 from each end and passes. Point (150,0,0) is 150 from
 * begin and fails.
 */
boolean IsBetweenPos(Vector vBetweenPos,Vector vBeginPos,Vector vEndPos)
{
	Vector vBeginToEndDist=new Vector(vEndPos);
	vBeginToEndDist.Sub(vBeginPos);
	float fBeginToEndDist=vBeginToEndDist.Len();

	Vector vBeginDist=new Vector(vBeginPos);
	vBeginDist.Sub(vBetweenPos);
	float fBeginDist=vBeginDist.Len();

	Vector vEndDist=new Vector(vEndPos);
	vEndDist.Sub(vBetweenPos);
	float fEndDist=vEndDist.Len();

	if ( (fBeginToEndDist<fBeginDist) || (fBeginToEndDist<fEndDist) )
		return false;
	else
		return true;
}	
	
/**
 * True when the opponent stands between vPos and the opponent's own gate; team 0 defends the left
 * gate.
 */
boolean IsOpponentForwardToPos(Vector vPos,FootBaller cOpponent)
{
	Vector vGateOpp;
	if (cOpponent.m_nTeam==0)
		vGateOpp = GameField.cGateLeft.GetPosition();
	else
		vGateOpp = GameField.cGateRight.GetPosition();
	
	return IsBetweenPos(cOpponent.GetPosition(),vPos,vGateOpp);
}
	
/**
 * Ball spot for a set piece: the throw-in point in STATE_OUT, the corner point in STATE_CORNER,
 * and null in any other state.
 */
Vector GetSpecialBallPos(int nSide)
{
	Vector vPos=null;
	if (AIMatch.IsMatchState( AIMatch.STATE_OUT))
		vPos=GetOutPoint( nSide );
	if (AIMatch.IsMatchState( AIMatch.STATE_CORNER) )
		vPos= GetCornerPoint(nSide);
	return vPos;
}

/**
 * Goalkeeper spot for a goal kick. nSide 2 selects the left gate and anything else the right one.
 * The ball's X and the gate's X are compared, both measured from corner 0. A ball at smaller X
 * moves the spot half a gate width toward negative X, otherwise toward positive X. The spot then
 * moves m_fGKOutDist along Z, positive for the left gate.
 */
Vector GetGoalKeeperOutPos(int nSide)
{
	Vector vGatePos;
	boolean bLeftGate;
	if (nSide==2)
	{
		vGatePos=GameField.cGateLeft.GetPosition();
		bLeftGate=true;
	}
	else
	{
		vGatePos=GameField.cGateRight.GetPosition();
		bLeftGate=false;
	}
		
	Vector vBallPos=GameField.m_cBall.GetPosition();
	Vector vCornerPos=GameField.cCornersTab[0].GetPosition();

	float fGateDist=vGatePos.fX-vCornerPos.fX;
	float fBallDist=vBallPos.fX-vCornerPos.fX;
	
	boolean bLeftSide;
	if (fGateDist>fBallDist)
		bLeftSide=true;
	else
		bLeftSide=false;
	Vector vOutPos=new Vector(vGatePos);
	if (bLeftSide)
		vOutPos.fX -= GameField.m_fGateWidth/2;
	else
		vOutPos.fX += GameField.m_fGateWidth/2;
	if (bLeftGate)
		vOutPos.fZ += m_fGKOutDist;
	else
		vOutPos.fZ -= m_fGKOutDist;
	
	return vOutPos;
}

/**
 * Wall position at the gate of the team's side, with side 0 taking the left gate, moved 10 along
 * Z. No new Vector is created: the vector GetPosition returned is adjusted and returned.
 */
Vector GetSuperWallPos(AITeam cTeam)
{
	Vector vGatePos;
	boolean bLeft;
	
	if (cTeam.m_nSide==0)
	{
		vGatePos=GameField.cGateLeft.GetPosition();
		bLeft=true;
	}
	else
	{
		vGatePos=GameField.cGateRight.GetPosition();
		bLeft=false;
	}
	
	Vector vWallPos=vGatePos;
	if (bLeft)
			vWallPos.fZ +=10;
	else
		vWallPos.fZ -=10;
	return vWallPos;
}

	
/**
 * Rates how free a point is, from 0 to 1, by its nearest opponent. That distance is multiplied by
 * m_fFreedomBackwardInc when the opponent is not between the point and its own gate. It is then
 * zeroed below m_fMinDistFBallers, divided by m_fFreedomRadius below that radius, and otherwise
 * set to 1. With the defaults, an opponent 120 away in front gives 0.6; behind, 360 gives 1. No
 * opponents gives 0.
 */
float CalculateFreedom(AIFootBaller cAIFootBaller,Vector vPos)
{
	float fResult=0;

	Team cOppTeam;
	if (cAIFootBaller.m_nTeam==0)
		cOppTeam=SoccerModule.m_cMatch.m_teams[1];
	else
		cOppTeam=SoccerModule.m_cMatch.m_teams[0];

	// Starting at the field diagonal means only opponents nearer than it count.
	float fMinOppDist = GameField.GetDiagonalLength();
	FootBaller cMinOpp = null;	
	
	int nSize=cOppTeam.m_vFootBallers.size();
	for (int i=0;i<nSize;i++)
	{
		FootBaller cOpponent=(FootBaller)cOppTeam.m_vFootBallers.elementAt(i);
		
		float fDistance=cOpponent.GetDistanceTo(vPos);
		if (fDistance<fMinOppDist)
		{
			fMinOppDist=fDistance;
			cMinOpp=cOpponent;
		}
	}
	if (cMinOpp != null)
	{
		fResult=fMinOppDist;
		if (!IsOpponentForwardToPos(vPos,cMinOpp) )
			fResult *= m_fFreedomBackwardInc;

		if (fResult<m_fMinDistFBallers)
			fResult=0;
		else
		if (fResult<m_fFreedomRadius)
			fResult /= m_fFreedomRadius;
		else
			fResult= 1;
	}
	return fResult;
}

	
/**
 * Distance to the gate the footballer attacks: the right gate for team 0 and the left gate
 * otherwise.
 */
float GetOppGateDistance(FootBaller cFBaller)
{
	ControlObject cGateOpp=null;
	if (cFBaller.m_nTeam==0)
		cGateOpp=GameField.cGateRight;
	else
		cGateOpp=GameField.cGateLeft;
	
	return cFBaller.GetDistanceTo(cGateOpp);
}

/**
 * Returns the opposing team's active footballer when it is in this footballer's forward cone and
 * nearer than m_fMinDistFBallers, else null.
 */
AIFootBaller GetFBDistance(FootBaller cFBaller)
{
	Team cOppTeam;
	if (cFBaller.m_nTeam==0)
		cOppTeam=SoccerModule.m_cMatch.m_teams[1];
	else
		cOppTeam=SoccerModule.m_cMatch.m_teams[0];

	AIFootBaller cActiveOpp=(AIFootBaller)cOppTeam.m_cActiveFootBaller;
	if (cActiveOpp==null)
		return null;
	if (!IsForwardToPos(cFBaller,cActiveOpp.GetPosition()))
		return null;
	float fDistance=cFBaller.GetDistanceTo(cActiveOpp);
	if (fDistance<m_fMinDistFBallers)
		return cActiveOpp;

	return null;
}

/**
 * True when vForwardPos is outside all four out zones; the horizontal zone tests use the team's
 * side. The CalculateSituation call's return value is not used.
 */
boolean IsForwardInside(AIFootBaller cFBaller,Vector vForwardPos)
{
	cFBaller.CalculateSituation(cFBaller.m_vForward);
	if ( (!(GameField.GetZoneForPoint(vForwardPos,cFBaller.m_cTeam.m_nSide)==GameField._ZONE_OUT_LEFT)) &&
	     (!(GameField.GetZoneForPoint(vForwardPos,cFBaller.m_cTeam.m_nSide)==GameField._ZONE_OUT_RIGHT)) &&
	     (!(GameField.GetZoneForPointVertical(vForwardPos) ==GameField._ZONE_OUT_BOTTOM)) &&
	     (!(GameField.GetZoneForPointVertical(vForwardPos) ==GameField._ZONE_OUT_TOP)) )
		return true;
	return false; 
}

/**
 * Chooses the goalkeeper's save from the offset between the shot target and the keeper. Targets
 * more than m_fThrowScope sideways or m_fUpScope above get no save. A sideways offset beyond the
 * throw threshold with a shot angle under 60 gives a throw. Otherwise the save is a high catch
 * when the height exceeds m_fDownDefence, else a low one. m_bJumping is set when the target is
 * more than the keeper's height plus m_fUpDefence above it.
 */
int GetDefenceType(AIFootBaller cGK,AIFootBaller.Shot cShot)
{
	float fHorizontDist=cShot.m_vDest.fX-cGK.GetPosition().fX;
	float fVecticalDist=cShot.m_vDest.fY-cGK.GetPosition().fY;
	boolean bLeft=false;
	if ((Math.abs(fHorizontDist)>m_fThrowScope) || (fVecticalDist>m_fUpScope))
		return FootBaller.DEFENCE_NONE;
	// The side depends on the team: a negative X offset is left for team 1 and right for team 0.
	// The offset is then made positive for the threshold test.
	if (fHorizontDist<0)
	{
		if (cGK.m_nTeam==1)
			bLeft=true;
		else
			bLeft=false;
		fHorizontDist=-fHorizontDist;
	}
	else
	{
		if (cGK.m_nTeam==1)
			bLeft=false;
		else
			bLeft=true;
	}
	
	if (fVecticalDist>cGK.fHeight + m_fUpDefence)
		cGK.m_bJumping=true;

	// The throw threshold doubles when the keeper is more than 600 from the shot start. With
	// defaults the threshold becomes 300, so an offset of 240 at height 80 gives no throw, and 80
	// > 50 gives DEFENCE_CATCH_UP.
	float fMinThrowScope=m_fThrowDefence; 
	if (cGK.GetDistanceTo(cShot.m_vStartPos)>600)
		fMinThrowScope*=2;
		
	if ((fHorizontDist>fMinThrowScope) && (cShot.m_fAngle<60) )
	{
		GameObject.LogLine(" Z RZUTEM :"+cShot.m_fAngle);
		if (bLeft)
			return FootBaller.DEFENCE_THROW_LEFT;
		else 
			return FootBaller.DEFENCE_THROW_RIGHT;
	}
	else
	{
		GameObject.LogLine(" BEZ RZUTU :"+cShot.m_fAngle);
		if (fVecticalDist>m_fDownDefence)
			return FootBaller.DEFENCE_CATCH_UP;
		else
			return FootBaller.DEFENCE_CATCH_DOWN;		
	}
}	

/**
 * True when the opponent lies in the lens between this footballer and the gate it attacks.
 */
boolean IsOpponentForward(FootBaller cFBaller,FootBaller cOpponent)
{
	Vector vOppGatePos=GetOpponentGatePos(cFBaller);
	return IsBetweenPos(cOpponent.GetPosition(),cFBaller.GetPosition(),vOppGatePos);
}	

/**
 * The head key is allowed only while the ball is closer than m_fHeadKeyDistance.
 */
boolean CanSetHeadKey(FootBaller cFBaller)
{
	if ( cFBaller.GetDistanceTo(GameField.m_cBall)  <m_fHeadKeyDistance)
		return true;
	return false;
}	
	
/**
 * Works like GetActionDir but for a target point. A target within 0.0005 of the footballer gives
 * null, since the direction to it cannot be normalised, and callers must handle that null.
 */
FootBaller.DirAction GetActionDirToDest(FootBaller cFBaller,Vector vDest,boolean bPartition)
{
	Vector vDiff =new Vector(vDest);
	vDiff.Sub(cFBaller.GetPosition());
	if (vDiff.Len() < 0.0005f) //EPS
		return null;
	vDiff.Normalize();

	Vector vForwardVector =new Vector(cFBaller.GetForwardVector());
	vForwardVector.Normalize();
        
	float fAngle =vDiff.Dot(vForwardVector);
        
	fAngle=Tools.acos(fAngle);
	fAngle= (float)((fAngle*180)/Math.PI);
     
    Vector vNormal=vForwardVector.Cross(vDiff);
	if (vNormal.fY>0)
		fAngle=-fAngle;
	return SelectDirAction(vDiff,fAngle,bPartition);
}


/**
 * True only when the attack target moved strictly more than m_fAttackDestChange; at the default 0,
 * any nonzero move counts.
 */
boolean CanAttackDestChange(Vector vDest,Vector vOldDest)
{
	Vector vResult=new Vector(vDest);

	vResult.Sub(vOldDest);
	if (vResult.Len()>m_fAttackDestChange)
		return true;
	return false;
}


/**
 * Static check for a set-piece destination. The point must be outside the out zones and at least
 * 100 inside the corner bounds: corner 0 gives the low Z edge, corner 1 the high Z and X edges,
 * and corner 3 the low X edge. It must be no farther from the ball than the special-ball scope,
 * and not within 350 of it unless the match is in STATE_START_GAME. During STATE_OUT_GK the scope
 * is 2200 * 1.45 = 3190 with defaults.
 */
static boolean IsSelectionDestInCorrectArea(Vector vPos)
{
	if ( (GameField.GetZoneForPoint(vPos,0)==GameField._ZONE_OUT_LEFT)  || 
	     (GameField.GetZoneForPoint(vPos,0)==GameField._ZONE_OUT_RIGHT)  || 
	     (GameField.GetZoneForPointVertical(vPos)==GameField._ZONE_OUT_BOTTOM) ||
	     (GameField.GetZoneForPointVertical(vPos)==GameField._ZONE_OUT_TOP) )
		return false;

	if (!( (vPos.fZ-100 < GameField.cCornersTab[0].GetPositionVectorVolatile().fZ) ||
	     (vPos.fZ+100 > GameField.cCornersTab[1].GetPositionVectorVolatile().fZ)   ||
	     (vPos.fX+100 > GameField.cCornersTab[1].GetPositionVectorVolatile().fX)   ||
	     (vPos.fX-100 < GameField.cCornersTab[3].GetPositionVectorVolatile().fX)      ) )
	{
		float fDist=GameField.m_cBall.GetDistanceTo(vPos);
		float fScope=m_fSpecialBallScope;
		if (AIMatch.IsMatchState(AIMatch.STATE_OUT_GK) )
			fScope=m_fSpecialBallScopeGK*1.45f;
		if ( (fDist>fScope) ||   
		     ((fDist<350) && (!AIMatch.IsMatchState(AIMatch.STATE_START_GAME) ))  )
			return false;
		return true;
	}
		return false;
}
		

/**
 * True when some opponent is within m_fMinDistFBallers. An opponent that is also farther than the
 * pair's active distance and in this footballer's backward cone is ignored. Opponents farther than
 * m_fMinDistFBallers never count.
 */
boolean IsFBDistanceOpp(FootBaller cFBaller)
{
	Team cOppTeam;
	if (cFBaller.m_nTeam==0)
		cOppTeam=SoccerModule.m_cMatch.m_teams[1];
	else
		cOppTeam=SoccerModule.m_cMatch.m_teams[0];

	int nSize=cOppTeam.m_vFootBallers.size();
	for (int i=0;i<nSize;i++)
	{
		AIFootBaller cOpponent=(AIFootBaller)cOppTeam.m_vFootBallers.elementAt(i);

		float fDistance=cFBaller.GetDistanceTo(cOpponent);
		if ( (fDistance> m_fMinDistFBallers) || 
			( (fDistance>GetActiveDistance( (AIFootBaller)cFBaller,cOpponent)) && (IsBackwardToPos(cFBaller,cOpponent.GetPosition())) ) )
			continue;
		else
			return true;
	}
	return false;
}

/**
 * True when the ball's owner is neither a goalkeeper nor busy. The ball must have an owner, and
 * that owner must be an AIFootBaller.
 */
boolean CanAttackerGoToOpp()
{
	AIFootBaller cPossesorFB=(AIFootBaller)GameField.m_cBall.GetOwner();
	if ( (!cPossesorFB.IsGoalKeeper()) && (!cPossesorFB.Busy()))
		return true;
	return false;
}

/**
 * Turns the footballer toward the field centre. The call is unpartitioned, so the direction action
 * carries orientation and sector -1.
 */
void SetDirToCenter(AIFootBaller cFBaller)
{
    Vector vDir =new Vector( GameField.cCenter.GetPosition() );
    vDir.Sub(cFBaller.GetPositionVectorVolatile());
    cFBaller.ChangeDirectionLogic(GetActionDir(cFBaller,vDir, false ));
}    

/**
 * Same as SetDirToCenter but toward the ball.
 */
void SetDirToBall(AIFootBaller cFBaller)
{
    Vector vDir =new Vector( GameField.m_cBall.GetPosition() );
    vDir.Sub(cFBaller.GetPositionVectorVolatile());
    cFBaller.ChangeDirectionLogic(GetActionDir(cFBaller,vDir, false ));
}    

/**
 * Returns a point fDist beside the opponent, across the line from the footballer to it. The cross
 * product with the opponent's up vector gives a perpendicular, and a roll above 50 picks one side,
 * otherwise the other.
 */
Vector  GetNextPointToOpp(AIFootBaller cFBaller,AIFootBaller cOpponent,float fDist)
{
	Vector vDist=cOpponent.GetPosition();
	vDist.Sub(cFBaller.GetPosition());
	vDist.Normalize();		
	
	Vector vUp=cOpponent.GetUpVector();
	vUp.Normalize();
	
	float fRnd=GameObject.RandomFloat(100);
	Vector vDir;
	
	if (fRnd>50)
		vDir=vDist.Cross(vUp);
	else
		vDir=vUp.Cross(vDist);
		
	vDir.Normalize();
	vDir.Mul(fDist);
			
	Vector vResult=new Vector();
	vDir.Add(cOpponent.GetPosition(),vResult);
	return vResult;
}

/**
 * Pass target for cFBaller when a teammate holds the active role. It is null when there is no
 * active footballer or it is cFBaller itself. Otherwise it is a copy of ChosePassPosition's answer
 * with the active footballer as passer.
 */
Vector CalculatePassPosition(AIFootBaller cFBaller)
{
	Vector vBestPos=null;
	AIFootBaller cPossesor=(AIFootBaller)cFBaller.m_cTeam.m_cActiveFootBaller;
	if  ((cPossesor!=null ) && (cPossesor!=cFBaller))
	{
		Vector vResult=null;
		
		vBestPos=ChosePassPosition(cPossesor,cFBaller);
		if (vBestPos!=null)
			vResult=new Vector(vBestPos);
		return vResult;
	}
	return null;
}

/**
 * Clear-line test from the passer's current spot to vDestPos, ignoring the receiver; it gives 0 or
 * 1 like CalculateTraceObstacles.
 */
float PassAccessibility(AIFootBaller cFBaller,AIFootBaller cDestFBaller,Vector vDestPos)
{
	return CalculateTraceObstacles(cFBaller,cFBaller.GetPosition(),vDestPos,cDestFBaller);
}

/**
 * Copies the loaded values of level nLevel into the active difficulty fields. Levels 1 to 7 are
 * known, and any other value changes nothing. The attack and free-ball interia targets are static,
 * so the choice reaches every instance.
 */
void FixDifficultyLevel(int nLevel)
{
	switch(nLevel)
	{
		case 1:
			m_fAttackInteria=m_fAttackInteria_level_1;
			m_fFreeBallInteria=m_fFreeBallInteria_level_1;
			m_fBallTakenInteria=m_fBallTakenInteria_level_1;
			m_fFeintChance=m_fFeintChance_level_1;
			m_fFeintChance_AI=m_fFeintChance_level_1_AI;
			m_fSuperUpgradeTime=m_fSuperUpgradeTime_level_1;
			m_fPassChoiceCoef=m_fPassChoiceCoef_level_1;
			m_fValidPosDeviation=m_fValidPosDeviation_level_1;
			m_fShotOpportunity=m_fShotOpportunity_level_1;
			m_fMaxShotDeviation=m_fMaxShotDeviation_level_1;
			m_fGKNoticeTime=m_fGKNoticeTime_level_1;
			break;
		case 2:
			m_fAttackInteria=m_fAttackInteria_level_2;
			m_fFreeBallInteria=m_fFreeBallInteria_level_2;
			m_fBallTakenInteria=m_fBallTakenInteria_level_2;
			m_fFeintChance=m_fFeintChance_level_2;
			m_fFeintChance_AI=m_fFeintChance_level_2_AI;
			m_fSuperUpgradeTime=m_fSuperUpgradeTime_level_2;
			m_fPassChoiceCoef=m_fPassChoiceCoef_level_2;
			m_fValidPosDeviation=m_fValidPosDeviation_level_2;
			m_fShotOpportunity=m_fShotOpportunity_level_2;
			m_fMaxShotDeviation=m_fMaxShotDeviation_level_2;
			m_fGKNoticeTime=m_fGKNoticeTime_level_2;
			break;
		case 3:
			m_fAttackInteria=m_fAttackInteria_level_3;
			m_fFreeBallInteria=m_fFreeBallInteria_level_3;
			m_fBallTakenInteria=m_fBallTakenInteria_level_3;
			m_fFeintChance=m_fFeintChance_level_3;
			m_fFeintChance_AI=m_fFeintChance_level_3_AI;
			m_fSuperUpgradeTime=m_fSuperUpgradeTime_level_3;
			m_fPassChoiceCoef=m_fPassChoiceCoef_level_3;
			m_fValidPosDeviation=m_fValidPosDeviation_level_3;
			m_fShotOpportunity=m_fShotOpportunity_level_3;
			m_fMaxShotDeviation=m_fMaxShotDeviation_level_3;
			m_fGKNoticeTime=m_fGKNoticeTime_level_3;
			break;
		case 4:
			m_fAttackInteria=m_fAttackInteria_level_4;
			m_fFreeBallInteria=m_fFreeBallInteria_level_4;
			m_fBallTakenInteria=m_fBallTakenInteria_level_4;
			m_fFeintChance=m_fFeintChance_level_4;
			m_fFeintChance_AI=m_fFeintChance_level_4_AI;
			m_fSuperUpgradeTime=m_fSuperUpgradeTime_level_4;
			m_fPassChoiceCoef=m_fPassChoiceCoef_level_4;
			m_fValidPosDeviation=m_fValidPosDeviation_level_4;
			m_fShotOpportunity=m_fShotOpportunity_level_4;
			m_fMaxShotDeviation=m_fMaxShotDeviation_level_4;
			m_fGKNoticeTime=m_fGKNoticeTime_level_4;
			break;
		case 5:
			m_fAttackInteria=m_fAttackInteria_level_5;
			m_fFreeBallInteria=m_fFreeBallInteria_level_5;
			m_fBallTakenInteria=m_fBallTakenInteria_level_5;
			m_fFeintChance=m_fFeintChance_level_5;
			m_fFeintChance_AI=m_fFeintChance_level_5_AI;
			m_fSuperUpgradeTime=m_fSuperUpgradeTime_level_5;
			m_fPassChoiceCoef=m_fPassChoiceCoef_level_5;
			m_fValidPosDeviation=m_fValidPosDeviation_level_5;
			m_fShotOpportunity=m_fShotOpportunity_level_5;
			m_fMaxShotDeviation=m_fMaxShotDeviation_level_5;
			m_fGKNoticeTime=m_fGKNoticeTime_level_5;
			break;
		case 6:
			m_fAttackInteria=m_fAttackInteria_level_6;
			m_fFreeBallInteria=m_fFreeBallInteria_level_6;
			m_fBallTakenInteria=m_fBallTakenInteria_level_6;
			m_fFeintChance=m_fFeintChance_level_6;
			m_fFeintChance_AI=m_fFeintChance_level_6_AI;
			m_fSuperUpgradeTime=m_fSuperUpgradeTime_level_6;
			m_fPassChoiceCoef=m_fPassChoiceCoef_level_6;
			m_fValidPosDeviation=m_fValidPosDeviation_level_6;
			m_fShotOpportunity=m_fShotOpportunity_level_6;
			m_fMaxShotDeviation=m_fMaxShotDeviation_level_6;
			m_fGKNoticeTime=m_fGKNoticeTime_level_6;
			break;
		case 7:
			m_fAttackInteria=m_fAttackInteria_level_7;
			m_fFreeBallInteria=m_fFreeBallInteria_level_7;
			m_fBallTakenInteria=m_fBallTakenInteria_level_7;
			m_fFeintChance=m_fFeintChance_level_7;
			m_fFeintChance_AI=m_fFeintChance_level_7_AI;
			m_fSuperUpgradeTime=m_fSuperUpgradeTime_level_7;
			m_fPassChoiceCoef=m_fPassChoiceCoef_level_7;
			m_fValidPosDeviation=m_fValidPosDeviation_level_7;
			m_fShotOpportunity=m_fShotOpportunity_level_7;
			m_fMaxShotDeviation=m_fMaxShotDeviation_level_7;
			m_fGKNoticeTime=m_fGKNoticeTime_level_7;
			break;
		default:
			break;
	}
}

/**
 * Reads each child keyword in order and tests it against every known name, so unknown keys are
 * skipped and a repeated key keeps its last value. Flags become true only for integer 1. Keys
 * missing from the input leave the current values alone, so calling Load twice merges the inputs.
 */
void Load(ParseKeyword key)
{
	GameObject.LogLine(" LADUJE STRATEGY");
	for (ParseKeyword paramKey=key.GetChild();paramKey!=null;paramKey=paramKey.GetNext())
	{
		if (paramKey.Equals("pS"))
			m_f_pS=paramKey.GetFParam(0);
		if (paramKey.Equals("pSw"))
			m_f_pSw=paramKey.GetFParam(0);
		if (paramKey.Equals("pSp"))
			m_f_pSp=paramKey.GetFParam(0);
		if (paramKey.Equals("pS_gk"))
			m_f_pS_gk=paramKey.GetFParam(0);
		if (paramKey.Equals("pSw_gk"))
			m_f_pSw_gk=paramKey.GetFParam(0);
		if (paramKey.Equals("pSp_gk"))
			m_f_pSp_gk=paramKey.GetFParam(0);
		if (paramKey.Equals("pGateDistance"))
			m_f_pGateDistance=paramKey.GetFParam(0);
		if (paramKey.Equals("pAccess"))
			m_f_pAccess=paramKey.GetFParam(0);
		if (paramKey.Equals("pAngle"))
			m_f_pAngle=paramKey.GetFParam(0);
		if (paramKey.Equals("AIThink"))
		{
			if (paramKey.GetIParam(0)==1)
				m_bAIThink=true;
			else
				m_bAIThink=false;
		}
		if (paramKey.Equals("MaxGoalChangeDiff"))
			m_fMaxGoalChangeDiff=paramKey.GetFParam(0);
		if (paramKey.Equals("MaxSituationAnotherPlayerDiff"))
			m_fMaxSituationAnotherPlayerDiff=paramKey.GetFParam(0);
		if (paramKey.Equals("MaxSituationAnotherPlaceDiff"))
			m_fMaxSituationAnotherPlaceDiff=paramKey.GetFParam(0);
		if (paramKey.Equals("MaxSituationDiff"))
			m_fMaxSituationDiff=paramKey.GetFParam(0);
		if (paramKey.Equals("MaxValidPosDist"))
			m_fMaxValidPosDist=paramKey.GetFParam(0);
		if (paramKey.Equals("MaxValidPosDistGK"))
			m_fMaxValidPosDistGK=paramKey.GetFParam(0);
		if (paramKey.Equals("MinChangeValidPosDiff"))
			m_fMinChangeValidPosDiff=paramKey.GetFParam(0);
		if (paramKey.Equals("MinChangeValidPosDiffGK"))
			m_fMinChangeValidPosDiffGK=paramKey.GetFParam(0);
		if (paramKey.Equals("ValidPosTolerance"))
			m_fValidPosTolerance=paramKey.GetFParam(0);
		if (paramKey.Equals("ValidPosToleranceGK"))
			m_fValidPosToleranceGK=paramKey.GetFParam(0);
		if (paramKey.Equals("MinDefenderValidPosScope"))
			m_fMinDefenderValidPosScope=paramKey.GetFParam(0);
		if (paramKey.Equals("MaxDefenderValidPosScope"))
			m_fMaxDefenderValidPosScope=paramKey.GetFParam(0);
		if (paramKey.Equals("MinValidPosScope"))
			m_fMinValidPosScope=paramKey.GetFParam(0);
		if (paramKey.Equals("MaxValidPosScope"))
			m_fMaxValidPosScope=paramKey.GetFParam(0);
		if (paramKey.Equals("MinGoalsDiff"))
			m_fMinGoalsDiff=paramKey.GetFParam(0);
		if (paramKey.Equals("MinDistFBallers"))
		{
			GameObject.LogLine(" Zaladowalem DISTANECE ");
			m_fMinDistFBallers=paramKey.GetFParam(0);
		}
		if (paramKey.Equals("ActiveDistForGorilla"))
			m_fActiveDistForGorilla=paramKey.GetFParam(0);
		if (paramKey.Equals("AutoTakeBall"))
		{
			if (paramKey.GetIParam(0)==1)
				m_bAutoTakeBall=true;
			else
				m_bAutoTakeBall=false;
		}
		if (paramKey.Equals("RestoreDistance"))
			m_fRestoreDistance=paramKey.GetFParam(0);
		if (paramKey.Equals("DestPosTolerance"))
			m_fDestPosTolerance=paramKey.GetFParam(0);
		if (paramKey.Equals("LookingTime"))
			m_fLookingTime=paramKey.GetFParam(0);
		if (paramKey.Equals("FreeTime"))
			m_fFreeTime=paramKey.GetFParam(0);
		if (paramKey.Equals("MinDistToChangeActive"))
			m_fMinDistToChangeActive=paramKey.GetFParam(0);
		if (paramKey.Equals("AttackDestChange"))
			m_fAttackDestChange=paramKey.GetFParam(0);
		if (paramKey.Equals("AttackDestChange"))
			m_fAttackDestChange=paramKey.GetFParam(0);
		if (paramKey.Equals("MinForwardToNear"))
			m_fMinForwardToNear=paramKey.GetFParam(0);
		if (paramKey.Equals("GoalKeeperDistGate"))
			m_fGoalKeeperDistGate=paramKey.GetFParam(0);
		if (paramKey.Equals("GoalKeeperStrafeSpeed"))
			m_fGoalKeeperStrafeSpeed=paramKey.GetFParam(0);
		if (paramKey.Equals("MinDistToChangeFocus"))
			m_fMinDistToChangeFocus=paramKey.GetFParam(0);
		if (paramKey.Equals("FocusInteria"))
			m_fFocusInteria=paramKey.GetFParam(0);
		if (paramKey.Equals("FreeBallCapture"))
			m_fFreeBallCapture=paramKey.GetFParam(0);
		if (paramKey.Equals("GKChangeRunToValidPos"))
			m_fGKChangeRunToValidPos=paramKey.GetFParam(0);
		if (paramKey.Equals("FreedomRadius"))
			m_fFreedomRadius=paramKey.GetFParam(0);
		if (paramKey.Equals("AccessRadius"))
			m_fAccessRadius=paramKey.GetFParam(0);
		if (paramKey.Equals("AccesDistInfluence"))
			m_fAccesDistInfluence=paramKey.GetFParam(0);
		if (paramKey.Equals("MinPassAcces"))
			m_fMinPassAcces=paramKey.GetFParam(0);
		if (paramKey.Equals("MinPassForwardDist"))
			m_fMinPassForwardDist=paramKey.GetFParam(0);
		if (paramKey.Equals("PassChanceTime"))
			m_fPassChanceTime=paramKey.GetFParam(0);
		if (paramKey.Equals("GateDistRadius"))
			m_fGateDistRadius=paramKey.GetFParam(0);
		// The key FreedomBackwardDec fills m_fFreedomBackwardInc.
		if (paramKey.Equals("FreedomBackwardDec"))
			m_fFreedomBackwardInc=paramKey.GetFParam(0);
		if (paramKey.Equals("ForwardToOppAngle"))
			m_fForwardToOppAngle=paramKey.GetFParam(0);
		if (paramKey.Equals("FeintDist"))
			m_fFeintDist=paramKey.GetFParam(0);
		if (paramKey.Equals("LeftUserControl"))
		{
			if (paramKey.GetIParam(0)==1)
				m_bLeftUserControl=true;
			else
				m_bLeftUserControl=false;
		}
		if (paramKey.Equals("RightUserControl"))
		{
			if (paramKey.GetIParam(0)==1)
				m_bRightUserControl=true;
			else
				m_bRightUserControl=false;
		}
		if (paramKey.Equals("NewPosDist"))
			m_fNewPosDist=paramKey.GetFParam(0);
		if (paramKey.Equals("FeintChance_GK"))
			m_fFeintChance_GK=paramKey.GetFParam(0);
		if (paramKey.Equals("SpeedWithBall"))
			m_fSpeedWithBall=paramKey.GetFParam(0);
		if (paramKey.Equals("PassPrecision"))
			m_fPassPrecision=paramKey.GetFParam(0);
		if (paramKey.Equals("PerfectPrecisionDist"))
			m_fPerfectPrecisionDist=paramKey.GetFParam(0);
		if (paramKey.Equals("DownDefence"))
			m_fDownDefence=paramKey.GetFParam(0);
		if (paramKey.Equals("UpDefence"))
			m_fUpDefence=paramKey.GetFParam(0);
		if (paramKey.Equals("ThrowDefence"))
			m_fThrowDefence=paramKey.GetFParam(0);
		if (paramKey.Equals("ThrowScope"))
			m_fThrowScope=paramKey.GetFParam(0);
		if (paramKey.Equals("UpScope"))
			m_fUpScope=paramKey.GetFParam(0);
		if (paramKey.Equals("DefenceDelayDiff"))
			m_fDefenceDelayDiff=paramKey.GetFParam(0);
		if (paramKey.Equals("DefenceWithoutDelay"))
			m_fDefenceWithoutDelay=paramKey.GetFParam(0);
		if (paramKey.Equals("SituationCalcGrain"))
			m_fSituationCalcGrain=paramKey.GetFParam(0);
		if (paramKey.Equals("ReceiveRadius"))
			m_fReceiveRadius=paramKey.GetFParam(0);
		if (paramKey.Equals("RecieveScopeUp"))
			m_fRecieveScopeUp=paramKey.GetFParam(0);
		if (paramKey.Equals("ReceiveDown"))
			m_fReceiveDown=paramKey.GetFParam(0);
		if (paramKey.Equals("ReceiveBrust"))
			m_fReceiveBrust=paramKey.GetFParam(0);
		if (paramKey.Equals("ReceiveHead"))
			m_fReceiveHead=paramKey.GetFParam(0);
		if (paramKey.Equals("KickForwardByHead"))
			m_fKickForwardByHead=paramKey.GetFParam(0);
		if (paramKey.Equals("MaxShotByHeadDist"))
			m_fMaxShotByHeadDist=paramKey.GetFParam(0);
		if (paramKey.Equals("HeadKeyDistance"))
			m_fHeadKeyDistance=paramKey.GetFParam(0);
		if (paramKey.Equals("AttackKickStength"))
			m_fAttackKickStength=paramKey.GetFParam(0);
		if (paramKey.Equals("MaxPrecisionDist"))
			m_fMaxPrecisionDist=paramKey.GetFParam(0);
		if (paramKey.Equals("BlockControlTime"))
			m_fBlockControlTime=paramKey.GetFParam(0);
		if (paramKey.Equals("AIforFocusTime"))
			m_fAIforFocusTime=paramKey.GetFParam(0);
		if (paramKey.Equals("ShortPassSpeed"))
			m_fShortPassSpeed=paramKey.GetFParam(0);
		if (paramKey.Equals("MiddlePassSpeed"))
			m_fMiddlePassSpeed=paramKey.GetFParam(0);
		if (paramKey.Equals("LongPassSpeed"))
			m_fLongPassSpeed=paramKey.GetFParam(0);
		if (paramKey.Equals("LastTimeKey_A"))
			m_fLastTimeKey_A=paramKey.GetFParam(0);
		if (paramKey.Equals("MaxPassDirAngle"))
			m_fMaxPassDirAngle=paramKey.GetFParam(0);
		if (paramKey.Equals("MaxValidReferee"))
			m_fMaxValidReferee=paramKey.GetFParam(0);
		// Only the static scope changes; the goalkeeper scope derived from it at class
		// initialisation stays as it was.
		if (paramKey.Equals("SpecialBallScope"))
			m_fSpecialBallScope=paramKey.GetFParam(0);
		if (paramKey.Equals("FBSpeed"))
			m_fFBSpeed=paramKey.GetFParam(0);
		if (paramKey.Equals("ShortPassDelay"))
			m_fShortPassDelay=paramKey.GetFParam(0);
		if (paramKey.Equals("MiddlePassDelay"))
			m_fMiddlePassDelay=paramKey.GetFParam(0);
		if (paramKey.Equals("LongPassDelay"))
			m_fLongPassDelay=paramKey.GetFParam(0);
		if (paramKey.Equals("GKOutDist"))
			m_fGKOutDist=paramKey.GetFParam(0);
		if (paramKey.Equals("SuperDefenceTime"))
			m_fSuperDefenceTime=paramKey.GetFParam(0);
		if (paramKey.Equals("SuperFeintTime"))
			m_fSuperFeintTime=paramKey.GetFParam(0);
		if (paramKey.Equals("SuperSpeed"))
			m_fSuperSpeed=paramKey.GetFParam(0);
		if (paramKey.Equals("SuperSpeedTime"))
			m_fSuperSpeedTime=paramKey.GetFParam(0);
		if (paramKey.Equals("SuperShotTime"))
			m_fSuperShotTime=paramKey.GetFParam(0);
		if (paramKey.Equals("Turn_left"))
		{
			m_nRight_l=paramKey.GetIParam(0);
			m_nLeft_l=paramKey.GetIParam(1);
			m_nUp_l=paramKey.GetIParam(2);
			m_nDown_l=paramKey.GetIParam(3);
		}
		if (paramKey.Equals("Turn_right"))
		{
			m_nRight_r=paramKey.GetIParam(0);
			m_nLeft_r=paramKey.GetIParam(1);
			m_nUp_r=paramKey.GetIParam(2);
			m_nDown_r=paramKey.GetIParam(3);
		}
		if (paramKey.Equals("Pass_l"))
			m_nPass_l=paramKey.GetIParam(0);
		if (paramKey.Equals("Shot_l"))
			m_nShot_l=paramKey.GetIParam(0);
		if (paramKey.Equals("Feint_l"))
			m_nFeint_l=paramKey.GetIParam(0);
		if (paramKey.Equals("Super_l"))
			m_nSuper_l=paramKey.GetIParam(0);
		if (paramKey.Equals("Pass_r"))
			m_nPass_r=paramKey.GetIParam(0);
		if (paramKey.Equals("Shot_r"))
			m_nShot_r=paramKey.GetIParam(0);
		if (paramKey.Equals("Feint_r"))
			m_nFeint_r=paramKey.GetIParam(0);
		if (paramKey.Equals("Super_r"))
			m_nSuper_r=paramKey.GetIParam(0);
		if (paramKey.Equals("FadingTime"))
			m_fFadingTime=paramKey.GetFParam(0);
		if (paramKey.Equals("AttackInteria_level_1"))
			m_fAttackInteria_level_1=paramKey.GetFParam(0);
		if (paramKey.Equals("AttackInteria_level_2"))
			m_fAttackInteria_level_2=paramKey.GetFParam(0);
		if (paramKey.Equals("AttackInteria_level_3"))
			m_fAttackInteria_level_3=paramKey.GetFParam(0);
		if (paramKey.Equals("AttackInteria_level_4"))
			m_fAttackInteria_level_4=paramKey.GetFParam(0);
		if (paramKey.Equals("AttackInteria_level_5"))
			m_fAttackInteria_level_5=paramKey.GetFParam(0);
		if (paramKey.Equals("AttackInteria_level_6"))
			m_fAttackInteria_level_6=paramKey.GetFParam(0);
		if (paramKey.Equals("AttackInteria_level_7"))
			m_fAttackInteria_level_7=paramKey.GetFParam(0);
		if (paramKey.Equals("FreeBallInteria_level_1"))
			m_fFreeBallInteria_level_1=paramKey.GetFParam(0);
		if (paramKey.Equals("FreeBallInteria_level_2"))
			m_fFreeBallInteria_level_2=paramKey.GetFParam(0);
		if (paramKey.Equals("FreeBallInteria_level_3"))
			m_fFreeBallInteria_level_3=paramKey.GetFParam(0);
		if (paramKey.Equals("FreeBallInteria_level_4"))
			m_fFreeBallInteria_level_4=paramKey.GetFParam(0);
		if (paramKey.Equals("FreeBallInteria_level_5"))
			m_fFreeBallInteria_level_5=paramKey.GetFParam(0);
		if (paramKey.Equals("FreeBallInteria_level_6"))
			m_fFreeBallInteria_level_6=paramKey.GetFParam(0);
		if (paramKey.Equals("FreeBallInteria_level_7"))
			m_fFreeBallInteria_level_7=paramKey.GetFParam(0);
		if (paramKey.Equals("BallTakenInteria_level_1"))
			m_fBallTakenInteria_level_1=paramKey.GetFParam(0);
		if (paramKey.Equals("BallTakenInteria_level_2"))
			m_fBallTakenInteria_level_2=paramKey.GetFParam(0);
		if (paramKey.Equals("BallTakenInteria_level_3"))
			m_fBallTakenInteria_level_3=paramKey.GetFParam(0);
		if (paramKey.Equals("BallTakenInteria_level_4"))
			m_fBallTakenInteria_level_4=paramKey.GetFParam(0);
		if (paramKey.Equals("BallTakenInteria_level_5"))
			m_fBallTakenInteria_level_5=paramKey.GetFParam(0);
		if (paramKey.Equals("BallTakenInteria_level_6"))
			m_fBallTakenInteria_level_6=paramKey.GetFParam(0);
		if (paramKey.Equals("BallTakenInteria_level_7"))
			m_fBallTakenInteria_level_7=paramKey.GetFParam(0);
		if (paramKey.Equals("FeintChance_level_1"))
			m_fFeintChance_level_1=paramKey.GetFParam(0);
		if (paramKey.Equals("FeintChance_level_2"))
			m_fFeintChance_level_2=paramKey.GetFParam(0);
		if (paramKey.Equals("FeintChance_level_3"))
			m_fFeintChance_level_3=paramKey.GetFParam(0);
		if (paramKey.Equals("FeintChance_level_4"))
			m_fFeintChance_level_4=paramKey.GetFParam(0);
		if (paramKey.Equals("FeintChance_level_5"))
			m_fFeintChance_level_5=paramKey.GetFParam(0);
		if (paramKey.Equals("FeintChance_level_6"))
			m_fFeintChance_level_6=paramKey.GetFParam(0);
		if (paramKey.Equals("FeintChance_level_7"))
			m_fFeintChance_level_7=paramKey.GetFParam(0);
		if (paramKey.Equals("FeintChance_level_1_AI"))
			m_fFeintChance_level_1_AI=paramKey.GetFParam(0);
		if (paramKey.Equals("FeintChance_level_2_AI"))
			m_fFeintChance_level_2_AI=paramKey.GetFParam(0);
		if (paramKey.Equals("FeintChance_level_3_AI"))
			m_fFeintChance_level_3_AI=paramKey.GetFParam(0);
		if (paramKey.Equals("FeintChance_level_4_AI"))
			m_fFeintChance_level_4_AI=paramKey.GetFParam(0);
		if (paramKey.Equals("FeintChance_level_5_AI"))
			m_fFeintChance_level_5_AI=paramKey.GetFParam(0);
		if (paramKey.Equals("FeintChance_level_6_AI"))
			m_fFeintChance_level_6_AI=paramKey.GetFParam(0);
		if (paramKey.Equals("FeintChance_level_7_AI"))
			m_fFeintChance_level_7_AI=paramKey.GetFParam(0);
		if (paramKey.Equals("SuperUpgradeTime_level_1"))
			m_fSuperUpgradeTime_level_1=paramKey.GetFParam(0);
		if (paramKey.Equals("SuperUpgradeTime_level_2"))
			m_fSuperUpgradeTime_level_2=paramKey.GetFParam(0);
		if (paramKey.Equals("SuperUpgradeTime_level_3"))
			m_fSuperUpgradeTime_level_3=paramKey.GetFParam(0);
		if (paramKey.Equals("SuperUpgradeTime_level_4"))
			m_fSuperUpgradeTime_level_4=paramKey.GetFParam(0);
		if (paramKey.Equals("SuperUpgradeTime_level_5"))
			m_fSuperUpgradeTime_level_5=paramKey.GetFParam(0);
		if (paramKey.Equals("SuperUpgradeTime_level_6"))
			m_fSuperUpgradeTime_level_6=paramKey.GetFParam(0);
		if (paramKey.Equals("SuperUpgradeTime_level_7"))
			m_fSuperUpgradeTime_level_7=paramKey.GetFParam(0);
		if (paramKey.Equals("PassChoiceCoef_level_1"))
			m_fPassChoiceCoef_level_1=paramKey.GetFParam(0);
		if (paramKey.Equals("PassChoiceCoef_level_2"))
			m_fPassChoiceCoef_level_2=paramKey.GetFParam(0);
		if (paramKey.Equals("PassChoiceCoef_level_3"))
			m_fPassChoiceCoef_level_3=paramKey.GetFParam(0);
		if (paramKey.Equals("PassChoiceCoef_level_4"))
			m_fPassChoiceCoef_level_4=paramKey.GetFParam(0);
		if (paramKey.Equals("PassChoiceCoef_level_5"))
			m_fPassChoiceCoef_level_5=paramKey.GetFParam(0);
		if (paramKey.Equals("PassChoiceCoef_level_6"))
			m_fPassChoiceCoef_level_6=paramKey.GetFParam(0);
		if (paramKey.Equals("PassChoiceCoef_level_7"))
			m_fPassChoiceCoef_level_7=paramKey.GetFParam(0);
		if (paramKey.Equals("ValidPosDeviation_level_1"))
			m_fValidPosDeviation_level_1=paramKey.GetFParam(0);
		if (paramKey.Equals("ValidPosDeviation_level_2"))
			m_fValidPosDeviation_level_2=paramKey.GetFParam(0);
		if (paramKey.Equals("ValidPosDeviation_level_3"))
			m_fValidPosDeviation_level_3=paramKey.GetFParam(0);
		if (paramKey.Equals("ValidPosDeviation_level_4"))
			m_fValidPosDeviation_level_4=paramKey.GetFParam(0);
		if (paramKey.Equals("ValidPosDeviation_level_5"))
			m_fValidPosDeviation_level_5=paramKey.GetFParam(0);
		if (paramKey.Equals("ValidPosDeviation_level_6"))
			m_fValidPosDeviation_level_6=paramKey.GetFParam(0);
		if (paramKey.Equals("ValidPosDeviation_level_7"))
			m_fValidPosDeviation_level_7=paramKey.GetFParam(0);
		if (paramKey.Equals("ShotOpportunity_level_1"))
			m_fShotOpportunity_level_1=paramKey.GetFParam(0);
		if (paramKey.Equals("ShotOpportunity_level_2"))
			m_fShotOpportunity_level_2=paramKey.GetFParam(0);
		if (paramKey.Equals("ShotOpportunity_level_3"))
			m_fShotOpportunity_level_3=paramKey.GetFParam(0);
		if (paramKey.Equals("ShotOpportunity_level_4"))
			m_fShotOpportunity_level_4=paramKey.GetFParam(0);
		if (paramKey.Equals("ShotOpportunity_level_5"))
			m_fShotOpportunity_level_5=paramKey.GetFParam(0);
		if (paramKey.Equals("ShotOpportunity_level_6"))
			m_fShotOpportunity_level_6=paramKey.GetFParam(0);
		if (paramKey.Equals("ShotOpportunity_level_7"))
			m_fShotOpportunity_level_7=paramKey.GetFParam(0);
		if (paramKey.Equals("MaxShotDeviation_level_1"))
			m_fMaxShotDeviation_level_1=paramKey.GetFParam(0);
		if (paramKey.Equals("MaxShotDeviation_level_2"))
			m_fMaxShotDeviation_level_2=paramKey.GetFParam(0);
		if (paramKey.Equals("MaxShotDeviation_level_3"))
			m_fMaxShotDeviation_level_3=paramKey.GetFParam(0);
		if (paramKey.Equals("MaxShotDeviation_level_4"))
			m_fMaxShotDeviation_level_4=paramKey.GetFParam(0);
		if (paramKey.Equals("MaxShotDeviation_level_5"))
			m_fMaxShotDeviation_level_5=paramKey.GetFParam(0);
		if (paramKey.Equals("MaxShotDeviation_level_6"))
			m_fMaxShotDeviation_level_6=paramKey.GetFParam(0);
		if (paramKey.Equals("MaxShotDeviation_level_7"))
			m_fMaxShotDeviation_level_7=paramKey.GetFParam(0);
		if (paramKey.Equals("GKNoticeTime_level_1"))
			m_fGKNoticeTime_level_1=paramKey.GetFParam(0);
		if (paramKey.Equals("GKNoticeTime_level_2"))
			m_fGKNoticeTime_level_2=paramKey.GetFParam(0);
		if (paramKey.Equals("GKNoticeTime_level_3"))
			m_fGKNoticeTime_level_3=paramKey.GetFParam(0);
		if (paramKey.Equals("GKNoticeTime_level_4"))
			m_fGKNoticeTime_level_4=paramKey.GetFParam(0);
		if (paramKey.Equals("GKNoticeTime_level_5"))
			m_fGKNoticeTime_level_5=paramKey.GetFParam(0);
		if (paramKey.Equals("GKNoticeTime_level_6"))
			m_fGKNoticeTime_level_6=paramKey.GetFParam(0);
		if (paramKey.Equals("GKNoticeTime_level_7"))
			m_fGKNoticeTime_level_7=paramKey.GetFParam(0);
		if (paramKey.Equals("BreakSpecialBallTime"))
			m_fBreakSpecialBallTime=paramKey.GetFParam(0);
		if (paramKey.Equals("StabilizationWithDelay"))
			m_fStabilizationWithDelay=paramKey.GetFParam(0);
	}
}

/**
 * Fills the gate-distance and access terms of cSituation for a footballer at vPos, measured to the
 * gate it attacks. Beyond m_fGateDistRadius, or with access below m_fMinPassAcces, both terms
 * become 0. Otherwise gate distance becomes 1 - d/R and access keeps the trace result. With R 1000
 * and a clear line at 400, the terms are 0.6 and 1.
 */
void CalculateOpportunityParams(AIFootBaller cAIFootBaller,Vector vPos,Situation cSituation)
{
	Vector vGatePos=null;
	Team cOppTeam=null;
	if (cAIFootBaller.m_nTeam==0)
	{
		cOppTeam=SoccerModule.m_cMatch.m_teams[1];
		vGatePos=GameField.cGateRight.GetPosition();
	}
	else
	{
	 	cOppTeam=SoccerModule.m_cMatch.m_teams[0];
		vGatePos=GameField.cGateLeft.GetPosition();
	}
	
	Vector vGateDist=new Vector(vGatePos);
	vGateDist.Sub(vPos);
	float fGateDist=vGateDist.Len();
	
	float fAccess=CalculateTraceObstacles(cAIFootBaller,vPos,vGatePos,null);
	
	if ( (fGateDist>m_fGateDistRadius) || (fAccess < m_fMinPassAcces))
	{
		fGateDist=m_fGateDistRadius;
		fAccess=0;
	}	

	fGateDist= 1-(fGateDist / m_fGateDistRadius);
	
	cSituation.m_fGateDistance=fGateDist;
	cSituation.m_fAccess=fAccess;
}

/**
 * Spot beside the referee along its right vector, negated for team 0, at 1.2 times the
 * footballer's active distance; a radius of 40 gives 1.2 * 150 = 180.
 */
Vector GetLotteryPosition(AIFootBaller cFBaller)
{
	AIReferee cReferee=SoccerModule.m_cMatch.GetReferee();
	Vector vNext=cReferee.GetRightVector();
    vNext.Normalize();
        
    if (cFBaller.m_nTeam==0)
    	vNext.Mul(-1);
    
    vNext.Mul( GetActiveDistance(cFBaller)*1.2f );
        
    Vector vNewPos=new Vector();
	cReferee.GetPosition().Add(vNext,vNewPos);
	return vNewPos;
}

float OpponentGrabChance(float fD,float fDG)
{
	return 0;
}

/**
 * Returns the opposing active footballer when it is within the pair's active distance, regardless
 * of facing; otherwise null.
 */
AIFootBaller GetFBActiveDistance(FootBaller cFBaller)
{
	Team cOppTeam;
	if (cFBaller.m_nTeam==0)
		cOppTeam=SoccerModule.m_cMatch.m_teams[1];
	else
		cOppTeam=SoccerModule.m_cMatch.m_teams[0];

	AIFootBaller cActiveOpp=(AIFootBaller)cOppTeam.m_cActiveFootBaller;
	if (cActiveOpp==null)
		return null;

	float fDistance=cFBaller.GetDistanceTo(cActiveOpp);
	float fScope=GetActiveDistance((AIFootBaller)cFBaller,cActiveOpp);
	if (fDistance<fScope)
		return cActiveOpp;
	return null;
}

/**
 * True when the two points are nearer than m_fMinDistFBallers.
 */
boolean InDistance(Vector vFirst,Vector vSec)
{	
		if (vFirst.Distance(vSec)<m_fMinDistFBallers)
				return true;
	return false;
	
}

/**
 * Decides whether the active footballer should hand over to cFNearest. For an attacker, it hands
 * over at once when the active footballer is not between the ball and its own gate while the
 * nearest one is, and the active one's ball distance over the nearest one's is below
 * m_fMinForwardToNear. Otherwise it hands over when their ball distances differ by more than
 * m_fMinDistToChangeActive.
 */
boolean CanBeChangeActive(FootBaller cFActive,FootBaller cFNearest,boolean bAttacker)
{
	if (bAttacker)
	{
		Vector vBallPos=GameField.m_cBall.GetPosition();
			
		if (!(IsForwardFromPos(cFActive,vBallPos)) && 
		   ( (IsForwardFromPos(cFNearest,vBallPos)) &&
		     (Math.abs(cFActive.GetDistanceTo(vBallPos) / cFNearest.
		     	GetDistanceTo(vBallPos) ) < m_fMinForwardToNear)))
		     	return true;
	}
	
	
	float fDistActive=cFActive.GetDistanceTo(GameField.m_cBall);
	float fDistNearest=cFNearest.GetDistanceTo(GameField.m_cBall);
	if ( Math.abs(fDistActive-fDistNearest)>m_fMinDistToChangeActive)
		return true;
	else
		return false;
}
	
/**
 * Same rules as CanBeChangeNearest, but refusing a help attacker.
 */
boolean CanBeChangeAttacker(AIFootBaller cAttacker)
{
	if (cAttacker==null)
		return false;
	AIFootBaller cActiveFB= (AIFootBaller)cAttacker.m_cTeam.GetActiveFB();
	if (cActiveFB==null) // all is ok 
		return true;
	// dodatkowe warunki
	if (cAttacker.IsHelpAttacker())
		return false;
	if (cAttacker.IsUserControled() && ((AITeam)cAttacker.m_cTeam).IsBlockControl() )	
		return false;
	return true;		
}

/**
 * Builds the shot's direction action from the angle between the shot direction and the
 * centre-to-opponent-gate direction. A user's shot direction comes from the keys, falling back to
 * the facing; a computer footballer uses its facing. The result is always partitioned, so its
 * sector feeds the switch in GetShotDescription.
 */
FootBaller.DirAction GetActionDirForShot(AIFootBaller cFBaller,ControlObject cOppGate)
{
	Vector vShotDir;
	if (cFBaller.IsUserControled())
	{
		vShotDir=cFBaller.m_cTeam.GetTeamController().GetFieldDirFromKeys();
		if (vShotDir==null)
		{
			vShotDir=cFBaller.GetForwardVector();
		}
	}
	else
		vShotDir=cFBaller.GetForwardVector();
	
	Vector vDir=cOppGate.GetPosition();
	vDir.Sub(GameField.cCenter.GetPositionVectorVolatile());
	vDir.Normalize();
    Vector vDestDir=new Vector(vDir);
    float fAngle =vDestDir.Dot(vShotDir);
    
    fAngle=Tools.acos(fAngle);
    fAngle= (float)((fAngle*180)/Math.PI);

    Vector vNormal=vShotDir.Cross(vDir);
    if (vNormal.fY>0)
            fAngle=-fAngle;
    return SelectDirAction(vDir,fAngle,true);		
}

/**
 * Vector toward the point vDir with length m_fGoalKeeperStrafeSpeed, which is 0 until loaded.
 */
Vector GetStrafeDir(FootBaller cFBaller,Vector vDir)
{
	Vector vResult=new Vector(vDir);
	vResult.Sub(cFBaller.GetPosition());
	vResult.Normalize();
	vResult.Mul(m_fGoalKeeperStrafeSpeed);
	return vResult;
}

/**
 * Vector toward the point vDir with length m_fSpeedWithBall.
 */
Vector GetBackDir(FootBaller cFBaller,Vector vDir)
{
	Vector vResult=new Vector(vDir);
	vResult.Sub(cFBaller.GetPosition());
	vResult.Normalize();
	vResult.Mul(m_fSpeedWithBall);
	return vResult;
}

/**
 * Maps a signed angle to an orientation and a sector. When partitioned, a negative angle gives
 * orientation 0, otherwise 1. The absolute angle falls in sectors 2 to 6, split at 23, 68, 113 and
 * 158 degrees. Unpartitioned, both stay -1. The signed angle is kept unchanged, and -30
 * partitioned gives orientation 0 and sector 3.
 */
FootBaller.DirAction SelectDirAction(Vector vDir,float fAngle,boolean bPartition)
{
	
	int nOrient =-1;
	int nType =-1;
	float fRealAngle=fAngle;
	if (bPartition)
	{
		if (fAngle<0)
		{
			nOrient= 0;
			fAngle=-fAngle;		
		}
		else
			nOrient=1; 
		
		// sektory kata w stopniach
		if ((fAngle>=0) && (fAngle<23))
			nType=2;
		if ((fAngle>=23) && (fAngle<68))
			nType=3;
		if ((fAngle>=68) && (fAngle<113))
			nType=4;
		if ((fAngle>=113) && (fAngle<158))
			nType=5;
		if ((fAngle>=158) && (fAngle<=180))
			nType=6;
	}

	FootBaller.DirAction cDirAction=new FootBaller.DirAction(nOrient,nType ,fRealAngle,vDir,bPartition ,1);
	return cDirAction;
}


/**
 * Scores four spots at fNewPosDist ahead, left, right and behind the footballer and returns the
 * one with the highest situation value. The spots are written into the footballer's m_vForward,
 * m_vLeft, m_vRight and m_vBack, and the result is one of those fields. A spot counts only when it
 * lies toward the attacked gate in Z, higher for team 0, or when the footballer is in the attack
 * zone. If none counts, the result is null.
 */
Vector ChoseBestPosition(AIFootBaller cFBaller,float fNewPosDist,Vector vStartPos)
{
	Vector vRight=null;
	Vector vForward=null;
	Vector vLeft=null;
	Vector vBack=null;

	Vector vForwardNormal= cFBaller.GetForwardVector();
	vForwardNormal.Normalize();
	Vector vRightNormal=cFBaller.GetRightVector();
	vRightNormal.Normalize();

	Vector vPosition;
	vPosition=cFBaller.GetPosition();
	vRight=new Vector(vRightNormal);
	vRight.Mul(fNewPosDist);
	vRight.Add(vPosition,cFBaller.m_vRight); 

	vLeft=new Vector(vRightNormal);	
	vLeft.Mul(-fNewPosDist);
	vLeft.Add(vPosition,cFBaller.m_vLeft); 

	vForward=new Vector(vForwardNormal);
	vForward.Mul(fNewPosDist);
	vForward.Add(vPosition,cFBaller.m_vForward);

	// The back spot reuses the scaled forward vector negated, so it lies fNewPosDist behind.
	vBack=new Vector(vForward);
	vBack.Mul(-1);
	vBack.Add(vPosition,cFBaller.m_vBack);

	float fMaxSituation=-1; 
	Vector vBestPos=null;
	float fPosZ=vPosition.fZ;
	int nZone=cFBaller.GetZone();
	
	boolean bLeftSide=false;
	if (cFBaller.m_nTeam==0)
		bLeftSide=true;
		
	// The forward spot, when eligible, is taken outright; later spots must beat it strictly.
	if ( (bLeftSide && (cFBaller.m_vForward.fZ>fPosZ)) || 
	     (!bLeftSide && (cFBaller.m_vForward.fZ<fPosZ)) || 
	      (nZone == GameField._ZONE_ATTACK) )
	{	
		fMaxSituation= cFBaller.GetSituation(cFBaller.m_vForward);
		vBestPos=cFBaller.m_vForward;
	}
	
	float fSituation;
	if ( (bLeftSide && (cFBaller.m_vLeft.fZ>fPosZ)) || 
	     (!bLeftSide && (cFBaller.m_vLeft.fZ<fPosZ)) || 
	      (nZone == GameField._ZONE_ATTACK) )
	{	
		fSituation= cFBaller.GetSituation(cFBaller.m_vLeft);
		if (fSituation>fMaxSituation)
		{
			fMaxSituation= fSituation;
			vBestPos=cFBaller.m_vLeft;
		}
	}
	
	if ( (bLeftSide && (cFBaller.m_vRight.fZ>fPosZ)) || 
	     (!bLeftSide && (cFBaller.m_vRight.fZ<fPosZ)) || 
	      (nZone == GameField._ZONE_ATTACK) )
	{
		fSituation=cFBaller.GetSituation(cFBaller.m_vRight);
		if (fSituation>fMaxSituation)
		{
			fMaxSituation= fSituation;
			vBestPos=cFBaller.m_vRight;
		}
	}
	
	if ( (bLeftSide && (cFBaller.m_vBack.fZ>fPosZ)) || 
	     (!bLeftSide && (cFBaller.m_vBack.fZ<fPosZ)) || 
	      (nZone == GameField._ZONE_ATTACK) )
	{	
		fSituation= cFBaller.GetSituation(cFBaller.m_vBack);
		if (fSituation>fMaxSituation)
		{
			fMaxSituation= fSituation;
			vBestPos=cFBaller.m_vBack;
		}
			
	}
	
	return vBestPos;
}


/**
 * Corner kick spot near the ball. nSide 2 chooses between corners 0 and 2, and any other value
 * between corners 1 and 3. The corner nearer the ball wins, then moves 50 toward negative X if it
 * is corner 0 or 1, or positive X otherwise. Along Z it moves 100, or 50 when the special
 * footballer's m_nAnimalType is neither 1 nor 3, subtracting for side 2. The corner's GetPosition
 * vector is adjusted in place.
 */
Vector GetCornerPoint(int nSide)
{	
	Vector vCornerPosLeft=null;
	Vector vCornerPosRight=null;
	Vector vOff=null;

	if (nSide==2)
	{
		vCornerPosLeft=GameField.cCornersTab[0].GetPosition();
		vCornerPosRight=GameField.cCornersTab[2].GetPosition();
	}
	else
	{
		vCornerPosLeft=GameField.cCornersTab[1].GetPosition();
		vCornerPosRight=GameField.cCornersTab[3].GetPosition();
	}
	
	Vector vBallPos=GameField.m_cBall.GetPosition();
	float fLeftDist=vCornerPosLeft.Distance(vBallPos);
	float fRightDist=vCornerPosRight.Distance(vBallPos);
	
	Vector vCorner;

	
	if (fLeftDist<fRightDist)
	{
		vCorner=vCornerPosLeft;
		vCorner.fX -= 50;
	}
	else
	{
		vCorner=vCornerPosRight;
		vCorner.fX += 50;
	}
		
	
	AIFootBaller cFB;
	
	float fZOff=100;
	if (SoccerModule.m_cMatch.m_cSpecialFB!=null)
	{
		cFB=SoccerModule.m_cMatch.m_cSpecialFB;
		if ((cFB.m_nAnimalType!=1) && (cFB.m_nAnimalType!=3))
			fZOff=50;
	}

	if (nSide==2)
		vCorner.fZ -= fZOff;
	else		
		vCorner.fZ += fZOff;
	  	
	return vCorner;
}
		
/**
 * Limits how far a wanted position may stray from the spawn point along Z. A referee keeps the
 * spawn X and is held within m_fMaxValidReferee. Others take fMin and fMax from the defender pair
 * for m_nType 1 or the general pair. fMax drops to 200 in open play when the team lacks the ball
 * outside the attack zone. It becomes 500 at throw-ins and corners for a team other than
 * m_nTeamToStart when the type test holds.
 */
Vector TuneValidScope(AIFootBaller cFBaller,Vector vValidPos)
{
	Vector vStartPos=cFBaller.cSpawnPoint.GetPosition();

	if ( cFBaller.IsReferee() )
	{
		Vector vTunePos=new Vector(vValidPos);
		vTunePos.fX=vStartPos.fX;
		boolean bLeft;
		if (vValidPos.fZ-vStartPos.fZ>0)
			 bLeft=false;
		else
			 bLeft=true;
		if (Math.abs(vTunePos.fZ-vStartPos.fZ)>m_fMaxValidReferee)
			{
				if (bLeft)
					vTunePos.fZ=vStartPos.fZ-m_fMaxValidReferee;
				else
					vTunePos.fZ=vStartPos.fZ+m_fMaxValidReferee;
			}
			return vTunePos;
	}
	int nZone=GameField.GetZoneForPoint(GameField.m_cBall.GetPositionVectorVolatile(),cFBaller.m_nTeam);
	int nFBType=cFBaller.m_nType;
	float fMin,fMax;
	if ( nFBType ==1)
	{
		fMin=m_fMinDefenderValidPosScope;
		fMax=m_fMaxDefenderValidPosScope;
		if ( (AIMatch.IsMatchState( AIMatch.STATE_GAME)) && 
				  (!cFBaller.m_cTeam.IsPossesor()) && 
				  (nZone!=GameField._ZONE_ATTACK)	)
				fMax=200;
	}
	else
	{
		fMin=m_fMinValidPosScope;
		fMax=m_fMaxValidPosScope;
	}
	
	if ( (AIMatch.IsMatchState( AIMatch.STATE_GAME)) && 
		  (!cFBaller.m_cTeam.IsPossesor()) && 
		  (nZone!=GameField._ZONE_ATTACK)	)
		fMax=200;
	
	if ( ( (AIMatch.IsMatchState(AIMatch.STATE_OUT)) || (AIMatch.IsMatchState(AIMatch.STATE_CORNER)) ) && 
	        (SoccerModule.m_cMatch.m_nTeamToStart!=cFBaller.m_nTeam) && 
	        ((nFBType==1) || ((nFBType==0) && (nZone==GameField._ZONE_ATTACK)))  )
		fMax=500;
	
	boolean bLeft;
	if (cFBaller.m_nTeam==0)
		bLeft=true;
	else
		bLeft=false;

	// Forward is higher Z for team 0. With spawn Z 1000, fMax 200 and fMin 150, a team 0 wanted Z
	// of 1600 becomes 1200 and one of 700 becomes 850; only Z is changed.
	boolean bForward;
	if (bLeft)
	{	
		if ((vStartPos.fZ) < (vValidPos.fZ))
			bForward=true;
		else
			bForward=false;
	}	
	else
	{
		if ((vStartPos.fZ)>(vValidPos.fZ))
			bForward=true;
		else
			bForward=false;
	}
	 Vector vResult=new Vector(vValidPos);
	 
	if (bForward)
	{
	   if (Math.abs(vValidPos.fZ-vStartPos.fZ)>fMax)
	   {
	   	if (bLeft)
	   		vResult.fZ=vStartPos.fZ+fMax;
	   	else
	   		vResult.fZ=vStartPos.fZ-fMax;
	   }
	}
	else
	{
	   if (Math.abs(vValidPos.fZ-vStartPos.fZ)>fMin)
	   {
	   	if (bLeft)
	   		vResult.fZ=vStartPos.fZ-fMin;
	   	else
	   		vResult.fZ=vStartPos.fZ+fMin;
	   }
	}
	return vResult;
}


/**
 * Turns the footballer toward the gate it attacks: _DIR_E for team 0 and _DIR_W otherwise.
 */
void SetDirForwardField(AIFootBaller cFBaller)
{
	Vector vDir;
  	if (cFBaller.m_nTeam==0)
  		vDir=GameField._DIR_E;
  	else
  		vDir=GameField._DIR_W;
	cFBaller.ChangeDirectionLogic(GetActionDir(cFBaller,vDir, false));
}


/**
 * Positive when cFirst is farther from its opponent gate than cSec; gate distances 1200 and 900
 * give 300.
 */
float    GetForwardDistDiff(FootBaller cFirst,FootBaller cSec)
{
	return (GetOppGateDistance(cFirst)-GetOppGateDistance(cSec));
}


/**
 * Moves the footballer's Z to the next patrol point for its zone: index 1 in defence, 2 in the
 * centre, 3 in attack. Other zones keep the current position. aPatrolPath must hold at least four
 * points.
 */
Vector  CalculateForwardPos(FootBaller cFBaller)
{
	Vector vForwardPos=cFBaller.GetPosition(); 
	switch(cFBaller.GetZone())
	{
		case GameField._ZONE_DEFENSE:
			vForwardPos.fZ=cFBaller.aPatrolPath[1].GetPosition().fZ;
			break;
		case GameField._ZONE_CENTER:
			vForwardPos.fZ=cFBaller.aPatrolPath[2].GetPosition().fZ;
			break;
		case GameField._ZONE_ATTACK:
			vForwardPos.fZ=cFBaller.aPatrolPath[3].GetPosition().fZ;
			break;
	}
	return vForwardPos;
}

/**
 * True when the footballer stands in the lens between vBallPos and its own gate.
 */
boolean   IsForwardFromPos(FootBaller cFBaller,Vector vBallPos)
{
	Vector vGatePos=null;
	if (cFBaller.m_nTeam==0)
		vGatePos=GameField.cGateLeft.GetPosition();
	else
		vGatePos=GameField.cGateRight.GetPosition();
	return IsBetweenPos(cFBaller.GetPosition(),vBallPos,vGatePos);
}


/**
 * Point past the opponent on the line from the footballer through it, at the pair's active
 * distance beyond the opponent.
 */
Vector GetDestFeintPos(AIFootBaller cFBaller,AIFootBaller cOpponent)
{
	Vector vDist=cOpponent.GetPosition();
	vDist.Sub(cFBaller.GetPosition());
	vDist.Normalize();		
	vDist.Mul( GetActiveDistance(cFBaller,cOpponent) );
		
	Vector vResult=new Vector();
	vDist.Add(cOpponent.GetPosition(),vResult);
	return vResult;	
}

/**
 * Where a footballer waits for a set piece. At a throw-in it is 200 further in X from the out
 * point, plus for nSide 0 and minus otherwise. At a corner it is 250 along Z from the corner
 * point, plus for team 0. Any other state gives null.
 */
Vector GetSpecialBallFBPos(AIFootBaller cFBaller,int nSide)
{
	Vector vPos=null;
	if (AIMatch.IsMatchState( AIMatch.STATE_OUT))
	{	
		vPos=GetOutPoint( nSide );
		if (nSide==0)
			vPos.fX += 200;
		else
			vPos.fX -= 200;
	}
	if (AIMatch.IsMatchState( AIMatch.STATE_CORNER) )
	{	
		vPos= GetCornerPoint(nSide);
		if (cFBaller.m_nTeam==0)
			vPos.fZ += 250;
		else
			vPos.fZ -= 250;		
	}
	return vPos;
}

/**
 * Throw-in point: X is corner 0's X + 100 for nSide 0, or corner 2's X - 100 otherwise. Y is taken
 * from the same corner, and Z is the match's m_fZofOut.
 */
Vector		 GetOutPoint(int nSide)
{
	Vector vCornerPosLeft=null;
	Vector vCornerPosRight=null;
	float fOffsetX; 		
	if (nSide==0)
	{
		vCornerPosLeft=GameField.cCornersTab[0].GetPosition();
		vCornerPosRight=GameField.cCornersTab[1].GetPosition();
		fOffsetX=100;
	}
	else
	{
		vCornerPosLeft=GameField.cCornersTab[2].GetPosition();
		vCornerPosRight=GameField.cCornersTab[3].GetPosition();
		fOffsetX=-100;
	}
	Vector vOutPos=new Vector();
	vOutPos.fX=vCornerPosLeft.fX+fOffsetX; 
	vOutPos.fY=vCornerPosLeft.fY; 
	vOutPos.fZ=SoccerModule.m_cMatch.m_fZofOut;
	return vOutPos;
}

	
/**
 * Kick-off destination: two points 400 from the centre toward the team's corners, 0 and 2 for team
 * 0 and 1 and 3 otherwise. The one nearer the footballer is returned, and the bottom one on a tie.
 */
Vector GetStartGameDestPos(AIFootBaller cFBaller)
{
	Vector vTopCornerPos=null;
	Vector vBottomCornerPos=null;
	if (cFBaller.m_nTeam==0)
	{
		vTopCornerPos=GameField.cCornersTab[0].GetPosition();
		vBottomCornerPos=GameField.cCornersTab[2].GetPosition();
	}
	else
	{
		vTopCornerPos=GameField.cCornersTab[1].GetPosition();
		vBottomCornerPos=GameField.cCornersTab[3].GetPosition();
	}

	// liniie lewoprawoskosna
	Vector vLineTop=new Vector(vTopCornerPos);
	Vector vLineBottom=new Vector(vBottomCornerPos);

	vLineTop.Sub(GameField.cCenter.GetPosition());
	vLineBottom.Sub(GameField.cCenter.GetPosition());

	vLineTop.Normalize();
	vLineTop.Mul(400);

	vLineBottom.Normalize();
	vLineBottom.Mul(400);

	Vector vResultTop=new Vector();
	Vector vResultBottom=new Vector();


	GameField.cCenter.GetPosition().Add(vLineTop,vResultTop);
	GameField.cCenter.GetPosition().Add(vLineBottom,vResultBottom);

	if (vResultTop.Distance(cFBaller.GetPosition()) < vResultBottom.Distance(cFBaller.GetPosition()) )
		return vResultTop;	
	else
		return vResultBottom;	
}

/**
 * True when vPos lies within m_fForwardToOppAngle of the facing, both measured flat with Y zeroed.
 * With 60, a point at 45 degrees passes and one at exactly 60 does not.
 */
boolean IsForwardToPos(FootBaller cFBaller,Vector vPos)
{
	Vector vDist=new Vector(vPos);
	vDist.Sub(cFBaller.GetPosition());

	vDist.fY=0;
	vDist.Normalize();
	
	Vector vForward=cFBaller.GetForwardVector();
	vForward.fY=0;
	vForward.Normalize();

	float fAngle =vDist.Dot(vForward);
	fAngle=(float) Tools.acos(fAngle);
	fAngle=RadianToDegrees(fAngle);

	if (fAngle<m_fForwardToOppAngle)
		return true;

	return false; 
}

/**
 * True when the flat angle to vPos exceeds 180 - m_fForwardToOppAngle, which is 120 degrees with
 * the default.
 */
boolean IsBackwardToPos(FootBaller cFBaller,Vector vPos)
{
	Vector vDist=new Vector(vPos);
	vDist.Sub(cFBaller.GetPosition());

	vDist.fY=0;
	vDist.Normalize();
	
	Vector vForward=cFBaller.GetForwardVector();
	vForward.fY=0;
	vForward.Normalize();

	float fAngle =vDist.Dot(vForward);
	fAngle=(float) Tools.acos(fAngle);
	fAngle=RadianToDegrees(fAngle);

	if ((180-fAngle)<m_fForwardToOppAngle)
		return true;

	return false; 
}

/**
 * True when the footballer has a fight opponent within the pair's active distance and in its
 * forward cone. The cone test uses the footballer's own m_cStrategy, whose angle may differ from
 * this instance's.
 */
boolean IsFightActiveDistance(AIFootBaller cFBaller)
{
	if ( cFBaller.m_cFightOpp !=null)
	{
		float fDistance=cFBaller.GetDistanceTo(cFBaller.m_cFightOpp);
		float fScope =GetActiveDistance(cFBaller,cFBaller.m_cFightOpp );
		if ( (fDistance < fScope)  && 
		 (cFBaller.m_cStrategy.IsForwardToPos(cFBaller,cFBaller.m_cFightOpp.GetPosition()))) 
			return true;
	}
	return false;		
}	

/**
 * True when vPos is nearer than the footballer's own active distance.
 */
boolean  InActiveDistance(AIFootBaller cFBaller,Vector vPos)
{
	
	if ( cFBaller.GetDistanceTo(vPos)  < GetActiveDistance(cFBaller))
		return true;
	return false;		
}

public void delete()
{
}

/**
 * A goalkeeper gets a point m_fGoalKeeperDistGate from its own gate centre toward the ball. Other
 * footballers get vValidPos projected onto the line of the patrol segment for their zone. Out
 * zones on the own side map to defence, and those on the far side map to attack.
 */
Vector  CalculateValidPosition(AIFootBaller cFBaller,Vector vValidPos)
{
	Vector vBegin=null;
	Vector vEnd=null;

	if (cFBaller.IsGoalKeeper())
	{
		Vector vBallPos=new Vector(GameField.m_cBall.GetPosition());
		
		Vector vGateCenter=null;

		if (cFBaller.m_nTeam==0)
			vGateCenter=GameField.cGateLeft.GetPosition();
		if (cFBaller.m_nTeam==1)
			vGateCenter=GameField.cGateRight.GetPosition();
		
		vBallPos.Sub(vGateCenter);
		vBallPos.Normalize();
		vBallPos.Mul(m_fGoalKeeperDistGate);

		Vector vResult=new Vector();
		vBallPos.Add(vGateCenter,vResult);

		// For team 0, a point at lower Z than the gate centre gets Z = gate Z + distance; team 1
		// is mirrored.
		if (cFBaller.m_nTeam==0) // po lewej stronie
			if (vResult.fZ<vGateCenter.fZ)
				vResult.fZ=vGateCenter.fZ+m_fGoalKeeperDistGate;
			
		if (cFBaller.m_nTeam==1) // po prawej stronie
			if (vResult.fZ>vGateCenter.fZ)
				vResult.fZ=vGateCenter.fZ-m_fGoalKeeperDistGate;
		
		return vResult;
	}
	  				
	 	int nZone=cFBaller.GetZone();
	 	if ( (nZone==GameField._ZONE_DEFENSE) ||
	 	      ((nZone==GameField._ZONE_OUT_LEFT) && (cFBaller.m_nTeam==0)) ||
	 	      ((nZone==GameField._ZONE_OUT_RIGHT) && (cFBaller.m_nTeam==1)))
	 	{
	 		vBegin=cFBaller.aPatrolPath[0].GetPosition();
	 		vEnd=cFBaller.aPatrolPath[1].GetPosition();
	 	}
	 	else
	 	if ( nZone==GameField._ZONE_CENTER)
	 	{
	 		vBegin=cFBaller.aPatrolPath[1].GetPosition();
	 		vEnd=cFBaller.aPatrolPath[2].GetPosition();
	 	}
	 	else
	 	if ( (nZone==GameField._ZONE_ATTACK) ||
	 	      ((nZone==GameField._ZONE_OUT_RIGHT) && (cFBaller.m_nTeam==0)) ||
	 	      ((nZone==GameField._ZONE_OUT_LEFT) && (cFBaller.m_nTeam==1)))
	 	{
	 		vBegin=cFBaller.aPatrolPath[2].GetPosition();
	 		vEnd=cFBaller.aPatrolPath[3].GetPosition();
	 	}
	 	else
	 	{
	 		GameObject.LogLine(cFBaller+" zone none , zone: "+cFBaller.GetZone()+" team "+cFBaller.m_nTeam);
	 	}

		// rzut punktu na odcinek patrolu
		Vector vTrace=new Vector(vEnd);
		// Projection: the unit segment direction scaled by its dot with vValidPos - vBegin. With
		// vBegin (0,0,0), vEnd (0,0,100) and vValidPos (30,0,50), the result is (0,0,50). It is
		// not clamped, so points past vEnd land beyond it.
		vTrace.Sub(vBegin);
		vTrace.Normalize();
		Vector vValidLocalPos=new Vector(vValidPos);
		vValidLocalPos.Sub(vBegin);
		Vector vValidNormalPos=new Vector(vValidLocalPos);
		vValidNormalPos.Normalize();
		float fCos=vTrace.Dot(vValidNormalPos);
		float fNewLen =fCos* vValidLocalPos.Len();

		Vector vResult=new Vector();
		vTrace.fX *= fNewLen;
		vTrace.fY *= fNewLen;
		vTrace.fZ *= fNewLen;
		vBegin.Add(vTrace,vResult);

	return vResult;
}
		
/**
 * Builds a shot at the opponent gate, or null when it is farther than m_fGateDistRadius or the
 * direction sector allows no shot. The aim starts at the gate centre. It rises by a random amount
 * and shifts sideways by a sector offset plus a random amount, with random ranges growing with the
 * coefficient d/R. At 300 from the gate with R 1000 the coefficient is 0.3, so the height factor
 * is 2.2 rather than 1.4.
 */
AIFootBaller.Shot GetShotDescription(AIFootBaller cFBaller)
{
	Vector vGatePos=null;
	ControlObject cOppGate;
	boolean bLeftGate=false;

	if (cFBaller.m_nTeam==0)
	{
		cOppGate=GameField.cGateRight;
		vGatePos=GameField.cGateRight.GetPosition();
	}
	else
	{
		cOppGate=GameField.cGateLeft;
		vGatePos=GameField.cGateLeft.GetPosition();
		bLeftGate=true;
	}
	
	float fGateDist=cFBaller.GetDistanceTo(vGatePos);
	if (fGateDist>m_fGateDistRadius)
		return null;
		
	float fAccuracyCoeff=fGateDist/m_fGateDistRadius;
	
	AIFootBaller.Shot cShot=new AIFootBaller.Shot();
	cShot.m_cDirAction=GetActionDirForShot(cFBaller,cOppGate);
	cShot.m_vStartPos=cFBaller.GetPosition();
	cShot.m_vDest=new Vector(vGatePos);
	Vector vShotDir=new Vector(cShot.m_vDest);
	vShotDir.Sub(cShot.m_vStartPos);
	cShot.m_vDir=vShotDir;
	
	float fMaxShotDeviation=m_fMaxShotDeviation;
	// Computer footballers always use deviation factor 1; only user shots use the level-dependent
	// m_fMaxShotDeviation.
	if (!cFBaller.IsUserControled())
		fMaxShotDeviation=1;
	float fYDeviation=1.4f;
	if (fAccuracyCoeff<0.5f)
		fYDeviation=2.2f;
	float fDevY=GameObject.RandomFloat( GameField.m_fGateHeight * fAccuracyCoeff * fYDeviation * fMaxShotDeviation );
	cShot.m_vDest.fY+=fDevY;
	
	float fDevX=0;
	fDevX=GameObject.RandomFloat( GameField.m_fGateWidth * fAccuracyCoeff * fMaxShotDeviation);
	float fXMove=0;
	
	Vector vGateDist=new Vector(vGatePos);
	vGateDist.Sub(cShot.m_vStartPos);
	Vector vGateDistNormal=new Vector(vGateDist);
	vGateDistNormal.Normalize();
	
	float fAngle=0;
	
	// m_fAngle, in degrees, is the angle between the centre-to-gate axis and the line from the
	// shooter to the gate; GetDefenceType allows throws only below 60.
	Vector vCenterToGate=new Vector(vGatePos);
	vCenterToGate.Sub(GameField.cCenter.GetPosition());
	vCenterToGate.Normalize();
	fAngle=vCenterToGate.Dot(vGateDistNormal);
	fAngle=Tools.acos(fAngle);
	cShot.m_fAngle=RadianToDegrees(fAngle);
	
	if (cShot.m_cDirAction== null)
		return null;
		
	// Sector 2 aims at the centre, sector 3 a quarter and sector 4 a third of the gate width
	// aside. Orientation 1 at the left gate, or 0 at the right one, flips the shift and the random
	// offset to negative X.
	switch(cShot.m_cDirAction.m_nType)
	{
		case 3:
			if (((cShot.m_cDirAction.m_nOrient == 1) && (bLeftGate)) ||
			    ((cShot.m_cDirAction.m_nOrient == 0) && (!bLeftGate))  )
			{
				fXMove = -GameField.m_fGateWidth/4;
				fDevX = -fDevX;
			}
			else
				fXMove = GameField.m_fGateWidth/4;
			break;
		case 4:
			if (((cShot.m_cDirAction.m_nOrient == 1) && (bLeftGate)) ||
			    ((cShot.m_cDirAction.m_nOrient == 0) && (!bLeftGate))  )
			{
				fXMove = -GameField.m_fGateWidth/3;
				fDevX = -fDevX;
			}
			else
				fXMove = GameField.m_fGateWidth/3;
			break;
		case 2:
			fXMove=0;
			break;
		default: // jesli nie da sie oddac strzalu, jesli nie istnieje typ
		    return null;
	}
	
	fXMove+=fDevX;
	cShot.m_vDest.fX+=fXMove;

	return cShot;
}

/**
 * Returns the footballer nearest the line from vBegin to vEnd, or null if none qualifies.
 * Candidates are both teams' field players other than cAIFootBaller and cExcludeFB, inside the
 * IsBetweenPos lens and closer to the line than m_fAccessRadius. Distance to the line is |FB -
 * vBegin| times the sine of its angle to the line.
 */
AIFootBaller GetObstacleFB(AIFootBaller cAIFootBaller,Vector vBegin,Vector vEnd,AIFootBaller cExcludeFB)
{
	Vector vDest=new Vector(vEnd);
	vDest.Sub(vBegin);
	// vEndNormal is the same object as vDest, normalised in place.
	Vector vEndNormal= vDest;
	vEndNormal.Normalize();

	FootBaller cMinFB=null;
	FootBaller cFB;
	float fMinDist=GameField.GetDiagonalLength() ;

	for (int t=0;t<2;t++)
	{
		Team cTeam=SoccerModule.m_cMatch.m_teams[t];
		for (int i=0;i<cTeam.m_vFootBallers.size();i++)
		{
			 cFB=(FootBaller)cTeam.m_vFootBallers.elementAt(i);
			
			if (!cFB.IsGoalKeeper())
				if ((cFB!=cAIFootBaller) && (cFB!=cExcludeFB))
					if (IsBetweenPos(cFB.GetPosition(),vBegin,vEnd))
					{
						Vector vFBDist=cFB.GetPosition();

						vFBDist.Sub(vBegin);
						float fFBDist=vFBDist.Len();
						Vector vFBDistNormal=new Vector(vFBDist);
						vFBDistNormal.Normalize();
						float fCos =vFBDistNormal.Dot(vEndNormal);
						float fFBAngle=Tools.acos(fCos);
						float fTraceDist=fFBDist*(float)Math.sin(fFBAngle);
						if (fTraceDist<m_fAccessRadius)
							if (fTraceDist<fMinDist)
							{
								fMinDist=fTraceDist;
								cMinFB=cFB;
							} 
					}
		}
	}
	return (AIFootBaller)cMinFB;
}


/**
 * Point one active distance to the side of the footballer along its right vector, on a random
 * side.
 */
Vector GetNextPoint(AIFootBaller cFB)
{
	Vector vNext=cFB.GetRightVector();
    vNext.Normalize();
        
    float fRnd=GameObject.RandomFloat(100);
    if (fRnd>50)
    	vNext.Mul(-1);
    vNext.Mul( GetActiveDistance(cFB) );
        
    Vector vNewPos=new Vector();
	cFB.GetPosition().Add(vNext,vNewPos);
	return vNewPos;
}


/**
 * Gate the footballer attacks: right for team 0 and left otherwise.
 */
Vector GetOpponentGatePos(FootBaller cFBaller)
{
	if (cFBaller.m_nTeam==0)
			return  GameField.cGateRight.GetPosition();
	return  GameField.cGateLeft.GetPosition();
}

/**
 * Compares the flat direction to vPos with the negated right vector. It is true when vPos lies
 * strictly within 90 degrees of the side opposite GetRightVector.
 */
boolean	IsRightToPos(FootBaller cFBaller,Vector vPos)
{
	Vector vDist=new Vector(vPos);
	vDist.Sub(cFBaller.GetPosition());
	vDist.fY=0;
	vDist.Normalize();
	
	Vector vRight=cFBaller.GetRightVector();
	    
	vRight.fY=0;				
	vRight.Normalize();
	vRight.Mul(-1);
	
	float fAngle=vDist.Dot(vRight);
	fAngle=Tools.acos(fAngle);
	fAngle=RadianToDegrees(fAngle);

	if (fAngle<90)	
		return true;
		
	return false;
	
}

/**
 * Distance from the field centre to the left gate.
 */
float GetHalfFieldDistance()
{
	return GameField.cCenter.GetDistanceTo(GameField.cGateLeft.GetPositionVectorVolatile());
}

}
