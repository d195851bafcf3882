/*
 * Builds a SPARQL update text from groups of delete and insert statements, rendering every group
 * inside one DELETE block and one INSERT block. Callers add groups through addDeleteBundle and
 * addInsertBundle. The inherited getSparqlString puts the PREFIX lines first and then calls the
 * override here, and the inherited execute sends the result. Statements added through the
 * inherited addDelete or addInsert do not appear, because this override reads only the two bundle
 * lists.
 */
package com.ibm.iss.iic.das.adapter.sparql;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class BundledSparqlUpdate extends SparqlUpdate {

	/**
	 * The copyright notice.
	 */

	public static final String COPYRIGHT = "\n" + //$NON-NLS-1$
			"\n" + //$NON-NLS-1$
			"Licensed Materials - Property of IBM\n" + //$NON-NLS-1$
			"\n" + //$NON-NLS-1$
			"IBM Integrated Information Core PID 5724-Y59IB\n" + //$NON-NLS-1$
			"\n" + //$NON-NLS-1$
			"(C) Copyright IBM Corp. 2011, All Rights Reserved\n" + //$NON-NLS-1$
			"\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or\n" + //$NON-NLS-1$
			"disclosure restricted by GSA ADP Schedule Contract with\n" + //$NON-NLS-1$
			"IBM Corp.\n" + //$NON-NLS-1$
			"\n"; //$NON-NLS-1$

	/**
	 * The class name for logging
	 */
	protected static final String CLASS_NAME = BundledSparqlUpdate.class
			.getName();

	/**
	 * Local logger
	 */
	protected static Logger logger = Logger.getLogger(CLASS_NAME);

	/**
	 * Each entry is one group of statements, kept in the order added; this class only appends to
	 * these lists.
	 */
	List<List<String>> insertBundles = new ArrayList<List<String>>();
	List<List<String>> deleteBundles = new ArrayList<List<String>>();

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.iss.iic.das.adapter.sparql.AbstractSparql#getSparqlOperationString()
	 */
	protected String getSparqlOperationString() {
		StringBuffer updateSparql = new StringBuffer(1024);
		updateSparql.append(SPACE);

		// With no delete groups the DELETE block is left out entirely, and only the surrounding
		// space and line break remain.
		if (deleteBundles.size() > 0) {
			updateSparql.append(DELETE);
			updateSparql.append(" ");
			updateSparql.append(BEGIN);
			for (int i = 0; i < deleteBundles.size(); i++) {
				String deleteStatm = getStatementClause(deleteBundles.get(i));
				updateSparql.append(deleteStatm);
				// A null or empty group renders as "", so it adds no line break. For example,
				// delete groups [[a, b]] give "DELETE {a . b .\n}".
				if (deleteStatm.trim().length() > 0) {
					updateSparql.append("\n");
				}
			}
			updateSparql.append(END);
		}
		updateSparql.append(" \n");

		if (insertBundles.size() > 0) {
			updateSparql.append(INSERT);
			updateSparql.append(" ");
			updateSparql.append(BEGIN);
			for (int i = 0; i < insertBundles.size(); i++) {
				updateSparql.append(getStatementClause(insertBundles.get(i)));
				// Unlike the delete loop, every insert group gets a line break, even an empty one.
				updateSparql.append("\n");
			}
			updateSparql.append(END);
		}
		updateSparql.append(SPACE);
		return updateSparql.toString();
	}

	/**
	 * Add one group(bundle) statements for insert
	 * 
	 * @param statements
	 */
	public void addInsertBundle(List<String> statements) {
		insertBundles.add(statements);
	}
	
	/**
	 * Add one group(bundle) statements for delete
	 * 
	 * @param statements
	 */
	public void addDeleteBundle(List<String> statements) {
		deleteBundles.add(statements);
	}

}
