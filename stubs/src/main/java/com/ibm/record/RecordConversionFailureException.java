// Stand-in for the record library's com.ibm.record.RecordConversionFailureException: a value could not be
// converted to or from the bytes of a field (does not fit, unparsable, field beyond the record's end).
package com.ibm.record;

public class RecordConversionFailureException extends Exception {

	static final long serialVersionUID = 1L;

	public RecordConversionFailureException() {
		super();
	}

	public RecordConversionFailureException(String message) {
		super(message);
	}
}
