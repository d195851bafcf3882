package com.ibm.gs.util.parser.rsmufql;

/**
 * An RSM UFQL query that does not follow the grammar; the message tells where.
 */
public class ParseException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * The message holds both the column and the text found; there is no separate field for either.
	 */
	public ParseException(String message) {
		super(message);
	}
}
