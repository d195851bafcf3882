// Stand-in for ilog.views.gantt.model.general.IlvGeneralConstraint of the outside Gantt library:
// a constraint with user properties.
package ilog.views.gantt.model.general;

import ilog.views.gantt.IlvActivity;
import ilog.views.gantt.IlvConstraintType;
import ilog.views.gantt.model.IlvSimpleConstraint;
import ilog.views.gantt.property.IlvUserPropertyHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class IlvGeneralConstraint extends IlvSimpleConstraint implements IlvUserPropertyHolder {
    private final Map<String, Object> properties = new LinkedHashMap<String, Object>();

    public IlvGeneralConstraint(IlvActivity from, IlvActivity to, IlvConstraintType type) { super(from, to, type); }

    public Object getProperty(String name) { return properties.get(name); }
    public void setProperty(String name, Object value) { if (value == null) properties.remove(name); else properties.put(name, value); }
    public boolean isUserProperty(String name) { return properties.containsKey(name); }
    public Iterator<String> propertyNameIterator() { return new ArrayList<String>(properties.keySet()).iterator(); }
}
