/*
 * Holds one connection between two endpoints and converts it between two forms: a seven-field
 * comma-separated string, read by the String constructor and written by toFlattenForm in the same
 * field order, and an XML connection fragment built by toRdfXML with a number supplied by the
 * caller. Endpoint ids carrying the genrdfid: prefix, which RDFWorkEquipment.getRsmid generates
 * when no id is set, are written as equipmentID rather than rsmID. The isAddedConnection flag
 * chooses whether the fragment asks for an add or a delete.
 */
package com.ibm.frameworks.industrial.rdf;

import java.io.Serializable;
import java.util.StringTokenizer;

/** 
 * This class holds the data for a RDF Connection Symbol.
 */

public class RDFConnection implements Serializable {
	/**
	 * Fixed so Java serialization of previously written instances stays compatible when the class
	 * changes.
	 */
	private static final long serialVersionUID = 8175262971028001765L;

	private String fromRSMID = null;
	private String toRSMID = null;

	/**
	 * The node ids and id are kept for callers but appear in neither the XML nor the flattened
	 * form.
	 */
	private String fromNodeID = null;
	private String toNodeID = null;
	private String fromNodeURI = null;
	private String toNodeURI = null;
	private String id = null;


	private String fromConnectionPoint = null;
	private String toConnectionPoint = null;

	private String connectionType = null;

	/**
	 * Defaults to true, so objects from the no-argument and String constructors are written with
	 * operation add.
	 */
	private boolean isAddedConnection = true;

	public RDFConnection() {
	}

	public RDFConnection(boolean isAdded) {
		super();
		this.isAddedConnection = isAdded;
	}

	/**
	 * Constructor to build RDFConnection object from a comma separated flattened string in the order
	 * fromRSMID, toRSMID, fromConnectionPoint, toConnectionPoint, connectionType, fromNodeURI, toNodeURI.
	 *
	 * @param fromFlattenData
	 */
	public RDFConnection(String fromFlattenData) {
		super();
		// StringTokenizer skips empty fields, so in a,,b the b becomes toRSMID; a value holding a
		// comma splits across two fields, and fields with no token left stay null.
		StringTokenizer st = new StringTokenizer(fromFlattenData, ",");

		String sTemp = "";

		if (st.hasMoreTokens()) {
			sTemp = st.nextToken();
			this.setFromRSMID(sTemp);
		}

		if (st.hasMoreTokens()) {
			sTemp = st.nextToken();
			this.setToRSMID(sTemp);
		}

		if (st.hasMoreTokens()) {
			sTemp = st.nextToken();
			this.setFromConnectionPoint(sTemp);
		}

		if (st.hasMoreTokens()) {
			sTemp = st.nextToken();
			this.setToConnectionPoint(sTemp);
		}

		if (st.hasMoreTokens()) {
			sTemp = st.nextToken();
			this.setConnectionType(sTemp);
		}

		if (st.hasMoreTokens()) {
			sTemp = st.nextToken();
			this.setFromNodeURI(sTemp);
		}

		if (st.hasMoreTokens()) {
			sTemp = st.nextToken();
			this.setToNodeURI(sTemp);
		}
	}

