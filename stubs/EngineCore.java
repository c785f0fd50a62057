import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

// Stands in for the game engine: the natives of objects, modules, timers, time, logging, sound, the text
// table and the .scr parser (syntax: Keyword(param, ...) { children }, // comments).
public class EngineCore
{
	static int nScreenWidth = 800, nScreenHeight = 600;
	static final Map<String, String> mTexts = new HashMap<>();
	static final Map<Integer, Float> mWaveEnds = new HashMap<>();
	static int nNextWave = 1;

	// ---- objects
	static GameObject CreateObject(GameObject cSelf, String sClass) throws Exception { return Engine.Create(sClass, cSelf, true); }
	static GameObject CreateObjectNoInit(GameObject cSelf, String sClass) throws Exception { return Engine.Create(sClass, cSelf, false); }
	static GameObject CreateObjectNoInit(GameObject cSelf, String sClass, int nPriority) throws Exception { return Engine.Create(sClass, cSelf, false); }
	static void InitObject(GameObject cSelf) { Engine.Init(cSelf); }
	static void delete(GameObject cSelf) { Engine.Delete(cSelf); }
	static void SetName(GameObject cSelf, String sName) { Engine.Data(cSelf).sName = sName == null ? "" : sName; }
	static String GetName(GameObject cSelf) { return Engine.Data(cSelf).sName; }
	static Module GetModule(GameObject cSelf) { return Engine.ModuleOf(cSelf); }
	static int GetUniqueID(GameObject cSelf) { return Engine.Data(cSelf).nId; }
	static int GetNetId(GameObject cSelf) { return Engine.Data(cSelf).nId; }
	static void ActivateOnModule(GameObject cSelf) { Engine.Data(cSelf).bOnModule = true; }
	static void DeactivateOnModule(GameObject cSelf) { Engine.Data(cSelf).bOnModule = false; }
	static void DeactivateOnModuleAlways(GameObject cSelf) { Engine.Data(cSelf).bOnModule = false; }
	static void AcquireObjectModule(GameObject cSelf, GameObject cObject) { Engine.Data(cSelf).cModule = GetModule(cObject); }

	static GameObject[] GetObjectsFromClass(String sClass)
	{
		List<GameObject> aFound = new ArrayList<>();
		try
		{
			Class<?> cClass = Class.forName(sClass);
			for (GameObject o : Engine.aObjects)
				if (cClass.isInstance(o))
					aFound.add(o);
		}
		catch (ClassNotFoundException e)
		{
		}
		return aFound.toArray(new GameObject[0]);
	}

	static GameObject[] GetObjectsOfClass(String sClass)
	{
		List<GameObject> aFound = new ArrayList<>();
		for (GameObject o : Engine.aObjects)
			if (o.getClass().getName().equals(sClass))
				aFound.add(o);
		return aFound.toArray(new GameObject[0]);
	}

	static GameObject[] GetObjectsFromClassModule(String sClass, Module cModule)
	{
		List<GameObject> aFound = new ArrayList<>();
		for (GameObject o : GetObjectsFromClass(sClass))
			if (GetModule(o) == cModule)
				aFound.add(o);
		return aFound.toArray(new GameObject[0]);
	}

	static GameObject GetObjectByName(String sName)
	{
		for (GameObject o : Engine.aObjects)
			if (Engine.Data(o).sName.equals(sName))
				return o;
		return null;
	}

	static GameObject[] GetObjectsByName(GameObject cSelf, String sName)
	{
		List<GameObject> aFound = new ArrayList<>();
		for (GameObject o : Engine.aObjects)
			if (Engine.Data(o).sName.equals(sName))
				aFound.add(o);
		return aFound.toArray(new GameObject[0]);
	}

	static GameObject GetObjectByID(Module cSelf, int nId)
	{
		for (GameObject o : Engine.aObjects)
			if (Engine.Data(o).nId == nId)
				return o;
		return null;
	}

