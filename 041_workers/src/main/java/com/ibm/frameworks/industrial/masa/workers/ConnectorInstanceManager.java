/*
 * Manages connector instances with static methods that fill connector value objects, run DAO
 * commands on a database connection from ManagerBase, and call a remote ConnectorCreator web
 * service at one fixed endpoint. Creating a connector takes two calls:
 * callCreateConnectorWebservice makes the remote createConnector call, and createConnectorInstance
 * inserts the database record. Deletion removes the record and then, for datasource types other
 * than WS, also calls the remote service. Every method closes its connection in finally through
 * the JndiServiceFactory singleton, rethrows CommandException unchanged and wraps any other
 * exception in a CommandException prefixed with the method name.
 */
package com.ibm.frameworks.industrial.masa.workers;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.maa.vo.ConnectorInstanceListVO;
import com.ibm.frameworks.industrial.maa.vo.ConnectorInstanceVO;
import com.ibm.frameworks.industrial.masa.dao.connectorinstance.ConnectorInstanceCreateCommand;
import com.ibm.frameworks.industrial.masa.dao.connectorinstance.ConnectorInstanceDeleteCommand;
import com.ibm.frameworks.industrial.masa.dao.connectorinstance.ConnectorInstanceListCommand;
import com.ibm.frameworks.industrial.masa.dao.connectorinstance.ConnectorInstanceUpdateURLCommand;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.frameworks.industrial.servicefactory.JndiServiceFactory;
import com.ibm.iif.mediation.ConnectorCreator;
import com.ibm.iif.mediation.ConnectorCreatorServiceLocator;
import com.ibm.iif.mediation.MeaurementColumnDetails;
import com.ibm.iif.mediation.OperationBO;

import java.net.URL;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.logging.Logger;

/**
 *
 * Manager for ConnectorInstance
 */

public class ConnectorInstanceManager extends ManagerBase {

    // ============================ 
    // == attributes
    // ============================ 
    private static final String copyWriteStmt = "/** \n"+
        "\t * (C)Copyright Acme Widgets Ltd. 2004, 2003 \n"+
        "\t * ALL RIGHTS RESERVED \n"+
        "\t */";
	/**
	 * Built once when the class loads. The defaultHostName and defaultHostPort entries of the
	 * solStudio message bundle are joined into an http URL that ends in the ConnectorCreator
	 * service path. Both web-service calls in this class reuse this value.
	 */
	private static final String CONNECTOR_ENDPOINT = "http://"
		    + MessageHelper.getFormattedMessage(MessageHelper.solStudio,
		            "defaultHostName", null) + ":"
		    + MessageHelper.getFormattedMessage(MessageHelper.solStudio,
		            "defaultHostPort", null) + "/IndFrwksConnectorCreator/services/ConnectorCreator";

    protected static Logger m_log =
        Logger.getLogger("com.ibm.frameworks.industrial.masa.workers.ConnectorInstanceManager");

    // ============================ 
    // == methods
    // ============================ 

    public synchronized static Boolean callCreateConnectorWebservice( String connectorName,
                                                  String connectorDescription,
                                                   String connectorType,
                                                  String databaseType, 
                                                   String jndiName,
                                                 String poiQuery,
                                                 String whereCls,
                                                 String tagColumn,
                                                 String timestampColumn,
                                                 String timestampFormat,
                                                 String timeZone,
                                                 String quality,
                                                 String username,
                                                 String password, String measurementColumnNames[], String defaultValues[])
                                                 
        throws CommandException
    {
        // Set to true only after the remote createConnector call returns without throwing, so
        // callers see either true or a CommandException.
        boolean status = false;
        ConnectorInstanceVO civo = null;
        Connection conn = null;
        try {
            conn = getDbConnection();
            // The operation object carries everything the remote service needs to query the
            // source: JNDI name, query and where clause, tag, timestamp and quality columns, time
            // format and zone, and database credentials.
            OperationBO bo = new OperationBO();
            bo.setJndiName(jndiName);
            bo.setPoiQuery(poiQuery);
            bo.setWhereCls(whereCls);
            bo.setTagColumn(tagColumn);
            bo.setTimestampColumn(timestampColumn);
            bo.setTimestampFormat(timestampFormat);
            bo.setTimezone(timeZone);
            bo.setUsername(username);
            bo.setPassword(password);
            bo.setQualityColumn(quality);
            // The array size follows measurementColumnNames, and defaultValues is read at the same
            // index, so it must have at least as many entries. For example, names {"temp","flow"}
            // with defaults {"0","5"} give two details pairing temp with 0 and flow with 5. A
            // shorter defaults array throws ArrayIndexOutOfBoundsException, which the generic
            // catch below wraps.
            MeaurementColumnDetails measurementColumnDetails[] = 
            	new MeaurementColumnDetails[measurementColumnNames.length];
            for (int i = 0; i < measurementColumnDetails.length; i++) {
				MeaurementColumnDetails mColumnDetails = 
            			new MeaurementColumnDetails();
            	mColumnDetails.setColumnName(measurementColumnNames[i]);
            	mColumnDetails.setDefaultValue(defaultValues[i]);
            	measurementColumnDetails[i] = mColumnDetails;
			}
            bo.setMeasurementColumnNames(measurementColumnDetails);
            System.out.println("connectorEndpoint" + CONNECTOR_ENDPOINT );
            // A new service proxy is made on every call from the static endpoint. A malformed
            // endpoint string throws MalformedURLException, which is wrapped as a
            // CommandException.
            ConnectorCreator connectorCreator = new ConnectorCreatorServiceLocator().getConnectorCreator(new 
            		URL(CONNECTOR_ENDPOINT));
            connectorCreator.createConnector(connectorName, connectorDescription, bo, connectorType, databaseType);
            System.out.println("Called createConnector webservice");
			status = true;
        }
        catch (CommandException e1) {
            m_log.severe("callCreateConnectorWebservice:" + 
                         e1.getLocalizedMessage());
            // CommandException is rethrown as is, so its original message reaches the caller.
            throw e1;
        }
        catch (Exception e1) {
            m_log.severe("callCreateConnectorWebservice:" +  e1.getMessage());
            // Every other exception, runtime ones included, becomes a CommandException holding
            // only the method name and the original message. The original exception is not
            // attached as a cause.
            throw new CommandException("callCreateConnectorWebservice:" + 
                                       e1.getMessage());
        } finally {
            if (conn != null) {
                // Runs on both the success and the failure path, so the connection is handed back
                // once per call.
                JndiServiceFactory.getSingleton().closeConnection(conn);
            }            
             
        }
        return status;
    }
    
