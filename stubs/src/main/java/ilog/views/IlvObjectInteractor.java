// Stand-in for ilog.views.IlvObjectInteractor of the outside diagram library: handles the
// events that reach one graphic.
package ilog.views;

import java.awt.AWTEvent;

public abstract class IlvObjectInteractor {
    public abstract boolean processEvent(IlvGraphic obj, AWTEvent event, IlvObjectInteractorContext context);
}
