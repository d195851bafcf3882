/*
 * Encodes field values into the bytes of a C-style record, the reverse of the input mediation.
 * execute calls getRecord, which builds a layout from the descriptors with two error fields added
 * at the end and gives it a zero-filled buffer. It then writes each descriptor's string value
 * through setFieldFromStringValue and places the record bytes in a new ByteDataWrapper. The adr
 * field is shared by execute, setFieldFromStringValue and getRecordDataAsBytes, so the latter two
 * need execute to have run first.
 */
package com.ibm.frameworks.industrial.macro.mediation.data;

import com.ibm.frameworks.industrial.macro.macrointerface.MediationMacroInterface;
import com.ibm.record.DynamicRecord;
import com.ibm.record.Field;
import com.ibm.record.FieldData;
import com.ibm.record.IAnyField;
import com.ibm.record.ctypes.CByte;
import com.ibm.record.ctypes.CDouble;
import com.ibm.record.ctypes.CFloat;
import com.ibm.record.ctypes.CInt;
import com.ibm.record.ctypes.CLongLong;
import com.ibm.record.ctypes.CShort;

public class CRecordOutputDataMediation extends BaseDataMediation implements MediationMacroInterface{
  
  /**
   * Holds the record built by the latest execute; it is null before the first one.
   */
  private DynamicRecord adr;

	public CRecordOutputDataMediation() {
		super();
	}

	public static String getDescription(){
		return "This mediation handles C Record formated output messages.";
	}

	public static String getMacroCategory() {
		return "IndFrwks Mediations";
	}

	/**
	 * Only the descriptors are required, because the wrapper is produced here rather than read.
	 */
	public boolean isReadyToPerform() {
		boolean ready = getFieldData() != null;
		return ready;
	}

	public void execute() {
    	if(isLogging())
    	   System.out.println("CRecordOutputDataMediation Execute start");

		adr = this.getRecord();

		// Each descriptor supplies its own value through getFieldValue, and the values are written
		// in descriptor order.
		for (int i = 0; i < getFieldData().length; i++)
			this.setFieldFromStringValue(getFieldData()[i].getFieldType(), getFieldData()[i].getFieldName(), getFieldData()[i].getFieldValue());

		  
		// A new wrapper replaces the old one, so a reference taken earlier from getData keeps the
		// old bytes.
		setWrapper(new ByteDataWrapper());
        getWrapper().setData(this.adr.getBytes());
    
		if(isLogging())
    	   System.out.println("CRecordOutputDataMediation Execute end");

	}

	private DynamicRecord getRecord() {
		DynamicCRecordType recordType;
		DynamicRecord adr = null;
	    String fldType;
	    String errorRsnStr = "";
	    

		if (getFieldData() == null)
			return adr;
		recordType = new DynamicCRecordType();

		for (int i = 0; i < getFieldData().length; i++) {
	    	// Matches case-insensitively and keeps the value of the last match; that value's
	    	// length sets the size of the appended error-reason field.
	    	if(getFieldData()[i].getFieldName().equalsIgnoreCase("IndFrwksErrorReason")){
	    		errorRsnStr = getFieldData()[i].getFieldValue();
	    	}

	        fldType = getFieldData()[i].getFieldType();
	        if (fldType == null) {
	            fldType = "string";
	        }
	        // Uses the same mapping as the input side, except that strings become a FixedString of
	        // the descriptor's length instead of a char array.
	        if (fldType.toLowerCase().equals("short")) {
	            recordType.addField(new Field(new CShort(), getFieldData()[i].getFieldName()));
	        } else if (fldType.toLowerCase().equals("long")) {
	            recordType.addField(new Field(new CLongLong(), getFieldData()[i].getFieldName()));
	        } else if (fldType.toLowerCase().equals("long8")) {
	            recordType.addField(new Field(new CLongLong(), getFieldData()[i].getFieldName()));
	        } else if (fldType.toLowerCase().equals("double")) {
	            recordType.addField(new Field(new CDouble(), getFieldData()[i].getFieldName()));
	        } else if (fldType.toLowerCase().equals("float")) {
	            recordType.addField(new Field(new CFloat(), getFieldData()[i].getFieldName()));
	        } else if (fldType.toLowerCase().equals("decimal")) {
	            recordType.addField(new Field(new CFloat(), getFieldData()[i].getFieldName()));
	        } else if (fldType.toLowerCase().equals("byte")) {
	            recordType.addField(new Field(new CByte(), getFieldData()[i].getFieldName()));
	        } else if (fldType.toLowerCase().startsWith("int")) {
	            recordType.addField(new Field(new CInt(), getFieldData()[i].getFieldName()));
	        } else if (fldType.toLowerCase().equals("string") && getFieldData()[i].getFieldLength() > -1) {
	            recordType.addField(new Field(new FixedString(getFieldData()[i].getFieldLength()), getFieldData()[i].getFieldName()));
	        }
	    }
        // Added after all descriptor fields, so the two error fields always come last in the
        // record.
        addErrorFields(recordType, errorRsnStr);

	    // Packs before getSize is read, so the buffer covers the whole layout; any field that is
	    // never set keeps its zero bytes.
	    recordType.pack(0);
	    
	    adr = new DynamicRecord(recordType);

	    adr.setBytes(new byte[recordType.getSize()]);
	    return (adr);
	}

