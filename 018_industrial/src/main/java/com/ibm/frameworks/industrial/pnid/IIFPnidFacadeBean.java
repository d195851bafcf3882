/*
 * Session bean facade that creates, reads, saves, lists, archives, releases and deletes text
 * documents stored as binary bodies in the jdbc/PPB datasource. Documents are split by a text
 * type: 1 for the Pandid methods and 2 for the connectivity methods. Most public methods copy a
 * JMS BytesMessage's string properties and body into a TextBinaryDataDto, borrow a connection from
 * JndiServiceFactory, run one Pnid or Ram command on it, and close the connection in a finally
 * block. Home interfaces for the JMS service, logger and lifecycle-manager beans, and the work
 * manager, are looked up on first use and cached in fields. releaseDocument also registers the
 * document as a RAM asset and marks the transaction rollback-only if that fails.
 */
package com.ibm.frameworks.industrial.pnid;

import com.ibm.exception.CommandException;
import com.ibm.exception.CommandExtendException;
import com.ibm.exception.ServiceNotFoundException;
import com.ibm.frameworks.industrial.dao.DBListQueryCommand;
import com.ibm.frameworks.industrial.dao.pnid.PnidCreateCommand;
import com.ibm.frameworks.industrial.dao.pnid.PnidDeleteCommand;
import com.ibm.frameworks.industrial.dao.pnid.PnidListCommand;
import com.ibm.frameworks.industrial.dao.pnid.PnidUpdateCommand;
import com.ibm.frameworks.industrial.dao.ramaccess.RamCreateCommand;
import com.ibm.frameworks.industrial.dao.ramaccess.RamDeleteCommand;
import com.ibm.frameworks.industrial.dao.ramaccess.RamListCommand;
import com.ibm.frameworks.industrial.jms.JmsService;
import com.ibm.frameworks.industrial.jms.JmsServiceHome;
import com.ibm.frameworks.industrial.jmsservice.vo.JmsResult;
import com.ibm.frameworks.industrial.jmsservice.vo.JmsServiceIOVO;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.frameworks.industrial.ram.RamAssetKeyVO;
import com.ibm.frameworks.industrial.servicefactory.JndiServiceFactory;
import com.ibm.frameworks.industrial.solmgr.SMLogger;
import com.ibm.frwks.industrial.lcm.IndFrwksSolLCMAssetVO;
import com.ibm.frwks.industrial.lcm.IndFrwksSolLifeCycleManagerFacade;
import com.ibm.frwks.industrial.lcm.IndFrwksSolLifeCycleManagerFacadeHome;
import com.ibm.util.persistence.dto.TextAttributesDto;
import com.ibm.util.persistence.dto.TextBinaryDataDto;
import com.ibm.util.persistence.dto.TextConverter;
import com.ibm.websphere.asynchbeans.WorkManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.ejb.SessionBean;
import javax.jms.BytesMessage;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * Each bean instance keeps its own cached homes and work manager. The container hands over the
 * session context through setSessionContext before any business method runs, and releaseDocument
 * relies on that context to call setRollbackOnly.
 */
public class IIFPnidFacadeBean implements SessionBean {
	/**
	 * Passed to the logger facade and to SMLogger.isDebugEnabled, so every entry, exit and error
	 * log line for this bean is filed under this class.
	 */
	private       Class  thisClass =  IIFPnidFacadeBean.class;
	private javax.ejb.SessionContext mySessionCtx;
    static final long serialVersionUID = 3206093459760846163L;
    static final String dbJNDIName = "jdbc/PPB";

	/**
	 * Each of these four references stays null until its getter first succeeds. After that the
	 * cached value is reused for the life of the bean instance.
	 */
	private JmsServiceHome serviceHome = null;
	private LoggerFacadeLocalHome  loggerHome = null;
	private IndFrwksSolLifeCycleManagerFacadeHome lcmHome = null;
    private WorkManager workManager = null;

	public javax.ejb.SessionContext getSessionContext() {
		return mySessionCtx;
	}
	/**
	 * The stored context is read only by releaseDocument, which marks the current transaction
	 * rollback-only when the RAM step fails.
	 */
	public void setSessionContext(javax.ejb.SessionContext ctx) {
		mySessionCtx = ctx;
	}

	public void ejbCreate() throws javax.ejb.CreateException {
	}

	public void ejbActivate() {
	}

	public void ejbPassivate() {
	}

	public void ejbRemove() {
	}
    
    /**
     * These three values feed versionNewAsset in releaseDocument. The user and password are the
     * credentials sent with the call.
     */
    private String getRAMUser() { return "ram_user"; }

    private String getRAMPassword() { return "<RAM_PASSWORD>"; }

    /**
     * The lifecycle manager must report exactly this creation status, compared ignoring case, or
     * releaseDocument treats the RAM update as failed.
     */
    private String getRAMStatus() { return "1 Informational Message"; }

  /**
   * Looks the work manager up in the component environment on first call and caches it. A
   * NamingException is printed and rethrown as a CommandExtendException carrying code CDIIC103 and
   * a formatted message. The field is set only on success, so a later call tries the lookup again.
   */
  private WorkManager getWorkManager() throws CommandException
  {
    InitialContext initContext = null;
    if(workManager  == null)
    {
         try {
             initContext = new InitialContext();
			 workManager = (WorkManager)initContext.lookup("java:comp/env/wm/workManager");
         }
         catch (NamingException ne)
         {
            System.out.println("Naming exception getting WorkManager."+ne.toString());

		    String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC103",new String[] {"java:comp/env/wm/workManager"});
   		    throw new CommandExtendException(ne.getMessage(), "CDIIC103",message , ne);
         }
     }
    
    return workManager;
  }
    
   /**
    * Builds an InitialContext for a remote naming server and caches the narrowed lifecycle-manager
    * home. The provider URL comes from the "SolLCMApp" resource entry. The JNDI name comes from
    * "SolLCMJNDIName" and falls back to the default below when that entry is null.
    */
   private IndFrwksSolLifeCycleManagerFacadeHome getLCMFacadeHome() throws CommandException
   {
	 InitialContext initContext = null;
         // The environment table is created on every call, but it is filled and used only when no
         // home is cached yet.
         Hashtable<String,String> env = new Hashtable<>();

	if(lcmHome == null)
	 {
	   	 try {
		     // Selects the application server's naming factory, so the provider URL set next is
		     // read by that factory and not by the default local context.
		     env.put(Context.INITIAL_CONTEXT_FACTORY,"com.ibm.websphere.naming.WsnInitialContextFactory");

	       String providerURL = MessageHelper.getFormattedMessage(MessageHelper.rsm,"SolLCMApp",null);
	       String ejbJNDIName =  MessageHelper.getFormattedMessage(MessageHelper.rsm,"SolLCMJNDIName",null);
	       if(ejbJNDIName == null) {
		   ejbJNDIName = "ejb/com/ibm/frwks/industrial/lcm/IndFrwksSolLifeCycleManagerFacadeHome";
	       }  
	       // set the provider URL before creating the initial context
		   env.put(Context.PROVIDER_URL, providerURL);
		    System.out.println("IndFrwksSolLifeCycleManagerFacadeHome Provider URL: " + providerURL);
	             System.out.println("IndFrwksSolLifeCycleManagerFacadeHome EJB JNDI Name: " + ejbJNDIName);
		     initContext = new InitialContext(env);

		     // PortableRemoteObject.narrow is required for a remote home reached over RMI-IIOP. A
		     // plain cast of the looked-up stub could throw ClassCastException.
		     Object obj = initContext.lookup(ejbJNDIName); 
			        lcmHome = (IndFrwksSolLifeCycleManagerFacadeHome)PortableRemoteObject.narrow(obj,IndFrwksSolLifeCycleManagerFacadeHome.class);
	 }
         catch (NamingException ne) 
         {
            System.out.println("Naming exception getting IndFrwksSolLifeCycleManagerFacade."+ne.toString());

		    String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC103",new String[] {"java:comp/env/ejb/IndFrwksSolLifeCycleManagerFacade"});
   		    throw new CommandExtendException(ne.getMessage(), "CDIIC103",message , ne);
         }	
     }
	return lcmHome; 
}
    /**
     * Returns the logger home, looking it up once. It is a local home, so a direct cast is enough
     * and no narrow is needed. Lookup failures become CommandExtendException with code CDIIC103.
     */
    private LoggerFacadeLocalHome getLoggerFacadeHome() throws CommandException 
   {
	 InitialContext initContext = null;

	if(loggerHome == null)
	 {
	   	 try {

		     initContext = new InitialContext();
		     loggerHome = (LoggerFacadeLocalHome)initContext.lookup("java:comp/env/ejb/LoggerFacade"); 
           
	 }
         catch (NamingException ne) 
         {
            System.out.println("Naming exception getting LoggerFacadeHome."+ne.toString());

		    String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC103",new String[] {"java:comp/env/ejb/LoggerFacade"});
   		    throw new CommandExtendException(ne.getMessage(), "CDIIC103",message , ne);
         }	
     }
	return loggerHome; 

    }	
    
