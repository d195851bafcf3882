// Stand-in for ilog.views.util.servlet.IlvPopupMenuServletSupport of the outside diagram library:
// answers a web client's popup menu request ("x", "y" parameters) with the menu the factory builds
// for the object at that point, encoded by the menu encoder.
package ilog.views.util.servlet;

import ilog.views.util.servlet.internal.IlvServletUtil;
import ilog.views.util.servlet.model.IlvMenu;

import java.io.IOException;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class IlvPopupMenuServletSupport {
    private IlvMenuFactory menuFactory;
    private ServletContext servletContext;

    public IlvMenuFactory getMenuFactory() { return menuFactory; }
    public void setMenuFactory(IlvMenuFactory f) { menuFactory = f; }
    public ServletContext getServletContext() { return servletContext; }
    public void setServletContext(ServletContext c) { servletContext = c; }
    public void installListeners() { }
    public void removeListeners() { }

    protected Object getGraphicComponent(HttpServletRequest req) throws ServletException { return null; }
    protected Object getSelectedObject(HttpServletRequest req, int x, int y) throws ServletException { return null; }
    protected String getMenuModelId(HttpServletRequest req) throws ServletException { return req.getParameter("menuModelId"); }
    protected IlvMenu createMenu(HttpServletRequest req, IlvMenuFactory factory, Object graphicComponent,
                                 Object selectedObject, String modelId) throws ServletException {
        return factory.createMenu(graphicComponent, selectedObject, modelId);
    }
    protected IlvPopupMenuEncoder getMenuEncoder(HttpServletRequest req) throws ServletException {
        return new IlvPopupMenuEncoder() {
            public String encode(IlvMenu menu) { return IlvServletUtil.json(toList(menu)); }
        };
    }
    private static Object toList(IlvMenu m) {
        java.util.List<Object> items = new java.util.ArrayList<Object>();
        for (IlvMenu k : m.getItems()) items.add(toList(k));
        java.util.Map<String, Object> out = new java.util.LinkedHashMap<String, Object>();
        out.put("label", m.getLabel());
        out.put("action", m.getAction());
        out.put("items", items);
        return out;
    }
    protected void savePopupMenuModelInSession(HttpServletRequest req, IlvMenu menu) {
        req.getSession(true).setAttribute("ilog.views.util.servlet.RootMenu", menu);
    }
    protected IlvMenu getPopupMenuFromSession(HttpServletRequest req) {
        javax.servlet.http.HttpSession s = req.getSession(false);
        return s == null ? null : (IlvMenu) s.getAttribute("ilog.views.util.servlet.RootMenu");
    }
    public boolean handleRequest(HttpServletRequest req, HttpServletResponse resp) throws IOException, ServletException {
        if (menuFactory == null || req.getParameter("x") == null) return false;
        int x = Integer.parseInt(req.getParameter("x")), y = Integer.parseInt(req.getParameter("y"));
        Object selected = getSelectedObject(req, x, y);
        IlvMenu menu = createMenu(req, menuFactory, getGraphicComponent(req), selected, getMenuModelId(req));
        if (menu == null) return false;
        savePopupMenuModelInSession(req, menu);
        resp.setContentType("application/json;charset=UTF-8");
        resp.getWriter().print(getMenuEncoder(req).encode(menu));
        return true;
    }
}
