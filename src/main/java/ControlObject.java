/**
 * Klasa kontrolujaca obiekt na scenie
 *
 */
public class ControlObject extends GameObject {
	private Vector m_vVolPosition = new Vector();

	private Vector m_vVolSpeed = new Vector();

	private Vector m_vVolLocalSpeed = new Vector();

	private Vector m_vVolForward = new Vector();

	private Vector m_vVolRight = new Vector();

	private Vector m_vVolUp = new Vector();

	public native void SetBlobMapFile(String sFileName);

	public native void SetMaxAngSpeed(float fSpeed);

	public native float GetAngSpeed();

	/**
	 * Ustawia prdkosc z jak¹ obiekt ma spadac, jezeli nie ma oparcia
	 * 
	 * @param vSpeed
	 *            Prdkosc spadania
	 */
	public native void SetFallSpeed(Vector vSpeed);

	/**
	 * Wysyla zadanie o odegranie dzwieku
	 * 
	 * @param nSound
	 *            Identyfikator daznego dzwieku
	 */
	native void PlaySound(int nSound);

	/**
	 * Ustawia wsp. tarcia obiektu
	 * 
	 * @param fFriction
	 *            Wartosc wspolczynnika tarcia
	 */
	public native void SetFrictionWheels(float fFriction);

	/**
	 * Ustala callbackz metoda kolizji
	 * 
	 * @param nHandler
	 *            Wskaznik na callback
	 */
	public native void SetCollHandler(int nHandler);

	/**
	 * Rusza obiektem
	 * 
	 * @param vMove
	 *            Przesuniecie postaci
	 */
	public native void Move(Vector vMove);

	/**
	 * Szuka aktywnego triggera na odcinku od vStart w kierunku vDir
	 * 
	 * @param vStart
	 *            Poczatek odcinka
	 * @param vDir
	 *            Kierunek odcinka
	 * @param fDistance
	 *            Dlugosc odcinka
	 * @return Trigger, jesli zostal trafiony i mozna go aktywowac, w przeciwnym
	 *         razie null
	 */
	final TriggerObject GetActiveTrigger(Vector vStart, Vector vDir, float fDistance) {
		Vector vEnd = new Vector(vDir);

		vEnd.Mul(fDistance);
		vEnd.Add(vStart);

		Collision stCollInfo = TraceObjectsExclude(vStart, vEnd, this);

		if (stCollInfo != null && stCollInfo.Obstacle instanceof TriggerObject) {
			TriggerObject Obj = (TriggerObject) stCollInfo.Obstacle;

			if (Obj.IsActive(this) && Obj.IsActive(this, stCollInfo.ObstacleElement) && Obj.CanActivate(stCollInfo.ObstacleElement)) {
				return Obj;
			}
		}

		return null;
	}

	/**
	 * Ustawia promien punktu docelowego obiektu
	 * 
	 * @param fRadius
	 *            Wartosc promienia
	 */
	public native void SetDestinationRadius(float fRadius);

	/**
	 * Pobiera tablice obiektów w danym promieniu
	 * 
	 * @param fRadius
	 *            Promien
	 * @param sClassName
	 *            Nazwa klasy
	 * @return Tablica wskaznikow na wszyskie obiekty
	 */
	final native ControlObject[] GetObjectsInRadiusOfClass(float fRadius, String sClassName);

	/**
	 * Pobiera tablice obiektów w danym promieniu
	 * 
	 * @param fRadius
	 *            Promien
	 * @param sClassName
	 *            Nazwa klasy
	 * @return Tablica wskaznikow na wszyskie obiekty
	 */
	final native ControlObject[] GetObjectsInRadiusFromClass(float fRadius, String sClassName);

	/**
	 * Usuwa wszystkie obiekty które sa dzieæmi tego
	 * 
	 */
	public final native void DeleteAllChildren();

	/**
	 * Pobiera tablice obiektów, które sa dzieæmi
	 * 
	 * @return Tablica wskaznikow na obiekty
	 */
	public final native ControlObject[] GetChildren();

