/**
 * Keeps the AI's event prototypes and goals read from a script, plus one shared Strategy, and
 * filters each event a footballer reports before running a decision on it. RequestEvent drops an
 * event when the footballer's AI is off, it is idle or defending, a decision is already running,
 * or its goal cannot be broken. CheckEvent then applies common and per-event rules. A passing
 * event is rebuilt from the prototype at that list position into the footballer's decision
 * context, and a DecisionProcess runs under profiling. SetFileName must precede Load;
 * RefreshParams restarts an inited match, empties both lists and loads again.
 */
public class AISystem {
    /**
     * Created in the constructor and filled by Load from every top-level script key; CheckEvent
     * and RequestEvent read its distances and its between-position test.
     */
    Strategy m_cStrategy = null;
    /**
     * Event prototypes in the order Load added them; a prototype's position here, not its m_nId,
     * is the index that RequestEvent and GetEvent take.
     */
    java.util.Vector m_vEvents = null;
    /**
     * Goals in load order, addressed by position through GetGoal.
     */
    java.util.Vector m_vGoals = null;

    //pliki:
    String m_sFileName = null;

    //---------
    static int PROFILE_Proces = 0;
    /**
     * Profiler section handles shared by all instances; zero means unregistered, and the first
     * RequestEvent registers both while PROFILE_Proces is still zero.
     */
    static int PROFILE_Run = 0;

