// Stand-in for ilog.views.faces.dhtml.renderkit.IlvDHTMLSizedRenderer of the outside Gantt library.
package ilog.views.faces.dhtml.renderkit;

public class IlvDHTMLSizedRenderer extends IlvDHTMLRenderer {
}
