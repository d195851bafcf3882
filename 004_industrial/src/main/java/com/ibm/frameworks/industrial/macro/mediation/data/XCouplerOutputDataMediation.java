/*
 * Flattens the current field data into one separator-delimited text record and stores its bytes in
 * a new ByteDataWrapper. The separator and the date pattern come from mediation properties. Date
 * fields hold epoch milliseconds and are reformatted before they are appended; other values are
 * appended as they stand.
 */
package com.ibm.frameworks.industrial.macro.mediation.data;

import com.ibm.frameworks.industrial.macro.macrointerface.MediationMacroInterface;

import java.text.SimpleDateFormat;
import java.util.Date;

public class XCouplerOutputDataMediation extends BaseDataMediation implements
	MediationMacroInterface {

    public XCouplerOutputDataMediation() {
	super();
    }

    public static String getDescription(){
	return "This mediation handles Output XCoupler formated messages.";
    }

    public static String getMacroCategory(){
	return "IndFrwks Mediations";
    }

    /**
     * Ready only once field data has been set, since execute walks that array.
     */
    public boolean isReadyToPerform(){
	boolean ready = false;

	ready = (this.getFieldData() !=  null);

	return ready;
    }

    public void execute(){
	String output = new String();
	int cnt = 0 ;
	String seperatorChar = null;

	if(isLogging()) {
	    System.out.println("XCouplerOutputDataMediation Execute start");
	}

	seperatorChar = MediationUtility.getProperty("xcouplercharacter");
	// The output wrapper is replaced on every run, so earlier data is not carried into this
	// record.
	this.setWrapper(new ByteDataWrapper());

	if (isLogging()) {
	    while ( (getFieldData() != null) && (cnt < getFieldData().length)) {
	        System.out.println("FieldName: "+getFieldData()[cnt].getFieldName()
                            +" FieldType: "+getFieldData()[cnt].getFieldType()
                            +" FieldValue: "+getFieldData()[cnt].getFieldValue());
	        cnt++;
	     }
	}

	cnt = 0;
	// The separator follows every field, the last one included: values "A" and "B" with separator
	// "|" give "A|B|".
	while ( (getFieldData() != null) && (getFieldData().length > cnt)) {
	    if (getFieldData()[cnt].getFieldType().equalsIgnoreCase("date")) {
	        output = output + getStrFromDate((String)getFieldData()[cnt].getFieldValue()) +
		    seperatorChar;

	    } else {
	        output = output + getFieldData()[cnt].getFieldValue() +
	            seperatorChar;
	    }

	    cnt++;
	}

	// getBytes() encodes with the platform default charset.
	getWrapper().setData(output.getBytes());

	if(isLogging()) {
	    System.out.println("XCouplerOutputDataMediation Execute end");
	}
    }

    public String getStrFromDate(String dateStr) {
    	Date date = new Date();
    	SimpleDateFormat formatter = new SimpleDateFormat ();
    	// If the value does not parse as a long, the exception is printed and the original string
    	// is returned unchanged.
    	String result = dateStr;
         formatter.applyPattern(MediationUtility.getProperty("xcouplerdateformat"));

	 try {
	     date.setTime(Long.parseLong(dateStr));
	     result = formatter.format( date );

	 } catch(Exception ex ){System.out.println(ex);}

	 return result;
    }

}
