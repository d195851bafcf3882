// Stand-in for ilog.views.gantt.event.ResourceEvent of the outside Gantt library: a change of one
// resource; the resource is the source.
package ilog.views.gantt.event;

import ilog.views.gantt.IlvResource;

import java.util.EventObject;

public class ResourceEvent extends EventObject {

    public ResourceEvent(IlvResource resource) {
        super(resource);
    }
    public IlvResource getResource() { return (IlvResource) getSource(); }
}
