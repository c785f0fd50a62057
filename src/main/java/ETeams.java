/**
 * Holds the twelve team records and three per-animal skill tables, with animal indices 0 to 11
 * used as the array position in every table. The first call to GetTeamData or GetTeamDataTab sees
 * tTeams as null and runs InitTeamData, which fills the named fields and packs them into tTeams.
 * After that, both getters share the same array. The skill getters read their tables directly, so
 * they need no initialization and do no range check.
 */
public class ETeams
{
	/**
	 * These stay null until InitTeamData runs; after that they are only read to build tTeams.
	 */
	private static TeamData _TEAM_BEAR = null;
	private static TeamData _TEAM_BULL = null;
	private static TeamData _TEAM_CHICKEN = null;
	private static TeamData _TEAM_DINO = null;
	private static TeamData _TEAM_FROG = null;
	private static TeamData _TEAM_GIRAFFE = null;
	private static TeamData _TEAM_GORILLA = null;
	private static TeamData _TEAM_LION = null;
	private static TeamData _TEAM_PANTHER = null;
	private static TeamData _TEAM_SHARK = null;
	private static TeamData _TEAM_TURTLE = null;
	private static TeamData _TEAM_ROBO = null;
	
	/**
	 * Each of the three skill tables has twelve entries in the same animal order as tTeams, so
	 * index 1 reads Bull's 100 strength, 90 accuracy and 80 turning.
	 */
	private static int[] m_nSkillsStrength = new int[] {
		90, // Bear
		100,  // Bull
		80, // Chicken
		95, // Dino
		85, // Frog
		95, // Giraffe
		90, // Gorilla
		90, // Lion
		90, // Panther
		95, // Shark
		90, // Turtle
		80 // Robot
	};
	
	private static int[] m_nSkillsAccuracy = new int[] {
		90, // Bear
		90,  // Bull
		90, // Chicken
		85, // Dino
		85, // Frog
		95, // Giraffe
		90, // Gorilla
		100, // Lion
		100, // Panther
		90, // Shark
		100, // Turtle
		95 // Robot
	};
	
	private static int[] m_nSkillsTurning = new int[] {
		90, // Bear
		80,  // Bull
		100, // Chicken
		90, // Dino
		100, // Frog
		80, // Giraffe
		90, // Gorilla
		80, // Lion
		80, // Panther
		85, // Shark
		80, // Turtle
		95 // Robot
	};

	/**
	 * Maps 0..11 to the same number and anything else to -1, so 7 gives 7 and 12 gives -1; unlike
	 * GetTeamData it does not wrap out-of-range values.
	 */
	static int GetHomeField(int nAnimal)
	{
		switch (nAnimal)
		{
		case 0 :
			return 0;
		case 1 :
			return 1;
		case 2 :
			return 2;
		case 3 :
			return 3;
		case 4 :
			return 4;
		case 5 :
			return 5;
		case 6 :
			return 6;
		case 7 :
			return 7;
		case 8 :
			return 8;
		case 9 :
			return 9;
		case 10 :
			return 10;
		case 11 :
			return 11;
		default :
			return -1;
		}
	}

