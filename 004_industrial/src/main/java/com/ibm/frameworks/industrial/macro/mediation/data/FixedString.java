package com.ibm.frameworks.industrial.macro.mediation.data;

import com.ibm.record.FixedLengthType;
import com.ibm.record.IRecord;
import com.ibm.record.RecordConversionFailureException;
import com.ibm.record.RecordConversionUnsupportedException;

/**
 * Description of a FixedString record field
 */
public class FixedString extends FixedLengthType
{
	static final long serialVersionUID = -6305358015723288031L;

	/**
	 * Field width in bytes; it is both the stored size and the padding length.
	 */
	private int stringLength = 0;

	/**
	 * create a default String field
	 */
	public FixedString()
	{
		// A zero length means the field occupies no bytes and only an empty string fits.
		setStringLength(0);
	}

	/**
	 * create a string field with the specified string length String fields are
	 * padded on the right with blanks to the string length
	 * 
	 */
	public FixedString(int aLength)
	{
		setStringLength(aLength);
	}

	public boolean canConvertFromObject()
	{
		return true;
	}

	public boolean canConvertFromString()
	{
		return true;
	}

	public boolean canConvertToObject()
	{
		return true;
	}

	public boolean canConvertToString()
	{
		return true;
	}

	/**
	 * static method for converting a String object to a fixed String field in a record
	 */
	public static void fromObject(IRecord record, int fieldOffset, Object aValue, int stringLength)
			throws RecordConversionFailureException, RecordConversionUnsupportedException
	{
		// Only String values are accepted; any other type, including null, is rejected before the
		// record bytes are touched.
		if (!(aValue instanceof String))
			throw new RecordConversionUnsupportedException();
		byte[] theBytes = record.getBytes();
		byte[] value = ((String) aValue).getBytes();
		int valueLength = value.length;
		// Length is checked in encoded bytes, not characters, so a value of 3 multibyte characters
		// can exceed a length of 4.
		if (valueLength > stringLength)
			throw new RecordConversionFailureException();
		String spaceString = new String(" "); 
		byte[] spaceArray = spaceString.getBytes(); 
		byte spaceByte = spaceArray[0];
		int i;
		// Blank the whole field first so a shorter value is right-padded; e.g. "AB" in a length-5
		// field becomes "AB   ".
		for (i = 0; i < stringLength; i++)
		{
			theBytes[fieldOffset + i] = spaceByte;
		}
		for (i = 0; i < valueLength; i++)
		{
			theBytes[fieldOffset + i] = value[i];
		}
	}

	/**
	 * FixedString fields are aligned on one-byte boundaries
	 */
	public int getAlignmentHint()
	{
		return 1;
	}

	public Object getObject(IRecord aRecord, int fieldOffset)
			throws RecordConversionFailureException
	{
		return FixedString.toObject(aRecord, fieldOffset, getStringLength());
	}

	/**
	 * The record layout reserves exactly stringLength bytes for this field.
	 */
	public int getSize()
	{
		return getStringLength();
	}

	public String getString(IRecord aRecord, int fieldOffset)
			throws RecordConversionFailureException
	{
		return (String) FixedString.toObject(aRecord, fieldOffset, getStringLength());
	}

	public int getStringLength()
	{
		return stringLength;
	}

	public void setInitialValue(IRecord record, int fieldOffset, Object initialValue)
			throws RecordConversionFailureException, RecordConversionUnsupportedException
	{
		setObject(record, fieldOffset, initialValue);
	}

	public void setObject(IRecord aRecord, int fieldOffset, Object aValue)
			throws RecordConversionFailureException, RecordConversionUnsupportedException
	{
		FixedString.fromObject(aRecord, fieldOffset, aValue, getStringLength());
	}

	public void setString(IRecord aRecord, int fieldOffset, String aValue)
			throws RecordConversionFailureException, RecordConversionUnsupportedException
	{
		FixedString.fromObject(aRecord, fieldOffset, aValue, getStringLength());
	}

	/**
	 * Set the length of the String to the specified number of bytes
	 */
	public void setStringLength(int length)
	{
		stringLength = length;
	}

	/**
	 * static method for converting a String object from a fixedString field in a record
	 */
	public static Object toObject(IRecord record, int fieldOffset, int stringLength)
			throws RecordConversionFailureException
	{
		// Trailing pad blanks are removed by trim, so leading and trailing blanks in the stored
		// value are not preserved either.
		return new String(record.getBytes(), fieldOffset, stringLength).trim();
	}

}
