// The application server's InitialContextFactory (stand-in), named by jndi.properties: every
// InitialContext of the JVM reaches the one in-memory name tree of appserver.naming.Names.
package appserver.naming;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.spi.InitialContextFactory;

public class ContextFactory implements InitialContextFactory {

    static {
        appserver.RemoteObjects.install();
    }

    public Context getInitialContext(Hashtable<?, ?> environment) {
        return new NameContext(environment);
    }
}
