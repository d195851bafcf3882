// Stand-in for ilog.views.faces.interactor.IlvInteractor of the outside Gantt library.
package ilog.views.faces.interactor;

import javax.faces.component.UIComponentBase;

public class IlvInteractor extends UIComponentBase {
}
