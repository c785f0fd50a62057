/**
 * Drives an actor through a graph of verbs and transitions: each verb plays a start clip, an inner
 * clip and an end clip, then hands off to a selected transition whose clip leads into the next
 * verb. Each phase schedules the next with CallMethodIn after the clip length minus the morph
 * time. It cancels the pending call by name before scheduling it again. Animations and sounds are
 * chosen by FindBest against the current context, and m_currGO tracks whichever verb or transition
 * is active for sound and physics. SetSpecies must run before Start, which reads the initial verb
 * it stores.
 */
public class Individual extends Actor 
{
  String              m_sIndividualName       = "No_name";
  AdverbSpace         m_advSpace;
  Context             m_currContext           = null;
  boolean             m_bDone                 = true;
  boolean             m_bAnimationFinished    = true; 
  Verb                m_initVerb              =  null;
  /**
   * The verb or transition now running; StartGraphObject and StartSound read its sounds and
   * physics settings from here.
   */
  GraphObject         m_currGO                = null;
  Verb                m_currVerb              = null;
  Transition          m_currTrans             = null;
  /**
   * Transition chosen to follow the current verb; VerbExit consumes it, and when it is null
   * nothing starts after the verb ends.
   */
  Transition          m_selectTrans           = null;
  Animation           m_currAnim              = null;
  Sound               m_currSound             = null;
  /**
   * Handle returned by AttachSound and passed to PlaySound, StopSound and DetachSound.
   */
  int                 m_currSoundId;
  boolean             m_bIsPlaying            = false;  
    
  public void Start() 
  {
    SetPhysicsActive ( true );
    m_currVerb = m_initVerb;
    m_currGO = m_initVerb;
    StartVerb();
  }
  
    
  public String GetIndividualName() 
  {
    return m_sIndividualName;
  }
  
  
  public void  ChangeActivity(String sActivity) 
  {
    // Asking for the activity already running does nothing, so its clips are not restarted.
    if (sActivity.equals(m_currVerb.GetName())) return;
    
    // Cancels every pending phase callback so the old schedule cannot fire once the end clip
    // begins.
    DisableCallMethod("PlayStartAnim");
    DisableCallMethod("PlayInnerAnim");
    DisableCallMethod("PlayEndAnim");
    
    m_selectTrans=m_currVerb.GetSuccessor(sActivity);
        
    PlayEndAnim();
  }
  
  public void  ChangeActivityRand() 
  {
    DisableCallMethod("PlayStartAnim");
    DisableCallMethod("PlayInnerAnim");
    DisableCallMethod("PlayEndAnim");

    int nSize=m_currVerb.GetSuccCount();
    
    // With no successors nothing is chosen and the end clip is not played, so the current verb
    // keeps running.
    if (nSize==0)  
    {
      m_selectTrans=null;
    }
    else  
    {
      if (nSize==1) m_selectTrans=m_currVerb.GetSuccessor(0);
      else {
              int  nNum=GameObject.RandomInt(nSize-1);
              m_selectTrans=m_currVerb.GetSuccessor(nNum );
            }
      GameObject.LogLine("RAND ");
      PlayEndAnim();
    }

  }
  
  public void OnAnimEnd(int iAnimID) 
  {
    m_bAnimationFinished=false;  
  }

  void PlayStartAnim()
  {    
    if (m_currVerb.m_startAnims !=null) { 
         m_currAnim=(Animation)(m_currVerb.m_startAnims.FindBest(m_currContext));
        
        if (m_currAnim!=null) {
          if (m_currAnim.m_fFrequency>0) SetAnimFreq(m_currAnim.GetName(),m_currAnim.m_fFrequency);
          float fNextTime=GetAnimLength(m_currAnim.GetName());
          // Subtracting the morph time fires the next phase early: a length of 1.5 with a morph
          // time of 0.25 schedules PlayInnerAnim at 1.25, so the blend overlaps the end of this
          // clip.
          fNextTime-=m_currVerb.m_fMorphTime;
          if (m_currVerb.m_bPhysic) SetLocalSpeed(new Vector(0,0,m_currAnim.m_fSpeed));
          PlayAnim(m_currAnim.GetName(),1);
          m_bAnimationFinished=false;
          // Cancelling first keeps at most one PlayInnerAnim pending.
          DisableCallMethod("PlayInnerAnim");
          CallMethodIn("PlayInnerAnim",fNextTime);
        }
        else  PlayInnerAnim();
    }
    else PlayInnerAnim();
  }
  
