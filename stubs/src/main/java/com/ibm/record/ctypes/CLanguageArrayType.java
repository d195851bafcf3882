// Stand-in for the record library's com.ibm.record.ctypes.CLanguageArrayType: a C array (of the given
// dimensions, stored row by row) of one element type. Its value is the array of its elements; it is set
// from an array, or from a String for an array of chars (a shorter value leaves the rest zero).
package com.ibm.record.ctypes;

import com.ibm.record.FixedLengthType;
import com.ibm.record.IRecord;
import com.ibm.record.RecordConversionFailureException;
import com.ibm.record.RecordConversionUnsupportedException;

import java.lang.reflect.Array;

public class CLanguageArrayType extends FixedLengthType {

	static final long serialVersionUID = 1L;

	private final FixedLengthType elementType;
	private final int count;

	public CLanguageArrayType(int[] dimensions, FixedLengthType elementType) {
		int n = 1;
		for (int i = 0; i < dimensions.length; i++)
			n *= dimensions[i];
		this.count = n;
		this.elementType = elementType;
	}

	public int getSize() {
		return count * elementType.getSize();
	}

	public int getAlignmentHint() {
		return elementType.getAlignmentHint();
	}

	public Object getObject(IRecord record, int offset)
			throws RecordConversionFailureException, RecordConversionUnsupportedException {
		buffer(record, offset);
		Object[] elements = new Object[count];
		for (int i = 0; i < count; i++)
			elements[i] = elementType.getObject(record, offset + i * elementType.getSize());
		return elements;
	}

	public void setObject(IRecord record, int offset, Object value)
			throws RecordConversionFailureException, RecordConversionUnsupportedException {
		Object elements = value instanceof String ? ((String) value).toCharArray() : value;
		if (elements == null || !elements.getClass().isArray())
			throw new RecordConversionUnsupportedException("no array conversion for " + value);
		int length = Array.getLength(elements);
		if (length > count)
			throw new RecordConversionFailureException(length + " elements do not fit in an array of " + count);
		byte[] bytes = buffer(record, offset).array();
		java.util.Arrays.fill(bytes, offset, offset + getSize(), (byte) 0);
		for (int i = 0; i < length; i++)
			elementType.setObject(record, offset + i * elementType.getSize(), Array.get(elements, i));
	}
}