    /**
     * Returns true when event nEventInd may start a new decision for the footballer. If the
     * footballer already holds this event, TheSameEvent is asked of the current event and, while
     * an unreached goal exists, of the current goal; a false answer from either rejects the event
     * before the per-event rules run.
     */
    boolean CheckEvent(AIFootBaller cAIFootBaller, int nEventInd) {
        //czesc wspolna
        if (cAIFootBaller.HasEvent(nEventInd)) {
            if (!cAIFootBaller.m_cDecContext.m_cEvent.TheSameEvent(cAIFootBaller)) {
                if (Condition(cAIFootBaller))
                    GameObject.LogLine(cAIFootBaller + " the same event in event ");

                return false;
            }
            if (cAIFootBaller.GetGoal() != null && cAIFootBaller.GoalUnreached()) {
                if (!cAIFootBaller.m_cDecContext.m_cGoal.TheSameEvent(cAIFootBaller)) {
                    if (Condition(cAIFootBaller))
                        GameObject.LogLine(cAIFootBaller + " the same event in goal ");

                    return false;
                }
            }
        }

        //czesc specyficzna
        switch (nEventInd) {
            // Needs AI thinking or user control, and is refused while the footballer is doing a
            // feint with the ball.
            case Event.EVENT_DISTANCE: //STIME
                if (!cAIFootBaller.m_cStrategy.m_bAIThink && !cAIFootBaller.IsUserControled())
                    return false;
                if (cAIFootBaller.HasBall() && cAIFootBaller.IsDoingFeint())
                    return false;
                return true;

            // Checks run in order and the first match decides: a keeper with a special goal is
            // refused even before the referee test, and the RESTORE_DISTANCE test can accept
            // early, skipping the out-of-field and later checks.
            case Event.EVENT_VALID_POS: //ACTIVE
            {
                if (cAIFootBaller.IsGoalKeeper() && cAIFootBaller.HasSpecialGoal())
                    return false;

                if (cAIFootBaller.IsReferee())
                    return true;
                if (cAIFootBaller.HasFocus())
                    return false;
                if (cAIFootBaller.IsActive())
                    return false;
                if (cAIFootBaller.IsGoalKeeper() && cAIFootBaller.HasBall())
                    return false;
                if (cAIFootBaller.IsGoalKeeper() && (cAIFootBaller.HasGoal(Goal.GO_TO_BALL) || cAIFootBaller.HasGoal(Goal.GO_TO_OPPONENT)) && cAIFootBaller.GoalUnreached())
                    return false;
                if (cAIFootBaller.HasGoal(Goal.RESTORE_DISTANCE) && cAIFootBaller.GoalUnreached()) {
                    // While RESTORE_DISTANCE runs, the context object must be a FootBaller, or
                    // this cast throws ClassCastException.
                    FootBaller cFBSec = (FootBaller) cAIFootBaller.m_cDecContext.m_cObject;
                    // Example: with m_fMinDistFBallers 100 and the two footballers 150 apart in Z,
                    // the event is accepted at once; at 50 apart it is refused when the other is
                    // nearer than m_fRestoreDistance to m_vValidPos, otherwise the checks
                    // continue.
                    if (Math.abs(cFBSec.GetPosition().fZ - cAIFootBaller.GetPosition().fZ) > m_cStrategy.m_fMinDistFBallers)
                        return true;
                    if (cFBSec.GetDistanceTo(cAIFootBaller.m_vValidPos) < m_cStrategy.m_fRestoreDistance)
                        return false;
                }
                if (cAIFootBaller.HasGoal(Goal.BACK_INSIDE) && cAIFootBaller.GoalUnreached())
                    return false;
                // A valid position in any of the four out zones, left, right, top or bottom, is
                // refused.
                int nZone = GameField.GetZoneForPoint(cAIFootBaller.m_vValidPos, -1);
                if (nZone == GameField._ZONE_OUT_LEFT || nZone == GameField._ZONE_OUT_RIGHT ||
                        GameField.GetZoneForPointVertical(cAIFootBaller.m_vValidPos) == GameField._ZONE_OUT_BOTTOM ||
                        GameField.GetZoneForPointVertical(cAIFootBaller.m_vValidPos) == GameField._ZONE_OUT_TOP
                        )
                    return false;
                // An unreached LOOKING goal blocks the event only while the match reports a ball
                // possessor.
                if (cAIFootBaller.HasGoal(Goal.LOOKING) && cAIFootBaller.GoalUnreached() && SoccerModule.m_cMatch.IsBallPossesor())
                    return false;
                if (cAIFootBaller.IsKickMark())
                    return false;
                // A reached GO_TO_BEST goal blocks the event while the footballer's own team has
                // the ball.
                if (cAIFootBaller.HasGoal(Goal.GO_TO_BEST) && cAIFootBaller.m_cTeam.IsPossesor() && !cAIFootBaller.GoalUnreached())
                    return false;
                return true;
            }

            // Refused while the ball is outside during STATE_GAME; otherwise taken by active,
            // help-ball-attacker and goalkeeper footballers, or by anyone while the match is
            // waiting.
            case Event.EVENT_BALL_TO_CATCH: //BREAK CYCLE
                if (!cAIFootBaller.m_cStrategy.m_bAIThink && !cAIFootBaller.IsUserControled())
                    return false;
                if (cAIFootBaller.HasFocus())
                    return false;
                if (GameField.m_cBall.IsOutside() && AIMatch.IsMatchState(AIMatch.STATE_GAME))
                    return false;
                if (cAIFootBaller.IsActive() || cAIFootBaller.IsHelpBallAttacker() || cAIFootBaller.IsGoalKeeper() || SoccerModule.m_cMatch.IsWaiting())
                    return true;
                return false;

            case Event.EVENT_OUTSIDE: //PLAYER COLLISION
                return true;

            case Event.EVENT_GET_BALL: //BALL COLLISION
                // Unlike most cases, user control does not stand in for AI thinking here.
                if (!cAIFootBaller.m_cStrategy.m_bAIThink)
                    return false;
                if (cAIFootBaller.IsGoalKeeper())
                    return true; //z pilkarzem
                if (cAIFootBaller.HasBall())
                    return true;
                return false;

            case Event.EVENT_OPPONENT_GET_BALL: //TIME FOR ACTION
            {
                if (!cAIFootBaller.m_cStrategy.m_bAIThink && !cAIFootBaller.IsUserControled())
                    return false;
                // A null owner lets the event through; only a busy owner blocks it.
                AIFootBaller cBallOwner = GameField.m_cBall.m_cCurOwner;
                if (cBallOwner != null && cBallOwner.Busy())
                    return false;
                return true;
            }

            case Event.EVENT_ACTIVE_DISTANCE: //KICK MARK
                if (cAIFootBaller.IsKickMark()) {
                    if (Condition(cAIFootBaller)) GameObject.LogLine(cAIFootBaller + " active but kickmark ");
                    return false;
                } else
                    return true;

            case Event.EVENT_BALL_TAKEN: //CLOSE TIMER
                return true;

            case Event.EVENT_PASS_CHANCE: //ACTIVITY STOPPED
                if (!cAIFootBaller.m_cStrategy.m_bAIThink)
                    return false;
                if (!cAIFootBaller.HasBall())
                    return false;
                return true;

            // Only ball possession is checked; AI thinking is not required.
            case Event.EVENT_SHOT_CHANCE: //BALL SENT
                if (!cAIFootBaller.HasBall())
                    return false;
                return true;

            case Event.EVENT_END_FEINT: //ALL STOP
                return true;

            case Event.EVENT_BEST_POS: //STOPPED ACTION
                if (!cAIFootBaller.m_cStrategy.m_bAIThink)
                    return false;
                // && binds tighter than ||, so this reads (has the ball and not user controlled)
                // or not active; for example an inactive footballer without the ball is accepted.
                if (cAIFootBaller.HasBall() && !cAIFootBaller.IsUserControled() || !cAIFootBaller.IsActive()) return true;
                if (cAIFootBaller.IsGoalKeeper() && !cAIFootBaller.HasSpecialGoal()) return true;
                return false;

            case Event.EVENT_SHOT: //PASS ORDERED
                // Accepted only for a keeper without a special goal.
                if (cAIFootBaller.IsGoalKeeper() && !cAIFootBaller.HasSpecialGoal()) return true;
                return false;

            case Event.EVENT_BALL_TO_RECEIVE: //KICK ORDERED
                return true;

            case Event.EVENT_CROWD: //FREE FALLING, LOOK FOR FALL AREA
                if (cAIFootBaller.IsGoalKeeper()) return true;
                return false;

            case Event.EVENT_STABILIZATION: //NOT ACTIVE
                return true;

            case Event.EVENT_COLLISION: //NEW GOAL
                return true;

            case Event.EVENT_POS_TO_REACHED: //BEND OVER
                return true;

            case Event.EVENT_SPECIAL_BALL: //BALL EATEN
                return true;

            case Event.EVENT_SIGN_REFEREE: //PRZERWANO GRE PRZEZ SEDZIEGO
                if (cAIFootBaller.IsReferee())
                    return true;
                return false;

            case Event.EVENT_FREE_TIME: //OUT OF OFFSIDE
                return true;

            case Event.EVENT_KICK: //SINGLE EVENT
                return true;

            //zdarzenia GoalKeeper'a
            case Event.EVENT_BEND: //ACTIVE keepera
                return true;
        }
        // Indices with no case here are always refused.
        return false;
    }

