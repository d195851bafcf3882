/*
 * Serialises the current field data as an XML document into a new ByteDataWrapper. The root
 * element is named by the xmlwrappername property, with one child element per field, named after
 * that field. Date fields hold epoch milliseconds and are reformatted with the xmldateformat
 * pattern, and every value is entity-escaped before it is written.
 */
package com.ibm.frameworks.industrial.macro.mediation.data;

import com.ibm.frameworks.industrial.macro.macrointerface.MediationMacroInterface;

import java.text.SimpleDateFormat;
import java.util.Date;

public class XMLOutputDataMediation extends BaseDataMediation implements
	MediationMacroInterface {

    public XMLOutputDataMediation() {
	super();
    }

    public static String getDescription(){
	return "This mediation handles Output XML formated messages.";
    }

    public static String getMacroCategory(){
	return "IndFrwks Mediations";
    }

    /**
     * Ready only once field data has been set, since execute walks that array.
     */
    public boolean isReadyToPerform(){
	boolean ready = false;

	ready = (this.getFieldData() != null);

	return ready;
    }

    public void execute(){
	String output = "<"+MediationUtility.getProperty("xmlwrappername")+">";
	int cnt = 0 ;

	if(isLogging()) {
	    System.out.println("XMLOutputDataMediation Execute start");
	}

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
	// With root "msg" and a field temp = "5", the result is "<msg>\n\t <temp> \n\t\t 5\n\t
	// </temp>\n</msg>", so each value carries leading whitespace inside its element.
	while ( (getFieldData() != null) && (getFieldData().length > cnt)) {
	    // Date values are converted before escaping, so any special characters produced by the
	    // date pattern are escaped too.
	    if (getFieldData()[cnt].getFieldType().equalsIgnoreCase("date")) {
	        output = output + "\n\t <"+getFieldData()[cnt].getFieldName()
		    +"> \n\t\t "+ escapeXml(getStrFromDate(getFieldData()[cnt].getFieldValue()))
		    + "\n\t </"+getFieldData()[cnt].getFieldName()+">";

	    } else {
	        output = output + "\n\t <"+getFieldData()[cnt].getFieldName()
	            +"> \n\t\t "+ escapeXml(getFieldData()[cnt].getFieldValue())
	            + "\n\t </"+getFieldData()[cnt].getFieldName()+">";
	    }

	    cnt++;
	}

	output = output + "\n</"+MediationUtility.getProperty("xmlwrappername")+">";

	// getBytes() encodes with the platform default charset.
	this.getWrapper().setData(output.getBytes());

	if(isLogging()) {
	    System.out.println("XMLOutputDataMediation Execute end");
	}
    }

    public String getStrFromDate(String dateStr) {
    	Date date = new Date();
    	SimpleDateFormat formatter = new SimpleDateFormat ();
    	// Input that does not parse as a long is returned as given, after the exception is
    	// printed.
    	String result = dateStr;
         formatter.applyPattern(MediationUtility.getProperty("xmldateformat"));

	 try {
	     date.setTime(Long.parseLong(dateStr));
	     result = formatter.format( date );

	 } catch(Exception ex ){System.out.println(ex);}

	 return result;
    }

    /**
     * Replaces the five XML special characters with entities; e.g. "a<b" becomes "a&lt;b". Null in
     * gives null out.
     */
    private static String escapeXml(String text) {
	if (text == null) {
	    return null;
	}
	StringBuilder sb = new StringBuilder(text.length());
	for (int i = 0; i < text.length(); i++) {
	    char c = text.charAt(i);
	    switch (c) {
	        case '&': sb.append("&amp;"); break;
	        case '<': sb.append("&lt;"); break;
	        case '>': sb.append("&gt;"); break;
	        case '"': sb.append("&quot;"); break;
	        case '\'': sb.append("&apos;"); break;
	        default: sb.append(c);
	    }
	}
	return sb.toString();
    }

}
