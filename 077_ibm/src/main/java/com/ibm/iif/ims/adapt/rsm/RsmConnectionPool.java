/*
 * Keeps a bounded set of ExtendedGDAObject instances split between an available list and a used
 * list; threads borrow with checkout and hand back with checkin. Objects are created lazily in
 * batches: checkout builds up to minNoOfConnections at a time until noOfConnectionsCreated reaches
 * noOfConnection. Past that limit it waits up to timeout milliseconds for a checkin to notify it.
 * The static useJms and useXms flags pick the factory for each object at creation time, and MQ is
 * used when both are false. One static instance is shared, so the first getInstance variant to run
 * fixes its settings, and destroyConnection empties both lists so creation can start over.
 */
package com.ibm.iif.ims.adapt.rsm;

import com.ibm.GDAExtensions.ExtendedGDAObject;
import com.ibm.iif.ims.adapt.config.RsmConfig;
import com.ibm.swservices.exception.TransientException;

import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Creating a Connection Pool singleton instance that can be used accross 
 * all DL/I Threads to reuse the GDA Objects
 */
public class RsmConnectionPool {
	/**
	 * Upper bound on objects created since the last destroyConnection; checkout stops creating
	 * once noOfConnectionsCreated reaches it.
	 */
	private int noOfConnection=1;
	
	/**
	 * Counts every object built, including ones handed straight out; only destroyConnection resets
	 * it.
	 */
	private int  noOfConnectionsCreated=0;
	private static String clientInfo = null;
   
	/**
	 * Milliseconds checkout waits for a checkin when the cap is reached and nothing is idle.
	 */
	private int timeout=10000;
	   
	private Vector <ExtendedGDAObject> availableConnections= new Vector <ExtendedGDAObject>(); //Available Connection objects
	private Vector <ExtendedGDAObject> usedConnections= new Vector <ExtendedGDAObject>(); // Busy connection objects
	
	
	private String host;
	private String mqChannel;
	private String qManager;
	private String serverID;
	private String serverPath;
	private static RsmConnectionPool conPool; // Only one connection pool instance
	
	/**
	 * Static and checked before useXms, so once it is set, JMS objects are built even if useXms is
	 * also true.
	 */
	private static boolean useJms=false;
	private long port;
	private String broker;
	private String initialContextFactory;
	private String providerURL;
	private String jarDir[];
	
	private static boolean useXms=false;
	private static String initialContext;
    /**
     * Batch size for each creation in checkout. Only the configuration constructor changes it, so
     * the XMS, JMS and MQ constructors create one object at a time.
     */
    private int minNoOfConnections=1;
    
    protected Logger m_log = Logger.getLogger(this.getClass().getName());
	
	private RsmConnectionPool(String initialContext,String serverID, String serverPath, int noOfConnection,int timeout) throws TransientException {
		useXms=true;
		this.initialContext = initialContext;
		this.serverID = serverID;
		this.serverPath = serverPath;
		this.noOfConnection = noOfConnection;
      this.timeout=timeout;
	}
	
	private RsmConnectionPool(String host, long port, String broker, String initialContextFactory, String providerUrl, String [] jardir, String serverID, String serverPath, int noOfConnection,int timeout) throws TransientException {
		useJms=true;
		this.host = host;
		this.port = port;
		this.broker = broker;
		this.initialContextFactory = initialContextFactory;
		this.providerURL = providerUrl;
		this.jarDir = jardir;
		
		this.serverID = serverID;
		this.serverPath = serverPath;
		this.noOfConnection = noOfConnection;
		this.timeout=timeout;
	}
	
	/**
	 * Sets neither transport flag, so MQ objects result only while useJms and useXms are both
	 * false.
	 */
	private RsmConnectionPool(String host, String mqChannel, String qManager, String serverID, String serverPath, int noOfConnection,int timeout) throws TransientException {
		this.host = host;
		this.mqChannel = mqChannel;
		this.qManager = qManager;
		this.serverID = serverID;
		this.serverPath = serverPath;
		this.noOfConnection = noOfConnection;
		this.timeout=timeout;
	}
	
	private RsmConnectionPool() throws TransientException {
		useJms = RsmConfig.isUsingJms();
 		useXms = RsmConfig.isUsingXms();
		this.host = RsmConfig.getGdaHost();
		this.mqChannel = RsmConfig.getGdaMqChannel();
		this.qManager = RsmConfig.getGdaQManager();
		this.serverID = RsmConfig.getGdaServerId();
		this.serverPath = RsmConfig.getGdaServerPath();
		this.noOfConnection = RsmConfig.getNoOfGdaConnections();
		this.timeout= RsmConfig.getGdaConnectionTimeout();
        this.port = RsmConfig.getJmsPort();
        this.broker = RsmConfig.getBroker();
        this.initialContextFactory = RsmConfig.getInitialContextFactory();
        this.providerURL = RsmConfig.getJndiProviderURL();
        this.jarDir = RsmConfig.getJardir();
        this.initialContext = RsmConfig.getInitialContext();
        this.minNoOfConnections = RsmConfig.getMinNoOfGdaConnections();
	}
	
