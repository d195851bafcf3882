// Stand-in for ilog.views.util.swing.IlvSwingUtil of the outside diagram library: Swing helpers.
package ilog.views.util.swing;

import ilog.views.IlvManagerView;

import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public final class IlvSwingUtil {
    public static class Version implements Comparable<Version> {
        private final int[] parts;

        public Version(int major, int minor, int micro) { parts = new int[] {major, minor, micro}; }
        public int compareTo(Version o) {
            for (int i = 0; i < 3; i++) if (parts[i] != o.parts[i]) return parts[i] < o.parts[i] ? -1 : 1;
            return 0;
        }
    }

    private IlvSwingUtil() { }

    public static Version getSwingVersion() {
        String[] v = System.getProperty("java.specification.version").split("\\.");
        int major = Integer.parseInt(v[0]);
        return major > 1 ? new Version(1, major, 0) : new Version(1, Integer.parseInt(v[1]), 0);
    }
    public static void invokeAndWait(Runnable r) {
        if (SwingUtilities.isEventDispatchThread()) { r.run(); return; }
        try {
            SwingUtilities.invokeAndWait(r);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            if (t instanceof RuntimeException) throw (RuntimeException) t;
            if (t instanceof Error) throw (Error) t;
            throw new RuntimeException(t);
        }
    }
    public static String getDefaultAppropriateLookAndFeelClassName() {
        return GraphicsEnvironment.isHeadless() ? UIManager.getCrossPlatformLookAndFeelClassName() : UIManager.getSystemLookAndFeelClassName();
    }
    public static Point getLocationOnScreen(IlvManagerView view) {
        Point p = new Point(0, 0);
        SwingUtilities.convertPointToScreen(p, view);
        return p;
    }
    public static boolean isHTMLToolTipsSupported() { return true; }
    public static String createMultiLineToolTipText(String[] lines, int boldLines) {
        StringBuilder b = new StringBuilder("<html>");
        for (int i = 0; i < lines.length; i++) {
            String s = lines[i].replace("&", "&amp;").replace("<", "&lt;");
            b.append(i < boldLines ? "<b>" + s + "</b>" : s).append(i < lines.length - 1 ? "<br>" : "");
        }
        return b.append("</html>").toString();
    }
    public static void cleanupApplet() { }
}
