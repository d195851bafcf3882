// Stand-in for ilog.views.faces.dhtml.renderkit.IlvFacesSelectionManagerRenderer of the outside Gantt library.
package ilog.views.faces.dhtml.renderkit;

public class IlvFacesSelectionManagerRenderer extends IlvDHTMLRenderer {
}
