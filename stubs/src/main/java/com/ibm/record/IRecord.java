// Stand-in for the record library's com.ibm.record.IRecord: a record whose fields are held in one byte array.
package com.ibm.record;

public interface IRecord {

	byte[] getBytes();

	void setBytes(byte[] bytes);
}
