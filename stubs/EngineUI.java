import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Stands in for the game engine: sprites (position, size, visibility, tree, z-order, input flags, text),
// the routing of keyboard and mouse input, and the input lines of the stand-in's console.
public class EngineUI
{
	static final List<Sprite> aTop = new ArrayList<>();		// top-level sprites, lowest first
	static final Set<Integer> aKeysDown = new HashSet<>();
	static Sprite cCapture = null;
	static Sprite cUnderMouse = null;
	static float fMouseX = 400, fMouseY = 300;
	static int nNextTexture = 1;
	static final Map<Integer, String> mTextures = new HashMap<>();		// the file of each texture id

	static EngineData D(Sprite s) { return Engine.Data(s); }

	static void Remove(Sprite s)
	{
		DetachFromParent(s);
		aTop.remove(s);
		if (cCapture == s)
			cCapture = null;
	}

	// ---- the sprite natives
	static void Show(Sprite s) { D(s).bVisible = true; }
	static void Hide(Sprite s) { D(s).bVisible = false; }
	static boolean IsVisible(Sprite s) { return D(s).bVisible; }
	// a module draws its own sprites (Module.ShowSprites): those of a deactivated module are not drawn (the menu's
	// loading screen stays shown under a match; MenuOn(0) leaves the main menu shown under the first level)
	static boolean IsActuallyVisible(Sprite s)
	{
		for (Sprite c = s; c != null; c = D(c).cParent)
			if (!D(c).bVisible || D(c).bDeleted || D(c).cModule != null && (!Engine.Data(D(c).cModule).bActive || !Engine.Data(D(c).cModule).bShowSprites))
				return false;
		return aTop.contains(Root(s));
	}
	static void ShowSprites(Module m, boolean bShow) { Engine.Data(m).bShowSprites = bShow; }
	static Sprite Root(Sprite s)
	{
		while (D(s).cParent != null)
			s = D(s).cParent;
		return s;
	}
	static void AddChild(Sprite s, Sprite cChild)
	{
		DetachFromParent(cChild);
		aTop.remove(cChild);
		D(cChild).cParent = s;
		D(s).aChildren.add(cChild);
	}
	static void DetachFromParent(Sprite s)
	{
		Sprite cParent = D(s).cParent;
		if (cParent == null)
			return;
		D(cParent).aChildren.remove(s);
		D(s).cParent = null;
		aTop.add(s);
	}
	static void AddSprite(GameObject cSelf, Sprite s)
	{
		DetachFromParent(s);
		aTop.remove(s);
		aTop.add(s);
	}
	static void RemoveSprite(GameObject cSelf, Sprite s) { aTop.remove(s); }
	// the engine drew its sprites in one list (UIWindow.MoveTopWithChildren moves a window, then each child, to the
	// top): a sprite moved to the top is above all others, so its ancestors go to the top of theirs too (an opened
	// combo box list lies over the elements after the combo box)
	static void MoveTop(Sprite s)
	{
		for (Sprite c = s; c != null; c = D(c).cParent)
		{
			List<Sprite> aList = D(c).cParent == null ? aTop : D(D(c).cParent).aChildren;
			if (aList.remove(c))
				aList.add(c);
		}
	}
	static void SetPos(Sprite s, Vector v) { D(s).fX = v.fX; D(s).fY = v.fY; }
	static Vector GetPos(Sprite s) { return new Vector(D(s).fX, D(s).fY, 0); }
	static void SetRelativePos(Sprite s, Vector v)
	{
		Sprite p = D(s).cParent;
		D(s).fX = v.fX + (p == null ? 0 : D(p).fX);
		D(s).fY = v.fY + (p == null ? 0 : D(p).fY);
	}
	static void SetSize(Sprite s, Vector v) { D(s).fWidth = v.fX; D(s).fHeight = v.fY; }
	static Vector GetSize(Sprite s) { return new Vector(D(s).fWidth, D(s).fHeight, 0); }
	static void ProcessMouse(Sprite s, boolean b) { D(s).bMouse = b; }
	static void ProcessKb(Sprite s, boolean b) { D(s).bKb = b; }
	static void ProcessJoy(Sprite s, boolean b) { D(s).bJoy = b; }
	static boolean ProcessingMouse(Sprite s) { return D(s).bMouse; }
	static boolean ProcessingKb(Sprite s) { return D(s).bKb; }
	static boolean ProcessingJoy(Sprite s) { return D(s).bJoy; }
	static void CaptureMouse(Sprite s) { cCapture = s; }
	static void ClearCaptureMouse(Sprite s) { if (cCapture == s) cCapture = null; }
	static boolean CanProcessCapturedMouse(Sprite s) { return cCapture == null || cCapture == s; }
	static void DisplayText(Sprite s, String sText) { D(s).sText = sText == null ? "" : sText; }
	static Vector GetTextExtent(Sprite s, String sText) { return new Vector(8.0f * (sText == null ? 0 : sText.length()), 16.0f, 0); }
	static Vector GetTextPos(Sprite s) { return new Vector(D(s).fX, D(s).fY, 0); }
	static Vector GetMousePos(Sprite s) { return new Vector(fMouseX, fMouseY, 0); }
	static int GetMousePos(GameObject cSelf, int nAxis) { return (int) (nAxis == 0 ? fMouseX : fMouseY); }
	static int AddTexture(Sprite s, String sTexture) { mTextures.put(nNextTexture, sTexture); return nNextTexture++; }
	static int AddTexture(Sprite s, String sTexture, boolean b1, boolean b2) { return AddTexture(s, sTexture); }
	static int AddTexture(Sprite s, String sTexture, boolean b1, boolean b2, int n) { return AddTexture(s, sTexture); }
	static boolean SetTexture(Sprite s, int nTexture, Rect r) { D(s).nTexture = nTexture; return true; }
	static boolean HasTexture(Sprite s) { return D(s).nTexture != 0; }
	static void SetNoTexture(Sprite s) { D(s).nTexture = 0; }
	static boolean SetFont(Sprite s, String sFont) { return true; }
	static boolean SetBackground(Sprite s, String sName) { return true; }
	static void SetAlpha(Sprite s, float f) { D(s).fAlpha = f; }
	static float GetAlpha(Sprite s) { return D(s).fAlpha; }
	static void SetBackgroundAlpha(Sprite s, float f) { D(s).fBackgroundAlpha = f; }
	static float GetBackgroundAlpha(Sprite s) { return D(s).fBackgroundAlpha; }
	static int[] GetTextBreakings(Sprite s, String sText, float fWidth) { return new int[0]; }
	// no video here: a movie ends at once, on the next tick
	static void PlayAVI(Sprite s, String sFile, int nMode) { Engine.AddTimer(s, "OnMovieFinished", 0, 0, -1); }

