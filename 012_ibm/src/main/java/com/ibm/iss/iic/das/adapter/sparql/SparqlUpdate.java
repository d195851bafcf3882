/*
 * Composes and runs a SPARQL update made of an optional DELETE block followed by an optional
 * INSERT block. addDelete, addInsert and addUpdate append triple statements to two lists that are
 * created on first use. getSparqlOperationString, reached through the inherited getSparqlString,
 * renders those lists after any PREFIX lines. execute sends the text through the ModelAccess bean
 * and reads the boolean from the parsed result. Statements accumulate, so a later execute sends
 * all earlier ones again.
 */
package com.ibm.iss.iic.das.adapter.sparql;

import com.ibm.iss.iic.model.server.ejb.ModelAccess;
import com.ibm.iss.iic.model.sparql.result.Sparql;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SparqlUpdate extends AbstractSparql {
	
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
	protected static final String CLASS_NAME = SparqlUpdate.class.getName();

	/**
	 * Local logger
	 */
	protected static Logger logger = Logger.getLogger(CLASS_NAME);

	public static final String MODIFY = "MODIFY";
	public static final String DELETE = "DELETE";
	public static final String INSERT = "INSERT";
	
	/**
	 * Null until the first matching add call; null rather than an empty list is what leaves the
	 * corresponding block out.
	 */
	private List<String> deleteStatements;
	private List<String> insertStatements;
	
	/* (non-Javadoc)
	 * @see com.ibm.iss.iic.das.adapter.sparql.AbstractSparql#getSparqlOperationString()
	 */
	protected String getSparqlOperationString() {
		StringBuffer updateSparql = new StringBuffer();
		updateSparql.append(SPACE);
		
		// Example: addUpdate("<a> <p> 1", "<a> <p> 2") renders " DELETE {<a> <p> 1 .} INSERT {<a>
		// <p> 2 .} ".
		if (deleteStatements != null) {
			updateSparql.append(DELETE);
			updateSparql.append(SPACE);
			updateSparql.append(BEGIN);
			updateSparql.append(getStatementClause(this.deleteStatements));
			updateSparql.append(END);
		}
		updateSparql.append(SPACE);
		
		if (insertStatements != null) {
			updateSparql.append(INSERT);
			updateSparql.append(SPACE);
			updateSparql.append(BEGIN);
			updateSparql.append(getStatementClause(this.insertStatements));
			updateSparql.append(END);
		}
		updateSparql.append(SPACE);
		return updateSparql.toString();
	}
	
	/**
	 * Add delete clause. The following is example of how to add delete statement:
	 * 
	 * <pre>
	 *    addDelete(&quot;&lt;MonitoredCamera1&gt; rdf:type &lt;Camera&gt;&quot;);
	 *    addDelete(&quot;&lt;MonitoredCamera1&gt; &lt;owl:location&gt; \&quot;Way to Disney building\&quot;&quot;);
	 * </pre>
	 * 
	 * @param deleteStmt
	 */
	public void addDelete(String deleteStmt) {
		// Lazy creation keeps the list null until a delete is added, so an insert-only update
		// emits no DELETE block.
		if (deleteStatements == null) {
			deleteStatements = new ArrayList<String>();
		}
		deleteStatements.add(deleteStmt);
	}

	/**
	 * Add insert clause . The following is example of how to add a few insert
	 * statement:
	 * 
	 * <pre>
	 *    addInsert(&quot;&lt;MonitoredCamera1&gt; rdf:type &lt;Camera&gt;&quot;);
	 *    addInsert(&quot;&lt;MonitoredCamera1&gt; &lt;owl:location&gt; \&quot;Way to Disney building\&quot;&quot;);
	 * </pre>
	 * 
	 * @param insertStmt
	 */
	public void addInsert(String insertStmt) {
		if (insertStatements == null) {
			insertStatements = new ArrayList<String>();
		}
		insertStatements.add(insertStmt);
	}
	
	/**
	 * Adds one statement to each list, but the pair is not linked. After several calls, all
	 * deletes render together in one DELETE block before all inserts.
	 */
	public void addUpdate(String deleteStmt, String insertStmt) {
		addDelete(deleteStmt);
		addInsert(insertStmt);
	}

	public boolean execute() throws Exception {
		// Goes through the overridable getSparqlString, so a subclass's getSparqlOperationString
		// decides the text that is sent.
		return SparqlUpdate.execute(getSparqlString());
	}
	
	public static boolean execute(String updateString) throws Exception {
		
		String methodName = "execute";

		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, methodName);
		}

		boolean success = false;

		// The bean comes from ModelAccessUtilities, which tries the EJB reference name and then
		// the plain JNDI name. A failure of the second lookup, of the update call or of parsing
		// propagates as an exception rather than returning false.
		ModelAccess modelAccess = getModelAccessBean();
		// A null bean skips the update call entirely, and the method returns false.
		if (modelAccess != null) {
			long startTime = 0;
			// startTime is set only under FINE logging; the duration below is computed under the
			// same condition, in milliseconds.
			if (logger.isLoggable(Level.FINE)) {
				logger.fine("Update String: " + updateString);
				startTime = System.currentTimeMillis();
			}

			// Invoke
			String result = modelAccess.update(updateString);

			if (logger.isLoggable(Level.FINE)) {
				logger.fine("Update result: " + result);
			}

			// The reply is parsed as a SPARQL results document, and its boolean value becomes the
			// success flag.
			Sparql sparqlResult = getSparqlResult(result);
			success = sparqlResult.isBoolean();

			if (logger.isLoggable(Level.FINE)) {
				long endTime = System.currentTimeMillis();
				long duration = endTime - startTime;
				logger.fine("Update duration: " + duration + ", success: " + success);
			}
		}

		if (logger.isLoggable(Level.FINE)) {
			logger.exiting(CLASS_NAME, methodName);
		}

		return success;
	}

}
