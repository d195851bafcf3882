// Stand-in for the other listeners of the original application server: the program's REST client
// samples call fixed ports (ReferenceDriver http 8080, CalculatorRestClientSample https 9444); this
// web module also listens there, as settings of appserver.properties say.
package appserver.kpi;

import appserver.Start;

import java.io.File;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.eclipse.jetty.server.HttpConfiguration;
import org.eclipse.jetty.server.HttpConnectionFactory;
import org.eclipse.jetty.server.SecureRequestCustomizer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.SslConnectionFactory;
import org.eclipse.jetty.server.handler.ContextHandler;
import org.eclipse.jetty.util.ssl.SslContextFactory;

/**
 * Settings extra.http.ports and extra.https.ports (comma separated, empty: none). A port that is
 * taken is left out with one log line. The https listener uses a self-signed localhost key made
 * with the JDK's keytool at start (the clients trust any certificate).
 */
public class ExtraPorts implements ServletContextListener {

    public void contextInitialized(ServletContextEvent sce) {
        Server server = ((ContextHandler.Context) sce.getServletContext()).getContextHandler().getServer();
        String host = Start.setting("http.host", "localhost");
        for (String port : Start.setting("extra.http.ports", "").split(",")) {
            if (port.trim().length() > 0) {
                add(server, new ServerConnector(server), host, port.trim());
            }
        }
        for (String port : Start.setting("extra.https.ports", "").split(",")) {
            if (port.trim().length() > 0) {
                try {
                    SslContextFactory.Server ssl = new SslContextFactory.Server();
                    ssl.setKeyStorePath(keyStore().getAbsolutePath());
                    ssl.setKeyStorePassword("changeit");
                    ssl.setKeyStoreType("PKCS12");
                    HttpConfiguration config = new HttpConfiguration();
                    config.addCustomizer(new SecureRequestCustomizer(false));
                    add(server, new ServerConnector(server, new SslConnectionFactory(ssl, "http/1.1"), new HttpConnectionFactory(config)),
                            host, port.trim());
                } catch (Exception e) {
                    System.err.println("appserver: https port " + port.trim() + " left out: " + e);
                }
            }
        }
    }

    private static void add(Server server, ServerConnector connector, String host, String port) {
        connector.setHost(host);
        connector.setPort(Integer.parseInt(port));
        try {
            server.addConnector(connector);
            connector.start();
            System.err.println("appserver: also listening on " + host + ":" + port);
        } catch (Exception e) {
            server.removeConnector(connector);
            System.err.println("appserver: port " + port + " left out: " + e.getMessage());
        }
    }

    private static File keyStore() throws Exception {
        File dir = File.createTempFile("appserver-https", "");
        dir.delete();
        dir.mkdirs();
        File store = new File(dir, "localhost.p12");
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(), "-genkeypair",
                "-alias", "localhost", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=localhost", "-validity", "3650",
                "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "changeit", "-keypass", "changeit")
                .redirectErrorStream(true).start();
        while (p.getInputStream().read() >= 0) { }
        if (p.waitFor() != 0) throw new IllegalStateException("keytool failed");
        store.deleteOnExit();
        dir.deleteOnExit();
        return store;
    }

    public void contextDestroyed(ServletContextEvent sce) {
    }
}
