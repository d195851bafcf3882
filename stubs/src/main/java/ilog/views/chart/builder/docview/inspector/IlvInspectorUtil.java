// Stand-in for ilog.views.chart.builder.docview.inspector.IlvInspectorUtil of the outside chart
// builder: layout helpers of the customizer pages.
package ilog.views.chart.builder.docview.inspector;

import java.awt.Container;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComponent;

public final class IlvInspectorUtil {
    private IlvInspectorUtil() { }

    public static Container createHorizontalGroupedBox(String title) {
        Box b = Box.createHorizontalBox();
        b.setBorder(BorderFactory.createTitledBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, java.awt.Color.GRAY), title));
        return b;
    }
    public static void clipMaximumSize(Container c, boolean width, boolean height) {
        Dimension p = c.getPreferredSize(), m = c.getMaximumSize();
        Dimension d = new Dimension(width ? p.width : m.width, height ? p.height : m.height);
        if (c instanceof JComponent) ((JComponent) c).setMaximumSize(d);
    }
}