	/**
	 * Ustawia maksymalne wychylenie obiektu
	 * 
	 * @param fSwing
	 *            Wartosc wychylenia
	 */
	public native void SetMaxSwing(float fSwing);

	/**
	 * Sprawdza czy dana flaga jest wyczyszczona
	 * 
	 * @param nFlag
	 *            Flaga do sprawdzenia
	 * @return Czy flaga jest wyczyszczona
	 */
	public native boolean IsClearFlag(int nFlag);

	/**
	 * Ustawia typ kolizji obiektu
	 * 
	 * @param nType
	 *            Typ kolizji
	 */
	public native void SetCollType(int nType);

	/**
	 * Tlumaczy punkt ze wsp. wzgl. do globalnych
	 * 
	 * @param vPoint
	 *            Wsp. lokalne
	 * @return Wsp. globalne
	 */
	public native Vector PointLocalToWorld(Vector vPoint);

	/**
	 * Ustawia kierunek predkosci obiektu
	 * 
	 * @param vDir
	 *            Kierunek predkosci
	 */
	public native void SetSpeedDir(Vector vDir);

	/**
	 * Odswieza zapamietana pozycje obiektu
	 */
	public void UpdatePositionVector() {
		GetPosition(m_vVolPosition);
	}

	/**
	 * Ustawia parametr unimportance
	 * 
	 * @param fFactor
	 *            Wartosc nowego parametru
	 */
	public native void SetUnImportanceFactor(float fFactor);

	/**
	 * Czysci flagi kolizji
	 * 
	 * @param nFlags
	 *            Flagi do wyczyszczenia
	 */
	public native void ClearCollFlags(int nFlags);

	/**
	 * Podmienia flagi kolizji
	 * 
	 * @param nFlags
	 *            Nowe flagi
	 */
	public native void ReplaceCollFlags(int nFlags);

	/**
	 * Pobiera flagi kolizji
	 * 
	 * @return Flagi kolizji
	 */
	public native int GetCollFlags();

	/**
	 * Kasuje dodawane fx'y
	 */
	public native void DeleteAttachedFXes();

	/**
	 * Ustawia wspolczynnik wygladzania
	 * 
	 * @param fAbsorber
	 *            Nowy wspolczynnik
	 */
	public native void SetAbsorber(float fAbsorber);

	/**
	 * Ustawia pozycje na scenie
	 * 
	 * @param vPos
	 *            Pozycja do ustawienia
	 */
	public native void SetPosition(Vector vPos);

	/**
	 * Dodaje obiekt jako dziecko
	 * 
	 * @param cChild
	 *            Obiekt do dodania jako dziecko
	 */
	public final native void AttachChild(ControlObject cChild);

	/**
	 * Przesuwa podloze obiektu
	 * 
	 * @param vShift
	 *            Wartosc przesuwu
	 */
	public native void ApplyFloorShift(Vector vShift);

	/**
	 * Ustawia rozmiar teksturki z blobem cienia
	 * 
	 * @param fSize
	 *            Nowy rozmiar
	 */
	public native void SetBlobMapSize(float fSize);

	/**
	 * Ustala predkosc obiektu
	 * 
	 * @param vSpeed
	 *            Predkosc
	 */
	public native void SetSpeed(Vector vSpeed);

	/**
	 * Ustawia vector predkosci lokalnej
	 * 
	 * @param vSpeed
	 *            Vector predkosci lokalnej
	 */
	public native void SetLocalSpeed(Vector vSpeed);

	/**
	 * Ustawia predkosc kierunku ruchu
	 * 
	 * @param fSpeed
	 *            Predkosc
	 */
	public native void SetDestSpeedValue(float fSpeed);

	/**
	 * Pobiera wartosc predkosci
	 * 
	 * @return Predkosc
	 */
	public native float GetSpeedValue();

