/*
 * Loads one RsmConfig instance from XML text and exposes its settings through static getters that
 * all go through getInstance(). The text comes either from the worker registered as "Rsm" or from
 * a named file, and both routes end in readConfigString. That method walks the children of the
 * first Configuration element in document order and hands each known element to a reader such as
 * readTransport or readGdaServer. Each reader overwrites the defaults set at construction and
 * throws when a required value is missing. The three server readers check usingMq, which only
 * readTransport sets, so a Transport element must come before them for MQ settings to apply.
 */
package com.ibm.iif.ims.adapt.config;

import com.ibm.config.BaseConfig;
import com.ibm.config.IConfigManager;
import com.ibm.config.WorkerFinder;
import com.ibm.swservices.xmlutil.XmlUtilities;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Every field starts from the default given in its declaration. The readers only replace a field
 * when the element they parse names it, so an instance built without config still answers every
 * getter.
 */
public class RsmConfig extends BaseConfig
{
	private static Logger s_log = Logger.getLogger(RsmConfig.class.getName());
	/**
	 * Lazily created, and replaced by each call to either initialise method.
	 */
	private static RsmConfig s_instance;
	/**
	 * Synchronized so that concurrent first calls build only one instance here. Later calls return
	 * the cached instance without reading config again.
	 */
	private static synchronized RsmConfig getInstance()
	{
		if (s_instance == null) {
			initialise();
		}
		return s_instance;
	}

	/**
	 * Publishes the new instance before reading it. If readConfig throws, s_instance stays set to
	 * that instance with whatever fields were read before the failure, and the next getInstance()
	 * call returns it without retrying.
	 */
	public static void initialise()
	{
		RsmConfig instance = new RsmConfig();
		s_instance = instance;
		instance.readConfig();
	}
	/**
	 * Unlike initialise(), this assigns s_instance only after readConfig(fileName) returns. On
	 * failure the exception propagates and the previous instance, if any, stays in place.
	 */
	public static void initialise(String fileName) 
	{
		RsmConfig instance = new RsmConfig();
		instance.readConfig(fileName);
		s_instance = instance;
	}
	
	/** Flags to indicate if a valid configuration has been read and parsed */
	boolean validGdaConfig = false;
	boolean validHsdaConfig = false;
	boolean validTsdaConfig = false;

	/**
	 * Any failure, whether from locating the worker, fetching the text or parsing it, is logged
	 * and rethrown as a RuntimeException that keeps the original as its cause.
	 */
	private void readConfig()
	throws RuntimeException
	{
		try
		{
			//  Attempt to locate the config worker class and use it
			//  to read the configuration
			IConfigManager configWorker = 
				WorkerFinder.getWorker("Rsm");
			// The same key "Rsm" is used both to find the worker and to ask it for the config
			// text.
			String configString = configWorker.getConfig("Rsm");
			readConfigString(configString);
		}
		catch (Exception e)
		{
			s_log.severe("Failed to read config for " + e);
			throw new RuntimeException("Failed to read config ",e);
		}
	}
	
	/**
	 * Reads the whole file into one string, then parses it the same way as the worker route. Any
	 * exception from opening, reading or parsing is wrapped with the file name in the message.
	 */
	private void readConfig(String fileName)
    throws RuntimeException
{
    try
    {
        //  Read the named configuration file
        FileInputStream instream = new FileInputStream(fileName);
        InputStreamReader streamReader = new InputStreamReader(instream);
        BufferedReader reader = new BufferedReader(streamReader);
        // Each line is appended followed by CRLF, so a two-line file "a" and "b" becomes
        // "a\r\nb\r\n" whatever line endings the file used.
        StringBuffer buff = new StringBuffer();
        String line;
        do
        {
            line = reader.readLine();
            if (line != null)
            {
                buff.append(line);
                buff.append("\r\n");
            }
        }
        while (line != null);
        String config = buff.toString();
        if (s_log.isLoggable(Level.FINE))
        	s_log.fine("read config " + config);
        // An empty file is only warned about here. It still goes to readConfigString, and any
        // error from parsing it surfaces from there.
        if (config.length() == 0) {
        	s_log.warning("Empty config"+ fileName);
        }
        readConfigString(config.toString());
    }
    catch (Exception e)
    {
        s_log.severe("Failed to read config for " + fileName  + " " + e);
        throw new RuntimeException("Failed to read config " + fileName, e);
    }
}
	
