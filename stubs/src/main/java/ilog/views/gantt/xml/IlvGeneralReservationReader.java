// Stand-in for ilog.views.gantt.xml.IlvGeneralReservationReader of the outside Gantt library: reads
// a reservation of a resource by an activity, both already read, with its user properties.
package ilog.views.gantt.xml;

import ilog.views.gantt.IlvActivity;
import ilog.views.gantt.IlvReservation;
import ilog.views.gantt.IlvResource;
import ilog.views.gantt.model.general.IlvGeneralReservation;

import org.w3c.dom.Element;

public class IlvGeneralReservationReader implements IlvReservationReader {
    public IlvReservation readReservation(Element e, IlvGanttDocumentReader.Context ctx) throws IlvGanttReaderException {
        IlvActivity a = ctx.getActivity(e.getAttribute("activity"));
        IlvResource r = ctx.getResource(e.getAttribute("resource"));
        if (a == null || r == null) throw new IlvGanttReaderException(e, "Unknown activity or resource in reservation " + e.getAttribute("activity") + " / " + e.getAttribute("resource"));
        IlvGeneralReservation res = new IlvGeneralReservation(r, a);
        IlvGeneralUtil.applyProperties(e, ctx, res);
        return res;
    }
}
