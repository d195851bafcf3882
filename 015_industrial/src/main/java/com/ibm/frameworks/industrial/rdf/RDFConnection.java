package com.ibm.frameworks.industrial.rdf;

import java.io.Serializable;
import java.util.StringTokenizer;

/**
 * One connection between two endpoints. It is read from a comma-separated line and written back
 * either as the same flat form or as an XML fragment that carries an add/delete operation.
 */
public class RDFConnection implements Serializable {

	private static final long serialVersionUID = 8175262971028001765L;
	private String fromRSMID = null;
	private String toRSMID = null;
	private String fromNodeID = null;
	private String toNodeID = null;
	private String fromNodeURI = null;
	private String toNodeURI = null;
	private String id = null;
	private String fromConnectionPoint = null;
	private String toConnectionPoint = null;
	private String connectionType = null;
	/**
	 * Defaults to true, so connections built with the no-argument or line constructor are written
	 * as "add".
	 */
	private boolean isAddedConnection = true;

	public RDFConnection() {

	}

	public RDFConnection(boolean isAdded) {

		isAddedConnection = isAdded;
	}

	/**
	 * Tokens fill fields in this order: fromRSMID, toRSMID, fromConnectionPoint,
	 * toConnectionPoint, connectionType, fromNodeURI, toNodeURI. Missing trailing tokens leave
	 * fields null and extra tokens are ignored. For example, "R1,R2,out,in,pipe" sets five fields
	 * and leaves both URIs null. StringTokenizer skips empty tokens, so "R1,,out" puts "out" into
	 * toRSMID and shifts every later field. A null line throws NullPointerException.
	 */
	public RDFConnection(String line) {

		StringTokenizer strTokenizer = new StringTokenizer(line, ","); //$NON-NLS-1$
		if (strTokenizer.hasMoreTokens()) {
			setFromRSMID(strTokenizer.nextToken());
		}
		if (strTokenizer.hasMoreTokens()) {
			setToRSMID(strTokenizer.nextToken());
		}
		if (strTokenizer.hasMoreTokens()) {
			setFromConnectionPoint(strTokenizer.nextToken());
		}
		if (strTokenizer.hasMoreTokens()) {
			setToConnectionPoint(strTokenizer.nextToken());
		}
		if (strTokenizer.hasMoreTokens()) {
			setConnectionType(strTokenizer.nextToken());
		}
		if (strTokenizer.hasMoreTokens()) {
			setFromNodeURI(strTokenizer.nextToken());
		}
		if (strTokenizer.hasMoreTokens()) {
			setToNodeURI(strTokenizer.nextToken());
		}
	}

	/**
	 * connectionId is the caller's sequence number, not the id field. Null URIs become empty
	 * elements. Other null fields are written as the text "null".
	 */
	public String toRdfXML(int connectionId) {
		StringBuffer sb = new StringBuffer();
		sb.append("\t\t <Connection> \n");                                                                                    //$NON-NLS-1$
		sb.append("\t\t\t<connectionID>").append(Integer.toString(connectionId)).append("</connectionID> \n");          //$NON-NLS-1$ //$NON-NLS-2$
		sb.append("\t\t\t<fromRSMID>").append(getFromRSMID()).append("</fromRSMID> \n");                               //$NON-NLS-1$ //$NON-NLS-2$
		sb.append("\t\t\t<toRSMID>").append(getToRSMID()).append("</toRSMID> \n");                                        //$NON-NLS-1$ //$NON-NLS-2$
		sb.append("\t\t\t<fromConPoint>").append(getFromConnectionPoint()).append("</fromConPoint> \n");   //$NON-NLS-1$ //$NON-NLS-2$
		sb.append("\t\t\t<fromConPointURI>").append(getFromNodeURI() == null ? "" : getFromNodeURI()).append("</fromConPointURI> \n");             //$NON-NLS-1$ //$NON-NLS-2$
		sb.append("\t\t\t<toConPoint>").append(getToConnectionPoint()).append("</toConPoint> \n");         //$NON-NLS-1$ //$NON-NLS-2$
		sb.append("\t\t\t<toConPointURI>").append(getToNodeURI() == null ? "" : getToNodeURI()).append("</toConPointURI> \n");             //$NON-NLS-1$ //$NON-NLS-2$
		sb.append("\t\t\t<conType>").append(getConnectionType()).append("</conType> \n");                                    //$NON-NLS-1$ //$NON-NLS-2$
		sb.append("\t\t\t<operation>").append(isAddedConnection ? "add" : "delete").append("</operation> \n");            //$NON-NLS-1$ //$NON-NLS-2$
		sb.append("\t\t </Connection> \n");                                                                                                                        //$NON-NLS-1$
		return sb.toString();
	}	
		
