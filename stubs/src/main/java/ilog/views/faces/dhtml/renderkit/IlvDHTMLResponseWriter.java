// Stand-in for ilog.views.faces.dhtml.renderkit.IlvDHTMLResponseWriter of the outside Gantt library.
package ilog.views.faces.dhtml.renderkit;

public class IlvDHTMLResponseWriter {
}
