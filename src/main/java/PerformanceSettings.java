/**
 * Picks a quality level from 0 to 2 and holds per-level tables of LOD factors, clip distances and
 * lighting, indexed by that level. SetQuality derives the level from benchmark scores, and
 * SetCurrQuality sets it directly with clamping.
 */
public class PerformanceSettings
{
	static int _QUALITY_MIN			= 0;
	static int _QUALITY_MED			= 1;
	static int _QUALITY_MAX			= 2;
	
	static float _FIRST_PERSON_LOD		= 0.05f;
	static float[] _ANIMAL_LOD			= {0.95f, 0.5f, 0.15f};	// [3] quality
	static float[] _PUBLIC_LOD			= {0.95f, 0.9f, 0.8f};
	static float[] _TREES_LOD			= {0.95f, 0.6f, 0.5f};
	
	static float[] _CAM_CLIP			= {15000.0f, 15000.0f, 20000.0f};
	static float[] _TREES_CLIP			= {7000.0f, 13000.0f, 17000.0f};
	static float[] _OBJECTS_CLIP		= {7000.0f, 14000.0f, 18000.0f};	
	
	static boolean[] _LIGHTING			= {false, true, true};
	
	static int	m_iCurrQuality 	= _QUALITY_MED;
	
	
	static void SetQuality( final float fCpu, final float fVideo, final float fMem)
	{
		if(SoccerGame.m_bDebug)
			GameObject.CrashLog("Benchmark:"+fCpu+","+fVideo+","+fMem);
		// lower benchmark sum means a faster machine
		final float fValue = fCpu + fVideo + fMem;
		// Scores of 100, 150 and 200 sum to 450, which is not under 350 but is under 750, so the
		// level becomes MED.
		if ( fValue < 350.0f )
			m_iCurrQuality = _QUALITY_MAX;
		else if ( fValue < 750.0f )
			m_iCurrQuality = _QUALITY_MED;
		else
			m_iCurrQuality = _QUALITY_MIN;
	}
	
	static void SetCurrQuality( int iQuality )
	{
		m_iCurrQuality = iQuality;
		
		// Out-of-range input is clamped, so 5 becomes 2 and -1 becomes 0, keeping the level a
		// valid index into the three-entry tables.
		if( m_iCurrQuality < 0 )
			m_iCurrQuality = 0;
		
		if( m_iCurrQuality > 2 )
			m_iCurrQuality = 2;				
	}
}
