/**
 * Storm weather event: InitDisaster starts rain, darkening, particles and the storm sound,
 * UpdateDisaster keeps the sound playing and reports when the run time is used up, and
 * FinalDisaster undoes each of those settings.
 */
public class Storm extends Disaster {

  Storm() {
       m_DisasterKind = _STORM;
       m_MaxLastTime = 2000.0f;
  }

  Storm(float maxtime)  {
       m_DisasterKind = _STORM;
       m_MaxLastTime = maxtime;
  }

  void InitDisaster() {
       SoccerModule MyModule;
       MyModule= SoccerGame.GetSoccerModule();
       //ToDo: optimalization
       m_RainName = "Rain_Effect";
       MyModule.StartRain(m_RainName);

       m_DarkenLow = 0.2f; m_DarkenHigh = 1.0f; m_DarkenTime = 7.0f;
       SetDarken( true );

       m_MaxParticles = 2000.0f; SetParticles( 1 );
       AttachDisasterSound(_STORM_SOUND);
      }

  void FinalDisaster() {
       Module MyModule;
       MyModule = SoccerGame.GetSoccerModule();
       //ToDo: optimalization
       MyModule.StopRain ( "Rain_Effect");
       SetDarken( false );

       m_MaxParticles = 4000.0f; SetParticles( 0 );
       AttachDisasterSound(null);
      }

  boolean UpdateDisaster(float time, float last)  {
       PlayDisasterSound(_STORM_SOUND);
       // Returns true once last plus time reaches m_MaxLastTime, e.g. 1995 + 10 = 2005 >= 2000
       // with the default limit.
       return (last + time>=m_MaxLastTime);
       }

}
