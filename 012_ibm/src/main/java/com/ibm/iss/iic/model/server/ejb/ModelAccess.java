package com.ibm.iss.iic.model.server.ejb;

import javax.ejb.Remote;

/**
 * The model server's SPARQL access: a query answers a SPARQL results document with its rows, an
 * update one whose boolean tells whether the update was applied.
 */
@Remote
public interface ModelAccess {

	/**
	 * The answer is sparql results XML, readable with SparqlUtility.parseSparql.
	 */
	public String query(String query) throws ModelAccessException;

	public String update(String update) throws ModelAccessException;
}
