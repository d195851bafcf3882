// Stand-in for the record library's com.ibm.record.FieldData: a field found in a record and the offset of
// the structure that holds it.
package com.ibm.record;

public class FieldData {

	private final IAnyField field;
	private final int parentOffset;

	public FieldData(IAnyField field, int parentOffset) {
		this.field = field;
		this.parentOffset = parentOffset;
	}

	public IAnyField getField() {
		return field;
	}

	public int getParentOffset() {
		return parentOffset;
	}
}
