// Stand-in for ilog.views.sdm.event.SDMPropertyChangeEvent of the outside diagram library.
package ilog.views.sdm.event;

import ilog.views.sdm.IlvSDMModel;

import java.util.EventObject;

public class SDMPropertyChangeEvent extends EventObject {
    private final Object object, oldValue, newValue;
    private final String name;
    private final boolean adjusting;

    public SDMPropertyChangeEvent(IlvSDMModel model, Object object, String name, Object oldValue,
                                  Object newValue, boolean adjusting) {
        super(model);
        this.object = object; this.name = name; this.oldValue = oldValue; this.newValue = newValue;
        this.adjusting = adjusting;
    }
    public IlvSDMModel getModel() { return (IlvSDMModel) getSource(); }
    public Object getObject() { return object; }
    public String getPropertyName() { return name; }
    public Object getOldValue() { return oldValue; }
    public Object getNewValue() { return newValue; }
    public boolean isAdjusting() { return adjusting; }
}
