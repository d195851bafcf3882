/*
 * Decodes a byte buffer laid out as a C-style record into strings keyed by field name. execute
 * first calls getRecord, which builds a record layout from the field descriptors in array order
 * and maps the wrapper's bytes onto it. It then reads each field back through getFieldAsString and
 * puts the value into the inherited result map. Type names are matched case-insensitively: "long"
 * and "long8" both use CLongLong, "decimal" uses CFloat like "float", and any type starting with
 * "int" uses CInt. Field descriptors and wrapper bytes must be set before execute.
 */
package com.ibm.frameworks.industrial.macro.mediation.data;

import com.ibm.frameworks.industrial.macro.macrointerface.MediationMacroInterface;
import com.ibm.record.ArrayField;
import com.ibm.record.DynamicRecord;
import com.ibm.record.Field;
import com.ibm.record.ctypes.CByte;
import com.ibm.record.ctypes.CChar;
import com.ibm.record.ctypes.CDouble;
import com.ibm.record.ctypes.CFloat;
import com.ibm.record.ctypes.CInt;
import com.ibm.record.ctypes.CLanguageArrayType;
import com.ibm.record.ctypes.CLongLong;
import com.ibm.record.ctypes.CShort;

import java.io.PrintStream;

public class CRecordInputDataMediation extends BaseDataMediation implements MediationMacroInterface {


	public CRecordInputDataMediation(){
        super();
    }
	
    public static String getDescription(){
        return "This mediation handles C Record formated input messages.";
    }

    public static String getMacroCategory(){
        return "IndFrwks Mediations";
    }


    public void execute(){
    	String fldValue;
    	String fldName;
    	
    	if(isLogging())
    	   System.out.println("CRecordInputDataMediation Execute start");
        // The record and the loop below both depend on getFieldData being non-null and on the
        // wrapper holding a byte array.
        DynamicRecord adr = this.getRecord(getFieldData(), this.getWrapper().getData());

        // Adds one map entry per descriptor; a later descriptor with the same name overwrites the
        // earlier value.
        for(int i=0; i<getFieldData().length; i++){
        	fldName = getFieldData()[i].getFieldName();
        	fldValue = getFieldAsString(getFieldData()[i].getFieldType(), fldName, adr);
        	getResult().put(fldName, fldValue);
        }
    	
    	if(isLogging())
    	   System.out.println("CRecordInputDataMediation Execute end");
    }
 
    private DynamicRecord getRecord(FieldInfoData[] fields, byte[] data){
    	DynamicCRecordType recordType;
    	DynamicRecord adr = null;
    	String fldType;
    	
    	recordType = new DynamicCRecordType();


    	if(isLogging()){
	    	System.out.println("Rcd Bytes Length: " + data.length);
	    	try{
	    		// Echoes the raw bytes when logging is on; any exception is swallowed, so a
	    		// logging failure cannot stop the decoding.
	    		PrintStream ps = new PrintStream(System.out);
	    		ps.write(data);
	    	}catch(Exception e){
	    		
	    	}
    	}
    	// The order of the descriptors sets the byte order of the fields in the layout.
    	for(int i=0; i<fields.length; i++){
    		fldType = fields[i].getFieldType();
    		// A missing type is treated as "string", the same default that getFieldAsString
    		// applies.
    		if(fldType == null)
    			fldType = "string";
    		if(isLogging())
        		System.out.println("Type: " + fldType + " Name: " +fields[i].getFieldName());
    		if(fldType.toLowerCase().equals("short")){
            	recordType.addField(new Field(new CShort(), fields[i].getFieldName()));        			
    		}else if(fldType.toLowerCase().equals("long")){
            	recordType.addField(new Field(new CLongLong(), fields[i].getFieldName()));
    		}else if(fldType.toLowerCase().equals("long8")){
            	recordType.addField(new Field(new CLongLong(), fields[i].getFieldName()));
    		}else if(fldType.toLowerCase().equals("double")){
            	recordType.addField(new Field(new CDouble(), fields[i].getFieldName()));
    		}else if(fldType.toLowerCase().equals("float")){
            	recordType.addField(new Field(new CFloat(), fields[i].getFieldName()));
    		}else if(fldType.toLowerCase().equals("decimal")){
            	recordType.addField(new Field(new CFloat(), fields[i].getFieldName()));
    		}else if(fldType.toLowerCase().equals("byte")){
            	recordType.addField(new Field(new CByte(), fields[i].getFieldName()));
    		}else if(fldType.toLowerCase().startsWith("int")){
            	recordType.addField(new Field(new CInt(), fields[i].getFieldName()));
    		}else if(fldType.toLowerCase().equals("string") && fields[i].getFieldLength() > -1){
				// A one-dimensional char array with getFieldLength elements.
				CLanguageArrayType cat = new CLanguageArrayType(new int[]{fields[i].getFieldLength()}, new CChar());
				recordType.addField(new ArrayField(cat, fields[i].getFieldName()));        			
    		}
    	}

        // The size is read only after pack, so it covers the complete layout.
        recordType.pack(0);
        
        // Short messages are copied into a zero-filled buffer of full layout size, so trailing
        // fields read as zero. For example, with a 20-byte layout and 12 bytes of data, bytes 12
        // to 19 are zero. Data at least as long as the layout is used without copying.
        if(recordType.getSize() > data.length){
	        byte[] rcdData = new byte[recordType.getSize()];
	        System.arraycopy(data, 0, rcdData, 0, data.length);
            adr = new DynamicRecord(recordType, rcdData);
        }else{
            adr = new DynamicRecord(recordType, data);
        }
        return adr;

    }
  
