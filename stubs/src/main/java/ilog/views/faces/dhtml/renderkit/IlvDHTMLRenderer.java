// Stand-in for ilog.views.faces.dhtml.renderkit.IlvDHTMLRenderer of the outside Gantt library.
package ilog.views.faces.dhtml.renderkit;

import javax.faces.render.Renderer;

public class IlvDHTMLRenderer extends Renderer {
}
