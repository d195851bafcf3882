// The application server's data sources (stand-in): one H2 in-memory database in DB2 mode that
// every jdbc/* name resolves to; at boot it runs each sql/*.sql of the class path in file-name order.
package appserver;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.TreeSet;
import java.util.jar.JarEntry;

import javax.naming.NamingException;
import javax.sql.DataSource;

import org.h2.jdbcx.JdbcDataSource;

import appserver.naming.Names;

public final class Jdbc {

    private static JdbcDataSource dataSource;

    private Jdbc() {
    }

    public static DataSource dataSource() {
        return dataSource;
    }

    static void start() throws Exception {
        dataSource = new JdbcDataSource();
        dataSource.setURL(Start.setting("jdbc.url", "jdbc:h2:mem:appserver;MODE=DB2;DB_CLOSE_DELAY=-1"));
        dataSource.setUser(Start.setting("jdbc.user", "sa"));
        dataSource.setPassword(Start.setting("jdbc.password", ""));
        Names.bindPrefix("jdbc/", new Names.Ref() {
            public Object get() throws NamingException {
                return dataSource;
            }
        });
        Connection c = dataSource.getConnection();
        try {
            Statement s = c.createStatement();
            for (String schema : Start.setting("jdbc.schemas", "").split("[,\\s]+")) {
                if (!schema.isEmpty()) {
                    s.execute("CREATE SCHEMA IF NOT EXISTS " + schema);
                }
            }
            TreeSet<String> scripts = scripts();
            for (String f : scripts) {
                try {
                    s.execute("RUNSCRIPT FROM 'classpath:/sql/" + f + "'");
                } catch (SQLException e) {
                    Log.info("sql/" + f + " failed: " + e.getMessage());
                }
            }
            s.close();
            Log.info("jdbc: " + dataSource.getURL() + ", ran " + scripts.size() + " sql files");
        } finally {
            c.close();
        }
    }

    /** The names of the sql/*.sql files on the class path (folders and jars). */
    private static TreeSet<String> scripts() throws Exception {
        TreeSet<String> out = new TreeSet<String>();
        Enumeration<URL> urls = Thread.currentThread().getContextClassLoader().getResources("sql");
        while (urls.hasMoreElements()) {
            URL u = urls.nextElement();
            if (u.getProtocol().equals("file")) {
                String[] names = new File(URLDecoder.decode(u.getPath(), "UTF-8")).list();
                for (String n : names == null ? new String[0] : names) {
                    if (n.endsWith(".sql")) {
                        out.add(n);
                    }
                }
            } else if (u.getProtocol().equals("jar")) {
                for (Enumeration<JarEntry> en = ((JarURLConnection) u.openConnection()).getJarFile().entries(); en.hasMoreElements();) {
                    String n = en.nextElement().getName();
                    if (n.startsWith("sql/") && n.endsWith(".sql") && n.indexOf('/', 4) < 0) {
                        out.add(n.substring(4));
                    }
                }
            }
        }
        return out;
    }
}
