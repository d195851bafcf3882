// Stand-in for ilog.views.faces.dhtml.component.IlvFacesPropertyAccessorError of the outside Gantt library.
package ilog.views.faces.dhtml.component;

import java.lang.RuntimeException;

public class IlvFacesPropertyAccessorError extends RuntimeException {
}
