// Stand-in for ilog.views.faces.internalutil.IlvPortletUtil of the outside JSF components: whether
// the faces request runs in a portlet, and the portlet request's session.
package ilog.views.faces.internalutil;

import javax.faces.context.FacesContext;
import javax.portlet.PortletRequest;
import javax.portlet.PortletSession;

public final class IlvPortletUtil {
    // The portlet request helpers.
    public static final class Request {
        public PortletSession getPortletSession(Object request, boolean create) { return ((PortletRequest) request).getPortletSession(create); }
    }
    public static final Request REQUEST = new Request();

    private IlvPortletUtil() { }

    public static boolean isPortletEnabled() {
        FacesContext c = FacesContext.getCurrentInstance();
        return c != null && c.getExternalContext().getRequest() instanceof PortletRequest;
    }
}
