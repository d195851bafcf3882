// Stand-in for ilog.views.faces.dhtml.renderkit.IlvScriptManager of the outside Gantt library.
package ilog.views.faces.dhtml.renderkit;

public class IlvScriptManager {
}