    void AddGoal(Goal cGoal) {
        m_vGoals.addElement(cGoal);
    }

    /**
     * Position index; out of range, Vector.elementAt throws ArrayIndexOutOfBoundsException.
     */
    Goal GetGoal(int nInd) {
        return (Goal) m_vGoals.elementAt(nInd);
    }

    //.....................................
    AISystem() {
        m_vEvents = new java.util.Vector();
        m_vGoals = new java.util.Vector();
        // The strategy exists before any Load, since Load passes every top-level key to it.
        m_cStrategy = new Strategy();
    }

    /**
     * The new event's position, the list size before adding, becomes its event index.
     */
    void AddEvent(Event cEv) {
        m_vEvents.addElement(cEv);
    }

    /**
     * nEventInd is a list position, and RequestEvent uses the same number for CheckEvent's switch,
     * so the two agree only when the script lists events in Event constant order.
     */
    Event GetEvent(int nInd) {
        return (Event) m_vEvents.elementAt(nInd);
    }

    //----------------------------
    void Load() {
        // Without SetFileName first, this logs a crash line and returns with both lists unchanged.
        if (m_sFileName == null) {
            GameObject.CrashLog("You haven't fixed a script file name !\n");
            return;
        }
        ParseKeyword root = GameObject.ParseFile(m_sFileName);
        // A null tree from ParseFile ends loading with nothing added.
        if (root == null) {
            GameObject.CrashLog("No file !\n");
            GameObject.LogLine("No file !\n");
            return;
        }
        GameObject.LogLine(" root !=null ");
        // Walks the top-level keys; events and goals come only from children of an AI key, while
        // m_cStrategy.Load is handed every top-level key, the AI key included.
        for (ParseKeyword key = root; key != null; key = key.GetNext()) {
            if (key.Equals("AI")) {
                GameObject.LogLine(" MAM AI ");
                for (ParseKeyword paramKey = key.GetChild(); paramKey != null; paramKey = paramKey.GetNext()) {
                    if (paramKey.Equals("Event")) {
                        GameObject.LogLine(" Event --- ");
                        // Event line layout: integer param 0 is the id, integer param 1 the
                        // importance, string param 2 the class name for EventFactory.
                        String sEventClassName = paramKey.GetSParam(2);
                        Event cEvent = null;
                        cEvent = EventFactory.CreateEvent(sEventClassName);
                        // An unknown class name is skipped, so each later event moves down one
                        // position and its request index changes.
                        if (cEvent != null) {
                            cEvent.m_nId = paramKey.GetIParam(0);
                            int nImportance = paramKey.GetIParam(1);
                            // Only importance 0 or 1 is copied; any other value keeps the event's
                            // own default.
                            if (nImportance == 0) cEvent.m_nImportance = 0;
                            if (nImportance == 1) cEvent.m_nImportance = 1;

                            AddEvent(cEvent);
                        }
                    }
                    if (paramKey.Equals("Goal")) {
                        GameObject.LogLine(" Goal --- ");
                        // Goal line layout: integer param 0 is the id, string param 1 the class
                        // name; Goal.Load reads the rest of the same key.
                        int nGoalId = paramKey.GetIParam(0);
                        String sGoalClassName = paramKey.GetSParam(1);
                        Goal cGoal = null;
                        cGoal = GoalFactory.CreateGoal(sGoalClassName);
                        // Unknown goal classes are skipped.
                        if (cGoal != null) {
                            cGoal.m_nId = nGoalId;
                            cGoal.Load(paramKey);
                            AddGoal(cGoal);
                        }
                    }
                }
            }
            m_cStrategy.Load(key);
        }
    }

