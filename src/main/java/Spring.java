/**
 * Simulates a damped spring in X and Y that pulls a position back toward the origin. Calculate
 * accumulates elapsed time and advances the state in fixed steps of CONSTANT_TIME_GRAIN. Each step
 * sets acceleration from position, updates velocity and then position, and finally damps velocity.
 * The setters store the caller's Vector reference rather than a new one.
 */
public class Spring {

// VARIABLES
Vector m_X=null, m_V=null, m_A=null;
Vector m_ForceFactor=null;
Vector m_Attenuation=null;
float m_fRetainedTime;
static final float CONSTANT_TIME_GRAIN = (float)0.01;

// FUNCTIONS
Vector GetAttenuation(){
	return m_Attenuation;
}
Vector GetPosition(){
	return m_X;
}

Vector GetVelocity(){
	return m_V;
}

void AddVelocity(Vector Vel){
	m_V.fX += Vel.fX;
	m_V.fY += Vel.fY;
}

void Calculate(float fTime){
	// Backlog is capped at 0.5, so one call runs at most about 50 steps; with 0.025 passed in, two
	// steps run and about 0.005 carries over.
	m_fRetainedTime += fTime;
	if(m_fRetainedTime > (float)0.5){
		m_fRetainedTime = (float)0.5;
	}
	while(m_fRetainedTime >= CONSTANT_TIME_GRAIN){
		InternalCalculate( CONSTANT_TIME_GRAIN );
		m_fRetainedTime -= CONSTANT_TIME_GRAIN;
	}
}

Spring(){
	m_X = new Vector((float)0.0,(float)0.0,(float)0.0);
	m_V = new Vector((float)0.0,(float)0.0,(float)0.0);
	m_A = new Vector((float)0.0,(float)0.0,(float)0.0);
	m_fRetainedTime = (float)0.0;
	m_ForceFactor = new Vector((float)30.0,(float)30.0,(float)0.0);
	m_Attenuation= new Vector((float)0.9,(float)0.9,(float)0.0);
}

Vector GetForceFactor(){
	return m_ForceFactor;
}

void ApplySpringForce(){
	// Acceleration is minus position times stiffness per axis; x of 0.1 with factor 30 gives -3. Z
	// is ignored.
	m_A.fX =-m_X.fX * m_ForceFactor.fX;
	m_A.fY =-m_X.fY * m_ForceFactor.fY;
}

void Reset(){
	m_V = new Vector();
	m_X = new Vector();
	m_A = new Vector();
	m_fRetainedTime = (float)0.0;
}

void SetAttenuation(Vector Attenuation){
	m_Attenuation = Attenuation;
}

void InternalCalculate(float fTime){
	ApplySpringForce();
	
	m_V.fX += (float)(m_A.fX * fTime);
	m_V.fY += (float)(m_A.fY * fTime);

	// Position uses the velocity just updated in this step.
	m_X.fX += (float)(m_V.fX * fTime);
	m_X.fY += (float)(m_V.fY * fTime);

	// Damping applies per step, so 0.9 per 0.01 grain compounds over each second of simulated
	// time.
	m_V.fX *= m_Attenuation.fX;
	m_V.fY *= m_Attenuation.fY;
}

void SetVelocity(Vector Vel){
	m_V = Vel;
}

void SetForceFactor(Vector ForceFactor){
	m_ForceFactor = ForceFactor;
}

void SetPosition(Vector Pos){
	m_X=Pos;
}
}
