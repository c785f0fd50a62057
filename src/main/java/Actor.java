/**
 * Base for game objects that hold health and can die, and that also offer area blast damage, a
 * floating name sprite and hot spot tracking. Health falls through Damage until it reaches zero,
 * and Die marks the actor dead. MakeBlastDamage hands scaled damage to other living actors through
 * TakeDamage. OnCreate builds the name sprite, which UpdateNameSpritePos refreshes on a timer,
 * then InitHotSpotSystem collects hot spots whose enter and leave crossings CheckHotSpots detects
 * periodically. SGSave and SGLoadChunk persist health and per-hot-spot state in one chunk, matched
 * back by unique ID.
 */
public class Actor extends TriggerObject
{
	static final int _NOISE_UNKNOWN =						0;

	// --------------------------------------------------------------------------------------------------------- 
	//  Actor - by definition - Actor is object that can die.
	//
	//  - has it's own properties
	//  - can die (and adjust his status from live&kicking to dead)
	//  - get damage's
	// --------------------------------------------------------------------------------------------------------- 


	public float fHealth = 100f;

	/**
	 * Set by Die and by loading; dead actors are skipped by MakeBlastDamage.
	 */
	boolean bDead = false;
	
	public float fMaxHealth = 1000f;
	
	int METHOD_UpdateNameSpritePos = 0;

	float fCheckHotSpotsInterval = 0.1f;						// how often check hotspots (in seconds)
	
	String sHotSpotClass = null;
	/**
	 * One entry per hot spot of sHotSpotClass, built by InitHotSpotSystem; it stays null when that
	 * class name is null, and the loops that walk it expect it built.
	 */
	CheckHotSpot aCheckHotSpots[] = null;
	
	// For name sprite displaying
	Sprite cNameSpr			=	null;
	boolean bIsNameSprVisible	=	false;
	float fNameSprUpdateTime	=	0.3f;
	float fNameSprMinDistance	=	5000.0f;
	float fNameSprMaxAngle		=	40.0f;
	/**
	 * Squared distance and cosine limits derived from the two fields above in
	 * InitializeMeshNameSprite, so the range test needs no square root or angle.
	 */
	float fNameSprMinDistance2;
	float fNameSprMaxAngleCos;
	int	  nSprSizeX				=	100;
	int	  nSprSizeY				=	50;
	String sName				= null;
	boolean bNameSprIsShown		=	false;
	/**
	 * Last text sent to the sprite; starting empty makes the first refresh display the info text.
	 */
	String  sNameSprDisplayedTxt =  new String( );

	public native void MakeNoise(float fVolume,int nNoiseType);

	public Actor() { }

	public void SGSave(FileChunk cFCParent)
	{
		super.SGSave(cFCParent);
		
		// Chunk layout is health, dead flag, max health and hot spot count, then per hot spot the
		// last squared distance, its ID and whether its slot was cleared; SGLoadChunk reads it
		// back in this order.
		FileChunk cFC = GameObject.NewChunk(ESGChunks._CHK_ACTOR,cFCParent);
		cFC.SaveFloat(fHealth);
		cFC.SaveBool(bDead);
		cFC.SaveFloat(fMaxHealth);
		
		int nHotSpotsSave = (aCheckHotSpots==null) ? 0 : aCheckHotSpots.length;
		cFC.SaveInt(nHotSpotsSave);
		for(int i=0;i<nHotSpotsSave;i++)
		{
			cFC.SaveFloat(aCheckHotSpots[i].fLastDistance2);
			cFC.SaveInt(aCheckHotSpots[i].nHotSpotID);
			// True when the slot was cleared, so loading clears it again.
			cFC.SaveBool(aCheckHotSpots[i].cHotSpot==null);
		}
		
		cFC.delete();
		
	}
	
