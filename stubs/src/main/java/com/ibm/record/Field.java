// Stand-in for the record library's com.ibm.record.Field: a named field of a fixed-length type; its offset
// in the record is set when the record type lays its fields out.
package com.ibm.record;

import java.io.Serializable;

public class Field implements IAnyField, Serializable {

	static final long serialVersionUID = 1L;

	private final FixedLengthType type;
	private final String name;
	private int offset;

	public Field(FixedLengthType type, String name) {
		this.type = type;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public FixedLengthType getType() {
		return type;
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public int getSize() {
		return type.getSize();
	}

	public Object getObject(IRecord record, int parentOffset) throws RecordConversionFailureException, RecordConversionUnsupportedException {
		return type.getObject(record, parentOffset + offset);
	}

	public void setObject(IRecord record, int parentOffset, Object value)
			throws RecordConversionFailureException, RecordConversionUnsupportedException {
		type.setObject(record, parentOffset + offset, value);
	}
}