	// ---- the UI re-entries
	static void CallOnUIButton(UIWindow w, UIButton b) { Engine.Invoke(Engine.FindMethod(w.getClass(), "OnUIButton", new Class[] { UIButton.class }), w, b); }
	static void CallOnUIButtonDoubleClick(UIWindow w, UIButton b) { Engine.Invoke(Engine.FindMethod(w.getClass(), "OnUIButtonDoubleClick", new Class[] { UIButton.class }), w, b); }
	static void CallOnUICommand(UIWindow w, UIWindow cWnd, int n) { Engine.Invoke(Engine.FindMethod(w.getClass(), "OnUICommand", new Class[] { UIWindow.class, int.class }), w, cWnd, n); }
	static void CallOnUINotify(UIWindow w, UIWindow cWnd, int n) { Engine.Invoke(Engine.FindMethod(w.getClass(), "OnUINotify", new Class[] { UIWindow.class, int.class }), w, cWnd, n); }
	static void CallOnButton(Window w, Button b) { Engine.Invoke(Engine.FindMethod(w.getClass(), "OnButton", new Class[] { Button.class }), w, b); }

	// ---- input routing
	static final Class<?>[] _KEY = { int.class, boolean.class, char.class };
	static final Class<?>[] _KB = { int.class, char.class };
	static final Class<?>[] _XY = { float.class, float.class };
	static final Class<?>[] _MOVE = { float.class, float.class, int.class };

