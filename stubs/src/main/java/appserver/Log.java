// The application server's log (stand-in): one line a message on standard error.
package appserver;

public final class Log {
    private Log() {
    }

    public static void info(String message) {
        System.err.println("appserver: " + message);
    }
}
