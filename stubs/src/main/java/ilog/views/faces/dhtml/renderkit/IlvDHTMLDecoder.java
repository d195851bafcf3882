// Stand-in for ilog.views.faces.dhtml.renderkit.IlvDHTMLDecoder of the outside Gantt library.
package ilog.views.faces.dhtml.renderkit;

public class IlvDHTMLDecoder {
}