    /**
     * Synchronized static, like the other writers here, so creates, updates and deletes share the
     * class lock and run one at a time within this JVM.
     */
    public synchronized static Boolean createConnectorInstance( String connectorName,
                                                                 String connectorDescription,
                                                                 String connectorType,
                                                                 String endpointURL,
                                                                 String datasourceType,
                                                                 String timeZone,String timeFormat)
        throws CommandException
    {
        // True only when the insert reports exactly one affected row. A null endpointURL skips the
        // insert and returns false, although a connection is still opened and closed.
        boolean status = false;
        ConnectorInstanceVO civo = null;
        Connection conn = null;
        try {
            conn = getDbConnection();
            civo = new ConnectorInstanceVO();
            civo.setConnectorName(connectorName);
            civo.setConnectorDescription(connectorDescription);
            civo.setConnectorType(connectorType);
            civo.setServiceEndpointURL(endpointURL);
            civo.setDatasourceType(datasourceType);
            civo.setTimeZone(timeZone);
            civo.setTimeFormat(timeFormat);
            if (endpointURL != null) {
                ConnectorInstanceCreateCommand createCommand = new ConnectorInstanceCreateCommand();
                
                createCommand.setProperty(civo);
                createCommand.setConnection(conn);
                
                createCommand.execute();
                // Zero or several affected rows leave status false without any exception.
                if(createCommand.getRowsUpdated()==1)
                	status = true;
            }
        }
        catch (CommandException e1) {
            m_log.severe("createConnectorInstance:" + 
                         e1.getLocalizedMessage());
            throw e1;
        }
        catch (Exception e1) {
            m_log.severe("createConnectorInstance:" + e1.getMessage());
            throw new CommandException("createConnectorInstance:" + 
                                       e1.getMessage());
        } finally {
            if (conn != null) {
                JndiServiceFactory.getSingleton().closeConnection(conn);
            }            
             
        }
        return status;
    }

    /**
     * Changes only the stored service endpoint URL of the named connector.
     */
    public synchronized static boolean updateConnectorEndpoint( String connectorName,
                                                                String serviceEndpointURL)
        throws CommandException
    {
        Connection conn = null;
        try {
            conn = getDbConnection();            
            // Only the name and the URL are set on the value object that the update command
            // receives.
            ConnectorInstanceVO adivo = new ConnectorInstanceVO();
            adivo.setConnectorName(connectorName);
            adivo.setServiceEndpointURL(serviceEndpointURL);
            ConnectorInstanceUpdateURLCommand updateCommand = new ConnectorInstanceUpdateURLCommand();
            updateCommand.setData(adivo);
			updateCommand.setConnection(conn);
            updateCommand.execute();            
        }
        catch (CommandException e1) {
            m_log.severe("updateConnectorEndpoint:" + 
                         e1.getLocalizedMessage());
            throw e1;
        }
        catch (Exception e1) {
            // Unlike the CommandException branch, this branch reports to standard output rather
            // than m_log before wrapping.
            System.out.println("updateConnectorEndpoint:" + e1.getMessage());
            throw new CommandException("updateConnectorEndpoint:" + 
                                       e1.getMessage());
        } finally {
            if (conn != null) {
                JndiServiceFactory.getSingleton().closeConnection(conn);
            }            
        }
        // Returns true whenever execute completes, without checking how many rows changed.
        return true;
    }

