// Stand-in for ilog.views.util.swing.table.IlvDefaultTableCellRenderer of the outside diagram library: only what the callers use.
package ilog.views.util.swing.table;

public class IlvDefaultTableCellRenderer {
}
