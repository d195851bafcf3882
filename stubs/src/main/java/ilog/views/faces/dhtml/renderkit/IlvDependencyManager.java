// Stand-in for ilog.views.faces.dhtml.renderkit.IlvDependencyManager of the outside JSF components:
// the components a component's script refers to, by property.
package ilog.views.faces.dhtml.renderkit;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.faces.component.UIComponent;

public class IlvDependencyManager {
    private final Map<String, UIComponent> dependencies = new LinkedHashMap<String, UIComponent>();

    public void addDependency(String property, UIComponent c) { dependencies.put(property, c); }
    public UIComponent getDependency(String property) { return dependencies.get(property); }
}