	/**
	 * Errors here, including the RuntimeExceptions the readers throw for invalid values, are
	 * rethrown as a new RuntimeException whose message carries the original's text but not the
	 * original as cause.
	 */
	private void readConfigString(String configString)
	throws RuntimeException
	{
		try
		{
			//  First, convert to a parseable format
			Document doc = XmlUtilities.parseXmlString(configString);
			//  Find the configuration element.  This is absolutely
			//  necessary for the configuration file to be valid
			NodeList configNodeList = doc.getElementsByTagName("Configuration");
			// getElementsByTagName searches the whole tree, so a nested Configuration element also
			// counts, and item(0) is the first one in document order.
			s_log.fine("Got config count = " + configNodeList.getLength());
			// With no Configuration element, item(0) is null and the next line throws a
			// NullPointerException, which the catch below turns into a RuntimeException.
			Node configNode = configNodeList.item(0);
			NodeList configItemList = configNode.getChildNodes();
			s_log.fine("Got item count = " + configItemList.getLength());
			// Child nodes include text and comment nodes such as the whitespace between elements.
			// Those fall through to ignoreNode along with any element name not listed.
			for (int i=0;i<configItemList.getLength();i++)
			{   
				// Elements are handled in document order, and a repeated element is read again
				// over the values left by the earlier one.
				Node item = configItemList.item(i);
				if ("GdaServer".equals(item.getNodeName()))
				{
					readGdaServer(item);
				}
				else if ("GdaApiConfig".equals(item.getNodeName()))
				{
					readGdaApi(item);
				}
				else if ("HsdaServer".equals(item.getNodeName()))
				{
					readHsdaServer(item);
				}
				else if ("HsdaApiConfig".equals(item.getNodeName()))
				{
					readHsdaApi(item);
				}
				else if ("TsdaServer".equals(item.getNodeName()))
				{
					readTsdaServer(item);
				}
				else if ("TsdaApiConfig".equals(item.getNodeName()))
				{
					readTsdaApi(item);
				}
				else if ("Transport".equals(item.getNodeName())) {
					readTransport(item);
				}
				else if ("RsmMetadata".equals(item.getNodeName())) {
					parseMetadata(item);
				}
				else if ("contextParams".equals(item.getNodeName())) {
					readContextParams(item);
				}
				else if ("ModelServer".equals(item.getNodeName())) {
					readModelServer(item);
				}
				else
				{
					ignoreNode(item);
				}
			}
			// These checks only log. Missing server sections do not stop loading, while a section
			// that is present but invalid makes its reader throw.
			if (!validGdaConfig) {
				s_log.severe( "No valid GDA configuration provided");
			}
			if (!validHsdaConfig) {
				s_log.severe( "No valid HSDA configuration provided");
			}
			if (!validTsdaConfig) {
				s_log.severe( "No valid TSDA configuration provided");
			}
		}
		catch (Exception e)
		{
			if (s_log.isLoggable(Level.FINEST))
				e.printStackTrace();
			throw new RuntimeException("failed to read configuration " + e);
		}
	}
	
	//
	// Transport choice
	//

	private boolean usingMq = false;
	/**
	 * All of these getters call getInstance(), so the first call to any of them loads the
	 * configuration if nothing has done so yet.
	 */
	public static boolean isUsingMq()
	{
		return getInstance().usingMq;
	}

	private boolean usingXms = false;
	public static boolean isUsingXms()
	{
		return getInstance().usingXms;
	}

	private boolean usingJms = false;
	public static boolean isUsingJms()
	{
		return getInstance().usingJms;
	}

	/**
	 * Copied into jndiProviderUrl and the three per-service host fields when the instance is
	 * built. Those fields are independent afterwards, and nothing in this class assigns commonHost
	 * after construction.
	 */
	private String commonHost = "rsmhost.example";
	public static String getCommonHost()
	{
		return getInstance().commonHost;
	}
	
	//
	// Transport specific parameters
	//
	private String initialContextFactory = "com.ibm.websphere.naming.WsnInitialContextFactory";
	public static String getInitialContextFactory()
	{
		return getInstance().initialContextFactory;
	}

	private String initialContext = "cosnaming://localhost:9080/SIBXJndiLookup/services/JndiLookup";
	public static String getInitialContext()
	{
		return getInstance().initialContext;
	}

	/**
	 * Empty unless readTransport reads a "jardir" attribute. The getter hands out this array
	 * itself, not a copy.
	 */
	private String[] jmsJardir = new String[0];
	public static String[] getJardir()
	{
		return getInstance().jmsJardir;
	}

	private long jmsPort = 1414;
	public static long getJmsPort()
	{
		return getInstance().jmsPort;
	}

	/**
	 * Built from commonHost at construction, because field initialisers run in declaration order
	 * and commonHost is declared above.
	 */
	private String jndiProviderUrl = "iiop://" + commonHost + ":2809";
	public static String getJndiProviderURL() 
	{
		return getInstance().jndiProviderUrl;
	}

	private String broker = "UIB";
	public static String getBroker()
	{
		return getInstance().broker;
	}

	/**
	 * The three transport flags are read first, and each reader is handed the flag's current value
	 * as its default argument. Only one branch of extra settings is read: JMS when useJms is true,
	 * otherwise XMS when useXms is true. MQ has no extra settings here; the server readers read
	 * them instead.
	 */
	private void readTransport(Node item)
	{
		boolean validTransportConfig = true;
		// The MQ flag set here decides which attributes readGdaServer, readHsdaServer and
		// readTsdaServer read. Those readers only see it if this element is processed before
		// theirs.
		usingJms = getNamedBooleanAttribute(item,"useJms", usingJms);
		usingXms = getNamedBooleanAttribute(item,"useXms", usingXms);
		usingMq = getNamedBooleanAttribute(item,"useMq", usingMq);
		if (usingJms) {
			s_log.info("Using JMS, reading JMS transport");
			jmsPort = getNamedLongAttribute(item,"port", jmsPort);
			broker = getNamedAttribute(item,"broker", broker);
			jndiProviderUrl = getNamedAttribute(item,"providerURL", jndiProviderUrl);
			initialContextFactory = getNamedAttribute(item,"initialContextFactory", initialContextFactory);
			jmsJardir = getNamedArrayAttribute(item,"jardir", jmsJardir);
			// All three checks run before deciding, so every missing value is logged before the
			// single exception is thrown.
			if (broker == null ||
					broker.length() == 0) {
				s_log.severe("Invalid config; no broker");
				validTransportConfig = false;
			}
			if (jndiProviderUrl == null ||
					jndiProviderUrl.length() == 0) {
				s_log.severe("Invalid config; no providerURL");
				validTransportConfig = false;
			}
			if (initialContextFactory == null ||
					initialContextFactory.length() == 0) {
				s_log.severe("Invalid config; no initialContextFactory");
				validTransportConfig = false;
			}
		}
		else if (usingXms) {
			initialContext = getNamedAttribute(item,"initialContext", initialContext);
			if (initialContext == null ||
					initialContext.length() == 0) {
				s_log.severe("Invalid config; no initialContext");
				validTransportConfig = false;
			}
		}
		if (!validTransportConfig) {
			throw new RuntimeException("Invalid transport configuration");				
		}
	}
	//
	// TSDA Configuration
	//
	private String tsdaHost = commonHost; // default the host
	/**
	 * The host default is the commonHost value copied at construction, and readTsdaServer replaces
	 * it only from a "host" attribute.
	 */
	public static String getTsdaHost()
	{
		return getInstance().tsdaHost;
	}
	
