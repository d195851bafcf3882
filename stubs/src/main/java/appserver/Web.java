// The application server's web container (stand-in): Jetty 9.4 runs src/main/webapp with its
// WEB-INF/web.xml, and adds the server's own web parts of appserver/host-web.xml; servlets,
// filters and listeners whose class is not in the build are left out (one log line each); the
// web module's java:comp/env is in force in every request and at init, and @EJB / @Resource
// fields of servlets are injected.
package appserver;

import java.io.File;
import java.io.IOException;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.DispatcherType;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.FilterHolder;
import org.eclipse.jetty.util.Decorator;
import org.eclipse.jetty.webapp.WebAppContext;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import appserver.naming.Names;

final class Web {

    static final Map<String, Object> ENV = new ConcurrentHashMap<String, Object>();
    private static Server server;

    private Web() {
    }

    static int port() {
        return ((ServerConnector) server.getConnectors()[0]).getLocalPort();
    }

    static void start() throws Exception {
        File root = new File(Start.setting("web.root", "src/main/webapp"));
        File xml = new File(root, "WEB-INF/web.xml");
        WebAppContext ctx = new WebAppContext();
        ctx.setContextPath(Start.setting("context.path", "/"));
        ctx.setResourceBase(root.getAbsolutePath());
        ctx.setParentLoaderPriority(true);
        ctx.setClassLoader(Thread.currentThread().getContextClassLoader());
        ctx.setThrowUnavailableOnStartupException(false);
        if (xml.isFile()) {
            ctx.setDescriptor(filtered(xml.toURI().toURL()).getAbsolutePath());
        } else {
            Log.info("no " + xml + ": no servlets");
        }
        java.net.URL hostWeb = Thread.currentThread().getContextClassLoader().getResource("appserver/host-web.xml");
        if (hostWeb != null) {
            ctx.addOverrideDescriptor(filtered(hostWeb).getAbsolutePath());
        }
        ctx.getObjectFactory().addDecorator(new Decorator() {
            public <T> T decorate(T o) {
                Inject.inject(o, ENV, null);
                try {
                    Inject.callAnnotated(o, javax.annotation.PostConstruct.class);
                } catch (Exception e) {
                    Log.info("@PostConstruct of " + o.getClass().getName() + " failed: " + e);
                }
                return o;
            }

            public void destroy(Object o) {
            }
        });
        ctx.addFilter(new FilterHolder(new EnvFilter()), "/*", EnumSet.allOf(DispatcherType.class));
        try {
            Class.forName("appserver.Jsp").getDeclaredMethod("enable", WebAppContext.class).invoke(null, ctx);
        } catch (ClassNotFoundException e) {
            Log.info("no JSP engine in the build: *.jsp pages are not served");
        }
        String host = Start.setting("http.host", "localhost");
        int port = Integer.parseInt(Start.setting("http.port", "9080"));
        server = new Server();
        ServerConnector connector = new ServerConnector(server);
        connector.setHost(host);
        connector.setPort(port);
        try {
            connector.open();
        } catch (IOException e) {
            Log.info("port " + port + " is taken: serving on a free port");
            connector.setPort(0);
            connector.open();
        }
        server.addConnector(connector);
        server.setHandler(ctx);
        Object previous = Names.enter(ENV);
        try {
            server.start();
        } finally {
            Names.leave(previous);
        }
        Log.info("web: http://" + host + ":" + port() + ctx.getContextPath());
    }

    /** A web.xml without the servlets, filters and listeners whose class is not in the build. */
    private static File filtered(java.net.URL xml) throws Exception {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        Document d = Xml.parse(xml);
        Element root = d.getDocumentElement();
        Map<String, String> none = new HashMap<String, String>();
        Xml.readEnv(root, ENV, none);
        for (String[] kind : new String[][] { { "servlet", "servlet-name", "servlet-class", "servlet-mapping" },
                { "filter", "filter-name", "filter-class", "filter-mapping" }, { "listener", null, "listener-class", null } }) {
            Set<String> gone = new HashSet<String>();
            for (Element e : Xml.children(root, kind[0])) {
                String cls = Xml.text(e, kind[2]);
                if (cls != null && Ejbs.load(cls, cl) == null) {
                    Log.info("skipped " + kind[0] + (kind[1] != null ? " " + Xml.text(e, kind[1]) : "") + ": class " + cls + " is not in the build");
                    gone.add(kind[1] != null ? Xml.text(e, kind[1]) : cls);
                    root.removeChild(e);
                }
            }
            if (kind[3] != null) {
                List<Element> maps = Xml.children(root, kind[3]);
                for (Element m : maps) {
                    if (gone.contains(Xml.text(m, kind[1]))) {
                        root.removeChild(m);
                    }
                }
            }
        }
        File out = File.createTempFile("web", ".xml");
        out.deleteOnExit();
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(d), new StreamResult(out));
        return out;
    }

    /** Puts the web module's java:comp/env in force for each request. */
    static final class EnvFilter implements Filter {
        public void init(FilterConfig c) {
        }

        public void doFilter(ServletRequest req, ServletResponse res, FilterChain chain) throws IOException, ServletException {
            Object previous = Names.enter(ENV);
            try {
                chain.doFilter(req, res);
            } finally {
                Names.leave(previous);
            }
        }

        public void destroy() {
        }
    }
}