	/**
	 * Odswieza zapamietany wektor przod
	 */
	public void UpdateForwardVector() {
		GetForwardVector(m_vVolForward);
	}

	/**
	 * Zwraca vector z kierunkiem prawo
	 * 
	 * @return Vector
	 */
	public native Vector GetRightVector();

	/**
	 * Pobiera aktualny wektor prawo
	 * 
	 * @param vRight
	 *            Wektor na ktory ma sie wpisac odpowiedz
	 */
	public native void GetRightVector(Vector vRight);

	/**
	 * Ustawia wielkosc obiektu
	 * 
	 * @param vScale
	 *            Wielkosc obiektu
	 */
	public native void SetScale(Vector vScale);

	/**
	 * Ustalenie pozycji w globalnym systemie wspolrzednych
	 * 
	 * @param vPos
	 *            pozycja
	 */
	public native void SetPositionWorld(Vector vPos);

	/**
	 * Ustawia wielkosc obiektu
	 * 
	 * @param fX
	 *            Wsp. x
	 * @param fY
	 *            Wsp. y
	 * @param fZ
	 *            Wsp. z
	 */
	public void SetScale(float fX, float fY, float fZ) {
		SetScale(new Vector(fX, fY, fZ));
	}

	/**
	 * Zwraca vector z kierunkiem gora - dol
	 * 
	 * @return Vector
	 */
	public native Vector GetUpVector();

	/**
	 * Pobiera vector z kierunkiem gora
	 * 
	 * @param vUp
	 *            Wektor na ktory ma sie wpisac odpowiedz
	 */
	public native void GetUpVector(Vector vUp);

	/**
	 * Konwertuje vector zapisany we wsp. lokalnych na vector globalny
	 * 
	 * @param vVector
	 *            Vector wejsciowy
	 * @return Vector wyjsciowy
	 */
	public native Vector VectorLocalToWorld(Vector vVector);

	/**
	 * Wysyla rzadanie ustawienia glosnosci dzwieku
	 * 
	 * @param nSound
	 *            Indeks dzwieku
	 * @param fVolume
	 *            Nowa glosnosc
	 */
	native void SetSoundVolume(int nSound, float fVolume);

	/**
	 * Pobiera stopien waznosci obiektu
	 * 
	 * @return Stopien waznosci
	 */
	public native float GetUnImportanceFactor();

	/**
	 * Przywiazuje obiekt jako dziecko podanego obiektu
	 * 
	 * @param cParent
	 *            Nowy wlasciciel
	 */
	public final native void AttachAsChildTo(ControlObject cParent);

	/**
	 * Ustawia portal, ktory definiuje mozliwosc widocznosci renderingu danego
	 * obiektu
	 * 
	 * @param cPortal
	 *            Portal do ustawienia
	 */
	public native void SetPortal(ControlObject cPortal);

	/**
	 * Zwraca wspoldzielony wektor z aktualna pozycja obiektu
	 * 
	 * @return Pozycja (nadpisywana przy kolejnym wywolaniu)
	 */
	public Vector GetPositionVectorVolatile() {
		GetPosition(m_vVolPosition);

		return m_vVolPosition;
	}

	/**
	 * Wyrownuje obiekt do ziemi
	 */
	public native void AlignToGround();

	/**
	 * Zwalnia dzwiek
	 * 
	 * @param nSound
	 *            Identyfikator dzwieku
	 */
	native void DetachSound(int nSound);

	/**
	 * Stopuje dzwiek
	 * 
	 * @param nSound
	 *            Identyfikator dzwieku
	 */
	native void StopSound(int nSound);

	/**
	 * Odwiazuje obiekt od swojego parent
	 */
	public final native void DetachFromParent();

	/**
	 * Oblicza dystans od glownego klienta
	 * 
	 * @return Dystans do klienta lub -1, gdy brak pozycji klienta
	 */
	float CalcCurrentClientDistance() {
		Vector vPos = GetCurrentClientPosition();

		if (vPos != null) {
			return vPos.Distance(GetPosition());
		}

		return -1f;
	}

