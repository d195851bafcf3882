// Stand-in for ilog.views.gantt.xml.IlvResourceWriter of the outside Gantt library: writes a
// resource into its SDXL <resource> element.
package ilog.views.gantt.xml;

import ilog.views.gantt.IlvResource;

import org.w3c.dom.Element;

public interface IlvResourceWriter {
    void writeResource(Element element, IlvResource resource, IlvGanttDocumentWriter.Context ctx);
}
