/*
 * Records, acknowledges, lists and deletes model-change log rows as an EJB session bean. Each
 * database operation borrows a connection from the "jdbc/PPB" data source through
 * JndiServiceFactory, runs one ModelLog command on it, and closes the connection in a finally
 * block. The logger, JMS and PNID facade homes are looked up on first use and cached in instance
 * fields. The create methods log a failure and rethrow it; the delete, update and list methods log
 * it and return normally, and the list methods then return null. A failure inside logging itself
 * is only printed to System.out and never reaches the caller.
 */
package com.ibm.frameworks.industrial.dao.modellog;

import com.ibm.exception.CommandException;
import com.ibm.exception.CommandExtendException;
import com.ibm.exception.ServiceNotFoundException;
import com.ibm.frameworks.industrial.dao.DBListQueryCommand;
import com.ibm.frameworks.industrial.dao.eventlog.ModelChangeLogElement;
import com.ibm.frameworks.industrial.jms.JmsService;
import com.ibm.frameworks.industrial.jms.JmsServiceHome;
import com.ibm.frameworks.industrial.jmsservice.vo.JmsResult;
import com.ibm.frameworks.industrial.jmsservice.vo.JmsServiceIOVO;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.frameworks.industrial.pnid.IIFPnidFacadeLocal;
import com.ibm.frameworks.industrial.pnid.IIFPnidFacadeLocalHome;
import com.ibm.frameworks.industrial.pnid.LoggerFacadeLocal;
import com.ibm.frameworks.industrial.pnid.LoggerFacadeLocalHome;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.servicefactory.JndiServiceFactory;
import com.ibm.frameworks.industrial.solmgr.SMLogger;
import com.ibm.util.persistence.dto.TextBinaryDataDto;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.jms.ObjectMessage;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

public class ModelChangeEventLogBean implements SessionBean 
{ 
	static final long serialVersionUID = 3206093459760846163L;
	
	/**
	 * Data source name given to JndiServiceFactory by getDbConnection; every database operation in
	 * this bean uses it.
	 */
	static final String dbJNDIName = "jdbc/PPB";
	private SessionContext mySessionCtx;
	/**
	 * Passed to the logger facade and to SMLogger.isDebugEnabled so that log entries and the debug
	 * check refer to this bean.
	 */
	private Class thisClass = ModelChangeEventLogBean.class;
	/**
	 * Each cached home stays null until its getter's first successful lookup and is reused
	 * afterwards. A failed lookup leaves it null, so the next call tries the lookup again.
	 */
	private LoggerFacadeLocalHome loggerHome = null;
    private JmsServiceHome serviceHome = null;
    private IIFPnidFacadeLocalHome pnidHome = null;

	public ModelChangeEventLogBean() {}
	public SessionContext getSessionContext() {
		return mySessionCtx;
	}

	/**
	 * Stores the container's context; nothing else in this class reads it apart from
	 * getSessionContext.
	 */
	public void setSessionContext(SessionContext ctx) {
		mySessionCtx = ctx;
	}
	/**
	 * The lifecycle callbacks do no work; the homes are obtained lazily by the getters, not at
	 * creation.
	 */
	public void ejbCreate() throws CreateException{}
	public void ejbActivate() {} 
	public void ejbPassivate() {}
	public void ejbRemove() {}
	 	
	/**
	 * Looks up the local PNID facade home in the component environment and casts it directly. Only
	 * a NamingException is caught: it is printed, turned into message CDIIC103 naming the JNDI
	 * entry, and rethrown as a CommandExtendException that keeps the cause.
	 */
	private IIFPnidFacadeLocalHome getPnidFacadeHome() throws CommandException 
	{
		
		InitialContext initContext = null;
		if(pnidHome == null)
		{
			try 
			{  
				initContext = new InitialContext();
			    	pnidHome = (IIFPnidFacadeLocalHome) initContext.lookup("java:comp/env/ejb/IIFPnidFacade");
			} 
			catch (NamingException ne) 
			{
				System.out.println("Naming exception getting IIFPnidFacadeLocalHome."+ne.toString());
				String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC103",new String[]{"java:comp/env/ejb/IIFPnidFacade"});
				throw new CommandExtendException (ne.getMessage (), "CDIIC103", message, ne); 
			}
		}
		return pnidHome;
	}