   /**
    * Lazily fetches and narrows the remote JMS service home. This catch takes any Exception, not
    * only NamingException, so a ClassCastException from narrow also becomes a
    * CommandExtendException with code CDIIC103.
    */
   private JmsServiceHome getJmsServiceHome() throws CommandException
   {
	 InitialContext initContext = null;

	if(serviceHome == null)
	 {
		 try {
		     initContext = new InitialContext();
		     Object obj = initContext.lookup("java:comp/env/ejb/JmsService"); 
		     serviceHome = (JmsServiceHome)PortableRemoteObject.narrow(obj,JmsServiceHome.class);
	 }
         catch (Exception ne) 
         {
            System.out.println("Naming exception getting JmsServiceHome."+ne.toString());
		    String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC103",new String[] {"java:comp/env/ejb/JmsService"});
   		    throw new CommandExtendException(ne.getMessage(), "CDIIC103",message , ne);
         }	
     }
	return serviceHome; 

    }	

	/**
	 * Creates a fresh logger facade bean on every call and writes a debug entry with the method
	 * name, description and variable map. Any failure, whether lookup, create or the log call, is
	 * swallowed and only printed, so logging can never abort the calling business method.
	 */
	private void log(String aMethodName,String aDescription, Map<String, Serializable> variables) {
		try {
			LoggerFacadeLocalHome home = getLoggerFacadeHome();
			LoggerFacadeLocal loggerFacade = home.create();
			loggerFacade.logDebug(thisClass, "n/a", aMethodName, aDescription, null, variables);
		} catch (Exception e) {
			System.out.println("Failed to log: " + aDescription +" Method:"+aMethodName);
		} 
	}

	/**
	 * Error-level counterpart of log. It uses the same per-call facade creation and, if logging
	 * itself fails, prints the description and the throwable.
	 */
	private void logError(String aMethodName, String aDescription, Throwable aThrowable, Map<String, Serializable> variables) {
		try {
			LoggerFacadeLocalHome home = getLoggerFacadeHome();
			LoggerFacadeLocal loggerFacade = home.create();
			loggerFacade.logError(thisClass, "n/a", aMethodName, aDescription, aThrowable, variables);
		} catch (Exception e) {
			System.out.println("Failed to log: " + aDescription +" Method:"+aMethodName+" Threw:"+aThrowable.toString());
		} 
	}
	
	/**
	 * Returns a pooled connection from JndiServiceFactory. The caller owns it and must hand it
	 * back through closeConnection, which every caller here does in a finally block. A missing
	 * datasource maps to code CDIIC106 and an SQLException to CDIIC107. Both are logged, printed
	 * and rethrown as CommandExtendException.
	 */
	private java.sql.Connection getDbConnection() throws CommandException {
		java.sql.Connection conn = null;
		String methodName = "getDbConnection()";
		try {
			String dataSourceName = "jdbc/PPB";

			// now retrieve the connection
            conn = JndiServiceFactory.getSingleton().getTargetDatasource(dataSourceName);

		} catch (ServiceNotFoundException sne) {
			String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC106",new String[] {"java:comp/env/jdbcDataSource"});
			logError(methodName, message,sne,null);
			sne.printStackTrace(System.out);
			throw new CommandExtendException(sne.getMessage(), "CDIIC106",message , sne);
		} catch (java.sql.SQLException sqle) {
			String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC107",null);
			logError(methodName, message,sqle,null);
			sqle.printStackTrace(System.out);
			throw new CommandExtendException(sqle.getMessage(), "CDIIC107",message , sqle);
		}

		return conn;
	}
   
	/**
	 * Runs an already configured list command: the caller picks the query with a find method
	 * first, then this attaches the connection, executes, and returns the rows. The connection is
	 * not closed here.
	 */
	private Collection getListResults(DBListQueryCommand command,java.sql.Connection conn) throws CommandException {
		command.setConnection(conn);
		command.execute();

		return command.getResultAsCollection();
	}
	
    
   /**
    * Sends data through the remote JMS service as a map datagram and returns the service's result
    * as text. Message properties go in one list: priority "4" always, and the correlation id only
    * when it is non-null. Body entries go in a second list, shaped by the runtime type of data.
    * Any exception becomes a CommandException holding only the localized message.
    */
   public String sendJMSResults(Object data,String requestQueueJndiName,String replyQueueJndiName,String correlid,String qcfName)
       throws CommandException 
{
	ArrayList list = new ArrayList();
	ArrayList dataList = new ArrayList();
	JmsResult result = null;
	
	try {
							// Get a reference to the Remote JMS Server Object...
						JmsServiceHome jmsHome = getJmsServiceHome();
						JmsService jmsService = jmsHome.create();
						
						JmsServiceIOVO vo = new JmsServiceIOVO();
						vo.setName("jmspriority");
						vo.setValue("4");
						list.add(vo);
						
						 if(correlid != null) 
		       
		                 {
							vo = new JmsServiceIOVO();
							vo.setName("jmscorrelationid");
							vo.setValue(correlid);
							list.add(vo);
		                 }
		                 
						// A String is sent as a single "result" entry. A single dto is sent with
						// index 0, and a Collection is sent with each dto indexed by its position.
						// Any other type reaches p2pMapDatagram with an empty data list.
						if(data instanceof String) 
						{
							vo = new JmsServiceIOVO();
							vo.setName("result");
							vo.setValue(data);
							dataList.add(vo);
						} else
						if(data instanceof TextBinaryDataDto)
						{
							TextBinaryDataDto dto = (TextBinaryDataDto)data;
							addDtoToDataList(dto,0,dataList);
						} else if(data instanceof Collection) 
						{
							// The cast assumes an ArrayList of TextBinaryDataDto. Another
							// Collection type fails here, and the outer catch turns that failure
							// into a CommandException.
							ArrayList<TextBinaryDataDto> dtoList = (ArrayList<TextBinaryDataDto>)data;
							// Two dtos yield entries data0, label0 and so on up to attachPoint0,
							// followed by data1 through attachPoint1, so the receiver can rebuild
							// each record by its suffix.
							for(int i = 0;i < dtoList.size();i++) 
							{
								addDtoToDataList(dtoList.get(i),i,dataList);
							}
						}
						
						result = jmsService.p2pMapDatagram(qcfName, requestQueueJndiName,
						replyQueueJndiName,dataList,list);
    } catch (Exception e) {
  	  throw new CommandException(e.getLocalizedMessage());
  }
  
  	// A missing result is reported as the four-character text "null", not as a Java null.
  	return result != null ? result.toString() : "null";
}

