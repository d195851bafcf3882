// Stand-in for ilog.views.faces.internalutil.IlvResourceUtil of the outside Gantt library.
package ilog.views.faces.internalutil;

public final class IlvResourceUtil {
}
