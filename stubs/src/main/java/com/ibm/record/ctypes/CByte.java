// Stand-in for the record library's com.ibm.record.ctypes.CByte: a C (signed or unsigned) char used as a one-byte number.
package com.ibm.record.ctypes;

import com.ibm.record.FixedLengthType;
import com.ibm.record.IRecord;
import com.ibm.record.RecordConversionFailureException;
import com.ibm.record.RecordConversionUnsupportedException;

public class CByte extends FixedLengthType {

	static final long serialVersionUID = 1L;

	public int getSize() {
		return 1;
	}

	public int getAlignmentHint() {
		return 1;
	}

	public Object getObject(IRecord record, int offset) throws RecordConversionFailureException {
		return Byte.valueOf(buffer(record, offset).get(offset));
	}

	public void setObject(IRecord record, int offset, Object value)
			throws RecordConversionFailureException, RecordConversionUnsupportedException {
		buffer(record, offset).put(offset, (byte) integerValue(value, -128, 255));
	}
}
