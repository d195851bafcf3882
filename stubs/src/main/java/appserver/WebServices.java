// The application server's web services runtime (stand-in): web.xml names this listener in place of
// the JAX-WS RI's WSServletContextListener, which it runs on WEB-INF/sun-jaxws.xml without the
// endpoints whose class is not in the build and, when the endpoints fail to start together, with
// the ones that start alone. A failing endpoint is left out (one log line) instead of stopping the
// web module. The server's own endpoints (appserver/host-jaxws.xml on the class path, same format)
// are added to the module's.
package appserver;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.sun.xml.ws.transport.http.servlet.WSServletContextListener;

public class WebServices implements ServletContextListener {

    static final String DESCRIPTOR = "/WEB-INF/sun-jaxws.xml";
    static final String HOST_DESCRIPTOR = "appserver/host-jaxws.xml";
    private WSServletContextListener running;
    private ServletContextEvent runningEvent;

    public void contextInitialized(ServletContextEvent sce) {
        ServletContext ctx = sce.getServletContext();
        try {
            URL url = ctx.getResource(DESCRIPTOR);
            if (url == null) {
                return;
            }
            Document d = Xml.parse(url);
            URL host = Thread.currentThread().getContextClassLoader().getResource(HOST_DESCRIPTOR);
            if (host != null) {
                for (Element e : Xml.children(Xml.parse(host).getDocumentElement(), "endpoint")) {
                    d.getDocumentElement().appendChild(d.importNode(e, true));
                }
            }
            List<Element> endpoints = new ArrayList<Element>();
            for (Element e : Xml.children(d.getDocumentElement(), "endpoint")) {
                d.getDocumentElement().removeChild(e);
                if (Ejbs.load(e.getAttribute("implementation"), Thread.currentThread().getContextClassLoader()) == null) {
                    Log.info("skipped web service " + e.getAttribute("name") + ": class " + e.getAttribute("implementation") + " is not in the build");
                } else {
                    endpoints.add(e);
                }
            }
            if (start(ctx, d, endpoints, true)) {
                return;
            }
            List<Element> good = new ArrayList<Element>();
            for (Element e : endpoints) {
                List<Element> one = new ArrayList<Element>();
                one.add(e);
                if (start(ctx, d, one, false)) {
                    stop();
                    good.add(e);
                }
            }
            start(ctx, d, good, true);
        } catch (Exception e) {
            Log.info("web services not started: " + e);
        }
    }

    /** Starts the RI on a descriptor holding these endpoints; false (logged) when it fails. */
    private boolean start(ServletContext ctx, Document d, List<Element> endpoints, boolean log) throws Exception {
        List<Element> added = new ArrayList<Element>();
        for (Element e : endpoints) {
            added.add((Element) d.getDocumentElement().appendChild(e.cloneNode(true)));
        }
        File file = File.createTempFile("sun-jaxws", ".xml");
        file.deleteOnExit();
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(d), new StreamResult(file));
        for (Element e : added) {
            d.getDocumentElement().removeChild(e);
        }
        final URL descriptor = file.toURI().toURL();
        final ServletContext real = ctx;
        ServletContext view = (ServletContext) Proxy.newProxyInstance(ServletContext.class.getClassLoader(),
                new Class<?>[] { ServletContext.class }, new InvocationHandler() {
                    public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
                        if (m.getName().equals("getResource") && DESCRIPTOR.equals(args[0])) {
                            return descriptor;
                        }
                        if (m.getName().equals("getAttribute") && String.valueOf(args[0]).endsWith("WSServletContextListener.Invoked")) {
                            return null;
                        }
                        try {
                            return m.invoke(real, args);
                        } catch (java.lang.reflect.InvocationTargetException e) {
                            throw e.getCause();
                        }
                    }
                });
        WSServletContextListener listener = new WSServletContextListener();
        ServletContextEvent event = new ServletContextEvent(view);
        try {
            listener.contextInitialized(event);
        } catch (Throwable t) {
            if (log || endpoints.size() == 1) {
                Log.info((endpoints.size() == 1 ? "web service " + endpoints.get(0).getAttribute("name") + " not started: "
                        : "web services do not start together, trying them one by one: ") + t);
            }
            return false;
        }
        running = listener;
        runningEvent = event;
        return true;
    }

    private void stop() {
        if (running != null) {
            running.contextDestroyed(runningEvent);
            running = null;
        }
    }

    public void contextDestroyed(ServletContextEvent sce) {
        stop();
    }
}
