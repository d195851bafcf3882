// Stand-in for ilog.views.gantt.model.IlvPropertyHolderActivity of the outside Gantt library: an
// activity with user properties; those named as time properties hold dates that move with it.
package ilog.views.gantt.model;

import ilog.views.gantt.IlvTimeInterval;
import ilog.views.gantt.property.IlvUserPropertyHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class IlvPropertyHolderActivity extends IlvSimpleActivity implements IlvUserPropertyHolder {
    private final Map<String, Object> properties = new LinkedHashMap<String, Object>();
    private String[] timeProperties;

    public IlvPropertyHolderActivity(String id, String name, IlvTimeInterval interval) { super(id, name, interval); }

    public Object getProperty(String name) { return properties.get(name); }
    public void setProperty(String name, Object value) {
        Object old = properties.get(name);
        fireProperty(name, old, value, true);
        if (value == null) properties.remove(name); else properties.put(name, value);
        fireProperty(name, old, value, false);
    }
    public boolean isUserProperty(String name) { return properties.containsKey(name); }
    public Iterator<String> propertyNameIterator() { return new ArrayList<String>(properties.keySet()).iterator(); }
    public String[] getTimeProperties() { return timeProperties == null ? null : timeProperties.clone(); }
    public void setTimeProperties(String[] names) { timeProperties = names == null ? null : names.clone(); }
}
