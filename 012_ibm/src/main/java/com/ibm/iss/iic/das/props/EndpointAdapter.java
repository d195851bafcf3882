package com.ibm.iss.iic.das.props;

import com.ibm.iss.iic.das.locator.ResourceLocator;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 
 * This class holds endpoint adapter information as defined in the DSADAPTER table.
 */
public class EndpointAdapter implements Serializable 
{

	/**
	 * Fixed serialization id: keep it unchanged while the serialized fields stay compatible, or
	 * stored or remote copies will fail to deserialize.
	 */
	private static final long serialVersionUID = 2472326203132022189L;

	/**
     * Define Copyright Notice 
     *
     */
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n" +
    "IBM Integrated Information Core PID 5724-Y59IB\n\n" +
    "(C) Copyright IBM Corp. 2011, All Rights Reserved\n\n" +
    "US Government Users Restricted Rights - Use, duplication or\n" +
    "disclosure restricted by GSA ADP Schedule Contract with\n" +
    "IBM Corp.\n\n";
    
  private static final String CLASS_NAME = EndpointAdapter.class.getName();
  private static final Logger logger = Logger.getLogger(CLASS_NAME);
  
  /**
   * No-argument constructor for subclasses and frameworks. It leaves every field null, and
   * propertiesList is created only on first use.
   */
  protected EndpointAdapter() {
    }
  /**
   * Instantiates a new endpoint adapter.
   *
   * @param adapter_id the adapter_id
   * @param server_id the server_id
   * @param logical_id the logical_id
   * @param type the type
   * @param name the name
   * @param binding_name the binding_name
   * @param description the description
   */
  public EndpointAdapter(String adapter_id, String server_id, String logical_id, 
      String type, String name, String binding_name,
      String description) {
      this.adapter_id = adapter_id;
      this.server_id = server_id;
      this.logical_id = logical_id;
      this.type = type;
      this.name = name;
      this.binding_name = binding_name;
      this.description = description;
  }

  public String getServer_id() {
      return server_id;
  }
  /**
   * Sets the server_id.
   *
   * @param server_id the new server_id
   */
  public void setServer_id(String server_id) {
      this.server_id = server_id;
  }
  /**
   * Gets the adapter_id.
   *
   * @return the adapter_id
   */
  public String getAdapter_id() {
      return adapter_id;
  }
  /**
   * Sets the adapter_id.
   *
   * @param adapter_id the new adapter_id
   */
  public void setAdapter_id(String adapter_id) {
      this.adapter_id = adapter_id;
  }
  /**
   * Gets the type.
   *
   * @return the type
   */
  public String getType() {
      return type;
  }
  /**
   * Sets the type.
   *
   * @param type the new type
   */
  public void setType(String type) {
      this.type = type;
  }
  /**
   * Gets the name.
   *
   * @return the name
   */
  public String getName() {
      return name;
  }
  /**
   * Sets the name.
   *
   * @param name the new name
   */
  public void setName(String name) {
      this.name = name;
  }
  /**
   * Gets the binding_name.
   *
   * @return the binding_name
   */
  public String getBinding_name() {
      return binding_name;
  }
  /**
   * Sets the binding_name.
   *
   * @param binding_name the new binding_name
   */
  public void setBinding_name(String binding_name) {
      this.binding_name = binding_name;
  }

  public String getDescription() {
      return description;
  }
  /**
   * Sets the description.
   *
   * @param description the new description
   */
  public void setDescription(String description) {
      this.description = description;
  }

  /** The adapter_id */
  private  String adapter_id;
  
  /** The server_id */
  private  String server_id;
  
  /** The logical_id */
  private  String logical_id;
  
  /** The type */
  private  String type;
  
  /** The name */
  private  String name;

  /** The binding_name */
  private  String binding_name;
  
  /** The description */
  private  String description;
  
  /**
   * Adds the property.
   *
   * @param property the property
   */
  public void addProperty(AdapterPropertyItem property) {
      // Goes through getPropertiesList() so the list exists even on an instance built without one.
      this.getPropertiesList().add(property);
  }
  
  /**
   * Gets the properties list.
   *
   * @return the properties list
   */
  public List<AdapterPropertyItem> getPropertiesList() {
      // The list is created on first access, so callers never get null. The check is not
      // synchronized, so two threads touching a new instance at the same time may each create a
      // list, and one list is lost.
      if (propertiesList == null) {
          propertiesList = new ArrayList<AdapterPropertyItem>();
      }
      
      return propertiesList;
  }
  
