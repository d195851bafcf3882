// Stand-in for the record library's com.ibm.record.ctypes.CChar: a C char holding one character in the
// ISO-8859-1 code page (one byte a character); a character outside it does not fit.
package com.ibm.record.ctypes;

import com.ibm.record.FixedLengthType;
import com.ibm.record.IRecord;
import com.ibm.record.RecordConversionFailureException;
import com.ibm.record.RecordConversionUnsupportedException;

public class CChar extends FixedLengthType {

	static final long serialVersionUID = 1L;

	public int getSize() {
		return 1;
	}

	public int getAlignmentHint() {
		return 1;
	}

	public Object getObject(IRecord record, int offset) throws RecordConversionFailureException {
		return Character.valueOf((char) (buffer(record, offset).get(offset) & 0xFF));
	}

	public void setObject(IRecord record, int offset, Object value)
			throws RecordConversionFailureException, RecordConversionUnsupportedException {
		if (value instanceof String && ((String) value).length() == 1)
			value = Character.valueOf(((String) value).charAt(0));
		long c = integerValue(value, -128, 255);
		buffer(record, offset).put(offset, (byte) c);
	}
}