	// ---- timers
	static void CallMethodIn(GameObject cSelf, String sMethod, float fDelay) { Engine.AddTimer(cSelf, sMethod, fDelay, 0, -1); }
	static void CallMethodInMinMax(GameObject cSelf, String sMethod, float fMin, float fMax) { Engine.AddTimer(cSelf, sMethod, fMin + (float) Math.random() * (fMax - fMin), 0, -1); }
	static void CallMethodEvery(GameObject cSelf, String sMethod, float fPeriod) { Engine.AddTimer(cSelf, sMethod, fPeriod, fPeriod, fPeriod); }
	static void CallMethodEvery(GameObject cSelf, String sMethod, float fDelay, float fPeriod) { Engine.AddTimer(cSelf, sMethod, fDelay, fPeriod, fPeriod); }
	static void CallMethodEveryMinMax(GameObject cSelf, String sMethod, float fMin, float fMax) { Engine.AddTimer(cSelf, sMethod, fMin, fMin, fMax); }
	static void CallMethodEveryMinMax(GameObject cSelf, String sMethod, float fMin, float fMax, float fInterval) { Engine.AddTimer(cSelf, sMethod, fMin, fMin, fMax); }
	static void DisableCallMethod(GameObject cSelf, String sMethod) { Engine.aTimers.removeIf(t -> t.cTarget == cSelf && t.sMethod.equals(sMethod)); }
	static void DisableCallMethods(GameObject cSelf) { Engine.aTimers.removeIf(t -> t.cTarget == cSelf); }

	// ---- time
	static float GetTime(GameObject cSelf) { return Engine.TimeOf(cSelf); }
	static float GetAbsoluteTime() { return Engine.fAbsoluteTime; }
	static float GetLastFrameTime() { return Engine._TICK * 1000; }
	static float GetLastSimTime() { return Engine._TICK * 1000; }

	// ---- modules
	static void Activate(Module cSelf) { Engine.Activate(cSelf, true); }
	static void Deactivate(Module cSelf) { Engine.Activate(cSelf, false); }
	static void TimerStop(Module cSelf) { Engine.Data(cSelf).bTimerStopped = true; }
	static void TimerStart(Module cSelf) { Engine.Data(cSelf).bTimerStopped = false; }
	static void TimerSetSpeedUp(Module cSelf, float fSpeed) { Engine.Data(cSelf).fSpeedUp = fSpeed; }
	// game time as a whole (the screenshot mode of Game): stopped, started, and the state it starts in
	static void TimersStop(Game cSelf) { Engine.bTimersStopped = true; }
	static void TimersStart(Game cSelf) { Engine.bTimersStopped = false; }
	static void TimersDefaultFrozen(Game cSelf, boolean bFrozen) { Engine.bTimersStopped = bFrozen; }
	static void AddControlObject(Module cSelf, ControlObject cObject) { Engine.Data(cObject).cModule = cSelf; }

	// ---- game
	static void ExitGame() { Engine.bExit = true; }
	static int GetScreenWidth() { return nScreenWidth; }
	static int GetScreenHeight() { return nScreenHeight; }
	static void SetResolution(GameObject cSelf, int nWidth, int nHeight) { nScreenWidth = nWidth; nScreenHeight = nHeight; }

