/*
 * Abstract base class that pairs a long list of native methods, whose bodies live outside Java,
 * with a few Java helpers built on top of them. SetState and SetStateNoEnter use reflection to
 * build a nested State class, looking first inside the current state's class and then up this
 * object's class chain, and report the new state through StateChanged. The Message helpers turn
 * bytes, booleans and vectors into the native int and float pack calls, so the receiver must
 * unpack them in the same order. ExecuteAction grants a one-shot permission that
 * NetworkExecuteAction sets, unless Role is 4. The random helpers share one generator seeded with
 * 0.
 */
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Random;

/**
 * Abstract, so only subclasses are ever instantiated, either directly or through reflection such
 * as GetObjectOfClass.
 */
public abstract class GameObject
{	
	/**
	 * Stays null until a state is set. While it is null, the first lookup in SetState fails and
	 * control goes to the class-chain search.
	 */
	State CurrentState = null;
	private int ThisID;
	/**
	 * When true, PreCreate defers to the shared cSG controller, so cSG must be assigned before
	 * this flag is set.
	 */
	public boolean bSG = false;
	public boolean bLoadingSG = false;
	/**
	 * The value 4 makes ExecuteAction return true at once without consuming m_bCanExecute; any
	 * other value requires the one-shot permission.
	 */
	public int Role = 4;
	public boolean bNetSpawned;
	public boolean bNetInit;
	public boolean bNetIsOwner = true;
	public boolean bNetIsRelevant;
	public boolean bNetIsPlayer;
	/**
	 * One-shot permission set by NetworkExecuteAction and cleared by the next ExecuteAction call
	 * that reaches the check.
	 */
	boolean m_bCanExecute = false;
	/**
	 * Static, so one controller is shared by all GameObject instances. It starts as null and is
	 * only dereferenced by PreCreate when bSG is true.
	 */
	static SGController cSG = null;
	
	/**
	 * Passes each public field of the runtime class to the native RegisterField, including public
	 * fields inherited from superclasses such as bSG and Role.
	 */
	void RegisterFields()
	{
		Class c = this.getClass();
		// getFields returns only public fields, so package-private ones such as CurrentState and
		// m_bCanExecute are never registered. The JDK does not define the order of the returned
		// array.
		Field[] fields = c.getFields();
		
		for (int i=0; i<fields.length; i++)
		{			
			// The type string comes from Class.toString. Primitives give their bare name, such as
			// "int" or "boolean". Classes are prefixed with "class " and interfaces with
			// "interface ".
			RegisterField(fields[i].getName(), fields[i].getType().toString());
		}		
	}
	