	static void Key(int nKey, boolean bDown, char cAscii)
	{
		if (bDown)
			aKeysDown.add(nKey);
		else
			aKeysDown.remove(nKey);
		for (GameObject o : new ArrayList<>(Engine.aObjects))
			if (Engine.IsLive(o) && Engine.Data(o).bKeyRequest)
				Engine.Callback(o, "OnInputKey", _KEY, nKey, bDown, cAscii);
		for (Sprite s : Ordered())
			if (Engine.IsLive(s) && D(s).bKb && IsActuallyVisible(s))
				Engine.Callback(s, bDown ? "OnKeyPressed" : "OnKeyReleased", _KB, nKey, cAscii);
	}

	// joystick 0's button: to the objects that asked for its buttons and to the visible sprites that take the joystick
	static final Class<?>[] _JOY_BUTTON = { int.class, int.class, boolean.class };
	static void JoyButton(int nButton, boolean bDown)
	{
		for (GameObject o : new ArrayList<>(Engine.aObjects))
			if (Engine.IsLive(o) && (Engine.Data(o).bJoyButtonRequest || o instanceof Sprite && D((Sprite) o).bJoy && IsActuallyVisible((Sprite) o)))
				Engine.Callback(o, "OnInputJoyButton", _JOY_BUTTON, 0, nButton, bDown);
	}

	// joystick 0's axis at a position (-1 to 1), or the mouse moved along an axis (0 x, 1 y, 2 the wheel): to the
	// objects that asked for it
	static void Axis(boolean bJoy, int nAxis, float f)
	{
		for (GameObject o : new ArrayList<>(Engine.aObjects))
			if (Engine.IsLive(o) && bJoy && Engine.Data(o).bJoyAxisRequest)
				Engine.Callback(o, "OnInputJoyAxis", new Class[] { int.class, int.class, float.class }, 0, nAxis, f);
			else if (Engine.IsLive(o) && !bJoy && Engine.Data(o).bMouseAxisRequest)
				Engine.Callback(o, "OnInputMouseAxis", new Class[] { int.class, int.class }, nAxis, (int) f);
	}

	// every sprite in drawing order, lowest first
	static List<Sprite> Ordered()
	{
		List<Sprite> aAll = new ArrayList<>();
		for (Sprite s : new ArrayList<>(aTop))
			AddOrdered(s, aAll);
		return aAll;
	}

	static void AddOrdered(Sprite s, List<Sprite> aAll)
	{
		aAll.add(s);
		for (Sprite c : new ArrayList<>(D(s).aChildren))
			AddOrdered(c, aAll);
	}

	static boolean Within(Sprite s, Sprite cAncestor)
	{
		for (Sprite c = s; c != null; c = D(c).cParent)
			if (c == cAncestor)
				return true;
		return false;
	}

	static boolean Inside(Sprite s, float x, float y)
	{
		EngineData d = D(s);
		return x >= d.fX && y >= d.fY && x < d.fX + d.fWidth && y < d.fY + d.fHeight;
	}

	static Sprite HitTest(float x, float y)
	{
		List<Sprite> aAll = Ordered();
		for (int i = aAll.size() - 1; i >= 0; --i)
		{
			Sprite s = aAll.get(i);
			if (D(s).bMouse && !(s instanceof UICursor) && IsActuallyVisible(s) && Inside(s, x, y))
				return s;
		}
		return null;
	}

	static void Mouse(String sEvent, float x, float y)
	{
		fMouseX = x;
		fMouseY = y;
		for (GameObject o : new ArrayList<>(Engine.aObjects))
			if (o instanceof UICursor)
				Engine.Callback(o, "OnMouseMove", _MOVE, x, y, 0);
		Sprite cHit = HitTest(x, y);
		if (cHit != cUnderMouse)
		{
			if (cUnderMouse != null && Engine.IsLive(cUnderMouse))
				Engine.Callback(cUnderMouse, "OnMouseLeave", _XY, x, y);
			cUnderMouse = cHit;
			if (cHit != null)
				Engine.Callback(cHit, "OnMouseEnter", _XY, x, y);
		}
		Class<?>[] aTypes = sEvent.equals("OnMouseMove") ? _MOVE : _XY;
		Object[] aArgs = sEvent.equals("OnMouseMove") ? new Object[] { x, y, 0 } : new Object[] { x, y };
		// a sprite that holds the capture gets the Out variant of what happens outside itself and its children
		if (cCapture != null && Engine.IsLive(cCapture) && (cHit == null || !Within(cHit, cCapture)))
			Engine.Callback(cCapture, sEvent + "Out", aTypes, aArgs);
		else if (cHit != null)
			Engine.Callback(cHit, sEvent, aTypes, aArgs);
	}

