/*
 * Checks that WebServices.contextInitialized still installs the servlet delegate when one endpoint
 * in the descriptor cannot start. A descriptor is written with an endpoint implemented by
 * java.lang.Object next to a real one. A proxy ServletContext then answers only the calls the
 * startup needs.
 */
package appserver;

import static org.junit.Assert.assertNotNull;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;

import org.junit.Test;

/**
 * A web service endpoint that cannot start is left out and the others are served: the web module's
 * services start with the endpoints that start alone.
 */
public class WebServicesTest {

	@Test
	public void failingEndpointIsLeftOutAndTheOthersStart() throws Exception {
		File xml = File.createTempFile("sun-jaxws", ".xml");
		// The descriptor file is removed when the JVM exits.
		xml.deleteOnExit();
		FileOutputStream out = new FileOutputStream(xml);
		out.write(("<endpoints xmlns='http://java.sun.com/xml/ns/jax-ws/ri/runtime' version='2.0'>"
				+ "<endpoint name='Broken' implementation='java.lang.Object' url-pattern='/broken'/>"
				+ "<endpoint name='DAServices' implementation='com.ibm.iss.iic.daservices.DAServicesImpl' url-pattern='/das'/>"
				+ "</endpoints>").getBytes("UTF-8"));
		out.close();
		final Map<String, Object> attributes = new HashMap<String, Object>();
		final java.net.URL url = xml.toURI().toURL();
		// getResource returns the file's URL only for WebServices.DESCRIPTOR, and attributes live
		// in the map. Any other call answers false, 0 or null to match its return type, because a
		// proxy returning null for a primitive return type throws NullPointerException.
		ServletContext ctx = (ServletContext) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { ServletContext.class },
				(proxy, m, args) -> {
					switch (m.getName()) {
					case "getResource":
						return WebServices.DESCRIPTOR.equals(args[0]) ? url : null;
					case "getAttribute":
						return attributes.get(args[0]);
					case "setAttribute":
						return attributes.put((String) args[0], args[1]);
					case "removeAttribute":
						return attributes.remove(args[0]);
					case "getServletRegistrations":
						return new HashMap<String, Object>();
					case "getMajorVersion":
						return 3;
					default:
						return m.getReturnType() == boolean.class ? false : m.getReturnType() == int.class ? 0 : null;
					}
				});
		new WebServices().contextInitialized(new ServletContextEvent(ctx));
		// The delegate attribute is set only if the services started, here with the broken
		// endpoint left out.
		assertNotNull(attributes.get("com.sun.xml.ws.server.http.servletDelegate"));
	}
}
