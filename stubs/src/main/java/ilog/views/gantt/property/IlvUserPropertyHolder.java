// Stand-in for ilog.views.gantt.property.IlvUserPropertyHolder of the outside Gantt library: an
// object of a Gantt model that holds named properties of its own.
package ilog.views.gantt.property;

import java.util.Iterator;

public interface IlvUserPropertyHolder {
    Object getProperty(String name);
    void setProperty(String name, Object value);
    boolean isUserProperty(String name);
    Iterator<String> propertyNameIterator();
}
