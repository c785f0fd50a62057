import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

// Stands in for the game engine (the native host of these scripts, not available): its objects, modules,
// clocks, timers, callbacks and main loop. Ticks are a fixed step of game time; input comes as lines:
// key N, down N, up N, type TEXT, click ID, click X Y, joy N, joyaxis A V, mouseaxis A D, wait SECONDS, screen, quit.
public class Engine
{
	static final float _TICK = 1.0f / 30.0f;

	static int nTick = 0;
	static float fAbsoluteTime = 0;
	static boolean bExit = false;
	static boolean bTimersStopped = false;		// Game.TimersStop: game time stands (module clocks, timers, OnFrame, movement)
	static Game cGame = null;
	static int nNextId = 1;
	static final Map<Object, EngineData> mData = new IdentityHashMap<>();
	static final List<GameObject> aObjects = new ArrayList<>();
	static final List<Module> aActiveModules = new ArrayList<>();
	static final List<Timer> aTimers = new ArrayList<>();
	static final Map<String, Method> mMethods = new HashMap<>();

	static class Timer
	{
		GameObject cTarget;
		String sMethod;
		float fDue;
		float fMin, fMax;		// period of a repeating timer (fMax < 0: one-shot)
		int nTickSet;
	}

	public static void Run(String[] aArgs) throws Exception
	{
		Start(aArgs);
		BufferedReader cIn = new BufferedReader(new InputStreamReader(System.in));
		String sLine;
		while (!bExit && (sLine = cIn.readLine()) != null)
			EngineUI.Command(sLine.trim());
	}

	// what the executable did before the first tick
	static void Start(String[] aArgs) throws Exception
	{
		cGame = (Game) Create("SoccerGame", null, true);
		Callback(cGame, "OnPreInitialize", new Class[] { String[].class }, (Object) aArgs);
		Callback(cGame, "OnInitialize", new Class[0]);
	}

	static EngineData Data(Object cObject)
	{
		EngineData cData = mData.get(cObject);
		if (cData == null)
		{
			cData = new EngineData();
			cData.nId = nNextId++;
			mData.put(cObject, cData);
		}
		return cData;
	}

	static GameObject Create(String sClass, GameObject cCreator, boolean bInit) throws Exception
	{
		java.lang.reflect.Constructor<?> cConstructor = Class.forName(sClass).getDeclaredConstructor();
		cConstructor.setAccessible(true);
		GameObject cObject = (GameObject) cConstructor.newInstance();
		EngineData cData = Data(cObject);
		if (cCreator instanceof Module)
			cData.cModule = (Module) cCreator;
		else if (cCreator != null)
			cData.cModule = Data(cCreator).cModule;
		aObjects.add(cObject);
		if (cObject instanceof Sprite)
			EngineUI.aTop.add((Sprite) cObject);
		if (bInit)
			Init(cObject);
		return cObject;
	}

	static void Init(GameObject cObject)
	{
		EngineData cData = Data(cObject);
		if (cData.bInited)
			return;
		cData.bInited = true;
		Callback(cObject, "OnCreate", new Class[0]);
	}

	static void Delete(GameObject cObject)
	{
		EngineData cData = Data(cObject);
		if (cData.bDeleted)
			return;
		cData.bDeleted = true;
		// a module takes its objects with it (a level's ball, footballers, HUD, in-game menu module)
		for (GameObject o : new ArrayList<>(aObjects))
			if (o != cObject && Data(o).cModule == cObject)
				Delete(o);
		Callback(cObject, "OnDestroy", new Class[0]);
		aTimers.removeIf(t -> t.cTarget == cObject);
		aObjects.remove(cObject);
		aActiveModules.remove(cObject);
		if (cObject instanceof Sprite)
			EngineUI.Remove((Sprite) cObject);
	}

	static boolean IsLive(Object cObject)
	{
		EngineData cData = mData.get(cObject);
		return cData != null && !cData.bDeleted;
	}

	// a module is its own module; any other object is on the module that created it
	static Module ModuleOf(GameObject cObject)
	{
		return cObject instanceof Module ? (Module) cObject : Data(cObject).cModule;
	}

	// the time of the clock that an object's timers run on: its module's, else absolute time
	static float TimeOf(GameObject cObject)
	{
		Module cModule = ModuleOf(cObject);
		return cModule == null ? fAbsoluteTime : Data(cModule).fTime;
	}

	static boolean ClockRuns(GameObject cObject)
	{
		Module cModule = ModuleOf(cObject);
		return !bTimersStopped && (cModule == null || Data(cModule).bActive);
	}

