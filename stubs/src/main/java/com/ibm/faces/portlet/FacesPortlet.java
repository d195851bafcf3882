// Stand-in for the faces portlet (com.ibm.faces.portlet.FacesPortlet): a portlet whose view is a
// JSF page. Its init-param "view" names the page (e.g. /SolMgrEventLog/EventLogView.xhtml); the
// portlet includes it through the faces servlet (*.faces). After the page renders, saveViewState
// keeps the page shown in the portlet session, so that the portlet shows it again on its next
// render; a subclass that overrides saveViewState without calling it always shows its first page.
// The forms of the page post to the portlet's action URL, so that the portal hands the post to it.
package com.ibm.faces.portlet;

import java.io.IOException;

import javax.faces.application.ViewHandler;
import javax.faces.application.ViewHandlerWrapper;
import javax.faces.context.FacesContext;
import javax.faces.event.PhaseEvent;
import javax.faces.event.PhaseId;
import javax.faces.event.PhaseListener;
import javax.portlet.GenericPortlet;
import javax.portlet.PortletException;
import javax.portlet.PortletRequest;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

public class FacesPortlet extends GenericPortlet {

    static final String SHOWN = "com.ibm.faces.portlet.view";

    protected void doView(RenderRequest request, RenderResponse response) throws PortletException, IOException {
        String view = (String) request.getPortletSession().getAttribute(SHOWN);
        if (view == null) {
            // Only the init-param "view" is read here. The real FacesPortlet reads
            // com.ibm.faces.portlet.page.view, and a portlet.xml with only that name leaves view
            // null, so replaceAll below throws a NullPointerException.
            view = getInitParameter("view");
        }
        request.setAttribute(FacesPortlet.class.getName(), this);
        response.setContentType("text/html");
        getPortletContext().getRequestDispatcher(view.replaceAll("\\.xhtml$", ".faces")).include(request, response);
    }

    /** Keeps the page just rendered as the one this portlet shows. */
    protected void saveViewState(FacesContext context) {
        PortletRequest request = (PortletRequest) context.getExternalContext().getRequestMap().get("javax.portlet.request");
        request.getPortletSession().setAttribute(SHOWN, context.getViewRoot().getViewId());
    }

    /** faces-config.xml view handler: a form of a page shown in a portlet posts to the portlet's action URL. */
    public static class ActionURLs extends ViewHandlerWrapper {
        public ActionURLs(ViewHandler wrapped) {
            super(wrapped);
        }

        public String getActionURL(FacesContext context, String viewId) {
            Object response = context.getExternalContext().getRequestMap().get("javax.portlet.response");
            return response instanceof RenderResponse ? ((RenderResponse) response).createActionURL().toString()
                    : super.getActionURL(context, viewId);
        }
    }

    /** faces-config.xml phase listener: calls saveViewState of the portlet whose page has just rendered. */
    public static class ViewStateSaver implements PhaseListener {
        public PhaseId getPhaseId() {
            return PhaseId.RENDER_RESPONSE;
        }

        public void beforePhase(PhaseEvent event) {
        }

        public void afterPhase(PhaseEvent event) {
            FacesContext context = event.getFacesContext();
            FacesPortlet portlet = (FacesPortlet) context.getExternalContext().getRequestMap().get(FacesPortlet.class.getName());
            if (portlet != null && context.getViewRoot() != null) {
                portlet.saveViewState(context);
            }
        }
    }
}