	/**
	 * Pobiera parametr UnImportance
	 * 
	 * @return Wartosc parametru
	 */
	public native float GetUnImportance();

	public native float GetCameraDistance();

	/**
	 * Mierzy odleglosc do innego obiektu
	 * 
	 * @param cObject
	 *            Obiekt do którego sie mierzy
	 * @return Odleglosc do obiektu
	 */
	public native float GetDistanceTo(ControlObject cObject);

	/**
	 * Mierzy odleglosc do pozycji
	 * 
	 * @param vPos
	 *            Pozycja
	 * @return Odleglosc do pozycji
	 */
	public native float GetDistanceTo(Vector vPos);

	/**
	 * Czysci pojedyncza flage obiektu
	 * 
	 * @param nFlag
	 *            Flaga do wyczyszczenia
	 */
	public native void ClearFlag(int nFlag);

	/**
	 * Sprawdza czy wlaczona jest symulacja fizyki
	 * 
	 * @return Czy symulacja jest wlaczona
	 */
	public native boolean GetPhysicsActive();

	/**
	 * Ustawia minimalna wartosc unimportance dla aktywnosci obiektu
	 * 
	 * @param fThreshold
	 *            Wartosc do ustawienia
	 */
	public native void SetUnImportanceThreshold(float fThreshold);

	/**
	 * Zwalania wszystkie dzwieki
	 */
	native void DetachAllSounds();

	/**
	 * Sprawdza czy obiekt jest we frustum
	 * 
	 * @return Czy w widoku
	 */
	public native boolean IsInFrustum();

	/**
	 * Wysyla rzadanie o ustawienie czestotliwosci dzwieku
	 * 
	 * @param nSound
	 *            Indeks dzwieku
	 * @param fFrequency
	 *            Nowa czestotliwosc
	 */
	native void SetSoundFreq(int nSound, float fFrequency);

	/**
	 * Pobiera flagi
	 * 
	 * @return Flagi
	 */
	public native int GetFlags();

	/**
	 * Ustawia flagi kolizji
	 * 
	 * @param nFlags
	 *            Flagi do ustawienia
	 */
	public native void SetCollFlags(int nFlags);

	/**
	 * Pobiera minimalna wartosc unimportance dla aktywnosci obiektu
	 * 
	 * @return Wartosc parametru
	 */
	public native float GetUnImportanceThreshold();

	/**
	 * Zaaplikowuje hit na danym obiekcie
	 * 
	 * @param fDamage
	 *            Wartosc zranienia
	 * @param cAttacker
	 *            Atakujacy
	 * @param vPos
	 *            Pozycja trafienia
	 * @param vDir
	 *            Kierunek trafienia
	 * @param nType
	 *            Typ trafienia
	 */
	public native void TakeDamage(float fDamage, GameObject cAttacker, Vector vPos, Vector vDir, int nType);

	/**
	 * Ustawia akcje przy kolizji
	 * 
	 * @param nAction
	 *            Akcja przy kolizji
	 */
	public native void SetCollAction(int nAction);

	/**
	 * Wysyla rzadanie o usunienie obiektu z gridu
	 */
	public native void OutOfGridObject();

	/**
	 * Ustawia danu interakcji
	 * 
	 * @param cOther
	 *            Obiekt ktory sie ma interakowac z tym
	 * @param bInteract
	 *            Czy moze sie interakowac
	 */
	public final native void SetInteraction(ControlObject cOther, boolean bInteract);

	/**
	 * Synchroniczna akcja aktywowania obiektu do interakcjii
	 */
	public final native void ActivateOnModuleGridIndependent();

	/**
	 * Ustawia wspolczynnik tarcia wzdluz obiektu
	 * 
	 * @param fFriction
	 *            Wspolczynnik tarcia
	 */
	public native void SetFrictionCross(float fFriction);

