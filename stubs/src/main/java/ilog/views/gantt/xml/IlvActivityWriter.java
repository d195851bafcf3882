// Stand-in for ilog.views.gantt.xml.IlvActivityWriter of the outside Gantt library: writes a
// activity into its SDXL <activity> element.
package ilog.views.gantt.xml;

import ilog.views.gantt.IlvActivity;

import org.w3c.dom.Element;

public interface IlvActivityWriter {
    String getDateFormat();
    void setDateFormat(String pattern);
    void writeActivity(Element element, IlvActivity activity, IlvGanttDocumentWriter.Context ctx) throws Exception;
}
