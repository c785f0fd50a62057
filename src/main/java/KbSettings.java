import java.io.IOException;

// The controls of one player: the device and the eight keys (up, down, left, right, pass, shot, head, super).
// A key is a DirectInput scan code, -1 when unassigned, or a joystick button coded (1 + joystick) * 1000 + button.
public class KbSettings
{
	static final int _KEYS_NUM = 8;

	static final int[][] _DEFAULT_KEYS = {
		{ 200, 208, 203, 205, 31, 32, 30, 33 },		// arrows; S, D, A, F
		{ 72, 80, 75, 77, 37, 38, 36, 35 }			// numpad 8, 2, 4, 6; K, L, J, H
	};

	int[]	m_Keys = new int[_KEYS_NUM];
	int		m_Device = 0;		// 0 keyboard, 1 joystick
	int		m_JoyNumber = 0;

	KbSettings(int nSet)
	{
		System.arraycopy(_DEFAULT_KEYS[nSet], 0, m_Keys, 0, _KEYS_NUM);
	}

	int GetUp()		{ return m_Keys[0]; }
	int GetDown()	{ return m_Keys[1]; }
	int GetLeft()	{ return m_Keys[2]; }
	int GetRight()	{ return m_Keys[3]; }
	int GetPass()	{ return m_Keys[4]; }
	int GetShot()	{ return m_Keys[5]; }
	int GetHead()	{ return m_Keys[6]; }
	int GetSuper()	{ return m_Keys[7]; }

	static String GetKeyString(int nKey)
	{
		if (nKey < 0)
			return "";
		if (nKey >= 1000)
			return "JOY" + (nKey / 1000 - 1) + " B" + (nKey % 1000 + 1);
		return new EKey().GetName(nKey);
	}

	static String GetDeviceName(int nDevice)
	{
		return nDevice == 0 ? "Keyboard" : "Joystick";
	}

	void Save(Stream s) throws IOException
	{
		s.WriteMarker(5000);
		s.out.writeInt(m_Device);
		s.out.writeInt(m_JoyNumber);
		for (int i = 0; i < _KEYS_NUM; ++i)
			s.out.writeInt(m_Keys[i]);
		s.WriteMarker(5100);
	}

	boolean Load(Stream s) throws IOException
	{
		if (!s.ReadMarker(5000))
			return false;
		m_Device = s.in.readInt();
		m_JoyNumber = s.in.readInt();
		for (int i = 0; i < _KEYS_NUM; ++i)
			m_Keys[i] = s.in.readInt();
		return s.ReadMarker(5100);
	}
}