	/**
	 * Ustawia katy maksymalnego wzniosu do zjazdu
	 * 
	 * @param fUpAngleMin
	 *            Min kat wzniosu
	 * @param fUpAngleMax
	 *            Max kat wzniosu
	 * @param fDownhillAngleMin
	 *            Min kat zjazdu
	 * @param fDownhillAngleMax
	 *            Max kat zjazdu
	 */
	public native void SetUpDownhillAngles(float fUpAngleMin, float fUpAngleMax, float fDownhillAngleMin, float fDownhillAngleMax);

	/**
	 * Pobiera wielkosc obiektu
	 * 
	 * @return Wielkosc obiektu
	 */
	public native float GetObjectSize();

	/**
	 * Ustawia kierunek w lokalnym ukladzie wspolrzednych
	 * 
	 * @param vDir
	 *            Ustawiany lokalny vector kierunku
	 */
	public native void SetDirLocal(Vector vDir);

	/**
	 * Konwertuje vector zapisany we wsp. globalnych na vector lokalny
	 * 
	 * @param vVector
	 *            Vector wejsciowy
	 * @return Vector wyjsciowy
	 */
	public native Vector VectorWorldToLocal(Vector vVector);

	/**
	 * Ustawia pozycje obiektu z vektorów
	 * 
	 * @param vUp
	 *            Wektor gory
	 * @param vForward
	 *            Wektor przod
	 * @param vPos
	 *            Wektor pozycji
	 */
	public native void FromUpForwardPos(Vector vUp, Vector vForward, Vector vPos);

	/**
	 * Przywiazuje obiekt jako dziecko podanego obiektu i pozostawia go na tej
	 * samej pozycji
	 * 
	 * @param cParent
	 *            Nowy wlasciciel
	 */
	public final native void AttachAsChildToAndKeepWorldPos(ControlObject cParent);

	/**
	 * Odwiazuje obiekt od swojego parent i pozostawia go na tej samej pozycji
	 */
	public final native void DetachFromParentAndKeepWorldPos();

	/**
	 * Pobiera mase obiektu
	 * 
	 * @return Masa obiektu
	 */
	public native float GetMass();

	/**
	 * Sprawdza czy dana flaga jest ustawiona
	 * 
	 * @param nFlag
	 *            Flaga do sprawdzenia
	 * @return Czy flaga jest ustawiona
	 */
	public native boolean IsSetFlag(int nFlag);

	/**
	 * Generuje pozycje w postaci stringa
	 * 
	 * @return String z pozycja
	 */
	String GetPositionString() {
		return GetPosition().toString();
	}

	/**
	 * Pobiera vector w lokalnym ukladzie wspolrzednych skierowany na przod
	 * 
	 * @return Vector skierowany na przod
	 */
	public native Vector GetForwardVector();

	/**
	 * Pobiera vector w lokalnym ukladzie wspolrzednych skierowany na przod
	 * 
	 * @param vForward
	 *            Wektor na ktory ma sie wpisac odpowiedz
	 */
	public native void GetForwardVector(Vector vForward);

	/**
	 * Odswieza zapamietany wektor prawo
	 */
	public void UpdateRightVector() {
		GetRightVector(m_vVolRight);
	}

	/**
	 * Odswieza zapamietany wektor gora
	 */
	public void UpdateUpVector() {
		GetUpVector(m_vVolUp);
	}

	/**
	 * Odswieza zapamietany wektor predkosci
	 */
	public void UpdateSpeedVector() {
		GetSpeed(m_vVolSpeed);
	}

	/**
	 * Odswieza zapamietany wektor predkosci lokalnej
	 */
	public void UpdateLocalSpeedVector() {
		GetLocalSpeed(m_vVolLocalSpeed);
	}

	/**
	 * Ustawia kierunek obiektu
	 * 
	 * @param vDir
	 *            Kierunek
	 */
	public native void SetDir(Vector vDir);