	/**
	 * Works like getPnidFacadeHome for the JMS service home, but catches any Exception. A failed
	 * narrow therefore reports the same CDIIC103 error as a failed lookup.
	 */
	private JmsServiceHome getJmsServiceHome() throws CommandException 
	{
		
			InitialContext initContext = null;
			if(serviceHome == null)
			{
				try 
				{  
					initContext = new InitialContext();
					Object obj = initContext.lookup("java:comp/env/ejb/JmsService");
		
		            		// The home is a remote interface, so the looked-up object goes through
		            		// PortableRemoteObject.narrow; a plain cast of an RMI-IIOP stub can
		            		// throw ClassCastException.
		            		serviceHome = (JmsServiceHome) PortableRemoteObject.narrow(obj, JmsServiceHome.class);

				} 
				catch (Exception ne) 
				{
					System.out.println("Naming exception getting JmsServiceHome."+ne.toString());
					String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC103",new String[]{"java:comp/env/ejb/JmsService"});
					throw new CommandExtendException (ne.getMessage (), "CDIIC103", message, ne); 
				}
			}
			return serviceHome;
	}

	/**
	 * Sends data as a point-to-point object datagram through a newly created JmsService bean,
	 * along with the factory and queue names the caller supplies. Any exception, including the
	 * CommandExtendException from the home lookup, is rewrapped as a plain CommandException that
	 * carries only the localized message.
	 */
	public String sendJMSResults(Serializable data,
								String requestQueueJndiName,
								String replyQueueJndiName,
								String correlid,
								String qcfName)throws CommandException {
		 		ArrayList<JmsServiceIOVO> list = new ArrayList<JmsServiceIOVO>();
		 		JmsResult result=null;
			 
		 		try {
		 			
		 				JmsServiceHome jmsHome = getJmsServiceHome();

		            	JmsService jmsService = jmsHome.create();
		            	//add the priority value
		            	JmsServiceIOVO vo = new JmsServiceIOVO();
		            	  // The property list always starts with a priority entry with the value
		            	  // "4". A correlation id entry is added after it only when correlid is
		            	  // non-null.
		            	  vo.setName("jmspriority");
				            	  vo.setValue("4");
		            	  list.add(vo);
		            	//If a correlation id then add it to the parms
		            	  if(correlid!=null){
			            	  vo = new JmsServiceIOVO();
				            	  vo.setName("jmscorrelationid");
					            	  vo.setValue(correlid);
			            	  list.add(vo);
		            	  }
		            	  result = jmsService.p2pObjectDatagram(qcfName,requestQueueJndiName,replyQueueJndiName, data,list);
		            	 
		            	
		            
		 		} catch (Exception ex) {
		 			throw new CommandException(ex.getLocalizedMessage());
		 		}
		 		// When p2pObjectDatagram returns null, the caller gets the four-letter string
		 		// "null" instead of a null reference.
		 		return result==null ? "null" : result.toString();
				
	}

	private LoggerFacadeLocalHome getLoggerFacadeHome() throws CommandException 
	{
		InitialContext initContext = null;
		if(loggerHome == null)
		{
			try 
			{  
				initContext = new InitialContext();
		
			    	loggerHome = (LoggerFacadeLocalHome) initContext.lookup("java:comp/env/ejb/LoggerFacade");
			} 
			catch (NamingException ne) 
			{
				System.out.println("Naming exception getting LoggerFacadeHome."+ne.toString());
				String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC103",new String[]{"java:comp/env/ejb/LoggerFacade"});
				throw new CommandExtendException (ne.getMessage (), "CDIIC103", message, ne); 
			}
		}
		return loggerHome;
	}

	/**
	 * Creates a logger facade for each call and logs at debug level, passing "n/a" as the second
	 * argument. Any failure, whether from the home lookup, create or logDebug, is only printed, so
	 * debug logging cannot make a business method fail.
	 */
	private void log(String aMethodName,String aDescription, Map<String,Serializable> variables) 
	{
		try
		{
			LoggerFacadeLocalHome home = getLoggerFacadeHome();
			LoggerFacadeLocal lf = home.create();
			lf.logDebug(thisClass,"n/a",aMethodName,aDescription, null, variables);
		}
		catch(Exception ex)
		{
			System.out.println("Failed to log: "+aDescription+" Method:"+aMethodName);
		}
	}

	/**
	 * The error-level counterpart of log. The printed fallback calls aThrowable.toString(), and
	 * every caller in this class passes the exception it just caught.
	 */
	private void logError(String aMethodName,String aDescription,Throwable aThrowable, Map<String,Serializable> variables) 
	{
		try
		{
			LoggerFacadeLocalHome home = getLoggerFacadeHome();
			LoggerFacadeLocal lf = home.create();
			lf.logError(thisClass,"n/a",aMethodName,aDescription,aThrowable,variables);
		}
		catch(Exception ex)
		{
			System.out.println("Failed to log: "+aDescription+" Method:"+aMethodName+" Threw:"+aThrowable.toString());
		}
	}
	
