// Stand-in for ilog.views.util.swing.table.IlvDefaultTableCellRenderer of the outside diagram
// library.
package ilog.views.util.swing.table;

import javax.swing.table.DefaultTableCellRenderer;

public class IlvDefaultTableCellRenderer extends DefaultTableCellRenderer {
}
