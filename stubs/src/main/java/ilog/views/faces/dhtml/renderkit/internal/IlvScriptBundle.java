// Stand-in for ilog.views.faces.dhtml.renderkit.internal.IlvScriptBundle of the outside Gantt library.
package ilog.views.faces.dhtml.renderkit.internal;

public interface IlvScriptBundle {
}
