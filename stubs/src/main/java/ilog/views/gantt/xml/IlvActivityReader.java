// Stand-in for ilog.views.gantt.xml.IlvActivityReader of the outside Gantt library: makes the
// activity of an SDXL <activity> element.
package ilog.views.gantt.xml;

import ilog.views.gantt.IlvActivity;

import org.w3c.dom.Element;

public interface IlvActivityReader {
    IlvTimeReader getTimeReader();
    void setTimeReader(IlvTimeReader reader);
    IlvActivity readActivity(Element element, IlvGanttDocumentReader.Context ctx) throws IlvGanttReaderException;
}
