// Stand-in for the record library's com.ibm.record.ctypes.CLanguageRecordType: the layout of a C struct.
// Fields are laid out in the order added, each at the next offset its alignment allows; pack(n) with n > 0
// caps every alignment at n bytes, pack(0) keeps each type's own alignment. The size is rounded up to the
// largest alignment, as a C compiler pads a struct.
package com.ibm.record.ctypes;

import com.ibm.record.Field;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CLanguageRecordType implements Serializable {

	static final long serialVersionUID = 1L;

	private final List<Field> fields = new ArrayList<Field>();
	private int packing = 0;
	private int size = 0;

	public CLanguageRecordType() {
		super();
	}

	public void addField(Field field) {
		fields.add(field);
		layout();
	}

	public void pack(int packing) {
		this.packing = packing;
		layout();
	}

	public int getSize() {
		return size;
	}

	/** The first field of that name, or null. */
	public Field getField(String name) {
		for (Field field : fields)
			if (field.getName().equals(name))
				return field;
		return null;
	}

	private void layout() {
		int at = 0;
		int largest = 1;
		for (Field field : fields) {
			int alignment = Math.max(1, field.getType().getAlignmentHint());
			if (packing > 0)
				alignment = Math.min(alignment, packing);
			at = (at + alignment - 1) / alignment * alignment;
			field.setOffset(at);
			at += field.getSize();
			largest = Math.max(largest, alignment);
		}
		size = (at + largest - 1) / largest * largest;
	}
}
