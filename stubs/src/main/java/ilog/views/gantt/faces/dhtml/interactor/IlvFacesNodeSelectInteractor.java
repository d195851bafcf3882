// Stand-in for ilog.views.gantt.faces.dhtml.interactor.IlvFacesNodeSelectInteractor of the outside
// Gantt JSF components: picks a row of a chart view.
package ilog.views.gantt.faces.dhtml.interactor;

import ilog.views.faces.dhtml.interactor.IlvObjectSelectInteractor;

public class IlvFacesNodeSelectInteractor extends IlvObjectSelectInteractor {
}
