// Stand-in for ilog.views.gantt.faces.dhtml.interactor.IlvFacesNodeSelectInteractor of the outside Gantt library.
package ilog.views.gantt.faces.dhtml.interactor;

public class IlvFacesNodeSelectInteractor {
}
