// Stand-in for the site's LDAP directory server: an in-memory UnboundID directory on the address
// that appserver.properties (or a system property) gives (ldap.host, ldap.port, 0 = any free port; ldap.baseDN), filled
// from the resource ldap/directory.ldif. Creating it (bindings.properties) starts it once a JVM.
package appserver.ldap;

import java.io.InputStream;
import java.net.InetAddress;
import java.util.Properties;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldif.LDIFReader;

public class DirectoryServer {

    private static InMemoryDirectoryServer server;

    public DirectoryServer() throws Exception {
        start();
    }

    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        Properties p = settings();
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig(p.getProperty("ldap.baseDN", "o=iic"));
        config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap",
                InetAddress.getByName(p.getProperty("ldap.host", "localhost")),
                Integer.parseInt(p.getProperty("ldap.port", "0").trim()), null));
        // With the schema set to null, the in-memory directory checks no entry against object
        // classes or attribute types, unlike a directory server that enforces its schema.
        config.setSchema(null);
        InMemoryDirectoryServer s = new InMemoryDirectoryServer(config);
        InputStream in = DirectoryServer.class.getClassLoader().getResourceAsStream("ldap/directory.ldif");
        if (in != null) {
            s.importFromLDIF(true, new LDIFReader(in));
            in.close();
        }
        s.startListening();
        server = s;
    }

    /** The port the directory listens on (started on first use). */
    public static synchronized int port() throws Exception {
        start();
        return server.getListenPort();
    }

    static Properties settings() {
        Properties p = new Properties();
        try {
            InputStream in = DirectoryServer.class.getClassLoader().getResourceAsStream("appserver.properties");
            if (in != null) {
                p.load(in);
                in.close();
            }
        } catch (Exception e) {
            // the defaults stand
        }
        for (String k : System.getProperties().stringPropertyNames()) {
            if (k.startsWith("ldap.")) {
                p.setProperty(k, System.getProperty(k));
            }
        }
        return p;
    }
}
