// Stand-in for ilog.views.gantt.model.IlvNullResource of the outside Gantt library: the invisible
// root put above several top resources.
package ilog.views.gantt.model;

public class IlvNullResource extends IlvSimpleResource {
    public IlvNullResource() { super("__root__", ""); }
}
