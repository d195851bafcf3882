// The portal's part (stand-in for the portal server): runs the portlets of WEB-INF/portlet.xml and
// renders them into a page over HTTP: GET /portal shows every portlet, GET /portal/<portlet-name>
// one. Each portlet is created and initialised once (its init-params, resource bundle or title). A
// render calls the portlet's render() in view mode and normal window state, with a request and a
// response over the HTTP ones; the portlet session keeps portlet-scope attributes in the HTTP
// session, and a portlet request dispatcher includes a path of the web module (the portlet's markup
// is the body of what the path renders). A portlet's action URL posts to the page it is on with
// javax.portlet.window=<portlet-name>: that portlet then sees the post (the faces portlets run the
// posted form's actions and render), the others render as on a GET.
package appserver.portal;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.portlet.Portlet;
import javax.portlet.PortletConfig;
import javax.portlet.PortletContext;
import javax.portlet.PortletException;
import javax.portlet.PortletMode;
import javax.portlet.PortletRequestDispatcher;
import javax.portlet.PortletSession;
import javax.portlet.PortletURL;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.portlet.WindowState;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;
import javax.servlet.http.HttpSession;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import appserver.Log;

public class PortalServlet extends HttpServlet {

    private static final long serialVersionUID = 1L;
    private static final String WINDOW = "javax.portlet.window";
    private static final Pattern BODY = Pattern.compile("(?is).*?<body[^>]*>(.*)</body>.*");

    /** A portlet's part of one HTTP request. */
    private static final class Render {
        HttpServletRequest request;
        HttpServletResponse response;
        RenderRequest portletRequest;
        RenderResponse portletResponse;
        PortletConfig config;
        String title;
    }

    /** A method of a proxied portlet object that the portal answers itself. */
    private interface Answer {
        Object call(Object[] args) throws Exception;
    }

    private static final ThreadLocal<Render> CURRENT = new ThreadLocal<Render>();
    private final Map<String, Portlet> portlets = new LinkedHashMap<String, Portlet>();
    private final Map<String, PortletConfig> configs = new HashMap<String, PortletConfig>();
    private PortletContext portletContext;