	/**
	 * Damage falls off linearly from the centre: with range 200 and an actor 50 away, (200-50)/200
	 * = 0.75 of fBlastDamage is dealt. The push vector points from vPos toward the actor, scaled
	 * to length 100000. cExcludeObj, this actor when bExcludeActor is set, and dead actors get
	 * nothing.
	 */
	public void MakeBlastDamage(float fBlastDamage,Vector vPos,float fBlastRange,boolean bExcludeActor,Actor cExcludeObj)
	{
		Actor cActor;
		
		ControlObject aObjects[] = GetObjectsInRadiusFromClass(fBlastRange,"Actor");
		
		float fDamage;
		float fRange;
		Vector vSpeed = null;

		for(int i=0;i<aObjects.length;i++)
		{
			cActor = (Actor) aObjects[i];
			
			if(cExcludeObj==cActor)
				continue;
				
			if((bExcludeActor) && (cActor==this))
				continue;
				
			if(cActor.bDead)
				continue;

			fRange	= vPos.Distance(cActor.GetPosition());
				
			// Strict test, so an actor exactly at fBlastRange, which would take zero damage, is
			// skipped.
			if(fRange<fBlastRange)
			{
				fDamage = ((fBlastRange-fRange)/fBlastRange); 
				fDamage = fDamage*fBlastDamage;

				vSpeed = cActor.GetPosition();
				vSpeed.Sub(vPos);
				vSpeed.Normalize();
				vSpeed.Mul(100000);
								
				cActor.TakeDamage(fDamage,this,Vector.Up,vSpeed,5);
			}
		}
	}

	/**
	 * Deletes the given hot spot object and clears each slot that referenced it; the name overload
	 * below only clears matching slots without deleting the object.
	 */
	public void DeleteHotSpot(HotSpot cHotSpotToDel)
	{
		for(int i=0;i<aCheckHotSpots.length;i++)
		{
			if(aCheckHotSpots[i].cHotSpot == cHotSpotToDel)
			{
				cHotSpotToDel.delete();
				aCheckHotSpots[i].cHotSpot = null;
			}
		}
	}
	
	public void DeleteHotSpot(String sHotSpotToDel)
	{
		for(int i=0;i<aCheckHotSpots.length;i++)
		{
			HotSpot cHot = aCheckHotSpots[i].cHotSpot;
			
			if(cHot!=null)
			{
				if(cHot.GetName().compareTo(sHotSpotToDel)==0)
					aCheckHotSpots[i].cHotSpot = null;
			}
		}
	}
	
	void LeftHotSpot(int nHotSpot)
	{
		
	}
	
	/**
	 * Registers the update method once and, when bIsNameSprVisible is set, builds the sprite and
	 * schedules UpdateNameSpritePos every fNameSprUpdateTime seconds. With the defaults, the
	 * squared limit is 5000*5000 = 25,000,000 and the angle limit is cos 40° ≈ 0.766.
	 */
	void InitializeMeshNameSprite( )
    {

		if(METHOD_UpdateNameSpritePos==0)
			METHOD_UpdateNameSpritePos = RegisterCallMethod("UpdateNameSpritePos");
		
        if (bIsNameSprVisible == true)
        {
            fNameSprMinDistance2 = fNameSprMinDistance * fNameSprMinDistance;
            fNameSprMaxAngleCos = (float) Math.cos(fNameSprMaxAngle * Math.PI / 180.0);

            bIsNameSprVisible = false;

            cNameSpr = (Sprite)CreateObject("Sprite");
            cNameSpr.SetNoTexture();
            cNameSpr.ProcessMouse			( false );
            cNameSpr.SetSize				( new Vector(nSprSizeX,nSprSizeY,0) );
            cNameSpr.SetPos				( new Vector(200,200,0) );
            cNameSpr.SetTextColor			( 1,1,1,1 );
            cNameSpr.SetFont				( "MSSansSerif8" );
            cNameSpr.SetTextPosFlags		( ESpriteText.MULTILINE );

            AddSprite(cNameSpr);
           
            CallMethodEvery(METHOD_UpdateNameSpritePos,fNameSprUpdateTime);

        }
    }

