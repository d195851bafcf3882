// Stand-in for ilog.views.util.data.IlvTableModelMapper of the outside diagram library: maps
// property names to the columns of a table model.
package ilog.views.util.data;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.table.TableModel;

public class IlvTableModelMapper {
    private TableModel tableModel;
    private final Map<String, String> columns = new LinkedHashMap<String, String>();

    public TableModel getTableModel() { return tableModel; }
    public void setTableModel(TableModel m) { tableModel = m; }
    public Map<String, String> getMappings() { return columns; }
    public void setMapping(String property, String column) { columns.put(property, column); }
    public Object getValue(int row, String property) {
        String col = columns.containsKey(property) ? columns.get(property) : property;
        for (int c = 0; c < tableModel.getColumnCount(); c++)
            if (tableModel.getColumnName(c).equalsIgnoreCase(col)) return tableModel.getValueAt(row, c);
        return null;
    }
}
