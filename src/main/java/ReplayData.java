/**
 * Holds one replay sample: position, direction and speed vectors, an animation name with repeat
 * count, and an effect name. The constructors keep the passed vector references, while the Set
 * methods copy into those existing vectors. Set therefore needs a constructor to have supplied
 * non-null vectors, and it cannot run after delete has cleared them. Null names become the shared
 * empty string.
 */
public class ReplayData
{
	Vector vPos;
	Vector vDir;
	Vector vSpeed;
	String		sAnimName;
	String      sFxName;
	int			nAnimRep;
	
	public String toString()
	{
		return new String("anim " + sAnimName + " r " + nAnimRep +  " fx " + sFxName);
	}
	
	static final String sEmpty = "";

	/**
	 * Leaves both names null and nAnimRep at zero.
	 */
	ReplayData(Vector vP, Vector vD, Vector vS)
	{
		vPos	= vP;
		vDir	= vD;
		vSpeed	= vS;
	}

	ReplayData(Vector vP, Vector vD, Vector vS, String sA, int nAr, String sFx)
	{
		vPos	= vP;
		vDir	= vD;
		vSpeed	= vS;
		
		if (sA == null)
			sAnimName = sEmpty;
		else
			sAnimName = new String(sA);
		
		if (sFx == null)
			sFxName = sEmpty;
		else
	        sFxName = new String(sFx);
		
		
		nAnimRep = nAr;
	}

	void Set(Vector vP, Vector vD, Vector vS, String sA, int nAr, String sFx)
	{
		// A null input zeroes the stored vector instead of replacing it.
		if (vP != null)
			vPos.Set(vP);
		else
			vPos.Zero();

		if (vD != null)
	        vDir.Set(vD);
		else
	        vDir.Zero();
	        
	        
	    if (vS != null)
			vSpeed.Set(vS);
	    else
	    	vSpeed.Zero();
		
		if (sA == null)
			sAnimName = sEmpty;
		else
	        sAnimName = new String(sA); 
		
		if (sFx == null)
	        sFxName = sEmpty; 
		else
			sFxName = new String(sFx);
		
        nAnimRep  = nAr;
	}	

	/**
	 * Leaves sAnimName and nAnimRep unchanged.
	 */
	void Set(Vector vP, Vector vD, Vector vS, String sFx)
	{
		if (vP != null)
			vPos.Set(vP);
		else
			vPos.Zero();

		if (vD != null)
	        vDir.Set(vD);
		else
	        vDir.Zero();
	        
	        
	    if (vS != null)
			vSpeed.Set(vS);
	    else
	    	vSpeed.Zero();
		
		if (sFx == null)
	        sFxName = sEmpty; 
		else
			sFxName = new String(sFx);
		

	}

	void SetFxName(String sFx)
	{
		if (sFx == null)
	        sFxName = sEmpty; 
		else
			sFxName = new String(sFx);
	}

	void delete() 
	{
		vPos = null;
		vDir = null;
		vSpeed = null;
		
		sAnimName = null;
		sFxName = null;
	}
}
