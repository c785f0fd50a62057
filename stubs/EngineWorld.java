/*
 * Keeps a Body of kinematic state for each object, created on first use by B and stored in the
 * object's EngineData; each GameObject is also recorded in aBodies, which the tick, the radius
 * queries, the child lookup and the traces walk in that order. A child's position and forward axis
 * are held in its parent's frame and resolved through Pos, Fwd, ToWorld and ToLocal, which call
 * each other up the parent chain. Step runs once per tick: it drops objects that are no longer
 * live and moves those whose module is active and not stopped, scaling the tick by the module's
 * speed-up. It then pushes overlapping colliders apart in Collide, fires OnDestinationPos once a
 * destination is within reach and OnPhysicsUpdate for each object still live, and finally calls
 * OnPostUpdate on cameras. Traces convert the segment into each flagged object's local frame and
 * clip it against the box with Enter, keeping the nearest hit.
 */
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

// Stands in for the game engine's world: objects in 3D (position, axes, parent and local offset, speeds, mass,
// flags, destination), the plain kinematics of each tick on a flat ground, and the queries the scripts read back.
// Nothing is rendered: meshes, animations and effects only answer plainly. No physics engine: an object moves by its
// speeds, turns by its angular speed (or towards its destination direction), falls with gravity 10 x mass while above
// the ground and lands on it; a child object (the ball at a footballer's feet) keeps its offset in its parent's frame.
// Each object is a box (its mesh extents) for the traces; a gate's box is open at its mouth, a marker's is a point.
public class EngineWorld
{
	static class Body
	{
		Vector vPos = new Vector(0, 0, 0);
		Vector vFwd = new Vector(0, 0, 1);
		Vector vSpeed = new Vector(0, 0, 0);
		Vector vLocalSpeed = new Vector(0, 0, 0);
		Vector vFall = new Vector(0, 0, 0);
		Vector vScale = new Vector(1, 1, 1);
		Vector vMin = new Vector(-25, 0, -25), vMax = new Vector(25, 50, 25);
		float fAngSpeed = 0, fMass = 200, fDestRadius = 10, fMaxAngSpeed = 360;	// one gravity for all: 10 x 200 (the ball's mass)
		boolean bPhysics = true;
		boolean bOpenFront = false;		// a gate: its frame and net, open at the front (the +Z face of its box, the mouth)
		int nFlags = 0;
		int nPhysicsType = -1, nCollAction = 0, nCollHandler = 0, nCollFlags = 0;
		ControlObject cParent = null;
		Vector vDest = null;
		Vector vDestDir = null;			// SetDestDir: turn towards it at fMaxAngSpeed
	}

	static final List<GameObject> aBodies = new ArrayList<>();		// the objects that have a body, in the order they got it

	static Body B(Object o)
	{
		EngineData d = Engine.Data(o);
		if (d.cWorld == null)
		{
			d.cWorld = new Body();
			if (o instanceof GameObject)
				aBodies.add((GameObject) o);
		}
		return (Body) d.cWorld;
	}

	static Vector Copy(Vector v) { return new Vector(v.fX, v.fY, v.fZ); }
	static Vector Up() { return new Vector(0, 1, 0); }
	static Vector Right(Vector vFwd) { return Norm(new Vector(vFwd.fZ, 0, -vFwd.fX)); }
	static Vector Norm(Vector v)
	{
		float f = (float) Math.sqrt(v.fX * v.fX + v.fY * v.fY + v.fZ * v.fZ);
		return f < 1e-6f ? new Vector(0, 0, 1) : new Vector(v.fX / f, v.fY / f, v.fZ / f);
	}

