// Stand-in for ilog.views.faces.dhtml.renderkit.IlvDHTMLViewRenderer of the outside Gantt library.
package ilog.views.faces.dhtml.renderkit;

public class IlvDHTMLViewRenderer extends IlvDHTMLSizedRenderer {
}
