/**
 * Holds one team's display strings, logo, animal type, clothes id and three skill ratings. The
 * main constructor takes the skills from ETeams by animal type, so teams of one animal type share
 * ratings. The copy constructor copies every field except the clothes id. IsAvailable asks the
 * current player whether this animal type is available, and answers true when no player is set.
 */
public class TeamData
{
UITexture m_cLogo = null ;
String m_sName = "" ;
String m_sNameAbr = "" ;
String m_sNameMin = "" ;
String m_sInfo = "" ;
String m_sPlayers = "" ;
/**
 * Both constructors overwrite this default.
 */
int m_nAnimalType = -1 ;
int m_nAnimalClothes = 0 ;

/**
 * Placeholder ratings; both constructors replace them.
 */
int m_nSkillStrength = 80;
int m_nSkillAccuracy = 80;
int m_nSkillTurning = 80;

TeamData( String sName, String sNameAbr, String sNameMin, String sInfo, String sPlayers, UITexture cLogo,int nAnimal )
{
m_sName = sName;
m_sNameAbr = sNameAbr;
m_sNameMin = sNameMin;
m_sInfo = sInfo;
m_sPlayers = sPlayers;
m_cLogo = cLogo;
m_nAnimalType = nAnimal;

// The skills depend only on the animal type, not on the names passed in.
m_nSkillStrength = ETeams.GetSkillStrength( nAnimal );
m_nSkillAccuracy = ETeams.GetSkillAccuracy( nAnimal );
m_nSkillTurning = ETeams.GetSkillTurning( nAnimal );
}

TeamData( TeamData cData )
{
// The three name strings get new instances; the info, players and logo references are shared with
// the source.
m_sName =  new String( cData.m_sName );
m_sNameAbr =  new String( cData.m_sNameAbr );
m_sNameMin =  new String( cData.m_sNameMin );
m_sInfo = cData.m_sInfo;
m_sPlayers = cData.m_sPlayers;
m_cLogo = cData.m_cLogo;
// The clothes id is not copied, so a copy starts at 0 until SetClothesId is called.
m_nAnimalType = cData.m_nAnimalType;

m_nSkillStrength = cData.m_nSkillStrength;
m_nSkillAccuracy = cData.m_nSkillAccuracy;
m_nSkillTurning = cData.m_nSkillTurning;
}

void SetClothesId( int nClothes ){ m_nAnimalClothes = nClothes; }


boolean IsAvailable()
{
// The player is fetched twice, so it must not change between the null check and the call.
if( CoreLogic.GetPlayer() != null )
	return CoreLogic.GetPlayer().IsTeamAvailable( m_nAnimalType );
		return true;
}
}
