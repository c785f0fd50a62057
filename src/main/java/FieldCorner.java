/**
 * On creation, runs FieldObject setup, then applies fixed flags, a collision action and type, and
 * a physics type.
 */
public class FieldCorner extends FieldObject
{
	void OnCreate()
	{
		super.OnCreate();
		SetFlag(1);
		ClearFlag(4);
		ClearFlag(256);			
		SetFlag(32);
		SetCollAction(0);
		SetCollType(2);
		SetPhysicsType(0);

		ClearFlag(4096);
	}
	
}