	/**
	 * Gets a connection for dbJNDIName from the factory singleton. ServiceNotFoundException
	 * becomes CDIIC106 and SQLException becomes CDIIC107; each is logged, printed and rethrown
	 * with its cause. The caller owns the returned connection and must hand it back through
	 * closeConnection, as every public method here does in its finally block.
	 */
	private Connection getDbConnection() throws CommandException
	{
		Connection conn = null;
		String methodName = "getDbConnection()";
		
		try
		{			
			String dataSourceName = dbJNDIName;
			conn = JndiServiceFactory.getSingleton().getTargetDatasource(dataSourceName);
		}
		catch(ServiceNotFoundException sne) 
		{
			String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC106",new String[]{"java:comp/env/jdbcDataSource"});
			logError(methodName,message,sne,null);
			sne.printStackTrace(System.out);
			throw new CommandExtendException (sne.getMessage (), "CDIIC106",message, sne);
		}
		catch (SQLException sqle) 
		{
			String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC107",null);
			logError(methodName,message,sqle,null);
			sqle.printStackTrace(System.out);
			throw new CommandExtendException (sqle.getMessage (), "CDIIC107", message, sqle);
		}
		return conn;
	}

	/**
	 * The connection must be bound before execute runs. The collection is returned as the command
	 * produced it, and the list methods cast it to ArrayList; any other collection type would
	 * throw ClassCastException, which their catch blocks log before they return null.
	 */
	private Collection getListResults(DBListQueryCommand command,Connection conn)throws CommandException
	{
		command.setConnection(conn);
    		command.execute();
    		return command.getResultAsCollection();
	}

/**
 * Inserts one model-change row. It works in three guarded steps: a debug entry log, a log of the
 * event's fields in its own try, and the insert, whose failure is logged and rethrown. Because
 * logging sits in its own try, a problem building the log map does not stop the insert.
 */
public void createModelChangeEvent(ListNodeElement lne,long eventTime,String userid,String operation,String parentHierarchy)throws Exception
{
	String methodName = "createModelChangeEvent(ListNodeElement lne,long eventTime,String userid,String operation,String parentHierarchy)";
	Connection conn = null;
	if(SMLogger.isDebugEnabled(thisClass))
	{
		String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC100",null);
		log(methodName,message,null);
	}
	try
	{
		HashMap<String,Serializable>variables = new HashMap<String,Serializable>();
		variables.put("Type:","ModelChange");
		variables.put("ListNodeElement:",lne==null ? "NULL":lne.toString());
		variables.put("eventTime:",eventTime);
		variables.put("userid:",userid);
		variables.put("operation:",operation);
		variables.put("parentHierarchy:",parentHierarchy);
		// Message CDIIC2450 is chosen when operation equals "delete" in any letter case, and
		// CDIIC2451 otherwise. A null operation throws a NullPointerException here; the catch
		// below only prints it, and the insert still runs with a null operation.
		String message = operation.equalsIgnoreCase("delete") ? MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC2450",null):MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC2451",null);
		log(methodName,message,variables);
	}
	catch(Exception ex)
	{
		System.out.println("ModelChangeEventLogBean==>createModelChangeEvent logging exception: "+ex.toString());
	}
	try
	{
		ModelChangeLogElement dto = new ModelChangeLogElement();
		dto.setListNode(lne);
		// XML data is stored only when a node was given; otherwise the field is set to null.
		dto.setListNodeElementData(lne==null ? null:dto.getListNode().toXMLString());
		// The acknowledge time starts at -1. updateModelChangeEvent later replaces it with the
		// current time in milliseconds.
		dto.setAcknowledgeTime(-1);
		dto.setEventTime(eventTime);
		dto.setUserid(userid);
		dto.setOperation(operation);
		String rsmId;
		// With a node, the rsm id comes from the node's info id. Without one, it is the text after
		// the last ';' in parentHierarchy: "a;b;c" gives "c", and "c" with no ';' gives "c". If
		// both lne and parentHierarchy are null, this throws, and the catch below logs and
		// rethrows.
		if(lne!=null)
		{
			rsmId = dto.getListNode().getInfo().getId().getId();
		}
		else
		{
			int cnt = parentHierarchy.lastIndexOf(";");
			rsmId = cnt>-1 ? parentHierarchy.substring(cnt+1):parentHierarchy;
		}
		dto.setRsmID(rsmId);
		dto.setParentHierarchy(parentHierarchy);
		conn = getDbConnection();
		// The constructor flag is true exactly when there is no node, which is also the case where
		// the rsm id was taken from the hierarchy.
		ModelLogCreateCommand createCommand = new ModelLogCreateCommand(lne==null);
	    	createCommand.setModelChangeLogElement(dto);
	    	createCommand.setConnection(conn);
	    	createCommand.execute();
	}
	catch(Exception ex)
	{
		System.out.println("createTextDocument exception"+ex.getLocalizedMessage());
		System.out.println(ex.toString());
	    	ex.printStackTrace(System.out);
	    	HashMap<String,Serializable>variables = new HashMap<String,Serializable>();	
		variables.put("RequestType:","create");
		variables.put("ListNodeElement:",lne==null ? "NULL":lne.toString());
		variables.put("eventTime:",eventTime);
		variables.put("userid:",userid);
		variables.put("operation:",operation);
		variables.put("parentHierarchy:",parentHierarchy);
		String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC102", null);
		logError(methodName,message,ex,variables);
		// The original exception reaches the caller. The finally block still closes the
		// connection, but the closing debug log below is skipped.
		throw ex;
	}
	finally
	{
		// conn is still null when getDbConnection itself threw, so in that case there is nothing
		// to close.
		if(conn!=null)JndiServiceFactory.getSingleton().closeConnection(conn); 
	}
	if(SMLogger.isDebugEnabled(thisClass))
	{
		String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC101",null);
		log(methodName,message,null);
	}
}
/**
 * Entry point for a JMS message. The message body must be a ListNodeElement; the JMS timestamp
 * becomes the event time, and the userid, operation and parentHierarchy string properties supply
 * the rest. A body of another type throws ClassCastException, which is logged with the message
 * properties and rethrown. A database failure is logged twice, once by the inner create and once
 * here.
 */
