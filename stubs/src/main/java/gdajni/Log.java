package gdajni;

/**
 * Stand-in for the GDAJNI native library's log control (com.ibm.common.LogControl natives): keeps,
 * for each of the five log types (0 HSDA, 1 TSDA, 2 queries, 3 communication, 4 JNI), the log
 * file settings and the log mask that the admin interface sets and reports.
 */
public final class Log {
    private static final String[] NAMES = {"HSDA", "TSDA", "qapi", "uibComm", "JNI"};
    private static final String[] files = new String[NAMES.length];
    private static final long[] sizes = new long[NAMES.length];
    private static final long[] counts = new long[NAMES.length];
    private static final long[] masks = {0x01, 0x01, 0x03, 0x03, 0x01};

    private Log() {
    }

    public static synchronized boolean _initFileLog(int i, String p1, long m, long c) {
        if (i < 0 || i >= NAMES.length || p1 == null || p1.trim().isEmpty() || m <= 0 || c <= 0) {
            return false;
        }
        // Settings only: this stub writes no log file, unlike the native library, which logs
        // there.
        files[i] = p1.trim();
        sizes[i] = m;
        counts[i] = c;
        return true;
    }

    public static synchronized boolean _setLogMask(int i, long m) {
        if (i < 0 || i >= NAMES.length || m < 0) {
            return false;
        }
        masks[i] = m;
        return true;
    }

    /** One line: per log type its file, maximum size, number of files and mask. */
    public static synchronized String _getInfo() {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < NAMES.length; i++) {
            b.append(i == 0 ? "" : "; ").append(i).append(' ').append(NAMES[i]).append(": file=")
                    .append(files[i] == null ? "-" : files[i] + " size=" + sizes[i] + " files=" + counts[i])
                    .append(" mask=0x").append(Long.toHexString(masks[i]));
        }
        return b.toString();
    }
}
