// Stand-in for ilog.views.gantt.xml.IlvSimpleResourceWriter of the outside Gantt library: writes
// the ID, name and quantity of a resource.
package ilog.views.gantt.xml;

import ilog.views.gantt.IlvResource;

import org.w3c.dom.Element;

public class IlvSimpleResourceWriter implements IlvResourceWriter {
    public void writeResource(Element e, IlvResource r, IlvGanttDocumentWriter.Context ctx) {
        e.setAttribute("id", r.getID());
        e.setAttribute("name", r.getName());
        e.setAttribute("quantity", String.valueOf(r.getQuantity()));
    }
}