	// world position and forward axis, following the parent
	static Vector Pos(ControlObject o)
	{
		Body b = B(o);
		return b.cParent == null ? Copy(b.vPos) : ToWorld(b.cParent, b.vPos, true);
	}
	static Vector Fwd(ControlObject o)
	{
		Body b = B(o);
		return b.cParent == null ? Copy(b.vFwd) : Norm(ToWorld(b.cParent, b.vFwd, false));
	}
	static Vector ToWorld(ControlObject o, Vector v, boolean bPoint)
	{
		Vector f = Fwd(o), r = Right(f), p = bPoint ? Pos(o) : new Vector(0, 0, 0);
		return new Vector(p.fX + r.fX * v.fX + f.fX * v.fZ, p.fY + v.fY + f.fY * v.fZ, p.fZ + r.fZ * v.fX + f.fZ * v.fZ);
	}
	static Vector ToLocal(ControlObject o, Vector v, boolean bPoint)
	{
		Vector f = Fwd(o), r = Right(f), p = bPoint ? Pos(o) : new Vector(0, 0, 0);
		Vector d = new Vector(v.fX - p.fX, v.fY - p.fY, v.fZ - p.fZ);
		return new Vector(d.fX * r.fX + d.fZ * r.fZ, d.fY, d.fX * f.fX + d.fY * f.fY + d.fZ * f.fZ);
	}

	// ---- position and axes
	static Vector GetPosition(ControlObject o) { return Pos(o); }
	static void GetPosition(ControlObject o, Vector v) { v.Set(Pos(o)); }
	// a child's position is set in its parent's frame (Ball.SetPosition passes the offset from its owner)
	static void SetPosition(ControlObject o, Vector v) { B(o).vPos = Copy(v); }
	static void SetPositionWorld(ControlObject o, Vector v)
	{
		Body b = B(o);
		b.vPos = b.cParent == null ? Copy(v) : ToLocal(b.cParent, v, true);
	}
	static void Move(ControlObject o, Vector v) { SetPositionWorld(o, Pos(o).Add2(v)); }
	static boolean MoveByEllipsoid(ControlObject o, Vector v) { Move(o, v); return true; }
	static Vector GetForwardVector(ControlObject o) { return Fwd(o); }
	static void GetForwardVector(ControlObject o, Vector v) { v.Set(Fwd(o)); }
	static Vector GetRightVector(ControlObject o) { return Right(Fwd(o)); }
	static void GetRightVector(ControlObject o, Vector v) { v.Set(Right(Fwd(o))); }
	static Vector GetUpVector(ControlObject o) { return Up(); }
	static void GetUpVector(ControlObject o, Vector v) { v.Set(Up()); }
	static void SetDir(ControlObject o, Vector v)
	{
		Body b = B(o);
		Vector vFlat = new Vector(v.fX, 0, v.fZ);
		if (vFlat.Len() < 1e-6f)
			return;
		b.vFwd = b.cParent == null ? Norm(vFlat) : Norm(ToLocal(b.cParent, vFlat, false));
	}
	static void SetDirLocal(ControlObject o, Vector v) { SetDir(o, v); }
	static void FromUpForwardPos(ControlObject o, Vector vUp, Vector vFwd, Vector vPos) { SetPositionWorld(o, vPos); SetDir(o, vFwd); }
	static void RotateLocal(ControlObject o, Vector vAxis, float fAngle)
	{
		if (Math.abs(vAxis.fY) > 0.5f)
			B(o).vFwd = Yaw(B(o).vFwd, vAxis.fY > 0 ? fAngle : -fAngle);
	}
	static Vector Yaw(Vector v, float fDeg)
	{
		double a = Math.toRadians(fDeg);
		return new Vector((float) (v.fX * Math.cos(a) + v.fZ * Math.sin(a)), v.fY, (float) (-v.fX * Math.sin(a) + v.fZ * Math.cos(a)));
	}
	static Vector PointLocalToWorld(ControlObject o, Vector v) { return ToWorld(o, v, true); }
	static Vector PointWorldToLocal(ControlObject o, Vector v) { return ToLocal(o, v, true); }
	static Vector VectorLocalToWorld(ControlObject o, Vector v) { return ToWorld(o, v, false); }
	static Vector VectorWorldToLocal(ControlObject o, Vector v) { return ToLocal(o, v, false); }
	static float GetDistanceTo(ControlObject o, ControlObject c) { return Pos(o).Distance(Pos(c)); }
	static float GetDistanceTo(ControlObject o, Vector v) { return Pos(o).Distance(v); }
	static float GetDistance2To(ControlObject o, ControlObject c) { return Pos(o).Distance2(Pos(c)); }
	static float GetDistance2To(ControlObject o, Vector v) { return Pos(o).Distance2(v); }
	static void SetScale(ControlObject o, Vector v) { B(o).vScale = Copy(v); }
	static Vector GetScale(ControlObject o) { return Copy(B(o).vScale); }

