// Stand-in for ilog.views.gantt.model.general.IlvGeneralReservation of the outside Gantt library:
// a reservation with user properties.
package ilog.views.gantt.model.general;

import ilog.views.gantt.IlvActivity;
import ilog.views.gantt.IlvReservation;
import ilog.views.gantt.IlvReservationFactory;
import ilog.views.gantt.IlvResource;
import ilog.views.gantt.model.IlvSimpleReservation;
import ilog.views.gantt.property.IlvUserPropertyHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class IlvGeneralReservation extends IlvSimpleReservation implements IlvUserPropertyHolder {
    public static class Factory implements IlvReservationFactory {
        public IlvReservation createReservation(IlvResource resource, IlvActivity activity) {
            return new IlvGeneralReservation(resource, activity);
        }
    }

    private final Map<String, Object> properties = new LinkedHashMap<String, Object>();

    public IlvGeneralReservation(IlvResource resource, IlvActivity activity) { super(resource, activity); }

    public Object getProperty(String name) { return properties.get(name); }
    public void setProperty(String name, Object value) { if (value == null) properties.remove(name); else properties.put(name, value); }
    public boolean isUserProperty(String name) { return properties.containsKey(name); }
    public Iterator<String> propertyNameIterator() { return new ArrayList<String>(properties.keySet()).iterator(); }
}
