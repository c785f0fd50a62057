/**
 * Scores a footballer's situation from four inputs set by the caller, weighting them with the
 * player's strategy coefficients. Calculate stores the score so that GetValue and toString can
 * report it.
 */
public class Situation 
{
	float m_fFreedom = 0.0f; //swobodnia 
	float m_fOpportunity = 0.0f; //okazja
	float m_fGateDistance = 0.0f; // dystans od bramki
	float m_fAccess = 0.0f; // wolna droga do bramki
	float m_fSituation = 0.0f;
	
	float Calculate(AIFootBaller cAIFootBaller)
	{
		float fGateDistInfluence;
		
		// Opportunity is zero when access is below 0.1; otherwise it is a weighted sum, so
		// distance 0.4 and access 0.5 with weights 1 and 2 give 1.4.
		if (m_fAccess < 0.1)
			m_fOpportunity = 0.0f;
		else
		{
			m_fOpportunity = cAIFootBaller.m_cStrategy.m_f_pGateDistance * m_fGateDistance + 
							 cAIFootBaller.m_cStrategy.m_f_pAccess* m_fAccess;
		}

		if (m_fFreedom < 0.1)
			fGateDistInfluence = 0;
		else
			fGateDistInfluence = m_fGateDistance;
		
		m_fSituation =  
			m_fFreedom * cAIFootBaller.m_cStrategy.m_f_pSw + 
			m_fOpportunity * cAIFootBaller.m_cStrategy.m_f_pSp; 
	
		return m_fSituation;		
	}
	
//	Konwersja do stringa dla debugowania
	@Override
	public String toString()
	{
		String sResult = " S: "+m_fSituation;
		sResult += " sw("+m_fFreedom+"),";
		sResult += "sp("+m_fOpportunity+")";
		sResult += "fDist("+m_fGateDistance+")";
		sResult += "fAcces("+m_fAccess+")";
		return sResult;
	}
	
	Situation()
	{
		
	}
	
	float GetValue()
	{
		return m_fSituation;
	}
}
