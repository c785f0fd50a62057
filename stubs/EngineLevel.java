import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

// Stands in for the game engine's map loader (LoadModule). The .map scenes are the engine's and cannot be had, so every
// map name gives the same blank placeholder level: the module Test1 and the objects the scripts look up instead of
// creating them, on a flat pitch, plus the pitch-line chunks handed to OnLoadChunk through a MapInputStream.
// The pitch lies along Z (left gate at Z = 0, team 0 attacks +Z), its width along X; the bottom-left corner is (0, 0, 0).
public class EngineLevel
{
	static final float _WIDTH = 2400, _LENGTH = 4000;		// the pitch: X across, Z along
	static final float _GATE_WIDTH = 600, _GATE_HEIGHT = 220, _GATE_DEPTH = 150;
	static final float _BALL_RADIUS = 16;
	static final String _MODULE = "Test1";
	static final int CHK_LINES = 10030, CHK_LINES_BOOLS = 10031, CHK_LINES_LAYERS = 10032;

	// a team's places across (X, fraction of the width) and along (Z, fraction of its own half from its own goal line)
	static final float[][] _PLACES = {
		{ 0.50f, 0.06f },	// 0 goalkeeper
		{ 0.28f, 0.40f },	// 1 defender
		{ 0.72f, 0.40f },	// 2 defender
		{ 0.15f, 0.70f },	// 3 attacker (wing)
		{ 0.85f, 0.70f },	// 4 attacker (wing)
		{ 0.38f, 0.90f },	// 5 attacker
		{ 0.62f, 0.90f },	// 6 attacker
	};

	static GameObject LoadModule(GameObject cSelf, String sMapName) throws Exception
	{
		Module cModule = (Module) Engine.Create(_MODULE, cSelf, false);
		Progress(0.0f);
		Engine.Init(cModule);
		Progress(0.2f);

		Place(cModule, "Ball", new Vector(_WIDTH / 2, _BALL_RADIUS + 1, _LENGTH / 2), 1,
			new Vector(-_BALL_RADIUS, -_BALL_RADIUS, -_BALL_RADIUS), new Vector(_BALL_RADIUS, _BALL_RADIUS, _BALL_RADIUS));
		Place(cModule, "FieldCenter", new Vector(_WIDTH / 2, 0, _LENGTH / 2), 1, null, null);
		Place(cModule, "FieldCorner", new Vector(0, 0, 0), 1, null, null);
		Place(cModule, "FieldCorner", new Vector(_WIDTH, 0, 0), 1, null, null);
		Place(cModule, "FieldCorner", new Vector(0, 0, _LENGTH), 1, null, null);
		Place(cModule, "FieldCorner", new Vector(_WIDTH, 0, _LENGTH), 1, null, null);
		// a gate stands on its goal line facing the pitch; its box reaches back behind the line (the net), open at the mouth
		Vector vGateMin = new Vector(-_GATE_WIDTH / 2, 0, -_GATE_DEPTH), vGateMax = new Vector(_GATE_WIDTH / 2, _GATE_HEIGHT, 0);
		EngineWorld.B(Place(cModule, "FieldGate", new Vector(_WIDTH / 2, 0, 0), 1, vGateMin, vGateMax)).bOpenFront = true;
		EngineWorld.B(Place(cModule, "FieldGate", new Vector(_WIDTH / 2, 0, _LENGTH), -1, vGateMin, vGateMax)).bOpenFront = true;
		Place(cModule, "TeamOrderCenter", new Vector(_WIDTH / 2, 0, _LENGTH / 4), 1, null, null);
		Place(cModule, "TeamOrderCenter", new Vector(_WIDTH / 2, 0, _LENGTH * 3 / 4), -1, null, null);
		Progress(0.5f);

		for (int nTeam = 0; nTeam < 2; ++nTeam)
			for (int n = 0; n < _PLACES.length; ++n)
			{
				float fX = _WIDTH * _PLACES[n][0];
				float fAlong = _LENGTH / 2 * _PLACES[n][1];
				float fZ = nTeam == 0 ? fAlong : _LENGTH - fAlong;
				SpawnPoint cPoint = (SpawnPoint) Place(cModule, nTeam == 0 ? "SpawnPointLeft" : "SpawnPointRight",
					new Vector(fX, 0, fZ), nTeam == 0 ? 1 : -1, null, null, false);
				cPoint.nNumber = n;
				cPoint.sFootballerType = n == 0 ? "GOALKEEPER" : n <= 2 ? "DEFENDER" : "ATTACKER";
				cPoint.aPatrolPath = PatrolPath(nTeam, fX, n == 0);
				Engine.Init(cPoint);
			}
		// the referee's places: normal (by the side line), start (centre circle), presentation
		for (int n = 0; n < 3; ++n)
		{
			Vector vPos = n == 0 ? new Vector(_WIDTH * 0.9f, 0, _LENGTH / 2) : n == 1 ? new Vector(_WIDTH / 2 + 150, 0, _LENGTH / 2)
				: new Vector(_WIDTH / 2, 0, _LENGTH / 2 - 300);
			SpawnPoint cPoint = (SpawnPoint) Place(cModule, "SpawnPoint", vPos, 1, null, null, false);
			cPoint.bReferee = true;
			cPoint.bStart = n == 1;
			cPoint.bPresentation = n == 2;
			cPoint.sFootballerType = "REFEREE";
			cPoint.aPatrolPath = PatrolPath(1, vPos.fX, false);	// the referee has no team: his zones are read as team 1's
			Engine.Init(cPoint);
		}
		Progress(0.8f);

		Chunk(cModule, CHK_LINES, LinesChunk());
		Chunk(cModule, CHK_LINES_BOOLS, BoolsChunk());
		Chunk(cModule, CHK_LINES_LAYERS, Data(0));
		Progress(1.0f);
		return cModule;
	}

