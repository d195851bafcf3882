/*
 * Edits one configuration model stored as serialized bytes in a database row. Reads take the first
 * row the list query returns and deserialize it into a ConfigurationData graph; writes change that
 * in-memory graph and serialize all of it back through updateTheConfiguration. Each database
 * command borrows its own JNDI connection and returns it in a finally block. Most methods that
 * throw first mark the transaction rollback-only, then rethrow a CommandExtendException carrying a
 * message key. Most String-returning methods instead report "Successful", a formatted message or
 * an error text. Debug logging goes through a lazily looked-up local logger bean.
 */
package com.ibm.frameworks.industrial;

import com.ibm.exception.CommandException;
import com.ibm.exception.CommandExtendException;
import com.ibm.exception.ServiceNotFoundException;
import com.ibm.frameworks.industrial.config.ConfigurationData;
import com.ibm.frameworks.industrial.dao.DBListQueryCommand;
import com.ibm.frameworks.industrial.dao.serverside.ServerConfigCreateCommand;
import com.ibm.frameworks.industrial.dao.serverside.ServerConfigDeleteCommand;
import com.ibm.frameworks.industrial.dao.serverside.ServerConfigListCommand;
import com.ibm.frameworks.industrial.dao.serverside.ServerConfigUpdateCommand;
import com.ibm.frameworks.industrial.deploy.ConfigurationElement;
import com.ibm.frameworks.industrial.field.vo.FieldDefinitionVO;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.frameworks.industrial.message.vo.MessageDefinitionVO;
import com.ibm.frameworks.industrial.process.vo.ContainerStatementVO;
import com.ibm.frameworks.industrial.process.vo.ProcessActivitiesVO;
import com.ibm.frameworks.industrial.process.vo.ProcessCaseStatementVO;
import com.ibm.frameworks.industrial.process.vo.ProcessDefinitionVO;
import com.ibm.frameworks.industrial.process.vo.ProcessInvokeActivityVO;
import com.ibm.frameworks.industrial.process.vo.ProcessSwitchVO;
import com.ibm.frameworks.industrial.process.vo.ProcessWhileStatementVO;
import com.ibm.frameworks.industrial.servicefactory.JndiServiceFactory;
import com.ibm.frameworks.industrial.solmgr.SMLogger;
import com.ibm.frameworks.industrial.tree.AsboDefaultValue;
import com.ibm.frameworks.industrial.tree.FactoryNodeVO;
import com.ibm.frameworks.industrial.tree.MessageMappingVO;
import com.ibm.frameworks.industrial.tree.ProcessPointVO;
import com.ibm.frameworks.industrial.tree.ScheduleVO;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Every call that needs the model reloads it from the database, so no configuration state is kept
 * on the instance between calls. Besides the session context, the only instance fields are the
 * class object used for logging and the cached logger home.
 */
public class ExtendedModelUpdaterBean implements SessionBean {

	static final long serialVersionUID = 3206093459760846163L;


	/**
	 * JNDI name of the data source resource
	 */
	static final String dbJNDIName = "jdbc/PPB";


    /**
     * The container sets this through setSessionContext. Every catch block that rethrows calls
     * setRollbackOnly on it, so the business methods need it in place before they run.
     */
    private SessionContext mySessionCtx;
    /**
     * Passed both to SMLogger.isDebugEnabled and to the logger facade as the category. Enabling
     * debug for this class therefore switches on every entry and exit message below.
     */
    private Class thisClass = ExtendedModelUpdaterBean.class;  //used for logging
	/**
	 * Null until the first successful lookup in getLoggerFacadeHome; after that the same home is
	 * reused for the lifetime of this bean instance.
	 */
	private LoggerFacadeLocalHome loggerHome = null;


    /**
     * getSessionContext
     *
     * @return SessionContext
     */
    public SessionContext getSessionContext() {
        return mySessionCtx;
    }

    /**
     * setSessionContext
     *
     * @param ctx SessionContext
     */
    public void setSessionContext(SessionContext ctx) {
        mySessionCtx = ctx;
    }

    /**
     * ejbCreate
     *
     *
     * @exception javax.ejb.CreateException
     *                         The exceptions thrown by the Bean class must be
     *                     javax.ejb.CreateException or one of it subclasses
     */
    public void ejbCreate() throws CreateException {
    }

    /**
     * ejbActivate
     *
     */
    public void ejbActivate() {
    }

    /**
     * ejbPassivate
     *
     */
    public void ejbPassivate() {
    }

    /**
     * ejbRemove
     *
     */
    public void ejbRemove() {
    }


	/**
	 * Inverse of getByteArrayFromConfigurationData. Any failure while reading is swallowed and
	 * null is returned; this covers bytes that are not a serialized object, a class that cannot be
	 * loaded, and an object of another type failing the cast. Callers then treat null the same as
	 * having no stored configuration. A null array behaves differently: the ByteArrayInputStream
	 * constructor sits outside the try, so it reaches the caller as a NullPointerException.
	 */
	private ConfigurationData getConfigurationDataFromByteArray(byte[] data) {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		ConfigurationData configData = null;

		try {
			// The ObjectInputStream constructor already reads and checks the stream header. An
			// empty array therefore fails here and also ends in the catch, with configData still
			// null.
			ObjectInputStream ois = new ObjectInputStream(bais);
			configData = (ConfigurationData)ois.readObject();
		} catch(Exception e1) {
		}

		return configData;
	}


	/**
	 * Writes the whole object graph reachable from data as one serialized object. Shared
	 * references and parent/child back links in the tree are kept, because Java serialization
	 * records each object once. Any failure, for example a NotSerializableException from one node
	 * of the graph, yields null instead of an exception, and the callers store whatever comes back
	 * as the row's data.
	 */
	private byte[] getByteArrayFromConfigurationData(ConfigurationData data) {
		byte[] rslt;

		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(data);
			// ObjectOutputStream buffers block data internally. Flushing and closing before
			// toByteArray makes sure the last bytes reach baos; otherwise the blob would be cut
			// short and getConfigurationDataFromByteArray could not read it back.
			oos.flush();
			oos.close();

			rslt = baos.toByteArray();
			baos.close();
		} catch(Exception e1) {
			rslt = (byte[])null;
		}

