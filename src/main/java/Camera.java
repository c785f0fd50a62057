/**
 * Camera object whose position, clipping, field of view and orientation are set and read through
 * native methods. Its script part takes key input and switches name labels on or off for mesh
 * objects within fRadiusObjectNames of the camera.
 */
class Camera extends GameObject
{

	// ska.sdk
	native void			SetClipFar(float fClipFar);
	native void			SetClipNear(float fClipNear);
	native void			SetFOV(float fFOV);
	native void			SetBaseFOV(float fFOV);
	public native void			SetFarZoom(float fZoom);
	native float			GetClipFar();
	native float			GetClipNear();
	native Vector		GetPosition();
	native Vector		GetRightVector();
	native Vector		GetUpVector();
	native Vector		GetForwardVector();
	public final native Vector	PointToScreenClampToFrustum(Vector vPoint); // zwraca punkt (3d) na ekranie.
	native void			Rotate(float fAxisX, float fAxisY, float fAxisZ, float fAngle);
	native void			SetPosition(Vector vPos);
	native void			FromForwardUpPos(Vector vForward, Vector vUp, Vector vPos);

	/**
	 * Search radius around the camera for name labels, 10000 by default.
	 */
	float		fRadiusObjectNames = 10000.0f;

	// skrypt
	void	ShowObjectsNames( boolean bShow, boolean bPosition )
	{
		// Searched around the camera's current position and filtered to MeshObject, which makes
		// the cast below valid.
		GameObject obj[] = GetObjectsInRadiusFromClass(GetPosition(), fRadiusObjectNames, "MeshObject");
		// A null result means there is nothing to update.
		if( obj != null )
		{
			for( int i = 0; i < obj.length; i++ )
				((MeshObject)obj[i]).ShowObjectName(bShow, bPosition);
		}
	}

	//{======================================================}
	//{ OnInputKey                                           }
	//{======================================================}
	void OnInputKey(int nKeyCode, boolean bKeyState, char nKeyAscii)
	{
		// Both keys are ignored unless the game allows object names.
		if( Game.bCanShowObjectNames )
		{
			// The key state is passed as the show flag; key code 49 leaves out positions and key
			// code 50 includes them.
			if( nKeyCode == 49 ) ShowObjectsNames( bKeyState, false );
			if( nKeyCode == 50 ) ShowObjectsNames( bKeyState, true );
		}
	}

}