	/**
	 * Ustawia zakres Y mapy bloba
	 * 
	 * @param fMin
	 *            Min wartosc
	 * @param fMax
	 *            Max wartosc
	 */
	public native void SetBlobMapYExtents(float fMin, float fMax);

	/**
	 * Mierzy kwadrat odleglosci do innego obiektu
	 * 
	 * @param cObject
	 *            Obiekt do którego sie mierzy
	 * @return Kwadrat odleglosci do obiektu
	 */
	public native float GetDistance2To(ControlObject cObject);

	/**
	 * Mierzy kwadrat odleglosci do pozycji
	 * 
	 * @param vPos
	 *            Pozycja
	 * @return Kwadrat odleglosci do pozycji
	 */
	public native float GetDistance2To(Vector vPos);

	/**
	 * Rusza obiektem krzywa po BSPTree
	 * 
	 * @param vMove
	 *            Przesuniecie postaci
	 */
	public native boolean MoveByEllipsoid(Vector vMove);

	/**
	 * Odrejestrowuje postac z grida interakcji
	 */
	public final native void UnregisterInInteractionMap();

	/**
	 * Ustawia punkt na ktory ma sie udac obiekt
	 * 
	 * @param vDest
	 *            Pozycja docelowa
	 * @param fSpeed
	 *            Predkosc dotarcia
	 */
	public native void SetDestination(Vector vDest, float fSpeed);

	/**
	 * Pobiera rodzica obiektu
	 * 
	 * @return Rodzic
	 */
	public final native ControlObject GetParent();

	/**
	 * Pobiera aktualna predkosc obiektu
	 * 
	 * @return Predkosc
	 */
	public native Vector GetAbsoluteSpeed();

	/**
	 * Pobiera aktualna predkosc obrotowa
	 * 
	 * @return Predkosc
	 */
	public native float GetCurAngSpeed();

	/**
	 * Pobiera predkosc z jak¹ obiekt spada, jezeli nie ma oparcia
	 * 
	 * @return Predkosc spadania
	 */
	public native Vector GetFallSpeed();

	/**
	 * Ustawia max predkosc z jak¹ obiekt ma spadac, jezeli nie ma oparcia
	 * 
	 * @param vSpeed
	 *            Max predkosc spadania
	 */
	public native void SetMaxFallSpeed(Vector vSpeed);

	/**
	 * Przywiazuje dzwiek do modelu
	 * 
	 * @param sFileName
	 *            Nazwa pliku dzwiêkowego
	 * @return Identyfikator dzwieku
	 */
	native int AttachSound(String sFileName);

	/**
	 * Przywiazuje dzwiek do modelu
	 * 
	 * @param sFileName
	 *            Nazwa pliku dzwiêkowego
	 * @param fVolume
	 *            Glosnosc
	 * @param fFrequency
	 *            Czestotliwosc dzwieku
	 * @return Identyfikator dzwieku
	 */
	native int AttachSound(String sFileName, float fVolume, float fFrequency);

	/**
	 * Obraca obiekt
	 * 
	 * @param vAxis
	 *            Wektor osi obrotu
	 * @param fAngle
	 *            Kat obrotu
	 */
	public native void RotateLocal(Vector vAxis, float fAngle);

	/**
	 * Ustawia punkt na ktory ma sie udac obiekt
	 * 
	 * @param vPos
	 *            Pozycja docelowa
	 */
	public native void SetDestinationPos(Vector vPos);

	/**
	 * Ustawia kat kol
	 * 
	 * @param fAngle
	 *            kat kol
	 */
	public native void SetWheelsAngle(float fAngle);

	/**
	 * Ustawia wspolczynnik elastycznosci obiektu
	 * 
	 * @param fSpringer
	 *            Wspolczynnik elastycznosci
	 */
	public native void SetSpringer(float fSpringer);

	/**
	 * sprawdza czy w lokalizacji obiektu mozna poruszac sie danym obiektem
	 */
	final native boolean CheckTrace(ControlObject cObject, Vector vStart, Vector vEnd);