    public void init() throws ServletException {
        final ServletContext sc = getServletContext();
        Map<String, Answer> own = new HashMap<String, Answer>();
        own.put("getRequestDispatcher", new Answer() {
            public Object call(Object[] args) {
                return dispatcher(sc, (String) args[0]);
            }
        });
        own.put("getPortletContextName", new Answer() {
            public Object call(Object[] args) {
                return sc.getServletContextName();
            }
        });
        own.put("getMajorVersion", value(2));
        own.put("getMinorVersion", value(0));
        own.put("getContainerRuntimeOptions", value(Collections.enumeration(new ArrayList<String>())));
        portletContext = proxy(PortletContext.class, ServletContext.class, sc, own);
        try {
            URL xml = sc.getResource("/WEB-INF/portlet.xml");
            if (xml == null) {
                return;
            }
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xml.toString()).getDocumentElement();
            for (Element p : children(root, "portlet")) {
                String name = text(p, "portlet-name");
                String cls = text(p, "portlet-class");
                Class<?> c;
                try {
                    c = Class.forName(cls, true, Thread.currentThread().getContextClassLoader());
                } catch (ClassNotFoundException e) {
                    Log.info("skipped portlet " + name + ": class " + cls + " is not in the build");
                    continue;
                }
                PortletConfig config = config(name, p);
                Portlet portlet = (Portlet) c.newInstance();
                portlet.init(config);
                portlets.put(name, portlet);
                configs.put(name, config);
                Log.info("portlet " + name + " (" + cls + ") at /portal/" + name);
            }
        } catch (Exception e) {
            throw new ServletException("portlet.xml: " + e, e);
        }
    }

    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        doGet(request, response);
    }

    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        String path = request.getPathInfo();
        String only = path == null || path.equals("/") ? null : path.substring(1);
        if (only != null && !portlets.containsKey(only)) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND, "no portlet " + only);
            return;
        }
        StringBuilder page = new StringBuilder("<!DOCTYPE html>\n<html><head><title>Portal</title></head><body>\n");
        for (Map.Entry<String, Portlet> e : portlets.entrySet()) {
            if (only == null || only.equals(e.getKey())) {
                page.append(window(e.getKey(), e.getValue(), request, response));
            }
        }
        response.setContentType("text/html;charset=UTF-8");
        response.getWriter().print(page.append("</body></html>\n"));
    }

    /** One portlet window: its title and its markup, or the error it ended with. */
    private String window(String name, Portlet portlet, HttpServletRequest request, HttpServletResponse response) {
        final StringWriter markup = new StringWriter();
        final PrintWriter writer = new PrintWriter(markup);
        Render r = new Render();
        // Only the targeted window gets the real posted request, and no processAction call comes
        // before its render(). A portlet container runs processAction for an action URL before
        // rendering any window.
        r.request = request.getMethod().equals("POST") && name.equals(request.getParameter(WINDOW)) ? request : renderOnly(request);
        r.response = new HttpServletResponseWrapper(response) {
            public PrintWriter getWriter() {
                return writer;
            }
        };
        r.config = configs.get(name);
        r.portletRequest = portletRequest(name, r);
        r.portletResponse = portletResponse(name, r);
        CURRENT.set(r);
        String content;
        try {
            portlet.render(r.portletRequest, r.portletResponse);
            writer.flush();
            Matcher body = BODY.matcher(markup.toString());
            content = body.matches() ? body.group(1) : markup.toString();
        } catch (Exception e) {
            log("portlet " + name + " failed", e);
            content = "<p class=\"error\">" + escape(String.valueOf(e)) + "</p>";
        } finally {
            CURRENT.remove();
        }
        return "<div class=\"portlet\" id=\"portlet_" + name + "\">\n<h2>" + escape(r.title == null ? name : r.title) + "</h2>\n"
                + content + "\n</div>\n";
    }

    /** The request as a portlet that is not the target of a post sees it: a GET without parameters. */
    private static HttpServletRequest renderOnly(HttpServletRequest request) {
        return new HttpServletRequestWrapper(request) {
            public String getMethod() {
                return "GET";
            }

            public String getParameter(String name) {
                return null;
            }

            public Map<String, String[]> getParameterMap() {
                return new HashMap<String, String[]>();
            }

            public Enumeration<String> getParameterNames() {
                return Collections.enumeration(new ArrayList<String>());
            }

            public String[] getParameterValues(String name) {
                return null;
            }

            public String getQueryString() {
                return null;
            }
        };
    }

    private RenderRequest portletRequest(final String name, final Render r) {
        Map<String, Answer> own = new HashMap<String, Answer>();
        own.put("getPortletMode", value(PortletMode.VIEW));
        own.put("getWindowState", value(WindowState.NORMAL));
        // Both answer true for any mode or window state, including ones portlet.xml does not
        // declare for the portlet.
        own.put("isPortletModeAllowed", value(true));
        own.put("isWindowStateAllowed", value(true));
        own.put("getPortletSession", new Answer() {
            public Object call(Object[] args) {
                HttpSession s = r.request.getSession(args == null || (Boolean) args[0]);
                return s == null ? null : session(name, s);
            }
        });
        own.put("getResponseContentType", value("text/html"));
        own.put("getResponseContentTypes", new Answer() {
            public Object call(Object[] args) {
                return Collections.enumeration(Collections.singletonList("text/html"));
            }
        });
        own.put("getWindowID", value(name));
        // The private map is the whole HTTP parameter map, not only this portlet's own parameters,
        // and the public render parameter map below is always empty.
        own.put("getPrivateParameterMap", new Answer() {
            public Object call(Object[] args) {
                return r.request.getParameterMap();
            }
        });
        own.put("getPublicParameterMap", new Answer() {
            public Object call(Object[] args) {
                return new HashMap<String, String[]>();
            }
        });
        own.put("getProperty", new Answer() {
            public Object call(Object[] args) {
                return r.request.getHeader((String) args[0]);
            }
        });
        own.put("getProperties", new Answer() {
            public Object call(Object[] args) {
                return r.request.getHeaders((String) args[0]);
            }
        });
        own.put("getPropertyNames", new Answer() {
            public Object call(Object[] args) {
                return r.request.getHeaderNames();
            }
        });
        own.put("getETag", value(null));
        return proxy(RenderRequest.class, HttpServletRequest.class, r.request, own);
    }

    private RenderResponse portletResponse(final String name, final Render r) {
        Map<String, Answer> own = new HashMap<String, Answer>();
        own.put("setTitle", new Answer() {
            public Object call(Object[] args) {
                return r.title = (String) args[0];
            }
        });
        own.put("getNamespace", value("_" + name + "_"));
        // Content type and response properties the portlet sets are dropped. The page always goes
        // out as text/html;charset=UTF-8.
        own.put("setContentType", value(null));
        own.put("getContentType", value("text/html"));
        own.put("setNextPossiblePortletModes", value(null));
        own.put("addProperty", value(null));
        own.put("setProperty", value(null));
        own.put("createActionURL", new Answer() {
            public Object call(Object[] args) {
                return actionURL(name, r);
            }
        });
        return proxy(RenderResponse.class, HttpServletResponse.class, r.response, own);
    }

    /** The portlet's action URL: the page it is on, naming the portlet as the target of the post. */
    private PortletURL actionURL(String name, Render r) {
        final String url = r.request.getRequestURI() + "?" + WINDOW + "=" + name;
        Map<String, Answer> own = new HashMap<String, Answer>();
        own.put("toString", value(url));
        own.put("write", new Answer() {
            public Object call(Object[] args) throws Exception {
                ((Writer) args[0]).write(url);
                return null;
            }
        });
        // Parameters, mode, window state and security set on the action URL are dropped, so the
        // URL is always the page's URI plus javax.portlet.window. In a portlet container, those
        // parameters reach the action request.
        for (String ignored : new String[] { "setParameter", "setParameters", "setWindowState", "setPortletMode", "setSecure",
                "addProperty", "setProperty", "removePublicRenderParameter" }) {
            own.put(ignored, value(null));
        }
        own.put("getParameterMap", new Answer() {
            public Object call(Object[] args) {
                return new HashMap<String, String[]>();
            }
        });
        own.put("getPortletMode", value(PortletMode.VIEW));
        own.put("getWindowState", value(WindowState.NORMAL));
        return proxy(PortletURL.class, null, null, own);
    }

    /** The portlet session: portlet-scope attributes are kept as javax.portlet.p.<window>?<name>. */
    private PortletSession session(String window, HttpSession s) {
        Map<String, Answer> own = scoped(window, s);
        own.put("getPortletContext", value(portletContext));
        return proxy(PortletSession.class, HttpSession.class, s, own);
    }

    /** The attribute methods of a portlet's session: portlet scope unless a scope argument says application scope. */
    private static Map<String, Answer> scoped(final String window, final HttpSession s) {
        Map<String, Answer> own = new HashMap<String, Answer>();
        own.put("getAttribute", new Answer() {
            public Object call(Object[] args) {
                return s.getAttribute(key(window, args[0], args.length > 1 ? args[1] : null));
            }
        });
        own.put("setAttribute", new Answer() {
            public Object call(Object[] args) {
                s.setAttribute(key(window, args[0], args.length > 2 ? args[2] : null), args[1]);
                return null;
            }
        });
        own.put("removeAttribute", new Answer() {
            public Object call(Object[] args) {
                s.removeAttribute(key(window, args[0], args.length > 1 ? args[1] : null));
                return null;
            }
        });
        own.put("getAttributeNames", new Answer() {
            public Object call(Object[] args) {
                String prefix = key(window, "", args == null ? null : args[0]);
                List<String> names = new ArrayList<String>();
                for (Enumeration<String> e = s.getAttributeNames(); e.hasMoreElements();) {
                    String n = e.nextElement();
                    if (n.startsWith(prefix) && (prefix.length() > 0 || !n.startsWith("javax.portlet.p."))) {
                        names.add(n.substring(prefix.length()));
                    }
                }
                return Collections.enumeration(names);
            }
        });
        return own;
    }

    private static String key(String window, Object name, Object scope) {
        return scope != null && (Integer) scope == PortletSession.APPLICATION_SCOPE ? (String) name : "javax.portlet.p." + window + "?" + name;
    }

    /**
     * Includes a path of the web module into the portlet's markup. As the portlet spec has it, the
     * included servlet sees the portlet objects as request attributes and the path it was reached
     * by as the request's path (the whole path as servlet path: the web module maps its portlets'
     * servlets, the faces servlet, by extension). Its HTTP session is the portlet's session in
     * portlet scope, as a faces portlet's pages see their session scope.
     */
    private PortletRequestDispatcher dispatcher(final ServletContext sc, final String path) {
        Map<String, Answer> own = new HashMap<String, Answer>();
        Answer include = new Answer() {
            public Object call(Object[] args) throws Exception {
                final Render r = CURRENT.get();
                r.request.setAttribute("javax.portlet.config", r.config);
                r.request.setAttribute("javax.portlet.request", r.portletRequest);
                r.request.setAttribute("javax.portlet.response", r.portletResponse);
                HttpServletRequest included = new HttpServletRequestWrapper(r.request) {
                    public String getServletPath() {
                        return path;
                    }

                    public String getPathInfo() {
                        return null;
                    }

                    public String getRequestURI() {
                        return r.request.getContextPath() + path;
                    }

                    public String getQueryString() {
                        return null;
                    }

                    public HttpSession getSession() {
                        return getSession(true);
                    }

                    public HttpSession getSession(boolean create) {
                        HttpSession s = r.request.getSession(create);
                        return s == null ? null : proxy(HttpSession.class, HttpSession.class, s, scoped(r.portletRequest.getWindowID(), s));
                    }
                };
                try {
                    sc.getRequestDispatcher(path).include(included, r.response);
                } catch (ServletException e) {
                    throw new PortletException(e.getRootCause() != null ? e.getRootCause() : e);
                } finally {
                    r.request.removeAttribute("javax.portlet.config");
                    r.request.removeAttribute("javax.portlet.request");
                    r.request.removeAttribute("javax.portlet.response");
                }
                return null;
            }
        };
        own.put("include", include);
        // forward does exactly what include does: output written before and after it stays in the
        // markup. PortletRequestDispatcher.forward throws IllegalStateException once the response
        // is committed.
        own.put("forward", include);
        return proxy(PortletRequestDispatcher.class, null, null, own);
    }

    private PortletConfig config(final String name, Element p) {
        final Map<String, String> params = new LinkedHashMap<String, String>();
        for (Element ip : children(p, "init-param")) {
            params.put(text(ip, "name"), text(ip, "value"));
        }
        final String bundle = text(p, "resource-bundle");
        Element info = children(p, "portlet-info").isEmpty() ? null : children(p, "portlet-info").get(0);
        final String title = info == null ? name : text(info, "title");
        Map<String, Answer> own = new HashMap<String, Answer>();
        own.put("getPortletName", value(name));
        own.put("getPortletContext", value(portletContext));
        own.put("getInitParameter", new Answer() {
            public Object call(Object[] args) {
                return params.get(args[0]);
            }
        });
        own.put("getInitParameterNames", new Answer() {
            public Object call(Object[] args) {
                return Collections.enumeration(params.keySet());
            }
        });
        own.put("getResourceBundle", new Answer() {
            public Object call(Object[] args) {
                return bundle != null ? ResourceBundle.getBundle(bundle, (Locale) args[0])
                        : new ListResourceBundle() {
                            protected Object[][] getContents() {
                                return new Object[][] { { "javax.portlet.title", title } };
                            }
                        };
            }
        });
        own.put("getPublicRenderParameterNames", value(Collections.enumeration(new ArrayList<String>())));
        // Always empty, even when portlet.xml lists supported-locale entries for the portlet.
        own.put("getSupportedLocales", value(Collections.enumeration(new ArrayList<Locale>())));
        own.put("getContainerRuntimeOptions", new Answer() {
            public Object call(Object[] args) {
                return new HashMap<String, String[]>();
            }
        });
        return proxy(PortletConfig.class, null, null, own);
    }

    /** An answer that is always the same value. */
    private static Answer value(final Object value) {
        return new Answer() {
            public Object call(Object[] args) {
                return value;
            }
        };
    }

    /** An object of a portlet API type: the portal's own answers, else the same method of target. */
    @SuppressWarnings("unchecked")
    private static <T> T proxy(final Class<T> type, final Class<?> targetType, final Object target, final Map<String, Answer> own) {
        return (T) Proxy.newProxyInstance(PortalServlet.class.getClassLoader(), new Class<?>[] { type }, new InvocationHandler() {
            public Object invoke(Object self, Method m, Object[] args) throws Throwable {
                Answer a = own.get(m.getName());
                if (a != null) {
                    return a.call(args);
                }
                if (m.getDeclaringClass() == Object.class) {
                    return m.getName().equals("equals") ? self == args[0] : m.getName().equals("hashCode") ? System.identityHashCode(self) : type.getName();
                }
                try {
                    return targetType.getMethod(m.getName(), m.getParameterTypes()).invoke(target, args);
                } catch (NoSuchMethodException | NullPointerException e) {
                    // A portlet API method with no answer of its own and no same-named method on
                    // the target fails here. A container would implement it instead.
                    throw new UnsupportedOperationException(type.getSimpleName() + "." + m.getName() + " (portal stand-in)");
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
        });
    }

    private static List<Element> children(Element e, String tag) {
        List<Element> l = new ArrayList<Element>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && tag.equals(n.getLocalName() != null ? n.getLocalName() : n.getNodeName())) {
                l.add((Element) n);
            }
        }
        return l;
    }

    private static String text(Element e, String tag) {
        List<Element> l = children(e, tag);
        return l.isEmpty() ? null : l.get(0).getTextContent().trim();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
