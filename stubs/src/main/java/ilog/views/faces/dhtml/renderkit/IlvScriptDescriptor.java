// Stand-in for ilog.views.faces.dhtml.renderkit.IlvScriptDescriptor of the outside Gantt library.
package ilog.views.faces.dhtml.renderkit;

public class IlvScriptDescriptor {
}
