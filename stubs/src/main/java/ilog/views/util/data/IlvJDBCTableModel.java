// Stand-in for ilog.views.util.data.IlvJDBCTableModel of the outside diagram library: the rows a
// query returns.
package ilog.views.util.data;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

public class IlvJDBCTableModel extends AbstractTableModel {
    private final List<String> names = new ArrayList<String>();
    private final List<Object[]> rows = new ArrayList<Object[]>();

    public IlvJDBCTableModel(Connection connection, String query) throws SQLException {
        Statement s = connection.createStatement();
        try {
            ResultSet rs = s.executeQuery(query);
            ResultSetMetaData md = rs.getMetaData();
            for (int i = 1; i <= md.getColumnCount(); i++) names.add(md.getColumnLabel(i));
            while (rs.next()) {
                Object[] row = new Object[names.size()];
                for (int i = 0; i < row.length; i++) row[i] = rs.getObject(i + 1);
                rows.add(row);
            }
        } finally {
            s.close();
        }
    }
    public int getRowCount() { return rows.size(); }
    public int getColumnCount() { return names.size(); }
    public String getColumnName(int c) { return names.get(c); }
    public Object getValueAt(int r, int c) { return rows.get(r)[c]; }
}
