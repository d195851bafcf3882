package com.ibm.iss.iic.audit;

import com.ibm.frameworks.industrial.message.helper.MessageInitializer;
import com.ibm.websphere.cache.DistributedObjectCache;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.Principal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.EJBContext;
import javax.ejb.SessionContext;
import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.MapMessage;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Sends audit records as JMS map messages to the configured audit queue.
 *
 * If audit_who is not set in the parameter map, the caller principal of the
 * EJB context is used. If audit_when is not set, the current system time is used.
 * The local host address and name are appended to audit_where, separated by $,
 * for example 'system$203.0.113.25$host.example'.
 */
    
public class AuditLogger {
	
	private static final String CLASSNAME = AuditLogger.class.getName();
	private static Logger logger = Logger.getLogger(CLASSNAME);
	
	//important constants
	public final static String AUDIT_WHO  = "audit_who";
	public final static String AUDIT_WHERE= "audit_where";
	public final static String AUDIT_WHY  = "audit_why";
	public final static String AUDIT_WHEN = "audit_when";
	public final static String AUDIT_WHAT = "audit_what";

	public static final String AUDIT_DELIMITER = "$";
	public static final String AUDIT_DATEFORMAT = "yyyy-MM-dd-HH:mm:ss";
	public static final String COMPONENT_ID_MS = "MS";

	
	public final static String AUDIT_TYPE_READ = "read";
	public final static String AUDIT_TYPE_WRITE = "write";
	
	
	//properties
	
	private static final String PROPS_AUDITCONNECTIONFACTORY  = "auditConnectionFactory"; 
	private static final String PROPS_AUDITQUEUE = "auditQueue";
	private static final String PROPS_AUDITWRITESENABLED = "auditWritesEnabled";
	private static final String PROPS_AUDITREADSENABLED = "auditReadsEnabled";

    private static final String PROPS_JVMPROPERTY_ADAPTER_AUDITLOG = "com.ibm.iss.iic.adapter.configuration.service.auditlog.enabled";
    private static final String PROPS_JVMPROPERTY_ADAPTER_AUDITLOG_QCF = "com.ibm.iss.iic.adapter.configuration.service.auditlog.qcf";
    private static final String PROPS_JVMPROPERTY_ADAPTER_AUDITLOG_Q = "com.ibm.iss.iic.adapter.configuration.service.auditlog.q";
	
	private EJBContext context = null;
	private DistributedObjectCache iicProperties = null;
	private ConnectionFactory cf = null;
	private Destination q = null;
	
	private String cfJNDI = null;
	private String qJNDI = null;
	
	private boolean isJVMProperty = false;

	public AuditLogger(EJBContext ejbContext, DistributedObjectCache iicProperties) 
	{
		this.context = ejbContext;
		this.iicProperties = iicProperties;
		
	}
	
	public AuditLogger(EJBContext ejbContext)
	{
		this.context = ejbContext;
		this.isJVMProperty = true;
	}
	
	public AuditLogger getLogger(SessionContext context, DistributedObjectCache iicProperties)
	{
		return new AuditLogger(context,iicProperties);
	}
	
