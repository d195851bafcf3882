package gdajni;

import java.lang.reflect.Constructor;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URI;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the GDAJNI native library (plant data server client), Java side: the C library
 * stubs/src/main/c/gdajni.c forwards every native method to gdajni.Gda, Hsda, Tsda and Log. This
 * class keeps the native handles (long values standing for server-side objects), checks that the
 * server host named by a caller is this machine, and runs server callbacks on one thread.
 */
public final class Handles {
    private static final Map<Long, Object> objects = new ConcurrentHashMap<Long, Object>();
    private static final AtomicLong next = new AtomicLong(0x1000);
    private static final ExecutorService dispatcher = Executors.newSingleThreadExecutor(new ThreadFactory() {
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "GDAJNI-callbacks");
            t.setDaemon(true);
            return t;
        }
    });

    private Handles() {
    }

    static long add(Object o) {
        long h = next.incrementAndGet();
        objects.put(h, o);
        return h;
    }

    /** The object behind a live handle, or null when the handle is unknown, freed or of another kind. */
    static <T> T get(long h, Class<T> kind) {
        Object o = objects.get(h);
        return kind.isInstance(o) ? kind.cast(o) : null;
    }

    static Object remove(long h) {
        return objects.remove(h);
    }

    /** Runs a server callback on the callback thread, as the server's replies arrive apart from the caller. */
    static void dispatch(final Runnable r) {
        dispatcher.execute(new Runnable() {
            public void run() {
                try {
                    r.run();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * True when the host, or the host of a URL such as http://host:9080/..., names this machine. The
     * stand-in server runs in this process, so only a local host can be connected to.
     */
    static boolean isLocal(String hostOrUrl) {
        if (hostOrUrl == null || hostOrUrl.trim().length() == 0) {
            return false;
        }
        String host = hostOrUrl.trim();
        try {
            if (host.contains("://")) {
                host = new URI(host).getHost();
                if (host == null) {
                    return false;
                }
            }
            InetAddress a = InetAddress.getByName(host);
            return a.isLoopbackAddress() || a.isAnyLocalAddress() || NetworkInterface.getByInetAddress(a) != null;
        } catch (Exception e) {
            return false;
        }
    }

    /** Builds one of the client's exceptions, whose constructors are not public, with a message. */
    static <T extends Exception> T error(Class<T> kind, String message) {
        try {
            Constructor<T> c = kind.getDeclaredConstructor(String.class);
            c.setAccessible(true);
            return c.newInstance(message);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