	// ---- parent and children
	static void AttachAsChildTo(ControlObject o, ControlObject p)
	{
		Body b = B(o);
		b.cParent = p;
		b.vPos = new Vector(0, 0, 0);
		b.vFwd = new Vector(0, 0, 1);
	}
	static void AttachAsChildToAndKeepWorldPos(ControlObject o, ControlObject p)
	{
		Vector vPos = Pos(o), vFwd = Fwd(o);
		B(o).cParent = p;
		SetPositionWorld(o, vPos);
		SetDir(o, vFwd);
	}
	static void AttachChild(ControlObject o, ControlObject c) { AttachAsChildTo(c, o); }
	static void AttachChildAndKeepWorldPos(ControlObject o, ControlObject c) { AttachAsChildToAndKeepWorldPos(c, o); }
	static void DetachFromParent(ControlObject o) { DetachFromParentAndKeepWorldPos(o); }
	static void DetachFromParentAndKeepWorldPos(ControlObject o)
	{
		Vector vPos = Pos(o), vFwd = Fwd(o);
		B(o).cParent = null;
		B(o).vPos = vPos;
		B(o).vFwd = vFwd;
	}
	static void DetachChild(ControlObject o, ControlObject c) { if (B(c).cParent == o) DetachFromParentAndKeepWorldPos(c); }
	static ControlObject GetParent(ControlObject o) { return B(o).cParent; }
	static ControlObject[] GetChildren(ControlObject o)
	{
		List<ControlObject> a = new ArrayList<>();
		for (GameObject c : aBodies)
			if (c instanceof ControlObject && Engine.IsLive(c) && B(c).cParent == o)
				a.add((ControlObject) c);
		return a.toArray(new ControlObject[0]);
	}

	// ---- speeds and physics
	static void SetSpeed(ControlObject o, Vector v) { B(o).vSpeed = Copy(v); }
	static Vector GetSpeed(ControlObject o) { return Copy(B(o).vSpeed).Add2(ToWorld(o, B(o).vLocalSpeed, false)); }
	static void GetSpeed(ControlObject o, Vector v) { v.Set(GetSpeed(o)); }
	static Vector GetAbsoluteSpeed(ControlObject o) { return GetSpeed(o).Add2(B(o).vFall); }
	static void SetLocalSpeed(ControlObject o, Vector v) { B(o).vLocalSpeed = Copy(v); }
	static Vector GetLocalSpeed(ControlObject o) { return Copy(B(o).vLocalSpeed); }
	static void GetLocalSpeed(ControlObject o, Vector v) { v.Set(B(o).vLocalSpeed); }
	static float GetSpeedValue(ControlObject o) { return GetSpeed(o).Len(); }
	static void SetSpeedValue(ControlObject o, float f)
	{
		Body b = B(o);
		Vector vDir = b.vSpeed.Len() > 1e-3f ? Norm(b.vSpeed) : Fwd(o);
		b.vSpeed = vDir.Mul2(f);
	}
	static void SetSpeedDir(ControlObject o, Vector v) { B(o).vSpeed = Norm(v).Mul2(B(o).vSpeed.Len()); }
	static void SetMaxAngSpeed(ControlObject o, float f) { B(o).fMaxAngSpeed = f; }
	static void SetDestDir(ControlObject o, Vector v) { B(o).vDestDir = new Vector(v.fX, 0, v.fZ).Len() < 1e-6f ? null : Norm(new Vector(v.fX, 0, v.fZ)); }
	static void ClearDestinationDir(ControlObject o) { B(o).vDestDir = null; }
	static void Jump(ControlObject o, Vector v) { Body b = B(o); b.vFall = new Vector(0, b.vFall.fY + v.fY, 0); }
	static float GetObjectSize(ControlObject o) { Body b = B(o); return Math.max(b.vMax.fX - b.vMin.fX, b.vMax.fZ - b.vMin.fZ) / 2; }
	static void SetFallSpeed(ControlObject o, Vector v) { B(o).vFall = Copy(v); }
	static Vector GetFallSpeed(ControlObject o) { return Copy(B(o).vFall); }
	static void SetAngSpeed(ControlObject o, float f) { B(o).fAngSpeed = f; }
	static float GetAngSpeed(ControlObject o) { return B(o).fAngSpeed; }
	static float GetCurAngSpeed(ControlObject o) { return B(o).fAngSpeed; }
	static void SetMass(ControlObject o, float f) { B(o).fMass = f; }
	static float Gravity(Body b) { return 10 * b.fMass; }
	static float GetMass(ControlObject o) { return B(o).fMass; }
	static void SetPhysicsActive(ControlObject o, boolean bActive) { B(o).bPhysics = bActive; }
	static void SetPhysicsType(ControlObject o, int n) { B(o).nPhysicsType = n; }
	static void SetCollAction(ControlObject o, int n) { B(o).nCollAction = n; }
	static void SetCollHandler(ControlObject o, int n) { B(o).nCollHandler = n; }
	static void SetCollFlags(ControlObject o, int n) { B(o).nCollFlags |= n; }
	static void ClearCollFlags(ControlObject o, int n) { B(o).nCollFlags &= ~n; }
	static void ReplaceCollFlags(ControlObject o, int n) { B(o).nCollFlags = n; }
	static int GetCollFlags(ControlObject o) { return B(o).nCollFlags; }

