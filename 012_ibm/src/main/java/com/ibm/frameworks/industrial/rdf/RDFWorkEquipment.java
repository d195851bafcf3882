package com.ibm.frameworks.industrial.rdf;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

public class RDFWorkEquipment  implements  Serializable  {

	private static final long serialVersionUID = 407751027803235179L;

	private String rsmid = null;
	private String name= null;
	private String description = null;
	private String alias = null;
	private String type = null;
	private String parentRsmid = null;
	private String parentName = null;
	private String parentLabel = null;
	private String parentType = null;
	/**
	 * An rsmid that starts with this prefix was generated locally, and RDFConnection tests for the
	 * same literal text.
	 */
	public static final String generatedUUIDPrefix = "genrdfid:";
	private boolean hasChanged = false;
	private List<String> validTypes = null;
	private String node_id = null;

	/**
	 * Builds the xml fragment of this work equipment and its parent.
	 */
	public String toRdfXML(){
		StringBuffer sb = new StringBuffer();
		sb.append("\t\t <workEquipment> \n");
		// Calling getRsmid here assigns a generated id when none is set, so building the XML
		// changes this object.
		if(getRsmid().startsWith(generatedUUIDPrefix)) {
			sb.append("\t\t\t<equipmentID>" + escapeXml(getRsmid()) + "</equipmentID> \n");
		}else {
			sb.append("\t\t\t<rsmID>" + escapeXml(getRsmid()) + "</rsmID> \n");
		}
		// Null optional fields are written as empty elements rather than as the text "null".
		sb.append("\t\t\t<name>" + (getName()!=null? escapeXml(getName()):new String()) + "</name> \n");
		sb.append("\t\t\t<description>" + (getDescription()!=null? escapeXml(getDescription()) : new String()) + "</description> \n");
		sb.append("\t\t\t<alias>" + (getAlias()!=null? escapeXml(getAlias()) : new String()) + "</alias> \n");
		sb.append("\t\t\t<workEquipmentType>"+ (getType()!=null? escapeXml(getType()) : new String()) + "</workEquipmentType> \n");
		sb.append("\t\t\t<parent>\n");
		// The parent is always written as an rsmID element, whatever its id looks like.
		sb.append("\t\t\t\t<rsmID>" + (getParentRsmid()!=null? escapeXml(getParentRsmid()) : new String()) + "</rsmID> \n");
		sb.append("\t\t\t\t<name>" + (getParentName()!=null? escapeXml(getParentName()) : new String()) + "</name> \n");
		sb.append("\t\t\t\t<type>" + (getParentType()!=null? escapeXml(getParentType()) : new String()) + "</type> \n");
		sb.append("\t\t\t</parent>\n");

		sb.append("\t\t </workEquipment> \n");

		return sb.toString();
	}

	/**
	 * Escapes the five XML special characters; for example <a> becomes &lt;a&gt;.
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
	 * Generates a prefixed random id when none is set.
	 * @return the rsmid
	 */
	public String getRsmid() {
		// Setting null again with setRsmid makes the next call generate a new, different id.
		if(rsmid ==null) {
			UUID uuid = UUID.randomUUID();
			setRsmid("genrdfid:" + uuid.toString());
		}
		return rsmid;
	}
	/**
	 * @param rsmid the rsmid to set
	 */
	public void setRsmid(String rsmid) {
		this.rsmid = rsmid;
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
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * @return the alias
	 */
	public String getAlias() {
		return alias;
	}
	/**
	 * @param alias the alias to set
	 */
	public void setAlias(String alias) {
		this.alias = alias;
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
	 * @return the parent_rsmid
	 */
	public String getParentRsmid() {
		return parentRsmid;
	}
	/**
	 * @param parentRsmid the parent_rsmid to set
	 */
	public void setParentRsmid(String parentRsmid) {
		this.parentRsmid = parentRsmid;
	}
	/**
	 * @return the parent_name
	 */
	public String getParentName() {
		return parentName;
	}
	/**
	 * @param parentName the parent_name to set
	 */
	public void setParentName(String parentName) {
		this.parentName = parentName;
	}
	/**
	 * @return the parent_type
	 */
	public String getParentType() {
		return parentType;
	}
	/**
	 * @param parentType the parent_type to set
	 */
	public void setParentType(String parentType) {
		this.parentType = parentType;
	}
	/**
	 * @return the hasChanged
	 */
	public boolean isHasChanged() {
		return hasChanged;
	}
	/**
	 * @param hasChanged the hasChanged to set
	 */
	public void setHasChanged(boolean hasChanged) {
		this.hasChanged = hasChanged;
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
	 * @return the parentLabel
	 */
	public String getParentLabel() {
		return parentLabel;
	}
	/**
	 * @param parentlabel the parentLabel to set
	 */
	public void setParentLabel(String parentlabel) {
		this.parentLabel = parentlabel;
	}

	public List<String> getValidTypes() {
		return validTypes;
	}

	public void setValidTypes(List<String> validTypes) {
		this.validTypes = validTypes;
	}
}
