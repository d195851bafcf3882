// Stand-in for ilog.views.applications.util.eventpanel.IlvSelectable of the outside library:
// something that can be picked on an event panel.
package ilog.views.applications.util.eventpanel;

import java.awt.Point;

public interface IlvSelectable {
    boolean containsPoint(Point p);
}