	public static RsmConnectionPool getInstanceJMS(String host, long port, String broker, String initialContextFactory, String providerUrl, String [] jardir, String serviceId, String servicePath, int noOfConnection,int timeout) throws TransientException  {
	if(conPool==null) {
		conPool = new RsmConnectionPool (host, port, broker, initialContextFactory, providerUrl, jardir,serviceId, servicePath, noOfConnection,timeout);
	}
	// Set even when a pool already existed, which switches later object creation on that pool to
	// JMS.
	useJms = true;
	return conPool;  
	}

	public static RsmConnectionPool getInstanceMQ(String host, String mqChannel, String qManager, String serverID, String serverPath, int noOfConnection,int timeout) throws TransientException  {
    if(conPool==null) {
        conPool = new RsmConnectionPool (host, mqChannel, qManager, serverID, serverPath, noOfConnection,timeout);
    }
    return conPool;  
    }    
    
    public static RsmConnectionPool getInstanceXMS(String initialContext,String serviceId, String servicePath, int noOfConnection,int timeout) throws TransientException  {
    if(conPool==null) {
        conPool = new RsmConnectionPool (initialContext,serviceId, servicePath, noOfConnection,timeout);
    }
    useXms = true;
    return conPool;  
    }
    
    public static RsmConnectionPool getInstance() throws TransientException  {
    if(conPool==null) {
        conPool = new RsmConnectionPool ();
    }
    return conPool;  
    }

	
	/**
	 * Builds one object with the transport chosen at call time. The factory result is returned as
	 * is, and the batch method treats a null result as a failure.
	 */
	private ExtendedGDAObject getConnection() {
		if(RsmConnectionPool.useJms) {
			m_log.info("ExtendedGDAObject get JMS Connection:"+host+" port:"+port+" initialContextFactory:"+ initialContextFactory+" providerURL:"+providerURL+ " serverId:"+serverID+ " serverPath:"+serverPath);
			if(jarDir!=null) {
				m_log.info("ExtendedGDAObject get JMS Connection jar dir length "+jarDir.length);
			
				for(int i=0;i<jarDir.length;i++)
					m_log.info("ExtendedGDAObject get JMS Connection jar dir["+i+"] = "+jarDir[i]);
			}
			else
				m_log.info("ExtendedGDAObject get JMS Connection jar dir null");
			return ExtendedGDAObject.getJMSInstance(host, port, broker, initialContextFactory, providerURL, jarDir, serverID, serverPath, ExtendedGDAObject.class.getClassLoader());
		}

 		if(RsmConnectionPool.useXms) {    
      	m_log.info("ExtendedGDAObject get XMS Connection: initialContext:"+initialContext+" serverId:"+serverID+ " serverPath:"+serverPath);
        return ExtendedGDAObject.getXMSInstance(initialContext, serverID, serverPath, null);
	    }

		m_log.info("ExtendedGDAObject getConnection:"+this.host+" MqChannel:"+this.mqChannel+" QManager:"+this.qManager+" serverID:"+this.serverID+" serverPath:"+this.serverPath);

		return ExtendedGDAObject.getInstance (this.host, this.mqChannel, this.qManager, this.serverID, this.serverPath) ;

	}

	/**
	 * Creates up to minNoOfConnections objects and stops at the first null. It parks all but the
	 * last in availableConnections and returns the last. For example, a request of 3 where all
	 * succeed adds two to the available list, returns the third and raises noOfConnectionsCreated
	 * by 3. Zero successes raise a TransientException.
	 */
	private ExtendedGDAObject getConnection(int minNoOfConnections) throws TransientException {
	try {
		int connections=0;

		ExtendedGDAObject newConnxn;
		ExtendedGDAObject[] extendedGDAObject = new ExtendedGDAObject[minNoOfConnections];
		for (int i = 0; i < minNoOfConnections; i++) {
			newConnxn = getConnection();
			if (newConnxn != null) {
				m_log.info("ExtendedGDAObject getConnection done");
				extendedGDAObject[connections] = (newConnxn);
				connections++;
			} else
				break;
			
		}
		if(connections>=1) {
		for (int i = 0; i < connections; i++){
			// add all the extendedGDAObject to availableConnections except one which is
			// returned to base class
			if (i == (connections-1))
			{
				++noOfConnectionsCreated;
			    return (extendedGDAObject[i]);
			}
			else 
			{
				availableConnections.addElement(extendedGDAObject[i]);
				++noOfConnectionsCreated;
			}		
		}
		return null;
		}

		else {
			throw new TransientException("ExtendedGDAObject is null,Unable to create new connection");
		}
		
	} catch (Throwable t) {
		// Every failure is logged and rethrown as a TransientException that carries only the
		// message; this includes the no-object exception above and any runtime error from the
		// factories.
		m_log.severe(t.getMessage());
		throw new TransientException(t.getMessage());
	}
	
	}
	
