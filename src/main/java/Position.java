/**
 * Stores a point as a fixed vector, a mesh's position, or the position of one element of a mesh,
 * with nMode recording which of these the last Set chose. Get resolves the point on every call, so
 * the mesh forms follow the mesh as it moves. Every constructor ends in a Set, so the initial mode
 * -1 never remains.
 */
public class Position
{
	Vector vPos;
	MeshObject cMeshObject;
	int nElementID;
	byte nMode;
	
	Position()
	{		
		this.vPos = null;
		this.cMeshObject = null;
		this.nElementID = -1;
		this.nMode = -1;		
		
		Set( new Vector( 0, 0, 0 ) );
	}
	
	Position( float fX, float fY, float fZ )
	{
		this.vPos = null;
		this.cMeshObject = null;
		this.nElementID = -1;
		this.nMode = -1;
		
		Set( new Vector( fX, fY, fZ ) );
	}
	
	Position( MeshObject cMesh )
	{
		this.vPos = null;
		this.cMeshObject = null;
		this.nElementID = -1;
		this.nMode = -1;
		
		Set( cMesh );
	}
	
	Position( MeshObject cMesh, int nElem )
	{
		this.vPos = null;
		this.cMeshObject = null;
		this.nElementID = -1;
		this.nMode = -1;
		
		Set( cMesh, nElem );
	}
	
	public void Set( Vector vPos )
	{
		this.vPos = vPos;
		this.nMode = 0;
	}
	
	public void Set( float fX, float fY, float fZ )
	{
		this.vPos = new Vector( fX, fY, fZ );
		this.nMode = 0;
	}
	
	public void Set( MeshObject cMesh )
	{
		this.cMeshObject = cMesh;
		this.nMode = 1;
	}
	
	public void Set( MeshObject cMesh, int nElem )
	{
		this.cMeshObject = cMesh;
		this.nElementID = nElem;		
		this.nMode = 2;		
	}
	
	public Vector Get()
	{		
		if( nMode == 0 ) {
			return new Vector( this.vPos );
	} else if( nMode == 1 )  {
		return this.cMeshObject.GetPosition();
	} else if( nMode == 2 ) {
		return this.cMeshObject.GetElementPos( nElementID );
	}
		
		return new Vector( 0, 0, 0 );
	}

}
