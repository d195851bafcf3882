// Stand-in for ilog.views.faces.dhtml.renderkit.internal.IlvScriptBundleRepository of the outside Gantt library.
package ilog.views.faces.dhtml.renderkit.internal;

public class IlvScriptBundleRepository {
}