	void DeleteMeshNameSprite()
    {
        if (bIsNameSprVisible == true)
        {
            RemoveSprite(cNameSpr);
            cNameSpr.delete();
            cNameSpr	=	null;
            
            DisableCallMethod(METHOD_UpdateNameSpritePos);
        }
    }
	
	/**
	 * Each hot spot starts with a last squared distance of 10^30, so the first CheckHotSpots pass
	 * treats any hot spot already within reach as entered. The radius is squared once here for
	 * those checks. Periodic checking is scheduled only when Role equals 4.
	 */
	public void InitHotSpotSystem()
	{
		if(sHotSpotClass==null)
			return;
		
		GameObject objects[] = GameObject.GetObjectsFromClass(sHotSpotClass);
		
		GameObject.CrashLog("Found "+objects.length+" HotSpots of class <"+sHotSpotClass+">\n");
		
		aCheckHotSpots = new CheckHotSpot[objects.length];
		
		for(int i=0;i<aCheckHotSpots.length;i++)
		{
			HotSpot cHot = ((HotSpot)objects[i]);
			
			aCheckHotSpots[i] = new CheckHotSpot();
			
			aCheckHotSpots[i].cHotSpot = cHot;
			aCheckHotSpots[i].fLastDistance2 = (float)Math.pow( 10, 30 );
			aCheckHotSpots[i].nHotSpotID	= cHot.GetUniqueID( );
			
			cHot.fRadius2 = cHot.fRadius*cHot.fRadius;
			cHot.DeactivateOnModule();
			cHot.EnableRendering(false);
			cHot.SetFlags(4);
		}
		
		if(Role==4)
			CallMethodEvery("CheckHotSpots",fCheckHotSpotsInterval);
	}
	
	public void Die()
	{
		bDead = true;
	}
	
	/**
	 * Text is sent to the sprite only when GetInfoText changes, and bNameSprIsShown keeps Show and
	 * Hide from repeating on every tick.
	 */
	void UpdateNameSpritePos()
    {
        if (IsInCameraNameSprRange() )
        {
            Vector vMin = new Vector();
            Vector vMax = new Vector();

           cNameSpr.SetPos (   new Vector( vMin.fX , vMin.fY-nSprSizeY,0) );
                               

           String sTxt = GetInfoText();
           if(sTxt.compareTo(sNameSprDisplayedTxt)!=0)
		   {
        	   cNameSpr.DisplayText(sTxt);
        	   sNameSprDisplayedTxt = sTxt;
		   }
           
           if(bNameSprIsShown==false)
           {
        	   cNameSpr.Show();
        	   bNameSprIsShown = true;
           		
           }
        }
        else if ( bNameSprIsShown )
        {
            cNameSpr.Hide();
            bNameSprIsShown = false;
        }

    }
	
	/**
	 * Subtracts fDamage and, at zero or below, clamps health to zero and calls Die; for example
	 * 100 health and 130 damage leaves 0 and a dead actor. Health already below zero returns at
	 * once.
	 */
	public void Damage(float fDamage)
	{
		if(fHealth<0f)
			return;
		
		fHealth -=fDamage;
		
		if( (fHealth<=0f) )
		{
			fHealth = 0f;
			Die();
		}
	}

	/**
	 * Detects crossings with squared distances: entry when the previous distance was outside
	 * fRadius2 and the new one is inside, exit the other way round. The stored distance is updated
	 * only while the slot still holds a hot spot.
	 */
	public void CheckHotSpots()
	{
		Vector vPos;

		float fDistance2;

		vPos = GetPosition();

		for(int i=0;i<aCheckHotSpots.length;i++)
		{
			if(aCheckHotSpots[i].cHotSpot!=null)
			{

				fDistance2	=	vPos.Distance2(aCheckHotSpots[i].cHotSpot.GetPosition());

				if(	(aCheckHotSpots[i].fLastDistance2>aCheckHotSpots[i].cHotSpot.fRadius2) &&
					(fDistance2<=aCheckHotSpots[i].cHotSpot.fRadius2))
				{
					EnteredHotSpot(i);

					CallEnterHotSpot(this,aCheckHotSpots[i].cHotSpot);
				}

				// Checked again because DeleteHotSpot clears slots to null and the enter handling
				// above runs before this point.
				if(aCheckHotSpots[i].cHotSpot!=null)
				{
					if(	(aCheckHotSpots[i].fLastDistance2<=aCheckHotSpots[i].cHotSpot.fRadius2) &&
						(fDistance2>aCheckHotSpots[i].cHotSpot.fRadius2))
					{
						LeftHotSpot(i);

						CallLeaveHotSpot(this,aCheckHotSpots[i].cHotSpot);
					}
					aCheckHotSpots[i].fLastDistance2 = fDistance2;											// lets update our distance2 from this hotspot
				}
			}
		}
	}
	
