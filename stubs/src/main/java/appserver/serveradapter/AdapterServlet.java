// Stand-in for the server adapter web application (ServerAdapter/adapter), which the project does
// not hold: it starts the program's server adapters on the data bus, through the server proxy
// factory service and with the ServerAdapter and EventListener beans that the server adapter's
// serveradapter.properties names (as its starter bean does for the adapters known at boot), takes
// them off the bus again, and sets the bus configuration of the factory.
package appserver.serveradapter;

import com.ibm.frameworks.industrial.studio.util.JViewsEncodeString;
import com.ibm.iif.adapter.serveradapter.EventListener;
import com.ibm.iif.adapter.serveradapter.ServerAdapter;
import com.ibm.iif.adapter.utility.PropertyLoader;
import com.ibm.iif.adapter.utility.ServiceLocator;
import com.sisco.uib.serverproxy.serverproxyfactory.InterfaceType;
import com.sisco.uib.serverproxy.serverproxyfactory.ServerInfo;
import com.sisco.uib.serverproxy.serverproxyfactory.ServerProxy;
import com.sisco.uib.serverproxy.serverproxyfactory.ServerProxyFactory;
import com.sisco.uib.serverproxy.serverproxyfactory.UIBConfiguration;
import com.sisco.uib.serverproxy.serverproxyfactory.Version;

import appserver.mmconfig.ModelConfigServlet;

import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * At /ServerAdapter/adapter/...: createserveradapter (adapterName, adapterDesc, adapterType,
 * uniqueId, vendor, versionMajor, versionMinor, versionSubminor, queueName) registers the adapter
 * with the bus through a new server proxy (one already there under its uniqueId is taken off
 * first) and answers whether the registration succeeded; the adapter's EventListener bean
 * publishes the outcome. stopserveradapter and deleteserveradapter (uniqueId, queueName) take the
 * adapter of that GUID and queue off the bus, closing its client sessions, and answer whether one
 * was there. configureUIB (sessionHeartbeat, requestTimeout, uibRegReqTimeout,
 * uibRegistrarQueueName, connectionFactory, jndiInitialContextFactory, jndiProviderURL, userName,
 * and password as the studio encodes it) sets the configuration that adapters register with and
 * answers true. Answers are serialized Booleans; a failure is answered as an Exception.
 */
public class AdapterServlet extends HttpServlet {

    private static final long serialVersionUID = 1L;

    @Override
    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
        Object answer;
        try {
            answer = answer(req);
        } catch (Exception e) {
            answer = new Exception(e.toString());
        }
        ModelConfigServlet.write(resp, answer);
    }

    private synchronized Boolean answer(HttpServletRequest req) throws Exception {
        String action = req.getPathInfo() == null ? "" : req.getPathInfo().substring(1);
        PropertyLoader props = new PropertyLoader();
        ServiceLocator locator = new ServiceLocator();
        ServerProxyFactory factory = (ServerProxyFactory) locator.createServiceObject(props.getServerProxyFactoryServiceJNDI(),
                props.getServerProxyFactoryServiceHome());
        if ("createserveradapter".equals(action)) {
            ServerInfo info = new ServerInfo();
            info.setName(req.getParameter("adapterName"));
            info.setDescription(req.getParameter("adapterDesc"));
            info.setVendor(req.getParameter("vendor"));
            info.setQueueName(req.getParameter("queueName"));
            info.setUibGUID(req.getParameter("uniqueId"));
            Version version = new Version();
            version.setMajor(Integer.parseInt(req.getParameter("versionMajor")));
            version.setMinor(Integer.parseInt(req.getParameter("versionMinor")));
            version.setSubminor(Integer.parseInt(req.getParameter("versionSubminor")));
            info.setVersion(version);
            String type = req.getParameter("adapterType");
            if (type.equalsIgnoreCase(props.getString("serverinfo.adaptertype.hsda"))) {
                info.setInterfaceType(InterfaceType.HSDA);
            } else if (type.equalsIgnoreCase(props.getString("serverinfo.adaptertype.tsda"))) {
                info.setInterfaceType(InterfaceType.TSDA);
            }
            factory.removeServerProxy(info.getUibGUID());
            EventListener listener = (EventListener) locator.createServiceObject(props.getEventListenerServiceJNDI(),
                    props.getEventListenerServiceHome());
            ServerAdapter adapter = (ServerAdapter) locator.createServiceObject(props.getServerAdapterServiceJNDI(),
                    props.getServerAdapterServiceHome());
            return Boolean.valueOf(factory.createServerProxy(info, adapter, listener).isRegistered());
        } else if ("stopserveradapter".equals(action) || "deleteserveradapter".equals(action)) {
            String uniqueId = req.getParameter("uniqueId");
            ServerProxy proxy = factory.getServerProxy(uniqueId);
            if (proxy == null || !req.getParameter("queueName").equals(proxy.getServerInfo().getQueueName())) {
                return Boolean.FALSE;
            }
            return Boolean.valueOf(factory.removeServerProxy(uniqueId));
        } else if ("configureUIB".equals(action)) {
            UIBConfiguration configuration = new UIBConfiguration();
            configuration.setSessionHeartbeat(Integer.parseInt(req.getParameter("sessionHeartbeat")));
            configuration.setRequestTimeout(Integer.parseInt(req.getParameter("requestTimeout")));
            configuration.setUibRegistrarRequestTimeout(Integer.parseInt(req.getParameter("uibRegReqTimeout")));
            configuration.setUibRegistrarQueueName(req.getParameter("uibRegistrarQueueName"));
            configuration.setJmsConnectionFactory(req.getParameter("connectionFactory"));
            configuration.setJndiInitialContextFactory(req.getParameter("jndiInitialContextFactory"));
            configuration.setJndiProviderUrl(req.getParameter("jndiProviderURL"));
            configuration.setJmsUserName(req.getParameter("userName"));
            configuration.setJmsPassword(JViewsEncodeString.decodeString(req.getParameter("password")));
            factory.setUibConfiguration(configuration);
            return Boolean.TRUE;
        }
        throw new IllegalArgumentException("unknown request " + action);
    }
}
