/**
 * Wraps a mesh-based scene object. Most members are native engine calls for animation, physics,
 * materials, flares, attachment and element or bone queries, and the Java overloads fill in
 * defaults such as an empty element name before forwarding to them. The main Java logic is a name
 * tooltip. ShowObjectName creates wndToolTip through CreateObjectNameWnd on its first call. On
 * later calls it ray-traces up to three screen points with CheckForObjectsOnScreen and shows the
 * tooltip only when this object is hit, and delete releases that window. GetElementsWithMask
 * gathers element IDs by probing numbered element names.
 */
public class MeshObject extends GroupObject implements SoulInterface
{


	/**
	 * Default mesh path; LoadMesh(String) replaces it before loading, and MeshObjectToTree passes
	 * it to AddTree.
	 */
	public String MeshName = "data\\interface\\Wykrzyknik.3da";



public native void PhysicsSimulate();

public native int PlayAnimAtTime(int nSeqID, float fTime);


public native int PlayAnimAtTime(String sElemName, String sSeqName, float fTime);

/**
 * Forwards to the three-argument native with an empty element name.
 */
public int PlayAnimAtTime(String sSeqName, float fTime)
{
	return PlayAnimAtTime("", sSeqName, fTime);
}

public native int GetFirstFrame(int nAnimID);


public native Vector PhysicsGetParticleSpeed(int nParticleID);



public native void SetMeshColor(Vector vColor);

native void LoadMesh();
/**
 * The name is stored in MeshName before the native LoadMesh runs, since that native takes no
 * argument of its own.
 */
void LoadMesh(String sMeshName)
{
	MeshName = sMeshName;
	LoadMesh();
}


public native void SetMaterialCulling(int nMaterialID, int nCulling);


final native boolean UnCutBodyPart(byte eBodyPart, boolean bRecursive);

native void GetMeshExtentsInWorld(Vector vMin, Vector vMax);


native void GetElementExtentsInWorld(Vector vMin, Vector vMax, int nElemID);


public native Vector PointLocalToWorld(int nElemID, Vector vPoint);



public native int GetNumMaterials();
public final native void SetFlareDistanceTreshold(float fDistance);




public native int GetMeshElemFromBoneID(byte eBone);

public native void PhysicsDirExplosion(Vector vPos, Vector vDir, float fForce, float fRadius, float fUpward);


public native void PhysicsExplosion(Vector vPos, float fForce, float fRadius, float fTime);


public native int GetElementID(String sElemName);




/**
 * Collects element IDs for sMask itself and for sMask followed by a number from 0 to 199. For mask
 * "door" the probes are "door", "door00" … "door09", "door10" … "door199". Each name that
 * GetElementID resolves (not -1) adds its ID, in that order.
 */
public java.util.Vector GetElementsWithMask(String sMask)
{
	java.util.Vector vID = new java.util.Vector(0);
	int nID = 0;
	String sElemName = null;
	nID = GetElementID(sMask);
	if (nID!=-1)
	{
		vID.addElement(new Integer(nID));
	}

	for (int i=0;i<200;i++)
	{
		// Numbers below 10 get a leading zero, so 5 becomes "05"; 100 and above give three digits.
		sElemName = sMask + (i<10?"0":"") + i;
		nID = GetElementID(sElemName);
		if (nID!=-1)
		{
			vID.addElement(new Integer(nID));
		}
	}		
	// An empty result is returned as null rather than an empty vector, so callers must null-check.
	if (vID.size()==0)
	{
		return null;
	}
	return vID;
}


public native void RotateElement(int nElemID, Vector vAxis, float fAngle);


final native boolean HideElement(int nElemID);

public final native void AttachChild(ControlObject cChild, String sElemName);

public final native void AttachChild(ControlObject cChild, int nElemID);


public final native void EnableSpecularFlares(String sElemName, boolean bEnable);


public final native void EnableSpecularFlares(boolean bEnable);


public final native void SetMaxNumFlares(int nMaxFlares);


public native void PhysicsSetParameterFloat(int nParam, float fValue);


public native int GetAnimID(String sElemName, String sSeqName);



public native int GetAnimID(int nElemID, String sSeqName);



public native int GetAnimID(int nElemID, int nSeqID);



public native void ReplicateParticleState();



public native Vector GetBonePerpVector(byte eBone);


public native Vector GetElementRightVector(int nElemID);


public native Vector GetElementUpVector(int nElemID);


public native Vector VectorLocalToWorld(int nElemID, Vector vVector);


public native void SetUserSeqID(String sSeqName, int nSeqID);


public native void SetMeshVisibilityRange(float fMin, float fMax);



public native void SetAnimMorphTime(String sElemName, float fTime, boolean bImmediate);


public native void SetAnimMorphTime(int nElemID, float fTime, boolean bImmediate);


/**
 * Defaults bImmediate to false for a named element.
 */
public void SetAnimMorphTime(String sElemName, float fTime)
{
	SetAnimMorphTime(sElemName, fTime, false);
}

/**
 * Targets the empty element name with bImmediate true, unlike the named overload.
 */
public void SetAnimMorphTime(float fTime)
{
	SetAnimMorphTime("", fTime, true);
}


public final native Vector GetEllipsoid();

public native void PhysicsOff();

public native void SetAnimBlock(String sSeqName, boolean bBlock);

public native void SetMeshMaterialAmbient(float fRed, float fGreen, float fBlue);



public native void SetSkinElement(String sElemName, int nSkinID);



public native int FindPortalForDoor(int nDoorID);



public native void RotateElementWithAnim(int nElemID, Vector vAxis, float fAngle, boolean bRelative);
/**
 * Defaults bRelative to false.
 */
public void RotateElementWithAnim(int nElemID, Vector vAxis, float fAngle)
{
	RotateElementWithAnim(nElemID, vAxis, fAngle, false);
}


public native void SetLighting(boolean bLighting);


public native Vector GetElementLocalPos(int nElemID);


public native Vector PhysicsGetParticlePos(int nParticleID);


public native boolean InitAnimSeqStr(String sSeqStr);


public native void PhysicsCreate(float fMass);

public native void PhysicsCreate(int nParticleCount, float fMass);


/**
 * Sets physics type 0 and leaves physics inactive; an overriding subclass skips this unless it
 * calls super.OnCreate().
 */
void OnCreate()
{
	SetPhysicsType(0);
	SetPhysicsActive(false);
}



/**
 * If a tooltip was created, its textures are released, it is removed as a sprite and deleted, and
 * only then does base cleanup run.
 */
public void delete()
{
	if(wndToolTip != null)
	{
		wndToolTip.ReleaseTextures();
		RemoveSprite(wndToolTip);
		wndToolTip.delete();
	}
	super.delete();
}


public native void SetTraceCollType(int nCollType);


public native int GetLastFrame(int nAnimID);



native void GetScreenExtents(Camera cCamera, Vector vMin, Vector vMax);

native void GetScreenExtents(Camera cCamera, Vector vMin, Vector vMax, int nFlags);

public final native void SetEllipsoidNoExtents(float fSizeX, float fSizeY, float fSizeZ);


public final native void SetExtents(Vector vMin, Vector vMax);


public native void PhysicsSetParticleForce(int nParticleID, Vector vForce, float fTime);


public native float GetAnimFreq(String sSeqName);


final native boolean CutBodyPart(byte eBodyPart, boolean bRecursive);


public native void PhysicsSetParticleOrientation(int nParticleID, Vector vAxis, float fAngle, float fTime);


public native String GetSkinElement(int nSkinID);


final native boolean UnhideElement(int nElemID);


/**
 * Created by the first ShowObjectName call and null until then, which delete checks.
 */
Window wndToolTip = null;
int nWndToolTipTex = 0;

/**
 * Builds the tooltip window. It gets a background texture and text centred both ways, mouse input
 * is off, and it is added to the module's sprites on top. Its size is the text extent plus a
 * 2-unit margin per side, so text 80 by 14 gives 84 by 18. GetModule() must be non-null here.
 */
void CreateObjectNameWnd()
{
	float fToolTipMargin = 2f;
	String sText = GetTextToShow();

	wndToolTip = (Window)CreateObject("Window");
	wndToolTip.SetModule(GetModule());
	nWndToolTipTex = wndToolTip.AddTexture("data\\interface\\er_t_blue.png", true, true);
	wndToolTip.SetTexture(nWndToolTipTex, new Rect(0f, 0f, 1f, 1f));
	wndToolTip.SetPos(new Vector(0f, 0f, 0f));
	wndToolTip.ProcessMouse(false);
	GetModule().AddSprite(wndToolTip);
	wndToolTip.MoveTop();
	wndToolTip.SetTextPosFlags(ESpriteText.HORIZ_MIDDLE | ESpriteText.VERT_MIDDLE);
	wndToolTip.SetFont("MSSansSerif14");
	wndToolTip.SetTextColor(1f, 1f, 1f, 1f);
	Vector vTextSize = wndToolTip.GetTextExtent(sText);
	wndToolTip.DisplayText(sText);
	vTextSize.fX += 2f * fToolTipMargin;
	vTextSize.fY += 2f * fToolTipMargin;
	wndToolTip.SetSize(vTextSize);
}





public native boolean InitAnimSeq(String sSeqName, int iStart, int iEnd);


/**
 * Reuses the sequence name "seq0" for frames iStart..iEnd on every call and plays it with a count
 * of 1.
 */
public void PlayAnimSeq(int iStart, int iEnd)
{
	InitAnimSeq("seq0", iStart, iEnd);
	PlayAnim("", "seq0", 1);
}


public final native void SetFlareTexture(String sTexture);


public native Vector VectorWorldToLocal(int nElemID, Vector vVector);


public native int PlayAnim(int nAnimID, int iCount);
public native int PlayAnim(String sElemName, String sSeqName, int iCount);


/**
 * Forwards with an empty element name.
 */
public int PlayAnim(String sSeqName, int iCount)
{
	return PlayAnim("", sSeqName, iCount);
}



public native void SetAnimLength(String sSeqName, float fLength);


public native void FromUpForwardPosElementWorld(int nElemID, Vector vUp, Vector vForward, Vector vPos);


public native int LoadStamp();


public native void BoneRotate(byte eBone, Vector vAxis, float fAngle, boolean bIncremental);
/**
 * Defaults bIncremental to false.
 */
public void BoneRotate(byte eBone, Vector vAxis, float fAngle)
{
	BoneRotate(eBone, vAxis, fAngle, false);
}



public native Vector GetBoneDirVector(byte eBone);


public native Vector GetElementForwardVector(int nElemID);


public native void CopyParticleState(MeshObject cSource);


public native boolean InitAnimSeqFile(String sFileName);

native void GetMeshExtents(Vector vMin, Vector vMax);



/**
 * Works only while Game.bCanShowObjectNames is set. The first call just creates the window and
 * returns, so nothing appears until a later call. When showing, up to three screen points are
 * probed, and the tooltip appears only if one of them hits this object.
 */
void ShowObjectName(boolean bShow, boolean bPosition)
{
	if(!Game.bCanShowObjectNames) 
		return;
	
	if(wndToolTip == null) 
	{
		CreateObjectNameWnd();
		return;
	}

	if(bShow == false)
	{
		wndToolTip.Hide();
	}
	else
	{
		// Without a module there is no active camera, so the request is dropped and the tooltip
		// keeps its current state.
		if(GetModule() == null) return;

		Vector vPosOnScreen = PointToScreen(GetModule().GetActiveCamera(), GetPosition());

		Vector vMinExtent = new Vector(),
				vMaxExtent = new Vector();
		GetScreenExtents(GetModule().GetActiveCamera(), vMinExtent , vMaxExtent, 0);
		// First probe: the object's projected position.
		MeshObject goCol = CheckForObjectsOnScreen((int)vPosOnScreen.fX, (int)vPosOnScreen.fY);

		// Second probe: the box centre, min plus half of (max minus min), shifted +10 in x and -10
		// in y. For example, min (100,200) and max (300,260) give centre (200,230), which is
		// probed at (210,220).
		if(goCol != this)
		{
			vPosOnScreen = new Vector(vMinExtent);
			vMaxExtent.Sub(vMinExtent);
			vMaxExtent.Mul(0.5f);
			vPosOnScreen.Add(vMaxExtent);
			goCol = CheckForObjectsOnScreen((int)vPosOnScreen.fX + 10, (int)vPosOnScreen.fY - 10);
		}

		// Last probe: the coordinates now held in vMaxExtent, shifted by -10 on both axes.
		if(goCol != this)
		{
			vPosOnScreen = vMaxExtent;
			goCol = CheckForObjectsOnScreen((int)vPosOnScreen.fX - 10, (int)vPosOnScreen.fY - 10);
		}

		// Centres the tooltip horizontally on the chosen point and sets it one text height above,
		// so text 80 by 14 at (200,230) goes to (160,216). It is resized to the bare text extent,
		// without the creation margin.
		if(goCol == this)
		{
			String sText = null;
			if(bPosition == true)
				sText = GetTextToShow() + GetPosition().toString();
			else
				sText = GetTextToShow();
			Vector vTipSize = wndToolTip.GetTextExtent(sText);
			wndToolTip.SetSize(vTipSize);
			wndToolTip.DisplayText(sText);
			vPosOnScreen.fX -= vTipSize.fX / 2f;
			vPosOnScreen.fY -= vTipSize.fY;

			// Only the bottom edge is checked: a top at or beyond the screen height hides the
			// tooltip.
			if(vPosOnScreen.fY < GetScreenHeight())
			{
				wndToolTip.SetPos(vPosOnScreen);
				wndToolTip.Show();
			}
			else
				wndToolTip.Hide();
		}
		else
			wndToolTip.Hide();
	}
}

public native void PhysicsHit(byte eBone, Vector vPos, Vector vDir, float fForce, float fTime);


public final native void SetEllipsoid(float fSizeX, float fSizeY, float fSizeZ);


public native void ShowCoarseBox(boolean bShow);


public native byte GetBoneIDFromMeshElem(int nElemID);


public native void SetBoneOrientation(byte eBone, Vector vAxis, Vector vUp);


public native void PhysicsOn();


public native void PhysicsClearParticleOrientation(int nParticleID);

native int AttachSound(int nElemID, String sSoundName);

native int AttachSound(int nElemID, String sSoundName, float fVolume, float fRange);

public final native void SetFlareFadeSpeed(float fFadeIn, float fFadeOut);


public native void FromUpForwardPosElement(int nElemID, Vector vUp, Vector vForward, Vector vPos);


public native float GetAnimLength(String sSeqName);
public native float GetAnimLength(int nAnimID);

public native void PhysicsRecord();

public native void StopAnim(String sSeqName);

public native void StartAnim(String sSeqName);


public native int GetMaterialCulling(int nMaterialID);


public native void SetElementLocalPos(int nElemID, Vector vPos);


public native void EnableRendering(boolean bEnable);



public native void SetFrame(float fFrame, int nAnimID);


public native void SetElementAnimType(int nElemID, byte eType, boolean bLoop);


public native void SetAnimType(byte eType, byte eSubType, boolean bLoop);


public native void SetAnimFreq(String sSeqName, float fFreq);


public native void CopyElementsPosition(MeshObject cSource);


public native void ParticlePhysicsHit(Vector vPos, Vector vDir, float fForce, float fTime);


/**
 * Half-open test, x in [0, width) and y in [0, height); on an 800-wide screen x = 800 is
 * off-screen.
 */
boolean IsPointOnScreen(Vector vScreenPoint)
{
	if(vScreenPoint.fX >= 0 &&
		vScreenPoint.fX < GetScreenWidth() &&
		vScreenPoint.fY >=0 &&
		vScreenPoint.fY < GetScreenHeight())
	{
		return true;
	}
	return false;
}

final native boolean IsBodyPartCutted(byte eBodyPart);

/**
 * Returns null when there is no module, no collision, no obstacle, or an obstacle that is not a
 * MeshObject.
 */
MeshObject CheckForObjectsOnScreen(int iXPos, int iYPos)
{
	// trace a ray from the screen point into the scene
	Module mod = GetModule();
	if(mod == null)
		return null;

	Vector vStart = GetOnScreenPoint(mod.GetActiveCamera(), iXPos, iYPos);
	Vector vScreenVector = GetOnScreenVector(mod.GetActiveCamera(), iXPos, iYPos);
	// The end point is the start plus the screen direction scaled by 100000, a fixed trace length.
	Vector vEnd = new Vector(vScreenVector);
	vEnd.Mul(100000f);
	vEnd.Add(vStart);

	Collision col = TraceObjects(vStart, vEnd);
	if(col != null)
		if(col.Obstacle != null)
		{
			if(col.Obstacle instanceof MeshObject)
				return (MeshObject)col.Obstacle;
			else
				return null;
		}
	return null;
}


public native void SetFacingTowardsObserver(boolean bFacing);


public native int GetElementsNumber();


public native void SetLODCoeff(float fCoeff);

public native float GetMeshSize();


final native boolean HasBodyCuttedParts();


public native Vector PointWorldToLocal(int nElemID, Vector vPoint);


public final native void AttachChildAndKeepWorldPos(ControlObject cChild, String sElemName);

public final native void AttachChildAndKeepWorldPos(ControlObject cChild, int nElemID);


public native boolean IsPlaying(String sSeqName);
public native boolean IsPlaying(int nAnimID);
public native Vector GetBoneJointPos(byte eBone);


public native Vector GetElementPos(int nElemID);


public native float GetNumFrames();


public final native void SetFlareSize(float fSize);


public native void PhysicsPlay(float fTime);

/**
 * An empty name becomes "NONAME " with a trailing space, which keeps an appended position
 * separated.
 */
String GetTextToShow()
{
	String sText = null;
	if(GetName().length() == 0)
		sText = "NONAME ";
	else
		sText = GetName();
	return sText;
}


}