 /**
  * Same property setup as sendJMSResults, but the body is sent as a text datagram holding
  * data.toString(). A null data value throws inside the try, and that is turned into a
  * CommandException.
  */
 public String sendTextJMSResults(Serializable data,String requestQueueJndiName,String replyQueueJndiName,String correlid,String qcfName)
   throws CommandException  {
	ArrayList list = new ArrayList();
	JmsResult result = null;
	
	try {
							// Get a reference to the Remote JMS Server Object...
						JmsServiceHome jmsHome = getJmsServiceHome();
						JmsService jmsService = jmsHome.create();
						
						JmsServiceIOVO vo = new JmsServiceIOVO();
						vo.setName("jmspriority");
						vo.setValue("4");
						list.add(vo);
						
						 if(correlid != null) 
		       
		                 {
							vo = new JmsServiceIOVO();
							vo.setName("jmscorrelationid");
							vo.setValue(correlid);
							list.add(vo);
		                 }
		                 
						result = jmsService.p2pTextDatagram(qcfName,requestQueueJndiName,replyQueueJndiName,data.toString(),list);
    } catch (Exception e) {
  	  throw new CommandException(e.getLocalizedMessage());
  }
   return result != null ? result.toString() : "null";
   	
   	
}

  /**
   * Appends one dto's fields to dataList as primitive entries named field name plus cnt. For
   * example, cnt 2 gives "data2", "label2", "uid2", "version2", "userName2", "status2" and
   * "attachPoint2". Text data, label, uid and owner are added only when non-null, while version,
   * status and attachPoint are always added.
   */
  private void addDtoToDataList(TextBinaryDataDto dto,int cnt,ArrayList dataList)
  {
	 JmsServiceIOVO vo = null; 
	 
     if(dto.getTextData() != null) 
	{
		vo = new JmsServiceIOVO();
		vo.setName("data"+cnt);
		vo.setPrimitive(true);
		vo.setValue(dto.getTextData());
		dataList.add(vo);
	}
	if(dto.getDescription() != null) 
	{
		vo = new JmsServiceIOVO();
		vo.setName("label"+cnt);
		vo.setPrimitive(true);
		vo.setValue(dto.getDescription());
		dataList.add(vo);
	}
	if(dto.getUid() != null) 
	{
		vo = new JmsServiceIOVO();
		vo.setName("uid"+cnt);
		vo.setPrimitive(true);
		vo.setValue(dto.getUid());
		dataList.add(vo);
	}
	
	vo = new JmsServiceIOVO();
	vo.setName("version"+cnt);
	vo.setPrimitive(true);
	vo.setValue(dto.getVersion());
	dataList.add(vo);
	
	if(dto.getOwnerId() != null) 
	{
		vo = new JmsServiceIOVO();
		vo.setName("userName"+cnt);
		vo.setPrimitive(true);
		vo.setValue(dto.getOwnerId());
		dataList.add(vo);
	}
			
	vo = new JmsServiceIOVO();
	vo.setName("status"+cnt);
	vo.setPrimitive(true);
	vo.setValue(dto.getTextStatus());
	dataList.add(vo);
	
	vo = new JmsServiceIOVO();
	vo.setName("attachPoint"+cnt);
	vo.setPrimitive(true);
	vo.setValue(dto.getAttachPoint());
	dataList.add(vo);
   }
   /**
    * Connectivity documents are stored with text type 2.
    */
   public String createConnectivityDocument(BytesMessage bmsg) throws Exception 
   {
	   return createTextDocument(bmsg,2);
   }
   
   /**
    * Pandid documents are stored with text type 1.
    */
   public String createPandid(BytesMessage bmsg) throws Exception 
   {
	   return createTextDocument(bmsg,1);
   }
   
   /**
    * Builds a new document row from the message and inserts it with PnidCreateCommand, returning
    * the generated uid. Failures inside the try are logged with all message properties and
    * swallowed, so the caller receives null instead of an exception.
    */
   private String createTextDocument(BytesMessage bmsg,int textType) throws Exception
   {
	   String uid = null;
	   	String methodName = "createTextDocument(BytesMessage bmsg)";

	   java.sql.Connection conn = null;
		// This debug block reads message properties outside the try, so a JMSException raised here
		// escapes the method before any database work.
		if (SMLogger.isDebugEnabled(thisClass)){
			HashMap<String, Serializable> variables = new HashMap<String, Serializable>();
			variables.put("RequestType:", "create");
			Enumeration propertyNames = bmsg.getPropertyNames();
			while(propertyNames.hasMoreElements()) {
				String propertyName =  propertyNames.nextElement().toString();
				variables.put(propertyName + ":", bmsg.getStringProperty(propertyName));
			}
			String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC100",null);
			log(methodName,message,variables);
		}

		try {

			TextBinaryDataDto dto = new TextBinaryDataDto();
			dto.setDescription(bmsg.getStringProperty("label"));
			dto.setRsmDocumentReference(bmsg.getStringProperty("parentUid"));
			// "UNKNOWN" is used only when the userName property is absent. A property that exists
			// is taken as it is.
			dto.setOwnerId((bmsg.propertyExists("userName")?bmsg.getStringProperty("userName"):"UNKNOWN"));
			String attachPoint = bmsg.getStringProperty("attachPoint");
			// A missing attachPoint defaults to the local folder path, so the stored row always
			// has one.
			attachPoint = (attachPoint == null ? "local:folder/myDiagrams" : attachPoint);
			dto.setAttachPoint(attachPoint);
			dto.setLastUpdate(new Date());
			// New documents start in status 2, the same status getTextDocument queries when
			// forEdit is true, so a freshly created document is found by the editing lookup.
			dto.setTextStatus(2);
			dto.setTextType(textType);
			// The uid is the current time in milliseconds written as decimal text. For example, a
			// clock value of 1700000000000 gives uid "1700000000000".
			dto.setUid(""+new Date().getTime());
			String versionText = bmsg.getStringProperty("version");
			int ver;
			try {
				// "3" parses to 3. A missing property, or text such as "v2", throws and falls back
				// to version 1.
				ver = Integer.parseInt(versionText);
			} catch (Exception nfe) {
				ver = 1;
			}
			dto.setVersion(ver);
			// The array is sized from the body length and then filled in one readBytes call, so
			// the whole body is stored.
			byte[] data = new byte[(int)bmsg.getBodyLength()];
			bmsg.readBytes(data);

			dto.setTextData(data);

			conn = getDbConnection();
			PnidCreateCommand createCommand = new PnidCreateCommand();
			createCommand.setPnidElement(dto);
			createCommand.setConnection(conn);
			createCommand.execute();

			// The uid is read back only after execute succeeds. Any earlier failure leaves the
			// returned value null.
			uid = dto.getUid();
		} catch (Exception ex) {
			System.out.println("createTextDocument exception" + ex.getLocalizedMessage());
			System.out.println(ex.toString());
			ex.printStackTrace(System.out);
			HashMap<String, Serializable> variables = new HashMap<String, Serializable>();
			// Gathering properties for the error log is itself guarded, so a second failure while
			// reading the message cannot hide the original exception's log entry.
			try {
				if(bmsg != null) {
					Enumeration propertyNames = bmsg.getPropertyNames();
					while(propertyNames.hasMoreElements()) {
						String propertyName =  propertyNames.nextElement().toString();
						variables.put(propertyName + ":", bmsg.getStringProperty(propertyName));
					}
				}
			} catch (Exception ee) {
			}
			String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC102",null);
			logError(methodName, message, ex, variables);
		} finally {
			// The connection is closed whether the insert succeeded, failed, or was never reached.
			// It stays null if getDbConnection threw, hence the check.
			if(conn != null) {
				JndiServiceFactory.getSingleton().closeConnection(conn);
			}
		} 
		if (SMLogger.isDebugEnabled(thisClass)){
			String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC101",null);
			log(methodName,message,null);
		}

		return uid;
	}

