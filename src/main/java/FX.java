public class FX extends GameObject
{
    final public static int _BLEND_MIX = 0;
    final public static int _BLEND_ADD = 1;
    final public static int _BLEND_MUL = 2;
    
    final native void Sequence(String sName);
    
    final native void Texture(String sTextureName);				// ustawia obecna teksture
    final native void BlindColor();								// rysuje do backbuffera
    final native void Size();
    final native void Scale();                                     // Multiplies all sizes by Vector    
    final native void Offset();                 // Add vector
    final native void Alpha();
    final native void Position();
    final native void Rotation();
    final native void FlareLensSize(double fWidth, double fHeight);		// ustawia rozmiary obrazu (soczewki) sluzacego do generacji efektu soczewki
    final native void FlareLensCount(int iCount);				// ustawia liczbe soczewek w LF
    final native void FlareRange(double fMin, double fMax);	// ustawia przedzial na ktorym sa salsowane soczewki
    final native void FlareFade(double fMin, double fMax);		// w jaki sposob znikaja przy zakrywaniu soczewki
    
    final native void Glass(String sGlassName);				// ustawia szybe ktora sie sypnie
    final native void GlassUnfreezeSpeed(double fSpeed);
    final native void GlassRotationDelay(double fDelay);
    final native void GlassFallDelay(double fDelay);
    final native void GlassParticleMassDeviation(double fDeviation);
    final native void GlassParticleMass(double fMass);					// odchylenie masy czastek z szyby
    final native void GlassGridSize(int nWidth, int nHeight);			// pokazuje na ile kawalkow zostanie podzielona szyba
    final native void GlassRotation(Vector vMin, Vector vMax);			// zakres zmiennosci predkosci szyby i poszczegolnych kawalkow
    final native void GlassGridVertexDeviation(double fX, double fY);  // odchylenia pozycji wierzcholka siatki szyby
    
    final native void Blind(String sTextureName);				// ustawia teksture na ktorej sie blenduje render
    final native void BlindRenderLast(int bLast);						// w ktorym miejscu w backbuffer jest rysowany finalny obraz (0 - przed clear, 1 - przed flarami)
    final native void LensFlare(String sName);							// generuje efekt soczewki
    final native void Trace(String sTextureId);					// tryb tracera, podajemy id tekstury tracera
    final native void TraceProjected(String sTextureId);			// tryb tracera, tekstura tracera jest projekcja sceny z jednego ze zrodel swiatla
    final native void TraceClipped(String sTextureId);
    final native void MeshFile(String sMeshName);				// nazwa pliku mesha ktory renderowany jest kafelkowac
    
    final native void Expl();									// tryb explosera, efekt ciagle sie zatrzymuje a potem odpala sie od nowa
    final native void Rain(String sName);
    final native void Light();
    final native void LightColor();
    final native void LightRange(double fRange);
    final native void ExecuteFX(String sName);
    final native void ExecuteFXTrace(String sName);
    final native void TailRepeat(double fRepeat);				// jak czesto pojawia sie w przestrzeni raz jeszcze czasowej czastki ogona
    final native void Mesh();									// tryb kawalkow meshy
    final native void MeshPart(String sPartName);				// nazwa fragmentu obiektu z meshu ktory jest lectony
    final native void MeshPieces(Vector nPieces);				// rozmiary siatki meskow rozbic
    final native void Delay(double fDelay);						// opuznienie po jakim pojawi sie efekt w czasie rozgrywania sekwencji
    final native void Duration(double fDuration);				// ustawia czas trwania animacji w ms
    final native void Direction(Vector nDirection);			// ustawia zwrot w stronie nDirection
    final native void Repeat(double fRepeat);					// ustawia ile razy w czasie efektu wystapi czastka
    final native void Speed(double fSpeed);						// Ustawia predkosc eksplozji w rozmiarach wierzcholka wokol srodka na sekunde
    final native void Particle(int nParticleId);				// ustawia id tracera w ktorym maja swiecic systemy czastek
    final native void TextureRepeat(double fRepeat);
    final native void RandomPosition();
    final native void RandomAnimPosition();
    final native void RandomAnimRotation();
    final native void RandomAnimAlpha();
    final native void RandomAnimSize();
    final native void RandomSize();
    final native void RandomAlpha();
    final native void RandomRotation();
    final native void RandomRotationFactor(double fMin, double fMax);
    final native void DirVariation(Vector nVariation);					// ustawia jak bardzo czastki z danej serii moga sie rozlecic (w stopniach kata)
    final native void BlendMode (int nBlendMode);							// sposob mieszania tekstury na tle (addytywny/multiplikatywny/alphablended)
    final native void SeqDuration (double fDuration);				// czas trwania calej sekwencji
    final native void EmiterSize(double fWidth, double fHeight);	// Rozmiar gónej powierzchni emitera
    final native void EmiterContinuous(int nInterval);		// Co ile milisekund generujemy emiter
    final native void ParticleLifeTime(double fLifeTime);		// Czas trwania particla w emiterze
    
    final native void EmiterParticleCount(int nNumParticles);  // Liczba czatek rysowana jednoczesnie - wywolanie okreslone zapelnia rezerwy
    final native void EmiterLifeTime(double fLifeTime);		// Czas trwania emitera w ms ( -1 - nieograniczony - domyslnie jak nie ma wywolania)
    final native void ParticleMass(double fParticleMass);		// Masa czastki
    final native void ParticleForce(Vector nParticleForce);		// Wszytalniane haisko ktorym porusza sie czastka
    final native void ParticleVelocity(double fParticleVelocity);		// Wstêpna szybkoœæ czastki
    final native void ParticleRandomVelocity(double fMin, double fMax);		// skalar prêdkoœci cz¹stek
    final native void ParticleTrailLength(int nLength);		// ustawia ilosc zapamietywanych dotychczasowych pozycji czastek
    final native void ParticleTrailLengthtenSpeed(float fLengthtenSpeed);
    final native void ParticleTrailWidth(float fWidth);		        // ustawia szerokosc ogona trace           
    final native void ParticleTrailBlendMode(int nBlendMode);     // ustawia dla cz¹stek w systemie czastek(trail) blendowanie
    final native void ParticleDirVariation(double fMin, double fMax); // ustawia rozbiezoœæ kierunku startowego czastki
    final native void ParticleTrailTexture(String sTextureName);      // ustawia teksture dla ogona
    final native void ParticleSystem(String sParticleSystem); // System czastek renderowany w miejscu lini tracera
    final native void ParticleTrace(String sTrace);
    final native void ParticleVelocityDyn(String sParticleVelocity);
    final native void ParticleDirVariationDyn(String sMin, String sMax);
    final native void DirectionDyn(String sName, String sVector2, String sVector3);
    final native void DirVariationDyn(String sName, String sVector2, String sVector3);
    final native void DensityDyn(String sName);
    final native void DurationDyn(String sName);
    final native void SeqDurationDyn(String sName);
    final native void BlendModeDyn(String sName);
    final native void TowardsToCameraDyn(String sName);
    final native void LightRangeDyn(String sName);
    final native void SpeedDyn(String sName);
    final native void RepeatDyn(String sName);
    final native void EmiterContinuousDyn(String sName);
    final native void EmiterParticleCountDyn(String sName);
    final native void EmiterLifeTimeDyn(String sName); 
    final native void ParticleLifeTimeDyn(String sName);
    final native void ParticleMassDyn(String sName);
    final native void ParticleTraceDyn(String sName);
    final native void BoxScaleFactor(Vector vFactor);
    final native void BoxScaleFactorDyn(String sParam1, String sParam2, String sParam3);
    final native void EmiterSizeDyn(String sParam1, String sParam2);
    final native void SymCoordsDyn(String sName); 
    final native void TailRepeatDyn(String sName); 	
    final native void MeshFileDyn(String sMeshName);
    final native void ExecuteFXDyn(String sParam1);
    final native void ExecuteFXTraceDyn(String sParam1);
    final native void v(double fValue, double fValue1, double fValue2, double fValue3);
    final native void v(double fValue, double fValue1, double fValue2);
    final native void v(double fValue, double fValue1);
    final native void v(double fValue);
    final native void vDyn(String sName, String sName1, String sName2, String sName3); // obliczenie maksymalnej wartosci, tylko dla Alphy!!!
    final native void vDyn(String sName, String sName1, String sName2); // obliczenie maksymalnej wartosci, tylko dla Alphy!!!
    final native void vDyn(String sName, String sName1); // obliczenie maksymalnej wartosci, tylko dla Alphy!!!
    final native void vDyn(String sName); // obliczenie maksymalnej wartosci, tylko dla Alphy!!!
    final native void ParticleForceDyn(String x, String y, String z);
	
    final native void ParticleReflectionTraceEvery(int nValue);  //ograniczenie trace'owania particli (co n klatke)
    final native void ParticleReflectionSpeedAttenuation(float fAtt);
    
    final native void ParticleTraceTraceEvery(int nValue); // jak czesto oszukujemy ruch particla: emitujemy tracea i moving relatywny liczony na jego podstawie
    final native void ParticleTraceLinkToObject(int nValue); // dodaje tracer do tabeli zmapowanej po ObjIdMask - jesli po obu stronach sa Trace/ParticleTrace to maja sie ze soba komunikowac
    
    final native void DepthTestDisable();  // wylaczenie depth testu dla particla,trace'a,ogona i systemu czasteczek
    final native void TowardsToCamera(int nTowardsToCamera);
    
    final native void ParticleTail();
    
    final native void Density(double fDensity);
    final native void SymCoords(int nNumDirs);
    
    public static final Vector _GRAVITY = new Vector(0.f, -9.8f, 0.f);
    public static final int _PARTICLE_QUAD = 1; // face to cam, sizeable
    public static final int _PARTICLE_MESH = 2; // mesh from file
    public static final int _PARTICLE_PIECE_MESH = 3;
};