	private String tsdaMqChannel = "uib.server"; // default mq channel
	public static String getTsdaMqChannel()
	{
		return getInstance().tsdaMqChannel;
	}
	
	private String tsdaQManager = "UIB"; // default queue manager
	public static String getTsdaQManager()  
	{
		return getInstance().tsdaQManager;
	}
	
	private String tsdaServerId = null;
	public static String getTsdaServerId() 
	{
		return getInstance().tsdaServerId;
	}
	
	private String tsdaServerPath = null;
	private String tsdaModelNamePair;
	private boolean tsdaUseAggregate;
	private String tsdaDataSource;
	private String tsdaUserId;
	private String tsdaPassword;
	
	public static String getTsdaServerPath() 
	{
		return getInstance().tsdaServerPath;
	}

	public static String getTsdaModelNamePair() {
		return getInstance().tsdaModelNamePair;
	}

	public static boolean isTsdaUsingAggregate() {
		return getInstance().tsdaUseAggregate;
	}

	public static String getTsdaDataSource() {
		return getInstance().tsdaDataSource;
	}

	public static String getTsdaUserId() {
		return getInstance().tsdaUserId;
	}

	public static String getTsdaPassword() {
		return getInstance().tsdaPassword;
	}

	/**
	 * Reads every attribute up front, then sets validTsdaConfig to true and clears it on each
	 * failed check. The required set depends on the mode: with useAggregate it needs
	 * modelNamePair, dataSource, userId and password, and without it it needs serverId and
	 * serverPath. Host is always required, and mqChannel and qManager are required when MQ is on.
	 */
	private void readTsdaServer(Node item)
	{
		tsdaHost = getNamedAttribute(item,"host", tsdaHost);
		tsdaServerId = getNamedAttribute(item,"serverId", tsdaServerId);
		tsdaServerPath = getNamedAttribute(item,"serverPath", tsdaServerPath);
		tsdaModelNamePair = getNamedAttribute(item,"modelNamePair",tsdaModelNamePair);
		tsdaUseAggregate  = getNamedBooleanAttribute(item,"useAggregate", tsdaUseAggregate);
		tsdaDataSource = getNamedAttribute(item,"dataSource",tsdaDataSource);
		tsdaUserId = getNamedAttribute(item,"userId",tsdaUserId);
		tsdaPassword = getNamedAttribute(item,"password",tsdaPassword);
		validTsdaConfig = true;
		// The MQ channel and queue manager are only read and checked when readTransport has
		// already turned MQ on. Otherwise they keep their defaults.
		if (usingMq) {
			s_log.info("Reading config for TSDA MQ transport");
			tsdaMqChannel = getNamedAttribute(item,"mqChannel", tsdaMqChannel);
			tsdaQManager = getNamedAttribute(item,"qManager", tsdaQManager);
			if (tsdaMqChannel == null ||
					tsdaMqChannel.length() == 0) {
				s_log.severe("Invalid config; no tsdaMqChannel");
				validTsdaConfig = false;
			}
			if (tsdaQManager == null ||
					tsdaQManager.length() == 0) {
				s_log.severe("Invalid config; notsdaQManager");
				validTsdaConfig = false;
			}
		}
		if (tsdaHost == null ||
				tsdaHost.length() == 0) {
			s_log.severe("Invalid config; no Tsda Host");
			validTsdaConfig = false;
		}
		
		// Example: useAggregate="true" with no dataSource attribute and no earlier value leaves
		// tsdaDataSource null, so the flag is cleared and the method throws, even when serverId
		// and serverPath are given.
		if (tsdaUseAggregate) {
			// aggregate
		
			if (tsdaModelNamePair == null ||
					tsdaModelNamePair.length() == 0) {
				s_log.severe("Invalid config; no tsdaModelNamePair");
				validTsdaConfig = false;
			}
			if (tsdaDataSource == null ||
					tsdaDataSource.length() == 0) {
				s_log.severe("Invalid config; no tsdaDataSource");
				validTsdaConfig = false;
			}
			if (tsdaUserId == null ||
					tsdaUserId.length() == 0) {
				s_log.severe("Invalid config; no tsdaUserId");
				validTsdaConfig = false;
			}
			if (tsdaPassword == null ||
					tsdaPassword.length() == 0) {
				s_log.severe("Invalid config; no tsdaPassword");
				validTsdaConfig = false;
			}
		}
		else {
			if (tsdaServerId == null ||
				tsdaServerId.length() == 0) {
				s_log.severe("Invalid config; no tsdaServerId");
				validTsdaConfig = false;
			}
			if (tsdaServerPath == null ||
					tsdaServerPath.length() == 0) {
				s_log.severe("Invalid config; no tsdaServerPath");
				validTsdaConfig = false;
			}
		}
		// The exception leaves the fields already assigned above in place on this instance.
		if (!validTsdaConfig) {
			throw new RuntimeException("Invalid TSDA server configuration");				
		}
		
	}