public void createModelChangeEvent(ObjectMessage omsg)throws Exception
{
	String methodName = "createModelChangeEvent(ObjectMessage omsg)";
	if(SMLogger.isDebugEnabled(thisClass))
	{
		HashMap<String,Serializable>variables = new HashMap<String,Serializable>();
		variables.put("RequestType:","create");
		// Copies every message property into the debug map, adding ':' to each name to match the
		// other keys.
		Enumeration propertyNames = omsg.getPropertyNames();
		while(propertyNames.hasMoreElements())
		{
			String propertyName = propertyNames.nextElement().toString();
			variables.put(propertyName+":",omsg.getStringProperty(propertyName));
		}
		String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC100",null);
		log(methodName,message,variables);
	}
	try
	{
		createModelChangeEvent((ListNodeElement)omsg.getObject(),omsg.getJMSTimestamp(),omsg.getStringProperty("userid"),omsg.getStringProperty("operation"),omsg.getStringProperty("parentHierarchy"));
	}
	catch(Exception ex)
	{
		System.out.println("createModelChangeEvent exception"+ex.getLocalizedMessage());
		System.out.println(ex.toString());
	    	ex.printStackTrace(System.out);
	    	HashMap<String,Serializable>variables = new HashMap<String,Serializable>();	
	    	// Reading the properties has its own try, so a JMS error while collecting them cannot
	    	// replace the exception that is rethrown below.
	    	try
		{
		    	// omsg can be null here when dereferencing that null was the original failure, so
		    	// the properties are read only for a non-null message.
		    	if(omsg!=null)
		    	{
				Enumeration propertyNames = omsg.getPropertyNames();
				while(propertyNames.hasMoreElements())
				{
					String propertyName = propertyNames.nextElement().toString();
					variables.put(propertyName+":",omsg.getStringProperty(propertyName));
				}
		    	}
		}
	    	catch(Exception e)
	    	{
	    		//throw no new exception as this error block is already bad 
	    	}
		String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC102", null);
		logError(methodName,message,ex,variables);
		throw ex;
	}
}
/**
 * Deletes the rows for an rsm id. An eventTime greater than zero limits the delete to that id and
 * that exact event time; zero or a negative value selects the id-only delete, so (id, 0) removes
 * all of that id's events. Failures are logged and swallowed, and the method returns normally
 * despite its throws clause.
 */
