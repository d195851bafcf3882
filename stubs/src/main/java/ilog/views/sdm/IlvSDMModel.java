// Stand-in for ilog.views.sdm.IlvSDMModel of the outside diagram library: the data model of a
// diagram, nodes and links with named properties.
package ilog.views.sdm;

import ilog.views.sdm.event.SDMModelListener;
import ilog.views.sdm.event.SDMPropertyChangeListener;

import java.util.Enumeration;

public interface IlvSDMModel {
    Enumeration getObjects();
    void addObject(Object obj, Object parent, Object before);
    void removeObject(Object obj);
    void clear();
    boolean contains(Object obj);
    Object getObject(String id);
    String getID(Object obj);
    String getTag(Object obj);
    boolean isLink(Object obj);
    Object getFrom(Object link);
    Object getTo(Object link);
    void setFrom(Object link, Object node);
    void setTo(Object link, Object node);
    Object getObjectProperty(Object obj, String name);
    void setObjectProperty(Object obj, String name, Object value);
    String[] getObjectPropertyNames(Object obj);
    boolean isEditable();
    boolean isAdjusting();
    void setAdjusting(boolean adjusting);
    void addSDMModelListener(SDMModelListener l);
    void removeSDMModelListener(SDMModelListener l);
    void addSDMPropertyChangeListener(SDMPropertyChangeListener l);
    void removeSDMPropertyChangeListener(SDMPropertyChangeListener l);
}
