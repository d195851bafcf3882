// Stand-in for ilog.views.faces.internalutil.IlvJSFRuntimeUtil of the outside Gantt library.
package ilog.views.faces.internalutil;

public final class IlvJSFRuntimeUtil {
}
