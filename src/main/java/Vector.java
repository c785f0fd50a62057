/*
 * Mutable three-component float vector. Methods ending in 2 return a new Vector and leave this one
 * unchanged; the others change this vector or write into a result the caller supplies. WriteToDisk
 * and ReadFromDisk store three raw floats, while sWriteToDisk and sReadFromDisk add a leading
 * boolean so that a null vector can round-trip. I/O errors are logged and reported through the
 * return value.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class Vector
{

	float fX, fY, fZ;

	/**
	 * Shared non-final instances: changing one in place changes it for every user, so copy it with
	 * new Vector(v) before mutating.
	 */
	static Vector Up = new Vector( 0, 1, 0 );
	static Vector Down = new Vector( 0, -1, 0 );
	static Vector Right = new Vector( 1, 0, 0 );
	static Vector Left = new Vector( -1, 0, 0 );
	static Vector Forward = new Vector( 0, 0, 1 );
	static Vector Backward = new Vector( 0, 0, -1 );
	static Vector Zero = new Vector();
	
	/**
	 * If a read fails, the fields already read keep their new values.
	 */
	boolean ReadFromDisk( DataInputStream in )
	{
		try 
		{
			fX = in.readFloat();
			fY = in.readFloat();
			fZ = in.readFloat();
		} catch ( IOException e )
		{
		GameObject.LogLine( "Vector::ReadFromDisk() error !!!" );
		return false;	
		}
	return true;		
	}
	Vector Negate2()
	{
		return new Vector( -fX, -fY, -fZ );
	}
	void Set( Vector vect )
	{
		fX = vect.fX;
		fY = vect.fY;
		fZ = vect.fZ;
	}
	void Set( float x, float y, float z )
	{
		fX = x;
		fY = y;
		fZ = z;
	}

	/**
	 * vResult may be this or vRight, because each component is read before it is written.
	 */
	void Add( Vector vRight, Vector vResult )
	{
		vResult.fX = fX + vRight.fX;
		vResult.fY = fY + vRight.fY;
		vResult.fZ = fZ + vRight.fZ;
	}
	
	void Add(Vector vRight)
	{
		fX += vRight.fX;
		fY += vRight.fY;
		fZ += vRight.fZ;	
	}
	
	Vector Mul2(float fValue)
	{
		return new Vector( fX * fValue, fY * fValue, fZ * fValue );
	}
	static boolean sWriteToDisk( DataOutputStream out, Vector v )
	{
	try 
	{
		if ( v == null )
		{
			out.writeBoolean( false );
			return true;
		} else {
			out.writeBoolean( true );
			out.writeFloat( v.fX );
			out.writeFloat( v.fY );
			out.writeFloat( v.fZ );		
		}
	} catch ( IOException e )
		{
		GameObject.LogLine("Vector::sWriteToDisk() error !!!" );
		return false;
		}
	return true;
	}
	void Sub( Vector vRight )
	{
		fX -= vRight.fX;
		fY -= vRight.fY;
		fZ -= vRight.fZ;
	}

	void Sub( Vector vRight, Vector vResult )
	{
		vResult.fX = fX - vRight.fX;
		vResult.fY = fY - vRight.fY;
		vResult.fZ = fZ - vRight.fZ;
	}

	/**
	 * Example: (1,0,0) cross (0,1,0) gives (0*0-1*0, 0*0-0*1, 1*1-0*0) = (0,0,1).
	 */
	static Vector Cross( Vector v1, Vector v2 )
	{
		Vector vRet = new Vector( v1.fY * v2.fZ - v2.fY * v1.fZ, v1.fZ * v2.fX - v2.fZ * v1.fX, v1.fX * v2.fY - v2.fX * v1.fY ); 
		return vRet;
	}

	Vector Cross( Vector v1 )
	{
		Vector vRet = new Vector( this.fY * v1.fZ - v1.fY * this.fZ, this.fZ * v1.fX - v1.fZ * this.fX,
							this.fX * v1.fY - v1.fX * this.fY );
		return vRet;
	}

	/**
	 * Component-wise product, not a dot product: (1,2,3) and (4,5,6) give (4,10,18).
	 */
	void Mul( Vector vRight, Vector vResult )
	{
		vResult.fX = fX * vRight.fX;
		vResult.fY = fY * vRight.fY;
		vResult.fZ = fZ * vRight.fZ;
	}

	void Mul( float fValue, Vector vResult )
	{
		vResult.fX = fX * fValue;
		vResult.fY = fY * fValue;
		vResult.fZ = fZ * fValue;
	}
	void Mul( float fValue )
	{
		fX *= fValue;
		fY *= fValue;
		fZ *= fValue;
	}
	/**
	 * Squared distance with no square root: from (0,0,0) to (3,4,0) it returns 25, where Distance
	 * returns 5.
	 */
	float Distance2( Vector right )
	{
		Vector v = new Vector( right.fX - fX, right.fY - fY, right.fZ - fZ );
		return v.Len2();
	}
	
	Vector Sub2( Vector v )
	{
		return new Vector( fX - v.fX, fY - v.fY, fZ - v.fZ );
	}
	
	static float Dot( Vector v1, Vector v2 )
	{
	float fRet = v1.fX * v2.fX + v1.fY * v2.fY + v1.fZ * v2.fZ;
	return fRet;
	}
	
	float Dot( Vector v1 )
	{
	float fRet = v1.fX * fX + v1.fY * fY + v1.fZ * fZ;
	return fRet;
	}
	
	float Len()
	{
		return (float) Math.sqrt( fX * fX + fY * fY + fZ * fZ );
	}
	
	/**
	 * Exact float comparison, so values that differ only by rounding compare unequal.
	 */
	boolean IsEqual( Vector vect )
	{
		return ( ( vect.fX == fX ) && ( vect.fY == fY ) && ( vect.fZ == fZ ) );
	}
  public String toString()
  {
    return "(" + fX + ", " + fY + ", " + fZ + ")";
  }
  
	Vector( final float x, float y, float z )
	{
		fX = x;
		fY = y;
		fZ = z;
	}

	Vector( Vector v )
	{
		fX = v.fX;
		fY = v.fY;
		fZ = v.fZ;
	}

	/**
	 * Read errors propagate to the caller instead of being logged.
	 */
	Vector( MapInputStream cStream )
		throws IOException
	{
		fX = cStream.readFloat();
		fY = cStream.readFloat();
		fZ = cStream.readFloat();
	}

	Vector()
	{
		fX = 0;	
		fY = 0;
		fZ = 0;
	}
	void Zero()
	{
		fZ=fY=fX=0.0f;
	}

	float Len2()
	{
		return(fX*fX + fY*fY + fZ*fZ);
	}

  
	/**
	 * A zero-length vector is left unchanged.
	 */
	void Normalize()
	{
		float fLen = (float)Math.sqrt(fX*fX + fY*fY + fZ*fZ);
		if(fLen!=0.0f){
			fX/=fLen;
			fY/=fLen;
			fZ/=fLen;
		}
	}
	boolean WriteToDisk(DataOutputStream out)
	{
	try 
	{
		out.writeFloat( fX );
		out.writeFloat( fY );
		out.writeFloat( fZ );
	} catch ( IOException e )
		{
		GameObject.LogLine("Vector::WriteToDisk() error !!!" );
		return false;
		}
	return true;
	}
	void Negate()
	{
		fX = -fX;
		fY = -fY;
		fZ = -fZ;
	}

	void Negate( Vector v )
	{
		fX = -v.fX;
		fY = -v.fY;
		fZ = -v.fZ;
	}

	/**
	 * There is no zero check here: for a zero vector, 1/0 is infinity and each component becomes
	 * NaN.
	 */
	Vector Normalize2()
	{
		return new Vector( this ).Mul2( 1.0f / Len() );
	}
	/**
	 * Returns null both for a stored null and for a read error, so callers cannot tell the two
	 * apart.
	 */
	static Vector sReadFromDisk( DataInputStream in )
	{
		Vector v = null;
	try 
	{
		if ( in.readBoolean() == false )
			return( v );
		v = new Vector();
		v.fX = in.readFloat();
		v.fY = in.readFloat();
		v.fZ = in.readFloat();
	} catch ( IOException e )
		{
		GameObject.LogLine("Vector::sReadFromDisk() error !!!" );
		return null;
		}
		return( v );
	}
	
	Vector Add2(Vector v)
	{
	return new Vector( fX + v.fX, fY + v.fY, fZ + v.fZ );
	}
		
	float Distance(Vector right)
	{
	return (float) Math.sqrt(  ( right.fX - fX ) * ( right.fX - fX ) + ( right.fY - fY ) * ( right.fY - fY ) + ( right.fZ - fZ ) * ( right.fZ - fZ ) );
	}
}
