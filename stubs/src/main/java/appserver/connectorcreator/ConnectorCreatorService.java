// Stand-in for the connector creator mediation service of the process server
// (IndFrwksConnectorCreator/services/ConnectorCreator), which the program's source does not hold:
// a web service of the host's web services runtime (appserver/host-jaxws.xml) that keeps each
// database connector it is asked to create (its query, in memory) and stores it as a connector
// instance of the model aware server adapter's database (jdbc/MASA, through the program's connector
// command), at an address under this service, so that the studio lists it; deleting forgets the
// connector. The caller (ConnectorInstanceManager) holds its own lock during the call, so the
// command is run here rather than the manager's method.
package appserver.connectorcreator;

import java.net.URLEncoder;
import java.sql.Connection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Resource;
import javax.jws.WebService;
import javax.servlet.http.HttpServletRequest;
import javax.xml.ws.WebServiceContext;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.handler.MessageContext;

import com.ibm.frameworks.industrial.maa.vo.ConnectorInstanceVO;
import com.ibm.frameworks.industrial.masa.dao.connectorinstance.ConnectorInstanceCreateCommand;
import com.ibm.frameworks.industrial.servicefactory.JndiServiceFactory;
import com.ibm.iif.mediation.ConnectorCreator;
import com.ibm.iif.mediation.OperationBO;

@WebService(endpointInterface = "com.ibm.iif.mediation.ConnectorCreator", targetNamespace = "http://mediation.iif.ibm.com/",
        serviceName = "ConnectorCreatorService", portName = "ConnectorCreator")
public class ConnectorCreatorService implements ConnectorCreator {

    /** The connectors made, by name: the query each one runs. */
    private static final Map<String, OperationBO> CONNECTORS = new ConcurrentHashMap<String, OperationBO>();

    @Resource
    private WebServiceContext context;

    public void createConnector(String connectorName, String connectorDescription, OperationBO operation,
            String connectorType, String databaseType) {
        HttpServletRequest request = (HttpServletRequest) context.getMessageContext().get(MessageContext.SERVLET_REQUEST);
        Connection conn = null;
        try {
            ConnectorInstanceVO connector = new ConnectorInstanceVO();
            connector.setConnectorName(connectorName);
            connector.setConnectorDescription(connectorDescription);
            connector.setConnectorType(connectorType);
            connector.setServiceEndpointURL(request.getRequestURL() + "/" + URLEncoder.encode(connectorName, "UTF-8"));
            connector.setDatasourceType(databaseType);
            connector.setTimeZone(operation.getTimezone());
            connector.setTimeFormat(operation.getTimestampFormat());
            conn = JndiServiceFactory.getSingleton().getTargetDatasource("jdbc/MASA");
            ConnectorInstanceCreateCommand create = new ConnectorInstanceCreateCommand();
            create.setProperty(connector);
            create.setConnection(conn);
            create.execute();
        } catch (Exception e) {
            throw new WebServiceException("connector " + connectorName + " not created: " + e.getMessage(), e);
        } finally {
            if (conn != null) {
                JndiServiceFactory.getSingleton().closeConnection(conn);
            }
        }
        CONNECTORS.put(connectorName, operation);
    }

    public void deleteConnectorInstance(String connectorName, String connectorType, String datasourceType) {
        CONNECTORS.remove(connectorName);
    }
}
