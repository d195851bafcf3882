// Stand-in for ilog.views.IlvManagerView of the outside diagram library: the Swing component
// that shows a manager's graphics through a transformer.
package ilog.views;

import ilog.views.swing.IlvJComponentGraphic;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import java.util.HashSet;
import java.util.Set;

import javax.swing.JComponent;

public class IlvManagerView extends JComponent {
    public interface FitAreaCalculator {
        IlvRect getAreaToFit(IlvManagerView view);
    }

    private IlvManager manager;
    private IlvTransformer transformer = new IlvTransformer();
    private IlvManagerViewInteractor interactor;

    public IlvManagerView() { this(new IlvManager()); }
    public IlvManagerView(IlvManager manager) {
        setManager(manager);
        setBackground(Color.WHITE);
        setOpaque(true);
        setFocusable(true);
        setPreferredSize(new Dimension(400, 300));
        setLayout(null);
    }
    public IlvManager getManager() { return manager; }
    public void setManager(IlvManager m) {
        if (manager != null) manager.removeView(this);
        manager = m;
        m.addView(this);
        repaint();
    }
    public IlvTransformer getTransformer() { return new IlvTransformer(transformer); }
    public void setTransformer(IlvTransformer t) { transformer = new IlvTransformer(t); repaint(); }
    public void zoom(IlvPoint center, double sx, double sy, boolean redraw) {
        IlvTransformer t = new IlvTransformer(sx, 0, 0, sy, center.x * (1 - sx), center.y * (1 - sy));
        transformer.compose(t);
        if (redraw) repaint();
    }
    public IlvManagerViewInteractor getInteractor() { return interactor; }
    public void setInteractor(IlvManagerViewInteractor i) {
        if (interactor != null) interactor.detach();
        interactor = i;
        if (i != null) i.attach(this);
    }
    /**
     * Always false in this stub, unlike the library's view, which reports whether double buffering
     * is turned on.
     */
    public boolean isDoubleBuffering() { return false; }
    // Back to no interactor once a temporary one is done.
    public void popInteractor() { setInteractor(null); }
    // Zooms and scrolls so that the area given fits the view, within the margins.
    public void fitTransformerToArea(Insets margins, FitAreaCalculator calc, int iterations) {
        IlvRect r = calc.getAreaToFit(this);
        Insets m = margins == null ? new Insets(0, 0, 0, 0) : margins;
        double w = getWidth() - m.left - m.right, h = getHeight() - m.top - m.bottom;
        if (r == null || r.width <= 0 || r.height <= 0 || w <= 0 || h <= 0) return;
        double s = Math.min(w / r.width, h / r.height);
        IlvTransformer t = getTransformer();
        t.compose(new IlvTransformer(s, 0, 0, s, m.left - r.x * s, m.top - r.y * s));
        setTransformer(t);
    }
    public IlvRect computeBBox() {
        IlvRect r = null;
        for (IlvGraphic g : manager.visibleGraphics()) {
            IlvRect b = g.boundingBox(transformer);
            if (r == null) r = b; else r.add(b);
        }
        return r == null ? new IlvRect() : r;
    }
    public void invalidateRect(IlvRect r) { repaint(r.xFloor(), r.yFloor(), r.widthFloor() + 1, r.heightFloor() + 1); }

    protected void paintComponent(Graphics g) {
        if (isOpaque()) {
            g.setColor(getBackground());
            g.fillRect(0, 0, getWidth(), getHeight());
        }
        ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        Set<Component> hosted = new HashSet<Component>();
        for (IlvGraphic o : manager.visibleGraphics()) {
            if (o instanceof IlvJComponentGraphic) {
                JComponent c = ((IlvJComponentGraphic) o).getComponent();
                hosted.add(c);
                if (c.getParent() != this) add(c);
                c.setBounds(o.boundingBox(transformer).getBounds());
            } else {
                o.callDraw(g.create(), transformer);
            }
            if (manager.isSelected(o)) o.makeSelection().draw(g, transformer);
        }
        for (Component c : getComponents()) if (!hosted.contains(c)) remove(c);
    }
}
