// Stand-in for ilog.views.faces.dhtml.renderkit.IlvDHTMLResponseWriter of the outside JSF
// components: writes the script statements that make a component's client proxy and set its
// properties from the component's attributes.
package ilog.views.faces.dhtml.renderkit;

import java.io.IOException;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

public class IlvDHTMLResponseWriter {
    private final FacesContext context;
    private final UIComponent component;
    private final String ref;

    public IlvDHTMLResponseWriter(FacesContext context, UIComponent component) {
        this.context = context;
        this.component = component;
        this.ref = IlvDHTMLUtil.getJSRef(component);
    }
    private void line(String s) throws IOException {
        ResponseWriter w = context.getResponseWriter();
        w.write(s);
        w.write("\n");
    }
    private static String quote(Object v) {
        return v == null ? "null" : "\"" + v.toString().replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
    public void writeJSProxyCreation(String proxyClass, String[] args) throws IOException { writeJSProxyCreation(proxyClass, (Object[]) args); }
    public void writeJSProxyCreation(String proxyClass, Object[] args) throws IOException {
        StringBuilder b = new StringBuilder("var ").append(ref).append(" = new ").append(proxyClass).append("(");
        for (int i = 0; i < args.length; i++) b.append(i > 0 ? ", " : "").append(quote(args[i]));
        line(b.append(");").toString());
    }
    private void set(String property, String jsValue) throws IOException {
        line(ref + ".set" + Character.toUpperCase(property.charAt(0)) + property.substring(1) + "(" + jsValue + ");");
    }
    public void writeJSStringProperty(String property) throws IOException {
        Object v = component.getAttributes().get(property);
        if (v != null) set(property, quote(v));
    }
    public void writeJSStringProperty(String property, String value) throws IOException { if (value != null) set(property, quote(value)); }
    public void writeJSPrimitiveProperty(String property, Object value) throws IOException { set(property, String.valueOf(value)); }
    // The client proxy of the component named by the property's ID attribute.
    public void writeJSDependencyProperty(String property) throws IOException {
        Object id = component.getAttributes().get(property + "Id");
        UIComponent other = id == null ? null : component.findComponent(id.toString());
        if (other != null) set(property, IlvDHTMLUtil.getJSRef(other));
    }
    // A value kept in the session: the client is given its name.
    public void writeJSSessionAttributeStringProperty(String property) throws IOException {
        Object v = component.getAttributes().get(property);
        if (v != null) set(property, quote("#{sessionScope." + v + "}"));
    }
}