	/**
	 * cnt becomes the connectionID text, so 3 gives <connectionID>3</connectionID>; every other
	 * field goes through escapeXml.
	 */
	public String toRdfXML(int cnt) {
		StringBuffer sb = new StringBuffer();

		sb.append("\t\t <connection> \n");


		sb.append("\t\t\t<connectionID>"+Integer.toString(cnt)+"</connectionID> \n");

		// From Section
		sb.append("\t\t\t<fromConEndPoint> \n");
		sb.append("\t\t\t\t<conPoint>"+escapeXml(getFromConnectionPoint())+"</conPoint> \n");
		// A null URI yields an empty conPointURI element rather than the text null.
		sb.append("\t\t\t\t<conPointURI>"+(getFromNodeURI()==null ? "" : escapeXml(getFromNodeURI()))+"</conPointURI> \n");
		// generated ids are written as equipmentID, real ones as rsmID
		if(getFromRSMID()!=null && !getFromRSMID().startsWith("genrdfid:")) {
			sb.append("\t\t\t\t<rsmID>"+escapeXml(getFromRSMID())+"</rsmID> \n");
		}else {
			sb.append("\t\t\t\t<equipmentID>"+escapeXml(getFromRSMID())+"</equipmentID> \n");
		}
		sb.append("\t\t\t</fromConEndPoint> \n");

		// To Section
		sb.append("\t\t\t<toConEndPoint> \n");
		sb.append("\t\t\t\t<conPoint>"+escapeXml(getToConnectionPoint())+"</conPoint> \n");
		sb.append("\t\t\t\t<conPointURI>"+(getToNodeURI()==null ? "" : escapeXml(getToNodeURI()))+"</conPointURI> \n");

			// Same rule as the from endpoint, and a null id also takes the equipmentID branch:
			// genrdfid:x goes to equipmentID while any other non-null id goes to rsmID.
			if(getToRSMID()!=null && !getToRSMID().startsWith("genrdfid:")) {
				sb.append("\t\t\t\t<rsmID>"+escapeXml(getToRSMID())+"</rsmID> \n");
			}else {
				sb.append("\t\t\t\t<equipmentID>"+escapeXml(getToRSMID())+"</equipmentID> \n");
			}

		sb.append("\t\t\t</toConEndPoint> \n");

		sb.append("\t\t\t<conType>"+escapeXml(getConnectionType())+"</conType> \n");

		// true gives add and false gives delete.
		sb.append("\t\t\t<operation>" +  ((isAddedConnection)?"add":"delete") + "</operation> \n");


		sb.append("\t\t </connection> \n");

		return sb.toString();
	}

	/**
	 * Escapes the five XML special characters so field text cannot break the markup; for example
	 * a&b becomes a&amp;b.
	 */
	private static String escapeXml(String value) {
		// Null is handed back as null, not as an empty string.
		if (value == null) {
			return null;
		}
		StringBuilder out = new StringBuilder(value.length());
		// Each character is replaced on its own in a single pass, so text that is already escaped
		// is escaped again: &lt; becomes &amp;lt;.
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '<': out.append("&lt;"); break;
			case '>': out.append("&gt;"); break;
			case '&': out.append("&amp;"); break;
			case '"': out.append("&quot;"); break;
			case '\'': out.append("&apos;"); break;
			default: out.append(c);
			}
		}
		return out.toString();
	}

	/**
	 * Method to convert RDFConnection object to a flattened string form.
	 *
	 * @return <code>String</code> a flattened string form of the connection.
	 */
	public String toFlattenForm(){
		// Writes the same seven fields, in the same order, that the String constructor reads; a
		// null field is concatenated as the text null, and the node ids, id and added flag are
		// left out.
		StringBuffer sb = new StringBuffer();
		sb.append(getFromRSMID()+",");
		sb.append(getToRSMID()+",");
		sb.append( getFromConnectionPoint()+",");
		sb.append( getToConnectionPoint()+",");
		sb.append( getConnectionType()+",");
		sb.append( getFromNodeURI()+",");
		sb.append( getToNodeURI()+"");
		return sb.toString();
	}

	/**
	 * Always returns true.
	 */
	public boolean isValidConnection(){
		return true;
	}

	public String getConnectionType() {
		return connectionType;
	}

	public void setConnectionType(String connectionType) {
		this.connectionType = connectionType;
	}

	public String getFromConnectionPoint() {
		return fromConnectionPoint;
	}

	public void setFromConnectionPoint(String fromConnectionPoint) {
		this.fromConnectionPoint = fromConnectionPoint;
	}

	public String getFromRSMID() {
		return fromRSMID;
	}

	public void setFromRSMID(String fromRSMID) {
		this.fromRSMID = fromRSMID;
	}

	public String getToConnectionPoint() {
		return toConnectionPoint;
	}

	public void setToConnectionPoint(String toConnectionPoint) {
		this.toConnectionPoint = toConnectionPoint;
	}

	public String getToRSMID() {
		return toRSMID;
	}

	public void setToRSMID(String toRSMID) {
		this.toRSMID = toRSMID;
	}

	public String getFromNodeID() {
		return fromNodeID;
	}

	public void setFromNodeID(String fromNodeID) {
		this.fromNodeID = fromNodeID;
	}

	public String getToNodeID() {
		return toNodeID;
	}

	public void setToNodeID(String toNodeID) {
		this.toNodeID = toNodeID;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	* @return the isAddedConnection
	*/
	public boolean isAddedConnection() {
		return isAddedConnection;
	}

	/**
	 * @param isAddedConnection the isAddedConnection to set
	 */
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
