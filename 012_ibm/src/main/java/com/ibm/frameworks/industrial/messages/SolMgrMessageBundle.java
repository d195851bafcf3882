/*
 * Resource bundle holding page labels and validation messages for event configuration, SM log and
 * audit log screens, appended after the base rows. Most values here are String arrays, not
 * Strings. ResourceBundle.getStringArray or getObject can fetch them, but getString on such a key
 * throws ClassCastException. The merged table is built on first use and cached.
 */
package com.ibm.frameworks.industrial.messages;

/**
 * This is the class to list the messages and set message ids
 */

public class SolMgrMessageBundle extends BaseMessageBundle implements IndFrwksMessageBundleInterface {

	private static final String copyWriteStmt =
		"/** \n" + "\t" + " * (C)Copyright Example Vendor 2004, 2003 \n" + "\t" + " * ALL RIGHTS RESERVED \n" + "\t" + " */";
	
	// Note that the contents are written in the form:
	// "key", "data"
	// where the data may be a String or a String[] -- it can be anything really.
	static final Object[][] contents = {

		{ "eventConfigJSPTableHeaderNames", new String[] { "Event Group", "Name", "Well Known Name", "Type", "Modified Date" }},
		{ "eventConfigJSPFieldHeaderNames", new String[] { "Event Group", "Name", "Well Known Name", "Type" }},
		{ "eventConfigJSPButtonNames", new String[] { "Query", "Add", "Update", "Delete", "Publish", "Reset" }},
		{ "eventConfigJSPSectionNames", new String[] { "Query Options", "Event Group Data" }},
		{ "eventConfigJSPInvalidAttrNameMsg","Attribute Name is required and must not be blank."},
		{ "eventConfigJSPInvalidAttrWellKnownNameMsg","Attribute Well Known Name is required and must not be blank."},

		{ "solMgrJSPTabNames", new String[] { "Audit Logs", "SM Logs", "Event Group Attributes" }},
		{ "solMgrJSPSMTableNames", new String[] { "Date", "ID", "Source", "Context ID", "State" }},
		{ "solMgrJSPSMTableOneNames", new String[] { "Name", "Value" }},
		{ "solMgrJSPSMFieldHeaderNames", new String[] { "ID", "State", "From Date", "To Date" }},
		{ "solMgrJSPSMFieldOneHeaderNames", new String[] { "Attribute Name", "Attribute Value" }},
		{ "solMgrJSPSMButtonNames", new String[] { "Query By Date And State", "Query By ID", "Reset", "Query By Attribute" }},
		{ "solMgrJSPSMSectionNames", new String[] { "Query Options", "SM Log Data", "Logged Event Details" }},
		{ "solMgrJSPSMStateNames", new String[] { "All States", "InProgress", "Success", "Failure" }},
		{ "solMgrJSPSMInvalidDateMsg","Invalid date. Please use yyyy-MM-dd format."},
		{ "solMgrJSPSMInvalidStartDateMsg","Invalid dates. Start date is greater than the end date. "},
		{ "solMgrJSPSMInvalidEndDateMsg","Invalid dates. End date is not allowed to be greater than today's date. "},

		{ "solMgrJSPAuditTableNames", new String[] { "Date", "Operation", "User", "Location" }},
		{ "solMgrJSPAuditFieldHeaderNames", new String[] { "User Name", "Location", "From Date", "To Date", "Operation" }},
		{ "solMgrJSPAuditInvalidDateMsg","Invalid date. Please use yyyy-MM-dd format."},
		{ "solMgrJSPAuditSectionNames", new String[] { "Query Options", "Audit Log Data", "What was accessed"}},
		{ "solMgrJSPAuditOperationViewNames", new String[] { "all", "insert", "delete", "query", "update", "load", "loadRdfString", "loadRemote", "loadContent", "clear", "deleteInstance", "loadOwlString", "clearOwlByUri", "clearOwl", "listOwl", "exportOwl", "export", "listNamespaces" }},
		{ "solMgrJSPAuditOperationValueNames", new String[] { "all", "insert", "delete", "query", "update", "load", "loadRdfString", "loadRemote", "loadContent", "clear", "deleteInstance", "loadOwlString", "clearOwlByUri", "clearOwl", "listOwl", "exportOwl", "export", "listNamespaces" }},
		{ "solMgrJSPAuditButtonNames", new String[] { "Query", "Reset" }},
		{ "solMgrJSPAuditInvalidStartDateMsg","Invalid dates. Start date is greater than the end date. "},
		{ "solMgrJSPAuditInvalidEndDateMsg","Invalid dates. End date is not allowed to be greater than today's date. "},

		};
	/**
	 * Only constructs an instance. The table is not built until the first key lookup.
	 */
	public static void main(String[] args) {
		new SolMgrMessageBundle();
	}
	/**
	 * Returns the merged table, so both the base messages and these labels are visible through
	 * this bundle.
	 */
	protected Object[][] getContents() {
		return this.getCombinedContents();
	}

	public Object[][] getCombinedContents() {

		// Built once and cached. Example: if no bundle named SolMgrMessageBundle is found, 26 base
		// rows plus 26 local rows give 52, with the local ones at indices 26–51.
		// solMgrJSPAuditOperationViewNames and solMgrJSPAuditOperationValueNames each hold 18
		// names in the same order, so index i of one corresponds to index i of the other. Keep
		// them aligned when editing.
		if (combinedContents == null) {
			Object[][] array = super.getCombinedContents();
			Object[][] rslt = new Object[array.length + contents.length][2];
			int i;
			for (i = 0; i < array.length; i++) {
				rslt[i] = array[i];
			}
			for (i = 0; i < contents.length; i++) {
				// Both branches store the row unchanged, so String and String[] values reach the
				// table as given. ListResourceBundle accepts any non-null value object.
				if (contents[i][1] instanceof String) {
					rslt[i + array.length] = contents[i];
				} else {
				  rslt[i + array.length] = (contents[i]);
				}
			}
			combinedContents = rslt;
		}
		return combinedContents;
	}

	protected String getClassName() {

		return "SolMgrMessageBundle.properties";

	}

}
