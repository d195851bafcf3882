// Stand-in for ilog.views.faces.interactor.IlvInteractor of the outside JSF components: an
// interaction a view component offers to the client.
package ilog.views.faces.interactor;

import javax.faces.component.UIComponentBase;
import javax.faces.context.FacesContext;

public class IlvInteractor extends UIComponentBase {
    public String getFamily() { return "ilog.views.faces.interactor"; }
    // Puts the interactor's values back in the model.
    public void updateModel(FacesContext context) { }
}
