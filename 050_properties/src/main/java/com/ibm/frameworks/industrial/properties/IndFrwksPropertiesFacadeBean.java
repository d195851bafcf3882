/*
 * Stateless session bean that reads and changes configuration properties in the datasource named
 * jdbc/PPB, and sends a serializable payload through a separate JMS service bean. Each database
 * method takes a fresh connection from the JndiServiceFactory singleton, drives one property
 * command over it and closes the connection in a finally block, so no connection outlives a call.
 * Create and update also pass the new value to MessageHelper once the command has run without
 * throwing. Logger and JMS home interfaces are looked up through JNDI on first use and cached in
 * fields for later calls on the same instance.
 */
package com.ibm.frameworks.industrial.properties;

import com.ibm.exception.CommandException;
import com.ibm.exception.CommandExtendException;
import com.ibm.exception.ServiceNotFoundException;
import com.ibm.frameworks.industrial.config.ConfigurationProperties;
import com.ibm.frameworks.industrial.dao.DBListQueryCommand;
import com.ibm.frameworks.industrial.dao.properties.PropertyCreateCommand;
import com.ibm.frameworks.industrial.dao.properties.PropertyDeleteCommand;
import com.ibm.frameworks.industrial.dao.properties.PropertyListCommand;
import com.ibm.frameworks.industrial.dao.properties.PropertyUpdateCommand;
import com.ibm.frameworks.industrial.jms.JmsService;
import com.ibm.frameworks.industrial.jms.JmsServiceHome;
import com.ibm.frameworks.industrial.jmsservice.vo.JmsResult;
import com.ibm.frameworks.industrial.jmsservice.vo.JmsServiceIOVO;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.frameworks.industrial.properties.util.LoggerFacadeLocal;
import com.ibm.frameworks.industrial.properties.util.LoggerFacadeLocalHome;
import com.ibm.frameworks.industrial.servicefactory.JndiServiceFactory;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

public class IndFrwksPropertiesFacadeBean implements SessionBean
{
   final static long serialVersionUID = 3206093459760846163L;
   private SessionContext mySessionCtx;
   /**
    * Passed to the logger so that logged errors name this bean class.
    */
   private Class thisClass = IndFrwksPropertiesFacadeBean.class;
   /**
    * The name given to JndiServiceFactory to resolve the properties datasource on every connection
    * request.
    */
   final static String dbJNDIName = "jdbc/PPB";
   /**
    * Filled lazily by getLoggerFacadeHome and then reused; a failed lookup leaves it null, so the
    * next call tries again.
    */
   private LoggerFacadeLocalHome loggerHome = null;
   /**
    * Cached the same way by getJmsServiceHome.
    */
   private JmsServiceHome serviceHome = null;

public SessionContext getSessionContext()
{
	return mySessionCtx;
}

public void setSessionContext(SessionContext ctx)
{
	this.mySessionCtx = ctx;
}

public void ejbCreate()
  throws CreateException
{
}

public void ejbActivate()
{
}

public void ejbPassivate()
{
}

public void ejbRemove()
{
}

/**
 * Looks up the local logger home only while the cached field is null; a NamingException is
 * printed, given code CDIIC103 with the JNDI name as the message argument, and rethrown as
 * CommandExtendException with the cause kept.
 */
private LoggerFacadeLocalHome getLoggerFacadeHome() throws CommandException {
	if (loggerHome==null) {
		InitialContext initContext = null;
        try {
			initContext = new InitialContext();
			loggerHome = (LoggerFacadeLocalHome)initContext.lookup("java:comp/env/ejb/LoggerFacade");
        }
		catch (NamingException ne) {
			System.out.println("Naming exception getting LoggerFacadeHome."+ne.toString());
			String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,
				"CDIIC103", new String[] {"java:comp/env/ejb/LoggerFacade"});
			throw new CommandExtendException(ne.getMessage(), "CDIIC103", message, ne);
		}
	}
	return(loggerHome);
}

/**
 * Best-effort logging: any failure while getting the home, creating the logger bean or calling it
 * is swallowed and reduced to a line on standard output, so logging never replaces the error being
 * reported.
 */
private void logError(String aMethodName, String aDescription, Throwable aThrowable, Map<String, Serializable> variables) {
	// log it
	try {
		LoggerFacadeLocalHome home = this.getLoggerFacadeHome();
		// A new logger bean is created from the home on each call.
		LoggerFacadeLocal lf = home.create();
		lf.logError(thisClass,"n/a",aMethodName,aDescription,aThrowable,variables);
	}
	catch (Exception e) {
		// not much more can be done, if there is an already existing error
		// all we can do is output to stdout.
		System.out.println( "Failed to log: "+aDescription+
			" Method:"+aMethodName+" Threw:"+aThrowable.toString());
	}
}

 /**
  * get a connection to the properties datasource
  */
