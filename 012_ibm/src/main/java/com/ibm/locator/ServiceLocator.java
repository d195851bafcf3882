package com.ibm.locator;

import com.ibm.exception.TransientException;

import java.net.URL;
import java.util.Hashtable;
import java.util.logging.Logger;

import javax.ejb.EJBHome;
import javax.ejb.EJBLocalHome;
import javax.jms.Queue;
import javax.jms.QueueConnectionFactory;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;
import javax.sql.DataSource;

/**
 * This class provides convenience methods for EJB and resource lookup
 */
public class ServiceLocator
{
  // jndi host and port can be specified
  private int m_jndiPort;
  private String m_jndiHost;
  /**
   * The default host is used by the port-only constructor and the no-argument constructor.
   */
  private static final String DEFAULT_JNDI_HOST = "localhost";
  /**
   * The default port is used only by the no-argument constructor.
   */
  private static final int    DEFAULT_JNDI_PORT = 2809;

  /**
   * Create a service locator specifying the host and port of the jndi service
   * @param host information
   * @param port information
   */
  public ServiceLocator(String host, int port) {

    m_jndiHost = host;
    m_jndiPort = port;
  }
 /**
   * Create a service locator specifying only the port of the jndi service
   * presently the same host is assumed
   * @param port information
   */
  public ServiceLocator(final int port) {
    this(DEFAULT_JNDI_HOST, port);
  }

  /**
   * Create a service locator using defaults
   */
  public ServiceLocator() {
    this(DEFAULT_JNDI_HOST, DEFAULT_JNDI_PORT);
  }

  /**
   * The logger is named after the runtime class, so subclasses log under their own name.
   */
  private Logger m_log = Logger.getLogger( this.getClass().getName() );

  /**
   * This context is shared by every lookup on this instance. It stays null until the first
   * creation succeeds.
   */
  private  InitialContext m_initialContext = null;

  /**
   * Method to create a JNDI InitialContext, created once and reused
   * @return InitialContext, Naming context
   * @throws TransientException Exception thrown if initial context not available
   */
  private InitialContext  getInitialContext() throws TransientException {

    Hashtable env;

    // the provider url points at the configured jndi host and port
    env = new Hashtable();
    env.put(Context.PROVIDER_URL, "iiop://" + m_jndiHost + ":" + m_jndiPort);

    try {

      // The context is created only when none is cached. A failed creation leaves the field null,
      // so the next lookup tries again.
      if ( m_initialContext == null ) {
        m_initialContext = new InitialContext(env);
      }

      return m_initialContext;
    } catch (NamingException ne) {

      m_log.severe("Failed to get Initial context" + ne);
      // The NamingException is wrapped so callers handle a single checked exception type.
      throw new TransientException("initial context",ne);
    }
  }

  /**
   * Method to get an EJB LocalHome given the jndi name
   * @param jndiName The name of the resource used for naming lookup
   * @return An EJBLocalHome, Enterprise Java Bean Local Home
   * @throws TransientException Exception thrown if EJB Home not found
   */
  public EJBLocalHome getLocalServiceHome(String jndiName) throws TransientException {

    try {
      InitialContext namingContext = getInitialContext();

      Object objref;

        objref = namingContext.lookup(jndiName);
        // Local homes are plain in-process objects, so a direct cast is enough here.
        EJBLocalHome home = (EJBLocalHome) objref;
        return home;
    } catch (NamingException ne) {
      m_log.severe("Failed to lookup " + jndiName + " " + ne);
      throw new TransientException("initial context",ne);
    }
  }

  /**
   * Method to get an EJB Home interface given the jndi name
   * @param jndiName The name of the resource used for naming lookup
   * @return An EJBHome, Enterprise Java Bean Home
   * @throws TransientException Exception thrown if service not found
   */
  public EJBHome getServiceHome(String jndiName) throws TransientException {

    try {
      InitialContext namingContext = getInitialContext();

      Object objref;

        objref = namingContext.lookup(jndiName);
        // Remote homes can arrive as RMI-IIOP stubs, which need narrow instead of a plain cast.
        EJBHome home = (EJBHome) PortableRemoteObject.narrow(objref, EJBHome.class);
        return home;
    } catch (NamingException ne) {
      m_log.severe("Failed to lookup " + jndiName + " " + ne);
      throw new TransientException("initial context",ne);
    }
  }