	/**
	 * A native declaration has no Java body and is bound through JNI. Calling it before the
	 * library that provides it is loaded throws UnsatisfiedLinkError.
	 */
	final native void CallMethodEveryMinMax(String sMethod, float fMin, float fMax);
	native void SetName(String sName);
	public native boolean CDCheckForCD(String sName);
	final native void DisableCallMethod(String sMethod);
	final native void DisableCallMethod(int nMethodId);
	public native void StopMusic();
	native void Replicate(int nFlags);
	public native boolean LoadFont(String sName, String sFile, int nSize);
	public final native void ProfileBegin(int nProfileId);
	static final native float GetAbsoluteTime();
	public native float GetCPUTime();
	public native void PlaySound(String sName);
	final native void CallHandler(String sHandlerName, HandlerParams cParams);
	final native void CallHandler(String sHandlerName);
	final native void CallHandler(int nHandlerId);
	public native void PlaySound(String sName, float fVolume, float fPitch);
	public native void PlaySound(String sName, float fVolume);
	static final native void ShutdownServer();
	static final native int IAmServer();
	static final native void DisconnectFromServer();
	final native GameObject CreateObjectNoInitNet(String sClassName, int nNetPriority);
	public native void PlaySound(String sName, Vector vPos);
	native String MessageUnPackString();
	public static final native boolean GetIndependentLevelRendering();
	public native void SetRainAlpha(String sName, double dAlpha);
	public native void TreesBlockMove(boolean bActive);
	public native void ObjectsBlockMove(boolean bActive);
	final native void AcquireObjectModule(GameObject cObject);
	public final native void ActivateOnModule();
	public native void SaveVideoSettings(String sFile);
	public native void ApplyAudioSettings();
	native int MessageGetId();
	public native void SaveControllerSettings(String sFile);
	public native void LoadSoundTemplates(String sFile);
	final native void InitObject();
	static final native void DeleteClient();
	static final native int IAmClient();
	public final native int ProfileAdd(String sName, String sCategory);
	static final native int CreateServer(String sName, int nPort, int nMaxClients, int nFlags);
	public native boolean InitGLRenderer(int nMode);
	static native void Log(String sText);
    public native void SetRainSize(String sName, double dWidth, double dHeight);
    public final native float GetObjectsVisibilityRangeBlend();
	public native int GetTextureBPP();
	public native boolean DeleteFXSequence(int nId);
	native float GetCurrentClientDistance();
	final native void UnfreezeCallMethods();	
	static native void LogLine(String sText);
	public final native void ProfileIntervalStart();	
	void SetThisID(int ID)
	{
		ThisID = ID;
	}
    public native boolean ExecuteFXGlassBlastDamage(Vector vPos, float fWidth, float fHeight, float fDepth);
    native int NewReplicationSet(String sName);
    public native void SetAudioChannels(int nChannels);
	public final native void SetMovieView(int nView);
	public static native FileChunk NewFile(String sName);
	public final native boolean PlayMovie(String sFile);
	native void MessageNew(int nType);
	native void SetClientCamera(int nClientId, GameObject cObject);
	public native void SetBPPMode(int nMode);
	native int NewReplicationSetReliable(String sName);
	public native void PlaySound(String sName, float fVolume, Vector vPos);
	native void SetNetPriority(float fPriority);		
	public native void SetTextureQuality(int nQuality);
	public native int GetControllerMouseSensitivity();
	native String FreeMessageGetHost();
	public final native float ProfileIntervalEnd();
	final native int GetMousePos(int nAxis);	
	static final native GameObject[] GetObjectsFromClass(String sClassName);
	static final native GameObject[] GetObjectsOfClass(String sClassName);
	public final native ControlObject GetObjectInExtentsOfClass(Vector vMin, Vector vMax, int nFlags);	
	public native int GetFacesObjects();	
	public native int ExecuteFXTrace(String sName, Vector vPos, Vector vDir);
	public native int ExecuteFXTrace(ControlObject cTarget, String sName, Vector vPos, Vector vDir); 
	public native int ExecuteFXTrace(ControlObject cTarget, int nBone, String sName, Vector vPos, Vector vDir);
	public native int ExecuteFXTrace(ControlObject cTarget, String sBone, String sName, Vector vPos, Vector vDir);
	public native boolean DeleteFXTrace(int nId);
	public native int GetTextureQuality();
	native int MessageUnPackInt();
	final native Collision TraceObjectsWithFlagsExclude(Vector vStart, Vector vEnd, ControlObject cExclude, int nFlags);	
    public native int ExecuteFXGlass(ControlObject cTarget, int nBone, String sName, Vector vPos, Vector vDir, float fWidth, float fHeight, float fDepth);
    public native int ExecuteFXGlass(ControlObject cTarget, int nBone, Vector vPos, Vector vDir, float fWidth, float fHeight, float fDepth);
	final native void CallEnterHotSpot(Actor cActor, HotSpot cHotSpot);
	public native boolean DeleteFXGlass(int nId);	
	final native void CallLeaveHotSpot(Actor cActor, HotSpot cHotSpot);
	/**
	 * Builds an instance of the named class by reflection. On any failure it returns null after
	 * printing the stack trace, so callers must check for null.
	 */
	Object GetObjectOfClass(String sClassName)
	{
		Object cReturing = null;
		try
		{			
			Class cClass = Class.forName( sClassName );
			Constructor[] aConstructors = cClass.getDeclaredConstructors();
			// Passing null as the varargs array means the constructor is called with no arguments.
			// This only succeeds when the first declared constructor takes no parameters and is
			// accessible. The order of getDeclaredConstructors is not specified, so a class with
			// several constructors may fail here.
			cReturing = aConstructors[0].newInstance( null );
		}
		catch (Throwable e)
		{
			// Every Throwable is swallowed here, including ClassNotFoundException and a missing
			// constructor, and cReturing stays null.
			e.printStackTrace();
		};		
		return cReturing;
	}
	final native ControlObject[] GetObjectsInExtents(Vector vMin, Vector vMax);
	final native void RegisterKeyRequest();
	final native void RegisterMouseAxisRequest();
	final native void RegisterMouseButtonRequest();
	final native void UnregisterJoyAxisRequest();
	final native void UnregisterJoyButtonRequest();
	static native int GetScreenWidth();
	public native int GetAudioChannels();
	native String GetName();
	final native void ForceRender();
	final native void RegisterJoyAxisRequest();
	final native void RegisterJoyButtonRequest();
	final native Vector GetOnScreenPoint(Camera cCamera, int nX, int nY);
    public native void AddRain(String sName);
    public native void SetFullscreen(boolean bValue);
	public native void SetAudioMixFrequency(int nFrequency);
	public native void SetDefaultLight(Vector vPos, Vector vDir, boolean bSunOrLantern);
	public native void StartAVIRecording();
	public native void StopAVIRecording();
	public final native boolean IsMoviePlaying();
	public native int GetAudioAPI();
	final native int GetJoyPos(int nAxis);
	native float MessageUnPackFloat();	
	native void FreeMessagePackString(String sText);
	public native void SetTextureFiltering(int nQuality);
	public static native void UnblockGameRendering();
	final native Vector GetOnScreenVector(Camera cCamera, int nX, int nY);
	public static final native void IndependentLevelRendering(boolean bEnabled);
	public native void SetAudioFXVolume(int nVolume);
	public native void SetAudioWaveVolume(int nVolume);
	final native GameObject[] GetObjectsByName(String sName);
	final native int RegisterCallMethod(String sMethod);
	public native void SetWaveVolume(int nWave, float fVolume);
	public native int GetAudioFXVolume();
	public native int GetAudioWaveVolume();	
    public native int GetFacesObjectsNoLOD();	
	public native void SetAudioCDVolume(int nVolume);
	public native float GetMemTime();
	public final native ControlObject[] GetObjectsInFrustum(Camera cCamera, float fDistance);
	static final native void SetNetworkBandwidth(int nBandwidth);
	/**
	 * Static wrapper, so timing code can read the native absolute time without an instance.
	 */
	static final float GetTimeNow()
	{
		return GetAbsoluteTime();
	}
	/**
	 * Grants the one-shot permission and then runs the check at once. When Role is not 4, the flag
	 * is consumed by this same call and returns to false.
	 */
	void NetworkExecuteAction(int nActionId, int nObjectId)
	{
		m_bCanExecute = true;
		ExecuteAction(nActionId, nObjectId);
	}
	/**
	 * Converts the object to its network id through the native GetNetId. A null object throws
	 * NullPointerException before any check runs.
	 */
	boolean ExecuteAction(int nActionId, GameObject object)
	{
		int nObjectId = object.GetNetId();
		return ExecuteAction(nActionId, nObjectId);		
	}
	/**
	 * The result depends only on Role and m_bCanExecute; nParam is not read here.
	 */
	boolean ExecuteAction(int nActionId, int nParam)
	{
		// With the default Role of 4, every call returns true and the permission flag is left
		// untouched.
		if ( Role == 4 )
		{
			return true;
		}
		// Clearing the flag before returning means that, for example, NetworkExecuteAction
		// followed by a second direct ExecuteAction yields true and then false.
		if ( m_bCanExecute )
		{
			m_bCanExecute = false;	
			return true;
		}
		return false;
	}
	public native void SetResolution(int nWidth, int nHeight);
	final native Collision TraceTerrain(Vector vStart, Vector vEnd);
    public native int ExecuteFXTerrainTraceProjected(String sName, Vector vPos, Vector vDir);	
	public native boolean Is32bppPresent();
	final native GameObject CreateObject(String sClassName);
	final native GameObject CreateObject(int nClassId);
	native void SetClientMainObject(int nClientId, ControlObject cObject);
	public final native boolean PlayMovieNoStop(String sFile);
	public native void CDInitialize();	
	static final native int CreateClient(int nPort, int nFlags);
	native void FreeMessageEnd();
	public static native void SetDefaultClipping(float fClippingStart, float fClippingEnd);
	native String FreeMessageUnPackString();
	public native int GetTextureFiltering();
	public static native void BlockGameRendering();
	native void UnregisterMessager();
	public native void CDStop();
	native void AddSprite(Sprite cSprite);	
	final native Vector[] FindPath(Vector vStart, Vector vEnd);
	final native Module LoadModule(String sName);
	final native Module GetModule();	
	public native void CDResume();
	final native GameObject GetObjectByNetId(int nNetId);
	/**
	 * Widens the byte to an int with sign extension, so -3 is sent as the int -3.
	 * MessageUnPackByte casts it back to the same byte.
	 */
	void MessagePackByte(byte iValue)
	{
		MessagePackInt(iValue);
	}
	public native void RelinkFX(ControlObject cOld, ControlObject cNew);
	public native void RelinkFX(ControlObject cTarget);
	final native GameObject CreateObjectNet(String sClassName, int nNetPriority);
	final native GameObject CreateObjectNet(int nClassId, int nNetPriority);
	public final native void PauseMovie();	
	static final native boolean IsDedicatedServer();
	static final native int ConnectToServer(String sHost, int nPort, int nFlags);
	public native void AudioSetExtraSounds01(boolean bEnabled);
    public native void CDAddTrack(String sDirectory, int nTrack);
	public final native void ProfileEnd(int nProfileId);
    public native int ExecuteFXMeshPart(ControlObject cTarget, int nBone, Vector vPos, float fSize, String sMesh, Vector vStartImpulse, Vector vImpulse);
    public native int ExecuteFXMeshPart(ControlObject cTarget, ControlObject cSource, int nOptionalBone, Vector vPos, float fSize, String sMesh, Vector vStartImpulse, Vector vImpulse);
    public native int ExecuteFXMeshPart(ControlObject cTarget, int nOptionalBone, ControlObject cSource, int nSourceBone, Vector vPos, float fSize, String sMesh, Vector vStartImpulse, Vector vImpulse);
    public native int ExecuteFXMeshPart(ControlObject cTarget, String sOptionalBone, ControlObject cSource, int nSourceBone, Vector vPos, float fSize, String sMesh, Vector vStartImpulse, Vector vImpulse);
	public native int ExecuteParticleSystem(String sName, Vector vPos, Vector vDirection);
	public native int ExecuteParticleSystem(ControlObject cObject, String sName, Vector vPos, Vector vDirection);
	public native int ExecuteParticleSystem(ControlObject cObject, int nBone, String sName, Vector vPos, Vector vDirection);
	public native int ExecuteParticleSystem(ControlObject cObject, String sBone, String sName, Vector vPos, Vector vDirection);
	public native int ExecuteParticleSystem(String sName, Vector vPos, Vector vDirection, Vector vLength, Vector vTemperature);
	public native int ExecuteParticleSystem(ControlObject cObject, String sName, Vector vPos, Vector vDirection, Vector vLength, Vector vTemperature);
	public native int ExecuteParticleSystem(ControlObject cObject, int nBone, String sName, Vector vPos, Vector vDirection, Vector vLength, Vector vTemperature);	
	public native int ExecuteParticleSystem(ControlObject cObject, String sBone, String sName, Vector vPos, Vector vDirection, Vector vLength, Vector vTemperature);		
	public native int ExecuteFXBlind(String sMaterial, float fDuration);
	public native boolean DeleteFXBlind(int nId);