	public synchronized ExtendedGDAObject checkout() throws TransientException {
	
	ExtendedGDAObject newConnxn = null;
	// Creation runs only when nothing is idle and the cap is not yet reached; an idle object is
	// always reused first.
	if(availableConnections.isEmpty() && (noOfConnectionsCreated<noOfConnection)) {
		// The batch is the smaller of minNoOfConnections and the remaining allowance. With a cap
		// of 10, 8 already created and a batch size of 5, only 2 are built: one is returned and
		// one is left idle.
		if((noOfConnection-noOfConnectionsCreated) >= minNoOfConnections)
			newConnxn = getConnection(minNoOfConnections);
		else
			newConnxn = getConnection(noOfConnection-noOfConnectionsCreated);
		usedConnections.addElement(newConnxn); // marks it busy now
	}
	else {
		if(availableConnections.isEmpty())
			try{
				if(m_log.isLoggable(Level.FINE))
				m_log.fine("Wait for connection");
				// wait releases this monitor so checkin can add an object and notify. It returns
				// after the timeout even if no object arrives.
				this.wait(timeout);
			}catch(InterruptedException ie) {
				m_log.info("timout waiting for GDA connection);");
			}
		// Checked only once after waking, so a timeout, an interrupt, or another thread taking the
		// object first all end in this exception.
		if(availableConnections.isEmpty()) {
			m_log.info("All Available GDA connections being used,Try after some time");
			throw new TransientException("All available GDA connections being used,Try after some time");
		}
		// Takes the most recently returned object, so the idle list behaves as a stack.
		newConnxn = availableConnections.lastElement();
        availableConnections.removeElement(newConnxn);
        usedConnections.addElement(newConnxn); // marks it used now
    }
	m_log.fine("Checkout connection AC:"+availableConnections.size()+" UC:"+usedConnections.size());
	return newConnxn;
	}
	
	public synchronized void checkin(ExtendedGDAObject connection) {
	if (connection == null)
		return;
	// Objects not currently in the used list are dropped without being added back, such as ones
	// handed out before destroyConnection cleared it.
	if (usedConnections.contains(connection)) {
		usedConnections.removeElement(connection);
		availableConnections.addElement(connection);
	} else
		return;
		m_log.fine("Checkin connection AC:"+availableConnections.size()+" UC:"+usedConnections.size());
		// Wakes one thread blocked in checkout's wait.
		this.notify();
	}
	
	public String getConnectionPoolStatus() {
		return "Connection Status AC:"+availableConnections.size()+" UC:"+usedConnections.size()+ " TotalNoOfConnectionsCreated:"+noOfConnectionsCreated;
		
	}
	public int availableCount() {
	return availableConnections.size();
	}
	
	public int usedCount() {
	return usedConnections.size();
	}
	
	/**
	 * Destroys idle and checked-out objects alike, so callers still holding one keep a destroyed
	 * object. noOfConnectionsCreated is reset, so checkout can create new objects afterwards.
	 */
	public synchronized void destroyConnection() {
	for (int i = 0; i < availableConnections.size(); i++) {
		ExtendedGDAObject connxn = availableConnections.get(i);
		connxn.DestroyExtendedGDAObject();
	}
	for (int i = 0; i < usedConnections.size(); i++) {
		ExtendedGDAObject connxn = usedConnections.get(i);
		connxn.DestroyExtendedGDAObject();
	}
	availableConnections.clear();
	usedConnections.clear();
	noOfConnectionsCreated = 0;
	}
	
	/**
	 * Lowering the cap to or below noOfConnectionsCreated stops further creation, and checkout
	 * then only reuses returned objects.
	 */
	public void setNoOfConnection(int noOfConnection) {
	this.noOfConnection = noOfConnection;
	}
	
	public void setTimeout(int timeout) {
	this.timeout = timeout;
	}

	public static String getClientInfo() {
		return clientInfo;
	}

	public static void setClientInfo(String clientInfo) {
		RsmConnectionPool.clientInfo = clientInfo;
	}

}
