// Stand-in for the record library's com.ibm.record.ctypes.CShort: a C short, 2 bytes.
package com.ibm.record.ctypes;

import com.ibm.record.FixedLengthType;
import com.ibm.record.IRecord;
import com.ibm.record.RecordConversionFailureException;
import com.ibm.record.RecordConversionUnsupportedException;

public class CShort extends FixedLengthType {

	static final long serialVersionUID = 1L;

	public int getSize() {
		return 2;
	}

	public int getAlignmentHint() {
		return 2;
	}

	public Object getObject(IRecord record, int offset) throws RecordConversionFailureException {
		return Short.valueOf(buffer(record, offset).getShort(offset));
	}

	public void setObject(IRecord record, int offset, Object value)
			throws RecordConversionFailureException, RecordConversionUnsupportedException {
		buffer(record, offset).putShort(offset, (short) integerValue(value, Short.MIN_VALUE, Short.MAX_VALUE));
	}
}