    public native boolean DeleteFXMeshPart(int nId);

    public native void SetResolutionMode(int nMode, int nBPP);
    public native int GetBPPMode();
	static final native void LogLoadingMeshes();
	final native Vector GetTerrainSize();
	native void MessageSendHost(int nType);	
	native void DeleteUnusedMeshes();
	public final native void DeactivateOnModuleAlways();
	public final native void DeactivateOnModule();
	static final native ParseKeyword ParseFile(String sFilename);
	final native int GetKeyState(int nKeyCode);
	final native int GetMouseButtonState(int nButtonId);
	final native int GetJoyButtonState(int nButtonId);
	native void FreeMessagePackInt(int nValue);
	
	/**
	 * With save-game mode off, creation always proceeds. With it on, the shared controller decides
	 * for this id.
	 */
	public boolean PreCreate(int nID)
	{
		if (bSG)
		{
			// Throws NullPointerException if bSG is true while the static cSG is still null.
			return cSG.CheckLoadingObject(nID, this);
		}
		else
		{
			return true;
		}
	}
	
	public final native float GetObjectsVisibilityRangeFade();
	public final native void SetObjectsVisibilityRange(float fRange, float fFade);
	public final native void StopMovie();		
	native void FreeMessageSend(int nType, String sHost, int nPort);
	public native int ExecuteFXLensFlare(String sTexture, Vector vPos);
	public native int ExecuteFXLensFlare(ControlObject cTarget, String sTexture, Vector vPos);
	public native int ExecuteFXLensFlare(ControlObject cTarget, int nBone, String sTexture, Vector vPos);
	public native int ExecuteFXLensFlare(ControlObject cTarget, String sBone, String sTexture, Vector vPos);
	public native boolean DeleteFXLensFlare(int nId);
	public native void SetGamma(int nGamma);
	public static native FileChunk LoadChunk(FileChunk cFC);
	/**
	 * Empty hooks for subclasses to override. SGLoadChunk receives each chunk id with its chunk.
	 */
	public void SGSave(FileChunk cFC) {};
	public void SGLoadChunk(int nChkId,FileChunk cFC) {};
	native void RegisterField(String sName, String sType);
	final native ControlObject[] GetObjectsInRadiusOfClass(Vector vPos, float fRadius, String sClassName);
	final native ControlObject[] GetObjectsInRadiusFromClass(Vector vPos, float fRadius, String sClassName);
	/**
	 * Logs the text with a trailing newline, then prints a fresh Throwable, which shows the
	 * current call stack without any error being raised.
	 */
	static void printStackTrace(String Text)
	{
		// Created inside this method, so the printed trace begins here and continues through the
		// callers.
		Throwable e = new Throwable(); 
		Log(Text+"\n");
		e.printStackTrace();		
	}
	final native Collision TraceObjectsExclude(Vector vStart, Vector vEnd, ControlObject cExclude);
	static native void LogDL(String sText);
	static native void LogD(String sText);
	static native void LogFile(String sFile, String sText);
	public native void SetShadows(int nFlags);
	public native boolean NativeSGSave(FileChunk cFC);
	final native Collision TraceTrees(Vector vStart, Vector vEnd);	
	static final native void ExitGame();
	public native void SetRainBoxScaleFactor(String sName, Vector vFactor);
	/**
	 * Sends the components in X, Y, Z order, matching MessageUnPackVector. A null vector throws
	 * NullPointerException before anything is packed.
	 */
	void MessagePackVector(Vector Value) 
	{ 
		MessagePackFloat(Value.fX); 
		MessagePackFloat(Value.fY); 
		MessagePackFloat(Value.fZ); 
	}
	static final native int GetNetworkBandwidth();
	public native void EnableWater(boolean bEnable);
	final native void CallMethodIn(String sMethod, float fDelay);
	final native void CallMethodIn(int nMethodId, float fDelay);
	final native void CallMethodInMinMax(String sMethod, float fMin, float fMax);
	final native void CallMethodInMinMax(int nMethodId, float fMin, float fMax);
	final native void CallMethodEvery(String sMethod, float fDelay);
	final native void CallMethodEvery(String sMethod, float fDelay, float fInterval);
	final native void CallMethodEvery(int nMethodId, float fDelay);
	final native void CallMethodEvery(int nMethodId, float fDelay, float fInterval);
	final native void CallMethodEveryMinMax(String sMethod, float fMin, float fMax, float fInterval);
	final native void CallMethodEveryMinMax(int nMethodId, float fMin, float fMax);
	final native void CallMethodEveryMinMax(int nMethodId, float fMin, float fMax, float fInterval);
	final native void DisableCallMethods();
	final native void FreezeCallMethods();
	public final native int GetUniqueID();
	final native float TerrainHeight(float fX, float fY);
	static native void CrashLog(String sText);
	final native void ConfigurePathFinder(int nMode, boolean bValue);
    public native boolean GetFullscreen();
    public native int AddLight(Vector vPos, Vector vColor, boolean bEnabled);
	public native void DeleteAllSounds();
	public native int GetGamma();
	native Vector GetCurrentClientPosition();
	native int MessageGetSenderId();
	native int GetClientPing(int nClientId);
	public native String EnumResolution(int nIndex, int nBPP);
	public native int GetAudioMixFrequency();	
	public final native void ProfileRemove(int nProfileId);
	public native int GetFacesTerrain();
	public native int GetFacesTrees();
	public native void SetRainSpeed(String sName, double dSpeed);
	public native boolean Is16bppPresent();
	native void FreeMessagePackFloat(float fValue);
	/**
	 * nextFloat lies in [0, 1), so the result lies in [0, fRange). For example, fRange 10 with a
	 * draw of 0.25 gives 2.5, and a negative range gives a non-positive result.
	 */
	public static float RandomFloat(float fRange)
	{
		return cRand.nextFloat()*fRange;
	}	
	/**
	 * Maps a draw in [0, 1) linearly onto [fMin, fMax). For example, min 2, max 6 and a draw of
	 * 0.5 give 2 + 0.5 * 4 = 4. If fMin exceeds fMax, the range runs downward.
	 */
	public static float RandomFloat(float fMin, float fMax)
	{
		return fMin+cRand.nextFloat()*(fMax-fMin);
	}	
	native void StartInputPlaying(String sFile);
	native void StopInputPlaying();
	public native void MakeNoise(Vector vPos, float fRange, int nType);
	public native void PlayMusic(String sFile);
	native float FreeMessageUnPackFloat();
	/**
	 * Reads three floats in the same X, Y, Z order that MessagePackVector writes, into a new
	 * Vector.
	 */
	Vector MessageUnPackVector() 
	{ 
		Vector Value = new Vector();
		Value.fX = MessageUnPackFloat(); 
		Value.fY = MessageUnPackFloat(); 
		Value.fZ = MessageUnPackFloat(); 
		return Value;
	}
	public native void SetLowestDisplayFreq(boolean bEnabled);
	public native void StopWave(int nObjectId);
	native void RegisterMessager();
	public static final native void SetPreCreateMode(boolean bValue);	
	static final native float GetLastFrameTime();
	static final native float GetLastSimTime();
	static final native float GetLastRenderTime();
	static final native GameObject GetObjectByName(String sName);
	final native float GetTime();
	/**
	 * Captured once when the class is initialized, so GetSystemTime counts from that moment.
	 */
	static final long nSystemStartTime = System.currentTimeMillis();
	/**
	 * Returns the milliseconds elapsed since class initialization as a float. For example, a start
	 * at 1000 ms and a current reading of 3500 ms give 2500.
	 */
	static final float GetSystemTime()
	{
		return System.currentTimeMillis() - nSystemStartTime;
	}
	public native void AudioUseEAX(boolean bEAX);
	native void ReplicationManagerMsg(int nMsgType);
	public native int GetAudioCDVolume();
	public native void ReleaseFont(String sName);
	public native void ApplyVideoSettings();
	public native void SaveAudioSettings(String sFile);
	public native void CDRegisterNotificationObject(GameObject cObject);	
	native void IgnoreHandler(String sMsgName);
	public native void CDPause();
	public native void SetRainDensity(String sName, double dDensity);
	native void MessagePackString(String sText);
	final native int GetClassID(String sClassName);
	native void delete();
	native void MessageEnd();
	native void RemoveSprite(Sprite cSprite);
	native int NewReplicationSetAlways(String sName);
	static final native GameObject[] GetObjectsFromClassModule(String sClassName, Module cModule);
    public native int ExecuteFX(ControlObject cTarget, int nBone, String sMaterial, Vector vPos, Vector vDir);
    public native int ExecuteFX(ControlObject cTarget, String sBone, String sMaterial, Vector vPos, Vector vDir);
    public native int ExecuteFX(String sMaterial, Vector vPos, Vector vDir);
    public native int ExecuteFX(ControlObject cTarget, int nBone, String sMaterial, Vector vPos);
    public native int ExecuteFX(ControlObject cTarget, String sBone, String sMaterial, Vector vPos);	
    public native int ExecuteFX(String sMaterial, Vector vPos);
    public native int ExecuteFX(ControlObject cTarget, String sMaterial, Vector vPos, Vector vDir);
    public native int ExecuteFX(ControlObject cTarget, String sMaterial, Vector vPos);	
	/**
	 * Keeps only the low eight bits of the unpacked int, so an int 300 would come back as the byte
	 * 44.
	 */
	byte MessageUnPackByte() 
	{ 
		return (byte)MessageUnPackInt(); 
	}	
	native int FreeMessageGetId();
	native int FreeMessageUnPackInt();
	native void FreeMessageNew(int nType);
	public native boolean CDIsInitialized();

