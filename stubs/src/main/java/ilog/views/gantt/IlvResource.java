// Stand-in for ilog.views.gantt.IlvResource of the outside Gantt library: a resource with an ID,
// a name and a quantity that activities reserve.
package ilog.views.gantt;

public interface IlvResource extends IlvHierarchyNode {
    void setID(String id);
    void setName(String name);
    float getQuantity();
    void setQuantity(float q);
}