private Connection getDbConnection( )
    throws CommandException
{
    Connection conn = null;
	String methodName = "getDbConnection()";
    try
    {
        String dataSourceName = dbJNDIName ;
        // The two checked failures from getTargetDatasource each get their own message code below,
        // are logged and printed, and are rethrown as CommandExtendException with the original
        // cause.
        conn = JndiServiceFactory.getSingleton().getTargetDatasource( dataSourceName ) ;
    }
    catch ( ServiceNotFoundException sne )
    {
		String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,
			"CDIIC106", new String[] {"java:comp/env/jdbcDataSource"});
		logError(methodName,message,sne,null);
		sne.printStackTrace(System.out);
		throw new CommandExtendException(sne.getMessage(), "CDIIC106", message, sne);
    }
    catch ( SQLException sqle )
    {
		// The CDIIC107 message takes no arguments, so null is passed for the argument array.
		String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,
			"CDIIC107", null);
		logError(methodName,message,sqle,null);
		sqle.printStackTrace(System.out);
		throw new CommandExtendException(sqle.getMessage(), "CDIIC107", message, sqle);
    }
    return conn ;
}

/**
 * get the list of results from the database list command
 * @return a java.util.Collection of property data objects
 */
private Collection getListResults(DBListQueryCommand command,Connection conn)
    throws CommandException
{
    // The connection must be attached before execute and the result read only after it; the caller
    // owns the connection and closes it.
    command.setConnection(conn);
    command.execute();
    return command.getResultAsCollection();
}

/**
 * Get the home interface for the JMS session bean
 * @return JmsServiceHome the home facade interface
 * @exception CommandException if there is an exception
 */
private JmsServiceHome getJmsServiceHome() throws CommandException  {
    InitialContext initContext = null;
    Object homeObj = null;
      // Only a successful lookup is stored; later calls return the cached home without touching
      // JNDI.
      if (serviceHome==null) {
            try {
                  initContext = new InitialContext();
                  homeObj = initContext.lookup("java:comp/env/ejb/JmsService");

                  // narrow converts the looked-up object to the remote home type, as RMI-IIOP
                  // requires instead of a plain cast.
                  serviceHome = (JmsServiceHome) PortableRemoteObject.narrow(homeObj, JmsServiceHome.class);
            }  catch (Exception ne) {
                  System.out.println("Naming exception getting JmsServiceHome."+ne.toString());
                  String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,
                              "CDIIC103", new String[] {"java:comp/env/ejb/JmsService"});
                  throw new CommandExtendException(ne.getMessage(), "CDIIC103", message, ne);
            }
      }
      return(serviceHome);
}

/**
 * Send results message to the queue
 * @param data java.io.Serializable the data to send
 * @param requestQueueJndiName the JNDI Name for the Request Queue
 * @param replyQueueJndiName the JNDI name for the Reply queue
 * @param correlid java.lang.String the correlation ID for the request
 */
public void sendJMSResults(java.io.Serializable data, java.lang.String requestQueueJndiName, java.lang.String replyQueueJndiName, java.lang.String correlid, java.lang.String qcfName, boolean isJndiName) throws CommandException {
	// Holds the name and value pairs that go to the JMS service as extra message settings.
	ArrayList list = new ArrayList();
	JmsResult result = null;
      JmsServiceHome jmsHome;
      JmsService jmsService;
      try {
            jmsHome = this.getJmsServiceHome();
            jmsService  = jmsHome.create();

            /* Set extra information about how the JMS message is being sent.
               For a list of available JMS Properties,
               see the javax.jms.Message class info.  */
            JmsServiceIOVO vo = new JmsServiceIOVO();
            // Priority 4 is always added, so the list has one entry, or two when a correlation ID
            // is given.
            vo.setName("jmspriority");
            vo.setValue("4");
            list.add(vo);

            // With a null correlid no correlation entry is added at all.
            if(correlid!=null)   {
                  vo = new JmsServiceIOVO();
                  vo.setName("jmscorrelationid");
                  vo.setValue(correlid);
                  list.add(vo);
            }

            // True selects p2pObjectDatagram and false selects p2pObjectDatagramResponse; both get
            // the factory name, reply queue name, request queue name, data and settings list in
            // that order.
            if (isJndiName)   {
               result = jmsService.p2pObjectDatagram(qcfName,replyQueueJndiName,requestQueueJndiName, data, list);
            }   else   {
               result = jmsService.p2pObjectDatagramResponse(qcfName,replyQueueJndiName,requestQueueJndiName,data,list);
            }

      }   catch ( Exception e )   {
            // Every failure, from the home lookup to the send, surfaces as a plain
            // CommandException carrying only the localized message.
            throw new CommandException(e.getLocalizedMessage());
      }
} /* end sendJMSResults */

/**
 * Flattens the result of findAllProperties into rows of three objects for callers that want plain
 * arrays, and rewraps any failure under code CDIIC102.
 */
