// Stand-in for ilog.views.faces.dhtml.renderkit.IlvDHTMLUtil of the outside JSF components: the
// JavaScript names of components.
package ilog.views.faces.dhtml.renderkit;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

public final class IlvDHTMLUtil {
    private IlvDHTMLUtil() { }

    // The JavaScript variable of a component, from its client ID.
    public static String getJSRef(UIComponent c) {
        FacesContext ctx = FacesContext.getCurrentInstance();
        String id = ctx == null ? c.getId() : c.getClientId(ctx);
        return id == null ? "" : id.replaceAll("[^A-Za-z0-9_]", "_");
    }
    public static String encodeNamespace(FacesContext ctx, String name) { return ctx.getExternalContext().encodeNamespace(name); }
}
