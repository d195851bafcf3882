// Stand-in for ilog.views.gantt.swing.IlvJTableHeader of the outside Gantt library: the header of
// the table of a chart.
package ilog.views.gantt.swing;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

public class IlvJTableHeader extends JTableHeader {
    public IlvJTableHeader(TableColumnModel model) { super(model); }
}
