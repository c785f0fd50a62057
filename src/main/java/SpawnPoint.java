/**
 * Punkt startowy piłkarza lub sędziego.
 */
public class SpawnPoint extends FieldObject {

    /**
     * Określona rola w grze. Możliwe wartości to "ATTACKER", "DEFENDER" i "GOALKEEPER"
     */
    public String sFootballerType = "ATTACKER";

    /**
     * Flag indicating that target objects should be a referees.
     */
    public boolean  bReferee = false;

    /**
     * Flag indicating a starting spawnpoint.
     */
    public boolean  bStart = false;

    /**
     * Flag indicating that this spawnpoint should be for the presentation purposes.
     */
    public boolean  bPresentation = false;

    /**
     * Numer SpawnPointa (-1 - brak numeru).
     */
    public int          nNumber = -1;


    public String	toString() {
    	return super.toString() + " " + GetName() + " nr " + nNumber + " bStart " + bStart + " bPresentation " + bPresentation + " bReferee " + bReferee + " type " + sFootballerType;
    }

    SpawnPoint() {
        MeshName = "Data/Interface/dot.3da";
    }

    /**
     * Zwraca typ piłkarza wypełniającego funkcję.
     */
    int GetFootballerType() {
        if ( bReferee ) {
            return 3;
        }
        if ( sFootballerType.compareTo( "ATTACKER" ) == 0 ) {
            return 0;
        }
        if ( sFootballerType.compareTo( "DEFENDER" ) == 0 ) {
            return 1;
        } else if ( sFootballerType.compareTo( "GOALKEEPER" ) == 0 ) {
            return 2;
        }
        return 1;
    }
}