	// the engine's own video settings (GameSerializeSettings.Save): the resolution, kept in video.cfg in the working
	// directory and read back at the start (GetResFromEngine)
	static final String _VIDEO_FILE = "video.cfg";
	static void SaveVideoSettings(GameObject cSelf, String sFile)
	{
		try
		{
			Files.write(new File(_VIDEO_FILE).toPath(), (nScreenWidth + " " + nScreenHeight + "\n").getBytes());
		}
		catch (Exception e)
		{
			System.out.println("SaveVideoSettings: " + e);
		}
	}
	static
	{
		try
		{
			String[] a = new String(Files.readAllBytes(new File(_VIDEO_FILE).toPath())).trim().split("\\s+");
			nScreenWidth = Integer.parseInt(a[0]);
			nScreenHeight = Integer.parseInt(a[1]);
		}
		catch (Exception e)
		{
		}
	}
	static void RegisterKeyRequest(GameObject cSelf) { Engine.Data(cSelf).bKeyRequest = true; }
	static void UnregisterKeyRequest(GameObject cSelf) { Engine.Data(cSelf).bKeyRequest = false; }
	static int GetKeyState(GameObject cSelf, int nKey) { return EngineUI.aKeysDown.contains(nKey) ? 1 : 0; }
	static void RegisterMouseAxisRequest(GameObject cSelf) { Engine.Data(cSelf).bMouseAxisRequest = true; }
	static void UnregisterMouseAxisRequest(GameObject cSelf) { Engine.Data(cSelf).bMouseAxisRequest = false; }
	static void RegisterJoyAxisRequest(GameObject cSelf) { Engine.Data(cSelf).bJoyAxisRequest = true; }
	static void UnregisterJoyAxisRequest(GameObject cSelf) { Engine.Data(cSelf).bJoyAxisRequest = false; }
	static void RegisterJoyButtonRequest(GameObject cSelf) { Engine.Data(cSelf).bJoyButtonRequest = true; }
	static void UnregisterJoyButtonRequest(GameObject cSelf) { Engine.Data(cSelf).bJoyButtonRequest = false; }
	// one joystick is attached (the controls screen offers it), moved and pressed by the input lines joy... (EngineUI)
	static int GetJoysticksCount(GameObject cSelf) { return 1; }

	// ---- logging
	static void Log(String sText) { System.out.print(sText); }
	static void LogLine(String sText) { System.out.println(sText); }
	static void LogD(String sText) { System.out.print(sText); }
	static void LogDL(String sText) { System.out.println(sText); }
	static void CrashLog(String sText) { System.out.println(sText); }
	// the renderer's recording of the view to an AVI file (Game: F11 with ssrec): only logged
	static void StartAVIRecording(GameObject cSelf) { System.out.println("AVI recording started"); }
	static void StopAVIRecording(GameObject cSelf) { System.out.println("AVI recording stopped"); }

	// ---- sound: nothing is heard; a wave lasts a few seconds of game time
	static float WaveDuration(String sName) { return 3.0f; }
	static int PlayWave(GameObject cSelf, String sName)
	{
		int nId = nNextWave++;
		mWaveEnds.put(nId, Engine.fAbsoluteTime + WaveDuration(sName));
		return nId;
	}
	static float GetWaveDuration(GameObject cSelf, int nId) { return WaveDuration(null); }
	static float GetWaveDuration(GameObject cSelf, String sName) { return WaveDuration(sName); }
	static boolean IsPlayingWave(GameObject cSelf, int nId) { return mWaveEnds.getOrDefault(nId, 0f) > Engine.fAbsoluteTime; }
	static void StopWave(GameObject cSelf, int nId) { mWaveEnds.remove(nId); }

	// ---- files: paths mix \ and / and letter case
	static File FindFile(String sPath)
	{
		File cFile = new File(".");
		for (String sPart : sPath.replace('\\', '/').split("/"))
		{
			if (sPart.isEmpty() || sPart.equals("."))
				continue;
			File cExact = new File(cFile, sPart);
			if (!cExact.exists() && cFile.list() != null)
				for (String sName : cFile.list())
					if (sName.equalsIgnoreCase(sPart))
						cExact = new File(cFile, sName);
			cFile = cExact;
		}
		return cFile;
	}

	// ---- the text table
	static boolean FromFile(String sFile)
	{
		for (ParseKeyword k = ParseFile(sFile); k != null; k = k.GetNext())
			if (k.Equals("Text"))
				mTexts.put(k.GetSParam(0), k.GetSParam(1));
		return !mTexts.isEmpty();
	}

	static String Get(String sKey)
	{
		if (sKey == null)
			return "";
		String sBare = sKey.length() > 1 && sKey.startsWith("&") && sKey.endsWith("&") ? sKey.substring(1, sKey.length() - 1) : sKey;
		return mTexts.getOrDefault(sBare, sKey);
	}

	// ---- the .scr parser
	static class Node
	{
		String sName;
		List<String> aParams = new ArrayList<>();
		ParseKeyword cChild, cNext;
	}

	static final Map<ParseKeyword, Node> mNodes = new IdentityHashMap<>();

