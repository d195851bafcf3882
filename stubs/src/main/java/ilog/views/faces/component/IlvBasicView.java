// Stand-in for ilog.views.faces.component.IlvBasicView of the outside JSF components: the base of
// the view components drawn by a servlet.
package ilog.views.faces.component;

import javax.faces.component.UIComponentBase;

public abstract class IlvBasicView extends UIComponentBase {
    public String getFamily() { return "ilog.views.faces"; }
}