  /* (non-Javadoc)
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString() {
      // logical_id and the property list are not included in this text.
      return "adapter_id=" + adapter_id
      + ";"
      + "server_id=" + server_id
      + ";"
      + "type=" + type
      + ";"
      + "name=" + name
      + ";"
      + "binding_name=" + binding_name
      + ";"
      + "description=" + description;
  }

  /** The query findAllEndpoints. */
  private static String findAllEndpoints = "SELECT * FROM IIC.DSADAPTER";
  
  /** The query findEndpointByLogicalAdapterID. */
  private static String findEndpointByLogicalAdapterID = "SELECT * FROM IIC.DSADAPTER WHERE LogicalID=?";
  
  /** The query findEndpointByAdapterID. */
  private static String findEndpointByAdapterID = "SELECT * FROM IIC.DSADAPTER WHERE AdapterID=?";
  
  /** The query findEndpointByLogicalID. */
  private static String findEndpointByLogicalID = "SELECT * FROM IIC.DSADAPTER WHERE LOGICALID=?";
  
  /** The properties list. */
  private List<AdapterPropertyItem> propertiesList;
  
  /**
   * Gets the all endpoint adapters.
   *
   * @return the all endpoint adapters
   * @throws java.lang.Exception the exception
   */
  public static Hashtable<String, EndpointAdapter> 
  getAllEndpointAdapters() throws Exception {
      
      // Loads every DSADAPTER row into a table keyed "server_id/adapter_id". An empty table gives
      // an empty map, never null. Any failure is logged at SEVERE and rethrown to the caller.
      String methodName = "getAllEndpointAdapters";
      // Entry and exit are traced only at FINE, so normal runs pay no logging cost.
      if (logger.isLoggable(Level.FINE)) {
          logger.entering(CLASS_NAME, methodName);
      }
      Hashtable<String, EndpointAdapter> adapters = new Hashtable<String, EndpointAdapter>();
      Connection conn = null;
      try {
          // Each call takes its own connection from the shared data source. The finally block
          // returns it to the data source on every path.
          conn = ResourceLocator.singleton().getDataSource().getConnection();
          if (logger.isLoggable(Level.FINE)) {
              logger.finest("Open DB Connection for EndpointAdapter getAllEndpointAdapters()");
          }

          // Use a simple Statement to get all the endpoint adapters
          Statement stmt = conn.createStatement();
          ResultSet res = null;

          res = stmt.executeQuery(findAllEndpoints);
          if (logger.isLoggable(Level.FINE)) {
              // These FINE logs record the connection URL and user name as well as the SQL.
              logger.fine("URL"
              + conn.getMetaData().getURL());
              logger.fine("UserName"
              + conn.getMetaData().getUserName());
              logger.fine("SQL statement"
              + findAllEndpoints);
              logger.fine("Get ResultSet");
          }

          // Column names must match the DSADAPTER schema. getString returns null for SQL NULL, and
          // that null is passed straight into the object.
          while (res.next()) {
              String adapter_id  = res.getString("AdapterID");
              String server_id = res.getString("ServerID");
              String logical_id = res.getString("LogicalID");
              String type = res.getString("Type");
              String name = res.getString("Name");
              String binding_name = res.getString("BindingName");
              String description = res.getString("Description");
              
              if (logger.isLoggable(Level.FINE)) {
                  logger.fine("adapter_id =" + adapter_id);
                  logger.fine("server_id =" + server_id);
                  logger.fine("logical_id =" + logical_id);
              }
              EndpointAdapter ap = new EndpointAdapter(adapter_id, server_id, 
                  logical_id, type, name, binding_name, description);
              // Key example: server "S1" and adapter "A7" give "S1/A7". The concatenation turns a
              // null server_id into "null", so no null key reaches the Hashtable. Two rows with
              // the same key leave only the later row in the map.
              adapters.put(server_id + "/" + adapter_id, ap);

          }

          // close connection
          res.close();
          // On success the connection is closed here and then closed again in finally. The second
          // close must stay harmless, which is why the finally close catches its own exception.
          conn.close();
          if (logger.isLoggable(Level.FINE)) {
              logger.finest("DB Connection closed for EndpointAdapter getAllEndpointAdapters()");
          }
      } catch (Exception e) {
          // The error is logged and rethrown unchanged, so callers see the original exception
          // type.
          logger.logp (Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
          throw e;
      } finally {
          // close connection
          if (conn != null) {
              try {  
                  // A failure while closing is only logged at FINE, so it never hides the result
                  // or the original exception.
                  conn.close();
              } catch (Exception e) {
                  if (logger.isLoggable(Level.FINE)) {
                      logger.fine("Subscription connection close exception");
                  }
              }
          }
      }
      
      if (logger.isLoggable(Level.FINE)) {
          logger.exiting(CLASS_NAME, methodName);
      }
      
      return adapters;
  }
  
  /**
   * Gets the endpoint adapter by logical adapter id.
   *
   * @param logicalID the logical id
   * @return the endpoint adapter by id
   * @throws java.lang.Exception the exception
   */
  public static EndpointAdapter getEndpointAdapterByLogicalAdapterID(String logicalID) throws Exception {

      // Returns the adapter whose LogicalID equals logicalID. If no row matches, it returns null.
      String methodName = "getEndpointAdapterByLogicalAdapterID";
      if (logger.isLoggable(Level.FINE)) {
          logger.entering(CLASS_NAME, methodName);
          logger.fine("logicalID=" + logicalID);
      }
      EndpointAdapter ap = null;
      Connection conn = null;
      try {
          ResultSet res = null;
          conn = ResourceLocator.singleton().getDataSource().getConnection();
          if (logger.isLoggable(Level.FINE)) {
              logger.finest("Open DB Connection for EndpointAdapter getEndpointAdapterByLogicalAdapterID()");
          }
          PreparedStatement pstmt = conn.prepareStatement(findEndpointByLogicalAdapterID);
          // The value is bound as a parameter, not concatenated into the SQL text.
          pstmt.setString(1, logicalID);
          
          res = pstmt.executeQuery();

          if (logger.isLoggable(Level.FINE)) {
              logger.fine("SQL statement"
              + findEndpointByLogicalAdapterID);
              logger.fine("Get ResultSet");
          }

          // If several rows match, each one overwrites ap, so the last row the database returns
          // wins. The order is whatever the query yields, since there is no ORDER BY.
          while (res.next()) {
              String adapter_id  = res.getString("AdapterID");
              String server_id = res.getString("ServerID");
              String logical_id = res.getString("LogicalID");
              String type = res.getString("Type");
              String name = res.getString("Name");
              String binding_name = res.getString("BindingName");
              String description = res.getString("Description");
              
              if (logger.isLoggable(Level.FINE)) {
                  logger.fine("adapter_id =" + adapter_id);
                  logger.fine("server_id =" + server_id);
                  logger.fine("logical_id =" + logical_id);
              }
              ap = new EndpointAdapter(adapter_id, server_id, logical_id, type, name, binding_name, description);

          }

          // close connection
          res.close();
          conn.close(); 
          if (logger.isLoggable(Level.FINE)) {
              logger.finest("DB Connection closed for EndpointAdapter getEndpointAdapterByLogicalAdapterID()");
          }
      } catch (Exception e) {
          logger.logp (Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
          throw e;
      } finally {
          // close connection
          if (conn != null) {
              try {  
                  conn.close();
              } catch (Exception e) {
                  if (logger.isLoggable(Level.FINE)) {
                      logger.fine("Subscription connection close exception");
                  }
              }
          }
      }
      if (logger.isLoggable(Level.FINE)) {
          logger.exiting(CLASS_NAME, methodName);
      }
      
      // Null here means no row matched. Database errors surface as exceptions instead.
      return ap;
  }
  /**
   * Gets the  endpoint adapter by adapter id.
   *
   * @param adapterID the adapter id
   * @return the endpoint adapter  by id
   * @throws java.lang.Exception the exception
   */
  public static EndpointAdapter getEndpointAdapterByAdapterID(String adapterID) throws Exception {
      
      // Returns the adapter matched by adapterID, or null when no row matches. When several rows
      // match, the last one wins.
      String methodName = "getEndpointAdapterByAdapterID";
      if (logger.isLoggable(Level.FINE)) {
          logger.entering(CLASS_NAME, methodName);
          logger.fine("adapterID=" + adapterID);
      }
      EndpointAdapter ap = null;
      Connection conn = null;
      try {
          ResultSet res = null;
          conn = ResourceLocator.singleton().getDataSource().getConnection();
          if (logger.isLoggable(Level.FINE)) {
              logger.finest("Open DB Connection for EndpointAdapter getEndpointAdapterByAdapterID()");
          }
          PreparedStatement pstmt = conn.prepareStatement(findEndpointByAdapterID);
          pstmt.setString(1, adapterID);
          if (logger.isLoggable(Level.FINE)) {
              logger.fine("Statemenet=" + findEndpointByAdapterID);
          }
          res = pstmt.executeQuery();

          while (res.next()) {
              String adapter_id  = res.getString("AdapterID");
              String server_id = res.getString("ServerID");
              String logical_id = res.getString("LogicalID");
              String type = res.getString("Type");
              String name = res.getString("Name");
              String binding_name = res.getString("BindingName");
              String description = res.getString("Description");
              
              if (logger.isLoggable(Level.FINE)) {
                  logger.fine("adapter_id =" + adapter_id);
                  logger.fine("server_id =" + server_id);
                  logger.fine("logical_id =" + logical_id);
              }
              ap = new EndpointAdapter(adapter_id, server_id, 
                  logical_id, type, name, binding_name, description);
          }

          // close connection
          res.close();
          conn.close();
          if (logger.isLoggable(Level.FINE)) {
              logger.finest("DB Connection closed for EndpointAdapter getEndpointAdapterByAdapterID()");
          }
      } catch (Exception e) {
          logger.logp (Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
          throw e;
      } finally {
          // close connection
          if (conn != null) {
              try {  
                  conn.close();
              } catch (Exception e) {
                  if (logger.isLoggable(Level.FINE)) {
                      logger.fine("Subscription connection close exception");
                  }
              }
          }
      }
      if (logger.isLoggable(Level.FINE)) {
          logger.exiting(CLASS_NAME, methodName);
      }
      
      return ap;
  }

  /**
   * Gets the endpoint adapter by id.
   *
   * @param adapterID the adapter id
   * @return the endpoint adapter by id
   * @throws java.lang.Exception the exception
   */
  public static EndpointAdapter getEndpointAdapterByID(String adapterID) throws Exception {
      // Same lookup shape as the methods above: null when no row matches, last row wins on
      // duplicates, and no entry or exit tracing.
      String methodName = "getEndpointAdapterByID";
      
      EndpointAdapter ap = null;
      Connection conn = null;
      try {
          ResultSet res = null;
          conn = ResourceLocator.singleton().getDataSource().getConnection();
          if (logger.isLoggable(Level.FINE)) {
              logger.finest("Open DB Connection for EndpointAdapter getEndpointAdapterByID()");
          }
          // Matches on the AdapterID column, with adapterID bound as the only parameter.
          PreparedStatement pstmt = conn.prepareStatement(findEndpointByAdapterID);
          pstmt.setString(1, adapterID);
          if (logger.isLoggable(Level.FINE)) {
              logger.fine("Statemenet=" + findEndpointByAdapterID);
          }
          res = pstmt.executeQuery();

          while (res.next()) {
              String adapter_id  = res.getString("AdapterID");
              String server_id = res.getString("ServerID");
              String logical_id = res.getString("LogicalID");
              String type = res.getString("Type");
              String name = res.getString("Name");
              String binding_name = res.getString("BindingName");
              String description = res.getString("Description");
              
              // No per-row FINE logging in this method, unlike the other lookups.
              ap = new EndpointAdapter(adapter_id, server_id, 
                  logical_id, type, name, binding_name, description);
          }

          // close connection
          res.close();
          conn.close();
          if (logger.isLoggable(Level.FINE)) {
              logger.finest("DB Connection closed for EndpointAdapter getEndpointAdapterByAdapterID()");
          }
      } catch (Exception e) {
          logger.logp (Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
          throw e;
      } finally {
          // close connection
          if (conn != null) {
              try {  
                  conn.close();
              } catch (Exception e) {
                  if (logger.isLoggable(Level.FINE)) {
                      logger.fine("Subscription connection close exception");
                  }
              }
          }
      }
      
      return ap;
  }

/**
 * Gets the logical_id.
 *
 * @return the logical_id
 */
public String getLogical_id() {
	return logical_id;
}

/**
 * Sets the logical_id.
 *
 * @param logical_id the new logical_id
 */
public void setLogical_id(String logical_id) {
	this.logical_id = logical_id;
}
}