	/**
	 * Uses the same type mapping as getRecord. A failed numeric read is logged and gives "-1", and
	 * a failed byte read gives " ", so the map still gets an entry. Types matching no branch give
	 * null.
	 */
	private String getFieldAsString(String fldType, String fieldName, DynamicRecord adr){
		String str = null;
		
		if(fldType == null){
    		System.out.println("Invalid field type for field named: "+ fieldName);
    		fldType = "string";
		}
		
		if(fldType.toLowerCase().equals("short")){
			try{
		        str = Short.toString(adr.getShort(fieldName));
			}catch(Exception nfe){
				System.out.println("Failed to convert field to String: " + fieldName + " fieldType: " + fldType+ " got error: " + nfe.toString());
				str = "-1";
			}
		}else if(fldType.toLowerCase().equals("long")){
			try{
				str = Long.toString(adr.getLong(fieldName));
			}catch(Exception nfe){
				System.out.println("Failed to convert field to String: " + fieldName + " fieldType: " + fldType+ " got error: " + nfe.toString());
				str = "-1";
			}
		}else if(fldType.toLowerCase().equals("long8")){
			try{
				str = Long.toString(adr.getLong(fieldName));
			}catch(Exception nfe){
				System.out.println("Failed to convert field to String: " + fieldName + " fieldType: " + fldType+ " got error: " + nfe.toString());
				str = "-1";
			}
		}else if(fldType.toLowerCase().equals("double")){
			try{
				str = Double.toString(adr.getDouble(fieldName));
			}catch(Exception nfe){
				System.out.println("Failed to convert field to String: " + fieldName + " fieldType: " + fldType+ " got error: " + nfe.toString());
				str = "-1";
			}
		}else if(fldType.toLowerCase().equals("float")){
			try{
				str = Float.toString(adr.getFloat(fieldName));
			}catch(Exception nfe){
				System.out.println("Failed to convert field to String: " + fieldName + " fieldType: " + fldType+ " got error: " + nfe.toString());
				str = "-1";
			}
		}else if(fldType.toLowerCase().equals("decimal")){
			try{
				str = Float.toString(adr.getFloat(fieldName));
			}catch(Exception nfe){
				System.out.println("Failed to convert field to String: " + fieldName + " fieldType: " + fldType+ " got error: " + nfe.toString());
				str = "-1";
			}
		}else if(fldType.toLowerCase().equals("byte")){
			try{
				// A "byte" field is read with getChar and returned as a one-character string, not
				// as a number.
				str = Character.toString(adr.getChar(fieldName));
			}catch(Exception nfe){
				System.out.println("Failed to convert field to String: " + fieldName + " fieldType: " + fldType+ " got error: " + nfe.toString());
				str = " ";
			}
		}else if(fldType.toLowerCase().startsWith("int")){
			try{
				str = Integer.toString(adr.getInt(fieldName));
			}catch(Exception nfe){
				System.out.println("Failed to convert field to String: " + fieldName + " fieldType: " + fldType+ " got error: " + nfe.toString());
				str = "-1";
			}
		}else if(fldType.toLowerCase().equals("string")){
			str = getCharArrayFieldValueAsString(adr, fieldName);
		}

		if(isLogging())
	    	System.out.println("Name: " + fieldName + " Type: " + fldType +" Value: " + str);
		
		return str;

	}
	
	/**
	 * Copies the boxed characters into a char array without trimming, so the result keeps the full
	 * array length. Any failure, including a null element, is logged and gives an empty string.
	 */
	private String getCharArrayFieldValueAsString(DynamicRecord adr, String fldName){
		char[] chrs;
	    try {
	        Character[] theChars = (Character[])adr.getArray(fldName, Character.class);
	        chrs = new char[theChars.length];
        for(int cnt=0; cnt<chrs.length; cnt++){
        	chrs[cnt] = theChars[cnt].charValue();
        } 
	    }catch (Exception e1) {
	        chrs = new char[0];
	        System.out.println("Failed to convert field to String: " + fldName + " fieldType: String, got error: " + e1.toString());
	    } 
	    return new String(chrs);
	}

}
