// Stand-in for ilog.views.sdm.model.IlvSDMNode of the outside diagram library.
package ilog.views.sdm.model;

public interface IlvSDMNode {
    String getTag();
    String getID();
    void setID(String id);
    Object getProperty(String name);
    void setProperty(String name, Object value);
    String[] getPropertyNames();
}
