package appserver;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Runs a main in a new JVM started in the given folder, as a user runs it there: the fixed file
 * names the test mains read ("C:\\...", "C:/...") resolve in that folder. Gives what it printed.
 */
public final class FolderRun {

    /** java -cp ... main */
    public static String run(File dir, Class<?> main) throws Exception {
        // The exit status is not checked here, unlike runOk.
        return exec(dir, false, main.getName());
    }

    /** java -cp ... main args, which must end with exit status 0 */
    public static String runOk(File dir, Class<?> main, String... args) throws Exception {
        List<String> cmd = new ArrayList<String>(Arrays.asList(args));
        // The main class name goes before its arguments, as the java launcher expects.
        cmd.add(0, main.getName());
        return exec(dir, true, cmd.toArray(new String[0]));
    }

    /** From the program's start: java -cp ... -Dstart.exitAfterMain=true appserver.Start main */
    public static String fromStart(File dir, Class<?> main) throws Exception {
        return exec(dir, false, "-Dstart.exitAfterMain=true", "appserver.Start", main.getName());
    }

    private static String exec(File dir, boolean ok, String... args) throws Exception {
        List<String> cmd = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"))));
        cmd.addAll(Arrays.asList(args));
        File out = File.createTempFile("main", ".out");
        // Output goes to a file with stderr merged: a pipe read only after waitFor could fill and
        // block the child.
        Process p = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).redirectOutput(out).start();
        // After 60 seconds the child is killed and what it printed so far is still returned.
        if (!p.waitFor(60, TimeUnit.SECONDS)) {
            p.destroyForcibly();
        }
        String text = new String(Files.readAllBytes(out.toPath()));
        out.delete();
        if (ok) {
            // Blocks until exit; a killed child has a nonzero status, so the assertion fails with
            // the output as message.
            assertEquals(text, 0, p.waitFor());
        }
        return text;
    }
}