	static void AddTimer(GameObject cObject, String sMethod, float fDelay, float fMin, float fMax)
	{
		Timer t = new Timer();
		t.cTarget = cObject;
		t.sMethod = sMethod;
		t.fDue = TimeOf(cObject) + fDelay;
		t.fMin = fMin;
		t.fMax = fMax;
		t.nTickSet = nTick;
		aTimers.add(t);
	}

	static void Activate(Module cModule, boolean bActive)
	{
		if (Data(cModule).bActive == bActive)
			return;
		Data(cModule).bActive = bActive;
		if (bActive)
			aActiveModules.add(cModule);
		else
			aActiveModules.remove(cModule);
		Callback(cModule, bActive ? "OnActivate" : "OnDeactivate", new Class[0]);
	}

	// one tick of game time
	static void Tick()
	{
		++nTick;
		fAbsoluteTime += _TICK;
		for (Module cModule : aActiveModules)
		{
			EngineData cData = Data(cModule);
			if (!cData.bTimerStopped && !bTimersStopped)
				cData.fTime += _TICK * cData.fSpeedUp;
		}
		// a module's timers run after those of the objects on it (MenuOptionsAV.OnOK: the screen's deferred
		// Show before the module's OnChangeResolution, which hides it again)
		List<Timer> aDue = new ArrayList<>(aTimers);
		aDue.sort((t1, t2) -> Boolean.compare(t1.cTarget instanceof Module, t2.cTarget instanceof Module));
		for (Timer t : aDue)
		{
			// a deactivated module is not updated: its clock and the timers on it wait (MenuOn(0): the main menu's
			// deferred Show, due when the first level is already loaded, would clear the level's demo flags)
			if (t.nTickSet >= nTick || !aTimers.contains(t) || TimeOf(t.cTarget) < t.fDue || !ClockRuns(t.cTarget))
				continue;
			if (t.fMax < 0)
				aTimers.remove(t);
			else
			{
				t.fDue += t.fMin + (float) Math.random() * (t.fMax - t.fMin);
				t.nTickSet = nTick;
			}
			CallNoArgs(t.cTarget, t.sMethod);
		}
		Callback(cGame, "OnFrame", new Class[0]);
		for (GameObject cObject : new ArrayList<>(aObjects))
		{
			EngineData cData = Data(cObject);
			if (cObject == cGame || cData.bDeleted || !cData.bOnModule)
				continue;
			Module cModule = ModuleOf(cObject);
			if (cModule != null && Data(cModule).bActive && !bTimersStopped)
				Callback(cObject, "OnFrame", new Class[0]);
		}
		EngineWorld.Step(_TICK);
	}

	static void RunFor(float fSeconds)
	{
		for (int i = 0; i < Math.round(fSeconds / _TICK) && !bExit; ++i)
			Tick();
	}

	// a no-argument method of any access, found up the class chain
	static void CallNoArgs(GameObject cObject, String sMethod)
	{
		Method m = FindMethod(cObject.getClass(), sMethod, new Class[0]);
		if (m == null)
			return;
		Invoke(m, cObject);
	}

	static Method FindMethod(Class<?> cClass, String sName, Class<?>[] aTypes)
	{
		String sKey = cClass.getName() + "." + sName + aTypes.length + (aTypes.length > 0 ? aTypes[0].getName() : "");
		if (mMethods.containsKey(sKey))
			return mMethods.get(sKey);
		Method cFound = null;
		for (Class<?> c = cClass; c != null && cFound == null; c = c.getSuperclass())
		{
			try
			{
				cFound = c.getDeclaredMethod(sName, aTypes);
				cFound.setAccessible(true);
			}
			catch (NoSuchMethodException e)
			{
			}
		}
		mMethods.put(sKey, cFound);
		return cFound;
	}

	static Object Invoke(Method m, Object cTarget, Object... aArgs)
	{
		try
		{
			return m.invoke(cTarget, aArgs);
		}
		catch (java.lang.reflect.InvocationTargetException e)
		{
			System.out.println("Exception in " + cTarget.getClass().getName() + "." + m.getName() + ": " + e.getCause());
			e.getCause().printStackTrace(System.out);
		}
		catch (IllegalAccessException e)
		{
			throw new RuntimeException(e);
		}
		return null;
	}

	// a callback goes to the object's current state if it has that method, else to the object
	static boolean Callback(GameObject cObject, String sName, Class<?>[] aTypes, Object... aArgs)
	{
		if (cObject.CurrentState != null)
		{
			Method m = FindMethod(cObject.CurrentState.getClass(), sName, aTypes);
			if (m != null)
			{
				Invoke(m, cObject.CurrentState, aArgs);
				return true;
			}
		}
		Method m = FindMethod(cObject.getClass(), sName, aTypes);
		if (m == null)
			return false;
		Invoke(m, cObject, aArgs);
		return true;
	}
}