	/**
	 * Copies a stored document into a new row. It reads the first match from getPandid with
	 * forEdit false, which queries status 1 by uid. It then overwrites label, owner, status 2,
	 * type 1 and the uid, and inserts the result. Data, version and attachPoint are carried over
	 * from the stored row. It returns null when nothing matched or when any step failed.
	 */
	public String copyPandid(BytesMessage bmsg) throws Exception
	{
		String uid = null;
		String methodName = "copyPandid(BytesMessage bmsg)";

		java.sql.Connection conn = null;
		if (SMLogger.isDebugEnabled(thisClass)){
			HashMap<String, Serializable> variables = new HashMap<String, Serializable>();
			variables.put("RequestType:", "copy");
			Enumeration propertyNames = bmsg.getPropertyNames();
			while(propertyNames.hasMoreElements()) {
				String propertyName =  propertyNames.nextElement().toString();
				variables.put(propertyName + ":", bmsg.getStringProperty(propertyName));
			}
			String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC100",null);
			log(methodName,message,variables);
		}

		try {
			// getPandid opens and closes its own connection. The connection for the insert is
			// taken afterwards, only when a row was found.
			Collection coll = getPandid(bmsg,false);
			if(coll != null && coll.size() > 0) {
				TextBinaryDataDto dto = (TextBinaryDataDto)((ArrayList)coll).get(0);
				dto.setDescription(bmsg.getStringProperty("label"));
				// Unlike createTextDocument, no "UNKNOWN" default is applied, so a missing
				// userName leaves the owner null.
				dto.setOwnerId(bmsg.getStringProperty("userName"));
				dto.setTextStatus(2);
				dto.setTextType(1);

				// Same millisecond-clock uid scheme as createTextDocument.
				dto.setUid(""+new Date().getTime());
				conn = getDbConnection();
				PnidCreateCommand createCommand = new PnidCreateCommand();
				createCommand.setPnidElement(dto);
				createCommand.setConnection(conn);
				createCommand.execute();

				uid = dto.getUid();
			}
		} catch (Exception ex) {
			System.out.println("copyPandid exception" + ex.getLocalizedMessage());
			System.out.println(ex.toString());
			ex.printStackTrace(System.out);
			HashMap<String, Serializable> variables = new HashMap<String, Serializable>();
			try {
				if(bmsg != null) {
					Enumeration propertyNames = bmsg.getPropertyNames();
					while(propertyNames.hasMoreElements()) {
						String propertyName =  propertyNames.nextElement().toString();
						variables.put(propertyName + ":", bmsg.getStringProperty(propertyName));
					}
				}
			} catch (Exception ee) {
			}
			String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC102",null);
			logError(methodName, message, ex, variables);
		} finally {
			if(conn != null) {
				JndiServiceFactory.getSingleton().closeConnection(conn);
			}
		} 
		if (SMLogger.isDebugEnabled(thisClass)){
			String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC101",null);
			log(methodName,message,null);
		}

		return uid;
	}  


    /**
     * Connectivity documents are always read in edit mode: status 2 filtered by owner and type 2.
     * The uid and userName properties are passed straight to getTextDocument.
     */
    public Collection getConnectivityDocument(BytesMessage bmsg) throws Exception
    {
		String methodName = "getConnectivityDocument(BytesMessage bmsg)";
		if (SMLogger.isDebugEnabled(thisClass)){
			HashMap<String, Serializable> variables = new HashMap<String, Serializable>();
			variables.put("RequestType:", "get");
			Enumeration propertyNames = bmsg.getPropertyNames();
			while(propertyNames.hasMoreElements()) {
				String propertyName =  propertyNames.nextElement().toString();
				variables.put(propertyName + ":", bmsg.getStringProperty(propertyName));
			}
			String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC100",null);
			log(methodName,message,variables);
		}
		Collection coll = getTextDocument(bmsg.getStringProperty("uid"),bmsg.getStringProperty("userName"),true,2);
		if (SMLogger.isDebugEnabled(thisClass)){
			String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC101",null);
			log(methodName,message,null);
		}

		return coll;
	}  
	
	/**
	 * Reads a Pandid document, type 1, by the message's uid and userName. forEdit picks between
	 * the owner's working copy and the status-1 row by id, as getTextDocument explains.
	 */
	public Collection getPandid(BytesMessage bmsg,boolean forEdit) throws Exception 
	{
		String methodName = "getPandid(BytesMessage bmsg,boolean forEdit)";
		if (SMLogger.isDebugEnabled(thisClass)){
			HashMap<String, Serializable> variables = new HashMap<String, Serializable>();
			variables.put("RequestType:", "get");
			Enumeration propertyNames = bmsg.getPropertyNames();
			while(propertyNames.hasMoreElements()) {
				String propertyName =  propertyNames.nextElement().toString();
				variables.put(propertyName + ":", bmsg.getStringProperty(propertyName));
			}
			String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC100",null);
			log(methodName,message,variables);
		}
		
		Collection coll = getTextDocument(bmsg.getStringProperty("uid"),bmsg.getStringProperty("userName"),forEdit,1);
		 
		if (SMLogger.isDebugEnabled(thisClass)){
			String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC101",null);
			log(methodName,message,null);
		}

		return coll;
	}
	
	
	/**
	 * Builds a query dto and returns the matching rows, or null if any step failed, since errors
	 * are logged and not rethrown. With forEdit true it looks for status 2 by status, owner and
	 * type. Otherwise it looks for status 1 by status and id.
	 */
	public Collection getTextDocument(String uid,String userName,boolean forEdit,int textType) throws Exception 
	{
		String methodName = "getPandid(BytesMessage bmsg)";
		Collection coll = null;

		java.sql.Connection conn = null;
		if (SMLogger.isDebugEnabled(thisClass)){
			HashMap<String, Serializable> variables = new HashMap<String, Serializable>();
			variables.put("RequestType:", "get");
			variables.put("UID:", uid);
			variables.put("Username:", userName);
			String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC100",null);
			log(methodName,message,variables);
		}		 
		try {
			TextBinaryDataDto dto = new TextBinaryDataDto();
			dto.setUid(uid);
			// A null userName becomes "UNKNOWN", the same owner createTextDocument stores when the
			// property is absent, so the two methods agree on anonymous rows.
			dto.setOwnerId((userName != null ? userName:"UNKNOWN"));
			dto.setTextType(textType);
			
			conn = getDbConnection();
			PnidListCommand listCommand = new PnidListCommand();
			if(forEdit) {
				dto.setTextStatus(2);
				listCommand.findByStatusOwnerAndType(dto);
			} else {
				dto.setTextStatus(1);
				listCommand.findByStatusAndId(dto);
			}
			coll = getListResults(listCommand,conn);
		} catch (Exception ex) {
			System.out.println("getPandid exception" + ex.getLocalizedMessage());
			System.out.println(ex.toString());
			ex.printStackTrace(System.out);
			HashMap<String, Serializable> variables = new HashMap<String, Serializable>();
			try {
				variables.put("RequestType:", "get");
				variables.put("UID:", uid);
				variables.put("Username:", userName);
			} catch (Exception ee) {
			}
			String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC102",null);
			logError(methodName, message, ex, variables);
		} finally {
			if(conn != null) {
				JndiServiceFactory.getSingleton().closeConnection(conn);
			}
		} 
		if (SMLogger.isDebugEnabled(thisClass)){
			String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC101",null);
			log(methodName,message,null);
		}

		return coll;
	}

    /**
     * Pandid saves use text type 1. Connectivity saves below use type 2.
     */
    public void savePandid(BytesMessage bmsg) throws Exception 
	{		
		saveTextDocument(bmsg,1);
	}
	
	public void saveConnectivityDocument(BytesMessage bmsg) throws Exception
	{
		saveTextDocument(bmsg,2);
	}
	
