/*
 * Parses the wrapped XML payload into the preset field data, then copies each field's value into
 * the result under its field name. The parser matches elements to fields by name and also reads
 * the attribute named by the xmlattributekey property.
 */
package com.ibm.frameworks.industrial.macro.mediation.data;

import com.ibm.frameworks.industrial.macro.macrointerface.MediationMacroInterface;

public class XMLInputDataMediation extends BaseDataMediation implements
	MediationMacroInterface {

    public XMLInputDataMediation() {
	super();
    }

    public static String getDescription(){
	return "This mediation handles Input XML formated messages.";
    }

    public static String getMacroCategory(){
	return "IndFrwks Mediations";
    }

    public void execute(){
	String attributeKey  = null;
	String payload  = null;
	XMLInputParser parser = null;

	if(isLogging()) {
	    System.out.println("*****XMLInputDataMediation Execute start");
	}

	   attributeKey  = MediationUtility.getProperty("xmlattributekey");
	   // The payload is decoded with the platform default charset and trimmed before it is parsed.
	   payload = new String(this.getWrapper().getData()).trim();

	   if(isLogging()) {
	     System.out.println("input message payload: "+payload);
	   }

	parser = new XMLInputParser();
	parser.setAttributeKey(attributeKey);
	parser.setFieldData(this.getFieldData());
	parser.parseDocument(payload);
	this.setFieldData(parser.getFieldData());

	for (int i=0;i< getFieldData().length;i++) {
	     payload = getFieldData()[i].getFieldValue();
	     // Fields the document did not fill are stored as an empty string rather than null.
	     payload = ( payload == null ? new String() : payload  );
	     getResult().put(getFieldData()[i].getFieldName(),  payload);
	}

	if(isLogging()) {
	    System.out.println("*****XMLInputDataMediation Execute end");
	}
    }

}
