// Stand-in for ilog.views.util.swing.layout.IlvBetterFlowLayout of the outside diagram library: a
// flow layout whose preferred size accounts for wrapped rows.
package ilog.views.util.swing.layout;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;

public class IlvBetterFlowLayout extends FlowLayout {
    public IlvBetterFlowLayout(int align, int hgap, int vgap) { super(align, hgap, vgap); }
    public Dimension preferredLayoutSize(Container target) {
        int width = target.getWidth();
        if (width <= 0) return super.preferredLayoutSize(target);
        int x = 0, rowHeight = 0, height = getVgap();
        for (int i = 0; i < target.getComponentCount(); i++) {
            Dimension d = target.getComponent(i).getPreferredSize();
            if (x > 0 && x + d.width > width) { height += rowHeight + getVgap(); x = 0; rowHeight = 0; }
            x += d.width + getHgap();
            rowHeight = Math.max(rowHeight, d.height);
        }
        return new Dimension(width, height + rowHeight + getVgap());
    }
}