	/**
	 * Uses the same field order as the line constructor. Parsing the result gives back equal
	 * values only if every field is non-null and non-empty. A null comes back as the string
	 * "null", and an empty value collapses with its neighbour.
	 */
	public String toFlattenForm()
	{
		 StringBuffer sb = new StringBuffer();
		 sb.append(getFromRSMID()).append(",");
		 sb.append(getToRSMID()).append(",");
		 sb.append(getFromConnectionPoint()).append(",");
		 sb.append(getToConnectionPoint()).append(",");
		 sb.append(getConnectionType()).append(",");
		 sb.append(getFromNodeURI()).append(",");
		 sb.append(getToNodeURI());
		 return sb.toString();
	}

	public boolean isValidConnection() {
		// Always true; no field is checked.
		return true;
	}

	/**
	 * 
	 * @return String - The connection type
	 */
	public String getConnectionType() {
		return connectionType;
	}

	/**
	 * 
	 * @param connectionType -
	 *            The connection type to set
	 */
	public void setConnectionType(String connectionType) {
		this.connectionType = connectionType;
	}

	/**
	 * 
	 * @return String - the from connection point
	 */
	public String getFromConnectionPoint() {
		return fromConnectionPoint;
	}

	/**
	 * 
	 * @param - The from
	 *            connection point to set
	 */
	public void setFromConnectionPoint(String fromConnectionPoint) {
		this.fromConnectionPoint = fromConnectionPoint;
	}

	/**
	 * 
	 * @return String - The from RSM ID
	 */
	public String getFromRSMID() {
		return fromRSMID;
	}

	/**
	 * 
	 * @param - The from
	 *            RSM id to set
	 */
	public void setFromRSMID(String fromRSMID) {
		this.fromRSMID = fromRSMID;
	}

	/**
	 * 
	 * @return String - The to connection point
	 */
	public String getToConnectionPoint() {
		return toConnectionPoint;
	}

	/**
	 * 
	 * @param - The to
	 *            connection point to set
	 */
	public void setToConnectionPoint(String toConnectionPoint) {
		this.toConnectionPoint = toConnectionPoint;
	}

	/**
	 * 
	 * @return String - The to RSM ID
	 */
	public String getToRSMID() {
		return toRSMID;
	}

	/**
	 * 
	 * @param - The to
	 *            RSM id to set
	 */
	public void setToRSMID(String toRSMID) {
		this.toRSMID = toRSMID;
	}

	/**
	 * @return the fromNodeID
	 */
	public String getFromNodeID() {
		return fromNodeID;
	}

	/**
	 * @param fromNodeID the fromNodeID to set
	 */
	public void setFromNodeID(String fromNodeID) {
		this.fromNodeID = fromNodeID;
	}

	/**
	 * @return the toNodeID
	 */
	public String getToNodeID() {
		return toNodeID;
	}

	/**
	 * @param toNodeID the toNodeID to set
	 */
	public void setToNodeID(String toNodeID) {
		this.toNodeID = toNodeID;
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	public boolean isAddedConnection() {
		return isAddedConnection;
	}

	public void setAddedConnection(boolean isAddedConnection) {
		this.isAddedConnection = isAddedConnection;
	}

	/**
	 * @return the fromNodeURI
	 */
	public String getFromNodeURI() {
		return fromNodeURI;
	}

	/**
	 * @param fromNodeURI the fromNodeURI to set
	 */
	public void setFromNodeURI(String fromNodeURI) {
		this.fromNodeURI = fromNodeURI;
	}

	/**
	 * @return the toNodeURI
	 */
	public String getToNodeURI() {
		return toNodeURI;
	}

	/**
	 * @param toNodeURI the toNodeURI to set
	 */
	public void setToNodeURI(String toNodeURI) {
		this.toNodeURI = toNodeURI;
	}

}