	/**
	 * Adds an int IndFrwksErrorCode and a FixedString IndFrwksErrorReason whose length equals the
	 * captured reason. For example, "Timeout" gives 7, while a null reason or no matching
	 * descriptor gives 0, since the string starts out empty.
	 */
	private void addErrorFields(DynamicCRecordType recordType, String errorRsnStr) {

        int len;
        
        if(errorRsnStr == null){
        	len = 0;
        }else{
        	len =errorRsnStr.length();
        }
        recordType.addField(new Field(new CInt(), "IndFrwksErrorCode"));
        recordType.addField(new Field(new FixedString(len), "IndFrwksErrorReason"));
	}
  
	/**
	 * Protected, so subclasses can write further fields after execute. Values that fail to parse
	 * are logged and leave the field at zero; for example, "40000" for a short is out of range,
	 * throws NumberFormatException and leaves the field at zero.
	 */
	protected void setFieldFromStringValue(String fldType, String fieldName, String fieldValue) {
		if (fldType == null) {
			System.out.println("Invalid field type for field named: "+ fieldName);
			fldType = "string";
		}

		if (fldType.toLowerCase().equals("string")) {
			setCharArrayFieldValueFromString(adr, fieldName, fieldValue);
		} else if (fldType.toLowerCase().equals("short")) {
			try {
				adr.setShort(fieldName, Short.parseShort(fieldValue));
			} catch (NumberFormatException nfe) {
				System.out.println("Failed to convert field from String: " + fieldName + " fieldType: " + fldType+ " got error: " + nfe.toString());
			}
		} else if (fldType.toLowerCase().equals("long")) {
			try {
				adr.setLong(fieldName, Long.parseLong(fieldValue));
			} catch (NumberFormatException nfe) {
				System.out.println("Failed to convert field from String: " + fieldName + " fieldType: " + fldType + " got error: " + nfe.toString());
			}
		} else if (fldType.toLowerCase().equals("long8")) {
			try {
				adr.setLong(fieldName, Long.parseLong(fieldValue));
			} catch (NumberFormatException nfe) {
				System.out.println("Failed to convert field from String: " + fieldName + " fieldType: " + fldType + " got error: " + nfe.toString());
			}
		} else if (fldType.toLowerCase().equals("double")) {
			try {
				adr.setDouble(fieldName, Double.parseDouble(fieldValue));
			} catch (NumberFormatException nfe) {
				System.out.println("Failed to convert field from String: " + fieldName + " fieldType: " + fldType + " got error: " + nfe.toString());
			}
		} else if (fldType.toLowerCase().equals("float")) {
			try {
				adr.setFloat(fieldName, Float.parseFloat(fieldValue));
			} catch (NumberFormatException nfe) {
				System.out.println("Failed to convert field from String: " + fieldName + " fieldType: " + fldType + " got error: " + nfe.toString());
			}
		} else if (fldType.toLowerCase().equals("decimal")) {
			try {
				adr.setFloat(fieldName, Float.parseFloat(fieldValue));
			} catch (NumberFormatException nfe) {
				System.out.println("Failed to convert field from String: " + fieldName + " fieldType: " + fldType+ " got error: " + nfe.toString());
			}
		} else if (fldType.toLowerCase().equals("byte")) {
			try {
				// Only the first character is stored, cast down to one byte; an empty value is
				// logged and the field keeps its zero value.
				adr.setByte(fieldName, (byte)fieldValue.charAt(0));
			} catch (NumberFormatException nfe) {
				System.out.println("Failed to convert field from String: " + fieldName + " fieldType: " + fldType + " got error: " + nfe.toString());
			} catch (StringIndexOutOfBoundsException sioobe) {
				System.out.println("Failed to convert field from String: " + fieldName + " fieldType: " + fldType + " got error: " + sioobe.toString());
			}
		} else if (fldType.toLowerCase().startsWith("int")) {
			try {
				adr.setInt(fieldName, Integer.parseInt(fieldValue));
			} catch (NumberFormatException nfe) {
				System.out.println("Failed to convert field from String: " + fieldName + " fieldType: " + fldType + " got error: " + nfe.toString());
			}
		}
	}
  
	/**
	 * Pads with spaces or truncates to the field's getSize before storing. For example, with a
	 * size of 5, "AB" becomes "AB   " and "ABCDEFG" becomes "ABCDE". Any exception, such as an
	 * unknown name or a null value, is logged and the bytes stay as they were.
	 */
	private void setCharArrayFieldValueFromString(DynamicRecord adr, String fldName, String theValue) {
        String str = theValue; 

		try {
	        // Looks up the field by a path of one name, together with the offset of its parent,
	        // which setObject needs.
	        FieldData fd =  adr.getFieldAndParentOffset(new String[] { fldName });
	        IAnyField fld = fd.getField();

	        // Make sure we have the correct number of characters to handle the array
	        if(str.length() <= fld.getSize()){
	          for(int i=str.length(); i<fld.getSize(); i++){
	        		str += " ";
	          }
	        }else{
	        	str = str.substring(0, fld.getSize());
	        }

	        fld.setObject(adr, fd.getParentOffset(), str);
	     }catch(Exception e1){
				  System.out.println("Exception in output mediation==>setCharArrayFieldValueFromString for fld: " +fldName+" Value:"+ theValue );
				  System.out.println("Exception in output mediation==>setCharArrayFieldValueFromString: " + e1.toString());
	     }
	}
  

  /**
   * Returns the bytes of the record built by the most recent execute.
   */
  protected byte[] getRecordDataAsBytes(){
    return this.adr.getBytes();
  }
  
}
