/*
 * Groups three connection points of one connection: from, to and node. Each point holds a name,
 * URI and type string in the inner class ConnectionPtInfo. All fields start as null and are filled
 * through the setters.
 */
package com.ibm.frameworks.industrial.rsm;

import java.io.Serializable;

/**
 * Holds the from, to and node connection points of a connection.
 * 
 */
public class ConnectionPointInfo implements Serializable {

	private static final long serialVersionUID = -8572740102376817059L;

	private ConnectionPtInfo fromConnection = null;
	private ConnectionPtInfo toConnection = null;
	private ConnectionPtInfo connectionNode = null;
	
	/**
	 * This is a non-static inner class, so each instance keeps a reference to the
	 * ConnectionPointInfo that created it. Serializing a point therefore also serializes that
	 * enclosing object.
	 */
	public class ConnectionPtInfo implements Serializable {

		private static final long serialVersionUID = -8572740102376817058L;
		
		private String connectionPointName = null;
		private String connectionPointURI = null;
		private String connectionType = null;
		
		public String getConnectionPointName() {			
			return connectionPointName;
		}
		public void setConnectionPointName(String connectionPointName) {
			this.connectionPointName = connectionPointName;
		}
		public String getConnectionPointURI() {
			return connectionPointURI;
		}
		public void setConnectionPointURI(String connectionPointURI) {
			this.connectionPointURI = connectionPointURI;
		}
		public String getConnectionType() {
			return connectionType;
		}
		public void setConnectionType(String connectionType) {
			this.connectionType = connectionType;
		}
	}

	/**
	 * Creates a point bound to this object but does not store it in any of the three fields; the
	 * caller must pass it to a setter.
	 */
	public ConnectionPtInfo getConnectionPtInfo(String connectionPointName, String connectionPointURI, String connectionType){
		ConnectionPtInfo cpi = new ConnectionPtInfo();
		cpi.setConnectionPointName(connectionPointName);
		cpi.setConnectionPointURI(connectionPointURI);
		cpi.setConnectionType(connectionType);
		return cpi;					
	}
	
	public ConnectionPtInfo getConnectionNode() {
		return connectionNode;
	}
	public void setConnectionNode(ConnectionPtInfo connectionNode) {
		this.connectionNode = connectionNode;
	}
	public ConnectionPtInfo getFromConnection() {
		return fromConnection;
	}
	public void setFromConnection(ConnectionPtInfo fromConnection) {
		this.fromConnection = fromConnection;
	}
	public ConnectionPtInfo getToConnection() {
		return toConnection;
	}
	public void setToConnection(ConnectionPtInfo toConnection) {
		this.toConnection = toConnection;
	}
}