	/**
	 * The fixed seed of 0 gives the same sequence of numbers on every run. RandomInt and both
	 * RandomFloat methods draw from this one generator.
	 */
	private static Random cRand = new Random(0); 
	/**
	 * Returns a value in [0, nModulo) for positive nModulo. An nModulo of zero throws
	 * ArithmeticException from the remainder.
	 */
	public static int RandomInt(int nModulo) 
	{ 
		int nRand = cRand.nextInt(); 
		// Java's % keeps the sign of the dividend, so the value is made non-negative first. For
		// example, -17 becomes 17.
		if(nRand<0) nRand=-nRand;
		// For example, a draw of 17 with nModulo 5 gives 2.
		return nRand%nModulo; 
	} 
	public native float GetVideoTime();
	public native int ExecuteFXTraceProjected(ControlObject cTarget, int nBone, String sMaterial, Vector vPos, Vector vDir);
	public native int ExecuteFXTraceProjected(ControlObject cTarget, int nBone, int nTextureBone, String sMaterial, Vector vPos, Vector vDir);
	public native int ExecuteFXTraceProjected(ControlObject cTarget, String sBone, int nTextureBone, String sMaterial, Vector vPos, Vector vDir);
	final native Collision TraceObjectsWithFlags(Vector vStart, Vector vEnd, int nFlags);
	final native int GetJoysticksCount();
	public native boolean IsAudioPlayingExtraSounds01();
	public native void SetBPP(int nBPP);
	final native int GetHandlerID(String sHandlerName);	
	public native int GetResolutionMode();
	native int FreeMessageGetPort();
	native void MessageSendNotHost(int nType);	
	native void ReplicateAlways(int nMsgType);	
	
