/**
 * Builds goal objects by name for the decision code. CreateGoal(String) maps an exact class-name
 * string to a fresh instance of one of the listed Goal types, or logs and returns null when the
 * name is unknown. CreateGoal(Goal) clones an existing goal. It first creates a new object of the
 * same runtime class through the string overload. It then copies the id, every weighting factor
 * and the action reference across, so the clone ranks the same way as the source goal.
 */
public class GoalFactory{
   /**
    * Matching uses equals, so it is case-sensitive and needs the full class name. A null name
    * throws NullPointerException at the first comparison. Adding a new Goal subclass means adding
    * a branch here, or both overloads return null for it.
    */
   static Goal CreateGoal(String sClassName){
      if(     sClassName.equals("Goal")                                        ) return new Goal();
      else if(sClassName.equals("GoalRestoreDistance")                         ) return new GoalRestoreDistance();
      else if(sClassName.equals("GoalStop")                                    ) return new GoalStop();
      else if(sClassName.equals("GoalValidPos")                                ) return new GoalValidPos();
      else if(sClassName.equals("GoalGoToBall")                                ) return new GoalGoToBall();
      else if(sClassName.equals("GoalBackInside")                              ) return new GoalBackInside();
      else if(sClassName.equals("GoalLooking")                                 ) return new GoalLooking();
      else if(sClassName.equals("GoalPass")                                    ) return new GoalPass();
      else if(sClassName.equals("GoalForward")                                 ) return new GoalForward();
      else if(sClassName.equals("GoalShot")                                    ) return new GoalShot();
      else if(sClassName.equals("GoalGoToOpponent")                            ) return new GoalGoToOpponent();
      else if(sClassName.equals("GoalTakeBall")                                ) return new GoalTakeBall();
      else if(sClassName.equals("GoalReactBallTaken")                          ) return new GoalReactBallTaken();
      else if(sClassName.equals("GoalGoToFeint")                               ) return new GoalGoToFeint();
      else if(sClassName.equals("GoalFeint")                                   ) return new GoalFeint();
      else if(sClassName.equals("GoalEndFeint")                                ) return new GoalEndFeint();
      else if(sClassName.equals("GoalReact")                                   ) return new GoalReact();
      else if(sClassName.equals("GoalGoToBest")                                ) return new GoalGoToBest();
      else if(sClassName.equals("GoalDefence")                                 ) return new GoalDefence();
      else if(sClassName.equals("GoalReceiveBall")                             ) return new GoalReceiveBall();
      else if(sClassName.equals("GoalAvoidCrowd")                              ) return new GoalAvoidCrowd();
      else if(sClassName.equals("GoalStabilization")                           ) return new GoalStabilization();
      else if(sClassName.equals("GoalAvoidCollision")                          ) return new GoalAvoidCollision();
      else if(sClassName.equals("GoalGoToPos")                                 ) return new GoalGoToPos();
      else if(sClassName.equals("GoalGoToSpecialBall")                         ) return new GoalGoToSpecialBall();
      else if(sClassName.equals("GoalSpecialBall")                             ) return new GoalSpecialBall();
      else if(sClassName.equals("GoalReceiveBallReferee")                      ) return new GoalReceiveBallReferee();
      else if(sClassName.equals("GoalSignReferee")                             ) return new GoalSignReferee();
      else if(sClassName.equals("GoalFreeTime")                                ) return new GoalFreeTime();
      else if(sClassName.equals("GoalKick")                                    ) return new GoalKick();
      else if(sClassName.equals("GoalBend")                                    ) return new GoalBend();
      else{
        // Unknown names do not throw. Callers must check for null, as the cloning overload below
        // does.
        GameObject.LogLine("I can not create the class: " + sClassName);
        return null;
      }
   }

   /**
    * Requires a non-null cGoal. The clone is only as complete as the field list below. Any other
    * state, such as the inited and reached flags, keeps whatever the new object's constructor
    * gives it.
    */
   static Goal CreateGoal(Goal cGoal){
     // getClass().getName() yields the simple name here because these classes declare no package.
     // That is what lets it match the string table. A subclass missing from the table makes this
     // return null.
     Goal cNewGoal = CreateGoal(cGoal.getClass().getName());
     if(cNewGoal != null){
        cNewGoal.m_nId = cGoal.m_nId;

        // The base factor and the per-zone factors (defense, center, attack) for each of P, B, S,
        // SN and D are copied one by one. A new factor field must be added here too, or clones
        // lose it.
        cNewGoal.m_fP = cGoal.m_fP;
        cNewGoal.m_fB = cGoal.m_fB;
        cNewGoal.m_fS = cGoal.m_fS;
        cNewGoal.m_fSN = cGoal.m_fSN;
        cNewGoal.m_fD = cGoal.m_fD;
        cNewGoal.m_f_pP_defense = cGoal.m_f_pP_defense;
        cNewGoal.m_f_pP_center = cGoal.m_f_pP_center;
        cNewGoal.m_f_pP_attack = cGoal.m_f_pP_attack;
        cNewGoal.m_f_pB_defense = cGoal.m_f_pB_defense;
        cNewGoal.m_f_pB_center = cGoal.m_f_pB_center;
        cNewGoal.m_f_pB_attack = cGoal.m_f_pB_attack;
        cNewGoal.m_f_pS_defense = cGoal.m_f_pS_defense;
        cNewGoal.m_f_pS_center = cGoal.m_f_pS_center;
        cNewGoal.m_f_pS_attack = cGoal.m_f_pS_attack;
        cNewGoal.m_f_pSN_defense = cGoal.m_f_pSN_defense;
        cNewGoal.m_f_pSN_center = cGoal.m_f_pSN_center;
        cNewGoal.m_f_pSN_attack = cGoal.m_f_pSN_attack;
        cNewGoal.m_f_pD_defense = cGoal.m_f_pD_defense;
        cNewGoal.m_f_pD_center = cGoal.m_f_pD_center;
        cNewGoal.m_f_pD_attack = cGoal.m_f_pD_attack;
        // This is a reference assignment, so the clone and the source share one action object.
        // State set on it, such as ActionPass.m_bPassDone, is seen through both goals.
        cNewGoal.m_cAction = cGoal.m_cAction;
     }
     // Null when the runtime class was not in the table, with the copy step skipped.
     return cNewGoal;
   }
}
