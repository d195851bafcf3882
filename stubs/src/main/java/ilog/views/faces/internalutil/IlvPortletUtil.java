// Stand-in for ilog.views.faces.internalutil.IlvPortletUtil of the outside Gantt library.
package ilog.views.faces.internalutil;

public final class IlvPortletUtil {
}