    /**
     * Not synchronized, so it can run while a synchronized writer holds the class lock.
     */
    public static ConnectorInstanceListVO listAllConnectors(String connectorType)
        throws CommandException
    {
        Connection conn = null;
        // Stays null when the query returns nothing, so callers get null rather than an empty list
        // object.
        ConnectorInstanceListVO connectorInstanceList = null;
        try {
            conn = getDbConnection();
            ConnectorInstanceListCommand listCommand = 
                new ConnectorInstanceListCommand();
            // Sets the command to select by connector type. The inherited getListResults then runs
            // it on conn and returns the rows as a collection.
            listCommand.findAllKeysByConnectorType(connectorType);
            Collection coll = getListResults(listCommand, conn);
            
            if (coll != null && coll.size() > 0) {
                // The cast needs the collection to be an ArrayList. Any other Collection type
                // throws ClassCastException, which the generic catch turns into a
                // CommandException.
                ArrayList  connectorList = (ArrayList)coll;

				connectorInstanceList = new ConnectorInstanceListVO();            
            	connectorInstanceList.setConnectorInstanceList(connectorList);
            }
            
        }
        catch (CommandException e1) {
            m_log.severe("listAllConnectors:" + e1.getLocalizedMessage());
            throw e1;
        }
        catch (Exception e1) {
            System.out.println("listAllConnectors:" + e1.getMessage());
            throw new CommandException("listAllConnectors:" + 
                                       e1.getMessage());
        } finally {
            if (conn != null) {
                JndiServiceFactory.getSingleton().closeConnection(conn);
            }            
             
        }
        return connectorInstanceList;
    }


    /**
     * Not synchronized, and called from deleteConnectorInstance while that method holds the class
     * lock.
     */
    public static ConnectorInstanceVO getConnectorInstance(String connectorName)
        throws CommandException
    {
        Connection conn = null;
        // Stays null when no connector has this name.
        ConnectorInstanceVO connectorInstance = null;
        try {
            conn = getDbConnection();
            ConnectorInstanceListCommand listCommand = 
                new ConnectorInstanceListCommand();
            
            listCommand.findAllKeysByConnectorName(connectorName);
            Collection coll = getListResults(listCommand, conn);
            
            if (coll != null && coll.size() > 0) {
				// Only the first element in the collection's array order is returned, and any
				// further rows with the same name are ignored.
				connectorInstance = (ConnectorInstanceVO)coll.toArray()[0];
            }
        }
        catch (CommandException e1) {
            m_log.severe("getConnectorInstance:" + e1.getLocalizedMessage());
            throw e1;
        }
        catch (Exception e1) {
            System.out.println("getConnectorInstance:" + e1.getMessage());
            throw new CommandException("getConnectorInstance:" + 
                                       e1.getMessage());
        } finally {
            if (conn != null) {
                JndiServiceFactory.getSingleton().closeConnection(conn);
            }            
             
        }
        return connectorInstance;
    }


    /**
     * Removes the stored record first, then, depending on its datasource type, the remote
     * connector as well.
     */
    public synchronized static Boolean deleteConnectorInstance( String connectorName)
        throws CommandException
    {
        Connection conn = null;
        // True only when exactly one row is deleted. The remote call below does not change it.
        Boolean status = false;
        try {
            conn = getDbConnection();
            ConnectorInstanceVO connectorInstance; 
            // The record is read through getConnectorInstance, which opens and closes its own
            // connection while conn stays open, so two connections are held for a short time.
            connectorInstance = getConnectorInstance(connectorName);
    		
    		ConnectorInstanceDeleteCommand deleteCommand = new ConnectorInstanceDeleteCommand();
            // The delete command receives the whole record that was read, not just the name.
            deleteCommand.setProperty(connectorInstance);
            deleteCommand.setConnection(conn);
            deleteCommand.execute();
            if(deleteCommand.getRowsDeleted()==1)
                status = true;
            // Only non-WS datasources are also removed through the connector creator service
            if (connectorInstance.getDatasourceType().equals("WS") != true) {
				// Runs after the delete command has executed on conn, so a failure here is
				// reported as a CommandException after the delete step has already run. The check
				// against "WS" is case-sensitive: only that exact value skips this call.
				ConnectorCreator connectorCreator = new ConnectorCreatorServiceLocator().getConnectorCreator(new 
						URL(CONNECTOR_ENDPOINT));
				// The connector type and datasource type come from the stored record, not from the
				// caller.
				connectorCreator.deleteConnectorInstance(connectorName,connectorInstance.getConnectorType(),connectorInstance.getDatasourceType());
				System.out.println("Called deleteConnector Webservice");
            }
        }
        catch (CommandException e1) {
            m_log.severe("deleteConnectorInstance:" + 
                         e1.getLocalizedMessage());
            throw e1;
        }
        catch (Exception e1) {
            m_log.severe("deleteConnectorInstance:" + e1.getMessage());
            throw new CommandException("deleteConnectorInstance:" + 
                                       e1.getMessage());
        } finally {
            if (conn != null) {
                JndiServiceFactory.getSingleton().closeConnection(conn);
            }            
             
        }
        return status;
    }


    /**
     * @return java.lang.String
     */
    public static String getCopyWriteStmt() {
        return copyWriteStmt;
    }
}
