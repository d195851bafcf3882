/*
 * Picks a destination queue name from the processPoint message property. execute needs the
 * properties to be set first, which isReadyToPerform checks, and the chosen name is read back
 * through getResult.
 */
package com.ibm.frameworks.industrial.macro.mediation.reroute;

import com.ibm.frameworks.industrial.macro.macrointerface.RerouteMediationMacroInterface;

import java.util.HashMap;

public class RerouteMacroProcessPointName implements RerouteMediationMacroInterface{

    private HashMap messageProperties = null;
    private String qName = null;
    private String messageBody = null;

    public RerouteMacroProcessPointName(){
        super();
    }

    public String getDescription() {
        String description = "Send message body and user properties and macro code will determine destination.";

        return description;
    }

    public String getMacroCategory() {
        return "MediationBase";
    }

    public String getResult() {
        return qName;
    }

    public void setMessageProperties(HashMap properties) {
        messageProperties = properties;
    }

    public void setMessageBodyText(String data) {
	messageBody = data;
    }

    public boolean isReadyToPerform() {
        if (messageProperties  != null) {
            return true;
        } else {
            return false;
        }
    }

    public void setMessageBodyData(byte[] data) {
	messageBody = new String(data);
    }

    /**
     * Matching is case-sensitive: "ppOne" gives queue2, "ppTwo" gives queue3, and any other string
     * gives queue1. With no processPoint entry, qName keeps its previous value, which is null on a
     * new instance. A value that is not a String throws ClassCastException.
     */
    public void execute() {

	Object processPointValue = messageProperties.get("processPoint");

	if (processPointValue != null) {
	    String processPoint = (String)processPointValue;

	    if (processPoint.equals("ppOne")) {
	        qName = "queue2";
	    } else if (processPoint.equals("ppTwo")) {
	        qName = "queue3";
	    } else {
	        qName = "queue1";
	    }
	}
    }

    public String getMessageBody() {
	return messageBody;
    }

}
