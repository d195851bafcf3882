package com.ibm.frameworks.industrial.rsm;

import java.io.Serializable;

/**
 * Groups three connection point descriptions: the from side, the to side and the connecting node.
 * Each starts null.
 */
public class ConnectionPointInfo implements Serializable {
	

	private static final long serialVersionUID = -8572740102376817059L;
	
	private ConnectionPtInfo fromConnection=null;
	private ConnectionPtInfo toConnection=null;
	private ConnectionPtInfo connectionNode=null;
	
	
	/**
	 * This is an inner, not a static, class, so each instance is bound to an enclosing
	 * ConnectionPointInfo. That is why instances are made through getConnectionPtInfo. Serializing
	 * one also serializes its enclosing object.
	 */
	public class ConnectionPtInfo implements Serializable {
		private static final long serialVersionUID = -8572740102376817058L;
		private String connectionPointName=null;
		private String connectionPointURI=null;
		private String connectionType=null;
	
	 /**
	 * @return the connectionPointName
	 */
	public String getConnectionPointName() {
		return connectionPointName;
	}
	/**
	 * @param connectionPointName the connectionPointName to set
	 */
	public void setConnectionPointName(String connectionPointName) {
		this.connectionPointName = connectionPointName;
	}
	/**
	 * @return the connectionPointURI
	 */
	public String getConnectionPointURI() {
		return connectionPointURI;
	}
	/**
	 * @param connectionPointURI the connectionPointURI to set
	 */
	public void setConnectionPointURI(String connectionPointURI) {
		this.connectionPointURI = connectionPointURI;
	}
	/**
	 * @return the connectionType
	 */
	public String getConnectionType() {
		return connectionType;
	}
	/**
	 * @param connectionType the connectionType to set
	 */
	public void setConnectionType(String connectionType) {
		this.connectionType = connectionType;
	}		
	
	}
	
	/**
	 * Builds a new entry bound to this object but stores it in none of the three fields; the
	 * caller must pass it to a setter.
	 */
	public ConnectionPtInfo getConnectionPtInfo(String connectionPointName, String connectionPointURI, String connectionType)
	{
		ConnectionPtInfo info =new ConnectionPtInfo();
		info.setConnectionPointName(connectionPointName);
		info.setConnectionPointURI(connectionPointURI);
		info.setConnectionType(connectionType);
		
		return info;
		
	}
	/**
	 * @return the connectionNode
	 */
	public ConnectionPtInfo getConnectionNode() {
		return connectionNode;
	}

	/**
	 * @param connectionNode the connectionNode to set
	 */
	public void setConnectionNode(ConnectionPtInfo connectionNode) {
		this.connectionNode = connectionNode;
	}

	/**
	 * @return the fromConnection
	 */
	public ConnectionPtInfo getFromConnection() {
		return fromConnection;
	}

	/**
	 * @param fromConnection the fromConnection to set
	 */
	public void setFromConnection(ConnectionPtInfo fromConnection) {
		this.fromConnection = fromConnection;
	}

	/**
	 * @return the toConnection
	 */
	public ConnectionPtInfo getToConnection() {
		return toConnection;
	}

	/**
	 * @param toConnection the toConnection to set
	 */
	public void setToConnection(ConnectionPtInfo toConnection) {
		this.toConnection = toConnection;
	}
	
	
}
