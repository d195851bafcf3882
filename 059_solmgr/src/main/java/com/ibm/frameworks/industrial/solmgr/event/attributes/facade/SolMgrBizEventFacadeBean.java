/*
 * Exposes create, update and delete of business event attribute definitions, plus two list queries
 * over them, as session bean methods, each run through a command object on its own JDBC
 * connection. Each public method gets a connection from the "jdbc/PPB" data source through
 * getDbConnection, gives the command that connection and, for writes, the definition, executes it,
 * and closes the connection in a finally block. Command failures are printed to standard output
 * and rethrown unchanged. A failed data source lookup in getDbConnection is logged through the
 * SMLogHelper-backed logError and rethrown as a coded CommandExtendException.
 */
package com.ibm.frameworks.industrial.solmgr.event.attributes.facade;

import com.ibm.exception.CommandException;
import com.ibm.exception.CommandExtendException;
import com.ibm.exception.ServiceNotFoundException;
import com.ibm.frameworks.industrial.dao.DBListQueryCommand;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.frameworks.industrial.servicefactory.JndiServiceFactory;
import com.ibm.frameworks.industrial.solmgr.SMLogger;
import com.ibm.frameworks.industrial.solmgr.bizevent.config.SolMgrBizEventDefinition;
import com.ibm.frameworks.industrial.solmgr.event.attributes.command.EventAttributeCreateCommand;
import com.ibm.frameworks.industrial.solmgr.event.attributes.command.EventAttributeDeleteCommand;
import com.ibm.frameworks.industrial.solmgr.event.attributes.command.EventAttributeListCommand;
import com.ibm.frameworks.industrial.solmgr.event.attributes.command.EventAttributeUpdateCommand;
import com.ibm.frameworks.industrial.solmgr.histlog.loghelper.SMLogHelper;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

