// Stand-in for ilog.views.util.servlet.IlvSelectionSupport of the outside diagram library: answers
// a web client's selection requests ("selectionAction" = updateAll, selectOne, selectOneById,
// selectOneMultiple, selectOneMultipleById, selectAll or deselectAll, with "x", "y" or "id") with
// the selection as JSON. Subclasses fill the response.
package ilog.views.util.servlet;

import ilog.views.util.servlet.internal.IlvServletUtil;

import java.awt.Rectangle;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class IlvSelectionSupport {
    public static class IlvSelectionResponse {
        private final HttpServletRequest request;
        private final HttpServletResponse response;
        private final Map<String, Object> properties = new LinkedHashMap<String, Object>();
        private final List<Object> added = new ArrayList<Object>(), removed = new ArrayList<Object>();
        private boolean noSelection, removeAll, imageRefresh;

        public IlvSelectionResponse(HttpServletRequest request, HttpServletResponse response) {
            this.request = request; this.response = response;
        }
        public HttpServletRequest getHttpRequest() { return request; }
        public HttpServletResponse getHttpResponse() { return response; }
        public void putProperty(String name, Object value) { properties.put(name, value); }
        public Object getProperty(String name) { return properties.get(name); }
        public void setNoSelection(boolean b) { noSelection = b; }
        public void setRemoveAll(boolean b) { removeAll = b; }
        public boolean isImageRefresh() { return imageRefresh; }
        public void setImageRefresh(boolean b) { imageRefresh = b; }
        public void addToSelection(Rectangle r, List props) { added.add(entry(r, props)); }
        public void removeFromSelection(Rectangle r, List props) { removed.add(entry(r, props)); }
        private static Object entry(Rectangle r, List props) {
            List<Object> e = new ArrayList<Object>();
            e.add(r.x); e.add(r.y); e.add(r.width); e.add(r.height);
            e.add(props == null ? new ArrayList<Object>() : props);
            return e;
        }
        String toJSON() {
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            m.put("noSelection", noSelection);
            m.put("removeAll", removeAll);
            m.put("add", added);
            m.put("remove", removed);
            return IlvServletUtil.json(m);
        }
    }

    public void installListeners() { }
    public void removeListeners() { }

    protected void initializeResponseProperties(IlvSelectionResponse r, HttpServletRequest req) throws ServletException { }
    protected void doGetUpdateAll(HttpServletRequest req, IlvSelectionResponse r) throws IOException, ServletException { }
    protected void doGetSelectOne(HttpServletRequest req, IlvSelectionResponse r, int x, int y) throws IOException, ServletException { }
    protected void doGetSelectOneById(HttpServletRequest req, IlvSelectionResponse r, String id) throws IOException, ServletException { }
    protected void doGetSelectOneMultiple(HttpServletRequest req, IlvSelectionResponse r, int x, int y) throws IOException, ServletException { }
    protected void doGetSelectOneMultipleById(HttpServletRequest req, IlvSelectionResponse r, String id) throws IOException, ServletException { }
    protected void doGetSelectAll(HttpServletRequest req, IlvSelectionResponse r) throws IOException, ServletException { }
    protected void doGetDeselectAll(HttpServletRequest req, IlvSelectionResponse r) throws IOException, ServletException { }
    protected void doPostSetProperties(HttpServletRequest req, IlvSelectionResponse r, List params) throws IOException { }
    protected List getAdditionalProperties(IlvSelectionResponse r, Object object) { return new ArrayList(); }
    protected List setAdditionalProperties(IlvSelectionResponse r, Object object, List properties) { return null; }

    // The object last selected in a component, kept in the servlet context.
    protected Object getLastSelectedObject(ServletContext c, Object component) { return lastSelected(c).get(component); }
    protected void setLastSelectedObject(ServletContext c, Object component, Object selected) {
        if (selected == null) lastSelected(c).remove(component); else lastSelected(c).put(component, selected);
    }
    @SuppressWarnings("unchecked")
    private static synchronized Map<Object, Object> lastSelected(ServletContext c) {
        Map<Object, Object> m = (Map<Object, Object>) c.getAttribute(LAST_SELECTED);
        if (m == null) c.setAttribute(LAST_SELECTED, m = Collections.synchronizedMap(new WeakHashMap<Object, Object>()));
        return m;
    }
    private static final String LAST_SELECTED = "ilog.views.util.servlet.lastSelected";

    public boolean handleRequest(HttpServletRequest req, HttpServletResponse resp) throws IOException, ServletException {
        String action = req.getParameter("selectionAction");
        if (action == null) return false;
        IlvSelectionResponse r = new IlvSelectionResponse(req, resp);
        initializeResponseProperties(r, req);
        String id = req.getParameter("id");
        int x = req.getParameter("x") == null ? 0 : Integer.parseInt(req.getParameter("x"));
        int y = req.getParameter("y") == null ? 0 : Integer.parseInt(req.getParameter("y"));
        if ("updateAll".equals(action)) doGetUpdateAll(req, r);
        else if ("selectOne".equals(action)) doGetSelectOne(req, r, x, y);
        else if ("selectOneById".equals(action)) doGetSelectOneById(req, r, id);
        else if ("selectOneMultiple".equals(action)) doGetSelectOneMultiple(req, r, x, y);
        else if ("selectOneMultipleById".equals(action)) doGetSelectOneMultipleById(req, r, id);
        else if ("selectAll".equals(action)) doGetSelectAll(req, r);
        else if ("deselectAll".equals(action)) doGetDeselectAll(req, r);
        else return false;
        resp.setContentType("application/json;charset=UTF-8");
        resp.getWriter().print(r.toJSON());
        return true;
    }
}
