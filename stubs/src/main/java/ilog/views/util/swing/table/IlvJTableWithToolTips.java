// Stand-in for ilog.views.util.swing.table.IlvJTableWithToolTips of the outside diagram library: only what the callers use.
package ilog.views.util.swing.table;

public class IlvJTableWithToolTips {
}
