// Stand-in for ilog.views.gantt.xml.IlvGeneralResourceReader of the outside Gantt library: reads a
// resource (ID, name, quantity).
package ilog.views.gantt.xml;

import ilog.views.gantt.IlvResource;
import ilog.views.gantt.model.IlvSimpleResource;

import org.w3c.dom.Element;

public class IlvGeneralResourceReader implements IlvResourceReader {
    public IlvResource readResource(Element e, IlvGanttDocumentReader.Context ctx) throws IlvGanttReaderException {
        String q = e.getAttribute("quantity");
        try {
            return new IlvSimpleResource(e.getAttribute("id"), e.getAttribute("name"), q.length() == 0 ? 1f : Float.parseFloat(q));
        } catch (NumberFormatException x) {
            throw new IlvGanttReaderException(e, "Bad quantity: " + q);
        }
    }
}
