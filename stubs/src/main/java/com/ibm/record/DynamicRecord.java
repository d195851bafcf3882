// Stand-in for the record library's com.ibm.record.DynamicRecord: a record of a record type built at run
// time over a byte array; fields are read and written by name. An unknown name, or a value a field can't
// take when set, is an IllegalArgumentException.
package com.ibm.record;

import com.ibm.record.ctypes.CLanguageRecordType;

import java.io.Serializable;
import java.lang.reflect.Array;

public class DynamicRecord implements IRecord, Serializable {

	static final long serialVersionUID = 1L;

	private final CLanguageRecordType recordType;
	private byte[] bytes;

	/** A record of zero bytes of the type's size. */
	public DynamicRecord(CLanguageRecordType recordType) {
		this(recordType, new byte[recordType.getSize()]);
	}

	/** A record over the given bytes (not copied). */
	public DynamicRecord(CLanguageRecordType recordType, byte[] bytes) {
		this.recordType = recordType;
		this.bytes = bytes;
	}

	public byte[] getBytes() {
		return bytes;
	}

	public void setBytes(byte[] bytes) {
		this.bytes = bytes;
	}

	/** The field named by the path (a top-level field of this record) and its parent's offset, 0. */
	public FieldData getFieldAndParentOffset(String[] path) {
		return new FieldData(field(path[0]), 0);
	}

	public short getShort(String name) throws RecordConversionFailureException, RecordConversionUnsupportedException {
		return (short) whole(name, Short.MIN_VALUE, Short.MAX_VALUE);
	}

	public int getInt(String name) throws RecordConversionFailureException, RecordConversionUnsupportedException {
		return (int) whole(name, Integer.MIN_VALUE, Integer.MAX_VALUE);
	}

	public long getLong(String name) throws RecordConversionFailureException, RecordConversionUnsupportedException {
		return whole(name, Long.MIN_VALUE, Long.MAX_VALUE);
	}

	public float getFloat(String name) throws RecordConversionFailureException, RecordConversionUnsupportedException {
		return (float) FixedLengthType.floatingValue(get(name));
	}

	public double getDouble(String name) throws RecordConversionFailureException, RecordConversionUnsupportedException {
		return FixedLengthType.floatingValue(get(name));
	}

	/** A char field's character, or a byte field's byte read as an 8-bit character. */
	public char getChar(String name) throws RecordConversionFailureException, RecordConversionUnsupportedException {
		Object value = get(name);
		if (value instanceof Character)
			return ((Character) value).charValue();
		if (value instanceof Byte)
			return (char) (((Byte) value).byteValue() & 0xFF);
		throw new RecordConversionUnsupportedException("field " + name + " holds no character");
	}

	/** The elements of an array field as an array of elementClass. */
	public Object getArray(String name, Class elementClass)
			throws RecordConversionFailureException, RecordConversionUnsupportedException {
		Object value = get(name);
		if (!(value instanceof Object[]))
			throw new RecordConversionUnsupportedException("field " + name + " is no array");
		Object[] elements = (Object[]) value;
		Object result = Array.newInstance(elementClass, elements.length);
		for (int i = 0; i < elements.length; i++) {
			if (!elementClass.isInstance(elements[i]))
				throw new RecordConversionUnsupportedException("element of " + name + " is no " + elementClass.getName());
			Array.set(result, i, elements[i]);
		}
		return result;
	}

	public void setByte(String name, byte value) {
		set(name, Byte.valueOf(value));
	}

	public void setShort(String name, short value) {
		set(name, Short.valueOf(value));
	}

	public void setInt(String name, int value) {
		set(name, Integer.valueOf(value));
	}

	public void setLong(String name, long value) {
		set(name, Long.valueOf(value));
	}

	public void setFloat(String name, float value) {
		set(name, Float.valueOf(value));
	}

	public void setDouble(String name, double value) {
		set(name, Double.valueOf(value));
	}

	private Field field(String name) {
		Field field = recordType.getField(name);
		if (field == null)
			throw new IllegalArgumentException("no field named " + name + " in the record");
		return field;
	}

	private Object get(String name) throws RecordConversionFailureException, RecordConversionUnsupportedException {
		return field(name).getObject(this, 0);
	}

	private long whole(String name, long min, long max) throws RecordConversionFailureException, RecordConversionUnsupportedException {
		Object value = get(name);
		if (!(value instanceof Number))
			throw new RecordConversionUnsupportedException("field " + name + " holds no number");
		return FixedLengthType.integerValue(value, min, max);
	}

	private void set(String name, Object value) {
		try {
			field(name).setObject(this, 0, value);
		} catch (RecordConversionFailureException | RecordConversionUnsupportedException e) {
			throw new IllegalArgumentException("field " + name + ": " + e.getMessage(), e);
		}
	}
}
