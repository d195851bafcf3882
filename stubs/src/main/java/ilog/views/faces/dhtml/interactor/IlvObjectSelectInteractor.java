// Stand-in for ilog.views.faces.dhtml.interactor.IlvObjectSelectInteractor of the outside JSF
// components: the interactor picking an object on a view, the source of its value change events.
package ilog.views.faces.dhtml.interactor;

import ilog.views.faces.component.IlvBasicView;
import ilog.views.faces.interactor.IlvInteractor;

public class IlvObjectSelectInteractor extends IlvInteractor {
    private int invocationContext;
    private IlvBasicView view;
    private IlvObjectSelectedFinder finder;

    public void setInvocationContext(int c) { invocationContext = c; }
    public IlvBasicView getView() { return view; }
    public void setView(IlvBasicView v) { view = v; }
    public void setObjectSelectedFinder(IlvObjectSelectedFinder f) { finder = f; }
}