	/**
	 * Reads the whole body, then delegates to the string-parameter overload using the uid,
	 * userName, version and newStatus properties. A failure while reading the message is logged
	 * and swallowed here. The overload swallows its own database failures too, so this method does
	 * not throw from inside the try.
	 */
	private void saveTextDocument(BytesMessage bmsg,int textType) throws Exception 
	{
		String methodName = "saveTextDocument(BytesMessage bmsg)";
		
		if (SMLogger.isDebugEnabled(thisClass)){
			HashMap<String, Serializable> variables = new HashMap<String, Serializable>();
			variables.put("RequestType:", "save");
			Enumeration propertyNames = bmsg.getPropertyNames();
			while(propertyNames.hasMoreElements()) {
				String propertyName =  propertyNames.nextElement().toString();
				variables.put(propertyName + ":", bmsg.getStringProperty(propertyName));
			}
			String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC100",null);
			log(methodName,message,variables);
		}
		try {
			byte[] data = new byte[(int)bmsg.getBodyLength()];
			bmsg.readBytes(data);

			saveTextDocument(bmsg.getStringProperty("uid"),bmsg.getStringProperty("userName"),bmsg.getStringProperty("version"),
			    bmsg.getStringProperty("newStatus"),data,textType);
	
		} catch (Exception ex) {
			System.out.println("saveTextDocument exception" + ex.getLocalizedMessage());
			System.out.println(ex.toString());
			ex.printStackTrace(System.out);
			HashMap<String, Serializable> variables = new HashMap<String, Serializable>();
			try {
				if(bmsg != null) {
					Enumeration propertyNames = bmsg.getPropertyNames();
					while(propertyNames.hasMoreElements()) {
						String propertyName =  propertyNames.nextElement().toString();
						variables.put(propertyName + ":", bmsg.getStringProperty(propertyName));
					}
				}
			} catch (Exception ee) {
			}
			String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC102",null);
			logError(methodName, message, ex, variables);
		}
		if (SMLogger.isDebugEnabled(thisClass)){
			String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC101",null);
			log(methodName,message,null);
		}

	}
	/**
	 * Overwrites an existing row through PnidUpdateCommand in mode 3, the mode used only by the
	 * save path. The status text is mapped by TextConverter.convertStatusString. The version must
	 * be numeric: a null or non-numeric version throws NumberFormatException, which is caught and
	 * logged, and nothing is saved.
	 */
	public void saveTextDocument(String uid,String userName,String version,String status,byte[] data,int textType) 
	    throws Exception
	{
		String methodName = "saveTextDocument(String uid,String userName,String version,String status,byte[] data,int textType)";
		java.sql.Connection conn = null;
		if (SMLogger.isDebugEnabled(thisClass)){
			HashMap<String, Serializable> variables = new HashMap<String, Serializable>();
			variables.put("RequestType:", "save");
			variables.put("UID:", uid);
			variables.put("Username:", userName);
			variables.put("Version:", version);
			variables.put("Status:", status);
			// The logged length is "0" for a null array, so the debug map never dereferences null
			// data.
			variables.put("Data Length:", (data == null ? "0" : Integer.toString(data.length)));
			String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC100",null);
			log(methodName,message,variables);
		}
		try {
			TextBinaryDataDto dto = new TextBinaryDataDto();
			dto.setUid(uid);
			dto.setOwnerId((userName != null ? userName:"UNKNOWN"));
			dto.setTextStatus(TextConverter.convertStatusString(status));
			dto.setVersion(Integer.parseInt(version));
			dto.setTextData(data);
			dto.setTextType(textType);
			conn = getDbConnection();
			PnidUpdateCommand updateCommand = new PnidUpdateCommand(3);
			updateCommand.setData(dto);
			updateCommand.setConnection(conn);
			updateCommand.execute();
			
		} catch (Exception ex) {
			System.out.println("saveTextDocument exception" + ex.getLocalizedMessage());
			System.out.println(ex.toString());
			ex.printStackTrace(System.out);
			HashMap<String, Serializable> variables = new HashMap<String, Serializable>();
			try {
				variables.put("UID:", uid);
				variables.put("Username:", userName);
				variables.put("Version:", version);
				variables.put("Status:", status);
				variables.put("Data Length:", (data == null ? "0" : Integer.toString(data.length)));
			} catch (Exception ee) {
			}
			String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC102",null);
			logError(methodName, message, ex, variables);
		} finally {
			if(conn != null) {
				JndiServiceFactory.getSingleton().closeConnection(conn);
			}
		} 
		if (SMLogger.isDebugEnabled(thisClass)){
			String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC101",null);
			log(methodName,message,null);
		}
	}
	
	/**
	 * The owned flag matters only for type 1. Connectivity listing passes true but ignores it,
	 * because its branch filters by status.
	 */
	public Collection listPandid(BytesMessage bmsg,boolean owned) throws Exception {
		return listTextDocument(bmsg, owned,1);
	}

	public Collection listConnectivityDocument(BytesMessage bmsg) throws Exception {
		return listTextDocument(bmsg, true,2);
	}
	
	/**
	 * Both delete entry points fall through to deleteTextDocument with their text type.
	 */
	public void deleteConnectivityDocument(BytesMessage bmsg) throws Exception {
		deleteTextDocument(bmsg,2);
	}
	
	public void deletePNIDDocument(BytesMessage bmsg) throws Exception{
		deleteTextDocument(bmsg,1);
	}
    
   /**
    * Deletes by the message's uid through PnidDeleteCommand. The where clause is built only from
    * the uid. Unlike most methods in this bean, a failure is logged and then rethrown, so callers
    * do see delete errors.
    */
   private void deleteTextDocument(BytesMessage bmsg,int textType) throws Exception 
    {
		String methodName = "deleteTextDocument(BytesMessage bmsg,int textType)";

	    java.sql.Connection conn = null;
		if (SMLogger.isDebugEnabled(thisClass)){
			HashMap<String, Serializable> variables = new HashMap<String, Serializable>();
			variables.put("RequestType:", "delete");
			Enumeration propertyNames = bmsg.getPropertyNames();
			while(propertyNames.hasMoreElements()) {
				String propertyName =  propertyNames.nextElement().toString();
				variables.put(propertyName + ":", bmsg.getStringProperty(propertyName));
			}
			String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC100",null);
			log(methodName,message,variables);
		}
		try {
			conn = getDbConnection();
			PnidDeleteCommand deleteCommand = new PnidDeleteCommand();
			deleteCommand.setDeleteByIDWhereClause(bmsg.getStringProperty("uid"));
			deleteCommand.setConnection(conn);
			deleteCommand.execute();
		} catch (Exception ex) {
			System.out.println("deleteTextDocument exception" + ex.getLocalizedMessage());
			System.out.println(ex.toString());
			ex.printStackTrace(System.out);
			HashMap<String, Serializable> variables = new HashMap<String, Serializable>();
			try {
				if(bmsg != null) {
					Enumeration propertyNames = bmsg.getPropertyNames();
					while(propertyNames.hasMoreElements()) {
						String propertyName =  propertyNames.nextElement().toString();
						variables.put(propertyName + ":", bmsg.getStringProperty(propertyName));
					}
				}
			} catch (Exception ee) {
			}
			String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC102",null);
			logError(methodName, message, ex, variables);
			// Rethrowing still runs the finally block, so the connection is closed before the
			// exception leaves the method.
			throw ex;
		} finally {
			if(conn != null) {
				JndiServiceFactory.getSingleton().closeConnection(conn);
			}
		} 
		if (SMLogger.isDebugEnabled(thisClass)){
			String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC101",null);
			log(methodName,message,null);
		}
	}
	
