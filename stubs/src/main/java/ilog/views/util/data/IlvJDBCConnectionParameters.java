// Stand-in for ilog.views.util.data.IlvJDBCConnectionParameters of the outside diagram library:
// how to open a JDBC connection.
package ilog.views.util.data;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Arrays;

public class IlvJDBCConnectionParameters {
    private final String url, user, password, driverClassName, driverURL;

    public IlvJDBCConnectionParameters(String url, String user, String password, String driverClassName, String driverURL) {
        this.url = url; this.user = user; this.password = password; this.driverClassName = driverClassName; this.driverURL = driverURL;
    }
    public String getURL() { return url; }
    public String getUserName() { return user; }
    public String getUserPassword() { return password; }
    public String getDriverClassName() { return driverClassName; }
    public String getDriverURL() { return driverURL; }
    public Connection getConnection() throws SQLException, ClassNotFoundException {
        if (driverClassName != null && driverClassName.length() > 0) Class.forName(driverClassName);
        return DriverManager.getConnection(url, user, password);
    }
    public boolean equals(Object o) {
        if (!(o instanceof IlvJDBCConnectionParameters)) return false;
        IlvJDBCConnectionParameters p = (IlvJDBCConnectionParameters) o;
        return Arrays.equals(new String[] {url, user, password, driverClassName, driverURL},
            new String[] {p.url, p.user, p.password, p.driverClassName, p.driverURL});
    }
    public int hashCode() { return Arrays.hashCode(new String[] {url, user, password, driverClassName, driverURL}); }
}
