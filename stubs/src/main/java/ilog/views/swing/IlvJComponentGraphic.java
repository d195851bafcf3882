// Stand-in for ilog.views.swing.IlvJComponentGraphic of the outside diagram library: a graphic
// whose Swing component the manager view hosts at the graphic's place.
package ilog.views.swing;

import ilog.views.IlvGraphic;
import ilog.views.IlvRect;
import ilog.views.IlvTransformer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JComponent;

public class IlvJComponentGraphic extends IlvGraphic {
    private final IlvRect rect;
    private final JComponent component;

    public IlvJComponentGraphic(IlvRect rect, JComponent component) {
        this.rect = new IlvRect(rect);
        this.component = component;
    }
    public JComponent getComponent() { return component; }
    public JComboBox[] getComboBoxOptions() {
        List<JComboBox> out = new ArrayList<JComboBox>();
        collect(component, out);
        return out.isEmpty() ? null : out.toArray(new JComboBox[0]);
    }
    private static void collect(Container c, List<JComboBox> out) {
        for (Component k : c.getComponents()) {
            if (k instanceof JComboBox) out.add((JComboBox) k);
            else if (k instanceof Container) collect((Container) k, out);
        }
    }
    public void draw(Graphics g, IlvTransformer t) {
        IlvRect r = boundingBox(t);
        component.setSize(r.widthFloor(), r.heightFloor());
        component.paint(g.create(r.xFloor(), r.yFloor(), r.widthFloor(), r.heightFloor()));
    }
    public IlvRect boundingBox(IlvTransformer t) { IlvRect r = new IlvRect(rect); if (t != null) t.apply(r); return r; }
    public IlvGraphic copy() { return new IlvJComponentGraphic(rect, component); }
    public void applyTransform(IlvTransformer t) { t.apply(rect); }
    public void resize(float w, float h) { rect.width = w; rect.height = h; }
}