	/**
	 * Lists documents of one text type for the message's userName and returns the rows, or null on
	 * any failure. Type 1 chooses archived, owned or non-owned queries from the status property
	 * and the owned flag. Type 2 queries by an explicit status that defaults to 2.
	 */
	private Collection listTextDocument(BytesMessage bmsg,boolean owned,int textType) throws Exception 
    {
		String methodName = "listTextDocument(BytesMessage bmsg,boolean owned)";
		
		Collection coll = null;

	    java.sql.Connection conn = null;
		if (SMLogger.isDebugEnabled(thisClass)){
			HashMap<String, Serializable> variables = new HashMap<String, Serializable>();
			variables.put("RequestType:", "list");
			Enumeration propertyNames = bmsg.getPropertyNames();
			while(propertyNames.hasMoreElements()) {
				String propertyName =  propertyNames.nextElement().toString();
				variables.put(propertyName + ":", bmsg.getStringProperty(propertyName));
			}
			String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC100",null);
			log(methodName,message,variables);
		}
		try {
			TextBinaryDataDto dto = new TextBinaryDataDto();
			dto.setOwnerId((bmsg.getStringProperty("userName")));
			dto.setTextType(textType);
			conn = getDbConnection();
			PnidListCommand listCommand = new PnidListCommand();
			if(textType == 1) {
				int cnt;
				try {
					// The status is read as text and parsed. A missing property or unparsable text
					// gives -1, which falls through to the owned and non-owned branch.
					cnt = (bmsg.propertyExists("status") ?  Integer.parseInt(bmsg.getStringProperty("status")):-1);
				} catch (Exception nfe) {
					cnt = -1;
				}
				// Only status 3 selects the archived query. For example, "3" uses
				// findArchievedByTypeAndOwner, while "2", "x" or no property use
				// findByTypeAndOwner when owned is true.
				if(cnt == 3) {
					listCommand.findArchievedByTypeAndOwner(dto);
				} else {
					if(owned) {
						listCommand.findByTypeAndOwner(dto);
					} else {
						listCommand.findByTypeAndNonOwner(dto);
					}
				}
			} else if(textType == 2) {
				int cnt;
				// getIntProperty applies JMS type conversion, so a string property such as "1" is
				// accepted. Non-numeric text throws, is caught below, and the method returns null.
				cnt = (bmsg.propertyExists("status") ?  bmsg.getIntProperty("status"):2);
				dto.setTextStatus(cnt);
				listCommand.findByStatusAndType(dto);
			}
			coll = getListResults(listCommand,conn);
		}catch (Exception ex) {
			System.out.println("listTextDocument exception" + ex.getLocalizedMessage());
			System.out.println(ex.toString());
			ex.printStackTrace(System.out);
			HashMap<String, Serializable> variables = new HashMap<String, Serializable>();
			try {
				if(bmsg != null) {
					Enumeration propertyNames = bmsg.getPropertyNames();
					while(propertyNames.hasMoreElements()) {
						String propertyName =  propertyNames.nextElement().toString();
						variables.put(propertyName + ":", bmsg.getStringProperty(propertyName));
					}
				}
			} catch (Exception ee) {
			}
			String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC102",null);
			logError(methodName, message, ex, variables);
		} finally {
			if(conn != null) {
				JndiServiceFactory.getSingleton().closeConnection(conn);
			}
		} 
		if (SMLogger.isDebugEnabled(thisClass)){
			String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC101",null);
			log(methodName,message,null);
		}

		return coll;
	}
	
	/**
	 * Gathers every connectivity document in status 2 together with its body, then hands the list
	 * to an AsyncDumpObjectGraphAction started on the work manager. The method returns once the
	 * work is scheduled, without waiting for the send. Errors are logged only, so the caller gets
	 * no indication of failure.
	 */
	public void dumpConnectivityDiagramsToObjectGraph(String outQName,String inQName,String correlid,String qcfName)
	{
		String methodName = "dumpConnectivityDiagramsToObjectGraph(String outQName,String inQName,String correlid,String qcfName)";
		
		ArrayList<TextBinaryDataDto> coll = null;
		java.sql.Connection conn = null;
		
		if (SMLogger.isDebugEnabled(thisClass)){
			String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC100",null);
			log(methodName,message,null);
		}
		
		try {
			TextBinaryDataDto dto = new TextBinaryDataDto();
			dto.setTextStatus(2);
			dto.setTextType(2);
			conn = getDbConnection();
			PnidListCommand listCommand = new PnidListCommand();
			listCommand.findByStatusAndType(dto);
			// The first query supplies the list of rows. Each row is then looked up again by
			// status and id on the same open connection, and the first match's bytes are copied
			// into the list entry.
			coll = (ArrayList<TextBinaryDataDto> )getListResults(listCommand,conn);
			
			// fetch the byte[] for each diagram
			for(int i = 0;i < coll.size();i++) 
			{
				PnidListCommand listCommandOne = new PnidListCommand();
				// Each row is its own query dto, so its status, type and id drive the lookup.
				listCommandOne.findByStatusAndId(coll.get(i));
				ArrayList<TextBinaryDataDto> collOne = (ArrayList<TextBinaryDataDto>)getListResults(listCommandOne,conn);
				byte[] data = collOne.get(0).getTextData();
				coll.get(i).setTextData(data);
			}
			
	        // The action receives the queue names, correlation id and the already filled list, not
	        // the connection. The connection is closed in the finally block even while the work
	        // may still be running.
	        AsyncDumpObjectGraphAction adoga =  new AsyncDumpObjectGraphAction(qcfName,outQName,inQName,correlid);
	        adoga.setDashboards(coll);
 	        WorkManager wm = getWorkManager();
 	        wm.startWork(adoga);
			    
			
		} catch (Exception ex) {
			System.out.println("dumpConnectivityDiagramsToObjectGraph exception" + ex.getLocalizedMessage());
			System.out.println(ex.toString());
			ex.printStackTrace(System.out);
			String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC102",null);
			logError(methodName, message, ex, null);
		} finally {
			if(conn != null) {
				JndiServiceFactory.getSingleton().closeConnection(conn);
			}
		} 
		if (SMLogger.isDebugEnabled(thisClass)){
			String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC101",null);
			log(methodName,message,null);
		}
	}

	/**
	 * Archiving runs update mode 2 and unarchiving runs mode 4. Both go through updatePandid.
	 */
	public void archievePandid(BytesMessage bmsg) throws Exception
	{
		updatePandid(bmsg,2);
    }

	public void unarchievePandid(BytesMessage bmsg) throws Exception
	{
		updatePandid(bmsg,4);
    }

	/**
	 * Runs PnidUpdateCommand in the given mode on the row named by the uid, owner and type 1. No
	 * status or version is set on the dto, so the mode passed in decides the change. Failures are
	 * logged and swallowed.
	 */
	private void updatePandid(BytesMessage bmsg,int typeUpdate) throws Exception 
    {
    	String methodName = "archievePandid(BytesMessage bmsg)";
    	

	    java.sql.Connection conn = null;
		if (SMLogger.isDebugEnabled(thisClass)){
			HashMap<String, Serializable> variables = new HashMap<String, Serializable>();
			// The debug label is "archieve" only for mode 2. Any other mode is logged as
			// "unarchieve".
			variables.put("RequestType:", (typeUpdate == 2 ? "archieve" : "unarchieve"));
			Enumeration propertyNames = bmsg.getPropertyNames();
			while(propertyNames.hasMoreElements()) {
				String propertyName =  propertyNames.nextElement().toString();
				variables.put(propertyName + ":", bmsg.getStringProperty(propertyName));
			}
			String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC100",null);
			log(methodName,message,variables);
		}
		try {
			TextBinaryDataDto dto = new TextBinaryDataDto();
			dto.setUid(bmsg.getStringProperty("uid"));
			dto.setOwnerId((bmsg.getStringProperty("userName")));
			dto.setTextType(1);
			
			conn = getDbConnection();
			PnidUpdateCommand updateCommand = new PnidUpdateCommand(typeUpdate);
			updateCommand.setData(dto);
			updateCommand.setConnection(conn);
			updateCommand.execute();
		} catch (Exception ex) {
			System.out.println("archievePandid exception" + ex.getLocalizedMessage());
			System.out.println(ex.toString());
			ex.printStackTrace(System.out);
			HashMap<String, Serializable> variables = new HashMap<String, Serializable>();
			try {
				if(bmsg != null) {
					Enumeration propertyNames = bmsg.getPropertyNames();
					while(propertyNames.hasMoreElements()) {
						String propertyName =  propertyNames.nextElement().toString();
						variables.put(propertyName + ":", bmsg.getStringProperty(propertyName));
					}
				}
			} catch (Exception ee) {
			}
			String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC102",null);
			logError(methodName, message, ex, variables);
		} finally {
			if(conn != null) {
				JndiServiceFactory.getSingleton().closeConnection(conn);
			}
		} 
		if (SMLogger.isDebugEnabled(thisClass)){
			String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC101",null);
			log(methodName,message,null);
		}

}

