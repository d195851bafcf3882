import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.concurrent.Callable;

/**
 * Runs a command-line program's main in this JVM with the given standard input, collecting what it
 * prints (also what callback threads print while it runs, and after, until waitFor finds a text).
 */
final class ProgramRun {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final PrintStream saved = System.out, savedErr = System.err;
    private final InputStream savedIn = System.in;

    ProgramRun(InputStream in) {
        PrintStream p = new PrintStream(out, true);
        System.setOut(p);
        System.setErr(p);
        if (in != null) {
            System.setIn(in);
        }
    }

    static String run(Callable<?> main) throws Exception {
        ProgramRun r = new ProgramRun(null);
        try {
            main.call();
        } finally {
            r.close();
        }
        return r.text();
    }

    synchronized String text() {
        return new String(out.toByteArray());
    }

    /** Waits up to ten seconds for the output to hold the text. */
    boolean waitFor(String text) throws InterruptedException {
        for (int i = 0; i < 200 && !text().contains(text); i++) {
            Thread.sleep(50);
        }
        return text().contains(text);
    }

    void close() {
        System.setOut(saved);
        System.setErr(savedErr);
        System.setIn(savedIn);
    }
}