    //-------------------------
    void ShowParams() {
        GameObject.LogLine("");
        GameObject.LogLine("PARAMETRY AI ================");
        GameObject.LogLine("ZDARZENIA");
        for (int i = 0; i < m_vEvents.size(); i++) {
            Event cEv = (Event) m_vEvents.elementAt(i);
            // Each event prints its own description.
            cEv.Desc();
        }
        GameObject.LogLine("CELE");
        for (int i = 0; i < m_vGoals.size(); i++) {
            Goal cGoal = (Goal) m_vGoals.elementAt(i);
            GameObject.LogLine("  Goal " + cGoal.m_nId);
            // A goal's action is optional and only shown when set.
            if (cGoal.m_cAction != null)
                GameObject.LogLine("   - action: " + cGoal.m_cAction.m_sName + ", atomic: " + cGoal.m_cAction.m_bAtomic);
            GameObject.LogLine("    pP_defense: " + cGoal.m_f_pP_defense);
            GameObject.LogLine("    pP_center: " + cGoal.m_f_pP_center);
            GameObject.LogLine("    pP_attack: " + cGoal.m_f_pP_attack);
            GameObject.LogLine("    pB_defense: " + cGoal.m_f_pB_defense);
            GameObject.LogLine("    pB_center: " + cGoal.m_f_pB_center);
            GameObject.LogLine("    pB_attack: " + cGoal.m_f_pB_attack);
            GameObject.LogLine("    pS_defense: " + cGoal.m_f_pS_defense);
            GameObject.LogLine("    pS_center: " + cGoal.m_f_pS_center);
            GameObject.LogLine("    pS_attack: " + cGoal.m_f_pS_attack);
            GameObject.LogLine("    pSN_defense: " + cGoal.m_f_pSN_defense);
            GameObject.LogLine("    pSN_center: " + cGoal.m_f_pSN_center);
            GameObject.LogLine("    pSN_attack: " + cGoal.m_f_pSN_attack);
            GameObject.LogLine("    pD_defense: " + cGoal.m_f_pD_defense);
            GameObject.LogLine("    pD_center: " + cGoal.m_f_pD_center);
            GameObject.LogLine("    pD_attack: " + cGoal.m_f_pD_attack);
        }
        GameObject.LogLine("STRATEGIA");
        GameObject.LogLine("pS: " + m_cStrategy.m_f_pS);
        GameObject.LogLine("pSw: " + m_cStrategy.m_f_pSw);
        GameObject.LogLine("pSp: " + m_cStrategy.m_f_pSp);
        GameObject.LogLine("pS_gk: " + m_cStrategy.m_f_pS_gk);
        GameObject.LogLine("pSw_gk: " + m_cStrategy.m_f_pSw_gk);
        GameObject.LogLine("pSp_gk: " + m_cStrategy.m_f_pSp_gk);
        GameObject.LogLine("GateDistRadius: " + m_cStrategy.m_fGateDistRadius);
        GameObject.LogLine("FreedomBackwardDec: " + m_cStrategy.m_fFreedomBackwardInc);
        GameObject.LogLine("ShotOpportunity: " + m_cStrategy.m_fShotOpportunity);
        GameObject.LogLine("ForwardToOppAngle: " + m_cStrategy.m_fForwardToOppAngle);
        GameObject.LogLine("FeintDist: " + m_cStrategy.m_fFeintDist);
    }

