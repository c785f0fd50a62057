// Stands in for the game engine's executable (the native engine that hosted these scripts is not available).
// Installs the binding of the natives before any game class loads, then hands on to Engine.Run.
public class Main
{
	public static void main(String[] aArgs) throws Exception
	{
		NativeCall.Install();
		Class.forName("Engine").getMethod("Run", String[].class).invoke(null, (Object) aArgs);
	}
}