  public void VerbExit()
  {
    m_bAnimationFinished=true;
    // The finished verb's sound is cleared before the transition attaches its own.
    EndGraphObject();
    
    if (m_selectTrans!=null) 
       {
         m_currGO=m_selectTrans; 
         m_currTrans=m_selectTrans;
         StartTransition();
       }
  }  
  
    public void SetDestDir (Vector vDir, float fSpeed)
    {
    SetMaxAngSpeed(fSpeed);
    SetDestDir(vDir);
    GameObject.LogLine("SET DEST DIR");
    }    
    
    public void SetIndividualName(String sName) 
    {
      m_sIndividualName = sName;   
      SetName(sName);
    }
  
    void PlayCyclic() 
    {
      if (!m_bIsPlaying) 
      {
        PlaySound(m_currSoundId);
        m_bIsPlaying = true;  
      }
      DisableCallMethod("EndSound");
      // Rescheduled on every cycle so the sound stops after its length each time it is replayed.
      CallMethodIn("EndSound",m_currSound.m_fLength);
    }

  String GetActivity() 
  {
    return m_currVerb.m_sName; 
  }
  
  public void SetAnimFreq(String sSeqName, float fFreq) 
  {
    // Non-positive frequencies are ignored, leaving the clip's current rate unchanged.
    if (fFreq>0.0f)  super.SetAnimFreq(sSeqName, fFreq); 
  }
  
  boolean IsContext(String sAdverb, String sValue) 
  {
    return m_currContext.IsValue(sAdverb,sValue, m_advSpace);
  }
  
  void SetContext(String sAdverb, String sValue) 
  {
    m_currContext.SetValue(sAdverb,sValue, m_advSpace);
  }
  
  void InitMeshAnimations(Species species) 
  {
  }
  
  public void  StartTransition() 
  {
    StartGraphObject();
        
    if (m_currTrans.m_animations!=null) { 
         m_currAnim=(Animation)(m_currTrans.m_animations.FindBest(m_currContext));
         if (m_currAnim!=null) 
         {
           float fNextTime=GetAnimLength(m_currAnim.GetName());
           fNextTime-=m_currTrans.m_fMorphTime;
           if (m_currTrans.m_bPhysic) SetSpeed(new Vector (0,0,m_currAnim.m_fSpeed));
           PlayAnim(m_currAnim.GetName(),1);
           DisableCallMethod("TransExit");
           CallMethodIn("TransExit",fNextTime);
         }
         else  TransExit();
    }
    else TransExit();
  }
  
  public void TransExit() 
  {
    EndGraphObject();
    
    // The transition's target verb becomes current, and StartVerb begins the loop again.
    m_currGO=m_currTrans.m_verb;
    m_currVerb=m_currTrans.m_verb;
    StartVerb();
  }
  
  void StartSound() 
  {
    if (m_currGO.m_sounds !=null) { 
         m_currSound = (Sound)(m_currGO.m_sounds.FindBest(m_currContext));
        
        if (m_currSound!=null) 
        {
          m_currSoundId = AttachSound(m_currSound.GetName(), m_currSound.m_fRangeMin, m_currSound.m_fRangeMax);
          m_bIsPlaying = true;
          
          if (m_currSound.m_bIsCyclic) 
          {
            // A cyclic sound repeats every pause plus length: with a length of 2 and a pause of 3,
            // EndSound stops it at 2 and PlayCyclic replays it every 5. A cyclic sound with no
            // pause gets neither callback.
            if (m_currSound.m_bIsCyclic&&m_currSound.m_fPause>0) 
            {
              DisableCallMethod("EndSound");
              CallMethodIn("EndSound",m_currSound.m_fLength);
              DisableCallMethod("PlayCyclic");
              CallMethodEvery("PlayCyclic",m_currSound.m_fPause+m_currSound.m_fLength);
            }
          }
          else 
          {
            CallMethodIn("EndSound",m_currSound.m_fLength);                
          }
        }
    }
  }
        
  void PlayInnerAnim() 
  {
    m_bAnimationFinished=true;    
    if (m_currVerb.m_innerAnims !=null) 
    { 
         m_currAnim=(Animation)(m_currVerb.m_innerAnims.FindBest(m_currContext));
        
         if (m_currAnim!=null) 
         {
           if (m_currAnim.m_fFrequency>0) SetAnimFreq(m_currAnim.GetName(),m_currAnim.m_fFrequency);
           float fNextTime=GetAnimLength(m_currAnim.GetName());
           fNextTime-=m_currVerb.m_fMorphTime;
           CallMethodIn("SetAnimationFinished",fNextTime);
           if (m_currVerb.m_bPhysic) 
           {
               SetLocalSpeed(new Vector(0,0,m_currAnim.m_fSpeed));           
           }
           PlayAnim(m_currAnim.GetName(),-1);
           m_bAnimationFinished=false;
         }
    } 
    // Marks that the verb has reached its inner phase; SetNoDone clears the flag so callers can
    // poll Done.
    m_bDone=true;
    // Unstable verbs leave at once for a random successor, while stable ones stay until
    // ChangeActivity is called.
    if (!m_currVerb.m_bStable) ChangeActivityRand();
  }  
  
