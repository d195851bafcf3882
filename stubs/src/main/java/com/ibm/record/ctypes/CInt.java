// Stand-in for the record library's com.ibm.record.ctypes.CInt: a C int, 4 bytes.
package com.ibm.record.ctypes;

import com.ibm.record.FixedLengthType;
import com.ibm.record.IRecord;
import com.ibm.record.RecordConversionFailureException;
import com.ibm.record.RecordConversionUnsupportedException;

public class CInt extends FixedLengthType {

	static final long serialVersionUID = 1L;

	public int getSize() {
		return 4;
	}

	public int getAlignmentHint() {
		return 4;
	}

	public Object getObject(IRecord record, int offset) throws RecordConversionFailureException {
		return Integer.valueOf(buffer(record, offset).getInt(offset));
	}

	public void setObject(IRecord record, int offset, Object value)
			throws RecordConversionFailureException, RecordConversionUnsupportedException {
		buffer(record, offset).putInt(offset, (int) integerValue(value, Integer.MIN_VALUE, Integer.MAX_VALUE));
	}
}
