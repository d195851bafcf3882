// Stand-in for ilog.views.faces.dhtml.renderkit.IlvDHTMLViewRenderer of the outside JSF
// components: the DHTML renderer of a view drawn by a servlet.
package ilog.views.faces.dhtml.renderkit;

import java.io.IOException;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

public abstract class IlvDHTMLViewRenderer extends IlvDHTMLSizedRenderer {
    protected void emitJSSetProperties(FacesContext context, UIComponent component) throws IOException {
        super.emitJSSetProperties(context, component);
        new IlvDHTMLResponseWriter(context, component).writeJSStringProperty("servlet");
    }
}
