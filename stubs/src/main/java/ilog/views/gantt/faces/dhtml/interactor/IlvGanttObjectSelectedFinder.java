// Stand-in for ilog.views.gantt.faces.dhtml.interactor.IlvGanttObjectSelectedFinder of the outside Gantt library.
package ilog.views.gantt.faces.dhtml.interactor;

import ilog.views.faces.dhtml.interactor.IlvObjectSelectedFinder;

public class IlvGanttObjectSelectedFinder extends IlvObjectSelectedFinder {
}
