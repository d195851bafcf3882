// Stand-in for ilog.views.faces.internalutil.IlvFacesContextFactory of the outside JSF components:
// the faces context of a servlet request that came outside the faces servlet.
package ilog.views.faces.internalutil;

import javax.faces.FactoryFinder;
import javax.faces.context.FacesContext;
import javax.faces.context.FacesContextFactory;
import javax.faces.lifecycle.LifecycleFactory;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public final class IlvFacesContextFactory {
    private IlvFacesContextFactory() { }

    // The current faces context, made for the request if there is none.
    public static FacesContext getFacesContext(ServletContext sc, HttpServletRequest req, HttpServletResponse resp,
                                               String portletContextAttr, String portletSessionAttr, boolean portlet) {
        FacesContext c = FacesContext.getCurrentInstance();
        return c != null ? c : createFacesContext(sc, req, resp, portletContextAttr, portletSessionAttr, portlet);
    }
    public static FacesContext createFacesContext(ServletContext sc, HttpServletRequest req, HttpServletResponse resp,
                                                  String portletContextAttr, String portletSessionAttr, boolean portlet) {
        FacesContextFactory f = (FacesContextFactory) FactoryFinder.getFactory(FactoryFinder.FACES_CONTEXT_FACTORY);
        LifecycleFactory l = (LifecycleFactory) FactoryFinder.getFactory(FactoryFinder.LIFECYCLE_FACTORY);
        return f.getFacesContext(sc, req, resp, l.getLifecycle(LifecycleFactory.DEFAULT_LIFECYCLE));
    }
}