		return rslt;
	}


	/**
	 * Looks the local home up under java:comp/env on the first call only and caches it in
	 * loggerHome. A NamingException is printed to standard out and turned into a
	 * CommandExtendException with key CDIIC103, formatted with the lookup name. log and logError
	 * catch that exception, so a missing logger never stops a business method.
	 */
	private LoggerFacadeLocalHome getLoggerFacadeHome() throws CommandException {
		InitialContext initContext = null;

		if (loggerHome == null) {
			try {
				initContext = new InitialContext();
	
				loggerHome = (LoggerFacadeLocalHome)initContext.lookup("java:comp/env/ejb/LoggerFacade");
			} catch(NamingException ne) {
				System.out.println("Naming exception getting LoggerFacadeHome." + ne.toString());
	
				String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC103", new String[] {"java:comp/env/ejb/LoggerFacade"});
	            throw new CommandExtendException(ne.getMessage(), "CDIIC103", str, ne);
			}
		}

		return loggerHome;
	}
	


	/**
	 * Helper method to invoke the LoggerFacadeBeam to log an method.
	 * Only invoked after checking if the logging is enabled for the class.
	 *
	 * @param aMethodName - name of the method or action that is being logged.
	 * @param aDescription - description of the action being logged.
	 * @param variables - name value pair representks the variables
	 * 		related to the action being logged.
	 */
	private void log(String aMethodName, String aDescription,
							Map<String,Serializable> variables) {

		// Creates a new facade from the cached home on every call and sends one debug record, with
		// "n/a" as the second argument. Any failure, including the lookup exception from
		// getLoggerFacadeHome, is caught and reduced to a line on standard out. Logging therefore
		// never changes the outcome of the method being logged. Callers pass null for variables
		// when there is nothing extra to record.
		try {
			LoggerFacadeLocalHome home = getLoggerFacadeHome();
			LoggerFacadeLocal lf = home.create();
		
			lf.logDebug(thisClass, "n/a", aMethodName, aDescription, null, variables);
		
		} catch (Exception e1) {
			//not able to log, do a sterr of what happened.
			System.out.println("Failed to log: " + aDescription + 
					" Method:" + aMethodName);
		}
	}

	/**
	 * Helper method to invoke the LoggerFacadeBeam to log an error.
	 * This is only invoke after it has been checked if logging is
	 * enabled.
	 *
	 * @param aMethodName - name of the method or action that is being logged.
	 * @param aDescription - description of the error that is being logged.
	 * @param aThrowable - current exception that is currently occurring
	 * @param variables - name value pair representks the variables
	 * 		related to the action being logged.
	 */
	private void logError(String aMethodName, String aDescription,
							Throwable aThrowable, Map<String,Serializable> variables) {
		
		// Same path as log, but at error level and with the caught throwable attached. The
		// fallback line calls toString on aThrowable; every caller in this class passes the
		// exception it has just caught, so that value is non-null here.
		try {
			LoggerFacadeLocalHome home = getLoggerFacadeHome();
			LoggerFacadeLocal lf = home.create();
		
			lf.logError(thisClass, "n/a", aMethodName, aDescription, 
							aThrowable, variables);
			
		} catch (Exception e1) {
			//not able to log, do a sterr of what happened.
			System.out.println("Failed to log: " + aDescription + 
					" Method:" + aMethodName + " Threw:" + aThrowable.toString());
		}
	}


	/**
	 * The caller owns conn and must close it. This method only binds the connection to the
	 * command, runs the query and returns the command's result collection.
	 */
	private Collection getListResults(DBListQueryCommand command, Connection conn)
							throws CommandException {

		command.setConnection(conn);
		command.execute();

		return command.getResultAsCollection();
	}


    /**
     * Every call borrows a new connection from the JndiServiceFactory singleton for the data
     * source named by dbJNDIName. Every caller hands it back through
     * JndiServiceFactory.closeConnection in a finally block. A missing service maps to key
     * CDIIC106 and an SQLException to CDIIC107; both are logged, printed and rethrown as
     * CommandExtendException with the original exception as cause.
     */
    private Connection getDbConnection() throws CommandException {
    	Connection conn = null;

    	final String methodName = "getDbConnection()";


    	try {
        	String dataSourceName = ExtendedModelUpdaterBean.dbJNDIName;

        	conn = JndiServiceFactory.getSingleton().getTargetDatasource(dataSourceName);
    	} catch (ServiceNotFoundException sne) {
    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC106",
    									new String[] {"java:comp/env/jdbcDataSource"});
    		logError(methodName, str, sne, null);

    		sne.printStackTrace(System.out);

            throw new CommandExtendException(sne.getMessage(), "CDIIC106", str, sne);
    	} catch (SQLException sqle) {
    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC107", null);
    		logError(methodName, str, sqle, null);

    		sqle.printStackTrace(System.out);

            throw new CommandExtendException(sqle.getMessage(), "CDIIC107", str, sqle);
    	}


    	return conn;
    }


	/**
	 * Returns the first row of findAllConfigurations, or null when no row is stored;
	 * importConfirguration uses that null to choose between an update and a create. Any failure
	 * marks the transaction rollback-only and is rethrown with key CDIIC2288.
	 */
	public ConfigurationElement getCurrentConfigurationElement() throws CommandException {
    	String methodName = "getCurrentConfigurationElement()";
		ConfigurationElement configElement = null;

		// Every public method in this class follows the same entry and exit logging pattern: key
		// CDIIC100 on entry and CDIIC101 on exit. Both are written only when debug is enabled for
		// this class, so the message formatting is skipped otherwise.
		if (SMLogger.isDebugEnabled(thisClass)) {
    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC100", null);
        	log(methodName, str, null);
        }

		try {
	    	Collection coll = findAllConfigurations();

	    	Iterator iter = coll.iterator();
	    	// Only the first element is used. If several rows are stored, the order produced by
	    	// the list query decides which one counts as the current configuration, and the rest
	    	// are ignored.
	    	if (iter.hasNext()) {
	    		configElement = (ConfigurationElement)iter.next();
	    	}
		} catch (Exception e1) {
    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC102", null);
	        logError(methodName, str, e1, null);

	        // Mark the transaction to be rolled back:
	        mySessionCtx.setRollbackOnly();

	        str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC2288", null);
	        throw new CommandExtendException(e1.getLocalizedMessage(), "CDIIC2288", str, e1);
		}


        if (SMLogger.isDebugEnabled(thisClass)) {
    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC101", null);
        	log(methodName, str, null);
        }


		return configElement;
	}


	/**
	 * Runs the list query in findAllNodes mode on a freshly borrowed connection and casts the
	 * result to the ArrayList the command returns. A CommandException is printed and rethrown
	 * unchanged, so the calling method's own catch decides about rollback.
	 */
	public Collection<ConfigurationElement> findAllConfigurations()
						throws CommandException {
		ServerConfigListCommand listCommand = new ServerConfigListCommand();

		Connection conn = getDbConnection();
		ArrayList<ConfigurationElement> coll = null;

		try {
			listCommand.findAllNodes();

			//returns an ArrayList
			coll = (ArrayList)getListResults(listCommand, conn);
		} catch (CommandException e1) {
			e1.printStackTrace(System.out);

			throw e1;
		} finally {
			// Returning the connection here covers both the success path and the rethrow path, so
			// each query holds a connection only while it runs.
			JndiServiceFactory.getSingleton().closeConnection(conn);
		}

		return coll;
	}


	/**
	 * Same lookup as getCurrentConfigurationElement, but this one deserializes the row's bytes.
	 * Each call builds a brand-new object graph, so two calls return independent copies. A change
	 * made to one copy is stored only if that same object is later passed to
	 * updateTheConfiguration. Null comes back when no row exists or when the bytes cannot be
	 * deserialized.
	 */
	public ConfigurationData getCurrentConfigurationData() throws CommandException {
    	String methodName = "getCurrentConfigurationData()";
		ConfigurationData configData = null;

		if (SMLogger.isDebugEnabled(thisClass)) {
    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC100", null);
        	log(methodName, str, null);
        }

		try {
			Collection coll = findAllConfigurations();

	    	Iterator iter = coll.iterator();
	    	if (iter.hasNext()) {
	    		ConfigurationElement configElement = (ConfigurationElement)iter.next();
	    		configData = getConfigurationDataFromByteArray(configElement.getConfigurationData());
	    	}
		} catch (Exception e1) {
    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC102", null);
	        logError(methodName, str, e1, null);

	        // Mark the transaction to be rolled back:
	        mySessionCtx.setRollbackOnly();

	        str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC2288", null);
	        throw new CommandExtendException(e1.getLocalizedMessage(), "CDIIC2288", str, e1);
		}


        if (SMLogger.isDebugEnabled(thisClass)) {
    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC101", null);
        	log(methodName, str, null);
        }


		return configData;
	}


	/**
	 * Serializes configData into the element's data field and runs the update command with it on
	 * its own connection. When configData is null, the element is written with whatever bytes it
	 * already holds. The update methods below load configData and configElement in two separate
	 * calls; the element's old bytes are replaced here before the update runs. No rollback is
	 * marked here; the callers' catch blocks do that.
	 */
	public void updateTheConfiguration(ConfigurationData configData,
						ConfigurationElement configElement)
						throws CommandException {

		Connection conn = getDbConnection();
		ServerConfigUpdateCommand updateCommand = new ServerConfigUpdateCommand();

		try {
			if (configData != null) {
				byte[] data = getByteArrayFromConfigurationData(configData);
				configElement.setConfigurationData(data);
			}

			updateCommand.setConfigElement(configElement);
			updateCommand.setConnection(conn);
			updateCommand.execute();
		} catch (CommandException e1) {
			throw e1;
		} finally {
			JndiServiceFactory.getSingleton().closeConnection(conn);
		}
	}

	/**
	 * Builds a new row from the version name and level of configData, with suffix "0", format
	 * "mpssobj" and the enabled flag set, and inserts it. With a null configData nothing is
	 * inserted, although a connection is still borrowed and returned.
	 */
	public void createTheConfiguration(ConfigurationData configData)
						throws CommandException {

		Connection conn = getDbConnection();
		ServerConfigCreateCommand createCommand = new ServerConfigCreateCommand();
		ConfigurationElement configElement = new ConfigurationElement();

		try {
			if (configData != null) {
				byte[] data = getByteArrayFromConfigurationData(configData);

				configElement.setConfigurationData(data);
				configElement.setVersionName(configData.getVersionName());
				configElement.setVersionNumber(configData.getVersionLevel());
				configElement.setVersionSuffix("0");
				configElement.setFormat("mpssobj");
				configElement.setConfigurationEnabled(true); 

				createCommand.setConfigElement(configElement);
				createCommand.setConnection(conn);
				createCommand.execute();
			}
		} catch (CommandException e1) {
			throw e1;
		} finally {
			JndiServiceFactory.getSingleton().closeConnection(conn);
		}
	}


	/**
	 * Hands the delete command an element that carries only the version name and number; which
	 * rows that removes is decided by the command.
	 */
	public void deleteTheConfigurations(String versionName, String versionLevel)
						throws CommandException {

		Connection conn = getDbConnection();
		ServerConfigDeleteCommand deleteCommand = new ServerConfigDeleteCommand();
		ConfigurationElement configElement = new ConfigurationElement();

		try {
			configElement.setVersionName(versionName);
			configElement.setVersionNumber(versionLevel);

			deleteCommand.setConfigElement(configElement);
			deleteCommand.setConnection(conn);
			deleteCommand.execute();
		} catch (CommandException e1) {
			throw e1;
		} finally {
			JndiServiceFactory.getSingleton().closeConnection(conn);
		}
	}

	/**
	 * Walks the factory tree depth first, putting each process point into rslt under its process
	 * point name. Keys are compared by HashMap, so case-sensitively, unlike the equalsIgnoreCase
	 * lookups elsewhere in this class. A later point with the same name replaces an earlier one:
	 * if area A holds point "Press" and its child area B also holds "Press", the map ends with B's
	 * point. An exception deep in the tree is logged, marked for rollback and wrapped with
	 * CDIIC2289 once at every recursion level it passes through.
	 */
	private void addFactoryNodesToHashMap(FactoryNodeVO[] list,
					HashMap<String,Serializable> rslt)
						throws CommandException {

		final String methodName = "addFactoryNodesToHashMap(ArrayList list,HashMap rslt)";


		// This is also the stop condition of the recursion: a leaf node's null or empty children
		// array returns at once.
		if ((list == null) || (list.length < 1))
			return;

		try {
			for (int i=0; i < list.length; i++) {
				FactoryNodeVO factNode = list[i];

				if (factNode.getProcessPoints() != null) {
					for (int j=0; j < factNode.getProcessPoints().length; j++) {
						((HashMap)rslt).put(factNode.getProcessPoints()[j].getProcessPointName(), factNode.getProcessPoints()[j]);
					}
				}

				//do children:
				addFactoryNodesToHashMap(factNode.getChildrenNodes(), rslt);
			}
		} catch (Exception e1) {
    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC102", null);
	        logError(methodName, str, e1, null);

	        // Mark the transaction to be rolled back:
	        mySessionCtx.setRollbackOnly();

	        str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC2289", null);
	        throw new CommandExtendException(e1.getLocalizedMessage(), "CDIIC2289", str, e1);
		}
	}




	/**
	 * Null means "load the current configuration from the database". Callers that already hold a
	 * graph use the private overload so that the nodes returned belong to that graph.
	 */
	public ArrayList<FactoryNodeVO> getCurrentLogicalTemplate() throws CommandException {
    	return getCurrentLogicalTemplate(null);
    }

	/**
	 * Returns the root factory nodes of configData, loading the stored configuration first when
	 * configData is null. When nothing is stored, the result is a new empty list. Errors are
	 * logged, marked for rollback and rethrown with key CDIIC2288.
	 */
	private ArrayList<FactoryNodeVO> getCurrentLogicalTemplate(ConfigurationData configData)
					throws CommandException {

    	final String methodName = "getCurrentLogicalTemplate()";

		ArrayList<FactoryNodeVO> rslt = new ArrayList<FactoryNodeVO>();



		if (SMLogger.isDebugEnabled(thisClass)) {
    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC100", null);
        	log(methodName, str, null);
        }


		try {
			if (configData == null) {
				configData = getCurrentConfigurationData();
			}

			if (configData != null) {
				rslt = configData.getTreeNodes();
			}
		} catch (Exception e1) {
    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC102", null);
	        logError(methodName, str, e1, null);

	        // Mark the transaction to be rolled back:
	        mySessionCtx.setRollbackOnly();

	        str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC2288", null);
	        throw new CommandExtendException(e1.getLocalizedMessage(), "CDIIC2288", str, e1);
		}


        if (SMLogger.isDebugEnabled(thisClass)) {
    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC101", null);
        	log(methodName, str, null);
        }


		return rslt;
	}


	public HashMap<String,Serializable> getProcessPointAndEventMap() throws CommandException {
		return getProcessPointAndEventMap(null);
	}

	/**
	 * Flattens the whole factory tree of configData into a map from point name to process point.
	 * The values are the very objects of the graph they were read from, which is why the update
	 * methods pass their own configData through getProcessPointNode. Changing a point taken from
	 * this map and then saving that same configData stores the change. A map built from a separate
	 * load would hold points of a copy that is never written. Failures map to key CDIIC2275.
	 */
	private HashMap<String,Serializable> getProcessPointAndEventMap(ConfigurationData configData)
					throws CommandException {

		HashMap<String,Serializable> rslt = new HashMap<String,Serializable>();

    	final String methodName = "getProcessPointAndEventMap()";

		if (SMLogger.isDebugEnabled(thisClass)) {
    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC100", null);
        	log(methodName, str, null);
        }

		try {
			ArrayList<FactoryNodeVO> list = getCurrentLogicalTemplate(configData);
			// The recursive helper works on arrays, the same shape getChildrenNodes returns, so
			// the root list is converted once here.
			addFactoryNodesToHashMap(list.toArray(new FactoryNodeVO[list.size()]), rslt);
		} catch (Exception e1) {
    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC102", null);
	        logError(methodName, str, e1, null);

	        // Mark the transaction to be rolled back:
	        mySessionCtx.setRollbackOnly();

	        str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC2275", null);
	        throw new CommandExtendException(e1.getLocalizedMessage(), "CDIIC2275", str, e1);
		}

        if (SMLogger.isDebugEnabled(thisClass)) {
    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC101", null);
        	log(methodName, str, null);
        }

		return rslt;
	}


    /**
     * Exact, case-sensitive lookup of a point by name in the map built from configData, or from a
     * fresh load when configData is null. A null or unknown name yields null rather than an error.
     * Failures while building the map are rethrown with key CDIIC2277.
     */
    private ProcessPointVO getProcessPointNode(String currentProcessPointName, ConfigurationData configData) throws CommandException {
       	ProcessPointVO processPointNode = null;

    	final String methodName = "getProcessPointNode(String currentProcessPointName)";


    	try {
			HashMap configMap = getProcessPointAndEventMap(configData);
			//imp note: assume the current process Point Name is the key/name of the node
			//processPointNode can be null if currentProcessPointName is null or not found.
			processPointNode = (ProcessPointVO)configMap.get(currentProcessPointName);
    	} catch (Exception e1) {
    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC102", null);
	        logError(methodName, str, e1, null);

	        // Mark the transaction to be rolled back:
	        mySessionCtx.setRollbackOnly();

	        str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC2277", null);
	        throw new CommandExtendException(e1.getLocalizedMessage(), "CDIIC2277", str, e1);
		}

       	return processPointNode;
    }

    /**
     * Changes the enabled flag of the process definition attached to the point named
     * iprocessPointName, not the flag of the point itself. When the point is missing or has no
     * definition, nothing is changed or written and no error is raised. If the definition is the
     * same object held in the process list, as updateProcessPointBusinessProcess arranges,
     * serialization keeps that sharing, so after the save the flag reads the same through every
     * reference to it.
     */
    public void updateProcessEnableDisable(String processName, String iprocessPointName, boolean isEnabled)
    				throws CommandException {

    	final String methodName = "updateProcessEnableDisable(String ipathName,String iprocessPointName,boolean isEnabled)";


    	if (SMLogger.isDebugEnabled(thisClass)) {
    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC100", null);

    		HashMap<String,Serializable> variables = new HashMap<String,Serializable>();
    		variables.put("processPointID", processName);
    		variables.put("isEnabled", (new Boolean(isEnabled)).toString());

        	log(methodName, str, variables);
        }


    	try {
    		//imp note: assume the current process Point Name is the key/name of the node
        	ConfigurationData configData = getCurrentConfigurationData();
        	ConfigurationElement configElement = getCurrentConfigurationElement();
        	
        	ProcessPointVO ppVO = getProcessPointNode(iprocessPointName, configData);
    		if( ppVO!=null && ppVO.getProcessDefinition()!=null ){
    			ppVO.getProcessDefinition().setEnabled(isEnabled);
            	updateTheConfiguration(configData, configElement);
    		}
    	} catch (Exception e1) {
    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC102", null);
	        logError(methodName, str, e1, null);

	        // Mark the transaction to be rolled back:
	        mySessionCtx.setRollbackOnly();

	        str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC2294", null);
	        throw new CommandExtendException(e1.getLocalizedMessage(), "CDIIC2294", str, e1);
		}

        if (SMLogger.isDebugEnabled(thisClass)) {
    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC101", null);
        	log(methodName, str, null);
        }
    }


	/**
	 * Replaces or extends the field mappings of a process point's input or output ASBO message,
	 * using a mapping document. First it checks that the point has a process definition. It then
	 * checks that the process's input message (isInputMsg true) or output message (false) is named
	 * gboName, ignoring case. Each failed check throws a plain Exception carrying message
	 * CDIIC2285 or CDIIC2286; the catch below turns it into a rollback and a CDIIC2294 error. Only
	 * after both checks pass is the document parsed, the mapping array rebuilt and the
	 * configuration saved.
	 */
	public void updateAsboGboMapping(String iprocessPointName, String gboName,
					String configDataStr, boolean replaceAllMappings,
					boolean isInputMsg)
					throws CommandException {

	    	final String methodName = "updateAsboGboMapping(String iprocessPointName,String gboName,String configDataStr,boolean replaceAllMappings,boolean isInputMsg)";


	    	if (SMLogger.isDebugEnabled(thisClass)) {
	    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC100", null);

	    		HashMap<String,Serializable> variables = new HashMap<String,Serializable>();
	    		variables.put("processPointName", iprocessPointName);
	    		variables.put("replaceAllMappings", (new Boolean(replaceAllMappings)).toString());
	    		variables.put("mappings", configDataStr);

	        	log(methodName, str, variables);
	        }

	    	try {
	    		//imp note: assume the current process Point Name is the key/name of the node
	        	ConfigurationData configData = getCurrentConfigurationData();
	        	ConfigurationElement configElement = getCurrentConfigurationElement();

	        	ProcessPointVO ppVO = getProcessPointNode(iprocessPointName, configData);    	
	        	if(ppVO.getProcessDefinition()==null){
		    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC2285",  new String[]{iprocessPointName});
		    		throw new Exception(str);	        		
	        	}
	        	// In each input/output pair the null test comes first, so a missing message never
	        	// reaches getName. With isInputMsg true and no input message, the first clause is
	        	// already true. With isInputMsg false, the third clause stops at isInputMsg before
	        	// touching the input message.
	        	if ((ppVO.getProcessDefinition().getInputMessage()==null && isInputMsg) ||
	        			(ppVO.getProcessDefinition().getOutputMessage()==null && !isInputMsg) ||
	        			(isInputMsg && !ppVO.getProcessDefinition().getInputMessage().getName().equalsIgnoreCase(gboName)) ||
	        			(!isInputMsg && !ppVO.getProcessDefinition().getOutputMessage().getName().equalsIgnoreCase(gboName)) ){
		    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC2286",  new String[]{gboName});
		    		throw new Exception(str);	        		
	        	}
	        	
	        	
	        	
	        	
	        	// The parser gets the whole configuration. When gboName is not blank, it also gets
	        	// the first GBO message whose name matches gboName, ignoring case; without a
	        	// match, no GBO message is set.
	        	AsboGboMappingParser parser = new AsboGboMappingParser();
	        	parser.setConfigData(configData);
	        	if(gboName!=null && gboName.trim().length()>0)
		        	for(int i=0;i<configData.getGbomessages().size();i++)
		        		if(configData.getGbomessages().get(i).getName().equalsIgnoreCase(gboName)){
		        			parser.setGboMsg(configData.getGbomessages().get(i));
		        			break;
		        		}
	        	parser.parseDocument(configDataStr);
	        	
	        	// The braces are implicit here. The inner if/else about replaceAllMappings forms a
	        	// single statement, so the else further down belongs to if(isInputMsg) and selects
	        	// the output side.
	        	if(isInputMsg)
	        		if(replaceAllMappings==false){
	        			// Append mode keeps the existing mappings first and adds the parsed ones
	        			// after them. With 2 existing and 3 parsed mappings, the array has 5
	        			// slots: i = 0 and 1 copy the old entries, and i = 2, 3 and 4 take parsed
	        			// entries 0, 1 and 2 through i minus 2. The existing array is read through
	        			// length, so in this mode it must not be null.
	        			MessageMappingVO[] messageMappings = new MessageMappingVO[parser.getMsgMappingVles().size()+ppVO.getInASBOFieldMappings().length];
	        			for (int i=0;i<messageMappings.length;i++)
	        				if(i<ppVO.getInASBOFieldMappings().length)
	        					messageMappings[i]=ppVO.getInASBOFieldMappings()[i];
	        				else 
	        					messageMappings[i]=parser.getMsgMappingVles().get(i-ppVO.getInASBOFieldMappings().length);
	        			ppVO.setInASBOFieldMappings(messageMappings);
	        		}else
		        		ppVO.setInASBOFieldMappings( parser.getMsgMappingVles().toArray(new MessageMappingVO[0]));
	        	else
	        		if(replaceAllMappings==false){
	        			// Same append rule for the output side; parsed entries are indexed from
	        			// the end of the existing output mappings.
	        			MessageMappingVO[] messageMappings = new MessageMappingVO[parser.getMsgMappingVles().size()+ppVO.getOutASBOFieldMappings().length];
	        			for (int i=0;i<messageMappings.length;i++)
	        				if(i<ppVO.getOutASBOFieldMappings().length)
	        					messageMappings[i]=ppVO.getOutASBOFieldMappings()[i];
	        				else 
	        					messageMappings[i]=parser.getMsgMappingVles().get(i-ppVO.getOutASBOFieldMappings().length);
	        			ppVO.setOutASBOFieldMappings(messageMappings);
	        		}else
		        		ppVO.setOutASBOFieldMappings( parser.getMsgMappingVles().toArray(new MessageMappingVO[0]));
	        	
	        	
	        	// ppVO belongs to configData because getProcessPointNode was given that graph, so
	        	// saving configData stores the new mapping arrays.
	        	updateTheConfiguration(configData, configElement);
	    	} catch (Exception e1) {
	    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC102", null);
		        logError(methodName, str, e1, null);

		        // Mark the transaction to be rolled back:
		        mySessionCtx.setRollbackOnly();

		        str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC2294", null);
		        throw new CommandExtendException(e1.getLocalizedMessage(), "CDIIC2294", str, e1);
			}

	        if (SMLogger.isDebugEnabled(thisClass)) {
	    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC101", null);
	        	log(methodName, str, null);
	        }
	    }

	/**
	 * Replaces the assignment statements of one invoke activity in a business process with those
	 * parsed from a mapping document. The process is found by name, ignoring case; an unknown name
	 * throws with message CDIIC2284 and ends as a CDIIC2294 error with rollback. When the parser
	 * yields no assignments, nothing is changed or written. The change reaches the database only
	 * if the activity the parser returns belongs to this configData, since that is the graph saved
	 * afterwards.
	 */
	public void updateProcessActivityMessageMapping(String iprocessName, String activityID, String configDataStr)
					throws CommandException {

	    	final String methodName = "updateProcessActivityMessageMapping(String iprocessName,String activityID,String configDataStr)";

	    	ProcessDefinitionVO pdVO=null;

	    	if (SMLogger.isDebugEnabled(thisClass)) {
	    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC100", null);

	    		HashMap<String,Serializable> variables = new HashMap<String,Serializable>();
	    		variables.put("processName", iprocessName);
	    		variables.put("activityID", activityID);
	    		variables.put("mappings", configDataStr);

	        	log(methodName, str, variables);
	        }

	    	try {
	    		//imp note: assume the current process Point Name is the key/name of the node
	        	ConfigurationData configData = getCurrentConfigurationData();
	        	ConfigurationElement configElement = getCurrentConfigurationElement();

	        	// The pdVO == null test in the loop condition stops the search at the first
	        	// matching process.
	        	for(int i=0;i<configData.getProcesses().size() && pdVO==null;i++)
	        		if(configData.getProcesses().get(i).getName().equalsIgnoreCase(iprocessName))
	        			pdVO = configData.getProcesses().get(i);
	        	
	        	if(pdVO==null){
		    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC2284",  new String[]{iprocessName});
		    		throw new Exception(str);	        		
	        	}
	        	
	        	ProcessMessageMappingParser parser = new ProcessMessageMappingParser();
	        	parser.setConfigData(configData);
	        	parser.setConfigData(configData);
	        	parser.setProcessName(iprocessName);
	        	parser.parseDocument(configDataStr);
	        	
	        	if ((parser.getAssignmentArray()!=null) && (parser.getAssignmentArray().size()>0)){
	        		ProcessInvokeActivityVO piaVO = parser.getInvokeActivity(activityID, iprocessName);
	        		// Clearing and refilling the existing list changes the activity in place, so
	        		// the process definition that holds it needs no further update before the
	        		// save.
	        		piaVO.getAssignmentStatements().clear();
	        		piaVO.getAssignmentStatements().addAll(parser.getAssignmentArray());
	        		System.out.println(pdVO.toXMLFormat(0));
	        		updateTheConfiguration(configData, configElement);
	        	}
	        	
	    	} catch (Exception e1) {
	    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC102", null);
		        logError(methodName, str, e1, null);

		        // Mark the transaction to be rolled back:
		        mySessionCtx.setRollbackOnly();

		        str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC2294", null);
		        throw new CommandExtendException(e1.getLocalizedMessage(), "CDIIC2294", str, e1);
			}

	        if (SMLogger.isDebugEnabled(thisClass)) {
	    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC101", null);
	        	log(methodName, str, null);
	        }
	    }

	/**
	 * Sets the enabled flag on the process point itself, unlike updateProcessEnableDisable, which
	 * changes the attached process definition. An unknown name changes and writes nothing and
	 * raises no error. Failures roll back and are rethrown with key CDIIC2295.
	 */
	public void updateProcessPointEnableDisable(String processPointName, boolean isEnabled)
					throws CommandException {

	    	final String methodName = "updateProcessPointEnableDisable(String ipathName,boolean isEnabled)";

	    	ConfigurationData configData = null;
	    	ProcessPointVO ppVO = null;

	    	if (SMLogger.isDebugEnabled(thisClass)) {
	    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC100", null);

	    		HashMap<String,Serializable> variables = new HashMap<String,Serializable>();
	    		variables.put("processPointName", processPointName);
	    		variables.put("isEnabled", (new Boolean(isEnabled)).toString());

	        	log(methodName, str, variables);
	        }

	    	try {
	    		//imp note: assume the current process Point Name is the key/name of the node
	        	configData = getCurrentConfigurationData();
	        	ConfigurationElement configElement = getCurrentConfigurationElement();
	        	
	        	ppVO = getProcessPointNode(processPointName, configData);
	    		if( ppVO!=null ){
	    			ppVO.setEnabled(isEnabled);
	            	updateTheConfiguration(configData, configElement);
	    		}
	    	} catch (Exception e1) {
	    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC102", null);
		        logError(methodName, str, e1, null);

		        // Mark the transaction to be rolled back:
		        mySessionCtx.setRollbackOnly();

		        str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC2295", null);
		        throw new CommandExtendException(e1.getLocalizedMessage(), "CDIIC2295", str, e1);
			}

	        if (SMLogger.isDebugEnabled(thisClass)) {
	    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC101", null);
	        	log(methodName, str, null);
	        }
	    }

	/**
	 * Same load, change and save cycle as updateProcessPointEnableDisable, here storing the input
	 * format type on the named point. Errors use key CDIIC2299.
	 */
	public void updateProcessPointInputFormat(String processPointName, String formatType)
					throws CommandException {

	    	final String methodName = "updateProcessPointInputFormat(String processPointID,String formatType)";

	    	ConfigurationData configData = null;
	    	ProcessPointVO ppVO = null;

	    	if (SMLogger.isDebugEnabled(thisClass)) {
	    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC100", null);

	    		HashMap<String,Serializable> variables = new HashMap<String,Serializable>();
	    		variables.put("processPointName", processPointName);
	    		variables.put("formatType", formatType);

	        	log(methodName, str, variables);
	        }

	    	try {
	    		//imp note: assume the current process Point Name is the key/name of the node
	        	configData = getCurrentConfigurationData();
	        	ConfigurationElement configElement = getCurrentConfigurationElement();
	        	
	        	ppVO = getProcessPointNode(processPointName, configData);
	    		if( ppVO!=null ){
	    			ppVO.setInputFormatType(formatType);
	            	updateTheConfiguration(configData, configElement);
	    		}
	    	} catch (Exception e1) {
	    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC102", null);
		        logError(methodName, str, e1, null);

		        // Mark the transaction to be rolled back:
		        mySessionCtx.setRollbackOnly();

		        str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC2299", null);
		        throw new CommandExtendException(e1.getLocalizedMessage(), "CDIIC2299", str, e1);
			}

	        if (SMLogger.isDebugEnabled(thisClass)) {
	    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC101", null);
	        	log(methodName, str, null);
	        }
	    }

	/**
	 * Output counterpart of updateProcessPointInputFormat; errors use key CDIIC2300.
	 */
	public void updateProcessPointOutputFormat(String processPointName, String formatType)
					throws CommandException {

	    	final String methodName = "updateProcessPointOutputFormat(String processPointID,String formatType)";

	    	ConfigurationData configData = null;
	    	ProcessPointVO ppVO = null;

	    	if (SMLogger.isDebugEnabled(thisClass)) {
	    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC100", null);

	    		HashMap<String,Serializable> variables = new HashMap<String,Serializable>();
	    		variables.put("processPointName", processPointName);
	    		variables.put("formatType", formatType);

	        	log(methodName, str, variables);
	        }

	    	try {
	    		//imp note: assume the current process Point Name is the key/name of the node
	        	configData = getCurrentConfigurationData();
	        	ConfigurationElement configElement = getCurrentConfigurationElement();
	        	
	        	ppVO = getProcessPointNode(processPointName, configData);
	    		if( ppVO!=null ){
	    			ppVO.setOutputFormatType(formatType);
	            	updateTheConfiguration(configData, configElement);
	    		}
	    	} catch (Exception e1) {
	    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC102", null);
		        logError(methodName, str, e1, null);

		        // Mark the transaction to be rolled back:
		        mySessionCtx.setRollbackOnly();

		        str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC2300", null);
		        throw new CommandExtendException(e1.getLocalizedMessage(), "CDIIC2300", str, e1);
			}

	        if (SMLogger.isDebugEnabled(thisClass)) {
	    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC101", null);
	        	log(methodName, str, null);
	        }
	    }

	/**
	 * Attaches to the named point the first process whose name matches businessProcessName,
	 * ignoring case. The point then holds the same object as the process list, and serialization
	 * keeps that sharing after the save. Any definition already set is replaced, and the point's
	 * field mappings are kept as they are. If either the point or the process is not found,
	 * nothing is written and no error is reported. Errors use key CDIIC2301.
	 */
	public void updateProcessPointBusinessProcess(String processPointName, String businessProcessName)
					throws CommandException {

	    	final String methodName = "updateProcessPointBusinessProcess(String processPointName,String businessProcessName)";

	    	ConfigurationData configData = null;
	    	ProcessPointVO ppVO = null;
	    	ProcessDefinitionVO processVO = null;

	    	if (SMLogger.isDebugEnabled(thisClass)) {
	    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC100", null);

	    		HashMap<String,Serializable> variables = new HashMap<String,Serializable>();
	    		variables.put("processPointName", processPointName);
	    		variables.put("businessProcessName", businessProcessName);

	        	log(methodName, str, variables);
	        }

	    	try {
	    		//imp note: assume the current process Point Name is the key/name of the node
	        	configData = getCurrentConfigurationData();
	        	ConfigurationElement configElement = getCurrentConfigurationElement();
	        	
	        	ppVO = getProcessPointNode(processPointName, configData);
            	
	        	for(int i=0;i<configData.getProcesses().size() && processVO==null;i++)
	        		if(configData.getProcesses().get(i).getName().equalsIgnoreCase(businessProcessName))
	        			processVO = configData.getProcesses().get(i);
	        	
	        	if(ppVO!=null && processVO!=null){
	        		ppVO.setProcessDefinition(processVO);
	            	updateTheConfiguration(configData, configElement);
	        	}
	    	} catch (Exception e1) {
	    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC102", null);
		        logError(methodName, str, e1, null);

		        // Mark the transaction to be rolled back:
		        mySessionCtx.setRollbackOnly();

		        str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC2301", null);
		        throw new CommandExtendException(e1.getLocalizedMessage(), "CDIIC2301", str, e1);
			}

	        if (SMLogger.isDebugEnabled(thisClass)) {
	    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC101", null);
	        	log(methodName, str, null);
	        }
	    }

	/**
	 * Sets the point's input ASBO message to the first entry of the ASBO message list whose name
	 * matches msgName, ignoring case. An unknown point or message leaves everything unchanged.
	 * Errors use key CDIIC2302.
	 */
	public void updateProcessPointInputMessage(String processPointName, String msgName)
					throws CommandException {

	    	final String methodName = "updateProcessPointInputMessage(String processPointName,String msgName)";

	    	ConfigurationData configData = null;
	    	ProcessPointVO ppVO = null;
	    	MessageDefinitionVO inASBOMsg = null;

	    	if (SMLogger.isDebugEnabled(thisClass)) {
	    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC100", null);

	    		HashMap<String,Serializable> variables = new HashMap<String,Serializable>();
	    		variables.put("processPointName", processPointName);
	    		variables.put("msgName", msgName);

	        	log(methodName, str, variables);
	        }

	    	try {
	    		//imp note: assume the current process Point Name is the key/name of the node
	        	configData = getCurrentConfigurationData();
	        	ConfigurationElement configElement = getCurrentConfigurationElement();
	        	
	        	ppVO = getProcessPointNode(processPointName, configData);
            	
	        	// The loop condition stops at the first match, so when two ASBO messages have the
	        	// same name ignoring case, the earlier one is used.
	        	for(int i=0;i<configData.getAsbomessages().size() && inASBOMsg==null;i++)
	        		if(configData.getAsbomessages().get(i).getName().equalsIgnoreCase(msgName))
	        			inASBOMsg = configData.getAsbomessages().get(i);
	        	
	        	if(ppVO!=null && inASBOMsg!=null){
	        		ppVO.setInASBOMsg(inASBOMsg);
	            	updateTheConfiguration(configData, configElement);
	        	}
	    	} catch (Exception e1) {
	    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC102", null);
		        logError(methodName, str, e1, null);

		        // Mark the transaction to be rolled back:
		        mySessionCtx.setRollbackOnly();

		        str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC2302", null);
		        throw new CommandExtendException(e1.getLocalizedMessage(), "CDIIC2302", str, e1);
			}

	        if (SMLogger.isDebugEnabled(thisClass)) {
	    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC101", null);
	        	log(methodName, str, null);
	        }
	    }

	/**
	 * Output counterpart of updateProcessPointInputMessage, with key CDIIC2303 for errors.
	 */
	public void updateProcessPointOutputMessage(String processPointName, String msgName)
					throws CommandException {

	    	final String methodName = "updateProcessPointOutputMessage(String processPointName,String msgName)";

	    	ConfigurationData configData = null;
	    	ProcessPointVO ppVO = null;
	    	MessageDefinitionVO outASBOMsg = null;

	    	if (SMLogger.isDebugEnabled(thisClass)) {
	    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC100", null);

	    		HashMap<String,Serializable> variables = new HashMap<String,Serializable>();
	    		variables.put("processPointName", processPointName);
	    		variables.put("msgName", msgName);

	        	log(methodName, str, variables);
	        }

	    	try {
	    		//imp note: assume the current process Point Name is the key/name of the node
	        	configData = getCurrentConfigurationData();
	        	ConfigurationElement configElement = getCurrentConfigurationElement();
	        	
	        	ppVO = getProcessPointNode(processPointName, configData);
            	
	        	for(int i=0;i<configData.getAsbomessages().size() && outASBOMsg==null;i++)
	        		if(configData.getAsbomessages().get(i).getName().equalsIgnoreCase(msgName))
	        			outASBOMsg = configData.getAsbomessages().get(i);
	        	
	        	if(ppVO!=null && outASBOMsg!=null){
	        		ppVO.setOutASBOMsg(outASBOMsg);
	            	updateTheConfiguration(configData, configElement);
	        	}
	    	} catch (Exception e1) {
	    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC102", null);
		        logError(methodName, str, e1, null);

		        // Mark the transaction to be rolled back:
		        mySessionCtx.setRollbackOnly();

		        str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC2303", null);
		        throw new CommandExtendException(e1.getLocalizedMessage(), "CDIIC2303", str, e1);
			}

	        if (SMLogger.isDebugEnabled(thisClass)) {
	    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC101", null);
	        	log(methodName, str, null);
	        }
	    }

	/**
	 * Stores default values for the input or output ASBO message of a point. The side is chosen by
	 * comparing msgName, ignoring case, with the name of the point's input ASBO message. With an
	 * input message "OrderIn", msgName "orderin" replaces the input defaults. Any other name,
	 * whether the output message's or an unknown one, replaces the output defaults. The point must
	 * have an input ASBO message for that comparison to run. Errors use key CDIIC2296.
	 */
	public void updateDefaultParameters(String processPointName, AsboDefaultValue[] idefaultVO, String msgName)
					throws CommandException {

			final String methodName = "updateDefaultParameters(String ipathName,AsboDefaultValue[] idefaultVO,EProdMessageDefinitionVO imsg)";

	    	ConfigurationData configData = null;
	    	ProcessPointVO ppVO = null;

	    	if (SMLogger.isDebugEnabled(thisClass)) {
	    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC100", null);

	    		HashMap<String,Serializable> variables = new HashMap<String,Serializable>();
	    		variables.put("processPointName", processPointName);
	    		variables.put("message name",msgName);	    		
				// For the debug record, the defaults are joined into one string from the toString
				// output of each entry, with no separator between them.
				String strOne = new String();    		
	    		for (int i = 0; i < idefaultVO.length; i++){
	    			strOne = strOne + idefaultVO[i].toString();	    			
	    		}
	    		variables.put("defaultValues", strOne);

	        	log(methodName, str, variables);
	        }

	    	try {
	    		//imp note: assume the current process Point Name is the key/name of the node
	        	configData = getCurrentConfigurationData();
	        	ConfigurationElement configElement = getCurrentConfigurationElement();
	        	
	        	ppVO = getProcessPointNode(processPointName, configData);
	    		if( ppVO!=null ){
		        	// The values are copied into a list and then into a new array, so the point
		        	// keeps an array of its own rather than the one passed in.
		        	ArrayList<AsboDefaultValue> defaultValues = new ArrayList<AsboDefaultValue>();
		    		for(int i=0;i<idefaultVO.length;i++)
		    			defaultValues.add(idefaultVO[i]);
		    		
		    		if(ppVO.getInASBOMsg().getName().equalsIgnoreCase(msgName))
		    			ppVO.setInDefaultValues(defaultValues.toArray(new AsboDefaultValue[0]));
		    		else
		    			ppVO.setOutDefaultValues(defaultValues.toArray(new AsboDefaultValue[0]));
		    			
		    		
	            	updateTheConfiguration(configData, configElement);
	    		}
	    	} catch (Exception e1) {
	    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC102", null);
		        logError(methodName, str, e1, null);

		        // Mark the transaction to be rolled back:
		        mySessionCtx.setRollbackOnly();

		        str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC2296", null);
		        throw new CommandExtendException(e1.getLocalizedMessage(), "CDIIC2296", str, e1);
			}

	        if (SMLogger.isDebugEnabled(thisClass)) {
	    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC101", null);
	        	log(methodName, str, null);
	        }
	    }


	/**
	 * Collects, depth first, every process point that has a schedule. A node's own points are
	 * added before those of its children, so the result order follows the tree. Null point arrays
	 * are skipped, and a null node array ends the recursion.
	 */
	private void addScheduledProcessPoints(FactoryNodeVO[] nodes, ArrayList<ProcessPointVO> rslt) {
		if (nodes == null)
			return;
		for (int i=0; i < nodes.length; i++) {
			if (nodes[i].getProcessPoints() != null) {
				for (int j=0; j < nodes[i].getProcessPoints().length; j++) {
					if (nodes[i].getProcessPoints()[j].getSchedule() != null) {
						rslt.add(nodes[i].getProcessPoints()[j]);
					}
				}
			}
			addScheduledProcessPoints(nodes[i].getChildrenNodes(), rslt);
		}
	}

	/**
	 * Each root node is passed as a one-element array, so roots are handled in list order, each
	 * together with its subtree before the next root. The points returned come from a fresh load,
	 * so changing them does not change the stored configuration. Errors use key CDIIC2276.
	 */
	public ArrayList<ProcessPointVO> getScheduleProcessList() throws CommandException {
		ArrayList<ProcessPointVO> rslt = new ArrayList<ProcessPointVO>();
    	final String methodName = "getScheduleProcessList()";

		if (SMLogger.isDebugEnabled(thisClass)) {
    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC100", null);
        	log(methodName, str, null);
        }


		try {
			ArrayList list = getCurrentLogicalTemplate();

			for (int i=0; i < list.size(); i++) {
				addScheduledProcessPoints(new FactoryNodeVO[] { (FactoryNodeVO)list.get(i) }, rslt);
			}
		} catch (Exception e1) {
    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC102", null);
	        logError(methodName, str, e1, null);

	        // Mark the transaction to be rolled back:
	        mySessionCtx.setRollbackOnly();

	        str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC2276", null);
	        throw new CommandExtendException(e1.getLocalizedMessage(), "CDIIC2276", str, e1);
		}


        if (SMLogger.isDebugEnabled(thisClass)) {
    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC101", null);
        	log(methodName, str, null);
        }

		return rslt;
	}


    /**
     * Sets the schedule of the point named by processPointID, which is used as the map key and so
     * must be the process point name. The schedule is stored only when the point exists and
     * already has a process definition; otherwise nothing happens and no error is raised. Errors
     * use key CDIIC2276.
     */
    public void updateSchedule(String processPointID, ScheduleVO ischeduleVO) throws CommandException {

    	final String methodName = "updateSchedule(String ipathName,ScheduleVO ischeduleVO)";

    	if (SMLogger.isDebugEnabled(thisClass)) {
    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC100", null);

    		HashMap<String,Serializable> variables = new HashMap<String,Serializable>();
    		variables.put("processPointID", processPointID);
    		variables.put("schedule", ischeduleVO.toString());

        	log(methodName, str, variables);
        }


    	try {
    		//imp note: assume the current process Point Name is the key/name of the node
        	ConfigurationData configData = getCurrentConfigurationData();
        	ConfigurationElement configElement = getCurrentConfigurationElement();

        	ProcessPointVO ppVO = getProcessPointNode(processPointID, configData);
    		if( ppVO!=null && ppVO.getProcessDefinition()!=null ){
    			ppVO.setSchedule(ischeduleVO);
            	updateTheConfiguration(configData, configElement);
    		}
    	} catch (Exception e1) {
    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC102", null);
	        logError(methodName, str, e1, null);

	        // Mark the transaction to be rolled back:
	        mySessionCtx.setRollbackOnly();

	        str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC2276", null);
	        throw new CommandExtendException(e1.getLocalizedMessage(), "CDIIC2276", str, e1);
		}

        if (SMLogger.isDebugEnabled(thisClass)) {
    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC101", null);
        	log(methodName, str, null);
        }
    }

	/**
	 * nameAndTypes is an array of String  name and type seperated by a ;
	 * Number of elements should match number of fields in the message
	 *
	 */
	public String addMessageDefinition(String msgName, String[] nameAndTypes, boolean isAsbo) {
		// Adds an ASBO or GBO message definition with its fields. It returns "Successful", a
		// formatted already-defined message, or an error text, and it never throws. A null or
		// blank name returns "Successful" with nothing changed.
		String rslt = "Successful";
		boolean isAlreadyDefined = false;

		try {
			if ((msgName != null) && (msgName.trim().length() > 0)) {
				ConfigurationData mcd = getCurrentConfigurationData();
		        
		    	ConfigurationElement ce = getCurrentConfigurationElement();

		        // The list chosen here is the same one the new message is later added to, so the
		        // duplicate check and the insertion look at only one list. An ASBO message and a
		        // GBO message may therefore share a name.
		        ArrayList<MessageDefinitionVO> messageDefinitions = (isAsbo)? mcd.getAsbomessages():mcd.getGbomessages();
		        //check that message is not already defined
		        for (int i=0; ((i < messageDefinitions.size()) && !isAlreadyDefined); i++) {
		            MessageDefinitionVO msg = messageDefinitions.get(i);
		            if (msg.getName().equalsIgnoreCase(msgName)) {
		            	rslt = MessageHelper.getFormattedMessage(MessageHelper.rsm, "msgAlreadyDefinedError", new String[] {msgName});
		            	isAlreadyDefined = true;
		            	break;
		            }
		        }

		        if (!isAlreadyDefined) {
		        	MessageDefinitionVO msg = new MessageDefinitionVO();
		        	msg.setName(msgName);
		        	// The id is derived from the name alone. The same name always produces the
		        	// same id, including after the message was deleted and added again.
		        	msg.setId(Integer.toString(msgName.hashCode()));
		        	msg.setAsboRecord(isAsbo);

		        	if (isAsbo) {
		        		mcd.getAsbomessages().add(msg);
		        	} else {
		        		mcd.getGbomessages().add(msg);
		        	}

		        	// Each entry has the form name;type or name;type;length. Tracing "qty ; INT ;
		        	// 4": the name is "qty", and the rest, "INT ; 4", gives type "INT" and length
		        	// 4. With "qty;STRING;abc" the length is not a number, so a line is printed
		        	// and the field keeps its default length. In "a;b;c;d" the length text "c;d"
		        	// fails to parse the same way. An entry with no ';' at all is skipped.
		        	int cnt;
		        	String str;
		        	//add the names and types
		        	for (int i=0; i < nameAndTypes.length; i++) {
		        		cnt = nameAndTypes[i].indexOf(";");
		        		if (cnt > -1) {
		        			FieldDefinitionVO fd = new FieldDefinitionVO();

		        			//get the name
		        			fd.setName(nameAndTypes[i].substring(0, cnt).trim());

		        			//get the type
		        			str = nameAndTypes[i].substring(cnt+1).trim();
		        			cnt = str.indexOf(";");
		        			if (cnt > -1) {
		        				fd.setType(str.substring(0, cnt).trim());

		        				//string length
		        				str = str.substring(cnt+1).trim();
		        				try {
		        					cnt = Integer.parseInt(str);
		        					fd.setFldLength(cnt);
		        				} catch (NumberFormatException nfe) {
		        					System.out.println("addMessageDefinition NumberFormatException: " + str + " for data: " + nameAndTypes[i]);
		        				}
		        			} else {
		        				fd.setType(str);
		        			}

		        			//add the field description
		        			msg.addField(fd);
		        		}
		        	}

					// The message was added to the in-memory list before its fields were parsed.
					// If anything throws before this line, the catch returns an error text and the
					// stored configuration is untouched, because only this call writes it.
					updateTheConfiguration(mcd, ce);
		        }
			}
		} catch (Exception e1) {
			// Failures come back only in the returned text; this catch neither rethrows nor marks
			// rollback. Failures inside getCurrentConfigurationData or
			// getCurrentConfigurationElement have, however, already marked the transaction
			// rollback-only there.
			rslt = "Exception caught is ExtendedModelUpdaterBean.addMessageDefinition()  " +
					e1.getLocalizedMessage() + " " + "ll2270";

			System.out.println(rslt);
		}

		return rslt;
	}


	/**
	 * Deletes a message definition unless it is still referenced. A GBO message counts as used
	 * when any process has it as input or output message. An ASBO message counts as used when any
	 * process point has it as input or output ASBO message. Names are compared ignoring case. A
	 * used message returns the key "msgAlreadyUsedInProcessError" unformatted; an unknown one
	 * returns "Successful" with nothing changed.
	 */
	public String deleteMessageDefinition(String msgName, boolean isAsbo) {
		MessageDefinitionVO msg = null;
		String rslt = "Successful";
		String str = new String();
		boolean isMessageUsed = false;

		try {
			if ((msgName != null) && (msgName.trim().length() > 0)) {
				ConfigurationData mcd = getCurrentConfigurationData();
		        
		    	ConfigurationElement ce = getCurrentConfigurationElement();

		        ArrayList<MessageDefinitionVO> messageDefinitions = (isAsbo)? mcd.getAsbomessages():mcd.getGbomessages();

		        //check that message exists
		        for (int i=0; ((i < messageDefinitions.size()) && (msg == null)); i++) {
		            MessageDefinitionVO currentMsg = messageDefinitions.get(i);
		            if (currentMsg.getName().equalsIgnoreCase(msgName)) {
		            	msg = currentMsg;
		            	break;
		            }
		        }

		        if (msg != null) {
		        	//check for usage
		        	if (!isAsbo) {
		        		//check for usage by process VO
		        		for (int i=0; i < mcd.getProcesses().size(); i++) {
		        			if ((mcd.getProcesses().get(i).getInputMessage() != null
		        					&& mcd.getProcesses().get(i).getInputMessage().getName().equalsIgnoreCase(msgName))
		        					|| (mcd.getProcesses().get(i).getOutputMessage() != null
		        					&& mcd.getProcesses().get(i).getOutputMessage().getName().equalsIgnoreCase(msgName))) {
		        				isMessageUsed = true;
		        				str = str + mcd.getProcesses().get(i).getName() + ", ";
		        			}
		        		}
		        	} else {
		        		//check for usage by process point VO
		        		HashMap<String,Serializable> hm = getProcessPointAndEventMap();
		        		// The map comes from a separate load. It is only read here, so it does not
		        		// matter that its points are not the objects held in mcd.
		        		Iterator iter = hm.keySet().iterator();
		        		while (iter.hasNext()) {
		        			String key = iter.next().toString();
		        			ProcessPointVO pp = (ProcessPointVO)hm.get(key);
		        			if ((pp.getInASBOMsg() != null && pp.getInASBOMsg().getName().equalsIgnoreCase(msgName))
		        					|| (pp.getOutASBOMsg() != null && pp.getOutASBOMsg().getName().equalsIgnoreCase(msgName))) {
		        				isMessageUsed = true;
		        				str = str + pp.getProcessPointName() + ", ";
		        			}
		        		}
		        	}

		        	//delete
		        	if (isMessageUsed) {
		        		if (!isAsbo) {
		        			rslt = new String("msgAlreadyUsedInProcessError");
		        		} else {
		        			rslt = new String("msgAlreadyUsedInProcessError");
		        		}
		        	} else {
						// msg was taken from this same list, so remove finds it and drops it
						// before the save.
						if (isAsbo) {
							mcd.getAsbomessages().remove(msg);
						} else {
							mcd.getGbomessages().remove(msg);
						}

						updateTheConfiguration(mcd, ce);
		        	}
		        }
			}
		} catch (Exception e1) {
			rslt = "Exception caught is ExtendedModelUpdaterBean.deleteMessageDefinition()  " +
					e1.getLocalizedMessage() + " " + "ll2270";

			System.out.println(rslt);
		}

		return rslt;
	}


	/**
	 * Returns correct node or null if not found.
	 *
	 */
	private FactoryNodeVO getANode(FactoryNodeVO[] childrenNodes, String name, String id) {
		// Depth-first, pre-order search for the first node whose id or name equals the given
		// values, ignoring case; a match on either one is enough. A null id or name never matches,
		// because equalsIgnoreCase returns false for null. Passing a null id therefore searches by
		// name only, as addAProcessPoint does. The loop condition ends the search as soon as a
		// subtree returns a node.
		FactoryNodeVO parentNode = null;

		for (int i=0; ((i < childrenNodes.length) && (parentNode == null)); i++) {
			if (childrenNodes[i].getTheID().equalsIgnoreCase(id) || childrenNodes[i].getName().equalsIgnoreCase(name)) {
				parentNode = childrenNodes[i];
			} else {
				//recurse thru this node to see if in children's tree.
				if((childrenNodes[i].getChildrenNodes() != null) && (childrenNodes[i].getChildrenNodes().length > 0)) {
					parentNode = getANode(childrenNodes[i].getChildrenNodes(), name, id);
				}
			}
		}

		return parentNode;
	}

	/**
	 * True when any process point of aNode, or of any node below it, has a process definition;
	 * both loops stop at the first one found. deleteEnterpriseArea uses this to keep areas that
	 * still carry mapped processes.
	 */
	private boolean hasADependentProcess(FactoryNodeVO aNode) {
		boolean hasDependantProcess = false;

		//check the process points
		if (aNode.getProcessPoints() != null) {
			for (int i=0; ((i < aNode.getProcessPoints().length) && (!hasDependantProcess)); i++) {
				if (aNode.getProcessPoints()[i].getProcessDefinition() != null) {
					hasDependantProcess = true;
				}
			}
		}

		//if didnt find a dependent process, go thru children:
		if (!hasDependantProcess) {
			if (aNode.getChildrenNodes() != null) {
				for (int i=0; ((i < aNode.getChildrenNodes().length) && (!hasDependantProcess)); i++) {
					hasDependantProcess = hasADependentProcess(aNode.getChildrenNodes()[i]);
				}
			}
		}

		return hasDependantProcess;
	}

	/**
	 * Adds an enterprise area to the tree.
	 *
	 * @param name
	 * 		The enterprise area name to add.
	 * @param id
	 * 		Id for this area - should be unique, generated from the name if empty.
	 * @param parentName
	 * 		parent node identifier. This is typically the name but if needed for more complex
	 * 		search then can use the id.
	 * @param parentId
	 * 		parent's factoryNode id
	 *
	 */
	public String addEnterpriseArea(String name, String id, String parentName, String parentId)
	{
		// Adds a factory node under the parent found by parentName or parentId. When no parent is
		// given or none is found, the node goes to the root list. The node is refused when any
		// node anywhere in the tree already has the same name or id, ignoring case. That case
		// returns "Node" followed directly by the name, e.g. "NodeLine1 already exists". Other
		// failures return an error text.
		FactoryNodeVO parentNode = null;
		String rslt = "Successful";


		try {
			if (name != null) {
				ConfigurationData mcd = getCurrentConfigurationData();
		        
		    	ConfigurationElement ce = getCurrentConfigurationElement();

		    	//check that it doesnt exist
		    	FactoryNodeVO fn = getANode(mcd.getTreeNodes().toArray(new FactoryNodeVO[0]), name, id);
		    	if (fn == null) {
		    		fn = new FactoryNodeVO();

		    		fn.setName(name);
		    		fn.setVersionName(mcd.getVersionName());
		    		fn.setVersionLevel(mcd.getVersionLevel());

		    		//set the id
		    		if ((id != null) && (id.trim().length() > 0)) {
		    			fn.setTheID(id.trim());
		    		} else {
		    			// Without an id, the node gets its name followed by the current time in
		    			// milliseconds; name "Line1" at 123456 ms gives "Line1123456".
		    			fn.setTheID(name + Long.toString(System.currentTimeMillis()));
		    		}

		    		//get the parent
		    		if (((parentName != null) || (parentId != null))
		    				&& (mcd.getTreeNodes() != null)
		    				&& (mcd.getTreeNodes().size() > 0)) {
		    			parentNode = getANode(mcd.getTreeNodes().toArray(new FactoryNodeVO[0]), parentName, parentId);
		    		}


		    		//add the new node to the tree
		    		if (parentNode == null) {
		    			//no parent, so simply add to root
		    			mcd.getTreeNodes().add(fn);
		    		} else {
		    			// The link is kept in both directions, because deleteEnterpriseArea finds
		    			// the parent through getParentNode. Serialization stores the resulting
		    			// cycle because it writes each object only once.
		    			fn.setParentNode(parentNode);

		    			parentNode.addAChildNode(fn);
		    		}


		    		//save this config data
		    		updateTheConfiguration(mcd, ce);
		    	} else {
		    		//node already exists
		    		rslt = "Node" + name + " already exists";
		    	}
			}
		} catch (Exception e1) {
			rslt = "Exception caught is ExtendedModelUpdaterBean.addEnterpriseArea()  " +
					e1.getLocalizedMessage() + " " + "ll2270";

			System.out.println(rslt);
		}

		return rslt;
	}


	/**
	 * Deletes an area from the Tree.
	 *
	 * @param name
	 * 		The enterprise area name
	 * @param id
	 * 		Id of the area
	 *
	 */
	public String deleteEnterpriseArea(String name, String id)
	{
		// Removes a factory node, found by name or id ignoring case, together with its whole
		// subtree. It is refused with "hasDependentProcessError" when any point in that subtree
		// has a process definition. When no node matches, "Successful" is returned with nothing
		// changed.
		FactoryNodeVO aNode = null;
		String rslt = "Successful";


		try {
			if ((name != null) || (id != null)) {
				ConfigurationData mcd = getCurrentConfigurationData();
		        
		    	ConfigurationElement ce = getCurrentConfigurationElement();

		    	//find the node
		    	aNode = getANode(mcd.getTreeNodes().toArray(new FactoryNodeVO[0]), name, id);

	    		if (aNode != null) {
	    			//check for dependents
	    			if (hasADependentProcess(aNode)) {
						rslt = MessageHelper.getFormattedMessage(MessageHelper.rsm, "hasDependentProcessError", new String[] {name});
	    			} else {
	    				//do it:
	    				if (aNode.getParentNode() != null) {
	    					//has a parent
	    					ArrayList<FactoryNodeVO> childrenNodes = new ArrayList<FactoryNodeVO>();
	    					// The parent's children array is rebuilt without this node. The node
	    					// was taken from that array, so remove(Object) finds it.
	    					for (int i=0; i < aNode.getParentNode().getChildrenNodes().length; i++) {
	    						childrenNodes.add(aNode.getParentNode().getChildrenNodes()[i]);
	    					}

	    					childrenNodes.remove(aNode);

	    					aNode.getParentNode().setChildrenNodes(childrenNodes.toArray(new FactoryNodeVO[0]));
	    				} else {
	    					//No parent, is a root
	    					mcd.getTreeNodes().remove(aNode);
	    				}

	    				//save the changes
	    				updateTheConfiguration(mcd, ce);
	    			}
	    		}
			}
		} catch (Exception e1) {
			rslt = "Exception caught is ExtendedModelUpdaterBean.deleteEnterpriseArea()  " +
					e1.getLocalizedMessage() + " " + "ll2270";

			System.out.println(rslt);
		}

		return rslt;
	}


	/**
	 * For each URL, sets the category on every web service whose URL matches it, ignoring case.
	 * There is no break, so duplicate entries all change. The configuration is saved only when at
	 * least one service changed, and "Successful" is returned either way.
	 */
	public String addWebServicesToCategory(ArrayList<String> iwebServiceUrls, String category, String parentCategory) {
		boolean isChanged = false;
		String rslt = "Successful";

		try {
			if ((iwebServiceUrls != null) && (category != null)) {
				ConfigurationData mcd = getCurrentConfigurationData();
		        
		    	ConfigurationElement ce = getCurrentConfigurationElement();

		        for (int j=0; j < iwebServiceUrls.size(); j++) {
			        for (int i=0; i < mcd.getWebServices().size(); i++) {
			        	if (mcd.getWebServices().get(i).getServiceURL().equalsIgnoreCase(iwebServiceUrls.get(j))) {
			        		mcd.getWebServices().get(i).setCategory(category);
			        		isChanged = true;
			        	}
			        }
		        }

		        //now that have updated the list, save if changed.
	        	if (isChanged) {
	        		updateTheConfiguration(mcd, ce);
	        	}
			}
		} catch (Exception e1) {
			rslt = "Exception caught is ExtendedModelUpdaterBean.addWebServicesToCategory()  " +
					e1.getLocalizedMessage() + " " + "ll2270";

			System.out.println(rslt);
		}

		return rslt;

	}

	/**
	 * Changes the return class name of a web service operation.
	 *
	 */
	public String changeWSOperReturnClassName(String webServiceUrl, String className)
	{
		// Sets the return class name of the first web service whose URL matches, ignoring case,
		// and saves only when one was found. An unknown URL still returns "Successful".
		boolean isChanged = false;
		String rslt = "Successful";

		try {
			if ((webServiceUrl != null) && (className != null)) {
				ConfigurationData mcd = getCurrentConfigurationData();
		        
		    	ConfigurationElement ce = getCurrentConfigurationElement();

		        for (int i=0; i < mcd.getWebServices().size(); i++) {
		        	if (mcd.getWebServices().get(i).getServiceURL().equalsIgnoreCase(webServiceUrl)) {
		        		mcd.getWebServices().get(i).setReturnClassName(className);
		        		isChanged = true;
		        		break;
		        	}
		        }

		        //now that have updated the Web service data, save if changed.
	        	if (isChanged) {
	        		updateTheConfiguration(mcd, ce);
	        	}
			}
		} catch (Exception e1) {
			rslt = "Exception caught is ExtendedModelUpdaterBean.changeWSOperReturnClassName()  " +
					e1.getLocalizedMessage() + " " + "ll2270";

			System.out.println(rslt);
		}

		return rslt;
	}

	/**
	 * Null, or text made only of whitespace, counts as invalid. The process-usage checks below use
	 * this to tell whether any point name has been collected.
	 */
	private boolean isValidString(String str) {
		if ((str != null) && (str.trim().length() > 0)) {
			return true;
		}

		return false;
	}


	/**
	 * This creates a new business process.
	 *
	 */
	public String createABusinessProcess(String name, String inMessageName, String outMessageName, boolean isTransactional, boolean isEnabled) {
		// Appends a new business process built from the arguments, enabled or not, and saves it.
		// The process id comes from the name's hash, like message ids. Input and output messages
		// are looked up among the GBO messages only, ignoring case. The loop has no break, so the
		// last matching entry wins, and a name that matches nothing leaves that side unset without
		// error.
		MessageDefinitionVO inmsg = null;
		MessageDefinitionVO outmsg = null;
		String rslt = "Successful";

		try {
			if (name != null) {
				ConfigurationData mcd = getCurrentConfigurationData();
		        
		    	ConfigurationElement ce = getCurrentConfigurationElement();

		    	ProcessDefinitionVO bp = new ProcessDefinitionVO();
		    	bp.setName(name);
		    	bp.setDisplayName(name);
		    	bp.setProcessId(Integer.toString(name.hashCode()));
		    	bp.setTransactional(isTransactional);
		    	bp.setEnabled(isEnabled);


		    	if (isValidString(inMessageName) || isValidString(outMessageName)) {
		    		for (int i=0; i < mcd.getGbomessages().size(); i++) {
		    			if (isValidString(inMessageName) && mcd.getGbomessages().get(i).getName().equalsIgnoreCase(inMessageName)) {
		    				inmsg = mcd.getGbomessages().get(i);
		    			}

		    			if (isValidString(outMessageName) && mcd.getGbomessages().get(i).getName().equalsIgnoreCase(outMessageName)) {
		    				outmsg = mcd.getGbomessages().get(i);
		    			}
		    		}
		    	}


		    	if (inmsg != null) {
		    		bp.setInputMessage(inmsg);
		    	}


		    	if (outmsg != null) {
		    		bp.setOutputMessage(outmsg);
		    	}


		    	//add to list of business process and then save
		    	mcd.getProcesses().add(bp);

		    	//save this config data
		    	updateTheConfiguration(mcd, ce);
			}
		} catch (Exception e1) {
			rslt = "Exception caught is ExtendedModelUpdaterBean.createABusinessProcess()  " +
					e1.getLocalizedMessage() + " " + "ll2270";

			System.out.println(rslt);
		}

		return rslt;
	}


	/**
	 * This deletes a business process.
	 *
	 */
	public String deleteABusinessProcess(String name) {
		// Deletes a business process unless a process point uses it. The usage scan reads a
		// separate load and collects names like "P1, P2, ". When any are found, the formatted
		// "businessProcessIsUsedError" is returned. Otherwise the first process with the name,
		// ignoring case, is removed and the configuration is saved. The save also runs when no
		// process matched, writing the unchanged graph.
		String rslt = "Successful";
		String processPoints = new String();

		try {
			if (name != null) {
				//process points
				HashMap<String,Serializable> hm = getProcessPointAndEventMap();
        		Iterator iter = hm.keySet().iterator();
	        	while (iter.hasNext()) {
				      String key = iter.next().toString();
				      ProcessPointVO ppvo =(ProcessPointVO)hm.get(key);

				      if (ppvo.getProcessDefinition() != null) {
					      if (ppvo.getProcessDefinition().getName().equalsIgnoreCase(name)) {
					    	  processPoints = processPoints + ppvo.getProcessPointName() + ", ";
					      }
				      }
				}


	        	//check continued
				if (!isValidString(processPoints)) {
					ConfigurationData mcd = getCurrentConfigurationData();
			        
					ConfigurationElement ce = getCurrentConfigurationElement();

					for (int i=0; i < mcd.getProcesses().size(); i++) {
						if (mcd.getProcesses().get(i).getName().equalsIgnoreCase(name)) {
							// remove(int) drops the matching process by position, and the break
							// stops right after it. Later processes with the same name, ignoring
							// case, stay in the list.
							mcd.getProcesses().remove(i);
							break;
						}
					}

			    	//save this config data
			    	updateTheConfiguration(mcd, ce);
				} else {
					//generate errrormsg
					rslt = MessageHelper.getFormattedMessage(MessageHelper.rsm, "businessProcessIsUsedError", new String[] {processPoints});
				}
			}
		} catch (Exception e1) {
			rslt = "Exception caught is ExtendedModelUpdaterBean.deleteABusinessProcess()  " +
					e1.getLocalizedMessage() + " " + "ll2270";

			System.out.println(rslt);
		}

		return rslt;
	}


	/**
	 * check for child contianer operations as well.
	 *
	 */
	private ProcessActivitiesVO getActivityById(String id, ProcessActivitiesVO[] activities) {
		// Finds an activity by id, ignoring case, anywhere in the flow. For each activity it tries
		// the activity itself, then the inside of a container (the first operation of a case,
		// otherwise or while, or the case list of a switch), then the rest of the chain through
		// getNext. Each step along a chain adds one recursion level. The casts rely on the
		// operation type matching the class of the activity.
		ProcessActivitiesVO pa = null;

		for (int i=0; ((i < activities.length) && (pa == null)); i++) {
			if (activities[i].getId().equalsIgnoreCase(id)) {
				pa = activities[i];
			} else {
				//check first operation if container
				if (activities[i].getOperationType().equalsIgnoreCase("case")
						|| activities[i].getOperationType().equalsIgnoreCase("otherwise")
						|| activities[i].getOperationType().equalsIgnoreCase("while")) {
					pa = getActivityById(id, new ProcessActivitiesVO[] { ((ContainerStatementVO)activities[i]).getFirstOperation() });
				} else if (activities[i].getOperationType().equalsIgnoreCase("switch")) {
					pa = getActivityById(id, ((ProcessSwitchVO)activities[i]).getCasesAsArray());
				}

				//check next operation
				if ((pa == null) && (activities[i].getNext() != null)) {
					pa = getActivityById(id, new ProcessActivitiesVO[] { activities[i].getNext() });
				}
			}
		}

		return pa;
	}


	/**
	 * the logic that handles a Web Service invoke operation.
	 *
	 */
	public String addAWebServiceToBusinessProcess(String processName, String wsOperID, String previousOperID,
												String displayName, boolean isChildOper) {
		// The invoke parameter is one string that must equal the web service's URL, port, binding
		// and operation joined with no separator.
		return addAStepToBusinessProcess(processName, new String[] { wsOperID }, previousOperID, isChildOper, displayName, "invoke");
	}


	/**
	 * the logic that handles a Switch operation.
	 *
	 */
	public String addASwitchToBusinessProcess(String processName, String previousOperID, String displayName, boolean isChildOper) {
		// A switch needs no parameters; cases are added to it later by naming the switch as the
		// previous operation.
		return addAStepToBusinessProcess(processName, null, previousOperID, isChildOper, displayName, "switch");
	}


	/**
	 * the logic that handles a Case operation.
	 *
	 */
	public String addACaseStmtToBusinessProcess(String processName, String macroClassNme, String previousOperID,
												String displayName, boolean isChildOper) {
		// When the previous step is found and is not a switch, addAStepToBusinessProcess returns
		// an error instead of adding the case.
		return addAStepToBusinessProcess(processName, new String[] { macroClassNme }, previousOperID, isChildOper, displayName, "case");
	}


	/**
	 * the logic that handles a Otherwise operation.
	 *
	 */
	public String addAOtherwiseStmtToBusinessProcess(String processName, String macroClassNme, String previousOperID,
																String displayName, boolean isChildOper) {
		// An otherwise step is passed no parameters and is created with the otherwise flag set.
		return addAStepToBusinessProcess(processName, null, previousOperID, isChildOper, displayName, "otherwise");
	}


	/**
	 * the logic that handles a While operation.
	 *
	 */
	public String addAWhileStmtToBusinessProcess(String processName, String macroClassNme, String loopCntrNme,
									String previousOperID, String displayName, boolean isChildOper) {
		// The while parameters are, in order, the macro class name and the loop counter name.
		return addAStepToBusinessProcess(processName, new String[] { macroClassNme, loopCntrNme }, previousOperID, isChildOper, displayName, "while");
	}


	/**
	 * Inserts a new step into a business process and, on success, returns the new step's id rather
	 * than "Successful". It refuses when any process point uses the process or when the process is
	 * unknown. The step is built according to opType and given an id. It is placed after the step
	 * named by previousOperID, inside that step when it is a container, or at the head of the flow
	 * when there is no such step. The configuration is then saved.
	 */
	private String addAStepToBusinessProcess(String processName, String[] opParms, String previousOperID,
												boolean isChildOper, String displayName, String opType) {
		ProcessDefinitionVO pdvo = null;
		ProcessActivitiesVO pa = null;
		Object o = null;
		String rslt = "Successful";
		String processPoints = new String();

		try {
			if (processName != null) {
				//check that no process point is using this process.
				HashMap<String,Serializable> hm = getProcessPointAndEventMap();
        		Iterator iter = hm.keySet().iterator();
	        	while (iter.hasNext()) {
				      String key = iter.next().toString();
				      ProcessPointVO ppvo =(ProcessPointVO)hm.get(key);

				      if (ppvo.getProcessDefinition() != null) {
					      if (ppvo.getProcessDefinition().getName().equalsIgnoreCase(processName)) {
					    	  processPoints = processPoints + ppvo.getProcessPointName() + ", ";
					      }
				      }
				}


	        	//check continued
				if (!isValidString(processPoints)) {
					ConfigurationData mcd = getCurrentConfigurationData();
			        
					ConfigurationElement ce = getCurrentConfigurationElement();

					for (int i=0; i < mcd.getProcesses().size(); i++) {
						if (mcd.getProcesses().get(i).getName().equalsIgnoreCase(processName)) {
							pdvo = mcd.getProcesses().get(i);
							break;
						}
					}


					//process could exist
					if (pdvo != null) {
						if (opType.equalsIgnoreCase("invoke")) {
							// The web service is matched on the concatenation of its four
							// identifying fields. What is stored is the result of getCopy, not the
							// list entry itself.
							for (int i=0; ((i < mcd.getWebServices().size()) && (o == null)); i++) {
								String str = mcd.getWebServices().get(i).getServiceURL()
												+ mcd.getWebServices().get(i).getPort()
												+ mcd.getWebServices().get(i).getBinding()
												+ mcd.getWebServices().get(i).getOperation();
								if (str.equalsIgnoreCase(opParms[0])) {
									o = mcd.getWebServices().get(i).getCopy();
								}
							}
						} else if (opType.equalsIgnoreCase("switch")) {
							o = new ProcessSwitchVO();
						} else if (opType.equalsIgnoreCase("case")) {
							o = new ProcessCaseStatementVO();

							((ProcessCaseStatementVO)o).setMacroClassName(opParms[0]);
							((ProcessCaseStatementVO)o).setOtherwiseStatement(false);
						} else if (opType.equalsIgnoreCase("otherwise")) {
							o = new ProcessCaseStatementVO();
							((ProcessCaseStatementVO)o).setOtherwiseStatement(true);
						} else if (opType.equalsIgnoreCase("while")) {
							o = new ProcessWhileStatementVO();

							((ProcessWhileStatementVO)o).setMacroClassName(opParms[0]);
							((ProcessWhileStatementVO)o).setLoopCounterName(opParms[1]);
						}

						// An unknown opType leaves o null. Only "invoke" then reports an error;
						// any other type returns "Successful" with nothing changed.
						if (o != null) {
							((ProcessActivitiesVO)o).setDisplayName(displayName);
							((ProcessActivitiesVO)o).setEnabled(true);

							//add to previous node.
							rslt = Long.toString(displayName.hashCode() + System.currentTimeMillis());
							((ProcessActivitiesVO)o).setId(rslt);  //need to make structure uniq.

							// rslt now holds the new step's id: the int hash of displayName plus
							// the long millisecond clock, so hash 1000 at 123456 ms gives
							// "124456". A blank previousOperID, or one not found, leaves pa null
							// and sends the step to the head of the flow.
							if (isValidString(previousOperID)) {
								pa = getActivityById(previousOperID, pdvo.getActivities());
							}

							// Placement follows four rules. A case or otherwise after a step that
							// is not a switch returns an error message without saving. A case or
							// otherwise after a switch joins the switch's case list. After a case
							// or otherwise container, or after a while with isChildOper true, the
							// step becomes the container's first operation, with the old first
							// operation following it. Otherwise the step is linked into the chain
							// right after pa, so a while with isChildOper false gets the step
							// after it, not inside it.
							if (pa != null) {
								if ((((ProcessActivitiesVO)o).getOperationType().equalsIgnoreCase("case")
										|| ((ProcessActivitiesVO)o).getOperationType().equalsIgnoreCase("otherwise"))
										&& !pa.getOperationType().equalsIgnoreCase("switch")) {
									//error must add one of these to a switch
									rslt = MessageHelper.getFormattedMessage(MessageHelper.rsm, "invalidPreviousOperationError",
																		new String[] { previousOperID, pa.getOperationType(),
																					((ProcessActivitiesVO)o).getOperationType() });
									return rslt;
								} else if (((ProcessActivitiesVO)o).getOperationType().equalsIgnoreCase("case")
										|| ((ProcessActivitiesVO)o).getOperationType().equalsIgnoreCase("otherwise")) {
									//add to switch as a case statement
									((ProcessSwitchVO)pa).addCase((ProcessCaseStatementVO)o);
								} else if ((pa.getOperationType().equalsIgnoreCase("case")
										|| pa.getOperationType().equalsIgnoreCase("otherwise"))
										|| (pa.getOperationType().equalsIgnoreCase("while")
													&& isChildOper)) {
									//as a child of the pa operation.
									((ProcessActivitiesVO)o).setPrevious(pa);
									((ProcessActivitiesVO)o).setParentId(pa.getId());
									((ProcessActivitiesVO)o).setChildren(((ContainerStatementVO)pa).getFirstOperation());

									//handle the chidren's previous node
									if (((ProcessActivitiesVO)o).getNext() != null) {
										((ProcessActivitiesVO)o).getNext().setPrevious((ProcessActivitiesVO)o);
									}

									((ContainerStatementVO)pa).setFirstOperation((ProcessActivitiesVO)o);
								} else {
									//non-container
									((ProcessActivitiesVO)o).setPrevious(pa);
									((ProcessActivitiesVO)o).setChildren(pa.getNext());

									//handle the chidren's previous node
									if (((ProcessActivitiesVO)o).getNext() != null) {
										((ProcessActivitiesVO)o).getNext().setPrevious((ProcessActivitiesVO)o);
									}

									// The code reads back through getNext what it passed to
									// setChildren, so setChildren sets the forward link. For chain
									// A then B with previous A, a new step X yields A, X, B: X
									// links back to A and on to B, B links back to X, and A links
									// on to X.
									pa.setChildren((ProcessActivitiesVO)o);
								}
							} else {
								//no previous node.
								//check that is an activity that isnt a container sub operation
								if (pdvo.getActivities() != null && pdvo.getActivities().length > 0) {
									((ProcessActivitiesVO)o).setPrevious(null);
									((ProcessActivitiesVO)o).setChildren(pdvo.getActivities()[0]);

									pdvo.getActivities()[0].setPrevious((ProcessActivitiesVO)o);

									// Every opType, case and otherwise included, takes this branch
									// when no previous step was found. The new step takes array
									// slot 0 in front of the old head, which becomes its
									// successor, and the array length stays the same.
									pdvo.getActivities()[0] = (ProcessActivitiesVO)o;
								} else {
									// With an empty or null activity array, the step becomes the
									// only activity.
									pdvo.setActivities(new ProcessActivitiesVO[] { (ProcessActivitiesVO)o });

									((ProcessActivitiesVO)o).setPrevious(null);
									((ProcessActivitiesVO)o).setChildren(null);
								}
							}


							//call service method to save thru.
							updateTheConfiguration(mcd, ce);
						} else if (opType.equalsIgnoreCase("invoke")) {
							//web service not found error
							rslt = MessageHelper.getFormattedMessage(MessageHelper.rsm, "webserviceNotFoundError", new String[] {opParms[0]});
						}
					} else {
						//process doesnt exist error
						rslt = MessageHelper.getFormattedMessage(MessageHelper.rsm, "processNotFoundError", new String[] {processName});
					}
				} else {
					//generate errrormsg error noting process is attached to process points
					rslt = MessageHelper.getFormattedMessage(MessageHelper.rsm, "businessProcessIsUsedError", new String[] {processPoints});
				}
			}
		} catch (Exception e1) {
			rslt = "Exception caught is ExtendedModelUpdaterBean.deleteABusinessProcess()  " +
					e1.getLocalizedMessage() + " " + "ll2270";

			System.out.println(rslt);
		}


		return rslt;
	}


	/**
	 * This deletes a step in a busines process.
	 *
	 */
	public String deleteAStepInTheBusinessProcess(String processName, String operID) {
		// Removes one step, found by id ignoring case, from a business process that no process
		// point uses. A step without a previous link is the head of a chain in the top-level
		// array. In that case the array is rebuilt with that slot replaced by the step's
		// successor, whose back link is cleared, or with the slot dropped when there is no
		// successor. Any other step is bypassed by pointing its predecessor's forward link at its
		// successor; removing B from A, B, C gives A, C. Steps inside a removed container go with
		// it.
		ProcessDefinitionVO pdvo = null;
		ProcessActivitiesVO pa = null;
		String rslt = "Successful";
		String processPoints = new String();

		try {
			if (processName != null) {
				//check that no process point is using this process.
				HashMap<String,Serializable> hm = getProcessPointAndEventMap();
        		Iterator iter = hm.keySet().iterator();
	        	while (iter.hasNext()) {
				      String key = iter.next().toString();
				      ProcessPointVO ppvo =(ProcessPointVO)hm.get(key);

				      if (ppvo.getProcessDefinition() != null) {
					      if (ppvo.getProcessDefinition().getName().equalsIgnoreCase(processName)) {
					    	  processPoints = processPoints + ppvo.getProcessPointName() + ", ";
					      }
				      }
				}


				// Same usage guard as deleteABusinessProcess: removing steps is refused while the
				// process is attached to any process point.
				if (!isValidString(processPoints)) {
					ConfigurationData mcd = getCurrentConfigurationData();
			        
					ConfigurationElement ce = getCurrentConfigurationElement();

					for (int i=0; i < mcd.getProcesses().size(); i++) {
						if (mcd.getProcesses().get(i).getName().equalsIgnoreCase(processName)) {
							pdvo = mcd.getProcesses().get(i);
							break;
						}
					}


					//process could exist
					if (pdvo != null) {
						pa = getActivityById(operID, pdvo.getActivities());

						if (pa != null) {
							if (pa.getPrevious() == null) {
								ArrayList<ProcessActivitiesVO> list = new ArrayList<ProcessActivitiesVO>();
								for (int i=0; i < pdvo.getActivities().length; i++) {
									if (!pdvo.getActivities()[i].getId().equalsIgnoreCase(operID)) {
										list.add(pdvo.getActivities()[i]);
									} else if (pa.getNext() != null) {
										pa.getNext().setPrevious(null);
										list.add(pa.getNext());
									}
								}

								// The other top-level activities keep their order, and the
								// successor takes the removed step's position.
								pdvo.setActivities(list.toArray(new ProcessActivitiesVO[0]));
							} else {
								pa.getPrevious().setChildren(pa.getNext());
							}

							//save config
							updateTheConfiguration(mcd, ce);
						} else {
							//process operation error msg
							rslt = MessageHelper.getFormattedMessage(MessageHelper.rsm, "processStepNotFoundError", new String[] {operID});
						}
					} else {
						//process doesnt exist error
						rslt = MessageHelper.getFormattedMessage(MessageHelper.rsm, "processNotFoundError", new String[] {processName});
					}
				} else {
					//generate errrormsg error noting process is attached to process points
					rslt = MessageHelper.getFormattedMessage(MessageHelper.rsm, "businessProcessIsUsedError", new String[] {processPoints});
				}
			}
		} catch (Exception e1) {
			rslt = "Exception caught is ExtendedModelUpdaterBean.deleteABusinessProcess()  " +
					e1.getLocalizedMessage() + " " + "ll2270";

			System.out.println(rslt);
		}


		return rslt;
	}


	/**
	 * This adds a Process Point to an Enterprise Area.
	 *
	 * @param enterpriseAreaName is the name of the Factory(Enterprise Area) that
	 * the new Process Point will be child of.
	 *
	 * @return String
	 *        Informative message/success
	 *
	 * @exception com.ibm.exception.CommandException
	 *    The exceptions thrown by the CommandBean class must be
	 *    com.ibm.exception.CommandException or a sub classes of that class. The exception thrown can be a
	 *    com.ibm.exception.CommandExtendException, which should be used for implementation specific exceptions.
	 * 
	 */
	public String addAProcessPoint(String enterpriseAreaName, ProcessPointVO ppvo)
					throws CommandException {

		// Attaches a new process point to the enterprise area named enterpriseAreaName. It is
		// refused when a point with the same name, compared case-sensitively through the map,
		// already exists anywhere, or when no area matches the name, ignoring case. On success the
		// point gets the area as parent and an id from its name's hash, is appended after the
		// area's existing points, and the configuration is saved. Invalid arguments return the
		// formatted processPointInvalidDataError message, with a missing point's name shown as the
		// text null. Unexpected failures roll back and throw with CDIIC2294.
		String rslt = "Successful";

    	final String methodName = "updateProcessEnableDisable(String ipathName,String iprocessPointName,boolean isEnabled)";

    	ConfigurationData configData = null;
    	FactoryNodeVO fn = null;


    	if (SMLogger.isDebugEnabled(thisClass)) {
    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC100", null);

    		HashMap<String,Serializable> variables = new HashMap<String,Serializable>();
    		variables.put("enterpriseAreaName", enterpriseAreaName);
    		((HashMap)variables).put("ProcessPointVO", ppvo);

        	log(methodName, str, variables);
        }


    	try {
    		if ((ppvo != null) && (enterpriseAreaName != null)) {
		    	//imp note: assume the current process Point Name is the key/name of the node
		    	configData = getCurrentConfigurationData();
		    	ConfigurationElement configElement = getCurrentConfigurationElement();
		    	
		    	ProcessPointVO ppVO = getProcessPointNode(ppvo.getProcessPointName(), configData);
		    	if (ppVO == null) {
		    		//find the factory node
		    		if (configData.getTreeNodes() != null) {
				    	fn = getANode(configData.getTreeNodes().toArray(new FactoryNodeVO[0]), enterpriseAreaName, null);
		    		}

		    		//update the new node
		    		if (fn != null) {
						ArrayList<ProcessPointVO> ppArray = new ArrayList<ProcessPointVO>();

						if (fn.getProcessPoints() != null) {
							for (int i=0; i < fn.getProcessPoints().length; i++) {
								ppArray.add(fn.getProcessPoints()[i]);
							}
						}

						//add and save
						ppArray.add(ppvo);
						ppvo.setParentFactoryNode(fn);
						// The id depends on the name only, so a point removed and added again gets
						// its old id back.
						ppvo.setProcessPointId(Integer.toString(ppvo.getProcessPointName().hashCode()));

						// The area gets a new array holding its old points followed by the new
						// one; [P1, P2] becomes [P1, P2, P3].
						fn.setProcessPoints(ppArray.toArray(new ProcessPointVO[ppArray.size()]));

						updateTheConfiguration(configData, configElement);
		    		} else {
						rslt = MessageHelper.getFormattedMessage(MessageHelper.rsm, "enterpriseAreaNotFoundError", new String[] {enterpriseAreaName});
					}
		    	} else {
					rslt = MessageHelper.getFormattedMessage(MessageHelper.rsm, "processPointAlreadyDefinedError", new String[] {ppvo.getProcessPointName() });
				}
    		} else {
    			String str = (ppvo == null)? "null": ppvo.getProcessPointName();
    			rslt = MessageHelper.getFormattedMessage(MessageHelper.rsm, "processPointInvalidDataError",
    																new String[] {enterpriseAreaName, str });
    		}
    	} catch (Exception e1) {
    		rslt = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC102", null);
	        logError(methodName, rslt, e1, null);

	        // Mark the transaction to be rolled back:
	        mySessionCtx.setRollbackOnly();

	        String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC2294", null);
	        throw new CommandExtendException(e1.getLocalizedMessage(), "CDIIC2294", str, e1);
		}

        if (SMLogger.isDebugEnabled(thisClass)) {
    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC101", null);
        	log(methodName, str, null);
        }


		return rslt;
	}


	/**
	 * This removes a Process Point from an Enterprise Area.
	 *
	 * @param enterpriseAreaName is the name of the Factory(Enterprise Area) that
	 * the Process Point are child of.
	 *
	 * @param processPointName is the name of the Process Point to be removed.
	 *
	 * @return String
	 *        Informative message/success
	 *
	 * @exception com.ibm.exception.CommandException
	 *    The exceptions thrown by the CommandBean class must be
	 *    com.ibm.exception.CommandException or a sub classes of that class. The exception thrown can be a
	 *    com.ibm.exception.CommandExtendException, which should be used for implementation specific exceptions.
	 * 
	 */
	public String removeAProcessPoint(String enterpriseAreaName, String processPointName)
					throws CommandException {

		// Removes the named point from the named enterprise area. The point must exist somewhere,
		// as an exact map key, and the area must be found by name, ignoring case. Every point in
		// that area whose name matches, ignoring case, is then dropped, so "Press" and "PRESS"
		// would both go. Each missing piece returns its own formatted message key. Unexpected
		// failures roll back and throw with CDIIC2294.
		String rslt = "Successful";

    	final String methodName = "updateProcessEnableDisable(String ipathName,String iprocessPointName,boolean isEnabled)";

    	ConfigurationData configData = null;
    	FactoryNodeVO fn = null;
    	boolean isFound = false;


    	if (SMLogger.isDebugEnabled(thisClass)) {
    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC100", null);

    		HashMap<String,Serializable> variables = new HashMap<String,Serializable>();
    		variables.put("enterpriseAreaName", enterpriseAreaName);
    		variables.put("processPointName", processPointName);

        	log(methodName, str, variables);
        }


    	try {
    		if ((processPointName != null) && (enterpriseAreaName != null)) {
		    	//imp note: assume the current process Point Name is the key/name of the node
		    	configData = getCurrentConfigurationData();
		    	ConfigurationElement configElement = getCurrentConfigurationElement();
		    	
		    	ProcessPointVO ppVO = getProcessPointNode(processPointName, configData);
		    	if (ppVO != null) {
		    		//find the factory node
		    		if (configData.getTreeNodes() != null) {
				    	fn = getANode(configData.getTreeNodes().toArray(new FactoryNodeVO[0]), enterpriseAreaName, null);
		    		}

		    		//update the process point list
		    		if (fn != null) {
						ArrayList<ProcessPointVO> ppArray = new ArrayList<ProcessPointVO>();

						if (fn.getProcessPoints() != null) {
							for (int i=0; i < fn.getProcessPoints().length; i++) {
								if (!fn.getProcessPoints()[i].getProcessPointName().equalsIgnoreCase(processPointName)) {
									//add to the final list
									ppArray.add(fn.getProcessPoints()[i]);
								} else {
									isFound = true;
								}
							}

							//now check for save or error
							if (isFound) {
								//Save
								fn.setProcessPoints(ppArray.toArray(new ProcessPointVO[ppArray.size()]));

								// The area's points array is replaced only when a match was found,
								// so a miss leaves the area as it was.
								updateTheConfiguration(configData, configElement);
							} else {
								//generate error - process point name not in enterprise area
								rslt = MessageHelper.getFormattedMessage(MessageHelper.rsm, "processPointNotFoundInAreaError",
																								new String[] {processPointName, enterpriseAreaName});
							}
						} else {
							//generate error - process point name not in enterprise area
							rslt = MessageHelper.getFormattedMessage(MessageHelper.rsm, "processPointNotFoundInAreaError",
																							new String[] {processPointName, enterpriseAreaName});
						}
		    		} else {
						rslt = MessageHelper.getFormattedMessage(MessageHelper.rsm, "enterpriseAreaNotFoundError", new String[] {enterpriseAreaName});
					}
		    	} else {
					rslt = MessageHelper.getFormattedMessage(MessageHelper.rsm, "processPointNotFoundError", new String[] {processPointName });
				}
    		} else {
    			rslt = MessageHelper.getFormattedMessage(MessageHelper.rsm, "processPointInvalidDataError",
    																new String[] {enterpriseAreaName, processPointName });
    		}
    	} catch (Exception e1) {
    		rslt = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC102", null);
	        logError(methodName, rslt, e1, null);

	        // Mark the transaction to be rolled back:
	        mySessionCtx.setRollbackOnly();

	        String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC2294", null);
	        throw new CommandExtendException(e1.getLocalizedMessage(), "CDIIC2294", str, e1);
		}

        if (SMLogger.isDebugEnabled(thisClass)) {
    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC101", null);
        	log(methodName, str, null);
        }


		return rslt;
	}

	/**
	 * This method maps the event to a process.
	 *
	 */
	public String mapEventToProcess(String processPointID, String processname){
		// Maps a process to a process point found by id or name, ignoring case; null arguments
		// return null. The map is built from mcd, so the changed point is part of the graph saved
		// afterwards. Points are visited in HashMap order, which is unspecified, and the loop
		// stops at the first matching point whether or not it was changed. Only a point that has
		// no process yet gets the first process whose name matches. If no mapping was made, the
		// final result is "processPointMappingError".
		boolean isChanged = false;
		String rslt = null;
		
		try{
			if((processPointID != null) && (processname != null)){
				ConfigurationData mcd = getCurrentConfigurationData();
				ConfigurationElement ce = getCurrentConfigurationElement();
				
				HashMap<String,Serializable> hm = getProcessPointAndEventMap(mcd);
				
				Iterator iter = hm.keySet().iterator();
				while (iter.hasNext()){
					String key = iter.next().toString();
					ProcessPointVO ppvo =(ProcessPointVO)hm.get(key);
					
					// A point without an id can still be matched by its name.
					if (((ppvo.getProcessPointId() != null)&&
						 (ppvo.getProcessPointId().equalsIgnoreCase(processPointID)))
						|| (ppvo.getProcessPointName().equalsIgnoreCase(processPointID))) {
						if (ppvo.getProcessDefinition() != null) {
							//process already mapped error
							rslt = MessageHelper.getFormattedMessage(MessageHelper.rsm,
									"processPointAlreadMappedToProcessError", new String[] {ppvo.getProcessPointName(),
								                                           			 processPointID,
								                                           			 ppvo.getProcessDefinition().getDisplayName(),});
						} else {
							for (int i=0; ((i < mcd.getProcesses().size()) && !isChanged); i++) {
								if (
										mcd.getProcesses().get(i).
										getName().equalsIgnoreCase(processname)) {
									ppvo.setProcessDefinition(mcd.getProcesses().get(i));
									isChanged = true;
								}
							}
						}                                      
						break;
					}
				}                	
				
				if (isChanged) {
					updateTheConfiguration(mcd, ce);
					rslt = "Successful";
				} else {
					//generate errrormsg error noting process point and process not found
					rslt = MessageHelper.getFormattedMessage(MessageHelper.rsm,
									"processPointMappingError", new String[] {processPointID, processname});
				}
			}
		}catch (Exception e1) {
			rslt = "Exception caught is ExtendedModelUpdaterBean.mapEventToProcess()  " +
					e1.getLocalizedMessage() + " " + "ll2270";
			System.out.println(rslt);           
		}
		
		return rslt;
	}
	
	/** 
	 * This method removes event to process mapping
	 *
	 */
	public String removeEventToProcessMapping(String processPointID, String processname){
		// Clears the process mapping of a point found by id or name, ignoring case, together with
		// its input and output field mappings. This happens only when the display name (not the
		// name) of the attached process matches processname, ignoring case. As in
		// mapEventToProcess, the map comes from mcd, so the cleared point is saved. Null arguments
		// return null, and any other outcome without a cleared mapping ends as
		// "processPointMappingError".
		boolean isChanged = false;  
		String rslt = null;
		
		try {
			if ((processPointID != null) && (processname != null)) {
				ConfigurationData mcd = getCurrentConfigurationData();
				ConfigurationElement ce = getCurrentConfigurationElement();
        		
				HashMap<String,Serializable> hm = getProcessPointAndEventMap(mcd);
        		
				Iterator iter = hm.keySet().iterator();
				while (iter.hasNext()) {
					String key = iter.next().toString();
					ProcessPointVO ppvo =(ProcessPointVO)hm.get(key);
					
					 if (((ppvo.getProcessPointId() != null)&&
						 (ppvo.getProcessPointId().equalsIgnoreCase(processPointID)))
						|| (ppvo.getProcessPointName().equalsIgnoreCase(processPointID))) {
						 
						 if ((ppvo.getProcessDefinition() != null) 
								 && (ppvo.getProcessDefinition().
										 getDisplayName().equalsIgnoreCase(processname))) {
							 ppvo.setProcessDefinition(null);  
							 ppvo.setOutASBOFieldMappings(null);  
							 ppvo.setInASBOFieldMappings(null);  
							 isChanged = true;
						 } else {
							 //process not mapped to process point error
							 rslt = MessageHelper.getFormattedMessage(MessageHelper.rsm,
											 "processPointNotMappedToProcessError", new String[] {ppvo.getProcessPointName(),
													 														processPointID,
													 														processname,});
						 }                                      
						 break;
					}
				}                	
        		
				if (isChanged) {
					updateTheConfiguration(mcd, ce);
					rslt = "Successful";
				} else {
					//generate errrormsg error noting process point and process not found
					rslt = MessageHelper.getFormattedMessage(MessageHelper.rsm,
									"processPointMappingError", new String[] {processPointID, processname});
				}
			}
		}catch (Exception e1){
			rslt = "Exception caught is ExtendedModelUpdaterBean.removeEventToProcessMapping()  " +
					e1.getLocalizedMessage() + " " + "ll2270";
			System.out.println(rslt);           
		}
		return rslt;
	}


	/**
	 * Returns the names of all processes in list order, or an empty array when nothing is stored.
	 * Errors use key CDIIC2288.
	 */
	public String[] getProcessNames() throws CommandException {
    	String methodName = "getProcessNames()";
    	ConfigurationData configData = null;

        String[] rslt = new String[0];

        if (SMLogger.isDebugEnabled(thisClass)) {
    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC100", null);
        	log(methodName, str, null);
        }


        try {
            configData = getCurrentConfigurationData();

        	if (configData!=null){
        		rslt = new String[configData.getProcesses().size()];
        		for(int i=0;i<configData.getProcesses().size();i++)
        		rslt[i] = configData.getProcesses().get(i).getName();
        	}
    	} catch (Exception e1) {
    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC102", null);
	        logError(methodName, str, e1, null);

	        // Mark the transaction to be rolled back:
	        mySessionCtx.setRollbackOnly();

	        str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC2288", null);
	        throw new CommandExtendException(e1.getLocalizedMessage(), "CDIIC2288", str, e1);
		}

        if (SMLogger.isDebugEnabled(thisClass)) {
    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC101", null);
        	log(methodName, str, null);
        }

        return rslt;
	}


	/**
	 * Lists the names of all process points held by the factory nodes that the point's parent node
	 * lists as previous in the sequence flow. The point is read from a fresh load. When the point,
	 * its parent or the array of previous nodes is missing, a one-element array holding a text
	 * message is returned instead of an error. Failures use key CDIIC2278.
	 */
	public String[] getPreviousProcessPointNames(String currentProcessPointName) throws CommandException {
    	final String methodName = "getPreviousProcessPointNames(String currentProcessPointName)";
        String[] rslts = new String[0];

    	if (SMLogger.isDebugEnabled(thisClass)) {
    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC100", null);
        	log(methodName, str, null);
        }


        try {
            ProcessPointVO processPointNode = getProcessPointNode(currentProcessPointName, null);
            if(processPointNode!=null && (processPointNode.getParentFactoryNode()!=null)){
                ArrayList<String> list = new ArrayList<String>();
                FactoryNodeVO parentFactoryNode = processPointNode.getParentFactoryNode();
                if(parentFactoryNode!=null){
	                FactoryNodeVO[] prevSeqFlowNodes = parentFactoryNode.getPreviousSequenceFlowNode();
	                if(prevSeqFlowNodes!=null){
		                for(int i=0;i<prevSeqFlowNodes.length;i++)
		                	if(processPointNode.getParentFactoryNode().getPreviousSequenceFlowNode()[i].getProcessPoints()!=null)
		                		for(int j=0;j<processPointNode.getParentFactoryNode().getPreviousSequenceFlowNode()[i].getProcessPoints().length;j++)
		                			list.add(processPointNode.getParentFactoryNode().getPreviousSequenceFlowNode()[i].getProcessPoints()[j].getProcessPointName());
		                // Names are listed node by node in array order, and within each node in
		                // point order; a node without points adds nothing.
		                rslts =  list.toArray(new String[list.size()]);
	                }else{
	                	System.out.println("previous sequence nodes process points null");
	                	rslts =  new String[]{"Process Point information not found"};
	                }
                }else{
                	System.out.println("Parent of Process Point information not found");
                	rslts =  new String[]{"Parent of Process Point information not found"};
                }
            }else{
            	System.out.println("Process Point information not found");
            	rslts =  new String[]{"Process Point information not found"};
            }
        } catch (Exception e1) {
    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC102", null);
	        logError(methodName, str, e1, null);

	        // Mark the transaction to be rolled back:
	        mySessionCtx.setRollbackOnly();

	        str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC2278", null);
	        throw new CommandExtendException(e1.getLocalizedMessage(), "CDIIC2278", str, e1);
		}

        if (SMLogger.isDebugEnabled(thisClass)) {
    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC101", null);
        	log(methodName, str, null);
        }
        
        return rslts;
	}


	/**
	 * Same as getPreviousProcessPointNames, but it follows the next sequence flow nodes of the
	 * point's parent. A missing point or a missing array of next nodes returns a single text
	 * message. Failures use key CDIIC2279.
	 */
	public String[] getNextProcessPointNames(String currentProcessPointName) throws CommandException {
    	final String methodName = "getNextProcessPointNames(String currentProcessPointName)";
        String[] rslts = new String[0];
    	
		if (SMLogger.isDebugEnabled(thisClass)) {
    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC100", null);
        	log(methodName, str, null);
        }


        try {
            ProcessPointVO processPointNode = getProcessPointNode(currentProcessPointName, null);
            if(processPointNode!=null && (processPointNode.getParentFactoryNode().getNextSequenceFlowNode()!=null)){
                ArrayList<String> list = new ArrayList<String>();
                for(int i=0;i<processPointNode.getParentFactoryNode().getNextSequenceFlowNode().length;i++)
                	if(processPointNode.getParentFactoryNode().getNextSequenceFlowNode()[i].getProcessPoints()!=null)
                		for(int j=0;j<processPointNode.getParentFactoryNode().getNextSequenceFlowNode()[i].getProcessPoints().length;j++)
                			list.add(processPointNode.getParentFactoryNode().getNextSequenceFlowNode()[i].getProcessPoints()[j].getProcessPointName());
                rslts =  list.toArray(new String[list.size()]);
        	}else{
        		rslts =  new String[]{"Could not find process point information"};
        	}
		} catch (Exception e1) {
	        		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC102", null);
	    	        logError(methodName, str, e1, null);

	    	        // Mark the transaction to be rolled back:
	    	        mySessionCtx.setRollbackOnly();

	    	        str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC2279", null);
	    	        throw new CommandExtendException(e1.getLocalizedMessage(), "CDIIC2279", str, e1);
     	}
    	if (SMLogger.isDebugEnabled(thisClass)) {
    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC101", null);
        	log(methodName, str, null);
        }
        return rslts;
	}


	/**
	 * Takes an already built ConfigurationData; an object of any other type fails the cast and
	 * ends as a CDIIC2279 error with rollback. Errors thrown by importConfirguration are logged
	 * again here and wrapped a second time.
	 */
	public String importObjectConfirguration(Object configDataObj) throws CommandException {
		final String methodName = "importObjectConfirguration(Object configDataObj)";

        if (SMLogger.isDebugEnabled(thisClass)) {
    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC100", null);
        	log(methodName, str, null);
        }

        String rslt;
    	try {
    		ConfigurationData configData = (ConfigurationData)configDataObj;

    		rslt = importConfirguration(configData);
		} catch (Exception e1) {
    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC102", null);
	        logError(methodName, str, e1, null);

	        // Mark the transaction to be rolled back:
	        mySessionCtx.setRollbackOnly();

	        str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC2279", null);
	        throw new CommandExtendException(e1.getLocalizedMessage(), "CDIIC2279", str, e1);
		}

        if (SMLogger.isDebugEnabled(thisClass)) {
    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC101", null);
        	log(methodName, str, null);
        }


		return rslt;
	}


	/**
	 * Parses the XML text into a ConfigurationData with ExtendedModelParser and stores it through
	 * importConfirguration. Parse failures end as CDIIC2279 errors with rollback.
	 */
	public String importXMLConfirguration(String configDataStr) throws CommandException {
		final String methodName= "importXMLConfirguration(String configDataStr)";

        if (SMLogger.isDebugEnabled(thisClass)) {
    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC100", null);
        	log(methodName, str, null);
        }


        String rslt;
    	try {
    		ExtendedModelParser emp = new ExtendedModelParser();
      		ConfigurationData configData = emp.importConfigurationModel(configDataStr);

      		rslt = importConfirguration(configData);
		} catch (Exception e1) {
    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC102", null);
	        logError(methodName, str, e1, null);

	        // Mark the transaction to be rolled back:
	        mySessionCtx.setRollbackOnly();

	        str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC2279", null);
	        throw new CommandExtendException(e1.getLocalizedMessage(), "CDIIC2279", str, e1);
		}

        if (SMLogger.isDebugEnabled(thisClass)) {
    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC101", null);
        	log(methodName, str, null);
        }


		return rslt;
	}


	/**
	 * Replaces the whole stored model. When a row exists, the first one gets the new serialized
	 * bytes; when none exists, a new row is created. A null model is turned into an exception and
	 * reported with key CDIIC2279, as are storage failures.
	 */
	private String importConfirguration(ConfigurationData configData) throws CommandException {
		final String methodName = "importConfirguration(ConfigurationData configData)";

        if (SMLogger.isDebugEnabled(thisClass)) {
    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC100", null);
        	log(methodName, str, null);
        }


    	try {
    		//save to configuration element
    		if (configData != null) {
    	    	ConfigurationElement configElement = getCurrentConfigurationElement();

	    		if (configElement != null) {
	    			updateTheConfiguration(configData, configElement);
	    		} else {
	    			createTheConfiguration(configData);
	    		}
    		} else {
    			throw new Exception("ConfigurationData is null");
    		}
		} catch (Exception e1) {
    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC102", null);
	        logError(methodName, str, e1, null);

	        // Mark the transaction to be rolled back:
	        mySessionCtx.setRollbackOnly();

	        str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC2279", null);
	        throw new CommandExtendException(e1.getLocalizedMessage(), "CDIIC2279", str, e1);
		}

		String rslt = "Successful";
        if (SMLogger.isDebugEnabled(thisClass)) {
    		String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC101", null);
        	log(methodName, str, null);
        }


		return rslt;
	}

    /**
     * Reads alternating name and value tokens separated by ';' and keeps only names that match a
     * field of imsg, ignoring case. "speed;10;mode;auto" gives speed=10 and mode=auto, each stored
     * with the field's own name and type. StringTokenizer skips empty tokens, so "a;;b" pairs a
     * with b. A trailing name without a value ends the loop unused.
     */
    private AsboDefaultValue[] getTheDefaultArray(MessageDefinitionVO imsg, String defaultsAsStr){
    	ArrayList<AsboDefaultValue> list = new ArrayList<AsboDefaultValue>();
    	StringTokenizer st = new StringTokenizer(defaultsAsStr, ";");
    	int cnt;
    	
  	
    	while(st.hasMoreTokens()){

    		String name=st.nextToken();
    		if (st.hasMoreTokens() ) {
    			String value=st.nextToken();

    			// Only the first field matching the name is used; unknown names are dropped
    			// without notice.
    			for(cnt=0;cnt<imsg.getFields().length;cnt++)
    				if(imsg.getFields()[cnt].getName().equalsIgnoreCase(name)){
    					AsboDefaultValue adv = new AsboDefaultValue();
    					adv.setFieldName(imsg.getFields()[cnt].getName());
    					adv.setFieldType(imsg.getFields()[cnt].getType());
    					adv.setFieldValue(value);
    					list.add(adv);
    					break;
    				}
    		} else {
    			break;
    		}
    	}
    	return list.toArray(new AsboDefaultValue[list.size()]);
    }


	/**
	 * Splits a path of ';'-separated names and, after removing one trailing ';', takes the last
	 * part as the process point name; "Plant;Line1;Press;" gives "Press". That point's input or
	 * output ASBO message supplies the field names and types for the parsed defaults. The defaults
	 * are then passed, together with ipathName, to updateDefaultParameters. Any failure is
	 * rethrown as a plain CommandException carrying only the message text.
	 */
	public void testSetDefaults(String ipathName, String defaultsAsStr, boolean isInputDefault)
					throws CommandException {
		try {
			HashMap hm = getProcessPointAndEventMap();
			String str = ipathName.trim();
			int cnt;

			if (str.endsWith(";")) {
				str = str.substring(0, str.length()-1);
			}

			cnt = str.lastIndexOf(";");
			str = (cnt > -1)? str.substring(cnt+1): str;

    		ProcessPointVO processPointVO = (ProcessPointVO)hm.get(str);

        	if(isInputDefault){

        		AsboDefaultValue[] vals = getTheDefaultArray( processPointVO.getInASBOMsg(), defaultsAsStr);
        		updateDefaultParameters(ipathName, vals, processPointVO.getInASBOMsg().getName());
        	}else{

        		AsboDefaultValue[] vals = getTheDefaultArray( processPointVO.getOutASBOMsg(), defaultsAsStr);
        		updateDefaultParameters(ipathName, vals, processPointVO.getOutASBOMsg().getName());
        	}
		} catch (Exception e1) {
			throw new CommandException(e1.getLocalizedMessage());
		}
	}
}