	public AuditLogger getLogger(SessionContext context)
	{
		return new AuditLogger(context);
	}
	
	
	/**
	 * Write an audit message
	 * @param param A Map of necessary message audit parameters.  At 
	 * a minimum, this map should contain WHAT and WHY.
	 * <br>
	 * Note that if AUDIT_WHO has not been provided, it is automatically
	 * retrieved from EJB session context.  If AUDIT_WHEN has not been provided,
	 * the current system time is used. The local host address and name are
	 * always appended to AUDIT_WHERE.
	 * @return The parameter map passed in.
	 */
	public Map<String, String> audit(Map<String, String> param)   {
		final String METHOD_NAME = "audit";
	    if (logger.isLoggable(Level.FINER)){
	        logger.entering(CLASSNAME, METHOD_NAME, param);
	    }
	    
		// A null map is rejected with a RuntimeException before any audit work is done.
		if(param == null)
		{
			String msg =  "Input parameter is null.";
			logger.logp(Level.SEVERE, CLASSNAME, METHOD_NAME, msg);
			throw new RuntimeException(msg);
		}

		// isAuditEnabled always returns true, so this block always runs. The read and write flags
		// are not checked here, so callers must check them.
		if (this.isAuditEnabled()==true){
	
			// This is the caller's map, not a copy. The defaults and the changed audit_where are
			// written back into it and are visible in the returned map.
			Map<String, String> myMap = param;
	
			//Set the username for the audit message:
			if(myMap.get(AuditLogger.AUDIT_WHO)==null){
				// Used when the context has no caller principal.
				String username = "anonymous";
				Principal caller = context.getCallerPrincipal();
				if (caller != null) {
					username = caller.getName();
				}
				myMap.put(AuditLogger.AUDIT_WHO, username);
			}
	
			//Set the timestamp for the audit message:
			if(myMap.get(AuditLogger.AUDIT_WHEN)==null)
			{
				Date todayDate = new Date(System.currentTimeMillis() );
	
				//Format the date
				DateFormat df = new SimpleDateFormat(AuditLogger.AUDIT_DATEFORMAT);
	
				String sDate =   df.format(todayDate);
	
				myMap.put(AuditLogger.AUDIT_WHEN, sDate);
	
			}    
	
			//Get the local server name and IP address:
			String audit_where = "";
	
			//see if we already have where,
			//(note that the location does not have to be local):
			//the current host address and name are appended to it:
			if(myMap.get(AuditLogger.AUDIT_WHERE)!=null)
			{
				audit_where  = myMap.get(AuditLogger.AUDIT_WHERE);
	
			}
			try {
	
				InetAddress localhost = InetAddress.getLocalHost();
	
				if(localhost!=null){
	
					audit_where = audit_where + AuditLogger.AUDIT_DELIMITER +  localhost.getHostAddress() + AuditLogger.AUDIT_DELIMITER + localhost.getHostName();
	
					myMap.put(AuditLogger.AUDIT_WHERE, audit_where);
	
				}
			} catch (UnknownHostException e) {
				logger.logp(Level.SEVERE, CLASSNAME, METHOD_NAME, e.getMessage());
				// An unresolvable local host aborts the audit with a RuntimeException, so no
				// message is sent.
				throw new RuntimeException(e);
			}
	        
			//Log the message:
			this.sendMessage(myMap);
			
		}
	
	    if (logger.isLoggable(Level.FINER)){
	        logger.exiting(CLASSNAME, METHOD_NAME);
	    }
	    
		return param;
	}
	
	public boolean isAuditEnabled() {
	    final String METHOD_NAME = "isAuditEnabled";
	    if (logger.isLoggable(Level.FINER)){
	        logger.entering(CLASSNAME, METHOD_NAME);
	    }
		boolean result = true;
		
	    if (logger.isLoggable(Level.FINER)){
	        logger.exiting(CLASSNAME, METHOD_NAME);
	    }
		return result;
	}
	
	/**
	 * In JVM property mode, only the exact lowercase value "true" enables reads. In category mode
	 * the check ignores case.
	 */
	public boolean isAuditReadsEnabled() {
	   final String METHOD_NAME = "isAuditReadsEnabled";
	    if (logger.isLoggable(Level.FINER)){
	        logger.entering(CLASSNAME, METHOD_NAME);
	    }
		boolean result = false;
        String flag = "false";
        if(isJVMProperty){
            String jvmflag = System.getProperty(PROPS_JVMPROPERTY_ADAPTER_AUDITLOG);
            if (jvmflag!=null && jvmflag.equals("true")) flag="true";
        } else {
        	flag = getProperty(AuditLogger.PROPS_AUDITREADSENABLED, "false");
        }
		if (isAuditEnabled() && flag.toLowerCase().equals("true")) result = true;
		

	    if (logger.isLoggable(Level.FINER)){
	        logger.exiting(CLASSNAME, METHOD_NAME, result);
	    }
		return result;
	}
	
	public boolean isAuditWritesEnabled() {
	    final String METHOD_NAME = "isAuditWritesEnabled";
	    if (logger.isLoggable(Level.FINER)){
	        logger.entering(CLASSNAME, METHOD_NAME);
	    }
		boolean result = false;
        String flag = "false";
        if(isJVMProperty){
            // Reads and writes share the same JVM property, so one switch enables both.
            String jvmflag = System.getProperty(PROPS_JVMPROPERTY_ADAPTER_AUDITLOG, "false" );
            if (jvmflag!=null && jvmflag.equals("true")) flag="true";
        } else {
           flag = getProperty(AuditLogger.PROPS_AUDITWRITESENABLED, "false");
        }
		
		if (isAuditEnabled() && flag.toLowerCase().equals("true")) result = true;
		
	    if (logger.isLoggable(Level.FINER)){
	        logger.exiting(CLASSNAME, METHOD_NAME, result);
	    }
		return result;
	}