	// Max TSDA inactive interval, if client doesnt send any request
	private long maxTSDAInactiveInterval = 600000;
	/**
	 * Intervals are in the same unit as the 600000 default. A configured value below this minimum
	 * is rejected rather than raised to it.
	 */
	static final long MINIMUM_TSDA_INACTIVE_INTERVAL = 60000;
	public static long getMaxTSDAInactiveInterval()
	{
		return getInstance().maxTSDAInactiveInterval;
	}
	/**
	 * Example: maxInactiveInterval="30000" is below 60000, so both warnings are logged and 600000
	 * is kept. A value of "120000" replaces it. Without the attribute, the current value is what
	 * the reader is handed as its default.
	 */
	private void readTsdaApi(Node item)
	{
		long maxInactiveIntervalFromConfig = getNamedLongAttribute(item,"maxInactiveInterval", maxTSDAInactiveInterval);
		if (maxInactiveIntervalFromConfig < MINIMUM_TSDA_INACTIVE_INTERVAL) {
			s_log.warning("TSDA inactive interval, configuration value too small or bad " +  maxInactiveIntervalFromConfig + ", minimum is " + MINIMUM_TSDA_INACTIVE_INTERVAL);
			s_log.warning("using default TSDA inactive interval " +  maxTSDAInactiveInterval);			
		}
		else {
			// Set TSDA inactive interval to the value from config
			maxTSDAInactiveInterval = maxInactiveIntervalFromConfig;
		}
		s_log.info("TSDA inactive interval " + maxTSDAInactiveInterval);	
	}
	
	
	// 
	// HSDA Configuration
	//
	private String hsdaHost = commonHost; // default the host
	public static String getHsdaHost()
	{
		return getInstance().hsdaHost;
	}
	
	private String hsdaMqChannel = "uib.server"; // default mq channel
	public static String getHsdaMqChannel()
	{
		return getInstance().hsdaMqChannel;
	}
	
	private String hsdaQManager = "UIB"; // default queue manager
	public static String getHsdaQManager()  
	{
		return getInstance().hsdaQManager;
	}
	
	private String hsdaServerId = null;
	public static String getHsdaServerId() 
	{
		return getInstance().hsdaServerId;
	}
	
	private String hsdaServerPath = null;
	private String hsdaModelNamePair;
	private boolean hsdaUseAggregate;
	private String hsdaDataSource;
	private String hsdaUserId;
	private String hsdaPassword;

	public static String getHsdaServerPath() 
	{
		return getInstance().hsdaServerPath;
	}

	public static String getHsdaModelNamePair() {
		return getInstance().hsdaModelNamePair;
	}

	public static boolean isHsdaUsingAggregate() {
		return getInstance().hsdaUseAggregate;
	}

	public static String getHsdaDataSource() {
		return getInstance().hsdaDataSource;
	}

	public static String getHsdaUserId() {
		return getInstance().hsdaUserId;
	}

	public static String getHsdaPassword() {
		return getInstance().hsdaPassword;
	}

	/**
	 * Same structure and rules as readTsdaServer, applied to the HSDA fields. Aggregate mode needs
	 * modelNamePair, dataSource, userId and password. Otherwise it needs serverId and serverPath,
	 * plus host, and MQ channel and queue manager when MQ is on.
	 */
	private void readHsdaServer(Node item)
	{
		hsdaHost = getNamedAttribute(item,"host", hsdaHost);
		hsdaServerId = getNamedAttribute(item,"serverId", hsdaServerId);
		hsdaServerPath = getNamedAttribute(item,"serverPath", hsdaServerPath);
		hsdaModelNamePair = getNamedAttribute(item,"modelNamePair",hsdaModelNamePair);
		hsdaUseAggregate  = getNamedBooleanAttribute(item,"useAggregate", hsdaUseAggregate);
		hsdaDataSource = getNamedAttribute(item,"dataSource",hsdaDataSource);
		hsdaUserId = getNamedAttribute(item,"userId",hsdaUserId);
		hsdaPassword = getNamedAttribute(item,"password",hsdaPassword);
		// Set before the checks so that any single failed check below is enough to clear it.
		validHsdaConfig = true;
		if (usingMq) {
			s_log.info("Reading config for HSDA MQ transport");
			hsdaMqChannel = getNamedAttribute(item,"mqChannel", hsdaMqChannel);
			hsdaQManager = getNamedAttribute(item,"qManager", hsdaQManager);
			if (hsdaMqChannel == null ||
					hsdaMqChannel.length() == 0) {
				s_log.severe("Invalid config; no hsdaMqChannel");
				validHsdaConfig = false;
			}
			if (hsdaQManager == null ||
					hsdaQManager.length() == 0) {
				s_log.severe("Invalid config; nohsdaQManager");
				validHsdaConfig = false;
			}
		}
		if (hsdaHost == null ||
				hsdaHost.length() == 0) {
			s_log.severe("Invalid config; no Hsda Host");
			validHsdaConfig = false;
		}
		
		if (hsdaUseAggregate) {
			// aggregate
		
			if (hsdaModelNamePair == null ||
					hsdaModelNamePair.length() == 0) {
				s_log.severe("Invalid config; no hsdaModelNamePair");
				validHsdaConfig = false;
			}
			if (hsdaDataSource == null ||
					hsdaDataSource.length() == 0) {
				s_log.severe("Invalid config; no hsdaDataSource");
				validHsdaConfig = false;
			}
			if (hsdaUserId == null ||
					hsdaUserId.length() == 0) {
				s_log.severe("Invalid config; no hsdaUserId");
				validHsdaConfig = false;
			}
			if (hsdaPassword == null ||
					hsdaPassword.length() == 0) {
				s_log.severe("Invalid config; no hsdaPassword");
				validHsdaConfig = false;
			}
		}
		else {
			// By path
			if (hsdaServerId == null ||
				hsdaServerId.length() == 0) {
				s_log.severe("Invalid config; no hsdaServerId");
				validHsdaConfig = false;
			}
			if (hsdaServerPath == null ||
					hsdaServerPath.length() == 0) {
				s_log.severe("Invalid config; no hsdaServerPath");
				validHsdaConfig = false;
			}
		}
		if (!validHsdaConfig) {
			throw new RuntimeException("Invalid HSDA server configuration");				
		}
		
	}
	