    /**
     * Only stores the name; nothing is read until Load or RefreshParams.
     */
    void SetFileName(String sFileName) {
        m_sFileName = sFileName;
    }

    /**
     * Debug log gate for the lines in this class; it returns false for every footballer, so the
     * guarded log lines do not run, and the cast needs an AIFootBaller.
     */
    static boolean Condition(FootBaller cFBaller) {
        AIFootBaller cAI = (AIFootBaller) cFBaller;
        return false;
    }

    //------------------------------------------------
    public void RequestEvent(AIFootBaller cAIFootBaller, int nEventInd, Object m_cObject) {
        // Registers both profiler sections on the first call, keyed on PROFILE_Proces alone.
        if (PROFILE_Proces == 0) {
            PROFILE_Proces = SoccerGame.GetSoccerModule().ProfileAdd("AISystem", "Proces");
            PROFILE_Run = SoccerGame.GetSoccerModule().ProfileAdd("AISystem", "Run");
        }

        // A footballer with its AI switched off ignores every event.
        if (!cAIFootBaller.m_bActiveAI) return;

        if (Condition(cAIFootBaller))
            GameObject.LogLine("EVENT " + nEventInd + " " + cAIFootBaller);

        // While a decision runs, m_bDecisionProcess drops any event raised from within it, except
        // EVENT_KICK, which may start a nested decision.
        if (cAIFootBaller.IsIdle() || (cAIFootBaller.m_bDecisionProcess && nEventInd != Event.EVENT_KICK) || cAIFootBaller.IsDefence()) {
            if (Condition(cAIFootBaller)) {
                GameObject.LogLine(" idle: " + cAIFootBaller.IsIdle() + "  decision: " + cAIFootBaller.m_bDecisionProcess);
            }
            return;
        }
        // When the current goal cannot be broken, only EVENT_BALL_TO_CATCH during AVOID_COLLISION
        // may go on. It still stops when IsBetweenPos holds for the collision object, the
        // footballer and the event object; a null collision object lets it through.
        if (!cAIFootBaller.CanGoalBreak()) {
            if (Condition(cAIFootBaller))
                GameObject.LogLine(cAIFootBaller + " can't goal break " + cAIFootBaller.GetGoal());

            if (nEventInd == Event.EVENT_BALL_TO_CATCH && cAIFootBaller.HasGoal(Goal.AVOID_COLLISION)) {
                // For this event the object must be the game's Vector, not java.util.Vector, or
                // the cast throws.
                if (cAIFootBaller.m_cCollObject != null && m_cStrategy.IsBetweenPos(cAIFootBaller.m_cCollObject.GetPositionVectorVolatile(), cAIFootBaller.GetPositionVectorVolatile(), (Vector) m_cObject))
                    return; //nie ma usuwania terajsniego celu
            } else
                return;
        }

        if (!CheckEvent(cAIFootBaller, nEventInd))
            return;


        if (Condition(cAIFootBaller)) GameObject.LogLine("EVENT checked " + nEventInd + "  " + cAIFootBaller);
        SoccerGame.GetSoccerModule().ProfileBegin(PROFILE_Proces);
        //dodanie zdarzenia
        cAIFootBaller.m_cDecContext.m_cEvent = EventFactory.CreateEvent(GetEvent(nEventInd));
        cAIFootBaller.m_cDecContext.m_cEvent.Init();
        cAIFootBaller.m_cDecContext.m_cObject = m_cObject;

        // The single-update flag is only set here, never cleared.
        if (cAIFootBaller.m_cDecContext.m_cEvent.m_bSingleUpdate)
            cAIFootBaller.m_bHasSingleUpdate = true;

        //rozpoczecie procesu decyzyjnego
        DecisionProcess cDecProcess = new DecisionProcess(cAIFootBaller, this);

        // Set around Run so requests raised during it are dropped by the idle/decision check
        // above.
        cAIFootBaller.m_bDecisionProcess = true;

        // The Run section nests inside Proces, so Proces time includes Run.
        SoccerGame.GetSoccerModule().ProfileBegin(PROFILE_Run);
        cDecProcess.Run();
        SoccerGame.GetSoccerModule().ProfileEnd(PROFILE_Run);

        // A nested EVENT_KICK decision clears this flag on return, so the rest of the outer Run
        // proceeds with it false.
        cAIFootBaller.m_bDecisionProcess = false;
        SoccerGame.GetSoccerModule().ProfileEnd(PROFILE_Proces);
    }

