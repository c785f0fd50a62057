import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

// Installs the engine stand-in's binding of the natives before any game class loads.
public class EngineBinding implements LauncherSessionListener
{
	@Override
	public void launcherSessionOpened(LauncherSession cSession)
	{
		// A launcher session opens before test discovery, so this runs before any test class
		// loads.
		NativeCall.Install();
	}
}
