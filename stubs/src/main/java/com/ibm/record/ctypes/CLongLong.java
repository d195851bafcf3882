// Stand-in for the record library's com.ibm.record.ctypes.CLongLong: a C long long, 8 bytes.
package com.ibm.record.ctypes;

import com.ibm.record.FixedLengthType;
import com.ibm.record.IRecord;
import com.ibm.record.RecordConversionFailureException;
import com.ibm.record.RecordConversionUnsupportedException;

public class CLongLong extends FixedLengthType {

	static final long serialVersionUID = 1L;

	public int getSize() {
		return 8;
	}

	public int getAlignmentHint() {
		return 8;
	}

	public Object getObject(IRecord record, int offset) throws RecordConversionFailureException {
		return Long.valueOf(buffer(record, offset).getLong(offset));
	}

	public void setObject(IRecord record, int offset, Object value)
			throws RecordConversionFailureException, RecordConversionUnsupportedException {
		buffer(record, offset).putLong(offset, integerValue(value, Long.MIN_VALUE, Long.MAX_VALUE));
	}
}