	private boolean sendMessage(Map<String, String> message) {
	    final String METHOD_NAME = "sendMessage";
	    if (logger.isLoggable(Level.FINER)){
	        logger.entering(CLASSNAME, METHOD_NAME, message);
	    }
		getJMSResource();
		boolean result = false;
	    Connection connection = null;
	    Session session = null;
	    MessageProducer producer = null;
	    try {
	        // If the factory is null because the lookup failed, the NullPointerException is caught
	        // and logged like any other send failure.
	        connection = cf.createConnection();
	        session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
	        producer = session.createProducer(q);
	        MapMessage mapMessage = session.createMapMessage();
	        Iterator iterator = message.keySet().iterator();
	        String key = null;
	        while (iterator.hasNext()) {
	        	key = (String)iterator.next();
	        	// A null value for any key throws a NullPointerException here, and the message is
	        	// then not sent.
	        	mapMessage.setString(key, message.get(key).toString());
	        }
	        producer.send(mapMessage);
	        result = true;
	    } catch (Exception e) {
	    	//Log the error and abort;
	    	logger.severe(e.getMessage());
	    } finally {
	        // Each close runs in its own try block so that a null or failing resource does not
	        // stop the others from closing. A new connection is opened for every message.
	        try { producer.close(); } catch (Exception e) {}
	        try { session.close(); } catch (Exception e) {}
	        try { connection.close(); } catch (Exception e) {}
	    }
		
		logger.finer(METHOD_NAME + result);
	    if (logger.isLoggable(Level.FINER)){
	        logger.exiting(CLASSNAME, METHOD_NAME);
	    }
		return result;
	}

    @SuppressWarnings("unchecked")
	private String getProperty(String key, String defaultValue){
    	String categoryName="SolMgr";
    	// Throws NullPointerException when the logger was built without a cache, because
    	// iicProperties is then null.
    	Map<String,String> properties = (HashMap<String,String>)iicProperties.get(categoryName);
    	if(properties==null) {
    		MessageInitializer messageInitializer = MessageInitializer.getDefault(null);
    		iicProperties=messageInitializer.getObjectCache();
        	properties = (HashMap<String,String>)iicProperties.get(categoryName);
    	}
    	if(properties==null) {
    		MessageInitializer messageInitializer = MessageInitializer.getDefault(null);
    		HashMap<String, HashMap<String, String>> propertyMap = messageInitializer.getPropertyHashMap();
        	properties = propertyMap.get(categoryName);
    	}
    	String value=null;
    	if(null!=properties) {
    		value=properties.get(key);
    	}
        if (value==null) value = defaultValue;
        return value;
    }
    
    private void getJMSResource() {
        final String METHOD_NAME = "getJMSResource";
        if (logger.isLoggable(Level.FINER)){
            logger.entering(CLASSNAME, METHOD_NAME);
        }
    	String newQcfJNDI;
    	String newQJNDI;
    	if(isJVMProperty){
            newQcfJNDI = System.getProperty(PROPS_JVMPROPERTY_ADAPTER_AUDITLOG_QCF, "jms/audit.cf" );
            newQJNDI = System.getProperty(PROPS_JVMPROPERTY_ADAPTER_AUDITLOG_Q, "jms/audit.q" );
    	} else {
            newQcfJNDI = getProperty(PROPS_AUDITCONNECTIONFACTORY, "jms/audit.cf");
            newQJNDI = getProperty(PROPS_AUDITQUEUE, "jms/audit.q");
    	}
    	boolean reset = false;
    	// The JNDI lookups are repeated only on the first call or when a configured name changes,
    	// so a changed name takes effect on the next send.
    	if (cfJNDI==null || qJNDI==null) {
    		reset=true;
    	} else {
    		if (!newQcfJNDI.equals(cfJNDI) || !newQJNDI.equals(qJNDI) ) {
    			reset=true;
    		}
    	}
    	if (reset) {
   			// The new names are stored only after both lookups succeed, so a failed lookup
   			// is retried on the next call.
            try {
                Context ctx = new InitialContext();
                cf = (ConnectionFactory)ctx.lookup(newQcfJNDI);
                q = (Destination)ctx.lookup(newQJNDI);
                cfJNDI=newQcfJNDI;
                qJNDI=newQJNDI;
            } catch (NamingException e) {
                //Log the error and abort;
                throw new RuntimeException(e);
            }
    	}
    }

}
