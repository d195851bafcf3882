// Stand-in for the record library's com.ibm.record.IAnyField: a named field of a record, read and written
// at its offset from the start of its parent.
package com.ibm.record;

public interface IAnyField {

	String getName();

	int getSize();

	Object getObject(IRecord record, int parentOffset) throws RecordConversionFailureException, RecordConversionUnsupportedException;

	void setObject(IRecord record, int parentOffset, Object value)
			throws RecordConversionFailureException, RecordConversionUnsupportedException;
}
