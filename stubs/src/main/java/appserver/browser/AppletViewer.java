// Stand-in for the web browser's part in running the studio applet (the browser and its applet
// plug-in): it loads the launch page, reads its <applet> tag (the code and the <param>s), creates
// the applet in a window with the page as its document base, and calls init and start.
//   java appserver.browser.AppletViewer [page URL] [name=value ...]
// page URL: default the studio's launch page on the start,
// http://localhost:<http.port>/IndFrwksVizUIAppWeb/SolutionStudioApp. name=value pairs add to or
// replace the page's parameters.
package appserver.browser;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class AppletViewer implements AppletStub, AppletContext {
    private static final Pattern APPLET = Pattern.compile("<applet\\s[^>]*code=\"([^\"]+)\"", Pattern.CASE_INSENSITIVE);
    private static final Pattern PARAM = Pattern.compile("<param\\s+name=\"([^\"]*)\"\\s+value=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);

    private final Map<String, String> params = new LinkedHashMap<String, String>();
    private final URL documentBase;
    private final String code;
    private Applet applet;

    /** Loads the page and reads its applet tag; the given parameters add to or replace the page's. */
    public AppletViewer(URL page, Map<String, String> given) throws Exception {
        documentBase = page;
        ByteArrayOutputStream html = new ByteArrayOutputStream();
        InputStream in = page.openStream();
        try {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0;) html.write(buf, 0, n);
        } finally {
            in.close();
        }
        String text = html.toString("UTF-8");
        Matcher m = APPLET.matcher(text);
        if (!m.find()) throw new IllegalArgumentException(page + " holds no applet");
        code = m.group(1);
        for (Matcher p = PARAM.matcher(text.substring(m.start())); p.find();) params.put(p.group(1), p.group(2));
        params.putAll(given);
    }

    /** Creates the applet in a window, then calls init and start, as the browser does on loading the page. */
    public Applet run() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                try {
                    applet = (Applet) Class.forName(code).newInstance();
                } catch (Exception e) {
                    throw new IllegalArgumentException(code + ": " + e, e);
                }
                applet.setStub(AppletViewer.this);
                JFrame frame = new JFrame(documentBase.toString());
                frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                frame.getContentPane().add(applet);
                frame.setSize(1200, 800);
                frame.setVisible(true);
            }
        });
        // As the plug-in does, a failing init or start is reported on the status line and the page
        // stays up.
        try {
            applet.init();
            applet.start();
        } catch (Throwable t) {
            showStatus("applet " + code + " failed: " + t);
        }
        return applet;
    }

    public static void main(String[] args) throws Exception {
        URL page = new URL("http://localhost:" + appserver.Start.setting("http.port", "9080")
            + "/IndFrwksVizUIAppWeb/SolutionStudioApp");
        Map<String, String> given = new LinkedHashMap<String, String>();
        for (String a : args) {
            int i = a.indexOf('=');
            if (i > 0) given.put(a.substring(0, i), a.substring(i + 1));
            else page = new URL(a);
        }
        new AppletViewer(page, given).run();
    }

    // AppletStub
    public boolean isActive() { return applet != null; }
    public URL getDocumentBase() { return documentBase; }
    /**
     * A browser gives the directory the applet's code is loaded from; this stub gives the page URL
     * itself.
     */
    public URL getCodeBase() { return documentBase; }
    public String getParameter(String name) { return params.get(name); }
    public AppletContext getAppletContext() { return this; }
    public void appletResize(int width, int height) { }

    // AppletContext
    public AudioClip getAudioClip(URL url) { return null; }
    public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
    /**
     * A browser finds the applet of that name on the page; this stub always gives null.
     */
    public Applet getApplet(String name) { return null; }
    public Enumeration<Applet> getApplets() {
        return Collections.enumeration(applet == null ? Collections.<Applet>emptyList() : Collections.singletonList(applet));
    }
    public void showDocument(URL url) { System.out.println("browser: show " + url); }
    public void showDocument(URL url, String target) { showDocument(url); }
    public void showStatus(String status) { System.out.println("browser: " + status); }
    /**
     * A browser keeps the stream under its key; this stub drops it, so getStream always gives
     * null.
     */
    public void setStream(String key, InputStream stream) { }
    public InputStream getStream(String key) { return null; }
    public Iterator<String> getStreamKeys() { return Collections.<String>emptyList().iterator(); }
}