	/**
	 * Set only by readHsdaApi. The four security values are read with a null default, so a reading
	 * leaves them null when the attribute is not given.
	 */
	private String busSecurityPrincipal = null;
	private String busSecurityCredentials = null;
	private String applicationSecurityPrincipal = null;
	private String applicationSecurityCredentials = null;
	private String providerUrl = "corbaloc::localhost:2810";
	private String rtaccessServiceBeanJndi = "ejb/com/ibm/iif/adapters/RTAccessServiceHome";
	private String topicSpace = "EventTopic";
	private String topic = "HSDAAsyncUpdate";
	private long maxHSDAInactiveInterval = 600000;
	private String topicConnectionFactoryJndiName = "jms/DefaultEventTCF";
	private String topicJndiName = "jms/HSDAAsyncUpdate";
	
	static final long MINIMUM_HSDA_INACTIVE_INTERVAL = 60000;
	public static String getHSDAApplicationSecurityCredentials() {
		return getInstance().applicationSecurityCredentials;
	}

	public static String getHSDAApplicationSecurityPrincipal() {
		return getInstance().applicationSecurityPrincipal;
	}

	public static String getHSDABusSecurityCredentials() {
		return getInstance().busSecurityCredentials;
	}

	public static String getHSDABusSecurityPrincipal() {
		return getInstance().busSecurityPrincipal;
	}

	public static String getHSDAProviderUrl() {
		return getInstance().providerUrl;
	}

	public static String getRtAccessServiceBeanJndi() {
		return getInstance().rtaccessServiceBeanJndi;
	}
	public static String getHSDATopic() {
		return getInstance().topic;
	}

	public static String getHSDATopicSpace() {
		return getInstance().topicSpace;
	}

	public static String getHSDATopicConnectionFactoryJndiName() {
		return getInstance().topicConnectionFactoryJndiName;
	}

	public static String getHSDATopicJndiName() {
		return getInstance().topicJndiName;
	}

	// HSDA group update rate (ms) and the data source of synchronous reads (1: the device)
	private long hsdaGroupUpdateRate = 1000;
	private int hsdaItemDataSource = 1;
	/**
	 * The update rate is read as a long. itemDataSource is read as a long and narrowed to int,
	 * which keeps only the low 32 bits for values outside the int range.
	 */
	public static long getHSDAGroupUpdateRate()
	{
		return getInstance().hsdaGroupUpdateRate;
	}
	public static int getHSDAItemDataSource()
	{
		return getInstance().hsdaItemDataSource;
	}
	public static long getMaxHSDAInactiveInterval()
	{
		return getInstance().maxHSDAInactiveInterval;
	}
	/**
	 * Only the inactive interval is range-checked, with the same below-minimum rule as the TSDA
	 * reader. Every other attribute is copied as given, and the rest are then logged.
	 */
	private void readHsdaApi(Node item)
	{
		long maxInactiveIntervalFromConfig = getNamedLongAttribute(item,"maxInactiveInterval", maxHSDAInactiveInterval);
		if (maxInactiveIntervalFromConfig < MINIMUM_HSDA_INACTIVE_INTERVAL) {
			s_log.warning("HSDA inactive interval, configuration value too small or bad " +  maxInactiveIntervalFromConfig + ", minimum is " + MINIMUM_HSDA_INACTIVE_INTERVAL);
			s_log.warning("using default HSDA inactive interval " +  maxHSDAInactiveInterval);			
		}
		else {
			// Set HSDA inactive interval to the value from config
			maxHSDAInactiveInterval = maxInactiveIntervalFromConfig;
		}
		s_log.info("HSDA inactive interval " + maxHSDAInactiveInterval);	
		// Passing null rather than the field means a repeated HsdaApiConfig element without this
		// attribute resets the principal to null.
		busSecurityPrincipal = getNamedAttribute(item, "busSecurityPrincipal",null);
		s_log.info("HSDA Bus SecurityPrincipal " +  busSecurityPrincipal);	
		busSecurityCredentials = getNamedAttribute(item, "busSecurityCredentials",null);			
		// Credentials are masked so they never reach the log
		s_log.info("HSDA Bus SecurityCredentials " + (busSecurityCredentials != null ? "****" : null));	
		applicationSecurityPrincipal = getNamedAttribute(item, "applicationSecurityPrincipal",null);
		s_log.info("HSDA Application SecurityPrincipal " +  applicationSecurityPrincipal);	
		applicationSecurityCredentials = getNamedAttribute(item, "applicationSecurityCredentials",null);			
		s_log.info("HSDA Application SecurityCredentials " + (applicationSecurityCredentials != null ? "****" : null));	
		providerUrl = getNamedAttribute(item, "providerUrl",providerUrl);
		s_log.info("HSDA ProviderUrl " +  providerUrl);	
		rtaccessServiceBeanJndi = getNamedAttribute(item, "rtaccessServiceBeanJndi", rtaccessServiceBeanJndi);
		s_log.info("HSDA rtaccessServiceBeanJndi " +  rtaccessServiceBeanJndi);	
		topicSpace = getNamedAttribute(item, "topicSpace", topicSpace);
		s_log.info("HSDA Topic Space " +  topicSpace);	
		topic = getNamedAttribute(item, "topic", topic);
		s_log.info("HSDA Async Topic " +  topic);	
		topicConnectionFactoryJndiName = getNamedAttribute(item, "topicConnectionFactoryJndiName", topicConnectionFactoryJndiName);
		s_log.info("HSDA JMS Topic ConnectionFactory Jndi Name" +  topicConnectionFactoryJndiName);	
		topicJndiName = getNamedAttribute(item, "topicJndiName", topicJndiName);
		s_log.info("HSDA JMS Topic Jndi Name" +  topicJndiName);	
		hsdaGroupUpdateRate = getNamedLongAttribute(item, "groupUpdateRate", hsdaGroupUpdateRate);
		hsdaItemDataSource = (int) getNamedLongAttribute(item, "itemDataSource", hsdaItemDataSource);
	}

