import static net.bytebuddy.matcher.ElementMatchers.declaresMethod;
import static net.bytebuddy.matcher.ElementMatchers.isNative;
import static net.bytebuddy.matcher.ElementMatchers.nameContains;
import static net.bytebuddy.matcher.ElementMatchers.not;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.bytebuddy.agent.ByteBuddyAgent;
import net.bytebuddy.agent.builder.AgentBuilder;
import net.bytebuddy.implementation.MethodDelegation;
import net.bytebuddy.implementation.bind.annotation.AllArguments;
import net.bytebuddy.implementation.bind.annotation.Origin;
import net.bytebuddy.implementation.bind.annotation.RuntimeType;
import net.bytebuddy.implementation.bind.annotation.This;

// Stands in for the game engine's binding of the natives: every `native` method of the game's classes
// (default package) becomes a call of Call, which runs the stand-in's static method of the same name
// (first parameter the object for instance natives) in one of the Engine* classes, or returns the default.
public class NativeCall
{
	static final String[] _IMPLEMENTATIONS = { "EngineCore", "EngineUI", "EngineWorld" };
	static final Map<Method, Method> mFound = new ConcurrentHashMap<>();
	static final Method cNone = NoImplementation();	// found for a native that the stand-in does not implement
	static boolean bInstalled = false;

	public static synchronized void Install()
	{
		if (bInstalled)
			return;
		bInstalled = true;
		ByteBuddyAgent.install();
		new AgentBuilder.Default()
			.with(AgentBuilder.TypeStrategy.Default.REDEFINE)
			.type(not(nameContains(".")).and(declaresMethod(isNative())))
			.transform((cBuilder, cType, cLoader, cModule, cDomain) ->
				cBuilder.method(isNative()).intercept(MethodDelegation.to(NativeCall.class)))
			.installOnByteBuddyAgent();
	}

	@RuntimeType
	public static Object Call(@This(optional = true) Object cSelf, @Origin Method cNative, @AllArguments Object[] aArgs) throws Throwable
	{
		Method cImpl = mFound.computeIfAbsent(cNative, NativeCall::Find);
		if (cImpl == cNone)
			return Default(cNative.getReturnType());
		Object[] aCall = aArgs;
		if (!Modifier.isStatic(cNative.getModifiers()))
		{
			aCall = new Object[aArgs.length + 1];
			aCall[0] = cSelf;
			System.arraycopy(aArgs, 0, aCall, 1, aArgs.length);
		}
		try
		{
			Object cRet = cImpl.invoke(null, aCall);
			// When the implementation returns null for a native whose return type is an array,
			// this stub hands back an empty array instead. A real native method in Java can return
			// null. For any other reference type, null still comes back as null.
			return cRet == null ? Default(cNative.getReturnType()) : cRet;
		}
		catch (InvocationTargetException e)
		{
			throw e.getCause();
		}
	}

	static Method Find(Method cNative)
	{
		boolean bStatic = Modifier.isStatic(cNative.getModifiers());
		Class<?>[] aTypes = cNative.getParameterTypes();
		for (String sClass : _IMPLEMENTATIONS)
		{
			Class<?> cClass;
			try
			{
				cClass = Class.forName(sClass);
			}
			catch (ClassNotFoundException e)
			{
				continue;
			}
			for (Method m : cClass.getDeclaredMethods())
			{
				if (!m.getName().equals(cNative.getName()) || !Modifier.isStatic(m.getModifiers()))
					continue;
				Class<?>[] aImpl = m.getParameterTypes();
				int nSkip = bStatic ? 0 : 1;
				if (aImpl.length != aTypes.length + nSkip)
					continue;
				if (!bStatic && !aImpl[0].isAssignableFrom(cNative.getDeclaringClass()))
					continue;
				boolean bSame = true;
				for (int i = 0; i < aTypes.length; ++i)
					bSame &= aImpl[i + nSkip] == aTypes[i];
				if (bSame)
				{
					m.setAccessible(true);
					return m;
				}
			}
		}
		return cNone;
	}

	static Method NoImplementation()
	{
		try
		{
			return NativeCall.class.getDeclaredMethod("NoImplementation");
		}
		catch (NoSuchMethodException e)
		{
			throw new IllegalStateException(e);
		}
	}

	static Object Default(Class<?> cType)
	{
		if (cType == boolean.class) return false;
		if (cType == int.class) return 0;
		if (cType == float.class) return 0f;
		if (cType == double.class) return 0.0;
		if (cType == long.class) return 0L;
		if (cType == byte.class) return (byte) 0;
		if (cType == short.class) return (short) 0;
		if (cType == char.class) return (char) 0;
		if (cType.isArray()) return Array.newInstance(cType.getComponentType(), 0);
		return null;
	}
}
