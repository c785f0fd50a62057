/*
 * Reflection helpers for looking up class members, such as completing a member name. Each one
 * walks a class and then its superclasses until it reaches Object, either collecting field or
 * method names that start with a case-insensitive prefix, checking that a field exists, or
 * describing a method's signature. The overloads that take a class name resolve it with
 * Class.forName and, if it is missing, log it and return null or false. objectClassCache holds the
 * Class of Object, loaded lazily, to stop the recursion.
 */
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class Debug
{
	/**
	 * Set on the first comparison and reused by every walk as the stop condition.
	 */
	private static Class objectClassCache;

	/**
	 * regionMatches with ignoreCase compares only the prefix length, so "getn" matches "getName",
	 * and an empty prefix matches every field. Names from the subclass come first, and a hidden
	 * field's name appears again.
	 */
	private static void GetClassFieldsNames(Class cClass, 
											String sMethodToComplete, 
											java.util.Vector aNames)
	{
		Field[] aFields = cClass.getDeclaredFields();
		int nMethodLen = sMethodToComplete.length();

		for (int i = 0; i < aFields.length; i++)
		{
			if (sMethodToComplete.regionMatches(true, 0, 
												aFields[i].getName(), 0,
												nMethodLen))
				aNames.addElement(new String(aFields[i].getName()));
		}

		Class cSuperClass = cClass.getSuperclass();
		// The test is made on the current class, so Object's own declared members are scanned
		// before the walk stops.
		if( cClass != ((objectClassCache != null)?objectClassCache:(objectClassCache = classForName("java.lang.Object"))))
			GetClassFieldsNames(cSuperClass, sMethodToComplete, aNames);
	}

	/**
	 * Same walk over declared methods; overloads add the same name several times.
	 */
	private static void GetClassMethodsNames(Class cClass, 
											 String sMethodToComplete, 
											 java.util.Vector aNames)
	{
		Method[] aMethods = cClass.getDeclaredMethods();
		int nMethodLen = sMethodToComplete.length();

		for (int i = 0; i < aMethods.length; i++)
		{
			if (sMethodToComplete.regionMatches(true, 0, 
												aMethods[i].getName(), 0,
												nMethodLen))
				aNames.addElement(new String(aMethods[i].getName()));
		}

		Class cSuperClass = cClass.getSuperclass();
		if( cClass != ((objectClassCache != null)?objectClassCache:(objectClassCache = classForName("java.lang.Object"))))
			GetClassMethodsNames(cSuperClass, sMethodToComplete, aNames);
	}

	/**
	 * Returns the first method in this class, then in each superclass, whose name and parameter
	 * count both match. The array lists the parameter types in order with the return type last,
	 * each as Class.toString, such as "int" or "class java.lang.String". It is null when nothing
	 * matches up to Object.
	 */
	public static String[] GetMethodParameters(Class cClass,
												String sName, 
												int iNumParams)
	{
		Method[] aMethods = cClass.getDeclaredMethods();

		for (int i = 0; i < aMethods.length; i++)
		{
			if (aMethods[i].getName().equals(sName))
			{
				Class[] aParams = aMethods[i].getParameterTypes();
				if (aParams.length == iNumParams)
				{
					// parameter types followed by the return type
					Class cRetVal = aMethods[i].getReturnType();
					String[] aRet = new String[aParams.length+1];
					aRet[aParams.length] = cRetVal.toString();

					for (int j = 0; j < aParams.length; j++)
						aRet[j] = aParams[j].toString();

					return aRet;
				}
			}
		}

		Class cSuperClass = cClass.getSuperclass();
		if( cClass != ((objectClassCache != null)?objectClassCache:(objectClassCache = classForName("java.lang.Object"))))
			return GetMethodParameters(cSuperClass, sName, iNumParams);
		else
			return null;
	}

    public static boolean CheckClassMember(String sClassName, String sMemberName)
    {
        try
        {
            Class cClass = Class.forName(sClassName);
            return CheckClassMember(cClass, sMemberName);
        }
        catch(ClassNotFoundException e)
        {
            GameObject.LogD("No such class <" + sClassName + ">\n");
            return false;
        }
    }

	/**
	 * Checks fields only, including private ones, up the superclass chain.
	 */
	public static boolean CheckClassMember(Class cClass, String sMemberName)
	{
		try
		{
			cClass.getDeclaredField(sMemberName);
			return true;
		}
		catch(NoSuchFieldException nsfe)
		{
			Class cSuperClass = cClass.getSuperclass();
			if( cClass != ((objectClassCache != null)?objectClassCache:(objectClassCache = classForName("java.lang.Object"))))
				return CheckClassMember(cSuperClass, sMemberName);
			else
				return false;
		}
        catch (SecurityException e)
        {
            // A SecurityException ends the search and returns false.
            GameObject.LogD("Security exception\n");
            return false;
        }
    }

	public static String[] CompleteFieldMember(String sClassName, String sMethodToComplete)
	{
		try
        {
            Class cClass = Class.forName(sClassName);
            return CompleteFieldMember(cClass, sMethodToComplete);
        }
		catch(ClassNotFoundException e)
		{
			GameObject.LogD("No such class <" + sClassName + ">\n");
			return null;
		}
    }

	public static String[] CompleteFieldMember(Class cClass, String sMethodToComplete)
	{
		java.util.Vector aNames = new java.util.Vector(0);

		GetClassFieldsNames(cClass, sMethodToComplete, aNames);

		// The collected names are copied into an exact-size array, which is empty when nothing
		// matches, unlike the null returned for an unknown class name.
		String[] aRet = new String[aNames.size()];
		aNames.copyInto(aRet);

		return aRet;
	}


	public static String[] CompleteMethodMember(String sClassName, String sMethodToComplete)
	{
		try
        {
            Class cClass = Class.forName(sClassName);
            return CompleteMethodMember(cClass, sMethodToComplete);
        }
		catch(ClassNotFoundException e)
		{
			GameObject.LogD("No such class <" + sClassName + ">\n");
			return null;
		}
	}

	public static String[] CompleteMethodMember(Class cClass, String sMethodToComplete)
	{
		java.util.Vector aNames = new java.util.Vector(0);

		GetClassMethodsNames(cClass, sMethodToComplete, aNames);
        String[] aRet = new String[aNames.size()];
        aNames.copyInto(aRet);

        return aRet;
    }

    /**
     * Turns the checked ClassNotFoundException into an error, so the cache expression needs no try
     * block.
     */
    private static Class classForName(String s)
    {
        try
        {
            return(Class.forName(s));
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
