// Stand-in for ilog.views.faces.dhtml.renderkit.IlvDependencyManager of the outside Gantt library.
package ilog.views.faces.dhtml.renderkit;

public class IlvDependencyManager {
}
