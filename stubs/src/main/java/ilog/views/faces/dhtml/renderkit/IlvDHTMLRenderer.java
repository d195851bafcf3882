// Stand-in for ilog.views.faces.dhtml.renderkit.IlvDHTMLRenderer of the outside JSF components: a
// renderer writing a script block that makes the component's client proxy and sets its properties,
// and reading back what the client sent.
package ilog.views.faces.dhtml.renderkit;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;
import javax.faces.el.ValueBinding;
import javax.faces.render.Renderer;

public abstract class IlvDHTMLRenderer extends Renderer {
    public abstract IlvScriptDescriptor getScriptDescriptor();
    protected abstract void emitJSCreation(FacesContext context, UIComponent component) throws IOException;
    protected void emitJSSetProperties(FacesContext context, UIComponent component) throws IOException { }

    public void encodeBegin(FacesContext context, UIComponent component) throws IOException {
        resolveDependencies(component, new IlvDependencyManager());
        ResponseWriter w = context.getResponseWriter();
        w.startElement("script", component);
        w.writeAttribute("type", "text/javascript", null);
        emitJSCreation(context, component);
        emitJSSetProperties(context, component);
        w.endElement("script");
    }
    protected void encodeRecursive(FacesContext context, UIComponent c) throws IOException {
        if (!c.isRendered()) return;
        c.encodeBegin(context);
        if (c.getRendersChildren()) c.encodeChildren(context);
        else for (Iterator<UIComponent> it = c.getChildren().iterator(); it.hasNext();) encodeRecursive(context, it.next());
        c.encodeEnd(context);
    }
    protected void resolveDependencies(UIComponent component, IlvDependencyManager manager) { }
    // The component a value binding of the ID property names.
    protected void resolveVBDependency(UIComponent component, String property, String idProperty, IlvDependencyManager manager) {
        ValueBinding b = component.getValueBinding(idProperty);
        if (b != null) resolveDependency(component, property, String.valueOf(b.getValue(FacesContext.getCurrentInstance())), manager);
    }
    protected void resolveDependency(UIComponent component, String property, String id, IlvDependencyManager manager) {
        UIComponent other = id == null ? null : component.findComponent(id);
        if (other != null) manager.addDependency(property, other);
    }
    protected Map<String, String> getParameterMap(FacesContext context, UIComponent component) {
        return context.getExternalContext().getRequestParameterMap();
    }
    // The client node the component is drawn in.
    protected String getReferenceNodeRef(FacesContext context, UIComponent component) { return component.getClientId(context); }
}
