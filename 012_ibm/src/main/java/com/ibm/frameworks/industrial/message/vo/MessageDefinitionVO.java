package com.ibm.frameworks.industrial.message.vo;

import com.ibm.frameworks.industrial.field.vo.FieldDefinitionVO;
import com.ibm.frameworks.industrial.wsdl.vo.FieldVO;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Value object for one message layout: a name, an id and an ordered list of field definitions.
 */
public class MessageDefinitionVO implements Serializable {

	final static long serialVersionUID = -6305358015723288017L;

	private final static String copyWriteStmt = "/** \n" + "\t"
			+ " * (C)Copyright Example Vendor 2004, 2003 \n" + "\t"
			+ " * ALL RIGHTS RESERVED \n" + "\t" + " */";

	private String name = null;
	private ArrayList<FieldDefinitionVO> fields = new ArrayList<FieldDefinitionVO>();
	private boolean isAsboRecord = false;
	private String id = null;

	public MessageDefinitionVO() {
		super();
		this.name = null;
	}

	/**
	 * Copies name, type and type namespace of each source field, keeping their order; a null array
	 * throws NullPointerException.
	 */
	public MessageDefinitionVO(String theName, FieldVO[] theFields) {
		super();
		this.name = theName;
		for (int i = 0; i < theFields.length; i++) {
			FieldDefinitionVO aField = new FieldDefinitionVO();
			aField.setName(theFields[i].getName());
			aField.setType(theFields[i].getType());
			aField.setNameSpace(theFields[i]
					.getTypeNameSpace());

			addField(aField);
		}
	}

	/**
	 * tabCount sets the indent, e.g. 2 gives two tabs before the outer tags, and fields are
	 * written at tabCount + 2.
	 */
	public String toXMLFormat(int tabCount) {

		StringBuffer sb = new StringBuffer();

		String indent = new String();
		for (int i = 0; i < tabCount; i++) {
			indent += "\t";
		}
		sb.append(indent + "<messageDefinition> \n");
		sb.append(indent + "\t<name>" + getName() + "</name> \n");
		// Written as a number via getTheIDAsInt, so a non-numeric id shows up as its hash code.
		sb.append(indent + "\t<messageId>" + getTheIDAsInt()
				+ "</messageId> \n");
		sb.append(indent + "\t<fields> \n");
		for (int i = 0; i < getFields().length; i++) {
			sb.append(getFields()[i].toXMLFormat(tabCount + 2));
		}
		sb.append(indent + "\t</fields> \n");
		sb.append(indent + "</messageDefinition> \n");
		return sb.toString();
	}

	public String toString() {

		StringBuffer sb = new StringBuffer();
		sb.append(" Name: ").append(getName()).append('\n');
		sb.append(" id: ").append(getId()).append('\n');
		if (this.fields != null) {
			for (int i = 0; i < this.fields.size(); i++) {
				sb.append(this.fields.get(i)
						.toString());
			}
		}
		return sb.toString();
	}

	/**
	 * The new object shares the same field objects; only the list holding them is new. The id and
	 * the record flag are not copied.
	 */
	public MessageDefinitionVO getShallowCopy() {
		MessageDefinitionVO rslt = new MessageDefinitionVO();
		rslt.setName(getName());
		rslt.setFields(getFields());
		return rslt;
	}

	/**
	 * check names and field names and field types
	 * 
	 * @param aRcd
	 * @return true if equivalent as follows: same name, same number of fields,
	 *         and names and types of each corresponding field are the same.
	 */
	public boolean isSameRecord(MessageDefinitionVO aRcd) {

		// Names match when both are null or equal; field order matters, and a null field name or
		// type throws NullPointerException.
		if (aRcd != null && (aRcd.getName() == this.getName()
				|| (aRcd.getName() != null && aRcd.getName().equals(this.getName())))) {
			if (this.getFields().length == aRcd.getFields().length) {
				for (int i = 0; i < this.getFields().length; i++) {
					if (!this.getFields()[i].getName().equals(
							aRcd.getFields()[i].getName())
							|| !this.getFields()[i].getType().equals(
									aRcd.getFields()[i].getType())) {
						return false;
					}
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            The name to set.
	 */
	public void setName(String name) {
		this.name = name;
	}

	public void clearFields() {
		this.fields.clear();
	}

	/**
	 * Method addField.
	 * 
	 * @param aField
	 *            field to add to the end of send fields
	 */
	public void addField(FieldDefinitionVO aField) {
		this.fields.add(aField);
	}

	/**
	 * @return Returns the fields.
	 */
	public FieldDefinitionVO[] getFields() {
		// Returns a new array each call, so changing the array does not change this message, but
		// changing its elements does.
		return this.fields
				.toArray(new FieldDefinitionVO[this.fields.size()]);
	}

	/**
	 * @param infields
	 *            The fields to add.
	 */
	public void setFields(FieldDefinitionVO[] infields) {

		// Appends to the fields already present rather than replacing them; call clearFields first
		// to replace.
		for (int i = 0; i < infields.length; i++) {
			this.fields.add(infields[i]);
		}
	}

	/**
	 * Gets the asboRecord.
	 * 
	 * @return Returns a boolean
	 */
	public boolean isAsboRecord() {
		return isAsboRecord;
	}

	/**
	 * Sets the asboRecord.
	 * 
	 * @param isAnAsboRecord
	 *            The asboRecord to set
	 */
	public void setAsboRecord(boolean isAnAsboRecord) {
		this.isAsboRecord = isAnAsboRecord;
	}

	/**
	 * Gets the copyWriteStmt.
	 * 
	 * @return Returns a String
	 */
	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}

	/**
	 * Gets the id.
	 * 
	 * @return Returns a String
	 */
	public String getId() {
		return id;
	}

	/**
	 * Sets the id.
	 * 
	 * @param id
	 *            The id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * A numeric id such as "42" gives 42; any other id gives its hash code, and a null id falls
	 * back to the name's hash, which throws if the name is also null.
	 */
	public int getTheIDAsInt() {

		int anid = -1;
		try {
			anid = Integer.parseInt(getId());
		} catch (Exception e) {
			anid = (getId() != null) ? getId().hashCode() : getName().hashCode();
		}
		return anid;
	}

	public void setTheID(int theID) {
		this.id = Integer.toString(theID);
	}
}
