/**
 * Base for timed storm, snow and earthquake effects: subclasses supply the start, per-step and
 * finish hooks, and Update drives them from game time. Each Update measures the time since the
 * previous call, passes it to UpdateDisaster, advances the thunder-flash countdown and the running
 * time, then ramps rain density and disaster sound volume from that running time. Sound, flash and
 * rain changes all go through the soccer module and its camera. When UpdateDisaster reports
 * completion, FinalDisaster runs and Update returns true.
 */
public abstract class  Disaster
{

    /**
     * Only ever set to true here, so InitDisaster runs just on the first Update of an instance.
     */
    boolean m_Initialized=false;
    
    final static int _NONE=0;
    final static int _STORM=1;
    final static int _STORM_AND_FOG=2;
    final static int _STORM_AND_FLASH=3;
    final static int _SNOW=4;
    final static int _EARTHQUAKE=5;



    static String _THUNDER[]=
    {
      "Data\\Sounds\\Piorun1.wav",
      "Data\\Sounds\\Piorun2.wav",
      "Data\\Sounds\\Piorun3.wav",
      "Data\\Sounds\\Piorun4.wav"
    };
    static String _STORM_SOUND="Data\\Sounds\\deszcz.wav";
    static String _SNOW_SOUND="Data\\Sounds\\Zimaloop.wav";
    static String _EARTHQUAKE_SOUND="Data\\Sounds\\trzesienie.wav";



    float m_DarkenLow=0.5f;
    float m_DarkenHigh=4.0f;
    float m_DarkenTime=4.0f;
    float m_MaxDivisor=0.0f;
    float m_fYellowStart=0.0f;
    float m_fYellowMiddle=0.0f;
    float m_fYellowEnd=0.0f;
    boolean m_Flashes=false;
    float m_FlashMinPeriod=10.0f;
    float m_FlashMaxPeriod=15.0f;
    /**
     * Field initializers run in declaration order, so this starts at the minimum period of 10 set
     * above.
     */
    float m_ToFlash=m_FlashMinPeriod;
    boolean m_DarkenOrLighten=false;
    String m_RainName=null;
    float m_MaxParticles=2000.0f;
    int   m_DisasterKind=_NONE;
  
    /**
     * Running total of elapsed deltas; DarkenOrLighten reads it only after Update has advanced it.
     */
    float m_LastTime=0.0f;
    float m_MaxLastTime=0.0f;  // only used with m_DarkenOrLighten
    float m_RefreshTime=0.0f;
    boolean m_InitSafe=false;


