/*
 * Builds C records from rows of field name, type, length and value, reads their bytes back, and
 * checks offsets, alignment, padding and values that do not fit. toRecord maps the rows out
 * through "crecordout", and fromRecord maps the bytes back through "crecord" into a map of field
 * name to text. FixedString is also driven directly against a byte array.
 */
package com.ibm.frameworks.industrial.macro.mediation.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.frameworks.industrial.macro.utilitymacros.ClientMediationHelper;
import com.ibm.record.IRecord;
import com.ibm.record.RecordConversionFailureException;
import com.ibm.record.RecordConversionUnsupportedException;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;

/** Field values mapped to a packed C record ("crecordout") and the record's bytes mapped back ("crecord"). */
public class CRecordMediationTest {

	private static FieldInfoData field(String name, String type, int length, String value) {
		FieldInfoData f = new FieldInfoData();
		f.setFieldName(name);
		f.setFieldType(type);
		f.setFieldLength(length);
		f.setFieldValue(value);
		return f;
	}

	/**
	 * Each row holds name, type, length as decimal text, and value; a length that is not a number
	 * makes Integer.parseInt throw. Numeric rows here pass -1, and their sizes come from the type,
	 * as the offsets checked below show.
	 */
	private static FieldInfoData[] layout(String[][] values) {
		FieldInfoData[] fields = new FieldInfoData[values.length];
		for (int i = 0; i < values.length; i++)
			fields[i] = field(values[i][0], values[i][1], Integer.parseInt(values[i][2]), values[i][3]);
		return fields;
	}

	private static byte[] toRecord(String[][] values) {
		return ((ByteDataWrapper) ClientMediationHelper.getASBORequest(layout(values), "crecordout")).getData();
	}

	private static HashMap<String, Serializable> fromRecord(String[][] values, byte[] data) {
		// The values are cleared so every entry in the returned map comes from the bytes and not
		// from the rows.
		FieldInfoData[] fields = layout(values);
		for (FieldInfoData f : fields)
			f.setFieldValue(null);
		return ClientMediationHelper.getAsboResult("crecord", data, fields, false);
	}

	@Test
	public void fieldsToRecordAndBack() {
		String[][] values = {
				{"s", "short", "-1", "-2"}, {"name", "string", "5", "AB"}, {"n", "int", "-1", "70000"},
				{"big", "long", "-1", "9000000000"}, {"d", "double", "-1", "2.5"}, {"f", "float", "-1", "1.25"},
				{"b", "byte", "-1", "Z"}};
		byte[] record = toRecord(values);

		// C layout: each number at its natural alignment, then the error code and an empty reason,
		// the whole struct padded to a multiple of 8
		assertEquals(48, record.length);
		ByteBuffer bytes = ByteBuffer.wrap(record);
		assertEquals(-2, bytes.getShort(0));
		assertEquals("AB   ", new String(record, 2, 5));
		// The five-byte string ends at byte 7, so the int moves up to the next multiple of 4,
		// offset 8; the long then sits at 16, the double at 24, the float at 32 and the byte at
		// 36. ByteBuffer reads big-endian by default, so these checks also fix the record's byte
		// order.
		assertEquals(70000, bytes.getInt(8));
		assertEquals(9000000000L, bytes.getLong(16));
		assertEquals(2.5, bytes.getDouble(24), 0);
		assertEquals(1.25f, bytes.getFloat(32), 0);
		assertEquals('Z', record[36]);
		assertEquals(0, bytes.getInt(40));

		HashMap<String, Serializable> back = fromRecord(values, record);
		assertEquals("-2", back.get("s"));
		assertEquals("AB   ", back.get("name"));
		assertEquals("70000", back.get("n"));
		assertEquals("9000000000", back.get("big"));
		assertEquals("2.5", back.get("d"));
		assertEquals("1.25", back.get("f"));
		assertEquals("Z", back.get("b"));
	}

	@Test
	public void valuesThatDoNotFitAndBadFields() {
		String[][] values = {
				{"code", "short", "-1", "70000"}, {"name", "string", "3", "ABCDEFG"},
				{"note", "string", "-1", "no length"}, {"n", "int", "-1", "12"}};
		byte[] record = toRecord(values);
		HashMap<String, Serializable> back = fromRecord(values, record);
		// 70000 is above 32767, the largest short, so the field keeps its zero bytes.
		assertEquals("a short that overflows is left at zero", "0", back.get("code"));
		assertEquals("a longer string is cut to its field", "ABC", back.get("name"));
		assertEquals("a string without length has no place in the record", "", back.get("note"));
		assertEquals("12", back.get("n"));

		// a message shorter than the record reads its missing fields as zero
		back = fromRecord(values, Arrays.copyOf(record, 5));
		// The short fills bytes 0 and 1 and the three-byte name fills bytes 2 to 4, so five bytes
		// hold the name exactly and the int lies past the cut.
		assertEquals("ABC", back.get("name"));
		assertEquals("0", back.get("n"));
	}

	@Test
	public void fixedStringRefusesWhatDoesNotFit() throws Exception {
		final byte[] bytes = new byte[6];
		// getBytes hands out the test's own array and setBytes ignores its argument, so every
		// write FixedString makes shows up in bytes.
		IRecord record = new IRecord() {
			public byte[] getBytes() {
				return bytes;
			}

			public void setBytes(byte[] b) {
			}
		};
		FixedString type = new FixedString(4);
		type.setObject(record, 2, "ok");
		assertEquals("ok", type.getObject(record, 2));
		// Four bytes from offset 2 end at index 5, the array's last; "ok" is padded with two
		// spaces.
		assertEquals("ok  ", new String(bytes, 2, 4));
		try {
			type.setObject(record, 2, "toolong");
			fail();
		} catch (RecordConversionFailureException expected) {
		}
		try {
			type.setObject(record, 2, Integer.valueOf(7));
			fail();
		} catch (RecordConversionUnsupportedException expected) {
		}
		// Neither refused write touched the field, which still holds "ok" with its padding.
		assertTrue(new String(bytes, 2, 4).equals("ok  "));
	}
}