public void deleteModelChangeEvent(String rsmid,long eventTime)throws Exception
{
    	
	String methodName = "deleteModelChangeEvent(String rsmid,long eventTime)";
	Connection conn = null;
	if(SMLogger.isDebugEnabled(thisClass))
	{
		HashMap<String,Serializable>variables = new HashMap<String,Serializable>();
		variables.put("RequestType:","deleteModelChangeEvent");
		variables.put("rsmid:",rsmid);
		variables.put("eventTime:",eventTime);
		String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC100",null);
		log(methodName,message,variables);
	}
	try
	{
		conn = getDbConnection();
		ModelLogDeleteCommand deleteCommand = new ModelLogDeleteCommand();
	    	if(eventTime>0)
	    	{
	    		deleteCommand.setDeleteByIDAndEventTime(rsmid,eventTime);
	    	}
	    	else
	    	{
	    		deleteCommand.setDeleteByIDWhereClause(rsmid);
	    	}
	    	deleteCommand.setConnection(conn);
	    	deleteCommand.execute();
	}
	catch(Exception ex)
	{
		System.out.println("deleteModelChangeEvent exception"+ex.getLocalizedMessage());
		System.out.println(ex.toString());
	    	ex.printStackTrace(System.out);
	    	HashMap<String,Serializable>variables = new HashMap<String,Serializable>();	
		variables.put("RequestType:","deleteModelChangeEvent");
		variables.put("rsmid:",rsmid);
		variables.put("eventTime:",eventTime);
		String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC102",null);
		logError(methodName,message,ex,variables);
	}
	finally
	{
		if(conn!=null)JndiServiceFactory.getSingleton().closeConnection(conn); 
	}
	if(SMLogger.isDebugEnabled(thisClass))
	{
		String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC101",null);
		log(methodName,message,null);
	}
	
}
/**
 * Passes the threshold time to the command's event-time delete. As with the other deletes, a
 * failure is only logged, so callers cannot tell from the return whether anything was removed.
 */
public void deleteModelChangeByEventTime(long eventTime)throws Exception
{
	String methodName = "deleteModelChangeByEventTime(long eventTime)";
	Connection conn = null;
	if(SMLogger.isDebugEnabled(thisClass))
	{
		HashMap<String,Serializable>variables = new HashMap<String,Serializable>();
		variables.put("RequestType:","deleteModelChangeByEventTime");
		variables.put("eventTime:",eventTime);
		String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC100",null);
		log(methodName,message,variables);
	}
	try
	{
		conn = getDbConnection();
		ModelLogDeleteCommand deleteCommand = new ModelLogDeleteCommand();
	    	deleteCommand.setDeleteByEventTimeLessThan(eventTime);
	    	deleteCommand.setConnection(conn);
	    	deleteCommand.execute();
	}
	catch(Exception ex)
	{
		System.out.println("deleteModelChangeByEventTime exception"+ex.getLocalizedMessage());
		System.out.println(ex.toString());
	    	ex.printStackTrace(System.out);
	    	HashMap<String,Serializable>variables = new HashMap<String,Serializable>();	
		variables.put("RequestType:","deleteModelChangeByEventTime");
		variables.put("eventTime:",eventTime);
		String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC102",null);
		logError(methodName,message,ex,variables);
	}
	finally
	{
		if(conn!=null)JndiServiceFactory.getSingleton().closeConnection(conn); 
	}
	if(SMLogger.isDebugEnabled(thisClass))
	{
		String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC101",null);
		log(methodName,message,null);
	}
}
/**
 * Same pattern as deleteModelChangeByEventTime, keyed on acknowledge time. Rows created by this
 * bean hold -1 there until updateModelChangeEvent sets a time.
 */
public void deleteModelChangeByAckTime(long ackTime)throws Exception
{
	String methodName = "deleteModelChangeByAckTime(long ackTime)";
	Connection conn = null;
	if(SMLogger.isDebugEnabled(thisClass))
	{
		HashMap<String,Serializable>variables = new HashMap<String,Serializable>();
		variables.put("RequestType:","deleteModelChangeByAckTime");
		variables.put("ackTime:",ackTime);
		String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC100",null);
		log(methodName,message,variables);
	}
	try
	{
		conn = getDbConnection();
		ModelLogDeleteCommand deleteCommand = new ModelLogDeleteCommand();
	    	deleteCommand.setDeleteByAckTimeLessThan(ackTime);
	    	deleteCommand.setConnection(conn);
	    	deleteCommand.execute();
	}
	catch(Exception ex)
	{
		System.out.println("deleteModelChangeByAckTime exception"+ex.getLocalizedMessage());
		System.out.println(ex.toString());
	    	ex.printStackTrace(System.out);
	    	HashMap<String,Serializable>variables = new HashMap<String,Serializable>();	
			variables.put("RequestType:","deleteModelChangeByAckTime");
			variables.put("ackTime:",ackTime);
			String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC102",null);
			logError(methodName,message,ex,variables);
	}
	finally
	{
		if(conn!=null)JndiServiceFactory.getSingleton().closeConnection(conn); 
	}
	if(SMLogger.isDebugEnabled(thisClass))
	{
		String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC101",null);
		log(methodName,message,null);
	}
	
}
/**
 * Deletes through the command's user-id clause; a failure is logged and not rethrown.
 */
