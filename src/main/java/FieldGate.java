/**
 * After base creation, sets fixed flags, a collision action, a type, handler 1024 and a physics
 * type.
 */
public class FieldGate extends FieldObject
{
	void OnCreate()
	{
		super.OnCreate();
		SetFlag(1);
		SetFlag(4);
		ClearFlag(256);			
		SetFlag(32);
		SetCollAction(0);
		SetCollType(2);
		SetCollHandler(1024);
		SetPhysicsType(0);

		ClearFlag(4096);
	}
	
}
