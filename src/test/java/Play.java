import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

// Starts the program as a player does (the stand-in's Main), in a working directory of its own that reaches
// the game's data, feeds it input lines and returns what it printed.
class Play
{
	static File NewDirectory() throws Exception
	{
		// a fresh directory per run gives each run its own settings.dat.
		File cDir = Files.createTempDirectory("play").toFile();
		// "data" resolves against the test's working directory; the link needs a file system and
		// rights that allow symbolic links.
		Files.createSymbolicLink(new File(cDir, "data").toPath(), new File("data").getAbsoluteFile().toPath());
		return cDir;
	}

	static String Run(File cDir, String... aLines) throws Exception
	{
		return RunWithArguments(cDir, new String[0], aLines);
	}

	// the same with command-line arguments, as the engine passed them to SoccerGame.OnPreInitialize
	static String RunWithArguments(File cDir, String[] aArgs, String... aLines) throws Exception
	{
		return RunMain("Main", cDir, aArgs, aLines);
	}

	static String RunMain(String sMain, File cDir, String[] aArgs, String... aLines) throws Exception
	{
		String sJava = System.getProperty("java.home") + "/bin/java";
		// the test's own java and class path; sMain is the class that is run.
		java.util.List<String> aCommand = new java.util.ArrayList<>(java.util.List.of(sJava, "-cp", System.getProperty("java.class.path"), sMain));
		aCommand.addAll(java.util.List.of(aArgs));
		ProcessBuilder cBuilder = new ProcessBuilder(aCommand);
		cBuilder.directory(cDir);
		// error output is merged into what is returned.
		cBuilder.redirectErrorStream(true);
		Process cProcess = cBuilder.start();
		// all lines are written at once and stdin is closed, so the program's reader meets end of
		// input after them.
		cProcess.getOutputStream().write((String.join("\n", aLines) + "\n").getBytes(StandardCharsets.UTF_8));
		cProcess.getOutputStream().close();
		// read to the end before waitFor, so a full output pipe cannot block the child.
		String sOut = new String(cProcess.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		cProcess.waitFor();
		return sOut;
	}
}
