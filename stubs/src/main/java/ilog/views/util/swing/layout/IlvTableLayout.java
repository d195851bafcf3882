// Stand-in for ilog.views.util.swing.layout.IlvTableLayout of the outside diagram library: a grid
// of columns and rows whose sizes are pixels (>= 0), FILL (-1, shares the space left), PREFERRED
// (-2) or MINIMUM (-3). A component's constraint is "col,row" or "col1,row1,col2,row2".
package ilog.views.util.swing.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;

public class IlvTableLayout implements LayoutManager2 {
    public static final double FILL = -1, PREFERRED = -2, MINIMUM = -3;
    private final double[][] sizes;
    private final Map<Component, int[]> cells = new HashMap<Component, int[]>();

    public IlvTableLayout(double[][] sizes) { this.sizes = sizes; }

    public void addLayoutComponent(Component c, Object constraints) {
        String[] p = String.valueOf(constraints).split(",");
        int[] a = new int[4];
        for (int i = 0; i < 4; i++) a[i] = Integer.parseInt(p[p.length == 2 ? i % 2 : i].trim());
        cells.put(c, a);
    }
    public void addLayoutComponent(String name, Component c) { addLayoutComponent(c, name); }
    public void removeLayoutComponent(Component c) { cells.remove(c); }

    private int[] natural(int axis, boolean min) {
        double[] spec = sizes[axis];
        int[] out = new int[spec.length];
        for (int i = 0; i < spec.length; i++) if (spec[i] >= 0) out[i] = (int) spec[i];
        for (Map.Entry<Component, int[]> e : cells.entrySet()) {
            int[] a = e.getValue();
            int from = a[axis], to = a[axis + 2];
            if (from != to || from >= spec.length || spec[from] >= 0 || spec[from] == FILL) continue;
            Dimension d = min || spec[from] == MINIMUM ? e.getKey().getMinimumSize() : e.getKey().getPreferredSize();
            out[from] = Math.max(out[from], axis == 0 ? d.width : d.height);
        }
        return out;
    }
    private int[] offsets(int axis, int total) {
        int[] s = natural(axis, false);
        int used = 0, fills = 0;
        for (int i = 0; i < s.length; i++) { used += s[i]; if (sizes[axis][i] == FILL) fills++; }
        int[] off = new int[s.length + 1];
        for (int i = 0; i < s.length; i++) {
            int w = sizes[axis][i] == FILL ? Math.max(0, total - used) / Math.max(1, fills) : s[i];
            off[i + 1] = off[i] + w;
        }
        return off;
    }
    public void layoutContainer(Container parent) {
        Insets in = parent.getInsets();
        int[] x = offsets(0, parent.getWidth() - in.left - in.right), y = offsets(1, parent.getHeight() - in.top - in.bottom);
        for (Map.Entry<Component, int[]> e : cells.entrySet()) {
            int[] a = e.getValue();
            int c2 = Math.min(a[2], x.length - 2), r2 = Math.min(a[3], y.length - 2);
            e.getKey().setBounds(in.left + x[a[0]], in.top + y[a[1]], x[c2 + 1] - x[a[0]], y[r2 + 1] - y[a[1]]);
        }
    }
    private Dimension size(Container parent, boolean min) {
        Insets in = parent.getInsets();
        int w = 0, h = 0;
        for (int v : natural(0, min)) w += v;
        for (int v : natural(1, min)) h += v;
        return new Dimension(w + in.left + in.right, h + in.top + in.bottom);
    }
    public Dimension preferredLayoutSize(Container parent) { return size(parent, false); }
    public Dimension minimumLayoutSize(Container parent) { return size(parent, true); }
    public Dimension maximumLayoutSize(Container parent) { return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE); }
    public float getLayoutAlignmentX(Container parent) { return 0.5f; }
    public float getLayoutAlignmentY(Container parent) { return 0.5f; }
    public void invalidateLayout(Container parent) { }
}