	/**
	 * Each record gets five localized strings looked up by key, a logo and an animal id. The array
	 * order must match the skill tables, because callers use one index for both. Calling this
	 * again rebuilds every object with fresh text lookups.
	 */
	static void InitTeamData()
	{
		_TEAM_BEAR = new TeamData(Text.Get("&TeamBears&"), Text.Get("&TeamBearsAbr&"), Text.Get("&TeamBearsMin&"), Text.Get("&TeamBearsInfo&"), Text.Get("&TeamBearsPlayers&"), ETeamLogos._LOGO_BEAR, EAnimals._ANIMAL_BEAR);
		_TEAM_BULL = new TeamData(Text.Get("&TeamBulls&"), Text.Get("&TeamBullsAbr&"), Text.Get("&TeamBullsMin&"), Text.Get("&TeamBullsInfo&"), Text.Get("&TeamBullsPlayers&"), ETeamLogos._LOGO_BULL, EAnimals._ANIMAL_BULL);
		_TEAM_CHICKEN = new TeamData(Text.Get("&TeamChickens&"), Text.Get("&TeamChickensAbr&"), Text.Get("&TeamChickensMin&"), Text.Get("&TeamChickensInfo&"), Text.Get("&TeamChickensPlayers&"), ETeamLogos._LOGO_CHICKEN, EAnimals._ANIMAL_CHICKEN);
		_TEAM_DINO = new TeamData(Text.Get("&TeamDinos&"), Text.Get("&TeamDinosAbr&"), Text.Get("&TeamDinosMin&"), Text.Get("&TeamDinosInfo&"), Text.Get("&TeamDinosPlayers&"), ETeamLogos._LOGO_DINO, EAnimals._ANIMAL_DINO);
		_TEAM_FROG = new TeamData(Text.Get("&TeamFrogs&"), Text.Get("&TeamFrogsAbr&"), Text.Get("&TeamFrogsMin&"), Text.Get("&TeamFrogsInfo&"), Text.Get("&TeamFrogsPlayers&"), ETeamLogos._LOGO_FROG, EAnimals._ANIMAL_FROG);
		_TEAM_GIRAFFE = new TeamData(Text.Get("&TeamGiraffes&"), Text.Get("&TeamGiraffesAbr&"), Text.Get("&TeamGiraffesMin&"), Text.Get("&TeamGiraffesInfo&"), Text.Get("&TeamGiraffesPlayers&"), ETeamLogos._LOGO_GIRAFFE, EAnimals._ANIMAL_GIRAFFE); 
		_TEAM_GORILLA = new TeamData(Text.Get("&TeamGorillas&"), Text.Get("&TeamGorillasAbr&"), Text.Get("&TeamGorillasMin&"), Text.Get("&TeamGorillasInfo&"), Text.Get("&TeamGorillasPlayers&"), ETeamLogos._LOGO_GORILLA, EAnimals._ANIMAL_GORILLA);
		_TEAM_LION = new TeamData(Text.Get("&TeamLions&"), Text.Get("&TeamLionsAbr&"), Text.Get("&TeamLionsMin&"), Text.Get("&TeamLionsInfo&"), Text.Get("&TeamLionsPlayers&"), ETeamLogos._LOGO_LION, EAnimals._ANIMAL_LION);
		_TEAM_PANTHER = new TeamData(Text.Get("&TeamPanthers&"), Text.Get("&TeamPanthersAbr&"), Text.Get("&TeamPanthersMin&"), Text.Get("&TeamPanthersInfo&"), Text.Get("&TeamPanthersPlayers&"), ETeamLogos._LOGO_PANTHER, EAnimals._ANIMAL_PANTHER);
		_TEAM_SHARK = new TeamData(Text.Get("&TeamSharks&"), Text.Get("&TeamSharksAbr&"), Text.Get("&TeamSharksMin&"), Text.Get("&TeamSharksInfo&"), Text.Get("&TeamSharksPlayers&"), ETeamLogos._LOGO_SHARK, EAnimals._ANIMAL_SHARK);
		_TEAM_TURTLE = new TeamData(Text.Get("&TeamTurtles&"), Text.Get("&TeamTurtlesAbr&"), Text.Get("&TeamTurtlesMin&"), Text.Get("&TeamTurtlesInfo&"), Text.Get("&TeamTurtlesPlayers&"), ETeamLogos._LOGO_TURTLE, EAnimals._ANIMAL_TURTLE);
		_TEAM_ROBO = new TeamData(Text.Get("&TeamRobos&"), Text.Get("&TeamRobosAbr&"), Text.Get("&TeamRobosMin&"), Text.Get("&TeamRobosInfo&"), Text.Get("&TeamRobosPlayers&"), ETeamLogos._LOGO_ROBO, EAnimals._ANIMAL_ROBO);
		
		tTeams = new TeamData[] 
		{
			_TEAM_BEAR,
			_TEAM_BULL,
			_TEAM_CHICKEN,
			_TEAM_DINO,
			_TEAM_FROG,
			_TEAM_GIRAFFE,
			_TEAM_GORILLA,
			_TEAM_LION,
			_TEAM_PANTHER,
			_TEAM_SHARK,
			_TEAM_TURTLE,
			_TEAM_ROBO	
		};
	}
    
    static TeamData GetTeamData(int nAnimal)
	{
    	if (tTeams ==null)
    		InitTeamData();
    	// An index outside 0..11 is logged, then wrapped instead of rejected. With 12 teams, -1
    	// gives ((-1 % 12) + 12) % 12 = 11, and 14 gives 2.
    	if (nAnimal >= tTeams.length || nAnimal < 0)
    	{
    		Tools.CrashLogWarning("ETeams proba pobrania zespolu spoza zakresu " + nAnimal);
    		// wrap into range, also for negative values
    		nAnimal = ((nAnimal % tTeams.length) + tTeams.length) % tTeams.length;
    	}
    	return tTeams[nAnimal];
	}
    
    /**
     * Returns the shared array itself, so a caller that stores into it changes what GetTeamData
     * returns afterwards.
     */
    static TeamData[] GetTeamDataTab()
	{
    	if (tTeams ==null)
    		InitTeamData();
		return tTeams;
	}
	
	/**
	 * Null here is what marks the tables as not yet built, and both getters test for it.
	 */
	private static TeamData[] tTeams = null;

	

	/**
	 * No wrapping here, so an index outside 0..11 throws ArrayIndexOutOfBoundsException; the same
	 * holds for the two getters below.
	 */
	static int GetSkillStrength(int nAnimal)
	{
		return m_nSkillsStrength[nAnimal];
	}
	
	static int GetSkillTurning(int nAnimal)
	{
		return m_nSkillsTurning[nAnimal];
	}
	
	static int GetSkillAccuracy(int nAnimal)
	{
		return m_nSkillsAccuracy[nAnimal];
	}
}