public void deleteModelChangeByUser(String userid)throws Exception
{
	String methodName = "deleteModelChangeByUser(String userid)";
	Connection conn = null;
	if(SMLogger.isDebugEnabled(thisClass))
	{
		HashMap<String,Serializable>variables = new HashMap<String,Serializable>();
		variables.put("RequestType:","deleteByUser");
		variables.put("userid:",userid);
		String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC100",null);
		log(methodName,message,variables);
	}
	try
	{
		conn = getDbConnection();
		ModelLogDeleteCommand deleteCommand = new ModelLogDeleteCommand();
	    	deleteCommand.setDeleteByUserIDWhereClause(userid);
	    	deleteCommand.setConnection(conn);
	    	deleteCommand.execute();
	}
	catch(Exception ex)
	{
		System.out.println("deleteModelChangeByUser exception"+ex.getLocalizedMessage());
		System.out.println(ex.toString());
	    	ex.printStackTrace(System.out);
	    	HashMap<String,Serializable>variables = new HashMap<String,Serializable>();	
			variables.put("RequestType:","deleteByUser");
			variables.put("userid:",userid);
			String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC102",null);
			logError(methodName,message,ex,variables);
	}
	finally
	{
		if(conn!=null)JndiServiceFactory.getSingleton().closeConnection(conn); 
	}
	if(SMLogger.isDebugEnabled(thisClass))
	{
		String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC101",null);
		log(methodName,message,null);
	}
	
}
/**
 * Sets the acknowledge time on the caller's own mcle object and writes it through the update
 * command. The time is set only after a connection is obtained, and it remains on the object even
 * if the update then fails. mcle must not be null: the debug block and the error handler both call
 * mcle.toString().
 */
public void updateModelChangeEvent(ModelChangeLogElement mcle)throws Exception
{
	String methodName = "updateModelChangeEvent(String userid)";
	Connection conn = null;
	if(SMLogger.isDebugEnabled(thisClass))
	{
		HashMap<String,Serializable>variables = new HashMap<String,Serializable>();
		variables.put("RequestType:","updateModelChangeEvent");
		variables.put("ModelChangeLogElement:",mcle.toString());
		String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC100", null);
		log(methodName,message,variables);
	}
	try
	{
		conn = getDbConnection();
		ModelLogUpdateCommand updateCommand = new ModelLogUpdateCommand();
		mcle.setAcknowledgeTime(System.currentTimeMillis());
	    	updateCommand.setData(mcle);
	    	updateCommand.setConnection(conn);
	    	updateCommand.execute();
		
	}
	catch(Exception ex)
	{
		System.out.println("updateModelChangeEvent exception"+ex.getLocalizedMessage());
		System.out.println(ex.toString());
	    	ex.printStackTrace(System.out);
	    	HashMap<String,Serializable>variables = new HashMap<String,Serializable>();	
		variables.put("RequestType:","updateModelChangeEvent");
		variables.put("ModelChangeLogElement:",mcle.toString());
		String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC102", null);
		logError(methodName,message,ex,variables);
	}
	finally
	{
		if(conn!=null)JndiServiceFactory.getSingleton().closeConnection(conn); 
	}
	if(SMLogger.isDebugEnabled(thisClass))
	{
		String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC101",null);
		log(methodName,message,null);
	}
	
}
/**
 * Lists the rows for one rsm id; getData is passed through to the command unchanged. On any
 * failure the error is logged and null is returned, so callers must treat a null result separately
 * from an empty one.
 */
public ArrayList<ModelChangeLogElement> listModelChangeEventById(String rsmid,boolean getData)throws Exception
{
	String methodName = "listModelChangeEventById(String rsmid,boolean getData)";
	Connection conn = null;
	ArrayList<ModelChangeLogElement> rslts = null;
	if(SMLogger.isDebugEnabled(thisClass))
	{
		HashMap<String,Serializable>variables = new HashMap<String,Serializable>();
		variables.put("RequestType:","listModelChangeEventById");
		variables.put("rsmid:",rsmid);
		variables.put("getData:",getData);
		String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC100", null);
		log(methodName,message,variables);
	}
	try
	{
		conn = getDbConnection();
		ModelLogListCommand listCommand = new ModelLogListCommand();
	    	listCommand.findByUID(rsmid,getData);
	   	rslts = (ArrayList)getListResults(listCommand,conn);
	}
	catch(Exception ex)
	{
		System.out.println("listModelChangeEventById exception"+ex.getLocalizedMessage());
		System.out.println(ex.toString());
	    	ex.printStackTrace(System.out);
	    	HashMap<String,Serializable>variables = new HashMap<String,Serializable>();
		variables.put("RequestType:","listModelChangeEventById");
		variables.put("rsmid:",rsmid);
		variables.put("getData:",getData);
		String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC102", null);
		logError(methodName,message,ex,variables);
	}
	finally
	{
		if(conn!=null)JndiServiceFactory.getSingleton().closeConnection(conn); 
	}
	if(SMLogger.isDebugEnabled(thisClass))
	{
		String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC101",null);
		log(methodName,message,null);
	}
	return rslts;
	
}
/**
 * Same flow as listModelChangeEventById, with the hierarchy string handed to
 * findByParentHierarchy; null is returned on failure.
 */
