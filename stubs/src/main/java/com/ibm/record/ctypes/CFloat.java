// Stand-in for the record library's com.ibm.record.ctypes.CFloat: a C float, 4-byte IEEE 754; a finite
// value beyond the float range does not fit.
package com.ibm.record.ctypes;

import com.ibm.record.FixedLengthType;
import com.ibm.record.IRecord;
import com.ibm.record.RecordConversionFailureException;
import com.ibm.record.RecordConversionUnsupportedException;

public class CFloat extends FixedLengthType {

	static final long serialVersionUID = 1L;

	public int getSize() {
		return 4;
	}

	public int getAlignmentHint() {
		return 4;
	}

	public Object getObject(IRecord record, int offset) throws RecordConversionFailureException {
		return Float.valueOf(buffer(record, offset).getFloat(offset));
	}

	public void setObject(IRecord record, int offset, Object value)
			throws RecordConversionFailureException, RecordConversionUnsupportedException {
		double v = floatingValue(value);
		if (!Double.isInfinite(v) && Math.abs(v) > Float.MAX_VALUE)
			throw new RecordConversionFailureException(value + " is outside the float range");
		buffer(record, offset).putFloat(offset, (float) v);
	}
}
