/**
 * Storm with rain and a bluish fog but no flashes. InitDisaster starts rain, darkening from 0.2 to
 * 1.0 over 7.0, 2000 particles, fog and the storm sound. UpdateDisaster replays the sound on each
 * call and ends the event at m_MaxLastTime. FinalDisaster stops rain and darkening, turns
 * particles off, re-sends the module's stored fog values and detaches the sound.
 */
public class StormAndFog extends Disaster {

  StormAndFog() {
       m_DisasterKind = _STORM_AND_FOG;
       m_MaxLastTime = 2000.0f;
  }

  StormAndFog( float maxtime ) {
       m_DisasterKind = _STORM_AND_FOG;
       m_MaxLastTime = maxtime;
       }

  void InitDisaster() {
       SoccerModule MyModule;
       MyModule = SoccerGame.GetSoccerModule();
       // ToDo: optimalization
       m_RainName = "Rain_Effect";
       MyModule.StartRain(m_RainName);
   	   m_DarkenLow = 0.2f; m_DarkenHigh = 1.0f; m_DarkenTime = 7.0f;
       SetDarken( true );

       m_MaxParticles = 2000.0f; SetParticles( 1 );
       SoccerGame.GetSoccerModule().FogSetColor( 0.5f, 0.5f, 1.0f );
       SoccerGame.GetSoccerModule().FogSetNear( 500.0f );
       SoccerGame.GetSoccerModule().FogSetFar( 20000.0f );
 	   AttachDisasterSound(_STORM_SOUND);
       }

  void FinalDisaster() {
       Module MyModule;
       MyModule = SoccerGame.GetSoccerModule();
       //ToDo: optimalization
       MyModule.StopRain ( "Rain_Effect");
       SetDarken( false );

       m_MaxParticles = 4000.0f; SetParticles( 0 );
       float fNear, fFar;
       Vector vColor;
       fNear = SoccerGame.GetSoccerModule().fFogNear;
       fFar  = SoccerGame.GetSoccerModule().fFogFar;
       vColor = new Vector( SoccerGame.GetSoccerModule().vFogColor);
       SoccerGame.GetSoccerModule().FogSetColor( vColor.fX, vColor.fY, vColor.fZ );
       SoccerGame.GetSoccerModule().FogSetNear( fNear );
       SoccerGame.GetSoccerModule().FogSetFar( fFar );
 	   AttachDisasterSound(null);
       }

  boolean UpdateDisaster(float time, float last)  {
       PlayDisasterSound(_STORM_SOUND);
       // The sum of last and time, not time alone, is compared with the limit.
       return (last + time>=m_MaxLastTime);
       }

};
