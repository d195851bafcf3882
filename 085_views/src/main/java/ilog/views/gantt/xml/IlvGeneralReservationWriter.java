package ilog.views.gantt.xml;

import ilog.views.gantt.IlvReservation;
import ilog.views.gantt.property.IlvUserPropertyHolder;
import ilog.views.util.IlvRuntimeException;

import org.w3c.dom.Element;

/**
 * Default reservation writer. If a reservation implements the
 * IlvUserPropertyHolder interface, then the user properties of this reservation
 * are also written in the &lt;property&gt; elements of the reservation.
 */
public class IlvGeneralReservationWriter extends IlvSimpleReservationWriter {

    @Override
    public void writeReservation(Element root, IlvReservation reservation, IlvGanttDocumentWriter.Context ctx) {
        // Simple fields go first, then user properties are added to the same element.
        super.writeReservation(root, reservation, ctx);

        // Checked exceptions are wrapped in IlvRuntimeException because this method cannot declare
        // them.
        try {
            // Set all user properties.
            if (reservation instanceof IlvUserPropertyHolder) {
                IlvGeneralUtil.writeProperties(root, (IlvUserPropertyHolder) reservation);
            }
        }
        catch (Exception ex) {
            throw new IlvRuntimeException(ex);
        }
    }
}
