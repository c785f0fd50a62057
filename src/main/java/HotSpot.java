/**
 * Marker mesh that uses a dot model with a default radius of 100.
 */
public class HotSpot extends MeshObject
{
	public float fRadius;
	float fRadius2;
	public HotSpot()
	{
		MeshName = "Data/Interface/dot.3da";
		fRadius = 100;
	}

}