	/**
	 * Release Document.
	 */
   public String releaseDocument(BytesMessage bmsg) throws Exception 
    {
    	// Marks a document released with update mode 1. Then, when a lifecycle provider URL is
    	// configured, it re-reads the row, creates a new RAM asset version and records the
    	// uid-to-asset-key mapping. It returns "Successful" or "Error: " plus the exception text.
    	// Any failure also marks the session's transaction rollback-only instead of throwing.
    	String methodName = "releaseDocument(BytesMessage bmsg)";
   			String rslt = "Successful";


	    java.sql.Connection conn = null;
		if (SMLogger.isDebugEnabled(thisClass)){
			HashMap<String, Serializable> variables = new HashMap<String, Serializable>();
			variables.put("RequestType:", "release");
			Enumeration propertyNames = bmsg.getPropertyNames();
			while(propertyNames.hasMoreElements()) {
				String propertyName =  propertyNames.nextElement().toString();
				variables.put(propertyName + ":", bmsg.getStringProperty(propertyName));
			}
			String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC100",null);
			log(methodName,message,variables);
		}
		try {
			PnidListCommand listCommand;
			Collection coll;
			TextBinaryDataDto dto = new TextBinaryDataDto();
			dto.setUid(bmsg.getStringProperty("uid"));
			dto.setOwnerId((bmsg.getStringProperty("userName")));
			try {
				// A missing or non-numeric version is ignored, and the dto keeps whatever version
				// it starts with.
				dto.setVersion(Integer.parseInt(bmsg.getStringProperty("version")));
			} catch (Exception ee) {
			}
			dto.setTextType(1);
			
			conn = getDbConnection();
			PnidUpdateCommand updateCommand = new PnidUpdateCommand(1);
			updateCommand.setData(dto);
			updateCommand.setConnection(conn);
			updateCommand.execute();
	
			// get the solutionProviderURL
			String solproviderURL = MessageHelper.getFormattedDebugMessage(MessageHelper.rsm,
					"SolLCMApp",null);
					
			// With no provider URL, or only whitespace, the RAM step is skipped entirely and the
			// release is just the database update.
			if(solproviderURL != null && solproviderURL.trim().length() > 0) {
			
			listCommand = new PnidListCommand();
			// The row is re-read after the update so that the asset is built from the stored
			// description, version and uid, not from message properties.
			listCommand.findByUID(dto.getUid(),false);
			coll = getListResults(listCommand,conn);
			// No matching row raises a CommandException, which takes the catch path and rolls back
			// the release update.
			if(coll == null || coll.size() < 1) throw new CommandException("Error getting PNID from DB");
			dto = (TextBinaryDataDto)((ArrayList)coll).get(0);
			
            IndFrwksSolLifeCycleManagerFacadeHome lcmHome = getLCMFacadeHome();
            IndFrwksSolLifeCycleManagerFacade lcmFacade = lcmHome.create();
			IndFrwksSolLCMAssetVO assetVO = new IndFrwksSolLCMAssetVO();
			assetVO.setAssetName(dto.getDescription());

			// pass the description, version and UID through as the asset description
			assetVO.setAssetDesc(dto.getDescription() + Integer.toString(dto.getVersion()) + "," + dto.getUid());
			assetVO = lcmFacade.versionNewAsset(assetVO,getRAMUser(),getRAMPassword());
			// A status other than the expected one, ignoring case, aborts with a CommandException
			// so the catch block marks the transaction for rollback.
			if(!assetVO.getAssetCreationStatus().equalsIgnoreCase(getRAMStatus())) {
				String message = "Update to RAM failed for: " + dto.getDescription() + Integer.toString(dto.getVersion())+"  Rollback transaction...";
				System.out.println(message);	
				throw new CommandException(message);
			}

			// Stores the pairing of the document uid with the asset id returned by the lifecycle
			// manager. findRAMAssetByKey and findRAMAssetByKeys read these pairs back.
			RamAssetKeyVO ramvo = new RamAssetKeyVO();
			ramvo.setAssetkey(dto.getUid());
			ramvo.setRamkey(assetVO.getAssetID());
			RamCreateCommand createCommand = new RamCreateCommand();
			createCommand.setProperty(ramvo);
			createCommand.setConnection(conn);
			createCommand.execute();
			}

		} catch (Exception ex) {
			System.out.println("releaseDocument exception" + ex.getLocalizedMessage());
			System.out.println(ex.toString());
			ex.printStackTrace(System.out);
			HashMap<String, Serializable> variables = new HashMap<String, Serializable>();
			try {
				if(bmsg != null) {
					Enumeration propertyNames = bmsg.getPropertyNames();
					while(propertyNames.hasMoreElements()) {
						String propertyName =  propertyNames.nextElement().toString();
						variables.put(propertyName + ":", bmsg.getStringProperty(propertyName));
					}
				}
			} catch (Exception ee) {
			}
			String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC102",null);
			logError(methodName, message, ex, variables);
			rslt = "Error: " +  ex.toString();
			mySessionCtx.setRollbackOnly();   //make sure that all of this is Atomic, rollback DB update if we can't get this to RAM
		} finally {
			if(conn != null) {
				JndiServiceFactory.getSingleton().closeConnection(conn);
			}
		} 
		if (SMLogger.isDebugEnabled(thisClass)){
			String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC101",null);
			log(methodName,message,null);
		}
		
		return rslt;
	}		
    
    /**
     * Returns the owner's published Pandid rows, status 1 and type 1, through
     * findByStatusAndOwner. The uid is also copied onto the query dto. Failures are logged and
     * yield null.
     */
    public Collection viewPublishedPandid(BytesMessage bmsg) throws Exception 
    {
		String methodName = "viewPublishedPandid(BytesMessage bmsg)";
		
		Collection coll = null;

	    java.sql.Connection conn = null;
		if (SMLogger.isDebugEnabled(thisClass)){
			HashMap<String, Serializable> variables = new HashMap<String, Serializable>();
			variables.put("RequestType:", "viewPublished");
			Enumeration propertyNames = bmsg.getPropertyNames();
			while(propertyNames.hasMoreElements()) {
				String propertyName =  propertyNames.nextElement().toString();
				variables.put(propertyName + ":", bmsg.getStringProperty(propertyName));
			}
			String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC100",null);
			log(methodName,message,variables);
		}
		try {
			TextBinaryDataDto dto = new TextBinaryDataDto();
			dto.setOwnerId((bmsg.getStringProperty("userName")));
			dto.setUid((bmsg.getStringProperty("uid")));
			dto.setTextType(1);
			dto.setTextStatus(1);
			conn = getDbConnection();
			PnidListCommand listCommand = new PnidListCommand();
			listCommand.findByStatusAndOwner(dto);
			coll = getListResults(listCommand,conn);
		}catch (Exception ex) {
			System.out.println("viewPublishedPandid exception" + ex.getLocalizedMessage());
			System.out.println(ex.toString());
			ex.printStackTrace(System.out);
			HashMap<String, Serializable> variables = new HashMap<String, Serializable>();
			try {
				if(bmsg != null) {
					Enumeration propertyNames = bmsg.getPropertyNames();
					while(propertyNames.hasMoreElements()) {
						String propertyName =  propertyNames.nextElement().toString();
						variables.put(propertyName + ":", bmsg.getStringProperty(propertyName));
					}
				}
			} catch (Exception ee) {
			}
			String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC102",null);
			logError(methodName, message, ex, variables);
		} finally {
			if(conn != null) {
				JndiServiceFactory.getSingleton().closeConnection(conn);
			}
		} 
		if (SMLogger.isDebugEnabled(thisClass)){
			String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC101",null);
			log(methodName,message,null);
		}

		return coll;
	}