    abstract void InitDisaster();
    abstract void FinalDisaster();
    abstract boolean UpdateDisaster(float GameTime, float LastTime);
    void UpdateFlash(float time)
    {
      if (!m_Flashes) return;
      // Counts down by the elapsed time; at zero it draws a new random wait between the min and
      // max period, flashes the camera and plays thunder.
      m_ToFlash-=time;
      if (m_ToFlash<=0.0f)
      {
        m_ToFlash=SoccerGame.GetRandom(m_FlashMinPeriod,m_FlashMaxPeriod);
        SoccerModule mod = SoccerGame.GetSoccerModule();
        SoccerCamera cam = mod.GetSoccerCamera();
        cam.Flash(4,0.5f);
        PlayThunder();
      }
    }
    void SetParticles(int number)
    {
      if (m_RainName==null) return;
      Module module=SoccerGame.GetSoccerModule();
      // Clamped to at least 1, so a ramp value of 0 still leaves minimal rain instead of zero.
      if (number<1) number=1;
      module.SetRainDensity(m_RainName,number);
    }
    void PlayThunder()
    {
      // The random float is truncated and taken modulo the array length, e.g. 13.7 becomes 13 and
      // 13 % 4 = 1 picks the second sound.
      int rndThunder=((int)SoccerGame.GetRandom(0.0f,16.0f))%_THUNDER.length;
      SoccerGame.GetSoccerModule().PlaySound(_THUNDER[rndThunder]);
    }
    void SetSoundVolume(float volume)
    {
      SoccerModule mod = SoccerGame.GetSoccerModule();
      SoccerCamera cam = mod.GetSoccerCamera();
      cam.SetDisasterSoundVolume(volume);
      
    }
    void SetFlashes(boolean state)
    {
      m_Flashes=state;
      // level 19 flashes more often
      if (SoccerGame.GetSoccerModule().m_nLevelID==19)
      {
        m_FlashMinPeriod=2.0f;
        m_FlashMaxPeriod=5.0f;
      }
      // Restarting the countdown at the current minimum period delays the first flash by that
      // amount.
      m_ToFlash=m_FlashMinPeriod;
    }
    void DarkenOrLighten()
    {
       if (!m_DarkenOrLighten) return;
       float coeff=1.0f;
       float particles=0.0f;
       float divisor=1.0f;
       float yellow=0.0f;
       float volume=0.0f;
       float fdiff=m_LastTime; 
       // Ramp-up: with m_DarkenTime 4 and running time 1, rain is 2000 * 0.25 = 500 particles and
       // volume is 0.25.
       if (fdiff<m_DarkenTime) //darken at the beginning
       {
          divisor=1.0f+m_MaxDivisor*(fdiff/m_LastTime);
          yellow=(m_fYellowEnd-m_fYellowStart)*fdiff/m_DarkenTime+m_fYellowStart;
          coeff=(m_DarkenHigh-m_DarkenLow)*(1.0f-(fdiff/m_DarkenTime))+m_DarkenLow;
          particles=m_MaxParticles*(fdiff/m_DarkenTime);
          volume=fdiff/m_DarkenTime;
       } 
       else
       {
         // Ramp-down mirrors the ramp-up using the time left before m_MaxLastTime; overrunning it
         // clamps to 0, giving minimal rain and silence.
         fdiff=m_MaxLastTime-m_LastTime; //lighten on end
         if (fdiff<0.0f) fdiff=0.0f;
         if (fdiff<m_DarkenTime)
         {
            divisor=1.0f+m_MaxDivisor*(fdiff/m_LastTime);
            yellow=(m_fYellowEnd-m_fYellowStart)*fdiff/m_DarkenTime+m_fYellowStart;
            coeff=(m_DarkenHigh-m_DarkenLow)*(1.0f-(fdiff/m_DarkenTime))+m_DarkenLow;
            particles=m_MaxParticles*(fdiff/m_DarkenTime);
            volume=fdiff/m_DarkenTime;
          }else
          {
            //normal
           divisor=1.0f+m_MaxDivisor;
           yellow=SoccerGame.GetRandom(m_fYellowMiddle,m_fYellowEnd);
           coeff=m_DarkenLow;
           // Between the two ramps, rain and volume stay at their maxima.
           particles=m_MaxParticles;
           volume=1.0f;
          }
       }
       SetParticles((int)particles);
       SetSoundVolume(volume);
    }

    void SetDarken(boolean darken)
    {
      m_DarkenOrLighten=darken;
    }
    final boolean Update(float gametime)
    {
      // With no disaster kind set, Update reports completion at once and never initializes.
      if (m_DisasterKind==_NONE) return true;
      float time=0.0f;
      if (!m_Initialized)
      {
        // Seeding the refresh time with the current game time makes the first step's delta zero.
        m_RefreshTime=gametime;
        InitDisaster();
        m_Initialized=true;
        if (!m_InitSafe)
          m_InitSafe=true;
        
      }
      time=gametime-m_RefreshTime;
      // UpdateDisaster sees the running total from before this step, since it is advanced only
      // afterwards.
      boolean ret=UpdateDisaster(time,m_LastTime);
      UpdateFlash(time);
      m_LastTime+=time;
      m_RefreshTime=gametime;
      DarkenOrLighten();
      if (ret)
      {
        FinalDisaster();
      }
      return ret;
    }
    void PlayDisasterSound(String wavefile)
    {
      SoccerModule mod = SoccerGame.GetSoccerModule();
      SoccerCamera cam = mod.GetSoccerCamera();
      // A null file detaches the current disaster sound instead of playing one.
      if (wavefile!=null)
        cam.PlayDisasterSound(wavefile);
      else
        cam.DetachDisasterSound();
    }
    void SetYellow(float start, float end, float middle, float divisor)
    {
      // The middle value arrives as the third argument, after the end value.
      m_fYellowStart=start;
      m_fYellowEnd=end;
      m_fYellowMiddle=middle;
      m_MaxDivisor=divisor;
    }
    void AttachDisasterSound(String wavefile)
    {
      SoccerModule mod = SoccerGame.GetSoccerModule();
      SoccerCamera cam = mod.GetSoccerCamera();
      if (wavefile!=null)
        cam.AttachDisasterSound(wavefile);
      else
        cam.DetachDisasterSound();
    }

}
