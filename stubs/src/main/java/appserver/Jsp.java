// The web container's JSP engine (stand-in part): Jasper (org.eclipse.jetty:apache-jsp) for the
// *.jsp pages of src/main/webapp. The host runs no ServletContainerInitializers of its own accord,
// so Jasper's initializer is called here, for the web module only, where the context calls its
// initializers; webdefault.xml's "jsp" servlet then compiles and runs the pages. Web.start calls
// enable when this class is in the build.
package appserver;

import org.apache.tomcat.InstanceManager;
import org.apache.tomcat.SimpleInstanceManager;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.util.component.AbstractLifeCycle;
import org.eclipse.jetty.webapp.WebAppContext;

final class Jsp {

    private Jsp() {
    }

    static void enable(final WebAppContext ctx) {
        ctx.setAttribute(InstanceManager.class.getName(), new SimpleInstanceManager());
        class Jasper extends AbstractLifeCycle implements ServletContextHandler.ServletContainerInitializerCaller {
            protected void doStart() throws Exception {
                new JettyJasperInitializer().onStartup(null, ctx.getServletContext());
            }
        }
        ctx.addBean(new Jasper(), true);
    }
}
