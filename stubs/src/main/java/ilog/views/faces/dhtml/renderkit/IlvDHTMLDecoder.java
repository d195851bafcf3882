// Stand-in for ilog.views.faces.dhtml.renderkit.IlvDHTMLDecoder of the outside JSF components:
// reads the properties a client script sent back (request parameters <component ref>_<property>)
// into the component's attributes.
package ilog.views.faces.dhtml.renderkit;

import java.util.Map;

import javax.faces.component.UIComponent;

public class IlvDHTMLDecoder {
    // Makes an object of the text sent for a property.
    public interface ObjectDecoder {
        Object getDecodedObject(String data);
        Object createArray(int size);
    }

    private final Map<String, String> parameters;
    private final UIComponent component;

    public IlvDHTMLDecoder(Map<String, String> parameters, UIComponent component) { this.parameters = parameters; this.component = component; }
    // The text sent for a property, null if none.
    public String getUpdateData(String property) { return parameters.get(IlvDHTMLUtil.getJSRef(component) + "_" + property); }
    public void decodeStringProperty(String p) { String v = getUpdateData(p); if (v != null) component.getAttributes().put(p, v); }
    public void decodeDependencyProperty(String p) { decodeStringProperty(p); }
    public void decodeIntegerProperty(String p) { String v = getUpdateData(p); if (v != null) component.getAttributes().put(p, Integer.valueOf(v)); }
    public void decodeDoubleProperty(String p) { String v = getUpdateData(p); if (v != null) component.getAttributes().put(p, Double.valueOf(v)); }
    public void decodeGenericProperty(String p, ObjectDecoder d) { String v = getUpdateData(p); if (v != null) component.getAttributes().put(p, d.getDecodedObject(v)); }
}
