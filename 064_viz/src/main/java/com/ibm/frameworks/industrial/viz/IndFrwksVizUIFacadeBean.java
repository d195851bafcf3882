/*
 * Session bean that reads configuration properties from the database and returns them either as
 * ConfigurationProperties objects or as an array of three-column rows. findPropertyData calls
 * findAllProperties. That method borrows a connection for the jdbc/PPB datasource, runs a
 * PropertyListCommand on it and closes the connection in a finally block. Failures become a
 * CommandExtendException carrying a message code and formatted text. Connection failures are also
 * sent to a LoggerFacade bean whose local home is looked up once and cached in loggerHome.
 */
package com.ibm.frameworks.industrial.viz;

import com.ibm.exception.CommandException;
import com.ibm.exception.CommandExtendException;
import com.ibm.exception.ServiceNotFoundException;
import com.ibm.frameworks.industrial.config.ConfigurationProperties;
import com.ibm.frameworks.industrial.dao.DBListQueryCommand;
import com.ibm.frameworks.industrial.dao.properties.PropertyListCommand;
import com.ibm.frameworks.industrial.message.helper.ServerSideMessageHelper;
import com.ibm.frameworks.industrial.servicefactory.JndiServiceFactory;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import javax.ejb.SessionContext;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class IndFrwksVizUIFacadeBean implements javax.ejb.SessionBean{
	static final long	 serialVersionUID = 3206093459760846163L;
	private SessionContext   mySessionCtx;
	/**
	 * Passed as the class argument on every error sent to the logger.
	 */
	private Class            thisClass = IndFrwksVizUIFacadeBean.class;
	/**
	 * Null until the first successful lookup; a failed lookup leaves it null, so the next call
	 * tries again.
	 */
	private LoggerFacadeLocalHome  loggerHome = null;

	/** 
	 * 
	 * @return SessionContext
	 */
	public SessionContext getSessionContext() {return mySessionCtx;}
	/** 
	 * Stash away the context.
	 * @param mySessionCtx
	 */
	public void setSessionContext(SessionContext mySessionCtx){ this.mySessionCtx= mySessionCtx;}

	/**
	 * ejbCreate
	 */
	public void ejbCreate() throws javax.ejb.CreateException{}

	/** 
	 * ejbActivate
	 */
	public void ejbActivate()   {}

	/** 
	 * ejbPassivate
	 */
	public void ejbPassivate()  {}

	/**
	 * ejbRemove
	 */
	public void ejbRemove()     {}

	/**
	 * Look up the LoggerFacade local home and cache it. 
	 */
	private LoggerFacadeLocalHome getLoggerFacadeHome() throws CommandException {

		InitialContext iniCtx       = null;

  	// A cached home is returned without a JNDI call.
  	if (loggerHome != null)
  	  return loggerHome;

    try {
  	  iniCtx = new InitialContext();
      loggerHome = (LoggerFacadeLocalHome)iniCtx.lookup("java:comp/env/ejb/LoggerFacade");
    }
    catch (NamingException e) {
      System.out.println("Naming exception getting LoggerFacadeHome." + e.toString());
      String EXCEPTION_MESSAGE = ServerSideMessageHelper.getFormattedMessage(
            ServerSideMessageHelper.serverSideFacade, "103", new String [] {"java:comp/env/ejb/LoggerFacade"});
      // A failed lookup maps to code 103, and the NamingException is kept as the cause.
      throw new CommandExtendException (e.getMessage(), "103", EXCEPTION_MESSAGE, e);
 
    }
    return loggerHome;

  }
	/* Build a LoggerFacade Message and attempt to log.  */
	private void logError(String methodName, String description, Throwable throwable, Map<String, Serializable> variables) {
		
		try {
			// A logger bean is created from the home on every call. Any Exception from the lookup,
			// from create or from the log call is caught, so a logging failure is printed to
			// standard output instead of reaching the caller.
			getLoggerFacadeHome().create().logError(this.thisClass, "n/a", methodName, description, throwable, variables);
		} catch (Exception e) {
			System.out.println("Failed to log: "+description+" Method:"+methodName+" Threw:"+throwable.toString());
		}     
	}

	/**
	 *  Get Datasource to connect to the database.
	 */
private static final String dbJNDIName = "jdbc/PPB";

	/**
	 * Gets a connection for the datasource named by dbJNDIName through JndiServiceFactory. A
	 * ServiceNotFoundException maps to code 106 and an SQLException to code 107; each is logged,
	 * printed and rethrown as a CommandExtendException with the original as its cause.
	 */
	private Connection getDbConnection() throws CommandException {


		String       methodName     = "getDbConnection()";

		String       target = IndFrwksVizUIFacadeBean.dbJNDIName;
		try{
			return JndiServiceFactory.getSingleton().getTargetDatasource(target);

		} catch(ServiceNotFoundException dne){
		    String EXCEPTION_MESSAGE = ServerSideMessageHelper.getFormattedMessage(
		            ServerSideMessageHelper.serverSideFacade, "106", new String [] {"java:comp/env/jdbcDataSource"});

			// variables is passed as null, so the log entry carries no extra values.
			logError(methodName, EXCEPTION_MESSAGE, dne, null);
			dne.printStackTrace(System.out);
			throw new CommandExtendException (dne.getMessage(), "106", EXCEPTION_MESSAGE, dne);

		} catch (SQLException sqe){
		    String EXCEPTION_MESSAGE = ServerSideMessageHelper.getFormattedMessage(
		            ServerSideMessageHelper.serverSideFacade, "107", null);

			logError(methodName, EXCEPTION_MESSAGE, sqe, null);
			sqe.printStackTrace(System.out);
			throw new CommandExtendException (sqe.getMessage(), "107", EXCEPTION_MESSAGE, sqe);

    }
	}
   /**
    * Returns a row per Property object, each row has 3 columns, category, name, value.
    * If an exception occurs, a CommandExtendException is thrown.
    */

public Object[][] findPropertyData()
throws CommandExtendException
{
	Object[][] results = new Object[0][0];
	Collection props;
	// Any exception from the lookup or the conversion, including a CommandException from
	// findAllProperties, is wrapped in the catch below.
	try {
		props = this.findAllProperties();
		// One row of three cells per property: two properties give a 2x3 array, and zero
		// properties give a 0x3 array.
		results = new Object[props.size()][3];
		Iterator it = props.iterator();
		ConfigurationProperties prop;
		int i = 0;

		while (it.hasNext()) {
			// An element that is not a ConfigurationProperties throws ClassCastException, which
			// the catch wraps like any other failure.
			prop = (ConfigurationProperties)it.next();
			results[i][0] = prop.getCategory();
			results[i][1] = prop.getKeyname();
			// i advances only on the last cell, once per row, so each property fills exactly one
			// row.
			results[i++][2] = prop.getValue();
		}
		
	} catch (Exception e) {
	    String EXCEPTION_MESSAGE = ServerSideMessageHelper.getFormattedMessage(
	            ServerSideMessageHelper.serverSideFacade, "102", 
	            new String [] {"findPropertyData(DeploymentFacadeLocal dlf)"});

		System.out.println(EXCEPTION_MESSAGE + e.getLocalizedMessage());
		// The thrown exception carries code 2270, while its text is formatted from message 102.
		throw new CommandExtendException (e.getLocalizedMessage(), "2270", EXCEPTION_MESSAGE, e);
	}
	return results;
}

/**
 * Issue a query command from the provided Connection and return a Collection object
 * containing rows matching the query
 * @param command DBListQueryCommand
 * @param connection Connection
 * @return Collection
 * @throws CommandException
 */
	private Collection getListResults(DBListQueryCommand command,Connection connection) 
		throws CommandException {
		// The connection is set before execute runs the query; the caller owns the connection and
		// must close it.
		command.setConnection(connection);
		command.execute();
		return command.getResultAsCollection();
	}
	/**
 * Finds all Property Objeects in the database
	 * @throws CommandException
	 * Create a PropertyListCommand and pass it to the Container that does the query and returns
	 * a Collection of ConfigurationProperties objects.
	 */
	public Collection <ConfigurationProperties> findAllProperties() throws CommandException {
		Connection   connection   = null;
		PropertyListCommand command = new PropertyListCommand();

		// Fetched outside the try, so if it fails the finally is never reached and there is no
		// connection to close.
		connection = this.getDbConnection();	

		try {

      
			// Called on the command before getListResults executes it.
			command.findAllProperties();
			// The result is cast to ArrayList. Any other Collection type throws
			// ClassCastException, which the catch below does not handle, though the finally still
			// closes the connection.
			return (ArrayList)this.getListResults(command,connection);
		}
		catch (CommandException e) {
			System.out.println("findAllProperties exception: " + e.toString());
			e.printStackTrace(System.out);
		
			throw e;
		}
		finally {

				// Runs both on success and on every exception raised inside the try.
				JndiServiceFactory.getSingleton().closeConnection(connection);
		}
	}

}