public ArrayList<ModelChangeLogElement> listModelChangeEventByHierarchy(String hierarchy,boolean getData)throws Exception
{
	String methodName = "listModelChangeEventByHierarchy(String hierarchy,boolean getData)";
	Connection conn = null;
	ArrayList<ModelChangeLogElement> rslts = null;
	if(SMLogger.isDebugEnabled(thisClass))
	{
		HashMap<String,Serializable>variables = new HashMap<String,Serializable>();
		variables.put("RequestType:","listModelChangeEventByHierarchy");
		variables.put("hierarchy:",hierarchy);
		variables.put("getData:",getData);
		String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC100", null);
		log(methodName,message,variables);
	}
	try
	{
		conn = getDbConnection();
		ModelLogListCommand listCommand = new ModelLogListCommand();
	    	listCommand.findByParentHierarchy(hierarchy,getData);
	   	rslts = (ArrayList)getListResults(listCommand,conn);
	}
	catch(Exception ex)
	{
		System.out.println("listModelChangeEventByHierarchy exception"+ex.getLocalizedMessage());
		System.out.println(ex.toString());
	    	ex.printStackTrace(System.out);
	    	HashMap<String,Serializable>variables = new HashMap<String,Serializable>();
		variables.put("RequestType:","listModelChangeEventByHierarchy");
		variables.put("hierarchy:",hierarchy);
		variables.put("getData:",getData);
		String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC102", null);
		logError(methodName,message,ex,variables);
	}
	finally
	{
		if(conn!=null)JndiServiceFactory.getSingleton().closeConnection(conn); 
	}
	if(SMLogger.isDebugEnabled(thisClass))
	{
		String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC101",null);
		log(methodName,message,null);
	}
	return rslts;
}
/**
 * Lists every row through findAllChanges; null is returned on failure.
 */
public ArrayList<ModelChangeLogElement> listAllModelChangeEvents(boolean getData)throws Exception
{
	String methodName = "listAllModelChangeEvents(boolean getData)";
	Connection conn = null;
	ArrayList<ModelChangeLogElement> rslts = null;
	if(SMLogger.isDebugEnabled(thisClass))
	{
		HashMap<String,Serializable>variables = new HashMap<String,Serializable>();
		variables.put("RequestType:","listAllModelChangeEvents");
		variables.put("getData:",getData);
		String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC100", null);
		log(methodName,message,variables);
	}
	try
	{
		conn = getDbConnection();
		ModelLogListCommand listCommand = new ModelLogListCommand();
	    	listCommand.findAllChanges(getData);
	   	rslts = (ArrayList)getListResults(listCommand,conn);
	}
	catch(Exception ex)
	{
		System.out.println("listAllModelChangeEvents exception"+ex.getLocalizedMessage());
		System.out.println(ex.toString());
	    	ex.printStackTrace(System.out);
	    	HashMap<String,Serializable>variables = new HashMap<String,Serializable>();
		variables.put("RequestType:","listAllModelChangeEvents");
		variables.put("getData:",getData);
		String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC102", null);
		logError(methodName,message,ex,variables);
	}
	finally
	{
		if(conn!=null)JndiServiceFactory.getSingleton().closeConnection(conn); 
	}
	if(SMLogger.isDebugEnabled(thisClass))
	{
		String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC101",null);
		log(methodName,message,null);
	}
	return rslts;
}
/**
 * The query text is passed to the list command's constructor, and findByUserQuery then selects
 * that mode. Null is returned on failure.
 */
