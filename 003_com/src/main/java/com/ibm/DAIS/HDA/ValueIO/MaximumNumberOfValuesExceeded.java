package com.ibm.DAIS.HDA.ValueIO;

/**
 *  This exception will be thrown when the request exceeds the number of records.
 */
public class MaximumNumberOfValuesExceeded extends Exception {

	/**
	 * Constructur
	 *
	 */
	public MaximumNumberOfValuesExceeded() {
		// Creates the exception with no message.
		super();
	}

	/**
	 * Constructor with default message
	 *
	 *@param message description of the exception
	 */
	public MaximumNumberOfValuesExceeded(String message) {
		// Home passes the text "Max Record Exceeded:" followed by the limit.
		super(message);
	}
}