	static ParseKeyword ParseFile(String sFile)
	{
		File cFile = FindFile(sFile);
		if (!cFile.isFile())
			return null;
		try
		{
			String s = new String(Files.readAllBytes(cFile.toPath()), "UTF-8");
			int[] aPos = { 0 };
			return ParseList(s, aPos);
		}
		catch (Exception e)
		{
			System.out.println("ParseFile " + sFile + ": " + e);
			return null;
		}
	}

	static String Token(String s, int[] aPos)
	{
		int i = aPos[0];
		while (i < s.length())
		{
			if (Character.isWhitespace(s.charAt(i)) || s.charAt(i) == ',' || s.charAt(i) == ';')
				++i;
			else if (s.startsWith("//", i))
				while (i < s.length() && s.charAt(i) != '\n')
					++i;
			else if (s.startsWith("/*", i))
				i = s.indexOf("*/", i) < 0 ? s.length() : s.indexOf("*/", i) + 2;
			else
				break;
		}
		aPos[0] = i;
		if (i >= s.length())
			return null;
		char c = s.charAt(i);
		if ("(){}".indexOf(c) >= 0)
		{
			aPos[0] = i + 1;
			return String.valueOf(c);
		}
		if (c == '"')
		{
			int nEnd = s.indexOf('"', i + 1);
			aPos[0] = nEnd + 1;
			return s.substring(i, nEnd + 1);
		}
		int j = i;
		while (j < s.length() && !Character.isWhitespace(s.charAt(j)) && "(){},;\"".indexOf(s.charAt(j)) < 0)
			++j;
		aPos[0] = j;
		return s.substring(i, j);
	}

	static String Peek(String s, int[] aPos)
	{
		int nSave = aPos[0];
		String sToken = Token(s, aPos);
		aPos[0] = nSave;
		return sToken;
	}

	static ParseKeyword ParseList(String s, int[] aPos)
	{
		ParseKeyword cFirst = null, cLast = null;
		String sToken;
		while ((sToken = Peek(s, aPos)) != null && !sToken.equals("}"))
		{
			Token(s, aPos);
			ParseKeyword k = new ParseKeyword();
			Node n = new Node();
			n.sName = sToken;
			mNodes.put(k, n);
			if ("(".equals(Peek(s, aPos)))
			{
				Token(s, aPos);
				String sParam;
				while ((sParam = Token(s, aPos)) != null && !sParam.equals(")"))
					n.aParams.add(sParam);
			}
			if ("{".equals(Peek(s, aPos)))
			{
				Token(s, aPos);
				n.cChild = ParseList(s, aPos);
				Token(s, aPos);
			}
			if (cLast == null)
				cFirst = k;
			else
				mNodes.get(cLast).cNext = k;
			cLast = k;
		}
		return cFirst;
	}

	static String GetSParam(ParseKeyword cSelf, int n)
	{
		List<String> a = mNodes.get(cSelf).aParams;
		if (n < 0 || n >= a.size())
			return null;
		String s = a.get(n);
		return s.startsWith("\"") ? s.substring(1, s.length() - 1) : s;
	}

	static String GetSParamLocalized(ParseKeyword cSelf, int n) { return GetSParam(cSelf, n) == null ? null : Get(GetSParam(cSelf, n)); }

	static float GetFParam(ParseKeyword cSelf, int n)
	{
		try
		{
			return Float.parseFloat(GetSParam(cSelf, n));
		}
		catch (Exception e)
		{
			return 0;
		}
	}

	static int GetIParam(ParseKeyword cSelf, int n) { return (int) GetFParam(cSelf, n); }
	static boolean Equals(ParseKeyword cSelf, String sName) { return mNodes.get(cSelf).sName.equalsIgnoreCase(sName); }
	static String GetName(ParseKeyword cSelf) { return mNodes.get(cSelf).sName; }
	static ParseKeyword GetChild(ParseKeyword cSelf) { return mNodes.get(cSelf).cChild; }
	static ParseKeyword GetNext(ParseKeyword cSelf) { return mNodes.get(cSelf).cNext; }
}
