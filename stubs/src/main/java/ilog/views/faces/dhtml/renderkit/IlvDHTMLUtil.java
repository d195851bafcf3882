// Stand-in for ilog.views.faces.dhtml.renderkit.IlvDHTMLUtil of the outside Gantt library.
package ilog.views.faces.dhtml.renderkit;

public final class IlvDHTMLUtil {
}
