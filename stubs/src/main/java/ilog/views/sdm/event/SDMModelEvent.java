// Stand-in for ilog.views.sdm.event.SDMModelEvent of the outside diagram library.
package ilog.views.sdm.event;

import ilog.views.sdm.IlvSDMModel;

import java.util.EventObject;

public class SDMModelEvent extends EventObject {
    private final Object object;

    public SDMModelEvent(IlvSDMModel model, Object object) { super(model); this.object = object; }
    public IlvSDMModel getModel() { return (IlvSDMModel) getSource(); }
    public Object getObject() { return object; }
}