	static void Click(float x, float y)
	{
		Mouse("OnMouseMove", x, y);
		Engine.Tick();
		Mouse("OnLBDown", x, y);
		Engine.Tick();
		Mouse("OnLBUp", x, y);
		Engine.Tick();
	}

	// the topmost actually-visible element with that id; a path ID_A/ID_B is an ID_B within ID_A, and a part in
	// quotes ("640 x 480") is an element showing that text
	static UIWindow FindElement(String sId)
	{
		UIWindow cFound = null;
		for (String sPart : sId.split("/"))
		{
			UIWindow cWithin = cFound;
			cFound = null;
			boolean bText = sPart.length() > 1 && sPart.startsWith("\"") && sPart.endsWith("\"");
			List<Sprite> aAll = Ordered();
			for (int i = aAll.size() - 1; i >= 0 && cFound == null; --i)
				if (aAll.get(i) instanceof UIWindow && IsActuallyVisible(aAll.get(i)) && (cWithin == null || aAll.get(i) != cWithin && Within(aAll.get(i), cWithin))
					&& (bText ? D(aAll.get(i)).sText.equals(sPart.substring(1, sPart.length() - 1)) : sPart.equals(((UIWindow) aAll.get(i)).m_sId)))
					cFound = (UIWindow) aAll.get(i);
			if (cFound == null)
				return null;
		}
		return cFound;
	}

	static void PrintScreen()
	{
		for (Sprite s : Ordered())
			if (s instanceof UIWindow && IsActuallyVisible(s) && !(s instanceof UICursor))
			{
				UIWindow w = (UIWindow) s;
				int nDepth = 0;
				for (Sprite p = D(s).cParent; p != null; p = D(p).cParent)
					++nDepth;
				System.out.println("  ".repeat(nDepth) + w.m_sId + " " + w.getClass().getName() + (D(s).sText.isEmpty() ? "" : " \"" + D(s).sText + "\""));
			}
	}

	// an element (an id or path as for click) and the visible elements within it: position, size and the texture shown
	static void Look(String sId)
	{
		UIWindow w = FindElement(sId);
		if (w == null)
		{
			System.out.println("> no visible element " + sId);
			return;
		}
		for (Sprite s : Ordered())
			if (s instanceof UIWindow && Within(s, w) && IsActuallyVisible(s))
			{
				EngineData d = D(s);
				System.out.println(((UIWindow) s).m_sId + " " + s.getClass().getName() + (d.sText.isEmpty() ? "" : " \"" + d.sText + "\"")
					+ String.format(" at %.0f %.0f size %.0f %.0f", d.fX, d.fY, d.fWidth, d.fHeight)
					+ (d.nTexture == 0 ? "" : " texture " + mTextures.get(d.nTexture)));
			}
	}

	// the left button pressed at one point, the mouse moved to another while held, and released there
	static void Drag(float x1, float y1, float x2, float y2)
	{
		Mouse("OnMouseMove", x1, y1);
		Engine.Tick();
		Mouse("OnLBDown", x1, y1);
		Engine.Tick();
		for (int i = 1; i <= 4; ++i)
		{
			Mouse("OnMouseMove", x1 + (x2 - x1) * i / 4, y1 + (y2 - y1) * i / 4);
			Engine.Tick();
		}
		Mouse("OnLBUp", x2, y2);
		Engine.Tick();
	}

	static final String _LETTERS = "1234567890-=\b\tqwertyuiop[]\n\0asdfghjkl;'`\0\\zxcvbnm,./";

	// a character's DirectInput scan code (2 = '1' ... 53 = '/'), 57 for space
	static int KeyOf(char c)
	{
		if (c == ' ')
			return 57;
		int i = _LETTERS.indexOf(Character.toLowerCase(c));
		return i < 0 ? 0 : i + 2;
	}