	static void Progress(float f)
	{
		if (Engine.cGame != null)
			Engine.Callback(Engine.cGame, "OnLoadingProgress", new Class[] { float.class }, f);
	}

	static GameObject Place(Module cModule, String sClass, Vector vPos, int nFacing, Vector vMin, Vector vMax) throws Exception
	{
		return Place(cModule, sClass, vPos, nFacing, vMin, vMax, true);
	}

	// an object of the level: made, placed and sized the way the map gave it, then its OnCreate
	static GameObject Place(Module cModule, String sClass, Vector vPos, int nFacing, Vector vMin, Vector vMax, boolean bInit) throws Exception
	{
		GameObject cObject = Engine.Create(sClass, cModule, false);
		EngineWorld.Body b = EngineWorld.B(cObject);
		b.vPos = new Vector(vPos.fX, vPos.fY, vPos.fZ);
		b.vFwd = new Vector(0, 0, nFacing);
		if (vMin != null)
		{
			b.vMin = EngineWorld.Copy(vMin);
			b.vMax = EngineWorld.Copy(vMax);
		}
		else
		{
			b.vMin = new Vector(0, 0, 0);		// a marker: a point on the pitch
			b.vMax = new Vector(0, 0, 0);
		}
		if (bInit)
			Engine.Init(cObject);
		return cObject;
	}

	// four nodes along the pitch from the team's own goal: goal area, defence line, attack line, opposite goal area
	static PatrolNode[] PatrolPath(int nTeam, float fX, boolean bGoalKeeper) throws IOException
	{
		float[] aAlong = bGoalKeeper ? new float[] { 0.02f, 0.08f, 0.14f, 0.20f } : new float[] { 0.10f, 0.33f, 0.67f, 0.90f };
		PatrolNode[] aPath = new PatrolNode[4];
		for (int i = 0; i < 4; ++i)
		{
			float fZ = _LENGTH * aAlong[i];
			if (nTeam == 1)
				fZ = _LENGTH - fZ;
			aPath[i] = new PatrolNode(Stream(Data(fX, 0f, fZ)));
		}
		return aPath;
	}

	// the pitch lines: 2 points across the pitch, each middle (half-way line), left (defence line of team 0), right (its attack line)
	static byte[] LinesChunk() throws IOException
	{
		ByteArrayOutputStream cBytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(cBytes);
		out.writeInt(0);
		out.writeInt(2);
		for (float fX : new float[] { 0, _WIDTH })
		{
			for (float fZ : new float[] { _LENGTH / 2, _LENGTH / 3, _LENGTH * 2 / 3 })
			{
				out.writeFloat(fX);
				out.writeFloat(0);
				out.writeFloat(fZ);
			}
		}
		return cBytes.toByteArray();
	}

	static byte[] BoolsChunk() throws IOException { return Data(2, 1, 0); }

	// chunk data as the map held it: ints and floats
	static byte[] Data(Number... a) throws IOException
	{
		ByteArrayOutputStream cBytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(cBytes);
		for (Number n : a)
			if (n instanceof Integer)
				out.writeInt(n.intValue());
			else
				out.writeFloat(n.floatValue());
		return cBytes.toByteArray();
	}

	static MapInputStream Stream(byte[] a) { return new MapInputStream(new ByteArrayInputStream(a)); }

	static void Chunk(Module cModule, int nId, byte[] aData)
	{
		Engine.Callback(cModule, "OnLoadChunk", new Class[] { int.class, int.class, MapInputStream.class }, nId, aData.length, Stream(aData));
	}
}
