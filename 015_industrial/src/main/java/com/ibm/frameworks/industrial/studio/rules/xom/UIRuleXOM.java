package com.ibm.frameworks.industrial.studio.rules.xom;

import java.util.ArrayList;

/**
 * Connection Rule XOM.
 * 
 * 
 */
public class UIRuleXOM {

	private String origSymbol;
	private String origType;
	private String connection;
	private String existedConnection;
	private String connectedPort;
	private ArrayList ports;
	private String targetSymbol;
	private String targetType;
	/**
	 * Defaults to false until set, so a target is not allowed unless the rules set it.
	 */
	private boolean isAllowedTarget;
	private boolean isAllowedConnection;
	
	/**
	 * Default Constructor.
	 */
	public UIRuleXOM() {
		super();
	}
	
	/**
	 * The port parameters come last, after the target symbol and target type.
	 */
	public UIRuleXOM(String origSymbol, String origType, String connection, String targetSymbol, String targetType, String existedConnection, String connectedPort ) {
		this();
		this.origSymbol = origSymbol;
		this.origType = origType;
		this.connection = connection;
		this.targetSymbol = targetSymbol;
		this.targetType = targetType;
		this.existedConnection = existedConnection;
		this.connectedPort = connectedPort;
	}

	/**
	 * @return the origSymbol
	 */
	public String getOrigSymbol() {
		return origSymbol;
	}

	/**
	 * @param origSymbol the origSymbol to set
	 */
	public void setOrigSymbol(String origSymbol) {
		this.origSymbol = origSymbol;
	}

	/**
	 * @return the origType
	 */
	public String getOrigType() {
		return origType;
	}

	/**
	 * @param origType the origType to set
	 */
	public void setOrigType(String origType) {
		this.origType = origType;
	}

	/**
	 * @return the connection
	 */
	public String getConnection() {
		return connection;
	}

	/**
	 * @param connection the connection to set
	 */
	public void setConnection(String connection) {
		this.connection = connection;
	}

	/**
	 * @return the ports
	 */
	public ArrayList getPorts() {
		return ports;
	}

	/**
	 * @param ports the ports to set
	 */
	public void setPorts(ArrayList ports) {
		this.ports = ports;
	}

	/**
	 * @return the targetSymbol
	 */
	public String getTargetSymbol() {
		return targetSymbol;
	}

	/**
	 * @param targetSymbol the targetSymbol to set
	 */
	public void setTargetSymbol(String targetSymbol) {
		this.targetSymbol = targetSymbol;
	}

	/**
	 * @return the targetType
	 */
	public String getTargetType() {
		return targetType;
	}

	/**
	 * @param targetType the targetType to set
	 */
	public void setTargetType(String targetType) {
		this.targetType = targetType;
	}

	/**
	 * @return the isAllowedTarget
	 */
	public boolean isAllowedTarget() {
		return isAllowedTarget;
	}

	/**
	 * @param isAllowedTarget the isAllowedTarget to set
	 */
	public void setAllowedTarget(boolean isAllowedTarget) {
		this.isAllowedTarget = isAllowedTarget;
	}

	/**
	 * @return the existedConnection
	 */
	public String getExistedConnection() {
		return existedConnection;
	}

	/**
	 * @param existedConnection the existedConnection to set
	 */
	public void setExistedConnection(String existedConnection) {
		this.existedConnection = existedConnection;
	}

	/**
	 * @return the isAllowedConnection
	 */
	public boolean isAllowedConnection() {
		return isAllowedConnection;
	}

	/**
	 * @param isAllowedConnection the isAllowedConnection to set
	 */
	public void setAllowedConnection(boolean isAllowedConnection) {
		this.isAllowedConnection = isAllowedConnection;
	}

	/**
	 * @return the connectedPort
	 */
	public String getConnectedPort() {
		return connectedPort;
	}

	/**
	 * @param connectedPort the connectedPort to set
	 */
	public void setConnectedPort(String connectedPort) {
		this.connectedPort = connectedPort;
	}
	
	/**
	 * Tests only the argument, not this object's ports field, and a non-null empty list counts as
	 * not empty.
	 */
	public boolean isPortsEmpty( ArrayList ports ){
		if (ports == null)
			return true;
		else
			return false;
		
	}
	
}
