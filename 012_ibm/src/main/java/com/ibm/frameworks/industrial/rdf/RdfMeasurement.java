package com.ibm.frameworks.industrial.rdf;

import java.io.Serializable;

/**
 * This class is used to hold the data that needs to be applied to a RDF Element
 * to RDF model
 *
 */
public class RdfMeasurement implements Serializable {

	private static final long serialVersionUID = 380203015571607721L;

	/**
	 * Fields start as empty strings, so an unset field is written as an empty element, not as
	 * "null".
	 */
	private String rsmID = "";

	private String opcDataType = "";

	private String uom="";


	private String uomCategory = "";

	private String tagID="";

	private String name="";

	private String type="";

	private String highLimit="";

	private String lowLimit="";

	private String highhighLimit="";

	private String lowlowLimit="";

	private String percentage="";

	/**
	 * node_id is the only field that starts as null, and toRdfXML never writes it.
	 */
	private String node_id =null;

	private String equipmentID = "";

	/**
	 * Method ToRdfXML
	 * @return the xml to insert as RDF Data
	 */
	public String toRdfXML(int cnt) {
		StringBuffer sb = new StringBuffer();
		sb.append("\t\t <measurement> \n");
			sb.append("\t\t\t<measurement_ID>"+Integer.toString(cnt)+"</measurement_ID> \n");
			// A field set to null writes the text "null", because escapeXml returns null and
			// concatenation prints it.
			sb.append("\t\t\t<rsmID>"+escapeXml(getRsmID())+"</rsmID> \n");
			sb.append("\t\t\t<equipmentID>"+escapeXml(getEquipmentID())+"</equipmentID> \n");
			sb.append("\t\t\t<name>"+escapeXml(getName())+"</name> \n");
			sb.append("\t\t\t<tagID>"+escapeXml(getTagID())+"</tagID> \n");
			sb.append("\t\t\t<uom>"+escapeXml(getUom())+"</uom> \n");
			sb.append("\t\t\t<uomCategory>"+escapeXml(getUomCategory())+"</uomCategory> \n");
			// The type element carries opcDataType; the type field is not written.
			sb.append("\t\t\t<type>"+escapeXml(getOpcDataType())+"</type> \n");
			// The four limits are nested under deadBand; percentage is never written.
			sb.append("\t\t\t<deadBand> \n");
				sb.append("\t\t\t\t<hilimit>"+escapeXml(getHighLimit())+"</hilimit> \n");
				sb.append("\t\t\t\t<hhlimit>"+escapeXml(getHighhighLimit())+"</hhlimit> \n");
				sb.append("\t\t\t\t<lilimit>"+escapeXml(getLowLimit())+"</lilimit> \n");
				sb.append("\t\t\t\t<lllimit>"+escapeXml(getLowlowLimit())+"</lllimit> \n");
			sb.append("\t\t\t</deadBand> \n");
		sb.append("\t\t </measurement> \n");
		return sb.toString();
	}

	/**
	 * Escapes the five XML special characters; for example 5'6 becomes 5&apos;6.
	 */
	private static String escapeXml(String value) {
		if (value == null) {
			return null;
		}
		StringBuilder out = new StringBuilder(value.length());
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
	 * @return the highLimit
	 */
	public String getHighLimit() {
		return highLimit;
	}
	/**
	 * @param highLimit the highLimit to set
	 */
	public void setHighLimit(String highLimit) {
		this.highLimit = highLimit;
	}
	/**
	 * @return the lowLimit
	 */
	public String getLowLimit() {
		return lowLimit;
	}
	/**
	 * @param lowLimit the lowLimit to set
	 */
	public void setLowLimit(String lowLimit) {
		this.lowLimit = lowLimit;
	}
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @return the opcDataType
	 */
	public String getOpcDataType() {
		return opcDataType;
	}
	/**
	 * @param opcDataType the opcDataType to set
	 */
	public void setOpcDataType(String opcDataType) {
		this.opcDataType = opcDataType;
	}
	/**
	 * @return the percentage
	 */
	public String getPercentage() {
		return percentage;
	}
	/**
	 * @param percentage the percentage to set
	 */
	public void setPercentage(String percentage) {
		this.percentage = percentage;
	}
	/**
	 * @return the rsmID
	 */
	public String getRsmID() {
		return rsmID;
	}
	/**
	 * @param rsmID the rsmID to set
	 */
	public void setRsmID(String rsmID) {
		this.rsmID = rsmID;
	}

	/**
	 * @return the tagID
	 */
	public String getTagID() {
		return tagID;
	}
	/**
	 * @param tagID the tagID to set
	 */
	public void setTagID(String tagID) {
		this.tagID = tagID;
	}
	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}
	/**
	 * @param type the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}
	/**
	 * @return the uom
	 */
	public String getUom() {
		return uom;
	}
	/**
	 * @param uom the uom to set
	 */
	public void setUom(String uom) {
		this.uom = uom;
	}



	/**
	 * @return the highhighLimit
	 */
	public String getHighhighLimit() {
		return highhighLimit;
	}

	/**
	 * @param highhighLimit the highhighLimit to set
	 */
	public void setHighhighLimit(String highhighLimit) {
		this.highhighLimit = highhighLimit;
	}

	/**
	 * @return the lowlowLimit
	 */
	public String getLowlowLimit() {
		return lowlowLimit;
	}

	/**
	 * @param lowlowLimit the lowlowLimit to set
	 */
	public void setLowlowLimit(String lowlowLimit) {
		this.lowlowLimit = lowlowLimit;
	}

	/**
	 * @return the node_id
	 */
	public String getNode_id() {
		return node_id;
	}

	/**
	 * @param node_id the node_id to set
	 */
	public void setNode_id(String node_id) {
		this.node_id = node_id;
	}



	/**
	 * @return the equipmentID
	 */
	public String getEquipmentID() {
		return equipmentID;
	}



	/**
	 * @param equipmentID the equipmentID to set
	 */
	public void setEquipmentID(String equipmentID) {
		this.equipmentID = equipmentID;
	}



	/**
	 * @return the uomCategory
	 */
	public String getUomCategory() {
		return uomCategory;
	}



	/**
	 * @param uomCategory the uomCategory to set
	 */
	public void setUomCategory(String uomCategory) {
		this.uomCategory = uomCategory;
	}


}
