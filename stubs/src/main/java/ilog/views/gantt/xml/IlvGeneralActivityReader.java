// Stand-in for ilog.views.gantt.xml.IlvGeneralActivityReader of the outside Gantt library: reads
// an activity (ID, name, start and end in the document's date format, user properties).
package ilog.views.gantt.xml;

import ilog.views.gantt.IlvActivity;
import ilog.views.gantt.model.general.IlvGeneralActivity;

import java.util.Date;

import org.w3c.dom.Element;

public class IlvGeneralActivityReader implements IlvActivityReader {
    private IlvTimeReader timeReader;

    public IlvTimeReader getTimeReader() { return timeReader; }
    public void setTimeReader(IlvTimeReader r) { timeReader = r; }
    public IlvActivity readActivity(Element e, IlvGanttDocumentReader.Context ctx) throws IlvGanttReaderException {
        Date start, end;
        try {
            start = timeReader.readDate(e.getAttribute("start"), ctx.getLocale());
            end = timeReader.readDate(e.getAttribute("end"), ctx.getLocale());
        } catch (Exception x) {
            throw new IlvGanttReaderException(e, "Bad start or end time: " + x.getMessage());
        }
        if (end.before(start)) throw new IlvGanttReaderException(e, "End before start");
        IlvGeneralActivity a = new IlvGeneralActivity(e.getAttribute("id"), e.getAttribute("name"), start, end);
        IlvGeneralUtil.applyActivityProperties(e, ctx, a);
        return a;
    }
}
