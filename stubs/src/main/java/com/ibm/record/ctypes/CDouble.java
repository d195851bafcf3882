// Stand-in for the record library's com.ibm.record.ctypes.CDouble: a C double, 8-byte IEEE 754.
package com.ibm.record.ctypes;

import com.ibm.record.FixedLengthType;
import com.ibm.record.IRecord;
import com.ibm.record.RecordConversionFailureException;
import com.ibm.record.RecordConversionUnsupportedException;

public class CDouble extends FixedLengthType {

	static final long serialVersionUID = 1L;

	public int getSize() {
		return 8;
	}

	public int getAlignmentHint() {
		return 8;
	}

	public Object getObject(IRecord record, int offset) throws RecordConversionFailureException {
		return Double.valueOf(buffer(record, offset).getDouble(offset));
	}

	public void setObject(IRecord record, int offset, Object value)
			throws RecordConversionFailureException, RecordConversionUnsupportedException {
		buffer(record, offset).putDouble(offset, floatingValue(value));
	}
}
