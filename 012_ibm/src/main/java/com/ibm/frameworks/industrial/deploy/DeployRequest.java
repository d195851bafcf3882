/*
 * Serializable request bean for deployment operations: a request type, a data format, target cell,
 * node and server names, a class path, a QCF name and an array of ConfigurationElement entries.
 * The string constants name request types and data formats, but the setters store any string
 * without checking it. toString prints the scalar fields one per line and then each configuration
 * through its own toString, so subclass entries also print their results and WSDL data.
 */
package com.ibm.frameworks.industrial.deploy;

import java.io.Serializable;

public class DeployRequest implements Serializable {
  static final long serialVersionUID = -6305358015723288022L;

  /**
   * Values for setRequestType; as compile-time constants they are inlined into other classes that
   * use them, which must be recompiled if a value changes.
   */
  public static final String DEPLOYREQUEST = "deploy";
  public static final String UNDEPLOYREQUEST = "undeploy";
  public static final String GENERATERUNTIMEREQUEST = "generateears";
  public static final String GETCONFIGURATIONSREQUEST = "getconfiguration";
  public static final String GETTEMPLATESREQUEST = "gettemplates";

  /**
   * Values for setDataFormat, inlined into using classes in the same way as the request-type
   * constants.
   */
  public static final String INDFRWKSFORMAT = "mpssppw";
  public static final String INDFRWKSOBJFORMAT = "mpssobj";
  public static final String RAFORMAT = "datasweep";

  /**
   * Starts as an empty array, so toString loops zero times on a new request; after
   * setConfigurations(null), toString throws NullPointerException when it reads the length.
   */
  private ConfigurationElement[] configurations = new ConfigurationElement[0];
  private String requestType;
  private String dataFormat;
  /**
   * Cell, node and server names, class path and QCF name all start null and print as the text null
   * until set.
   */
  private String serverName = null;
  private String nodeName = null;
  private String cellName = null;

  private String classPath = null;
  private String qcfName = null;

  public DeployRequest() {
    super();
  }

  public String toString() {
    StringBuffer sb = new StringBuffer();
    sb.append(" Request Type: ").append(this.getRequestType()).append('\n');
    sb.append(" Data Format: ").append(this.getDataFormat()).append('\n');
    sb.append(" Cell: ").append(this.getCellName()).append('\n');
    sb.append(" Server: ").append(this.getServerName()).append('\n');
    sb.append(" Node: ").append(this.getNodeName()).append('\n');
    sb.append(" ClassPath: ").append(this.getClassPath()).append('\n');
    sb.append(" QCFName: ").append(this.getQcfName()).append('\n');
    // Each entry's toString is called explicitly, so a null element in the array throws
    // NullPointerException rather than printing null.
    for (int i = 0; i < this.getConfigurations().length; i++) {
      sb.append(" Configuration: ").append(this.getConfigurations()[i].toString()).append('\n');
    }
    return sb.toString();

  }

  public ConfigurationElement[] getConfigurations() {
    return configurations;
  }
  public void setConfigurations(ConfigurationElement[] configurations) {
    this.configurations = configurations;
  }

  public String getRequestType() {
    return requestType;
  }

  public void setRequestType(String requestType) {
    this.requestType = requestType;
  }

  public String getDataFormat() {
    return dataFormat;
  }

  public void setDataFormat(String dataFormat) {
    this.dataFormat = dataFormat;
  }

  /**
   * @return Returns the cellName.
   */
  public String getCellName() {
    return cellName;
  }
  /**
   * @param cellName The cellName to set.
   */
  public void setCellName(String cellName) {
    this.cellName = cellName;
  }
  /**
   * @return Returns the nodeName.
   */
  public String getNodeName() {
    return nodeName;
  }
  /**
   * @param nodeName The nodeName to set.
   */
  public void setNodeName(String nodeName) {
    this.nodeName = nodeName;
  }
  /**
   * @return Returns the serverName.
   */
  public String getServerName() {
    return serverName;
  }
  /**
   * @param serverName The serverName to set.
   */
  public void setServerName(String serverName) {
    this.serverName = serverName;
  }

  /**
   * @return Returns the classPath.
   */
  public String getClassPath() {
    return classPath;
  }
  /**
   * @param classPath The classPath to set.
   */
  public void setClassPath(String classPath) {
    this.classPath = classPath;
  }

  /**
   * @return Returns the qcfName.
   */
  public String getQcfName() {
    return qcfName;
  }
  /**
   * @param qcfName The qcfName to set.
   */
  public void setQcfName(String qcfName) {
    this.qcfName = qcfName;
  }

}
