public class Order
{
	Vector 		m_vCenter = null; 	//pozice nebo tez stred order sektoru uraven dana prikazem
	Vector		m_vStartCenterOff = null;	//vektor definujici jak daleko od svojeho centralniho bodu bude hrac v te chvili kdy dostal Order
	void SetCenterZ	( float fZ )	{ m_vCenter.fZ = fZ; }
	//konstruktor
	Order(){
		m_vCenter = new Vector ( 0,0,0 );
	}
	//setter-y
	void SetStartCenterOff(Vector vCenterOff)	{	m_vStartCenterOff = new Vector (vCenterOff);	}
	void SetCenter(Vector vNewCenter)
	{
		m_vCenter = new Vector(vNewCenter);		
	}		
}
