// Stand-in for ilog.views.util.swing.table.IlvJTableWithToolTips of the outside diagram library:
// a table whose cells show their full text as a tool tip.
package ilog.views.util.swing.table;

import java.awt.event.MouseEvent;

import javax.swing.JTable;

public class IlvJTableWithToolTips extends JTable {
    public String getToolTipText(MouseEvent e) {
        int r = rowAtPoint(e.getPoint()), c = columnAtPoint(e.getPoint());
        if (r < 0 || c < 0) return super.getToolTipText(e);
        Object v = getValueAt(r, c);
        return v == null ? null : v.toString();
    }
}
