// Stand-in for the record library's com.ibm.record.ArrayField: a named field whose type is an array type
// (com.ibm.record.ctypes.CLanguageArrayType); its value is the array of its elements.
package com.ibm.record;

public class ArrayField extends Field {

	static final long serialVersionUID = 1L;

	public ArrayField(FixedLengthType arrayType, String name) {
		super(arrayType, name);
	}
}
