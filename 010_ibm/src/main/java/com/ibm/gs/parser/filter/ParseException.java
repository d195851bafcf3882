package com.ibm.gs.parser.filter;

/**
 * A criterion that does not follow the filter grammar; the message tells where.
 */
public class ParseException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Only the message is kept; it already names the column.
	 */
	public ParseException(String message) {
		super(message);
	}
}