	// Switches to the inner state class named sStateName, searching up the class hierarchy, and enters it.
	public void SetState(String sStateName)
	{
		// InnerClass stays null if the class-chain search below finds nothing. The else branch
		// then logs the error instead of using it.
		Class InnerClass = null;
		Object Outer = CurrentState;
		Class[] paramTypes;
		try
		{
			// Looks for a state nested in the current state's class. For example, a current state
			// of class Outer$Idle and the name "Walk" try Outer$Idle$Walk. A null CurrentState
			// throws here and goes straight to the fallback.
			InnerClass = Class.forName(CurrentState.getClass().getName() + "$" + sStateName);
			// A non-static inner class's constructor takes its enclosing instance as a parameter.
			// This is why the current state is both the parameter type and the argument.
			paramTypes = new Class[] { CurrentState.getClass() };
			Constructor innerConstr = InnerClass.getConstructor(paramTypes);
			// Needs a public constructor of exactly that signature, because getConstructor ignores
			// non-public ones. Any failure here goes to the fallback.
			CurrentState = (State) innerConstr.newInstance(new Object[] { Outer });
			// The native side is told of the new state before OnEnter runs. Any Throwable thrown
			// by OnEnter also lands in the fallback search below.
			StateChanged(CurrentState);
			CurrentState.OnEnter();
		}
		catch (Throwable e)
		{
			// Fallback: walks from the runtime class up through each superclass and stops at the
			// first one that declares a nested class with the given name.
			boolean bFoundState = false;
			Class someClass = getClass();
			paramTypes = new Class[] { someClass };
			// The loop ends with someClass either at the declaring class or at null, after
			// Object's superclass.
			while (!bFoundState && someClass != null)
			{
				try
				{
					// Here the binary name uses this object's class. For example, the subclass
					// Outer with "Walk" tries Outer$Walk, then the superclass's name with $Walk,
					// and so on.
					InnerClass = Class.forName(someClass.getName() + "$" + sStateName);
					paramTypes = new Class[] { someClass };
					bFoundState = true;
				}
				catch (Throwable ee)
				{
					// A missing class moves the search one level up. The loop keeps going until a
					// match is found or the chain is exhausted.
					someClass = someClass.getSuperclass();
				}
			}
			// A non-null someClass means a nested class was found on that level.
			if (someClass != null)
			{
				// The object itself becomes the enclosing instance, so the constructor must take
				// the declaring class as its only parameter.
				Outer = this;
				try
				{
					Object[] initArgs = { Outer };
					// paramTypes holds the class where the state was found, not the runtime class.
					// This matters because getConstructor matches parameter types exactly.
					Constructor innerConstr = InnerClass.getConstructor(paramTypes);
					CurrentState = (State) innerConstr.newInstance(initArgs);
					StateChanged(CurrentState);
					CurrentState.OnEnter();
				}
				catch (Throwable eee)
				{
					// Logs the state name across three Log calls and then the stack trace.
					// CurrentState keeps its old value if construction failed.
					Log("Blad przy przelaczaniu do stanu <");
					Log(sStateName);
					Log(">\n");
					eee.printStackTrace();
				}
			}
			else
			{
				// Reached when no class in the chain declares a nested class with that name.
				// CurrentState is left unchanged.
				Log("No such state <" + sStateName + "> in class tree <" + getClass().getName() + ">\n");
			}
		}
	}
	
