/**
 * Mesh object that clears several flags and turns off its own rendering when created. Either
 * SetDynamicPos overload stores a position and marks the object dynamic.
 */
class CameraDummy extends MeshObject
{
	boolean	m_bDynamic = false;
	Vector	m_vDynamicPos = new Vector( 100, 100, 100 );

	void SetDynamicPos( Vector vDist )
	{
		m_vDynamicPos.Set( vDist );
		m_bDynamic= true;		//Czy obiekt ma byæ dynamiczny ?
	}

	void SetDynamicPos( float fX, float fY, float fZ )
	{
		m_vDynamicPos.Set( fX, fY, fZ );
		m_bDynamic= true;		//Czy obiekt ma byæ dynamiczny ?
	}

	public void OnCreate()
	{
		super.OnCreate();

		ClearFlag( 32 );
		ClearFlag( 8 );
		ClearFlag( 1 );
		ClearFlag( 256 );
		ClearFlag( 4096 );

		EnableRendering( false );
	}
}