	/**
	 * Ustawia wartosc predkosci obiektu
	 * 
	 * @param fSpeed
	 *            Predkosc
	 */
	public native void SetSpeedValue(float fSpeed);

	/**
	 * sprawdza czy w lokalizacji obiektu mozna poruszac sie danym obiektem
	 */
	final native boolean CheckTraceAbsolute(ControlObject cObject, Vector vStart, Vector vEnd);

	/**
	 * Ustawia pojedyncza flage obiektu
	 * 
	 * @param nFlag
	 *            Flaga do ustawienia
	 */
	public native void SetFlag(int nFlag);

	public native void SetFacingFlag(boolean bFacing);

	/**
	 * Symuluje fizyke dla obiektu
	 * 
	 * @param fDelay
	 *            Czas przesuniêcia
	 */
	public native void UpdatePhysics(float fDelay);

	public Vector GetRightVectorVolatile() {
		GetRightVector(m_vVolRight);

		return m_vVolRight;
	}

	public Vector GetUpVectorVolatile() {
		GetUpVector(m_vVolUp);

		return m_vVolUp;
	}

	public native void SetDestSpeedDir(Vector vDir);

	public native void SetDestDir(Vector vDir);

	public native void SetFacingDestDir(Vector vDir);

	/**
	 * Ustalenie typu obiektu przy symulacji
	 * 
	 * @param nType
	 *            Typ obiektu
	 */
	public native void SetPhysicsType(int nType);

	public Vector GetSpeedVectorVolatile() {
		GetSpeed(m_vVolSpeed);

		return m_vVolSpeed;
	}

	public Vector GetLocalSpeedVectorVolatile() {
		GetLocalSpeed(m_vVolLocalSpeed);

		return m_vVolLocalSpeed;
	}

	public native void ClearDestinationDir();

	/**
	 * Odswieza mape potencjalow dla boidow
	 * 
	 * @param bRemove
	 *            Czy do usunienia ze sceny
	 */
	final native void UpdatePathMap(boolean bRemove);

	/**
	 * Odswieza mape potencjalow dla boidow z biorac pod uwage level
	 * 
	 * @param bRemove
	 *            Czy do usunienia ze sceny
	 * @param nUpdateHeightLevel
	 *            Poziom wysokosci do odswiezenia
	 */
	final native void UpdatePathMap(boolean bRemove, int nUpdateHeightLevel);

	/**
	 * Rejestruje postac w GridInteraction, aby mogla sie z innymi interakowac
	 */
	public final native void RegisterInInteractionMap();

	/**
	 * Wlacza symulacje fizyki z dana prdkosci¹
	 * 
	 * @param vSpeed
	 *            Prdkosc
	 */
	public native void SetPhysicsActive(float vSpeed);

	/**
	 * Pobiera aktualna wielkosc obiektu
	 * 
	 * @return Wielkosc obiektu
	 */
	public native Vector GetScale();

	/**
	 * Wlacza fizyke dla obiektu
	 * 
	 * @param bActive
	 *            Czy ma byc wlaczona
	 */
	public native void SetPhysicsActive(boolean bActive);

	/**
	 * Ustawia flagi
	 * 
	 * @param nFlags
	 *            Flagi do ustawienia
	 */
	public native void SetFlags(int nFlags);

	/**
	 * Ustawia maksymalne przyspieszenie
	 * 
	 * @param fAccel
	 *            Maksymalne przyspieszenie
	 */
	public native void SetMaxAcceleration(float fAccel);

	/**
	 * Pobiera pozycje obiektu
	 * 
	 * @return Pozycja
	 */
	public native Vector GetPosition();

	/**
	 * Pobiera pozycje obiektu
	 * 
	 * @param vPos
	 *            Wektor na ktory ma sie wpisac odpowiedz
	 */
	public native void GetPosition(Vector vPos);

