import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

// Starts the program as a player does (the stand-in's Main), in a working directory of its own that reaches
// the game's data, feeds it input lines and returns what it printed.
class Play
{
	static File NewDirectory() throws Exception
	{
		File cDir = Files.createTempDirectory("play").toFile();
		Files.createSymbolicLink(new File(cDir, "data").toPath(), new File("data").getAbsoluteFile().toPath());
		return cDir;
	}

	static String Run(File cDir, String... aLines) throws Exception
	{
		String sJava = System.getProperty("java.home") + "/bin/java";
		ProcessBuilder cBuilder = new ProcessBuilder(sJava, "-cp", System.getProperty("java.class.path"), "Main");
		cBuilder.directory(cDir);
		cBuilder.redirectErrorStream(true);
		Process cProcess = cBuilder.start();
		cProcess.getOutputStream().write((String.join("\n", aLines) + "\n").getBytes(StandardCharsets.UTF_8));
		cProcess.getOutputStream().close();
		String sOut = new String(cProcess.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		cProcess.waitFor();
		return sOut;
	}
}