	void EnteredHotSpot(int nHotSpot)
	{
		
	}

	/**
	 * Linear search by unique ID; null when no entry matches.
	 */
	CheckHotSpot GetHotSpotByID(int nID)
	{
		for(int i=0;i<aCheckHotSpots.length;i++)
		{
			if(aCheckHotSpots[i].nHotSpotID == nID)
				return aCheckHotSpots[i];
		}
		return null;
	}
	
	/**
	 * True when the camera is closer than fNameSprMinDistance and the unit vector from the actor
	 * to the camera has a dot product with the camera forward vector above fNameSprMaxAngleCos.
	 */
	boolean IsInCameraNameSprRange( )
    {
		Camera cCamera = GetModule().GetActiveCamera();

        Vector vCameraPos = cCamera.GetPosition();
        Vector vMeshPos   = GetPosition();

        if (vCameraPos.Distance2(vMeshPos) < fNameSprMinDistance2 )
        {
            Vector vMeshCamVect = vCameraPos;
            vMeshCamVect.Sub(vMeshPos);
            vMeshCamVect.Normalize();

            // In angle
            if (vMeshCamVect.Dot (cCamera.GetForwardVector( )) > fNameSprMaxAngleCos)
            {
                return true;
            }
        }

        return false;

    }

	/**
	 * The name sprite and hot spots are set up after the base creation, with the trigger switched
	 * off.
	 */
	void OnCreate()
	{
		super.OnCreate();
		
		bActiveTrigger	=	false;
		
		InitializeMeshNameSprite( );
		InitHotSpotSystem();
	}
	
	/**
	 * Reads the chunk in SGSave's order and matches each saved entry to the live hot spot with the
	 * same ID; IDs not on the level are logged and skipped, and the lookup relies on
	 * aCheckHotSpots being built by InitHotSpotSystem first.
	 */
	public void SGLoadChunk(int nChk,FileChunk cFC)
	{
		super.SGLoadChunk(nChk,cFC);
		
		switch(nChk)
		{
			case ESGChunks._CHK_ACTOR:
				fHealth		=	cFC.LoadFloat();
				bDead		=	cFC.LoadBool();
				fMaxHealth	=	cFC.LoadFloat();
				
				int nHotSpotsLoad = cFC.LoadInt();
				
				for(int i=0;i<nHotSpotsLoad;i++)
				{
					float fLastDist	= cFC.LoadFloat();
					int nHotSpotID	= cFC.LoadInt();
					boolean bHotSpotDeleted = cFC.LoadBool();
					
					CheckHotSpot cCHS =	GetHotSpotByID(nHotSpotID);
					
					if(cCHS==null)
					{
						GameObject.CrashLog("[Actor.SGLoadChunk] Actor <"+GetUniqueID()+","+GetName()+"> hotspot <"+nHotSpotID+"> not on level but it's in save - skipping.\n");
					}
					else
					{
						cCHS.fLastDistance2 = fLastDist;
						
						if(bHotSpotDeleted)
							cCHS.cHotSpot = null;
					}
				}
				
				break;
		}
	}
	
	/**
	 * A label line plus the object name; UpdateNameSpritePos compares this against the last shown
	 * text.
	 */
	String GetInfoText( )
    {
        String	txt = new String("nazwa_AI : \n" + GetName( ));
        
        return txt;
    }
	
}
