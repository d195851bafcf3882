// Stand-in for ilog.views.appframe.event.ApplicationEvent of the outside application framework.
package ilog.views.appframe.event;

import java.util.EventObject;

public class ApplicationEvent extends EventObject {
    private final int id;
    private final String templateName;

    public ApplicationEvent(Object source, int id, String templateName) { super(source); this.id = id; this.templateName = templateName; }
    public int getID() { return id; }
    public String getDocumentTemplateName() { return templateName; }
}
