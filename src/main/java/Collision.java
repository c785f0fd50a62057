/**
 * Collision result: normal, distance, obstacle, element and material; toString shows the obstacle
 * and distance.
 */
public class Collision
{
	public Vector vNormal;
	public float fDistance;
	public ControlObject Obstacle;
	public int ObstacleElement;
	public int 				nMaterial;


	public String toString()
	{
		return "Coll("+Obstacle+":"+fDistance+")";
	}
}
