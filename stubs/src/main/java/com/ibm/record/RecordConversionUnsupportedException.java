// Stand-in for the record library's com.ibm.record.RecordConversionUnsupportedException: a field type has
// no conversion for a value of this kind.
package com.ibm.record;

public class RecordConversionUnsupportedException extends Exception {

	static final long serialVersionUID = 1L;

	public RecordConversionUnsupportedException() {
		super();
	}

	public RecordConversionUnsupportedException(String message) {
		super(message);
	}
}
