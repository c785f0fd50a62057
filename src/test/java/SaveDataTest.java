/*
 * Tests saving and loading within the test process, without starting the program. A profile with
 * changed keys is written by CoreLogic.Save to a temporary file and read back by Load into a new
 * CoreLogic, and a hand-built byte stream is parsed by LineLoader.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import org.junit.jupiter.api.Test;

class SaveDataTest
{
	@Test
	void ProfileWithChangedKeysIsReadBackEqual() throws Exception
	{
		CoreLogic cLogic = new CoreLogic();
		PlayerSave cPlayer = new PlayerSave();
		cPlayer.SetDefault();
		cPlayer.m_Name = "Ann";
		// Values are changed from the defaults so the read-back comparison shows they were stored
		// rather than reset by SetDefault.
		cPlayer.m_Kb0.m_Keys[4] = 57;
		cPlayer.m_Kb1.m_Device = 1;
		cPlayer.m_Kb1.m_JoyNumber = 1;
		cPlayer.m_Kb1.m_Keys[5] = 2003;
		cLogic.m_Players.addElement(cPlayer);
		File cFile = File.createTempFile("settings", ".dat");
		Stream s = new Stream(cFile.getPath());
		assertTrue(s.OpenStream(Stream._SAVE_STREAM));
		cLogic.Save(s);
		s.Close();

		CoreLogic cRead = new CoreLogic();
		s = new Stream(cFile.getPath());
		assertTrue(s.OpenStream(Stream._LOAD_STREAM));
		assertTrue(cRead.Load(s));
		PlayerSave cBack = (PlayerSave) cRead.m_Players.elementAt(0);
		assertEquals("Ann", cBack.m_Name);
		assertArrayEquals(cPlayer.m_Kb0.m_Keys, cBack.m_Kb0.m_Keys);
		assertArrayEquals(cPlayer.m_Kb1.m_Keys, cBack.m_Kb1.m_Keys);
		assertEquals(1, cBack.m_Kb1.m_Device);
		assertEquals(1, cBack.m_Kb1.m_JoyNumber);
		// Device 1 with joystick number 1 must turn the stored shot key back into the joystick
		// button text JOY1 B4.
		assertEquals("JOY1 B4", KbSettings.GetKeyString(cBack.m_Kb1.GetShot()));
		assertNotEquals(cBack.m_Kb0.GetUp(), new KbSettings(1).GetUp());
	}

	@Test
	void LevelChunkIsReadByLineLoader() throws Exception
	{
		ByteArrayOutputStream cBytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(cBytes);
		// Two ints and then the floats 0 to 17 are written big-endian as DataOutputStream does.
		out.writeInt(0);
		out.writeInt(2);
		for (int i = 0; i < 18; ++i)
			out.writeFloat(i);
		LineLoader cLoader = new LineLoader();
		cLoader.Load(new MapInputStream(new ByteArrayInputStream(cBytes.toByteArray())));
		assertEquals(3, cLoader.GetLinesCount());
		assertEquals(2, cLoader.GetLine(1).GetPointsCount());
		assertEquals(9.0f, cLoader.GetLine(1).GetPoint(1).vPos.fX);
		assertEquals(16.0f, cLoader.GetLine(2).GetPoint(1).vPos.fY);
	}
}
