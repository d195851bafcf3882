// Stand-in for ilog.views.IlvManagerLayer of the outside diagram library: one layer of graphics.
package ilog.views;

import java.util.ArrayList;
import java.util.List;

public class IlvManagerLayer {
    private final IlvManager manager;
    private final int index;
    final List<IlvGraphic> graphics = new ArrayList<IlvGraphic>();
    boolean visible = true;
    /**
     * Stored only; drawing here ignores it, unlike the real library's layer transparency.
     */
    private float alpha = 1f;

    public IlvManagerLayer(IlvManager manager, int index) { this.manager = manager; this.index = index; }
    public IlvManager getManager() { return manager; }
    public int getIndex() { return index; }
    public float getAlpha() { return alpha; }
    public void setAlpha(float alpha) { this.alpha = alpha; manager.reDraw(); }
    public int getCardinal() { return graphics.size(); }
}
