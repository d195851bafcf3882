// Stand-in for ilog.views.faces.dhtml.renderkit.IlvFacesSelectionManagerRenderer of the outside JSF
// components: the DHTML renderer of a selection manager.
package ilog.views.faces.dhtml.renderkit;

public abstract class IlvFacesSelectionManagerRenderer extends IlvDHTMLRenderer {
}
