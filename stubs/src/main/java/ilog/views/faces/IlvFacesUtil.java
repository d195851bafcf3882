// Stand-in for ilog.views.faces.IlvFacesUtil of the outside Gantt library.
package ilog.views.faces;

public final class IlvFacesUtil {
}
