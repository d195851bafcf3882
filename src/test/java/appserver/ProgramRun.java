package appserver;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.concurrent.Callable;

/**
 * Runs a command-line program's main in this JVM with the given standard input, collecting what it
 * prints (also what callback threads print while it runs, and after, until waitFor finds a text).
 */
public final class ProgramRun {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * Saved at construction; close puts all three back.
     */
    private final PrintStream saved = System.out, savedErr = System.err;
    private final InputStream savedIn = System.in;

    public ProgramRun(InputStream in) {
        // Autoflush, so lines printed by callback threads show in text() at once.
        PrintStream p = new PrintStream(out, true);
        System.setOut(p);
        System.setErr(p);
        // A null input keeps the current System.in.
        if (in != null) {
            System.setIn(in);
        }
    }

    public static String run(Callable<?> main) throws Exception {
        ProgramRun r = new ProgramRun(null);
        try {
            main.call();
        } finally {
            // Restored even when main throws; the exception then propagates and no text is
            // returned.
            r.close();
        }
        return r.text();
    }

    /** Code whose System.out out() collects. */
    public interface Code {
        void run() throws Exception;
    }

    /** What the code prints on System.out alone (UTF-8) while it runs; System.err stays as it is. */
    public static String out(Code code) throws Exception {
        PrintStream was = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // Independent of any instance; only System.out is swapped, and the previous stream comes
        // back even if code throws.
        System.setOut(new PrintStream(buf, true, "UTF-8"));
        try {
            code.run();
        } finally {
            System.setOut(was);
        }
        return buf.toString("UTF-8");
    }

    /** What the main of class c, given the arguments, prints on System.out (as out()). */
    public static String main(Class<?> c, String... args) throws Exception {
        // Cast to Object so the array is passed as the one argument of main, not spread as
        // varargs.
        return out(() -> c.getMethod("main", String[].class).invoke(null, (Object) args));
    }

    public synchronized String text() {
        // Decoded with the platform charset, unlike out(), which uses UTF-8.
        return new String(out.toByteArray());
    }

    /** Waits up to ten seconds for the output to hold the text. */
    public boolean waitFor(String text) throws InterruptedException {
        // 200 tries of 50 ms give the ten seconds.
        for (int i = 0; i < 200 && !text().contains(text); i++) {
            Thread.sleep(50);
        }
        return text().contains(text);
    }

    public void close() {
        System.setOut(saved);
        System.setErr(savedErr);
        System.setIn(savedIn);
    }
}