public ArrayList<ModelChangeLogElement> listModelChangeEventByUserQuery(String query,boolean getData)throws Exception
{
	String methodName = "listModelChangeEventByUserQuery(String query,boolean getData)";
	Connection conn = null;
	ArrayList<ModelChangeLogElement> rslts = null;
	if(SMLogger.isDebugEnabled(thisClass))
	{
		HashMap<String,Serializable>variables = new HashMap<String,Serializable>();
		variables.put("RequestType:","listModelChangeEventByUserQuery");
		variables.put("Query:",query);
		variables.put("getData:",getData);
		String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC100", null);
		log(methodName,message,variables);
	}
	try
	{
		conn = getDbConnection();
		ModelLogListCommand listCommand = new ModelLogListCommand(query);
	    	listCommand.findByUserQuery(getData);
	   	rslts = (ArrayList)getListResults(listCommand,conn);
	}
	catch(Exception ex)
	{
		System.out.println("listModelChangeEventByUserQuery exception"+ex.getLocalizedMessage());
		System.out.println(ex.toString());
	    	ex.printStackTrace(System.out);
	    	HashMap<String,Serializable>variables = new HashMap<String,Serializable>();
		variables.put("RequestType:","listModelChangeEventByUserQuery");
		variables.put("Query:",query);
		variables.put("getData:",getData);
		String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC102", null);
		logError(methodName,message,ex,variables);
	}
	finally
	{
		if(conn!=null)JndiServiceFactory.getSingleton().closeConnection(conn); 
	}
	if(SMLogger.isDebugEnabled(thisClass))
	{
		String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC101",null);
		log(methodName,message,null);
	}
	return rslts;
}
/**
 * Fetches the PNID text documents through the facade, passing type 1 when isPNID is true and 2
 * otherwise. Only the first document is used. Its text is parsed into rsm ids, and its last-update
 * time and those ids select the rows. The last argument to findByPNIDVariables is always true, and
 * getData is only logged. Null is returned when there is no document or any step fails.
 */
public ArrayList<ModelChangeLogElement> listModelChangeEventByPnid(String pnidid,String userid,boolean isPNID,boolean getData)throws Exception
{
	String methodName = "listModelChangeEventByPnid(String pnidid,boolean getData)";
	Connection conn = null;
	ArrayList<ModelChangeLogElement> rslts = null;
	IIFPnidFacadeLocalHome home = null;
	if(SMLogger.isDebugEnabled(thisClass))
	{
		HashMap<String,Serializable>variables = new HashMap<String,Serializable>();
		variables.put("RequestType:","listModelChangeEventByPnid");
		variables.put("pnidid:",pnidid);
		variables.put("getData:",getData);
		String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC100", null);
		log(methodName,message,variables);
	}
	try
	{

		home = getPnidFacadeHome();
		IIFPnidFacadeLocal facade = home.create();
		// The returned collection may be null or empty; in either case no connection is opened and
		// the method returns null.
		Collection coll = facade.getTextDocument(pnidid,userid,true,(isPNID ? 1:2));
		if(coll!=null && coll.size()>0)
		{
			Iterator iter = coll.iterator();
			if(iter.hasNext())
			{
       				TextBinaryDataDto tbdto = (TextBinaryDataDto) iter.next();
       				String []rsmids = getPnidIDs(tbdto.getTextData());
       				// The connection is taken only after a document is found, so the finally block
       				// may have nothing to close.
       				conn = getDbConnection();
       				ModelLogListCommand listCommand = new ModelLogListCommand();
       				listCommand.findByPNIDVariables(tbdto.getLastUpdate().getTime(),rsmids,true);
       				// This path does not use getListResults because it reads
       				// getFilteredResultAsCollection. The connection is therefore bound by hand
       				// before execute.
       				listCommand.setConnection(conn);
       				listCommand.execute();
       				rslts = (ArrayList)listCommand.getFilteredResultAsCollection();
			}
		}
	}
	catch(Exception ex)
	{
		System.out.println("listModelChangeEventByPnid exception"+ex.getLocalizedMessage());
		System.out.println(ex.toString());
	    	ex.printStackTrace(System.out);
	    	HashMap<String,Serializable>variables = new HashMap<String,Serializable>();
		variables.put("RequestType:","listModelChangeEventByPnid");
		variables.put("pnidid:",pnidid);
		variables.put("getData:",getData);
		String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC102", null);
		logError(methodName,message,ex,variables);
	}
	finally
	{
		if(conn!=null)JndiServiceFactory.getSingleton().closeConnection(conn); 
	}
	if(SMLogger.isDebugEnabled(thisClass))
	{
		String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC101",null);
		log(methodName,message,null);
	}
	return rslts;
}

		/**
		 * Asks GetRsmidsFromPnidHelper for the rsm ids in the raw document bytes. A null or empty
		 * list becomes a zero-length array, so findByPNIDVariables never receives null.
		 */
		private String[] getPnidIDs(byte[] pnidData) 
		{
			String[] rslt = (String[])null;
			ArrayList<String> rsmidArray = GetRsmidsFromPnidHelper.handleGetRsmIdsRequest(pnidData);
			rslt = rsmidArray == null || rsmidArray.size() < 1 ? new String[0] : rsmidArray.toArray(new String[0]);
		    	return rslt;
		}

}