    //........................
    void RemoveEvent(Event cEv) {
        // Removing an event shifts every later event down one index.
        m_vEvents.removeElement(cEv);
    }

    //........................
    void RemoveGoal(Goal cGoal) {
        m_vGoals.removeElement(cGoal);
    }

    //........................
    void RemoveAllGoals() {
        m_vGoals.removeAllElements();
    }

    //.........................
    void RemoveAllEvents() {
        m_vEvents.removeAllElements();
    }

    /**
     * Forwards to both teams of the current match, slots 0 and 1, skipping a missing match or
     * team.
     */
    void UpdateKeyCodes() {
        AITeam cTeamLeft, cTeamRight;
        AIMatch cMatch = SoccerModule.m_cMatch;
        if (cMatch != null) {
            cTeamLeft = (AITeam) cMatch.m_teams[0];
            if (cTeamLeft != null) cTeamLeft.UpdateKeyCodes();
            cTeamRight = (AITeam) cMatch.m_teams[1];
            if (cTeamRight != null) cTeamRight.UpdateKeyCodes();
        }
    }

    void ShowContexts() {
    }

    //...........................
    public void delete() {
        // Each event and goal is deleted before its list is cleared, then the strategy is deleted
        // and dropped.
        for (int i = 0; i < m_vEvents.size(); i++)
            ((Event) m_vEvents.elementAt(i)).delete();
        m_vEvents.removeAllElements();

        for (int i = 0; i < m_vGoals.size(); i++)
            ((Goal) m_vGoals.elementAt(i)).delete();
        m_vGoals.removeAllElements();

        if (m_cStrategy != null) m_cStrategy.delete();
        m_cStrategy = null;
    }

    //.............................
    void RefreshParams() {
        // An inited match is restarted with argument -1 before the reload.
        if (SoccerModule.m_cMatch != null && SoccerModule.m_cMatch.m_bInited) {
            SoccerModule.m_cMatch.RestartGame(-1); //restart gry
        }

        // Clears without calling delete on the old events and goals; Load then rebuilds both lists
        // and refills the strategy.
        RemoveAllEvents();
        RemoveAllGoals();

        Load();
        GameObject.LogLine("AI params REFRESHED");
    }
}
