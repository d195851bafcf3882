// Stand-in for ilog.views.util.data.IlvJDBCTableModel of the outside diagram library: only what the callers use.
package ilog.views.util.data;

public class IlvJDBCTableModel {
}
