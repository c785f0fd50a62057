/**
 * Base for field objects: converts positions between world and field coordinates through
 * GameField's static helpers, counts creations with SoccerGame.IncFO, and warns when an ownerless
 * Ball is placed near the origin.
 */
public class FieldObject extends AIPatroler 
{
	public Vector GetPositionLog()									
	{
		Vector vFieldPos = super.GetPosition();
		return GameField.WorldToField(vFieldPos);
	}
	
	/**
	 * With no module, logs and returns null; otherwise returns the static SoccerModule.cField,
	 * logging first if that field is null.
	 */
	GameField GetGameField()
	{
                SoccerModule cModule=(SoccerModule)GetModule();
                if (cModule==null)
                {
                    GameObject.CrashLog("[FieldObject.GetModule]Brak modulu\n");
                    return null;
                }
                else
                {
                    if (SoccerModule.cField==null)
                        GameObject.CrashLog("[FieldObject.GetModule]brak cField w module\n");
                }
		return SoccerModule.cField;
	}


	/**
	 * Calls super.SetPosition, so the ownerless-Ball warning in this class's SetPosition never
	 * fires for positions written here.
	 */
	public void SetPositionLog(Vector vFieldPos)			
	{
   	 	Vector vWorldPos = GameField.FieldToWorld(vFieldPos);
   	 	vWorldPos.fY += 50.0f; // nie podstawiaj obiektow w podloge
		super.SetPosition(vWorldPos);
	}

	/**
	 * Zeroing Y keeps the turn horizontal; at zero length the direction is left unchanged instead
	 * of normalizing a zero vector.
	 */
	void SetDirTo(FieldObject obj)									
	{
		Vector p = obj.GetPosition();
		p.Sub(GetPosition());
		p.fY = 0.f;

		if(p.Len() > 0)
		{
			p.Normalize();
			SetDir(p);
		}
	}

    void OnCreate()
    {   
        super.OnCreate();
        SoccerGame.IncFO();
    }

	public Vector GetPositionLogVolatile()									
	{
		Vector vFieldPos = super.GetPositionVectorVolatile();
		return GameField.WorldToFieldSet(vFieldPos);
	}

    public void SetPosition(Vector vPos)
    {
		// ostrzezenie przy ustawianiu wolnej pilki blisko (0,0,0)
        if (this instanceof Ball && !((Ball)this).HasOwner() && vPos.Len() < 500.0f)
        {
            // For example, an ownerless Ball at (100,0,200) has length about 224, which is under
            // 500, so this logs, and the move still happens.
            GameObject.CrashLog(" WARNING: FieldObject, SetPosition is very small ");
            printStackTrace(" TRACE: ");
        }
        super.SetPosition(vPos);
    }

}
