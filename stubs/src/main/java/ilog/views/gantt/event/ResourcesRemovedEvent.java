// Stand-in for ilog.views.gantt.event.ResourcesRemovedEvent of the outside Gantt library: child
// resources removed from a parent, with their former indices.
package ilog.views.gantt.event;

import ilog.views.gantt.IlvResource;

import java.util.EventObject;
import java.util.List;

public class ResourcesRemovedEvent extends EventObject {
    private final IlvResource resource;
    private final List<IlvResource> children;
    private final int[] childIndices;

    public ResourcesRemovedEvent(Object source, IlvResource resource, List<IlvResource> children, int[] childIndices) {
        super(source);
        this.resource = resource;
        this.children = children;
        this.childIndices = childIndices;
    }
    public IlvResource getResource() { return resource; }
    public List<IlvResource> getChildren() { return children; }
    public int[] getChildIndices() { return childIndices; }
}