	// Same lookup as SetState, but does not call OnEnter on the new state.
	public void SetStateNoEnter(String sStateName)
	{
		// Follows the same two-stage lookup as SetState: first inside the current state's class,
		// then up this object's class chain.
		Class InnerClass = null;
		Object Outer = CurrentState;
		Class[] paramTypes;
		try
		{
			// A null CurrentState makes this throw, so the fallback search handles the very first
			// state assignment.
			InnerClass = Class.forName(CurrentState.getClass().getName() + "$" + sStateName);
			paramTypes = new Class[] { CurrentState.getClass() };
			Constructor innerConstr = InnerClass.getConstructor(paramTypes);
			CurrentState = (State) innerConstr.newInstance(new Object[] { Outer });
			// Only StateChanged is notified. The caller decides when or whether to run the state's
			// OnEnter.
			StateChanged(CurrentState);
		}
		catch (Throwable e)
		{
			// Fallback search up this object's class chain, as in SetState.
			boolean bFoundState = false;
			Class someClass = getClass();
			paramTypes = new Class[] { someClass };
			while (!bFoundState && someClass != null)
			{
				try
				{
					InnerClass = Class.forName(someClass.getName() + "$" + sStateName);
					paramTypes = new Class[] { someClass };
					bFoundState = true;
				}
				catch (Throwable ee)
				{
					someClass = someClass.getSuperclass();
				}
			}
			// Non-null means the loop stopped at the class that declares the nested state.
			if (someClass != null)
			{
				Outer = this;
				try
				{
					Object[] initArgs = { Outer };
					Constructor innerConstr = InnerClass.getConstructor(paramTypes);
					CurrentState = (State) innerConstr.newInstance(initArgs);
					// As in the first branch, the new state is reported without OnEnter being run.
					StateChanged(CurrentState);
				}
				catch (Throwable eee)
				{
					Log("Blad przy przelaczaniu do stanu <");
					Log(sStateName);
					Log(">\n");
					eee.printStackTrace();
				}
			}
			else
			{
				Log("No such state <> in class tree <>");
			}
		}
	}
	
