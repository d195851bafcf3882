// Stand-in for ilog.views.faces.dhtml.interactor.IlvObjectSelectInteractor of the outside Gantt library.
package ilog.views.faces.dhtml.interactor;

public class IlvObjectSelectInteractor {
}