	//
	// GDA Configuration
	//
	private int maxGdaInstancesToFetch = 100;
	/**
	 * Replaced only by readGdaApi, and only when the configured value is at least
	 * MINIMUM_GDA_INSTANCES.
	 */
	public static int getMaxGdaInstancesToFetch()
	{
		return getInstance().maxGdaInstancesToFetch;
	}
	private long maxGDAInactiveInterval = 600000;
	// Minimum allowable number of GDA instances 
	static final int MINIMUM_GDA_INSTANCES = 10;
	// Minimum allowable cache access timeout
	static final int MINIMUM_CACHE_ACCESS_TIMEOUT = 1;
	// Minimum allowable cache refresh timeout
	static final int MINIMUM_CACHE_REFRESH_TIMEOUT = 1;
	static final long MINIMUM_GDA_INACTIVE_INTERVAL = 60000;
	public static long getMaxGDAInactiveInterval()
	{
		return getInstance().maxGDAInactiveInterval;
	}
	private int gdaCacheAccessTimeout = 3;
	public static int getGdaCacheAccessTimeout()
	{
		return getInstance().gdaCacheAccessTimeout;
	}
	private int gdaCacheRefreshTimeout = 2;
	public static int getGdaCacheRefreshTimeout()
	{
		return getInstance().gdaCacheRefreshTimeout;
	}
	/**
	 * All four values are read before any is checked. Each one that falls below its minimum is
	 * rejected with warnings and the current value is kept, and the results are logged at the end.
	 * Example: maxInstancesToFetch="5", cacheRefreshTimeout="0", cacheAccessTimeout="4" keeps 100
	 * and 2 and sets the access timeout to 4.
	 */
	private void readGdaApi(Node item)
	{
		int maxFromConfig = getNamedIntegerAttribute(item,"maxInstancesToFetch",
				maxGdaInstancesToFetch);
		int cacheRefreshTimeout = getNamedIntegerAttribute(item,"cacheRefreshTimeout", gdaCacheRefreshTimeout);
		int cacheAccessTimeout = getNamedIntegerAttribute(item,"cacheAccessTimeout", gdaCacheAccessTimeout);
		long maxInactiveIntervalFromConfig = getNamedLongAttribute(item,"maxInactiveInterval", maxGDAInactiveInterval);
		// A value at exactly the minimum, 10, is accepted, because the test is strictly less than.
		if (maxFromConfig < MINIMUM_GDA_INSTANCES) {
			s_log.warning("GDA max instances to fetch, configuration value too small or bad" +  
					maxFromConfig + ", minimum is " + MINIMUM_GDA_INSTANCES);
			s_log.warning("using default GDA max instances to fetch " +  maxGdaInstancesToFetch);		
		}
		else {
			// set maximum no of instances for fetch to the specified value
			maxGdaInstancesToFetch = maxFromConfig;
		}
		if (cacheRefreshTimeout < MINIMUM_CACHE_REFRESH_TIMEOUT) {
			s_log.warning("GDA cache refresh timeout, configuration value too small or bad" +  
					cacheRefreshTimeout + ", minimum is " + MINIMUM_CACHE_REFRESH_TIMEOUT);
			s_log.warning("using default GDA cache refresh timeout " +  gdaCacheRefreshTimeout);		
		}
		else {
			// set refresh timeout for cache to the specified value
			gdaCacheRefreshTimeout = cacheRefreshTimeout;
		}
		if (cacheAccessTimeout < MINIMUM_CACHE_ACCESS_TIMEOUT) {
			s_log.warning("GDA cache access timeout, configuration value too small or bad " +  
					cacheAccessTimeout + ", minimum is " + MINIMUM_CACHE_ACCESS_TIMEOUT);
			s_log.warning("using default GDA cache access timeout " +  gdaCacheAccessTimeout);		
		}
		else {
			// set access timeout for cache to the specified value
			gdaCacheAccessTimeout = cacheAccessTimeout;
		}
		if (maxInactiveIntervalFromConfig < MINIMUM_GDA_INACTIVE_INTERVAL) {
			s_log.warning("GDA inactive interval, configuration value too small or bad " +  maxInactiveIntervalFromConfig + ", minimum is " + MINIMUM_GDA_INACTIVE_INTERVAL);
			s_log.warning("using default GDA inactive interval " +  maxGDAInactiveInterval);			
		}
		else {
			// Set GDA inactive interval to the value from config
			maxGDAInactiveInterval = maxInactiveIntervalFromConfig;
		}
		s_log.info("GDA max instances " +  maxGdaInstancesToFetch);		
		s_log.info("GDA cache access timeout " +  gdaCacheAccessTimeout);		
		s_log.info("GDA cache refresh timeout " +  gdaCacheRefreshTimeout);		
		s_log.info("GDA inactive interval " + maxGDAInactiveInterval);		
	}
	
	private String gdaHost = commonHost; // default the host
	public static String getGdaHost()
	{
		return getInstance().gdaHost;
	}
	
	private String gdaMqChannel = "uib.server"; // default mq channel
	public static String getGdaMqChannel()
	{
		return getInstance().gdaMqChannel;
	}
	
	private String gdaQManager = "UIB"; // default queue manager
	public static String getGdaQManager()  
	{
		return getInstance().gdaQManager;
	}
	
	private String gdaServerId = null;
	public static String getGdaServerId() 
	{
		return getInstance().gdaServerId;
	}
	
	private String gdaServerPath = null;
	public static String getGdaServerPath() 
	{
		return getInstance().gdaServerPath;
	}
	
