// Stand-in for ilog.views.gantt.event.ResourceMovedEvent of the outside Gantt library: a resource
// moved to another parent or index.
package ilog.views.gantt.event;

import ilog.views.gantt.IlvResource;

import java.util.EventObject;

public class ResourceMovedEvent extends EventObject {
    private final IlvResource resource;
    private final IlvResource oldParent;
    private final int oldIndex;
    private final IlvResource newParent;
    private final int newIndex;

    public ResourceMovedEvent(Object source, IlvResource resource, IlvResource oldParent, int oldIndex, IlvResource newParent, int newIndex) {
        super(source);
        this.resource = resource;
        this.oldParent = oldParent;
        this.oldIndex = oldIndex;
        this.newParent = newParent;
        this.newIndex = newIndex;
    }
    public IlvResource getResource() { return resource; }
    public IlvResource getOldParent() { return oldParent; }
    public int getOldIndex() { return oldIndex; }
    public IlvResource getNewParent() { return newParent; }
    public int getNewIndex() { return newIndex; }
}
