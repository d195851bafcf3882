// Stand-in for ilog.views.faces.component.IlvBasicView of the outside Gantt library.
package ilog.views.faces.component;

import javax.faces.component.UIComponentBase;

public abstract class IlvBasicView extends UIComponentBase {
}
