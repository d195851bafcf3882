// Stand-in for ilog.views.sdm.model.IlvDefaultSDMNode of the outside diagram library: a node with
// a tag, an id and named properties.
package ilog.views.sdm.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class IlvDefaultSDMNode implements IlvSDMNode {
    private String tag, id;
    private final Map<String, Object> properties = new LinkedHashMap<String, Object>();

    public IlvDefaultSDMNode() { this("node"); }
    public IlvDefaultSDMNode(String tag) { this.tag = tag; }
    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }
    public String getID() { return id; }
    public void setID(String id) { this.id = id; }
    public Object getProperty(String name) { return properties.get(name); }
    public void setProperty(String name, Object value) {
        if (value == null) properties.remove(name); else properties.put(name, value);
    }
    public String[] getPropertyNames() { return properties.keySet().toArray(new String[0]); }
    public String toString() { return tag + (id == null ? "" : "#" + id); }
}
