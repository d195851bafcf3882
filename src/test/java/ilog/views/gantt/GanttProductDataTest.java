/*
 * Runs IlvGanttProductData's main in a JVM of its own, because it ends the JVM it runs in. The
 * test then checks the exit status and the version, build and installer lines it prints.
 */
package ilog.views.gantt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** IlvGanttProductData's main, run as a user runs it (it ends the JVM, so in a JVM of its own). */
public class GanttProductDataTest {

    @Test
    public void printsTheProductDataAndExits() throws Exception {
        // Uses this JVM's java executable and classpath; headless mode avoids needing a display;
        // -NOPOPUP is passed to the program; stderr is merged into stdout so that text() reads
        // both.
        Process p = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
            "-Djava.awt.headless=true", "-cp", System.getProperty("java.class.path"),
            "ilog.views.gantt.IlvGanttProductData", "-NOPOPUP").redirectErrorStream(true).start();
        // Fails instead of hanging if the child has not exited within 30 seconds.
        assertTrue(p.waitFor(30, TimeUnit.SECONDS));
        String out = text(p.getInputStream());
        // The captured output is the assertion message, so a non-zero exit shows what the program
        // printed.
        assertEquals(out, 0, p.exitValue());
        assertTrue(out, out.startsWith("Version: 8.6.0"));
        assertTrue(out, out.contains("Build Number: 2240") && out.contains("Installer Type: full"));
    }

    private static String text(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        // The loop ends when read returns -1 at end of stream.
        for (int n; (n = in.read(b)) > 0;) out.write(b, 0, n);
        return out.toString("UTF-8");
    }
}
