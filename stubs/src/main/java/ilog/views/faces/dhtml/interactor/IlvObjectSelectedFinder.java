// Stand-in for ilog.views.faces.dhtml.interactor.IlvObjectSelectedFinder of the outside Gantt library.
package ilog.views.faces.dhtml.interactor;

public class IlvObjectSelectedFinder {
}