	/**
	 * Removes one uid-to-asset-key row through RamDeleteCommand. It reports the outcome as text,
	 * "Successful" or "Exception: " plus the exception, and never throws from the database step.
	 */
	public String deleteRamKey(RamAssetKeyVO ramVO) throws Exception 
	{
		
		String methodName = "deleteRamKey(RamAssetKeyVO ramVO)";
		String rslt = "Successful";

	    java.sql.Connection conn = null;
		if (SMLogger.isDebugEnabled(thisClass)){
			HashMap<String, Serializable> variables = new HashMap<String, Serializable>();
			variables.put("RequestType:", "deleteRamKey");
			variables.put("AssetKey:", ramVO.getAssetkey());
			variables.put("RamKey:", ramVO.getRamkey());
			String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC100",null);
			log(methodName,message,variables);
		}
		try {
			conn = getDbConnection();
			RamDeleteCommand deleteCommand = new RamDeleteCommand();
			deleteCommand.setProperty(ramVO);
			deleteCommand.setConnection(conn);
			deleteCommand.execute();
		} catch (Exception ex) {
			System.out.println("deleteRamKey exception" + ex.getLocalizedMessage());
			System.out.println(ex.toString());
			ex.printStackTrace(System.out);
			HashMap<String, Serializable> variables = new HashMap<String, Serializable>();
			variables.put("AssetKey:", ramVO.getAssetkey());
			variables.put("RamKey:", ramVO.getRamkey());
			String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC102",null);
			logError(methodName, message, ex, variables);
			rslt = "Exception: " + ex.toString();
		} finally {
			if(conn != null) {
				JndiServiceFactory.getSingleton().closeConnection(conn);
			}
		} 
		if (SMLogger.isDebugEnabled(thisClass)){
			String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC101",null);
			log(methodName,message,null);
		}
		
		return rslt;
	}
	
	/**
	 * Looks up mapping rows by a single key. isRamKey true treats keyVal as the RAM asset id, and
	 * false treats it as the document uid. Failures are logged and return null.
	 */
	public Collection findRAMAssetByKey(String keyVal,boolean isRamKey) throws Exception 
	{
		
		String methodName = "findRAMAssetByKey(String keyVal,boolean isRamKey)";
	    java.sql.Connection conn = null;
	    Collection coll = null;
		
		if (SMLogger.isDebugEnabled(thisClass)){
			HashMap<String, Serializable> variables = new HashMap<String, Serializable>();
			variables.put("RequestType:", "findRAMAssetByKey");
			variables.put("keyVal:", keyVal);
			variables.put("isRamKey:", Boolean.valueOf(isRamKey));
			String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC100",null);
			log(methodName,message,variables);
		}
		try {
			conn = getDbConnection();
 		    RamListCommand listCommand = new RamListCommand();
		    if(isRamKey) {
		    	listCommand.findAllKeysByRamKey(keyVal);
		    } else {
		    	listCommand.findAllKeysByAsset(keyVal);
		    }
		    coll = getListResults(listCommand,conn);
		} catch (Exception ex) {
			System.out.println("findRAMAssetByKey exception" + ex.getLocalizedMessage());
			System.out.println(ex.toString());
			ex.printStackTrace(System.out);
			HashMap<String, Serializable> variables = new HashMap<String, Serializable>();
			variables.put("keyVal:", keyVal);
			variables.put("isRamKey:", Boolean.valueOf(isRamKey));
			String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC102",null);
			logError(methodName, message, ex, variables);
		} finally {
			if(conn != null) {
				JndiServiceFactory.getSingleton().closeConnection(conn);
			}
		} 
		if (SMLogger.isDebugEnabled(thisClass)){
			String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC101",null);
			log(methodName,message,null);
		}
		
		return coll;
	}

	/**
	 * Looks up mapping rows matching both the document uid and the RAM asset id held in the given
	 * value object. Failures are logged and return null.
	 */
	public Collection findRAMAssetByKeys(RamAssetKeyVO key) throws Exception 
	{
		
		String methodName = "findRAMAssetByKeys(RamAssetKeyVO key)";
	    java.sql.Connection conn = null;
	    Collection coll = null;
		
		if (SMLogger.isDebugEnabled(thisClass)){
			HashMap<String, Serializable> variables = new HashMap<String, Serializable>();
			variables.put("RequestType:", "findRAMAssetByKeys");
			variables.put("AssetKey:", key.getAssetkey());
			variables.put("RamKey:", key.getRamkey());
			String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC100",null);
			log(methodName,message,variables);
		}
		try {
			conn = getDbConnection();
	    	RamListCommand listCommand = new RamListCommand();
			listCommand.findByKeys(key.getAssetkey(),key.getRamkey());
		    coll = getListResults(listCommand,conn);
		} catch (Exception ex) {
			System.out.println("findRAMAssetByKeys exception" + ex.getLocalizedMessage());
			System.out.println(ex.toString());
			ex.printStackTrace(System.out);
			HashMap<String, Serializable> variables = new HashMap<String, Serializable>();
			variables.put("RequestType:", "findRAMAssetByKeys");
			variables.put("AssetKey:", key.getAssetkey());
			variables.put("RamKey:", key.getRamkey());
			String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC102",null);
			logError(methodName, message, ex, variables);
		} finally {
			if(conn != null) {
				JndiServiceFactory.getSingleton().closeConnection(conn);
			}
		} 
		if (SMLogger.isDebugEnabled(thisClass)){
			String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC101",null);
			log(methodName,message,null);
		}
		
		return coll;
	}

	/**
	 * Returns every uid-to-asset-key mapping row, or null if the query failed.
	 */
	public Collection findAllRAMAssets() throws Exception 
	{
		
		String methodName = "findAllRAMAssets()";
	    java.sql.Connection conn = null;
	    Collection coll = null;
		
		if (SMLogger.isDebugEnabled(thisClass)){
			String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC100",null);
			log(methodName,message,null);
		}
		try {
			conn = getDbConnection();
 		    RamListCommand listCommand = new RamListCommand();
		    listCommand.findAllKeys();
		    coll = getListResults(listCommand,conn);
		} catch (Exception ex) {
			System.out.println("findAllRAMAssets() exception" + ex.getLocalizedMessage());
			System.out.println(ex.toString());
			ex.printStackTrace(System.out);
			String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC102",null);
			logError(methodName, message, ex, null);
		} finally {
			if(conn != null) {
				JndiServiceFactory.getSingleton().closeConnection(conn);
			}
		} 
		if (SMLogger.isDebugEnabled(thisClass)){
			String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC101",null);
			log(methodName,message,null);
		}
		
		return coll;
	}
	
	/**
	 * Deletes every connectivity document in status 2 in one command. The match is by a
	 * TextAttributesDto with type 2 and status 2, not by uid. It reports "Successful" or
	 * "Exception: " plus the exception text, and never throws.
	 */
	public String deleteAllConnectivityDiagrams() 
	{
		
		String methodName = "deleteAllConnectivityDiagrams()";
		String rslt = "Successful";

	    java.sql.Connection conn = null;
		if (SMLogger.isDebugEnabled(thisClass)){
			String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC100",null);
			log(methodName,message,null);
		}
		try {
			conn = getDbConnection();
			PnidDeleteCommand deleteCommand = new PnidDeleteCommand();
			TextAttributesDto tadto = new TextAttributesDto();
			tadto.setTextType(2);
			tadto.setTextStatus(2);
			deleteCommand.setDeleteAttributes(tadto);
			deleteCommand.setConnection(conn);
			deleteCommand.execute();
		} catch (Exception ex) {
			System.out.println("deleteAllConnectivityDiagrams() exception" + ex.getLocalizedMessage());
			System.out.println(ex.toString());
			ex.printStackTrace(System.out);
			String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC102",null);
			logError(methodName, message, ex, null);
			rslt = "Exception: " + ex.toString();

		} finally {
			if(conn != null) {
				JndiServiceFactory.getSingleton().closeConnection(conn);
			}
		} 
		if (SMLogger.isDebugEnabled(thisClass)){
			String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC101",null);
			log(methodName,message,null);
		}
		
		return rslt;
	}
}