  /**
   * Method to get jdbc datasource given the jndi name
   * @param jndiName The name of the JDBC resource used for naming lookup
   * @return An DataSource, The jdbc data source
   * @throws TransientException Exception thrown if DatSource not found
   */
  public DataSource getDataSource(String jndiName)  throws TransientException {

    try {

      InitialContext namingContext = getInitialContext();

      // If the name is bound to something other than a DataSource, the ClassCastException is not
      // caught and reaches the caller unchecked.
      return (DataSource) namingContext.lookup(jndiName);

    } catch (TransientException te) {
      // A failure to create the context is logged again here, with the looked-up name added,
      // before it is rewrapped.
      m_log.severe("Failed to lookup " + jndiName + " " + te);
      throw new TransientException("initial context",te);
    } catch (NamingException ne) {
      m_log.severe("Failed to lookup " + jndiName + " " + ne);
      throw new TransientException("initial context",ne);
    }
  }

  /**
   * Method to get JMS queue connection factory given the jndi name
   * @param jndiName The name of the JMS resource used for naming lookup
   * @return An QueueConnectionFactory, The JMS queue connection factory
   * @throws TransientException Exception thrown if ConnectionFactory not found
   */
  public QueueConnectionFactory getQcf(String jndiName)  throws TransientException {

    try {

      InitialContext namingContext = getInitialContext();

      return (QueueConnectionFactory) namingContext.lookup(jndiName);

    } catch (TransientException te) {
      m_log.severe("Failed to lookup " + jndiName + " " + te);
      throw new TransientException("initial context",te);
    } catch (NamingException ne) {
      m_log.severe("Failed to lookup " + jndiName + " " + ne);
      throw new TransientException("initial context",ne);
    }
  }

  /**
   * Method to get JMS queue given the jndi name
   * @param jndiName The name of the JMS resource used for naming lookup
   * @return An Queue, The  queue
   * @throws TransientException Exception thrown if Queue not found
   */
  public Queue getQueue(String jndiName)  throws TransientException {
    try {
      InitialContext namingContext = getInitialContext();
      return (Queue) namingContext.lookup(jndiName);
    } catch (TransientException te) {
      m_log.severe("Failed to lookup " + jndiName + " " + te);
      throw new TransientException("initial context",te);
    } catch (NamingException ne) {
      m_log.severe("Failed to lookup " + jndiName + " " + ne);
      throw new TransientException("initial context",ne);
    }
  }

  /**
   * Method to get String environment property given the jndi name
   * @param jndiName The name of the resource used for naming lookup
   * @param defaultValue The default value for the String
   * @return String environment property, or the default value if the lookup fails
   */
  public String getProperty(String jndiName, String defaultValue) {
    try {
      InitialContext namingContext = getInitialContext();

      // Any failure falls back to the default value, including a missing name, a missing context,
      // or a bound object that is not a String.
      return (String) namingContext.lookup(jndiName);

    } catch (Exception ne) {
      m_log.warning("Failed to lookup " + jndiName + " " + ne + " using default");
      return defaultValue;
    }

  }

  /**
   * Method to get Url environment property given the jndi name
   * @param jndiName The name of the resource used for naming lookup
   * @return URL environment property
   * @throws TransientException Exception thrown if the lookup fails
   */
  public URL getUrl(String jndiName) throws TransientException {
    try {
      InitialContext namingContext = getInitialContext();

      // Every failure, including a binding that is not a URL, becomes a TransientException whose
      // message names the lookup.
      return (URL) namingContext.lookup(jndiName);

    } catch (Exception ne) {
      m_log.warning("Failed to lookup " + jndiName + " " + ne);
      throw new TransientException("Failed to lookup " + jndiName,ne);
    }
  }

}
