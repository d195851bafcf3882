// Stand-in for ilog.views.gantt.xml.IlvResourceReader of the outside Gantt library: makes the
// resource of an SDXL <resource> element.
package ilog.views.gantt.xml;

import ilog.views.gantt.IlvResource;

import org.w3c.dom.Element;

public interface IlvResourceReader {
    IlvResource readResource(Element element, IlvGanttDocumentReader.Context ctx) throws IlvGanttReaderException;
}