	final native int GetNetId();
	public native float GetControllerMouseSensitivityModifier();
	native void StateChanged(State cState);
	final native void UnregisterKeyRequest();
	final native void UnregisterMouseAxisRequest();
	final native void UnregisterMouseButtonRequest();
	final native void CallOnInputKey(int nAction, int nKey, int nParam);
	/**
	 * Encodes the boolean as the int 1 or 0 through the native int packer.
	 */
	void MessagePackBoolean(boolean bValue) 
	{ 
		MessagePackInt(bValue ? 1 : 0); 
	}
	public native boolean IsAudioUsingEAX();
    public native void DisableTrees();
    public native boolean IsPlayingWave(int nHandle);
	static native int GetScreenHeight();
    public native void SetRainDirection(String sName, Vector vPos);	
    public native void SetRainDirVariation(String sName, Vector vPos);	
	public native float GetWaveDuration(int iHandle);
	public native float GetWaveDuration(String sFile);	
	/**
	 * Any nonzero int decodes as true, so a value of 2 also reads as true.
	 */
	boolean MessageUnPackBoolean() 
	{ 
		if (MessageUnPackInt() == 0) 
			return false; 
		else 
			return true; 
	}
    public native void RemoveLight(int nId);
    public final native void SetMaxUpdateInterval(float fInterval);
    public native void StartRain(String sName);
    public native void StopRain(String sName);
	public native boolean IsResolutionPresent(int nWidth, int nHeight, int nBPP);
	public native boolean Is15bppPresent();
	public native boolean Is24bppPresent();
	native void StartInputRecording(String sFile);
	native void StopInputRecording();	
	public final native void SetMaxPhysicsUpdateInterval(float fInterval);
	final native boolean IsPlaceMoveable(Vector vPos);
	public native void SetTextureBPP(int nBPP);
	public native int GetBPP();
	public native void SetControllerMouseSensitivity(int nSens);
	final native Vector PointToScreen(Camera cCamera, Vector vPos); 
	final native GameObject CreateObjectNoInit(String sClassName);
	final native GameObject CreateObjectNoInit(String sClassName, int nNetPriority);
	native void MessageSend();
	native void MessageSend(int nType);	
	public static native FileChunk NewChunk(int nType, FileChunk cFC);
	public native int GetFacesGrass();
	public native void SetAudioAPI(int nAPI);
	public native void SetCursorPos(Vector vPos);
	public native void TerrainBlocksMove(boolean bActive);
	final native Collision TraceObjects(Vector vStart, Vector vEnd);
	public final native float GetMovieLength(String sFile);
	public native void CDPlayGroup(String sTracks);
	public native void SetDefaultSoundRanges(float fNear, float fFar);
	/**
	 * Float primitive that MessagePackVector uses for each of its three components.
	 */
	native void MessagePackFloat(float fValue);
	public native boolean NativeSGLoad(FileChunk cFC);
	public native Vector RotateVector(Vector vVector, float fAngle, Vector vAxis);
	public native int GetShadows();
	public static native FileChunk OpenFile(String sFile);
	/**
	 * Int primitive that MessagePackByte and MessagePackBoolean rely on. The receiver must read
	 * each packed value with MessageUnPackInt in the same position.
	 */
	native void MessagePackInt(int nValue);
	public native int PlayWave(String sName);
}
