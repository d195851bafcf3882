// Stand-in for ilog.views.sdm.IlvSDMView of the outside diagram library: the view of an SDM
// engine's grapher.
package ilog.views.sdm;

import ilog.views.IlvManagerView;

public class IlvSDMView extends IlvManagerView {
    private final IlvSDMEngine engine;

    public IlvSDMView(IlvSDMEngine engine) { super(engine.getGrapher()); this.engine = engine; }
    public IlvSDMEngine getSDMEngine() { return engine; }
}