  void PlayEndAnim() 
  {
    m_bAnimationFinished=true;
    
    if (m_currVerb.m_endAnims != null) 
    { 
     m_currAnim = (Animation)(m_currVerb.m_endAnims.FindBest(m_currContext));     
     if (m_currAnim != null) 
     {
       if (m_currAnim.m_fFrequency>0) SetAnimFreq(m_currAnim.GetName(),m_currAnim.m_fFrequency);
       float fNextTime=GetAnimLength(m_currAnim.GetName());
       float fMorphTime;
       if (m_selectTrans!=null) fMorphTime=m_selectTrans.m_fMorphTime;
       else fMorphTime=0.0f;
       fNextTime-=m_currVerb.m_fMorphTime;
       if (m_currVerb.m_bPhysic) SetLocalSpeed(new Vector(0,0,m_currAnim.m_fSpeed));
       PlayAnim(m_currAnim.GetName(),1); 
       m_bAnimationFinished=false;
       DisableCallMethod("VerbExit");
       // VerbExit runs when the end clip is one morph time from finishing.
       CallMethodIn("VerbExit",fNextTime);
     }
     else VerbExit();
    } 
    else  VerbExit();
  }
  
  void ClearSound() 
  {
    DisableCallMethod("EndSound");
    DisableCallMethod("PlayCyclic");
    if ( m_currSound != null) DetachAllSounds();  
  }
  
  public void  StartVerb() 
  {
    StartGraphObject();
    PlayStartAnim();    
  }
    
  boolean Done() 
  {
    return m_bDone;
  }
  
  void SetNoDone() 
  {
    m_bDone=false;
  }
  
  public void SetAnimationFinished() 
  {
    DisableCallMethod("SetAnimationFinished");
    m_bAnimationFinished=true;
  }
  
  public void ChangeContext() 
  {    
    // Reapplies the morph time, then restarts the sound and the inner clip so the best matches for
    // the new context take effect.
    if (m_currVerb!=null) SetAnimMorphTime(m_currVerb.m_fMorphTime);
    ClearSound();
    StartSound();
    PlayInnerAnim();
  }
  
  public void SetSpecies (Species  species)  
  {
    m_advSpace=species.m_advSpace;
    m_initVerb=species.GetVerb(0);
    // Holds one slot per adverb dimension; IsContext, SetContext and GetCurrContext all reach it
    // through m_advSpace.
    m_currContext=new Context(m_advSpace.GetDimension());
    if (species.m_sMeshFileName!=null)
    {
      LoadMesh(species.m_sMeshFileName);
      GameObject.CrashLog( "Individual.SetSpecies loaded mesh " + species.m_sMeshFileName );
    }
    
    InitMeshAnimations(species);
    ClearFlag(4);
    ClearFlag(2);
  }
  
  public void  EndGraphObject() 
  {   
    ClearSound();
  }
    
  boolean IsActivity(String sActivity) 
  {    
    return m_currVerb.m_sName.equals( sActivity);
  }
  
  public void OnCreate() 
  {    
    super.OnCreate();
  }
  
  void UpdateSpeed() 
  {
    if (m_currAnim != null) SetLocalSpeed(new Vector(0, 0, m_currAnim.m_fSpeed));
    else  GameObject.LogLine("UpdateSpeedError: currAnim==null " + "ind: " + this  + " m_currVerb: " + m_currVerb.m_sName);
  }
  
  void EndSound() 
  { 
    // Non-cyclic sounds are detached entirely, while cyclic ones are only stopped so PlayCyclic
    // can replay the same handle.
    if (!m_currSound.m_bIsCyclic)  DetachSound( m_currSoundId );
    else if (m_bIsPlaying) 
    {
      StopSound(m_currSoundId);     
      m_bIsPlaying = false;
    }
  }
  
  String GetCurrContext(String sAdverb) 
  {
    return m_currContext.GetValue(sAdverb,m_advSpace);
  }
  
  public void  StartGraphObject() 
  {
    StartSound();
    // Physical graph objects take their own physics type; all others are held still with zero
    // speed.
    if (m_currGO.m_bPhysic) SetPhysicsType(m_currGO.m_nPhysicType);
    else  SetSpeed(new Vector(0,0,0));
  }
}