public Object[][] findPropertyData() throws CommandExtendException {
	String message;
	Object[][] data = new Object[0][0];
 	try {
		Collection<ConfigurationProperties> rslt = findAllProperties();
		// one row per property: category, key name and value
		data = new Object[rslt.size()][3];
		// For three properties rslt.size() is 3, data is 3 by 3, and the loop fills rows 0, 1 and
		// 2 in iterator order; an empty collection yields a 0 by 3 array.
		Iterator iter = rslt.iterator();
		int i = 0;
		while(iter.hasNext()) {
			ConfigurationProperties cp = (ConfigurationProperties)iter.next();
			data[i][0] = cp.getCategory();
			data[i][1] = cp.getKeyname();
			data[i][2] = cp.getValue();
			i = i + 1;
		}
		return(data);
	}
	catch (Exception e) {
		// Any failure, including a CommandException from the query, is printed and rewrapped here,
		// keeping the original as the cause.
		message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,
			"CDIIC102", new String[] {"findPropertyData(DeploymentFacadeLocal dlf)"});
		System.out.println(message+e.getLocalizedMessage());
		throw new CommandExtendException(e.getLocalizedMessage(), "CDIIC102", message, e);
	}
}
/**
 * @exception com.ibm.exception.CommandException if there is an exception
 */
public Collection<ConfigurationProperties> findAllProperties() throws CommandException {
	PropertyListCommand listCommand = new PropertyListCommand();
    // Taken before the try, so if getDbConnection throws there is no connection for the finally
    // block to close.
    Connection conn = this.getDbConnection();
    ArrayList<ConfigurationProperties> coll = null;
    try {
        // Only configures the command for the all-properties query; getListResults then attaches
        // the connection and runs it.
        listCommand.findAllProperties();
        coll = (ArrayList)this.getListResults(listCommand,conn);
    } catch (CommandException e) {
        System.out.println("findAllProperties exception: " + e.toString());
        e.printStackTrace(System.out);
        throw e;
    } finally {
        // Runs on success and on failure, so the connection is closed however the query ends.
        JndiServiceFactory.getSingleton().closeConnection(conn);
    }
	return(coll);
}

public Collection<ConfigurationProperties> findAllPropertiesByCategory(com.ibm.frameworks.industrial.config.ConfigurationProperties aProperty) throws com.ibm.exception.CommandException {
    PropertyListCommand listCommand = new PropertyListCommand();
    Connection conn = this.getDbConnection();
    ArrayList<ConfigurationProperties> coll = null;
    try {
        // Same flow as findAllProperties, with the command configured through findByCategory using
        // the given property.
        listCommand.findByCategory(aProperty);
        coll = (ArrayList)this.getListResults(listCommand,conn);
    } catch (CommandException e) {
        System.out.println("findAllPropertiesByCategory exception: " + e.toString());
        e.printStackTrace(System.out);
        throw e;
    } finally {
        JndiServiceFactory.getSingleton().closeConnection(conn);
    }
	return(coll);
}

public void deleteTheProperties(com.ibm.frameworks.industrial.config.ConfigurationProperties aProperty) throws com.ibm.exception.CommandException {
    Connection conn = this.getDbConnection();
    PropertyDeleteCommand deleteCommand = new PropertyDeleteCommand();
    try {
        // Property, then connection, then execute: the command has both set before it runs.
        deleteCommand.setProperty(aProperty);
        deleteCommand.setConnection(conn);
        deleteCommand.execute();
    } catch (CommandException e) {
        System.out.println("deleteTheProperties exception: " + e.toString());
        e.printStackTrace(System.out);
        throw e;
    } finally {
        JndiServiceFactory.getSingleton().closeConnection(conn);
    }
}

public void updateTheProperty(com.ibm.frameworks.industrial.config.ConfigurationProperties aProperty) throws com.ibm.exception.CommandException {
    Connection conn = this.getDbConnection();
    PropertyUpdateCommand updateCommand = new PropertyUpdateCommand();
    try {
        updateCommand.setProperty(aProperty);
        updateCommand.setConnection(conn);
        updateCommand.execute();
		// Reached only when execute returned normally, so MessageHelper learns the new category,
		// key name and value only after the database update succeeded.
		MessageHelper.getDefault().updatePropertyValue(
			aProperty.getCategory(),aProperty.getKeyname(),aProperty.getValue());
    } catch (CommandException e) {
        System.out.println("updateTheProperty exception: " + e.toString());
        e.printStackTrace(System.out);
        throw e;
    } finally {
        JndiServiceFactory.getSingleton().closeConnection(conn);
    }
}

public void createTheProperty(com.ibm.frameworks.industrial.config.ConfigurationProperties aProperty) throws com.ibm.exception.CommandException {
    Connection conn = this.getDbConnection();
    PropertyCreateCommand createCommand = new PropertyCreateCommand();
    try {
        createCommand.setProperty(aProperty);
        createCommand.setConnection(conn);
        createCommand.execute();
		// Same ordering as update: the MessageHelper value changes only after the create command
		// ran without throwing.
		MessageHelper.getDefault().updatePropertyValue(
			aProperty.getCategory(),aProperty.getKeyname(),aProperty.getValue());
    } catch (CommandException e) {
        System.out.println("createTheProperty exception: " + e.toString());
        e.printStackTrace(System.out);
        throw e;
    } finally {
        // The connection is closed here whether or not the command or the MessageHelper call
        // threw.
        JndiServiceFactory.getSingleton().closeConnection(conn);
    }
}
}
