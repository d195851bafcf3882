// Stand-in for ilog.views.faces.dhtml.renderkit.IlvDHTMLSizedRenderer of the outside JSF
// components: a DHTML renderer of a component with a width and height.
package ilog.views.faces.dhtml.renderkit;

import java.io.IOException;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

public abstract class IlvDHTMLSizedRenderer extends IlvDHTMLRenderer {
    protected void emitJSSetProperties(FacesContext context, UIComponent component) throws IOException {
        super.emitJSSetProperties(context, component);
        IlvDHTMLResponseWriter w = new IlvDHTMLResponseWriter(context, component);
        w.writeJSStringProperty("width");
        w.writeJSStringProperty("height");
    }
}