public class SolMgrBizEventFacadeBean
    implements SessionBean
{

	static final long serialVersionUID = 3206093459760846163L;
	private SessionContext mySessionCtx;
    private SMLogger solmgrHome = null;
    private SMLogHelper solmgrHelper = new SMLogHelper();
    private Class thisClass = SolMgrBizEventFacadeBean.class;
    /**
     * JNDI name that getDbConnection resolves; every public method here reaches the database only
     * through this one data source.
     */
    final static String dbJNDIName = "jdbc/PPB";

    public SessionContext getSessionContext() {

	return mySessionCtx;
    }

    public void setSessionContext(SessionContext ctx) {

	mySessionCtx = ctx;
    }

    public void ejbCreate() throws CreateException {

    }

    public void ejbActivate() { }

    public void ejbPassivate() { }

    public void ejbRemove() { }

    /**
     * Debug logging wrapper. An Exception raised by the logging helper is printed with its stack
     * trace instead of propagating, so a logging failure does not abort the facade call that asked
     * for it.
     */
    private void log(String aMethodName, String aDescription, String userID, java.util.Map variables) {

      try {
	  solmgrHelper.logDebug(thisClass, userID, aMethodName, aDescription, null, variables);
      }
      catch(Exception e1) {
	  System.out.println("Failed to log: " + aDescription + " Method:" + aMethodName);
	  e1.printStackTrace();
      }

    }
  
    /**
     * Same as the four-argument form with the user id fixed to "n/a", for calls made without a
     * user context.
     */
    private void log(String aMethodName, String aDescription, java.util.Map variables) {

      log(aMethodName, aDescription, "n/a", variables);
    }

    /**
     * Error-level counterpart of log; the fallback print calls aThrowable.toString(), so callers
     * pass a non-null throwable.
     */
    private void logError(String aMethodName, String aDescription, Throwable aThrowable, String userID, java.util.Map variables) {

      try {
	  solmgrHelper.logError(thisClass, userID, aMethodName, aDescription, aThrowable, variables);
      }
      catch(Exception e1) {
	  System.out.println("Failed to log: " + aDescription + " Method:" + aMethodName + " Threw:" + aThrowable.toString());
	  e1.printStackTrace();
      }

    }

    private void logError(String aMethodName, String aDescription, Throwable aThrowable, java.util.Map variables) {

      logError(aMethodName, aDescription, aThrowable, "n/a", variables);

    }

    /* ****************************************************************** */

    public void createABusinessEvtAttribute(SolMgrBizEventDefinition bizAttribDef) throws CommandException {

	// The connection is obtained before the try, so if getDbConnection throws, the finally block
	// is not entered and there is nothing to close.
	Connection conn = getDbConnection();

        EventAttributeCreateCommand createCommand = new EventAttributeCreateCommand();
	try {
	    // Both the definition and the connection are set before execute, which then runs the
	    // command against this caller-owned connection.
	    createCommand.setProperty(bizAttribDef);
	    createCommand.setConnection(conn);
	    createCommand.execute();
	    // fallthrough on success
	} catch (CommandException e) {
	    System.out.println("createABusinessEvtAttribute exception: " + e.getMessage());
	    e.printStackTrace(System.out);
	    // Rethrown as the same CommandException object, so the caller sees the original exception
	    // after the local printout.
	    throw e;
	} finally {
	    // Runs on success and failure alike, so each call opens and releases exactly one
	    // connection.
	    JndiServiceFactory.getSingleton().closeConnection(conn);
	}

    }

    public void deleteABusinessEvtAttribute(SolMgrBizEventDefinition bizAttribDef) throws CommandException {

	Connection conn = getDbConnection();
        EventAttributeDeleteCommand deleteCommand = new EventAttributeDeleteCommand();
	try {
	    deleteCommand.setProperty(bizAttribDef);
	    deleteCommand.setConnection(conn);
	    deleteCommand.execute();
	    // The return message is read only after execute completes, so a failed delete prints no
	    // status line.
	    System.out.println("DELETE STATUS: " + deleteCommand.getReturnMsg());
	    // fallthrough on success
	} catch (CommandException e) {
	    System.out.println("deleteABusinessEvtAttribute exception: " + e.toString());
	    e.printStackTrace(System.out);
	    throw e;
	} finally {
	    JndiServiceFactory.getSingleton().closeConnection(conn);
	}

    }

    public void updateABusinessEvtAttribute(SolMgrBizEventDefinition bizAttribDef) throws CommandException {

	Connection conn = getDbConnection();
        EventAttributeUpdateCommand updateCommand = new EventAttributeUpdateCommand();
	try {
	    updateCommand.setProperty(bizAttribDef);
	    updateCommand.setConnection(conn);
	    // Same flow as create and delete: set the definition, set the connection, execute, always
	    // close.
	    updateCommand.execute();
	    // fallthrough on success
	} catch (CommandException e) {
	    System.out.println("updateABusinessEvtAttribute exception: " + e.toString());
	    e.printStackTrace(System.out);
	    throw e;
	} finally {
	    JndiServiceFactory.getSingleton().closeConnection(conn);
	}

    }

    /* ****************************************************************** */

    // The private get DB Connection method looks up the Java DataSource
    // and creates a DB Connection.
    private Connection getDbConnection()
        throws CommandException {

    Connection conn = null;
    String methodName = "getDbConnection()";
    try {
        // Look up our data source
        String dataSourceName = dbJNDIName;
        // Delegates to the shared JndiServiceFactory singleton; the two catch blocks below map its
        // two checked failures to separate message codes.
        conn = JndiServiceFactory.getSingleton().getTargetDatasource(dataSourceName);
        return conn;
    } catch(ServiceNotFoundException sne) {
        // The formatted CDIIC106 text, the original message and the code are packed into one
        // CommandExtendException, so callers receive a coded CommandException subtype rather than
        // the lookup exception.
        String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC106",
            new String[]{"java:comp/env/jdbcDataSource"});
        // No variables map is supplied, and the user id falls back to "n/a" in the four-argument
        // logError.
        logError(methodName, str, sne, null);
	sne.printStackTrace(System.out);
        throw new CommandExtendException(sne.getMessage(), "CDIIC106", str, sne);
    } catch(SQLException sqle) {
        // CDIIC107 takes no message arguments; the SQLException stays attached as the cause.
        String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC107", null);
        logError(methodName, str, sqle, null);
	sqle.printStackTrace(System.out);
        throw new CommandExtendException(sqle.getMessage(), "CDIIC107", str, sqle);
    }
    }

    /**
     * Runs any list query command on the given connection and returns its rows as a Collection.
     * The caller keeps ownership of the connection and must close it, as both finders do in their
     * finally blocks.
     */
    private Collection getListResults(DBListQueryCommand command, Connection conn) throws CommandException {

	command.setConnection(conn);
	command.execute();
	return command.getResultAsCollection();

    }

    /* ****************************************************************** */

    public Collection<SolMgrBizEventDefinition> findAllAttributes() throws CommandException {

	EventAttributeListCommand listCommand = new EventAttributeListCommand();
	Connection conn = getDbConnection();

        ArrayList<SolMgrBizEventDefinition> coll = null;
	try {
	    // Called before getListResults, which is where execute actually runs, so this call only
	    // prepares the command.
	    listCommand.findAllAttributes();
	    // The cast expects getResultAsCollection to return an ArrayList; any other Collection type
	    // raises ClassCastException, which skips the CommandException printout but still closes
	    // the connection in finally.
	    coll = (ArrayList)getListResults(listCommand, conn);
	    // fallthrough on success
	} catch (CommandException e) {
	    System.out.println("findAllAttributes exception: " + e.toString());
	    e.printStackTrace(System.out);
	    throw e;
	} finally {
	    JndiServiceFactory.getSingleton().closeConnection(conn);
	}

	// Reached only when the query succeeded; on a CommandException the method exits by rethrowing
	// and returns nothing.
	return coll;

    }

    public Collection<SolMgrBizEventDefinition> findAllAttributesByEvtGrp(SolMgrBizEventDefinition bizAttribDef) throws CommandException {

	EventAttributeListCommand listCommand = new EventAttributeListCommand();
	Connection conn = getDbConnection();

        ArrayList<SolMgrBizEventDefinition> coll = null;
	try {
	    // Same flow as findAllAttributes, but the command is prepared from the definition passed
	    // in, which selects the event group.
	    listCommand.findByEvtGroup(bizAttribDef);
	    coll = (ArrayList)getListResults(listCommand, conn);
	    // fallthrough on success
	} catch (CommandException e) {
	    System.out.println("findAllAttributesByEvtGrp exception: " + e.toString());
	    e.printStackTrace(System.out);
	    throw e;
	} finally {
	    JndiServiceFactory.getSingleton().closeConnection(conn);
	}

	return coll;

    }

}