	static boolean GetPhysicsActive(ControlObject o) { return B(o).bPhysics; }
	static void SetDestinationPos(ControlObject o, Vector v) { B(o).vDest = Copy(v); }
	static void ClearDestinationPos(ControlObject o) { B(o).vDest = null; }
	static void SetDestinationRadius(ControlObject o, float f) { B(o).fDestRadius = f; }

	// ---- objects around a point
	static ControlObject[] GetObjectsInRadiusFromClass(ControlObject o, float fRadius, String sClass) { return InRadius(Pos(o), fRadius, sClass, false); }
	static ControlObject[] GetObjectsInRadiusOfClass(ControlObject o, float fRadius, String sClass) { return InRadius(Pos(o), fRadius, sClass, true); }
	static ControlObject[] GetObjectsInRadiusFromClass(GameObject o, Vector vPos, float fRadius, String sClass) { return InRadius(vPos, fRadius, sClass, false); }
	static ControlObject[] InRadius(Vector vPos, float fRadius, String sClass, boolean bExact)
	{
		List<ControlObject> a = new ArrayList<>();
		for (GameObject c : aBodies)
			if (c instanceof ControlObject && Engine.IsLive(c) && (bExact ? c.getClass().getName().equals(sClass) : IsA(c, sClass))
				&& Pos((ControlObject) c).Distance(vPos) <= fRadius)
				a.add((ControlObject) c);
		return a.toArray(new ControlObject[0]);
	}
	static boolean IsA(Object o, String sClass)
	{
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass())
			if (c.getName().equals(sClass))
				return true;
		return false;
	}

	// ---- traces: the segment against each object's box; a hit is where it enters a box from outside
	static Collision TraceObjectsExclude(GameObject o, Vector vStart, Vector vEnd, ControlObject cExclude) { return Trace(vStart, vEnd, cExclude, 8); }
	static Collision TraceObjectsWithFlagsExclude(GameObject o, Vector vStart, Vector vEnd, ControlObject cExclude, int nFlags) { return Trace(vStart, vEnd, cExclude, nFlags); }
	static Collision TraceObjectsWithFlags(GameObject o, Vector vStart, Vector vEnd, int nFlags) { return Trace(vStart, vEnd, null, nFlags); }
	static Collision TraceObjects(GameObject o, Vector vStart, Vector vEnd) { return Trace(vStart, vEnd, null, 8); }
	static Collision TraceTerrain(GameObject o, Vector vStart, Vector vEnd)
	{
		if (vStart.fY >= 0 && vEnd.fY >= 0)
			return null;
		float t = vStart.fY < 0 ? 0 : vStart.fY / (vStart.fY - vEnd.fY);
		Collision c = new Collision();
		c.vNormal = Up();
		c.fDistance = vStart.Distance(vEnd) * t;
		return c;
	}

	static Collision Trace(Vector vStart, Vector vEnd, ControlObject cExclude, int nFlags)
	{
		Collision cBest = null;
		float fLen = vStart.Distance(vEnd);
		for (GameObject g : aBodies)
		{
			if (!(g instanceof ControlObject) || g == cExclude || !Engine.IsLive(g))
				continue;
			ControlObject c = (ControlObject) g;
			Body b = B(c);
			if ((b.nFlags & nFlags) == 0 || b.vMax.fX <= b.vMin.fX)		// a marker is a point: nothing to hit
				continue;
			Vector a = ToLocal(c, vStart, true), e = ToLocal(c, vEnd, true);
			float[] aHit = Enter(a, e, b.vMin, b.vMax);
			if (b.bOpenFront && (aHit == null || aHit[1] == 2 && aHit[2] > 0))
			{
				// in through the open mouth, or from inside: stopped where it leaves by the net, not by the mouth
				float[] aOut = Enter(e, a, b.vMin, b.vMax);
				aHit = aOut == null || aOut[1] == 2 && aOut[2] > 0 ? null : new float[] { 1 - aOut[0], aOut[1], -aOut[2] };
			}
			if (aHit != null && (cBest == null || aHit[0] * fLen < cBest.fDistance))
			{
				cBest = new Collision();
				cBest.Obstacle = c;
				cBest.fDistance = aHit[0] * fLen;
				cBest.vNormal = Norm(ToWorld(c, new Vector(aHit[1] == 0 ? aHit[2] : 0, aHit[1] == 1 ? aHit[2] : 0, aHit[1] == 2 ? aHit[2] : 0), false));
			}
		}
		return cBest;
	}

	// where the segment a-b enters the box from outside: { t in (0, 1], axis, normal sign }, or null
	static float[] Enter(Vector a, Vector b, Vector vMin, Vector vMax)
	{
		float[] aA = { a.fX, a.fY, a.fZ }, aB = { b.fX, b.fY, b.fZ }, aMin = { vMin.fX, vMin.fY, vMin.fZ }, aMax = { vMax.fX, vMax.fY, vMax.fZ };
		float tEnter = 0, tExit = 1;
		int nAxis = -1;
		float fSign = 0;
		for (int i = 0; i < 3; ++i)
		{
			float d = aB[i] - aA[i];
			if (Math.abs(d) < 1e-6f)
			{
				if (aA[i] < aMin[i] || aA[i] > aMax[i])
					return null;
				continue;
			}
			float t0 = (aMin[i] - aA[i]) / d, t1 = (aMax[i] - aA[i]) / d;
			float fS = -1;
			if (t0 > t1)
			{
				float f = t0;
				t0 = t1;
				t1 = f;
				fS = 1;
			}
			if (t0 > tEnter)
			{
				tEnter = t0;
				nAxis = i;
				fSign = fS;
			}
			tExit = Math.min(tExit, t1);
			if (tEnter > tExit)
				return null;
		}
		return nAxis < 0 ? null : new float[] { tEnter, nAxis, fSign };
	}

	// ---- flags
	static void SetFlag(ControlObject o, int n) { B(o).nFlags |= n; }
	static void ClearFlag(ControlObject o, int n) { B(o).nFlags &= ~n; }
	static boolean IsSetFlag(ControlObject o, int n) { return (B(o).nFlags & n) != 0; }
	static boolean IsClearFlag(ControlObject o, int n) { return (B(o).nFlags & n) == 0; }
	static int GetFlags(ControlObject o) { return B(o).nFlags; }
	static void SetFlags(ControlObject o, int n) { B(o).nFlags = n; }

	// ---- the level: the placeholder of EngineLevel for every map name
	static Module LoadModule(GameObject o, String sName) throws Exception { return (Module) EngineLevel.LoadModule(o, sName); }

	// ---- fog: nothing is drawn; its settings are kept and read back
	static Vector vFogColor = new Vector(0.5f, 0.5f, 0.5f);
	static float fFogNear = 1000, fFogFar = 20000;
	static Vector FogGetColor(Module m) { return Copy(vFogColor); }
	static void FogSetColor(Module m, float fR, float fG, float fB) { vFogColor = new Vector(fR, fG, fB); }
	static float FogGetNear(Module m) { return fFogNear; }
	static void FogSetNear(Module m, float f) { fFogNear = f; }
	static float FogGetFar(Module m) { return fFogFar; }
	static void FogSetFar(Module m, float f) { fFogFar = f; }

	// ---- the ground is flat
	static float TerrainHeight(GameObject o, float fX, float fZ) { return 0; }
	static Vector GetTerrainSize(GameObject o) { return new Vector(100000, 0, 100000); }
	static boolean IsInFrustum(ControlObject o) { return true; }

	// ---- meshes: extents as set, animations of a fixed length
	static void SetExtents(MeshObject o, Vector vMin, Vector vMax) { B(o).vMin = Copy(vMin); B(o).vMax = Copy(vMax); }
	static void GetMeshExtents(MeshObject o, Vector vMin, Vector vMax) { vMin.Set(B(o).vMin); vMax.Set(B(o).vMax); }
	static void GetMeshExtentsInWorld(MeshObject o, Vector vMin, Vector vMax)
	{
		Body b = B(o);
		Vector a = ToWorld(o, b.vMin, true), c = ToWorld(o, b.vMax, true);
		vMin.Set(new Vector(Math.min(a.fX, c.fX), Math.min(a.fY, c.fY), Math.min(a.fZ, c.fZ)));
		vMax.Set(new Vector(Math.max(a.fX, c.fX), Math.max(a.fY, c.fY), Math.max(a.fZ, c.fZ)));
	}
	static Vector GetEllipsoid(MeshObject o) { Body b = B(o); return new Vector(b.vMax.fX, b.vMax.fY, b.vMax.fZ); }
	static void SetEllipsoid(MeshObject o, float fX, float fY, float fZ) { B(o).vMin = new Vector(-fX, 0, -fZ); B(o).vMax = new Vector(fX, fY, fZ); }
	static float GetAnimLength(MeshObject o, String sSeq) { return 1.0f; }
	static float GetAnimLength(MeshObject o, int nAnim) { return 1.0f; }
	static String GetSkinElement(MeshObject o, int nSkin) { return "skin"; }

	// ---- cameras
	static Vector GetPosition(Camera c) { return Copy(B(c).vPos); }
	static void SetPosition(Camera c, Vector v) { B(c).vPos = Copy(v); }
	static Vector GetForwardVector(Camera c) { return Copy(B(c).vFwd); }
	static Vector GetRightVector(Camera c) { return Right(B(c).vFwd); }
	static Vector GetUpVector(Camera c) { return Up(); }
	static void FromForwardUpPos(Camera c, Vector vFwd, Vector vUp, Vector vPos) { B(c).vFwd = Norm(vFwd); B(c).vPos = Copy(vPos); }
	static void Rotate(Camera c, float fX, float fY, float fZ, float fAngle) { if (Math.abs(fY) > 0.5f) B(c).vFwd = Yaw(B(c).vFwd, fY > 0 ? fAngle : -fAngle); }

	// ---- a module's views: the camera each one shows (nothing is drawn). A camera put in a view by SetViewCamera is
	// activated (it takes its keys and mouse then), the one it replaces deactivated; AddView activates none
	// (SoccerModule.OnActivate registers its match camera's input itself)
	static int AddView(Module m, Camera c, float fX, float fY, float fWidth, float fHeight) { Engine.Data(m).aViews.add(c); return Engine.Data(m).aViews.size() - 1; }
	static int AddView(Module m, Camera c, int nX, int nY, int nWidth, int nHeight) { return AddView(m, c, 0f, 0f, 0f, 0f); }
	static Camera GetViewCamera(Module m, int nView) { List<Camera> a = Engine.Data(m).aViews; return nView >= 0 && nView < a.size() ? a.get(nView) : null; }
	static void SetViewCamera(Module m, int nView, Camera c)
	{
		List<Camera> a = Engine.Data(m).aViews;
		if (nView < 0 || nView >= a.size() || a.get(nView) == c)
			return;
		Camera cOld = a.set(nView, c);
		if (cOld != null)
			Engine.Callback(cOld, "OnDeactivate", new Class[0]);
		if (c != null)
			Engine.Callback(c, "OnActivate", new Class[0]);
	}

	// ---- each tick: the plain kinematics on the ground
	static final Class<?>[] _PHYSICS = { float.class, float.class };
	static final Class<?>[] _MOVEMENT = { int.class };

	static void Step(float fTick)
	{
		aBodies.removeIf(o -> !Engine.IsLive(o));
		List<ControlObject> aMoved = new ArrayList<>();
		for (GameObject o : new ArrayList<>(aBodies))
		{
			if (!(o instanceof ControlObject) || !Engine.IsLive(o))
				continue;
			Module cModule = Engine.Data(o).cModule;
			if (cModule == null || !Engine.Data(cModule).bActive || Engine.Data(cModule).bTimerStopped || Engine.bTimersStopped)
				continue;
			ControlObject c = (ControlObject) o;
			Body b = B(c);
			float fDt = fTick * Engine.Data(cModule).fSpeedUp;
			if (b.cParent != null)
			{
				// a child moves by its own speed within its parent's frame
				if (b.bPhysics && b.vSpeed.Len() > 0)
					b.vPos = b.vPos.Add2(ToLocal(b.cParent, b.vSpeed, false).Mul2(fDt));
			}
			else if (b.bPhysics && b.nPhysicsType != 0)
				Move(c, b, fDt);
			aMoved.add(c);
		}
		Collide(aMoved, fTick);
		for (ControlObject c : aMoved)
		{
			if (!Engine.IsLive(c))
				continue;
			Body b = B(c);
			float fDt = fTick * Engine.Data(Engine.Data(c).cModule).fSpeedUp;
			if (b.vDest != null)
			{
				Vector vPos = Pos(c);
				float fDx = vPos.fX - b.vDest.fX, fDz = vPos.fZ - b.vDest.fZ;
				if (Math.sqrt(fDx * fDx + fDz * fDz) <= Math.max(b.fDestRadius, GetSpeedValue(c) * fDt))
				{
					b.vDest = null;
					Engine.Callback(c, "OnDestinationPos", new Class[0]);
				}
			}
			Engine.Callback(c, "OnPhysicsUpdate", _PHYSICS, Engine.fAbsoluteTime, fDt);
		}
		for (GameObject o : new ArrayList<>(Engine.aObjects))
			if (Engine.IsLive(o) && (o instanceof Camera || o instanceof BaseCamera))
				Engine.Callback(o, "OnPostUpdate", new Class[0]);
	}

	// ---- collisions: moving objects that block moves (flag 32) and collide with objects are upright cylinders of their
	// extents; one that bounces (collision action 32, the ball) is pushed out and its speed turned off the other, two that
	// slide share the push; each is told by its collision handler (0x300 OnCollisionFullInfo, 0x400 ...Move)
	// pairs of objects that do not collide (SetInteraction false), by their ids
	static final Set<Long> aNoInteraction = new HashSet<>();
	static long Pair(Object a, Object b)
	{
		int n1 = Engine.Data(a).nId, n2 = Engine.Data(b).nId;
		return n1 < n2 ? ((long) n1 << 32) | n2 : ((long) n2 << 32) | n1;
	}
	static void SetInteraction(ControlObject o, ControlObject c, boolean bInteract)
	{
		if (c == null)
			return;
		if (bInteract)
			aNoInteraction.remove(Pair(o, c));
		else
			aNoInteraction.add(Pair(o, c));
	}
	static final Class<?>[] _COLLISION = { ControlObject.class, Vector.class, Vector.class };
	static final Class<?>[] _COLLISION_MOVE = { ControlObject.class, Vector.class, Vector.class, Vector.class };

	static boolean Collider(ControlObject c)
	{
		Body b = B(c);
		return b.cParent == null && b.nPhysicsType != 0 && (b.nFlags & 32) != 0 && (b.nCollFlags & 0x2000) == 0
			&& (b.nCollHandler & 0xF00) >= 0x300;
	}

	static void Collide(List<ControlObject> aMoved, float fTick)
	{
		List<ControlObject> a = new ArrayList<>();
		for (ControlObject c : aMoved)
			if (Collider(c))
				a.add(c);
		for (int i = 0; i < a.size(); ++i)
			for (int j = i + 1; j < a.size(); ++j)
			{
				ControlObject c1 = a.get(i), c2 = a.get(j);
				if (!Engine.IsLive(c1) || !Engine.IsLive(c2) || !Collider(c1) || !Collider(c2) || aNoInteraction.contains(Pair(c1, c2)))
					continue;
				Body b1 = B(c1), b2 = B(c2);
				float r1 = Math.max(-b1.vMin.fX, b1.vMax.fX), r2 = Math.max(-b2.vMin.fX, b2.vMax.fX);
				float fDx = b1.vPos.fX - b2.vPos.fX, fDz = b1.vPos.fZ - b2.vPos.fZ;
				float fDist = (float) Math.sqrt(fDx * fDx + fDz * fDz);
				if (fDist >= r1 + r2 || b1.vPos.fY + b1.vMin.fY > b2.vPos.fY + b2.vMax.fY || b2.vPos.fY + b2.vMin.fY > b1.vPos.fY + b1.vMax.fY)
					continue;
				Vector n = fDist < 1e-3f ? Right(b1.vFwd) : new Vector(fDx / fDist, 0, fDz / fDist);	// from c2 towards c1
				float fPush = r1 + r2 - fDist;
				boolean bBounce1 = b1.nCollAction == 32, bBounce2 = b2.nCollAction == 32;
				float f1 = bBounce1 == bBounce2 ? 0.5f : bBounce1 ? 1 : 0;
				b1.vPos = b1.vPos.Add2(n.Mul2(fPush * f1));
				b2.vPos = b2.vPos.Add2(n.Mul2(-fPush * (1 - f1)));
				if (bBounce1)
					Bounce(b1, n);
				if (bBounce2)
					Bounce(b2, n.Mul2(-1));
				Vector vPoint = b2.vPos.Add2(n.Mul2(r2));
				vPoint.fY = Math.max(b1.vPos.fY + b1.vMin.fY, b2.vPos.fY + b2.vMin.fY);
				Tell(c1, c2, vPoint, n, fTick);
				Tell(c2, c1, vPoint, n.Mul2(-1), fTick);
			}
	}

	static void Bounce(Body b, Vector n)
	{
		float fDot = b.vSpeed.fX * n.fX + b.vSpeed.fZ * n.fZ;
		if (fDot < 0)
			b.vSpeed = b.vSpeed.Add2(n.Mul2(-2 * fDot));
	}

	static void Tell(ControlObject c, ControlObject cOther, Vector vPoint, Vector vNormal, float fTick)
	{
		if (!Engine.IsLive(c) || !Engine.IsLive(cOther))
			return;
		if ((B(c).nCollHandler & 0xF00) == 0x300)
			Engine.Callback(c, "OnCollisionFullInfo", _COLLISION, cOther, Copy(vPoint), Copy(vNormal));
		else
			Engine.Callback(c, "OnCollisionFullInfoMove", _COLLISION_MOVE, cOther, Copy(vPoint), Copy(vNormal), GetSpeed(c).Mul2(fTick));
	}

	static void Move(ControlObject c, Body b, float fDt)
	{
		b.vFwd = Yaw(b.vFwd, b.fAngSpeed * fDt);
		if (b.vDestDir != null)
		{
			// turn towards the destination direction, at most the maximal angular speed
			double fAngle = Math.toDegrees(Math.atan2(b.vFwd.fX * b.vDestDir.fZ - b.vFwd.fZ * b.vDestDir.fX, b.vFwd.fX * b.vDestDir.fX + b.vFwd.fZ * b.vDestDir.fZ));
			float fStep = b.fMaxAngSpeed * fDt;
			if (Math.abs(fAngle) <= fStep)
			{
				b.vFwd = Copy(b.vDestDir);
				b.vDestDir = null;
			}
			else
				b.vFwd = Yaw(b.vFwd, fAngle > 0 ? -fStep : fStep);
		}
		Vector v = Copy(b.vSpeed).Add2(ToWorld(c, b.vLocalSpeed, false)).Add2(b.vFall);
		b.vPos = b.vPos.Add2(v.Mul2(fDt));
		float fGround = 0 - b.vMin.fY;		// the height of the position when the object stands on the flat ground
		if (b.vPos.fY > fGround + 0.01f || b.vFall.fY > 0)
			b.vFall.fY -= Gravity(b) * fDt;
		else if (b.vFall.fY < 0)
			b.vFall.fY = 0;
		if (b.vPos.fY < fGround)
		{
			b.vPos.fY = fGround;
			if (b.vFall.fY < 0)
			{
				b.vFall = new Vector(0, 0, 0);
				Engine.Callback(c, "OnChangeMovement", _MOVEMENT, 1);
			}
		}
	}
}