	/**
	 * Pool size values, also replaced by the GDA server readers. The JMS/XMS reader checks that
	 * the minimum is at least 1 and not above this maximum.
	 */
	private int noOfGdaConnections = 20;
	public static int getNoOfGdaConnections()
	{
		return getInstance().noOfGdaConnections;
	}
	
	private int gdaConnectionTimeout = 90000;
	public static int getGdaConnectionTimeout()
	{
		return getInstance().gdaConnectionTimeout;
	}
	
	private int minNoOfGdaConnections = 1;
	public static int getMinNoOfGdaConnections()
	{
		return getInstance().minNoOfGdaConnections;
	}
	/**
	 * Picks the attribute set by transport. The MQ reader adds mqChannel and qManager, while the
	 * JMS/XMS reader adds minNoOfConnections and its two range checks.
	 */
	private void readGdaServer(Node item)
	{
		
		if (usingMq) {
			s_log.info("Reading config for GDA MQ transport");
			readMqGdaServer(item);
		}
		else {
			s_log.info("Reading config for GDA transport");
			readJmsXmsGdaServer(item);
		}
	}
	/**
	 * Reads host, server id and path and the three connection numbers, then validates them all
	 * before throwing once if any check failed.
	 */
	private void readJmsXmsGdaServer(Node item)
	{
		gdaHost = getNamedAttribute(item,"host", gdaHost);
		gdaServerId = getNamedAttribute(item,"serverId", gdaServerId);
		gdaServerPath = getNamedAttribute(item,"serverPath", gdaServerPath);
		noOfGdaConnections = getNamedIntegerAttribute(item,"noOfConnections",noOfGdaConnections);
		gdaConnectionTimeout = getNamedIntegerAttribute(item,"connectionTimeout",gdaConnectionTimeout);
		minNoOfGdaConnections = getNamedIntegerAttribute(item,"minNoOfConnections",minNoOfGdaConnections);
		validGdaConfig = true;
		if (gdaHost == null ||
				gdaHost.length() == 0) {
			s_log.severe("Invalid config; no Gda Host");
			validGdaConfig = false;
		}
		if (gdaServerId == null ||
				gdaServerId.length() == 0) {
			s_log.severe("Invalid config; no gdaServerId");
			validGdaConfig = false;
		}
		if (gdaServerPath == null ||
				gdaServerPath.length() == 0) {
			s_log.severe("Invalid config; no gdaServerPath");
			validGdaConfig = false;
		}
		// Only exactly zero is flagged here. A negative count such as -3 passes this test but then
		// fails the minimum check below, since 1 > -3.
		if (noOfGdaConnections == 0) {
			s_log.severe("Invalid config; no noOfConnections");
			validGdaConfig = false;
		}
		if (gdaConnectionTimeout == 0) {
			s_log.severe("Invalid config; no connectionTimeout");
			validGdaConfig = false;
		}
		if (minNoOfGdaConnections < 1) {
			s_log.severe("Invalid config value, minNoOfGdaConnections:" + minNoOfGdaConnections);
			validGdaConfig = false;	
		}
		// Example: noOfConnections="5" with minNoOfConnections="8" logs this message and throws.
		// With "8" and "5" both checks pass.
		if (minNoOfGdaConnections > noOfGdaConnections) {
			s_log.severe("Invalid config value, minNoOfGdaConnections cannot be greater than noOfGdaConnections");
			validGdaConfig = false;	
		}
		if (!validGdaConfig) {
			throw new RuntimeException("Invalid GDA server configuration");				
		}
		
	}
	
	/**
	 * Does not read minNoOfConnections, so under MQ that field keeps its earlier value, 1 by
	 * default.
	 */
	private void readMqGdaServer(Node item)
	{
		gdaHost = getNamedAttribute(item,"host", gdaHost);
		gdaMqChannel = getNamedAttribute(item,"mqChannel", gdaMqChannel);
		gdaQManager = getNamedAttribute(item,"qManager", gdaQManager);
		gdaServerId = getNamedAttribute(item,"serverId", gdaServerId);
		gdaServerPath = getNamedAttribute(item,"serverPath", gdaServerPath);
		noOfGdaConnections = getNamedIntegerAttribute(item,"noOfConnections",noOfGdaConnections);
		gdaConnectionTimeout = getNamedIntegerAttribute(item,"connectionTimeout",gdaConnectionTimeout);
		validGdaConfig = true;
		if (gdaHost == null ||
				gdaHost.length() == 0) {
			s_log.severe("Invalid config; no Gda Host");
			validGdaConfig = false;
		}
		if (gdaMqChannel == null ||
				gdaMqChannel.length() == 0) {
			s_log.severe("Invalid config; no gdaMqChannel");
			validGdaConfig = false;
		}
		if (gdaQManager == null ||
				gdaQManager.length() == 0) {
			s_log.severe("Invalid config; nogdaQManager");
			validGdaConfig = false;
		}
		if (gdaServerId == null ||
				gdaServerId.length() == 0) {
			s_log.severe("Invalid config; no gdaServerId");
			validGdaConfig = false;
		}
		if (gdaServerPath == null ||
				gdaServerPath.length() == 0) {
			s_log.severe("Invalid config; no gdaServerPath");
			validGdaConfig = false;
		}
		if (noOfGdaConnections == 0) {
			s_log.severe("Invalid config; no noOfConnections");
			validGdaConfig = false;
		}
		if (gdaConnectionTimeout == 0) {
			s_log.severe("Invalid config; no connectionTimeout");
			validGdaConfig = false;
		}
		if (!validGdaConfig) {
			throw new RuntimeException("Invalid GDA server configuration");				
		}
	}
	
	// Return a trace of the loaded configuration
	public static String getConfigTrace()
	{
		// Returns whatever toString() gives for the loaded instance, loading it first if needed.
		return getInstance().toString();
	}




