/*
 * Reroute mediation contract: callers pass message properties and a text or byte body, check
 * isReadyToPerform, run execute, and read a String result.
 */
package com.ibm.frameworks.industrial.macro.macrointerface;

import java.util.HashMap;

public interface RerouteMediationMacroInterface {

	public String getDescription();
    public String getMacroCategory();
    public String getResult();

    public void setMessageProperties(HashMap props);
    public void setMessageBodyText(String bodyAsText);
    public void setMessageBodyData(byte[] bodyAsData);

    public boolean isReadyToPerform();
    public void execute();

}
