/*
 * Builds a SELECT query whose WHERE body is a series of brace-wrapped statement groups, joined by
 * a keyword such as union or OPTIONAL, instead of the parent's single flat statement list. The
 * addQueryStatements overloads store each group and its keyword in two parallel lists. The
 * inherited query builder calls createQueryStatements to render them. clear empties them together
 * with the parent state, and getSparqlString escapes non-ASCII characters in the finished text.
 */
package com.ibm.iss.iic.das.adapter.sparql;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class BundledSparqlQuery extends SparqlQuery {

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

	public static final String UNION = "union";
	public static final String OPTIONAL = "OPTIONAL";

	/**
	 * Index-aligned with queryOP: entry i holds the statements of group i, and queryOP entry i
	 * holds the keyword written before that group. The keyword of the first group is stored but
	 * never written.
	 */
	List<List<String>> queryStatements = new ArrayList<List<String>>();
	List<String> queryOP = new ArrayList<String>();

	public void addQueryStatements(List<String> statements) {
		addQueryStatements(statements, UNION);
	}

	public void addQueryStatements(List<String> statements, String op) {
		queryStatements.add(statements);
		queryOP.add(op);
	}

	public void addQueryStatements(String statement) {
		addQueryStatements(statement, UNION);
	}

	/**
	 * Wraps a single statement in its own one-element group, so it gets its own pair of braces.
	 */
	public void addQueryStatements(String statement, String op) {
		List<String> oneStatement = new ArrayList<String>();
		oneStatement.add(statement);
		queryStatements.add(oneStatement);
		queryOP.add(op);
	}

	@Override
	protected String createQueryStatements() {
		StringBuffer result = new StringBuffer(1024);
		for (int i = 0; i < queryStatements.size(); i++) {
			// Example: a group [a, b] followed by a group [c] added with OPTIONAL renders as "{a .
			// b .}\nOPTIONAL\n{c .}\n".
			if (i > 0) {
				// append UNION or OPTIONAL
				result.append(queryOP.get(i));
				result.append("\n");
			}
			List<String> statements = this.queryStatements.get(i);
			result.append(BEGIN);
			result.append(getStatementClause(statements));
			result.append(END);
			result.append("\n");
		}
		return result.toString();
	}

	@Override
	public void clear() {
		// Clears the parent's variables, statements, filters and prefixes, then both group lists
		// together, so the two lists stay the same length.
		super.clear();
		queryStatements.clear();
		queryOP.clear();
	}
	
	/**
	 * Overriding to make sure we escape the unicode
	 */
	@Override
	public String getSparqlString(){
		return unicodeEscaped(super.getSparqlString());
    }
	
	

}