	/**
	 * Returns null when no RsmMetadata element was parsed. Otherwise the lookup is left to the
	 * RsmMetadata object.
	 */
	public static String getRsmProperty(String propertyName)
	{
		if(getInstance().rsmMetadata != null) {
			return getInstance().rsmMetadata.getProperty(propertyName);
		}
		else {
			return null;
		}
	}

	public static String getRsmAssociation(String AssociationName)
	{
		if(getInstance().rsmMetadata != null) {
			return getInstance().rsmMetadata.getAssociation(AssociationName);
		}
		else {
			return null;
		}
	}



	/**
	 * Stays null until parseMetadata runs, which readConfigString calls for each RsmMetadata
	 * element.
	 */
	RsmMetadata rsmMetadata;
	
	/**
	 * Replaces any earlier metadata object with a fresh one. Each "properties" or "associations"
	 * child has its attributes collected by getNodeAttributesAsKeyValue and passed in, in document
	 * order. Other child nodes are skipped.
	 */
	public void parseMetadata(Node metadata) {
		rsmMetadata = new RsmMetadata();
		NodeList configItemList = metadata.getChildNodes();
		s_log.fine("Got item count = " + configItemList.getLength());
		for (int i = 0; i < configItemList.getLength(); i++) {
			Node item = configItemList.item(i);
			if ("properties".equals(item.getNodeName())) {
				HashMap properties = getNodeAttributesAsKeyValue(item);
				rsmMetadata.setProperties(properties);
			} else if ("associations".equals(item.getNodeName())) {
				HashMap associations = getNodeAttributesAsKeyValue(item);
				rsmMetadata.setAssociations(associations);
			}
		}
	}
	
	//Map of maps to store the context parameters
	private static HashMap contextParamsMap = null;
	/* contextParams structure to store the context parameters
	 * 	<contextParams>
	 *		<context name="001">
	 *			<param name="contextpath" value="/app/context/path"/>
	 *			<param name="relativepaths" value="value"/>
	 *		</context>
	 *	</contextParams>
	 */
	
	public void readContextParams(Node contextParams) 
	{
		// The map is static, so it belongs to the class rather than to the instance and survives a
		// later initialise. It is only replaced when this element has at least one child node.
		NodeList contexts =contextParams.getChildNodes();
		if(contexts != null && contexts.getLength() > 0) {
			contextParamsMap = new HashMap();
			for (int i=0;i<contexts.getLength();i++) {

				Node item = contexts.item(i);
				// A context without a name attribute is skipped. A named context with no child
				// nodes gets no entry, so a lookup for it returns null.
				if ("context".equals(item.getNodeName())) {
					String name = getNamedAttribute(item,"name", null);
					if(name != null) {
						NodeList params = item.getChildNodes();
						if(params !=null && params.getLength() > 0) {
							HashMap contextMap = new HashMap();
							// HashMap.put means a later context with the same name replaces the
							// earlier one's map. A repeated param name inside one context keeps
							// the last value.
							contextParamsMap.put(name, contextMap);
							for (int j=0;j<params.getLength();j++) {
								Node subItem = params.item(j);
								if ("param".equals(subItem.getNodeName())) {
									String paramName = getNamedAttribute(subItem,"name", null);
									if(paramName != null) {
										String value = getNamedAttribute(subItem,"value", null);
										// The value is stored even when the value attribute is
										// absent, in which case it is null. Example: the context
										// "001" in the comment above maps "contextpath" to
										// "/app/context/path" and "relativepaths" to "value".
										contextMap.put(paramName, value);
									}
								}
							}
						}
					}
				}
			}
		}
		System.out.println("Config done");
		
	}
	/**
	 * Returns the parameter map for one context name, or null when no contextParams were read or
	 * the name is unknown.
	 */
	public HashMap getContextParameters(String contextKey) {
	
		// Called for its side effect of loading the configuration, which fills the static map that
		// is read next.
		getInstance();
		HashMap contextMap = contextParamsMap;
		HashMap params = null;
		if(contextMap != null)
			params = (HashMap)contextMap.get(contextKey);
		 
		return params;
	}

	//
	// Model server (SPARQL) configuration: the JNDI names of its beans and the namespaces
	// (prefix = namespace URI) of the names used in queries
	//
	private String modelAccessJndi = "com.ibm.iss.iic.model.server.ejb.ModelAccess";
	private String remoteModelServerJndi = "com.ibm.iss.iic.model.server.ejb.RemoteModelServer";
	/**
	 * Shared across readings: readModelServer adds entries and never clears the map, so several
	 * ModelServer elements add up their namespaces.
	 */
	private HashMap<String, String> namespaceMap = new HashMap<String, String>();

	public static String getModelAccessJndi() {
		return getInstance().modelAccessJndi;
	}

	public static String getRemoteModelServerJndi() {
		return getInstance().remoteModelServerJndi;
	}

	/**
	 * Returns the live map, so a caller that changes it changes what every later caller sees.
	 */
	public static HashMap<String, String> getNamespaceMap() {
		return getInstance().namespaceMap;
	}

	/**
	 * Both JNDI names keep their defaults unless the element gives replacements. Each namespace
	 * child then adds one prefix-to-URI entry.
	 */
	private void readModelServer(Node item) {
		modelAccessJndi = getNamedAttribute(item, "modelAccessJndi", modelAccessJndi);
		remoteModelServerJndi = getNamedAttribute(item, "remoteModelServerJndi", remoteModelServerJndi);
		NodeList children = item.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node n = children.item(i);
			if ("namespace".equals(n.getNodeName())) {
				// A repeated prefix keeps the last URI. A missing prefix or uri attribute is
				// passed here as null, and HashMap accepts null as both key and value.
				namespaceMap.put(getNamedAttribute(n, "prefix", null), getNamedAttribute(n, "uri", null));
			}
		}
		s_log.info("Model server " + modelAccessJndi + ", namespaces " + namespaceMap);
	}
}
