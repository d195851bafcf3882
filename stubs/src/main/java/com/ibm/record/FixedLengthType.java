// Stand-in for the record library's com.ibm.record.FixedLengthType: the type of a record field that takes
// a fixed number of bytes. Converts values to and from the record's bytes; multi-byte numbers are
// big-endian unless the system property record.byteOrder is LITTLE_ENDIAN.
package com.ibm.record;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class FixedLengthType implements Serializable {

	static final long serialVersionUID = 1L;

	protected static final ByteOrder BYTE_ORDER = "LITTLE_ENDIAN".equalsIgnoreCase(System.getProperty("record.byteOrder"))
			? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN;

	public abstract int getSize();

	public abstract int getAlignmentHint();

	public abstract Object getObject(IRecord record, int offset)
			throws RecordConversionFailureException, RecordConversionUnsupportedException;

	public abstract void setObject(IRecord record, int offset, Object value)
			throws RecordConversionFailureException, RecordConversionUnsupportedException;

	/** The field's bytes in the record, positioned at the field, in the record byte order. */
	protected ByteBuffer buffer(IRecord record, int offset) throws RecordConversionFailureException {
		byte[] bytes = record.getBytes();
		if (bytes == null || offset < 0 || offset + getSize() > bytes.length)
			throw new RecordConversionFailureException("field at " + offset + " of " + getSize()
					+ " bytes is outside the record of " + (bytes == null ? 0 : bytes.length) + " bytes");
		return ByteBuffer.wrap(bytes, offset, getSize()).order(BYTE_ORDER);
	}

	/** A whole number from a Number, Character or numeric String, checked against min..max. */
	protected static long integerValue(Object value, long min, long max)
			throws RecordConversionFailureException, RecordConversionUnsupportedException {
		long v;
		if (value instanceof Number)
			v = ((Number) value).longValue();
		else if (value instanceof Character)
			v = ((Character) value).charValue();
		else if (value instanceof String) {
			try {
				v = Long.parseLong(((String) value).trim());
			} catch (NumberFormatException e) {
				throw new RecordConversionFailureException("not a whole number: " + value);
			}
		} else
			throw new RecordConversionUnsupportedException("no whole-number conversion for " + value);
		if (v < min || v > max)
			throw new RecordConversionFailureException(value + " is outside " + min + ".." + max);
		return v;
	}

	/** A floating point number from a Number or numeric String. */
	protected static double floatingValue(Object value)
			throws RecordConversionFailureException, RecordConversionUnsupportedException {
		if (value instanceof Number)
			return ((Number) value).doubleValue();
		if (value instanceof String) {
			try {
				return Double.parseDouble(((String) value).trim());
			} catch (NumberFormatException e) {
				throw new RecordConversionFailureException("not a number: " + value);
			}
		}
		throw new RecordConversionUnsupportedException("no number conversion for " + value);
	}
}
