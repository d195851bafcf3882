/*
 * Holds a "case" process activity: its macro class name, its condition fields and the first
 * operation it contains. toXMLFormat writes the parent's elements first, then macroClassName and
 * the condition fields as FromFieldDefinitionVO XML. It then calls toXMLFormatFirstOperation,
 * which recurses into the first operation's own toXMLFormat.
 */
package com.ibm.frameworks.industrial.process.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class ContainerStatementVO extends ProcessActivitiesVO implements
		Serializable {
	static final long serialVersionUID = -6305358015723288046L;
	/**
	 * List of FromFieldDefinitionVO objects
	 */
	private ArrayList conditionFields = new ArrayList();

	/**
	 * Written into XML as is; a null value appears as the text "null".
	 */
	private String macroClassName;

	/**
	 * First of the operations that are contained within this statement
	 */
	private ProcessActivitiesVO firstOperation;

	/**
	 * Starts as null, whereas conditionFields starts as an empty list.
	 */
	private ArrayList operationsList = null;

	// default constructor
	public ContainerStatementVO() {
		// Every new instance is typed "case" until setOperationType changes it.
		this.setOperationType("case");
	}

	/**
	 * tabCount is the number of leading tabs. Own elements sit one tab deeper and children two
	 * tabs deeper, so with tabCount 1 the macroClassName line gets two tabs and each condition
	 * field starts at three.
	 */
	public String toXMLFormat(int tabCount) {
		StringBuffer temp = new StringBuffer();
		String spacer = new String();
		for (int i = 0; i < tabCount; i++) {
			spacer = spacer + '\t';
		}

		// Parent Class Elements
		temp.append(super.toXMLFormat(tabCount));

		temp.append(spacer + '\t' + "<macroClassName>" + getMacroClassName()
				+ "</macroClassName> \n");

		temp.append(spacer + '\t' + "<conditionFields> \n");
		// setConditionFields may store null, so the list and its entries are checked. Every entry
		// must be a FromFieldDefinitionVO, or the cast throws ClassCastException.
		if (conditionFields != null) {
			for (int i = 0; i < conditionFields.size(); i++) {
				if (conditionFields.get(i) != null) {
					temp.append(((FromFieldDefinitionVO) conditionFields.get(i))
							.toXMLFormat(tabCount + 2));
				}
			}
		}
		temp.append(spacer + '\t' + "</conditionFields> \n");

		temp.append(toXMLFormatFirstOperation(tabCount));

		return temp.toString();
	}

	/**
	 * Writes nothing when there is no first operation, so the firstOperation element is left out
	 * rather than written empty.
	 */
	public String toXMLFormatFirstOperation(int tabCount) {
		StringBuffer temp = new StringBuffer();
		String spacer = new String();
		for (int i = 0; i < tabCount; i++) {
			spacer = spacer + '\t';
		}

		if (getFirstOperation() != null) {
			temp.append(spacer + '\t' + "<firstOperation> \n");
			// Dispatches to the runtime subclass's toXMLFormat, so nested statements render their
			// own contents.
			temp.append(getFirstOperation().toXMLFormat(tabCount + 2));
			temp.append(spacer + '\t' + "</firstOperation> \n");
		}
		return temp.toString();
	}

	public String toString() {
		StringBuffer temp = new StringBuffer();
		temp.append(super.toString()).append('\n');
		temp.append(" Macro Class Name: ").append(macroClassName).append(
				'\n');
		for (int i = 0; i < conditionFields.size(); i++) {
			temp.append(" Condition Fields: ").append(conditionFields.get(i))
					.append('\n');
		}
		temp.append("****************************************************************");
		temp.append(" First Operation: ").append(firstOperation).append('\n');
		return temp.toString();
	}

	public ArrayList getConditionFields() {
		return conditionFields;
	}

	public void setConditionFields(ArrayList conditionFields) {
		this.conditionFields = conditionFields;
	}

	public String getMacroClassName() {
		return macroClassName;
	}

	public void setMacroClassName(String macroClassName) {
		this.macroClassName = macroClassName;
	}

	public ProcessActivitiesVO getFirstOperation() {
		return firstOperation;
	}

	public void setFirstOperation(ProcessActivitiesVO firstOperation) {
		this.firstOperation = firstOperation;
	}

	public ArrayList getOperationsList() {
		return operationsList;
	}

	public void setOperationsList(ArrayList operationsList) {
		this.operationsList = operationsList;
	}
}