	/**
	 * Ustawia drugi wsp. tarcia obiektu
	 * 
	 * @param fFriction
	 *            Wartosc wspolczynnika tarcia
	 */
	public native void SetFrictionWheels2(float fFriction);

	public native void SetMagicOffset(float fCarHeight);

	/**
	 * Synchroniczna akcja wylaczenia obiektu
	 */
	public final native void DeactivateOnModuleGridIndependent();

	/**
	 * Ustawia predkosc kierunku ruchu
	 * 
	 * @param vSpeed
	 *            Predkosc
	 */
	public native void SetDestSpeed(Vector vSpeed);

	/**
	 * Ustawia predkosc obrotowa
	 * 
	 * @param fSpeed
	 *            Predkosc
	 */
	public native void SetAngSpeed(float fSpeed);

	/**
	 * Pobiera aktualna predkosc obiektu
	 * 
	 * @return Predkosc
	 */
	public native Vector GetSpeed();

	/**
	 * Pobiera aktualna predkosc obiektu
	 * 
	 * @param vSpeed
	 *            Wektor na ktory ma sie wpisac odpowiedz
	 */
	public native void GetSpeed(Vector vSpeed);

	/**
	 * Pobiera aktualna predkosc obiektu w lokalnym ukladzie
	 * 
	 * @return Predkosc
	 */
	public native Vector GetLocalSpeed();

	/**
	 * Pobiera aktualna predkosc obiektu w lokalnym ukladzie
	 * 
	 * @param vSpeed
	 *            Wektor na ktory ma sie wpisac odpowiedz
	 */
	public native void GetLocalSpeed(Vector vSpeed);

	/**
	 * Odwiazuje obiekt jako swoje dziecko
	 * 
	 * @param cChild
	 *            Dziecko do odwiazania
	 */
	public final native void DetachChild(ControlObject cChild);

	/**
	 * Odegranie dzwieku
	 * 
	 * @param sFileName
	 *            Nazwa pliku dzwiekowego
	 */
	native void AttachOneShotSound(String sFileName);

	native void AttachOneShotSound(String sFileName, float fVolume);

	native void AttachOneShotSound(String sFileName, float fVolume, float fFrequency);

	/**
	 * Odbija w poziomie
	 * 
	 * @param bFlip
	 *            Czy odbic
	 */
	public native void FlipYLocal(boolean bFlip);

	/**
	 * Tlumaczy punkt ze wsp. globalnych do lokalnych
	 * 
	 * @param vPoint
	 *            Wsp. globalne
	 * @return Wsp. lokalne
	 */
	public native Vector PointWorldToLocal(Vector vPoint);

	/**
	 * Czysci pozycje docelowa
	 */
	public native void ClearDestinationPos();

	/**
	 * Dodaje obiekt jako dziecko i pozostawia go na tej samej pozycji
	 * 
	 * @param cChild
	 *            Dziecko
	 */
	public final native void AttachChildAndKeepWorldPos(ControlObject cChild);

	/**
	 * Sprawdza czy dzwiek jest aktualnie odtwarzany
	 * 
	 * @param nSound
	 *            Identyfikator dzwieku
	 */
	native boolean IsSoundPlaying(int nSound);

	/**
	 * Ustawia sposob wykonywania skoków
	 * 
	 * @param nMode
	 *            Sposob wykonywania skoków
	 */
	public native void SetJumpMode(int nMode);

	/**
	 * Ustawia maksymalny kat z jakim obiekt moze wejsc na obiekt nadrzedny
	 * 
	 * @param fAngle
	 *            Kat
	 */
	public native void SetMaxClimbAngle(float fAngle);

	/**
	 * Wykonuje skok obiektu
	 * 
	 * @param vForce
	 *            Sila skoku
	 */
	public native void Jump(Vector vForce);

	public native void SetObjectSize(float fSize);

	public native void SetMass(float fMass);

	public Vector GetForwardVectorVolatile() {
		GetForwardVector(m_vVolForward);

		return m_vVolForward;
	}
}