	// the engine's console: a method of the game's Cheat object with its arguments, and its answer
	static void Console(String sLine)
	{
		String[] a = sLine.split("\\s+");
		String[] aTypes = Debug.GetMethodParameters(Cheat.class, a[0], a.length - 1);
		if (aTypes == null)
		{
			System.out.println("> no such command " + a[0]);
			return;
		}
		Class<?>[] aClasses = new Class[a.length - 1];
		Object[] aArgs = new Object[a.length - 1];
		for (int i = 1; i < a.length; ++i)
		{
			boolean bInt = aTypes[i - 1].equals("int"), bFloat = aTypes[i - 1].equals("float"), bBool = aTypes[i - 1].equals("boolean");
			aClasses[i - 1] = bInt ? int.class : bFloat ? float.class : bBool ? boolean.class : String.class;
			try
			{
				aArgs[i - 1] = bInt ? (Object) Integer.parseInt(a[i]) : bFloat ? (Object) Float.parseFloat(a[i]) : bBool ? (Object) Boolean.parseBoolean(a[i]) : a[i];
			}
			catch (NumberFormatException e)
			{
				System.out.println("> " + a[i] + " is not " + aTypes[i - 1]);
				return;
			}
		}
		java.lang.reflect.Method m = Engine.FindMethod(Cheat.class, a[0], aClasses);
		if (m == null)
		{
			System.out.println("> no such command " + a[0]);
			return;
		}
		Object cAnswer = Engine.Invoke(m, ((SoccerGame) Engine.cGame).m_cCheat, aArgs);
		System.out.println("> " + (cAnswer == null ? "" : cAnswer));
	}

	// one input line of the stand-in's console
	static void Command(String sLine)
	{
		String[] a = sLine.split("\\s+", 2);
		String sArg = a.length > 1 ? a[1] : "";
		switch (a[0])
		{
			case "key":
				Key(Integer.parseInt(sArg), true, (char) 0);
				Engine.Tick();
				Key(Integer.parseInt(sArg), false, (char) 0);
				Engine.Tick();
				break;
			case "down":
				Key(Integer.parseInt(sArg), true, (char) 0);
				Engine.Tick();
				break;
			case "up":
				Key(Integer.parseInt(sArg), false, (char) 0);
				Engine.Tick();
				break;
			case "type":
				for (char c : sArg.toCharArray())
				{
					boolean bShift = Character.isUpperCase(c);
					if (bShift)
						Key(42, true, (char) 0);
					Key(KeyOf(c), true, c);
					Key(KeyOf(c), false, c);
					if (bShift)
						Key(42, false, (char) 0);
					Engine.Tick();
				}
				break;
			case "click":
				String[] aXY = sArg.split("\\s+");
				if (aXY.length == 2 && aXY[0].matches("[0-9.]+"))
					Click(Float.parseFloat(aXY[0]), Float.parseFloat(aXY[1]));
				else
				{
					UIWindow w = FindElement(sArg);
					if (w == null)
						System.out.println("> no visible element " + sArg);
					else
						Click(D(w).fX + D(w).fWidth / 2, D(w).fY + D(w).fHeight / 2);
				}
				break;
			case "joy":
				JoyButton(Integer.parseInt(sArg), true);
				Engine.Tick();
				JoyButton(Integer.parseInt(sArg), false);
				Engine.Tick();
				break;
			case "joydown":
			case "joyup":
				JoyButton(Integer.parseInt(sArg), a[0].equals("joydown"));
				Engine.Tick();
				break;
			case "joyaxis":
			case "mouseaxis":
				String[] aAxis = sArg.split("\\s+");
				Axis(a[0].equals("joyaxis"), Integer.parseInt(aAxis[0]), Float.parseFloat(aAxis[1]));
				Engine.Tick();
				break;
			case "wait":
				Engine.RunFor(Float.parseFloat(sArg));
				break;
			case "screen":
				PrintScreen();
				break;
			case "look":
				Look(sArg);
				break;
			case "drag":
				String[] aDrag = sArg.split("\\s+");
				Drag(Float.parseFloat(aDrag[0]), Float.parseFloat(aDrag[1]), Float.parseFloat(aDrag[2]), Float.parseFloat(aDrag[3]));
				break;
			case "console":
				Console(sArg);
				break;
			case "complete":
				System.out.println("> " + String.join(" ", Debug.CompleteMethodMember(Cheat.class, sArg)));
				break;
			case "quit":
				Engine.bExit = true;
				break;
			case "":
				break;
			default:
				System.out.println("> unknown input: " + sLine);
		}
	}
}
